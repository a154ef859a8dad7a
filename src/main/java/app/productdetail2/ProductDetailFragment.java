/*
 * Shows one product's detail screen and carries out commands from an injected presenter. The
 * presenter calls the view methods here, which toggle containers in the layout binding, fill the
 * main list through ProductDetailAdapter, open dialogs, bottom sheets and intents, or hand
 * navigation to the host activity. User actions travel the other way, from the adapter listener,
 * buttons and dialogs to presenter methods. The host must implement MainView, which onAttach
 * checks. setUpViews copies the arguments into productState before calling loadProduct, and the
 * lifecycle callbacks start, pause and destroy the presenter.
 */
package app.productdetail2;

import app.presenter.inject.AccessoryBottomSheet;
import app.presenter.inject.ScalePriceSheet;

import app.support.RecommendationListener;

import app.ui.bindings.DetailBinding;

import app.support.LocalizedStrings;
import app.support.ProductDetailState;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlera.core.models.views.DisplayItem;
import com.torlera.core.models.views.PackagingSizeDisplayItem;
import com.torlera.core.models.views.ProductDetailDisplayItem;
import com.torlera.core.models.views.Recommendation;
import com.torlera.core.presenters.ProductDetailView2;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import app.contract.ProductView2;

import java.util.ArrayList;
import java.util.List;

import app.filter3.ContactPointsView;

import app.resources3.ImageHeaderView;

import helpers.ToastHelper;
import helpers.SnackbarHelper;

import kotlin.Unit;

import app.common2.BaseViewFragment;

import app.ui.DisplayItemAdapters;
import app.ui.GridItemAdapter;
import app.ui.ItemListAdapter;
import app.ui.MainView;

import startup.StartupType;

import resources.Ids;
import searchres.IntegerIds;
import resources.Layouts;

