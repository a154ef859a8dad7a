/*
 * Binds the sliding-panel layout, rooted in a SlidingPaneLayout, to typed references for its
 * footer, panel image, title and list, fragment container, content layout, action button and
 * progress view. inflate builds the tree and hands it to bind, which resolves eight children by
 * ID, treats the root itself as contentPane, and throws with the resource name of the first child
 * it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.second.LayoutIds;
import app.resources.second.ViewIds;

import com.welsaza.android.wuerth.common.controls.WuerthButton;
import com.welsaza.android.wuerth.common.controls.WuerthProgressView;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

public final class SlidingPaneBinding implements ViewBinding {
  @NonNull
  private final SlidingPaneLayout rootView;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ImageView panelImage;

  @NonNull
  public final WuerthTextView panelTitle;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ListView panelList;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final WuerthButton actionButton;

  /**
   * Same object as rootView, set from the cast root in bind.
   */
  @NonNull
  public final SlidingPaneLayout contentPane;

  @NonNull
  public final WuerthProgressView progressWheel;

  /**
   * Private, so instances come only from bind, after every child has been found non-null.
   */
  private SlidingPaneBinding(@NonNull SlidingPaneLayout rootView,
      @NonNull LinearLayout footerLayout, @NonNull ImageView panelImage,
      @NonNull WuerthTextView panelTitle, @NonNull FragmentContainerView fragmentContainer,
      @NonNull ListView panelList, @NonNull RelativeLayout contentLayout,
      @NonNull WuerthButton actionButton, @NonNull SlidingPaneLayout contentPane,
      @NonNull WuerthProgressView progressWheel) {
    this.rootView = rootView;
    this.footerLayout = footerLayout;
    this.panelImage = panelImage;
    this.panelTitle = panelTitle;
    this.fragmentContainer = fragmentContainer;
    this.panelList = panelList;
    this.contentLayout = contentLayout;
    this.actionButton = actionButton;
    this.contentPane = contentPane;
    this.progressWheel = progressWheel;
  }

  @Override
  @NonNull
  public SlidingPaneLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidingPaneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the pane root that bind
    // expects; the manual addView needs a non-null parent.
    View root = inflater.inflate(LayoutIds.slidingPanel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidingPaneBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run footer, panel image, panel title, fragment container, panel list, content
    // layout, action button, progress view; id is set before each, so after a break it identifies
    // the first view not found.
    missingId: {
      id = ViewIds.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ViewIds.panelImage;
      ImageView panelImage = ViewBindings.findChildViewById(rootView, id);
      if (panelImage == null) {
        break missingId;
      }

      id = ViewIds.panelTitle;
      WuerthTextView panelTitle = ViewBindings.findChildViewById(rootView, id);
      if (panelTitle == null) {
        break missingId;
      }

      id = ViewIds.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ViewIds.panelList;
      ListView panelList = ViewBindings.findChildViewById(rootView, id);
      if (panelList == null) {
        break missingId;
      }

      id = ViewIds.contentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.actionButton;
      WuerthButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // findChildViewById only searches rootView's descendants, so the root is taken by a cast
      // instead of a lookup; the cast throws ClassCastException unless the root is a
      // SlidingPaneLayout.
      SlidingPaneLayout contentPane = (SlidingPaneLayout) rootView;

      id = ViewIds.progressWheel;
      WuerthProgressView progressWheel = ViewBindings.findChildViewById(rootView, id);
      if (progressWheel == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; rootView and contentPane receive the
      // same instance.
      return new SlidingPaneBinding((SlidingPaneLayout) rootView, footerLayout, panelImage,
          panelTitle, fragmentContainer, panelList, contentLayout, actionButton, contentPane,
          progressWheel);
    }
    // Reached only through a break, so id holds the missing view's ID; getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
