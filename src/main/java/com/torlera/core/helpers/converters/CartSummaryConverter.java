/*
 * Builds the rows of the cart summary screen as an RxJava seven-argument function. buildSummary
 * lays them out in order: section heading, shipping or branch address, cart-items heading, stock
 * warning, positions, coupons, cart subtotal, one block per supplier and the overall total. The
 * branch-stock Optional and the restart flag arrive together in a Tuple. The stock feeds both the
 * per-position availability and the warning hint, and the restart flag is passed back out next to
 * the row list. Row types are set as plain numbers throughout: 0 for headings, 1 for shipping, 2
 * for positions, 3 for summaries and 4 for hints.
 */
package com.torlera.core.helpers.converters;

import app.support.ArticleAvailabilityService;
import app.support.CartTotals;
import app.support.FormatUtils;
import app.support.LocalizedStrings;
import app.support.PriceFormatter;
import app.support.QuantityFormatter;
import app.support.Tuple;
import app.tracking.ThemeColors;

import io.reactivex.functions.Function7;

import com.torlera.core.models.database.Branch;
import com.torlera.core.models.presenters.BranchWithInfo;
import com.torlera.core.models.presenters.HintType;
import com.torlera.core.models.services.BranchStockResponse;
import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.models.services.helpers.Coupon;
import com.torlera.core.models.views.CartSummary;
import com.torlera.core.models.views.DisplayItem;
import com.torlera.core.models.views.Status;
import com.torlera.core.models.views.SummaryDisplayItem;
import com.torlera.core.models.views.SummaryInfo;
import com.torlera.core.services.LoginService;

