/*
 * Runs the privacy consent dialog. showVersion stores the company version, starts loading the
 * company tools and fills the dialog text, using new-tools wording when a version is given and the
 * introduction wording otherwise. Loaded tools are kept in companyTools, which acceptAll needs to
 * build and save settings; failed loads go to retryOrCancel, which offers a retry for the first
 * two failures and then cancels with a bus event. reload repeats the load, adjustSettings hands
 * the stored version back to the view, and pause and destroy release pending requests.
 */
package com.torlera.core.presenters;

import app.contract.GdprDetailView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.torlera.core.helpers.general.PrivacySettings;
import com.torlera.core.models.presenters.BusEvents;
import com.torlera.core.models.services.GetGDPRCompanyToolsResponse;
import com.torlera.core.models.services.GetGDPRCompanyVersionResponse;
import com.torlera.core.services.PrivacySettingsStore;
import com.torlera.core.services.ShoppingCartService;

import io.reactivex.schedulers.Schedulers;

import app.shop.PrivacySettingsBuilder;

import app.support.EventBus2;
import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;

import app.tracking.AuthorizationStatusProvider;

public class PrivacyPresenter
        implements GdprView {

    private final GdprDetailView view;
    private final PrivacySettingsStore privacyService;
    private final PrivacySettingsBuilder settingsFactory;
    private final ShoppingCartService tracker;
    private final AuthorizationStatusProvider statusProvider;
    private final CompositeDisposable disposables;

    /**
     * Set only when the tools request succeeds; acceptAll reads its version, so a load must have
     * succeeded before acceptAll runs.
     */
    private GetGDPRCompanyToolsResponse companyTools;
    /**
     * Version from showVersion; a null value selects the introduction texts and is what
     * adjustSettings hands back.
     */
    private GetGDPRCompanyVersionResponse companyVersion;
    /**
     * Failed loads so far, counted over the presenter's lifetime; nothing here resets it.
     */
    private int retryCount = 0;

    public PrivacyPresenter(GdprDetailView view, PrivacySettingsStore privacyService, PrivacySettingsBuilder settingsFactory, ShoppingCartService tracker, AuthorizationStatusProvider statusProvider) {
        this.view = view;
        this.privacyService = privacyService;
        this.settingsFactory = settingsFactory;
        this.tracker = tracker;
        this.statusProvider = statusProvider;
        this.disposables = new CompositeDisposable();
    }

    private void onPrivacyLoadError(Throwable throwable) {
        // Every load failure, whatever its type, goes to retryOrCancel.
        retryOrCancel();
    }

    /**
     * Called from showVersion and reload; each call starts a new request and adds it to
     * disposables without ending an earlier one.
     */
    private void loadPrivacyData() {
        view.hideLoading();

        // The please-wait text is shown through showError before the request starts;
        // showPrivacyTools or retryOrCancel later call showLoading.
        String message = LocalizedStrings.translate("applications_garneto_please_wait");
        view.showError(message);

        // observeOn comes before subscribeOn here, but subscribeOn acts on the source wherever it
        // sits, so the request runs on IO and results still arrive on the main scheduler.
        final Disposable disposable = privacyService.requestConsent()
                .observeOn(MainThreadScheduler.getInstance())
                .subscribeOn(Schedulers.io())
                .subscribe(value -> showPrivacyTools((GetGDPRCompanyToolsResponse) value), value -> onPrivacyLoadError((Throwable) value));
        disposables.add(disposable);
    }

    private void showPrivacyTools(GetGDPRCompanyToolsResponse response) {
        this.companyTools = response;
        view.showLoading();
    }

    private void retryOrCancel() {
        // The post-increment compares the old count: failures one and two see 0 and 1 and offer a
        // retry, the third sees 2 and cancels, as does every later one.
        boolean isCanceled = this.retryCount++ >= 2;

        if (isCanceled) {
            // broadcast event if we want to abort
            EventBus2.getDefault().post(new BusEvents.PrivacyCancelEvent());
        }

        // isCanceled also picks the button label and goes to showPolicy with it, so one flag
        // drives both the label and the view's handling.
        String key = isCanceled ? "STR_Cancel" : "STR_CONFIG_REQUIRED_TRY_AGAIN";
        String okText = LocalizedStrings.translate(key);
        String messageText = LocalizedStrings.translate("privacy_error_loading");
        view.showLoading();
        view.showPolicy(messageText, okText, isCanceled);
    }

    @Override
    public void adjustSettings() {
        // Tracks the action and hands back the stored version, which is null if showVersion got
        // none.
        tracker.trackAdjustPrivacySettings();

        view.showVersion(companyVersion);
    }

    @Override
    public void close() {
        view.finish();
    }

    @Override
    public void acceptAll() {
        // Builds settings from the loaded tools with true, turns enabledByDefault off, then saves
        // them under the tools' version as a string. This needs companyTools from a successful
        // load, since getVersion is called on it.
        PrivacySettings settings = settingsFactory.buildPrivacySettings(companyTools, true);
        settings.setEnabledByDefault(false);
        privacyService.saveSettings(settings, String.valueOf(companyTools.getVersion()));

        // applyPrivacySettings runs after saving; the enable-all event is tracked next and the
        // view finishes last.
        tracker.applyPrivacySettings();

        // tracking
        tracker.trackEnableAllPrivacySettings();

        view.finish();
    }

    @Override
    public void reload() {
        loadPrivacyData();
    }


    /**
     * Empty: loading starts from showVersion or reload, not here.
     */
    @Override
    public void start() {
    }

    @Override
    public void showVersion(GetGDPRCompanyVersionResponse response) {
        // The version is stored before loadPrivacyData so that a later adjustSettings sees it; the
        // load and the text setup both run on every call.
        this.companyVersion = response;
        loadPrivacyData();

        // A non-null version selects the new-tools title and text. Without one, the no-tracking
        // text is used only when the status provider is granted and reports denied, otherwise the
        // plain introduction text, and the title is the introduction title in both cases.
        boolean isConsent = companyVersion != null;

        String titleKey;
        String textKey;
        if (isConsent) {
            titleKey = "privacy_dialog_new_tools_title";
            textKey = "privacy_introduction_description_new_tools";
        } else {
            textKey = (statusProvider.isGranted() && statusProvider.getStatus() == AuthorizationStatusProvider.AuthorizationStatus.denied) ?
                    "privacy_introduction_description_no_tracking" :
                    "privacy_introduction_description";
            titleKey = "privacy_introduction_title";
        }

        String title = LocalizedStrings.translate(titleKey);
        String text = LocalizedStrings.translate(textKey);
        // The policy URL comes from the settings builder, while the title, text and both button
        // labels are translated keys.
        String url = settingsFactory.getPrivacyPolicyUrl();
        String adjustText = LocalizedStrings.translate("privacy_introduction_adjust");
        String confirmText = LocalizedStrings.translate("privacy_introduction_confirm_all");

        view.showLinks(title, text, url, adjustText, confirmText);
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
