/*
 * Removes every GDPR tool whose key is not in allowedToolKeys from the five tool categories of the
 * response, editing the response's lists in place and returning the same response. When the
 * ConfigService reports maintenance mode, the lists are left as they are.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.GetGDPRCompanyToolsResponse;
import com.torlera.core.services.ConfigService;

import io.reactivex.functions.Function;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class GdprToolsFilter2 implements Function {

    /**
     * Only tools with exactly one of these keys are kept; the comparison is an exact string match.
     */
    public static String[] allowedToolKeys = {
            "google_maps",
            "apple_maps",
            "reco_session",
            "reco_user",
            "matomo_anonymous",
            "matomo_user"
    };

    private final ConfigService settings;

    public GdprToolsFilter2(ConfigService settings) {
        this.settings = settings;
    }

    public GetGDPRCompanyToolsResponse from(GetGDPRCompanyToolsResponse input) {

        // The maintenance-mode check is repeated for each category, since it happens inside
        // removeUnallowedTools.
        removeUnallowedTools(input.getTechnicallyEssential());
        removeUnallowedTools(input.getAnalytics());
        removeUnallowedTools(input.getRemarketing());
        removeUnallowedTools(input.getComfortPersonalization());
        removeUnallowedTools(input.getFeedback());

        return input;
    }

    @Override
    public Object apply(Object o) {
        return from((GetGDPRCompanyToolsResponse) o);
    }

    void removeUnallowedTools(List<GetGDPRCompanyToolsResponse.Tool> toolList) {
        if (settings.isMaintenanceMode()) {
            return;
        }
        List<String> allowedKeys = Arrays.asList(allowedToolKeys);
        // Removing through the iterator allows entries to be dropped while the list is being
        // walked.
        for (Iterator<GetGDPRCompanyToolsResponse.Tool> iter = toolList.iterator(); iter.hasNext(); ) {
            GetGDPRCompanyToolsResponse.Tool tool = iter.next();
            if (!allowedKeys.contains(tool.getToolKey())) {
                iter.remove();
            }
        }
    }
}
