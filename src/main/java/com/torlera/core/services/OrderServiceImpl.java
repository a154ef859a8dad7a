/*
 * Builds authenticated requests for the order history overview, the order history detail and the
 * order detail, and passes each to the shared RequestExecutor. Each method first fills a request
 * body from its arguments, choosing between alternative identifiers or filters. It then attaches a
 * status-code checker that lets OK responses through and turns the rest into
 * NoBranchStockException. The overview request is never marked cacheable, the history detail
 * always is, and the order detail leaves the choice to the caller.
 */
package com.torlera.core.services;

import app.exception.NoBranchStockException;

import io.reactivex.Observable;

import com.torlera.core.models.presenters.BusEvents;
import com.torlera.core.models.services.GetOrderDetailRequest;
import com.torlera.core.models.services.GetOrderDetailResponse;
import com.torlera.core.models.services.GetOrderHistoryDetailRequest;
import com.torlera.core.models.services.GetOrderHistoryDetailResponse;
import com.torlera.core.models.services.GetOrderHistoryOverviewRequest;
import com.torlera.core.models.services.GetOrderHistoryOverviewResponse;
import com.torlera.core.models.services.helpers.Request;

import io.reactivex.functions.Function;

public class OrderServiceImpl implements OrderHistoryService {

    private final RequestExecutor client;

    public OrderServiceImpl(RequestExecutor client) {
        this.client = client;
    }

    @Override
    public Observable getOrderHistoryOverview(BusEvents.OrderHistoryFilterEvent filter) {
        GetOrderHistoryOverviewRequest request = new GetOrderHistoryOverviewRequest();

        // A null filter sends an empty request body, with neither search term nor date range.
        if (filter != null) {
            String searchTerm = filter.getSearchTerm();
            String searchTermType = filter.getSearchTermType();
            String dateFrom = filter.getDateFrom();
            String dateTo = filter.getDateTo();
            // A search term wins over dates. It counts only if it has non-blank content after
            // trimming and a type is given. Example: term "  " with a type and both dates set
            // sends the date range; term "4711" with a type set sends only the term, even if dates
            // are also set.
            if (searchTerm != null && searchTerm.trim().length() > 0 &&
                searchTermType != null) {
                request.setSearchTerm(searchTerm);
                request.setSearchTermType(searchTermType);
            } else if (dateFrom!= null && dateTo != null) {
                request.setDateTo(dateTo);
                request.setDateFrom(dateFrom);
            }
        }

        Request overviewRequest = new Request<>(GetOrderHistoryOverviewResponse.class)
                .setUrl("https://{domain}/EXT-REST-API/{company}/getOrderHistoryOverview/{locale}/2.0;sid=")
                .setRequestBody(request)
                .setAuthenticationRequired(true)
                .setErrorChecker(new OrderHistoryOverviewErrorChecker());
        return client.observeRequestWithRecovery(overviewRequest);
    }

    @Override
    public Observable getOrderDetail(String erpOrderNumber, String orderUuid, boolean cacheable) {
        GetOrderDetailRequest request = new GetOrderDetailRequest();
        // orderUuid takes precedence. erpOrderNumber is sent only when the uuid is null, and it is
        // sent even if it is null too.
        if (orderUuid != null) {
            request.setOrderUuid(orderUuid);
        } else {
            request.setErpOrderNo(erpOrderNumber);
        }
        Request getOrderDetailRequest = new Request<>(GetOrderDetailResponse.class)
                .setUrl("https://{domain}/EXT-REST-API/{company}/getOrderDetail/{locale}/1.0;sid=")
                .setRequestBody(request)
                .setCacheable(cacheable)
                .setAuthenticationRequired(true)
                .setErrorChecker(new OrderDetailErrorChecker());
        return client.observeRequestWithRecovery(getOrderDetailRequest);
    }

    @Override
    public Observable getOrderHistoryDetail(String requisitionNumber, String hmac, String erpOrderNumber) {
        GetOrderHistoryDetailRequest request = new GetOrderHistoryDetailRequest();
        // The ERP order number takes precedence. The requisition number and hmac are sent together
        // only when it is null.
        if (erpOrderNumber != null) {
            request.setOrderNumber(erpOrderNumber);
        } else {
            request.setRequisitionNumber(requisitionNumber);
            request.setHmac(hmac);
        }
        Request detailRequest = new Request<>(GetOrderHistoryDetailResponse.class)
                .setUrl("https://{domain}/EXT-REST-API/{company}/getOrderHistoryDetail/{locale}/1.3;sid=")
                .setRequestBody(request)
                .setCacheable(true)
                .setAuthenticationRequired(true)
                .setErrorChecker(new OrderHistoryDetailErrorChecker());
        return client.observeRequestWithRecovery(detailRequest);
    }

    static class OrderHistoryOverviewErrorChecker implements Function {

        @Override
        public GetOrderHistoryOverviewResponse apply(Object response) {
            return checkOrderHistoryOverviewResponse((GetOrderHistoryOverviewResponse) response);
        }

        /**
         * NO_ORDER_HISTORY is treated as success, so a user with no orders gets a normal response
         * rather than an error.
         */
        public GetOrderHistoryOverviewResponse checkOrderHistoryOverviewResponse(GetOrderHistoryOverviewResponse response) {
            String statusCode = response.getStatusCode();
            if ("OK".equals(statusCode) ||
                "NO_ORDER_HISTORY".equals(statusCode)) {
                return response;
            } else {
                throw new NoBranchStockException();
            }
        }
    }

    // Order history detail
    static class OrderHistoryDetailErrorChecker implements Function {

        @Override
        public GetOrderHistoryDetailResponse apply(Object response) {
            return checkOrderHistoryDetailResponse((GetOrderHistoryDetailResponse) response);
        }

        /**
         * Unlike the overview checker, there is no empty-result status here: any code but OK, null
         * included, throws NoBranchStockException.
         */
        public GetOrderHistoryDetailResponse checkOrderHistoryDetailResponse(GetOrderHistoryDetailResponse response) {
            String statusCode = response.getStatusCode();
            if ("OK".equals(statusCode)) {
                return response;
            } else {
                throw new NoBranchStockException();
            }
        }
    }

    static class OrderDetailErrorChecker implements Function {

        @Override
        public GetOrderDetailResponse apply(Object response) {
            return checkOrderDetailResponse((GetOrderDetailResponse) response);
        }

        public GetOrderDetailResponse checkOrderDetailResponse(GetOrderDetailResponse response) {
            String statusCode = response.getStatusCode();
            if ("OK".equals(statusCode)) {
                return response;
            } else {
                throw new NoBranchStockException();
            }
        }
    }
}
