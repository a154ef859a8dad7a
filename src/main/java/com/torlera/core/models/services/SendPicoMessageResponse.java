package com.torlera.core.models.services;

import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class SendPicoMessageResponse extends IntershopServiceResponse {
    private Response response;
    private String statusCode;

    @Data
    public static class Button {
    }

    @Data
    public static class Document {
        private String documentType;
        private String documentText;
        private String documentUrl;
    }

    @Data
    public static class Establishment {
        private String establishmentName;
        private String establishmentNo;
    }

    @Data
    public static class Metadata {
        private List<String> products;
        private List<String> establishments;
        private List<String> documents;
    }

    @Data
    public static class Product {
    }

    @Data
    public static class Response {
        private List items;
    }
}
