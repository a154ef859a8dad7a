/*
 * Turns manually entered scan data into a cart item and passes it to the cart store's removeItem.
 */
package app.shop2;

import com.torlera.core.models.database.FendeMexCartItem;
import com.torlera.core.models.usecases.SaveFendeMexItemManualParams;

import app.tracking.FendeMexCartStore;

public class ManualScanItemSaver {

    private final FendeMexCartStore cartRepository;

    public ManualScanItemSaver(FendeMexCartStore cartRepository) {
        this.cartRepository = cartRepository;
    }

    public void saveManualItem(SaveFendeMexItemManualParams saveItemManual) {
        // The article number is always the fixed "NO_SCAN" marker. The entry's uuid fills the EAN
        // field, its image data the image URL, and its description the name.
        FendeMexCartItem cartItem = new FendeMexCartItem()
                .setAmount(saveItemManual.getAmount())
                .setPu(saveItemManual.getPu())
                .setArticleNumber("NO_SCAN")
                .setEan(saveItemManual.getUuid())
                .setImageUrl(saveItemManual.getImageData())
                .setName(saveItemManual.getDescription());
        cartRepository.removeItem(cartItem);
    }

}
