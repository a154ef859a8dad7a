/*
 * Holds the state gathered for one checkout as plain mutable fields. These include text the user
 * picks or enters, a few mode and flag values, and whole service responses for login, company
 * configuration, payment methods, delivery options and uploaded files. Callers fill it by chaining
 * the setters, each of which stores its argument and returns the same instance, and read it back
 * through the getters. Equality, hash code and the text form each take in all twenty fields, so
 * two instances built from the same values compare equal and hash alike. Nothing here validates,
 * copies or links fields to one another.
 */
package com.torlera.core.models.presenters;

import com.torlera.core.helpers.converters.CheckoutDisplayItemConverter;
import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.services.GetDeliveryOptionsResponse;
import com.torlera.core.models.services.GetPaymentMethodsResponse;
import com.torlera.core.models.services.GetUploadedFilesResponse;
import com.torlera.core.models.services.LoginResponse;

import java.util.Objects;

public class CheckoutInfo {

    /**
     * Address strings are stored exactly as passed. Null is allowed and counts as a distinct value
     * in equals and hashCode, where it hashes as 0.
     */
    private String displayAddress;
    private String shippingAddressName;
    private String orderConfirmation;
    private String orderText;
    /**
     * Nothing in this class ties this mode to customerOrderNo, so the two can be set independently
     * and either may be null.
     */
    private CheckoutDisplayItemConverter.OrderNumberMode customerOrderNoSetting;
    private String customerOrderNo;
    /**
     * Held by reference, so equals and hashCode here depend on LoginResponse's own equals and
     * hashCode. If that type does not override them, two logins with identical content make the
     * holders unequal.
     */
    private LoginResponse loginResponse;
    private String costUnit;
    private String selectedDeliveryType;
    private String selectedPaymentMethod;
    private String selectedAdditionalPaymentInfo;
    private ConfigResponse.CompanyConfig companyConfig;
    private String unloadingPoint;
    private String receivingPoint;
    private String routeId;
    /**
     * Kept as text with no parsing, so equality is a plain string match and two spellings of the
     * same day count as different values.
     */
    private String deliveryDate;
    /**
     * The only primitive field. It starts false after the no-arg constructor and cannot be null.
     */
    private boolean supplierCartActive;
    /**
     * These response objects are shared, not copied. Changes made to them through another
     * reference show up here and also change this object's equals and hashCode results.
     */
    private GetPaymentMethodsResponse paymentMethodsResponse;
    private GetDeliveryOptionsResponse deliveryOptionsResponse;
    private GetUploadedFilesResponse uploadedFilesResponse;

    /**
     * Leaves every reference field null and supplierCartActive false; values arrive only through
     * the setters.
     */
    public CheckoutInfo() {
    }

    /**
     * Two instances are equal only if they have the same runtime class and every field matches.
     * Using getClass rather than instanceof means a subclass instance never equals a plain
     * CheckoutInfo. Objects.equals treats two nulls as equal and a null against a non-null as
     * unequal, so fields left unset on both sides do not break the comparison.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final CheckoutInfo that = (CheckoutInfo) o;

        // The cheap primitive check goes first. The order of the checks changes only how soon a
        // mismatch returns, not the result.
        if (supplierCartActive != that.supplierCartActive) return false;
        if (!Objects.equals(displayAddress, that.displayAddress)) return false;
        if (!Objects.equals(shippingAddressName, that.shippingAddressName)) return false;
        if (!Objects.equals(orderConfirmation, that.orderConfirmation))
            return false;
        if (!Objects.equals(orderText, that.orderText)) return false;
        // Compared by identity rather than equals. This gives the same answer as equals only when
        // each mode value is a single shared instance, as with enum constants.
        if (customerOrderNoSetting != that.customerOrderNoSetting) return false;
        if (!Objects.equals(customerOrderNo, that.customerOrderNo)) return false;
        if (!Objects.equals(loginResponse, that.loginResponse)) return false;
        if (!Objects.equals(costUnit, that.costUnit)) return false;
        if (!Objects.equals(selectedDeliveryType, that.selectedDeliveryType))
            return false;
        if (!Objects.equals(selectedPaymentMethod, that.selectedPaymentMethod))
            return false;
        if (!Objects.equals(selectedAdditionalPaymentInfo, that.selectedAdditionalPaymentInfo))
            return false;
        if (!Objects.equals(companyConfig, that.companyConfig))
            return false;
        if (!Objects.equals(unloadingPoint, that.unloadingPoint))
            return false;
        if (!Objects.equals(receivingPoint, that.receivingPoint))
            return false;
        if (!Objects.equals(routeId, that.routeId))
            return false;
        if (!Objects.equals(deliveryDate, that.deliveryDate))
            return false;
        if (!Objects.equals(paymentMethodsResponse, that.paymentMethodsResponse))
            return false;
        if (!Objects.equals(deliveryOptionsResponse, that.deliveryOptionsResponse))
            return false;
        // The last field's comparison is the result itself, so reaching here means all earlier
        // fields already matched.
        return Objects.equals(uploadedFilesResponse, that.uploadedFilesResponse);
    }

    /**
     * Getters hand back the stored references, so a caller that changes a returned response or
     * config object changes the state held here.
     */
    public ConfigResponse.CompanyConfig getCompanyConfig() {
        return companyConfig;
    }

