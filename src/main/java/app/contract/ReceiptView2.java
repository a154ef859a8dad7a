package app.contract;

import com.torlera.core.presenters.AccessTokenPresenter;

public interface ReceiptView2 {
  void showHeader(String s);
  void showDate(String s);
  void showTotals(String s, String s2, String s3, String s4);
  /**
   * The listener arrives with the line strings; ReceiptActionListener has one onConfirm method, so a
   * lambda fits.
   */
  void showLines(String s, String s2, String s3, String s4, ReceiptActionListener receiptActionListener);
  void showPair(String s, String s2);
  void showTitleAndMessage(String s, String s2);
  void showLoading();
  void hideLoading();
  void showNote(String s);
  void showAction(String s, AccessTokenPresenter.CodeSize codeSize);
  interface ReceiptActionListener {
    void onConfirm();
  }
}
