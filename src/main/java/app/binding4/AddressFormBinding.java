/*
 * Holds typed references to the views of an address form layout: one country input layout, seven
 * text input layouts and seven Stripe edit texts. The static bind looks up each view under a given
 * root and builds the holder, or throws naming the first id it cannot find. inflate first adds the
 * layout's views into a required parent and then binds that parent, so the parent becomes the
 * root. Every field is final and set once in the private constructor.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.stripe.android.view.CountryTextInputLayout;
import com.stripe.android.view.StripeEditText;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class AddressFormBinding implements ViewBinding {
  /**
   * Returned by getRoot; for an object made by inflate this is the parent that was passed in, not
   * a view created from the layout.
   */
  @NonNull
  private final View rootView;

  /**
   * Looked up first in bind, so a layout without it fails before any other view is checked.
   */
  @NonNull
  public final CountryTextInputLayout countryInputLayout;

  @NonNull
  public final TextInputLayout inputLayout1;

  @NonNull
  public final TextInputLayout inputLayout2;

  @NonNull
  public final TextInputLayout inputLayout3;

  @NonNull
  public final TextInputLayout inputLayout4;

  @NonNull
  public final TextInputLayout inputLayout5;

  @NonNull
  public final TextInputLayout inputLayout6;

  @NonNull
  public final TextInputLayout inputLayout7;

  @NonNull
  public final StripeEditText stripeEditText1;

  @NonNull
  public final StripeEditText stripeEditText2;

  @NonNull
  public final StripeEditText stripeEditText3;

  @NonNull
  public final StripeEditText stripeEditText4;

  @NonNull
  public final StripeEditText stripeEditText5;

  @NonNull
  public final StripeEditText stripeEditText6;

  @NonNull
  public final StripeEditText stripeEditText7;

  /**
   * Takes the edit texts before the input layouts, unlike the field order. All seven of each kind
   * share one type, so the compiler cannot catch a swapped argument, and the call in bind must
   * follow this exact list.
   */
  private AddressFormBinding(@NonNull View rootView,
      @NonNull CountryTextInputLayout countryInputLayout, @NonNull StripeEditText stripeEditText1,
      @NonNull StripeEditText stripeEditText2, @NonNull StripeEditText stripeEditText3,
      @NonNull StripeEditText stripeEditText4, @NonNull StripeEditText stripeEditText5,
      @NonNull StripeEditText stripeEditText6, @NonNull StripeEditText stripeEditText7,
      @NonNull TextInputLayout inputLayout1, @NonNull TextInputLayout inputLayout2,
      @NonNull TextInputLayout inputLayout3, @NonNull TextInputLayout inputLayout4,
      @NonNull TextInputLayout inputLayout5, @NonNull TextInputLayout inputLayout6,
      @NonNull TextInputLayout inputLayout7) {
    this.rootView = rootView;
    this.countryInputLayout = countryInputLayout;
    this.inputLayout1 = inputLayout1;
    this.inputLayout2 = inputLayout2;
    this.inputLayout3 = inputLayout3;
    this.inputLayout4 = inputLayout4;
    this.inputLayout5 = inputLayout5;
    this.inputLayout6 = inputLayout6;
    this.inputLayout7 = inputLayout7;
    this.stripeEditText1 = stripeEditText1;
    this.stripeEditText2 = stripeEditText2;
    this.stripeEditText3 = stripeEditText3;
    this.stripeEditText4 = stripeEditText4;
    this.stripeEditText5 = stripeEditText5;
    this.stripeEditText6 = stripeEditText6;
    this.stripeEditText7 = stripeEditText7;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Tries the fifteen ids in a fixed order inside the labeled block. Each null result breaks out
   * with id still holding the id that failed, and success returns from inside the block, so the
   * code after the block runs only on failure.
   */
  @NonNull
  public static AddressFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.countryInputLayout;
      // findChildViewById searches the views below rootView, so an id on the root itself does not
      // satisfy the lookup. A view that has the id but a different class throws ClassCastException
      // at this assignment instead of reporting a missing view.
      CountryTextInputLayout countryInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryInputLayout == null) {
        break missingId;
      }

      id = ViewIds.stripeEditText1;
      StripeEditText stripeEditText1 = ViewBindings.findChildViewById(rootView, id);
      if (stripeEditText1 == null) {
        break missingId;
      }

      id = ViewIds.stripeEditText2;
      StripeEditText stripeEditText2 = ViewBindings.findChildViewById(rootView, id);
      if (stripeEditText2 == null) {
        break missingId;
      }

      id = ViewIds.stripeEditText3;
      StripeEditText stripeEditText3 = ViewBindings.findChildViewById(rootView, id);
      if (stripeEditText3 == null) {
        break missingId;
      }

      id = ViewIds.stripeEditText4;
      StripeEditText stripeEditText4 = ViewBindings.findChildViewById(rootView, id);
      if (stripeEditText4 == null) {
        break missingId;
      }

      id = ViewIds.stripeEditText5;
      StripeEditText stripeEditText5 = ViewBindings.findChildViewById(rootView, id);
      if (stripeEditText5 == null) {
        break missingId;
      }

      id = ViewIds.stripeEditText6;
      StripeEditText stripeEditText6 = ViewBindings.findChildViewById(rootView, id);
      if (stripeEditText6 == null) {
        break missingId;
      }

      id = ViewIds.stripeEditText7;
      StripeEditText stripeEditText7 = ViewBindings.findChildViewById(rootView, id);
      if (stripeEditText7 == null) {
        break missingId;
      }

      id = ViewIds.inputLayout1;
      TextInputLayout inputLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout1 == null) {
        break missingId;
      }

      id = ViewIds.inputLayout2;
      TextInputLayout inputLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout2 == null) {
        break missingId;
      }

      id = ViewIds.inputLayout3;
      TextInputLayout inputLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout3 == null) {
        break missingId;
      }

      id = ViewIds.inputLayout4;
      TextInputLayout inputLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout4 == null) {
        break missingId;
      }

      id = ViewIds.inputLayout5;
      TextInputLayout inputLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout5 == null) {
        break missingId;
      }

      id = ViewIds.inputLayout6;
      TextInputLayout inputLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout6 == null) {
        break missingId;
      }

      id = ViewIds.inputLayout7;
      TextInputLayout inputLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout7 == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, with edit texts before input layouts; the cast
      // to View changes nothing.
      return new AddressFormBinding((View) rootView, countryInputLayout, stripeEditText1,
          stripeEditText2, stripeEditText3, stripeEditText4, stripeEditText5, stripeEditText6,
          stripeEditText7, inputLayout1, inputLayout2, inputLayout3, inputLayout4, inputLayout5,
          inputLayout6, inputLayout7);
    }
    // Reached only after a break. For example, if stripeEditText3 is absent, the lookups stop
    // there, id equals ViewIds.stripeEditText3, and its resource name goes into the message; the
    // eleven later ids are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so a caller handling a missing view must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * A parent is required because the layout's views are attached straight into it and then bound
   * from it; a null parent fails at once with the message parent.
   */
  @NonNull
  public static AddressFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Two-argument inflate with a non-null root attaches the new views to parent, and its return
    // value is not kept, which is why bind searches parent itself.
    inflater.inflate(LayoutIds.addressFormLayout, parent);
    return bind(parent);
  }
}