    public String getCostUnit() {
        return costUnit;
    }

    public String getCustomerOrderNo() {
        return customerOrderNo;
    }

    public CheckoutDisplayItemConverter.OrderNumberMode getCustomerOrderNoSetting() {
        return customerOrderNoSetting;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public GetDeliveryOptionsResponse getDeliveryOptionsResponse() {
        return deliveryOptionsResponse;
    }

    public String getDisplayAddress() {
        return displayAddress;
    }

    public LoginResponse getLoginResponse() {
        return loginResponse;
    }

    public String getOrderConfirmation() {
        return orderConfirmation;
    }

    public String getOrderText() {
        return orderText;
    }

    public GetPaymentMethodsResponse getPaymentMethodsResponse() {
        return paymentMethodsResponse;
    }

    public String getReceivingPoint() {
        return receivingPoint;
    }

    public String getRouteId() {
        return routeId;
    }

    public String getSelectedAdditionalPaymentInfo() {
        return selectedAdditionalPaymentInfo;
    }

    public String getSelectedDeliveryType() {
        return selectedDeliveryType;
    }

    public String getSelectedPaymentMethod() {
        return selectedPaymentMethod;
    }

    public String getShippingAddressName() {
        return shippingAddressName;
    }

    public String getUnloadingPoint() {
        return unloadingPoint;
    }

    public GetUploadedFilesResponse getUploadedFilesResponse() {
        return uploadedFilesResponse;
    }

    /**
     * Builds the hash with a multiply-by-31 fold over the same twenty fields equals compares. Null
     * counts as 0 and the flag counts as 1 or 0; int overflow simply wraps. Worked example: with
     * every reference null and supplierCartActive true, result stays 0 up to the flag, becomes 1
     * there, then 31, 961 and finally 29791 after the last three null fields. Because every field
     * feeds the hash, changing any value after putting the object in a hash-based collection
     * leaves it filed under its old hash.
     */
    @Override
    public int hashCode() {
        int result = displayAddress != null ? displayAddress.hashCode() : 0;
        result = 31 * result + (shippingAddressName != null ? shippingAddressName.hashCode() : 0);
        result = 31 * result + (orderConfirmation != null ? orderConfirmation.hashCode() : 0);
        result = 31 * result + (orderText != null ? orderText.hashCode() : 0);
        result = 31 * result + (customerOrderNoSetting != null ? customerOrderNoSetting.hashCode() : 0);
        result = 31 * result + (customerOrderNo != null ? customerOrderNo.hashCode() : 0);
        result = 31 * result + (loginResponse != null ? loginResponse.hashCode() : 0);
        result = 31 * result + (costUnit != null ? costUnit.hashCode() : 0);
        result = 31 * result + (selectedDeliveryType != null ? selectedDeliveryType.hashCode() : 0);
        result = 31 * result + (selectedPaymentMethod != null ? selectedPaymentMethod.hashCode() : 0);
        result = 31 * result + (selectedAdditionalPaymentInfo != null ? selectedAdditionalPaymentInfo.hashCode() : 0);
        result = 31 * result + (companyConfig != null ? companyConfig.hashCode() : 0);
        result = 31 * result + (unloadingPoint != null ? unloadingPoint.hashCode() : 0);
        result = 31 * result + (receivingPoint != null ? receivingPoint.hashCode() : 0);
        result = 31 * result + (routeId != null ? routeId.hashCode() : 0);
        result = 31 * result + (deliveryDate != null ? deliveryDate.hashCode() : 0);
        result = 31 * result + (supplierCartActive ? 1 : 0);
        result = 31 * result + (paymentMethodsResponse != null ? paymentMethodsResponse.hashCode() : 0);
        result = 31 * result + (deliveryOptionsResponse != null ? deliveryOptionsResponse.hashCode() : 0);
        result = 31 * result + (uploadedFilesResponse != null ? uploadedFilesResponse.hashCode() : 0);
        return result;
    }

    public boolean isSupplierCartActive() {
        return supplierCartActive;
    }

    /**
     * Every setter below stores its argument as is and returns this, so a checkout can be built in
     * one chain such as new CheckoutInfo().setCostUnit(unit).setRouteId(route).
     */
    public CheckoutInfo setCompanyConfig(ConfigResponse.CompanyConfig companyConfig) {
        this.companyConfig = companyConfig;
        return this;
    }

    public CheckoutInfo setCostUnit(String costUnit) {
        this.costUnit = costUnit;
        return this;
    }

    public CheckoutInfo setCustomerOrderNo(String customerOrderNo) {
        this.customerOrderNo = customerOrderNo;
        return this;
    }

    public CheckoutInfo setCustomerOrderNoSetting(CheckoutDisplayItemConverter.OrderNumberMode customerOrderNoSetting) {
        this.customerOrderNoSetting = customerOrderNoSetting;
        return this;
    }

    public CheckoutInfo setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
        return this;
    }

