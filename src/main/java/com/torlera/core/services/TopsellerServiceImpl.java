/*
 * Requests product topsellers from one endpoint in two orderings, with both calls using
 * TopsellerErrorChecker. The frequency list is cacheable, while the recent list is not cached and
 * is limited in time and size.
 */
package com.torlera.core.services;

import app.exception.NoBranchStockException;
import app.exception.NoDataException;

import io.reactivex.Observable;

import com.torlera.core.models.services.TopsellerRequest;
import com.torlera.core.models.services.TopsellerResponse;
import com.torlera.core.models.services.helpers.Request;

import io.reactivex.functions.Function;

public class TopsellerServiceImpl implements TopsellerService {

  private final RequestExecutor client;

  public TopsellerServiceImpl(RequestExecutor client) {
    this.client = client;
  }

  @Override
  public Observable getFrequentTopsellers() {
    TopsellerRequest httpRequest = new TopsellerRequest();
    // Only the sorting is set; the day range and size are left at the request's defaults.
    httpRequest.setSorting("FREQUENCY_DESC");
    return client.observeRequestWithRecovery(new Request<>(TopsellerResponse.class)
            .setCacheable(true)
            .setUrl("https://{domain}/EXT-REST-API/{company}/getProductTopseller/{locale}/1.0;sid=")
            .setRequestBody(httpRequest)
            .setAuthenticationRequired(true)
            .setErrorChecker(new TopsellerErrorChecker()));
  }

  @Override
  public Observable getRecentTopsellers() {
    TopsellerRequest httpRequest = new TopsellerRequest();
    // Asks for the last 90 days, at most 20 items, newest first; the request is left uncached, so
    // each call goes to the server.
    httpRequest.setPreviousDays(90);
    httpRequest.setMaxSize(20);
    httpRequest.setSorting("DATE_DESC");
    return client.observeRequestWithRecovery(new Request<>(TopsellerResponse.class)
            .setUrl("https://{domain}/EXT-REST-API/{company}/getProductTopseller/{locale}/1.0;sid=")
            .setRequestBody(httpRequest)
            .setAuthenticationRequired(true)
            .setErrorChecker(new TopsellerErrorChecker()));
  }

  /**
   * OK passes the response through, NO_TOPSELLERS becomes NoDataException, and any other code,
   * including null, becomes NoBranchStockException. apply casts its argument, so it must only
   * receive a TopsellerResponse.
   */
  public static class TopsellerErrorChecker implements Function {

    public TopsellerResponse checkResponse(TopsellerResponse response) {
      if ("OK".equals(response.getStatusCode())) {
        return response;
      } else if ("NO_TOPSELLERS".equals(response.getStatusCode())) {
        throw new NoDataException();
      } else {
        throw new NoBranchStockException();
      }
    }

    @Override public Object apply(Object response) {
      return checkResponse((TopsellerResponse) response);
    }
  }
}
