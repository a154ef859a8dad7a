/*
 * Inflates stripe_masked_card_layout with a FrameLayout root and binds its single MaskedCardView.
 * With only one required view, bind needs no labeled block. It checks that view directly and
 * throws a NullPointerException naming masked_card when it is absent.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.android.view.MaskedCardView;

import res.R;

public final class MaskedCardBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final MaskedCardView maskedCard;

  private MaskedCardBinding(FrameLayout rootView, MaskedCardView maskedCard) {
    this.rootView = rootView;
    this.maskedCard = maskedCard;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static MaskedCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the FrameLayout root comes back. It is added to parent only on
    // request, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.stripe_masked_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MaskedCardBinding bind(View rootView) {
    int id = R.id.masked_card;
    MaskedCardView maskedCard = ViewBindings.findChildViewById(rootView, id);
    if (maskedCard == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast assumes a FrameLayout root; another root type throws ClassCastException.
    return new MaskedCardBinding((FrameLayout) rootView, maskedCard);
  }
}
