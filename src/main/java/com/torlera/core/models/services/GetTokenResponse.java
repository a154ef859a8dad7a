/*
 * Plain token response holding a control string and a token string.
 */
package com.torlera.core.models.services;

import lombok.Data;

@Data
public class GetTokenResponse {
    private String control;
    private String token;
}
