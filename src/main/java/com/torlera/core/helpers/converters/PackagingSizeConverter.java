/*
 * Turns each article of a single-product response into a packaging size display item, keeping
 * article order. apply is the RxJava Function entry that casts and delegates. Each item gets the
 * article's number, EAN, packaging unit and quantity unit, two amount texts and a price text,
 * which the not-orderable case replaces.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.GetSingleProductDataResponse;
import com.torlera.core.models.views.PackagingSizeDisplayItem;

import app.support.LocalizedStrings;
import io.reactivex.functions.Function;

import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

public class PackagingSizeConverter implements Function {

    public List<PackagingSizeDisplayItem> toPackagingSizeItems(GetSingleProductDataResponse product) {
        List<PackagingSizeDisplayItem> packagingSizeItems = new ArrayList<>();

        for (GetSingleProductDataResponse.Article article : product.getArticles()) {
            PackagingSizeDisplayItem item = new PackagingSizeDisplayItem();

            item.setArticleNumber(article.getNumber());
            item.setEan(article.getEan());
            item.setPu(article.getPu());
            item.setQuantityUnit(article.getQuantityUnit());

            // Both amount texts start as the bare packaging unit and get the unit's long or short
            // name added only when it is present. For example, pu 50 with short type "pc" gives
            // "50 pc", while a null quantity unit leaves "50".
            String amountShortType = String.valueOf(article.getPu());
            String amountLongType = String.valueOf(article.getPu());

            if (article.getQuantityUnit() != null && article.getQuantityUnit().getLongType() != null) {
                amountLongType += " " + article.getQuantityUnit().getLongType();
            }

            if (article.getQuantityUnit() != null && article.getQuantityUnit().getShortType() != null) {
                amountShortType += " " + article.getQuantityUnit().getShortType();
            }

            item.setAmountLongType(amountLongType);
            item.setAmountShortType(amountShortType);

            if ("N/A".equals(article.getPricePU())) {
                // The placeholder uses the default locale's decimal separator, giving "-.--" or
                // "-,--".
                char decimalSeparator = new DecimalFormatSymbols().getDecimalSeparator();
                item.setPrice("-" + decimalSeparator + "--"); // replaces N/A
            } else {
                item.setPrice(article.getPricePU());
            }

            // This step runs after the price step, so the translated not-orderable text overwrites
            // whatever price was just set.
            if ("NOT_ORDERABLE".equals(article.getStock())) {
                item.setDisabled(true);
                item.setPrice(LocalizedStrings.translate("article_not_orderable_text"));
            }

            packagingSizeItems.add(item);
        }

        return packagingSizeItems;
    }

    @Override
    public Object apply(Object product) {
        return toPackagingSizeItems((GetSingleProductDataResponse) product);
    }
}
