/*
 * Builds an OrderDocumentFragment with erpOrderNo and orderUuid in its arguments Bundle;
 * injectArguments copies whichever keys are present back into the fragment's fields during setup.
 */
package app.orderhistory;

import android.os.Bundle;

public final class OrderDocumentFragmentBuilder {
    private final Bundle args = new Bundle();

    public OrderDocumentFragmentBuilder erpOrderNo(String value) {
        // A null value leaves the key out, so injectArguments skips it and the field stays null.
        // For example, erpOrderNo("A1") with orderUuid(null) gives a Bundle holding only
        // erpOrderNo.
        if (value != null) {
            this.args.putString("erpOrderNo", value);
        }
        return this;
    }

    public OrderDocumentFragmentBuilder orderUuid(String value) {
        if (value != null) {
            this.args.putString("orderUuid", value);
        }
        return this;
    }

    public OrderDocumentFragment build() {
        OrderDocumentFragment fragment = new OrderDocumentFragment();
        fragment.setArguments(this.args);
        return fragment;
    }

    public static final void injectArguments(OrderDocumentFragment fragment) {
        Bundle args = fragment.getArguments();
        if (args == null) {
            throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
        }
        if (args.containsKey("erpOrderNo")) {
            fragment.erpOrderNo = args.getString("erpOrderNo");
        }
        if (args.containsKey("orderUuid")) {
            fragment.orderUuid = args.getString("orderUuid");
        }
    }
}
