/*
 * Holds, as a mutable bean, what a caller sends to obtain a payment URL: payment type, order type,
 * branch, a float gross total, the cart lines, a coupon, a map of boolean flags and
 * shipping-address form fields. Callers fill it with setters and read it back with getters, and
 * nothing is validated or copied on the way in or out. equals and hashCode first defer to the
 * superclass and then take in all eight fields here. Two requests therefore match only when the
 * inherited part and each field agree.
 */
package com.torlera.core.models.services;

import com.torlera.core.models.services.helpers.Coupon;
import com.torlera.core.models.services.helpers.FormField;
import com.torlera.core.models.services.helpers.OrderArticle;

import java.util.Objects;

import java.util.List;
import java.util.Map;

public class GetPaymentUrlRequest extends IntershopServiceRequest {

    private String paymentType;
    private String orderType;
    private String branch;
    /**
     * equals compares this with Float.compare, so 0.0F and -0.0F count as different while NaN
     * equals NaN.
     */
    private float totalOrderGrossPrice;

    private List<OrderArticle> cart;
    private Coupon coupon;

    private Map<String, Boolean> additionalInfo;

    private List<FormField> optShippingAddress;

    /**
     * getClass() instead of instanceof keeps equality symmetric, because a subclass instance never
     * equals a plain request. Objects.equals treats two nulls as equal, so an unset cart matches
     * another unset cart but not an empty list.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            if (!super.equals(o)) {
                return false;
            } else {
                GetPaymentUrlRequest that = (GetPaymentUrlRequest)o;
                if (Float.compare(this.totalOrderGrossPrice, that.totalOrderGrossPrice) != 0) {
                    return false;
                } else if (!Objects.equals(this.paymentType, that.paymentType)) {
                    return false;
                } else if (!Objects.equals(this.orderType, that.orderType)) {
                    return false;
                } else if (!Objects.equals(this.branch, that.branch)) {
                    return false;
                } else if (!Objects.equals(this.cart, that.cart)) {
                    return false;
                } else if (!Objects.equals(this.coupon, that.coupon)) {
                    return false;
                } else if (!Objects.equals(this.additionalInfo, that.additionalInfo)) {
                    return false;
                } else {
                    return Objects.equals(this.optShippingAddress, that.optShippingAddress);
                }
            }
        } else {
            return false;
        }
    }

    public Map<String, Boolean> getAdditionalInfo() {
        return this.additionalInfo;
    }

    public String getBranch() {
        return this.branch;
    }

    public List<OrderArticle> getCart() {
        return this.cart;
    }

    public Coupon getCoupon() {
        return this.coupon;
    }

    public List<FormField> getOptShippingAddress() {
        return this.optShippingAddress;
    }

    public String getOrderType() {
        return this.orderType;
    }

    public String getPaymentType() {
        return this.paymentType;
    }

    public float getTotalOrderGrossPrice() {
        return this.totalOrderGrossPrice;
    }

    /**
     * Starts from the superclass hash and multiplies by 31 before adding each of the eight fields
     * equals compares, with null counting as 0. Every field is mutable, so changing one after the
     * object is stored in a hash-based set or map leaves it filed under its old hash.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.paymentType != null ? this.paymentType.hashCode() : 0);
        result = 31 * result + (this.orderType != null ? this.orderType.hashCode() : 0);
        result = 31 * result + (this.branch != null ? this.branch.hashCode() : 0);
        // Both 0.0F and -0.0F add 0 here, since -0.0F != 0.0F is false, and equal objects still
        // share a hash. Any other value adds its raw bits; for example, 1.5F adds 0x3FC00000.
        result = 31 * result + (this.totalOrderGrossPrice != 0.0F ? Float.floatToIntBits(this.totalOrderGrossPrice) : 0);
        result = 31 * result + (this.cart != null ? this.cart.hashCode() : 0);
        result = 31 * result + (this.coupon != null ? this.coupon.hashCode() : 0);
        result = 31 * result + (this.additionalInfo != null ? this.additionalInfo.hashCode() : 0);
        result = 31 * result + (this.optShippingAddress != null ? this.optShippingAddress.hashCode() : 0);
        return result;
    }

    public void setAdditionalInfo(Map<String, Boolean> additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    /**
     * Stores the caller's list itself, so later edits to that list change this request's equals,
     * hashCode and toString.
     */
    public void setCart(List<OrderArticle> cart) {
        this.cart = cart;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    public void setOptShippingAddress(List<FormField> optShippingAddress) {
        this.optShippingAddress = optShippingAddress;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setTotalOrderGrossPrice(float totalOrderGrossPrice) {
        this.totalOrderGrossPrice = totalOrderGrossPrice;
    }

    public String toString() {
        return "GetPaymentUrlRequest{paymentType='" + this.paymentType + '\'' + ", orderType='" + this.orderType + '\'' + ", branch='" + this.branch + '\'' + ", totalOrderGrossPrice=" + this.totalOrderGrossPrice + ", cart=" + this.cart + ", coupon=" + this.coupon + ", additionalInfo=" + this.additionalInfo + ", optShippingAddress=" + this.optShippingAddress + '}';
    }
}
