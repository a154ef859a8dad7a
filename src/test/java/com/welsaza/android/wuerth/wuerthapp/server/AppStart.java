package com.welsaza.android.wuerth.wuerthapp.server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.support.RecentInputTracker;
import app.support.SessionState;
import app.ui.SharedPrefsStore;

import com.welsaza.android.wuerth.wuerthapp.R;
import com.welsaza.android.wuerth.wuerthapp.views.StartActivity;
import com.welsaza.android.wuerth.wuerthapp.views.login.LoginFragment;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.FullscreenActivity;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.MainActivity;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs the app from its launcher against the stand-in server (stubs/server/run.sh start), as a
 * person would: the company selection, the main screen, the login screen. Volley and the IO
 * scheduler work on their own threads and hand their results to the main looper, which runs here.
 */
public final class AppStart {
    /** The data file's customer (stubs/server/data.json). */
    public static final String USER = "m.keller";
    public static final String PASSWORD = "Keller#2024";

    /** The main screen's controller, which pauses while a full-screen screen is in front. */
    private static ActivityController<MainActivity> main;
    /** The app of the test that last started; Robolectric makes one for each test. */
    private static Context testApp;

    private AppStart() {
    }

    /**
     * Ends the session the app keeps in static fields, which outlive a test; tests that log in call
     * it after each test.
     */
    public static void reset() {
        SessionState.clearSession();
        RecentInputTracker.archiveInput();
        main = null;
    }

    /** The stand-in server forgets its sessions and what earlier tests changed (carts, orders ...). */
    private static void resetServer() {
        try {
            HttpURLConnection reset = (HttpURLConnection) new URL("https://main.shop.example/stand-in/reset").openConnection();
            reset.setRequestMethod("POST");
            if (reset.getResponseCode() != 204) {
                throw new AssertionError("the stand-in server did not reset: " + reset.getResponseCode());
            }
        } catch (IOException e) {
            throw new UncheckedIOException("the stand-in server is not running (stubs/server/run.sh start)", e);
        }
    }