    public CheckoutInfo setDeliveryOptionsResponse(GetDeliveryOptionsResponse deliveryOptionsResponse) {
        this.deliveryOptionsResponse = deliveryOptionsResponse;
        return this;
    }

    public CheckoutInfo setDisplayAddress(String displayAddress) {
        this.displayAddress = displayAddress;
        return this;
    }

    public CheckoutInfo setLoginResponse(LoginResponse loginResponse) {
        this.loginResponse = loginResponse;
        return this;
    }

    public CheckoutInfo setOrderConfirmation(String orderConfirmation) {
        this.orderConfirmation = orderConfirmation;
        return this;
    }

    public CheckoutInfo setOrderText(String orderText) {
        this.orderText = orderText;
        return this;
    }

    public CheckoutInfo setPaymentMethodsResponse(GetPaymentMethodsResponse paymentMethodsResponse) {
        this.paymentMethodsResponse = paymentMethodsResponse;
        return this;
    }

    public CheckoutInfo setReceivingPoint(String receivingPoint) {
        this.receivingPoint = receivingPoint;
        return this;
    }

    public CheckoutInfo setRouteId(String routeId) {
        this.routeId = routeId;
        return this;
    }

    public CheckoutInfo setSelectedAdditionalPaymentInfo(String selectedAdditionalPaymentInfo) {
        this.selectedAdditionalPaymentInfo = selectedAdditionalPaymentInfo;
        return this;
    }

    public CheckoutInfo setSelectedDeliveryType(String selectedDeliveryType) {
        this.selectedDeliveryType = selectedDeliveryType;
        return this;
    }

    public CheckoutInfo setSelectedPaymentMethod(String selectedPaymentMethod) {
        this.selectedPaymentMethod = selectedPaymentMethod;
        return this;
    }

    public CheckoutInfo setShippingAddressName(String shippingAddressName) {
        this.shippingAddressName = shippingAddressName;
        return this;
    }

    /**
     * Unlike the other setters this one takes a primitive, so the flag can be reset to false but
     * never cleared to null.
     */
    public CheckoutInfo setSupplierCartActive(boolean supplierCartActive) {
        this.supplierCartActive = supplierCartActive;
        return this;
    }

    public CheckoutInfo setUnloadingPoint(String unloadingPoint) {
        this.unloadingPoint = unloadingPoint;
        return this;
    }

    public CheckoutInfo setUploadedFilesResponse(GetUploadedFilesResponse uploadedFilesResponse) {
        this.uploadedFilesResponse = uploadedFilesResponse;
        return this;
    }

    /**
     * String fields are wrapped in single quotes, while nested objects print through their own
     * toString. A null string therefore shows as 'null', which looks the same as the literal text
     * null.
     */
    @Override
    public String toString() {
        return "CheckoutInfo{" +
                "displayAddress='" + displayAddress + '\'' +
                ", shippingAddressName='" + shippingAddressName + '\'' +
                ", orderConfirmation='" + orderConfirmation + '\'' +
                ", orderText='" + orderText + '\'' +
                ", customerOrderNoSetting=" + customerOrderNoSetting +
                ", customerOrderNo='" + customerOrderNo + '\'' +
                ", loginResponse=" + loginResponse +
                ", costUnit='" + costUnit + '\'' +
                ", selectedDeliveryType='" + selectedDeliveryType + '\'' +
                ", selectedPaymentMethod='" + selectedPaymentMethod + '\'' +
                ", selectedAdditionalPaymentInfo='" + selectedAdditionalPaymentInfo + '\'' +
                ", companyConfig=" + companyConfig +
                ", unloadingPoint='" + unloadingPoint + '\'' +
                ", receivingPoint='" + receivingPoint + '\'' +
                ", routeId='" + routeId + '\'' +
                ", deliveryDate='" + deliveryDate + '\'' +
                ", supplierCartActive=" + supplierCartActive +
                ", paymentMethodsResponse=" + paymentMethodsResponse +
                ", deliveryOptionsResponse=" + deliveryOptionsResponse +
                ", uploadedFilesResponse=" + uploadedFilesResponse +
                '}';
    }

}
