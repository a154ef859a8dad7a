/*
 * Wraps the order template endpoints as RxJava observables over a RequestExecutor. These cover
 * listing templates, creating them from cart items or from a quote, adding products, and deleting
 * whole templates or single items. Each method fills a request body and points a Request at an
 * endpoint with authentication required. It then attaches a nested checker that returns the
 * response only for status OK, maps known error codes to specific exceptions and maps every other
 * code to NoBranchStockException. getDalteRio(false) clears cached listings before it fetches.
 */
package com.torlera.core.services;

import app.exception.ArticleOrderException;
import app.exception.AuthenticationException;
import app.exception.OrderTemplateNoRightException;
import app.exception.NoBranchStockException;
import app.exception.ProductNotFoundException;
import app.exception.OrderTemplateExistsException;
import app.exception.ServiceException;
import app.exception.TemplateNotFoundException;

import app.tracking.AppInfo;

import io.reactivex.Observable;

import com.torlera.core.models.services.AddProductToOrderTemplateRequest;
import com.torlera.core.models.services.AddProductToOrderTemplateResponse;
import com.torlera.core.models.services.CreateOrderTemplateFromQuoteRequest;
import com.torlera.core.models.services.CreateOrderTemplateFromQuoteResponse;
import com.torlera.core.models.services.CreateOrderTemplateRequest;
import com.torlera.core.models.services.CreateOrderTemplateResponse;
import com.torlera.core.models.services.DeleteOrderTemplateItemRequest;
import com.torlera.core.models.services.DeleteOrderTemplateItemResponse;
import com.torlera.core.models.services.DeleteOrderTemplateRequest;
import com.torlera.core.models.services.DeleteOrderTemplateResponse;
import com.torlera.core.models.services.GetDalteRioResponse;
import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.models.services.IntershopServiceRequest;
import com.torlera.core.models.services.helpers.Request;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of the order template service; all requests require authentication.
 */
public class OrderTemplateServiceImpl implements BasketService {
  /**
   * Every request goes through this executor. Only deleteOrderTemplateItem and
   * addProductToOrderTemplate clear the cached "getDalteRio" entries before they send.
   */
  private final RequestExecutor client;
  /**
   * Supplies the platform name sent as os with each added product; no other method uses it.
   */
  private final AppInfo appInfo;

  public OrderTemplateServiceImpl(RequestExecutor client, AppInfo thisSession) {
    this.client = client;
    this.appInfo = thisSession;
  }

  @Override
  public Observable deleteOrderTemplateItem(String itemUUID) {
    client.clearCacheEntries("getDalteRio");
    DeleteOrderTemplateItemRequest createOrderRequest = new DeleteOrderTemplateItemRequest();
    createOrderRequest.setItemUUID(itemUUID);

    Request<DeleteOrderTemplateItemResponse> request = new Request<>(DeleteOrderTemplateItemResponse.class);
    request.setUrl("https://{domain}/EXT-REST-API/{company}/deleteOrderTemplateItem/{locale}/1.0;sid=");
    request.setRequestBody(createOrderRequest);
    request.setAuthenticationRequired(true);
    request.setErrorChecker(new DeleteOrderTemplateItemErrorChecker());

    return client.observeRequestWithRecovery(request);
  }

  @Override
  public Observable createOrderTemplateFromQuote(String orderTemplateName, String orderTemplateDescription, String quoteNo, String requestDelivery) {
    CreateOrderTemplateFromQuoteRequest createFromQuoteRequest = new CreateOrderTemplateFromQuoteRequest();
    createFromQuoteRequest.setName(orderTemplateName);
    createFromQuoteRequest.setDescription(orderTemplateDescription);
    createFromQuoteRequest.setQuoteNo(quoteNo);
    createFromQuoteRequest.setResolveStrategy(requestDelivery);

    Request<CreateOrderTemplateFromQuoteResponse> request = new Request<>(CreateOrderTemplateFromQuoteResponse.class);
    request.setUrl("https://{domain}/EXT-REST-API/{company}/createOrderTemplateFromQuote/{locale}/1.0;sid=");
    request.setRequestBody(createFromQuoteRequest);
    request.setAuthenticationRequired(true);
    request.setErrorChecker(new CreateOrderTemplateFromQuoteErrorChecker());

    return client.observeRequestWithRecovery(request);
  }

