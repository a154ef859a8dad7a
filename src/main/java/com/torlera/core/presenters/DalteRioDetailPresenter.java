/*
 * Drives an order-template detail screen: loadProducts fetches product data for the template's
 * articles and zips it with those articles through the converter into display items, and the view
 * then hands that list back to each action. Selection, filtering and deletion work by flipping the
 * selected and filtered flags on the items and matching items by uuid, with updateButtons
 * recomputing button labels after each change. Deletion and add-to-cart run as Rx streams whose
 * results come back on the main thread. The load, delete and add-to-cart subscriptions share one
 * CompositeDisposable that pause clears and destroy disposes.
 */
package com.torlera.core.presenters;

import com.torlera.core.helpers.converters.OrderTemplateDetailConverter;
import com.torlera.core.models.presenters.BusEvents;
import com.torlera.core.models.services.GetMultipleProductDataResponse;
import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.models.views.ErrorText;
import com.torlera.core.models.views.DalteRioDetailDisplayItem;
import com.torlera.core.services.CheckoutService2;
import com.torlera.core.services.ShoppingCartService;
import com.torlera.core.services.ShoppingCartService2;

import app.contract.DalteRioView;

import io.reactivex.disposables.CompositeDisposable;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import app.shop2.OrderTemplateCartLoader;
import app.shop2.OrderTemplateItemDeleter;

import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

import app.support.EventBus2;
import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;
import app.support.ProductDetailState;

public class DalteRioDetailPresenter implements DalteRioDetailView {

    private final DalteRioView view;

    private final OrderTemplateCartLoader repository;
    private final OrderTemplateItemDeleter productService;
    private final OrderTemplateDetailConverter converter;
    private final CheckoutService2 cartService;
    private final ShoppingCartService2 listService;

    private final ShoppingCartService tracker;

    private final CompositeDisposable disposables;

    public DalteRioDetailPresenter(final DalteRioView view,
                                         final CheckoutService2 cartService,
                                         final ShoppingCartService2 listService,
                                         final ShoppingCartService tracker,
                                         final OrderTemplateDetailConverter converter,
                                         final OrderTemplateCartLoader repository,
                                         final OrderTemplateItemDeleter productService) {

        this.view = view;
        this.cartService = cartService;
        this.listService = listService;
        this.tracker = tracker;
        this.converter = converter;
        this.repository = repository;
        this.productService = productService;
        this.disposables = new CompositeDisposable();

    }

    /**
     * Items are shown even when empty, with the empty-state overlay added on top; buttons are
     * refreshed so their labels reflect any selected flags the new items carry.
     */
    private void onLoaded(final List<DalteRioDetailDisplayItem> items) {

        view.showLoading();
        view.showTemplates(items);
        if (items.isEmpty()) {
            showEmptyState();
        }

        this.updateButtons(items);
    }

    private void onLoadError(final Throwable throwable) {
        throwable.printStackTrace();
        view.showLoading();
        view.showError(new ErrorText("web_warning", LocalizedStrings.translate("mywuerth_error"), LocalizedStrings
                .translate("mywuerth_templates_detail_errorloading")));
    }

    /**
     * Clears both flags only on the items passed as selectedItems, then recomputes buttons from
     * the full list; onAddedToCart passes the full list twice to clear every item.
     */
    private void resetSelection(final List<DalteRioDetailDisplayItem> selectedItems,
                                final List<DalteRioDetailDisplayItem> items) {
        for (DalteRioDetailDisplayItem selectedItem : selectedItems) {
            selectedItem.setSelected(false);
            selectedItem.setFiltered(false);
        }
        view.clearSelection();
        updateButtons(items);

        if (items.isEmpty()) {
            showEmptyState();
        }
    }

    /**
     * An empty list yields the generic delete-failure text, which onDeleteError relies on;
     * otherwise names are joined with a quote-comma-quote separator, so names A and B become A",
     * "B before being placed into the message.
     */
    private void showDeleteError(final List<DalteRioDetailDisplayItem> notDeletedItems) {
        if (notDeletedItems.isEmpty()) {
            view.showTitle(LocalizedStrings.translate("mywuerth_templates_detail_error_delete_item"));
        } else {
            String displayItemNames = notDeletedItems.stream().map(new DisplayItemNameMapper())
                    .collect(Collectors.joining("\", \""));
            view.showTitle(MessageFormat.format(LocalizedStrings.translate("mywuerth_templates_detail_error_delete_items"), displayItemNames));
        }
    }

