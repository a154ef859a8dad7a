/*
 * Application entry point: it builds the dependency graph, then sets up crash reporting, icon
 * fonts, image loading, styles, translations and app-wide settings once per process. It also keeps
 * a process-wide static reference to an activity, which other code sets and reads through the
 * static accessors.
 */
package com.welsaza.android.wuerth.wuerthapp;

import app.support.AppConfig;
import app.support.LocalizedStrings;

import android.app.Activity;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welsaza.android.wuerth.common.WuerthGlideModule;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.MainThreadExecutor;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerApplication;

import java.util.Locale;

import javax.inject.Inject;

import app.resources3.StyleConfig;

import di.DaggerAppComponent;

import translation.TranslatorSource;

import app.ui.SharedPrefsStore;

import app.iconfont.WbiIconFont;

import app.iconics.model.FontProvider;

import icons.IconFontLoader;

import config.DefaultLanguages;

public class WuerthApplication extends DaggerApplication {

    /**
     * Shared static state: it holds whatever was last passed to setCurrentActivity and stays null
     * until the first call.
     */
    private static Activity currentActivity;

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static void setCurrentActivity(Activity newActivity) {
        currentActivity = newActivity;
    }

    @Inject
    DispatchingAndroidInjector<Object> androidInjector;

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        // The component is built from the application instance, which is passed both as the
        // application and as the context.
        return DaggerAppComponent.builder().application(this).context(this).build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // FirebaseApp must be initialized before FirebaseCrashlytics.getInstance() is called on
        // the next lines.
        FirebaseApp.initializeApp(this);
        // The locale is read once at startup, so a later locale change is not reflected in these
        // keys.
        FirebaseCrashlytics.getInstance().setCustomKey("languageCode", Locale.getDefault().getLanguage());
        FirebaseCrashlytics.getInstance().setCustomKey("regionCode", Locale.getDefault().getCountry());

        // The context is set before the font is registered. DetailView later takes the first
        // registered font from this loader.
        IconFontLoader.setContext(getApplicationContext());
        FontProvider fontProvider = new WbiIconFont("wuerth");
        IconFontLoader.registerFont(fontProvider);

        WuerthGlideModule.initialize("wuerth");

        StyleConfig.load(this, "wuerth");

        // Translations are set up here, before any LocalizedStrings.translateOrKey call such as
        // those in the download receiver and the permission handler.
        LocalizedStrings.init(new TranslatorSource(this), new SharedPrefsStore(this));
        AppConfig.configure(1,
                "wuerth",
                "wuerth",
                false,
                false,
                new MainThreadExecutor(this),
                "YOUR_GOOGLE_API_KEY",
                DefaultLanguages.LANGUAGES);
    }
}
