/*
 * Binds the views of stripe_card_number_view, pairing each card entry field (number, expiry, CVC,
 * postal code) with its TextInputLayout, plus a brand view and a frame. inflate attaches the
 * layout to a required parent and binds that parent, so the binding's root is the caller's view
 * group. bind resolves ten views one by one and returns a binding only if all are present.
 * Otherwise it throws a NullPointerException that names the first absent id.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.stripe.android.view.CardBrandView;
import com.stripe.android.view.CardNumberEditText;
import com.stripe.android.view.CvcEditText;
import com.stripe.android.view.ExpiryDateEditText;
import com.stripe.android.view.PostalCodeEditText;

import res.R;

public final class CardNumberViewBinding implements ViewBinding {
  /**
   * The parent given to inflate, or the view passed to bind. It is never cast, so any view group
   * containing the ten ids will do.
   */
  private final View rootView;

  public final CardBrandView brandView;

  public final CardNumberEditText numberInput;

  /**
   * A plain TextInputLayout here, whereas CardDetailsBinding types its number layout as
   * CardNumberTextInputLayout.
   */
  public final TextInputLayout numberLayout;

  public final FrameLayout frame;

  public final CvcEditText cvcInput;

  public final TextInputLayout cvcLayout;

  public final ExpiryDateEditText expiryInput;

  public final TextInputLayout expiryLayout;

  public final PostalCodeEditText postalCodeInput;

  public final TextInputLayout postalCodeLayout;

  private CardNumberViewBinding(View rootView, CardBrandView brandView,
      CardNumberEditText numberInput, TextInputLayout numberLayout, FrameLayout frame,
      CvcEditText cvcInput, TextInputLayout cvcLayout, ExpiryDateEditText expiryInput,
      TextInputLayout expiryLayout, PostalCodeEditText postalCodeInput,
      TextInputLayout postalCodeLayout) {
    this.rootView = rootView;
    this.brandView = brandView;
    this.numberInput = numberInput;
    this.numberLayout = numberLayout;
    this.frame = frame;
    this.cvcInput = cvcInput;
    this.cvcLayout = cvcLayout;
    this.expiryInput = expiryInput;
    this.expiryLayout = expiryLayout;
    this.postalCodeInput = postalCodeInput;
    this.postalCodeLayout = postalCodeLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static CardNumberViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A null parent is rejected, since the views are attached into it and then it is bound as the
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Only the side effect of attaching matters; bind starts from parent, not from the returned
    // view.
    inflater.inflate(R.layout.stripe_card_number_view, parent);
    return bind(parent);
  }

  public static CardNumberViewBinding bind(View rootView) {
    // Tracks the id being looked up, so the error path can report exactly which view was absent.
    int id;
    missingId: {
      id = R.id.brand_view;
      CardBrandView brandView = ViewBindings.findChildViewById(rootView, id);
      if (brandView == null) {
        break missingId;
      }

      id = R.id.number_input;
      CardNumberEditText numberInput = ViewBindings.findChildViewById(rootView, id);
      if (numberInput == null) {
        break missingId;
      }

      id = R.id.number_layout;
      TextInputLayout numberLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberLayout == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.cvc_input;
      CvcEditText cvcInput = ViewBindings.findChildViewById(rootView, id);
      if (cvcInput == null) {
        break missingId;
      }

      id = R.id.cvc_layout;
      TextInputLayout cvcLayout = ViewBindings.findChildViewById(rootView, id);
      if (cvcLayout == null) {
        break missingId;
      }

      id = R.id.expiry_date_input;
      ExpiryDateEditText expiryInput = ViewBindings.findChildViewById(rootView, id);
      if (expiryInput == null) {
        break missingId;
      }

      id = R.id.expiry_date_layout;
      TextInputLayout expiryLayout = ViewBindings.findChildViewById(rootView, id);
      if (expiryLayout == null) {
        break missingId;
      }

      // These postal code ids differ from the ones in CardDetailsBinding, so binding this class
      // against that layout fails at the first id it lacks.
      id = R.id.postal_code_edit_text;
      PostalCodeEditText postalCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (postalCodeInput == null) {
        break missingId;
      }

      id = R.id.postal_code_text_input_layout;
      TextInputLayout postalCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (postalCodeLayout == null) {
        break missingId;
      }

      return new CardNumberViewBinding(rootView, brandView, numberInput, numberLayout, frame,
          cvcInput, cvcLayout, expiryInput, expiryLayout, postalCodeInput, postalCodeLayout);
    }
    // Example: with brand_view and number_input present but number_layout absent, id equals
    // R.id.number_layout here and the remaining seven lookups were skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