    /**
     * Runs on completion of the delete stream, so the bus event is posted whether all or only some
     * items were deleted. Example: 3 requested and 3 emitted gives the success text with count 3;
     * 3 requested and 2 emitted takes the failure branch.
     */
    private void onDeleteDone(final int[] counter,
                              final List<DalteRioDetailDisplayItem> itemsToDelete,
                              final List<DalteRioDetailDisplayItem> allItems) {
        EventBus2.getDefault().post(new BusEvents.OrderTemplateItemDelete());
        view.hideLoading();
        if (counter[0] == itemsToDelete.size()) {
            String message = MessageFormat.format(LocalizedStrings.translate("mywuerth_templates_detail_deleted_Item"),
                    counter[0]);
            view.showSubtitle(message);
        } else {
            // Items the deleter emitted were already removed from allItems by deleteOne, so the
            // requested items still found there are the ones that were not deleted; selectedItems
            // then keeps those still flagged selected.
            final List<DalteRioDetailDisplayItem> notDeletedItems = this.missingItems(itemsToDelete, allItems);
            this.showDeleteError(this.selectedItems(notDeletedItems));
        }

        // reset selected items - and hide button...:
        this.resetSelection(itemsToDelete, allItems);
    }

    /**
     * On error the completion callback never runs, so no bus event is posted and the selection is
     * not reset; items emitted before the error stay removed from allItems.
     */
    private void onDeleteError(Throwable e) {
        view.hideLoading();
        this.showDeleteError(Collections.emptyList());
    }

    /**
     * Called once per item the deleter emits; the count lives in a one-element array because a
     * lambda cannot reassign a captured local.
     */
    private void deleteOne(final int[] counter,
                           final List<DalteRioDetailDisplayItem> allItems,
                           final DalteRioDetailDisplayItem displayItem1) {
        this.tracker.trackDeleteOrderTemplateDetailItem(displayItem1.getProduct(), displayItem1.getUuid());

        counter[0]++;

        removeItem(displayItem1, allItems);
    }

    private void removeItem(final DalteRioDetailDisplayItem displayItem,
                            final List<DalteRioDetailDisplayItem> items) {
        view.showDetail(displayItem);
        // Matches by uuid, so every entry sharing the deleted item's uuid is removed, not only the
        // same instance.
        items.removeIf(new OrderTemplateItemPredicate(displayItem));
    }

    private void deleteItems(final List<DalteRioDetailDisplayItem> itemsToDelete, final List<DalteRioDetailDisplayItem> allItems) {

        final int[] counter = {0};

        // The hint shows the requested count up front, before any item is confirmed deleted.
        final String hint = MessageFormat.format(LocalizedStrings.translate("mywuerth_templates_detail_deleted_Item_hint"), itemsToDelete.size());
        view.showMessage(hint);

        // Each emission counts one deleted item; completion compares that count with the request
        // to choose the success or failure message.
        disposables.add(productService.deleteItems(itemsToDelete)
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(item -> this.deleteOne(counter, allItems, item),
                        this::onDeleteError,
                        () -> this.onDeleteDone(counter, itemsToDelete, allItems)));
    }

    /**
     * Wraps the single item in a mutable list and passes the caller's allItems without copying, so
     * deletions here remove entries from the caller's own list.
     */
    void addSingleItem(final DalteRioDetailDisplayItem item,
                               final List<DalteRioDetailDisplayItem> allItems) {
        List<DalteRioDetailDisplayItem> itemsToDelete = new ArrayList<DalteRioDetailDisplayItem>(Collections.singletonList(item));
        this.deleteItems(itemsToDelete, allItems);
    }

