/*
 * Binds the simple_card_stack layout: a card-stack view from an external library, title and
 * subtitle text views, a nested content layout and a progress view. inflate hands the new root to
 * bind. bind finds the five children one by one and builds the binding only if all exist;
 * otherwise it throws with the resource name of the first one missing.
 */
package app.ui.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthProgressView;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;
import com.welsaza.android.wuerth.wuerthapp.R;
import com.wenchao.cardstack.CardStack;

public final class CardStackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardStack cardStack;

  @NonNull
  public final WuerthTextView titleView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final WuerthTextView subtitleView;

  @NonNull
  public final WuerthProgressView progressView;

  private CardStackBinding(@NonNull LinearLayout rootView, @NonNull CardStack cardStack,
      @NonNull WuerthTextView titleView, @NonNull LinearLayout contentLayout,
      @NonNull WuerthTextView subtitleView, @NonNull WuerthProgressView progressView) {
    this.rootView = rootView;
    this.cardStack = cardStack;
    this.titleView = titleView;
    this.contentLayout = contentLayout;
    this.subtitleView = subtitleView;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardStackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. The view joins it below, and only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.simple_card_stack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardStackBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    missingId: {
      // The lookup order decides which id appears in the error when several are absent, and
      // card_stack is checked first.
      id = R.id.card_stack;
      CardStack cardStack = ViewBindings.findChildViewById(rootView, id);
      if (cardStack == null) {
        break missingId;
      }

      id = R.id.simpleCardStackTitleView;
      WuerthTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      // contentLayout is searched for among the children by id, not taken from the root.
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.simpleCardStackSubtitleView;
      WuerthTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.progress;
      WuerthProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after all five
      // lookups have passed.
      return new CardStackBinding((LinearLayout) rootView, cardStack, titleView, contentLayout,
          subtitleView, progressView);
    }
    // id holds the failing lookup, and getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
