/*
 * Builds ReceiptPaymentResultFragment instances with the receipt number and success flag in their
 * argument Bundle, and copies them back into the fragment fields during its initialize step.
 */
package receipt.ui;

import android.os.Bundle;

public final class ReceiptPaymentResultFragmentBuilder {
  private final Bundle arguments = new Bundle();

  public ReceiptPaymentResultFragmentBuilder() {
  }

  public ReceiptPaymentResultFragment build() {
    ReceiptPaymentResultFragment fragment = new ReceiptPaymentResultFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  public ReceiptPaymentResultFragmentBuilder setReceiptNo(String receiptNo) {
    // A null number is not stored, leaving the fragment field null after injection.
    if(receiptNo != null) {
      arguments.putString("receiptNo", receiptNo);
    }
    return this;
  }

  public ReceiptPaymentResultFragmentBuilder setSuccess(boolean success) {
    // Always stored, even when false, so once this is called injectArguments finds the key.
    arguments.putBoolean("success", success);
    return this;
  }

  public static final void injectArguments(ReceiptPaymentResultFragment fragment) {
    Bundle args = fragment.getArguments();
    // Throws IllegalStateException for a fragment created without this builder's arguments.
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment " + "with the corresponding FragmentArgs Builder? ");
    }
    if (args.containsKey("success")) {
      fragment.success = args.getBoolean("success");
    }
    if (args.containsKey("receiptNo")) {
      fragment.receiptNo = args.getString("receiptNo");
    }
  }
}