    private void onAddedToCart(final List<DalteRioDetailDisplayItem> addedItems, final List<DalteRioDetailDisplayItem> allItems, final List<GetShoppingCartResponse.Item> items) {
        List<DalteRioDetailDisplayItem> newItems = newlyAdded(items, addedItems);

        view.hideLoading();
        // Clears selected and filtered flags on every item, whatever the outcome.
        resetSelection(allItems, allItems);

        // An empty result from newlyAdded means every requested item is treated as added; the
        // message shows how many cart items came back.
        if (newItems.isEmpty()) {
            view.showSubtitle(MessageFormat.format(LocalizedStrings.translate("productsearch_added_to_cart"), items.size()));
        } else {
            // Background cart refresh whose result is ignored; it is not added to disposables, so
            // pause does not cancel it.
            this.listService.refreshCart()
                    .subscribeOn(Schedulers.io())
                    .subscribe(cart -> { }, error -> ((Throwable) error).printStackTrace());

            view.showSearch(MessageFormat.format(LocalizedStrings.translate("ordertemplate_add_to_cart_skipped_error_message"), joinNames(newItems)));
        }

    }

    private void onCartError(final Throwable e) {
        e.printStackTrace();
        view.hideLoading();
        view.showSearch(LocalizedStrings.translate("wuerthapp_error_unknown"));
    }

    ////////////////////////////////////////////////////////////////////////////////////////
    /// STATIC
    ////////////////////////////////////////////////////////////////////////////////////////

    private static class ItemToProductMapper implements Function<com.torlera.core.models.services.GetDalteRioResponse.OrderTemplateItem, String> {

        /**
         * Reduces a template article to its EAN, the key loadProducts sends to mergeItems.
         */
        @Override
        public String apply(final com.torlera.core.models.services.GetDalteRioResponse.OrderTemplateItem item) {
            return item.getEan();
        }
    }

    private static class DisplayItemNameMapper implements Function<DalteRioDetailDisplayItem, String> {

        @Override
        public String apply(final DalteRioDetailDisplayItem displayItem) {
            return displayItem.getName();
        }
    }

    private static class CartItemNameMapper implements Function<DalteRioDetailDisplayItem, String> {

        @Override
        public String apply(final DalteRioDetailDisplayItem item) {
            return item.getName();
        }
    }

    /**
     * Matches items the user has ticked; drives button labels, deletion and add-to-cart.
     */
    private static class SelectedTemplatePredicate implements Predicate<DalteRioDetailDisplayItem> {

        @Override
        public boolean test(final DalteRioDetailDisplayItem item) {
            return item.isSelected();
        }
    }

    /**
     * Matches items flagged by the last filter run; applyFilter uses it to recover the previous
     * filter result.
     */
    private static class FilteredTemplatePredicate implements Predicate<DalteRioDetailDisplayItem> {

        @Override
        public boolean test(final DalteRioDetailDisplayItem item) {
            return item.isFiltered();
        }
    }

    private static class OrderTemplateNamePredicate implements Predicate<DalteRioDetailDisplayItem> {

        private final String name;

        private OrderTemplateNamePredicate(final String name) {
            this.name = name;
        }

        @Override
        public boolean test(final DalteRioDetailDisplayItem item) {
            return sameUuidAs(name, item);
        }
    }

    /**
     * Matches a cart entry with the same EAN as the wrapped display item.
     */
    private static class DalteRioDetailPredicate implements Predicate<GetShoppingCartResponse.Item> {

        private final DalteRioDetailDisplayItem item;

        private DalteRioDetailPredicate(final DalteRioDetailDisplayItem item) {
            this.item = item;
        }

        @Override
        public boolean test(final GetShoppingCartResponse.Item cartItem) {
            return isSameEan(this.item, cartItem);
        }
    }

    private static class OrderTemplateSelectionConsumer implements Consumer<DalteRioDetailDisplayItem> {

        private final boolean isSelected;

        private OrderTemplateSelectionConsumer(final boolean isSelected) {
            this.isSelected = isSelected;
        }

        @Override
        public void accept(final DalteRioDetailDisplayItem item) {
            item.setSelected(isSelected);
        }
    }

    private static class OrderTemplateItemPredicate implements Predicate<DalteRioDetailDisplayItem> {

        private final DalteRioDetailDisplayItem item;

        private OrderTemplateItemPredicate(final DalteRioDetailDisplayItem item) {
            this.item = item;
        }

