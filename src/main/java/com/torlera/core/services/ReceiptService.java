/*
 * Declares receipt operations: unlocking by invoice number, fetching one receipt's detail by
 * number and date, and listing an overview filtered by receipt type. Each returns an Observable of
 * its typed response.
 */
package com.torlera.core.services;

import io.reactivex.Observable;

import com.torlera.core.models.presenters.ReceiptType;
import com.torlera.core.models.services.GetReceiptDetailResponse;
import com.torlera.core.models.services.GetReceiptOverviewResponse;
import com.torlera.core.models.services.UnlockReceiptsResponse;

public interface ReceiptService {

    Observable<UnlockReceiptsResponse> unlockReceipts(String invoiceNumber);

    Observable<GetReceiptDetailResponse> getReceiptDetail(String receiptNumber, String receiptDate);

    Observable<GetReceiptOverviewResponse> getReceiptOverview(ReceiptType receiptType);
}
