/*
 * Builds ReceiptPaymentFragment instances carrying the receipt number and year in their argument
 * Bundle, and copies those values back into the fragment fields when the fragment runs its
 * initialize step.
 */
package receipt.ui;

import android.os.Bundle;

public final class ReceiptPaymentFragmentBuilder {
  private final Bundle arguments = new Bundle();

  public ReceiptPaymentFragmentBuilder() {
  }

  public ReceiptPaymentFragment build() {
    ReceiptPaymentFragment fragment = new ReceiptPaymentFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  public ReceiptPaymentFragmentBuilder setReceiptNo(String receiptNo) {
    // A null value is not stored, so the key stays absent and injectArguments leaves the field
    // null.
    if(receiptNo != null) {
      arguments.putString("receiptNo", receiptNo);
    }
    return this;
  }

  public ReceiptPaymentFragmentBuilder setReceiptYear(String receiptYear) {
    if(receiptYear != null) {
      arguments.putString("receiptYear", receiptYear);
    }
    return this;
  }

  public static final void injectArguments(ReceiptPaymentFragment fragment) {
    Bundle args = fragment.getArguments();
    // A fragment created without this builder has no arguments and fails fast with
    // IllegalStateException.
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment " + "with the corresponding FragmentArgs Builder? ");
    }
    // Each key is copied only when present, so an unset value leaves the fragment field unchanged.
    if (args.containsKey("receiptNo")) {
      fragment.receiptNo = args.getString("receiptNo");
    }
    if (args.containsKey("receiptYear")) {
      fragment.receiptYear = args.getString("receiptYear");
    }
  }
}
