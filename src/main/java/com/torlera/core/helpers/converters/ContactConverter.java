/*
 * Turns a login response and company config into a flat list of contact rows, applied as an RxJava
 * BiFunction. buildContactItems concatenates three sections in fixed order, sales rep, branch and
 * headquarters, each opened by a HEADING item and followed by address, phone, mobile and email
 * rows that appear only when their value is non-empty. The item factories share the theme text
 * color for icons, and a section with missing data contributes nothing, so the result may be
 * empty.
 */
package com.torlera.core.helpers.converters;

import app.support.LocalizedStrings;
import app.tracking.ThemeColors;

import com.google.common.base.Strings;
import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.models.views.DisplayItem;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.BiFunction;

public class ContactConverter implements BiFunction {
    /**
     * Source of the icon tint applied to every contact row.
     */
    private final ThemeColors colorProvider;

    public ContactConverter(ThemeColors colorProvider) {
        this.colorProvider = colorProvider;
    }

    DisplayItem emailItem(LoginResponse.Communication communication) {
        return new DisplayItem()
                .setTitle(communication.getEmail())
                .setIconDrawable("com_email")
                .setIconDrawableColor(colorProvider.getTextColor())
                .setType(DisplayItem.TYPE.EMAIL)
                .setIdentifier1(communication.getEmail());
    }

    /**
     * The title fills the translated pattern with the number as written, while the identifier
     * drops spaces, so "012 345 67" is stored as "01234567".
     */
    DisplayItem phoneItem(LoginResponse.Communication communication) {
        return new DisplayItem()
                .setTitle(MessageFormat.format(LocalizedStrings.translate("mywuerth_contact_item_phone"), communication.getPhone()))
                .setIconDrawable("com_phone")
                .setIconDrawableColor(colorProvider.getTextColor())
                .setType(DisplayItem.TYPE.PHONE)
                .setIdentifier1(communication.getPhone().replace(" ", ""));
    }

    DisplayItem mobileItem(LoginResponse.Communication communication) {
        return new DisplayItem()
                .setTitle(MessageFormat.format(LocalizedStrings.translate("mywuerth_contact_item_mobile"), communication.getMobile()))
                .setIconDrawable("tool_mobile")
                .setIconDrawableColor(colorProvider.getTextColor())
                .setType(DisplayItem.TYPE.PHONE)
                .setIdentifier1(communication.getMobile().replace(" ", ""));
    }

    /**
     * Heading and rows appear only when hasHeadquarterInfo finds an address or contact value;
     * configured contact points are then appended as URL rows whose icon name also serves as the
     * translation key of the title.
     */
    private List headquarterItems(LoginResponse.Headquarter headquarter, ConfigResponse.CompanyConfig companyConfig) {
        List headquarterItems = new ArrayList();

        if (hasHeadquarterInfo(headquarter)) {

            headquarterItems.add(new DisplayItem()
                    .setType(DisplayItem.TYPE.HEADING)
                    .setTitle(LocalizedStrings.translate("contact_headquarter_title")));

            if (headquarter.getAddress() != null)
                headquarterItems.add(addressItem(headquarter.getAddress()));

            if (!Strings.isNullOrEmpty(headquarter.getCommunication().getPhone()))
                headquarterItems.add(phoneItem(headquarter.getCommunication()));

            if (!Strings.isNullOrEmpty(headquarter.getCommunication().getMobile()))
                headquarterItems.add(mobileItem(headquarter.getCommunication()));

            if (!Strings.isNullOrEmpty(headquarter.getCommunication().getEmail()))
                headquarterItems.add(emailItem(headquarter.getCommunication()));

            if (companyConfig.getContactPoints() != null && !companyConfig.getContactPoints().isEmpty()) {
                for (ConfigResponse.ContactPoint item : companyConfig.getContactPoints()) {
                    headquarterItems.add(new DisplayItem()
                            .setTitle(LocalizedStrings.translate(item.getBudiconName()))
                            .setIconDrawable(item.getBudiconName())
                            .setIconDrawableColor(colorProvider.getTextColor())
                            .setType(DisplayItem.TYPE.URL)
                            .setIdentifier1(item.getLink()));
                }
            }
        }

        return headquarterItems;
    }

