/*
 * Creates filter fragments that carry an optional serialized filter event in their argument
 * bundle, and reads that event back into the fragment. The fragment must get its arguments,
 * through build() or otherwise, before injectArguments runs when the fragment binds its listeners.
 */
package app.quotation;

import android.os.Bundle;

import com.torlera.core.models.presenters.QuotationFilterEvent;

public final class QuotationFilterFragmentBuilder {

  private final Bundle arguments = new Bundle();

  /**
   * Inject the arguments into the target fragment
   */
  public static final void injectArguments(QuotationFilterFragment target) {
    Bundle args = target.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (args.containsKey("filterEvent")) {
      target.filterEvent = (QuotationFilterEvent) args.getSerializable("filterEvent");
    }
  }

  public QuotationFilterFragment build() {
    QuotationFilterFragment fragment = new QuotationFilterFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  public QuotationFilterFragmentBuilder withFilterEvent(QuotationFilterEvent value) {
    // A null value leaves the key out, so injectArguments keeps filterEvent null.
    if (null != value) {
      arguments.putSerializable("filterEvent", value);
    }
    return this;
  }
}
