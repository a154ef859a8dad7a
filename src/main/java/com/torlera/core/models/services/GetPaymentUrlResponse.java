/*
 * Holds, as a mutable bean, a status string, a payment URL and a float gross price, with
 * value-based equals, hashCode and toString. Its equals and hashCode use only these three fields
 * and never call super. State held by the superclass therefore has no effect on either.
 */
package com.torlera.core.models.services;

public class GetPaymentUrlResponse extends IntershopServiceResponse {

    private String statusCode;
    private String paymentUrl;

    private float calculatedOrderGrossPrice;

    /**
     * Compares the price first with Float.compare, so 0.0F and -0.0F differ. It then checks each
     * String: if this side is non-null, String.equals decides; otherwise the other side must be
     * null too.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            GetPaymentUrlResponse that = (GetPaymentUrlResponse)o;
            if (Float.compare(that.calculatedOrderGrossPrice, this.calculatedOrderGrossPrice) != 0) {
                return false;
            } else {
                if (this.statusCode != null) {
                    if (!this.statusCode.equals(that.statusCode)) {
                        return false;
                    }
                } else if (that.statusCode != null) {
                    return false;
                }

                if (this.paymentUrl != null) {
                    return this.paymentUrl.equals(that.paymentUrl);
                } else {
                    return that.paymentUrl == null;
                }
            }
        } else {
            return false;
        }
    }

    public float getCalculatedOrderGrossPrice() {
        return this.calculatedOrderGrossPrice;
    }

    public String getPaymentUrl() {
        return this.paymentUrl;
    }

    public String getStatusCode() {
        return this.statusCode;
    }

    public int hashCode() {
        int result = this.statusCode != null ? this.statusCode.hashCode() : 0;
        result = 31 * result + (this.paymentUrl != null ? this.paymentUrl.hashCode() : 0);
        // Here 0.0F and -0.0F both add 0 although equals treats them as different. That is
        // allowed, because only equal objects must share a hash.
        result = 31 * result + (this.calculatedOrderGrossPrice != 0.0F ? Float.floatToIntBits(this.calculatedOrderGrossPrice) : 0);
        return result;
    }

    public void setCalculatedOrderGrossPrice(float calculatedOrderGrossPrice) {
        this.calculatedOrderGrossPrice = calculatedOrderGrossPrice;
    }

    public void setPaymentUrl(String paymentUrl) {
        this.paymentUrl = paymentUrl;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * A null String prints as 'null' in quotes, which looks the same as the text null.
     */
    public String toString() {
        return "GetPaymentUrlResponse{statusCode='" + this.statusCode + '\'' + ", paymentUrl='" + this.paymentUrl + '\'' + ", calculatedOrderGrossPrice=" + this.calculatedOrderGrossPrice + '}';
    }
}
