/*
 * Shows a list of detail items under a search field and forwards each user action to an injected
 * presenter, which drives the screen back through the DalteRioView methods. setupViews reads the
 * items from the fragment arguments and passes them to presenter.loadProducts. The presenter then
 * calls showTemplates, which builds the adapter the first time it runs. displayedItems is the list
 * handed to the presenter for delete, cart, filter and selection calls, and SearchTextWatcher
 * reaches it and the binding through the static accessors. The presenter must be injected before
 * onStart, because the lifecycle methods call it without a null check.
 */
package app.dalterio;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common2.BaseViewFragment;
import app.common2.RecyclerTouchListener;
import app.contract.DalteRioView;
import app.iconfont.WbiIconFont;
import icons.IconBuilder;
import app.res.AppColors;
import app.res.AppIntegers;
import app.res.ResourceIds;
import app.resources3.StyleConfig;
import app.support.LocalizedStrings;
import app.support.ProductDetailState;
import app.ui.MainView;
import helpers.SnackbarHelper;
import helpers.ToastHelper;

import com.torlera.core.models.views.ErrorText;
import com.torlera.core.models.views.DalteRioDetailDisplayItem;
import com.torlera.core.presenters.DalteRioDetailView;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import ui.binding3.SearchBinding;

public class DalteRioDetailFragment extends BaseViewFragment implements DalteRioView {

  /**
   * Filled by DalteRioDetailFragmentBuilder.checkArguments from the "items" argument; it stays
   * null when that key is missing.
   */
  ArrayList<com.torlera.core.models.services.GetDalteRioResponse.OrderTemplateItem> argItems;

  private SearchBinding binding;
  private MainView navigationHelper;
  private DalteRioDetailAdapter adapter;
  /**
   * Null until showTemplates first runs, so any handler that passes it to the presenter before
   * then passes null.
   */
  private List<DalteRioDetailDisplayItem> displayedItems;

  /**
   * Assigned by DalteRioDetailInjector, which can reach it because the field is package-private.
   */
  DalteRioDetailView presenter;

  /**
   * These static accessors give SearchTextWatcher the private binding and item list.
   */
  static SearchBinding getBinding(final DalteRioDetailFragment fragment) {
    return fragment.binding;
  }

  static List<DalteRioDetailDisplayItem> getItems(final DalteRioDetailFragment fragment) {
    return fragment.displayedItems;
  }

  @Override
  public void showForm(final ProductDetailState product) {
    navigationHelper.showDocument(product);
  }

  @Override
  public void showDetail(final DalteRioDetailDisplayItem item) {
    // Removes the item from displayedItems and then through the adapter. The adapter notifies the
    // row only if it still finds the item in its own list.
    displayedItems.remove(item);
    adapter.removeItem(item);
  }

  /**
   * Sets the row foreground and background ids for swiping and passes option clicks to the given
   * listener. A long press opens the same swipe options.
   */
  private RecyclerTouchListener createSelectionTouchHelper(final RecyclerView recyclerView,
      final RecyclerTouchListener.OnSwipeOptionsClickListener onItemClick) {
    RecyclerTouchListener touchHelper = new RecyclerTouchListener(getActivity(), recyclerView);
    touchHelper.setSwipeOptionViews(ResourceIds.rowBackground);
    touchHelper.setSwipeable(ResourceIds.rowForeground, ResourceIds.rowBackground, onItemClick);
    touchHelper.setLongClickable(true, touchHelper::openSwipeOptions);
    return touchHelper;
  }

  private void onSecondaryDialogConfirm(final MaterialDialog dialog, final com.afollestad.materialdialogs.DialogAction action) {
    presenter.deleteSelected(displayedItems);
  }

  private void onNewTemplateClick(final View view) {
    presenter.addSelectedToCart(displayedItems);
  }

  private void onSearchClick(final View view) {
    presenter.confirmDelete(displayedItems);
  }

  /**
   * Returning true marks the menu click as handled.
   */
  private boolean onClearSearchClick(final MenuItem item) {
    binding.searchView.setText("");
    return true;
  }