        @Override
        public boolean test(final DalteRioDetailDisplayItem other) {
            return DalteRioDetailPresenter.isSameItem(this.item, other);
        }
    }

    /**
     * Keeps display items whose EAN appears in none of the given cart entries.
     */
    private static class TemplateFilterPredicate implements Predicate<DalteRioDetailDisplayItem> {

        private final List<GetShoppingCartResponse.Item> cartItems;

        private TemplateFilterPredicate(final List<GetShoppingCartResponse.Item> cartItems) {
            this.cartItems = cartItems;
        }

        @Override
        public boolean test(final DalteRioDetailDisplayItem item) {
            return notInAnyOf(cartItems, item);
        }
    }

    /**
     * Objects.equals makes this null-safe, and two items with null uuids count as the same item.
     */
    static boolean isSameItem(final DalteRioDetailDisplayItem item,
                                      final DalteRioDetailDisplayItem other) {
        return Objects.equals(other.getUuid(), item.getUuid());
    }

    static boolean matchesUuid(final String uuid, final DalteRioDetailDisplayItem item) {
        return Objects.equals(item.getUuid(), uuid);
    }

    ////////////////////////////////////////////////////////////////////////////////////////
    /// PRIVATE
    ////////////////////////////////////////////////////////////////////////////////////////

    static boolean notInAnyOf(final List<GetShoppingCartResponse.Item> items, final DalteRioDetailDisplayItem item) {
        // True when no cart entry shares the item's EAN, including when the cart list is empty.
        return items.stream().noneMatch(new DalteRioDetailPresenter.DalteRioDetailPredicate(item));
    }

    static boolean isSameEan(final DalteRioDetailDisplayItem item,
                                     final GetShoppingCartResponse.Item cartItem) {
        // Calls equals on the cart entry's EAN, so a cart entry with a null EAN throws
        // NullPointerException here.
        return cartItem.getEan().equals(item.getEan());
    }

    /**
     * Identity function; the map over it leaves each response unchanged.
     */
    private static GetMultipleProductDataResponse passThrough(final GetMultipleProductDataResponse r) {
        return r;
    }

    private List<DalteRioDetailDisplayItem> newlyAdded(final List<GetShoppingCartResponse.Item> items,
                                                             final List<DalteRioDetailDisplayItem> toAdd) {
        // Equal sizes short-circuit to empty without comparing EANs. Example: 3 requested and 2
        // returned with EANs a and b; a requested item with EAN c is kept, giving [c].
        if (items.size() == toAdd.size()) {
            return Collections.emptyList();
        }
        return toAdd.stream()
                .filter(new DalteRioDetailPresenter.TemplateFilterPredicate(items))
                .collect(Collectors.toList());
    }

    /**
     * With at least one selection the view is set busy and both labels carry the count, for
     * example 2 selected gives delete and add-to-cart labels with 2; with none it falls back to
     * the add-all label.
     */
    private void updateButtons(final List<DalteRioDetailDisplayItem> items) {
        final List<DalteRioDetailDisplayItem> selected = this.selectedItems(items);
        final int size = selected.size();
        if (size > 0) {
            view.setBusy(true);
            view.showNote(MessageFormat.format(LocalizedStrings.translate("mywuerth_templates_detail_delete_selected_btn"), size));
            view.showName(MessageFormat.format(LocalizedStrings.translate("mywuerth_all_to_cart_select_mode"), size));
        } else {
            view.setBusy(false);
            view.showName(LocalizedStrings.translate("mywuerth_templates_detail_addallitems"));
        }
    }

    private String joinNames(final List<DalteRioDetailDisplayItem> newItems) {
        return newItems.stream().map(new DalteRioDetailPresenter.CartItemNameMapper())
                .collect(Collectors.joining("\", \""));
    }

    private static boolean sameUuidAs(final String uuid, final DalteRioDetailDisplayItem item) {
        return Objects.equals(item.getUuid(), uuid);
    }

    private List<DalteRioDetailDisplayItem> missingItems(final List<DalteRioDetailDisplayItem> itemsToDelete,
                                                               final List<DalteRioDetailDisplayItem> allItems) {

        // Uses contains, so matching relies on the display item's equals rather than on uuid.
        return itemsToDelete.stream()
                .filter(allItems::contains)
                .collect(Collectors.toList());
    }

