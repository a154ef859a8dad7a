/*
 * Creates OrderHistoryFilterFragment instances that carry an arguments bundle, and later copies
 * the stored filter event from that bundle into the fragment's field. A caller uses
 * withFilterEvent and then build, and the fragment calls bindArguments from setupListeners.
 */
package app.orderhistory;

import android.os.Bundle;

import com.torlera.core.models.presenters.BusEvents;

/**
 * Builder for {@link app.orderhistory.OrderHistoryFilterFragment}.
 */
public final class OrderHistoryFilterFragmentBuilder {
  private final Bundle mArguments;

  public OrderHistoryFilterFragmentBuilder() {
    mArguments = new Bundle();
  }

  /**
   * Inject the supplied arguments into the {@code target} fragment.
   */
  public static final void bindArguments(OrderHistoryFilterFragment target) {
    Bundle args = target.getArguments();
    // A fragment made without build() has no arguments and fails here; a bundle without the key
    // leaves filterEvent as it was.
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("orderHistoryFilterEvent")) {
      return;
    }
    target.filterEvent = (BusEvents.OrderHistoryFilterEvent) args.getSerializable("orderHistoryFilterEvent");
  }

  /**
   * Set the value of the "filterEvent" argument to the supplied value.
   */
  public OrderHistoryFilterFragmentBuilder withFilterEvent(BusEvents.OrderHistoryFilterEvent filterEvent) {
    // A null event is not stored, so bindArguments later finds no key and does not touch the
    // field.
    if (filterEvent != null) {
      mArguments.putSerializable("orderHistoryFilterEvent", filterEvent);
    }
    return this;
  }

  public OrderHistoryFilterFragment build() {
    OrderHistoryFilterFragment fragment = new OrderHistoryFilterFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
