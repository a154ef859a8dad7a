/*
 * Carries the data for creating a shopping cart: a merge mode, an os number, an optional coupon
 * code and a list of Cart line items, each with quantities, identifiers and cost-unit fields. It
 * extends the parent service request, and equals and hashCode fold in the parent's result first,
 * so two requests match only when the parent check passes too. Instances are mutable beans filled
 * through setters, and no value is validated or copied here. The list is stored and returned by
 * reference. toString prints only this class's own fields, not the parent's.
 */
package com.torlera.core.models.services;

import java.util.List;

public class CreateShoppingCartRequest extends IntershopServiceRequest {

    /**
     * Values meant for the merge field; setMerge takes any string, and nothing in this class
     * checks it against these two constants.
     */
    public static final String MERGE_MODE_REPLACE = "replace";
    public static final String MERGE_MODE_MERGE = "merge";

    private String merge;
    /**
     * Plain int with no range check; if it is never set it stays 0, and it is compared and hashed
     * by value.
     */
    private int os;
    private String couponCode;
    /**
     * Line items of the cart; may be null, and the list passed to setCart is kept as is, so later
     * changes by the caller show through getCart, equals and hashCode.
     */
    private List<Cart> cart;

    /**
     * Matches only the same runtime class (getClass, so a subclass instance never matches) with a
     * passing parent check. It then compares os, merge, couponCode and cart in that order, and the
     * first mismatch returns false.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            if (!super.equals(o)) {
                return false;
            } else {
                CreateShoppingCartRequest that = (CreateShoppingCartRequest) o;
                if (this.os != that.os) {
                    return false;
                } else {
                    // Labelled block: a match on merge breaks out to the next check, while falling
                    // through to the end returns false; two nulls count as equal, one null against
                    // a value does not.
                    mergeEqual:
                    {
                        if (this.merge != null) {
                            if (this.merge.equals(that.merge)) {
                                break mergeEqual;
                            }
                        } else if (that.merge == null) {
                            break mergeEqual;
                        }

                        return false;
                    }

                    // Same null-safe pattern for couponCode: null equals only null.
                    couponCodeEqual:
                    {
                        if (this.couponCode != null) {
                            if (this.couponCode.equals(that.couponCode)) {
                                break couponCodeEqual;
                            }
                        } else if (that.couponCode == null) {
                            break couponCodeEqual;
                        }

                        return false;
                    }

                    // cart lists compare by List.equals, so element order matters and each element
                    // is compared with Cart.equals.
                    if (this.cart != null) {
                        return this.cart.equals(that.cart);
                    } else {
                        return that.cart == null;
                    }
                }
            }
        } else {
            return false;
        }
    }

    public List<CreateShoppingCartRequest.Cart> getCart() {
        return this.cart;
    }

    public String getCouponCode() {
        return this.couponCode;
    }

    public String getMerge() {
        return this.merge;
    }

    public int getOs() {
        return this.os;
    }

    /**
     * Starts from the parent's hash and folds merge, os, couponCode and cart with factor 31, using
     * 0 for null. For example, parent hash 1, merge null, os 2 and the rest null gives 31, then
     * 963, then 29853, then 925443. Int overflow wraps silently.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.merge != null ? this.merge.hashCode() : 0);
        result = 31 * result + this.os;
        result = 31 * result + (this.couponCode != null ? this.couponCode.hashCode() : 0);
        result = 31 * result + (this.cart != null ? this.cart.hashCode() : 0);
        return result;
    }

    public void setCart(List<CreateShoppingCartRequest.Cart> cart) {
        this.cart = cart;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setMerge(String merge) {
        this.merge = merge;
    }

    public void setOs(int os) {
        this.os = os;
    }

    /**
     * Renders cart through each Cart's own toString; parent fields are not shown.
     */
    public String toString() {
        return "CreateShoppingCartRequest{merge='" + this.merge + '\'' + ", os=" + this.os + ", couponCode='" + this.couponCode + '\'' + ", cart=" + this.cart + '}';
    }

    /**
     * One cart line: count and pu as ints, ean, sku and mediaCode as identifiers, free text text1,
     * and the costUnit and costUnitType pair. As a static nested bean it holds no reference to an
     * enclosing request.
     */
    public static class Cart {
        private int count;
        private int pu;
        private String ean;
        private String sku;
        private String mediaCode;
        private String text1;
        private String costUnit;
        private String costUnitType;

