/*
 * Lists the languages of the default company config and switches the app locale. hideItems
 * collects the supported language codes, converts them with productTitleConverter into display
 * items, sorts them by title and shows them. showItem stores the chosen code, reloads translations
 * and tracks the choice. Conversion and sorting run on the I/O scheduler and the result arrives on
 * the main thread. The subscription sits in a composite that pause clears and destroy disposes.
 */
package com.torlera.core.presenters;

import app.support.Translator;

import io.reactivex.Observable;

import com.torlera.core.helpers.converters.ProductTitleConverter;
import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.views.DisplayItem;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.ShoppingCartService;

import app.tracking.SecureStorage;

import app.contract.ProductListView;

import io.reactivex.schedulers.Schedulers;

import app.support.MainThreadScheduler;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class LanguagesPresenter implements DisplayItemView2 {
    private final ConfigService configService;
    private final ProductTitleConverter productTitleConverter;
    private final SecureStorage secureStorage;
    private final ShoppingCartService shoppingCartService;
    private final ProductListView view;
    private final Translator translator;
    private final CompositeDisposable disposables;

    public LanguagesPresenter(final ConfigService configService,
                              final ProductTitleConverter productTitleConverter,
                              final SecureStorage secureStorage,
                              final ShoppingCartService shoppingCartService,
                              final ProductListView view,
                              final Translator translator) {
        this.configService = configService;
        this.productTitleConverter = productTitleConverter;
        this.secureStorage = secureStorage;
        this.shoppingCartService = shoppingCartService;
        this.view = view;
        this.translator = translator;
        this.disposables = new CompositeDisposable();
    }

    /**
     * DisplayItemView2
     */

    @Override
    public void hideItems() {
        final List<String> languages = new ArrayList<>();
        // A null language list leaves the list empty. That empty list still passes through the
        // converter and the sort.
        if (configService.getDefaultCompanyConfig().getSupportedLanguages() != null) {
            for (ConfigResponse.SupportedLanguage language : configService.getDefaultCompanyConfig().getSupportedLanguages()) {
                languages.add(language.getLanguage());
            }
        }
        // subscribeOn makes the emission of the ready-built list, and so both map steps, run on
        // the I/O scheduler. Errors are only printed and never reach the view.
        disposables.add(Observable.just(languages)
                .map(productTitleConverter)
                .map(value -> sortByTitle((List) value))
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(items -> view.showItems((List) items), throwable -> ((Throwable) throwable).printStackTrace()));
    }

    @Override
    public void showItem(final DisplayItem displayItem) {
        // The item's first identifier is taken as the locale code, stored under
        // preferences_app_locale.
        final String locale = displayItem.getIdentifier1();
        secureStorage.put("preferences_app_locale", locale);
        // Reloading comes after the new locale is stored. The choice is then tracked together with
        // the JVM default locale's language.
        translator.reload();
        shoppingCartService.trackLanguageSelect(locale, Locale.getDefault().getLanguage());
        view.showEmpty();
    }

    /**
     * BaseView
     */

    @Override
    public void start() {
        shoppingCartService.addArticles("Languages");
    }

    /**
     * Sorts the given list in place and returns that same list. Ordering uses String.compareTo on
     * titles, which is case-sensitive: "Deutsch" sorts before "english" because uppercase letters
     * come before lowercase ones. A null title throws.
     */
    private static List<DisplayItem> sortByTitle(final List<DisplayItem> items) {
        Collections.sort(items, (displayItem, displayItem2) -> compareTitles(displayItem, displayItem2));
        return items;
    }

    private static int compareTitles(final DisplayItem displayItem1, final DisplayItem displayItem2) {
        return displayItem1.getTitle().compareTo(displayItem2.getTitle());
    }

    @Override
    public void pause() {
        disposables.clear();
    }

    @Override
    public void destroy() {
        disposables.dispose();
    }
}
