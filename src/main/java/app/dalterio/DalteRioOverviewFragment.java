/*
 * Shows a list of overview items with pull-to-refresh, swipe options, a sort popup and action
 * buttons, and forwards user actions to an injected presenter that calls back through the
 * ShippingView methods. setupViews wires the listeners and then starts the presenter. showOptions
 * builds the adapter on its first call and swaps its list afterwards, while showMethods and
 * showSlots add or remove single items through the two consumer classes. showSummary builds the
 * sort popup that showEmpty and onSortOptionSelected depend on. The presenter must be injected
 * before setupViews runs, since that method and the lifecycle methods call it directly.
 */
package app.dalterio;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common2.BaseViewFragment;
import app.common2.RecyclerTouchListener;
import app.contract.ShippingView;
import app.iconfont.WbiIconFont;
import icons.IconBuilder;
import app.res.AppColors;
import app.res.ResourceIds;
import app.resources3.DensityUtils;
import app.ui.MainView;
import helpers.SnackbarHelper;

import com.torlera.core.models.presenters.DalteRioSortType;
import com.torlera.core.models.views.ErrorText;
import com.torlera.core.models.views.DalteRioOverviewDisplayItem;
import com.torlera.core.models.views.SortOption;
import com.torlera.core.presenters.DalteRioView;

import com.afollestad.materialdialogs.MaterialDialog;


import java.util.List;

import ui.binding3.MainScreenBinding;

public class DalteRioOverviewFragment extends BaseViewFragment implements ShippingView {
  private MainView navigationHelper;
  private DalteRioOverviewAdapter adapter;
  private PopupMenu sortMenu;
  /**
   * The menu entry that carries the tick icon; showSummary sets it and onSortOptionSelected moves
   * it.
   */
  private MenuItem selectedSortItem;

  DalteRioView presenter;

  private MainScreenBinding binding;

  /**
   * These static entry points let OverviewAddConsumer and OverviewRemoveConsumer reach the private
   * addItem and removeItem.
   */
  public static void onOverviewAdd(final DalteRioOverviewFragment fragment,
      final DalteRioOverviewDisplayItem item) {
    fragment.addItem(item);
  }

  public static void onOverviewRemove(final DalteRioOverviewFragment fragment,
      final DalteRioOverviewDisplayItem item) {
    fragment.removeItem(item);
  }

  /**
   * enabledCallback is passed to setSwipeable next to the option click listener; setupViews passes
   * setRefreshEnabled here.
   */
  private RecyclerTouchListener createSelectionTouchHelper(final RecyclerView recyclerView,
      final RecyclerTouchListener.OnSwipeOptionsClickListener clickListener,
      final RecyclerTouchListener.OnSwipeListener enabledCallback) {
    final RecyclerTouchListener touchHelper = new RecyclerTouchListener(getActivity(), recyclerView);
    final int color = ResourceIds.rowBackground;
    touchHelper.setSwipeOptionViews(color);
    touchHelper.setSwipeable(ResourceIds.rowForeground, color, clickListener, enabledCallback);
    touchHelper.setLongClickable(true, touchHelper::openSwipeOptions);
    return touchHelper;
  }

  private boolean onSortOptionSelected(final IconBuilder checkedIcon, final List<SortOption> sortOptions,
      final MenuItem item) {
    // Menu item ids equal their index in sortOptions, as set in showSummary, so one id picks both
    // the menu entry and the option. Example: choosing the third entry gives id 2, which moves the
    // tick to getItem(2) and sends the sort type of sortOptions.get(2). selectedSortItem must
    // already be set, which requires showSummary to have found an option marked selected.
    final int itemId = item.getItemId();
    selectedSortItem.setIcon(null);
    sortMenu.getMenu().getItem(itemId).setIcon(checkedIcon);
    selectedSortItem = item;

    // The cast holds only when the sort options carry DalteRioSortType values; any other type
    // throws ClassCastException.
    final DalteRioSortType sortType = (DalteRioSortType) sortOptions.get(itemId).getSortType();
    presenter.onSortTypeSelected(sortType, adapter.getItems());
    return true;
  }

