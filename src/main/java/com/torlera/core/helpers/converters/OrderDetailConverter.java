/*
 * Turns an order-detail service response plus an order number into the flat, ordered list of rows
 * for an order detail screen. buildDisplayItems appends a title row and a head-data row. It then
 * adds address rows, one row per delivery followed by that delivery's articles, and finally the
 * not-delivered and delivery-irrelevant article sections. Each row carries an integer type set
 * through setType (0 title, 1 head data, 2 address, 3 delivery, 4 article) so a consumer can tell
 * rows apart in the one list. The only instance state is the injected OrderStatusPresenter, which
 * supplies the state text and colour for the head data.
 */
package com.torlera.core.helpers.converters;

import io.reactivex.functions.BiFunction;
import app.shop.BuyBoxTokenPresenter;
import app.shop.PreferenceListUtils;
import app.support.ChannelIcons;
import app.support.LocalizedStrings;
import app.support.OrderStatusIcons;
import app.support.OrderStatusPresenter;
import app.support.PriceFormatter;
import app.support.QuantityFormatter;

import com.torlera.core.models.services.GetOrderDetailResponse;
import com.torlera.core.models.views.OrderDetailDisplayItem;
import com.torlera.core.models.views.OrderDetailDisplayItem.AddressDisplayItem;
import com.torlera.core.models.views.OrderDetailDisplayItem.Button;
import com.torlera.core.models.views.OrderDetailDisplayItem.Data;
import com.torlera.core.models.views.OrderDetailDisplayItem.DeliveryDisplayItem;
import com.torlera.core.models.views.OrderDetailDisplayItem.HeadDataDisplayItem;
import com.torlera.core.models.views.OrderDetailDisplayItem.Step;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderDetailConverter implements
        BiFunction<GetOrderDetailResponse, String, List<OrderDetailDisplayItem>> {

    private final OrderStatusPresenter localization;

    public OrderDetailConverter(final OrderStatusPresenter localization) {
        this.localization = localization;
    }

    /**
     * Appends data only when value is not empty. Null, an empty String, an empty List and an
     * Integer equal to 0 are skipped. Anything else is added, including a zero of another boxed
     * type such as Long 0 or Double 0.0, because those fail the Integer check. The caller builds
     * the Data before this check, so its formatting calls run even for rows that are then dropped.
     */
    private void addIfNotEmpty(Data data, List<Data> dataList, Object value) {
        if (value != null) {
            if (!(value instanceof String && ((String) value).length() == 0)) {
                if (!(value instanceof List && ((List<?>) value).isEmpty())) {
                    if (!(value instanceof Integer && ((Integer) value == 0))) {
                        dataList.add(data);
                    }
                }
            }
        }
    }

    /**
     * Builds one article row of type 4. The state line is formatted only when the article has a
     * state and otherwise stays null. The row is clickable only when the product is online and the
     * caller allows clicks, so an online article in the delivery-irrelevant section is still not
     * clickable.
     */
    private OrderDetailDisplayItem.ArticleDisplayItem toArticleItem(final GetOrderDetailResponse.Article article, final boolean clickable) {
        final String amountText = QuantityFormatter.format(article.getAmount(), article.getPu(), article.getQuantityUnit());
        final OrderDetailDisplayItem.ArticleDisplayItem articleItem = new OrderDetailDisplayItem.ArticleDisplayItem()
                .setTitle(article.getName())
                .setProductNo(article.getProductNo())
                .setArticleNoText(MessageFormat.format(LocalizedStrings.translate("subscription_detail_articlenumber"), article.getProductNo()))
                .setDesignation(article.getDesignation())
                .setAmountText(amountText)
                .setImageUrl(article.getImageUrl())
                .setState(article.getState() != null ?
                        MessageFormat.format(LocalizedStrings.translate("order_detail_articlce_state"), article.getState()) : null)
                .setClickable(article.isProductOnline() && clickable)
                .setCostUnit(article.getCostUnit());
        articleItem.setType(4);
        return articleItem;
    }

    /**
     * Returns null for a null or empty list so that callers can skip the whole section, header
     * included. Otherwise it returns an h3withSubtitle title row of type 0 with the count
     * appended, plus one article row per input article in input order. For example, three articles
     * under the title Positions give the header Positions (3).
     */
    private OrderDetailDisplayItem.ArticlesWithTitle buildArticleSection(final List<GetOrderDetailResponse.Article> articles, final String title, final boolean clickable) {
        if (articles == null || articles.isEmpty()) {
            return null;
        }
        final String titleText = titleWithCount(title, articles);
        final OrderDetailDisplayItem.TitleDisplayItem titleItem = new OrderDetailDisplayItem.TitleDisplayItem()
                .setTitle(titleText)
                .setStyle("h3withSubtitle");
        titleItem.setType(0);
        final List<OrderDetailDisplayItem.ArticleDisplayItem> articleDisplayItems = new ArrayList<>();

        for (final GetOrderDetailResponse.Article a : articles) {
            articleDisplayItems.add(toArticleItem(a, clickable));
        }

        return new OrderDetailDisplayItem.ArticlesWithTitle().setTitleDisplayItem(titleItem).setArticleDisplayItems(articleDisplayItems);
    }

    /**
     * Looks up the channel icon for the contact point and falls back to the map's OTHER entry when
     * the lookup yields null, so unlisted contact points still get the OTHER icon.
     */
    private String iconForContactPoint(final String contactPoint) {
        final Map<String, String> map = ChannelIcons.icons;
        final String icon = map.get(contactPoint);
        return icon == null ? map.get("OTHER") : icon;
    }

    /**
     * Chooses among three title templates in priority order. A non-empty carrier always wins, even
     * for a pick-up contact point. Otherwise a pick-up contact point gets the pick-up title, and
     * anything else gets the no-carrier title. For example, an empty carrier with BRANCH_OFFICE
     * gives the pick-up template, which is filled with the delivery number only.
     */
    private String deliveryTitle(final String deliveryNo, final String carrier, final String contactPoint) {
        if (carrier != null && !carrier.isEmpty()) {
            return MessageFormat.format(LocalizedStrings.translate("order_detail_delivery_title"), deliveryNo, carrier);
        }
        if (isPickUpType(contactPoint)) {
            return MessageFormat.format(LocalizedStrings.translate("order_detail_pick_up_title"), deliveryNo);
        }
        return MessageFormat.format(LocalizedStrings.translate("order_detail_delivery_title_no_carrier"), deliveryNo);
    }
    private String addressTitle(final String contactPoint) {
        return LocalizedStrings.translate(isPickUpType(contactPoint) ? "STR_Summary_Pickup_At" : "shipping_address_title");
    }

    /**
     * Appends the count in parentheses, so Open with two items becomes Open (2); a null or empty
     * list returns the title unchanged.
     */
    private String titleWithCount(final String title, final List<?> items) {
        if (items == null || items.isEmpty()) {
            return title;
        }
        return String.format("%s (%s)", title, items.size());
    }

    /**
     * Exactly these five codes count as pick-up; any other value, null included, is treated as
     * shipped.
     */
    private boolean isPickUpType(final String type) {
        return "BRANCH_OFFICE".equals(type) ||
                "BUBO_APP".equals(type) ||
                "BUBO_SHOP".equals(type) ||
                "CAC_APP".equals(type) ||
                "CAC_SHOP".equals(type);
    }

    @Override
    public List<OrderDetailDisplayItem> apply(final GetOrderDetailResponse response, String orderNo) {
        return buildDisplayItems(response, orderNo);
    }

    /**
     * The order of these calls is the screen order. The title uses the orderNo argument, not the
     * response's order number. Only the title and head data always add a row; the other builders
     * may add none.
     */
    public List<OrderDetailDisplayItem> buildDisplayItems(final GetOrderDetailResponse response, final String orderNo) {
        final List<OrderDetailDisplayItem> displayItems = new ArrayList<>();
        displayItems.add(buildTitleItem(orderNo, response.getState()));
        displayItems.add(buildHeadDataItem(response));
        displayItems.addAll(buildAddressItems(response));
        displayItems.addAll(buildDeliveryItems(response));
        displayItems.addAll(buildArticleSections(response));
        return displayItems;
    }

    /**
     * Produces zero, one or two address rows of type 2: payment first, then shipping. Each is
     * added only when its address line list is non-null and non-empty, and its lines are joined
     * with newlines into the subtitle.
     */
    List<OrderDetailDisplayItem> buildAddressItems(final GetOrderDetailResponse response) {
        final List<OrderDetailDisplayItem> addressItems = new ArrayList<>();

        final AddressDisplayItem paymentAddress = new AddressDisplayItem()
                .setTitle(LocalizedStrings.translate("approval_order_payment_address_title"))
                .setSubtitle(PreferenceListUtils.join(response.getPaymentAddress(), "\n"));

        // Each invoice becomes a type-0 button that carries the invoice number as identifier and
        // the invoice URL as external link. The buttons are attached before the emptiness check,
        // so they are lost along with the payment row when that address has no lines.
        final List<Button> invoiceButtons = new ArrayList<>();
        if (response.getInvoices() != null) {
            for (final GetOrderDetailResponse.Invoice invoice : response.getInvoices()) {
                invoiceButtons.add(new Button().setButtonType(0)
                        .setTitle(LocalizedStrings.translate("show_invoice"))
                        .setIdentifier(invoice.getInvoiceNo())
                        .setExternalUrl(invoice.getInvoiceUrl())
                        .setIcon("ecommerce_bill_b"));
            }
        }
        paymentAddress.setButtons(invoiceButtons);
        paymentAddress.setType(2);

        if (response.getPaymentAddress() != null && !response.getPaymentAddress().isEmpty()) {
            addressItems.add(paymentAddress);
        }

        final AddressDisplayItem shippingAddress = new AddressDisplayItem()
                .setTitle(addressTitle(response.getContactPoint()))
                .setSubtitle(PreferenceListUtils.join(response.getAddress(), "\n"));
        shippingAddress.setType(2);

        if (response.getAddress() != null && !response.getAddress().isEmpty()) {
            addressItems.add(shippingAddress);
        }
        return addressItems;
    }

    /**
     * Not-delivered articles come first and are clickable; delivery-irrelevant articles follow and
     * are never clickable. Each section is flattened into its title row followed by its article
     * rows, and a null or empty list adds nothing.
     */
    List<OrderDetailDisplayItem> buildArticleSections(final GetOrderDetailResponse response) {
        final List<OrderDetailDisplayItem> articleItems = new ArrayList<>();

        final OrderDetailDisplayItem.ArticlesWithTitle notDelivered = buildArticleSection(
                response.getNotDeliveredArticles(),
                LocalizedStrings.translate("order_detail_not_delivered"), true);
        if (notDelivered != null) {
            articleItems.add(notDelivered.getTitleDisplayItem());
            articleItems.addAll(notDelivered.getArticleDisplayItems());
        }

        final OrderDetailDisplayItem.ArticlesWithTitle irrelevant = buildArticleSection(
                response.getDeliveryIrrelevantArticles(),
                LocalizedStrings.translate("order_detail_delivery_irrelevant"), false);
        if (irrelevant != null) {
            articleItems.add(irrelevant.getTitleDisplayItem());
            articleItems.addAll(irrelevant.getArticleDisplayItems());
        }
        return articleItems;
    }

    /**
     * Builds one delivery row of type 3 per delivery, in response order. Each delivery row is
     * followed directly by that delivery's clickable positions section. With two deliveries the
     * output is: 1) delivery, its positions, 2) delivery, its positions.
     */
    List<OrderDetailDisplayItem> buildDeliveryItems(final GetOrderDetailResponse response) {
        final List<OrderDetailDisplayItem> deliveryItems = new ArrayList<>();
        int i = 1;
        for (final GetOrderDetailResponse.Delivery d : response.getDeliveries()) {
            final DeliveryDisplayItem item = new DeliveryDisplayItem();
            item.setType(3);
            final String title = deliveryTitle(d.getDeliveryNo(), d.getCarrier(), response.getContactPoint());
            // Titles read as the number, a parenthesis, then the delivery title, for example "2) "
            // followed by the title. The counter advances only at the end of the loop body, so
            // numbering stays consecutive even when a delivery has no positions.
            item.setTitle(String.format("%s) %s", i, title));

            final List<Button> buttons = new ArrayList<>();
            // Buy-box eligibility depends only on the order's contact point and state, so it is
            // the same for every delivery of one order.
            final boolean buyBoxButton = BuyBoxTokenPresenter
                    .isEligibleForBuyBox(response.getContactPoint(), response.getState());
            final boolean trackingButton = d.getTrackingUrl() != null && !"".equals(d.getTrackingUrl());
            final boolean pdfButton = d.getPdfUrl() != null && !"".equals(d.getPdfUrl());

            // Buttons are added in a fixed order: tracking, buy-box, then delivery note, each only
            // when its condition holds. A null or empty URL suppresses the tracking and
            // delivery-note buttons. The delivery-note button also carries the delivery number as
            // its identifier.
            if (trackingButton) {
                buttons.add(new Button()
                        .setButtonType(2)
                        .setExternalUrl(d.getTrackingUrl())
                        .setTitle(LocalizedStrings.translate("STR_OrderDetail_Track_Delivery"))
                        .setIcon("wuerth_sendungsverfolgung"));
            }
            if (buyBoxButton) {
                buttons.add(new Button()
                        .setButtonType(3)
                        .setTitle(LocalizedStrings.translate("generate_buybox_token"))
                        .setIcon("wuerth_qr_code"));
            }
            if (pdfButton) {
                buttons.add(new Button()
                        .setButtonType(1)
                        .setExternalUrl(d.getPdfUrl())
                        .setIdentifier(d.getDeliveryNo())
                        .setTitle(LocalizedStrings.translate("order_detail_show_delivery_note"))
                        .setIcon("doc_binder_four"));
            }
            item.setButtons(buttons);

            final List<Step> steps = new ArrayList<>();
            for (final GetOrderDetailResponse.Step step : d.getDeliverySteps()) {
                steps.add(new Step().setTitle(step.getText()).setDate(step.getDate())
                        .setIcon(OrderStatusIcons.statusIcons.get(step.getType()))
                        .setReached(step.isReached()));
            }
            item.setSteps(steps);

            deliveryItems.add(item);
            final OrderDetailDisplayItem.ArticlesWithTitle positions = buildArticleSection(d.getArticles(),
                    LocalizedStrings.translate("order_detail_positions"), true);
            if (positions != null) {
                deliveryItems.add(positions.getTitleDisplayItem());
                deliveryItems.addAll(positions.getArticleDisplayItems());
            }
            i += 1;
        }
        return deliveryItems;
    }

    /**
     * Builds the type-1 head-data row with expand and collapse labels and up to eight entries, in
     * fixed order: state, date, order number, purchaser, net value, cost unit, payment details and
     * order reason. Each entry is kept only when its raw response value passes addIfNotEmpty, so
     * the check applies to the source value, not to the formatted subtitle. The last three entries
     * are collapsible.
     */
    HeadDataDisplayItem buildHeadDataItem(final GetOrderDetailResponse response) {
        final OrderDetailDisplayItem.HeadDataDisplayItem headDataDisplayItem = new OrderDetailDisplayItem.HeadDataDisplayItem()
                .setExpandTitle(LocalizedStrings.translate("order_detail_expand"))
                .setCollapseTitle(LocalizedStrings.translate("order_detail_collapse"));
        headDataDisplayItem.setType(1);

        final List<Data> dataList = new ArrayList<>();
        addIfNotEmpty(new Data()
                .setIcon("wuerth_sendungsverfolgung")
                .setTitle(LocalizedStrings.translate("order_detail_state"))
                .setSubtitle(localization.getOrderStateText(response.getState(), false))
                .setColorIndicator(localization.getStatusColor(response.getState())), dataList, response.getState());

        addIfNotEmpty(new Data()
                .setIcon("time_calendar")
                .setTitle(LocalizedStrings.translate("order_detail_date"))
                .setSubtitle(DateUtils.reformatDate(response.getDate(), "yyyy-MM-dd")), dataList, response.getDate());

        addIfNotEmpty(new Data()
                .setIcon("doc_wboard_line")
                .setTitle(LocalizedStrings.translate("order_detail_requisition_number"))
                .setSubtitle(response.getOrderNo()), dataList, response.getOrderNo());

        addIfNotEmpty(new Data()
                .setIcon("user_single_a")
                .setTitle(LocalizedStrings.translate("approval_order_buyers_title"))
                .setSubtitle(response.getPurchaser()), dataList, response.getPurchaser());

        addIfNotEmpty(new Data()
                .setIcon("ecommerce_cash_a")
                .setTitle(LocalizedStrings.translate("order_detail_net_value"))
                .setSubtitle(PriceFormatter.formatPrice(response.getNetValue(), response.getCurrency())), dataList, response.getNetValue());

        addIfNotEmpty(new Data()
                .setIcon("doc_papers")
                .setTitle(LocalizedStrings.translate("STR_COST_UNIT_COSTCENTER"))
                .setSubtitle(response.getCostUnit())
                .setCollapsible(true), dataList, response.getCostUnit());

        addIfNotEmpty(new Data()
                .setIcon("ecommerce_bill_b")
                .setTitle(LocalizedStrings.translate("order_detail_payment_details"))
                .setSubtitle(response.getPaymentDetails())
                .setCollapsible(true), dataList, response.getPaymentDetails());

        // The order-reason icon is chosen from the contact point through iconForContactPoint, not
        // from the reason text.
        addIfNotEmpty(new Data()
                .setIcon(iconForContactPoint(response.getContactPoint()))
                .setTitle(LocalizedStrings.translate("order_detail_order_reason"))
                .setSubtitle(response.getOrderReason())
                .setCollapsible(true), dataList, response.getOrderReason());
        headDataDisplayItem.setDataList(dataList);
        return headDataDisplayItem;
    }


    /**
     * Builds the h1 title row of type 0. A non-null orderNo is formatted straight into the
     * order-number template. A null orderNo puts placeholder text into the same template instead:
     * the canceled text when state is exactly CANCELED, and the not-available text for any other
     * state, null included.
     */
    OrderDetailDisplayItem.TitleDisplayItem buildTitleItem(final String orderNo, final String state) {
        final OrderDetailDisplayItem.TitleDisplayItem t = new OrderDetailDisplayItem.TitleDisplayItem()
                .setStyle("h1");
        t.setType(0);
        if (orderNo != null) {
            t.setTitle(MessageFormat.format(LocalizedStrings.translate("order_overview_order_number"), orderNo));
        } else {
            final String canceledIndicator;
            if ("CANCELED".equals(state)) {
                canceledIndicator = LocalizedStrings.translate("order_overview_order_number_canceled");
            } else {
                canceledIndicator = LocalizedStrings.translate("order_overview_order_number_not_available");
            }
            t.setTitle(MessageFormat.format(LocalizedStrings.translate("order_overview_order_number"), canceledIndicator));
        }
        return t;
    }


}