    /** Runs the main looper until the condition holds; fails after 40 seconds. */
    public static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 40_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The launcher: on a first start the company selection loads the config and 1401 is chosen;
     * then the main screen opens.
     */
    public static MainActivity start() {
        Context app = RuntimeEnvironment.getApplication();
        if (app != testApp) {
            // A new test (Robolectric makes the app anew for each): the server and the session the
            // app keeps in static fields start it afresh.
            resetServer();
            SessionState.clearSession();
            RecentInputTracker.archiveInput();
            // Main screens of earlier tests listen to every answer, on the thread it comes on.
            com.torlera.core.services.RequestExecutor.listeners.clear();
            // A cart load of an earlier test, left waiting for that test's main looper, holds the
            // app's static flag that makes every later cart load wait.
            try {
                java.lang.reflect.Field loading = com.torlera.core.services.CartService.class.getDeclaredField("loading");
                loading.setAccessible(true);
                loading.setBoolean(null, false);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            testApp = app;
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        Intent next = shadowOf(start).getNextStartedActivity();
        if (MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            main = Robolectric.buildActivity(MainActivity.class, next).setup();
            ShadowLooper.idleMainLooper();
            return main.get();
        }
        FullscreenActivity selection = Robolectric.buildActivity(FullscreenActivity.class, next).setup().get();
        ListView companies = selection.findViewById(R.id.resultList);
        until("the companies of the config", () -> companies.getAdapter() != null && companies.getAdapter().getCount() > 0);
        for (int i = 0; i < companies.getAdapter().getCount(); i++) {
            if (String.valueOf(companies.getAdapter().getItem(i)).contains("identifier1='1401'")) {
                companies.performItemClick(null, i, i);
            }
        }
        until("the main screen", () -> shadowOf(selection).peekNextStartedActivity() != null);
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(selection).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        return main.get();
    }

    /** {@link #start()}, then the login screen with the data file's user name and password. */
    public static MainActivity startLoggedIn() {
        return logIn(start());
    }

    /** Opens the login screen from the main screen and logs in with the data file's user. */
    public static MainActivity logIn(MainActivity screen) {
        FragmentActivity login = open(screen, MainActivity::hideEmpty);
        LoginFragment form = find(login, LoginFragment.class);
        logIn(form, USER, PASSWORD);
        until("the login", SessionState::hasSession);
        until("the login screen to close", login::isFinishing);
        back();
        return main.get();
    }

    /** {@link #start()}, then the login screen with another user of the data file; the main screen again. */
    public static MainActivity startAs(String user, String customer, String partner, String number, String password) {
        FragmentActivity login = open(start(), MainActivity::hideEmpty);
        logIn(find(login, LoginFragment.class).requireView(), user, customer, partner, number, password);
        until("the login", () -> SessionState.hasSession() && login.isFinishing());
        return back();
    }

    /** Types the user and password into the form's fields of its login type and taps the button. */
    public static void logIn(LoginFragment form, String user, String password) {
        logIn(form.requireView(), user, "45612378", "1", "+491711234567", password);
    }

    /** Types a user of the data file into the form's fields, whatever its login type, and taps the button. */
    public static void logIn(View form, String user, String customer, String partner, String number, String password) {
        ((TextView) form.findViewById(R.id.tvUserName)).setText(user);
        ((TextView) form.findViewById(R.id.tvCustomer)).setText(customer);
        ((TextView) form.findViewById(R.id.tvPartner)).setText(partner);
        ((TextView) form.findViewById(R.id.tvNumber)).setText(number);
        ((TextView) form.findViewById(R.id.tvPassword)).setText(password);
        form.findViewById(R.id.subscribeButton).performClick();
    }

    /**
     * Runs one of the main screen's navigation calls; a screen it opens in a FullscreenActivity is
     * started in front of the main screen, which stops, and returned; else the main screen.
     */
    public static FragmentActivity open(MainActivity screen, Consumer<MainActivity> navigation) {
        shadowOf(screen).clearNextStartedActivities();
        navigation.accept(screen);
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(screen).getNextStartedActivity();
        if (started != null && FullscreenActivity.class.getName().equals(started.getComponent().getClassName())) {
            FragmentActivity host = Robolectric.buildActivity(FullscreenActivity.class, started).setup().get();
            if (main != null && main.get() == screen) {
                main.pause().stop();
            }
            ShadowLooper.idleMainLooper();
            return host;
        }
        return screen;
    }

    /**
     * Android's way with a link intent of the app (a notification's, the scanner's): the package
     * manager resolves it from the manifest's intent filters and the activity it names starts with it.
     */
    public static Activity resolve(Intent link) {
        ResolveInfo resolved = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolved == null) {
            throw new AssertionError("no activity of the manifest resolves " + link);
        }
        try {
            return Robolectric.buildActivity(Class.forName(resolved.activityInfo.name).asSubclass(Activity.class), link).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The start screen that the system resolves the link to hands it to a main screen. Screens opened
     * before may open others while it runs, as their answers come in, and the newest started intent
     * comes first: the main screen's is the one naming the main screen.
     */
    public static MainActivity openLink(Intent link) {
        Activity start = resolve(link);
        Intent next;
        do {
            next = shadowOf(start).getNextStartedActivity();
        } while (next != null && !new ComponentName(start, MainActivity.class).equals(next.getComponent()));
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** The privacy question answered, which links wait for. */
    public static void answerPrivacy(Context app) {
        SharedPrefsStore preferences = new SharedPrefsStore(app);
        preferences.put("preferences_gdpr_settings_" + preferences.get("preferences_company_code", ""),
                "{\"enabledKeys\":{},\"enabledByDefault\":false}");
    }

    /** The main screen stops, as when the user leaves the app, with no run of the main looper. */
    public static void leave() {
        main.pause().stop();
    }

    /** The main screen comes to the front again, as when the full-screen screen in front of it closes. */
    public static MainActivity back() {
        main.restart().start().resume();
        ShadowLooper.idleMainLooper();
        return main.get();
    }

    /**
     * Waits for a showing dialog of the type and returns the latest; dialogs that screens of earlier
     * tests or other steps show may come after it.
     */
    public static <T extends Dialog> T dialog(Class<T> type) {
        List<T> found = new ArrayList<>();
        until("a " + type.getSimpleName(), () -> {
            found.clear();
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (type.isInstance(dialog) && dialog.isShowing()) {
                    found.add(type.cast(dialog));
                }
            }
            return !found.isEmpty();
        });
        return found.get(found.size() - 1);
    }

    /** The first fragment of the type shown by the activity, its child fragments included; null if none. */
    public static <T extends Fragment> T find(FragmentActivity host, Class<T> type) {
        return find(host.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager fragments, Class<T> type) {
        for (Fragment fragment : fragments.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T child = find(fragment.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Taps the row that shows the text: the nearest view with a click listener around it. */
    public static void tap(View root, String text) {
        View view = byText(root, text);
        if (view == null) {
            throw new AssertionError("no '" + text + "' in " + texts(root));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The first visible text view under the view that shows the text; null if none. */
    public static View byText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = byText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of the type under the view (the view itself included); null if none. */
    public static View first(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row of a list under the view that shows the text; null if none. */
    public static View row(View view, String text) {
        if (view.getParent() instanceof RecyclerView && texts(view).contains(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View row = row(((ViewGroup) view).getChildAt(i), text);
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    /** The app's text for the key (from the server's translations), filled as the app fills it. */
    public static String text(String key, Object... values) {
        return java.text.MessageFormat.format(app.support.LocalizedStrings.translate(key), values);
    }

    /** The texts of the visible text views under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /** The texts the activity shows. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
