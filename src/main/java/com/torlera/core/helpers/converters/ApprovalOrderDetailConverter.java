/*
 * Turns an approval-order detail response, together with company config and a show-buyer flag,
 * into the ordered list of view items for the approval detail screen. The four-argument apply
 * casts its inputs and hands them to buildItems. For each item group, buildItems emits a heading,
 * product rows and a subtotal. After the groups come an overall total when there are several
 * groups, then the buyer-only button and info. The detail block from buildDetails follows, then
 * branch and address sections. Subtotals are built by the injected cart summary builder, and
 * availability and branch items come from the other injected collaborators.
 */
package com.torlera.core.helpers.converters;

import io.reactivex.functions.Function4;
import app.support.ArticleAvailabilityService;
import app.support.FormatUtils;
import app.support.LocalizedStrings;
import app.support.PriceFormatter;
import app.support.QuantityFormatter;
import app.tracking.ThemeColors;
import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.services.GetApprovalOrderDetailResponse;
import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.models.services.helpers.RemoteAddress;
import com.torlera.core.models.views.CartSummary;
import com.torlera.core.models.views.SummaryInfo;
import com.torlera.core.models.views.approvaldetail.Address;
import com.torlera.core.models.views.approvaldetail.Button;
import com.torlera.core.models.views.approvaldetail.Detail;
import com.torlera.core.models.views.approvaldetail.Heading;
import com.torlera.core.models.views.approvaldetail.Info;
import com.torlera.core.models.views.approvaldetail.Product;
import com.torlera.core.models.views.approvaldetail.Sum;
import com.torlera.core.models.views.approvaldetail.Warn;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Stateless apart from the four collaborators set once in the constructor, so one instance can
 * serve repeated conversions.
 */
public class ApprovalOrderDetailConverter implements Function4 {
    private final ThemeColors themeColors;
    private final CartSummaryBuilder cartSummaryBuilder;
    /**
     * Only used to turn the requisition's plant id into a branch view item.
     */
    private final CnCBranchConverter branchLookup;
    private final ArticleAvailabilityService availabilityResolver;

    public ApprovalOrderDetailConverter(
            ThemeColors themeColors,
            CartSummaryBuilder cartSummaryBuilder,
            CnCBranchConverter branchLookup,
            ArticleAvailabilityService availabilityResolver) {
        this.themeColors = themeColors;
        this.cartSummaryBuilder = cartSummaryBuilder;
        this.branchLookup = branchLookup;
        this.availabilityResolver = availabilityResolver;
    }

    /**
     * Joins the display address lines with an HTML line break, so a list of two lines "A" and "B"
     * becomes "A<br/>B". The argument must be non-null; buildItems checks before calling.
     */
    private Address toAddress(RemoteAddress remoteAddress) {
        String addressStr = String.join("<br/>", remoteAddress.getDisplayAddress());
        return new Address().setCombinedAddressFields(addressStr);
    }

