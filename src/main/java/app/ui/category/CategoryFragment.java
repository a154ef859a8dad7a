/*
 * Shows a catalog's categories as a sectioned grid with a search bar and a header, acting as the
 * view that a ProductsPresenter drives. The presenter calls the OrderView3 methods to switch
 * between list, loading and error views, fill the header and open choice dialogs, while user taps
 * go back to the presenter or to the MainView host. The host must implement MainView by onAttach,
 * and the presenter must be injected before the view is created, since initialize copies the
 * fragment arguments into fields and then asks the presenter to load categories.
 */
package app.ui.category;

import app.common2.BaseViewFragment;
import app.contract.OrderView3;
import app.iconfont.WbiIconFont;
import icons.IconBuilder;
import app.support.LocalizedStrings;
import app.support.ProductDetailState;
import app.ui.DisplayItemAdapters;
import app.ui.GridItemAdapter;
import app.ui.ItemListAdapter;
import app.ui.MainView;
import app.ui.SectionedAdapter;
import app.resources3.DensityUtils;
import app.resources3.ImageHeaderView;
import app.resources3.ListItemView;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welsaza.android.wuerth.common.SimpleListItemHeaderView;
import com.torlera.core.models.views.CategorySectionDisplayItem;
import com.torlera.core.models.views.DisplayItem;
import com.torlera.core.presenters.ProductsPresenter;

import com.afollestad.materialdialogs.MaterialDialog;

import searchbinding.SearchListBinding;
import searchres.ColorIds;
import searchres.IntegerIds;
import searchres.WidgetIds;

import java.util.List;

import kotlin.Unit;

/**
 * A fragment representing a list of Items.
 */
public class CategoryFragment extends BaseViewFragment implements OrderView3 {

	/**
	 * Package-private so CategoryFragmentInjector can assign it; initialize, onStart, onStop,
	 * onDestroy and the click handlers all dereference it.
	 */
	ProductsPresenter presenter;
	/**
	 * These four are filled from the fragment arguments by CategoryFragmentBuilder.injectArguments
	 * and passed to loadCategories; a key missing from the arguments leaves its field unchanged.
	 */
	String mediaCode;
	String catalogId;
	String categoryId;
	String title;
	/**
	 * Kept so onListItemSelected can dismiss the dialog that showOrders opened; replaced each time
	 * showOrders runs.
	 */
	private MaterialDialog listDialog;
	private MaterialDialog sectionDialog;
	/**
	 * Set in onAttach from the host; every navigation callback goes through it.
	 */
	private MainView navigator;
    /**
     * Created on the first onCreateView and reused by later calls, so they get the same views
     * rather than a fresh inflation.
     */
    private SearchListBinding binding;

	//region ui binding

	@Override
	public void showMore() {
		navigator.showNext();
	}

	@Override
	public void showLogin() {
		navigator.showLogin();
	}

	@Override
	public void showCheckout(String total, String currency, String taskId, String deeplinkUrl) {
		navigator.showAddressForm(total, currency, taskId, deeplinkUrl);
	}

	@Override
	public void showOrders(List items, String buttonText) {
		// Lists the items as cards in a vertical list; tapping outside does not cancel the dialog,
		// and a picked item goes to onListItemSelected.
		listDialog = new MaterialDialog.Builder(requireContext())
				.adapter(new GridItemAdapter(getContext(), items, DisplayItemAdapters.createCardItemFactory(null), this::onListItemSelected), new LinearLayoutManager(getContext()))
				.negativeText(buttonText)
				.canceledOnTouchOutside(false)
				.build();

		listDialog.show();
	}

	@Override
	public void clearOrders() {
		navigator.hideProgress();
	}

	@Override
	public void showOrderStatus(String title, String text) {
		// Full header: title, divider and subtitle visible and the header button clickable;
		// showMessage sets the short form with the title only.
		binding.headerContainer.setVisibility(View.VISIBLE);
		binding.headerTitle.setText(title);
		binding.headerDivider.setVisibility(View.VISIBLE);
		binding.headerSubtitle.setVisibility(View.VISIBLE);
		binding.headerSubtitle.setText(text);
		binding.headerButton.setClickable(true);
	}

