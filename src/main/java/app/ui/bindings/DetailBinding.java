/*
 * Binds the detail layout's views to typed fields so callers can reach them without searching.
 * inflate creates the tree from Layouts.detail and passes its root to bind. bind searches under
 * that root for every child in turn and builds the binding only when all are found. Otherwise it
 * throws with the resource name of the first id that was absent. The root must be a LinearLayout,
 * because bind casts it before constructing.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.res.Layouts;
import app.ui.res.ViewIds;

import com.welsaza.android.wuerth.common.SimpleListItemHeaderView;
import com.welsaza.android.wuerth.common.controls.WuerthButton;
import com.welsaza.android.wuerth.common.controls.WuerthProgressView;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

/**
 * Binds the detail layout. It has a LinearLayout root and sixteen more fields, its children
 * looked up by id.
 */
public final class DetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under ViewIds.detail_action_button, an id distinct from the action_button that
   * ActionBinding searches for.
   */
  @NonNull
  public final WuerthButton actionButton;

  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final ImageView iconImage;

  /**
   * A WuerthProgressView, separate from the platform ProgressBar held in progressBar; each comes
   * from its own id.
   */
  @NonNull
  public final WuerthProgressView loadingIndicator;

  @NonNull
  public final WuerthTextView priceText;

  @NonNull
  public final WuerthTextView titleText;

  @NonNull
  public final WuerthTextView stockText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * primaryList and secondaryList are both RecyclerViews, told apart only by their ids
   * primary_list and secondary_list.
   */
  @NonNull
  public final RecyclerView primaryList;

  @NonNull
  public final SimpleListItemHeaderView sectionHeader;

  @NonNull
  public final LinearLayout secondaryContainer;

  @NonNull
  public final WuerthTextView subtitleText;

  @NonNull
  public final RecyclerView secondaryList;

  /**
   * Takes its arguments in a different order from bind's lookups. The call in bind must match this
   * list by position, not by reading down the lookup list.
   */
  private DetailBinding(@NonNull LinearLayout rootView, @NonNull WuerthButton actionButton,
      @NonNull LinearLayout contentRoot, @NonNull LinearLayout detailsContainer,
      @NonNull LinearLayout footerContainer, @NonNull LinearLayout headerContainer,
      @NonNull ImageView iconImage, @NonNull WuerthProgressView loadingIndicator,
      @NonNull WuerthTextView priceText, @NonNull WuerthTextView titleText,
      @NonNull WuerthTextView stockText, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView primaryList, @NonNull SimpleListItemHeaderView sectionHeader,
      @NonNull LinearLayout secondaryContainer, @NonNull WuerthTextView subtitleText,
      @NonNull RecyclerView secondaryList) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentRoot = contentRoot;
    this.detailsContainer = detailsContainer;
    this.footerContainer = footerContainer;
    this.headerContainer = headerContainer;
    this.iconImage = iconImage;
    this.loadingIndicator = loadingIndicator;
    this.priceText = priceText;
    this.titleText = titleText;
    this.stockText = stockText;
    this.progressBar = progressBar;
    this.primaryList = primaryList;
    this.sectionHeader = sectionHeader;
    this.secondaryContainer = secondaryContainer;
    this.subtitleText = subtitleText;
    this.secondaryList = secondaryList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received and cast.
    return rootView;
  }

  @NonNull
  public static DetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. Attaching happens afterwards by hand, so
    // bind always receives the detail root rather than the parent.
    View root = inflater.inflate(Layouts.detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing: only the earliest
      // absent one reaches the exception.
      id = ViewIds.detail_action_button;
      WuerthButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.content_root;
      LinearLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = ViewIds.details_container;
      LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = ViewIds.stock_text;
      WuerthTextView stockText = ViewBindings.findChildViewById(rootView, id);
      if (stockText == null) {
        break missingId;
      }

      id = ViewIds.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.subtitle_text;
      WuerthTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.title_text;
      WuerthTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.price_text;
      WuerthTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds.footer_container;
      LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = ViewIds.section_header;
      SimpleListItemHeaderView sectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeader == null) {
        break missingId;
      }

      id = ViewIds.secondary_container;
      LinearLayout secondaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondaryContainer == null) {
        break missingId;
      }

      id = ViewIds.primary_list;
      RecyclerView primaryList = ViewBindings.findChildViewById(rootView, id);
      if (primaryList == null) {
        break missingId;
      }

      id = ViewIds.header_container;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = ViewIds.secondary_list;
      RecyclerView secondaryList = ViewBindings.findChildViewById(rootView, id);
      if (secondaryList == null) {
        break missingId;
      }

      id = ViewIds.loading_indicator;
      WuerthProgressView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // Many arguments share a type: five LinearLayouts, four WuerthTextViews and two
      // RecyclerViews. Swapping two of the same type still compiles but binds the wrong view. The
      // order must match the constructor's parameters exactly, e.g. priceText before titleText
      // before stockText.
      return new DetailBinding((LinearLayout) rootView, actionButton, contentRoot, detailsContainer,
          footerContainer, headerContainer, iconImage, loadingIndicator, priceText, titleText,
          stockText, progressBar, primaryList, sectionHeader, secondaryContainer, subtitleText,
          secondaryList);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into a
    // package:type/name string for the message, and the failure surfaces as a NullPointerException
    // rather than a returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
