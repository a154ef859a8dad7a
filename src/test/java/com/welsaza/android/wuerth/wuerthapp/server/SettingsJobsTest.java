package com.welsaza.android.wuerth.wuerthapp.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.support.LocalizedStrings;

import com.torlera.core.models.views.SettingsDisplayItem;
import com.welsaza.android.wuerth.wuerthapp.R;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.FullscreenActivity;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.MainActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import ly.count.android.sdk.Countly;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The settings' pages against the stand-in server's config and privacy tools. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /** Taps the settings row with the identifier and returns the screen it opens. */
    private static FragmentActivity openSetting(int identifier) {
        FragmentActivity settings = AppStart.open(AppStart.start(), m -> m.showTabAt(0));
        ListView list = settings.findViewById(R.id.settingsList);
        AppStart.until("the settings", () -> list.getAdapter() != null);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((SettingsDisplayItem) list.getAdapter().getItem(i)).getIdentifier() == identifier) {
                list.performItemClick(null, i, i);
            }
        }
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(settings).getNextStartedActivity();
        return started == null ? settings : Robolectric.buildActivity(FullscreenActivity.class, started).setup().get();
    }

    @Test
    public void thePrivacySettingsListTheCompanysTools() {
        FragmentActivity privacy = openSetting(6);
        String adjust = LocalizedStrings.translate("privacy_introduction_adjust");
        AppStart.until("the privacy introduction", () -> AppStart.texts(privacy).contains(adjust));
        click(privacy.getWindow().getDecorView(), adjust);
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(privacy).getNextStartedActivity();
        FragmentActivity tools = started == null ? privacy : Robolectric.buildActivity(FullscreenActivity.class, started).setup().get();
        AppStart.until("the privacy tools", () -> AppStart.texts(tools).contains("Nutzungsstatistik"));
    }

    /** Countly starts with the config's key; the app's events reach it once the user accepts all tools. */
    @Test
    public void analyticsEventsReachCountlyOnlyWithConsent() throws Exception {
        FragmentActivity privacy = openSetting(6);
        AppStart.until("Countly to start", Countly.sharedInstance()::isInitialized);
        Field field = Countly.class.getDeclaredField("events");
        field.setAccessible(true);
        List<?> events = (List<?>) field.get(Countly.sharedInstance());
        int before = events.size();
        privacy.findViewById(R.id.confirmButton).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(new ArrayList<>(events.subList(before, events.size())).contains("adjust_privacy_settings"));
        privacy.findViewById(R.id.skipButton).performClick();
        AppStart.until("the consent's event", () -> events.subList(before, events.size()).contains("enable_all_privacy_settings"));
    }

    private static void click(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            click(((ViewGroup) view).getChildAt(i), text);
        }
    }

    @Test
    public void theTermsOpenTheCompanysPageInTheAppsLanguage() {
        FragmentActivity terms = openSetting(4);
        WebView page = terms.findViewById(R.id.web_view);
        AppStart.until("the terms", () -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals("https://www.company.example/web/en/mobile/terms.php?source=app", shadowOf(page).getLastLoadedUrl());
    }
}
