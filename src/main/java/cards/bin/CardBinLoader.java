/*
 * Declares Continuation-based lookups of a card Bin and its range, plus replacing a Bin's stored
 * list.
 */
package cards.bin;

import com.stripe.android.cards.Bin;

import java.util.List;

import coroutines.Continuation;

public interface CardBinLoader {
    Object fetchBin(Bin bin, Continuation continuation);

    Object fetchBinRange(Bin bin, Continuation continuation);

    void updateBins(Bin bin, List list);
}