    /**
     * Builds the detail block in display order: the heading and the date row are always added. The
     * buyer row depends on the flag. Each of the four optional rows is skipped when its value is
     * null or empty.
     */
    private List buildDetails(GetApprovalOrderDetailResponse.Requisition requisition, Boolean showBuyer) {
        List items = new ArrayList();
        items.add(new Heading().setHeading(LocalizedStrings.translate("approval_order_details_title")));

        // Boolean.TRUE.equals treats a null flag as false, so a missing flag hides the buyer row
        // instead of throwing.
        if (Boolean.TRUE.equals(showBuyer)) {
            items.add(new Detail()
                    .setTitle(LocalizedStrings.translate("approval_order_buyers_title"))
                    .setDetail(MessageFormat.format(
                            LocalizedStrings.translate("mywuerth_name_format"),
                            requisition.getUser().getFirstName(),
                            requisition.getUser().getLastName())));
        }

        // The requested delivery date is reformatted by DateUtils, given the pattern the service
        // string is written in.
        String requestDeliveryDate = DateUtils.reformatDate(requisition.getRequestDeliveryDate(), "yyyy-MM-dd HH:mm:ss");
        items.add(new Detail().setTitle(LocalizedStrings.translate("approval_order_date_title"))
                .setDetail(requestDeliveryDate));

        // Null and empty values are treated alike: neither produces a row with a blank detail.
        if (requisition.getPaymentMethod() != null && !requisition.getPaymentMethod().isEmpty()) {
            items.add(new Detail()
                    .setTitle(LocalizedStrings.translate("order_approval_paymethode_title"))
                    .setDetail(requisition.getPaymentMethod()));
        }

        if (requisition.getCostUnit() != null && !requisition.getCostUnit().isEmpty()) {
            items.add(new Detail()
                    .setTitle(LocalizedStrings.translate("costunit_type_costunit"))
                    .setDetail(requisition.getCostUnit()));
        }

        if (requisition.getCustomerOrderNumber() != null && !requisition.getCustomerOrderNumber().isEmpty()) {
            items.add(new Detail()
                    .setTitle(LocalizedStrings.translate("approval_order_customer_order_number"))
                    .setDetail(requisition.getCustomerOrderNumber()));
        }

        if (requisition.getOrderRemark() != null && !requisition.getOrderRemark().isEmpty()) {
            items.add(new Detail()
                    .setTitle(LocalizedStrings.translate("approval_order_orderremark"))
                    .setDetail(requisition.getOrderRemark()));
        }

        return items;
    }

    @Override
    public Object apply(Object response, Object loginResponse, Object companyConfig, Object showBuyer) {
        return convert(response, loginResponse, companyConfig, showBuyer);
    }

    /**
     * Each argument is cast to its concrete type; a wrong type fails with ClassCastException,
     * while a null showBuyer passes the cast and counts as false later.
     */
    public Object convert(Object response, Object loginResponse, Object companyConfig, Object showBuyer) {
        return this.buildItems((GetApprovalOrderDetailResponse) response, (LoginResponse) loginResponse,
                (ConfigResponse.CompanyConfig) companyConfig, (Boolean) showBuyer);
    }

