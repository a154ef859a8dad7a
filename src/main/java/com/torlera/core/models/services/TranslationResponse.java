package com.torlera.core.models.services;

import lombok.Data;

@Data
public class TranslationResponse {
    private String version;
    private String translations;
}