  @Override
  public Observable deleteOrderTemplate(String templateID) {
    DeleteOrderTemplateRequest createOrderRequest = new DeleteOrderTemplateRequest();
    createOrderRequest.setTemplateId(templateID);

    Request<DeleteOrderTemplateResponse> request = new Request<>(DeleteOrderTemplateResponse.class);
    request.setUrl("https://{domain}/EXT-REST-API/{company}/deleteOrderTemplate/{locale}/1.0;sid=");
    request.setRequestBody(createOrderRequest);
    request.setAuthenticationRequired(true);
    request.setErrorChecker(new DeleteOrderTemplateErrorChecker());

    return client.observeRequestWithRecovery(request);
  }

  @Override
  public Observable createOrderTemplate(String name, String description, List articles) {

    // Only the EAN and count of each cart item are copied into new Articles objects; all other
    // item fields are dropped.
    List<CreateOrderTemplateRequest.Articles> cartItems = new ArrayList<>();
    for (GetShoppingCartResponse.Item item : (List<GetShoppingCartResponse.Item>) articles) {
      cartItems.add(new CreateOrderTemplateRequest.Articles().
          setEan(item.getEan()).
          setCount(item.getCount()));
    }

    CreateOrderTemplateRequest createOrderRequest = new CreateOrderTemplateRequest();
    createOrderRequest
        .setName(name)
        .setDescription(description)
        .setArticles(cartItems);

    Request<CreateOrderTemplateResponse> request = new Request<>(CreateOrderTemplateResponse.class);
    request.setUrl("https://{domain}/EXT-REST-API/{company}/createOrderTemplate/{locale}/1.0;sid=");
    request.setRequestBody(createOrderRequest);
    request.setAuthenticationRequired(true);
    request.setErrorChecker(new CreateOrderTemplateErrorChecker());

    return client.observeRequestWithRecovery(request);
  }

  @Override
  public Observable addProductToOrderTemplate(String ean, int amount, String basketName){

    client.clearCacheEntries("getDalteRio");

    AddProductToOrderTemplateRequest addProductRequest = new AddProductToOrderTemplateRequest();
    addProductRequest.setTemplateId(basketName);
    addProductRequest.setSku(ean);
    addProductRequest.setCount(amount);
    // If getPlatform() returned null, this would throw NullPointerException before any request is
    // made.
    addProductRequest.setOs(appInfo.getPlatform().getName());

    Request<AddProductToOrderTemplateResponse> request = new Request<>(AddProductToOrderTemplateResponse.class);
    request.setUrl("https://{domain}/EXT-REST-API/{company}/addProductToOrderTemplate/{locale}/1.0;sid=");
    request.setRequestBody(addProductRequest);
    request.setAuthenticationRequired(true);
    request.setErrorChecker(new AddProductToOrderTemplateErrorChecker());

    return client.observeRequestWithRecovery(request);
  }

  @Override
  public Observable getDalteRio(boolean invokeService){

    // The cache is cleared only when invokeService is false. When it is true, any cached
    // "getDalteRio" entry is kept.
    if (!invokeService) client.clearCacheEntries("getDalteRio");

    Request<GetDalteRioResponse> request = new Request<>(GetDalteRioResponse.class);
    request.setUrl("https://{domain}/EXT-REST-API/{company}/getDalteRio/{locale}/1.1;sid=");
    request.setRequestBody(new IntershopServiceRequest());
    request.setAuthenticationRequired(true);
    request.setErrorChecker(new GetDalteRioErrorChecker());

    return client.observeRequestWithRecovery(request);
  }

  /**
   * check the get order templates response
   */
  static class GetDalteRioErrorChecker implements Function {
    /**
     * Example: NO_TEMPLATES raises ServiceException, so an account without templates reaches the
     * subscriber as an error, not as an empty response. Because the comparisons use "OK".equals, a
     * null status code falls through to NoBranchStockException.
     */
    public GetDalteRioResponse check(GetDalteRioResponse input) {

      if ("OK".equals(input.getStatusCode())) {
        return input;
      } else if ("NO_TEMPLATES".equals(input.getStatusCode())) {
        throw new ServiceException();
      } else if ("ERROR_AUTHENTICATION".equals(input.getStatusCode())) {
        throw new AuthenticationException();
      } else {
        throw new NoBranchStockException();
      }
    }

