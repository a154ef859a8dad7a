/*
 * Weather reading with an int code, a temperature held as a boxed Double that can be null, and a
 * list of icon entries that callers must check for null or empty before reading.
 */
package com.torlera.core.models.services;

import java.util.List;

import lombok.Data;

@Data
public class WeatherModel {
    private int cod;
    private Main main;
    private List<Weather> weather;

    @Data
    public static class Main {
        private Double temp;
    }

    @Data
    public static class Weather {
        private String icon;
    }
}
