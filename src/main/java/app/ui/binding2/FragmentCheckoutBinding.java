/*
 * Gives typed access to the views of the fragment_checkout layout under a LinearLayout root: a
 * message text, a RecyclerView, a back button and a save button. Every creation path ends in bind.
 * bind requires all four children and reports the first one missing, so code using a returned
 * binding can dereference every field without null checks.
 */
package app.ui.binding2;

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
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import com.welsaza.android.wuerth.wuerthapp.R;

public final class FragmentCheckoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WuerthTextView messageText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final WuerthButton backButton;

  @NonNull
  public final WuerthButton saveButton;

  private FragmentCheckoutBinding(@NonNull LinearLayout rootView,
      @NonNull WuerthTextView messageText, @NonNull RecyclerView recyclerView,
      @NonNull WuerthButton backButton, @NonNull WuerthButton saveButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.recyclerView = recyclerView;
    this.backButton = backButton;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). The root gets no layout parameters from XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout parameters here. Attaching happens below, so the inflater's
    // return value stays the layout root.
    View root = inflater.inflate(R.layout.fragment_checkout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutBinding bind(@NonNull View rootView) {
    int id;
    // Checks run top to bottom. A layout lacking both recyclerView and saveButton reports only
    // recyclerView, because the block is left at the first miss.
    missingId: {
      id = R.id.messageText;
      WuerthTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.backButton;
      WuerthButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.saveButton;
      WuerthButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The two WuerthButton arguments must stay in the order back, then save, to match the
      // constructor. The compiler cannot catch a swap.
      return new FragmentCheckoutBinding((LinearLayout) rootView, messageText, recyclerView,
          backButton, saveButton);
    }
    // id holds the id of the view that was not found. getResourceName makes it readable for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
