/*
 * Removes tools flagged isAttRelevant from all five tool categories of a GDPR tools response when
 * the status provider reports isGranted and a denied status; otherwise the response is left as it
 * is. The filtering mutates the response's lists in place and returns the same object.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.GetGDPRCompanyToolsResponse;
import io.reactivex.functions.Function;
import app.tracking.AuthorizationStatusProvider;

import java.util.Iterator;
import java.util.List;

/**
 * This helper is used for simple filtering of all relevant ATT tools by consent state.
 */
public class GdprToolsFilter implements Function<GetGDPRCompanyToolsResponse,GetGDPRCompanyToolsResponse> {

    private final AuthorizationStatusProvider consentSettings;

    public GdprToolsFilter(AuthorizationStatusProvider consentSettings) {
        this.consentSettings = consentSettings;
    }

    /**
     * Removal through the iterator avoids ConcurrentModificationException and requires a
     * modifiable list; the caller's list is changed in place.
     */
    private void removeAttRelevantTools(List<GetGDPRCompanyToolsResponse.Tool> tools) {
        Iterator<GetGDPRCompanyToolsResponse.Tool> i = tools.iterator();
        while (i.hasNext()) {
            GetGDPRCompanyToolsResponse.Tool tool = i.next();
            if (tool.isAttRelevant()) {
                i.remove();
            }
        }
    }

    public GetGDPRCompanyToolsResponse filterTools(GetGDPRCompanyToolsResponse gdprCompanyToolsResponse) {
        // ATT enabled and not agreed
        if (consentSettings.isGranted() && consentSettings.getStatus() == AuthorizationStatusProvider.AuthorizationStatus.denied) {
            // Remove all ATT relevant tools
            removeAttRelevantTools(gdprCompanyToolsResponse.getAnalytics());
            removeAttRelevantTools(gdprCompanyToolsResponse.getComfortPersonalization());
            removeAttRelevantTools(gdprCompanyToolsResponse.getFeedback());
            removeAttRelevantTools(gdprCompanyToolsResponse.getRemarketing());
            removeAttRelevantTools(gdprCompanyToolsResponse.getTechnicallyEssential());
        }

        // The same instance is returned whether or not anything was removed.
        return gdprCompanyToolsResponse;
    }

    @Override
    public GetGDPRCompanyToolsResponse apply(GetGDPRCompanyToolsResponse source) {
        return filterTools(source);
    }

}
