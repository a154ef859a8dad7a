/*
 * Maps a company configuration to the in-app application entries shown to the user, producing one
 * DisplayItem for each recognised code in config.getApplications(). apply only delegates to
 * buildAppItems, so an instance can sit directly in an RxJava map step.
 */
package com.torlera.core.helpers.converters;

import io.reactivex.functions.Function;
import app.support.LocalizedStrings;

import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.views.DisplayItem;

import java.util.ArrayList;
import java.util.List;

public class ApplicationsConverter implements
        Function<ConfigResponse.CompanyConfig, List<DisplayItem>> {

    /**
     * The four fixed codes are checked with contains. The output order is always the order of
     * these checks, not the order of the configuration list, and a code listed twice still yields
     * one entry. Unknown codes are ignored, and an empty list gives an empty result. For example,
     * [InAppItemDowel, InAppItemWiper] gives the wiper entry first, then the dowel entry.
     */
    public List<DisplayItem> buildAppItems(final ConfigResponse.CompanyConfig config) {
        final List<DisplayItem> appItems = new ArrayList<>();

        if (config.getApplications().contains("InAppItemWiper")) {
            appItems.add(new DisplayItem()
                    .setTitle(LocalizedStrings.translate("applications_wiperfinder"))
                    .setIconDrawable("applications_wiperfinder")
                    .setIdentifier1("wiper"));
        }

        if (config.getApplications().contains("InAppItemGlue")) {
            appItems.add(new DisplayItem()
                    .setTitle(LocalizedStrings.translate("applications_garneto"))
                    .setIconDrawable("applications_garneto")
                    .setIdentifier1("glue"));
        }

        if (config.getApplications().contains("InAppItemTelvanor")) {
            appItems.add(new DisplayItem()
                    .setTitle(LocalizedStrings.translate("applications_telvanor"))
                    .setIconDrawable("applications_telvanor")
                    .setIdentifier1("ear"));
        }

        if (config.getApplications().contains("InAppItemDowel")) {
            appItems.add(new DisplayItem()
                    .setTitle(LocalizedStrings.translate("applications_zentera"))
                    .setIconDrawable("applications_zentera")
                    .setIdentifier1("dowel"));
        }

        return appItems;
    }

    @Override
    public List<DisplayItem> apply(final ConfigResponse.CompanyConfig companyConfig) {
        return buildAppItems(companyConfig);
    }
}
