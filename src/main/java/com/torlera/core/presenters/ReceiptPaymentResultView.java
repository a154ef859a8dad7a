/*
 * Presenter contract of the receipt payment result screen and its button.
 */
package com.torlera.core.presenters;

public interface ReceiptPaymentResultView {

    void showResult(String referralCode, boolean paid);

    void onPrimaryAction();

    void trackScreen();
}
