/*
 * Loads privacy consent tools, merges them with stored settings and a GDPR version into display
 * items, tracks which switches the user flipped, and saves on request. showGdprVersion starts the
 * flow: requestConsent runs on the io scheduler, buildSettings fills settings and tools there, and
 * showPrivacyItems stores items on the main thread. onSwitchChanged, showSettingsLoading and
 * showPrivacyError rely on that state, and before a successful load settings, tools and items are
 * null. changedTools holds the net set of flipped tool keys. It decides whether leaving asks to
 * discard changes, and it is passed to tracking on save.
 */
package com.torlera.core.presenters;

import com.torlera.core.helpers.converters.PrivacySettingsItemConverter;
import com.torlera.core.helpers.general.PrivacySettings;
import com.torlera.core.models.services.GetGDPRCompanyToolsResponse;
import com.torlera.core.models.services.GetGDPRCompanyVersionResponse;
import com.torlera.core.models.views.PrivacySettingsDisplayItem;
import com.torlera.core.services.PrivacySettingsStore;
import com.torlera.core.services.ShoppingCartService;

import app.contract.CouponView;
import app.shop.PrivacySettingsBuilder;
import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PrivacySettingsPresenter implements PrivacySettingsView {
    private final CouponView view;
    private final ShoppingCartService preferenceService;
    private final PrivacySettingsStore privacyService;
    private final PrivacySettingsBuilder settingsFactory;
    private final PrivacySettingsItemConverter converter;
    /**
     * Holds the consent request; pause clears it so an in-flight load stops and can restart, while
     * destroy disposes it so later adds are disposed at once.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Maps a tool key to 0 or 1 for switches that differ from the loaded state; flipping the same
     * key again removes it, so an empty map means no net change.
     */
    private final Map changedTools = new HashMap();
    /**
     * Set by showPrivacyItems; onSwitchChanged searches it to find a switch's display position.
     */
    private List items;
    private PrivacySettings settings;
    private GetGDPRCompanyToolsResponse tools;

    public PrivacySettingsPresenter(CouponView view, ShoppingCartService preferenceService, PrivacySettingsStore privacyService, PrivacySettingsBuilder settingsFactory, PrivacySettingsItemConverter converter) {
        this.view = view;
        this.preferenceService = preferenceService;
        this.privacyService = privacyService;
        this.settingsFactory = settingsFactory;
        this.converter = converter;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    private void showLoadError(Throwable error) {
        // Only localized error and retry texts are shown; the Throwable's details are not
        // displayed.
        view.showLoading();
        view.showPair(
                LocalizedStrings.translate("privacy_error_loading"),
                LocalizedStrings.translate("STR_CONFIG_REQUIRED_TRY_AGAIN")
        );
    }

    private void showPrivacyItems(List<PrivacySettingsDisplayItem> items) {
        this.items = items;
        this.view.showLoading();
        this.view.showCoupons(
                this.items,
                LocalizedStrings.translate("shipping_address_detail_save"),
                this.findFirstEnabledBadgeIndex(items)
        );
    }

    /**
     * Returns the index of the first switch that has a badge and is enabled, or -1 for an empty
     * list or no match; for example, [link, unbadged switch, enabled badged switch] gives 2.
     */
    private int findFirstEnabledBadgeIndex(List<PrivacySettingsDisplayItem> items) {
        for (int i = 0; i < items.size(); i++) {
            PrivacySettingsDisplayItem displayItem = items.get(i);
            if (displayItem instanceof PrivacySettingsDisplayItem.SwitchItem) {
                PrivacySettingsDisplayItem.SwitchItem switchItem = (PrivacySettingsDisplayItem.SwitchItem) displayItem;
                if (switchItem.getBadge() != null && switchItem.isEnabled()) {
                    return i;
                }
            }
        }
        return -1;
    }

    private List buildSettings(GetGDPRCompanyVersionResponse version, GetGDPRCompanyToolsResponse tools) {
        PrivacySettings settings = this.privacyService.currentSettings();
        // Stored settings are replaced by factory-built ones, with false passed to the factory,
        // when none exist or they are still flagged enabled-by-default.
        if (settings == null || settings.isEnabledByDefault()) {
            settings = this.settingsFactory.buildPrivacySettings(tools, false);
        }

        // Applies only when the version and both tool lists are present. Necessary tools are
        // forced on and normal tools forced off, overriding stored values. Because normal tools
        // run second, a key in both lists ends up off.
        if (version != null && version.getNecessaryTools() != null && version.getNormalTools() != null) {
            Iterator toolKey = version.getNecessaryTools().iterator();

            GetGDPRCompanyVersionResponse.Tool tool;
            while (toolKey.hasNext()) {
                tool = (GetGDPRCompanyVersionResponse.Tool) toolKey.next();
                settings.setToolEnabled(tool.getToolKey(), true);
            }

            toolKey = version.getNormalTools().iterator();

            while (toolKey.hasNext()) {
                tool = (GetGDPRCompanyVersionResponse.Tool) toolKey.next();
                settings.setToolEnabled(tool.getToolKey(), false);
            }
        }

        // The flag is cleared because the check above rebuilds settings from the factory whenever
        // it is set.
        settings.setEnabledByDefault(false);
        this.settings = settings;
        this.tools = tools;
        // Runs inside the map step on the io scheduler, so settings and tools are written there
        // before the items reach the main thread.
        return converter.buildDisplayItems(tools, version, settings, this.settingsFactory.getPrivacyPolicyUrl());
    }


    @Override
    public void showPrivacyError() {
        // Any net change shows a discard-changes confirmation; with none, the view's hideLoading
        // is called directly.
        if(this.changedTools.size()>0)
            this.view.showCouponDetails(LocalizedStrings.translate("privacy_settings_discard_changes_title"),
                    LocalizedStrings.translate("privacy_settings_discard_changes_description"),
                    LocalizedStrings.translate("STR_Discard"),
                    LocalizedStrings.translate("STR_Cancel"));
        else
            view.hideLoading();
    }

    @Override
    public void onSwitchChanged(PrivacySettingsDisplayItem.SwitchItem item) {
        String toolKey = item.getToolKey();
        // item.isChecked is read as the state before the flip, so the tool is set to its inverse.
        this.settings.setToolEnabled(toolKey, !item.isChecked());

        if(this.changedTools.containsKey(toolKey)){
            this.changedTools.remove(toolKey);
        }else {
            // For example, turning off a checked switch records 0 and turning on an unchecked one
            // records 1; flipping either back removes the key.
            this.changedTools.put(toolKey, item.isChecked() ? 0 : 1);
        }

        // position counts every item, not only switches, so it matches the item's index in the
        // shown list.
        int position = 0;
        Iterator iterator = this.items.iterator();

        while (iterator.hasNext()) {
            PrivacySettingsDisplayItem displayItem = (PrivacySettingsDisplayItem) iterator.next();
            if (displayItem instanceof PrivacySettingsDisplayItem.SwitchItem) {
                PrivacySettingsDisplayItem.SwitchItem switchItem = (PrivacySettingsDisplayItem.SwitchItem) displayItem;
                if (switchItem.getToolKey().equals(item.getToolKey())) {
                    this.view.setCount(position, !item.isChecked());
                    break;
                }
            }

            ++position;
        }

    }

    @Override
    public void pause() {
        disposables.clear();
    }

    @Override
    public void showSettingsLoading() {
        // The loaded tools' version is saved alongside the settings; if no load has succeeded,
        // tools is null and this throws NullPointerException before anything is applied.
        privacyService.saveSettings(settings, String.valueOf(tools.getVersion()));

        preferenceService.applyPrivacySettings();
        // Tracking receives the net changes only, so a switch flipped twice is not reported.
        preferenceService.trackSavePrivacyAdjustments(changedTools);
        view.close();

    }

    @Override
    public void destroy() {
        disposables.dispose();
    }

    @Override
    public void start() {

    }

    @Override
    public void showSettingsSaved() {
        view.hideLoading();
    }

    @Override
    public void showGdprVersion(final GetGDPRCompanyVersionResponse version) {
        // The empty state and please-wait text are shown before the request starts.
        view.showEmpty();
        view.showError(LocalizedStrings.translate("applications_garneto_please_wait"));
        // subscribeOn places the request and buildSettings on io, and observeOn delivers the items
        // or the error to the main thread.
        disposables.add(((io.reactivex.Observable<GetGDPRCompanyToolsResponse>) privacyService.requestConsent())
                .map((GetGDPRCompanyToolsResponse tools) -> buildSettings(version, tools))
                .observeOn(MainThreadScheduler.getInstance())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(this::showPrivacyItems, this::showLoadError));

    }
}