public class ProductDetailFragment extends BaseViewFragment implements ProductView2,
        ContactPointsView.ContactPointListener {

    /**
     * Filled by dependency injection from outside this class. It must be set before setUpViews
     * calls loadProduct and before any lifecycle callback forwards to it.
     */
    @javax.inject.Inject
    ProductDetailView2 presenter;
    /**
     * Package-visible so ProductDetailFragmentBuilder.injectArguments can write it. It stays null
     * when the arguments carry no state, and is then passed to loadProduct as null.
     */
    ProductDetailState productState;
    /**
     * Kept across view recreation, because onCreateView inflates only while this is still null.
     */
    private DetailBinding binding;
    /**
     * Packaging size dialog from showFilters, kept so onPackagingItemSelected can dismiss it.
     */
    private MaterialDialog dialog;
    /**
     * The host activity, cast in onAttach; every navigation request goes through it.
     */
    private MainView navigationHelper;
    /**
     * Created by the first showRelated and reused afterwards. showVariants relies on it already
     * existing.
     */
    private ProductDetailAdapter adapter;

    @Override
    public void showDetails(String key, String value, String decoded) {
        navigationHelper.showContactDetails(key, value, decoded);
    }

    @Override
    public void showPair(String productNumber, String mediaCode) {
        // Builds a state from the product number and media code and navigates to it exactly as
        // showForm does.
        showForm(ProductDetailState.ofProductNumberMedia(productNumber, mediaCode));
    }

    @Override
    public void showBrand(String url) {
        // Opens the URL in whatever app handles ACTION_VIEW; startActivity throws
        // ActivityNotFoundException if none does.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void showSku(String text) {
        // Puts the text on a disabled action button; showWarning is the counterpart that
        // re-enables it.
        binding.actionButton.setEnabled(false);
        binding.actionButton.setText(text);
    }

    @Override
    public void showTitle(String text) {
        navigationHelper.showRatingText(text);
    }

    @Override
    public void clearFilters() {
        // onDialogDismissed, which pauses the presenter, is passed along with the wait message as
        // its dismiss callback.
        ToastHelper.show(getContext(), LocalizedStrings.translateOrKey("applications_garneto_please_wait"), this::onDialogDismissed);
    }

    @Override
    public void showNote(String text) {
        SnackbarHelper.show(getView(), text, -1);
    }

    @Override
    public void showEmpty() {
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showRetry() {
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNotFound(String subtitle, String title) {
        // In this not-found state only detailsContainer of the four containers stays visible,
        // showing the given title and subtitle. showLoading leaves only secondaryContainer, finish
        // only loadingIndicator, and setFlag only footerContainer.
        binding.secondaryContainer.setVisibility(View.GONE);
        binding.footerContainer.setVisibility(View.GONE);
        binding.loadingIndicator.setVisibility(View.GONE);
        binding.detailsContainer.setVisibility(View.VISIBLE);
        binding.subtitleText.setText(subtitle);
        binding.titleText.setText(title);
    }

    @Override
    public void setCount(int count) {
        // This local dialog is separate from the packaging dialog field. Its picker is configured
        // after show() and read back by onAmountPicked when OK is pressed.
        final MaterialDialog dialog = new MaterialDialog.Builder(getContext())
                .title(LocalizedStrings.translateOrKey("amount_activity_title"))
                .customView(Layouts.amountDialog, true)
                .positiveText(LocalizedStrings.translateOrKey("common_ok"))
                .onPositive(this::onAmountPicked)
                .negativeText(LocalizedStrings.translateOrKey("common_cancel"))
                .show();
        NumberPicker picker = dialog.getCustomView().findViewById(Ids.amountPicker);
        // Amounts run from 1 to 9999 and start at count. Wrapping is off, so scrolling past 9999
        // does not jump back to 1.
        picker.setMinValue(1);
        picker.setMaxValue(9999);
        picker.setValue(count);
        picker.setWrapSelectorWheel(false);
    }

    @Override
    public void showPrice(String text) {
        // Offers the text to any app that accepts plain-text shares; the chooser has no title
        // because null is passed.
        final Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, null));
    }

    @Override
    public void showStock(String productNumber) {
        DocumentsBottomSheetDialogFragment.newInstance(productNumber).show(getChildFragmentManager(), "DocumentsBottomSheetDialogFragment");
    }

    @Override
    public void showFilters(List items) {
        // Stored in the field so onPackagingItemSelected can dismiss it. The items are listed
        // vertically through a linear layout manager.
        dialog = new MaterialDialog.Builder(getContext())
                .title(LocalizedStrings.translateOrKey("packagingsize_activity_title"))
                .adapter(new GridItemAdapter(getContext(), items, DisplayItemAdapters.createCardItemFactory(null), this::onPackagingItemSelected), new LinearLayoutManager(getContext()))
                .build();
        dialog.show();
    }

    @Override
    public void showOptions(String title, String footer, List scalePrices) {
        // The cast requires scalePrices to already be an ArrayList; any other List type throws
        // ClassCastException.
        ScalePriceSheet
                .newInstance(title, footer, (ArrayList) scalePrices)
                .show(getChildFragmentManager(), "ScalePriceBottomSheetDialogFragment");
    }

    @Override
    public void showForm(ProductDetailState productState) {
        navigationHelper.showDocument(productState);
    }

    @Override
    public void showSelection(List items, int index) {
        navigationHelper.showPage(items, index);
    }

    @Override
    public void showImages(List media) {
        // Copies media into a new ArrayList for the sheet. The callback dismisses this sheet
        // itself, not the dialog field.
        PackagingSizeSheet dialog = PackagingSizeSheet.newInstance(new ArrayList(media));
        dialog.setCallback(item -> onPackagingSizeChosen(dialog, item));
        dialog.show(getChildFragmentManager(), "PackagingSizeBottomSheetDialogFragment");
    }

    @Override
    public void showRelated(List related) {
        // The first call sets up the layout manager, the adapter and its listener. Later calls
        // only swap the list and rebind every row.
        if (adapter != null) {
            adapter.setItems(related);
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
            binding.primaryList.setLayoutManager(layoutManager);
            // Each listener method maps one row action to one presenter call. For example, the
            // price long press copies the product number, and a plain row tap goes to
            // onDetailItemClicked with that row's item.
            adapter = new ProductDetailAdapter(related, new ProductDetailAdapter.ProductDetailListener() {

                @Override
                public void onSubscriptionClick() {
                    presenter.loadSubscriptions();
                }

                @Override
                public void onFavoriteClick() {
                    presenter.toggleFavorite();
                }

                @Override
                public void onImageSelected(int pos) {
                    presenter.openMedia(pos);
                }

                @Override
                public void onItemClick(ProductDetailDisplayItem item) {
                    presenter.onDetailItemClicked(item);
                }

                @Override
                public void onPriceLongClick() {
                    presenter.copyProductNumber();
                }

                @Override
                public void onRecommendationClick(Recommendation model) {
                    presenter.openRecommendation(model);
                }

                @Override
                public void onContactPointClick(ProductDetailDisplayItem.ContactPoint contact) {
                    presenter.showContact(contact);
                }

                @Override
                public void onShareClick() {
                    presenter.shareProduct();
                }
            });
            binding.primaryList.setAdapter(adapter);
        }
    }

    @Override
    public void showCategory(String code) {
        ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The code serves both as the clip's label and as its text.
        ClipData clip = ClipData.newPlainText(code, code);
        clipboard.setPrimaryClip(clip);
    }

    @Override
    public void showLoading() {
        binding.secondaryContainer.setVisibility(View.VISIBLE);
        binding.footerContainer.setVisibility(View.GONE);
        binding.loadingIndicator.setVisibility(View.GONE);
        binding.detailsContainer.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        // Dismisses what ToastHelper.show put up, including the wait message shown by
        // clearFilters.
        ToastHelper.hide();
    }

    @Override
    public void showRange(String message, String subtitle, String action) {
        showStatus(message, subtitle, action);
    }

    @Override
    public void showProgressMessage(String text) {
        ToastHelper.show(getContext(), text);
    }

    @Override
    public void showDescription(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void finish() {
        binding.secondaryContainer.setVisibility(View.GONE);
        binding.footerContainer.setVisibility(View.GONE);
        binding.loadingIndicator.setVisibility(View.VISIBLE);
        binding.detailsContainer.setVisibility(View.GONE);
    }

    @Override
    public void showVariants(List items, int position) {
        // Needs the adapter from an earlier showRelated, otherwise this throws
        // NullPointerException. Only position is marked as changed.
        adapter.setItemsFrom(items, position);
    }

    @Override
    public void showError(String errorMsg) {
        // Uses the same navigation call as showInfo but without a title.
        navigationHelper.showFilterPair(null, errorMsg);
    }

    @Override
    public void showWarning(String title) {
        binding.actionButton.setEnabled(true);
        binding.actionButton.setText(title);
    }

    @Override
    public void clearSelection() {
        // The null check covers a call made before showRelated has created the adapter. Otherwise
        // every visible row is rebound from its current item.
        final RecyclerView.Adapter currentAdapter = adapter;
        if (currentAdapter != null)
            currentAdapter.notifyDataSetChanged();
    }

    @Override
    public void showAction(StartupType type, String search) {
        navigationHelper.showPicker(type, search);
    }

    @Override
    public void showStatus(String message, String subtitle, String action) {
        new MaterialDialog.Builder(getContext())
                .title(message)
                .content(subtitle)
                .positiveText(action)
                .build()
                .show();
    }

    @Override
    public void showReview(String message) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast with a RuntimeException when the host is not a MainView, since many presenter
        // commands go through navigationHelper.
        if (context instanceof MainView) {
            navigationHelper = (MainView) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement NavigationHelper");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the earlier binding if the view is created again, so the same view objects come
        // back. setUpViews is handed to createView as the setup callback.
        binding = this.binding == null ? DetailBinding.inflate(inflater, container, false) : this.binding;
        return createView(binding, this::setUpViews);
    }

    private void setUpViews() {
        // Arguments must be injected before loadProduct, because productState comes from
        // them.
        ProductDetailFragmentBuilder.injectArguments(this);
        binding.loadingIndicator.setTitleText(LocalizedStrings.translateOrKey("applications_garneto_please_wait"));
        binding.actionButton.setText(LocalizedStrings.translateOrKey("productdetail_addToCart"));
        // Taps on titleText remove the product from favorites, and taps on priceText reload it,
        // through the private handlers below.
        binding.actionButton.setOnClickListener(this::onAddToCartClick);
        binding.titleText.setOnClickListener(this::onSecondaryClick);
        binding.priceText.setOnClickListener(this::onOverflowClick);
        presenter.loadProduct(productState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    /**
     * Each lifecycle callback runs the superclass first and then its presenter call: onStart
     * starts the presenter, onPause calls its onPause, onStop pauses it, and onDestroy destroys
     * it.
     */
    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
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
    public void showSuccess() {
        navigationHelper.hideEmpty();
    }

    @Override
    public void applyFilters() {
        // Confirms the add-to-cart with a translated snackbar message.
        SnackbarHelper.show(getView(), LocalizedStrings.translateOrKey("productdetail_addedToCart"), -1);
    }

    @Override
    public void showTotals(String title, String subtitle, String action) {
        navigationHelper.showAddressForm(null, title, subtitle, action);
    }

    @Override
    public void showEmptyList() {
        binding.footerContainer.setVisibility(View.GONE);
    }

    @Override
    public void showChoice(String title, String subtitle, String action, ProductChoiceListener listener) {
        // Only a positive button is given, and it runs the listener; closing the dialog any other
        // way runs nothing.
        new MaterialDialog.Builder(getContext())
                .title(title)
                .content(subtitle)
                .positiveText(action)
                .onPositive((materialDialog, dialogAction) -> notifyConfirmed(listener, materialDialog, dialogAction))
                .build()
                .show();
    }

    @Override
    public void showGroup(String title, List relatedItems) {
        binding.sectionHeader.setVisibility(View.VISIBLE);
        binding.sectionHeader.setTitle(title);
        binding.secondaryList.setVisibility(View.VISIBLE);
        // The column count comes from an integer resource, so it can vary with the device
        // configuration.
        binding.secondaryList.setLayoutManager(new GridLayoutManager(getContext(), getResources().getInteger(IntegerIds.gridColumns)));
        // Each related item is drawn as an image header card with its title, image, and subtitle
        // as heading. Every item is enabled, and a tap opens it through the presenter.
        binding.secondaryList.setAdapter(new GridItemAdapter(getContext(), relatedItems, new ItemListAdapter.ViewDelegate() {
            @Override
            public View bindView(Object item, View convertView) {
                DisplayItem displayItem = ((DisplayItem) item);
                ImageHeaderView view = (ImageHeaderView) convertView;
                view.setTitle(displayItem.getTitle())
                        .setImageUrl(displayItem.getImageUrl())
                        .setHeading(displayItem.getSubtitle());
                return view;
            }

            @Override
            public View createView(Context context) {
                return ImageHeaderView.create(context);
            }

            @Override
            public boolean isItemEnabled(Object item) {
                return true;
            }
        }, this::onDisplayItemSelected)
        );
    }

    @Override
    public void hideKeyboard() {
        binding.titleText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void openOrderDetail(String requisitionNumber, String hmac) {
        navigationHelper.showThreeLines(requisitionNumber, hmac, null);
    }

    @Override
    public void setFlag(String amount, boolean store) {
        // In this footer state the stock amount is shown, and a translated message on priceText
        // appears only when store is true. Tapping that text reloads through onOverflowClick.
        binding.stockText.setText(amount);
        binding.secondaryContainer.setVisibility(View.GONE);
        binding.priceText.setVisibility(store ? View.VISIBLE : View.GONE);
        binding.priceText.setText(LocalizedStrings.translate("STR_CONFIG_REQUIRED_TRY_AGAIN"));
        binding.footerContainer.setVisibility(View.VISIBLE);
        binding.loadingIndicator.setVisibility(View.GONE);
        binding.detailsContainer.setVisibility(View.GONE);
    }

    @Override
    public void showHint(String name) {
        navigationHelper.showFolder(name);
    }

    @Override
    public void showLogin() {
        navigationHelper.showLogin();
    }

    @Override
    public void showContent() {
        binding.loadingIndicator.setVisibility(View.GONE);
    }

    @Override
    public void hideSimilarLoading() {
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showLabel(String title, String message) {
        new MaterialDialog.Builder(getContext())
                .title(title)
                .content(message)
                .positiveText(android.R.string.ok)
                .build()
                .show();
    }

    @Override
    public void showInfo(String title, String message) {
        navigationHelper.showFilterPair(title, message);
    }

    @Override
    public void showFootnote(String text) {
        SnackbarHelper.show(getView(), text, -1);
    }

    @Override
    public void showChoices(List accessories, RecommendationListener listener) {
        AccessoryBottomSheet sheet = AccessoryBottomSheet.newInstance(new ArrayList(accessories));
        // The sheet's callbacks are Kotlin functions returning Unit, hence Unit.INSTANCE. The
        // selection callback goes to onRecommendationDismissed and the detail callback to
        // onRecommendationSelected.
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
    public void showFooter() {
        binding.sectionHeader.setVisibility(View.GONE);
        binding.secondaryList.setVisibility(View.GONE);
    }

    private void onAmountPicked(MaterialDialog materialDialog, DialogAction dialogAction) {
        // clearFocus first commits a value typed into the picker's text field, so getValue returns
        // that value rather than the last scrolled one.
        NumberPicker picker = materialDialog.getCustomView().findViewById(Ids.amountPicker);
        picker.clearFocus();
        presenter.setAmount(picker.getValue());
    }

    private void onSecondaryAction() {
        presenter.removeFromFavorites();
    }

    private void onOverflowClick(View view) {
        presenter.reload();
    }

    private void onSecondaryClick(View view) {
        onSecondaryAction();
    }

    private void onAddToCartClick(View view) {
        presenter.showAddToCart();
    }

    /**
     * The dialog arguments go unused; only the listener runs.
     */
    private static void notifyConfirmed(ProductChoiceListener listener, MaterialDialog materialDialog, DialogAction dialogAction) {
        listener.run();
    }

    private void onDialogDismissed(final DialogInterface di) {
        presenter.pause();
    }

    /**
     * Forwards the chosen size, then closes the sheet this callback belongs to.
     */
    private Unit onPackagingSizeChosen(PackagingSizeSheet dialog, PackagingSizeDisplayItem item) {
        presenter.selectPackagingSize(item);
        dialog.dismiss();
        return null;
    }

    /**
     * Relies on showFilters having set the dialog field. The dialog is closed before the item's
     * first identifier is sent to the cart.
     */
    private void onPackagingItemSelected(Object item) {
        DisplayItem displayItem = (DisplayItem) item;
        dialog.dismiss();
        presenter.addArticleToCart(displayItem.getIdentifier1());
    }

    private void onDisplayItemSelected(Object item) {
        presenter.openModel((DisplayItem) item);
    }

    @Override
    public void onContactPointSelected(ProductDetailDisplayItem.ContactPoint contact) {
        presenter.showContact(contact);
    }

}
