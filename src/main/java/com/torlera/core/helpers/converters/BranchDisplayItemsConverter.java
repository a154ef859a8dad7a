/*
 * Builds the ordered list of display items for a branch detail screen from a BranchWithInfo, which
 * bundles the branch record, its events, store info and login data. convert appends items in a
 * fixed order: the image, optional app text, an optional token button, an optional scan-and-go
 * button, the address, quick actions, events, opening hours and equipment. The screen order
 * follows from the order of the add calls. The injected theme supplies icon and background colors.
 * Two injected converters build the event list and the opening detail. apply lets the class serve
 * as an RxJava mapping function by casting its input and delegating to convert.
 */
package com.torlera.core.helpers.converters;

import app.support.LocalizedStrings;
import app.tracking.ThemeColors;
import com.torlera.core.models.database.Branch;
import com.torlera.core.models.presenters.BranchWithInfo;
import com.torlera.core.models.services.BranchEventResponse;
import com.torlera.core.models.services.fendemex.FendeMexGetStoreInfoResponse;
import com.torlera.core.models.views.BranchDetailDisplayItem.Address;
import com.torlera.core.models.views.BranchDetailDisplayItem.Apptext;
import com.torlera.core.models.views.BranchDetailDisplayItem.BranchButton;
import com.torlera.core.models.views.BranchDetailDisplayItem.BranchButton.ButtonType;
import com.torlera.core.models.views.BranchDetailDisplayItem.BranchDetailDescription;
import com.torlera.core.models.views.BranchDetailDisplayItem.BranchDetailIcon;
import com.torlera.core.models.views.BranchDetailDisplayItem.BranchEventGroup;
import com.torlera.core.models.views.BranchDetailDisplayItem.Equipment;
import com.torlera.core.models.views.BranchDetailDisplayItem.Image;
import com.torlera.core.models.views.BranchDetailDisplayItem.Openings;
import com.torlera.core.models.views.BranchDetailDisplayItem.OpeningsGroup;
import com.torlera.core.models.views.BranchDetailDisplayItem.QuickAction;
import com.torlera.core.models.views.BranchDetailDisplayItem.QuickAction.QuickActionType;
import com.torlera.core.models.views.BranchDetailDisplayItem.QuickActionGroup;
import com.torlera.core.models.views.BranchDetailDisplayItem.Type;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the raw Function type, so apply receives an Object and casts it. Any input that is
 * not a BranchWithInfo fails there with a ClassCastException.
 */
public class BranchDisplayItemsConverter implements Function {

    /**
     * Turns the branch events into view models, using the login response passed alongside them.
     */
    private final BranchEventConverter branchEventConverter;
    /**
     * Builds the opening detail that is attached to the address item.
     */
    private final BranchOpeningDetailConverter openingDetailConverter;
    /**
     * Theme used for every color in the output; the colors are read on each convert call.
     */
    private final ThemeColors theme;

    public BranchDisplayItemsConverter(final ThemeColors theme,
            final BranchEventConverter branchEventConverter, BranchOpeningDetailConverter openingDetailConverter) {

        this.branchEventConverter = branchEventConverter;
        this.theme = theme;
        this.openingDetailConverter = openingDetailConverter;
    }

    /**
     * Returns one line for a day, with periods separated by single spaces. For example,
     * 08:00–12:00 and 13:00–23:59 give "08:00 - 12:00 13:00 - 24:00". A null or empty list gives
     * the translated "branch_closed" text. A missing open or close time leaves that side empty, as
     * in " - 18:00".
     */
    private String formatOpeningTimes(List<Branch.OpeningPeriod> periods) {
        StringBuilder openings = new StringBuilder();

        if (periods != null && !periods.isEmpty()) {
            String delimiter = "";
            for (Branch.OpeningPeriod period : periods) {
                String open = "";
                String close = "";
                if (period.getOpen() != null) {
                    open = period.getOpen().toString("HH:mm");
                }
                if (period.getClose() != null) {
                    close = period.getClose().toString("HH:mm");
                }

                // end of day is shown as 24:00
                if ("23:59".equals(open)) {
                    open = "24:00";
                }

                if ("23:59".equals(close)) {
                    close = "24:00";
                }

                openings.append(delimiter).append(open).append(" - ").append(close);
                // The delimiter starts empty, so the first period has no leading space and each
                // later one is preceded by one space.
                delimiter = " ";

            }
        } else {
            openings = new StringBuilder(LocalizedStrings.translate("branch_closed"));
        }

        return openings.toString();
    }

