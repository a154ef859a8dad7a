/*
 * Response with a status code and a list of labelled documents.
 */
package com.torlera.core.models.services;

import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetDocumentsResponse extends IntershopServiceResponse {
    private String statusCode;
    private List<GetDocumentsResponse.Document> documents;

    /**
     * One label can map to several URLs, so consumers iterate urls rather than expecting a single
     * link.
     */
    @Data
    public static class Document {
        private String label;
        private List<String> urls;

    }
}