  /**
   * Looks up the row by position through the adapter and sends its uuid together with the current
   * displayedItems.
   */
  private void onItemClick(final int selectionId, final int position) {
    DalteRioDetailDisplayItem item = adapter.getItem(position);
    presenter.selectDeleteItem(item.getUuid(), displayedItems);
  }

  private void setupViews() {
    // Also loads argItems, so it must run before presenter.loadProducts(argItems) below.
    DalteRioDetailFragmentBuilder.checkArguments(this);

    DividerItemDecoration divider = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
    binding.recyclerView.addItemDecoration(divider);
    binding.primaryButton.setOnClickListener(this::onNewTemplateClick);
    binding.secondaryButton.setOnClickListener(this::onSearchClick);

    binding.searchView.setHint(LocalizedStrings.translateOrKey("search_bar_search_product"));
    binding.searchView.setRadius(8.0F);
    IconBuilder searchIcon = new IconBuilder(requireContext())
        .icon(WbiIconFont.WbiIcon.interface_search)
        .sizeDp(requireContext().getResources().getInteger(AppIntegers.searchIconSize))
        .colorRes(AppColors.searchIcon);
    binding.searchView.setIcon(searchIcon);
    IconBuilder clearIcon = new IconBuilder(requireContext())
        .icon(WbiIconFont.WbiIcon.interface_cross)
        .color(Color.parseColor(StyleConfig.getPrimaryColor()))
        .sizeDp(16);
    // The clear action starts hidden; SearchTextWatcher shows it while the query has text.
    binding.searchView.getMenu()
        .findItem(ResourceIds.clearSearch)
        .setIcon(clearIcon)
        .setVisible(false)
        .setOnMenuItemClickListener(this::onClearSearchClick);
    binding.searchView.addTextChangedListener(new SearchTextWatcher(this));

    RecyclerTouchListener touchHelper = createSelectionTouchHelper(binding.recyclerView, this::onItemClick);
    binding.recyclerView.addOnItemTouchListener(touchHelper);

    presenter.loadProducts(argItems);
  }

  @Override
  public void showTitle(final String title) {
    // Also rebinds every row, so each checkbox is reset from its item's isSelected().
    SnackbarHelper.show(binding.buttonContainer, title, -1);
    adapter.notifyDataSetChanged();
  }

  @Override
  public void clearSelection() {
    // Empties the query and rebinds every row so the checkboxes follow the items again.
    binding.searchView.setText("");
    adapter.notifyDataSetChanged();
  }

  @Override
  public void setEmpty(final boolean isEmpty) {
    // The primary button is visible only when isEmpty is true.
    binding.primaryButton.setVisibility(isEmpty ? android.view.View.VISIBLE : android.view.View.GONE);
  }

  /**
   * Shows the content state: list, search field and buttons visible, shimmer and error view
   * hidden.
   */
  @Override
  public void showLoading() {
    binding.shimmerLayout.setVisibility(android.view.View.GONE);
    binding.errorView.setVisibility(android.view.View.GONE);
    binding.buttonContainer.setVisibility(android.view.View.VISIBLE);
    binding.recyclerView.setVisibility(android.view.View.VISIBLE);
    binding.searchView.setVisibility(android.view.View.VISIBLE);
  }

  /**
   * Shows the placeholder state: the shimmer is visible and the list, buttons, search field and
   * error view are hidden.
   */
  @Override
  public void finish() {
    binding.shimmerLayout.setVisibility(android.view.View.VISIBLE);
    binding.errorView.setVisibility(android.view.View.GONE);
    binding.buttonContainer.setVisibility(android.view.View.GONE);
    binding.recyclerView.setVisibility(android.view.View.GONE);
    binding.searchView.setVisibility(android.view.View.GONE);
  }

  @Override
  public void hideLoading() {
    // Only hides the toast; the visibility of every view is left as it is.
    ToastHelper.hide();
  }

  @Override
  public void setBusy(final boolean isBusy) {
    // The secondary button is visible only while isBusy is true.
    binding.secondaryButton.setVisibility(isBusy ? android.view.View.VISIBLE : android.view.View.GONE);
  }

