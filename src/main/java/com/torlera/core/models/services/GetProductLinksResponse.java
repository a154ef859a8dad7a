/*
 * Holds, as a mutable bean, a status string and a list of product links, with equals and hashCode
 * layered on the superclass's versions. The OK and ERROR constants name status strings, but
 * nothing here checks statusCode against them. The field may hold any value or null.
 */
package com.torlera.core.models.services;

import com.torlera.core.models.services.helpers.ProductLink;

import java.util.List;

public class GetProductLinksResponse extends IntershopServiceResponse {

    public static final String OK = "OK";
    public static final String ERROR = "ERROR";

    private String statusCode;
    private List<ProductLink> links;

    /**
     * Two responses are equal only when super.equals agrees, the status strings match (null only
     * with null) and the link lists are equal element by element in the same order.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            if (!super.equals(o)) {
                return false;
            } else {
                GetProductLinksResponse that = (GetProductLinksResponse)o;
                if (this.statusCode != null) {
                    if (!this.statusCode.equals(that.statusCode)) {
                        return false;
                    }
                } else if (that.statusCode != null) {
                    return false;
                }

                if (this.links != null) {
                    return this.links.equals(that.links);
                } else {
                    return that.links == null;
                }
            }
        } else {
            return false;
        }
    }

    public List<ProductLink> getLinks() {
        return this.links;
    }

    public String getStatusCode() {
        return this.statusCode;
    }

    /**
     * The result is built from the same three parts equals checks, in the same order: the
     * superclass hash, then statusCode, then links.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.statusCode != null ? this.statusCode.hashCode() : 0);
        result = 31 * result + (this.links != null ? this.links.hashCode() : 0);
        return result;
    }

    /**
     * Stores the caller's list rather than a copy, so editing it later changes equals and
     * hashCode.
     */
    public void setLinks(List<ProductLink> links) {
        this.links = links;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String toString() {
        return "GetProductLinksResponse{statusCode='" + this.statusCode + '\'' + ", links=" + this.links + '}';
    }
}
