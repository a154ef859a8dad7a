/*
 * Checks the shipping address list presenter against fakes made by Calls.fake, where each Calls
 * records the calls made on its fake by method name and hands back what its answers map holds for
 * that name. The DeliveryAddressLoader, its converter and the presenter are given fakes that share
 * recorders, so one answer put on addresses or login reaches every object that calls that service.
 * The class-wide setup makes every Observable finish inside the calling method, so each assertion
 * can follow the presenter call directly.
 */
package com.torlera.core.presenters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.contract.RegistrationView;
import app.exception.ForbiddenException;
import app.exception.NoResultsException2;
import app.shop2.DeliveryAddressLoader;
import app.support.AppConfig;
import app.support.LocalizedStrings;

import com.torlera.core.helpers.converters.ShippingAddressOverviewConverter;
import com.torlera.core.models.services.DeleteDeliveryAddressResponse;
import com.torlera.core.models.services.GetDeliveryAddressesResponse;
import com.torlera.core.models.views.DialogText;
import com.torlera.core.models.views.ErrorText;
import com.torlera.core.services.CheckoutService;
import com.torlera.core.services.LoginService;
import com.torlera.core.services.ShoppingCartService;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The shipping address list (ShippingAddressFragment). */
public class ShippingAddressPresenter2Test {
    private final Calls view = new Calls();
    private final Calls addresses = new Calls();
    /**
     * Shared by the converter's LoginService and the presenter's, so the single isAccountActive
     * answer in the first test serves both.
     */
    private final Calls login = new Calls();
    private final ShippingAddressPresenter2 presenter = new ShippingAddressPresenter2(Calls.fake(RegistrationView.class, view),
            new DeliveryAddressLoader(Calls.fake(CheckoutService.class, addresses),
                    new ShippingAddressOverviewConverter(Calls.fake(LoginService.class, login))),
            Calls.fake(ShoppingCartService.class, new Calls()), Calls.fake(LoginService.class, login),
            Calls.fake(CheckoutService.class, addresses));

    @BeforeClass
    public static void runEverythingAtOnce() {
        // Any io() scheduler becomes the trampoline, so work subscribed there runs on the test
        // thread before start or deleteAddress returns; without this the asserts would run before
        // the fake answers arrive.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Sets up the test environment with locale "de"; Runnable::run as the executor argument
        // runs each task inline where it is handed over.
        AppConfig.configure(AppConfig.ENVIRONMENT_TEST, "de", null, true, false, Runnable::run, null,
                Collections.emptyList());
    }

    @AfterClass
    public static void resetSchedulers() {
        // Clears the scheduler hook so the trampoline does not carry over into other test classes
        // that run in the same JVM.
        RxJavaPlugins.reset();
    }

    @Test
    public void anEmptyListOffersAFirstAddressAndOtherErrorsDoNot() {
        login.answers.put("isAccountActive", true);
        // NoResultsException2 from the fake is the empty-list case: the view still gets
        // showSuccess, and the error shown carries the no-results title.
        addresses.answers.put("loadCheckoutData", Observable.error(new NoResultsException2()));
        presenter.start();
        // Used bare, the lookup stands as the check that showSuccess was recorded.
        view.last("showSuccess");
        assertEquals(LocalizedStrings.translate("shipping_address_overview_no_results_title"),
                ((ErrorText) view.last("showError")[0]).getTitle());

        // Without this clear, called("showSuccess") would still see the first run's call and the
        // assertFalse below would fail.
        view.clear();
        // Any other failure, here IllegalStateException, gives the generic error title and no
        // showSuccess.
        addresses.answers.put("loadCheckoutData", Observable.error(new IllegalStateException()));
        presenter.start();
        assertFalse(view.called("showSuccess"));
        assertEquals(LocalizedStrings.translate("mywuerth_error"), ((ErrorText) view.last("showError")[0]).getTitle());
    }

    @Test
    public void aDeletedAddressLeavesTheListAndAForbiddenOneSaysWhy() {
        // deleteAddress goes through createAddress on the checkout fake; a ForbiddenException ends
        // in a dialog with the forbidden message and no showPassword.
        addresses.answers.put("createAddress", Observable.error(new ForbiddenException()));
        presenter.deleteAddress("A1", "ORGANIZATION");
        assertEquals(LocalizedStrings.translate("shipping_address_overview_delete_error_forbidden"),
                ((DialogText) view.last("showDialog")[0]).getMessage());
        assertFalse(view.called("showPassword"));

        addresses.answers.put("createAddress", Observable.just(new DeleteDeliveryAddressResponse()));
        presenter.deleteAddress("A1", "ORGANIZATION");
        // The second argument of deleteAddress reaches createAddress as its second argument; on
        // success the view gets the id "A1" through showPassword.
        assertEquals("ORGANIZATION", addresses.last("createAddress")[1]);
        assertEquals("A1", view.last("showPassword")[0]);
    }

    @Test
    public void aChosenAddressIsStoredUnderItsIdAndTheScreenCloses() {
        GetDeliveryAddressesResponse.Address address = new GetDeliveryAddressesResponse.Address();
        // The Address that fetchOrder emits is passed to saveAddress together with the chosen id
        // "A7", and then the view hides loading and gets clearForm.
        addresses.answers.put("fetchOrder", Observable.just(address));
        presenter.onSelectAddress("A7");
        assertEquals("A7", addresses.last("saveAddress")[0]);
        assertEquals(address, addresses.last("saveAddress")[1]);
        view.last("hideLoading");
        view.last("clearForm");
    }
}
