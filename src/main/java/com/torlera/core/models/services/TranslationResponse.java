/*
 * Translation payload: a version kept as text, unlike the request's int, beside the nested text
 * map.
 */
package com.torlera.core.models.services;

import java.util.Map;

import lombok.Data;

@Data
public class TranslationResponse {
    private String version;
    /** The texts by locale tag ("de_DE"), then by key. */
    private Map<String, Map<String, String>> translations;
}
