/*
 * Response holding a status code and a list of templates, where each template lists its items by
 * EAN, count and UUID.
 */
package com.torlera.core.models.services;

import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetDalteRioResponse extends IntershopServiceResponse {
    private String statusCode;
    private List<GetDalteRioResponse.Templates> templates;

    @Data
    public static class OrderTemplateItem {
        private String ean;
        private int count;
        private String uuid;

    }

    @Data
    public static class Templates {
        private String templateId;
        private String name;
        private String creationDate;
        private String type;
        private List<OrderTemplateItem> items;

    }
}
