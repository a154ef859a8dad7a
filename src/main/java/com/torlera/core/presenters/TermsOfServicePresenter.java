/*
 * Resolves the terms link for the current language from the default company config and hands it to
 * the view, and notifies registered listeners when showEmptyState runs. Listeners live in a static
 * set shared by every instance, so they are added and removed through the static methods
 * regardless of any presenter's lifetime.
 */
package com.torlera.core.presenters;

import app.support.Callback2;

import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.usecases.GetUrlFromConfigForLanguageParams;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.ShoppingCartService;

import app.shop2.LanguageUrlResolver;

import app.contract.TextInputView;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class TermsOfServicePresenter implements ScreenView {

    private final TextInputView view;
    private final ConfigService configService;
    private final ShoppingCartService tracker;
    private final LanguageUrlResolver urlBuilder;
    /**
     * Created lazily on first add and null until then, which removal and notification both check
     * for; as a HashSet it keeps one entry when the same listener is added twice.
     */
    static Set listeners;

    public TermsOfServicePresenter(TextInputView view,
                                   ConfigService configService,
                                   ShoppingCartService tracker,
                                   LanguageUrlResolver urlBuilder) {
        this.view = view;
        this.configService = configService;
        this.tracker = tracker;
        this.urlBuilder = urlBuilder;
    }

    public static void addListener(Callback2 listener) {
        if (listeners == null) listeners = new HashSet();
        listeners.add(listener);
    }

    public static void removeListener(Callback2 listener) {
        if (listeners != null) listeners.remove(listener);
    }


    @Override
    public void showProgress() {
        // Builds resolver params from the config's GTC links and the flag true, and shows whatever
        // URL the resolver returns.
        final ConfigResponse.CompanyConfig config = configService.getDefaultCompanyConfig();
        final GetUrlFromConfigForLanguageParams params = new GetUrlFromConfigForLanguageParams(config.getGtcLinks(), true);
        final String url = urlBuilder.resolveUrl(params);
        view.showHint(url);
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void showEmptyState() {
        // Every registered listener gets onComplete before the view's text is cleared; with no
        // listeners only the clear happens.
        if (listeners != null) {
            for (Iterator iterator = listeners.iterator(); iterator.hasNext(); ) {
                ((Callback2) iterator.next()).onComplete();
            }
        }
        view.clearText();
    }

    @Override
    public void start() {
        tracker.addArticles("TermsOfService");
    }
}
