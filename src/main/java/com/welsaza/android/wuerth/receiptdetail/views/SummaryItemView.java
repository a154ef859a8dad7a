/*
 * Shows one summary line of a receipt: a title and a value whose text style comes from the item,
 * through a binding inflated once in either constructor.
 */
package com.welsaza.android.wuerth.receiptdetail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.torlera.core.models.views.ReceiptDetail;

import databinding.SummaryItemViewBinding;

public class SummaryItemView extends LinearLayout {

    private final SummaryItemViewBinding binding;

    public SummaryItemView(Context context) {
        super(context);
        binding = SummaryItemViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public SummaryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = SummaryItemViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Overwrites all three bound properties on each call, so the view can be refilled for another
     * item without leftovers.
     */
    public void setContent(ReceiptDetail.SummaryItem item){
        binding.titleView.setText(item.getTitle());
        binding.valueView.setText(item.getValue());
        binding.valueView.setStyle(item.getStyle());
    }
}
