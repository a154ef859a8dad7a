/*
 * Resolves an address to a latitude and longitude. It asks the LocationProvider first and, when
 * that answers with the ("0.0", "0.0") location, falls back to the Google Maps Geocoding HTTP API
 * through the RequestExecutor. getLocation() defers all work until subscription. resolveLocation()
 * then either emits the provider's result or calls geocode(), whose response toLocation() reduces
 * to a Location. A successful path emits one Location and completes; a geocoding status other than
 * OK becomes an error.
 */
package com.torlera.core.services;

import app.exception.NoBranchStockException;

import app.support.AppConfig;

import app.tracking.LocationProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import com.torlera.core.models.presenters.Location;
import com.torlera.core.models.services.GoogleMapsApiGeocodeResponse;
import com.torlera.core.models.services.helpers.Request;

import io.reactivex.functions.Function;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;

/**
 * Encapsulates the Google Maps Geocoding API.
 *
 * Fetches the latitude and longitude of an address.
 */
public class GoogleMapsGeocoder implements ProductDetailsService {
  /**
   * The API key is read from AppConfig once, when the class is initialised; {0} is the
   * MessageFormat slot for the encoded address.
   */
  static final String GEOCODE_URL_TEMPLATE = "https://maps.googleapis.com/maps/api/geocode/json?key="+AppConfig.getGoogleApiKey()+"&address={0}";
  private final LocationProvider locationFinder;
  private final RequestExecutor client;

  public GoogleMapsGeocoder(LocationProvider locationFinder, RequestExecutor client) {
    this.locationFinder = locationFinder;
    this.client = client;
  }

  private static Location toLocation(GoogleMapsApiGeocodeResponse apiGeocodeResponse) {
    // Exactly one result is required: zero or several results give ("0.0", "0.0"), the same value
    // the provider uses for no position. Example: a single result at 52.5 and 13.4 gives
    // Location("52.5", "13.4").
    if (apiGeocodeResponse.getResults().size() != 1) return new Location("0.0", "0.0");
    final GoogleMapsApiGeocodeResponse.Geometry geometry = apiGeocodeResponse.getResults().get(0).getGeometry();
    return new Location(String.valueOf(geometry.getLocation().getLat()), String.valueOf(geometry.getLocation().getLng()));
  }

  private static void emitLocation(ObservableEmitter<Location> emitter, final Location obj) {
    emitter.onNext(obj);
    emitter.onComplete();
  }

  @Override public Observable getLocation(final String address) {
    return Observable.<Location>create(emitter -> subscribeLocation(address, emitter));
  }

  private void subscribeLocation(final String address, final ObservableEmitter<Location> emitter) {
    locationFinder.requestLocation(address, location -> resolveLocation(emitter, address, location));
  }

  // Falls back to the geocoding API when the location provider returns no position.
  private void resolveLocation(final ObservableEmitter<Location> emitter, final String address, final Location location) {
    // The check uses Location.equals against a fresh ("0.0", "0.0"), so any other value, even
    // ("0.0", "13.4"), counts as found.
    if (!location.equals(new Location("0.0", "0.0"))) {
      if (!emitter.isDisposed()) {
        emitter.onNext(location);
        emitter.onComplete();
      }
    } else {
      // Errors from the request or its checker reach the outer subscriber through onError.
      geocode(address)
          .map(response -> toLocation((GoogleMapsApiGeocodeResponse) response))
          .subscribe(obj -> emitLocation(emitter, (Location) obj), e -> emitter.onError((Throwable) e));
    }
  }

  @Override public Observable geocode(final String address) {
    String url = null;
    try {
      // Spaces and reserved characters are form-encoded; for example "Main St 1" becomes
      // "Main+St+1".
      url = MessageFormat.format(GEOCODE_URL_TEMPLATE, URLEncoder.encode(address, "utf8"));
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }

    Request<GoogleMapsApiGeocodeResponse> request = new Request<>(GoogleMapsApiGeocodeResponse.class);

    // Authentication is not requested here, unlike the shop endpoints.
    request.setCacheable(true);
    request.setUrl(url);
    request.setErrorChecker(new GeocodeResponseChecker());

    return client.observeRequestWithRecovery(request);
  }

  static class GeocodeResponseChecker implements Function {
    public GoogleMapsApiGeocodeResponse check(GoogleMapsApiGeocodeResponse input) {
      if (!"OK".equals(input.getStatus())) throw new NoBranchStockException();
      return input;
    }

    @Override public Object apply(Object o) {
      return check((GoogleMapsApiGeocodeResponse) o);
    }
  }
}
