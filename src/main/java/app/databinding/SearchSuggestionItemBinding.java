/*
 * Binds the search suggestion row, whose only required child is the results count text, to a typed
 * field and exposes the row's LinearLayout root. Inflating without a parent yields a detached row.
 * bind throws a NullPointerException naming the ID if the text is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import com.welsaza.android.wuerth.wuerthapp.R;

public final class SearchSuggestionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WuerthTextView resultsCountText;

  private SearchSuggestionItemBinding(@NonNull LinearLayout rootView,
      @NonNull WuerthTextView resultsCountText) {
    this.rootView = rootView;
    this.resultsCountText = resultsCountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSuggestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSuggestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached first so that parent's layout params apply either way; attachToParent then
    // decides whether the row is added.
    View root = inflater.inflate(R.layout.search_suggestion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSuggestionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.resultsCountText;
      WuerthTextView resultsCountText = ViewBindings.findChildViewById(rootView, id);
      if (resultsCountText == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new SearchSuggestionItemBinding((LinearLayout) rootView, resultsCountText);
    }
    // id still holds the text view's ID here, since it is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
