/*
 * Response listing uploaded files by name and size.
 */
package com.torlera.core.models.services;

import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetUploadedFilesResponse extends IntershopServiceResponse {
    private List<GetUploadedFilesResponse.FileInfo> fileInfos;

    @Data
    public static class FileInfo {
        /**
         * A long byte count, so sizes beyond the int limit of about 2.1 GB fit.
         */
        private long sizeInBytes;
        private String fileName;
    }
}
