/*
 * Combines an item from the secondary service, fetched by uuid, with a branch found by branch
 * number, using the converter as the combining function. combineLatest emits once both sources
 * have emitted, and again whenever either emits later.
 */
package app.shop2;

import io.reactivex.Observable;

import com.torlera.core.helpers.converters.FendeMexArticleConverter;
import com.torlera.core.services.FendeMexService;

public class ProductLookup {

    private final BranchLookup primarySource;
    private final FendeMexService secondarySource;
    private final FendeMexArticleConverter converter;

    public ProductLookup(BranchLookup primarySource,
                         FendeMexService secondarySource,
                         FendeMexArticleConverter converter) {
        this.primarySource = primarySource;
        this.secondarySource = secondarySource;
        this.converter = converter;
    }

    public Observable lookup(String uuid, String branchNumber) {
        return Observable.combineLatest(secondarySource.removeCartItem(uuid),
                primarySource.findBranchById(branchNumber), converter);
    }
}