  private void onSecondaryDialogConfirm(final MaterialDialog dialog, final com.afollestad.materialdialogs.DialogAction action) {
    presenter.deleteSelectedTemplates(adapter.getItems());
  }

  private void onNewTemplateClick(final View view) {
    presenter.onDeleteClicked(adapter.getItems());
  }

  private void onRefresh() {
    presenter.refresh();
  }

  private void onRetryClick(final View view) {
    presenter.onAddClicked();
  }

  private void onItemClick(final int selectionId, final int position) {
    final List<DalteRioOverviewDisplayItem> items = adapter.getItems();
    // Drops out-of-range positions: with three items, position 3 returns without a presenter call.
    if (items.size() <= position) {
      return;
    }
    final String templateId = items.get(position).getTemplateId();
    presenter.deleteTemplate(templateId, items);
  }

  private void setRefreshEnabled(final boolean hasSelection) {
    // Pull-to-refresh is off while the callback reports true and back on when it reports false.
    binding.refreshLayout.setEnabled(!hasSelection);
  }

  private void setupViews() {
    // Throws unless the fragment was built with an arguments Bundle. Listeners are installed
    // before presenter.start so the presenter's first view calls find them in place.
    DalteRioOverviewFragmentBuilder.checkArguments(this);
    DividerItemDecoration divider = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
    binding.retryButton.setOnClickListener(this::onNewTemplateClick);
    binding.refreshLayout.setColorSchemeColors(
        androidx.core.content.ContextCompat.getColor(requireContext(), AppColors.primary));
    binding.refreshLayout.setOnRefreshListener(this::onRefresh);
    binding.backButton.setOnClickListener(this::onRetryClick);
    binding.recyclerView.addItemDecoration(divider);

    RecyclerTouchListener touchHelper = createSelectionTouchHelper(
        binding.recyclerView,
        this::onItemClick,
        this::setRefreshEnabled
    );

    binding.recyclerView.addOnItemTouchListener(touchHelper);

    presenter.start();
  }

  private void addItem(final DalteRioOverviewDisplayItem item) {
    adapter.addItem(item);
  }

  private void removeItem(final DalteRioOverviewDisplayItem item) {
    adapter.removeItem(item);
  }

  @Override
  public void setBusy(final boolean busy) {
    // When busy, the retry button appears and the list gets 60 dp of bottom padding; otherwise
    // both are removed.
    binding.retryButton.setVisibility(busy ? View.VISIBLE : View.GONE);
    binding.recyclerView.setPadding(0, 0, 0, busy ? DensityUtils.dpToPx(60.0F) : 0);
  }

  @Override
  public void showLoading() {
    // Stops the refresh spinner; clearSelection below starts it.
    binding.refreshLayout.setRefreshing(false);
  }

  @Override
  public void clearSelection() {
    binding.refreshLayout.setRefreshing(true);
  }

  @Override
  public void finish() {
    // Shows the placeholder state and disables pull-to-refresh; hideLoading restores the list,
    // button and refresh.
    binding.shimmerLayout.setVisibility(View.VISIBLE);
    binding.errorView.setVisibility(View.GONE);
    binding.recyclerView.setVisibility(View.GONE);
    binding.retryButton.setVisibility(View.GONE);
    binding.refreshLayout.setEnabled(false);
  }

  @Override
  public void showError(final ErrorText errorView) {
    // Unlike finish, this leaves refreshLayout's enabled flag unchanged.
    binding.shimmerLayout.setVisibility(View.GONE);
    binding.recyclerView.setVisibility(View.GONE);
    binding.retryButton.setVisibility(View.GONE);
    binding.errorView.setVisibility(View.VISIBLE);

    binding.errorView.setTitle(errorView.getTitle());
    binding.errorView.setMessage(errorView.getMessage());
    binding.errorView.setIcon(errorView.getIcon(), AppColors.primary);
  }

  @Override
  public void showMessage(String message) {
    binding.titleView.setText(message);
  }

  @Override
  public void showNote(String note) {
    SnackbarHelper.show(binding.retryButton, note, -1);
  }

  @Override
  public void showSubtitle(String text) {
    binding.retryButton.setText(text);
  }

