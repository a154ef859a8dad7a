/*
 * Tests how BranchListPresenter opens a tapped branch through a real
 * app.support.AccessTokenPresenter built on fakes, whose showTokenQrCode calls land in tokenView.
 * The offline check and fetchCustomer each return a subject, so the test decides when each answer
 * arrives. The token service answers "T2" at once and buildAuthHeader answers "encrypted". Login
 * state is read from the isLoggedIn answer, which tests flip between calls.
 */
package com.torlera.core.presenters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.contract.PriceView;
import app.contract.ProductCatalogView;
import app.shop2.DefectiveBranchChecker;
import app.support.AccessTokenPresenter;
import app.support.AppConfig;

import com.torlera.core.models.services.GetBuyBoxLoginCredentialsResponse;
import com.torlera.core.models.services.GetTokenResponse;
import com.torlera.core.models.views.DisplayItem;
import com.torlera.core.services.AuthService;
import com.torlera.core.services.LoginService;
import com.torlera.core.services.ShoppingCartService;
import com.torlera.core.services.TokenService;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.Collections;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class BranchListPresenterTest {
    private final Calls view = new Calls();
    private final Calls tokenView = new Calls();
    private final Calls login = new Calls();
    private final Calls auth = new Calls();
    /**
     * Returned for every branch offline check; a branch that needs this check does not open until
     * the test emits a value here.
     */
    private final PublishSubject<Object> offline = PublishSubject.create();
    /**
     * Returned by fetchCustomer; a branch that needs credentials does not open until the test
     * emits a response.
     */
    private final PublishSubject<Object> credentials = PublishSubject.create();
    private BranchListPresenter presenter;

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
        auth.answers.put("fetchCustomer", credentials);
        auth.answers.put("buildAuthHeader", "encrypted");
        login.answers.put("isLoggedIn", true);
        GetTokenResponse token = new GetTokenResponse();
        token.setToken("T2");
        Calls tokens = new Calls();
        tokens.answers.put("requestToken", Observable.just(token));
        // The navigator shows codes on the PriceView fake tokenView, so tokenView records what the
        // presenter finally opened.
        AccessTokenPresenter navigator = new AccessTokenPresenter(Calls.fake(PriceView.class, tokenView),
                Calls.fake(TokenService.class, tokens), Calls.fake(ShoppingCartService.class, new Calls()),
                Calls.fake(AuthService.class, auth));
        presenter = new BranchListPresenter(null, Calls.fake(ProductCatalogView.class, view),
                Calls.fake(ShoppingCartService.class, new Calls()), null, Calls.fake(LoginService.class, login),
                navigator, null, null, null, new DefectiveBranchChecker(null, null) {
                    @Override
                    public Observable isBranchOffline(String branch) {
                        return offline;
                    }
                });
    }

    @Test
    public void tappedBranchOpensAfterTheListWasPausedBefore() {
        // Pausing first shows that a tap made after pause still opens the branch once the
        // credentials arrive.
        presenter.pause();
        presenter.openItemDetails(new DisplayItem().setIdentifier1("P1").setIdentifier2("buybox"));
        credentials.onNext(new GetBuyBoxLoginCredentialsResponse());
        // A "buybox" item opens with the auth header, its branch id and the login-credentials
        // mode.
        assertArrayEquals(new Object[]{"encrypted", "P1", ShopMode.BUYBOX_LOGIN_CREDENTIALS},
                tokenView.last("showTokenQrCode"));

        presenter.openItemDetails(new DisplayItem().setIdentifier1("P2").setIdentifier2("wuerth24"));
        offline.onNext(false);
        // A second item opens only after the offline check emits false, and uses the fetched token
        // "T2" in the wider mode.
        assertArrayEquals(new Object[]{"T2", "P2", ShopMode.WUERTH24}, tokenView.last("showTokenQrCode"));
    }

    @Test
    public void branchTappedWhileLoggedOutOpensOnceAfterLogin() {
        login.answers.put("isLoggedIn", false);
        DisplayItem item = new DisplayItem().setIdentifier1("P1").setIdentifier2("buybox");
        // While logged out, the tap must finish the view, and a later start must not fetch
        // credentials.
        presenter.openItemDetails(item);
        assertTrue(view.called("finish"));

        presenter.start();
        assertFalse(auth.called("fetchCustomer"));

        // After login and a scanned code, two start calls must together fetch credentials exactly
        // once, so the tapped branch opens only one time.
        login.answers.put("isLoggedIn", true);
        presenter.onCodeScanned("token");
        presenter.start();
        presenter.start();
        assertEquals(Collections.singletonList("fetchCustomer"), auth.names);
    }
}
