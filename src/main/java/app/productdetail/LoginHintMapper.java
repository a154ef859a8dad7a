/*
 * Builds the login hint row with a localized hint, a login_anmelden button title, view type 3 and
 * identifier "3". It needs no input and holds no state, so each call returns a new item.
 */
package app.productdetail;

import app.support.LocalizedStrings;

import com.torlera.core.models.views.BetterProductDetailDisplayItem;

public class LoginHintMapper {
    public BetterProductDetailDisplayItem.LoginHintDisplayItem createLoginHint() {
        BetterProductDetailDisplayItem.LoginHintDisplayItem hintItem = new BetterProductDetailDisplayItem.LoginHintDisplayItem();

        hintItem
                .setHint(LocalizedStrings.translate("product_detail_login_hint"))
                .setButtonTitle(LocalizedStrings.translate("login_anmelden"))
                .setViewType(3)
                .setViewIdentifier(String.valueOf(3));

        return hintItem;
    }
}
