/*
 * Robolectric starts the application class declared in the manifest, and the test checks what its
 * startup left behind: an android injector, the configured tenant, a loaded icon font and string
 * lookup that falls back to the key. The println calls only report what was started.
 */
package com.welsaza.android.wuerth.wuerthapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.support.AppConfig;
import app.support.LocalizedStrings;

import icons.IconFontLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app from its manifest, as the system does, and prints what it started. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void applicationStartsFromTheManifest() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric instantiates the manifest's application class, so this check fails if the
        // manifest names another class.
        assertTrue(app instanceof WuerthApplication);
        System.out.println("started " + app.getClass().getName());

        // By the time the test body runs, the application's onCreate has finished, so the injector
        // has to exist already.
        assertNotNull(((WuerthApplication) app).androidInjector());
        assertEquals("wuerth", AppConfig.getTenant());
        // The fonts come from IconFontLoader, and only the first one's name is checked.
        assertEquals("wbi", IconFontLoader.getFonts(app).iterator().next().getFontName());
        // No texts are fetched yet, so a key stands for itself.
        assertEquals("navigation_tab_home", LocalizedStrings.translateOrKey("navigation_tab_home"));
        System.out.println("tenant " + AppConfig.getTenant() + ", icon fonts "
                + IconFontLoader.getFonts(app).size());
    }
}
