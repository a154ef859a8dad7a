/*
 * These tests start the app once with its privacy question answered, then enter it the way the
 * system would: through a push message, the login reminder's alarm, the launcher's dynamic
 * shortcuts, a web link of the shop's host and migration links. Each test builds or triggers the
 * Intent the system would deliver and passes it to AppStart.openLink, then waits for the fragment
 * that should open. Started activities are read from the application's shadow queue, so a test
 * clears that queue before the tap it checks.
 */
package com.welsaza.android.wuerth.wuerthapp.server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.Bundle;

import app.injection.SearchFragment;
import app.login.fragments.LoginTypeFragment;
import app.productdetail2.ProductDetailFragment;
import app.support.AppConfig;

import cart.CartFragment;

import java.util.ArrayList;
import java.util.List;

import com.google.firebase.messaging.RemoteMessage;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.FirebaseMessagingServiceImpl;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.FullscreenActivity;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/**
 * The system's ways into the app after a first start whose privacy question was answered: a push
 * message's notification, the login reminder's notification, the launcher's shortcuts and a link of
 * the shop's web host open the screens they name; a migration link returns the login only to the
 * specific app.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryJobsTest {
    /**
     * Robolectric's application, used both for system services and for the queue of activities it
     * started.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        AppStart.reset();
    }

    @Test
    public void pushMessageShowsItsNotificationWhoseTapOpensItsScreen() throws Exception {
        startAnswered();
        FirebaseMessagingServiceImpl service = Robolectric.buildService(FirebaseMessagingServiceImpl.class).create().get();
        Bundle push = new Bundle();
        // The bundle stands for the push payload; the link under "c.l" uses the tenant's scheme
        // and names the cart screen.
        push.putString("c.i", "m-1");
        push.putString("title", "Ihr Warenkorb");
        push.putString("message", "Drei Artikel warten");
        push.putString("c.l", AppConfig.getTenant() + "://link/?screen=Cart");
        // The service is created through Robolectric, and the message is delivered to it directly,
        // with no messaging connection.
        service.onMessageReceived(new RemoteMessage(push));

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The push's notification is the first one posted, and its title must be the push's title.
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Ihr Warenkorb", shadowOf(shown).getContentTitle().toString());
        // Earlier starts are cleared, so the next started activity is the one the notification's
        // tap sent.
        shadowOf(app).clearNextStartedActivities();
        shown.contentIntent.send();
        MainActivity main = AppStart.openLink(shadowOf(app).getNextStartedActivity());
        AppStart.until("the cart", () -> AppStart.find(main, CartFragment.class) != null);
    }

    @Test
    public void loginReminderOfAFirstStartShowsItsNotificationWhoseTapOpensTheLogin() throws Exception {
        startAnswered();
        ScheduledAlarm reminder = null;
        for (ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            // The loop keeps the last alarm whose saved intent has the reminder's action, picking
            // it among all scheduled alarms.
            reminder = "LoginNotification".equals(shadowOf(alarm.operation).getSavedIntent().getAction()) ? alarm : reminder;
        }
        // The alarm goes off: the system sends its broadcast to the app's receiver.
        reminder.operation.send();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // The broadcast's handling posts the notification later, so the test waits for it instead
        // of reading it at once.
        AppStart.until("the reminder", () -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        // The first start schedules it before the translations arrive: its text is the key.
        assertEquals("not_logged_in_push_message", shadowOf(shown).getContentText().toString());

        shadowOf(app).clearNextStartedActivities();
        shown.contentIntent.send();
        AppStart.openLink(shadowOf(app).getNextStartedActivity());
        // A one-element array lets the lambda keep a found fragment class across polls, because
        // each poll consumes one started intent.
        Object[] login = {null};
        AppStart.until("the login screen", () -> {
            Intent started = shadowOf(app).getNextStartedActivity();
            // A started intent without extras leaves the earlier value, so the wait ends only once
            // an intent naming LoginTypeFragment has been seen.
            login[0] = started != null && started.getExtras() != null ? started.getExtras().get(FullscreenActivity.EXTRA_FRAGMENT_CLASS) : login[0];
            return LoginTypeFragment.class.equals(login[0]);
        });
    }

    @Test
    public void shortcutOpensTheSearch() {
        startAnswered();
        Intent search = null;
        for (ShortcutInfo shortcut : app.getSystemService(ShortcutManager.class).getDynamicShortcuts()) {
            // The last dynamic shortcut whose link ends in screen=Search is used.
            search = shortcut.getIntent().getDataString().endsWith("screen=Search") ? shortcut.getIntent() : search;
        }
        MainActivity main = AppStart.openLink(search);
        AppStart.until("the search", () -> AppStart.find(main, SearchFragment.class) != null);
    }

    @Test
    public void aShopLinkOpensItsProduct() {
        startAnswered();
        // A tap on a link of the shop's web host in a browser or a mail.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://main.shop.example/de/0700%200001.sku"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // The link's path holds the product number, and the wait ends only when the product detail
        // shows that product's name.
        MainActivity main = AppStart.openLink(link);
        AppStart.until("the product", () -> AppStart.find(main, ProductDetailFragment.class) != null
                && AppStart.texts(main).contains("Holzschraube 4x40"));
    }

    @Test
    public void aMigrationLinkHandsTheLoginOnlyToTheSpecificApp() throws Exception {
        startAnswered();
        // Another installed app that takes links of both schemes.
        ComponentName other = new ComponentName("com.example.other", "com.example.other.Links");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(other);
        IntentFilter schemes = new IntentFilter(Intent.ACTION_VIEW);
        schemes.addDataScheme("otherapp");
        schemes.addDataScheme("wuerthspecificapp");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(other, schemes);
        List<String> handedOn = new ArrayList<>();
        for (String target : new String[] {"otherapp", "wuerthspecificapp"}) {
            // Each migration link names a target scheme in its returnUrl parameter, and both
            // target schemes resolve to the other installed app.
            AppStart.openLink(new Intent(Intent.ACTION_VIEW, Uri.parse("wuerthglobalapp://link/?returnUrl=" + target)));
            // All started intents are drained, and a scheme is recorded only when a started intent
            // wraps another intent in EXTRA_INTENT, as a chooser does.
            for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                Intent link = started.getParcelableExtra(Intent.EXTRA_INTENT);
                if (link != null) {
                    handedOn.add(link.getScheme());
                }
            }
        }
        // Only the specific app's scheme may receive the login, even though another app accepts
        // both schemes.
        assertEquals(List.of("wuerthspecificapp"), handedOn);
    }

    /** The first start; the privacy question was answered, which links wait for. */
    private void startAnswered() {
        // The privacy answer is given after the start, and links are only handled once it has been
        // answered.
        AppStart.start();
        AppStart.answerPrivacy(app);
    }
}
