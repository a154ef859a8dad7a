/*
 * Holds the result of a cart creation call: a status code string, a list of missed article
 * strings, a list of ErrorArticle entries pairing an ean with an error text, and a CouponInfo
 * block. The constants are status values that callers compare statusCode against, but the field
 * itself accepts any string. Unlike the request classes, equals and hashCode here use only this
 * class's own fields and never call the parent's. As a result, two responses that differ only in
 * parent state compare equal. The nested types are mutable beans with null-safe equality and
 * 31-based hashing.
 */
package com.torlera.core.models.services;

import com.torlera.core.models.services.helpers.Coupon;

import java.util.List;

public class CreateShoppingCartResponse extends IntershopServiceResponse {

    /**
     * Status values for statusCode; OK is the only one without the ERROR_ prefix, and nothing here
     * restricts statusCode to this set.
     */
    public static final String OK = "OK";
    public static final String ERROR_AUTHENTICATION = "ERROR_AUTHENTICATION";
    public static final String ERROR_MASTER_SKU = "ERROR_MASTER_SKU";
    public static final String ERROR_ORDER_QUANTITY = "ERROR_ORDER_QUANTITY";
    public static final String ERROR_COSTUNIT = "ERROR_COSTUNIT";
    public static final String ERROR_COSTUNIT_TYPE = "ERROR_COSTUNIT_TYPE";
    public static final String ERROR_AVAILABILITY = "ERROR_AVAILABILITY";
    public static final String ERROR_OBTAIN_BASKET = "ERROR_OBTAIN_BASKET";
    public static final String ERROR_NOT_ORDERABLE = "ERROR_NOT_ORDERABLE";
    public static final String ERROR_RAL_COLOR = "ERROR_RAL_COLOR";
    public static final String ERROR_MATERIAL_NUMBER = "ERROR_MATERIAL_NUMBER";

    private String statusCode;
    /**
     * Plain strings rather than structured entries; a null list and an empty list are distinct for
     * equals and hashCode.
     */
    private List<String> missedArticles;
    private List<ErrorArticle> errorArticles;
    private CouponInfo couponInfo;

    /**
     * Requires the same runtime class, then compares statusCode, missedArticles, errorArticles and
     * couponInfo null-safely in that order. The list fields use List.equals, so both order and
     * elements count.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            CreateShoppingCartResponse that = (CreateShoppingCartResponse) o;
            if (this.statusCode != null) {
                if (!this.statusCode.equals(that.statusCode)) {
                    return false;
                }
            } else if (that.statusCode != null) {
                return false;
            }

            if (this.missedArticles != null) {
                if (!this.missedArticles.equals(that.missedArticles)) {
                    return false;
                }
            } else if (that.missedArticles != null) {
                return false;
            }

            if (this.errorArticles != null) {
                if (!this.errorArticles.equals(that.errorArticles)) {
                    return false;
                }
            } else if (that.errorArticles != null) {
                return false;
            }

            // The last field decides the result directly: a non-null couponInfo defers to
            // CouponInfo.equals, and a null one matches only null.
            return this.couponInfo != null ? this.couponInfo.equals(that.couponInfo) : that.couponInfo == null;
        } else {
            return false;
        }
    }

    public CouponInfo getCouponInfo() {
        return this.couponInfo;
    }

    public List<CreateShoppingCartResponse.ErrorArticle> getErrorArticles() {
        return this.errorArticles;
    }

    public List<String> getMissedArticles() {
        return this.missedArticles;
    }

    public String getStatusCode() {
        return this.statusCode;
    }

    /**
     * Starts from statusCode's hash (0 when null) and folds the other three fields with 31. For
     * example, statusCode null and an empty missedArticles list, which hashes to 1, gives 31*0+1 =
     * 1 before the last two folds.
     */
    public int hashCode() {
        int result = this.statusCode != null ? this.statusCode.hashCode() : 0;
        result = 31 * result + (this.missedArticles != null ? this.missedArticles.hashCode() : 0);
        result = 31 * result + (this.errorArticles != null ? this.errorArticles.hashCode() : 0);
        result = 31 * result + (this.couponInfo != null ? this.couponInfo.hashCode() : 0);
        return result;
    }

    public void setCouponInfo(CouponInfo couponInfo) {
        this.couponInfo = couponInfo;
    }