    private List subsidiaryItems(LoginResponse.Subsidiary subsidiary, ConfigResponse.CompanyConfig companyConfig) {
        // With branches disabled in the company config the section is dropped whatever subsidiary
        // data the login holds.
        if (!companyConfig.isBranches())
            return new ArrayList();

        List subsidiaryItems = new ArrayList();

        // The section needs an address; without one no heading or contact rows are added, even if
        // phone or email are set.
        if (subsidiary != null && subsidiary.getAddress() != null) {
            subsidiaryItems.add(new DisplayItem()
                    .setType(DisplayItem.TYPE.HEADING)
                    .setTitle(LocalizedStrings.translate("mywuerth_your_wuerth_branch")));

            if (subsidiary.getAddress() != null)
                subsidiaryItems.add(addressItem(subsidiary.getAddress()));

            if (!Strings.isNullOrEmpty(subsidiary.getCommunication().getPhone()))
                subsidiaryItems.add(phoneItem(subsidiary.getCommunication()));

            if (!Strings.isNullOrEmpty(subsidiary.getCommunication().getMobile()))
                subsidiaryItems.add(mobileItem(subsidiary.getCommunication()));

            if (!Strings.isNullOrEmpty(subsidiary.getCommunication().getEmail()))
                subsidiaryItems.add(emailItem(subsidiary.getCommunication()));
        }

        return subsidiaryItems;
    }

    private List salesRepItems(LoginResponse.SalesRep salesRep) {
        List salesRepItems = new ArrayList();

        // Same address rule as the branch section, but the first row is a disabled name line made
        // by joining the display address parts with spaces.
        if (salesRep != null && salesRep.getAddress() != null) {
            DisplayItem heading = new DisplayItem();
            heading.setType(DisplayItem.TYPE.HEADING)
                    .setTitle(LocalizedStrings.translate("mywuerth_salesrep"));

            salesRepItems.add(heading);

            salesRepItems.add(new DisplayItem()
                .setTitle(String.join(" ", salesRep.getAddress().getDisplayAddress()))
                .setIconDrawable("user_single")
                .setIconDrawableColor(colorProvider.getTextColor())
                .setEnabled(false));

            if (!Strings.isNullOrEmpty(salesRep.getCommunication().getPhone()))
                salesRepItems.add(phoneItem(salesRep.getCommunication()));

            if (!Strings.isNullOrEmpty(salesRep.getCommunication().getMobile()))
                salesRepItems.add(mobileItem(salesRep.getCommunication()));

            if (!Strings.isNullOrEmpty(salesRep.getCommunication().getEmail()))
                salesRepItems.add(emailItem(salesRep.getCommunication()));
        }

        return salesRepItems;
    }

    /**
     * Sections are concatenated in this order; an empty section adds nothing, not even a heading.
     */
    public List buildContactItems(LoginResponse loginResponse, ConfigResponse.CompanyConfig companyConfig) {
        List contactItems = new ArrayList();

        contactItems.addAll(salesRepItems(loginResponse.getSalesRep()));
        contactItems.addAll(subsidiaryItems(loginResponse.getSubsidiary(), companyConfig));
        contactItems.addAll(headquarterItems(loginResponse.getHeadquarter(), companyConfig));

        return contactItems;
    }

    @Override
    public Object apply(Object loginResponse, Object companyConfig) {
        return buildContactItems((LoginResponse)loginResponse, (ConfigResponse.CompanyConfig) companyConfig);
    }

    /**
     * Address parts are joined with newlines for the title and spaces for the identifier, e.g.
     * ["Main St 1", "Springfield"] gives a two-line title and "Main St 1 Springfield".
     */
    DisplayItem addressItem(LoginResponse.Address address) {
        return new DisplayItem()
                .setTitle(String.join("\n", address.getDisplayAddress()))
                .setIconDrawable("location_alt_pin")
                .setIconDrawableColor(colorProvider.getTextColor())
                .setType(DisplayItem.TYPE.ADDRESS)
                .setIdentifier1(String.join(" ", address.getDisplayAddress()))
                .setEnabled(true);
    }

    /**
     * A null headquarters gives false; otherwise one of address, phone, mobile or email suffices,
     * and the communication object is read without a null check.
     */
    boolean hasHeadquarterInfo(LoginResponse.Headquarter headquarter) {
        if (headquarter != null) {
            if (headquarter.getAddress() != null ||
                    !Strings.isNullOrEmpty(headquarter.getCommunication().getPhone()) ||
                    !Strings.isNullOrEmpty(headquarter.getCommunication().getMobile()) ||
                    !Strings.isNullOrEmpty(headquarter.getCommunication().getEmail())) {
                return true;
            }
        }

        return false;
    }
}
