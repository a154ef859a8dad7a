/*
 * Binds the text_two layout, a LinearLayout root holding two text views, to the titleText and
 * subtitleText fields; inflate creates the tree and attaches it if asked, and bind finds both
 * children or throws, naming the first missing id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.R;

public final class TwoTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WuerthTextView titleText;

  @NonNull
  public final WuerthTextView subtitleText;

  private TwoTextBinding(@NonNull final LinearLayout rootView,
      @NonNull final WuerthTextView titleText, @NonNull final WuerthTextView subtitleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true needs a non-null parent; otherwise the parent only supplies layout params
   * during inflation.
   */
  @NonNull
  public static TwoTextBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.text_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoTextBinding bind(@NonNull final View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.title_text;
      final WuerthTextView titleText = (WuerthTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // subtitleText is bound from the subtitle id, not from a subtitle_text id, while titleText
      // comes from title_text; a missing title_text is reported before subtitle is even looked up.
      id = R.id.subtitle;
      final WuerthTextView subtitleText = (WuerthTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new TwoTextBinding((LinearLayout) rootView, titleText, subtitleText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
