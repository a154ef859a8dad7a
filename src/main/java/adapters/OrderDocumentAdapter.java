/*
 * Renders one order's detail in a RecyclerView, where every row is a vertical LinearLayout that is
 * emptied and refilled on each bind. onBindViewHolder picks the content by the item's class: a
 * header view for titles and deliveries, ListItemView rows for head data, addresses, delivery
 * steps and articles, and button controls for any buttons attached to an address or delivery.
 * Button taps go through onButtonClicked, which maps each button type to one Listener method, and
 * clickable articles call showMessage with their product number. One headDataExpanded flag, shared
 * by every head-data row, decides whether collapsible data entries are shown.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.resources3.ListItemView;

import com.torlera.core.models.views.OrderDetailDisplayItem;
import com.welsaza.android.wuerth.common.SimpleListItemHeaderView;
import com.welsaza.android.wuerth.common.controls.WuerthButton;

import java.util.List;

/**
 * Rows of one order's detail: section titles, the head data, the addresses with their invoices,
 * each delivery with its steps and buttons, and the articles. Taps are handed to the listener.
 */
public class OrderDocumentAdapter extends RecyclerView.Adapter<OrderDocumentAdapter.RowHolder> {

    public interface Listener {
        void showProgress();

        void showTitle(String invoiceNumber);

        void showMessage(String productNumber);

        void showWarning(String trackingUrl);

        void showNotice(String url, String deliveryNumber);
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final LinearLayout container;

        RowHolder(LinearLayout container) {
            super(container);
            this.container = container;
        }
    }

    /**
     * Replaced as a whole by updateItems and never edited in place here.
     */
    private List<OrderDetailDisplayItem> items;
    private final Listener listener;
    /**
     * Starts false, so collapsible head data stays hidden until the toggle button is tapped.
     */
    private boolean headDataExpanded;

    public OrderDocumentAdapter(List<OrderDetailDisplayItem> items, Listener listener) {
        this.items = items;
        this.listener = listener;
    }

