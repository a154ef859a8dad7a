/*
 * Builds CheckoutDisplayItem rows for the checkout delivery list. There are two kinds: an info row
 * of type 6, and delivery rows of type 2. A delivery row takes its title, subtitle, styles,
 * checked state and price text from a DeliveryType and the current selections. Texts come from
 * DeliveryTexts and colours from ThemeColors. Whether prices are shown at all depends on the login
 * settings held by LoginService.
 */
package checkout.delivery;

import app.support.LocalizedStrings;

import com.torlera.core.models.presenters.DeliveryType;
import com.torlera.core.models.views.CheckoutDisplayItem;
import com.torlera.core.services.LoginService;

import app.tracking.ThemeColors;

import checkout.display.DeliveryTexts;

import java.util.List;

public class CheckoutItemFactory {
    private final LoginService appService;
    private final ThemeColors priceColors;
    private final DeliveryTexts subtitleFormatter;

    public CheckoutItemFactory(LoginService loginService, ThemeColors themeColors, DeliveryTexts deliveryTexts) {
        this.appService = loginService;
        this.priceColors = themeColors;
        this.subtitleFormatter = deliveryTexts;
    }

    /**
     * A row is enabled when the type is enabled and either its allowed payment types contain the
     * selected type, or no payment type is given. Examples: enabled, allowed [A, B], payment C
     * gives a disabled row; payment null gives an enabled row. A null allowed list with a non-null
     * payment is always disabled.
     */
    private void applyStyle(CheckoutDisplayItem checkoutDisplayItem, DeliveryType deliveryType, String paymentType, List additionalInformation) {
        if ((deliveryType.isEnabled() && deliveryType.getAllowedPaymentTypes() != null && deliveryType.getAllowedPaymentTypes().contains(paymentType)) || (paymentType == null && deliveryType.isEnabled())) {
            checkoutDisplayItem.setTitleStyle("radioTitleEnabled");
            checkoutDisplayItem.setSubtitle(this.subtitleFormatter.getDeliveryDescription(deliveryType.getKey(), additionalInformation));
            checkoutDisplayItem.setRadioColor(this.priceColors.getTextColor());
            checkoutDisplayItem.setDetailStyle("priceDetail");
            return;
        }
        // The disabled subtitle explains why the row is unavailable, using both the type's enabled
        // flag and the payment type.
        checkoutDisplayItem.setTitleStyle("radioTitleDisabled");
        checkoutDisplayItem.setRadioColor(this.priceColors.getDisabledColor());
        checkoutDisplayItem.setDetailStyle("priceDetailDisabled");
        checkoutDisplayItem.setSubtitle(this.subtitleFormatter.getDeliveryNotAvailableMessage(deliveryType.isEnabled(), paymentType));
    }

    /**
     * Type 6 marks an info row, which carries only a title and a subtitle.
     */
    public CheckoutDisplayItem createInfoItem(String title, String subtitle) {
        return new CheckoutDisplayItem().setType(6).setTitle(title).setSubtitle(subtitle);
    }

    /**
     * selectedDeliveryType must be non-null because equals is called on it.
     */
    public CheckoutDisplayItem createDeliveryItem(DeliveryType deliveryType, String selectedDeliveryType, String selectedPaymentMethod, List additionalInformation) {
        CheckoutDisplayItem item = new CheckoutDisplayItem().setTitle(this.subtitleFormatter.getDeliveryTitle(deliveryType.getKey()));
        applyStyle(item, deliveryType, selectedPaymentMethod, additionalInformation);
        // The row is checked when the selected key equals this type's key. The raw price,
        // including -1, is stored even when no price text is shown.
        item.setChecked(selectedDeliveryType.equals(deliveryType.getKey())).setIdentifier(deliveryType.getKey()).setType(2).setPrice(deliveryType.getPrice());
        // Price text appears only when the price is not -1, the currency is non-empty and the
        // login settings allow prices. The settings lookup runs only if the earlier checks pass.
        // Example: price 0 with a currency shows a formatted zero, while price -1 or a null
        // currency shows nothing.
        if (deliveryType.getPrice() != -1.0d && deliveryType.getCurrency() != null && deliveryType.getCurrency().length() > 0 && this.appService.getLoginResponse().getSettings().isDisplayPrices()) {
            item.setDetail(LocalizedStrings.formatCurrency(deliveryType.getCurrency()).format(deliveryType.getPrice()));
        }
        return item;
    }
}
