/*
 * Tests how SearchPresenter handles selected suggestions, submitted queries and product adds. The
 * view, the cart service (recorded as tracker) and the search service (recorded as history) are
 * recording fakes, and the real SearchSuggestionLoader is built on that same search-service fake.
 * AddToCartService is subclassed so each add saves its params in sentParams and returns
 * cartAnswer, which each test sets before acting. setUp rebuilds the presenter for every test, and
 * the trampolined io scheduler delivers cart results before the triggering call returns.
 */
package com.torlera.core.presenters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.contract.SearchResultsView;
import app.shop2.AddToCartService;
import app.shop2.SearchSuggestionLoader;
import app.support.AppConfig;
import app.support.LocalizedStrings;
import app.support.ProductDetailState;

import com.torlera.core.models.usecases.AddToCartParams;
import com.torlera.core.models.usecases.AddToCartResult;
import com.torlera.core.models.views.AccessoryDisplayItem;
import com.torlera.core.models.views.PackagingSizeDisplayItem;
import com.torlera.core.models.views.SearchSuggestionDisplayItem;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.SearchService;
import com.torlera.core.services.ShoppingCartService;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class SearchPresenterTest {
    private final Calls view = new Calls();
    private final Calls tracker = new Calls();
    private final Calls history = new Calls();
    /**
     * Holds the params of the latest add, inspected after the call.
     */
    private AddToCartParams sentParams;
    private Observable<AddToCartResult> cartAnswer;
    private SearchPresenter presenter;

    @BeforeClass
    public static void runEverythingAtOnce() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        AppConfig.configure(AppConfig.ENVIRONMENT_TEST, "de", null, true, false, Runnable::run, null,
                Collections.emptyList());
    }

    @AfterClass
    public static void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    @Before
    public void setUp() {
        // Its five constructor collaborators are null; only the overridden addToCart runs.
        AddToCartService cart = new AddToCartService(null, null, null, null, null) {
            @Override
            public Observable<AddToCartResult> addToCart(AddToCartParams params) {
                sentParams = params;
                return cartAnswer;
            }
        };
        // The same fake instance serves the presenter and the loader, so all their search-service
        // calls land in one history recorder.
        SearchService searchService = Calls.fake(SearchService.class, history);
        presenter = new SearchPresenter(Calls.fake(SearchResultsView.class, view),
                Calls.fake(ShoppingCartService.class, tracker),
                Calls.fake(ConfigService.class, new Calls()),
                searchService, cart, new SearchSuggestionLoader(searchService, null));
    }

    /**
     * All suggestions share the search term "drill" and the catalog "catalog-7"; only the type and
     * identifier vary, and the type may be null.
     */
    private static SearchSuggestionDisplayItem suggestion(SearchSuggestionDisplayItem.SearchResultType type, String id) {
        SearchSuggestionDisplayItem item = new SearchSuggestionDisplayItem();
        item.setSearchResultType(type);
        item.setIdentifier(id);
        SearchSuggestionDisplayItem.MetaData metaData = new SearchSuggestionDisplayItem.MetaData();
        metaData.setSearchTerm("drill");
        metaData.setCatalogId("catalog-7");
        item.setMetaData(metaData);
        return item;
    }

    @Test
    public void chosenSuggestionOpensItsScreenAndIsRemembered() {
        // A product suggestion opens a detail state using the identifier as product number and
        // SR001 as media code, stores the search term, and tracks "product" as the third
        // trackSearch argument.
        presenter.onSuggestionSelected(suggestion(SearchSuggestionDisplayItem.SearchResultType.PRODUCT, "0700 123"));
        ProductDetailState state = (ProductDetailState) view.last("showFilter")[0];
        assertEquals("0700 123", state.getProductNumber());
        assertEquals("SR001", state.getMediaCode());
        assertEquals("drill", history.last("setSearchTerm")[0]);
        assertEquals("product", tracker.last("trackSearch")[2]);

        // A category suggestion passes its identifier and catalog id to showPromo.
        presenter.onSuggestionSelected(suggestion(SearchSuggestionDisplayItem.SearchResultType.CATEGORY, "cat-1"));
        Object[] promo = view.last("showPromo");
        assertEquals("cat-1", promo[0]);
        assertEquals("catalog-7", promo[1]);
        assertEquals("category", tracker.last("trackSearch")[2]);

        // A recent-search suggestion puts its identifier back as the query.
        presenter.onSuggestionSelected(suggestion(SearchSuggestionDisplayItem.SearchResultType.RECENT, "screws"));
        assertEquals("screws", view.last("showQuery")[0]);
    }

    @Test
    public void suggestionWithoutTypeOrEmptySubmitChangesNothing() {
        // Neither a typeless suggestion nor an empty submit reaches the view or the search
        // service.
        presenter.onSuggestionSelected(suggestion(null, "x"));
        presenter.onSearchSubmitted("", "catalog-7");
        assertTrue(view.names.isEmpty());
        assertTrue(history.names.isEmpty());

        // A non-empty submit stores the term and shows it together with the catalog id.
        presenter.onSearchSubmitted("drill", "catalog-7");
        assertEquals("drill", history.last("setSearchTerm")[0]);
        Object[] info = view.last("showInfo");
        assertEquals("drill", info[0]);
        assertEquals("catalog-7", info[1]);
    }

    @Test
    public void addedProductReportsSuccessAndOffersAccessories() {
        List<AccessoryDisplayItem> accessories = Collections.singletonList(new AccessoryDisplayItem());
        // A successful result carrying one accessory.
        cartAnswer = Observable.just(new AddToCartResult(true, accessories));

        // Adds from search use the same SR001 media code as product suggestions.
        presenter.onProductSelected("0700 123");

        assertEquals("0700 123", sentParams.getProductNumber());
        assertEquals("SR001", sentParams.getMediaCode());
        assertEquals(LocalizedStrings.translate("productdetail_addedToCart"), view.last("showError")[0]);
        // assertSame checks that the accessory list is handed to the view as the same instance.
        assertSame(accessories, view.last("showSorting")[0]);
        assertFalse(view.called("showAlert"));
    }

    @Test
    public void packagingSizesAreOfferedInsteadOfAddedMessage() {
        PackagingSizeDisplayItem size = new PackagingSizeDisplayItem();
        size.setEan("4011");
        List<PackagingSizeDisplayItem> sizes = Collections.singletonList(size);
        // A result carrying packaging sizes instead of a success flag; the view receives the list
        // at index 1 and a selection callback at index 2.
        cartAnswer = Observable.just(new AddToCartResult(sizes));

        presenter.onProductSelected("0700 123");

        Object[] variants = view.last("showVariants");
        assertSame(sizes, variants[1]);
        assertFalse(view.called("showError"));

        ((SearchView.PackagingSizeCallback) variants[2]).onPackagingSizeSelected(size);
        // Choosing a size through that callback starts another add whose params carry the size's
        // EAN.
        assertEquals("4011", sentParams.getEan());
    }

    @Test
    public void failedAddShowsAlertOnly() {
        // A failed add shows only the alert, with no success message and no accessories.
        cartAnswer = Observable.error(new IllegalStateException("offline"));

        presenter.onProductSelected("0700 123");

        assertEquals(LocalizedStrings.translate("STR_ProductView_Add_To_Cart_Impossible"), view.last("showAlert")[0]);
        assertFalse(view.called("showError"));
        assertFalse(view.called("showSorting"));
    }
}