    public void updateItems(List<OrderDetailDisplayItem> items) {
        this.items = items;
        // Full refresh, since the new list may differ from the old one in length and order.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only sorts holders into recycling pools; onCreateViewHolder builds the same empty
        // container whatever the type.
        return items.get(position).getType();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout container = new LinearLayout(parent.getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RowHolder(container);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        LinearLayout container = holder.container;
        Context context = container.getContext();
        // A holder may have shown any kind of row before, so its old child views must go or the
        // new ones would stack under them.
        container.removeAllViews();
        OrderDetailDisplayItem item = items.get(position);
        if (item instanceof OrderDetailDisplayItem.TitleDisplayItem) {
            container.addView(SimpleListItemHeaderView.create(context).setTitle(((OrderDetailDisplayItem.TitleDisplayItem) item).getTitle()));
        } else if (item instanceof OrderDetailDisplayItem.HeadDataDisplayItem) {
            bindHeadData(container, (OrderDetailDisplayItem.HeadDataDisplayItem) item, position);
        } else if (item instanceof OrderDetailDisplayItem.AddressDisplayItem) {
            OrderDetailDisplayItem.AddressDisplayItem address = (OrderDetailDisplayItem.AddressDisplayItem) item;
            container.addView(ListItemView.create(context).setTitle(address.getTitle()).setSubtitle(address.getSubtitle()));
            // Address buttons go below the address row, in list order.
            addButtons(container, address.getButtons());
        } else if (item instanceof OrderDetailDisplayItem.DeliveryDisplayItem) {
            OrderDetailDisplayItem.DeliveryDisplayItem delivery = (OrderDetailDisplayItem.DeliveryDisplayItem) item;
            container.addView(SimpleListItemHeaderView.create(context).setTitle(delivery.getTitle()));
            for (OrderDetailDisplayItem.Step step : delivery.getSteps()) {
                // Steps that are reached get a black icon and all others a grey one.
                container.addView(ListItemView.create(context).setTitle(step.getTitle()).setSubtitle(step.getDate())
                        .setLeadingWbiIcon(step.getIcon(), step.isReached() ? "#000000" : "#9E9E9E"));
            }
            addButtons(container, delivery.getButtons());
        } else if (item instanceof OrderDetailDisplayItem.ArticleDisplayItem) {
            OrderDetailDisplayItem.ArticleDisplayItem article = (OrderDetailDisplayItem.ArticleDisplayItem) item;
            ListItemView view = ListItemView.create(context).setTitle(article.getDesignation())
                    .setSubtitle(article.getArticleNoText()).setDetail(article.getAmountText())
                    .setFootnote(article.getState()).setCaption(article.getCostUnit());
            // Without an image URL the row is left with no leading image.
            if (article.getImageUrl() != null) {
                view.setLeadingImageUrl(article.getImageUrl());
            }
            // Non-clickable articles get a null listener, so tapping them does nothing.
            view.setOnClickListener(article.isClickable() ? v -> listener.showMessage(article.getProductNo()) : null);
            container.addView(view);
        }
    }

    /**
     * Adds one row per data entry, skipping collapsible ones while collapsed, plus a toggle button
     * when any entry is collapsible. Example: three entries, one collapsible, collapsed: two rows
     * and a button showing the expand title; a tap flips the flag and rebinds this position,
     * giving three rows and the collapse title.
     */
    private void bindHeadData(LinearLayout container, OrderDetailDisplayItem.HeadDataDisplayItem headData, int position) {
        Context context = container.getContext();
        boolean hasCollapsible = false;
        for (OrderDetailDisplayItem.Data data : headData.getDataList()) {
            // Gathered over every entry, shown or skipped, so the toggle still appears while all
            // collapsible entries are hidden.
            hasCollapsible |= data.isCollapsible();
            if (data.isCollapsible() && !headDataExpanded) {
                continue;
            }
            // When an entry has no color indicator its icon is tinted black.
            container.addView(ListItemView.create(context).setTitle(data.getTitle()).setSubtitle(data.getSubtitle())
                    .setLeadingWbiIcon(data.getIcon(), data.getColorIndicator() != null ? data.getColorIndicator() : "#000000"));
        }
        if (hasCollapsible) {
            WuerthButton toggle = new WuerthButton(context);
            toggle.setText(headDataExpanded ? headData.getCollapseTitle() : headData.getExpandTitle());
            toggle.setOnClickListener(v -> {
                headDataExpanded = !headDataExpanded;
                // Only this position is rebound; any other head-data row picks up the new flag the
                // next time it binds.
                notifyItemChanged(position);
            });
            container.addView(toggle);
        }
    }

    private void addButtons(LinearLayout container, List<OrderDetailDisplayItem.Button> buttons) {
        // A null list adds no buttons, just as an empty one does through the loop.
        if (buttons == null) {
            return;
        }
        for (OrderDetailDisplayItem.Button button : buttons) {
            WuerthButton view = new WuerthButton(container.getContext());
            view.setText(button.getTitle());
            view.setOnClickListener(v -> onButtonClicked(button));
            container.addView(view);
        }
    }

    private void onButtonClicked(OrderDetailDisplayItem.Button button) {
        // Type 0 passes the identifier to showTitle, 1 passes the external URL and identifier to
        // showNotice, 2 passes the URL to showWarning, and 3 calls showProgress; any other value
        // is ignored.
        switch (button.getButtonType()) {
            case 0:
                listener.showTitle(button.getIdentifier());
                break;
            case 1:
                listener.showNotice(button.getExternalUrl(), button.getIdentifier());
                break;
            case 2:
                listener.showWarning(button.getExternalUrl());
                break;
            case 3:
                listener.showProgress();
                break;
            default:
                break;
        }
    }
}
