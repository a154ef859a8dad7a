package com.torlera.core.services;

import io.reactivex.Observable;

import java.util.Map;

/**
 * service interface which requests desired information from the server
 */
public interface UploadService {
    /**
     * request to delete a file from the server
     * @param ownerUuid owner uuid
     * @param uploadType upload type
     * @param fileName filename of file for removal
     * @return observable
     */
    Observable removeUploadedFile(String ownerUuid, String uploadType, String fileName);

    /**
     * request to upload files to the server
     * @param ownerUuid owner uuid
     * @param uploadType upload type
     * @param fileNameUploadInfoMap map of files for upload
     * @return observable
     */
    Observable uploadFiles(String ownerUuid, String uploadType, Map fileNameUploadInfoMap);


    /**
     * request for information about the files uploaded to the server
     * @param ownerUuid owner uuid
     * @param uploadType upload type
     * @return observable
     */
    Observable getUploadedFiles(String ownerUuid, String uploadType);
}