	@Override
	public void showOrderLines(String title, List items) {
		// A picked row goes to onSectionItemSelected, which selects that catalog and dismisses
		// this dialog.
		sectionDialog = new MaterialDialog.Builder(requireContext())
				.title(title)
				.adapter(new GridItemAdapter(getContext(), items, DisplayItemAdapters.createCardItemFactory(null), this::onSectionItemSelected), new LinearLayoutManager(getContext()))
				.build();

		sectionDialog.show();
	}

	@Override
	public void showLoading() {
		// showLoading, hideContent and showShipping each set all three of recyclerView,
		// loadingView and errorView, so whichever ran last alone decides which one shows.
		binding.recyclerView.setVisibility(View.VISIBLE);
		binding.loadingView.setVisibility(View.GONE);
		binding.errorView.setVisibility(View.GONE);
	}

	@Override
	public void hideLoading() {
		// Only hides the keyboard; the list, loading and error views keep their visibility.
		navigator.hideKeyboard();
	}

	@Override
	public void hideContent() {
		binding.recyclerView.setVisibility(View.GONE);
		binding.loadingView.setVisibility(View.VISIBLE);
		binding.errorView.setVisibility(View.GONE);
	}

	@Override
	public void showOrderId(String hint) {
		binding.searchView.setHint(hint);
	}

	@Override
	public void showMessage(String message) {
		binding.headerContainer.setVisibility(View.VISIBLE);
		binding.headerTitle.setText(message);
		binding.headerSubtitle.setVisibility(View.GONE);
		binding.headerDivider.setVisibility(View.GONE);
		binding.headerButton.setClickable(false);
	}

	@Override
	public void showSelection(ProductDetailState productDetailState) {
		navigator.showDocument(productDetailState);
	}

	@Override
	public void showEta(String catalogId) {
		// Only stores the id; it takes effect the next time the search bar or its icon is tapped.
		this.catalogId = catalogId;
	}

