package com.torlera.core.helpers.converters;

import com.torlera.core.models.database.Branch;
import com.torlera.core.models.presenters.BranchSearchSuggestion;
import com.torlera.core.models.presenters.BranchSearchSuggestionsPayload;
import com.torlera.core.models.services.BranchStockResponse;
import com.torlera.core.models.services.BranchStockResponse.Article;
import com.torlera.core.models.services.BranchStockResponse.BranchStock;
import com.torlera.core.models.services.BranchStockResponse.Product;
import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.models.views.DisplayItem;

import app.support.AppConfig;
import app.support.LocalizedStrings;
import app.tracking.ThemeColors;

import java.util.function.BiFunction;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

import org.joda.time.LocalDate;

// builds the display items of the branch search suggestion list
public class BranchSearchConverter implements BiFunction {

    private final app.tracking.LocalizedStrings countryNames;
    private final ThemeColors colors;

    public BranchSearchConverter(app.tracking.LocalizedStrings strings, ThemeColors colors) {
        this.countryNames = strings;
        this.colors = colors;
    }

    /**
     * Both conditions must hold. The stock article number must equal the cart item's article, and
     * the stock must cover the pieces. For example, pu 10 with count 3 needs at least 30.
     */
    private static boolean isEnoughStock(GetShoppingCartResponse.Item cartItem, BranchStockResponse.Article articleStock) {
        // required pieces: packaging unit times count
        int minimumRequiredStock = cartItem.getPu() * cartItem.getCount();
        return articleStock.getNumber().equals(cartItem.getArticle()) && articleStock.getStock() >= minimumRequiredStock;
    }

    /**
     * Returns the first article accepted by ArticleMatchPredicate2. Returns null when none
     * matches, so callers must handle null.
     */
    private static Article findMatchingArticle(List<Article> articles, GetShoppingCartResponse.Item item) {
        return (Article) articles.stream()
                .filter(new ArticleMatchPredicate2(item))
                .findFirst()
                .orElse(null);
    }

    /**
     * Shows the stock of a branch, either for one article or for the items of the shopping cart.
     *
     * @param displayItem           the display item to add details to
     * @param branchStockResponse   available stock information
     * @param branch                the branch to display details for
     * @param articleNumber         the article to count, or null to check the shopping cart items
     * @param shoppingCartResponse  the current shopping cart
     * @param useEanForMatching     whether only the last matching article counts instead of the sum of all articles
     */
    private void applyStockInfo(DisplayItem displayItem, BranchStockResponse branchStockResponse, Branch branch, String articleNumber, GetShoppingCartResponse shoppingCartResponse, boolean useEanForMatching) {
        // Starts in the loading, disabled state. It stays that way when the response has no branch
        // stock list, because of the early return.
        displayItem.setDetailLoading(true);
        displayItem.setEnabled(false);

        if (branchStockResponse.getBranchStock() == null) {
            return;
        }

        List<Article> articles = branchArticles(branch, branchStockResponse);
        // A non-null article number shows the stock of that article. Null switches to the cart
        // check, which needs a cart with a non-null item list.
        if (articleNumber != null) {
            applyStockAvailability(countStock(articles, articleNumber, useEanForMatching), displayItem);
        } else {
            List<Article> matches = matchItems(shoppingCartResponse.getCart().getItems(), articles);
            // Only the number of matched cart items is passed on, not which items matched.
            applyClickCollectAvailability(shoppingCartResponse.getCart().getItems(), matches.size(), displayItem);
        }
    }

