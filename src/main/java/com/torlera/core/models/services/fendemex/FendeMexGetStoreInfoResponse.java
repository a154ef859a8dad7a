/*
 * Holds store state as four strings and three flags, plus string constants for the operation mode.
 * Every field starts null or false and is set one at a time. Equality and hashing cover all seven
 * fields. The boolean accessors mix naming styles: two use isX with setX, while the deactivator
 * flag uses hasDeactivator with setDeactivator.
 */
package com.torlera.core.models.services.fendemex;

public class FendeMexGetStoreInfoResponse {
    /**
     * Named values for operationMode. setOperationMode stores any string without checking it
     * against these, so code reading the mode may also meet other text or null.
     */
    public static final String DAY = "DAY";
    public static final String NIGHT = "NIGHT";
    public static final String OFFLINE = "OFFLINE";

    private String salesOffice;
    private String operationMode;
    private String scanAreaOption;
    private String showroomAccessDevice;
    /**
     * The boolean fields keep an is or has prefix that their setters drop; setScanAreaFree, for
     * example, writes isScanAreaFree. Property names taken from the accessors therefore differ
     * from the field names.
     */
    private boolean isScanAreaFree;
    private boolean isScanAreaAccessRequired;
    private boolean hasDeactivator;

    public FendeMexGetStoreInfoResponse() {
    }

    public String getOperationMode() {
        return operationMode;
    }

    public String getSalesOffice() {
        return salesOffice;
    }

    public String getScanAreaOption() {
        return scanAreaOption;
    }

    public String getShowroomAccessDevice() {
        return showroomAccessDevice;
    }

    public boolean isScanAreaAccessRequired() {
        return isScanAreaAccessRequired;
    }

    public boolean isScanAreaFree() {
        return isScanAreaFree;
    }

    public void setScanAreaAccessRequired(boolean scanAreaAccessRequired) {
        isScanAreaAccessRequired = scanAreaAccessRequired;
    }

    public void setScanAreaFree(boolean scanAreaFree) {
        isScanAreaFree = scanAreaFree;
    }

    public void setOperationMode(String operationMode) {
        this.operationMode = operationMode;
    }

    public void setSalesOffice(String salesOffice) {
        this.salesOffice = salesOffice;
    }

    public void setScanAreaOption(String scanAreaOption) {
        this.scanAreaOption = scanAreaOption;
    }

    public void setShowroomAccessDevice(String showroomAccessDevice) {
        this.showroomAccessDevice = showroomAccessDevice;
    }

    /**
     * Uses a has prefix rather than is. JavaBeans introspection recognises only get and is for
     * getters, so it does not pair this method with setDeactivator.
     */
    public boolean hasDeactivator() {
        return hasDeactivator;
    }

    public void setDeactivator(boolean hasDeactivator) {
        this.hasDeactivator = hasDeactivator;
    }

    /**
     * Strings are quoted even when null and then print as 'null'. Flags print as true or false
     * after their field names.
     */
    @Override
    public String toString() {
        return "FendeMexGetStoreInfoResponse{" +
                "salesOffice='" + salesOffice + '\'' +
                ", operationMode='" + operationMode + '\'' +
                ", scanAreaOption='" + scanAreaOption + '\'' +
                ", showroomAccessDevice='" + showroomAccessDevice + '\'' +
                ", isScanAreaFree=" + isScanAreaFree +
                ", isScanAreaAccessRequired=" + isScanAreaAccessRequired +
                ", hasDeactivator=" + hasDeactivator +
                '}';
    }

    /**
     * Checks the three flags first, as simple primitive comparisons, then the four strings
     * null-safely. The method returns false at the first difference.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FendeMexGetStoreInfoResponse that = (FendeMexGetStoreInfoResponse) o;

        if (isScanAreaFree != that.isScanAreaFree) return false;
        if (isScanAreaAccessRequired != that.isScanAreaAccessRequired) return false;
        if (hasDeactivator != that.hasDeactivator) return false;
        if (salesOffice != null ? !salesOffice.equals(that.salesOffice) : that.salesOffice != null)
            return false;
        if (operationMode != null ? !operationMode.equals(that.operationMode) : that.operationMode != null)
            return false;
        if (scanAreaOption != null ? !scanAreaOption.equals(that.scanAreaOption) : that.scanAreaOption != null)
            return false;
        return showroomAccessDevice != null ? showroomAccessDevice.equals(that.showroomAccessDevice) : that.showroomAccessDevice == null;
    }

    /**
     * Each flag adds 1 or 0. With every string null and every flag true, the steps run 0, 1, 32
     * and 993.
     */
    @Override
    public int hashCode() {
        int result = salesOffice != null ? salesOffice.hashCode() : 0;
        result = 31 * result + (operationMode != null ? operationMode.hashCode() : 0);
        result = 31 * result + (scanAreaOption != null ? scanAreaOption.hashCode() : 0);
        result = 31 * result + (showroomAccessDevice != null ? showroomAccessDevice.hashCode() : 0);
        result = 31 * result + (isScanAreaFree ? 1 : 0);
        result = 31 * result + (isScanAreaAccessRequired ? 1 : 0);
        result = 31 * result + (hasDeactivator ? 1 : 0);
        return result;
    }
}
