/*
 * Tests ContractsPresenter loading a single contract and toggling its status. The converter is
 * replaced so it always returns the fixed items list, which lets showOrder arguments be compared
 * directly. load() swaps the getContractDetails answer, clears the view's recorded calls, and
 * starts the presenter again. The first test uses this to walk one presenter through the ACTIVE,
 * NEW and CANCELLED statuses.
 */
package com.torlera.core.presenters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import app.contract.OrderView;
import app.support.AppConfig;

import com.google.gson.Gson;
import com.torlera.core.helpers.converters.ContractItemConverter;
import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.services.GetContractDetailsResponse;
import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.models.services.UpdateContractStatusResponse;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.ContractService;
import com.torlera.core.services.LoginService;
import com.torlera.core.services.ShoppingCartService;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class ContractsPresenterTest {
    private final Calls view = new Calls();
    private final Calls tracker = new Calls();
    private final Calls contracts = new Calls();
    /**
     * The fixed list every load passes through the converter, so the first showOrder argument must
     * be this list.
     */
    private final List<Object> items = Collections.singletonList("row");
    private final ContractsPresenter presenter = new ContractsPresenter(Calls.fake(OrderView.class, view),
            Calls.fake(ContractService.class, contracts), Calls.fake(LoginService.class, new Calls()),
            Calls.fake(ConfigService.class, new Calls()), Calls.fake(ShoppingCartService.class, tracker), null,
            new ContractItemConverter() {
                @Override public List buildContractItems(GetContractDetailsResponse response, LoginResponse login,
                        ConfigResponse.CompanyConfig config) { return items; }
            });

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

    @After
    public void tearDown() {
        // Runs after every test, even one that fails.
        presenter.destroy();
    }

    private void load(String status) {
        // The status is spliced into the JSON text, so it must be a plain word without quotes.
        contracts.answers.put("getContractDetails", Observable.just(new Gson().fromJson(
                "{contracts:[{status:'" + status + "',bookingTip:'AGB'}]}", GetContractDetailsResponse.class)));
        // Clearing first means the assertions after each load see only the calls made by that
        // start.
        view.clear();
        presenter.start();
    }

    @Test
    public void anActiveContractIsCancelledAtOnceAndANewOneIsBookedAfterConsent() {
        contracts.answers.put("updateContractStatus", Observable.just(new UpdateContractStatusResponse()));
        load("ACTIVE");
        // For an ACTIVE contract, showOrder gets the items, the booking tip, true, false and the
        // cancel label key.
        assertArrayEquals(new Object[]{items, "AGB", true, false, "wuerthred_cancel"}, view.last("showOrder"));
        view.last("showEmpty");
        presenter.toggleContractStatus();
        // Toggling an active contract sends false to updateContractStatus.
        assertArrayEquals(new Object[]{false}, contracts.last("updateContractStatus"));
        tracker.last("trackPremiumServiceCanceled");

        load("NEW");
        assertArrayEquals(new Object[]{items, "AGB", true, true, "wuerthred_book"}, view.last("showOrder"));
        // view.names holds the recorded method names, so a frequency of zero proves showEmpty was
        // not called for a NEW contract.
        assertEquals(0, Collections.frequency(view.names, "showEmpty"));
        view.last("clearItems");
        presenter.toggleContractStatus();
        // Toggling a NEW contract sends true, followed by the booked tracking call.
        assertArrayEquals(new Object[]{true}, contracts.last("updateContractStatus"));
        tracker.last("trackPremiumServiceBooked");

        load("CANCELLED");
        // For a CANCELLED contract, the third showOrder argument is false.
        assertEquals(false, view.last("showOrder")[2]);
    }

    @Test
    public void failuresOfLoadingAndOfTheUpdateAreShownApart() {
        contracts.answers.put("getContractDetails", Observable.error(new IllegalStateException("offline")));
        presenter.start();
        // A loading failure uses showDialog with the loading error key, while an update failure
        // uses showAlert with the update key. The keys are compared untranslated.
        assertArrayEquals(new Object[]{"unknown_error_title", "wuerthred_error_loading"}, view.last("showDialog"));
        contracts.answers.put("updateContractStatus", Observable.error(new IllegalStateException("offline")));
        presenter.toggleContractStatus();
        assertArrayEquals(new Object[]{"unknown_error_title", "wuerthred_error_update"}, view.last("showAlert"));
        view.last("hideProgress");
    }
}
