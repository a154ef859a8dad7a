package com.torlera.core.services;

import app.exception.NoBranchStockException;

import bd.c_2;

import com.torlera.core.models.presenters.Location;
import com.torlera.core.models.services.WeatherModel;
import com.torlera.core.models.services.helpers.Request;

import ed.k_2;

import java.text.MessageFormat;
import java.util.Locale;

/**
 * Looks up the current location, then requests the weather for it.
 */
public class WeatherServiceImpl implements ResponseSupplier {

	private final LocationProvider locationSource;
	private final WebServiceExecutor requestExecutor;

	public WeatherServiceImpl(LocationProviderImpl locationSource, WebServiceExecutor requestExecutor) {
		this.locationSource = locationSource;
		this.requestExecutor = requestExecutor;
	}

	@Override
	public c_2 fetchResult() {
		return this.locationSource.locate()
				.G( location -> fetchWeather((Location) location) );
	}

	private c_2 fetchWeather(Location location) {
		// lang takes the device language, so the description text follows the phone's locale.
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
		.h0( rd.a_2.b() );
	}

	/**
	 * Any cod other than 200 is turned into a NoBranchStockException, so callers see one failure
	 * type.
	 */
	public static class WeatherResponseChecker implements k_2 {
		public WeatherModel checkResponse(WeatherModel response) {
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
