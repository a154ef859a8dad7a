/*
 * Keeps the product detail state shown on screen, plus a list of display items, and pushes the
 * state to a single optional DetailStateListener. setFavorite, setFilterMap, setName, updateFilter
 * and a setState with an unequal state notify the listener. applySelection, applyResult and
 * setDisplayItems change data without notifying. Every method that touches the state, apart from
 * setState and getState, requires setState to have been called first, because the field starts out
 * null.
 */
package app.support;

import com.torlera.core.models.usecases.GetProductDetailResult;
import com.torlera.core.models.views.AmountSelection;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProductDetailController {
    private List displayItems = new ArrayList();
    private DetailStateListener listener;
    /**
     * Null until setState runs. The listener always receives this same object, so later in-place
     * changes are visible through any reference it kept.
     */
    private ProductDetailState state;

    public List getDisplayItems() {
        return this.displayItems;
    }

    public ProductDetailState getState() {
        return this.state;
    }

    /**
     * Copies amount, ean and sku into the state but does not notify, so a listener sees these
     * values only with the next notifying call.
     */
    public void applySelection(AmountSelection amountSelection) {
        this.state.setAmount(amountSelection.getAmount());
        this.state.setEan(amountSelection.getEan());
        this.state.setProductNumber(amountSelection.getSku());
    }

    private void notifyListener() {
        if (this.listener != null) {
            this.listener.onStateChanged(this.state);
        }
    }

    public void setListener(DetailStateListener detailStateListener) {
        this.listener = detailStateListener;
    }

    public void setDisplayItems(List list) {
        this.displayItems = list;
    }

    public void setFavorite(boolean flag) {
        this.state.setFavorite(flag);
        notifyListener();
    }

    public void setFilterMap(Map filterMap) {
        this.state.setFilterMap(filterMap);
        notifyListener();
    }

    public void setName(String name) {
        this.state.setName(name);
        notifyListener();
    }

    /**
     * pState must not be null. An equal state, compared field by field through
     * ProductDetailState.equals, is ignored without notification. The first call always stores its
     * argument, because nothing equals null.
     */
    public void setState(ProductDetailState pState) {
        if (pState.equals(state)) {
            return;
        }
        this.state = pState;
        notifyListener();
    }

    /**
     * Overwrites the identifiers and name and replaces the display items without notifying the
     * listener.
     */
    public void applyResult(GetProductDetailResult productDetailResult) {
        state.setEan(productDetailResult.getEan());
        state.setProductNumber(productDetailResult.getProductNumber());
        state.setName(productDetailResult.getName());
        state.setCategoryId(productDetailResult.getCategoryId());
        setDisplayItems(productDetailResult.getDisplayItems());
    }

    /**
     * Removing keeps the key and maps it to null instead of deleting it. The map therefore still
     * differs from one that never held the key, both in equals and in toString.
     */
    public void updateFilter(String key, String value, boolean add) {
        if (add) {
            state.getFilterMap().put(key, value);
        } else {
            state.getFilterMap().put(key, null);
        }
        notifyListener();
    }
}
