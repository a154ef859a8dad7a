/*
 * Binds a LinearLayout-rooted page with an icon, a title, a message and a button. bind looks them
 * up in that order after inflate has built the tree, and a missing view fails the bind with an
 * exception naming its id rather than leaving a null field.
 */
package app.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthButton;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;
import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * Views of the page_item layout: the icon, title, message and button of an error page.
 */
public final class PageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final WuerthTextView titleTv;

  @NonNull
  public final WuerthTextView messageTv;

  @NonNull
  public final WuerthButton buttonTv;

  private PageItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconView, @NonNull WuerthTextView titleTv, @NonNull WuerthTextView messageTv, @NonNull WuerthButton buttonTv) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.titleTv = titleTv;
    this.messageTv = messageTv;
    this.buttonTv = buttonTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation, so its layout params come from parent without
    // adding it; the addView below adds it only when asked.
    View root = inflater.inflate(R.layout.page_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first absent view: if both titleTv and buttonTv
    // were missing, id would hold titleTv's id and the message would name only that one.
    missingId: {
      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.titleTv;
      WuerthTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.messageTv;
      WuerthTextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.buttonTv;
      WuerthButton buttonTv = ViewBindings.findChildViewById(rootView, id);
      if (buttonTv == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must be a LinearLayout or the cast
      // throws.
      return new PageItemBinding((LinearLayout) rootView, iconView, titleTv, messageTv, buttonTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
