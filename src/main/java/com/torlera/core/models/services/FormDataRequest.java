/*
 * Form-data request bean holding a list of files plus plain string parameters. Each file carries
 * its form field name, its file name, its content as Base64 text and its content type. Files have
 * both a no-argument constructor and an all-argument constructor in that field order.
 */
package com.torlera.core.models.services;

import java.util.List;
import java.util.Map;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class FormDataRequest extends WebServiceRequest {
    private List<File> files;
    private Map<String, String> parameters;

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class File {
        private String formDataName;
        private String fileName;
        private String base64String;
        private String contentType;
    }
}