    public void setErrorArticles(List<CreateShoppingCartResponse.ErrorArticle> errorArticles) {
        this.errorArticles = errorArticles;
    }

    public void setMissedArticles(List<String> missedArticles) {
        this.missedArticles = missedArticles;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String toString() {
        return "CreateShoppingCartResponse{statusCode='" + this.statusCode + '\'' + ", missedArticles=" + this.missedArticles + ", errorArticles=" + this.errorArticles + ", couponInfo=" + this.couponInfo + '}';
    }

    /**
     * Outcome of the coupon check: a message type and text, a valid flag and the Coupon itself,
     * any of which may be unset.
     */
    public static class CouponInfo {
        private String messageType;
        private String messageString;
        private boolean valid;
        private Coupon coupon;

        /**
         * Checks the valid flag first, then messageType, messageString and coupon; the coupon
         * comparison relies on Coupon.equals.
         */
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && this.getClass() == o.getClass()) {
                CreateShoppingCartResponse.CouponInfo that = (CreateShoppingCartResponse.CouponInfo) o;
                if (this.valid != that.valid) {
                    return false;
                } else {
                    messageTypeEqual:
                    {
                        if (this.messageType != null) {
                            if (this.messageType.equals(that.messageType)) {
                                break messageTypeEqual;
                            }
                        } else if (that.messageType == null) {
                            break messageTypeEqual;
                        }

                        return false;
                    }

                    if (this.messageString != null) {
                        if (!this.messageString.equals(that.messageString)) {
                            return false;
                        }
                    } else if (that.messageString != null) {
                        return false;
                    }

                    return this.coupon != null ? this.coupon.equals(that.coupon) : that.coupon == null;
                }
            } else {
                return false;
            }
        }

        public Coupon getCoupon() {
            return this.coupon;
        }

        public String getMessageString() {
            return this.messageString;
        }

        public String getMessageType() {
            return this.messageType;
        }

        public int hashCode() {
            int result = this.messageType != null ? this.messageType.hashCode() : 0;
            result = 31 * result + (this.messageString != null ? this.messageString.hashCode() : 0);
            // true adds 1 and false adds 0 at this position. For example, with only valid set to
            // true the result is (0*31+0)*31+1 = 1, which becomes 31 after the coupon fold.
            result = 31 * result + (this.valid ? 1 : 0);
            result = 31 * result + (this.coupon != null ? this.coupon.hashCode() : 0);
            return result;
        }

        public boolean isValid() {
            return this.valid;
        }

        public void setCoupon(Coupon coupon) {
            this.coupon = coupon;
        }

        public void setMessageString(String messageString) {
            this.messageString = messageString;
        }

        public void setMessageType(String messageType) {
            this.messageType = messageType;
        }

        public void setValid(boolean valid) {
            this.valid = valid;
        }

        public String toString() {
            return "CouponInfo{messageType='" + this.messageType + '\'' + ", messageString='" + this.messageString + '\'' + ", valid=" + this.valid + ", coupon=" + this.coupon + '}';
        }
    }

    /**
     * One rejected article: the ean it was reported for and its error text, both plain strings.
     */
    public static class ErrorArticle {
        private String ean;
        private String error;

        /**
         * Requires the same runtime class, so subclass instances never match, and then compares
         * both fields null-safely.
         */
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && this.getClass() == o.getClass()) {
                CreateShoppingCartResponse.ErrorArticle that = (CreateShoppingCartResponse.ErrorArticle) o;
                if (this.ean != null) {
                    if (!this.ean.equals(that.ean)) {
                        return false;
                    }
                } else if (that.ean != null) {
                    return false;
                }

                return this.error != null ? this.error.equals(that.error) : that.error == null;
            } else {
                return false;
            }
        }

        public String getEan() {
            return this.ean;
        }

        public String getError() {
            return this.error;
        }

        /**
         * For example, with both fields null the result is 0; with ean null and a non-null error
         * it is exactly that error's hash.
         */
        public int hashCode() {
            int result = this.ean != null ? this.ean.hashCode() : 0;
            result = 31 * result + (this.error != null ? this.error.hashCode() : 0);
            return result;
        }

        public void setEan(String ean) {
            this.ean = ean;
        }

        public void setError(String error) {
            this.error = error;
        }

        public String toString() {
            return "ErrorArticle{ean='" + this.ean + '\'' + ", error='" + this.error + '\'' + '}';
        }
    }
}
