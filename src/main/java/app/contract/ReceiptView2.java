/*
 * View contract for a receipt screen. The presenter pushes the header, date, totals and notes,
 * switches loading on and off, and shows a code action sized by AccessTokenPresenter.CodeSize.
 */
package app.contract;

import com.torlera.core.presenters.AccessTokenPresenter;

public interface ReceiptView2 {
  void showHeader(String s);
  void showDate(String s);
  /**
   * Takes the same four strings as showLines but no listener, so this call gets nothing back.
   */
  void showTotals(String title, String message, String positiveText, String negativeText);
  /**
   * The listener arrives with the line strings; ReceiptActionListener has one onConfirm method, so a
   * lambda fits.
   */
  void showLines(String title, String message, String positiveText, String negativeText, ReceiptActionListener receiptActionListener);
  void showPair(String icon, String title);
  void showTitleAndMessage(String title, String message);
  void showLoading();
  void hideLoading();
  void showNote(String s);
  void showAction(String s, AccessTokenPresenter.CodeSize codeSize);
  interface ReceiptActionListener {
    void onConfirm();
  }
}