    /**
     * Shows whether an article is available in a branch.
     *
     * @param countInStock  stock count in this branch
     * @param displayItem   display item to add details
     */
    private void applyStockAvailability(int countInStock, DisplayItem displayItem) {
        // Zero or negative stock both read as not available.
        boolean isAvailable = countInStock > 0;
        String textColor = isAvailable ? colors.getAccentColor() : colors.getErrorColor();
        String text = isAvailable
                ? MessageFormat.format(LocalizedStrings.translate("productdetail_availability_branch_available_pcs"), countInStock)
                : LocalizedStrings.translate("productdetail_availability_branch_notAvailable");

        displayItem.setDetailLoading(false)
                .setDetailColor(textColor)
                .setEnabled(false)
                .setDetail1(text);
    }

    /**
     * Shows how many of the shopping cart items are available in a branch.
     *
     * @param itemsInCart           the items in the shopping cart
     * @param countInAvailableStock the number of cart items available in the branch
     * @param displayItem           the display item to apply the information to
     */
    private void applyClickCollectAvailability(List<GetShoppingCartResponse.Item> itemsInCart, int countInAvailableStock, DisplayItem displayItem) {
        // All items matched uses the accent color. Zero matched uses the error color, and that
        // check runs last so it wins. A partial match keeps the middle value. With an empty cart
        // both counts are 0, so the error color applies. Unlike the single-article case, this item
        // is enabled.
        boolean hasAllItemsInStock = countInAvailableStock == itemsInCart.size();
        String textColor = hasAllItemsInStock ? colors.getAccentColor() : colors.getWarningColor();
        textColor = countInAvailableStock == 0 ? colors.getErrorColor() : textColor;
        String text = MessageFormat.format(LocalizedStrings.translate("click_collect_available_items"), countInAvailableStock, itemsInCart.size());

        displayItem.setDetailLoading(false)
                .setDetailColor(textColor)
                .setEnabled(true)
                .setDetail1(text);
    }

    /**
     * Add temporary badges for powerday dates and maintenance closures.
     *
     * @param displayItem             the display item to add temporary badges
     * @param branch                  the branch
     * @param powerdaysMaxDaysInPast  the configured number of days for showing the powerdays badge
     */
    private void addPowerdayBadges(DisplayItem displayItem, Branch branch, String powerdaysMaxDaysInPast) {
        // The maintenance badge comes first. At most one powerdays badge is added, because the
        // loop stops at the first qualifying date. The badge list is always set, possibly empty.
        List<String> temporaryBadges = new ArrayList<>();

        if (branch.isDefect()) {
            temporaryBadges.add(LocalizedStrings.translate("branchlist_maintenance_badge"));
        }

        // The raw powerdays value must be longer than two characters and must yield an object with
        // dates before any date is examined.
        if (branch.getPowerdays() != null && branch.getPowerdays().length() > 2 && branch.getPowerdaysAsObject() != null && branch.getPowerdaysAsObject().getDates() != null) {
            LocalDate now = new LocalDate();
            for (Branch.PowerdayDate powerdayDate : branch.getPowerdaysAsObject().getDates()) {
                // Integer.parseInt throws NumberFormatException when the configured day count is
                // not a whole number. It is parsed again for every date checked.
                if (!powerdayDate.getDate().isBefore(now) && powerdayDate.getDate().isBefore(new LocalDate().plusDays(Integer.parseInt(powerdaysMaxDaysInPast)))) {
                    temporaryBadges.add(LocalizedStrings.translate("branchlist_powerdays_badge"));
                    break;
                }
            }
        }

        displayItem.setTemporaryBadges(temporaryBadges);
    }

    // entry points for the function classes of this converter
    public static Branch branchOf(Branch branch) {
        return keepBranch(branch);
    }

    public static Double mergeDistances(Double first, Double second) {
        return rejectDuplicateKey(first, second);
    }

    public static boolean belongsToBranch(Branch branch, BranchStock branchStock) {
        return isSameBranch(branch, branchStock);
    }

    public static Stream articlesOf(Product product) {
        return articleStreamOf(product);
    }

    public static Double distanceOf(Branch branch) {
        return noDistance(branch);
    }

    public static Stream articlesOfBranchStock(BranchStock branchStock) {
        return productArticleStream(branchStock);
    }

