/*
 * Carries a service response listing, for each plant id, whether it has holidays, together with a
 * status code. Callers fill it through the no-argument constructor and setters. The response
 * stores and returns the list of nested HolidayInfo entries by reference, so a change made through
 * either handle is seen by both. Equality and hashing check the inherited response state before
 * comparing the status code and the list.
 */
package com.torlera.core.models.services;

import java.util.Objects;

import java.util.List;

public class BranchHolidayInfoResponse extends IntershopServiceResponse {

    /**
     * Values for statusCode; the setter accepts any string, so neither value is enforced.
     */
    public static final String OK = "OK";
    public static final String UNKNOWN = "UNKNOWN";

    private String statusCode;
    private List<BranchHolidayInfoResponse.HolidayInfo> holidayInfos;

    public BranchHolidayInfoResponse() {
    }

    public List<BranchHolidayInfoResponse.HolidayInfo> getHolidayInfos() {
        return holidayInfos;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setHolidayInfos(List<BranchHolidayInfoResponse.HolidayInfo> holidayInfos) {
        this.holidayInfos = holidayInfos;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Returns false for subclasses as well as other types because it compares exact runtime
     * classes. The superclass check runs first, so the inherited state must match before
     * statusCode and holidayInfos are compared, each with null equal only to null.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            if (!super.equals(o)) {
                return false;
            } else {
                BranchHolidayInfoResponse response = (BranchHolidayInfoResponse)o;
                if (!Objects.equals(this.statusCode, response.statusCode)) {
                    return false;
                } else {
                    return Objects.equals(this.holidayInfos, response.holidayInfos);
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Mirrors equals by folding in the inherited hash first, and a null field adds 0; for example,
     * a null status code and a null list leave the result at 31 * 31 * super.hashCode(), wrapping
     * on int overflow.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.statusCode != null ? this.statusCode.hashCode() : 0);
        result = 31 * result + (this.holidayInfos != null ? this.holidayInfos.hashCode() : 0);
        return result;
    }

    public String toString() {
        return "BranchHolidayInfoResponse{statusCode='" + this.statusCode + '\'' + ", holidayInfos=" + this.holidayInfos + '}';
    }

    /**
     * One entry per plant; the outer list equality calls this equals element by element, so the
     * order of entries matters there too.
     */
    public static class HolidayInfo {
        private String plantId;
        private boolean holidays;

        public HolidayInfo() {
        }

        public String getPlantId() {
            return this.plantId;
        }

        public boolean isHolidays() {
            return this.holidays;
        }

        public void setHolidays(boolean holidays) {
            this.holidays = holidays;
        }

        public void setPlantId(String plantId) {
            this.plantId = plantId;
        }

        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && this.getClass() == o.getClass()) {
                BranchHolidayInfoResponse.HolidayInfo that = (BranchHolidayInfoResponse.HolidayInfo)o;
                if (this.holidays != that.holidays) {
                    return false;
                } else {
                    return Objects.equals(this.plantId, that.plantId);
                }
            } else {
                return false;
            }
        }

        /**
         * Example: a null plant id with holidays true gives 31 * 0 + 1 = 1.
         */
        public int hashCode() {
            int result = this.plantId != null ? this.plantId.hashCode() : 0;
            result = 31 * result + (this.holidays ? 1 : 0);
            return result;
        }

        public String toString() {
            return "HolidayInfo{palntId='" + this.plantId + '\'' + ", holidays=" + this.holidays + '}';
        }
    }
}
