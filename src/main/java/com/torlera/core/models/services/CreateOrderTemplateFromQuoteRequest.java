/*
 * Asks for an order template built from a quote, giving the template name and description, the
 * quote number and a resolve strategy string. The strategy constants name three values, but the
 * field is a plain string that nothing here checks. Equality and hashing include the inherited
 * request state, followed by the four fields in declaration order.
 */
package com.torlera.core.models.services;

public class CreateOrderTemplateFromQuoteRequest extends IntershopServiceRequest {

    /**
     * Values for resolveStrategy, which setResolveStrategy stores as given without checking.
     */
    public static final String RESOLVE_STRATEGY_CREATE = "CREATE";
    public static final String RESOLVE_STRATEGY_OVERWRITE = "OVERWRITE";
    public static final String RESOLVE_STRATEGY_MERGE = "MERGE";


    private String name;
    private String description;
    private String quoteNo;
    private String resolveStrategy;

    public CreateOrderTemplateFromQuoteRequest() {
    }

    public String getDescription() {
        return this.description;
    }

    public String getName() {
        return this.name;
    }

    public String getQuoteNo() {
        return this.quoteNo;
    }

    public String getResolveStrategy() {
        return this.resolveStrategy;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuoteNo(String quoteNo) {
        this.quoteNo = quoteNo;
    }

    public void setResolveStrategy(String resolveStrategy) {
        this.resolveStrategy = resolveStrategy;
    }

    /**
     * Returns false at the first differing field, checked as name, description, quoteNo, then
     * resolveStrategy. Each pair is equal when both are null or when equals holds on the non-null
     * left side, so a null on one side and a value on the other always differ.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            if (!super.equals(o)) {
                return false;
            } else {
                CreateOrderTemplateFromQuoteRequest that = (CreateOrderTemplateFromQuoteRequest)o;
                if (this.name != null) {
                    if (!this.name.equals(that.name)) {
                        return false;
                    }
                } else if (that.name != null) {
                    return false;
                }

                if (this.description != null) {
                    if (!this.description.equals(that.description)) {
                        return false;
                    }
                } else if (that.description != null) {
                    return false;
                }

                if (this.quoteNo != null) {
                    if (!this.quoteNo.equals(that.quoteNo)) {
                        return false;
                    }
                } else if (that.quoteNo != null) {
                    return false;
                }

                if (this.resolveStrategy != null) {
                    return this.resolveStrategy.equals(that.resolveStrategy);
                } else {
                    return that.resolveStrategy == null;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Folds the four field hashes after the inherited one, each null adding 0. With all four null,
     * the result is 31^4 * super.hashCode(), that is 923521 times it, wrapping on int overflow.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.name != null ? this.name.hashCode() : 0);
        result = 31 * result + (this.description != null ? this.description.hashCode() : 0);
        result = 31 * result + (this.quoteNo != null ? this.quoteNo.hashCode() : 0);
        result = 31 * result + (this.resolveStrategy != null ? this.resolveStrategy.hashCode() : 0);
        return result;
    }

    /**
     * Prints every field inside single quotes, so a null field shows as 'null'.
     */
    public String toString() {
        return "CreateOrderTemplateFromQuoteRequest{name='" + this.name + '\'' + ", description='" + this.description + '\'' + ", quoteNo='" + this.quoteNo + '\'' + ", resolveStrategy='" + this.resolveStrategy + '\'' + '}';
    }
}
