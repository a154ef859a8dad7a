/*
 * Holds typed references to the garne_to layout under a FrameLayout root: a result ListView, a
 * progress view, and an error container with icon, title and action button. inflate creates the
 * layout and gives its root to bind. bind resolves the six children in field order and builds the
 * binding only if all are present. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthButton;
import com.welsaza.android.wuerth.common.controls.WuerthProgressView;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import com.welsaza.android.wuerth.wuerthapp.R;

public final class GarneToBinding implements ViewBinding {
  /**
   * Cast to FrameLayout in bind, so the layout root must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView resultList;

  @NonNull
  public final WuerthProgressView loadingView;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final WuerthTextView errorTitle;

  @NonNull
  public final WuerthButton errorAction;

  private GarneToBinding(@NonNull FrameLayout rootView, @NonNull ListView resultList,
      @NonNull WuerthProgressView loadingView, @NonNull LinearLayout errorView,
      @NonNull ImageView errorIcon, @NonNull WuerthTextView errorTitle,
      @NonNull WuerthButton errorAction) {
    this.rootView = rootView;
    this.resultList = resultList;
    this.loadingView = loadingView;
    this.errorView = errorView;
    this.errorIcon = errorIcon;
    this.errorTitle = errorTitle;
    this.errorAction = errorAction;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GarneToBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GarneToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so the returned view is the layout root; the attach step below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.garne_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GarneToBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id that failed.
    int id;
    // A null lookup breaks here to the throw; if errorIcon is missing, resultList, loadingView and
    // errorView are found first and errorIcon is reported.
    missingId: {
      id = R.id.resultList;
      ListView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.loadingView;
      WuerthProgressView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.errorView;
      LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.errorIcon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.errorTitle;
      WuerthTextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.errorAction;
      WuerthButton errorAction = ViewBindings.findChildViewById(rootView, id);
      if (errorAction == null) {
        break missingId;
      }

      // All six views were found, so every field of the new binding is non-null.
      return new GarneToBinding((FrameLayout) rootView, resultList, loadingView, errorView,
          errorIcon, errorTitle, errorAction);
    }
    // Readable package:type/name form of the failed id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
