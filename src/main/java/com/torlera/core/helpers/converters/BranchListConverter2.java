/*
 * Builds the rows of a branch list screen from four inputs joined by an RxJava Function4:
 * platform, branches with distance info, company config and an optional country list.
 * buildBranchItems always starts with a nearby heading, then adds location messages or a single
 * nearby row holding one OpeningSummary per located branch, an optional hint row, and a country
 * section. Country rows are ordered by compareBranches, which puts the configured company first
 * and sorts the rest with a locale Collator; the strings field supplies country names for both
 * titles and sorting. A missing country list yields placeholder loading rows instead.
 */
package com.torlera.core.helpers.converters;

import app.support.AppConfig;
import app.support.LocalizedStrings;
import app.tracking.AppInfo;
import app.tracking.SecureStorage;
import app.contract.OpeningSummary;
import org.joda.time.ReadableDateTime;
import io.reactivex.functions.Function4;

import com.torlera.core.models.database.Branch;
import com.torlera.core.models.presenters.BranchWithInfo;
import com.torlera.core.models.services.BranchCountriesResponse;
import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.views.BranchDisplayItem;

import java.util.Comparator;
import java.util.Optional;

import java.text.Collator;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class BranchListConverter2 implements Function4 {
    /**
     * Read for the stored "hint closed" preference, with "0" as the default.
     */
    private final SecureStorage storage;
    /**
     * Supplies the opening detail attached to summaries whose branch asks for it.
     */
    private final BranchOpeningDetailConverter openingDetailConverter;
    /**
     * Resolves a country ISO code to the name used both as row title and as sort key.
     */
    private final app.tracking.LocalizedStrings strings;

    public BranchListConverter2(app.tracking.LocalizedStrings strings, SecureStorage storage, BranchOpeningDetailConverter openingDetailConverter) {
        this.strings = strings;
        this.storage = storage;
        this.openingDetailConverter = openingDetailConverter;
    }

    @Override
    public Object apply(Object platform, Object branchList, Object companyConfig, Object countryISOList) {
        return buildBranchItems((AppInfo.Platform)platform, (List<BranchWithInfo>) branchList, (ConfigResponse.CompanyConfig) companyConfig, (Optional<BranchCountriesResponse>) countryISOList);
    }

    /**
     * The branch list is sorted in place by ascending distance, so summaries appear nearest first
     * and the caller's list order changes too. A null branch list skips the whole nearby block;
     * the company config must be non-null because it is read after that block regardless.
     */
    public List buildBranchItems(AppInfo.Platform platform, List<BranchWithInfo> branchList, ConfigResponse.CompanyConfig companyConfig, Optional<BranchCountriesResponse> countryISOList) {
        final List<BranchDisplayItem> displayItems = new ArrayList<>();

        displayItems.add(new BranchDisplayItem(BranchDisplayItem.ITEMTYPE.TYPE_HEADING, LocalizedStrings.translate("branches_nearby_title"), null, null, null, null));

        if (branchList != null) {
            Collections.sort(branchList, Comparator.comparingDouble(BranchWithInfo::getDistance));

            List<OpeningSummary> nearbyList = new ArrayList<>();

            for (BranchWithInfo withInfo : branchList) {
                // Distance status picks the row: no location gives a platform-specific GPS hint
                // with identifier "no_location_found", no permission gives a permission message
                // with "identifier_no_permission", and any other status counts as a located
                // branch. A message row is added per branch with that status, so several such
                // branches repeat it.
                if (withInfo.getDistanceStatus().equals("NO_LOCATION_FOUND")) {
                    if (platform == AppInfo.ANDROID)
                        displayItems.add(new BranchDisplayItem(BranchDisplayItem.ITEMTYPE.TYPE_MESSAGE_WITH_TITLE, LocalizedStrings.translate("GPS_UNAVAILABLE_HINT_ANDROID"), null, "no_location_found", LocalizedStrings.translate("branch_settings_button"), null));
                    else
                        displayItems.add(new BranchDisplayItem(BranchDisplayItem.ITEMTYPE.TYPE_MESSAGE_WITH_TITLE, LocalizedStrings.translate("GPS_UNAVAILABLE_HINT"), null, "no_location_found", LocalizedStrings.translate("branch_settings_button"), null));
                } else if (withInfo.getDistanceStatus().equals("NO_LOCATION_PERMISSION")) {
                    displayItems.add(new BranchDisplayItem(BranchDisplayItem.ITEMTYPE.TYPE_MESSAGE_WITH_TITLE, LocalizedStrings.translate("branch_location_perm_expl_message"), null, "identifier_no_permission", LocalizedStrings.translate("branch_settings_button"), null));
                } else {
                    // Two decimals: a distance of 1.5 becomes "1.50" before it fills the
                    // "nearby_branches_km" pattern; the separator follows the default locale.
                    DecimalFormat df = new DecimalFormat("0.00");

                    List<String> badges = new ArrayList<>();
                    List<String> features = new ArrayList<>();

                    Branch branch = withInfo.getBranch();
                    // badge when a powerday lies within the configured visibility window
                    if (branch.getPowerdays() != null && branch.getPowerdays().length() > 2) {
                        if (branch.getPowerdaysAsObject() != null && branch.getPowerdaysAsObject().getDates() != null) {
                            // Past dates are skipped, and a later date earns the badge only if
                            // strictly before today plus the configured days: with 7, a powerday
                            // today or in 3 days qualifies, one exactly 7 days out does not. The
                            // config value must be integer text, and the break adds at most one
                            // badge.
                            org.joda.time.LocalDate today = new org.joda.time.LocalDate();
                            for (Branch.PowerdayDate powerday : branch.getPowerdaysAsObject().getDates()) {
                                if (powerday.getDate().isBefore(today))
                                    continue;
                                if (powerday.getDate().isBefore(new org.joda.time.LocalDate().plusDays(Integer.parseInt(companyConfig.getPowerdaysMaxDaysVisibility())))) {
                                    badges.add(LocalizedStrings.translate("branchlist_powerdays_badge"));
                                    break;
                                }
                            }
                        }
                    }

                    // The express label is a fixed string while the other features are translated.
                    if (branch.isWuerth24())
                        features.add("Express 24");
                    if (branch.is247Branch())
                        features.add(LocalizedStrings.translate("branch_24_7"));
                    if (branch.isSelfCheckout())
                        features.add(LocalizedStrings.translate("branch_self_checkout"));
                    // The maintenance badge needs both the express flag and the defect flag.
                    if (branch.isWuerth24() && branch.isDefect())
                        badges.add(LocalizedStrings.translate("branchlist_maintenance_badge"));

                    ReadableDateTime date = new org.joda.time.DateTime();
                    Branch.OpeningDay openingForToday = null;

                    if (branch.getOpeningsAsObject() != null) {
                        // Joda-Time numbers weekdays ISO-style, 1 for Monday through 7 for Sunday,
                        // so each case picks the matching day's opening.
                        switch (date.getDayOfWeek()) {
                            case 1:
                                openingForToday = branch.getOpeningsAsObject().getMonday();
                                break;
                            case 2:
                                openingForToday = branch.getOpeningsAsObject().getTuesday();
                                break;
                            case 3:
                                openingForToday = branch.getOpeningsAsObject().getWednesday();
                                break;
                            case 4:
                                openingForToday = branch.getOpeningsAsObject().getThursday();
                                break;
                            case 5:
                                openingForToday = branch.getOpeningsAsObject().getFriday();
                                break;
                            case 6:
                                openingForToday = branch.getOpeningsAsObject().getSaturday();
                                break;
                            case 7:
                                openingForToday = branch.getOpeningsAsObject().getSunday();
                                break;
                            default:
                                // no openings found
                                openingForToday = new Branch.OpeningDay();
                                break;
                        }

                        // Special times are appended as "HH:mm" features, e.g. a special opening
                        // at 8:30 adds "08:30"; today's opening must be non-null since its getters
                        // are called unchecked.
                        if (openingForToday.getSpecialOpening() != null)
                            features.add(openingForToday.getSpecialOpening().toString("HH:mm"));

                        if (openingForToday.getSpecialClosing() != null)
                            features.add(openingForToday.getSpecialClosing().toString("HH:mm"));
                    }

                    // The summary combines image, plant and branch fields, the formatted distance
                    // text and the features and badges collected above.
                    OpeningSummary openingSummary = new OpeningSummary(branch.getImageUrl(), branch.getPlant(), branch.getBranch(), MessageFormat.format(LocalizedStrings.translate("nearby_branches_km"), df.format(withInfo.getDistance())), features, badges);

                    if (withInfo.isShowOpeningDetail()) {
                        openingSummary.withDetail(openingDetailConverter.toOpeningDetail(withInfo));
                    }

                    nearbyList.add(openingSummary);
                }
            }

            // no nearby branches and no message so far: show a loading cell
            if (!nearbyList.isEmpty())
                displayItems.add(new BranchDisplayItem(BranchDisplayItem.ITEMTYPE.TYPE_NEARBY, null, null, null, null, nearbyList));
            else
                if (displayItems.size() == 1)
                    displayItems.add(new BranchDisplayItem(BranchDisplayItem.ITEMTYPE.TYPE_LOADING, null, null, null, null, null));
        }
        // the hint is only shown when the company config enables it
        if (companyConfig.hasWuerth24())
            displayItems.add(new BranchDisplayItem().setType(BranchDisplayItem.ITEMTYPE.TYPE_WUERTH24_HINT)
                    .setTitle(LocalizedStrings.translate("wuerth24_hint_description"))
                    .setIdentifier(storage.get("preferences_wuerth24_hint_closed", "0")));

        // A present but empty country list adds nothing, not even the heading; an absent one adds
        // the heading and three loading rows, all the same item instance.
        if (countryISOList.isPresent()) {
            BranchCountriesResponse branchCountriesResponse = countryISOList.get();
            List<BranchCountriesResponse.CountryISOID> branchCountries = branchCountriesResponse.getBranchCountries();
            if (!branchCountries.isEmpty())
                addCountries(companyConfig, displayItems, branchCountries);
        }  else {
            BranchDisplayItem loadingItem;
            displayItems.add(new BranchDisplayItem(BranchDisplayItem.ITEMTYPE.TYPE_HEADING, LocalizedStrings.translate("branch_item_all_branches"), null, null, null, null));

            loadingItem = new BranchDisplayItem().setType(BranchDisplayItem.ITEMTYPE.TYPE_COUNTRIES_LOADING);
            displayItems.add(loadingItem);
            displayItems.add(loadingItem);
            displayItems.add(loadingItem);
        }
        return displayItems;
    }

    /**
     * Adds the heading, sorts the given list in place, then adds one row per country with its
     * name, flag URL, company ID as identifier and ISO code.
     */
    private void addCountries(ConfigResponse.CompanyConfig companyConfig, List<BranchDisplayItem> items, List<BranchCountriesResponse.CountryISOID> countries) {
        items.add(new BranchDisplayItem(BranchDisplayItem.ITEMTYPE.TYPE_HEADING, LocalizedStrings.translate("branch_item_all_branches"), null, null, null, null));

        Collator collator = Collator.getInstance(Locale.getDefault());
        Collections.sort(countries, ((first, second) -> compareBranches(companyConfig, collator, first, second)));
        for (BranchCountriesResponse.CountryISOID topCountry : countries) {
            String url;
            // The flag file name uses the company flag ID when it is non-null and non-empty,
            // otherwise the company ID, e.g. flag ID "12" gives "companyflag_12.png".
            if (topCountry.getCompanyFlagId() != null && topCountry.getCompanyFlagId().length() > 0)
                url = "https://" + AppConfig.getHostEserv() + "/mobile/img/flags/companyflag_" + topCountry.getCompanyFlagId() + ".png";
            else
                url = "https://" + AppConfig.getHostEserv() + "/mobile/img/flags/companyflag_" + topCountry.getCompanyID() + ".png";
            BranchDisplayItem item = new BranchDisplayItem(BranchDisplayItem.ITEMTYPE.TYPE_COUNTRIES, strings.getString(topCountry.getCountryISO()), url, topCountry.getCompanyID(), null, null);
            item.setCountryISO(topCountry.getCountryISO());
            items.add(item);
        }
    }

    // own company first, the rest by localized country name
    private int compareBranches(ConfigResponse.CompanyConfig companyConfig, Collator collator, BranchCountriesResponse.CountryISOID first, BranchCountriesResponse.CountryISOID second) {
        // Equal company IDs compare as equal, so countries of one company keep their relative
        // order under the stable list sort; with own company "A", any "A" country precedes all
        // others.
        if (first.getCompanyID().equals(second.getCompanyID()))
            return 0;

        if (first.getCompanyID().equals(companyConfig.getCompanyID()))
            return -1;

        if (second.getCompanyID().equals(companyConfig.getCompanyID()))
            return 1;

        return collator.compare(strings.getString(first.getCountryISO()), strings.getString(second.getCountryISO()));
    }
}
