/*
 * Tests how DashboardPresenter shows a loaded, an empty and a failed dashboard. The
 * DashboardLoader subclass returns whatever the dashboard field holds at call time, so each test
 * assigns it before calling onViewReady. The other services are Calls fakes. The weather request
 * completes without a value, and destroy runs after each test.
 */
package com.torlera.core.presenters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.contract.DashboardView;
import app.exception.EmptyResultException2;
import app.shop2.DashboardLoader;
import app.support.AppConfig;
import app.support.LocalizedStrings;
import app.tracking.PermissionManager;
import app.tracking.SecureStorage;

import com.torlera.core.helpers.converters.WeatherConverter;
import com.torlera.core.models.views.DashboardDisplayItem;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.ShoppingCartService;
import com.torlera.core.services.WeatherService;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class DashboardPresenterTest {
    private final Calls view = new Calls();
    /**
     * Raw Observable read by the loader override when loadDashboard is called, so it must be set
     * before onViewReady.
     */
    private Observable dashboard;
    private DashboardPresenter presenter;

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
        Calls weather = new Calls();
        // Completes without emitting, so the weather request gives the presenter no result to
        // handle.
        weather.answers.put("fetchResult", Observable.empty());
        Calls preferences = new Calls();
        preferences.answers.put("get", "");
        // The override never uses the loader's dependencies, so they are null.
        DashboardLoader loader = new DashboardLoader(null, null, null, null, null, null, null) {
            @Override
            public Observable loadDashboard(boolean isLoggedIn) {
                return dashboard;
            }
        };
        presenter = new DashboardPresenter(null, Calls.fake(DashboardView.class, view), Calls.fake(ConfigService.class, new Calls()),
                Calls.fake(WeatherService.class, weather), Calls.fake(ShoppingCartService.class, new Calls()), null, new WeatherConverter(),
                Calls.fake(SecureStorage.class, preferences), null, Calls.fake(PermissionManager.class, new Calls()),
                loader, null, null);
    }

    @After
    public void tearDown() {
        presenter.destroy();
    }

    @Test
    public void loadedDashboardIsShownWithoutANotice() {
        // assertSame below proves that this exact list reaches showBanners.
        List<DashboardDisplayItem> items = new ArrayList<>(List.of(new DashboardDisplayItem.TextBox()));
        dashboard = Observable.just(items);

        presenter.onViewReady();

        assertSame(items, view.last("showBanners")[0]);
        view.last("hideShimmer");
        assertFalse(view.called("showOffer"));
    }

    @Test
    public void emptyDashboardShowsANoticeWithoutRetry() {
        // EmptyResultException2 leads to a notice with no retry label (null second argument) and
        // the information icon.
        dashboard = Observable.error(new EmptyResultException2());

        presenter.onViewReady();

        Object[] offer = view.last("showOffer");
        assertEquals(LocalizedStrings.translate("dashboard_loading_no_elements"), offer[0]);
        assertNull(offer[1]);
        assertEquals("wuerth_information", offer[2]);
        assertFalse(view.called("showBanners"));
    }

    @Test
    public void failedDashboardOffersARetry() {
        // Any other error leads to the notice with a try-again label and the warning icon.
        dashboard = Observable.error(new IllegalStateException("offline"));

        presenter.onViewReady();

        Object[] offer = view.last("showOffer");
        assertEquals(LocalizedStrings.translate("dashboard_loading_error_message"), offer[0]);
        assertEquals(LocalizedStrings.translate("STR_CONFIG_REQUIRED_TRY_AGAIN"), offer[1]);
        assertEquals("web_warning", offer[2]);
        // The shimmer is hidden on failure too, not only after a successful load.
        view.last("hideShimmer");
    }
}
