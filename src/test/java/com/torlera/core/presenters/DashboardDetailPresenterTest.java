/*
 * Checks that DashboardDetailPresenter repeats a product load cut short by pause once start is
 * called again. A never-ending answer keeps the first request open across pause. The answer is
 * then swapped for a one-article response, so only the reload triggered by start can reach the
 * view.
 */
package com.torlera.core.presenters;

import static org.junit.Assert.assertEquals;

import app.contract.SearchView;
import app.support.AppConfig;

import com.torlera.core.helpers.converters.MultipleProductListConverter;
import com.torlera.core.models.services.GetMultipleProductDataResponse;
import com.torlera.core.models.views.DisplayItem;
import com.torlera.core.services.CheckoutService2;
import com.torlera.core.services.ShoppingCartService;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class DashboardDetailPresenterTest {
    private final Calls view = new Calls();
    private final Calls products = new Calls();
    /**
     * Built in a field initialiser, so each test instance gets its own presenter and fakes.
     */
    private final DashboardDetailPresenter presenter = new DashboardDetailPresenter(Calls.fake(SearchView.class, view),
            Calls.fake(CheckoutService2.class, products), Calls.fake(ShoppingCartService.class, new Calls()),
            new MultipleProductListConverter());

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

    @Test
    public void aLoadCancelledByStopRunsAgainOnStart() {
        // deleteItems is CheckoutService2's name for getMultipleProductData.
        products.answers.put("deleteItems", Observable.never());
        presenter.loadProducts(List.of("4011231003315"), "CS006B");
        // Cancels the load that never completes; nothing has been shown yet.
        presenter.pause();
        GetMultipleProductDataResponse response = new GetMultipleProductDataResponse();
        response.setArticles(List.of(new GetMultipleProductDataResponse.MultipleProductArticle()
                .setEan("4011231003315").setName("Kapselgehoerschutz Komfort")));
        products.answers.put("deleteItems", Observable.just(response));
        presenter.start();
        // The reload has already delivered its results on the test thread before destroy, so the
        // assertions below still see them.
        presenter.destroy();
        // The reload sends the same EAN list first given to loadProducts, and the article's name
        // becomes the title of the first item shown.
        assertEquals(List.of("4011231003315"), products.last("deleteItems")[0]);
        assertEquals("Kapselgehoerschutz Komfort", ((DisplayItem) ((List<?>) view.last("showResults")[0]).get(0)).getTitle());
    }
}
