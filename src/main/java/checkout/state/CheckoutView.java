/*
 * A checkout view that switches among three states and reports a Time for each state.
 */
package checkout.state;

import model.Time;

public interface CheckoutView {

    public static enum CheckoutState {
        Loading,
        Checkout,
        LinkSignup
    }

    Time getStateInfo(CheckoutState checkoutState);

    void setState(CheckoutState checkoutState);
}