  @Override
  public void showRetry() {
    binding.backButton.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideLoading() {
    binding.shimmerLayout.setVisibility(View.GONE);
    binding.errorView.setVisibility(View.GONE);
    binding.recyclerView.setVisibility(View.VISIBLE);
    binding.retryButton.setVisibility(View.VISIBLE);
    binding.refreshLayout.setEnabled(true);
  }

  @Override
  public void showEmpty() {
    // sortMenu is created in showSummary, so that method must run first or this call throws
    // NullPointerException.
    sortMenu.show();
  }

  @Override
  public void showMethods(final List<DalteRioOverviewDisplayItem> items) {
    // Each item goes through OverviewAddConsumer to adapter.addItem in list order, so showOptions
    // must already have created the adapter.
    items.forEach(new OverviewAddConsumer(this));
  }

  @Override
  public void showSlots(final List<DalteRioOverviewDisplayItem> items) {
    // Each item goes through OverviewRemoveConsumer to adapter.removeItem, so the adapter must
    // already exist.
    items.forEach(new OverviewRemoveConsumer(this));
  }

  @Override
  public void showSummary(final List<SortOption> sortOptions, final String doneText, final String editText, final String sortTitle) {
    final IconBuilder checkedIcon = new IconBuilder(requireContext())
        .icon(WbiIconFont.WbiIcon.interface_tick)
        .sizeDp(20)
        .colorRes(AppColors.primary);

    // A new popup is built on every call, anchored to the back button, replacing any earlier one.
    sortMenu = new PopupMenu(requireContext(), binding.backButton);
    // setForceShowIcon was added in API 29 (Q), so older devices skip this call.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      sortMenu.setForceShowIcon(true);
    }
    final Menu menu = sortMenu.getMenu();
    for (int i = 0; i < sortOptions.size(); i++) {
      // Group 0, item id i and order i tie each entry to its index in sortOptions. A selected
      // option gets the tick and becomes selectedSortItem; if several are marked selected, the
      // last one wins.
      final MenuItem item = menu.add(0, i, i, sortOptions.get(i).getTitle());
      if (sortOptions.get(i).isSelected()) {
        item.setIcon(checkedIcon);
        selectedSortItem = item;
      }
    }

    sortMenu.setOnMenuItemClickListener((x) -> onSortOptionSelected(checkedIcon, sortOptions, x));
  }

  @Override
  public void showOptions(final List<DalteRioOverviewDisplayItem> itemList) {
    // The first call creates the layout manager and adapter; later calls only pass the new list to
    // the adapter.
    if (adapter != null) {
      adapter.setItems(itemList);
      return;
    }
    LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
    binding.recyclerView.setLayoutManager(layoutManager);
    // The callbacks read adapter.getItems() at the moment they fire, not the itemList captured
    // here.
    adapter = new DalteRioOverviewAdapter(itemList, new DalteRioOverviewAdapter.ItemListAdapter() {
      @Override
      public void onTemplateClick(DalteRioOverviewDisplayItem item) {
        presenter.selectTemplate(item.getTemplateId(), adapter.getItems());
      }

      @Override
      public void onTemplateEditClick(DalteRioOverviewDisplayItem item) {
        presenter.onTemplateSelected(item);
      }

      @Override
      public void onTemplateOrderClick(DalteRioOverviewDisplayItem item) {
        presenter.deselectTemplate(item.getTemplateId(), adapter.getItems());
      }
    });

    binding.recyclerView.setAdapter(adapter);
  }

  @Override
  public void showSearch(final String text) {
    // Back press and outside touches are disabled, so only the OK button closes this dialog.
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
    // Only the positive button has a callback; it calls presenter.deleteSelectedTemplates with the
    // adapter's items.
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
  public void showAddresses(List<DalteRioOverviewDisplayItem> itemList) {
    // Passes the list to the host activity's navigation.
    navigationHelper.showItems(itemList);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The binding is inflated once per fragment instance and reused if the view is created again.
    if (binding == null) {
      binding = MainScreenBinding.inflate(inflater, container, false);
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
    // Here onStart calls resume and onStop calls stop, while presenter.start runs from setupViews
    // and destroy from onDestroy.
    super.onStart();
    presenter.resume();
  }

  @Override
  public void onStop() {
    super.onStop();
    presenter.stop();
  }

}
