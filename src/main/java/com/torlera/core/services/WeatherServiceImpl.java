/*
 * Fetches current weather for the device position. fetchResult waits for a location from the
 * LocationProvider, then fetchWeather calls the weather API with its coordinates and the default
 * locale's language. WeatherResponseChecker turns any response whose cod is not 200 into a
 * NoBranchStockException.
 */
package com.torlera.core.services;

import app.exception.NoBranchStockException;

import io.reactivex.Observable;

import com.torlera.core.models.presenters.Location;
import com.torlera.core.models.services.WeatherModel;
import com.torlera.core.models.services.helpers.Request;

import io.reactivex.functions.Function;

import java.text.MessageFormat;
import java.util.Locale;

public class WeatherServiceImpl implements WeatherService {

	private final LocationProvider locationSource;
	private final RequestExecutor requestExecutor;

	public WeatherServiceImpl(LocationProviderImpl locationSource, RequestExecutor requestExecutor) {
		this.locationSource = locationSource;
		this.requestExecutor = requestExecutor;
	}

	@Override
	public Observable fetchResult() {
		// flatMap starts one weather request per emitted location and merges their results.
		return this.locationSource.locate()
				.flatMap( location -> fetchWeather((Location) location) );
	}

	private Observable fetchWeather(Location location) {
		final String url = MessageFormat.format(
				"https://api.openweathermap.org/data/2.5/weather?lat={0}&lon={1}&lang={2}&appid=OPENWEATHERMAP_APP_ID",
				location.getLatitude(),
				location.getLongitude(),
				Locale.getDefault().getLanguage()
		);

		return requestExecutor.observeRequestWithRecovery(
				new Request<>(WeatherModel.class)
						.setUrl(url)
						.setRequestMethod("GET")
						.setErrorChecker(new WeatherResponseChecker())
		)
		.subscribeOn( io.reactivex.schedulers.Schedulers.io() );
	}

	public static class WeatherResponseChecker implements Function {
		public WeatherModel checkResponse(WeatherModel response) {
			// Any code other than 200 fails the stream instead of emitting the model.
			if (response.getCod() != 200) {
				throw new NoBranchStockException();
			}
			return response;
		}

		@Override
		public Object apply(Object input) {
			return checkResponse((WeatherModel) input);
		}
	}

}
