/*
 * Replaces the launcher's dynamic shortcuts whenever settings change. onSettingsChanged builds one
 * ShortcutInfo per enabled flag, in the order search, branch finder, scan, and passes the whole
 * list to ShortcutManager.setDynamicShortcuts. Each shortcut opens StartActivity with a deep-link
 * URI built from the tenant and the key, and that URI string is also the shortcut's id. Below API
 * 25 nothing is built or published.
 */
package app.shortcut;

import app.support.AppConfig;
import app.support.LocalizedStrings;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;

import com.welsaza.android.wuerth.wuerthapp.views.StartActivity;

import app.tracking.SettingsCallback;

import java.util.ArrayList;
import java.util.List;
import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * Publishes the launcher's dynamic shortcuts for search, branch finder and scan.
 */
public class DynamicShortcuts implements SettingsCallback {

    /**
     * Each key is both the deep-link screen parameter and the selector for label and icon.
     * onSettingsChanged passes the same literals.
     */
    private final String searchKey = "Search";
    private final String branchKey = "BranchFinder";
    private final String scanKey = "Scan";
    private final Context context;

    public DynamicShortcuts(Context appContext) {
        this.context = appContext;
    }

    private ShortcutInfo buildShortcut(String key) {
        // Stays null below API 25, where ShortcutInfo does not exist.
        ShortcutInfo shortcut = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {

            Uri uri = Uri.parse(AppConfig.getTenant() + "://link/?screen=" + key);

            String label = shortcutLabel(key);

            int iconResource = iconResource(key);

            ShortcutInit.ensureLoaded();
            // The URI string becomes the shortcut id, so the three keys give three distinct ids.
            shortcut = ShortcutBuilders.newShortcutBuilder(context, uri.toString())
                    .setShortLabel(label)
                    .setLongLabel(label)
                    .setIcon(Icon.createWithResource(context, iconResource))
                    .setIntent(
                            new Intent(context, StartActivity.class)
                                    .setAction(Intent.ACTION_VIEW)
                                    .setData(uri)
                    )
                    .build();
        }

        return shortcut;
    }

    // drawable resource ids of the shortcut icons
    private int iconResource(String key) {
        if (searchKey.equals(key)) {
            return R.drawable.ic_shortcut_search;
        }

        if (branchKey.equals(key)) {
            return R.drawable.ic_shortcut_branch;
        }

        if (scanKey.equals(key)) {
            return R.drawable.ic_shortcut_scan;
        }

        // An unknown key gets -1; the three keys are the only values onSettingsChanged sends.
        return -1;
    }

    private String shortcutLabel(String key) {
        // Labels are localized via LocalizedStrings
        if (searchKey.equals(key)) {
            return LocalizedStrings.translate("STR_APPLICATION_SHORTCUT_SEARCH");
        }

        if (branchKey.equals(key)) {
            return LocalizedStrings.translate("STR_APPLICATION_SHORTCUT_BRANCHES");
        }

        if (scanKey.equals(key)) {
            return LocalizedStrings.translate("STR_APPLICATION_SHORTCUT_SCAN");
        }

        // An unknown key gets an empty label.
        return "";
    }

    @Override
    public void onSettingsChanged(boolean showSearch, boolean showBranchFinder, boolean showScan) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {

            ShortcutManager manager = context.getSystemService(ShortcutManager.class);

            // With every flag false, the empty list is published, which clears all dynamic
            // shortcuts.
            List<ShortcutInfo> shortcuts = new ArrayList<>();

            if (showSearch) {
                shortcuts.add(buildShortcut("Search"));
            }

            if (showBranchFinder) {
                shortcuts.add(buildShortcut("BranchFinder"));
            }

            if (showScan) {
                shortcuts.add(buildShortcut("Scan"));
            }

            // This replaces the whole previous dynamic set instead of adding to it.
            manager.setDynamicShortcuts(shortcuts);
        }
    }
}
