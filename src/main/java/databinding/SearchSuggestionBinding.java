/*
 * Binds the search_suggestion layout: a LinearLayout root with an image, three text views and a
 * ShapeableImageView action icon. inflate creates the tree and delegates to bind, which resolves
 * all five children in turn and throws on the first one it cannot find. Instances exist only
 * through bind, so every public field is set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import com.welsaza.android.wuerth.wuerthapp.R;

public final class SearchSuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * image is a plain ImageView while actionIcon is the Material ShapeableImageView. The lookup
   * returns whatever view carries the id, so a mismatched widget type fails with
   * ClassCastException at the assignment.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final WuerthTextView title;

  @NonNull
  public final WuerthTextView subtitle;

  @NonNull
  public final WuerthTextView detail;

  @NonNull
  public final ShapeableImageView actionIcon;

  private SearchSuggestionBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull WuerthTextView title, @NonNull WuerthTextView subtitle,
      @NonNull WuerthTextView detail, @NonNull ShapeableImageView actionIcon) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
    this.detail = detail;
    this.actionIcon = actionIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_suggestion, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSuggestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      WuerthTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Example: if image and title exist but subtitle does not, id is left at R.id.subtitle. Then
      // detail and actionIcon are never searched, and the exception names subtitle.
      id = R.id.subtitle;
      WuerthTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.detail;
      WuerthTextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.actionIcon;
      ShapeableImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      return new SearchSuggestionBinding((LinearLayout) rootView, image, title, subtitle, detail,
          actionIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
