/*
 * Sends subscription requests to the backend through RequestExecutor: fetching the overview,
 * fetching one subscription's detail, deleting a subscription, deleting an item, and updating an
 * item's count and packaging. Each method fills a request body, wraps it in an authenticated
 * Request with its endpoint and an error-checker function, and returns the Observable from
 * observeRequestWithRecovery. Methods that change data first clear the cached overview and, where
 * an item changes, the cached detail, so later reads are not answered from old entries. The nested
 * checkers turn backend status codes into the app's exceptions.
 */
package com.torlera.core.services;

import app.exception.AuthenticationException;
import app.exception.EmptySubscriptionsException;
import app.exception.FeatureNotAvailableException;
import app.exception.InsufficientStockException;
import app.exception.NoBranchStockException;
import app.exception.OrderQuantityException;
import app.exception.PackagingException;
import app.exception.PackagingNotAvailableException;
import app.exception.SubscriptionInProgressException;
import app.exception.SubscriptionNotFoundException;

import io.reactivex.Observable;

import com.torlera.core.models.services.DeleteSubscriptionItemRequest;
import com.torlera.core.models.services.DeleteSubscriptionItemResponse;
import com.torlera.core.models.services.DeleteSubscriptionRequest;
import com.torlera.core.models.services.DeleteSubscriptionResponse;
import com.torlera.core.models.services.GetSubscriptionDetailRequest;
import com.torlera.core.models.services.GetSubscriptionDetailResponse;
import com.torlera.core.models.services.GetSubscriptionsOverviewResponse;
import com.torlera.core.models.services.IntershopServiceRequest;
import com.torlera.core.models.services.UpdateSubscriptionRequest;
import com.torlera.core.models.services.UpdateSubscriptionResponse;
import com.torlera.core.models.services.helpers.Request;

import io.reactivex.functions.Function;

public class SubscriptionServiceImpl implements ShoppingService {
    private final RequestExecutor apiClient;

    public SubscriptionServiceImpl(RequestExecutor apiClient) {
        this.apiClient = apiClient;
    }

    /**
     * Deletes one item, given by its UUID, from the subscription given by its requisition id.
     * The cached overview and detail responses are both cleared first, because either could still
     * list the removed item.
     */
    @Override
    public Observable getShoppingItems(String requisitionId, String itemUuid) {
        apiClient.clearCacheEntries("getSubscriptionsOverview");
        apiClient.clearCacheEntries("getSubscriptionDetail");
        
        DeleteSubscriptionItemRequest req = new DeleteSubscriptionItemRequest();
        req.setRequisitionId(requisitionId);
        req.setItemUUID(itemUuid);
        
        Request subReq = new Request(
                DeleteSubscriptionItemResponse.class)
                .setUrl("https://{domain}/EXT-REST-API/{company}/deleteSubscriptionItem/{locale}/1.0;sid=")
                .setRequestBody(req)
                .setAuthenticationRequired(true)
                .setErrorChecker(new DeleteItemErrorChecker());
                
        return apiClient.observeRequestWithRecovery(subReq);
    }
    
    /**
     * With flag true the overview may be served from and stored in the cache; with false the
     * cached entry is dropped first and the request is not cacheable, forcing a fresh fetch.
     */
    @Override
    public Observable getShoppingListSummary(boolean flag) {
          if (!flag) {
            apiClient.clearCacheEntries("getSubscriptionsOverview");
          }
          
          // The overview takes no parameters, so an empty base request is sent.
          IntershopServiceRequest emptyReq = new IntershopServiceRequest();
          Request sumRequest = new Request(
                GetSubscriptionsOverviewResponse.class)
                .setUrl("https://{domain}/EXT-REST-API/{company}/getSubscriptionsOverview/{locale}/1.0;sid=")
                .setRequestBody(emptyReq)
                .setCacheable(flag)
                .setAuthenticationRequired(true)
                .setErrorChecker(new OverviewErrorChecker());
          
          return apiClient.observeRequestWithRecovery(sumRequest);
    }
    
    /**
     * Deletes the whole subscription given by its requisition id. Only the overview cache is
     * cleared here; cached detail entries stay.
     */
    @Override
    public Observable getShoppingListById(String subId) {
        apiClient.clearCacheEntries("getSubscriptionsOverview");
          
        DeleteSubscriptionRequest req = new DeleteSubscriptionRequest();
        req.setRequisitionId(subId);
          
        Request delReq = new Request(
              DeleteSubscriptionResponse.class)
              .setUrl("https://{domain}/EXT-REST-API/{company}/deleteSubscription/{locale}/1.0;sid=")
              .setRequestBody(req)
              .setAuthenticationRequired(true)
              .setErrorChecker(new DeleteSubscriptionErrorChecker());
              
        return apiClient.observeRequestWithRecovery(delReq);
    }
    
    /**
     * Updates one item of a subscription: subId is the requisition id, uuid the item, qty the
     * count and pack the value sent as pu.
     */
    @Override
    public Observable getShoppingListPage(String subId, String uuid, int qty, int pack) {
        // Both caches are cleared because the overview and the detail can both show the changed
        // count.
        apiClient.clearCacheEntries("getSubscriptionsOverview");
        apiClient.clearCacheEntries("getSubscriptionDetail");
        
        UpdateSubscriptionRequest req = new UpdateSubscriptionRequest();
        req.setRequisitionId(subId);
        req.setItemUUID(uuid);
        req.setCount(qty);
        req.setPu(pack);
        
        Request updateReq = new Request(
                UpdateSubscriptionResponse.class)
                .setUrl("https://{domain}/EXT-REST-API/{company}/updateSubscription/{locale}/1.0;sid=")
                .setRequestBody(req)
                .setAuthenticationRequired(true)
                .setErrorChecker(new UpdateErrorChecker());
                
        return apiClient.observeRequestWithRecovery(updateReq);
    }
    