    /**
     * Output order is fixed by the sequence of adds below: group blocks, optional overall total,
     * buyer actions, details, branch, ship-to, then invoice address. The requisition and its item
     * group list must be non-null.
     */
    public List buildItems(GetApprovalOrderDetailResponse response, LoginResponse loginResponse, ConfigResponse.CompanyConfig companyConfig, Boolean showBuyer) {
        GetApprovalOrderDetailResponse.Requisition requisition = response.getRequisition();
        List items = new ArrayList();
        String currency = requisition.getCurrencyCode();

        for (GetApprovalOrderDetailResponse.ItemGroup group : requisition.getItemGroups()) {
            // This check sits inside the group loop, so with status NOT_VALID and the flag set, a
            // warning is added before every group; three groups give three warnings.
            if ("NOT_VALID".equals(response.getStatusCode()) && Boolean.TRUE.equals(showBuyer)) {
                items.add(new Warn()
                        .setInfoText(LocalizedStrings.translate("approval_order_not_valid_description"))
                        .setIcon("web_warning"));
            }

            // Falls back to the generic articles heading when the group has no supplier name; an
            // empty name is kept as is.
            String supplierName = LocalizedStrings.translate("approval_order_articles_heading_title");
            if (group.getSupplierName() != null) {
                supplierName = group.getSupplierName();
            }
            items.add(new Heading().setHeading(supplierName));

            for (GetApprovalOrderDetailResponse.Item item : group.getItems()) {
                // The tax column text is built from the item's VAT and additional tax in the
                // requisition currency.
                String priceStr = FormatUtils.formatValue(item.getVat(), item.getAdditionalTax(), currency);
                // The quantity is narrowed to int before formatting; the same amount string is
                // reused in the subtitle and the packing-unit field.
                String amount = QuantityFormatter.formatQuantity((int) item.getQuantity(), item.getPackingUnit(), item.getQuantityUnit());

                // The article number fills both the article number and the identifier; longtail
                // items are rendered as not clickable.
                items.add(new Product()
                        .setTitle(item.getProductName())
                        .setAvailability(this.availabilityResolver.statusForCompany(item.getAvailabilityStatus(), item.getAvailabilityText()))
                        .setSubtitle(describeItem(item, amount))
                        .setDesignation(item.getDesignation())
                        .setArticleNumber(item.getArticleNo())
                        .setImageUrl(item.getNormalImage())
                        .setAmountPu(amount)
                        .setPrice(PriceFormatter.formatPrice(item.getNetPricePC(), currency))
                        .setTax(priceStr)
                        .setIdentifier(item.getArticleNo())
                        .setClickable(!item.isLongtail()));
            }

            // Subtotal for this group only, built from the group's own net, gross and additional
            // cost values.
            SummaryInfo summaryInfo = new SummaryInfo()
                    .setCurrency(currency)
                    .setTotalNetPrice(group.getTotalNetPrice())
                    .setTotalGrossPrice(group.getTotalGrossPrice())
                    .setAdditionCostItems(group.getAdditionCostItems())
                    .setType(SummaryInfo.Type.SUBTOTAL);

            // The second argument to the summary builder is passed as null.
            CartSummary summary = this.cartSummaryBuilder.buildSummary(summaryInfo, null);
            items.add(new Sum().setCartSummary(summary));
        }

        // An overall total is added only for more than one group: with a single group its subtotal
        // already equals the whole order. companyConfig is read only on this path, so it must be
        // non-null whenever there are several groups.
        if (response.getRequisition().getItemGroups().size() > 1) {
            SummaryInfo summaryInfo = new SummaryInfo()
                    .setCurrency(currency)
                    .setHideExtraShippingCostHint(companyConfig.isHideExtraShippingCostHint())
                    .setTotalNetPrice(response.getRequisition().getTotalNetPrice())
                    .setTotalGrossPrice(response.getRequisition().getTotalGrossPrice())
                    .setAdditionCostItems(response.getRequisition().getAdditionCostItems())
                    .setType(SummaryInfo.Type.OVERALL_TOTAL);

            CartSummary summary = this.cartSummaryBuilder.buildSummary(summaryInfo, null);
            items.add(new Sum().setCartSummary(summary));
        }

        // The button is added even for an invalid order, but disabled when the status is
        // NOT_VALID.
        if (Boolean.TRUE.equals(showBuyer)) {
            items.add(new Button()
                    .setEnabled(!"NOT_VALID".equals(response.getStatusCode()))
                    .setLabel(LocalizedStrings.translate("approval_order_detail_add_to_cart"))
                    .setIcon("ecommerce_shopcart_download"));

            items.add(new Info()
                    .setIcon("wuerth_information", this.themeColors.getTextColor())
                    .setInfoText(LocalizedStrings.translate("approval_order_detail_add_to_cart_info")));
        }

        // Details come after the buyer actions and before the branch and address sections.
        items.addAll(this.buildDetails(requisition, showBuyer));

        // The branch section is shown only when a plant id is present.
        if (requisition.getPlantId() != null) {
            items.add(new Heading().setHeading(LocalizedStrings.translate("approval_detail_selected_branch")));
            items.add(this.branchLookup.toCnCBranch(requisition.getPlantId()));
        }

        if (requisition.getShipToAddress() != null) {
            items.add(new Heading().setHeading(LocalizedStrings.translate("approval_order_ship_to_address_title")));
            items.add(this.toAddress(requisition.getShipToAddress()));
        }

        if (requisition.getInvoiceToAddress() != null) {
            items.add(new Heading().setHeading(LocalizedStrings.translate("approval_order_payment_address_title")));
            items.add(this.toAddress(requisition.getInvoiceToAddress()));
        }

        return items;
    }

    /**
     * Builds a three-line subtitle: the designation, then the product number filled into the
     * translated article-number template, then the formatted amount. A null designation is written
     * as the text "null".
     */
    String describeItem(GetApprovalOrderDetailResponse.Item item, String amount) {
        return item.getDesignation() + "\n" +
                MessageFormat.format(LocalizedStrings.translate("subscription_detail_articlenumber"), item.getProductNo()) + "\n" +
                amount;
    }
}
