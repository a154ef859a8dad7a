/*
 * Holds typed references to the views of a BECS debit form: account number, BSB and email edit
 * texts, each with a text input layout, a mandate acceptance text view, and one more Stripe edit
 * text with its layout. bind finds all nine views under a root or throws naming the first id it
 * cannot find. inflate attaches the layout into a required parent and binds that parent as the
 * root.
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
import com.stripe.android.view.BecsDebitAccountNumberEditText;
import com.stripe.android.view.BecsDebitBsbEditText;
import com.stripe.android.view.BecsDebitMandateAcceptanceTextView;
import com.stripe.android.view.EmailEditText;
import com.stripe.android.view.StripeEditText;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class BecsDebitFormBinding implements ViewBinding {
  /**
   * getRoot returns this view; when the object is built through inflate, it is the caller's
   * parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BecsDebitAccountNumberEditText accountNumberEditText;

  @NonNull
  public final TextInputLayout accountNumberLayout;

  @NonNull
  public final BecsDebitBsbEditText bsbEditText;

  @NonNull
  public final TextInputLayout bsbLayout;

  @NonNull
  public final EmailEditText emailEditText;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final BecsDebitMandateAcceptanceTextView mandateTextView;

  @NonNull
  public final StripeEditText stripeEditText;

  @NonNull
  public final TextInputLayout stripeInputLayout;

  /**
   * Each edit text is paired with its layout in the same order as the fields, and bind passes its
   * arguments in this order.
   */
  private BecsDebitFormBinding(@NonNull View rootView,
      @NonNull BecsDebitAccountNumberEditText accountNumberEditText,
      @NonNull TextInputLayout accountNumberLayout, @NonNull BecsDebitBsbEditText bsbEditText,
      @NonNull TextInputLayout bsbLayout, @NonNull EmailEditText emailEditText,
      @NonNull TextInputLayout emailLayout,
      @NonNull BecsDebitMandateAcceptanceTextView mandateTextView,
      @NonNull StripeEditText stripeEditText, @NonNull TextInputLayout stripeInputLayout) {
    this.rootView = rootView;
    this.accountNumberEditText = accountNumberEditText;
    this.accountNumberLayout = accountNumberLayout;
    this.bsbEditText = bsbEditText;
    this.bsbLayout = bsbLayout;
    this.emailEditText = emailEditText;
    this.emailLayout = emailLayout;
    this.mandateTextView = mandateTextView;
    this.stripeEditText = stripeEditText;
    this.stripeInputLayout = stripeInputLayout;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up the nine ids in a fixed order and stops at the first null. The labeled break skips
   * the return, so the exception below runs only on failure.
   */
  @NonNull
  public static BecsDebitFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.accountNumberEditText;
      // Resolves views below rootView only, not the root itself. The generic return type takes its
      // class from the variable, so a view with this id but another class throws
      // ClassCastException here rather than a missing-view error.
      BecsDebitAccountNumberEditText accountNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberEditText == null) {
        break missingId;
      }

      id = ViewIds.accountNumberLayout;
      TextInputLayout accountNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberLayout == null) {
        break missingId;
      }

      id = ViewIds.bsbEditText;
      BecsDebitBsbEditText bsbEditText = ViewBindings.findChildViewById(rootView, id);
      if (bsbEditText == null) {
        break missingId;
      }

      id = ViewIds.bsbLayout;
      TextInputLayout bsbLayout = ViewBindings.findChildViewById(rootView, id);
      if (bsbLayout == null) {
        break missingId;
      }

      id = ViewIds.emailEditText;
      EmailEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = ViewIds.emailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = ViewIds.mandateTextView;
      BecsDebitMandateAcceptanceTextView mandateTextView = ViewBindings.findChildViewById(rootView, id);
      if (mandateTextView == null) {
        break missingId;
      }

      id = ViewIds.stripeEditText;
      StripeEditText stripeEditText = ViewBindings.findChildViewById(rootView, id);
      if (stripeEditText == null) {
        break missingId;
      }

      id = ViewIds.stripeInputLayout;
      TextInputLayout stripeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (stripeInputLayout == null) {
        break missingId;
      }

      return new BecsDebitFormBinding((View) rootView, accountNumberEditText, accountNumberLayout,
          bsbEditText, bsbLayout, emailEditText, emailLayout, mandateTextView, stripeEditText,
          stripeInputLayout);
    }
    // id still holds the failed lookup. For example, a layout without the email layout reports the
    // resource name of ViewIds.emailLayout, and the mandate view and later ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BecsDebitFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Null is rejected before inflating because the views are merged into parent and parent is
    // what gets bound.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the views are attached to it and the returned view is discarded.
    inflater.inflate(LayoutIds.becsDebitFormLayout, parent);
    return bind(parent);
  }
}
