/*
 * Request that carries three strings, ownerUUID, uploadType and fileName, on top of the
 * IntershopServiceRequest state. equals checks the superclass first and then compares each string
 * with Objects.equals. hashCode mixes the superclass hash with the three strings in the same
 * order.
 */
package com.torlera.core.models.services;

import java.util.Objects;

@SuppressWarnings({"CanBeFinal"})
public class RemoveUploadedFileRequest extends IntershopServiceRequest {
    private String ownerUUID;
    private String uploadType;
    private String fileName;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The inherited state must match before the own fields are looked at.
        if (!super.equals(o)) return false;
        RemoveUploadedFileRequest that = (RemoveUploadedFileRequest) o;
        // Objects.equals returns true for two nulls and false when only one side is null.
        if (!Objects.equals(ownerUUID, that.ownerUUID)) return false;
        if (!Objects.equals(uploadType, that.uploadType)) return false;
        return Objects.equals(fileName, that.fileName);
    }

    public String getFileName() {
        return fileName;
    }

    public String getOwnerUUID() {
        return ownerUUID;
    }

    public String getUploadType() {
        return uploadType;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // With superclass hash h and string hashes a, b and c, the result is 31*(31*(31*h+a)+b)+c.
        // Int overflow wraps silently, and a null string counts as 0.
        result = 31 * result + (ownerUUID != null ? ownerUUID.hashCode() : 0);
        result = 31 * result + (uploadType != null ? uploadType.hashCode() : 0);
        result = 31 * result + (fileName != null ? fileName.hashCode() : 0);
        return result;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setOwnerUUID(String ownerUUID) {
        this.ownerUUID = ownerUUID;
    }

    public void setUploadType(String uploadType) {
        this.uploadType = uploadType;
    }

    @Override
    public String toString() {
        // Prints only the three own fields.
        return "RemoveUploadedFileRequest{" +
                "ownerUUID='" + ownerUUID + '\'' +
                ", uploadType='" + uploadType + '\'' +
                ", fileName='" + fileName + '\'' +
                '}';
    }
}
