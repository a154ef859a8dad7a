/*
 * Turns nearby branches, optional branch stock, and an optional cart or single article into the
 * rows of a branch list. apply unpacks five untyped inputs into buildBranchDisplayItems. That
 * method adds a heading, one row per distance-keyed branch from buildBranchItems, a loading row
 * when nothing else was added, and an opening-hours hint outside the product-detail start. Each
 * branch row gets a stock line from resolveStatus: for a cart, requested quantities are grouped
 * per article number and matched against the branch's stock; for one article, a piece count is
 * looked up. Colors come from the injected ThemeColors.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.database.Branch;
import com.torlera.core.models.presenters.ClickAndCollectBranchStock;
import com.torlera.core.models.services.BranchStockResponse;
import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.models.views.BranchDisplayItem;
import com.torlera.core.models.views.Status;

import io.reactivex.functions.Function5;
import app.support.LocalizedStrings;
import app.support.QuantityFormatter;
import app.tracking.AppInfo;
import app.tracking.ThemeColors;
import startup.StartupType;

import java.util.Optional;

import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BranchDisplayConverter implements Function5 {

    /**
     * Supplies the error, warning and accent colors used for the stock status of each branch row.
     */
    private final ThemeColors themeColors;

    public BranchDisplayConverter(final ThemeColors themeColors) {
        this.themeColors = themeColors;
    }

    /**
     * Public wrapper around putArticleCount, so code outside this class can fill the same
     * article-to-quantities map.
     */
    public static void addToArticleCounts(Map<String, List<Integer>> articleCounts, GetShoppingCartResponse.Item item) {
        putArticleCount(articleCounts, item);
    }

    /**
     * With isFindStock false, articleNumber is ignored and the stock of all given articles is
     * summed, e.g. stocks 3 and 5 give 8. With true, the stock of the first article whose number
     * equals articleNumber is returned, or 0 when none matches; articleNumber must then be
     * non-null.
     */
    private int findStock(final List<BranchStockResponse.Article> articles, final String articleNumber, final boolean isFindStock) {
        if (!isFindStock) {
            int stockCount = 0;
            for (BranchStockResponse.Article article : articles) {
                stockCount += article.getStock();
            }
            return stockCount;
        } else {
            for (BranchStockResponse.Article article : articles) {
                if (articleNumber.equals(article.getNumber())) {
                    return article.getStock();
                }
            }
            return 0;
        }
    }

    /**
     * A fresh map is built on every call, one CartItemCollector call per cart item. This matters
     * because countStockAvailable sorts and shortens these lists in place, so a map shared across
     * branches would carry one branch's removals into the next.
     */
    private Map<String, List<Integer>> groupCountsByArticle(final List<GetShoppingCartResponse.Item> items) {
        final Map<String, List<Integer>> articleCounts = new HashMap<>();
        items.stream().forEach((new CartItemCollector(articleCounts)));
        return articleCounts;
    }

    /**
     * For every article of the branch whose number has requested quantities, counts how many of
     * those cart lines its stock can serve and adds them up. The result counts cart lines, not
     * pieces. Example: quantities [2, 10] for one article with stock 5 add 1.
     */
    private int countStockAvailable(final BranchStockResponse.BranchStock branchStock, final Map<String, List<Integer>> articleCounts) {
        int articlesInStock = 0;
        for (BranchStockResponse.Product product : branchStock.getProducts()) {
            for (BranchStockResponse.Article article : product.getArticles()) {
                for (Map.Entry<String, List<Integer>> entry : articleCounts.entrySet()) {
                    if (!article.getNumber().equals(entry.getKey())) {
                        continue;
                    }
                    List<Integer> counts = entry.getValue();
                    // Ascending order puts the largest quantity last, which is the entry
                    // countAvailableUnits removes first; both the sort and the removals change the
                    // map's list in place.
                    Collections.sort(counts);
                    int stock = article.getStock();
                    int availableArticles = countAvailableUnits(counts, stock);
                    articlesInStock += availableArticles;
                }

            }
        }
        return articlesInStock;
    }

    /**
     * Makes one row per map entry, in the map's iteration order. A null branch means the key is a
     * marker rather than a distance and becomes a location message row, or no row for an unknown
     * marker. For a real branch the key is its distance, shown through the localized km text.
     */
    private List<BranchDisplayItem> buildBranchItems(final AppInfo.Platform platform,
                                                     final Optional<GetShoppingCartResponse> getShoppingCartResponse,
                                                     final Optional<String> articleToCheck,
                                                     final Map<Double, Branch> doubleBranchMap,
                                                     final List<BranchStockResponse.BranchStock> branchStockList,
                                                     final boolean noBranchFound,
                                                     final boolean showDetailLoading,
                                                     final boolean clickable,
                                                     final boolean hasBranchResults) {

        final List<BranchDisplayItem> branchDisplayItems = new ArrayList<>();

        for (Map.Entry<Double, Branch> branchEntry : doubleBranchMap.entrySet()) {
            Branch branch = branchEntry.getValue();
            if (branch == null) {
                BranchDisplayItem message = createLocationMessage(platform, branchEntry.getKey());
                if (message != null) {
                    branchDisplayItems.add(message);
                }
                continue;
            }

            BranchDisplayItem item = new BranchDisplayItem().setType(BranchDisplayItem.ITEMTYPE.BRANCH_WITH_STOCK);
            // The pattern #.## keeps at most two decimals and drops trailing zeros, so 3.14159
            // shows as 3.14 and 2.0 as 2.
            DecimalFormat decimalFormat = new DecimalFormat("#.##");

            // The row is enabled only when the flag received as noBranchFound is set or a cart is
            // present; the plant doubles as the row identifier used for the stock lookup below.
            item.setTitle(branch.getBranch())
                    .setIdentifier(branch.getPlant())
                    .setClickable(clickable)
                    .setShowWuerth24Badge(branch.isWuerth24())
                    .setShowSelfCheckoutBadge(branch.isSelfCheckout())
                    .setShow247BranchBadge(branch.is247Branch())
                    .setSubtitle(branch.getZip() + " " + branch.getLocation())
                    .setSubtitle2(MessageFormat.format(LocalizedStrings.translate("nearby_branches_km"), decimalFormat.format(branchEntry.getKey())))
                    .setShowDetailLoading(showDetailLoading)
                    .setEnabled(noBranchFound || getShoppingCartResponse.isPresent());

            // Without a stock list, or when no stock entry has this branch's plant as its id, the
            // row keeps no detail text and no detail color.
            if (branchStockList != null) {
                final BranchStockResponse.BranchStock stock = findStockByBranch(branchStockList, branch.getPlant());
                if (stock != null) {
                    Status status = resolveStatus(stock, getShoppingCartResponse, articleToCheck, hasBranchResults);
                    item.setDetailColor(status.getColor());
                    item.setDetail(status.getDescription());
                }
            }
            branchDisplayItems.add(item);
        }

        return branchDisplayItems;
    }

    /**
     * Error color when no cart line can be served, warning when some but fewer than all lines can,
     * accent otherwise. Example: 3 cart lines with 2 servable gives the warning color; 3 of 3
     * gives accent.
     */
    private String availabilityColor(final List<GetShoppingCartResponse.Item> cartItems, final int stockAvailable) {
        if (stockAvailable == 0) {
            return themeColors.getErrorColor();
        }

        if (stockAvailable < cartItems.size()) {
            return themeColors.getWarningColor();
        }

        return themeColors.getAccentColor();
    }

    // A branch without data is keyed by -1 (no location found) or -2 (no location permission).
    private BranchDisplayItem createLocationMessage(AppInfo.Platform platform, Double storedCoordianates) {
        if (storedCoordianates.equals(-1d)) {
            return new BranchDisplayItem()
                    .setType(BranchDisplayItem.ITEMTYPE.TYPE_MESSAGE_WITH_TITLE)
                    .setTitle(gpsUnavailableHint(platform))
                    .setIdentifier("no_location_found")
                    .setClickLabel(LocalizedStrings.translate("branch_settings_button"));
        } else if (storedCoordianates.equals(-2d)) {
            return new BranchDisplayItem()
                    .setType(BranchDisplayItem.ITEMTYPE.TYPE_MESSAGE_WITH_TITLE)
                    .setTitle(LocalizedStrings.translate("branch_location_perm_expl_message"))
                    .setIdentifier("identifier_no_permission")
                    .setClickLabel(LocalizedStrings.translate("branch_settings_button"));
        }
        // Any other key without a branch yields null, and buildBranchItems then adds no row for
        // it.
        return null;
    }

    /**
     * Walks the products in order and returns an accent-colored piece-count status for the first
     * one whose findStock result is positive. If none is positive, the same text with 0 and the
     * error color is returned. hasBranchResults picks findStock's mode: true looks up this article
     * number, false sums every article of the product.
     */
    private Status statusForArticle(BranchStockResponse.BranchStock branchStock, String article, final boolean hasBranchResults) {
        for (BranchStockResponse.Product product : branchStock.getProducts()) {
            int stock = findStock(product.getArticles(), article, hasBranchResults);
            if (stock > 0) {
                String description = MessageFormat.format(LocalizedStrings.translate("productdetail_availability_branch_available_pcs"), stock);
                String color = themeColors.getAccentColor();
                return new Status(description, color);
            }
        }
        String description = MessageFormat.format(LocalizedStrings.translate("productdetail_availability_branch_available_pcs"), 0);
        String color = themeColors.getErrorColor();
        return new Status(description, color);
    }

    /**
     * The description gets two numbers, servable cart lines and total cart lines, e.g. 2 and 3 for
     * a three-line cart where one line asks for more than the branch holds.
     */
    private Status statusForCart(GetShoppingCartResponse cartResponse, final BranchStockResponse.BranchStock branchStock) {
        final List<GetShoppingCartResponse.Item> cartItems = cartResponse.getCart().getItems();
        final Map<String, List<Integer>> articleCountMap = groupCountsByArticle(cartItems);
        int stockAvailable = countStockAvailable(branchStock, articleCountMap);
        String color = availabilityColor(cartItems, stockAvailable);
        String description = MessageFormat.format(LocalizedStrings.translate("click_collect_available_items"), stockAvailable, cartItems.size());
        return new Status(description, color);
    }

    /**
     * Converts count and packaging unit to a unit quantity with
     * QuantityFormatter.calculateQuantity and appends it to that article's list, so two cart lines
     * with the same article give a list of two quantities.
     */
    private static void putArticleCount(Map<String, List<Integer>> articleCounts, final GetShoppingCartResponse.Item item) {
        final int parsedItemQuantity = QuantityFormatter.calculateQuantity(item.getCount(), item.getPu());
        if (articleCounts.containsKey(item.getArticle())) {
            List<Integer> countsList = articleCounts.get(item.getArticle());
            countsList.add(parsedItemQuantity);
            articleCounts.put(item.getArticle(), countsList);
        } else {
            // Wrapped in ArrayList because singletonList alone is immutable, and the later add,
            // sort and remove calls on this list would throw.
            articleCounts.put(item.getArticle(), new ArrayList<>(Collections.singletonList(parsedItemQuantity)));
        }
    }

    @Override
    public Object apply(Object platform, Object startupType, Object clickAndCollectBranchStock, Object shoppingCartResponse, Object articleToCheck) {
        return buildBranchDisplayItems((AppInfo.Platform) platform,
                (StartupType) startupType,
                (ClickAndCollectBranchStock) clickAndCollectBranchStock,
                (Optional<GetShoppingCartResponse>) shoppingCartResponse,
                (Optional<String>) articleToCheck);
    }

    public List<BranchDisplayItem> buildBranchDisplayItems(final AppInfo.Platform platform,
                                                           final StartupType startupType,
                                                           final ClickAndCollectBranchStock clickAndCollectBranchStock,
                                                           final Optional<GetShoppingCartResponse> getShoppingCartResponse,
                                                           final Optional<String> articleToCheck)  {
        // The list always opens with the nearby-branches heading; a null branch map therefore
        // leaves only the heading, which the loading row then follows.
        final List<BranchDisplayItem> branchDisplayItemList = new ArrayList<>();
        branchDisplayItemList.add(new BranchDisplayItem().setType(BranchDisplayItem.ITEMTYPE.TYPE_HEADING).setTitle(LocalizedStrings.translate("branches_nearby_title")));
        final Map<Double, Branch> doubleBranchMap = clickAndCollectBranchStock.getDoubleBranchMap();
        List<BranchStockResponse.BranchStock> branchStockList = null;
        boolean noBranchResponse = false;
        // A missing stock response and a response whose stock list is null are told apart: the
        // first sets noBranchResponse, the second makes noBranchFound true below.
        if (clickAndCollectBranchStock.getBranchStockResponse() != null) {
            branchStockList = clickAndCollectBranchStock.getBranchStockResponse().getBranchStock();
        } else {
            noBranchResponse = true;
        }

        if (doubleBranchMap != null) {
            final boolean noBranchFound = !noBranchResponse && branchStockList == null;
            // noBranchResponse goes into buildBranchItems' noBranchFound parameter and this
            // method's noBranchFound into showDetailLoading. clickable and hasBranchResults are
            // both false only for the product-detail start.
            branchDisplayItemList.addAll(buildBranchItems(platform, getShoppingCartResponse, articleToCheck, doubleBranchMap,
                    branchStockList, noBranchResponse, noBranchFound, startupType != StartupType.PRODUCT_DETAIL, startupType != StartupType.PRODUCT_DETAIL));
        }

        // Only the heading so far: show a loading row instead of an empty list.
        if (branchDisplayItemList.size() == 1) {
            branchDisplayItemList.add(new BranchDisplayItem().setType(BranchDisplayItem.ITEMTYPE.TYPE_LOADING));
        }

        // Outside the product-detail start, a second heading and an opening-hours hint row close
        // the list.
        if (startupType != StartupType.PRODUCT_DETAIL) {
            branchDisplayItemList.add(new BranchDisplayItem().setType(BranchDisplayItem.ITEMTYPE.TYPE_HEADING).setTitle(LocalizedStrings.translate("branches_nearby_openings_hint_title")));
            BranchDisplayItem openingHintItem = new BranchDisplayItem();
            openingHintItem.setType(BranchDisplayItem.ITEMTYPE.TYPE_OPENINGS_HINT);
            openingHintItem.setSubtitle(LocalizedStrings.translate("branches_nearby_openings_hint_no_coupon"));

            branchDisplayItemList.add(openingHintItem);
        }

        return branchDisplayItemList;
    }

    // Drops the largest requested quantity until the remaining ones fit into the stock.
    int countAvailableUnits(List<Integer> cartCounts, final int stockAvailable) {
        if (cartCounts.isEmpty()) {
            return 0;
        } else if (cartCounts.stream().reduce(0, Integer::sum) <= stockAvailable) {
            return cartCounts.size();
        } else {
            cartCounts.remove(cartCounts.size() - 1);
            return countAvailableUnits(cartCounts, stockAvailable);
        }
    }

    /**
     * A cart takes priority over a single article; with neither present, the status has no
     * description and the error color.
     */
    Status resolveStatus(
            final BranchStockResponse.BranchStock branchStock,
            Optional<GetShoppingCartResponse> getShoppingCartResponse,
            Optional<String> articleToCheck, final boolean hasBranchResults) {
        if (getShoppingCartResponse.isPresent()) {
            return statusForCart(getShoppingCartResponse.get(), branchStock);
        } else if (articleToCheck.isPresent()) {
            return statusForArticle(branchStock, articleToCheck.get(), hasBranchResults);
        }
        return new Status(null, themeColors.getErrorColor());
    }

    /**
     * Linear search for the stock entry whose branch id equals the plant; the first match wins,
     * null when none does. plant must be non-null.
     */
    BranchStockResponse.BranchStock findStockByBranch(final List<BranchStockResponse.BranchStock> branchStockList, final String plant) {
        for (BranchStockResponse.BranchStock branchStock : branchStockList) {
            if (plant.equals(branchStock.getBranchID())) {
                return branchStock;
            }
        }
        return null;
    }

    /**
     * Only the ANDROID platform gets its own hint key; every other platform shares the generic
     * one.
     */
    String gpsUnavailableHint(AppInfo.Platform platform) {
        return LocalizedStrings.translate(platform == AppInfo.ANDROID ? "GPS_UNAVAILABLE_HINT_ANDROID" : "GPS_UNAVAILABLE_HINT");
    }

}