  @Override
  public void showError(final ErrorText errorView) {
    // Hides the shimmer, buttons and list but leaves the search field's visibility unchanged, then
    // fills the error view from the ErrorText.
    binding.shimmerLayout.setVisibility(android.view.View.GONE);
    binding.buttonContainer.setVisibility(android.view.View.GONE);
    binding.recyclerView.setVisibility(android.view.View.GONE);
    binding.errorView.setVisibility(android.view.View.VISIBLE);

    binding.errorView.setTitle(errorView.getTitle());
    binding.errorView.setMessage(errorView.getMessage());
    binding.errorView.setIcon(errorView.getIcon(), AppColors.primary);
  }

  @Override
  public void showMessage(final String message) {
    ToastHelper.show(getActivity(), message);
  }

  @Override
  public void showSubtitle(final String message) {
    SnackbarHelper.show(binding.buttonContainer, message, -1);
  }

  @Override
  public void showNote(final String note) {
    binding.secondaryButton.setText(note);
  }

  @Override
  public void showRetry() {
    // Returns from the error state to the list and buttons; the shimmer and search field keep
    // their current visibility.
    binding.errorView.setVisibility(android.view.View.GONE);
    binding.buttonContainer.setVisibility(android.view.View.VISIBLE);
    binding.recyclerView.setVisibility(android.view.View.VISIBLE);
  }

  @Override
  public void showName(final String name) {
    binding.primaryButton.setText(name);
  }

  @Override
  public void showTemplates(List<DalteRioDetailDisplayItem> itemList) {
    // The first call creates the layout manager and adapter and stores the list in displayedItems.
    // Later calls only give the new list to the adapter, so displayedItems keeps pointing at the
    // first list.
    if (adapter != null) {
      adapter.setItems(itemList);
    } else {
      displayedItems = itemList;
      LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
      binding.recyclerView.setLayoutManager(layoutManager);
      // Image clicks open the item. Checkbox toggles become presenter select or deselect calls,
      // keyed by uuid and given displayedItems.
      adapter = new DalteRioDetailAdapter(itemList, new DalteRioDetailAdapter.OnItemActionListener() {
        @Override
        public void onItemClick(DalteRioDetailDisplayItem item) {
          presenter.openProduct(item);
        }

        @Override
        public void onItemSelected(DalteRioDetailDisplayItem item) {
          presenter.selectByUuid(item.getUuid(), displayedItems);
        }

        @Override
        public void onItemDeselected(DalteRioDetailDisplayItem item) {
          presenter.deselectByUuid(item.getUuid(), displayedItems);
        }
      });
      binding.recyclerView.setAdapter(adapter);
    }
  }

  @Override
  public void showSearch(final String text) {
    // The OK button is the only way out of this dialog, since back press and outside touches are
    // both disabled.
    new MaterialDialog.Builder(requireContext())
        .content(text)
        .canceledOnTouchOutside(false)
        .cancelable(false)
        .positiveText(getString(android.R.string.ok))
        .build()
        .show();
  }

  @Override
  public void showFilter(final String text) {
    // Only the positive button has a callback, and it asks the presenter to delete selected
    // entries from displayedItems.
    new MaterialDialog.Builder(requireActivity())
        .content(text)
        .cancelable(false)
        .canceledOnTouchOutside(false)
        .positiveText(getResources().getString(android.R.string.ok))
        .negativeText(getResources().getString(android.R.string.cancel))
        .onPositive(this::onSecondaryDialogConfirm)
        .build()
        .show();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The host activity must implement MainView; any other host fails here with a
    // RuntimeException.
    if (!(context instanceof MainView)) {
      throw new RuntimeException(context.toString() + " must implement NavigationHelper");
    }
    navigationHelper = (MainView) context;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The binding is inflated once per fragment instance and reused if the view is created again.
    if (binding == null) {
      binding = SearchBinding.inflate(inflater, container, false);
    }
    return createView(binding, this::setupViews);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    presenter.destroy();
  }

  @Override
  public void onStart() {
    super.onStart();
    // start, pause and destroy follow onStart, onStop and onDestroy; presenter must already be
    // injected by the time onStart runs.
    presenter.start();
  }

  @Override
  public void onStop() {
    super.onStop();
    presenter.pause();
  }
}
