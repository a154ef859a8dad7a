/*
 * Fragment that shows the favorites list for a FavoritesPresenter and carries out that presenter's
 * view callbacks. The host activity must implement MainView, the presenter must be injected
 * through FragmentInjector, and the arguments must be set through FragmentArgsBuilder. Creating
 * the view checks the arguments, prepares the empty-state views and then calls
 * presenter.onViewReady. The fragment's start, stop and destroy are forwarded to the presenter's
 * start, pause and destroy. The first showFavorites call builds the adapter and swipe handling. A
 * swipe removes the row and tells the presenter, and showFavorite later puts the row back. The
 * other callbacks show dialogs, snackbars, a bottom sheet, or navigate through the host.
 */
package app.favorites;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.common2.BaseViewFragment;
import app.common2.SwipeTouchListener;
import app.contract.FavoritesView;
import app.iconfont.WbiIconFont.WbiIcon;
import app.presenter.inject.AccessoryBottomSheet;
import app.support.RecommendationListener;
import app.support.LocalizedStrings;
import app.support.ProductDetailState;
import app.ui.DisplayItemAdapters;
import app.ui.GridItemAdapter;
import app.ui.MainView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.torlera.core.models.views.DisplayItem;
import com.torlera.core.models.views.FavoriteDisplayItem;

