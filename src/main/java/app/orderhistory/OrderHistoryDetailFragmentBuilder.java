/*
 * Builds an OrderHistoryDetailFragment whose arguments hold requisitionNumber, orderNumber and
 * hmac; injectArguments copies whichever keys are present back into the fragment's fields.
 */
package app.orderhistory;

import android.os.Bundle;

public final class OrderHistoryDetailFragmentBuilder {
    private final Bundle args = new Bundle();

    public OrderHistoryDetailFragmentBuilder requisitionNumber(String value) {
        // A null value is not stored, so the key is absent and injectArguments leaves the field
        // null.
        if (value != null) {
            this.args.putString("requisitionNumber", value);
        }
        return this;
    }

    public OrderHistoryDetailFragmentBuilder orderNumber(String value) {
        if (value != null) {
            this.args.putString("orderNumber", value);
        }
        return this;
    }

    public OrderHistoryDetailFragmentBuilder hmac(String value) {
        if (value != null) {
            this.args.putString("hmac", value);
        }
        return this;
    }

    public OrderHistoryDetailFragment build() {
        OrderHistoryDetailFragment fragment = new OrderHistoryDetailFragment();
        fragment.setArguments(this.args);
        return fragment;
    }

    public static final void injectArguments(OrderHistoryDetailFragment fragment) {
        Bundle args = fragment.getArguments();
        // build() always sets a Bundle, even an empty one, so this fires only when the arguments
        // were never set. An empty Bundle passes the check and leaves all three fields null.
        if (args == null) {
            throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
        }
        if (args.containsKey("requisitionNumber")) {
            fragment.requisitionNumber = args.getString("requisitionNumber");
        }
        if (args.containsKey("orderNumber")) {
            fragment.orderNumber = args.getString("orderNumber");
        }
        if (args.containsKey("hmac")) {
            fragment.hmac = args.getString("hmac");
        }
    }
}
