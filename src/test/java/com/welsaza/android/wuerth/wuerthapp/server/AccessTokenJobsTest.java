/*
 * Runs the branch access-token flow through the app's UI with the AppStart helpers. A logged-in
 * customer opens a branch detail, taps the token button and waits for the QR screen. A real MQTT 5
 * client then publishes a grant on a reader's topic, once a second, until the app reacts. The
 * entrance reader leads through a confirmation dialog to the self-service store, and the scan-area
 * reader leads to checkout settings. A separate test checks that a buy box gets an RSA-encrypted
 * login as its token.
 */
package com.welsaza.android.wuerth.wuerthapp.server;

import static com.welsaza.android.wuerth.wuerthapp.server.AppStart.find;
import static org.junit.Assert.assertEquals;
import static com.welsaza.android.wuerth.wuerthapp.server.AppStart.open;
import static com.welsaza.android.wuerth.wuerthapp.server.AppStart.texts;
import static com.welsaza.android.wuerth.wuerthapp.server.AppStart.until;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.branch.PlantQrFragment;
import app.fendemex.CheckoutSettingsFragment;
import app.fendemex.FendeMexFragment;
import app.support.LocalizedStrings;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hivemq.client.mqtt.MqttClient;
import com.hivemq.client.mqtt.datatypes.MqttQos;
import com.hivemq.client.mqtt.mqtt5.Mqtt5BlockingClient;
import com.torlera.core.presenters.ShopMode;

import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A branch's access token: the detail's token button fetches it, the QR screen listens on the
 * broker, and the branch's entrance reader (played here by publishing to the broker) lets the
 * customer start the self-service store.
 */
@RunWith(RobolectricTestRunner.class)
public class AccessTokenJobsTest {
    @After
    public void endSession() {
        // AppStart keeps the session between calls, so it is reset after each test to make the
        // next one start logged out.
        AppStart.reset();
    }

    @Test
    public void theEntranceReaderOpensTheStoreForTheTokenShown() {
        FragmentActivity detail = tokenScreen();
        // Done once any dialog that is still showing contains the translated start prompt. Dialogs
        // that were shown and dismissed do not count.
        readerGrantsAccess("branch/1401/reader/Entrance_QR_Reader", () -> ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog.isShowing()
                && texts(dialog.getWindow().getDecorView()).contains(LocalizedStrings.translate("scan_and_go_start_from_qr_code"))));
        // Confirming the dialog's positive action is what starts the store.
        AppStart.dialog(MaterialDialog.class).getActionButton(DialogAction.POSITIVE).performClick();
        until("the self-service store", () -> find(detail, FendeMexFragment.class) != null);
    }

    @Test
    public void theScanAreaReaderOpensTheScanArea() {
        FragmentActivity detail = tokenScreen();
        readerGrantsAccess("branch/1401/Scan_Area_QR_Reader", () -> find(detail, CheckoutSettingsFragment.class) != null);
    }

    /** Branch 1401's token screen, opened from its detail's token button by the logged-in customer. */
    private static FragmentActivity tokenScreen() {
        // Opens branch 1401's detail for the logged-in customer; the same branch number appears in
        // both reader topics.
        FragmentActivity detail = open(AppStart.startLoggedIn(), a -> a.showDetailPair("1401", "branch-overview-event"));
        String button = LocalizedStrings.translate("branch_generate_open_token");
        // The detail loads asynchronously, so the button is waited for by its translated text
        // before it is clicked.
        until("the token button", () -> texts(detail).contains(button));
        AppStart.byText(detail.getWindow().getDecorView(), button).performClick();
        until("the token screen", () -> find(detail, PlantQrFragment.class) != null);
        return detail;
    }

    /** Plays the branch device that grants the customer access on the topic, once a second until the app acts on it. */
    private static void readerGrantsAccess(String topic, BooleanSupplier acted) {
        // A blocking MQTT 5 client using TLS with the default configuration on port 8883,
        // identified separately from the app's own client.
        Mqtt5BlockingClient reader = MqttClient.builder().useMqttVersion5().identifier("reader-1401")
                .serverHost("mqtt.main.shop.example").serverPort(8883).sslWithDefaultConfig().buildBlocking();
        reader.connect();
        // The time of the last send, kept in an array so the lambda can change it. Starting at 0
        // makes the first poll publish at once.
        long[] sent = {0};
        until("the reader's message on " + topic, () -> {
            // Checked before publishing, so no further grant is sent once the app has acted.
            if (acted.getAsBoolean()) {
                return true;
            }
            // Limits publishing to once a second, however often until polls, so the broker is not
            // flooded while the app subscribes.
            if (System.currentTimeMillis() - sent[0] < 1000) {
                return false;
            }
            sent[0] = System.currentTimeMillis();
            // QoS 1 asks the broker to acknowledge each grant. Repeating the grant covers
            // publishes sent before the app's subscription was in place.
            reader.publishWith().topic(topic).qos(MqttQos.AT_LEAST_ONCE)
                    .payload("{\"CustomerData\":{\"CustomerNumber\":\"45612378\",\"Access\":1}}".getBytes(StandardCharsets.UTF_8)).send();
            return false;
        });
        reader.disconnect();
    }

    @Test
    public void aBuyBoxShowsTheLoginEncryptedWithItsKey() {
        FragmentActivity detail = open(AppStart.startLoggedIn(), a -> a.showDetailPair("0104", "branch-overview-event"));
        until("the token button", () -> texts(detail).contains(LocalizedStrings.translate("branch_generate_open_token")));
        AppStart.byText(detail.getWindow().getDecorView(), LocalizedStrings.translate("branch_generate_open_token")).performClick();
        until("the login code", () -> find(detail, PlantQrFragment.class) != null);
        // The QR fragment gets its display mode and token as arguments.
        android.os.Bundle code = find(detail, PlantQrFragment.class).requireArguments();
        // The token is then decoded with the MIME decoder, which ignores line separators inside
        // the Base64 text.
        assertEquals(ShopMode.BUYBOX_LOGIN_CREDENTIALS, code.getSerializable("display_mode"));
        // The login, encrypted with the key host's 2048-bit RSA key: one block of 256 bytes.
        assertEquals(256, java.util.Base64.getMimeDecoder().decode(code.getString("access_token")).length);
    }
}
