/*
 * Loads a catalog category from the REST API and walks down single-entry results. getCategory
 * sends the request with caching, authentication and CategoryErrorChecker, then either emits the
 * response or calls itself with the single result's value. CategoryErrorChecker turns each non-OK
 * status code into a specific exception.
 */
package com.torlera.core.services;

import app.exception.CategoryErrorException;
import app.exception.NoBranchStockException;
import app.exception.NoResultsException;
import app.exception.NotVisibleException;

import io.reactivex.Observable;

import com.torlera.core.models.services.GetCategoryRequest;
import com.torlera.core.models.services.GetCategoryResponse;
import com.torlera.core.models.services.helpers.Request;

import io.reactivex.functions.Function;

public class CategoryServiceImpl implements PicoMessageService {

  private final RequestExecutor client;

  public CategoryServiceImpl(RequestExecutor client) {
    this.client = client;
  }

  @Override
  public Observable getCategory(String warengruppe, String category) {
    GetCategoryRequest request = new GetCategoryRequest();
    request.setCatalogID(warengruppe);
    request.setCategoryID(category);
    return client.observeRequestWithRecovery(new Request<>(GetCategoryResponse.class)
            .setCacheable(true)
            .setUrl("https://{domain}/EXT-REST-API/{company}/getCategory/{locale}/1.2;sid=")
            .setRequestBody(request)
            .setAuthenticationRequired(true)
            .setErrorChecker(new CategoryErrorChecker()))
            .flatMap(result -> {
              GetCategoryResponse response = (GetCategoryResponse) result;
              // Only the first result's type is checked here; an empty result list makes get(0)
              // throw, and subscribers receive that as an error.
              if ("PRODUCT".equals(response.getCategoryResult().get(0).getResultType())) {
                return Observable.just(response);
              } else if (response.getCategoryResult().size() == 1 &&
                      !"MODEL".equals(response.getCategoryResult().get(0).getResultType())) {
                // a single non-model result is resolved by requesting that category
                return this.getCategory(warengruppe,response.getCategoryResult().get(0).getValue());
              } else {
                // Several results, or a single MODEL result, end the descent. For example, one
                // result of type CATEGORY with value 42 triggers a new request for category 42 in
                // the same catalog, and this repeats until a PRODUCT, MODEL or multi-result
                // response arrives.
                return Observable.just(response);
              }
            }) ;
  }

  /**
   * OK passes the response through, while ERROR_CATEGORY, NO_RESULTS and NOT_VISIBLE each raise
   * their own exception. Any other code, including null, becomes NoBranchStockException, because
   * "OK".equals(null) is false.
   */
  static class CategoryErrorChecker implements Function {
    public GetCategoryResponse checkResponse(GetCategoryResponse response) {
      if ("OK".equals(response.getStatusCode())) {
        return response;
      } else if ("ERROR_CATEGORY".equals(response.getStatusCode())) {
        throw new CategoryErrorException();
      } else if ("NO_RESULTS".equals(response.getStatusCode())) {
        throw new NoResultsException();
      } else if ("NOT_VISIBLE".equals(response.getStatusCode())) {
        throw new NotVisibleException();
      } else {
        throw new NoBranchStockException();
      }
    }

    @Override
    public Object apply(Object response) {
      // The cast means the checker must only be attached to requests whose response is a
      // GetCategoryResponse.
      return checkResponse((GetCategoryResponse) response);
    }
  }
}
