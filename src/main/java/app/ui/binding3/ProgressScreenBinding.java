/*
 * Gives typed access to the views of the progress_screen layout under a LinearLayout root: an
 * icon, a title text, a subtitle text and a field named progressBar, which is typed as
 * WuerthCircularProgressButton. inflate builds the tree and always ends in bind. bind looks up the
 * four children in declaration order and throws on the first one absent.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthCircularProgressButton;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import com.welsaza.android.wuerth.wuerthapp.R;

public final class ProgressScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final WuerthTextView titleText;

  @NonNull
  public final WuerthTextView subtitleText;

  @NonNull
  public final WuerthCircularProgressButton progressBar;

  private ProgressScreenBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull WuerthTextView titleText, @NonNull WuerthTextView subtitleText,
      @NonNull WuerthCircularProgressButton progressBar) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a parentless, unattached inflate.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so the inflater returns this layout's root rather than
    // the parent.
    View root = inflater.inflate(R.layout.progress_screen, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressScreenBinding bind(@NonNull View rootView) {
    int id;
    // For example, if icon and titleText exist but subtitleText does not, id becomes
    // R.id.subtitleText, and progressBar is left unchecked.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.titleText;
      WuerthTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      WuerthTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      WuerthCircularProgressButton progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // titleText and subtitleText share a type, so their order here must match the constructor. A
      // swap would compile and show each text in the other's view.
      return new ProgressScreenBinding((LinearLayout) rootView, icon, titleText, subtitleText,
          progressBar);
    }
    // Reached only by a break, so id is always the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
