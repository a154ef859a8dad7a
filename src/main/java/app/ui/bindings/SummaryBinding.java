/*
 * Binds the summary layout, a LinearLayout root with a content layout, a divider and four text
 * views: title, value, caption and footer. inflate builds the tree from Layouts.summary and passes
 * its root to bind. bind looks up the six children in order and builds the binding only when all
 * are found; otherwise it throws naming the first missing id.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.res.Layouts;
import app.ui.res.ViewIds;

import com.google.android.material.divider.MaterialDivider;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

public final class SummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under summary_content_layout, an id distinct from the content_layout that
   * ListScreenBinding searches for.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final WuerthTextView captionText;

  @NonNull
  public final WuerthTextView footerText;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final WuerthTextView titleText;

  @NonNull
  public final WuerthTextView valueText;

  /**
   * Parameter order matches the field order. bind looks children up in a different order: content
   * layout, title, divider, value, caption, footer.
   */
  private SummaryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull WuerthTextView captionText, @NonNull WuerthTextView footerText,
      @NonNull MaterialDivider divider, @NonNull WuerthTextView titleText,
      @NonNull WuerthTextView valueText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.captionText = captionText;
    this.footerText = footerText;
    this.divider = divider;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; the manual addView attaches it
    // only when asked.
    View root = inflater.inflate(Layouts.summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = ViewIds.summary_content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.summary_title_text;
      WuerthTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.unit_text;
      WuerthTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = ViewIds.caption_text;
      WuerthTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = ViewIds.footer_text;
      WuerthTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // captionText, footerText, titleText and valueText are all WuerthTextViews, so the argument
      // order must follow the constructor exactly. A swap would compile and bind the wrong text.
      return new SummaryBinding((LinearLayout) rootView, contentLayout, captionText, footerText,
          divider, titleText, valueText);
    }
    // id holds whichever lookup broke out, e.g. summary_title_text when the content layout exists
    // but the title does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
