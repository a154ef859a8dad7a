/*
 * Request bean carrying articles to price; in the nested article, count is a boxed Integer that
 * may be null, while pu is an int that defaults to 0.
 */
package com.torlera.core.models.services;

import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetArticlesPriceRequest extends IntershopServiceRequest {
    private List articles;

    @Data
    public static class Article {
        private String ean;
        private Integer count;
        private String product;
        private int pu;
    }
}
