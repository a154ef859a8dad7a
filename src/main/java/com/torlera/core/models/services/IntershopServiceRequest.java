/*
 * Adds five string fields for credentials and identifiers to WebServiceRequest, with void setters,
 * plain getters, and equals, hashCode and toString built from these five fields alone.
 */
package com.torlera.core.models.services;

public class IntershopServiceRequest extends WebServiceRequest {

    /**
     * All five start as null; nothing in this class checks their format or presence.
     */
    private String customerID;
    private String userID;
    private String password;
    private String mobileNumber;
    private String userName;

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Fields inherited from WebServiceRequest play no part in equality or hashing, so two
        // requests that differ only there compare equal; getClass keeps subclass instances
        // unequal.
        if (other == null || IntershopServiceRequest.this.getClass() != other.getClass()) return false;
        IntershopServiceRequest that = (IntershopServiceRequest) other;
        if (customerID != null ? !customerID.equals(that.customerID) : that.customerID != null) return false;
        if (userID != null ? !userID.equals(that.userID) : that.userID != null) return false;
        if (password != null ? !password.equals(that.password) : that.password != null) return false;
        if (mobileNumber != null ? !mobileNumber.equals(that.mobileNumber) : that.mobileNumber != null) return false;
        return userName != null ? userName.equals(that.userName) : that.userName == null;
    }

    public String getCustomerID() {
        return customerID;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getPassword() {
        return password;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    @Override
    public int hashCode() {
        // Folds in declaration order, customerID first, each step multiplying by 31 and adding the
        // next hash, or 0 for null; with every field null the result is 0.
        int result = customerID != null ? customerID.hashCode() : 0;
        result = 31 * result + (userID != null ? userID.hashCode() : 0);
        result = 31 * result + (password != null ? password.hashCode() : 0);
        result = 31 * result + (mobileNumber != null ? mobileNumber.hashCode() : 0);
        result = 31 * result + (userName != null ? userName.hashCode() : 0);
        return result;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // Prints all five fields, each in single quotes.
        return "IntershopServiceRequest{" +
            "customerID='" + customerID + '\'' +
            ", userID='" + userID + '\'' +
            ", password='" + password + '\'' +
            ", mobileNumber='" + mobileNumber + '\'' +
            ", userName='" + userName + '\'' +
            '}';
    }
}