    /**
     * The executor must pass a GetDalteRioResponse, or the cast throws a ClassCastException.
     */
    @Override public Object apply(Object o) {
      return check((GetDalteRioResponse) o);
    }
  }

  /**
   * check the remove order template item response
   */
  static class DeleteOrderTemplateItemErrorChecker implements Function {
    public DeleteOrderTemplateItemResponse check(DeleteOrderTemplateItemResponse input) {

      // A switch on a String needs a non-null status code; null throws NullPointerException before
      // any case is tried, as in the other switch-based checkers here.
      switch (input.getStatusCode()) {
        case "OK":
          return input;
        // A missing template maps to ServiceException here, whereas
        // DeleteOrderTemplateErrorChecker maps the same code to TemplateNotFoundException.
        case "ERROR_TEMPLATE_NOT_FOUND":
          throw new ServiceException();
        default:
          throw new NoBranchStockException();
      }
    }

    @Override public Object apply(Object o) {
      return check((DeleteOrderTemplateItemResponse) o);
    }
  }

  /**
   * check the create order template response
   */
  static class CreateOrderTemplateErrorChecker implements Function {
    public CreateOrderTemplateResponse check(CreateOrderTemplateResponse input) {

      // Like GetDalteRioErrorChecker, a null status code reaches the final branch and raises
      // NoBranchStockException.
      if ("OK".equals(input.getStatusCode())) {
        return input;
      } else if ("ERROR_ARTICLE".equals(input.getStatusCode())) {
        throw new ArticleOrderException();
      } else if ("ERROR_TEMPLATE_EXIST".equals(input.getStatusCode())) {
        throw new OrderTemplateExistsException();
      } else if ("ERROR_NO_RIGHT".equals(input.getStatusCode())) {
        // ERROR_NO_RIGHT throws OrderTemplateNoRightException, the same mapping that
        // AddProductToOrderTemplateErrorChecker uses.
        throw new OrderTemplateNoRightException();
      } else {
        throw new NoBranchStockException();
      }
    }

    @Override public Object apply(Object o) {
      return check((CreateOrderTemplateResponse) o);
    }
  }

  /**
   * check the delete order template response
   */
  static class DeleteOrderTemplateErrorChecker implements Function {
    public DeleteOrderTemplateResponse check(DeleteOrderTemplateResponse input) {

      switch (input.getStatusCode()) {
        case "OK":
          return input;
        case "ERROR_TEMPLATE_NOT_FOUND":
          throw new TemplateNotFoundException();
        default:
          throw new NoBranchStockException();
      }
    }

    @Override public Object apply(Object o) {
      return check((DeleteOrderTemplateResponse) o);
    }
  }

  /**
   * check the create order template from quotation response
   */
  static class CreateOrderTemplateFromQuoteErrorChecker implements Function {
    public CreateOrderTemplateFromQuoteResponse check(CreateOrderTemplateFromQuoteResponse input) {

      // Only a duplicate name has its own exception. Every other non-OK code, including
      // ERROR_NO_RIGHT, which the create checker maps, becomes NoBranchStockException.
      switch (input.getStatusCode()) {
        case "OK":
          return input;
        case "ERROR_TEMPLATE_EXIST":
          throw new OrderTemplateExistsException();
        default:
          throw new NoBranchStockException();
      }
    }

    @Override public Object apply(Object o) {
      return check((CreateOrderTemplateFromQuoteResponse) o);
    }
  }

  /**
   * check the add product to order template response
   */
  static class AddProductToOrderTemplateErrorChecker implements Function {
    public AddProductToOrderTemplateResponse check(AddProductToOrderTemplateResponse input) {

      // NOPRODUCT maps to ProductNotFoundException. This checker and GetDalteRioErrorChecker are
      // the only ones in the class that map ERROR_AUTHENTICATION to AuthenticationException.
      switch (input.getStatusCode()) {
        case "OK":
          return input;
        case "ERROR_AUTHENTICATION":
          throw new AuthenticationException();
        case "ERROR_NO_RIGHT":
          throw new OrderTemplateNoRightException();
        case "NOPRODUCT":
          throw new ProductNotFoundException();
        default:
          throw new NoBranchStockException();
      }
    }

    @Override public Object apply(Object o) {
      return check((AddProductToOrderTemplateResponse) o);
    }
  }
}
