/*
 * Covers QuotationDetailPresenter adding quote positions to the cart and creating order templates
 * from a quote. setItemsForCode is answered through the ShoppingCartService2 recorder, tracking
 * goes to the ShoppingCartService recorder, and template creation goes through BasketService. All
 * view output lands in one recorder. setUp builds a new presenter for each test, with one
 * QuotationHelper shared by the converter and the presenter.
 */
package com.torlera.core.presenters;

import static app.support.LocalizedStrings.translate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.contract.QuotationView;
import app.exception.AddQuoteException;
import app.exception.OrderTemplateExistsException;
import app.support.AppConfig;
import app.support.QuotationHelper;
import app.tracking.PermissionManager;
import app.tracking.ThemeColors;

import com.torlera.core.helpers.converters.QuotationDetailConverter;
import com.torlera.core.models.services.CreateShoppingCartFromQuoteResponse;
import com.torlera.core.services.BasketService;
import com.torlera.core.services.QuotationService;
import com.torlera.core.services.ShoppingCartService;
import com.torlera.core.services.ShoppingCartService2;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.Arrays;
import java.util.Collections;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class QuotationDetailPresenterTest {
    private final Calls view = new Calls();
    private final Calls tracker = new Calls();
    private final Calls cart = new Calls();
    private final Calls templates = new Calls();
    private QuotationDetailPresenter presenter;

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
        // The same helper instance goes to both QuotationDetailConverter and the presenter.
        QuotationHelper texts = new QuotationHelper(Calls.fake(ThemeColors.class, new Calls()));
        presenter = new QuotationDetailPresenter(Calls.fake(QuotationView.class, view),
                Calls.fake(QuotationService.class, new Calls()), Calls.fake(ShoppingCartService2.class, cart),
                Calls.fake(ShoppingCartService.class, tracker), Calls.fake(BasketService.class, templates),
                new QuotationDetailConverter(texts), texts, Calls.fake(PermissionManager.class, new Calls()));
    }

    @Test
    public void cartAddsStartedAfterAPauseReportSuccessHintAndErrorCode() {
        // A PublishSubject lets the test emit the reply after the presenter has subscribed.
        PublishSubject<Object> reply = PublishSubject.create();
        cart.answers.put("setItemsForCode", reply);
        // The add is started after pause. The test expects it to still report its outcome.
        presenter.pause();
        presenter.addSelectedPositionsToCart("Q-1", Arrays.asList("10", "20"));
        CreateShoppingCartFromQuoteResponse response = new CreateShoppingCartFromQuoteResponse();
        // The reply reports success at the transport level but carries an error status code.
        response.setStatusCode("ERROR_TRANSFER_COST_UNITS_FAILED");
        reply.onNext(response);

        // Tracking receives the quote number, "positions" and "success" even though the status
        // code is an error.
        assertEquals(Arrays.asList("Q-1", "positions", "success"), Arrays.asList(tracker.last("trackAddQuotationToCart")));
        // The second argument of showTotal is the text for this status code. The success note is
        // shown as well.
        assertEquals(translate("add_quote_to_cart_error_transfer_cost_units_description"), view.last("showTotal")[1]);
        assertEquals(translate("quotation_detail_add_positions_to_cart_success"), view.last("showNote")[0]);

        cart.answers.put("setItemsForCode", Observable.error(new AddQuoteException()));
        presenter.addAllPositionsToCart("Q-1");
        // Adding all positions passes null instead of a position list.
        assertNull(cart.last("setItemsForCode")[1]);
        // An AddQuoteException is tracked as "complete" with "error-add-quote", and the view gets
        // the unknown-error message.
        assertEquals(Arrays.asList("Q-1", "complete", "error-add-quote"), Arrays.asList(tracker.last("trackAddQuotationToCart")));
        assertEquals(translate("quotation_detail_add_to_cart_error_unknown_message"), view.last("showTotal")[1]);
    }

    @Test
    public void existingTemplateOffersTheStrategiesAndOtherFailuresNameTheOneTried() {
        templates.answers.put("createOrderTemplateFromQuote", Observable.error(new OrderTemplateExistsException()));
        presenter.createOrderTemplateFromQuote("Roof", "north side", "Q-2");

        // The first attempt uses the "CREATE" strategy, passed as the fourth argument.
        assertEquals("CREATE", templates.last("createOrderTemplateFromQuote")[3]);
        // Because the template already exists, showQuotation offers merge and overwrite texts at
        // indices 2 and 3. It also carries the template name and description at indices 5 and 6.
        Object[] choice = view.last("showQuotation");
        assertEquals(translate("create_order_template_strategy_merge"), choice[2]);
        assertEquals(translate("create_order_template_strategy_overwrite"), choice[3]);
        assertEquals(Arrays.asList("Roof", "north side"), Arrays.asList(choice[5], choice[6]));

        templates.answers.put("createOrderTemplateFromQuote", Observable.error(new IllegalStateException("offline")));
        // With the explicit "MERGE" strategy, both the loading title and the unknown-error text
        // are the merge-specific ones.
        presenter.createOrderTemplate("Roof", "north side", "Q-2", "MERGE");
        assertEquals(translate("merge_order_templates_loading"), view.last("showTitle")[0]);
        assertEquals(translate("merge_order_templates_error_unknown"), view.last("showTotal")[1]);
    }
}
