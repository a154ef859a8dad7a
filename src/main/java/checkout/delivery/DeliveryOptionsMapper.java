/*
 * Turns a delivery options response plus the company config into the ordered rows for the checkout
 * delivery screen. buildItems adds a header, then checks once for approval options with
 * ApprovalOptionFilter. Next it maps each recognised option id to a DeliveryType, taking the
 * allowed payment types, price and currency from the config or the option, and hands it to
 * CheckoutItemFactory to style. The approval check also decides whether the config-only SADA and
 * BuyBox rows are appended.
 */
package checkout.delivery;

import app.support.LocalizedStrings;

import com.torlera.core.models.presenters.DeliveryType;
import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.services.GetDeliveryOptionsResponse;
import com.torlera.core.models.views.CheckoutDisplayItem;

import java.util.ArrayList;
import java.util.List;

public class DeliveryOptionsMapper {
    private final CheckoutItemFactory itemFactory;

    public DeliveryOptionsMapper(CheckoutItemFactory checkoutItemFactory) {
        this.itemFactory = checkoutItemFactory;
    }

    public static boolean isApprovalOption(GetDeliveryOptionsResponse.DeliveryOption deliveryOption) {
        return matchesApprovalId(deliveryOption);
    }

    /**
     * The match is exact and case-sensitive, and a null id matches neither value.
     */
    private static boolean matchesApprovalId(GetDeliveryOptionsResponse.DeliveryOption deliveryOption) {
        return "DEFAULT_APPROVAL".equals(deliveryOption.getId()) || "CAC_APPROVAL".equals(deliveryOption.getId());
    }

