/*
 * Shows a list of scanned products and marks an entry as replaced once a product is added from a
 * preview. showProducts registers on the event bus and stores the items in the shared listState.
 * openProduct records the EAN being edited and opens a scan for it. A ScanPreviewAddToCartEvent
 * updates the entries with that EAN and redraws the list. The EAN must be recorded before the
 * event arrives, and destroy unregisters from the bus.
 */
package com.torlera.core.presenters;

import app.support.EventBus2;
import app.support.LocalizedStrings;

import com.google.common.eventbus.Subscribe;
import com.torlera.core.models.presenters.BusEvents;
import com.torlera.core.models.presenters.MultiScanListState;
import com.torlera.core.models.presenters.PositionMetaData;
import com.torlera.core.models.presenters.ScanMetaData;
import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.models.views.MultipleProductDisplayItem;
import com.torlera.core.services.ShoppingCartService;

import app.tracking.ThemeColors;

import app.contract.ScanView2;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class MultiScanListPresenter implements MultipleProductView {

    private final ScanView2 view;

    private final ShoppingCartService analytics;

    private final CompositeDisposable disposables;

    private final MultiScanListState listState;

    private final ThemeColors colorProvider;

    public MultiScanListPresenter(ScanView2 view, ShoppingCartService analytics, ThemeColors colorProvider, MultiScanListState listState) {
        this.view = view;
        this.analytics = analytics;
        this.colorProvider = colorProvider;
        this.listState = listState;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void start() {
        analytics.addArticles("MultiScanList");
    }

    @Override
    public void pause() {
        disposables.clear();
    }

    @Override
    public void destroy() {
        EventBus2.getInstance().unregister(this);
        disposables.dispose();
    }

    /**
     * Missing metadata is replaced with a new default instance, so callers always get an object.
     */
    PositionMetaData positionMetaDataOf(MultipleProductDisplayItem displayItem) {
        return displayItem.getPositionMetaData() != null ? displayItem.getPositionMetaData() : new PositionMetaData();
    }

    @Subscribe
    public void onScanPreviewAddToCart(BusEvents.ScanPreviewAddToCartEvent event) {
        // The EAN to update comes from the last openProduct call.
        List<MultipleProductDisplayItem> displayItems = listState.getDisplayItems();
        String eanToUpdate = listState.getEanToUpdate();
        List<MultipleProductDisplayItem> updatedItems = replaceProductInList(displayItems, event.getItem(), eanToUpdate);
        view.showScans(updatedItems);
    }

    /**
     * The copy is shallow: the list is new but its items are the same objects. The changes are
     * therefore visible through listState's list too. Every item with a matching EAN is changed,
     * so duplicates are all marked.
     */
    List<MultipleProductDisplayItem> replaceProductInList(List<MultipleProductDisplayItem> items, GetShoppingCartResponse.Item item, String oldEan) {
        List<MultipleProductDisplayItem> copy = new ArrayList<>(items);
        for (MultipleProductDisplayItem displayItem : copy) {
            if (oldEan.equals(displayItem.getEan())) {
                displayItem.setEan(item.getEan());
                displayItem.setDescription(item.getName());
                // A matched entry is disabled and gets a tick icon and the success color, so it
                // can no longer be opened.
                displayItem.setEnabled(false);
                displayItem.setIcon("interface_tick");
                displayItem.setColor(colorProvider.getSuccessColor());
            }
        }
        return copy;
    }

    @Override
    public void showProducts(List<MultipleProductDisplayItem> items) {
        EventBus2.getInstance().register(this);
        listState.setDisplayItems(items);
        view.showCode(LocalizedStrings.translate("scan_error"));
        view.showScans(items);
    }

    @Override
    public void openProduct(MultipleProductDisplayItem displayProduct) {
        listState.setEanToUpdate(displayProduct.getEan());
        ScanMetaData input = new ScanMetaData();
        // A replacement EAN is used first, with type EAN. Otherwise the product value is used,
        // with type ARTICLE.
        input.setValue(displayProduct.getReplacementEan() != null ? displayProduct.getReplacementEan() : displayProduct.getProduct());
        input.setValueType(displayProduct.getReplacementEan() != null ? ScanMetaData.ValueType.EAN : ScanMetaData.ValueType.ARTICLE);
        input.setPositionMetaData(positionMetaDataOf(displayProduct));
        view.showScan(input, 1);
    }
}
