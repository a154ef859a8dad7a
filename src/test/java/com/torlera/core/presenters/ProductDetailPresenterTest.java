/*
 * Checks what ProductDetailPresenter shows after onAddToCartClicked. Both loaders are overridden
 * to return whatever Observable the current test has put in details. The model loader also records
 * each categoryId it receives, so a test can see which path the state chose. Io-scheduler work
 * runs on the test thread, so every view call has happened before the assertions run. Each test
 * gets a new presenter in setUp and destroys it in tearDown.
 */
package com.torlera.core.presenters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.contract.ProductDetailsView;
import app.shop2.ModelDataLoader;
import app.shop2.ProductDetailsLoader;
import app.support.AppConfig;
import app.support.FlagStore;
import app.support.LocalizedStrings;
import app.support.ProductDetailController;
import app.support.ProductDetailState;

import com.torlera.core.models.usecases.GetProductDetailResult;
import com.torlera.core.models.views.ErrorText;
import com.torlera.core.services.LastViewedListener;
import com.torlera.core.services.LoginService;
import com.torlera.core.services.ShoppingCartService;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class ProductDetailPresenterTest {
    /**
     * Receives the ProductDetailsView calls the presenter makes. Tests read them back by method
     * name through last and called.
     */
    private final Calls view = new Calls();
    /**
     * Holds the categoryId of every loadModelData call, in call order. A test compares it as a
     * whole list, so a repeated load would show up as a second entry.
     */
    private final List<String> loadedCategories = new ArrayList<>();
    /**
     * The loaders read this field when they are called, not when they are built, so each test must
     * assign it before it triggers the load.
     */
    private Observable details;
    private ProductDetailPresenter presenter;

    @BeforeClass
    public static void runEverythingAtOnce() {
        // The trampoline scheduler runs io work at once on the calling thread, so each presenter
        // call finishes before the next line runs.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Runnable::run runs any task handed to it at once, on the caller's thread.
        AppConfig.configure(AppConfig.ENVIRONMENT_TEST, "de", null, true, false, Runnable::run, null,
                Collections.emptyList());
    }

    @AfterClass
    public static void resetSchedulers() {
        // Restores the default schedulers so later test classes are not left running on the
        // trampoline.
        RxJavaPlugins.reset();
    }

    @Before
    public void setUp() {
        // Ignores the state and delay and returns the current details.
        ProductDetailsLoader productLoader = new ProductDetailsLoader(null, null, null, null, null, null) {
            @Override
            public Observable loadProductDetails(ProductDetailState state, int delay) {
                return details;
            }
        };
        ModelDataLoader modelLoader = new ModelDataLoader(null, null, null, null) {
            @Override
            public Observable loadModelData(String categoryId, String catalogId, Map filters, int delay) {
                loadedCategories.add(categoryId);
                return details;
            }
        };
        // Only the view shares its recorder with the test. The cart, last-viewed and login
        // services each get their own recorder, which no test reads.
        presenter = new ProductDetailPresenter(Calls.fake(ProductDetailsView.class, view),
                Calls.fake(ShoppingCartService.class, new Calls()), null, null,
                Calls.fake(LastViewedListener.class, new Calls()), Calls.fake(LoginService.class, new Calls()), null, null,
                productLoader, modelLoader, null, null, null, null, null, null, new FlagStore(), new ProductDetailController());
    }

    @After
    public void tearDown() {
        presenter.destroy();
    }

    @Test
    public void loadedProductIsShownAsOrderable() {
        List items = new ArrayList<>();
        // The list instance is kept so that assertSame can later prove showImages receives this
        // very list.
        details = Observable.just(new GetProductDetailResult().setProductNumber("0700 123").setName("Drill")
                .setDisplayItems(items).setAvailabilityState(GetProductDetailResult.AvailabilityState.ORDERABLE));

        // The state is built from a product number, so this load goes through loadProductDetails.
        presenter.onAddToCartClicked(ProductDetailState.ofProductNumberMedia("0700 123", "CS005"));

        assertSame(items, view.last("showImages")[0]);
        view.last("finish");
        view.last("showRetry");
        // A successful load must not raise an error text.
        assertFalse(view.called("showErrorText"));
    }

    @Test
    public void stateWithoutProductLoadsTheModelWithoutFavorite() {
        details = Observable.just(new GetProductDetailResult().setCategoryId("model-9").setName("Drills")
                .setDisplayItems(new ArrayList<>()));

        // The state carries only a category, so the test expects exactly one loadModelData call,
        // with "model-9".
        presenter.onAddToCartClicked(ProductDetailState.ofCategoryMedia("model-9", "CS005"));

        assertEquals(Collections.singletonList("model-9"), loadedCategories);
        // For a model, setFavorite gets false and a null second argument.
        Object[] favorite = view.last("setFavorite");
        assertEquals(false, favorite[0]);
        assertNull(favorite[1]);
        // The name in the shown ProductDetailState comes from the loaded result ("Drills"), not
        // from the state that was passed in.
        assertEquals("Drills", ((ProductDetailState) view.last("showEditForm")[0]).getName());
    }

    @Test
    public void failedLoadShowsTheRetryableError() {
        // The error is delivered when the presenter subscribes, which drives it down the failure
        // path.
        details = Observable.error(new IllegalStateException("offline"));

        presenter.onAddToCartClicked(ProductDetailState.ofProductNumberMedia("0700 123", "CS005"));

        // The ErrorText pairs the loading-error message with the try-again button title, both
        // taken from LocalizedStrings.
        ErrorText error = (ErrorText) view.last("showErrorText")[0];
        assertEquals(LocalizedStrings.translate("model_detail_error_loading_product"), error.getMessage());
        assertEquals(LocalizedStrings.translate("STR_CONFIG_REQUIRED_TRY_AGAIN"), error.getButtonTitle());
        view.last("finish");
        // A failed load must not reach showImages.
        assertFalse(view.called("showImages"));
    }
}
