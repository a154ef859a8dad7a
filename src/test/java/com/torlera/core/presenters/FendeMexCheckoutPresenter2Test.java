/*
 * Exercises the checkout presenter's validation on save, its cost unit selection and its order
 * number entry, all of which persist through one SecureStorage whose values live in the stored
 * map. The same storage instance goes to the presenter and to the app.support CostUnitSelector. A
 * value put by either of them, or by the test directly, is what the next save reads. The app.shop2
 * CostUnitSelector is replaced by an override that records the parameters it was asked with and
 * always answers with the COSTCENTER type. Login settings come from the LoginService record and
 * cart data from the FendeMexService record.
 */
package com.torlera.core.presenters;

import static app.support.LocalizedStrings.translate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.contract.FendeMexCheckoutView;
import app.support.AppConfig;
import app.support.CostUnitSelector;
import app.tracking.SecureStorage;

import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.models.services.fendemex.FendeMexGetServicesResponse;
import com.torlera.core.models.usecases.GetCostUnitSelectionParams;
import com.torlera.core.models.usecases.GetCostUnitSelectionResult;
import com.torlera.core.models.views.DisplayItem;
import com.torlera.core.models.views.FendeMexCheckoutItem;
import com.torlera.core.services.FendeMexService;
import com.torlera.core.services.LoginService;
import com.torlera.core.services.ShoppingCartService;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashMap;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class FendeMexCheckoutPresenter2Test {
    /**
     * Backs the storage below; tests put keys here to simulate values a user already entered.
     */
    private final HashMap<String, String> stored = new HashMap<>();
    private final SecureStorage storage = new SecureStorage() {
        // Returns the default for absent keys, so an empty map behaves as if nothing had ever been
        // chosen.
        public String get(String key, String defaultValue) { return stored.getOrDefault(key, defaultValue); }
        public void put(String key, String value) { stored.put(key, value); }
    };
    private final Calls view = new Calls();
    private final Calls tracking = new Calls();
    private final Calls orders = new Calls();
    private final Calls session = new Calls();
    /**
     * Holds the last parameters passed to the next-level cost unit lookup; it stays null until one
     * is requested.
     */
    private GetCostUnitSelectionParams asked;
    private final FendeMexCheckoutPresenter2 presenter = new FendeMexCheckoutPresenter2(
            Calls.fake(FendeMexCheckoutView.class, view), storage, null, null, new CostUnitSelector(null, null, storage),
            Calls.fake(ShoppingCartService.class, tracking), Calls.fake(LoginService.class, session),
            Calls.fake(FendeMexService.class, orders), new app.shop2.CostUnitSelector(null, null, null) {
                @Override
                public Observable selectCostUnit(GetCostUnitSelectionParams params) {
                    asked = params;
                    return Observable.just(new GetCostUnitSelectionResult().setCostUnitType("COSTCENTER"));
                }
            });

    @BeforeClass
    public static void runEverythingAtOnce() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // The computation scheduler is replaced as well, so work on either scheduler completes
        // before save or selectDisplayItem returns.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> Schedulers.trampoline());
        AppConfig.configure(AppConfig.ENVIRONMENT_TEST, "de", null, true, false, Runnable::run, null,
                Collections.emptyList());
    }

    @AfterClass
    public static void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void submitAsksFirstForTheCostCenterThenForTheOrderNumber() {
        // Both cost unit and order number settings are present in the login, and the assertions
        // below show that save then demands both values.
        LoginResponse.CostUnitSettings costUnits = new LoginResponse.CostUnitSettings();
        LoginResponse.Settings settings = new LoginResponse.Settings();
        settings.setCostUnitSettings(costUnits);
        settings.setCustomerOrderNumberSettings(new LoginResponse.OrderNumberSettings());
        LoginResponse login = new LoginResponse();
        login.setSettings(settings);
        session.answers.put("getLoginResponse", login);
        FendeMexGetServicesResponse cart = new FendeMexGetServicesResponse();
        // The cart already carries K1 and O1, yet the first save still reports the cost center as
        // missing, so these cart values alone don't satisfy the check; only the stored preference
        // does.
        cart.setCostCenter("K1");
        cart.setOrderNumber("O1");
        orders.answers.put("getCart", Observable.just(cart));

        // With nothing stored, the cost center is checked first and reported through showSummary;
        // the confirm step is never reached.
        presenter.save();
        assertEquals(translate("scan_and_go_validate_checkout_cost_center_missing"), view.last("showSummary")[1]);
        assertFalse(view.called("showConfirm"));

        stored.put("preferences_scan_and_go_cost_center", "K1");
        // Once the cost center is stored, the missing order number is reported through showConfirm
        // instead.
        presenter.save();
        assertEquals(translate("scan_and_go_validate_checkout_order_number_missing"), view.last("showConfirm")[1]);

        stored.put("preferences_scan_and_go_order_number", "O1");
        view.clear();
        // With both values stored, neither message appears and the view's second-to-last call is
        // hideProgress.
        presenter.save();
        assertFalse(view.called("showConfirm") || view.called("showSummary"));
        assertEquals("hideProgress", view.names.get(view.names.size() - 2));
    }

    @Test
    public void chosenCostUnitListOpensTheNextLevelAndAnyOtherEntryIsStored() {
        // findItem answers with a fresh item so the presenter has something to update after a
        // selection.
        view.answers.put("findItem", new FendeMexCheckoutItem());
        // An entry whose second identifier is COST_UNIT_LIST opens the next level: its first
        // identifier becomes the selected cost unit type for the lookup, and nothing is stored.
        presenter.selectDisplayItem(new DisplayItem().setIdentifier1("DEPT")
                .setIdentifier2(GetCostUnitSelectionResult.InputType.COST_UNIT_LIST.name()), "COSTCENTER");
        assertEquals("DEPT", asked.getSelectedCostUnitType());
        assertFalse(stored.containsKey("preferences_scan_and_go_cost_center"));

        // An entry without that marker is a final choice. Its first identifier is stored as the
        // cost center, the type argument is stored as the cost unit type, and the identifier
        // becomes the item's subtitle.
        presenter.selectDisplayItem(new DisplayItem().setIdentifier1("4711"), "COSTCENTER");
        assertEquals("4711", stored.get("preferences_scan_and_go_cost_center"));
        assertEquals("COSTCENTER", stored.get("preferences_scan_and_go_cost_unit_type"));
        assertEquals("4711", ((FendeMexCheckoutItem) view.last("updateItem")[0]).getSubtitle());
    }

    @Test
    public void blankOrderNumberIsStoredEmptyAndShowsThePlaceholder() {
        view.answers.put("findItem", new FendeMexCheckoutItem());
        // Whitespace-only input is stored as an empty string and the subtitle falls back to the
        // tap-to-change text; the tracking call still gets true as its first argument.
        presenter.updateText("   ");
        assertEquals("", stored.get("preferences_scan_and_go_order_number"));
        assertEquals(translate("sco_checkout_taptochange"), ((FendeMexCheckoutItem) view.last("updateItem")[0]).getSubtitle());
        assertEquals(true, tracking.last("trackFendeMexOrderNumberSet")[0]);
    }
}
