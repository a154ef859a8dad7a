/*
 * Holds typed references to the child views of R.layout.fragment_login, whose root is a
 * ScrollView. The inflate overloads create the tree and give the root to bind. bind resolves
 * eighteen children by id in field order and either builds an instance holding all of them or
 * throws, naming the first absent one. Several fields come in pairs, such as tvCustomerLayout and
 * tvCustomer: a TextInputLayout and an edit text. Both members of each pair are looked up
 * separately, and each must exist on its own.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.welsaza.android.wuerth.common.controls.WuerthButton;
import com.welsaza.android.wuerth.common.controls.WuerthCircularProgressButton;
import com.welsaza.android.wuerth.common.controls.WuerthEditText;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import com.welsaza.android.wuerth.wuerthapp.R;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which narrows the return type to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView companyImage;

  @NonNull
  public final WuerthTextView messageBanner;

  /**
   * Looked up by its own id rather than derived from tvCustomer, so renaming either id in the
   * layout breaks binding on its own.
   */
  @NonNull
  public final TextInputLayout tvCustomerLayout;

  @NonNull
  public final WuerthEditText tvCustomer;

  @NonNull
  public final TextInputLayout tvPartnerLayout;

  @NonNull
  public final WuerthEditText tvPartner;

  /**
   * Typed as a LinearLayout, unlike the TextInputLayout fields, so the layout element with this id
   * must be a LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout tvNumberLayout;

  @NonNull
  public final WuerthTextView tvCountryCallingCode;

  @NonNull
  public final WuerthEditText tvNumber;

  @NonNull
  public final TextInputLayout tvUserNameLayout;

  @NonNull
  public final WuerthEditText tvUserName;

  @NonNull
  public final WuerthEditText tvPassword;

  @NonNull
  public final WuerthCircularProgressButton subscribeButton;

  @NonNull
  public final LinearLayout linesLayout;

  @NonNull
  public final WuerthTextView registerTitle;

  @NonNull
  public final WuerthTextView registerSubtitle;

  @NonNull
  public final WuerthButton registerButton;

  /**
   * Takes the root plus eighteen children in field order, and bind passes them in the same order.
   * Adding a view therefore means updating the field list, this signature, the assignments and the
   * call in bind together.
   */
  private FragmentLoginBinding(@NonNull ScrollView rootView, @NonNull LinearLayout contentLayout,
      @NonNull ImageView companyImage, @NonNull WuerthTextView messageBanner,
      @NonNull TextInputLayout tvCustomerLayout, @NonNull WuerthEditText tvCustomer,
      @NonNull TextInputLayout tvPartnerLayout, @NonNull WuerthEditText tvPartner,
      @NonNull LinearLayout tvNumberLayout, @NonNull WuerthTextView tvCountryCallingCode,
      @NonNull WuerthEditText tvNumber, @NonNull TextInputLayout tvUserNameLayout,
      @NonNull WuerthEditText tvUserName, @NonNull WuerthEditText tvPassword,
      @NonNull WuerthCircularProgressButton subscribeButton, @NonNull LinearLayout linesLayout,
      @NonNull WuerthTextView registerTitle, @NonNull WuerthTextView registerSubtitle,
      @NonNull WuerthButton registerButton) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.companyImage = companyImage;
    this.messageBanner = messageBanner;
    this.tvCustomerLayout = tvCustomerLayout;
    this.tvCustomer = tvCustomer;
    this.tvPartnerLayout = tvPartnerLayout;
    this.tvPartner = tvPartner;
    this.tvNumberLayout = tvNumberLayout;
    this.tvCountryCallingCode = tvCountryCallingCode;
    this.tvNumber = tvNumber;
    this.tvUserNameLayout = tvUserNameLayout;
    this.tvUserName = tvUserName;
    this.tvPassword = tvPassword;
    this.subscribeButton = subscribeButton;
    this.linesLayout = linesLayout;
    this.registerTitle = registerTitle;
    this.registerSubtitle = registerSubtitle;
    this.registerButton = registerButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the ScrollView root is created without layout params from a container and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. The explicit addView below does the attaching, so bind receives
    // the inflated ScrollView rather than the parent the inflater would return if it attached the
    // root itself.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, then breaks out of this block on a null result, which
    // leaves id pointing at the failed view for the message below. The order matters only for
    // reporting. If tvPartner and tvPassword are both absent, the exception names tvPartner,
    // because the seventh lookup stops the search before the thirteenth runs.
    missingId: {
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.companyImage;
      ImageView companyImage = ViewBindings.findChildViewById(rootView, id);
      if (companyImage == null) {
        break missingId;
      }

      id = R.id.messageBanner;
      WuerthTextView messageBanner = ViewBindings.findChildViewById(rootView, id);
      if (messageBanner == null) {
        break missingId;
      }

      id = R.id.tvCustomerLayout;
      // Assigning the result to a TextInputLayout variable casts the found view. An element with
      // this id but of another type therefore fails with a ClassCastException rather than the
      // missing-view exception.
      TextInputLayout tvCustomerLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerLayout == null) {
        break missingId;
      }

      id = R.id.tvCustomer;
      WuerthEditText tvCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tvPartnerLayout;
      TextInputLayout tvPartnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvPartnerLayout == null) {
        break missingId;
      }

      id = R.id.tvPartner;
      WuerthEditText tvPartner = ViewBindings.findChildViewById(rootView, id);
      if (tvPartner == null) {
        break missingId;
      }

      id = R.id.tvNumberLayout;
      LinearLayout tvNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberLayout == null) {
        break missingId;
      }

      id = R.id.tvCountryCallingCode;
      WuerthTextView tvCountryCallingCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCallingCode == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      WuerthEditText tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvUserNameLayout;
      TextInputLayout tvUserNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNameLayout == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      WuerthEditText tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvPassword;
      WuerthEditText tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.subscribeButton;
      WuerthCircularProgressButton subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.linesLayout;
      LinearLayout linesLayout = ViewBindings.findChildViewById(rootView, id);
      if (linesLayout == null) {
        break missingId;
      }

      id = R.id.registerTitle;
      WuerthTextView registerTitle = ViewBindings.findChildViewById(rootView, id);
      if (registerTitle == null) {
        break missingId;
      }

      id = R.id.registerSubtitle;
      WuerthTextView registerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (registerSubtitle == null) {
        break missingId;
      }

      id = R.id.registerButton;
      WuerthButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      // Runs only after all eighteen lookups found a view. The cast also requires the root passed
      // in to be a ScrollView, so binding a tree with a different root type fails here.
      return new FragmentLoginBinding((ScrollView) rootView, contentLayout, companyImage,
          messageBanner, tvCustomerLayout, tvCustomer, tvPartnerLayout, tvPartner, tvNumberLayout,
          tvCountryCallingCode, tvNumber, tvUserNameLayout, tvUserName, tvPassword, subscribeButton,
          linesLayout, registerTitle, registerSubtitle, registerButton);
    }
    // Resolves the failing id to its package:id/entry resource name; for example, an absent
    // registerButton gives a message ending in id/registerButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
