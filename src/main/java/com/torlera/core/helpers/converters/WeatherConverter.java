/*
 * Turns weather data into a display item with a localized Celsius temperature and an icon URL,
 * each set only when its source data is present.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.WeatherModel;
import com.torlera.core.models.views.WeatherDisplayItem;

import app.support.LocalizedStrings;
import io.reactivex.functions.Function;

import java.text.MessageFormat;
import java.util.Locale;

public class WeatherConverter implements Function {

    /** Wandelt Wetterdaten in UI-Display um. */
    public WeatherDisplayItem toWeatherItem(WeatherModel model) {
        WeatherDisplayItem item = new WeatherDisplayItem();
        if (!(model.getMain() == null || model.getMain().getTemp() == null)) {
            item.setTemp(MessageFormat.format(
                    LocalizedStrings.translate("dashboard_weather_celsius"),
                    String.format(Locale.getDefault(), "%.0f", new Object[]{Double.valueOf(model.getMain().getTemp().doubleValue() - 273.15d)})));
        }
        // Only the first weather entry is read. When the list is present it must have at least one
        // element, since get(0) is called on it.
        if (!(model.getWeather() == null || model.getWeather().get(0) == null || model.getWeather().get(0).getIcon() == null)) {
            item.setIcon(MessageFormat.format("https://openweathermap.org/img/w/{0}.png", new Object[]{model.getWeather().get(0).getIcon()}));
        }
        return item;
    }

    @Override
    public Object apply(Object param) {
        return toWeatherItem((WeatherModel) param);
    }
}
