/*
 * Loads the category sections of a catalog for a screen, orders them, and routes taps, sort
 * choices and catalog switches to the view and the tracking services. loadCategories stores the
 * query, catalog, search text and locale in fields and sets up the header. It then combines the
 * repository's category stream with the config, the search text and the theme color through
 * contextConverter to get section items. On a search load, the entries of the first section are
 * sorted by the stored sort preference, and their unsorted list is kept so applySort and start can
 * re-sort or restore it without a reload. Subscriptions live in one CompositeDisposable that pause
 * clears and destroy disposes, and reloadPending defers a reload until the next start.
 */
package com.torlera.core.presenters;

import static app.support.LocalizedStrings.translate;
import static app.support.MainThreadScheduler.getInstance;

import io.reactivex.Observable;

import com.torlera.core.helpers.converters.CatalogConverter;
import com.torlera.core.helpers.converters.CategorySectionConverter;
import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.models.views.CategorySectionDisplayItem;
import com.torlera.core.models.views.DisplayItem;
import com.torlera.core.services.PicoMessageService;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.LoginService;
import com.torlera.core.services.ShoppingCartService;
import com.torlera.core.services.TrackingService;

import app.contract.OrderView3;

import app.tracking.AppInfo;
import app.tracking.SecureStorage;
import app.tracking.ThemeColors;

import app.support.CatalogHelper;
import app.support.ProductDetailState;
import app.support.ScanListener;
import app.support.SessionState;

