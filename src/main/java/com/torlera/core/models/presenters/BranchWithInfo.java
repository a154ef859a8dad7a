/*
 * Pairs a branch with display data: a distance and its status string, two boolean flags, store
 * info, a list of branch events and a login response. It starts empty and is filled through
 * chained setters. The class offers three string constants for distanceStatus, but
 * setDistanceStatus accepts any string. Equality and hashing cover all eight fields, with the
 * double distance compared and hashed by its bit pattern.
 */
package com.torlera.core.models.presenters;

import com.torlera.core.models.database.Branch;
import com.torlera.core.models.services.BranchEventResponse;
import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.models.services.fendemex.FendeMexGetStoreInfoResponse;

import java.util.Objects;

import java.util.List;

public class BranchWithInfo {
    /**
     * Values offered for distanceStatus. equals compares the status by string content, so an equal
     * string built elsewhere matches these constants too.
     */
    public static final String NO_LOCATION_PERMISSION = "NO_LOCATION_PERMISSION";
    public static final String NO_LOCATION_FOUND = "NO_LOCATION_FOUND";
    public static final String OK = "OK";

    private String distanceStatus;
    /**
     * Defaults to 0.0 when never set, which this class cannot tell apart from a distance
     * explicitly set to 0.0.
     */
    private double distance;
    private Branch branch;
    /**
     * The accessors are named isCurrentDayAHoliday and setCurrentDayAHoliday, without a second
     * "is" in the setter name.
     */
    private boolean isCurrentDayAHoliday;
    private boolean showOpeningDetail;
    private FendeMexGetStoreInfoResponse storeInfo;
    private List<BranchEventResponse> branchEvents;
    private LoginResponse loginResponse;

    public BranchWithInfo() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        BranchWithInfo that = (BranchWithInfo) o;

        // Double.compare is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0. This
        // keeps equals consistent with the bit-based hash below.
        if (Double.compare(that.distance, distance) != 0) {
            return false;
        }
        if (isCurrentDayAHoliday != that.isCurrentDayAHoliday) {
            return false;
        }
        if (showOpeningDetail != that.showOpeningDetail) {
            return false;
        }
        if (!Objects.equals(distanceStatus, that.distanceStatus)) {
            return false;
        }
        if (!Objects.equals(branch, that.branch)) {
            return false;
        }
        if (!Objects.equals(storeInfo, that.storeInfo)) {
            return false;
        }
        if (!Objects.equals(branchEvents, that.branchEvents)) {
            return false;
        }
        return Objects.equals(loginResponse, that.loginResponse);
    }

    public Branch getBranch() {
        return branch;
    }

    public List<BranchEventResponse> getBranchEvents() {
        return branchEvents;
    }

    public double getDistance() {
        return distance;
    }

    public String getDistanceStatus() {
        return distanceStatus;
    }

    public LoginResponse getLoginResponse() {
        return loginResponse;
    }

    public FendeMexGetStoreInfoResponse getStoreInfo() {
        return storeInfo;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = distanceStatus != null ? distanceStatus.hashCode() : 0;
        // Spreads the 64 bits of distance into the int hash by XOR-ing the upper half onto the
        // lower half. For distance 1.0 the bits are 0x3FF0000000000000, which gives 0x3FF00000, or
        // 1072693248.
        temp = Double.doubleToLongBits(distance);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (branch != null ? branch.hashCode() : 0);
        // Each boolean contributes 1 or 0 before the next multiplication by 31.
        result = 31 * result + (isCurrentDayAHoliday ? 1 : 0);
        result = 31 * result + (showOpeningDetail ? 1 : 0);
        result = 31 * result + (storeInfo != null ? storeInfo.hashCode() : 0);
        result = 31 * result + (branchEvents != null ? branchEvents.hashCode() : 0);
        result = 31 * result + (loginResponse != null ? loginResponse.hashCode() : 0);
        return result;
    }

    public boolean isCurrentDayAHoliday() {
        return isCurrentDayAHoliday;
    }

    public boolean isShowOpeningDetail() {
        return showOpeningDetail;
    }

    public BranchWithInfo setBranch(Branch branch) {
        this.branch = branch;
        return this;
    }

    public BranchWithInfo setBranchEvents(List<BranchEventResponse> branchEvents) {
        this.branchEvents = branchEvents;
        return this;
    }

    /**
     * Returns this like the other setters, so the whole holder can be built in one chained
     * expression.
     */
    public BranchWithInfo setCurrentDayAHoliday(boolean currentDayAHoliday) {
        isCurrentDayAHoliday = currentDayAHoliday;
        return this;
    }

    public BranchWithInfo setDistance(double distance) {
        this.distance = distance;
        return this;
    }

    public BranchWithInfo setDistanceStatus(String distanceStatus) {
        this.distanceStatus = distanceStatus;
        return this;
    }

    public BranchWithInfo setLoginResponse(LoginResponse loginResponse) {
        this.loginResponse = loginResponse;
        return this;
    }

    public BranchWithInfo setShowOpeningDetail(boolean showOpeningDetail) {
        this.showOpeningDetail = showOpeningDetail;
        return this;
    }

    public BranchWithInfo setStoreInfo(FendeMexGetStoreInfoResponse storeInfo) {
        this.storeInfo = storeInfo;
        return this;
    }

    @Override
    public String toString() {
        return "BranchWithInfo{" +
                "distanceStatus='" + distanceStatus + '\'' +
                ", distance=" + distance +
                ", branch=" + branch +
                ", isCurrentDayAHoliday=" + isCurrentDayAHoliday +
                ", showOpeningDetail=" + showOpeningDetail +
                ", storeInfo=" + storeInfo +
                ", branchEvents=" + branchEvents +
                ", loginResponse=" + loginResponse +
                '}';
    }
}