import res.ColorResources;
import res.SwipeResources;
import icons.IconBuilder;
import helpers.SnackbarHelper;
import helpers.ToastHelper;
import ui.binding.RecyclerProgressBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class FavoritesFragment extends BaseViewFragment implements FavoritesView {

  private RecyclerProgressBinding binding;

  /**
   * Package-private so FragmentInjector can set it. It is used without null checks in setup and
   * the lifecycle methods, so it must be set before the view is created.
   */
  com.torlera.core.presenters.FavoritesPresenter presenter;

  private MaterialDialog dialog;
  private MainView navigationHelper;
  private FavoritesAdapter adapter;
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The host is kept to open product documents; any other host fails as soon as it attaches.
    if (context instanceof MainView) {
      navigationHelper = (MainView) context;
    } else {
      throw new RuntimeException(
          context.toString()
              + " must implement NavigationHelper");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // An existing binding is reused, so when the view is recreated it keeps the same views and
    // adapter.
    binding = binding == null ? RecyclerProgressBinding.inflate(inflater, container, false) : binding;
    return createView(binding, () -> setupViews());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    presenter.destroy();
  }

  @Override
  public void onStart() {
    super.onStart();
    presenter.start();
  }

  @Override
  public void onStop() {
    super.onStop();
    presenter.pause();
  }

  private void setupViews() {
    // Throws IllegalStateException unless the fragment was built with arguments.
    FragmentArgsBuilder.checkArguments(this);
    binding.progress.setTitleText(LocalizedStrings.translateOrKey("applications_garneto_please_wait"));
    binding.text.setText(LocalizedStrings.translateOrKey("STR_Favorites_No_Items_Hint"));
    binding.image.setImageDrawable(new IconBuilder(requireActivity())
                                       .icon(WbiIcon.wuerth_information)
                                       .colorRes(ColorResources.iconColor)
                                       .sizeDp(32));

    binding.recyclerView.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));

    // Called last so the presenter's first callbacks find the views ready.
    presenter.onViewReady();
  }

  @Override
  public void showFavorites(List favorites) {
    // Only the first call builds the layout manager, adapter and swipe handling; later calls only
    // replace the list.
    if (adapter != null)
      adapter.setItems(favorites);
    else {
      LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
      binding.recyclerView.setLayoutManager(layoutManager);
      // Created before the adapter so the long-click callback below can capture it.
      SwipeTouchListener swipeHelper = new SwipeTouchListener(getActivity(), binding.recyclerView);
      adapter = new FavoritesAdapter(favorites, new FavoritesAdapter.FavoriteActionListener() {
          // The right icon adds the favorite to the cart.
          @Override
          public void onAddToCart(FavoriteDisplayItem item) {
            // Handle add to cart
            presenter.addToCart(item);
          }

          @Override
          public void onItemClick(FavoriteDisplayItem item) {
            // Handle item click
            presenter.openFavorite(item);
          }

          @Override
          public boolean onItemLongClick() {
            // A long press turns swiping on and passes the helper's own restoreItem as its
            // callback; returning true consumes the press.
            swipeHelper.setSwipeEnabled(true, swipeHelper::restoreItem);
            return true;
          }

      });

     binding.recyclerView.setAdapter(adapter);

     swipeHelper.setBackgroundColor(SwipeResources.background);
     // The Kotlin function type requires Unit.INSTANCE as the return value; the background colour
     // is given both to the helper and to this action.
     swipeHelper.setSwipeAction(SwipeResources.action, SwipeResources.background, (direction, position) -> { onItemSwiped(direction, position); return Unit.INSTANCE; });
     binding.recyclerView.addOnItemTouchListener(swipeHelper);
    }
  }

  /**
   * The row is removed from the adapter first, so the presenter gets the exact item that was
   * removed. The swipe direction is not used.
   */
  private void onItemSwiped(int direction, int position){
    FavoriteDisplayItem item = adapter.removeItem(position);
    presenter.removeFavorite(item);
  }

  @Override
  public void showFavorite(FavoriteDisplayItem item, String message) {
    // Puts the item back at its saved index if one exists. The adapter must already exist, meaning
    // showFavorites has run.
    SnackbarHelper.show(getView(), message, BaseTransientBottomBar.LENGTH_SHORT);
    adapter.restoreItem(item);
  }

  @Override
  public void showEmpty() {
    // Hides the list and the spinner and shows the container that holds the no-items hint and
    // icon.
    binding.recyclerView.setVisibility(View.GONE);
    binding.container.setVisibility(View.VISIBLE);
    binding.progress.setVisibility(View.GONE);
  }

  @Override
  public void clearFilters() {
    // If the shown message is cancelled, the presenter is paused.
    ToastHelper.show(getContext(), LocalizedStrings.translateOrKey("applications_garneto_please_wait"), this::onDialogCancelled);
  }

  private void onDialogCancelled(DialogInterface dialogInterface) {
    presenter.pause();
  }

  @Override
  public void applyFilters() {
    // The snackbar is attached to the fragment's root view.
    SnackbarHelper.show(getView(), LocalizedStrings.translateOrKey("productdetail_addedToCart"), BaseTransientBottomBar.LENGTH_SHORT);
  }

  @Override
  public void showFilters(List displayItems) {
    // The dialog is kept in a field so onProductSelected can dismiss it after a choice.
    dialog = new MaterialDialog
                 .Builder(requireContext())
                 .title(LocalizedStrings.translateOrKey("packagingsize_activity_title"))
                 .adapter(
                     new GridItemAdapter(
                         getContext(),
                         displayItems,
                         DisplayItemAdapters.createCardItemFactory(null),
                         this::onProductSelected), new LinearLayoutManager(getContext()))
                 .build();
    dialog.show();
  }

  /**
   * The grid adapter passes an Object, which is cast to DisplayItem. The dialog closes before the
   * presenter is asked to add the chosen product to the cart.
   */
  private void onProductSelected(Object item) {
    DisplayItem displayItem = (DisplayItem) item;
    dialog.dismiss();
    presenter.addProductToCart(displayItem.getIdentifier1());
  }

  @Override
  public void showProgress() {
    // Shows the list and hides both the empty-state container and the spinner.
    binding.recyclerView.setVisibility(View.VISIBLE);
    binding.container.setVisibility(View.GONE);
    binding.progress.setVisibility(View.GONE);
  }

  @Override
  public void hideRefresh() {
    // Shows only the spinner and hides the list and the empty-state container.
    binding.recyclerView.setVisibility(View.GONE);
    binding.container.setVisibility(View.GONE);
    binding.progress.setVisibility(View.VISIBLE);
  }

  @Override
  public void showMessage(String message) {

  }

  @Override
  public void showQuery(String query) {
    new MaterialDialog.Builder(requireContext())
        .content(query)
        .positiveText(android.R.string.ok)
        .show();
  }

  @Override
  public void showChoices(List accessories, RecommendationListener listener) {
    // The accessories are copied into an ArrayList for newInstance. Both sheet callbacks forward
    // to the given listener and return Unit for Kotlin.
    AccessoryBottomSheet sheet = AccessoryBottomSheet.newInstance(new ArrayList(accessories));
    sheet.setOnRecommendationSelectedListener(accessory -> {
      listener.onRecommendationDismissed(accessory);
      return Unit.INSTANCE;
    });
    sheet.setOnRecommendationDetailListener(accessory -> {
      listener.onRecommendationSelected(accessory);
      return Unit.INSTANCE;
    });
    sheet.show(getChildFragmentManager(), "AccessoryBottomSheetDialogFragment");
  }

  @Override
  public void showPair(String productNumber, String mediaCode) {
    // Turns the product number and media code into a ProductDetailState and navigates to it
    // through the host.
    navigationHelper.showDocument(ProductDetailState.ofProductNumberMedia(productNumber, mediaCode));
  }

  @Override
  public void showFilter(ProductDetailState state) {
    navigationHelper.showDocument(state);
  }

  @Override
  public void hideLoading() {
    ToastHelper.hide();
  }

  @Override
  public void showRange(String modelName, String modelRange, String title) {
    // The third argument is used as the button label, not the dialog title.
    new MaterialDialog.Builder(requireContext())
        .title(modelName)
        .content(modelRange)
        .positiveText(title)
        .show();
  }
}
