/*
 * Identifies a whole order template to delete by its templateId string. It has the same shape as
 * the item request: parent state plus one null-safe field in equals and hashCode.
 */
package com.torlera.core.models.services;

public class DeleteOrderTemplateRequest extends IntershopServiceRequest {

    private String templateId;

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            if (!super.equals(o)) {
                return false;
            }
            DeleteOrderTemplateRequest that = (DeleteOrderTemplateRequest) o;
            // Reached only after the parent check passes; a null templateId equals only a null
            // one.
            return this.templateId != null ? this.templateId.equals(that.templateId) : that.templateId == null;
        } else {
            return false;
        }
    }

    public String getTemplateId() {
        return this.templateId;
    }

    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.templateId != null ? this.templateId.hashCode() : 0);
        return result;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String toString() {
        return "DeleteOrderTemplateRequest{templateId='" + this.templateId + '\'' + '}';
    }
}
