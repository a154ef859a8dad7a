/*
 * Row view for one same-day combination. It inflates a layout with two texts and a button into
 * itself, and bind fills the texts from the item and gives the button the click listener.
 */
package order.sameday;

import app.support.LocalizedStrings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import app.ui.binding6.TwoTextButtonBinding;

import com.torlera.core.models.views.SameDayCombinationDisplayItem;

public class SameDayCombinationView extends RelativeLayout {

    private TwoTextButtonBinding binding;

    public SameDayCombinationView(Context context) {
        super(context);
        binding = TwoTextButtonBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public static SameDayCombinationView create(Context context){
        return new SameDayCombinationView(context);
    }

    public void bind(SameDayCombinationDisplayItem item, View.OnClickListener clickListener){
        binding.subtitleView.setText(item.getBranchTitle());
        // The title shows the branch name and the subtitle shows the branch title.
        binding.titleView.setText(item.getBranchName());
        binding.actionButton.setText(LocalizedStrings.translateOrKey("order_sameday_combination_select"));
        // The listener is replaced on each bind, so a reused row only reacts for the item it was
        // last bound to.
        binding.actionButton.setOnClickListener(clickListener);
    }
}
