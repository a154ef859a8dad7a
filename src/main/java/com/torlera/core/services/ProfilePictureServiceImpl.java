/*
 * Sends the profile picture download, upload and delete calls through
 * RequestExecutor.observeCheckedRequest as form-data requests. Each call attaches the same
 * SessionState account fields from buildParameters. The executor expands the URL placeholders
 * because the body is a FormDataRequest. Upload and delete add an error checker that the executor
 * maps over the parsed response, so a status other than OK becomes an error on the returned
 * Observable.
 */
package com.torlera.core.services;

import app.exception.AuthenticationException;
import app.exception.NoBranchStockException;

import app.support.SessionState;

import app.tracking.TextTransformer;

import io.reactivex.Observable;

import com.torlera.core.models.services.FileUploadResponse;
import com.torlera.core.models.services.FormDataRequest;
import com.torlera.core.models.services.RemoveProfilePictureResponse;
import com.torlera.core.models.services.helpers.Request;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProfilePictureServiceImpl implements ProfilePictureService {

    private final RequestExecutor executor;
    private final TextTransformer pictureStore;

    public ProfilePictureServiceImpl(RequestExecutor executor, TextTransformer pictureStore) {
        this.executor = executor;
        this.pictureStore = pictureStore;
    }

    @Override
    public Observable getProfilePicture() {
        FormDataRequest body = new FormDataRequest();
        body.setParameters(buildParameters());
        // The String type makes the executor hand back the body unparsed and ask downloadFile for
        // a string result.
        return executor.observeCheckedRequest(
                new Request<>(String.class).setRequestBody(body)
                        .setUrl("https://{domainMM}/mobile/service/index.php/profilepicturedownload/{domain}/{company}/{locale}"));
    }

    @Override
    public Observable uploadProfilePicture(String path) {
        final List<FormDataRequest.File> files = new ArrayList<>();
        // Adds one file part named image, uploaded as profilepicture.jpg from the given path; the
        // fourth argument comes from pictureStore.transform.
        files.add(new FormDataRequest.File("image", "profilepicture.jpg", path, pictureStore.transform("profilepicture.jpg")));
        FormDataRequest body = new FormDataRequest();
        body.setFiles(files);
        body.setParameters(buildParameters());
        return executor.observeCheckedRequest(
                new Request<>(FileUploadResponse.class)
                        .setUrl("https://{domainMM}/mobile/service/index.php/profilepictureupload/{domain}/{company}/{locale}")
                        .setRequestBody(body)
                        .setErrorChecker(new UploadResponseErrorChecker()));
    }

    /**
     * Passes only a status code of exactly OK. Any other value, null included, throws
     * NoBranchStockException, which RxJava's map delivers as onError.
     */
    public static class UploadResponseErrorChecker implements Function {
        public FileUploadResponse apply(FileUploadResponse response) {
            if (!"OK".equals(response.getStatusCode())) {
                throw new NoBranchStockException();
            }
            return response;
        }

        /**
         * Raw Function entry point that casts the value and delegates to the typed apply.
         */
        @Override
        public Object apply(Object o) {
            return apply((FileUploadResponse) o);
        }
    }

    public static class RemoveResponseErrorChecker implements Function {
        public RemoveProfilePictureResponse apply(RemoveProfilePictureResponse response) {
            // A null status code makes this string switch throw NullPointerException.
            // ERROR_AUTHENTICATION maps to AuthenticationException, and any other value that is
            // not OK maps to NoBranchStockException.
            switch (response.getStatusCode()) {
                case "OK":
                    break;
                case "ERROR_AUTHENTICATION":
                    throw new AuthenticationException();
                default:
                    throw new NoBranchStockException();
            }
            return response;
        }

        @Override
        public Object apply(Object o) {
            return apply((RemoveProfilePictureResponse) o);
        }
    }

    /**
     * Builds a fresh map for each request from SessionState: customerID is the account id, userID
     * is the session token and password is the subsidiary code.
     */
    Map<String, String> buildParameters() {
        Map<String, String> fields = new HashMap<>();
        fields.put("customerID", SessionState.getAccountId());
        fields.put("userID", SessionState.getSessionToken());
        fields.put("password", SessionState.getSubsidiaryCode());
        return fields;
    }

    @Override
    public Observable remove() {
        FormDataRequest body = new FormDataRequest();
        body.setParameters(buildParameters());
        return executor.observeCheckedRequest(
                new Request<>(RemoveProfilePictureResponse.class)
                        .setUrl("https://{domainMM}/mobile/service/index.php/profilepicturedelete/{domain}/{company}/{locale}")
                        .setRequestBody(body)
                        .setErrorChecker(new RemoveResponseErrorChecker()));
    }
}