    /**
     * Fetches the detail of one subscription by requisition id. The endpoint is addressed as
     * version 1.2 while the others use 1.0, and the response is always cacheable, so it stays
     * cached until a changing method clears it.
     */
    @Override
    public Observable deleteShoppingList(String subId) {
        GetSubscriptionDetailRequest req = new GetSubscriptionDetailRequest();
        req.setRequisitionId(subId);
        
        Request detailReq = new Request(
                GetSubscriptionDetailResponse.class)
                .setUrl("https://{domain}/EXT-REST-API/{company}/getSubscriptionDetail/{locale}/1.2;sid=")
                .setRequestBody(req)
                .setCacheable(true)
                .setAuthenticationRequired(true)
                .setErrorChecker(new DetailErrorChecker());
                
        return apiClient.observeRequestWithRecovery(detailReq);
    }
    
    /**
     * Maps overview status codes: OK passes the response through, the listed codes become specific
     * exceptions and any other code becomes NoBranchStockException.
     */
    public static class OverviewErrorChecker implements Function {
        @Override
        public Object apply(Object input) {
          return check((GetSubscriptionsOverviewResponse) input);
        }

        public GetSubscriptionsOverviewResponse check(GetSubscriptionsOverviewResponse resp) {
            // A switch on a String throws NullPointerException when the status code is null, so a
            // missing status never reaches the default branch.
            switch (resp.getStatusCode()) {
                case "OK":
                  return resp;
                // An account without subscriptions is reported as EmptySubscriptionsException
                // rather than passed on as a response.
                case "NO_SUBSCRIPTIONS":
                  throw new EmptySubscriptionsException();
                case "ERROR_AUTHENTICATION":
                  throw new AuthenticationException();
                case "FEATURE_NOT_AVAILABLE":
                  throw new FeatureNotAvailableException();
                default:
                  throw new NoBranchStockException();
            }
        }
    }
    
    /**
     * Maps detail status codes; a missing subscription gets its own exception and any other
     * unknown code becomes NoBranchStockException.
     */
    public static class DetailErrorChecker implements Function {
        @Override
        public Object apply(Object input) {
          return check((GetSubscriptionDetailResponse) input);
        }

        public GetSubscriptionDetailResponse check(GetSubscriptionDetailResponse resp) {
            switch (resp.getStatusCode()) {
                case "OK":
                  return resp;
                case "ERROR_AUTHENTICATION":
                  throw new AuthenticationException();
                case "ERROR_SUBSCRIPTION_NOT_FOUND":
                  throw new SubscriptionNotFoundException();
                default:
                  throw new NoBranchStockException();
            }
        }
    }
    
    /**
     * Any status other than OK becomes NoBranchStockException, a null one included, since equals
     * is called on the literal.
     */
    public static class DeleteSubscriptionErrorChecker implements Function {
        @Override
        public Object apply(Object input) {
          return check((DeleteSubscriptionResponse) input);
        }

        public DeleteSubscriptionResponse check(DeleteSubscriptionResponse resp) {
            if ("OK".equals(resp.getStatusCode())) {
              return resp;
            } else {
              throw new NoBranchStockException();
            }
        }
    }
    
    /**
     * Same rule as for deleting a subscription: only OK passes, a null status included in the
     * failures.
     */
    public static class DeleteItemErrorChecker implements Function {
        @Override
        public Object apply(Object input) {
          return check((DeleteSubscriptionItemResponse) input);
        }

        public DeleteSubscriptionItemResponse check(DeleteSubscriptionItemResponse resp) {
            if ("OK".equals(resp.getStatusCode())) {
              return resp;
            } else {
              throw new NoBranchStockException();
            }
        }
    }
    
    /**
     * Maps update failures to exceptions a caller can tell apart: order quantity, packaging,
     * packaging not available, subscription already in progress and insufficient stock.
     */
    public static class UpdateErrorChecker implements Function {
        @Override
        public Object apply(Object input) {
          return check((UpdateSubscriptionResponse) input);
        }

        public UpdateSubscriptionResponse check(UpdateSubscriptionResponse resp) {
            // As in the other switches, a null status code throws NullPointerException here
            // instead of reaching default.
            switch (resp.getStatusCode()) {
                case "OK":
                  return resp;
                case "ERROR_ORDER_QUANTITY":
                  throw new OrderQuantityException();
                case "ERROR_PACKAGING":
                  throw new PackagingException();
                case "ERROR_PACKAGING_NOT_AVAILABLE":
                  throw new PackagingNotAvailableException();
                case "ERROR_UPDATE_PROGRESSED_SUBSCRIPTION":
                  throw new SubscriptionInProgressException();
                case "ERROR_INSUFFICIENT_STOCK":
                  throw new InsufficientStockException();
                default:
                  throw new NoBranchStockException();
            }
        }
    }
}
