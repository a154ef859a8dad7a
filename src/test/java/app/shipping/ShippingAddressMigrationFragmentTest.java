/*
 * Runs the shipping address migration fragment inside a real FullscreenActivity and checks which
 * presenter method each dialog button triggers. A fake presenter built as a dynamic proxy records
 * method names. The test shows the migration question and presses its negative button, then shows
 * the failure notice and presses its positive button. After each click the main looper is idled
 * before the recorded calls are compared, so posted work has run.
 */
package app.shipping;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import app.ui.SharedPrefsStore;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torlera.core.presenters.CartView3;
import com.welsaza.android.wuerth.wuerthapp.R;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.FullscreenActivity;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The migration's dialogs: declining ends the migration, the failure notice shows what failed. */
@RunWith(RobolectricTestRunner.class)
public class ShippingAddressMigrationFragmentTest {
    @Test
    public void declineEndsTheMigrationAndTheFailureNoticeLooksAtTheFailedAddresses() throws IOException {
        // A remote config read from the test resources is put into shared preferences before the
        // activity is built, so it is already there when the activity sets up.
        try (InputStream in = getClass().getResourceAsStream("/screens/config.json")) {
            new SharedPrefsStore(RuntimeEnvironment.getApplication()).put("preferences_remote_config",
                    new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        // The fragment class travels as an intent extra, and the test expects FullscreenActivity
        // to place that fragment in content_frame, where it is then looked up.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullscreenActivity.class)
                .putExtra(FullscreenActivity.EXTRA_FRAGMENT_CLASS, ShippingAddressMigrationFragment.class);
        FullscreenActivity activity = Robolectric.buildActivity(FullscreenActivity.class, intent).setup().get();
        ShippingAddressMigrationFragment fragment = (ShippingAddressMigrationFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        List<String> calls = new ArrayList<>();
        // Whatever method is called, the proxy records its name and returns null, so the
        // assertions see the exact sequence of presenter calls.
        fragment.presenter = (CartView3) Proxy.newProxyInstance(CartView3.class.getClassLoader(),
                new Class<?>[]{CartView3.class}, (proxy, method, args) -> calls.add(method.getName()) ? null : null);

        fragment.showAddress("Migrate", "Take your addresses along?", "Yes", "No");
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        // Idling the main looper runs anything the click posted, so a presenter call made later on
        // the main thread is recorded before the assertion.
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("declineMigration"), calls);

        // The list is emptied so that the second assertion sees only calls caused by the failure
        // notice.
        calls.clear();
        // The failure notice is shown through showProductInfo with a single OK button, and its
        // positive button must lead to showNextFailedAddress.
        fragment.showProductInfo("Failed", "Some addresses were not taken along", "OK");
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("showNextFailedAddress"), calls);
    }
}
