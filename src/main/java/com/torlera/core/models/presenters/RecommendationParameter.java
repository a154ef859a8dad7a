package com.torlera.core.models.presenters;

import lombok.Data;

@Data
public class RecommendationParameter {
    private String name;
    private String value;
    private String type;
}