    /**
     * Packs the title and description into one BranchDetailDescription and the icon name and color
     * into one BranchDetailIcon. No view type is set here; the enclosing QuickActionGroup carries
     * it.
     */
    private QuickAction createQuickAction(String title, String icon, String iconColor, String description,
            QuickActionType quickActionType, String backGroundColor) {

        QuickAction quickAction = new QuickAction();
        quickAction.setDescription(new BranchDetailDescription(title, description));
        quickAction.setIcon(new BranchDetailIcon(icon, iconColor));
        quickAction.setQuickActionType(quickActionType);
        quickAction.setBackgroundColor(backGroundColor);

        return quickAction;
    }

    /**
     * Dereferences branchWithInfo and its branch without checks, so both must be non-null. The
     * image item is always first and is added even when the URL is null.
     */
    public List convert(BranchWithInfo branchWithInfo) {
        final Branch branch = branchWithInfo.getBranch();
        final List<BranchEventResponse> branchEvents = branchWithInfo.getBranchEvents();
        final FendeMexGetStoreInfoResponse info = branchWithInfo.getStoreInfo();

        // Icons are tinted with the theme's background color, and this same value is passed to
        // every icon below except the email and contact quick actions.
        final String textColor = theme.getBackgroundColor();
        final String tertiaryButtonColor = theme.getColorByName("ctaButtonTertiary");
        final List<Object> return_list = new ArrayList<>();

        final Image branch_image = new Image();
        branch_image.setUrl(branch.getImageUrl());
        branch_image.setViewType(Type.IMAGE);
        return_list.add(branch_image);

        // App text is shown only when it is non-null and not the empty string.
        if (branch.getApptext() != null && !branch.getApptext().equals("")) {
            final Apptext branch_apptext = new Apptext();
            branch_apptext.setDescription(new BranchDetailDescription(null, branch.getApptext()));
            branch_apptext.setViewType(Type.APPTEXT);
            return_list.add(branch_apptext);
        }

        // A 24-hour, self-checkout or buy-box branch gets one token button. Buy-box branches get
        // LOGIN_TOKEN and the others get OPEN_TOKEN. A defective branch, or store info reporting
        // "OFFLINE", turns it into a disabled maintenance button. For example, a buy-box branch
        // with mode OFFLINE yields LOGIN_TOKEN, the maintenance text and enabled false.
        if (branch.isWuerth24() || branch.isSelfCheckout() || branch.isBuyBox()) {
            final BranchButton branchButton = new BranchButton();
            boolean defectCondition =
                    branch.isDefect() || (info != null && "OFFLINE".equals(info.getOperationMode()));
            String defectText =
                    LocalizedStrings.translate(defectCondition ? "branch_maintenance"
                            : "branch_generate_open_token");
            ButtonType type =
                    branch.isBuyBox() ? ButtonType.LOGIN_TOKEN : ButtonType.OPEN_TOKEN;
            branchButton.setDescription(new BranchDetailDescription(defectText, null));
            branchButton.setIcon(new BranchDetailIcon("wuerth_qr_code", textColor));
            branchButton.setButtonType(type);
            branchButton.setViewType(Type.BUTTON);

            // Only the icon name changes here; the color is set again to the same textColor.
            if (defectCondition) {
                branchButton.getIcon().setIcon("web_warning");
                branchButton.getIcon().setIconColor(textColor);
            }

            branchButton.setEnabled(!defectCondition);
            return_list.add(branchButton);
        }

        // A second button, added independently of the token button, so both can appear. It is
        // always enabled when shown.
        if (isFendeMexAvailable(branchWithInfo)) {
            final BranchButton branchButton = new BranchButton();
            BranchDetailDescription
                    description =
                    new BranchDetailDescription();
            description.setTitle(LocalizedStrings.translate("branch_start_scan_and_go"));
            branchButton.setDescription(description);
            branchButton.setIcon(new BranchDetailIcon("wuerth_niederlassung", textColor));
            branchButton.setViewType(Type.BUTTON);
            branchButton.setButtonType(ButtonType.SCAN_AND_GO);
            branchButton.setEnabled(true);
            return_list.add(branchButton);
        }

        // Without a non-empty address, neither the address item nor its opening detail is added.
        if (branch.getAddress() != null && branch.getAddress().length() > 0) {
            final Address branch_address = new Address();
            branch_address.setDescription(
                    new BranchDetailDescription(LocalizedStrings.translate("branch_single_address"), branch.getAddress()));
            branch_address.setViewType(Type.ADDRESS);

            // A second line is added only when both zip and location are non-empty. For example,
            // "Main St 1" becomes "Main St 1\n12345 Town". Otherwise the text stays as the address
            // alone.
            if (branch.getZip() != null && branch.getZip().length() > 0 &&
                    branch.getLocation() != null && branch.getLocation().length() > 0) {
                branch_address.getDescription().setText(
                        branch.getAddress() + "\n" + branch.getZip() + " " + branch.getLocation());
            }

            return_list.add(branch_address);

            // The item is already in the list, but the list holds the same object, so setting the
            // detail now still shows up in the output.
            if (branch.getOpeningsAsObject() != null && branchWithInfo.isShowOpeningDetail()) {
                branch_address.setOpeningDetail(openingDetailConverter.toOpeningDetail(branchWithInfo));
            }
        }

        // Actions keep this order: phone if present, route, email if present, add to contact.
        // Route and contact are unconditional, so the group always has at least two actions.
        final QuickActionGroup quickActionGroup = new QuickActionGroup();
        final List<QuickAction> quickActions = new ArrayList<>();

        if (branch.getPhone() != null && branch.getPhone().length() > 0) {
            quickActions.add(
                    createQuickAction(LocalizedStrings.translate("branch_single_call"), "com_phone", textColor,
                            branch.getPhone(), QuickActionType.PHONE, theme.getSuccessColor()));
        }

        quickActions.add(
                createQuickAction(LocalizedStrings.translate("branch_single_route"), "location_alt_pin", textColor,
                        null, QuickActionType.ROUTE, theme.getSecondaryColor()));

        if (branch.getEmail() != null && branch.getEmail().length() > 0) {
            // Icon and background are both looked up by the key "ctaButtonTertiary", but through
            // two different theme methods, getColor and getColorByName.
            quickActions.add(
                    createQuickAction(LocalizedStrings.translate("branch_single_email"), "com_email",
                            theme.getColor("ctaButtonTertiary"),
                            branch.getEmail(), QuickActionType.MAIL, tertiaryButtonColor));
        }

        quickActions.add(
                createQuickAction(LocalizedStrings.translate("branch_single_contact"), "user_single_plus",
                        theme.getColor("ctaButtonTertiary"),
                        null, QuickActionType.ADD_TO_CONTACT, tertiaryButtonColor));

        quickActionGroup.setQuickActions(quickActions);
        quickActionGroup.setViewType(Type.QUICK_ACTION);
        return_list.add(quickActionGroup);

        // Events are added only when the list is non-null and non-empty. The login response is
        // passed to the event converter with them.
        if (branchEvents != null && !branchEvents.isEmpty()) {
            final BranchEventGroup branchEventGroup = new BranchEventGroup();
            branchEventGroup.setBranchEvents(branchEventConverter.convert(branchEvents, branchWithInfo.getLoginResponse()));
            branchEventGroup.setViewType(Type.EVENT);
            return_list.add(branchEventGroup);
        }

        // Each weekday getter is dereferenced directly, so a non-null openings object must have
        // all seven days set. The general hours are always the first entry in the group.
        if (branch.getOpeningsAsObject() != null) {
            final OpeningsGroup openingsGroup = new OpeningsGroup();
            final List<Openings> openingsList = new ArrayList<>();

            final Openings openings = new Openings();
            openings.setDescription(
                    new BranchDetailDescription(LocalizedStrings.translate("branch_single_openings"), null));
            openings.setOpeningsMon(formatOpeningTimes(branch.getOpeningsAsObject().getMonday().getOpenings()));
            openings.setOpeningsTue(formatOpeningTimes(branch.getOpeningsAsObject().getTuesday().getOpenings()));
            openings.setOpeningsWed(formatOpeningTimes(branch.getOpeningsAsObject().getWednesday().getOpenings()));
            openings.setOpeningsThu(formatOpeningTimes(branch.getOpeningsAsObject().getThursday().getOpenings()));
            openings.setOpeningsFri(formatOpeningTimes(branch.getOpeningsAsObject().getFriday().getOpenings()));
            openings.setOpeningsSat(formatOpeningTimes(branch.getOpeningsAsObject().getSaturday().getOpenings()));
            openings.setOpeningsSun(formatOpeningTimes(branch.getOpeningsAsObject().getSunday().getOpenings()));
            openingsList.add(openings);

            // Personal hours appear as a second entry only for a 24-hour branch that also has a
            // personal openings object.
            if (branch.isWuerth24() && branch.getOpeningsPersonalAsObject() != null) {
                final Openings openingsPersonal = new Openings();
                openingsPersonal.setDescription(
                        new BranchDetailDescription(LocalizedStrings.translate("branch_single_openings_personal"), null));
                openingsPersonal.setOpeningsMon(
                        formatOpeningTimes(branch.getOpeningsPersonalAsObject().getMonday().getOpenings()));
                openingsPersonal.setOpeningsTue(
                        formatOpeningTimes(branch.getOpeningsPersonalAsObject().getTuesday().getOpenings()));
                openingsPersonal.setOpeningsWed(
                        formatOpeningTimes(branch.getOpeningsPersonalAsObject().getWednesday().getOpenings()));
                openingsPersonal.setOpeningsThu(
                        formatOpeningTimes(branch.getOpeningsPersonalAsObject().getThursday().getOpenings()));
                openingsPersonal.setOpeningsFri(formatOpeningTimes(branch.getOpeningsPersonalAsObject().getFriday().getOpenings()));
                openingsPersonal.setOpeningsSat(formatOpeningTimes(branch.getOpeningsPersonalAsObject().getSaturday().getOpenings()));
                openingsPersonal.setOpeningsSun(formatOpeningTimes(branch.getOpeningsPersonalAsObject().getSunday().getOpenings()));
                openingsList.add(openingsPersonal);
            }

            openingsGroup.setOpeningsList(openingsList);
            openingsGroup.setViewType(Type.OPENINGS);
            return_list.add(openingsGroup);
        }

        // Labels are joined with newlines and no trailing newline. For example, ["Parking",
        // "Wi-Fi"] gives "Parking\nWi-Fi". The item is skipped for a null or empty list.
        if (branch.getEquipmentList() != null && !branch.getEquipmentList().isEmpty()) {
            StringBuilder equipment = new StringBuilder();
            for (int i = 0; i < branch.getEquipmentList().size(); i++) {
                equipment.append(branch.getEquipmentList().get(i).getLabel());
                if (i != branch.getEquipmentList().size() - 1) {
                    equipment.append("\n");
                }
            }

            Equipment branch_equipment = new Equipment();
            branch_equipment.setDescription(
                    new BranchDetailDescription(LocalizedStrings.translate("branch_equipment"), equipment.toString()));
            branch_equipment.setViewType(Type.EQUIPMENT);
            return_list.add(branch_equipment);
        }

        return return_list;
    }

    @Override
    public Object apply(Object input) {
        return convert((BranchWithInfo) input);
    }

    /**
     * True only for a self-checkout-app branch, unless that branch is a 24-hour branch whose store
     * info reports "NIGHT". A 24-hour branch with no store info gives true, and a branch without
     * the self-checkout-app flag gives false. This method is package-private and is called from
     * convert.
     */
    boolean isFendeMexAvailable(final BranchWithInfo branchWithInfo) {
        final boolean isSelfCheckoutApp = branchWithInfo.getBranch().isSelfCheckoutApp();
        final boolean is24h = branchWithInfo.getBranch().isWuerth24();
        final boolean isNight =
                branchWithInfo.getStoreInfo() != null && "NIGHT".equals(branchWithInfo.getStoreInfo().getOperationMode());

        return isSelfCheckoutApp && (!is24h || !isNight);
    }
}
