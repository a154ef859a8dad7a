/*
 * A fragment that shows a row of filter chips above a list of display items and passes user
 * actions to a presenter it does not create. The presenter, companyId, countryISO and filters are
 * set from outside. onCreateView gives loadFilters to the base class's createView, and loadFilters
 * asks the presenter to load with those three values. The presenter answers through the view
 * methods: showGroup builds the chips, showCategories fills or refreshes the list, and
 * showProgress and showLoading switch between the progress view and the list. Start, pause and
 * destroy are forwarded from the lifecycle, and the host activity must be a MainView.
 */
package app.branch;

import app.R;
import app.common2.BaseViewFragment;
import app.contract.PriceView;
import app.contract.ProductCatalogView;
import app.iconfont.WbiIconFont;
import app.resources3.ListItemView;
import app.resources3.SnackbarHelper;
import app.support.LocalizedStrings;
import app.ui.ItemListAdapter;
import app.ui.MainView;
import app.ui.binding6.ChipGroupListBinding;
import helpers.ToastHelper;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;
import com.welsaza.android.wuerth.common.controls.WuerthChip;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.MainActivity;
import com.torlera.core.models.views.BranchFilterItem;
import com.torlera.core.models.views.DisplayItem;
import com.torlera.core.presenters.SearchResultsView;
import com.torlera.core.presenters.ShopMode;

import com.afollestad.materialdialogs.MaterialDialog;

import icons.IconBuilder;

import java.util.List;

public class BranchFilterFragment extends BaseViewFragment implements ProductCatalogView, PriceView {

    /**
     * Set by BranchFilterPresenterInjector.injectPresenter. It must be set before onStart, onStop,
     * onDestroy or any chip or list callback, because they all use it without a null check.
     */
    SearchResultsView presenter;

    /**
     * Set by BranchFilterFragmentBuilder.inject. It stays null when the builder was given null,
     * because the builder then stores no argument.
     */
    String companyId;

    String countryISO;

    /**
     * Passed to the presenter in loadFilters as given. It is null when no filters argument was
     * stored.
     */
    String[] filters;

    /**
     * The host activity, cast in onAttach. finish and showTokenQrCode delegate to it.
     */
    private MainView navigationHelper;
    private ChipGroupListBinding binding;
    /**
     * Created on the first showCategories call and reused on later calls.
     */
    private ItemListAdapter adapter;
    /**
     * The snackbar currently shown by showProduct, or null when none is shown. showProduct and
     * showRetry dismiss it and clear it.
     */
    private snackbar.Snackbar.Handle loadingIndicator;

    /**
     * index is the item's position in the list given to showGroup.
     */
    private void onChipClicked(int index, View chip) {
        presenter.scrollTo(index);
    }

    /**
     * Returning true consumes the long press, so the normal click handler does not also fire for
     * the same touch.
     */
    private boolean onChipLongClicked(int index, View chip) {
        presenter.showCount(index);
        return true;
    }

    private void loadFilters() {
        // The progress title is set before the request, so the waiting view already has text while
        // the presenter loads.
        binding.progressView.setTitleText(LocalizedStrings.translateOrKey("applications_garneto_please_wait"));
        presenter.showDownloadOptions(companyId, countryISO, filters);
    }

    @Override
    public void showCategories(List items) {
        // The first call creates the adapter and attaches it to the list. Later calls keep the
        // same adapter, swap its items and signal a full data change.
        if (adapter != null) {
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        } else {
            adapter = new ItemListAdapter(getContext(), items, new ItemListAdapter.ViewDelegate<DisplayItem>() {

                private void openItem(DisplayItem displayItem, View buttonView) {
                    presenter.openItem(displayItem);
                }

                @Override
                public View createView(Context context) {
                    return ListItemView.create(context);
                }

                private View bindItem(DisplayItem displayItem, View view) {
                    ListItemView listItemView = (ListItemView) view;
                    listItemView.setTitle(displayItem.getTitle())
                            .setOnClickListener(v -> openItem(displayItem, v));
                    // The constant is compared first, so a null identifier gives false instead of
                    // throwing. Items marked "wuerth24" or "buybox" get a QR-code leading icon and
                    // no chips or buttons, and their secondary action opens the item details. All
                    // other items show their temporary badges as chips, their persistent badges as
                    // negative buttons, and no icons.
                    if ("wuerth24".equals(displayItem.getIdentifier2()) || "buybox".equals(displayItem.getIdentifier2())) {
                        listItemView.setItemTag(displayItem)
                                .setChips(null)
                                .setNegativeButtons(null)
                                .setLeadingAndTrailingIcons(
                                        new IconBuilder(requireActivity())
                                                .icon(WbiIconFont.WbiIcon.wuerth_qr_code)
                                                .colorRes(R.color.accent)
                                                .sizeDp(getResources().getInteger(R.integer.listview_icon_size))
                                        , null, new ListItemView.ActionHandler<DisplayItem>() {
                                            @Override
                                            public void onPrimary(DisplayItem item) {
                                            }

                                            @Override
                                            public void onSecondary(DisplayItem item) {
                                                presenter.openItemDetails(displayItem);
                                            }
                                        }
                                );
                    } else {
                        // Chips, buttons and icons are set in both branches. A view bound earlier
                        // for the other kind of item therefore keeps nothing from its last
                        // binding.
                        listItemView.setChips(displayItem.getTemporaryBadges())
                                .setNegativeButtons(displayItem.getPersistentBadges())
                                .setLeadingAndTrailingIcons(null, null, null);
                    }
                    return listItemView;
                }

                @Override
                public boolean isItemEnabled(DisplayItem displayItem) {
                    // No item is ever shown as disabled.
                    return true;
                }

                @Override
                public View bindView(DisplayItem item, View view) {
                    return bindItem(item, view);
                }
            });
            binding.listView.setAdapter(adapter);
        }
    }

