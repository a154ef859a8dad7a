/*
 * Turns an article into a cart item and merges its serial number with any cart item already stored
 * under the same EAN. The merged item is then passed to cartRepository.removeItem, whose result is
 * emitted.
 */
package app.shop2;

import com.torlera.core.helpers.converters.FendeMexArticleConverter2;
import com.torlera.core.models.database.FendeMexCartItem;
import com.torlera.core.models.views.FendeMexArticle;

import app.tracking.FendeMexCartStore;

import io.reactivex.Observable;

public class FendeMexCartUseCase {

    private final FendeMexCartStore cartRepository;
    private final FendeMexArticleConverter2 articleConverter;

    public FendeMexCartUseCase(FendeMexCartStore cartRepository, FendeMexArticleConverter2 articleConverter) {
        this.cartRepository = cartRepository;
        this.articleConverter = articleConverter;
    }

    /**
     * The converted item is changed in place. When an existing item has a serial, the new item's
     * serial becomes the old one joined with its own.
     */
    private FendeMexCartItem mergeSerialNumber(FendeMexArticle article, FendeMexCartItem item) {
        FendeMexCartItem existingItem = cartRepository.findItem(article.getEan());
        if (existingItem == null || existingItem.getSerialNumber() == null) {
            return item;
        }

        String joinedSerial = joinSerials(existingItem.getSerialNumber(), item.getSerialNumber());
        item.setSerialNumber(joinedSerial);
        return item;
    }

    public Observable addArticle(FendeMexArticle article) {
        return Observable.just(article)
                .map(articleConverter)
                .map(item -> mergeSerialNumber(article, item))
                .map(item -> cartRepository.removeItem(item));
    }

    /**
     * Empty or null parts are dropped rather than leaving a stray separator: "A" and "B" give
     * "A|B", "A" and null give "A", and "" and "B" give "B".
     */
    String joinSerials(String firstSerial, String secondSerial) {
        if (secondSerial == null || secondSerial.isEmpty()) {
            return firstSerial;
        }

        if (firstSerial == null || firstSerial.isEmpty()) {
            return secondSerial;
        }

        return firstSerial + "|" + secondSerial;
    }
}
