/*
 * Decides whether to show an app-expiration dialog, and what it offers, from the default company
 * config and today's date. Both hideLoading and onResume route to one private method. Only
 * onResume honours the stored last-reminder date, so hideLoading can show the reminder again on
 * the same day. Nothing happens unless the package name is one of two listed names and the
 * expiration date and both download URLs are non-empty. Before the expiration day, a dialog with a
 * remind button appears during the final seven days, at most once per day through onResume. From
 * that day on, a dialog with only a download button appears on every call.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.services.ConfigService;

import app.contract.AddressEditView;
import common.ConfirmationListener;
import app.tracking.AppInfo;
import app.tracking.SecureStorage;
import app.support.LocalizedStrings;

import java.text.MessageFormat;
import java.util.Date;

/**
 * Holds its collaborators and no mutable state, so each call recomputes everything from the
 * config, the stored reminder and the current date.
 */
public class AppExpirationPresenter implements ResumableView {
    private final AddressEditView view;
    private final ConfigService configService;
    private final app.tracking.LocalizedStrings preferences;
    private final SecureStorage appStore;
    private final AppInfo platform;

    public AppExpirationPresenter(AddressEditView view, ConfigService configService, app.tracking.LocalizedStrings preferences, SecureStorage appStore, AppInfo platform) {
        this.view = view;
        this.configService = configService;
        this.preferences = preferences;
        this.appStore = appStore;
        this.platform = platform;
    }

    /**
     * With checkReminder false, the epoch default replaces the stored reminder date, so the
     * once-per-day rule cannot suppress the dialog.
     */
    private void showExpirationDialog(boolean checkReminder) {
        final ConfigResponse.CompanyConfig config = this.configService.getDefaultCompanyConfig();
        final String expiration = config.getExpirationDate();
        final String downloadAndroid = config.getAppDownloadUrlAndroid();
        final String downloadIOS = config.getAppDownloadUrlIOS();
        String packageName = this.platform.getPackageName();
        // Every condition must hold, and any null or empty value makes the method return without
        // showing anything.
        if (("com.example.android.catalog".equals(packageName) || "com.example.ios.catalog".equals(packageName)) && expiration != null && expiration.length() > 0 && downloadAndroid != null && downloadAndroid.length() > 0 && downloadIOS != null && downloadIOS.length() > 0) {
            // The expiration text must match yyyy-MM-dd; Joda's parseDateTime throws
            // IllegalArgumentException otherwise, and nothing here catches it.
            org.joda.time.format.DateTimeFormatter defaultFormat = org.joda.time.format.DateTimeFormat.forPattern("yyyy-MM-dd");
            org.joda.time.DateTime expirationDate = defaultFormat.parseDateTime(expiration).withTimeAtStartOfDay();
            Date now = new Date();
            // Both dates are truncated to the start of the day, so the comparisons below count
            // whole calendar days, not hours.
            final org.joda.time.DateTime currentDate = (new org.joda.time.DateTime(now)).withTimeAtStartOfDay();
            // The country text comes from preferences, keyed by the config's country ISO code, and
            // is filled into the dialog title.
            String country = this.preferences.getString(config.getCountryISO());
            // isBefore is strict, so on the expiration day itself the final dialog in the else
            // branch is shown.
            if (currentDate.isBefore(expirationDate)) {
                // For example, an expiration seven days after today gives daysLeft 7 and the
                // reminder is considered; eight days gives 8, and nothing is shown.
                long daysLeft = org.joda.time.Days.daysBetween(currentDate.toLocalDate(), expirationDate.toLocalDate()).getDays();
                if (daysLeft <= 7L) {
                    // The default applies when no reminder is stored, and it is before any current
                    // date, so the check below passes.
                    String reminderDateString = checkReminder ? this.appStore.get("preferences_app_expiration_last_reminder", "1970-01-01") : "1970-01-01";
                    org.joda.time.DateTime lastReminder = defaultFormat.parseDateTime(reminderDateString);
                    // A stored reminder equal to today is not before today, so the dialog is
                    // skipped; a reminder stored on an earlier day lets it show.
                    if (lastReminder.isBefore(currentDate)) {
                        this.view.showForm(MessageFormat.format(LocalizedStrings.translate("app_expiration_dialog_title"),
                                country), MessageFormat.format(LocalizedStrings.translate("app_expiration_dialog_description"),
                                expirationDate.toString("dd.MM.yyyy")), LocalizedStrings.translate("app_expiration_dialog_remind_button"),
                                LocalizedStrings.translate("app_expiration_dialog_download_button"),
                                new ConfirmationListener() {
                                    @Override
                                    public void onRemind() {
                                        view.showEmpty4();
                                        // Today is stored in the same yyyy-MM-dd pattern the
                                        // reminder check parses, which hides the dialog for the
                                        // rest of the day when resumed.
                                        appStore.put("preferences_app_expiration_last_reminder", currentDate.toString("yyyy-MM-dd"));
                                    }

                                    @Override
                                    public void onDownload() {
                                        // Any platform other than AppInfo.ANDROID receives the iOS
                                        // download URL.
                                        view.showError(platform.getPlatform() == AppInfo.ANDROID ? downloadAndroid : downloadIOS);
                                    }
                                });
                    }
                }
            } else {
                // The remind label is null, so only the download action is offered, and the
                // description is formatted with the country rather than the date.
                this.view.showForm(MessageFormat.format(LocalizedStrings.translate("app_expiration_dialog_title"), country),
                        MessageFormat.format(LocalizedStrings.translate("app_expiration_dialog_description_final"), country),
                                null,LocalizedStrings.translate("app_expiration_dialog_download_button"),
                                new ConfirmationListener() {
                            // Left empty because this dialog has no remind button.
                            @Override
                            public void onRemind() {

                            }

                            @Override
                            public void onDownload() {
                                if (platform.getPlatform() == AppInfo.ANDROID) {
                                    view.showError(downloadAndroid);
                                } else {
                                    view.showError(downloadIOS);
                                }
                            }
                        });
            }
        }

    }

    @Override
    public void hideLoading() {
        showExpirationDialog(false);
    }

    @Override
    public void onResume() {
        showExpirationDialog(true);
    }
}
