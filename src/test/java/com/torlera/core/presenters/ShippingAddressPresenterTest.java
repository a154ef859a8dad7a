/*
 * Checks the presenter of a single shipping address form. ShippingAddressFormBuilder and
 * AddressSaver are real objects built on the same recording fakes as the presenter, so one canned
 * loadShippingOptions or submitOrder answer drives a full load or save. Both ShoppingCartService
 * fakes record into tracker, so a tracking call counts whichever object makes it. As in the other
 * presenter tests, the class-wide scheduler swap makes each Observable complete before the
 * presenter method returns.
 */
package com.torlera.core.presenters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.contract.CheckoutView;
import app.shop2.AddressSaver;
import app.shop2.ShippingAddressFormBuilder;
import app.support.AppConfig;

import com.torlera.core.helpers.converters.DeliveryAddressFormConverter;
import com.torlera.core.models.services.CreateDeliveryAddressResponse;
import com.torlera.core.models.services.GetDeliveryAddressConfigResponse;
import com.torlera.core.models.services.helpers.FormField;
import com.torlera.core.models.services.helpers.Option;
import com.torlera.core.models.views.ShippingAddressDetailDisplayItem;
import com.torlera.core.services.CheckoutService;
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

/** The form of one shipping address (ShippingAddressDetailFragment). */
public class ShippingAddressPresenterTest {
    private final Calls view = new Calls();
    private final Calls addresses = new Calls();
    /**
     * Shared by the presenter's ShoppingCartService fake and the AddressSaver's, so
     * trackShippingCreate is seen whichever of them sends it.
     */
    private final Calls tracker = new Calls();
    private final ShippingAddressPresenter presenter = new ShippingAddressPresenter(
            Calls.fake(CheckoutView.class, view), Calls.fake(ShoppingCartService.class, tracker),
            new ShippingAddressFormBuilder(Calls.fake(CheckoutService.class, addresses), new DeliveryAddressFormConverter()),
            new AddressSaver(Calls.fake(ShoppingCartService.class, tracker), Calls.fake(CheckoutService.class, addresses)));

    @BeforeClass
    public static void runEverythingAtOnce() {
        // Running io() work on the trampoline lets each test read the view's calls right after
        // onAddressFormRequested, loadForm or saveAddress.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        AppConfig.configure(AppConfig.ENVIRONMENT_TEST, "de", null, true, false, Runnable::run, null,
                Collections.emptyList());
    }

    @AfterClass
    public static void resetSchedulers() {
        // Removes the scheduler replacement once all tests here are done.
        RxJavaPlugins.reset();
    }

    /**
     * Value and display name are set to the same code, so "DE" is what the form shows and what it
     * holds as the value.
     */
    private static Option option(String value) {
        Option option = new Option();
        option.setValue(value);
        option.setDisplayName(value);
        return option;
    }

    @Test
    public void aPickedOptionReloadsTheFormWithTheFieldsTheScreenHolds() {
        // CountryCode offers two options and City has none; the config lists them in that order,
        // and the rebuilt items below keep it.
        GetDeliveryAddressConfigResponse.Field country = new GetDeliveryAddressConfigResponse.Field();
        country.setName("CountryCode");
        country.setDisplayName("Country");
        country.setSelectOptions(Arrays.asList(option("AT"), option("DE")));
        GetDeliveryAddressConfigResponse.Field city = new GetDeliveryAddressConfigResponse.Field();
        city.setName("City");
        city.setDisplayName("City");
        GetDeliveryAddressConfigResponse config = new GetDeliveryAddressConfigResponse();
        config.setFields(Arrays.asList(country, city));
        config.setSaveCustomerAddressesAllowed(true);
        // Both onAddressFormRequested and loadForm build their form from this one canned config.
        addresses.answers.put("loadShippingOptions", Observable.just(config));

        presenter.onAddressFormRequested(null, null);
        // With both arguments null, the second argument of togglePayment is true, matching
        // setSaveCustomerAddressesAllowed(true).
        assertEquals(true, view.last("togglePayment")[1]);

        // The screen's current values are fed back in; item 0 (CountryCode) comes out as "DE" and
        // item 1 (City) as "Linz", taken from the FormFields, since the config itself holds no
        // values.
        presenter.loadForm(null, Arrays.asList(new FormField("CountryCode", "DE"), new FormField("City", "Linz")));
        @SuppressWarnings("unchecked")
        List<ShippingAddressDetailDisplayItem> items = (List<ShippingAddressDetailDisplayItem>) view.last("showItems")[0];
        assertEquals("DE", items.get(0).getValue());
        assertEquals("Linz", items.get(1).getValue());
    }

    @Test
    public void aNewAddressIsCreatedAndTheFormClosesOnlyWhenTheServerTakesIt() {
        CreateDeliveryAddressResponse invalid = new CreateDeliveryAddressResponse();
        invalid.setStatusCode("ERROR_VALIDATION");
        // A response with status ERROR_VALIDATION makes the presenter show validation errors and
        // keeps the form open.
        addresses.answers.put("submitOrder", Observable.just(invalid));
        presenter.saveAddress(Collections.emptyList(), null, true);
        assertTrue(view.called("showValidationErrors"));
        assertTrue(!view.called("finish"));

        CreateDeliveryAddressResponse ok = new CreateDeliveryAddressResponse();
        ok.setStatusCode("OK");
        addresses.answers.put("submitOrder", Observable.just(ok));
        presenter.saveAddress(Collections.emptyList(), null, true);
        // The true passed as the last saveAddress argument arrives as the second argument of
        // submitOrder.
        assertEquals(true, addresses.last("submitOrder")[1]);
        assertTrue(tracker.called("trackShippingCreate"));
        // Only after the OK response is the creation tracked and the view told to finish.
        view.last("finish");
    }
}
