/*
 * Binds widget_text_image: a LinearLayout root with a title, an icon, a body layout holding body
 * text, and a footer layout. inflate hands the new root to bind. bind looks up the five children
 * in order, builds the binding only when all are present, and otherwise throws with the resource
 * name of the first one missing.
 */
package app.ui.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welsaza.android.wuerth.common.controls.WuerthTextView;
import com.welsaza.android.wuerth.wuerthapp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WuerthTextView titleView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final WuerthTextView bodyText;

  @NonNull
  public final LinearLayout footerLayout;

  private TextImageBinding(@NonNull LinearLayout rootView, @NonNull WuerthTextView titleView,
      @NonNull ImageView iconView, @NonNull LinearLayout bodyLayout,
      @NonNull WuerthTextView bodyText, @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.iconView = iconView;
    this.bodyLayout = bodyLayout;
    this.bodyText = bodyText;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is consulted for layout params. The view is added only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_text_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextImageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    missingId: {
      // The lookups run title, icon, body layout, body text, then footer layout. The first null
      // one is the id named in the error.
      id = R.id.widgetTextImageTitleView;
      WuerthTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.widgetTextImageIconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.body_layout;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.body_text;
      WuerthTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      // footerLayout is found under widgetTextImageFooterLayout.
      id = R.id.widgetTextImageFooterLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after every lookup has
      // passed.
      return new TextImageBinding((LinearLayout) rootView, titleView, iconView, bodyLayout,
          bodyText, footerLayout);
    }
    // Reached only by a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