    public static boolean hasNumber(String articleNumber, Article article) {
        return numberEquals(articleNumber, article);
    }

    public static Article findArticle(List articles, GetShoppingCartResponse.Item item) {
        return findMatchingArticle(articles, item);
    }

    public static boolean hasEnoughStock(GetShoppingCartResponse.Item cartItem, Article articleStock) {
        return isEnoughStock(cartItem, articleStock);
    }

    /**
     * The article number must be non-null, otherwise NullPointerException. A null articleNumber
     * never matches.
     */
    private static boolean numberEquals(String articleNumber, Article article) {
        return article.getNumber().equals(articleNumber);
    }

    /**
     * The branch ID of the stock entry must be non-null. It is compared with the branch plant.
     */
    private static boolean isSameBranch(Branch branch, BranchStock branchStock) {
        return branchStock.getBranchID().equals(branch.getPlant());
    }

    private static Stream<Article> articleStreamOf(Product product) {
        return product.getArticles().stream();
    }

    /**
     * Flattens the articles of all products of one branch stock into a single stream.
     */
    private static Stream<Article> productArticleStream(BranchStock branchStock) {
        return branchStock.getProducts().stream()
                .flatMap(new ProductArticleFlatMapper());
    }

    private static Branch keepBranch(Branch branch) {
        return branch;
    }

    /**
     * -1.0 is the marker that buildBranchItems compares against to detect a branch without
     * distance.
     */
    private static Double noDistance(Branch branch) {
        return -1.0;
    }

    /**
     * The message shows the first of the two clashing values, not the key, because a toMap merge
     * function only receives values.
     */
    private static Double rejectDuplicateKey(Double first, Double second) {
        throw new IllegalStateException(String.format("Duplicate key %s", first));
    }

    /**
     * Calculate the article stock in a branch.
     *
     * @param branchArticles    list of articles belonging to a branch
     * @param artNrOrEan        article number of the product to be found
     * @param isEan             whether only the last article matching artNrOrEan counts instead of the sum of all articles
     * @return                  the stock inside the branch article list
     */
    private int countStock(List<Article> branchArticles, String artNrOrEan, boolean isEan) {
        // Example with articles of stock 5 and 7. Sum mode returns 12 whatever artNrOrEan is. EAN
        // mode with both matching returns 7, the last match. EAN mode with no match returns 0.
        int stock = 0;
        if (!isEan) {
            for (Article article : branchArticles) {
                stock += article.getStock();
            }
        } else {
            // filter and take the last match
            List<Article> articles = (List<Article>) branchArticles.stream()
                    .filter(new ArticleNumberFilter(artNrOrEan))
                    .collect(Collectors.toList());
            if (articles.isEmpty()) {
                return  0;
            }
            stock = articles.get(articles.size() - 1).getStock();
        }
        return stock;
    }

    /**
     * Helper routine that will extract the list of articles belonging to
     * a specific branch by unpacking a branch stock response with all available
     * branches.
     *
     * @param branch            the target branch
     * @param branchStockResponse the backend parsed response
     * @return the list of articles defining the branch stock
     */
    private List<Article> branchArticles(Branch branch, BranchStockResponse branchStockResponse) {
        // A branch may have several stock entries. All entries passing BranchFilter contribute
        // their articles, in response order.
        List<BranchStock> branchStocks = (List<BranchStock>) branchStockResponse.getBranchStock().stream()
                .filter(new BranchFilter(branch))
                .collect(Collectors.toList());
        return branchStocks.stream()
                .flatMap(new BranchStockFlatMapper())
                .collect(Collectors.toList());
    }

