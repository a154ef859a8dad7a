/*
 * Request bean for a new template with a name, a description and an article list, where each
 * article pairs an EAN with a count. Both levels use chained setters, as in new
 * CreateOrderTemplateRequest.Articles().setEan(ean).setCount(3).
 */
package com.torlera.core.models.services;

import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

@EqualsAndHashCode(callSuper = true)
@Data
@Accessors(chain = true)
public class CreateOrderTemplateRequest extends IntershopServiceRequest {
    private String name;
    private String description;
    private List<Articles> articles;

    @Data
    @Accessors(chain = true)
    public static class Articles {
        private String ean;
        private int count;
    }
}
