/*
 * Builds the list of rows for the privacy settings screen: an intro title, a description, and then
 * five tool categories in fixed order. Each non-empty category gets a header and a description,
 * followed by one switch per tool. Switches show the user's saved choice, and essential tools are
 * shown as disabled and checked. Badges for new or changed tools are looked up in the version
 * response stored in a field at the start of buildDisplayItems.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.helpers.general.PrivacySettings;
import com.torlera.core.models.services.GetGDPRCompanyToolsResponse;
import com.torlera.core.models.services.GetGDPRCompanyToolsResponse.Tool;
import com.torlera.core.models.services.GetGDPRCompanyVersionResponse;
import com.torlera.core.models.views.PrivacySettingsDisplayItem;
import com.torlera.core.models.views.PrivacySettingsDisplayItem.SwitchItem;
import com.torlera.core.models.views.PrivacySettingsDisplayItem.TextItem;
import io.reactivex.functions.Function4;

import java.util.ArrayList;
import java.util.List;

import static app.support.LocalizedStrings.translate;
import static app.support.LocalizedStrings.withCompanyName;

/**
 * Builds the gdpr setting ui view items.
 */
public class PrivacySettingsItemConverter implements Function4<GetGDPRCompanyToolsResponse, GetGDPRCompanyVersionResponse,PrivacySettings,String, List<PrivacySettingsDisplayItem>> {

    /**
     * Set at the start of each buildDisplayItems call and read by getToolBadge during it; it keeps
     * its value after the call returns.
     */
    private GetGDPRCompanyVersionResponse versionResponse;

    private void addToolSwitches(List<PrivacySettingsDisplayItem> result, List<Tool> tools,
            PrivacySettings gdprSettings) {
        addToolSwitchItems(result, tools, gdprSettings, true);
    }

    private void addToolSwitchItems(List<PrivacySettingsDisplayItem> result, List<Tool> tools,
            PrivacySettings gdprSettings, boolean enabled) {
        for (Tool tool : tools) {
            // && binds tighter than ?:, so the saved choice is read only when settings exist and
            // the switch is enabled. Disabled switches, and all switches when gdprSettings is
            // null, are shown checked.
            boolean checked = gdprSettings != null && enabled ? gdprSettings.isToolEnabled(tool.getToolKey()) : true;
            String label = withCompanyName(tool.getLabel());
            String badgeLabel = this.getToolBadge(tool.getToolKey());
            PrivacySettingsDisplayItem switchItem = new SwitchItem().setToolKey(tool.getToolKey()).setLabel(label).setBadge(badgeLabel).setChecked(checked).setEnabled(enabled);
            // Type 1 marks a switch row and type 0 marks a text row.
            switchItem.setType(1);
            result.add(switchItem);
        }
    }

    private void addSectionTitle(List<PrivacySettingsDisplayItem> result, List<Tool> tools, String titleKey,
            String descriptionKey) {
        // Header and description are added only for a non-empty list; the list must be non-null
        // for size().
        if (tools.size() > 0) {
            PrivacySettingsDisplayItem titleItem = new TextItem().setText(translate(titleKey)).setStyle("h2").setMarginTop(20);
            titleItem.setType(0);
            PrivacySettingsDisplayItem descriptionItem = new TextItem().setText(translate(descriptionKey)).setStyle("defaultText").setMarginTop(5);
            descriptionItem.setType(0);
            result.add(titleItem);
            result.add(descriptionItem);
        }
    }

    private String findToolBadge(List<GetGDPRCompanyVersionResponse.Tool> tools, String toolKey) {
        for (GetGDPRCompanyVersionResponse.Tool tool : tools) {
            if (toolKey.equals(tool.getToolKey())) {
                // Type CHANGE gives the update tag, and any other type the new feature label; the
                // first matching tool wins, and null means no badge.
                String key = "CHANGE".equals(tool.getType()) ? "privacy_tool_update_tag" : "new_feature_label";
                return translate(key);
            }
        }
        return null;
    }

    /**
     * Necessary tools are searched before normal ones, so a key in both gets the badge of the
     * necessary tool. Without a version response, no tool has a badge.
     */
    private String getToolBadge(String toolKey) {
        if (versionResponse != null) {
            // First search in necessary
            String necessaryToolBadge = findToolBadge(versionResponse.getNecessaryTools(), toolKey);
            if (necessaryToolBadge != null) {
                return necessaryToolBadge;
            }

            // If not find in normal tools
            return findToolBadge(versionResponse.getNormalTools(), toolKey);
        }

        return null;
    }

    @Override
    public List<PrivacySettingsDisplayItem> apply(GetGDPRCompanyToolsResponse toolsResponse,
            GetGDPRCompanyVersionResponse versionResponse, PrivacySettings gdprSettings, String baseUrl) {
        return buildDisplayItems(toolsResponse, versionResponse, gdprSettings, baseUrl);
    }

    /**
     * Building the privacy settings display view. If the version object is available it will show specific marks for changed tool status or new tools.
     *
     * @param toolsResponse list of all available tools with their status
     * @param versionResponse list of all changed tools or new added tools
     * @param gdprSettings the current user settings to check if an option needs to be displayed as checked
     * @return list of view objects to display by activity to allow the user to change his gdpr settings
     */
    public List<PrivacySettingsDisplayItem> buildDisplayItems(GetGDPRCompanyToolsResponse toolsResponse,
            GetGDPRCompanyVersionResponse versionResponse, PrivacySettings gdprSettings, String baseUrl) {
        List<PrivacySettingsDisplayItem> result = new ArrayList<>();
        // Must be assigned before any switches are built, because getToolBadge reads it.
        this.versionResponse = versionResponse;

        // 1. Title
        PrivacySettingsDisplayItem titleItem = new TextItem().setText(translate("privacy_selection_title")).setMarginTop(20).setStyle("h1");
        titleItem.setType(0);
        result.add(titleItem);
        PrivacySettingsDisplayItem descriptionItem = new TextItem().setText(translate("privacy_selection_description")).setStyle("defaultText")
                .setKey(baseUrl).setMarginTop(5).setClickableText(true);
        descriptionItem.setType(0);
        result.add(descriptionItem);

        // 2. Technically essential
        addSectionTitle(result, toolsResponse.getTechnicallyEssential(), "privacy_technically_essential",
                "privacy_technically_essential_description");
        // Technically essential tools are passed with enabled false, so they cannot be toggled and
        // are shown checked.
        addToolSwitchItems(result, toolsResponse.getTechnicallyEssential(), gdprSettings, false);

        // 3. Analytics
        addSectionTitle(result, toolsResponse.getAnalytics(), "privacy_analytics", "privacy_analytics_description");
        addToolSwitches(result, toolsResponse.getAnalytics(), gdprSettings);

        // 4. Comfort and personalization
        addSectionTitle(result, toolsResponse.getComfortPersonalization(), "privacy_comfort_and_personalization",
                "privacy_comfort_and_personalization_description");
        addToolSwitches(result, toolsResponse.getComfortPersonalization(), gdprSettings);

        // 5. Feedback
        addSectionTitle(result, toolsResponse.getFeedback(), "privacy_feedback", "privacy_feedback_description");
        addToolSwitches(result, toolsResponse.getFeedback(), gdprSettings);

        // 6. Remarketing
        addSectionTitle(result, toolsResponse.getRemarketing(), "privacy_remarketing", "privacy_remarketing_description");
        addToolSwitches(result, toolsResponse.getRemarketing(), gdprSettings);

        return result;
    }
}