import java.util.Comparator;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CategoryPresenter implements ProductsPresenter, ScanListener {
    private static final Logger logger = Logger.getLogger(CategoryPresenter.class.getName());

    private final PicoMessageService categoryRepository;
    private final TrackingService searchTracker;
    private final OrderView3 view;
    private final CategorySectionConverter contextConverter;
    private final ShoppingCartService analytics;
    private final ConfigService configService;
    private final SecureStorage preferences;
    private final ThemeColors loginService;
    private final LoginService sessionService;
    private final CatalogConverter catalogConverter;
    private final AppInfo deviceType;

    private final io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Once loadCategories has run, this is never null, because a null argument becomes "" there.
     */
    private String catalogId = null;
    private String searchText = null;
    private String locale = null;
    /**
     * Starts as "" and is stored unchanged by loadCategories, so it can become null; a null query
     * makes loadCategories build the catalog header.
     */
    private String query = "";
    /**
     * Null until the first loadCategories; start skips its re-sort check while it is null.
     */
    private String sortOrder;
    /**
     * These hold the unsorted entries of the first section and the section list. The first
     * sortCategories of a search load captures them, and each loadCategories resets them to null.
     * showDefaultSort and sortAndShow do nothing while they are null.
     */
    private List originalCategories;
    private List originalSections;
    /**
     * Set by onCodeScanned and onLogout, and cleared by start once a catalog id is known.
     */
    private boolean reloadPending = false;

    public CategoryPresenter(
        PicoMessageService categoryRepository,
        TrackingService searchTracker,
        OrderView3 contract,
        CategorySectionConverter contextConverter,
        ShoppingCartService analytics,
        ConfigService configService,
        SecureStorage preferences,
        ThemeColors loginService,
        LoginService sessionService,
        CatalogConverter catalogConverter,
        AppInfo deviceType
    ) {
        this.categoryRepository = categoryRepository;
        this.searchTracker = searchTracker;
        this.view = contract;
        this.contextConverter = contextConverter;
        this.analytics = analytics;
        this.configService = configService;
        this.preferences = preferences;
        this.loginService = loginService;
        this.sessionService = sessionService;
        this.catalogConverter = catalogConverter;
        this.deviceType = deviceType;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    /**
     * The captured sort lists are reset first, so a new load never restores entries from an
     * earlier one.
     */
    @Override
    public void loadCategories(String query, String catalogId, String searchText, String locale) {
        this.catalogId = catalogId;
        this.searchText = searchText;
        this.locale = locale;
        this.query = query;
        originalSections = null;
        originalCategories = null;

        view.hideContent();

        // Only a null query builds the catalog header. A logged-out user, or one with no catalogs,
        // gets the complete-catalog title. With exactly one catalog, its id and name are adopted.
        // With several, the first is used when none was passed, and the chooser heading is shown.
        if (query == null) {
            if (!sessionService.isLoggedIn()) {
                view.showMessage(translate("category_complete_catalog"));
            } else {
                List<LoginResponse.Catalog> catalogs = sessionService.getLoginResponse().getUser().getCatalogs();
                if (catalogs != null && catalogs.size() > 1) {
                    if (catalogId == null) {
                        this.catalogId = catalogs.get(0).getId();
                    }
                    String catalogName = CatalogHelper.getCatalogName(this.catalogId);
                    view.showOrderId(MessageFormat.format(translate("searchbar_search_in"), catalogName));
                    view.showOrderStatus(translate("category_catalogselection_heading"), catalogName);
                } else if (catalogs != null && !catalogs.isEmpty()) {
                    this.catalogId = catalogs.get(0).getId();
                    view.showMessage(catalogs.get(0).getName());
                } else {
                    view.showMessage(translate("category_complete_catalog"));
                }
            }
        }

        // An empty stored sort is seeded from the company default before it is read. Example:
        // nothing stored and a company default of "reco" stores "reco", so sortOrder becomes
        // "reco" and sortCategories keeps the server order.
        if ("".equals(preferences.get("preferences_category_sort", ""))) {
            preferences.put("preferences_category_sort", configService.getDefaultCompanyConfig().getCategorySortDefault());
        }
        sortOrder = preferences.get("preferences_category_sort", "alphabetic");

        // Nulls are turned into "" here, so later code and getCategory never see null for
        // these two fields. query stays as passed.
        if (this.searchText == null) {
            this.searchText = "";
        }
        if (this.catalogId == null) {
            this.catalogId = "";
        }

        view.showEta(this.catalogId);

        // Only a search load reports a category view, and the platform check picks between two
        // view calls.
        if (!this.searchText.isEmpty()) {
            searchTracker.sendCategoryView(this.searchText);
            if (deviceType.getPlatform() == AppInfo.IOS) {
                view.showNoOrders();
            } else {
                view.showRefreshError();
            }
        } else {
            view.showNoOrders();
        }

        // Copied into a final local because the lambda below runs later, after another load may
        // have changed the field.
        final String searchTextValue = this.searchText;
        Observable getCategoryModels = categoryRepository.getCategory(this.catalogId, this.searchText);
        // Each Observable.just source emits once. combineLatest therefore emits once per
        // getCategory emission and merges the latest four values through contextConverter.
        Observable getConfig = Observable.just(configService.getDefaultCompanyConfig());
        Observable getSearchText = Observable.just(this.searchText);
        Observable getThemeConfig = Observable.just(loginService.getPrimaryColor());

        // Work is subscribed on the io scheduler and observed on the main thread, so
        // sortCategories and showCategories run on that thread.
        disposables.add(Observable.combineLatest(
                getCategoryModels,
                getConfig,
                getSearchText,
                getThemeConfig,
                contextConverter)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(getInstance())
            .map(sections -> sortCategories(searchTextValue, (List) sections))
            .subscribe(
                getContext -> showCategories(query, (List) getContext),
                error -> onLoadError((Throwable) error)
            ));

        // This registers with SessionState on every load; destroy removes the registration.
        SessionState.addListener(this);
    }

    /**
     * Only a search load sorts, and only the first section's entries; a browse load returns the
     * list untouched. "reco", or any other value, keeps the server order. The entries are copied
     * before sorting, so the captured original list keeps the server order.
     */
    private List sortCategories(String searchText, List categories) {
        if (!searchText.isEmpty()) {
            ArrayList<CategorySectionDisplayItem.CategoryDisplayItem> all = new ArrayList<>(
                ((CategorySectionDisplayItem) categories.get(0)).getCategoryModelDisplayItems());

            if ("alphabetic".equals(sortOrder)) {
                Collections.sort(all, Comparator.comparing(new CategoryTitleKey()));
            } else if ("alphabeticDesc".equals(sortOrder)) {
                Collections.sort(all, (o1, o2) -> compareTitlesDesc(o1, o2));
            }

            // The unsorted order is captured from the first sorted result of each load. showDefaultSort
            // restores it when the user picks relevance.
            if (originalSections == null) {
                originalSections = categories;
                originalCategories = ((CategorySectionDisplayItem) categories.get(0)).getCategoryModelDisplayItems();
            }
            ((CategorySectionDisplayItem) categories.get(0)).setCategoryModelDisplayItems(all);
        }

        return categories;
    }

    /**
     * Hands the sections to the view. A non-empty query is also shown as a message, together with
     * the sort control.
     */
    private void showCategories(String text, List items) {
        view.showLoading();
        view.showTracking(items);

        if ((text != null) && (!text.isEmpty())) {
            view.showMessage(text);
            view.showCarrier("editorial_ascending", translate("category_sort"));
            view.showNoOrders();
        }
    }

    /**
     * Logs the failure and shows a retry message. An RxJava stream ends after an error, so reload
     * must run to fetch data again.
     */
    private void onLoadError(Throwable throwable) {
        logger.log(Level.SEVERE, throwable.toString(), throwable);
        view.showLoading();
        view.showShipping(
            "web_warning",
            translate("services_error_loading_categories"),
            translate("STR_CONFIG_REQUIRED_TRY_AGAIN")
        );
    }

    @Override
    public void selectCatalog(DisplayItem item) {
        // Drops any running load first, so a late result for the old catalog cannot replace the
        // new one. clear leaves the container usable for the load that follows.
        disposables.clear();

        analytics.trackCatalogSelect(item.getIdentifier1());
        loadCategories(null, item.getIdentifier1(), null, null);
    }

    @Override
    public void showCatalogSelection() {
        if (sessionService.isLoggedIn()) {
            List<LoginResponse.Catalog> catalogList = sessionService.getLoginResponse().getUser().getCatalogs();
            // The chooser opens only for logged-in users with more than one catalog. A null
            // getCatalogs result opens nothing.
            if (catalogList != null && catalogList.size() > 1) {
                List<DisplayItem> options = catalogConverter.toCatalogItems(catalogList);
                view.showOrderLines(translate("category_catalog_selection"), options);
            }
        }
    }

    @Override
    public void pause() {
        // clear disposes the current subscriptions but, unlike dispose in destroy, lets later
        // loads add new ones.
        disposables.clear();
    }

    @Override
    public void destroy() {
        // After dispose, the container disposes anything added later, so a load after destroy
        // shows nothing.
        disposables.dispose();
        SessionState.removeListener(this);
    }

    @Override
    public void hideLoading() {
        view.showEmpty();
    }

    @Override
    public void openCategory(final CategorySectionDisplayItem.CategoryDisplayItem displayItem) {
        // Type 1 opens a category listing, titled by the category id when it has no title. Types 2
        // and 4 open model details and type 3 opens a product detail. Any other type does nothing.
        if (displayItem.getCategoryType() == 1) {
            String title = displayItem.getTitle() != null ?
                displayItem.getTitle() :
                displayItem.getCategoryId();
            view.showCheckout(title, catalogId, displayItem.getCategoryId(), locale);
        } else if (displayItem.getCategoryType() == 2) {
            // The presenter's catalog wins. The item's own catalog is used only when none is set
            // (loadCategories keeps a missing one as "").
            String displayedCatalogId = catalogId == null || catalogId.isEmpty() ? displayItem.getCatalogId() : catalogId;
            ProductDetailState state = ProductDetailState.ofCategoryMedia(
                displayItem.getCategoryId(), locale).setCatalogId(displayedCatalogId);
            view.showSelection(state);
            analytics.trackSelectContent("model");
        } else if (displayItem.getCategoryType() == 3) {
            // The current search text is passed as the category id of the product detail.
            ProductDetailState state = ProductDetailState.ofProductNumberMedia(
                displayItem.getCategoryId(), locale).setCategoryId(searchText).setCatalogId(catalogId);
            view.showSelection(state);
            analytics.trackSelectContent("product");
        } else if (displayItem.getCategoryType() == 4) {
            // Type 4 reports the click with three identifiers and then opens the model named by
            // identifier1.
            searchTracker.sendClickEvent(displayItem.getIdentifier1(), displayItem.getIdentifier3(), displayItem.getIdentifier4());
            ProductDetailState state = ProductDetailState.ofCategoryMedia(
                displayItem.getIdentifier1(), "CS008");
            view.showSelection(state);
            analytics.trackSelectContent("model");
        }
    }

    @Override
    public void onCodeScanned(String sku) {
        reloadPending = true;
    }

    @Override
    public void start() {
        // Screen tracking sends "Search" when there is no search text, and otherwise "Category"
        // with that text.
        if (searchText == null || searchText.isEmpty()) {
            analytics.addArticles("Search");
        } else {
            analytics.addArticles("Category", searchText);
        }

        // Re-applies the sort when the stored preference differs from sortOrder, and only on a
        // search load. Example: stored "alphabeticDesc" with sortOrder "alphabetic" re-sorts
        // descending, while stored "reco" restores the server order.
        String sortOrderValue = preferences.get("preferences_category_sort", "alphabetic");
        if (searchText != null && !searchText.isEmpty() && sortOrder != null) {
            if (!sortOrderValue.equals(sortOrder)) {
                if ("reco".equals(sortOrderValue)) {
                    showDefaultSort();
                } else {
                    sortAndShow(!"alphabetic".equals(sortOrderValue));
                }
            }
        }

        // A pending reload acts only on a browse screen with a known catalog id; a null id keeps
        // the flag for a later start.
        if (reloadPending && (searchText == null || searchText.isEmpty())) {
            if (catalogId != null) {
                // The current catalog counts as the customer's only when a logged-in user has it
                // in their list. Otherwise, for example after logout, the screen reloads with no
                // catalog.
                boolean isCustomerCatalog = false;
                if (sessionService.isLoggedIn()) {
                    List<LoginResponse.Catalog> catalogs = sessionService.getLoginResponse().getUser().getCatalogs();
                    if ((catalogs != null) && (!catalogs.isEmpty())) {
                        for (LoginResponse.Catalog catalog : catalogs) {
                            if (catalogId.equals(catalog.getId())) {
                                isCustomerCatalog = true;
                                break;
                            }
                        }
                    }
                }

                if (!isCustomerCatalog) {
                    loadCategories(null, "", "", null);
                }

                reloadPending = false;
            }
        }

        // Loading is set on unless the company config disables the scanner.
        view.setLoading(!configService.getDefaultCompanyConfig().isDisableScanner());
    }

    @Override
    public void showFinderCategory(CategorySectionDisplayItem section) {
        // Each finder type maps to one view call; any other value does nothing.
        switch (section.getFindertype()) {
            case GLUE:
                view.hideLoading();
                break;
            case EAR:
                view.refreshOrders();
                break;
            case DOWEL:
                view.clearOrders();
                break;
            case WIPER:
                view.showMore();
                break;
            case ALL:
                view.showLogin();
                break;
            default:
                break;
        }
    }

    @Override
    public void showSortOptions() {
        List<DisplayItem> options = new ArrayList<>();

        ConfigResponse.CompanyConfig config = configService.getDefaultCompanyConfig();
        // Relevance is offered only when the config enables it. It comes first when it is the
        // company default and last otherwise. Example: enabled with a default of "alphabetic"
        // gives az, za, relevance.
        if ((config.isReco()) && ("reco".equals(config.getCategorySortDefault()))) {
            options.add(new DisplayItem()
                .setTitle(translate("category_sort_relevance"))
                .setIdentifier1("reco")
            );
        }

        options.add(new DisplayItem()
            .setTitle(translate("category_sort_alphabetic_asc"))
            .setIdentifier1("alphabetic")
        );
        options.add(new DisplayItem()
            .setTitle(translate("category_sort_alphabetic_desc"))
            .setIdentifier1("alphabeticDesc")
        );

        if ((config.isReco()) && (!"reco".equals(config.getCategorySortDefault()))) {
            options.add(new DisplayItem()
                .setTitle(translate("category_sort_relevance"))
                .setIdentifier1("reco")
            );
        }

        view.showOrders(options, translate("STR_Cancel"));
    }

    @Override
    public void onLogout() {
        reloadPending = true;
    }

    @Override
    public void reload() {
        // Reruns loadCategories with the stored fields, which by then hold "" instead of null for
        // the catalog and the search text.
        loadCategories(query, catalogId, searchText, locale);
    }

    @Override
    public void applySort(DisplayItem item) {
        // Both labels are computed before sortOrder changes, so tracking sees the change, for
        // example "az" to "za".
        String oldValue = toSortLabel(sortOrder);
        String newValue = toSortLabel(item.getIdentifier1());
        analytics.trackCategorySort(searchText, oldValue, newValue);

        if ("reco".equals(item.getIdentifier1())) {
            preferences.put("preferences_category_sort", "reco");
            sortOrder = "reco";
            showDefaultSort();
        } else if ("alphabetic".equals(item.getIdentifier1())) {
            preferences.put("preferences_category_sort", "alphabetic");
            sortOrder = "alphabetic";
            sortAndShow(false);
        } else {
            preferences.put("preferences_category_sort", "alphabeticDesc");
            sortOrder = "alphabeticDesc";
            sortAndShow(true);
        }
    }

    /**
     * Puts the captured unsorted entries back into the first captured section and shows the
     * captured list.
     */
    private void showDefaultSort() {
        if (originalSections != null) {
            List all = originalCategories;
            ((CategorySectionDisplayItem) originalSections.get(0)).setCategoryModelDisplayItems(all);
            view.showTracking(originalSections);
        }
    }

    /**
     * Sorts a copy of the captured entries, so every re-sort starts from the server order. The
     * section list is copied, but its first element is the captured section object, and that
     * object receives the sorted entries.
     */
    private void sortAndShow(boolean reverse) {
        if (originalCategories != null) {
            ArrayList<CategorySectionDisplayItem.CategoryDisplayItem> all = new ArrayList<>(originalCategories);
            Collections.sort(all, (o1, o2) -> compareTitles(reverse, o1, o2));
            List orderDisplayItems = new ArrayList<>(originalSections);
            ((CategorySectionDisplayItem) orderDisplayItems.get(0)).setCategoryModelDisplayItems(all);
            view.showTracking(orderDisplayItems);
        }
    }

    /**
     * desc swaps the operands. Titles use String's case-sensitive natural order, so ascending puts
     * "Zinc" before "bolt".
     */
    private static int compareTitles(boolean desc, CategorySectionDisplayItem.CategoryDisplayItem o1, CategorySectionDisplayItem.CategoryDisplayItem o2) {
        String left = desc ? o2.getTitle() : o1.getTitle();
        String right = desc ? o1.getTitle() : o2.getTitle();
        return left.compareTo(right);
    }

    /**
     * Same result as compareTitles with desc set; sortCategories uses it.
     */
    private static int compareTitlesDesc(CategorySectionDisplayItem.CategoryDisplayItem o1, CategorySectionDisplayItem.CategoryDisplayItem o2) {
        String left = o2.getTitle();
        String right = o1.getTitle();
        return left.compareTo(right);
    }

    /**
     * Maps stored sort values to tracking labels; unknown values pass through unchanged.
     */
    private String toSortLabel(String sortOrderDefault) {
        switch (sortOrderDefault) {
            case "reco":
                return "relevance";
            case "alphabetic":
                return "az";
            case "alphabeticDesc":
                return "za";
            default:
                return sortOrderDefault;
        }
    }
}
