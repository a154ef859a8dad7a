/*
 * A LinearLayout that inflates a flex-table layout and fills it with shortcut buttons, either as
 * rows of a table or as tiles in a flex container, chosen by the layout mode. Callers configure it
 * through chained setters for listener, mode and title, then call showShortcuts, which reads the
 * mode at that moment, so the mode must be set first. Each click passes its Shortcut to the
 * registered listener; with no listener the click is dropped.
 */
package app.dashboard;

import icons.IconBuilder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;

import app.ui.binding6.FlexTableBinding;
import com.welsaza.android.wuerth.wuerthapp.R;

import com.torlera.core.models.views.DashboardDisplayItem;

import java.util.List;

public class ShortcutsView extends LinearLayout {

    private OnShortcutClickListener listener;
    /**
     * 1 selects the table of icon cells and 0 the flex tiles; any other value leaves both
     * containers hidden after showShortcuts. Starts at 0.
     */
    private int layoutMode;
    private FlexTableBinding binding;

    public ShortcutsView(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = FlexTableBinding.inflate(inflater, this, true);
    }

    public static ShortcutsView create(Context context) {
        return new ShortcutsView(context);
    }

    public interface OnShortcutClickListener {
        void onShortcutClick(DashboardDisplayItem.Shortcut shortcut);
    }

    /**
     * Table cells route here and flex tiles through onTextClick; both forward the shortcut to the
     * listener the same way.
     */
    private void onIconClick(DashboardDisplayItem.Shortcut shortcut, View v) {
        if (listener != null) {
            listener.onShortcutClick(shortcut);
        }
    }

    private void onTextClick(DashboardDisplayItem.Shortcut shortcut, View v) {
        if (listener != null) {
            listener.onShortcutClick(shortcut);
        }
    }

    public ShortcutsView setListener(OnShortcutClickListener listener) {
        this.listener = listener;
        return this;
    }

    public ShortcutsView setShortcutLayout(int layoutMode) {
        this.layoutMode = layoutMode;
        return this;
    }

    public ShortcutsView showShortcuts(List<DashboardDisplayItem.Shortcut> shortcuts) {
        // Clearing the table and hiding both containers lets a repeated call start from scratch.
        binding.tableLayout.removeAllViews();
        binding.tableLayout.setVisibility(View.GONE);
        binding.flexLayout.setVisibility(View.GONE);

        if (layoutMode == 1) {
            int maxColumns = getResources().getInteger(R.integer.shortcut_table_columns);
            binding.tableLayout.setVisibility(View.VISIBLE);

            int i = 0;
            TableRow tableRow = new TableRow(getContext());
            for (DashboardDisplayItem.Shortcut shortcut : shortcuts) {
                // With 3 columns and 7 shortcuts: indexes 0 to 2 fill the first row, index 3 (c ==
                // 0, i > 0) adds that row and starts a new one, index 6 starts a third, and the
                // one-cell last row is added after the loop.
                int c = i % maxColumns;
                if (c == 0 && i > 0) {
                    // add row
                    binding.tableLayout.addView(tableRow);
                    tableRow = new TableRow(getContext());
                }

                String iconName = shortcut.getIcon();
                // The icon- prefix is swapped for wbi-, so icon-cart and cart both become
                // wbi-cart.
                if (iconName.startsWith("icon-")) {
                    iconName = iconName.substring("icon-".length());
                }

                IconBuilder iconBuilder = new IconBuilder(getContext())
                        .icon("wbi-" + iconName)
                        .sizeDp(getResources().getInteger(R.integer.shortcut_icon_size))
                        .colorRes(R.color.colorAccent);

                // Width 0 with weight 1 makes the cells of a row share its width equally.
                TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT);
                // Only the first column gets a right margin of 10, while every cell gets a bottom
                // margin of 10.
                if (c == 0) {
                    layoutParams.rightMargin = 10;
                }
                layoutParams.bottomMargin = 10;
                layoutParams.weight = 1;

                ShortcutItemView v = ShortcutItemView.create(getContext());
                v.setLayoutParams(layoutParams);
                v.bind(iconBuilder, shortcut.getTitle());
                v.setClickable(true);
                v.setOnClickListener((View anotherV) -> this.onIconClick(shortcut, anotherV));
                tableRow.addView(v);
                i++;
            }
            // Adds the last row, full or partial; with an empty list this adds one empty row.
            binding.tableLayout.addView(tableRow);
        }
        else if (layoutMode == 0) {
            binding.flexLayout.removeAllViews();
            binding.flexLayout.setVisibility(View.VISIBLE);
            for (DashboardDisplayItem.Shortcut shortcut : shortcuts) {
                // Tiles receive the icon name as given, without the prefix handling of the table
                // branch.
                View v = ShortcutTileBuilder.create(getContext()).setIcon(shortcut.getIcon()).setTitle(shortcut.getTitle());
                v.setClickable(true);
                v.setOnClickListener((View anotherV) -> this.onTextClick(shortcut, anotherV));
                binding.flexLayout.addView(v);
            }
        }
        return this;
    }

    public ShortcutsView setTitle(String title) {
        binding.titleView.setText(title);
        return this;
    }
}
