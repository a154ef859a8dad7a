/*
 * Holds tracking values for a FendeMex transfer order: the plant, order number, coupon, a summed
 * value and the list of article entries from the transfer request type. Chained setters fill it
 * and getters read it back. equals and hashCode cover all five fields.
 */
package com.torlera.core.models.presenters;

import com.torlera.core.models.services.fendemex.FendeMexTransferOrderRequest;

import java.util.List;

public class TransferFendeMexOrderTrackingData {

    private String plant;
    private String orderNumber;
    private String coupon;
    /**
     * Because this is a double, equals compares it with Double.compare and hashCode hashes it
     * through its bit pattern.
     */
    private double sumValue;
    /**
     * Holds the list reference passed in. List equality is element by element in order and relies
     * on the Article type's own equals.
     */
    private List<FendeMexTransferOrderRequest.Article> articles;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TransferFendeMexOrderTrackingData that = (TransferFendeMexOrderTrackingData) o;

        // Double.compare, rather than ==, makes NaN equal to NaN and 0.0 unequal to -0.0. This
        // matches the bit-based hash, so equal objects always hash alike.
        if (Double.compare(that.sumValue, sumValue) != 0) return false;
        if (plant != null ? !plant.equals(that.plant) : that.plant != null) return false;
        if (orderNumber != null ? !orderNumber.equals(that.orderNumber) : that.orderNumber != null)
            return false;
        if (coupon != null ? !coupon.equals(that.coupon) : that.coupon != null) return false;
        return articles != null ? articles.equals(that.articles) : that.articles == null;
    }

    public List<FendeMexTransferOrderRequest.Article> getArticles() {
        return articles;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getPlant() {
        return plant;
    }

    public double getSumValue() {
        return sumValue;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = plant != null ? plant.hashCode() : 0;
        result = 31 * result + (orderNumber != null ? orderNumber.hashCode() : 0);
        result = 31 * result + (coupon != null ? coupon.hashCode() : 0);
        // Folds the 64-bit pattern into 32 bits by XOR-ing its two halves. Example: 1.0 has the
        // bits 0x3FF0000000000000. XOR with itself shifted right by 32 gives 0x3FF000003FF00000,
        // whose low int is 0x3FF00000 = 1072693248.
        temp = Double.doubleToLongBits(sumValue);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (articles != null ? articles.hashCode() : 0);
        return result;
    }

    public TransferFendeMexOrderTrackingData setArticles(List<FendeMexTransferOrderRequest.Article> articles) {
        this.articles = articles;
        return this;
    }

    public TransferFendeMexOrderTrackingData setCoupon(String coupon) {
        this.coupon = coupon;
        return this;
    }

    public TransferFendeMexOrderTrackingData setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
        return this;
    }

    public TransferFendeMexOrderTrackingData setPlant(String plant) {
        this.plant = plant;
        return this;
    }

    public TransferFendeMexOrderTrackingData setSumValue(double sumValue) {
        this.sumValue = sumValue;
        return this;
    }

    @Override
    public String toString() {
        return "TransferFendeMexOrderResult{" +
            "plant='" + plant + '\'' +
            ", orderNumber='" + orderNumber + '\'' +
            ", coupon='" + coupon + '\'' +
            ", sumValue=" + sumValue +
            ", articles=" + articles +
            '}';
    }
}
