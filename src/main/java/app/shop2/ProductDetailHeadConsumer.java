/*
 * Hands each price response it receives to the product detail head data; accept casts its argument
 * to GetArticlesPriceResponse before calling the setter, so other types throw ClassCastException.
 */
package app.shop2;

import com.torlera.core.models.presenters.AdditionalProductDetailHeadData;
import com.torlera.core.models.services.GetArticlesPriceResponse;

import java.util.function.Consumer;

public final class ProductDetailHeadConsumer implements Consumer {
    public final AdditionalProductDetailHeadData detailHead;

    public ProductDetailHeadConsumer(AdditionalProductDetailHeadData additionalProductDetailHeadData) {
        this.detailHead = additionalProductDetailHeadData;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        this.detailHead.setGetArticlesPriceResponse((GetArticlesPriceResponse) obj);
    }
}
