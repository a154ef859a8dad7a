/*
 * Creates DalteRioDetailFragment instances with an arguments Bundle and reads those arguments back
 * into the fragment. build always attaches a Bundle, so checkArguments passes even when no items
 * were given.
 */
package app.dalterio;

import android.os.Bundle;

import com.torlera.core.models.services.GetDalteRioResponse;

import java.util.ArrayList;

public final class DalteRioDetailFragmentBuilder {
  private final Bundle arguments = new Bundle();

  public static final void checkArguments(final DalteRioDetailFragment fragment) {
    final Bundle args = fragment.getArguments();
    // Throws when no Bundle is attached. When the items key is absent, argItems is left as it is.
    if (args == null) {
      throw new IllegalStateException(
          "No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (args.containsKey("items")) {
      fragment.argItems = (ArrayList<GetDalteRioResponse.OrderTemplateItem>) args.getSerializable(
          "items");
    }
  }

  public DalteRioDetailFragment build() {
    DalteRioDetailFragment fragment = new DalteRioDetailFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  public DalteRioDetailFragmentBuilder items(
      final ArrayList<GetDalteRioResponse.OrderTemplateItem> arg) {
    // A null list is not stored, so the key stays absent and the fragment's argItems stays null.
    if (arg != null) {
      arguments.putSerializable("items", arg);
    }
    return this;
  }
}
