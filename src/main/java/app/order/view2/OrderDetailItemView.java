/*
 * Inflates an order-detail row into itself and fills it from an OrderDetailDisplayItem.Data: title
 * text, subtitle label, a tinted icon and an optional colour indicator. create() builds the view
 * and bind() must follow, since bind writes into the child views that the constructor's inflation
 * produced.
 */
package app.order.view2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import icons.IconBuilder;

import app.binding2.OrderDetailItemBinding;
import app.resources3.StyleConfig;

import com.torlera.core.models.views.OrderDetailDisplayItem;

public class OrderDetailItemView extends LinearLayout {
    private final OrderDetailItemBinding binding;

    public OrderDetailItemView(Context context) {
        super(context);
        // Passing true attaches the inflated layout as a child of this LinearLayout.
        binding = OrderDetailItemBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public static OrderDetailItemView create(Context context) {
        return new OrderDetailItemView(context);
    }

    public OrderDetailItemView bind(OrderDetailDisplayItem.Data data) {
        binding.titleText.setText(data.getTitle());
        binding.subtitleView.setIndicatorLabel(data.getSubtitle());

        // The icon name is the item's icon with wbi- in front, so cart becomes wbi-cart, drawn at
        // 22 dp; Color.parseColor throws if the configured defaultText colour is not a valid
        // colour string.
        Drawable icon = new IconBuilder(getContext())
                .icon("wbi-" + data.getIcon())
                .sizeDp(22)
                .color(Color.parseColor(StyleConfig.getTextColor("defaultText")));

        binding.icon.setImageDrawable(icon);
        // A null indicator uses GONE so the indicator takes no space; otherwise it is shown and
        // tinted with the given hex string.
        if(data.getColorIndicator() != null) {
            binding.subtitleView.setIndicatorVisibility(View.VISIBLE);
            binding.subtitleView.setIndicatorColorHex(data.getColorIndicator());
        } else {
            binding.subtitleView.setIndicatorVisibility(View.GONE);

        }
        return this;
    }
}
