/*
 * Gives typed access to the child views of the contract layout. Both inflate overloads build the
 * tree from R.layout.contract and pass its root to bind, which looks up eight children by id and
 * throws if any is absent. bind can also be called on a tree that was inflated elsewhere. Once an
 * instance exists, every field is final and non-null, and getRoot returns the LinearLayout that
 * holds them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthButton;
import com.welsaza.android.wuerth.common.controls.WuerthCheckbox;
import com.welsaza.android.wuerth.common.controls.WuerthProgressView;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import com.welsaza.android.wuerth.wuerthapp.R;

public final class ContractBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WuerthProgressView warningBanner;

  @NonNull
  public final LinearLayout alertContainer;

  @NonNull
  public final WuerthTextView alertTitle;

  @NonNull
  public final WuerthTextView alertMessage;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final WuerthCheckbox consentCheckBox;

  @NonNull
  public final WuerthButton continueButton;

  /**
   * Private, so an instance can only come from bind, after every lookup has succeeded.
   */
  private ContractBinding(@NonNull LinearLayout rootView, @NonNull WuerthProgressView warningBanner,
      @NonNull LinearLayout alertContainer, @NonNull WuerthTextView alertTitle,
      @NonNull WuerthTextView alertMessage, @NonNull LinearLayout contentContainer,
      @NonNull RecyclerView recyclerView, @NonNull WuerthCheckbox consentCheckBox,
      @NonNull WuerthButton continueButton) {
    this.rootView = rootView;
    this.warningBanner = warningBanner;
    this.alertContainer = alertContainer;
    this.alertTitle = alertTitle;
    this.alertMessage = alertMessage;
    this.contentContainer = contentContainer;
    this.recyclerView = recyclerView;
    this.consentCheckBox = consentCheckBox;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The parent only supplies layout params for the root, and
    // the explicit addView below keeps the new root, not the parent, as the view bind receives.
    View root = inflater.inflate(R.layout.contract, parent, false);
    // A true attachToParent needs a non-null parent, because parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContractBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so a null result can break out of this block with
    // id naming the first absent view. If alertContainer and alertTitle are both missing, only
    // alertContainer is reported.
    missingId: {
      id = R.id.warningBanner;
      WuerthProgressView warningBanner = ViewBindings.findChildViewById(rootView, id);
      if (warningBanner == null) {
        break missingId;
      }

      id = R.id.alertContainer;
      LinearLayout alertContainer = ViewBindings.findChildViewById(rootView, id);
      if (alertContainer == null) {
        break missingId;
      }

      id = R.id.alertTitle;
      WuerthTextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.alertMessage;
      WuerthTextView alertMessage = ViewBindings.findChildViewById(rootView, id);
      if (alertMessage == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.consentCheckBox;
      WuerthCheckbox consentCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (consentCheckBox == null) {
        break missingId;
      }

      id = R.id.continueButton;
      WuerthButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; the cast then requires the layout's
      // root element to be a LinearLayout.
      return new ContractBinding((LinearLayout) rootView, warningBanner, alertContainer, alertTitle,
          alertMessage, contentContainer, recyclerView, consentCheckBox, continueButton);
    }
    // getResourceName gives the package:id/entry form, so an absent continueButton yields a
    // message ending in id/continueButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
