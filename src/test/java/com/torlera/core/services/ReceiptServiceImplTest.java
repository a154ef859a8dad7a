/*
 * Calls ReceiptServiceImpl's nested checkers directly on responses that carry only a status, and
 * for the overview also a receipt list. Each test pins which exception a status produces, and "OK"
 * results pass through as the same instance.
 */
package com.torlera.core.services;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import app.exception.CentralBillingException;
import app.exception.ForbiddenException;
import app.exception.NoBranchStockException;
import app.exception.NoResultsException;
import app.exception.NotFoundException;
import app.exception.NotOkException;
import app.exception.SelfBillingProcessException;
import app.exception.TooManyMistrialsException;

import com.torlera.core.models.services.GetReceiptDetailResponse;
import com.torlera.core.models.services.GetReceiptOverviewResponse;
import com.torlera.core.models.services.UnlockReceiptsResponse;

import java.util.ArrayList;

import org.junit.Test;

/** The receipt answers the app tells apart: unlock refusals, a locked invoice, an empty overview. */
public class ReceiptServiceImplTest {
    /**
     * Builds an unlock response that carries only the given status.
     */
    private static UnlockReceiptsResponse unlock(String status) {
        UnlockReceiptsResponse response = new UnlockReceiptsResponse();
        response.setStatusCode(status);
        return response;
    }

    @Test
    public void eachUnlockRefusalHasItsOwnError() {
        // Each unlock refusal status maps to its own exception. An unlisted status such as "ERROR"
        // falls to NoBranchStockException.
        ReceiptServiceImpl.UnlockReceiptsErrorChecker checker = new ReceiptServiceImpl.UnlockReceiptsErrorChecker();
        UnlockReceiptsResponse ok = unlock("OK");
        assertSame(ok, checker.checkStatus(ok));
        assertThrows(NotOkException.class, () -> checker.checkStatus(unlock("NOT_OK")));
        assertThrows(TooManyMistrialsException.class, () -> checker.checkStatus(unlock("TOO_MANY_MISTRIALS")));
        assertThrows(SelfBillingProcessException.class, () -> checker.checkStatus(unlock("NOT_OK_SELF_BILLING_PROCESS")));
        assertThrows(CentralBillingException.class, () -> checker.checkStatus(unlock("NOT_OK_CENTRAL_BILLING")));
        assertThrows(NoBranchStockException.class, () -> checker.checkStatus(unlock("ERROR")));
    }

    @Test
    public void aLockedInvoiceAndAnEmptyOverviewAreErrors() {
        // One detail response is reused. A missing right to view the invoice gives
        // ForbiddenException, and a receipt that is not found gives NotFoundException.
        GetReceiptDetailResponse locked = new GetReceiptDetailResponse();
        locked.setStatusCode("ERROR_MISSING_RIGHT_VIEW_INVOICE");
        assertThrows(ForbiddenException.class, () -> new ReceiptServiceImpl.ReceiptDetailErrorChecker().checkStatus(locked));
        locked.setStatusCode("ERROR_NO_RECEIPT_FOUND");
        assertThrows(NotFoundException.class, () -> new ReceiptServiceImpl.ReceiptDetailErrorChecker().checkStatus(locked));

        // A status of "OK" is not enough here: an empty receipt list still fails with
        // NoResultsException.
        GetReceiptOverviewResponse empty = new GetReceiptOverviewResponse();
        empty.setStatusCode("OK");
        empty.setReceipts(new ArrayList<>());
        assertThrows(NoResultsException.class, () -> new ReceiptServiceImpl.ReceiptOverviewErrorChecker().checkStatus(empty));
    }
}