	@Override
	public void showTracking(List sections) {
		// The column count comes from an integer resource; the outer delegate draws section rows,
		// the inner one draws category cards, and card taps go to onCategoryItemClicked.
		binding.recyclerView.setHasFixedSize(true);
		binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), getResources().getInteger(IntegerIds.gridColumns)));
		binding.recyclerView.setAdapter(new SectionedAdapter(getContext(), binding.recyclerView, sections, CategorySectionDisplayItem.class, new CategoryAdapterCallbacks(this), new ItemListAdapter.ViewTypeDelegate() {
			@Override
			public boolean isItemEnabled(final Object item) {
				return true;
			}

			@Override
			public int getItemType(final Object item) {
				// A single view type: every item becomes an ImageHeaderView and every item reports
				// itself enabled.
				return 1;
			}

			@Override
			public View bindView(final Object item, final @NonNull View view, final int viewType) {
				// Items reaching this delegate must be CategoryDisplayItems; any other type throws
				// a ClassCastException here.
				final CategorySectionDisplayItem.CategoryDisplayItem categoryItem = (CategorySectionDisplayItem.CategoryDisplayItem) item;
				final ImageHeaderView headerView = (ImageHeaderView) view;
				headerView.setTitle(categoryItem.getTitle()).setHeading(categoryItem.getNumberOfProducts());
				// Remote images are loaded from their URL, anything else is treated as an icon name
				if (categoryItem.getImageUrl() != null && categoryItem.getImageUrl().startsWith("http")) {
					headerView.setImageUrl(categoryItem.getImageUrl());
				} else {
					// A null image URL also lands here and is passed to setIconWithColor unchanged.
					headerView.setIconWithColor(categoryItem.getImageUrl(), categoryItem.getIconColor());
				}
				return view;
			}

			@Override
			public View createView(final Context context, final int viewType) {
				return ImageHeaderView.create(context);
			}

			@Override
			public int getViewTypeCount() {
				return 1;
			}
		}, this::onCategoryItemClicked));
	}

	@Override
	public void onAttach(final Context context) {
		super.onAttach(context);

		// Fails with a RuntimeException if the host does not implement MainView, since navigator
		// is used unchecked afterwards.
		if (!(context instanceof MainView)) {
			throw new RuntimeException(context.toString() + " must implement NavigationHelper");
		}

		navigator = (MainView) context;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated only on the first call; later calls hand the existing binding to createView
        // together with initialize.
        binding = binding == null ? SearchListBinding.inflate(inflater, container, false) : binding;
        return createView(binding, this::initialize);
	}

	/**
	 * Searchbar
	 */
	private void setupSearchView() {
		// Runs on every onStart, so both icons and all listeners are rebuilt each time the
		// fragment starts.
		binding.searchView.setRadius(8);
		binding.searchView.setIcon(new IconBuilder(requireContext()).icon(WbiIconFont.WbiIcon.interface_search).sizeDp(getResources().getInteger(IntegerIds.iconSize)).colorRes(ColorIds.searchIconColor));
		binding.searchView.setEnabled(false);
		binding.searchView.getMenu().findItem(WidgetIds.scanMenuItem).setIcon(new IconBuilder(requireContext()).icon(WbiIconFont.WbiIcon.wuerth_scanner).colorRes(ColorIds.scannerIconColor).sizeDp(getResources().getInteger(IntegerIds.iconSize)));
		binding.searchView.setOnMenuItemClickListener(this::onMenuItemClicked);
		binding.searchView.setOnIconClickListener(this::onSearchIconClicked);

		// The text field is made unfocusable but clickable, so no typing happens here; a tap calls
		// onSearchClicked instead.
		final EditText editText = (EditText) binding.searchView.findViewById(WidgetIds.searchInput);
		editText.setFocusable(false);
		editText.setClickable(true);
		editText.setLongClickable(false);
		editText.setOnClickListener(this::onSearchClicked);
	}

	/**
	 * Initialize view
	 */
	private void initialize() {
		// Runs before presenter.loadCategories so the load sees the argument values. Throws
		// IllegalStateException if the fragment has no arguments.
		CategoryFragmentBuilder.injectArguments(this);

		binding.searchView.setHint(LocalizedStrings.translateOrKey("category_search_hint"));
		binding.loadingView.setTitleText(LocalizedStrings.translateOrKey("applications_garneto_please_wait"));

		binding.headerButton.setOnClickListener(this::onFilterClicked);
		// Called after the header listener is set, with the four argument fields copied in just
		// above.
		presenter.loadCategories(title, catalogId, categoryId, mediaCode);
	}



	//endregion

	//region activity lifecycle

	@Override
	public void onStart() {
		super.onStart();
		// presenter.start runs before the search bar is set up on each start; onStop pauses and
		// onDestroy destroys the presenter, pairing with this call.
		presenter.start();
		setupSearchView();
	}

	@Override
	public void onStop() {
		super.onStop();
		presenter.pause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		presenter.destroy();
	}

	@Override
	public void refreshOrders() {
		navigator.reload();
	}

	@Override
	public void showNoOrders() {
		// Shows the search bar and pads the list top by 60 dp converted to pixels;
		// showRefreshError hides the bar and resets the padding to zero.
		binding.searchView.setVisibility(View.VISIBLE);
		binding.recyclerView.setPadding(0, DensityUtils.dpToPx(60), 0, 0);
	}

	@Override
	public void showRefreshError() {
		binding.searchView.setVisibility(View.GONE);
		binding.recyclerView.setPadding(0, 0, 0, 0);
	}

	//endregion

	//region private interface

	public boolean isSearchActive() {
		return binding.searchView.isActivated();
	}

	public void deactivateSearch() {
		binding.searchView.setActivated(false);
	}

	@Override
	public void showEmpty() {
		navigator.showAllItems();
	}

	@Override
	public void setLoading(final boolean loading) {
		// The scan menu item's visibility follows the flag directly: true shows it, false hides
		// it.
		binding.searchView.getMenu().findItem(WidgetIds.scanMenuItem).setVisible(loading);
	}

	//end region

	private void onSectionItemSelected(@NonNull Object sectionItem) {
		// Casts the item to DisplayItem and needs sectionDialog to be set, which happens only once
		// showOrderLines has run.
		presenter.selectCatalog((DisplayItem) sectionItem);
		sectionDialog.dismiss();
	}

	/**
	 * Section rows and any other item types are ignored; only category cards open a category.
	 */
	private void onCategoryItemClicked(@NonNull Object item) {
		if (item instanceof CategorySectionDisplayItem.CategoryDisplayItem)
			presenter.openCategory((CategorySectionDisplayItem.CategoryDisplayItem) item);
	}

	private void onRetryClicked() {
		presenter.reload();
	}

	private void onHeaderClicked(View v) {
		presenter.showSortOptions();
	}

	private void onListItemSelected(Object item) {
		// Needs listDialog set by showOrders, and the item must be a DisplayItem.
		listDialog.dismiss();
		presenter.applySort((DisplayItem) item);
	}

	private boolean onMenuItemClicked(MenuItem item) {
		// Returns true for every menu item so each click counts as handled, but only the scan item
		// calls presenter.hideLoading.
		if (item.getItemId() == WidgetIds.scanMenuItem)
			presenter.hideLoading();
		return true;
	}

	private void onSearchIconClicked() {
		// The icon tap and the text-field tap both open the same screen, with a null first
		// argument and the current catalogId.
		navigator.showTitleAndText(null, catalogId);
	}

	private void onSearchClicked(View view) {
		navigator.showTitleAndText(null, catalogId);
	}

	private void onFilterClicked(View v) {
		presenter.showCatalogSelection();
	}

	//region ui binding

	@Override
	public void showCarrier(String carrier, String orderCode) {
		binding.carrierIcon.setVisibility(View.VISIBLE);
		// The icon name is "wbi-" plus the carrier string; carrier "abc" gives "wbi-abc". Tapping
		// the icon calls presenter.showSortOptions.
		binding.carrierIcon.setImageDrawable(new IconBuilder(requireContext(), "wbi-" + carrier).color(getResources().getColor(ColorIds.actionIconColor)).sizeDp(getResources().getInteger(IntegerIds.iconSize)));
		binding.carrierIcon.setOnClickListener(this::onHeaderClicked);
	}

	@Override
	public void showShipping(String status, String actionText, String actionTitle) {
		binding.recyclerView.setVisibility(View.GONE);
		binding.loadingView.setVisibility(View.GONE);
		binding.errorView.setVisibility(View.VISIBLE);
		// The error button reloads through the presenter; the lambda returns Unit because the
		// listener is a Kotlin function type.
		binding.errorView.setTitle(actionText)
				.setMessage(status)
				.setButtonText(actionTitle)
				.setButtonOnClickListener(v -> {
					onRetryClicked();
					return Unit.INSTANCE;
				});
	}

	/**
	 * Delegate for the section rows; it holds the fragment explicitly and reaches its presenter
	 * when an action is tapped.
	 */
	class CategoryAdapterCallbacks implements ItemListAdapter.ViewTypeDelegate {
		final CategoryFragment categoryFragment;

		CategoryAdapterCallbacks(final CategoryFragment categoryFragment) {
			this.categoryFragment = categoryFragment;
		}

		private void forwardItemClick(CategorySectionDisplayItem item) {
			categoryFragment.presenter.showFinderCategory(item);
		}

		@Override
		public int getViewTypeCount() {
			return 3;
		}

		@Override
		public int getItemType(final Object item) {
			// A null type gives 0 (a blank View), FINDERHEADER gives 1 (a ListItemView with an
			// action) and any other type gives 2 (a header with title only); getViewTypeCount of 3
			// covers these.
			if ( ( (CategorySectionDisplayItem)item ).getType() != null) {
				return ( (CategorySectionDisplayItem)item ).getType().equals(CategorySectionDisplayItem.TYPE.FINDERHEADER) ? 1 : 2;
			} else{
				return 0;
			}
		}

		@Override
		public boolean isItemEnabled(final Object item) {
			// Every section row reports itself disabled.
			return false;
		}

		@Override
		public View createView(final Context context, final int viewType) {
			switch (viewType) {
				case 1:
					return ListItemView.create(context);

				case 2:
					return SimpleListItemHeaderView.create(context);

				default:
					return new View(context);
			}
		}

		@Override
		public View bindView(final Object item, final @NonNull View view, final int viewType) {
			final CategorySectionDisplayItem categorySectionDisplayItem = (CategorySectionDisplayItem) item;
			// Type 0 matches no case, so the blank view is returned unbound.
			switch (viewType) {
				// The action tap casts what it receives to CategorySectionDisplayItem and passes
				// it through forwardItemClick to presenter.showFinderCategory.
				case 1:
					( (ListItemView) view )
							.setTitle(categorySectionDisplayItem.getTitle())
							.setItemTag(categorySectionDisplayItem)
							.setActionText(categorySectionDisplayItem.getButtonTitle(), (i) -> forwardItemClick((CategorySectionDisplayItem)i), 20)
							.setSubtitle(categorySectionDisplayItem.getDescription());
					break;
				case 2:
					( (SimpleListItemHeaderView) view )
							.setTitle(categorySectionDisplayItem.getTitle());
					break;
			}

			return view;
		}
	}
}
