/*
 * Checks how CategoryPresenter handles a failed categories request, and which state it hands the
 * view when a category of type 2 or type 3 is opened afterwards. setUp gives each Calls fake its
 * answers under the method names the presenter calls and builds a fresh presenter before each
 * test. The class-wide setup makes io-scheduler work run synchronously, so each result has reached
 * the view by the time the presenter call returns. Both tests trace how the catalog, category id
 * and media code given to loadCategories carry over into ProductDetailState, including when the
 * catalog passed is null.
 */
package com.torlera.core.presenters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.contract.OrderView3;
import app.support.AppConfig;
import app.support.LocalizedStrings;
import app.support.ProductDetailState;
import app.tracking.AppInfo;
import app.tracking.SecureStorage;
import app.tracking.ThemeColors;

import com.torlera.core.helpers.converters.CategorySectionConverter;
import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.views.CategorySectionDisplayItem;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.LoginService;
import com.torlera.core.services.PicoMessageService;
import com.torlera.core.services.ShoppingCartService;
import com.torlera.core.services.TrackingService;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class CategoryPresenterTest {
    private final Calls view = new Calls();
    private CategoryPresenter presenter;

    @BeforeClass
    public static void runEverythingAtOnce() {
        // With trampoline in place of the io scheduler, work scheduled on io runs on the test
        // thread, so the assertions need no waiting.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Runnable::run runs any task handed through it at once, on the calling thread.
        AppConfig.configure(AppConfig.ENVIRONMENT_TEST, "de", null, true, false, Runnable::run, null,
                Collections.emptyList());
    }

    @AfterClass
    public static void resetSchedulers() {
        // Restores the default schedulers so later test classes in the same JVM do not inherit the
        // trampoline.
        RxJavaPlugins.reset();
    }

    @Before
    public void setUp() {
        Calls categories = new Calls();
        // Every getCategory call fails, which sends loadCategories down its error path.
        categories.answers.put("getCategory", Observable.error(new IllegalStateException("offline")));
        Calls config = new Calls();
        config.answers.put("getDefaultCompanyConfig", new ConfigResponse.CompanyConfig());
        Calls preferences = new Calls();
        preferences.answers.put("get", "alphabetic");
        Calls theme = new Calls();
        theme.answers.put("getPrimaryColor", "#cc0000");
        Calls device = new Calls();
        device.answers.put("getPlatform", AppInfo.ANDROID);
        presenter = new CategoryPresenter(Calls.fake(PicoMessageService.class, categories),
                Calls.fake(TrackingService.class, new Calls()), Calls.fake(OrderView3.class, view),
                new CategorySectionConverter(), Calls.fake(ShoppingCartService.class, new Calls()),
                Calls.fake(ConfigService.class, config), Calls.fake(SecureStorage.class, preferences),
                Calls.fake(ThemeColors.class, theme), Calls.fake(LoginService.class, new Calls()),
                null, Calls.fake(AppInfo.class, device));
    }

    @Test
    public void failedLoadShowsTheErrorAndOpenedItemsKeepCategoryMediaCodeAndCatalog() {
        presenter.loadCategories("Screws", "catalog-7", "cat-1", "CS005");

        // The failure reaches the view through showShipping, with the warning icon name first and
        // the translated loading-error text second.
        Object[] error = view.last("showShipping");
        assertEquals("web_warning", error[0]);
        assertEquals(LocalizedStrings.translate("services_error_loading_categories"), error[1]);

        // Type 2 opens as a model: the item's own id becomes the category id, the media code and
        // catalog come from the earlier load, and no product number is set.
        presenter.openCategory(new CategorySectionDisplayItem.CategoryDisplayItem().setCategoryType(2).setCategoryId("model-9"));
        ProductDetailState model = (ProductDetailState) view.last("showSelection")[0];
        assertEquals("model-9", model.getCategoryId());
        assertEquals("CS005", model.getMediaCode());
        assertEquals("catalog-7", model.getCatalogId());
        assertNull(model.getProductNumber());

        // Type 3 opens as a product: the item id becomes the product number, while the category id
        // stays the one passed to loadCategories, here cat-1.
        presenter.openCategory(new CategorySectionDisplayItem.CategoryDisplayItem().setCategoryType(3).setCategoryId("0700 123"));
        ProductDetailState product = (ProductDetailState) view.last("showSelection")[0];
        assertEquals("0700 123", product.getProductNumber());
        assertEquals("cat-1", product.getCategoryId());
        assertEquals("CS005", product.getMediaCode());
        assertEquals("catalog-7", product.getCatalogId());
    }

    @Test
    public void aModelOpenedAfterALoadWithoutCatalogKeepsItsOwnCatalog() {
        // When the load is given no catalog, the catalog set on the opened item is the one used,
        // here SHK.
        presenter.loadCategories("Screws", null, "cat-1", "CS005");

        presenter.openCategory(new CategorySectionDisplayItem.CategoryDisplayItem().setCategoryType(2).setCategoryId("model-9").setCatalogId("SHK"));
        assertEquals("SHK", ((ProductDetailState) view.last("showSelection")[0]).getCatalogId());
    }
}
