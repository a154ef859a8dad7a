/*
 * Binds widget_scroll_chip: a LinearLayout root with a back image button, a horizontal scroll
 * view, a chip layout and two text labels. inflate passes the new root to bind. bind requires all
 * five children, stops at the first one not found and throws with its resource name, so the
 * binding is only built when every lookup succeeds.
 */
package app.ui.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welsaza.android.wuerth.common.controls.WuerthTextView;
import com.welsaza.android.wuerth.wuerthapp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollChipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final LinearLayout chipLayout;

  @NonNull
  public final WuerthTextView firstLabel;

  @NonNull
  public final WuerthTextView secondLabel;

  private ScrollChipBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
      @NonNull HorizontalScrollView scrollView, @NonNull LinearLayout chipLayout,
      @NonNull WuerthTextView firstLabel, @NonNull WuerthTextView secondLabel) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.scrollView = scrollView;
    this.chipLayout = chipLayout;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent used for layout params. The explicit add needs
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.widget_scroll_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollChipBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    missingId: {
      // back_button is checked first, so it is the one reported whenever it is missing, whatever
      // else is absent.
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // chip_layout is looked up by its own id from the root, not through scrollView.
      id = R.id.chip_layout;
      LinearLayout chipLayout = ViewBindings.findChildViewById(rootView, id);
      if (chipLayout == null) {
        break missingId;
      }

      id = R.id.first_label;
      WuerthTextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.second_label;
      WuerthTextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      // The LinearLayout cast runs only once all five children are found.
      return new ScrollChipBinding((LinearLayout) rootView, backButton, scrollView, chipLayout,
          firstLabel, secondLabel);
    }
    // id holds the lookup that failed, and it is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
