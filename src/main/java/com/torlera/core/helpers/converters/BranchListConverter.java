/*
 * Turns an array of branches into display rows plus the filter chips that apply to them, as an
 * RxJava five-argument function. apply casts its inputs and passes them to buildBranchItems. That
 * method sorts the branches by name and drops those of another company or country. For each
 * remaining branch it builds badges and identifiers, and it hides the branch when a checked
 * filter's feature is missing. A chip is returned only if at least one branch of the right company
 * and country has its feature, and the rows and chips come back together in a Tuple.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.database.Branch;
import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.views.BranchFilterItem;
import com.torlera.core.models.views.DisplayItem;

import io.reactivex.functions.Function5;
import app.support.LocalizedStrings;
import app.support.Tuple;

import java.util.Optional;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.ReadableDateTime;

import org.joda.time.LocalDate;

public class BranchListConverter implements Function5 {
    BranchListConverter() {
    }

    /**
     * Passes any branch without a country code. Otherwise it is a substring test on the filter
     * string, so a filter of "DE,AT" matches a branch code "AT".
     */
    private boolean matchesCountry(Branch branch, String countryCode) {
        String branchCountryCode = branch.getCountryCode();
        if (branchCountryCode != null) {
            return countryCode.contains(branchCountryCode);
        }
        return true;
    }

    /**
     * A null selection list counts as containing nothing, so every chip starts unchecked when no
     * filters were chosen.
     */
    private boolean listContains(List<String> list, String id) {
        return list != null && list.contains(id);
    }

    /**
     * The name is a localisation key passed through LocalizedStrings, the id doubles as the chip
     * type, and the chip is checked when that id is among the selected order types.
     */
    private BranchFilterItem createFilterItem(String name, String id, List<String> filter) {
        return new BranchFilterItem()
                .setName(LocalizedStrings.translate(name))
                .setType(id)
                .setChecked(listContains(filter, id));
    }

    /**
     * A new Collator for the default locale is built on every comparison, and IDENTICAL strength
     * keeps names that differ only in accents or case distinct and in a stable order.
     */
    private static int compareByName(Branch left, Branch right) {
        Collator collator = Collator.getInstance();
        collator.setStrength(Collator.IDENTICAL);
        return collator.compare(left.getBranch(), right.getBranch());
    }

    /**
     * Argument order is fixed: branches, company code, company config, selected order-type ids,
     * optional country filter.
     */
    @Override
    public Object apply(Object o1, Object o2, Object o3, Object o4, Object o5) {
        Branch[] branches = (Branch[]) o1;
        String countryCode = (String) o2;
        ConfigResponse.CompanyConfig config = (ConfigResponse.CompanyConfig) o3;
        List<String> orderTypeFilters = (List<String>) o4;
        Optional<String> country = (Optional<String>) o5;

        return buildBranchItems(branches, countryCode, config, orderTypeFilters, country);
    }

    /**
     * The returned Tuple holds the visible DisplayItem rows first and the BranchFilterItem chips
     * second. companyConfig must be non-null whenever a branch has powerday dates.
     */
    public Tuple buildBranchItems(Branch[] allBranches, String companyCode,
                                  ConfigResponse.CompanyConfig companyConfig,
                                  List<String> selectedOrderTypes,
                                  Optional<String> filterByCountryCode) {

        List items = new ArrayList();
        List filterItems = new ArrayList();

        // These flags record whether any matching branch offers each feature, and they decide
        // which chips are returned at the end.
        boolean addService24Filter = false;
        boolean addBuyBoxFilter = false;
        boolean add247Filter = false;
        boolean addPowerdaysFilter = false;

        // The chips are created before the loop because their checked state drives which branches
        // get hidden.
        BranchFilterItem service24Filter = createFilterItem("wuerth24", "wuerth24", selectedOrderTypes);
        BranchFilterItem powerdaysFilter = createFilterItem("branchlist_powerdays_badge", "powerdays", selectedOrderTypes);
        BranchFilterItem buyBoxFilter = createFilterItem("ordertype_buybox", "buybox", selectedOrderTypes);
        BranchFilterItem branch247Filter = createFilterItem("branch_24_7", "branch247", selectedOrderTypes);

        // Sorts the caller's array in place, so the caller also sees the new order.
        Arrays.sort(allBranches, BranchListConverter::compareByName);

        for (Branch branch : allBranches) {
            // Reset for every branch, and set to true by each checked filter whose feature this
            // branch lacks.
            boolean ignoreBranch = false;

            Boolean isSameCountry = filterByCountryCode.isPresent() ? matchesCountry(branch, filterByCountryCode.get()) : true;

            // Branches of other companies are skipped before any badge is built. getCompany must
            // not return null here.
            if (!branch.getCompany().equals(companyCode)) {
                continue;
            }

            if (!isSameCountry) {
                continue;
            }

            List branchTemporaryBadges = new ArrayList();
            List branchPersistentBadges = new ArrayList();

            DisplayItem branchDisplayItem = new DisplayItem();
            branchDisplayItem.setTitle(branch.getBranch());
            branchDisplayItem.setIdentifier1(branch.getPlant());

            // Dates are read only when the raw powerdays string is longer than two characters and
            // parses to an object with a date list. Otherwise the branch counts as having no
            // powerdays.
            if (branch.getPowerdays() != null && branch.getPowerdays().length() > 2 && branch.getPowerdaysAsObject() != null && branch.getPowerdaysAsObject().getDates() != null)
                for (Branch.PowerdayDate powerday : branch.getPowerdaysAsObject().getDates()) {
                    LocalDate today = new LocalDate();
                    int daysVisibility = -1;

                    // An empty config value leaves daysVisibility at -1, and then no date can
                    // produce a badge.
                    if (!companyConfig.getPowerdaysMaxDaysVisibility().isEmpty())
                        daysVisibility = Integer.parseInt(companyConfig.getPowerdaysMaxDaysVisibility());

                    // With visibility "7", a date three days ahead passes, today itself passes,
                    // and a date exactly seven days ahead fails because isBefore is strict. Past
                    // dates always fail.
                    if (!powerday.getDate().isBefore(today) && powerday.getDate().isBefore(new LocalDate().plusDays(daysVisibility)) && daysVisibility > -1) {
                        branchTemporaryBadges.add(LocalizedStrings.translate("branchlist_powerdays_badge"));
                        addPowerdaysFilter = true;
                        // The first date inside the window wins and undoes any hide set by earlier
                        // dates in this loop. Later checks can still hide the branch.
                        ignoreBranch = false;
                        break;
                    } else {
                        // A date outside the window hides the branch only while the powerdays chip
                        // is checked.
                        if (powerdaysFilter.isChecked())
                            ignoreBranch = true;
                    }
                }
            else {
                if (powerdaysFilter.isChecked())
                    ignoreBranch = true;
            }

            // The feature flag is set even if another filter later hides this branch, so the chip
            // stays offered.
            if (branch.isWuerth24()) {
                branchPersistentBadges.add("Northwind Express");

                addService24Filter = true;

                // A defective branch keeps identifier2 unset even with service24Filter checked.
                if (service24Filter.isChecked() && !branch.isDefect()) {
                    branchDisplayItem.setIdentifier2("wuerth24");
                }
            } else {
                if (service24Filter.isChecked())
                    ignoreBranch = true;
            }
            if (branch.isBuyBox()) {
                addBuyBoxFilter = true;
                if (buyBoxFilter.isChecked()) {
                    // Runs after the service24 branch above, so with both chips checked the buybox
                    // identifier overwrites the other.
                    branchDisplayItem.setIdentifier2("buybox");
                }
            } else {
                if (buyBoxFilter.isChecked())
                    ignoreBranch = true;
            }
            if (branch.is247Branch()) {
                branchPersistentBadges.add(LocalizedStrings.translate("branch_24_7"));
                add247Filter = true;
            } else {
                if (branch247Filter.isChecked())
                    ignoreBranch = true;
            }

            if (branch.isSelfCheckout()) {
                branchPersistentBadges.add(LocalizedStrings.translate("branch_self_checkout"));
            }

            if (branch.isDefect()) {
                branchTemporaryBadges.add(LocalizedStrings.translate("branchlist_maintenance_badge"));
            }

            // Opening hours are taken for the current weekday in the device's default time zone.
            ReadableDateTime today = new org.joda.time.DateTime();

            Branch.OpeningDay todayOpenings;

            if (branch.getOpeningsAsObject() != null) {
                // Day of week: 1 = Monday ... 7 = Sunday
                switch (today.getDayOfWeek()) {
                    case 1:
                        todayOpenings = branch.getOpeningsAsObject().getMonday();
                        break;
                    case 2:
                        todayOpenings = branch.getOpeningsAsObject().getTuesday();
                        break;
                    case 3:
                        todayOpenings = branch.getOpeningsAsObject().getWednesday();
                        break;
                    case 4:
                        todayOpenings = branch.getOpeningsAsObject().getThursday();
                        break;
                    case 5:
                        todayOpenings = branch.getOpeningsAsObject().getFriday();
                        break;
                    case 6:
                        todayOpenings = branch.getOpeningsAsObject().getSaturday();
                        break;
                    case 7:
                        todayOpenings = branch.getOpeningsAsObject().getSunday();
                        break;
                    default:
                        todayOpenings = new Branch.OpeningDay();
                        break;
                }

                // Special opening and closing times for today are shown as HH:mm persistent
                // badges, opening first.
                if (todayOpenings.getSpecialOpening() != null) {
                    branchPersistentBadges.add(todayOpenings.getSpecialOpening().toString("HH:mm"));
                }
                if (todayOpenings.getSpecialClosing() != null) {
                    branchPersistentBadges.add(todayOpenings.getSpecialClosing().toString("HH:mm"));
                }
            }

            // With service24Filter checked, a defective branch shows only the maintenance badge.
            // The clear also removes the copy added above, so it is not shown twice.
            if (service24Filter.isChecked() && branch.isDefect()) {
                branchTemporaryBadges.clear();
                branchTemporaryBadges.add(LocalizedStrings.translate("branchlist_maintenance_badge"));
                branchPersistentBadges.clear();
            }

            branchDisplayItem.setTemporaryBadges(branchTemporaryBadges);
            branchDisplayItem.setPersistentBadges(branchPersistentBadges);

            // Rows are built for hidden branches too, but only the ones not hidden are added.
            if (!ignoreBranch) {
                items.add(branchDisplayItem);
            }
        }

        // Chips are appended in a fixed order: service24, powerdays, buybox, then 24/7.
        if (addService24Filter) {
            filterItems.add(service24Filter);
        }
        if (addPowerdaysFilter) {
            filterItems.add(powerdaysFilter);
        }
        if (addBuyBoxFilter) {
            filterItems.add(buyBoxFilter);
        }
        if (add247Filter) {
            filterItems.add(branch247Filter);
        }

        return new Tuple(items, filterItems);
    }
}