    /**
     * Holds at most one article per cart item, in cart order, with unmatched items dropped. Its
     * size is the number of available cart items.
     */
    private List<Article> matchItems(List<GetShoppingCartResponse.Item> itemsInCart, List<BranchStockResponse.Article> branchArticles) {
        List<Article> foundArticles = (List<Article>) itemsInCart.stream()
                .map(new ShoppingCartItemFunction(branchArticles))
                .collect(Collectors.toList());

        // remove unmatched results with null
        foundArticles.removeAll(Collections.singleton(null));
        return foundArticles;
    }

    public BiFunction andThen(Function function) {
        return BiFunction.super.andThen(function);
    }

    @Override
    public Object apply(Object payload, Object useEANForArticleMatching) {
        return suggest((BranchSearchSuggestionsPayload) payload, (Boolean) useEANForArticleMatching);
    }

    /**
     * Persistent badges are set only when at least one applies. Otherwise the item's existing
     * badges are left as they are.
     */
    void addBadges(Branch branch, DisplayItem displayItem) {
        List<String> badges = new ArrayList<>();
        if (branch.isWuerth24()) {
            badges.add(LocalizedStrings.translate("wuerth24"));
        }
        if (branch.is247Branch()) {
            badges.add(LocalizedStrings.translate("branch_24_7"));
        }
        if (branch.isSelfCheckout()) {
            badges.add(LocalizedStrings.translate("branch_self_checkout"));
        }
        if (!badges.isEmpty()) {
            displayItem.setPersistentBadges(badges);
        }
    }

    public List<DisplayItem> suggest(BranchSearchSuggestionsPayload payload, Boolean useEANForArticleMatching) {
        return buildSuggestionItems(payload, useEANForArticleMatching);
    }

    /**
     * Without a distance, the subtitle becomes the country name of each supported company whose ID
     * equals the branch company, so the last match wins, and powerday badges are added. With a
     * distance, only the company flag image is set. The company config must be present in both
     * cases.
     */
    void applyBranchDetails(DisplayItem branchItem, Branch branch, boolean noDistance, BranchSearchSuggestionsPayload payload) {
        String powerdaysVisibility = payload.getCompanyConfig().getPowerdaysMaxDaysVisibility();
        List<ConfigResponse.CompanyConfig> supportedCompanies = payload.getConfigResponse().getSupportedCompanies();

        if (noDistance) {
            for (ConfigResponse.CompanyConfig config : supportedCompanies) {
                if (config.getCompanyID().equals(branch.getCompany())) {
                    branchItem.setSubtitle(countryNames.getString(config.getCountryISO()));
                }
            }
            // add powerdays badges here for non distance cases
            addPowerdayBadges(branchItem, branch, powerdaysVisibility);
        } else {
            // The flag image address is built from the configured host and the branch company ID.
            String flagUrl = "https://" + AppConfig.getHostEserv() + "/mobile/img/flags/companyflag_" + branch.getCompany() + ".png";
            branchItem.setButton1ImageUrl(flagUrl);
        }
    }

    /**
     * Creates a new display item for a branch.
     *
     * @param branch        the branch
     * @param distance      the distance of the branch
     * @param noDistance    whether the branch has no distance
     * @return basic branch display item
     */
    DisplayItem createBranchItem(Branch branch, double distance, boolean noDistance) {
        DisplayItem branchItem = new DisplayItem()
                .setType(DisplayItem.TYPE.BRANCH)
                .setTitle(branch.getBranch())
                .setIdentifier1(branch.getPlant());

        // The pattern "#.##" keeps at most two decimals and uses the default locale's separator.
        // For example, 3.14159 gives "3.14" and 2.0 gives "2".
        if (!noDistance) {
            DecimalFormat format = new DecimalFormat("#.##");
            branchItem.setSubtitle(MessageFormat.format(LocalizedStrings.translate("nearby_branches_km"), format.format(distance)));
        }

        addBadges(branch, branchItem);
        return branchItem;
    }

