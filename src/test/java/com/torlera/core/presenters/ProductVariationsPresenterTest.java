/*
 * Exercises ProductVariationsPresenter as it loads variations and applies filters, checking the
 * exact order of view calls. The loader override returns the answer field for any params, so each
 * step sets answer before it calls navigateToVariations. The two products differ only in their
 * color property. The single color filter is a field that the presenter mutates, so its selected
 * value carries from one step to the next within a test. JUnit builds a new instance for each test
 * method, which gives every test a new presenter and filter.
 */
package com.torlera.core.presenters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import app.contract.FilterListView;
import app.shop2.ProductVariationsLoader;
import app.support.AppConfig;
import app.support.LocalizedStrings;

import com.torlera.core.models.presenters.FilterValue;
import com.torlera.core.models.presenters.ProductVariationsNavigationParams;
import com.torlera.core.models.usecases.GetProductVariationsResult;
import com.torlera.core.models.views.ModelFilterItem;
import com.torlera.core.models.views.ModelProductItem;
import com.torlera.core.services.ShoppingCartService;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class ProductVariationsPresenterTest {
    /**
     * View calls land in view. ShoppingCartService calls, such as trackFilterModelProductList,
     * land in tracker.
     */
    private final Calls view = new Calls();
    private final Calls tracker = new Calls();
    /**
     * Read at call time, so it must be set before each navigateToVariations.
     */
    private Observable<Object> answer;
    private final ProductVariationsPresenter presenter = new ProductVariationsPresenter(
            Calls.fake(FilterListView.class, view), Calls.fake(ShoppingCartService.class, tracker),
            new ProductVariationsLoader(null, null, null) {
                @Override
                public Observable loadVariations(ProductVariationsNavigationParams params) {
                    return answer;
                }
            }, null);
    /**
     * Its selected value is written by showFilterSelection and cleared by showFilterOptions, and
     * the tests read it back.
     */
    private final ModelFilterItem color = new ModelFilterItem().setFilterName("color").setDisplayName("Colour");
    /**
     * Product "1" is red and product "2" is blue.
     */
    private final List<ModelProductItem> products = Arrays.asList(product("1", "red"), product("2", "blue"));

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

    /**
     * Builds a product with exactly one property, color, which the color filter matches against.
     */
    private static ModelProductItem product(String number, String color) {
        return new ModelProductItem().setProductNumber(number).setProperties(Collections.singletonList(
                new ModelProductItem.Property().setPropertyName("color").setValue(color)));
    }

    @Test
    public void loadShowsShimmerUntilProductsAndFilterTagsArrive() {
        answer = Observable.just(new GetProductVariationsResult(Collections.singletonList(color), products, products));
        presenter.navigateToVariations(new ProductVariationsNavigationParams().setCategoryId("cat"));
        // The view calls must come in exactly this order: loading, then hideProgress, then values,
        // filter options and selection.
        assertEquals(Arrays.asList("showLoading", "hideProgress", "showValues", "showFilterOptions", "showSelection"),
                view.names);
        assertEquals(Collections.singletonList(color), view.last("showFilterOptions")[0]);

        view.clear();
        // answer is still the first result here. With setHideFilters(true), the filter options
        // become an empty list while the selection keeps both products.
        presenter.navigateToVariations(new ProductVariationsNavigationParams().setHideFilters(true));
        assertEquals(Collections.emptyList(), view.last("showFilterOptions")[0]);
        assertEquals(products, view.last("showSelection")[0]);

        view.clear();
        answer = Observable.error(new IllegalStateException("offline"));
        presenter.navigateToVariations(new ProductVariationsNavigationParams());
        // On error the sequence ends at showError, with no showValues, filter options or
        // selection.
        assertEquals(Arrays.asList("showLoading", "hideProgress", "showError"), view.names);
    }

    @Test
    public void filterSelectionNarrowsProductsAndTappingASelectedFilterClearsIt() {
        List<ModelFilterItem> filters = Collections.singletonList(color);
        // Choosing "red" keeps only product "1". It also writes "red" into the filter, and the
        // tracker's fourth argument is the narrowed count, 1.
        presenter.showFilterSelection(color, "red", filters, products, "path");
        assertEquals("red", color.getSelectedValue());
        assertEquals(products.subList(0, 1), view.last("showSelection")[0]);
        assertEquals(filters, view.last("showFilterOptions")[0]);
        assertEquals(1, tracker.last("trackFilterModelProductList")[3]);

        // No product has "green", so showRange gets the product-not-available text as its second
        // argument.
        presenter.showFilterSelection(color, "green", filters, products, "path");
        assertEquals(LocalizedStrings.translate("model_detail_error_product_not_available"), view.last("showRange")[1]);

        view.clear();
        // The filter is preset to "red". showFilterOptions on an already selected filter then
        // clears it and shows all products, without opening the detail.
        color.setSelectedValue("red");
        presenter.showFilterOptions(color, filters, products, products, "path");
        assertNull(color.getSelectedValue());
        assertEquals(products, view.last("showSelection")[0]);
        assertFalse(view.called("showFilterDetail"));

        // The filter was cleared just before, so this call opens the detail. Its fourth argument
        // holds only the blue product, and the expected values are blue with true and red with
        // false, in that order.
        presenter.showFilterOptions(color, filters, products, products.subList(1, 2), "path");
        Object[] detail = view.last("showFilterDetail");
        assertEquals("Colour", detail[0]);
        assertEquals(Arrays.asList(new FilterValue("blue", true), new FilterValue("red", false)), detail[2]);
    }
}
