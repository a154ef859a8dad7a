/*
 * Creates section title display items; apply adapts createTitle to RxJava's Function.
 */
package app.productdetail;

import io.reactivex.functions.Function;

import com.torlera.core.models.views.BetterProductDetailDisplayItem;

/**
 * Provides a section Title for a ProductDetail section
 */
public class SectionTitleFactory implements Function {
    /**
     * Uses view type 7 with the identifier "7" plus the title text, so two titles with the same
     * text share an identifier, and a null title gives "7null".
     */
    public BetterProductDetailDisplayItem.SectionTitleDisplayItem createTitle(String title) {
        BetterProductDetailDisplayItem.SectionTitleDisplayItem item = new BetterProductDetailDisplayItem.SectionTitleDisplayItem();
        item.setTitle(title)
                .setViewType(7)
                .setViewIdentifier("7" + title);
        return item;
    }

    @Override
    public Object apply(Object o) {
        return createTitle((String) o);
    }
}
