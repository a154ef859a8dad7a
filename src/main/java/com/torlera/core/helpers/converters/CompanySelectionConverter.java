/*
 * Builds the company-selection list from the company configs. A single config short-circuits to
 * one item that carries only its company ID. Otherwise live configs are split into recommended
 * ones, whose country or one of whose shipping countries equals the device locale's country, and
 * others. Each group gets a heading and is then sorted by title with a locale-aware Collator.
 */
package com.torlera.core.helpers.converters;

import app.support.AppConfig;
import app.support.LocalizedStrings;
import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.views.DisplayItem;

import io.reactivex.functions.Function;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class CompanySelectionConverter implements Function {
    private final app.tracking.LocalizedStrings strings;

    public CompanySelectionConverter(app.tracking.LocalizedStrings strings) {
        this.strings = strings;
    }
    
    /**
     * The title, subtitle (host of the web shop URL), flag image URL and company ID are all set
     * here; the ID ends up in identifier1.
     */
    private DisplayItem toDisplayItem(ConfigResponse.CompanyConfig config) {
        DisplayItem item = new DisplayItem();
        // These two company IDs get a fixed title suffix instead of the translated country name.
        if ("1543".equals(config.getCompanyID()) || "3850".equals(config.getCompanyID())) {
            item.setTitle(LocalizedStrings.translate("STR_Wuerth_Name") + " Industrie Service");
        } else {
            item.setTitle(LocalizedStrings.translate("STR_Wuerth_Name") + " " + strings.getString(config.getCountryISO()));
        }
        item.setSubtitle(extractHost(config.getWebshopUrl()));
        String imgUrl = "https://" + AppConfig.getHostEserv() + "/mobile/img/flags/companyflag_" + config.getCompanyID() + ".png";
        // A non-empty flag ID replaces the company ID in the image name, so several companies can
        // share one flag.
        if (config.getCompanyFlagId() != null && config.getCompanyFlagId().length() > 0) {
            imgUrl = "https://" + AppConfig.getHostEserv() + "/mobile/img/flags/companyflag_" + config.getCompanyFlagId() + ".png";
        }
        item.setButton1ImageUrl(imgUrl);
        item.setIdentifier1(config.getCompanyID());
        return item;
    }

    @Override
    public Object apply(Object o) {
        return buildCompanyList((List<ConfigResponse.CompanyConfig>) o);
    }

    public List<DisplayItem> buildCompanyList(List<ConfigResponse.CompanyConfig> companies) {
        List<DisplayItem> result = new ArrayList<>();

        List<ConfigResponse.CompanyConfig> recommended = new ArrayList<>();
        List<ConfigResponse.CompanyConfig> others = new ArrayList<>();

        // Einzelne Gesellschaft: nur die Gesellschafts-ID zurückgeben
        if (companies.size() == 1) {
            result.add(new DisplayItem().setIdentifier1(companies.get(0).getCompanyID()));
            return result;
        }

        // Filter companies by IsLive
        for (ConfigResponse.CompanyConfig config : companies) {
            // The device's default locale country is the one that configs are compared against.
            String userCountry = Locale.getDefault().getCountry();
            String configCountry = config.getCountryISO();

            // Configs that are not live are dropped and appear in neither group.
            if (config.isLive()) {
                boolean isRecommended = false;
                if (configCountry.equals(userCountry)) {
                    recommended.add(config);
                    isRecommended = true;
                } else {
                    // Are any of these countries the user's country?
                    for (ConfigResponse.ShippingCountry shippingCountry : config.getShippingCountries()) {
                        if (shippingCountry.getCountryISO().equals(userCountry)) {
                            recommended.add(config);
                            isRecommended = true;
                        }
                    }
                }
                if (!isRecommended) {
                    others.add(config);
                }
            }
        }

        Comparator<DisplayItem> cmp = (o1, o2) -> compareByTitle(o1, o2);

        // Recommended Companies
        if (recommended.size() > 0) {
            DisplayItem item = new DisplayItem();
            item.setType(DisplayItem.TYPE.HEADING);
            item.setTitle(LocalizedStrings.translate("gesellschaft_selection_recommended"));
            result.add(item);

            // Add displayed recommended companies
            List<DisplayItem> tmp = new ArrayList<>();
            for (ConfigResponse.CompanyConfig liveCompany : recommended) {
                tmp.add(toDisplayItem(liveCompany));
            }
            Collections.sort(tmp, cmp);
            result.addAll(tmp);
        }

        // Available companies
        if (others.size() > 0) {
            DisplayItem item = new DisplayItem();
            item.setType(DisplayItem.TYPE.HEADING);
            // The second heading reads "others" only when a recommended group is above it;
            // otherwise it is the general heading.
            if (recommended.size() > 0) {
                item.setTitle(LocalizedStrings.translate("gesellschaft_selection_others"));
            } else {
                item.setTitle(LocalizedStrings.translate("gesellschaft_selection_heading"));
            }
            result.add(item);

            // Add displayed other companies
            List<DisplayItem> tmp = new ArrayList<>();
            for (ConfigResponse.CompanyConfig liveCompany : others) {
                tmp.add(toDisplayItem(liveCompany));
            }
            Collections.sort(tmp, cmp);
            result.addAll(tmp);
        }

        return result;
    }

    private static int compareByTitle(DisplayItem o1, DisplayItem o2) {
        // A Collator orders accented titles by language rules rather than by plain char codes.
        Collator collator = Collator.getInstance(Locale.getDefault());
        return collator.compare(o1.getTitle(), o2.getTitle());
    }

    String extractHost(String input) {
        if (input == null || input.length() == 0) return "";

        int hostStart = input.indexOf("//");
        if (hostStart == -1) {
            hostStart = 0;
        } else {
            hostStart += 2;
        }

        int pathStart = input.indexOf('/', hostStart);
        if (pathStart < 0) pathStart = input.length();

        int portStart = input.indexOf(':', hostStart);
        // The colon only counts when it lies before the path, so a colon inside the path is not
        // taken as a port.
        if (portStart > 0 && portStart < pathStart) {
            pathStart = portStart;
        }

        return input.substring(hostStart, pathStart);
    }

}
