/*
 * Request to delete a user's data, carrying company, customer and user ids, a password, an app
 * instance id, the operating system and a dry-run flag. Each setter returns this, so a request can
 * be built in one chained expression. Equality and hashing use only the fields declared here, and
 * toString masks the password.
 */
package com.torlera.core.models.services;

import java.util.Objects;

public class DeleteUserDataRequest extends MOBAIServiceRequest {

    private String companyId;

    private String customerId;

    private String userId;

    private String password;

    private String firebaseAppInstanceId;

    private String os;

    /**
     * A primitive that defaults to false, so a request built without setDryRun is not a dry run.
     */
    private boolean dryRun;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Equality ignores any inherited state and compares every field declared here, starting
        // with the boolean, then the strings through Objects.equals, where two nulls count as
        // equal.
        if (o == null || getClass() != o.getClass()) return false;
        DeleteUserDataRequest that = (DeleteUserDataRequest) o;
        if (dryRun != that.dryRun) return false;
        if (!Objects.equals(companyId, that.companyId)) return false;
        if (!Objects.equals(customerId, that.customerId)) return false;
        if (!Objects.equals(userId, that.userId)) return false;
        if (!Objects.equals(password, that.password)) return false;
        if (!Objects.equals(firebaseAppInstanceId, that.firebaseAppInstanceId))
            return false;
        return Objects.equals(os, that.os);
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getFirebaseAppInstanceId() {
        return firebaseAppInstanceId;
    }

    public String getOs() {
        return os;
    }

    public String getPassword() {
        return password;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public int hashCode() {
        // Built only from this class's fields to match equals. Example: with every string null and
        // dryRun true, each step gives 0 until the last, which gives 31*0 + 1 = 1.
        int result = companyId != null ? companyId.hashCode() : 0;
        result = 31 * result + (customerId != null ? customerId.hashCode() : 0);
        result = 31 * result + (userId != null ? userId.hashCode() : 0);
        result = 31 * result + (password != null ? password.hashCode() : 0);
        result = 31 * result + (firebaseAppInstanceId != null ? firebaseAppInstanceId.hashCode() : 0);
        result = 31 * result + (os != null ? os.hashCode() : 0);
        result = 31 * result + (dryRun ? 1 : 0);
        return result;
    }

    public boolean isDryRun() {
        return dryRun;
    }

    /**
     * Returns this so calls chain, e.g. new DeleteUserDataRequest().setUserId(u).setDryRun(true).
     */
    public DeleteUserDataRequest setCompanyId(String companyId) {
        this.companyId = companyId;
        return this;
    }

    public DeleteUserDataRequest setCustomerId(String customerId) {
        this.customerId = customerId;
        return this;
    }

    public DeleteUserDataRequest setDryRun(boolean dryRun) {
        this.dryRun = dryRun;
        return this;
    }

    public DeleteUserDataRequest setFirebaseAppInstanceId(String firebaseAppInstanceId) {
        this.firebaseAppInstanceId = firebaseAppInstanceId;
        return this;
    }

    public DeleteUserDataRequest setOs(String os) {
        this.os = os;
        return this;
    }

    /**
     * Stored as given; it still takes part in equals and hashCode even though toString hides it.
     */
    public DeleteUserDataRequest setPassword(String password) {
        this.password = password;
        return this;
    }

    public DeleteUserDataRequest setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    @Override
    public String toString() {
        // The password prints as *** when set and as null when absent, so its value never appears
        // in this string; the other fields print as they are.
        return "DeleteUserDataRequest{" +
            "companyId='" + companyId + '\'' +
            ", customerId='" + customerId + '\'' +
            ", userId='" + userId + '\'' +
            ", password='" + (password != null ? "***" : null) + '\'' +
            ", firebaseAppInstanceId='" + firebaseAppInstanceId + '\'' +
            ", os='" + os + '\'' +
            ", dryRun=" + dryRun +
            '}';
    }
}
