package com.torlera.core.models.services;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class CreateOrderTemplateRequest extends IntershopServiceRequest {
    private String name;

    @Data
    public static class Articles {
        private String ean;
    }
}