        /**
         * Uses instanceof rather than getClass, so a subclass instance can compare equal to a
         * Cart. It checks count and pu first, then the six strings null-safely in field order.
         */
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof CreateShoppingCartRequest.Cart)) {
                return false;
            } else {
                CreateShoppingCartRequest.Cart cart = (CreateShoppingCartRequest.Cart) o;
                if (this.count != cart.count) {
                    return false;
                } else if (this.pu != cart.pu) {
                    return false;
                } else {
                    eanEqual:
                    {
                        if (this.ean != null) {
                            if (this.ean.equals(cart.ean)) {
                                break eanEqual;
                            }
                        } else if (cart.ean == null) {
                            break eanEqual;
                        }

                        return false;
                    }

                    skuEqual:
                    {
                        if (this.sku != null) {
                            if (this.sku.equals(cart.sku)) {
                                break skuEqual;
                            }
                        } else if (cart.sku == null) {
                            break skuEqual;
                        }

                        return false;
                    }

                    mediaCodeEqual:
                    {
                        if (this.mediaCode != null) {
                            if (this.mediaCode.equals(cart.mediaCode)) {
                                break mediaCodeEqual;
                            }
                        } else if (cart.mediaCode == null) {
                            break mediaCodeEqual;
                        }

                        return false;
                    }

                    // From here the same null-safe rule is written as direct early returns instead
                    // of labelled blocks, with the same result.
                    if (this.text1 != null) {
                        if (!this.text1.equals(cart.text1)) {
                            return false;
                        }
                    } else if (cart.text1 != null) {
                        return false;
                    }

                    if (this.costUnit != null) {
                        if (!this.costUnit.equals(cart.costUnit)) {
                            return false;
                        }
                    } else if (cart.costUnit != null) {
                        return false;
                    }

                    if (this.costUnitType != null) {
                        return this.costUnitType.equals(cart.costUnitType);
                    } else {
                        return cart.costUnitType == null;
                    }
                }
            }
        }

        public String getCostUnit() {
            return this.costUnit;
        }

        public String getCostUnitType() {
            return this.costUnitType;
        }

        public int getCount() {
            return this.count;
        }

        public String getEan() {
            return this.ean;
        }

        public String getMediaCode() {
            return this.mediaCode;
        }

        public int getPu() {
            return this.pu;
        }

        public String getSku() {
            return this.sku;
        }

        public String getText1() {
            return this.text1;
        }

        /**
         * Folds all eight fields with 31 in declaration order, starting from count. For example,
         * count 2, pu 1 and all strings null gives 2*31+1 = 63, which is then multiplied by 31 six
         * more times and wraps on int overflow.
         */
        public int hashCode() {
            int result = this.count;
            result = 31 * result + this.pu;
            result = 31 * result + (this.ean != null ? this.ean.hashCode() : 0);
            result = 31 * result + (this.sku != null ? this.sku.hashCode() : 0);
            result = 31 * result + (this.mediaCode != null ? this.mediaCode.hashCode() : 0);
            result = 31 * result + (this.text1 != null ? this.text1.hashCode() : 0);
            result = 31 * result + (this.costUnit != null ? this.costUnit.hashCode() : 0);
            result = 31 * result + (this.costUnitType != null ? this.costUnitType.hashCode() : 0);
            return result;
        }

        public void setCostUnit(String costUnit) {
            this.costUnit = costUnit;
        }

        public void setCostUnitType(String costUnitType) {
            this.costUnitType = costUnitType;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setEan(String ean) {
            this.ean = ean;
        }

        public void setMediaCode(String mediaCode) {
            this.mediaCode = mediaCode;
        }

        public void setPu(int pu) {
            this.pu = pu;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public void setText1(String text1) {
            this.text1 = text1;
        }

        public String toString() {
            return "Cart{count=" + this.count + ", pu=" + this.pu + ", ean='" + this.ean + '\'' + ", sku='" + this.sku + '\'' + ", mediaCode='" + this.mediaCode + '\'' + ", text1='" + this.text1 + '\'' + ", costUnit='" + this.costUnit + '\'' + ", costUnitType='" + this.costUnitType + '\'' + '}';
        }
    }
}