    private void showEmptyState() {
        view.showError(new ErrorText("wuerth_artikel_zu_bestellvorlage_hinzufuegen", LocalizedStrings
                .translate("mywuerth_mainitem_templates"), LocalizedStrings.translate("templates_detail_empty")));
        // Shows the empty-template error panel with its own icon key and texts.
        this.view.setEmpty(false);
    }

    ////////////////////////////////////////////////////////////////////////////////////////
    /// PACKAGE
    ////////////////////////////////////////////////////////////////////////////////////////

    List<DalteRioDetailDisplayItem> selectedItems(final List<DalteRioDetailDisplayItem> items) {
        return items.stream().filter(new DalteRioDetailPresenter.SelectedTemplatePredicate()).collect(Collectors.toList());
    }

    List<DalteRioDetailDisplayItem> filterItems(final List<DalteRioDetailDisplayItem> list,
                                                      final String query) {
        final List<DalteRioDetailDisplayItem> result = new ArrayList<>();
        for (DalteRioDetailDisplayItem item : list) {
            // Case-insensitive substring match; an empty query matches every item. Every item's
            // filtered flag is rewritten, so flags always reflect the latest query, and a null
            // name throws NullPointerException.
            if (item.getName().toLowerCase().contains(query.toLowerCase())) {
                item.setFiltered(true);
                result.add(item);
            } else {
                item.setFiltered(false);
            }
        }
        return result;
    }

    ////////////////////////////////////////////////////////////////////////////////////////
    /// PUBLIC interface
    ////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void confirmDelete(final List<DalteRioDetailDisplayItem> items) {
        final int size = this.selectedItems(items).size();
        // With nothing selected no prompt is shown; the actual deletion happens later through
        // deleteSelected.
        if (size <= 0) {
            return;
        }