    /**
     * Maps the branches of a suggestion to their distances.
     *
     * @param suggestion the suggestion from the presenter
     * @return the branches with their distances, empty if the suggestion has none
     */
    Map<Branch, Double> groupBranches(BranchSearchSuggestion suggestion) {
        // A branch list wins over the branches map when both are present. The list case rejects
        // duplicate branches and gives no order guarantee. The map case uses LinkedHashMap to keep
        // the incoming order, and MergeDoubles also rejects duplicates.
        Map<Branch, Double> branchesWithDistances = null;
        if (suggestion.getBranchList() != null) {
            branchesWithDistances = suggestion.getBranchList().stream()
                    .collect(Collectors.toMap(new BranchKeyFunction(), new BranchDistanceFunction()));
        } else if (suggestion.getBranches() != null) {
            branchesWithDistances = (Map<Branch, Double>) suggestion.getBranches().entrySet().stream()
                    .collect(Collectors.toMap(new EntryKeyFunction(), new EntryValueFunction(), new MergeDoubles(), LinkedHashMap::new));
        }

        // neither a branch list nor branches
        if (branchesWithDistances == null) {
            branchesWithDistances = new HashMap<>();
        }

        return branchesWithDistances;
    }

    /**
     * Produces one item per entry. In stock mode without a stock response, an item keeps only its
     * basic fields. Branch details are applied only outside stock mode.
     */
    List<DisplayItem> buildBranchItems(Map<Branch, Double> groupedBranches, BranchSearchSuggestionsPayload payload, boolean useEANForArticleMatching) {
        BranchStockResponse branchStockResponse = payload.getBranchStockResponse();
        String articleNum = payload.getArticleNumber();
        GetShoppingCartResponse getShoppingCartResponse = payload.getShoppingCartResponse();

        List<DisplayItem> displayItems = new ArrayList<>();
        for (Map.Entry<Branch, Double> entry : groupedBranches.entrySet()) {
            Branch branch = entry.getKey();
            // A null distance throws NullPointerException on unboxing. Exactly -1 marks a branch
            // without distance.
            double distance = entry.getValue();
            boolean noDistance = distance == -1;

            DisplayItem branchItem = createBranchItem(branch, distance, noDistance);

            if (payload.isSearchForBranchStock()) {
                if (branchStockResponse != null) {
                    applyStockInfo(branchItem, branchStockResponse, branch, articleNum, getShoppingCartResponse, useEANForArticleMatching);
                }
            } else {
                applyBranchDetails(branchItem, branch, noDistance, payload);
            }

            displayItems.add(branchItem);
        }

        return displayItems;
    }

    /**
     * Adds one heading per suggestion, even when its title is null, followed by its branch items.
     * The no-branches fallback appears only when there are no suggestions at all, because each
     * suggestion adds a heading.
     */
    List<DisplayItem> buildSuggestionItems(BranchSearchSuggestionsPayload suggestionsPayload, boolean useEANForArticleMatching) {
        List<DisplayItem> displayItems = new ArrayList<>();

        for (BranchSearchSuggestion suggestion : suggestionsPayload.getBranchSearchSuggestions()) {
            displayItems.add(new DisplayItem()
                    .setType(DisplayItem.TYPE.HEADING)
                    .setTitle(suggestion.getHeading()));

            Map<Branch, Double> groupedBranches = groupBranches(suggestion);
            displayItems.addAll(buildBranchItems(groupedBranches, suggestionsPayload, useEANForArticleMatching));

            // add an extra warning for empty cases
            if (groupedBranches.isEmpty() && suggestion.getHeading() != null) {
                displayItems.add(new DisplayItem()
                        .setTitle(LocalizedStrings.translate("STR_SameDayDelivery_Error_Branches_Title"))
                        .setEnabled(false));
            }
        }

        if (displayItems.isEmpty()) {
            displayItems.add(new DisplayItem()
                    .setTitle(LocalizedStrings.translate("branches_no_branches_found"))
                    .setEnabled(false));
        }

        return displayItems;
    }
}
