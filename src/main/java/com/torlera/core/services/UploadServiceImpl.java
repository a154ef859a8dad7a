/*
 * Talks to the upload endpoints: listing and removing files stored for an owner and upload type,
 * and uploading a batch of files. Listing and removal send a plain authenticated body through
 * observeRequestWithRecovery, with no status checker. Uploading builds a form data request from
 * the file map and uses the TextTransformer to derive one value per file name. It sends the owner
 * and type as a Gson-serialized json URL parameter and attaches a checker that maps upload status
 * codes to specific exceptions.
 */
package com.torlera.core.services;

import app.exception.FileSizeExceededException;
import app.exception.InvalidFileTypeException;
import app.exception.NoBranchStockException;
import app.exception.TotalFileSizeExceededException;

import app.tracking.TextTransformer;

import io.reactivex.Observable;

import com.google.gson.Gson;
import com.torlera.core.models.services.FormDataRequest;
import com.torlera.core.models.services.GetUploadedFilesRequest;
import com.torlera.core.models.services.GetUploadedFilesResponse;
import com.torlera.core.models.services.RemoveUploadedFileRequest;
import com.torlera.core.models.services.RemoveUploadedFileResponse;
import com.torlera.core.models.services.UploadFilesMetaDataQuery;
import com.torlera.core.models.services.UploadFilesResponse;
import com.torlera.core.models.services.helpers.Request;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UploadServiceImpl implements UploadService {

    private final RequestExecutor client;
    /**
     * Applied to each file name during upload; its result becomes the fourth constructor argument
     * of each FormDataRequest.File.
     */
    private final TextTransformer fileHelper;

    public UploadServiceImpl(RequestExecutor client, TextTransformer fileHelper) {
        this.client = client;
        this.fileHelper = fileHelper;
    }

    @Override
    public Observable removeUploadedFile(String ownerUuid, String uploadType, String fileName) {
        RemoveUploadedFileRequest removeUploadedFileRequest = new RemoveUploadedFileRequest();
        removeUploadedFileRequest.setOwnerUUID(ownerUuid);
        removeUploadedFileRequest.setUploadType(uploadType);
        removeUploadedFileRequest.setFileName(fileName);
        // Removal names one file by owner, upload type and file name, and the response is returned
        // without a status check.
        Request removeUploadedFileRequestObservable = new Request<>(RemoveUploadedFileResponse.class)
                .setRequestBody(removeUploadedFileRequest)
                .setAuthenticationRequired(true)
                .setUrl("https://{domain}/EXT-REST-API/{company}/removeUploadedFile/{locale}/1.0;sid=");
        return client.observeRequestWithRecovery(removeUploadedFileRequestObservable);
    }

    /**
     * Uploads all files of the map as one form data request; the meta data is sent as json url parameter.
     *
     * @param ownerUuid owner uuid
     * @param uploadType upload type
     * @param fileNameUploadInfoMap file names mapped to their content
     * @return observable
     */
    @SuppressWarnings("unchecked")
    @Override
    public Observable uploadFiles(String ownerUuid, String uploadType, Map fileNameUploadInfoMap) {
        UploadFilesMetaDataQuery uploadFilesMetaDataQuery = new UploadFilesMetaDataQuery(ownerUuid, uploadType);
        // Owner and upload type travel as a JSON string under the single URL parameter key json,
        // because the body carries the files.
        Map<String, String> params = new HashMap<>();
        params.put("json", new Gson().toJson(uploadFilesMetaDataQuery));

        List<FormDataRequest.File> files = new ArrayList<>();
        // The raw map is read as String to String. A key or value of another type causes a
        // ClassCastException when the entry is read in the loop.
        Set<Map.Entry<String, String>> entries = fileNameUploadInfoMap.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            String transformed = fileHelper.transform(entry.getKey());
            // The file name is passed as both the first and second constructor argument, the map
            // value as the third and the transformed name as the fourth.
            FormDataRequest.File fileJson = new FormDataRequest.File(entry.getKey(), entry.getKey(),
                                                                     entry.getValue(), transformed);
            files.add(fileJson);
        }
        // An empty map still produces a request, with an empty file list.
        FormDataRequest fileDataRequest = new FormDataRequest();
        fileDataRequest.setFiles(files);

        // Unlike the other calls in this class, this one goes through observeCheckedRequest (the
        // form data path) rather than observeRequestWithRecovery. It also sets no authentication
        // requirement and carries URL parameters.
        Request observable = new Request<>(UploadFilesResponse.class)
                .setRequestBody(fileDataRequest)
                .setUrlParameters(params)
                .setUrl("https://{domain}/EXT-REST-API/{company}/filesUpload/{locale}/1.0;sid=")
                .setErrorChecker(new UploadFilesErrorChecker());
        return client.observeCheckedRequest(observable);
    }

    @Override
    public Observable getUploadedFiles(String ownerUuid, String uploadType) {
        GetUploadedFilesRequest getUploadedFilesRequest = new GetUploadedFilesRequest();
        getUploadedFilesRequest.setOwnerUUID(ownerUuid);
        getUploadedFilesRequest.setUploadType(uploadType);
        Request getUploadedFilesRequestObservable = new Request<>(GetUploadedFilesResponse.class)
                .setRequestBody(getUploadedFilesRequest)
                .setAuthenticationRequired(true)
                .setUrl("https://{domain}/EXT-REST-API/{company}/getUploadedFiles/{locale}/1.0;sid=");
        return client.observeRequestWithRecovery(getUploadedFilesRequestObservable);
    }

    static class UploadFilesErrorChecker implements Function {
        @Override
        public UploadFilesResponse apply(Object response) {
            return checkUploadFilesResponse((UploadFilesResponse) response);
        }

        /**
         * OK returns the response. INVALID_FILETYPE, FILE_SIZE_LIMIT_EXCEEDED and
         * TOTAL_FILE_SIZE_LIMIT_EXCEEDED each throw their own exception, so callers can tell type
         * and size failures apart. Any other code, null included, throws NoBranchStockException.
         */
        public UploadFilesResponse checkUploadFilesResponse(UploadFilesResponse response) {
            String statusCode = response.getStatusCode();
            if ("OK".equals(statusCode)) {
                return response;
            } else if ("INVALID_FILETYPE".equals(statusCode)) {
                throw new InvalidFileTypeException();
            } else if ("FILE_SIZE_LIMIT_EXCEEDED".equals(statusCode)) {
                throw new FileSizeExceededException();
            } else if ("TOTAL_FILE_SIZE_LIMIT_EXCEEDED".equals(statusCode)) {
                throw new TotalFileSizeExceededException();
            } else {
                throw new NoBranchStockException();
            }
        }
    }
}
