/*
 * Builds authenticated remote requests to unlock receipts, fetch a receipt's detail or list a
 * receipt overview, and passes them to the RequestExecutor. Each request carries a nested checker
 * that maps the response status code to the response or a typed exception. The detail and overview
 * requests are marked cacheable, while the unlock request is not. Any status code a checker does
 * not list ends in NoBranchStockException.
 */
package com.torlera.core.services;

import app.exception.AuthenticationException;
import app.exception.CentralBillingException;
import app.exception.ErpException;
import app.exception.ForbiddenException;
import app.exception.NoBranchStockException;
import app.exception.NoResultsException;
import app.exception.NotFoundException;
import app.exception.NotOkException;
import app.exception.NotSupportedException;
import app.exception.SelfBillingProcessException;
import app.exception.TooManyMistrialsException;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import com.torlera.core.models.presenters.ReceiptType;
import com.torlera.core.models.services.GetReceiptDetailRequest;
import com.torlera.core.models.services.GetReceiptDetailResponse;
import com.torlera.core.models.services.GetReceiptOverviewRequest;
import com.torlera.core.models.services.GetReceiptOverviewResponse;
import com.torlera.core.models.services.UnlockReceiptsRequest;
import com.torlera.core.models.services.UnlockReceiptsResponse;
import com.torlera.core.models.services.helpers.Request;

public class ReceiptServiceImpl implements ReceiptService {

    private final RequestExecutor client;

    public ReceiptServiceImpl(RequestExecutor client) {
        this.client = client;
    }

    @Override
    public Observable<UnlockReceiptsResponse> unlockReceipts(String invoiceNumber) {
        UnlockReceiptsRequest request = new UnlockReceiptsRequest();
        request.setInvoiceNo(invoiceNumber);

        // Left without the cacheable flag, unlike the two read calls below.
        Request<UnlockReceiptsResponse> remoteRequest = new Request<>(UnlockReceiptsResponse.class)
                .setUrl("https://{domain}/EXT-REST-API/{company}/unlockInvoices/{locale}/1.0;sid=")
                .setRequestBody(request)
                .setAuthenticationRequired(true)
                .setErrorChecker(new UnlockReceiptsErrorChecker());

        return client.observeRequestWithRecovery(remoteRequest);
    }

    @Override
    public Observable<GetReceiptDetailResponse> getReceiptDetail(String receiptNumber, String receiptDate) {
        GetReceiptDetailRequest request = new GetReceiptDetailRequest();
        request.setReceiptNo(receiptNumber);
        request.setReceiptDate(receiptDate);

        Request<GetReceiptDetailResponse> remoteRequest = new Request<>(GetReceiptDetailResponse.class)
                .setUrl("https://{domain}/EXT-REST-API/{company}/getReceiptDetail/{locale}/1.0;sid=")
                .setRequestBody(request)
                .setAuthenticationRequired(true)
                .setCacheable(true)
                .setErrorChecker(new ReceiptDetailErrorChecker());

        return client.observeRequestWithRecovery(remoteRequest);
    }

    @Override
    public Observable<GetReceiptOverviewResponse> getReceiptOverview(ReceiptType receiptType) {
        GetReceiptOverviewRequest request = new GetReceiptOverviewRequest();
        // The overview request carries only the type string from toReceiptTypeParam.
        request.setType(toReceiptTypeParam(receiptType));

        Request<GetReceiptOverviewResponse> remoteRequest = new Request<>(GetReceiptOverviewResponse.class)
                .setUrl("https://{domain}/EXT-REST-API/{company}/getReceiptOverview/{locale}/1.0;sid=")
                .setRequestBody(request)
                .setAuthenticationRequired(true)
                .setCacheable(true)
                .setErrorChecker(new ReceiptOverviewErrorChecker());

        return client.observeRequestWithRecovery(remoteRequest);
    }

    /**
     * Package-private mapping: OPEN gives "OPEN", and every other value, including null, gives
     * "ALL".
     */
    String toReceiptTypeParam(ReceiptType receiptType) {
        if (receiptType == ReceiptType.OPEN) {
            return "OPEN";
        } else {
            return "ALL";
        }
    }

    static class UnlockReceiptsErrorChecker implements Function {
        public UnlockReceiptsResponse checkStatus(UnlockReceiptsResponse response) {
            // Five non-OK codes map to distinct exceptions, so callers can tell the cases apart by
            // exception type.
            switch (response.getStatusCode()) {
                case "OK":
                    return response;
                case "NOT_OK":
                    throw new NotOkException();
                case "TOO_MANY_MISTRIALS":
                    throw new TooManyMistrialsException();
                case "NOT_OK_SELF_BILLING_PROCESS":
                    throw new SelfBillingProcessException();
                case "ERROR_NOT_SUPPORTED":
                    throw new NotSupportedException();
                case "NOT_OK_CENTRAL_BILLING":
                    throw new CentralBillingException();
                default:
                    throw new NoBranchStockException();
            }
        }

        @Override
        public Object apply(Object o) {
            // Raw Function bridge; the cast fails with ClassCastException for any other type.
            return checkStatus((UnlockReceiptsResponse) o);
        }
    }

    static class ReceiptOverviewErrorChecker implements Function {

        public GetReceiptOverviewResponse checkStatus(GetReceiptOverviewResponse response) {
            switch (response.getStatusCode()) {
                case "OK":
                    // An "OK" overview with no receipts becomes NoResultsException, so a
                    // successful emission always has at least one receipt.
                    if (response.getReceipts().size() <= 0) {
                        throw new NoResultsException();
                    }
                    return response;
                case "ERROR_AUTHENTICATION":
                    throw new AuthenticationException();
                case "ERROR_ERP_CONNECTION":
                    throw new ErpException();
                case "ERROR_MISSING_RIGHT_VIEW_INVOICE":
                    throw new ForbiddenException();
                default:
                    throw new NoBranchStockException();
            }
        }

        @Override
        public Object apply(Object o) {
            // Raw Function bridge, casting to the overview response type.
            return checkStatus((GetReceiptOverviewResponse) o);
        }
    }

    static class ReceiptDetailErrorChecker implements Function {

        public GetReceiptDetailResponse checkStatus(GetReceiptDetailResponse response) {
            // "ERROR_MISSING_RIGHT_VIEW_INVOICE" maps to ForbiddenException here as in the
            // overview checker, so both read calls report a missing right the same way.
            switch (response.getStatusCode()) {
                case "OK":
                    return response;
                case "ERROR_AUTHENTICATION":
                    throw new AuthenticationException();
                case "ERROR_MISSING_RIGHT_VIEW_INVOICE":
                    throw new ForbiddenException();
                case "ERROR_NO_RECEIPT_FOUND":
                    throw new NotFoundException();
                default:
                    throw new NoBranchStockException();
            }
        }

        @Override
        public Object apply(Object o) {
            // Raw Function bridge, casting to the detail response type.
            return checkStatus((GetReceiptDetailResponse) o);
        }
    }
}