    /**
     * Output order is: header, optional approval info row, then one row per recognised option in
     * response order, with unknown ids dropped. SADA and BuyBox are added last, and only when no
     * approval option exists.
     */
    public List buildItems(String selectedDeliveryType, String selectedPaymentMethod, String customerType, boolean supplierCartActive, ConfigResponse.CompanyConfig companyConfig, GetDeliveryOptionsResponse getDeliveryOptionsResponse) {
        ArrayList arrayList = new ArrayList();
        CheckoutDisplayItem checkoutDisplayItem = new CheckoutDisplayItem().setType(1);
        // With more than one option, the header asks the user to choose. With zero or one, it
        // shows the plain delivery-type label.
        if (getDeliveryOptionsResponse.getDeliveryOptions().size() > 1) {
            checkoutDisplayItem.setTitle(LocalizedStrings.translate("choose_delivery_method"));
        } else {
            checkoutDisplayItem.setTitle(LocalizedStrings.translate("STR_Checkout_Delivery_Type"));
        }
        arrayList.add(checkoutDisplayItem);
        // This is computed once before the loop because it controls both the info row here and the
        // extra rows after the loop.
        boolean anyMatch = getDeliveryOptionsResponse.getDeliveryOptions().stream().anyMatch(new ApprovalOptionFilter());
        if (anyMatch) {
            arrayList.add(this.itemFactory.createInfoItem(LocalizedStrings.translate("STR_UPDATE_INFO_APPROVAL"), LocalizedStrings.translate("STR_UPDATE_INFO_APPROVAL_HINT")));
        }
        // Each option's id is tested against every known value in turn. An option with an unknown
        // id adds no row, and duplicate ids in the response give duplicate rows.
        for (GetDeliveryOptionsResponse.DeliveryOption deliveryOption : getDeliveryOptionsResponse.getDeliveryOptions()) {
            // DEFAULT passes true where the other branches pass the option's availability. It also
            // passes -1.0 and a null currency, which fail the price check in createDeliveryItem.
            if ("DEFAULT".equals(deliveryOption.getId())) {
                arrayList.add(this.itemFactory.createDeliveryItem(new DeliveryType("DEFAULT", companyConfig.getDefaultDeliveryPaymentTypes(), true, -1.0d, null), selectedDeliveryType, selectedPaymentMethod, deliveryOption.getAdditionalInformation()));
            }
            // CAC is priced 0 in the company's default currency, so when prices are displayed its
            // row shows a zero amount.
            if ("CAC".equals(deliveryOption.getId())) {
                arrayList.add(this.itemFactory.createDeliveryItem(new DeliveryType("CAC", companyConfig.getClickCollectPaymentTypes(), deliveryOption.isAvailable(), 0.0d, companyConfig.getDefaultCurrency()), selectedDeliveryType, selectedPaymentMethod, deliveryOption.getAdditionalInformation()));
            }
            if ("EXPRESS".equals(deliveryOption.getId())) {
                arrayList.add(this.itemFactory.createDeliveryItem(new DeliveryType("EXPRESS", companyConfig.getExpressPaymentTypes(), deliveryOption.isAvailable(), -1.0d, null), selectedDeliveryType, selectedPaymentMethod, deliveryOption.getAdditionalInformation()));
            }
            // S24 is the only branch that takes its price and currency from the response option
            // itself.
            if ("S24".equals(deliveryOption.getId())) {
                arrayList.add(this.itemFactory.createDeliveryItem(new DeliveryType("S24", companyConfig.getS24PaymentTypes(), deliveryOption.isAvailable(), deliveryOption.getPrice(), deliveryOption.getCurrency()), selectedDeliveryType, selectedPaymentMethod, deliveryOption.getAdditionalInformation()));
            }
            // Approval rows pass null allowed types and a null payment method. applyStyle
            // therefore enables them exactly when the type is enabled, whatever payment the user
            // picked.
            if ("DEFAULT_APPROVAL".equals(deliveryOption.getId())) {
                arrayList.add(this.itemFactory.createDeliveryItem(new DeliveryType("DEFAULT_APPROVAL", null, deliveryOption.isAvailable(), -1.0d, null), selectedDeliveryType, null, deliveryOption.getAdditionalInformation()));
            }
            if ("CAC_APPROVAL".equals(deliveryOption.getId())) {
                arrayList.add(this.itemFactory.createDeliveryItem(new DeliveryType("CAC_APPROVAL", null, deliveryOption.isAvailable(), 0.0d, companyConfig.getDefaultCurrency()), selectedDeliveryType, null, deliveryOption.getAdditionalInformation()));
            }
            // BRANCH_OFFICE is priced the same way as CAC: 0 in the default currency.
            if ("BRANCH_OFFICE".equals(deliveryOption.getId())) {
                arrayList.add(this.itemFactory.createDeliveryItem(new DeliveryType("BRANCH_OFFICE", companyConfig.getDeliveryToBranchPaymentTypes(), deliveryOption.isAvailable(), 0.0d, companyConfig.getDefaultCurrency()), selectedDeliveryType, selectedPaymentMethod, deliveryOption.getAdditionalInformation()));
            }
        }
        // These config-driven rows go after the response rows and pass null additional
        // information.
        if (!anyMatch) {
            // Example: company 1401, EMPLOYEE, same-day on and no supplier cart gives no SADA row.
            // The same settings with any other customer type do add it.
            boolean equals = "EMPLOYEE".equals(customerType);
            // Added when same-day is configured and no supplier cart is active, except for EMPLOYEE users of
            // company 1401 or 1543.
            if ((!"1401".equals(companyConfig.getCompanyID()) && !"1543".equals(companyConfig.getCompanyID()) || !equals) && companyConfig.isSameDay() && !supplierCartActive) {
                // SADA is always passed true and is priced from the config's same-day price.
                arrayList.add(this.itemFactory.createDeliveryItem(new DeliveryType("SADA", companyConfig.getSameDayPaymentTypes(), true, companyConfig.getSameDayPrice(), companyConfig.getDefaultCurrency()), selectedDeliveryType, selectedPaymentMethod, null));
            }
            // BuyBox depends only on the config flag, not on customer type or the supplier cart.
            if (companyConfig.isBuyBox()) {
                arrayList.add(this.itemFactory.createDeliveryItem(new DeliveryType("BuyBox", companyConfig.getBuyBoxPaymentTypes(), true, 0.0d, companyConfig.getDefaultCurrency()), selectedDeliveryType, selectedPaymentMethod, null));
            }
        }
        return arrayList;
    }
}
