package com.torlera.core.models.services.helpers;

import lombok.Data;

@Data
public class FormField {
    private String name;
    private String value;
}
