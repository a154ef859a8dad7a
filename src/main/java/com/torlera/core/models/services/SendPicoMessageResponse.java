/*
 * Response to a Pico message: a status code plus a Response wrapper whose items list is untyped.
 * Button, Document, Establishment and Product are plain value holders, and Metadata groups lists
 * of products, establishments and documents. Nothing in this class links Metadata into Response.
 * Equality includes the inherited response fields.
 */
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
        private String title;
        private String payload;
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
        private List<Product> products;
        private List<Establishment> establishments;
        private List<Document> documents;
    }

    @Data
    public static class Product {
        private String name;
        private String productNumber;
        private String articleNumber;
        private String categoryId;
        private String imageUrl;
    }

    @Data
    public static class Response {
        /**
         * Raw list: elements come back as Object, so what they are depends on how the deserializer
         * fills them.
         */
        private List items;
    }
}
