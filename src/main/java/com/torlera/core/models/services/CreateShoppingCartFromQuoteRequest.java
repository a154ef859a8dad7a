/*
 * Request naming a quote number and the item numbers within it to turn into a shopping cart. The
 * only constructor requires both values, and equals and hashCode compare them by value after the
 * inherited state.
 */
package com.torlera.core.models.services;

import java.util.List;

public class CreateShoppingCartFromQuoteRequest extends IntershopServiceRequest {
    private String quoteNo;
    private List<String> quoteItemNos;

    /**
     * There is no no-arg constructor, so code creating instances must pass both values; null is
     * accepted for either.
     */
    public CreateShoppingCartFromQuoteRequest(final String quoteNo, final List<String> quoteItemNos) {
        this.quoteNo = quoteNo;
        // The list is kept by reference, not copied, so later changes to the caller's list show up
        // in getQuoteItemNos, equals and hashCode.
        this.quoteItemNos = quoteItemNos;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        CreateShoppingCartFromQuoteRequest that = (CreateShoppingCartFromQuoteRequest) o;
        // A null quoteNo or list matches only null on the other side. Lists compare element by
        // element in order, so the same item numbers in a different order are unequal.
        return (quoteNo != null ? quoteNo.equals(that.quoteNo) : that.quoteNo == null) &&
                (quoteItemNos != null ? quoteItemNos.equals(that.quoteItemNos) : that.quoteItemNos == null);
    }

    public List<String> getQuoteItemNos() {
        return quoteItemNos;
    }

    public String getQuoteNo() {
        return quoteNo;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (quoteNo != null ? quoteNo.hashCode() : 0);
        result = 31 * result + (quoteItemNos != null ? quoteItemNos.hashCode() : 0);
        return result;
    }

    public void setQuoteItemNos(List<String> aQuoteItemNos) {
        quoteItemNos = aQuoteItemNos;
    }

    public void setQuoteNo(String aQuoteNo) {
        quoteNo = aQuoteNo;
    }

    @Override
    public String toString() {
        return "CreateShoppingCartFromQuoteRequest{" +
                "quoteNo='" + quoteNo + '\'' +
                ", quoteItemNos=" + quoteItemNos +
                '}';
    }
}
