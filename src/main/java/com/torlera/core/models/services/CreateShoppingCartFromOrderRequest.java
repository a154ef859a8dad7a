/*
 * Request carrying two identifiers, orderUuid and erpOrderNo, for building a shopping cart from an
 * existing order. Both start as null and are set independently through setters. equals and
 * hashCode combine the inherited state with both fields, so requests compare by value.
 */
package com.torlera.core.models.services;

public class CreateShoppingCartFromOrderRequest extends IntershopServiceRequest {
    private String orderUuid;
    private String erpOrderNo;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        CreateShoppingCartFromOrderRequest that = (CreateShoppingCartFromOrderRequest) o;
        // Null-safe comparison written out by hand: a null field matches only a null field on the
        // other side.
        return (orderUuid != null ? orderUuid.equals(that.orderUuid) : that.orderUuid == null) &&
                (erpOrderNo != null ? erpOrderNo.equals(that.erpOrderNo) : that.erpOrderNo == null);
    }

    public String getErpOrderNo() {
        return erpOrderNo;
    }

    public String getOrderUuid() {
        return orderUuid;
    }


    @Override
    public int hashCode() {
        // Follows the same order as equals: the inherited hash first, then orderUuid, then
        // erpOrderNo, with null contributing 0.
        int result = super.hashCode();
        result = 31 * result + (orderUuid != null ? orderUuid.hashCode() : 0);
        result = 31 * result + (erpOrderNo != null ? erpOrderNo.hashCode() : 0);
        return result;
    }

    public void setErpOrderNo(String aErpOrderNo) {
        erpOrderNo = aErpOrderNo;
    }

    public void setOrderUuid(String aOrderUuid) {
        orderUuid = aOrderUuid;
    }

    @Override
    public String toString() {
        return "CreateShoppingCartFromOrderRequest{" +
                "orderUuid='" + orderUuid + '\'' +
                ", erpOrderNo='" + erpOrderNo + '\'' +
                '}';
    }



}
