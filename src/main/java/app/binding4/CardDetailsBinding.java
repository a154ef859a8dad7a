/*
 * Binds the card entry views of the stripe_card_details_view layout to typed fields, so callers
 * reach them without their own lookups. inflate adds the layout's views straight into a required
 * parent and then hands that parent to bind, so the parent becomes the binding root. bind looks up
 * nine views in a fixed order and builds the binding only when every one is found. The first
 * missing one ends the search with a NullPointerException naming that id.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.stripe.android.view.CardNumberEditText;
import com.stripe.android.view.CardNumberTextInputLayout;
import com.stripe.android.view.CvcEditText;
import com.stripe.android.view.ExpiryDateEditText;
import com.stripe.android.view.PostalCodeEditText;

import res.R;

public final class CardDetailsBinding implements ViewBinding {
  /**
   * The root the views were found under. For bindings made by inflate this is the parent passed
   * in, not a view of the layout.
   */
  private final View rootView;

  public final CardNumberEditText numberInput;

  public final CvcEditText cvcInput;

  public final ExpiryDateEditText expiryInput;

  public final PostalCodeEditText postalCodeInput;

  public final LinearLayout row;

  public final CardNumberTextInputLayout numberLayout;

  public final TextInputLayout cvcLayout;

  public final TextInputLayout expiryLayout;

  public final TextInputLayout postalCodeLayout;

  private CardDetailsBinding(View rootView, CardNumberEditText numberInput, CvcEditText cvcInput,
      ExpiryDateEditText expiryInput, PostalCodeEditText postalCodeInput, LinearLayout row,
      CardNumberTextInputLayout numberLayout, TextInputLayout cvcLayout,
      TextInputLayout expiryLayout, TextInputLayout postalCodeLayout) {
    this.rootView = rootView;
    this.numberInput = numberInput;
    this.cvcInput = cvcInput;
    this.expiryInput = expiryInput;
    this.postalCodeInput = postalCodeInput;
    this.row = row;
    this.numberLayout = numberLayout;
    this.cvcLayout = cvcLayout;
    this.expiryLayout = expiryLayout;
    this.postalCodeLayout = postalCodeLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static CardDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A null parent is refused up front because the layout is attached into it and the parent
    // itself is what gets bound.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. Its return value is not
    // needed, since bind works from parent.
    inflater.inflate(R.layout.stripe_card_details_view, parent);
    return bind(parent);
  }

  public static CardDetailsBinding bind(View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Each break leaves this block for the error path below; reaching the return means all nine
    // views exist.
    missingId: {
      id = R.id.card_number_edittext;
      CardNumberEditText numberInput = ViewBindings.findChildViewById(rootView, id);
      if (numberInput == null) {
        break missingId;
      }

      id = R.id.cvc_edittext;
      CvcEditText cvcInput = ViewBindings.findChildViewById(rootView, id);
      if (cvcInput == null) {
        break missingId;
      }

      id = R.id.expiry_date_edittext;
      ExpiryDateEditText expiryInput = ViewBindings.findChildViewById(rootView, id);
      if (expiryInput == null) {
        break missingId;
      }

      id = R.id.postal_code_edittext;
      PostalCodeEditText postalCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (postalCodeInput == null) {
        break missingId;
      }

      id = R.id.row;
      LinearLayout row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      id = R.id.textinputlayout_card_number;
      CardNumberTextInputLayout numberLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberLayout == null) {
        break missingId;
      }

      id = R.id.textinputlayout_cvc;
      TextInputLayout cvcLayout = ViewBindings.findChildViewById(rootView, id);
      if (cvcLayout == null) {
        break missingId;
      }

      id = R.id.textinputlayout_expiry_date;
      TextInputLayout expiryLayout = ViewBindings.findChildViewById(rootView, id);
      if (expiryLayout == null) {
        break missingId;
      }

      id = R.id.textinputlayout_postal_code;
      TextInputLayout postalCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (postalCodeLayout == null) {
        break missingId;
      }

      return new CardDetailsBinding(rootView, numberInput, cvcInput, expiryInput, postalCodeInput,
          row, numberLayout, cvcLayout, expiryLayout, postalCodeLayout);
    }
    // Example: if card_number_edittext is found but cvc_edittext is not, id still equals
    // R.id.cvc_edittext here, so the message reports that entry name and the later seven lookups
    // never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
