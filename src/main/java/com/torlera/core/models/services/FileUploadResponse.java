/*
 * Standalone bean with one status code string and no superclass.
 */
package com.torlera.core.models.services;

import lombok.Data;

@Data
public class FileUploadResponse {
    private String statusCode;
}
