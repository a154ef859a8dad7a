package com.torlera.core.models.services;

import java.util.List;
import lombok.Data;

@Data
public class WeatherModel {
    private String cod;
    private Main main;
    private List<String> weather;

    @Data
    public static class Main {
        private String temp;
    }
}
