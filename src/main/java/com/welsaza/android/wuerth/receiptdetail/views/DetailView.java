/*
 * Renders one receipt detail row: an icon built from the first registered icon font, a title, and
 * a subtitle shown only for the subtitle-carrying detail subtype. The binding is inflated once in
 * either constructor and attached to this layout, so setContent can be called again and again to
 * refill the same view.
 */
package com.welsaza.android.wuerth.receiptdetail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.torlera.core.models.views.ReceiptDetail;

import icons.IconBuilder;
import icons.IconFontLoader;

import app.iconics.model.FontProvider;

import resources.ColorResources;

import databinding.DetailViewBinding;

import java.util.Iterator;

public class DetailView extends LinearLayout {

    private final DetailViewBinding binding;

    public DetailView(Context context) {
        super(context);
        binding = DetailViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public DetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = DetailViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setContent(ReceiptDetail.Detail detail){
        // Takes the first font the loader holds, and WuerthApplication.onCreate registers one.
        // With none registered, next() throws NoSuchElementException. The icon name is the
        // detail's icon with "wbi-" in front, so "cart" would become "wbi-cart".
        final Iterator<?> iconFontIterator = IconFontLoader.getFonts(getContext()).iterator();
        IconBuilder icon = new IconBuilder(getContext())
                .icon(((FontProvider) iconFontIterator.next()).getIcon("wbi-" + detail.getIcon()))
                .color(getContext().getColor(ColorResources.iconColor))
                .sizeDp(18);
        binding.iconView.setImageDrawable(icon);

        binding.titleView.setText(detail.getTitle());

        // Visibility is set in both branches, so a view refilled with a plain detail hides a
        // subtitle left over from an earlier one.
        if (detail instanceof ReceiptDetail.DetailWithSubtitle) {
            binding.subtitleView.setText(((ReceiptDetail.DetailWithSubtitle) detail).getSubtitle());
            binding.subtitleView.setVisibility(VISIBLE);
        } else {
            binding.subtitleView.setVisibility(GONE);
        }
    }
}
