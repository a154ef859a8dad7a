/*
 * Shows a flat list of privacy-setting rows, building a switch for view type 1 and a plain text
 * view for any other type. Each item's getType decides which view onCreateViewHolder builds, and
 * onBindViewHolder then fills it by checking the item's class, so an item's type and class must
 * agree for the cast to the switch view to hold. Switch taps go out through SwitchListener, and
 * setChecked lets the owner write a new state back into a switch item and redraw only that row.
 */
package adapter;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torlera.core.models.views.PrivacySettingsDisplayItem;

import java.util.List;

/**
 * Privacy settings rows: type 1 is a tool switch, any other type a text row.
 */
public class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.Holder> {

    public interface SwitchListener {
        void onSwitchChanged(PrivacySettingsDisplayItem.SwitchItem item);
    }

    /**
     * Raw list kept by reference; each element is cast to a display item when read, so it may hold
     * only display items.
     */
    private final List items;
    private final SwitchListener listener;

    public SettingsAdapter(List items, SwitchListener listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * The item at position must be a switch item; the state goes into the item first, so the
     * rebind that notifyItemChanged triggers shows it.
     */
    public void setChecked(int position, boolean checked) {
        ((PrivacySettingsDisplayItem.SwitchItem) items.get(position)).setChecked(checked);
        notifyItemChanged(position);
    }

    @Override
    public int getItemViewType(int position) {
        return ((PrivacySettingsDisplayItem) items.get(position)).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // SwitchCompat is itself a TextView, so both kinds of row fit the holder's TextView
        // parameter.
        TextView view = viewType == 1 ? new SwitchCompat(parent.getContext()) : new TextView(parent.getContext());
        // Margin layout params are set here so the text-row binding can cast them and change the
        // top margin.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Object item = items.get(position);
        if (item instanceof PrivacySettingsDisplayItem.SwitchItem) {
            PrivacySettingsDisplayItem.SwitchItem switchItem = (PrivacySettingsDisplayItem.SwitchItem) item;
            SwitchCompat view = (SwitchCompat) holder.itemView;
            // The old listener is cleared before setChecked, because restoring the state of a
            // reused switch would otherwise fire onSwitchChanged for the item this view showed
            // before.
            view.setOnCheckedChangeListener(null);
            view.setText(switchItem.getLabel());
            view.setChecked(switchItem.isChecked());
            view.setEnabled(switchItem.isEnabled());
            // The callback passes the bound item, captured at bind time, and not the new checked
            // value.
            view.setOnCheckedChangeListener((button, checked) -> listener.onSwitchChanged(switchItem));
        } else if (item instanceof PrivacySettingsDisplayItem.TextItem) {
            PrivacySettingsDisplayItem.TextItem textItem = (PrivacySettingsDisplayItem.TextItem) item;
            TextView view = (TextView) holder.itemView;
            view.setText(textItem.getText());
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // Converts the item's top margin from dp to pixels, for example 8 dp at a density of
            // 2.0 gives 16 px; the int cast drops any fraction.
            params.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textItem.getMarginTop(), view.getResources().getDisplayMetrics());
            view.setLayoutParams(params);
        }
    }

    static final class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) {
            super(view);
        }
    }
}