import java.util.Optional;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class CartSummaryConverter implements Function7 {
    private final CartSummaryBuilder summaryBuilder;
    private final ArticleAvailabilityService availabilityCalculator;
    private final ThemeColors colors;
    private final ClickAndCollectHintConverter hintFactory;
    /**
     * Used to check the account right that controls whether a delivery address and its heading are
     * shown.
     */
    private final LoginService rights;

    public CartSummaryConverter(CartSummaryBuilder summaryBuilder,
                                ArticleAvailabilityService availabilityCalculator,
                                ThemeColors colors,
                                ClickAndCollectHintConverter hintFactory,
                                LoginService rights) {
        this.summaryBuilder = summaryBuilder;
        this.availabilityCalculator = availabilityCalculator;
        this.colors = colors;
        this.hintFactory = hintFactory;
        this.rights = rights;
    }

    /**
     * Public static access to the article-number match. The branch article's number must be
     * non-null, since equals is called on it.
     */
    public static boolean matchesArticle(GetShoppingCartResponse.Item slot, BranchStockResponse.Article branchArticle) {
        return isSameArticle(slot, branchArticle);
    }

    public static boolean matchesProduct(GetShoppingCartResponse.Item slot, BranchStockResponse.Product branchProduct) {
        return isSameProduct(slot, branchProduct);
    }

    /**
     * Does nothing without stock. If several products hold an article with the slot's number, the
     * last match sets the availability. The quantity checked is the count combined with the
     * packing unit by QuantityFormatter, and same-day sections get the stricter flag passed to
     * summaryStatus.
     */
    private void applyStock(Optional<BranchStockResponse.BranchStock> branchStock, GetShoppingCartResponse.Item slot, SummaryDisplayItem.PositionItem item, String section) {
        if (!branchStock.isPresent()) return;
        BranchStockResponse.BranchStock foundBranchStock = branchStock.get();

        // An empty stock object means the branch stock is still loading
        if (new BranchStockResponse.BranchStock().equals(foundBranchStock)) {
            item.setAvailabilityLoading(true);
            return;
        }

        int quantity;
        for (BranchStockResponse.Product product : foundBranchStock.getProducts()) {
            for (BranchStockResponse.Article article : product.getArticles()) {
                if (article.getNumber().equals(slot.getArticle())) {
                    quantity = QuantityFormatter.totalQuantity(slot.getCount(), slot.getPu());
                    Status availability = availabilityCalculator.summaryStatus(article.getStock(), quantity, "SADA".equals(section));
                    item.setAvailability(availability);
                }
            }
        }
    }

    /**
     * Returns false as soon as any cart item has no matching product, no matching article, or less
     * stock than its total quantity. An empty cart returns true.
     */
    private boolean hasEnoughStock(GetShoppingCartResponse.Cart cart, BranchStockResponse.BranchStock branchStock) {
        for (GetShoppingCartResponse.Item slot : cart.getItems()) {
            Optional<BranchStockResponse.Product> product = branchStock.getProducts().stream().filter(new ProductMatchPredicate(slot)).findFirst();
            if (!product.isPresent()) {
                return false;
            }
            Optional<BranchStockResponse.Article> article = product.get().getArticles().stream().filter(new ArticleMatchPredicate(slot)).findFirst();
            if (!article.isPresent()) {
                return false;
            }
            if (article.get().getNumber().equals(slot.getArticle())) {
                int quantity = QuantityFormatter.totalQuantity(slot.getCount(), slot.getPu());
                if (article.get().getStock() < quantity) {
                    return false;
                }
            }
        }
        return true;
    }

    private List buildPositionItems(GetShoppingCartResponse.Cart slots, Optional<BranchStockResponse.BranchStock> stock, LoginResponse login, String section) {
        List items = new ArrayList();
        for (GetShoppingCartResponse.Item slot : slots.getItems()) {
            String currency = slot.getCurrency();
            // The line total is unit price times count, so 2 items at 9.50 show 19.00 in the
            // slot's currency.
            String price = PriceFormatter.formatPrice(slot.getPrice() * slot.getCount(), currency, true);
            String tax = FormatUtils.formatVat(slot.getVat(), slot.getCurrency());
            String subtitle = formatItemSubtitle(slot, slot.getPu(), slot.getDesignation());
            SummaryDisplayItem.PositionItem item = new SummaryDisplayItem.PositionItem()
                    .setTitle(slot.getName())
                    .setSubtitle(subtitle);
            item.setType(2);
            // The price visibility is decided per slot here, while supplier items use the login's
            // display-prices setting.
            if (slot.isPriceVisible()) {
                item.setPrice(price);
                item.setTaxInfo(tax);
            } else {
                item.setPrice(PriceFormatter.hiddenPriceText());
            }
            if (stock.isPresent()) {
                applyStock(stock, slot, item, section);
            }
            items.add(item);
        }
        return items;
    }

    /**
     * Pickup sections (CAC, CAC_APPROVAL, BuyBox) and BRANCH_OFFICE always get a heading. Any
     * other section gets one only with the delivery-address right, otherwise null, which
     * buildSummary skips.
     */
    private SummaryDisplayItem buildHeading(String section) {
        SummaryDisplayItem header;
        switch (section) {
            case "CAC":
            case "CAC_APPROVAL":
            case "BuyBox":
                header = new SummaryDisplayItem.HeadingItem().setTitle(LocalizedStrings.translate("summary_pickup_at_branch"));
                return header;
            case "BRANCH_OFFICE":
                header = new SummaryDisplayItem.HeadingItem().setTitle(LocalizedStrings.translate("summary_delivery_to_branch"));
                return header;
            default:
                if (rights.isAccountActive("Right.SHOW_DELIVERY_ADDRESS")) {
                    header = new SummaryDisplayItem.HeadingItem().setTitle(LocalizedStrings.translate("summary_delivery_to"));
                    return header;
                }
                return null;
        }
    }

    /**
     * A branch order shows the branch address, plus for CAC a pickup hint when hintFactory returns
     * non-empty text. Otherwise the given shipping item is copied with HTML line breaks turned
     * into newlines, but only with the delivery-address right. With neither, the list is empty.
     */
    private List buildShippingItems(boolean isBranchOrder, Optional<BranchWithInfo> optBranch, String section, DisplayItem item) {
        List result = new ArrayList();
        if (isBranchOrder && optBranch.isPresent()) {
            Branch branch = optBranch.get().getBranch();
            SummaryDisplayItem branchAddressSummaryItem = new SummaryDisplayItem.ShippingItem()
                    .setImageUrl(branch.getImageUrl())
                    .setTitle(branch.getBranch())
                    .setSubtitle(formatAddress(branch));
            branchAddressSummaryItem.setType(1);
            result.add(branchAddressSummaryItem);
            if ("CAC".equals(section)) {
                SummaryDisplayItem.HintItem hint = hintFactory.apply(optBranch.get());
                hint.setType(4);
                hint.setHintType(HintType.INFO);
                if (hint.getHint() != null && !hint.getHint().isEmpty()) {
                    result.add(hint);
                }
            }
        } else if (rights.isAccountActive("Right.SHOW_DELIVERY_ADDRESS")) {
            String subtitle = item.getSubtitle();
            if (subtitle != null) {
                subtitle = subtitle.replace("<br/>", "\n");
            }
            SummaryDisplayItem shippingItem = new SummaryDisplayItem.ShippingItem()
                    .setTitle(item.getTitle())
                    .setSubtitle(subtitle);
            shippingItem.setType(1);
            result.add(shippingItem);
        }
        return result;
    }

    /**
     * The overall total over the whole response, carrying the shipping-cost hint setting and
     * whether this is a branch order.
     */
    private SummaryDisplayItem buildSummaryItem(GetShoppingCartResponse slots, String currency, boolean hideExtraShippingCostHint, boolean isBranchOrder) {
        SummaryInfo info = new SummaryInfo()
                .setType(SummaryInfo.Type.OVERALL_TOTAL)
                .setCurrency(currency)
                .setHideExtraShippingCostHint(hideExtraShippingCostHint)
                .setBranchOrder(isBranchOrder)
                .setTotalNetPrice(slots.getTotalNetPrice())
                .setTotalGrossPrice(slots.getTotalGrossPrice())
                .setAdditionCostItems(slots.getAdditionCostItems());
        CartSummary summary = summaryBuilder.buildSummary(info, null);
        SummaryDisplayItem summaryItem = new SummaryDisplayItem.SummaryItem().setCartSummary(summary);
        summaryItem.setType(3);
        return summaryItem;
    }

    /**
     * Each supplier gets a heading with its position count, its items, and a subtotal when prices
     * are shown. In the S24 section every supplier item is marked as regular delivery in the
     * disabled colour.
     */
    private List buildSupplierItems(GetShoppingCartResponse slots, LoginResponse login, String section, String currency) {
        List items = new ArrayList();
        for (GetShoppingCartResponse.SupplierCart supplierSlots : slots.getSuppliers()) {
            SummaryDisplayItem heading = new SummaryDisplayItem.HeadingItem()
                    .setTitle(supplierSlots.getName())
                    .setDetail(MessageFormat.format("{0}: {1}", LocalizedStrings.translate("order_detail_position_count"), supplierSlots.getItems().size()));
            heading.setType(0);
            items.add(heading);
            for (GetShoppingCartResponse.BaseItem supplierItem : supplierSlots.getItems()) {
                String itemCurrency = supplierItem.getCurrency();
                String price = PriceFormatter.formatPrice(supplierItem.getPrice() * supplierItem.getCount(), itemCurrency, true);
                SummaryDisplayItem.PositionItem item = new SummaryDisplayItem.PositionItem()
                        .setTitle(supplierItem.getName())
                        .setSubtitle(formatItemDetail(supplierItem));
                item.setType(2);
                if (login.getSettings().isDisplayPrices()) {
                    item.setPrice(price);
                } else {
                    item.setPrice(PriceFormatter.hiddenPriceText());
                }
                if ("S24".equals(section)) {
                    item.setAvailability(new Status(LocalizedStrings.translate("summary_regular_delivery"), colors.getDisabledColor()));
                }
                items.add(item);
            }
            if (login.getSettings().isDisplayPrices()) {
                SummaryInfo info = buildSubtotal(supplierSlots, currency);
                CartSummary summary = summaryBuilder.buildSummary(info, null);
                SummaryDisplayItem summaryItem = new SummaryDisplayItem.SummaryItem().setCartSummary(summary);
                summaryItem.setType(3);
                items.add(summaryItem);
            }
        }
        return items;
    }


    /**
     * Matches on product number. The branch product's number must be non-null.
     */
    private static boolean isSameProduct(GetShoppingCartResponse.Item slot, BranchStockResponse.Product branchProduct) {
        return branchProduct.getNumber().equals(slot.getProduct());
    }

    private static boolean isSameArticle(GetShoppingCartResponse.Item slot, BranchStockResponse.Article branchArticle) {
        return branchArticle.getNumber().equals(slot.getArticle());
    }

    @Override
    public Object apply(Object optBranch, Object login, Object shippingItem, Object cartResponse, Object hideExtraShippingCostHint, Object stock, Object section) {
        return buildSummary((Optional<BranchWithInfo>) optBranch, (LoginResponse) login, (DisplayItem) shippingItem, (GetShoppingCartResponse) cartResponse, (Boolean) hideExtraShippingCostHint, (Tuple) stock, (String) section);
    }

    /**
     * stock must be a Tuple whose element 0 is the optional branch stock and element 1 a Boolean
     * restart flag. isBranchOrder is false in the SADA section even when a branch is present, so
     * same-day orders show the delivery address.
     */
    public Tuple buildSummary(Optional<BranchWithInfo> optBranch, LoginResponse login, DisplayItem shippingItem, GetShoppingCartResponse slots, Boolean hideExtraShippingCostHint, Tuple stock, String section) {
        Optional<BranchStockResponse.BranchStock> branchStockRet = (Optional<BranchStockResponse.BranchStock>) stock.get(0);
        Boolean isRestarting = (Boolean) stock.get(1);
        boolean isBranchOrder = optBranch.isPresent() && !"SADA".equals(section);
        boolean isEmptyCart = CartTotals.countItems(slots, false) == 0;
        boolean hasSuppliers = CartTotals.hasCartAndSuppliers(slots);
        String currency = slots.getCurrency();
        GetShoppingCartResponse.Cart mainSlots = slots.getCart();
        List slotItems = new ArrayList();
        SummaryDisplayItem heading = buildHeading(section);
        if (heading != null) {
            slotItems.add(heading);
        }
        List shippingItems = buildShippingItems(isBranchOrder, optBranch, section, shippingItem);
        slotItems.addAll(shippingItems);
        SummaryDisplayItem positionHeading = new SummaryDisplayItem.HeadingItem().setTitle(LocalizedStrings.translate("summary_cart_items"));
        positionHeading.setType(0);
        slotItems.add(positionHeading);
        List availabilityHints = buildAvailabilityHints(section, mainSlots, branchStockRet);
        slotItems.addAll(availabilityHints);
        List positionItems = buildPositionItems(mainSlots, branchStockRet, login, section);
        slotItems.addAll(positionItems);
        // Coupons are listed only for a non-empty cart, after the positions and before the
        // subtotal.
        if (!isEmptyCart && slots.getCart().getCoupons() != null && !slots.getCart().getCoupons().isEmpty()) {
            for (Coupon coupon : slots.getCart().getCoupons()) {
                String title = MessageFormat.format(LocalizedStrings.translate("couponcodes_summary_title"), coupon.getCouponCode());
                // The amount is negated so it reads as a deduction, so 5.00 shows as -5.00. A zero
                // amount stays zero instead of becoming negative zero.
                double couponAmount = coupon.getAmount() != 0d ? -1 * coupon.getAmount() : 0d;
                String price = PriceFormatter.formatAmount(couponAmount, currency);
                SummaryDisplayItem positionItem = new SummaryDisplayItem.PositionItem()
                        .setTitle(title)
                        .setSubtitle(coupon.getCouponText())
                        .setPrice(price);
                positionItem.setType(2);
                slotItems.add(positionItem);
            }
        }
        // The subtotal of the main cart needs a non-empty cart and the display-prices setting.
        if (!isEmptyCart && login.getSettings().isDisplayPrices()) {
            SummaryInfo info = buildSubtotal(mainSlots, currency);
            CartSummary summary = summaryBuilder.buildSummary(info, null);
            SummaryDisplayItem summaryItem = new SummaryDisplayItem.SummaryItem().setCartSummary(summary);
            summaryItem.setType(3);
            slotItems.add(summaryItem);
        }
        if (slots.getSuppliers() != null) {
            List supplierItems = buildSupplierItems(slots, login, section, currency);
            slotItems.addAll(supplierItems);
        }
        // The overall total appears only when CartTotals.hasCartAndSuppliers holds and prices are
        // shown.
        if (hasSuppliers && login.getSettings().isDisplayPrices()) {
            SummaryDisplayItem summaryItem = buildSummaryItem(slots, currency, hideExtraShippingCostHint, isBranchOrder);
            slotItems.add(summaryItem);
        }
        return new Tuple(slotItems, isRestarting);
    }

    /**
     * A warning is added only in the CAC, SADA or CAC_APPROVAL sections, only once real stock has
     * loaded (not the empty placeholder), and only when some item falls short. The wording differs
     * between same-day and click-and-collect.
     */
    List buildAvailabilityHints(String section, GetShoppingCartResponse.Cart slots, Optional<BranchStockResponse.BranchStock> stock) {
        List items = new ArrayList();
        boolean showAvailability = "CAC".equals(section) || "SADA".equals(section) || "CAC_APPROVAL".equals(section);
        boolean availabilityAccepted = stock.isPresent() && !new BranchStockResponse.BranchStock().equals(stock.get());
        if (showAvailability && availabilityAccepted && !hasEnoughStock(slots, stock.get())) {
            String hint = "SADA".equals(section) ? LocalizedStrings.translate("summary_availability_hint_sameday") : LocalizedStrings.translate("summary_availability_hint_click_and_collect");
            SummaryDisplayItem.HintItem warning = new SummaryDisplayItem.HintItem();
            warning.setType(4);
            warning.setHintType(HintType.WARNING);
            warning.setHint(hint);
            items.add(warning);
        }
        return items;
    }

    /**
     * A subtotal block for any cart or supplier cart. Unlike buildSummaryItem it carries no branch
     * or shipping-hint flags.
     */
    SummaryInfo buildSubtotal(GetShoppingCartResponse.BaseCart slots, String currency) {
        return new SummaryInfo()
                .setType(SummaryInfo.Type.SUBTOTAL)
                .setCurrency(currency)
                .setTotalGrossPrice(slots.getTotalGrossPrice())
                .setTotalNetPrice(slots.getTotalNetPrice())
                .setAdditionCostItems(slots.getAdditionCostItems());
    }

    /**
     * Example: address "Main St 1", zip "12345", location "Town" gives "Main St 1\n12345 Town".
     */
    String formatAddress(Branch branch) {
        return branch.getAddress() + "\n" + branch.getZip() + " " + branch.getLocation();
    }

    String formatItemDetail(GetShoppingCartResponse.BaseItem item) {
        return formatItemSubtitle(item, null, null);
    }

    /**
     * The subtitle is the product number on one line, the formatted quantity on the next, and the
     * designation on a third line when it is non-null. A null packingUnits is passed straight to
     * QuantityFormatter.
     */
    String formatItemSubtitle(GetShoppingCartResponse.BaseItem item, Integer packingUnits, String designation) {
        String quantity = QuantityFormatter.formatQuantity(item.getCount(), packingUnits, item.getQuantityUnit());
        String subtitle = item.getProduct() + "\n" + quantity;
        if (designation != null) {
            subtitle = subtitle + "\n" + designation;
        }
        return subtitle;
    }

}