        String hint = MessageFormat.format(LocalizedStrings.translate("mywuerth_templates_detail_delete_selected_hint"), size);
        view.showFilter(hint);
    }

    @Override
    public void deleteSelected(final List<DalteRioDetailDisplayItem> items) {
        final List<DalteRioDetailDisplayItem> itemsToDelete = this.selectedItems(items);
        // A copy of the list is passed so removals during deletion do not change the list the view
        // holds.
        deleteItems(itemsToDelete, new ArrayList<>(items));
    }

    @Override
    public void loadProducts(final List<com.torlera.core.models.services.GetDalteRioResponse.OrderTemplateItem> articles) {

        view.finish();

        // Article EANs become the product keys for the merge request.
        final List<String> products = articles.stream().map(new ItemToProductMapper()).collect(Collectors.toList());

        // zip pairs the merged product data with the articles and feeds both to the converter;
        // Observable.just emits once, so at most one combined list reaches onLoaded.
        disposables.add(Observable.zip(((Observable<GetMultipleProductDataResponse>) cartService.mergeItems(products, new ArrayList<>())).map(DalteRioDetailPresenter::passThrough), Observable.just(articles), converter)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(DalteRioDetailPresenter.this::onLoaded, DalteRioDetailPresenter.this::onLoadError));

    }

    @Override
    public void applyFilter(final String query, final List<DalteRioDetailDisplayItem> templateList) {

        // A null list is ignored, with no view update.
        if (templateList != null) {

            // Items flagged by the previous filter run, captured before filterItems rewrites the
            // flags.
            final List<DalteRioDetailDisplayItem> oldSelectedItems = templateList.stream()
                    .filter(new DalteRioDetailPresenter.FilteredTemplatePredicate())
                    .collect(Collectors.toList());

            final List<DalteRioDetailDisplayItem> selectedItems = this.filterItems(templateList, query);
            // Skips the update only when the new non-empty result equals the previous one in
            // content and order; an empty result is always rendered.
            if (!selectedItems.isEmpty()) {
                if (selectedItems.equals(oldSelectedItems)) {
                    // filter result unchanged, nothing to update
                    return;
                }
            }

            view.showTemplates(selectedItems);

            // Three outcomes: matches found, the template itself is empty, or the query matched
            // nothing.
            if (selectedItems.size() > 0) {
                view.showRetry();
            } else if (templateList.isEmpty()) {
                this.showEmptyState();
            } else {
                view.showError(new ErrorText("wuerth_filter", LocalizedStrings.translate("STR_PRODUCTMODEL_SECTION_FILTER"), LocalizedStrings.translate("error_no_result")));
            }
        }
    }

    @Override
    public void addSelectedToCart(final List<DalteRioDetailDisplayItem> items) {

        List<DalteRioDetailDisplayItem> selectedItems = selectedItems(items);
        // With nothing selected the whole list is added to the cart.
        if (selectedItems.size() <= 0) {
            selectedItems = items;
        }

        view.showMessage(LocalizedStrings.translate("loading_dialog_add_to_cart_multiple"));

        // Effectively final alias so the lambda below can capture the list that was actually sent.
        final List<DalteRioDetailDisplayItem> itemsToAdd = selectedItems;

        // loadTemplateItems yields cart entries, which onAddedToCart compares against the
        // requested items by EAN.
        disposables.add(((Observable<List<GetShoppingCartResponse.Item>>) this.repository.loadTemplateItems(selectedItems))
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe((final List<GetShoppingCartResponse.Item> result) -> {
                            DalteRioDetailPresenter.this.onAddedToCart(itemsToAdd, items, result);
                        },
                        DalteRioDetailPresenter.this::onCartError)
        );
    }

    @Override
    public void openProduct(final DalteRioDetailDisplayItem displayItem) {
        tracker.trackSelectContent("product");
        // The product screen is opened by EAN, after tracking the selection.
        final ProductDetailState state = ProductDetailState.ofEan(displayItem.getEan());
        view.showForm(state);
    }

    @Override
    public void selectByUuid(final String uuid, final List<DalteRioDetailDisplayItem> items) {
        // Only the first item with the uuid is changed; an unknown uuid changes nothing, but the
        // buttons are still recomputed.
        this.setSelectedByUuid(uuid, items, true);
        updateButtons(items);
    }

    @Override
    public void deselectByUuid(final String uuid, final List<DalteRioDetailDisplayItem> items) {
        this.setSelectedByUuid(uuid, items, false);
        updateButtons(items);
    }

    private void setSelectedByUuid(final String uuid,
                                   final List<DalteRioDetailDisplayItem> items,
                                   final boolean isSelected) {
        items.stream().filter(new OrderTemplateNamePredicate(uuid)).findFirst()
                .ifPresent(new OrderTemplateSelectionConsumer(isSelected));
    }

    @Override
    public void selectDeleteItem(final String uuid, final List<DalteRioDetailDisplayItem> allItems) {
        // Deletes the first item with that uuid straight away, with no confirmation step, through
        // addSingleItem.
        allItems.stream().filter(new OrderTemplateFilter2(uuid)).findFirst()
                .ifPresent(new OrderTemplateConsumer(this, allItems));
    }

    /**
     * Bridges a stream match to addSingleItem, passing along the list that deletion will modify.
     */
    private static class OrderTemplateConsumer implements Consumer<DalteRioDetailDisplayItem> {

        private final DalteRioDetailPresenter that;
        private final List<DalteRioDetailDisplayItem> allItems;

        public OrderTemplateConsumer(final DalteRioDetailPresenter that, final List<DalteRioDetailDisplayItem> allItems) {
            this.that = that;
            this.allItems = allItems;
        }

        @Override
        public void accept(final DalteRioDetailDisplayItem item) {
            that.addSingleItem(item, allItems);
        }
    }

    private static class OrderTemplateFilter2 implements Predicate<DalteRioDetailDisplayItem> {

        private final String uuid;

        public OrderTemplateFilter2(final String uuid) {
            this.uuid = uuid;
        }

        @Override
        public boolean test(final DalteRioDetailDisplayItem item) {
            return DalteRioDetailPresenter.matchesUuid(uuid, item);
        }
    }

    @Override
    public void pause() {
        this.disposables.clear();
    }

    @Override
    public void destroy() {
        this.disposables.dispose();
    }

    @Override
    public void start() {
        // Only tracks the screen; data arrives through loadProducts.
        this.tracker.addArticles("DalteRioDetail");
    }
}
