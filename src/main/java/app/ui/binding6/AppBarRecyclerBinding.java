/*
 * Holds typed references to the views of the app_bar_recycler layout, whose root is a
 * LinearLayout. inflate builds the view tree and passes it to bind. bind looks up the text view,
 * the AppBarLayout and the RecyclerView by id and creates the binding only when all three are
 * found; otherwise it throws with the name of the first id it could not find.
 */
package app.ui.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;
import com.welsaza.android.wuerth.wuerthapp.R;

public final class AppBarRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the view with id appBarTextView, so the field name and the layout id differ.
   */
  @NonNull
  public final WuerthTextView textView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private AppBarRecyclerBinding(@NonNull LinearLayout rootView, @NonNull WuerthTextView textView,
      @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.textView = textView;
    this.appBarLayout = appBarLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false, because with true the inflater
    // returns the parent instead of the layout root, and bind would then cast the wrong view.
    // parent is still passed so the root gets layout params from it.
    View root = inflater.inflate(R.layout.app_bar_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarRecyclerBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.appBarTextView;
      WuerthTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.appBarRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new AppBarRecyclerBinding((LinearLayout) rootView, textView, appBarLayout,
          recyclerView);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
