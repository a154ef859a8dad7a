/*
 * Gives typed access to the card form views of stripe_card_form_view: a multiline card widget, a
 * card view, a country layout, a divider, a label, and a postal code field with its layout.
 * inflate puts the layout into a required parent and binds that parent, so getRoot returns the
 * caller's parent. bind checks seven views in turn. It throws a NullPointerException with the
 * resource name of the first one it cannot find.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.stripe.android.view.CardMultilineWidget;
import com.stripe.android.view.CountryTextInputLayout;
import com.stripe.android.view.PostalCodeEditText;

import res.R;

public final class CardFormViewBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot. It is typed as View, and bind never casts it, so a parent view
   * group of any kind can serve as root.
   */
  private final View rootView;

  public final CardMultilineWidget cardWidget;

  public final MaterialCardView cardView;

  public final CountryTextInputLayout countryLayout;

  public final View divider;

  public final TextView label;

  public final PostalCodeEditText postalCodeInput;

  public final TextInputLayout postalCodeLayout;

  private CardFormViewBinding(View rootView, CardMultilineWidget cardWidget,
      MaterialCardView cardView, CountryTextInputLayout countryLayout, View divider, TextView label,
      PostalCodeEditText postalCodeInput, TextInputLayout postalCodeLayout) {
    this.rootView = rootView;
    this.cardWidget = cardWidget;
    this.cardView = cardView;
    this.countryLayout = countryLayout;
    this.divider = divider;
    this.label = label;
    this.postalCodeInput = postalCodeInput;
    this.postalCodeLayout = postalCodeLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static CardFormViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // parent must be non-null, because the views are added into it rather than returned under a
    // separate root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.stripe_card_form_view, parent);
    return bind(parent);
  }

  public static CardFormViewBinding bind(View rootView) {
    int id;
    // Lookups run in the same order as the fields and stop at the first null. For example, a
    // missing divider ends the search after countryLayout was found, and label is never looked up.
    missingId: {
      id = R.id.card_widget;
      CardMultilineWidget cardWidget = ViewBindings.findChildViewById(rootView, id);
      if (cardWidget == null) {
        break missingId;
      }

      id = R.id.card_form_card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.country_layout;
      CountryTextInputLayout countryLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.postal_code_input;
      PostalCodeEditText postalCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (postalCodeInput == null) {
        break missingId;
      }

      id = R.id.postal_code_layout;
      TextInputLayout postalCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (postalCodeLayout == null) {
        break missingId;
      }

      return new CardFormViewBinding(rootView, cardWidget, cardView, countryLayout, divider, label,
          postalCodeInput, postalCodeLayout);
    }
    // id still holds the failing lookup's id, which getResourceName turns into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
