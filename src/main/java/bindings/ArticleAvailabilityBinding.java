/*
 * Holds typed references to the views of the article_availability layout: an image, title and
 * subtitle texts, two badge containers, and the opening-state and schedule texts. inflate builds
 * the layout and hands its root to bind. bind looks up each child by id and only then calls the
 * private constructor, so every public field is non-null once an instance exists. A missing child
 * makes bind throw a NullPointerException naming that id, and a root that is not a LinearLayout
 * fails the cast.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import com.welsaza.android.wuerth.wuerthapp.R;

public final class ArticleAvailabilityBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as the layout's LinearLayout root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final WuerthTextView titleText;

  @NonNull
  public final WuerthTextView subtitleText;

  @NonNull
  public final LinearLayout positiveBadgesContainer;

  @NonNull
  public final LinearLayout negativeBadgesContainer;

  @NonNull
  public final LinearLayout openingDetailsContainer;

  @NonNull
  public final WuerthTextView openingStateText;

  @NonNull
  public final WuerthTextView openingTimeText;

  @NonNull
  public final WuerthTextView scheduleText;

  @NonNull
  public final WuerthTextView scheduleTimeText;

  private ArticleAvailabilityBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull WuerthTextView titleText, @NonNull WuerthTextView subtitleText,
      @NonNull LinearLayout positiveBadgesContainer, @NonNull LinearLayout negativeBadgesContainer,
      @NonNull LinearLayout openingDetailsContainer, @NonNull WuerthTextView openingStateText,
      @NonNull WuerthTextView openingTimeText, @NonNull WuerthTextView scheduleText,
      @NonNull WuerthTextView scheduleTimeText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.positiveBadgesContainer = positiveBadgesContainer;
    this.negativeBadgesContainer = negativeBadgesContainer;
    this.openingDetailsContainer = openingDetailsContainer;
    this.openingStateText = openingStateText;
    this.openingTimeText = openingTimeText;
    this.scheduleText = scheduleText;
    this.scheduleTimeText = scheduleTimeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes are not turned into layout params.
   */
  @NonNull
  public static ArticleAvailabilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent only supplies layout params, and attaching is
    // done separately below so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.article_availability, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleAvailabilityBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call and
    // falling through to the throw below.
    missingId: {
      // Checks run in field order, so when several views are missing, only the first is reported;
      // if imageView is missing, it is named.
      id = R.id.imageView;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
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

      id = R.id.positiveBadgesContainer;
      LinearLayout positiveBadgesContainer = ViewBindings.findChildViewById(rootView, id);
      if (positiveBadgesContainer == null) {
        break missingId;
      }

      id = R.id.negativeBadgesContainer;
      LinearLayout negativeBadgesContainer = ViewBindings.findChildViewById(rootView, id);
      if (negativeBadgesContainer == null) {
        break missingId;
      }

      id = R.id.openingDetailsContainer;
      LinearLayout openingDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (openingDetailsContainer == null) {
        break missingId;
      }

      id = R.id.openingStateText;
      WuerthTextView openingStateText = ViewBindings.findChildViewById(rootView, id);
      if (openingStateText == null) {
        break missingId;
      }

      id = R.id.openingTimeText;
      WuerthTextView openingTimeText = ViewBindings.findChildViewById(rootView, id);
      if (openingTimeText == null) {
        break missingId;
      }

      id = R.id.scheduleText;
      WuerthTextView scheduleText = ViewBindings.findChildViewById(rootView, id);
      if (scheduleText == null) {
        break missingId;
      }

      id = R.id.scheduleTimeText;
      WuerthTextView scheduleTimeText = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTimeText == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root is cast, so the layout's root must
      // be a LinearLayout.
      return new ArticleAvailabilityBinding((LinearLayout) rootView, imageView, titleText,
          subtitleText, positiveBadgesContainer, negativeBadgesContainer, openingDetailsContainer,
          openingStateText, openingTimeText, scheduleText, scheduleTimeText);
    }
    // getResourceName turns the int id into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