    @Override
    public void showProduct(String text, long duration, int position) {
        // Only one snackbar is kept at a time, anchored to the chip at the given child position in
        // chipGroup. If one is already shown, it is dismissed and cleared, and the recursive call
        // then takes this branch, so the recursion goes only one level deep.
        if (loadingIndicator == null) {
            Chip chip = (Chip) binding.chipGroup.getChildAt(position);
            loadingIndicator = SnackbarHelper.show(chip, text, duration);
        } else {
            // Close the current one first, then show the new one
            loadingIndicator.dismiss();
            loadingIndicator = null;
            showProduct(text, duration, position);
        }
    }

    @Override
    public void showTitle(String text) {
        // The list is replaced by the title layout. showLoading makes the list visible again.
        binding.listView.setVisibility(View.GONE);
        binding.linearLayout.setVisibility(View.VISIBLE);
        binding.titleView.setText(text);
    }

    @Override
    public void showEmpty() {
        // Only the title layout is hidden. List and progress visibility stay as they were.
        binding.linearLayout.setVisibility(View.GONE);
    }

    @Override
    public void openBranchDetail(String plantId, String country) {
        ((MainActivity) requireActivity()).addFragment(BranchDetailFragment.newInstance(plantId, country));
    }

    @Override
    public void showLoading() {
        // Hides the progress view and shows the list. showProgress does the opposite.
        binding.progressView.setVisibility(View.GONE);
        binding.listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNote() {
        ToastHelper.hide();
    }

    @Override
    public void showNote(String note) {
        ToastHelper.show(getContext(), note);
    }

    @Override
    public void showProgress() {
        binding.progressView.setVisibility(View.VISIBLE);
        binding.listView.setVisibility(View.GONE);
    }

    @Override
    public void showPair(String title, String text) {
        // A modal message with a single OK button, using the platform's OK string. A touch outside
        // does not close it.
        new MaterialDialog.Builder(requireContext())
                .title(title)
                .content(text)
                .positiveText(getResources().getString(android.R.string.ok))
                .canceledOnTouchOutside(false)
                .build().show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainView) {
            navigationHelper = (MainView) context;
        } else {
            // Fails attachment to any host that is not a MainView, because finish and
            // showTokenQrCode depend on it.
            throw new RuntimeException(context.toString()
                    + " must implement NavigationHelper");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The binding is inflated only once. When the view is recreated, the same view hierarchy
        // is returned.
        if (binding == null) {
            binding = ChipGroupListBinding.inflate(inflater, container, false);
        }
        return createView(binding, this::loadFilters);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is destroyed after the base class finishes its own teardown.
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

    @Override
    public void finish() {
        // Closing this screen is handled by the host's hideEmpty.
        navigationHelper.hideEmpty();
    }

    @Override
    public void showRetry() {
        // Only closes a snackbar opened by showProduct. It does nothing when none is shown.
        if (loadingIndicator != null) {
            loadingIndicator.dismiss();
            loadingIndicator = null;
        }
    }

    @Override
    public void showGroup(List<BranchFilterItem> items, String title) {
        binding.footerView.setVisibility(View.VISIBLE);
        binding.footerView.setText(title);
        binding.chipGroup.setVisibility(View.VISIBLE);
        // Counts the chips added in this call, starting at 0. Chips are appended to chipGroup and
        // existing children are not removed.
        int position = 0;

        for (BranchFilterItem filterItem : items) {
            WuerthChip view = new WuerthChip(requireContext(), "chip", R.attr.wuerth_chip_style);
            view.setText(filterItem.getName());
            view.setChecked(filterItem.isChecked());
            view.setCheckedIconVisible(true);
            view.setCheckedIcon(new IconBuilder(requireContext())
                    .icon(WbiIconFont.WbiIcon.interface_tick)
                    .color(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.chip_checked_icon))
                    .sizeDp(5));

            // A copy that is effectively final, because the lambdas cannot capture position while
            // it keeps changing.
            int finalPosition = position;
            view.setOnClickListener(v -> onChipClicked(finalPosition, v));
            view.setOnLongClickListener(v -> onChipLongClicked(finalPosition, v));
            binding.chipGroup.addView(view);
            position++;
        }
        // The presenter is notified only after every chip has been added.
        presenter.showEmptyState();
    }

    @Override
    public void showTokenQrCode(String accessToken, String plantId, ShopMode shopMode) {
        // The QR-code dialog is opened by the host MainView, not by this fragment.
        navigationHelper.showDialogWithPresenter(accessToken, plantId, shopMode);
    }
}
