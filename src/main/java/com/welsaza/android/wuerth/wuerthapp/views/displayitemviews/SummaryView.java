/*
 * Builds a summary block by inflating ContentTableBinding into itself and filling it through
 * setters that each return this, so calls can be chained. The parts are a header, a title and a
 * detail text that share one colour, a list of subtitle lines, and a table of name and value rows.
 * Views created here take their text style from StyleConfig under the keys subtitle and
 * defaultText.
 */
package com.welsaza.android.wuerth.wuerthapp.views.displayitemviews;

import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.welsaza.android.wuerth.common.controls.WuerthTextView;
import com.torlera.core.models.views.CartSummary;

import java.util.List;

import app.binding6.ContentTableBinding;
import app.resources3.StyleConfig;
import app.resources3.TextFormatter;

public class SummaryView extends LinearLayout {

    /**
     * Inflated and attached to this view in each constructor; every setter writes through it.
     */
    private final ContentTableBinding binding;

    public SummaryView(Context context) {
        super(context);
        binding = ContentTableBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public SummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ContentTableBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public static SummaryView create(Context context) {
        return new SummaryView(context);
    }

    public SummaryView setHeaderVisibility(int visibility) {
        binding.header.setVisibility(visibility);
        return this;
    }

    /**
     * Clears the old subtitles first, so a null list leaves the area empty rather than unchanged.
     * The movement method lets links in the formatted text respond to taps.
     */
    public SummaryView setSubtitles(List<String> subtitles) {
        binding.content.removeAllViews();
        if (subtitles == null) return this;
        for (String st : subtitles) {
            TextView text = new WuerthTextView(getContext(), StyleConfig.getFontFamily("subtitle"));
            text.setTextSize(StyleConfig.getFontSize("subtitle"));
            // parseColor throws IllegalArgumentException if the configured colour string is not a
            // valid colour.
            text.setTextColor(Color.parseColor(StyleConfig.getTextColor("subtitle")));
            text.setText(TextFormatter.format(st));
            text.setMovementMethod(LinkMovementMethod.getInstance());
            binding.content.addView(text);
        }
        return this;
    }

    public SummaryView setTitle(String t) {
        binding.firstText.setText(t);
        return this;
    }

    public SummaryView setTitleColor(int color) {
        binding.firstText.setTextColor(color);
        binding.secondText.setTextColor(color);
        return this;
    }

    public SummaryView setDetail(String d) {
        binding.secondText.setText(d);
        return this;
    }

    public SummaryView setDetails(List<CartSummary.Detail> details) {
        // keep the last row of the table, rows are inserted before it
        binding.table.removeViews(0, binding.table.getChildCount() - 1);
        // With null details, only the kept last row remains.
        if (details == null) return this;
        int details_cnt = details.size();
        int i;
        for (i = 0; i < details_cnt; i++) {
            CartSummary.Detail det = details.get(i);

            TableRow tr = new TableRow(getContext());
            TextView nameView = new WuerthTextView(getContext(), StyleConfig.getFontFamily("defaultText"));
            nameView.setTextSize(StyleConfig.getFontSize("defaultText"));
            nameView.setTextColor(Color.parseColor(StyleConfig.getTextColor("defaultText")));
            nameView.setText(det.getName());
            // A width of zero with weight 1 makes the name column take all the space the value
            // column leaves; the 3 px margins on each side leave a 6 px gap between them.
            TableRow.LayoutParams layout = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            layout.setMargins(0, 0, 3, 0);
            tr.addView(nameView, layout);

            TextView valueView = new WuerthTextView(getContext(), StyleConfig.getFontFamily("defaultText"));
            valueView.setTextSize(StyleConfig.getFontSize("defaultText"));
            valueView.setTextColor(Color.parseColor(StyleConfig.getTextColor("defaultText")));
            valueView.setText(det.getValue());
            valueView.setGravity(Gravity.END);
            layout = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layout.setMargins(3, 0, 0, 0);
            tr.addView(valueView, layout);
            // Inserting at the child count minus one puts each row just before the kept last row
            // and keeps list order: with one kept row, the first detail goes to index 0, the
            // second to index 1, and the kept row stays last.
            binding.table.addView(tr, binding.table.getChildCount() - 1);
        }
        return this;
    }
}
