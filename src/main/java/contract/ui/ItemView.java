/*
 * A LinearLayout row that inflates its own layout into itself and shows a label beside a tick
 * icon.
 */
package contract.ui;

import res.ColorResources;
import databinding.ItemViewBinding;
import icons.IconBuilder;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.iconfont.WbiIconFont;

public class ItemView extends LinearLayout {

    ItemViewBinding binding;

    public ItemView(Context context) {
        super(context);
        binding = ItemViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public static ItemView create(Context context) {
        return new ItemView(context);
    }

    public void setCheckedText(String text) {
        // The tick icon is rebuilt on each call at 12 dp in the icon color, so repeated binds
        // replace it rather than add to it.
        binding.icon.setImageDrawable(new IconBuilder(getContext())
                .icon(WbiIconFont.WbiIcon.interface_circle_tick_a)
                .color(ColorResources.iconColor)
                .sizeDp(12));
        binding.label.setText(text);
    }

}
