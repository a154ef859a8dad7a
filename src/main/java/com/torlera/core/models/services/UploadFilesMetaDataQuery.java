/*
 * Query for upload metadata by owner UUID and upload type; the only constructor takes both, in
 * that order.
 */
package com.torlera.core.models.services;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class UploadFilesMetaDataQuery {
    private String ownerUuid;
    private String uploadType;
}
