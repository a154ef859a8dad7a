/*
 * Switches a list screen among three states: a loading indicator, an error panel with retry, and a
 * container of article rows. Each show method sets the visibility of all three areas, so the most
 * recent call decides what is on screen. showItems builds one ArticleAvailabilityView per summary
 * and wires its click to the caller's Listener. The same listener also receives retry taps from
 * the error panel.
 */
package app.order.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.contract.OpeningSummary;
import app.support.LocalizedStrings;

import bindings.OrderItemsBinding;

import java.util.List;

public class OrderItemsView extends LinearLayout {
    /**
     * Callbacks from this view: a row tap hands back its summary, and a tap on the error message
     * asks for a reload.
     */
    public interface Listener {
        void onItemSelected(OpeningSummary item);
        void onRetry();
    }

    private final OrderItemsBinding binding;

    public OrderItemsView(Context context) {
        super(context);
        binding = OrderItemsBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public static OrderItemsView create(Context context) {
        return new OrderItemsView(context);
    }

    public void showLoading() {
        binding.contentContainer.setVisibility(GONE);
        binding.errorContainer.setVisibility(GONE);
        binding.loadingView.setVisibility(VISIBLE);
    }

    /**
     * Retry is attached to the message text, not the title. The listener is dereferenced only at
     * click time, so passing null fails on the first tap rather than here.
     */
    public void showError(String title, String message, Listener listener) {
        binding.loadingView.setVisibility(GONE);
        binding.errorContainer.setVisibility(VISIBLE);
        binding.contentContainer.setVisibility(GONE);
        binding.errorTitle.setText(title);
        binding.errorMessage.setText(message);
        binding.errorMessage.setOnClickListener(v -> listener.onRetry());
    }

    /**
     * Old rows are removed first, which keeps repeated calls from stacking duplicates. Each row
     * takes the summary's getters in bind's parameter order: the code first (bind's image
     * argument), then name, subtitle, slots as negative badges, times as positive badges, and the
     * detail.
     */
    public void showItems(List<OpeningSummary> items, Listener listener) {
        binding.loadingView.setTitleText(LocalizedStrings.translateOrKey("applications_garneto_please_wait"));
        binding.loadingView.setVisibility(GONE);
        binding.errorContainer.setVisibility(GONE);
        binding.contentContainer.setVisibility(VISIBLE);
        binding.itemsContainer.removeAllViews();
        for (final OpeningSummary item : items) {
            ArticleAvailabilityView view = ArticleAvailabilityView.create(getContext());
            view.bind(
                    item.getCode(),
                    item.getName(),
                    item.getSubtitle(),
                    item.getSlots(),
                    item.getTimes(),
                    item.getDetail()
            );
            // The lambda captures this loop's item, so every row reports its own summary.
            view.setOnClickListener(v -> listener.onItemSelected(item));
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            binding.itemsContainer.addView(view, params);
        }
    }
}
