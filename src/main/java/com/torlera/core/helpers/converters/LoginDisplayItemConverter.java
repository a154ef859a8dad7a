/*
 * Turns stored logins into login manager display items. Each item gets a formatted name as its
 * title, a multi-line customer detail text and its raw identity fields. It also gets a
 * success-colored tick icon when it matches the credentials kept in the preference store. The
 * preference store and theme colors are injected through the package-private constructor, which
 * the factory calls.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.database.Login;
import com.torlera.core.models.views.LoginManagerDisplayItem;

import app.shop.NameFormatter;
import app.support.LocalizedStrings;
import app.tracking.PreferenceStore;
import app.tracking.ThemeColors;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class LoginDisplayItemConverter {
    final private PreferenceStore preferences;
    final private ThemeColors colors;

    LoginDisplayItemConverter (PreferenceStore preferences, ThemeColors colors) {
        this.preferences = preferences;
        this.colors = colors;
    }

    /**
     * Builds the detail text line by line, separated by "\n". The lines are the customer name,
     * then customer id and partner id lines when a customer id exists, then either the user name
     * or the mobile number. For example, name "Acme", id "42", no user name and mobile "0170" give
     * four lines. Without a name and an id but with a user name, the text starts with "\n".
     */
    private String buildCustomerDetailText (Login login) {
        StringBuilder detailText = new StringBuilder();

        boolean hasCustomerName = login.getCustomerName() != null && !login.getCustomerName().isEmpty();
        boolean hasCustomerId = login.getCustomerId() != null && !login.getCustomerId().isEmpty();
        boolean hasUserName = login.getUserName() != null && !login.getUserName().isEmpty();
        boolean hasMobileNumber = login.getMobileNumber() != null && !login.getMobileNumber().isEmpty();

        if (hasCustomerName) {
            detailText.append(login.getCustomerName());
            detailText.append("\n");
        }
        if (hasCustomerId) {
            detailText.append(MessageFormat.format(LocalizedStrings.translate("preference_login_customer_id"), login.getCustomerId()));
            detailText.append("\n");
            // The partner id line depends on a present customer id, not on the partner id itself.
            detailText.append(MessageFormat.format(LocalizedStrings.translate("preference_login_partner_id"), login.getPartnerId()));
        }
        if (hasUserName) {
            detailText.append("\n");
            detailText.append(MessageFormat.format(LocalizedStrings.translate("preference_login_user_name"), login.getUserName()));
        } else if (hasMobileNumber) {
            //the user name takes precedence over the mobile number
            detailText.append("\n");
            detailText.append(MessageFormat.format(LocalizedStrings.translate("preference_login_mobile_number"), login.getMobileNumber()));
        }

        return detailText.toString();
    }


    public List<LoginManagerDisplayItem> convert(Login[] logins) {
        List<LoginManagerDisplayItem> displayItemList = new ArrayList<>();
        for (Login login : logins) {
            LoginManagerDisplayItem loginDisplayItem = new LoginManagerDisplayItem();
            loginDisplayItem.setTitle(NameFormatter.formatName(login.getFirstName(), login.getLastName(), login.getSalutation()));
            loginDisplayItem.setCustomerDetailText(buildCustomerDetailText(login));
            loginDisplayItem
                    .setCustomerName(login.getCustomerName())
                    .setCustomerId(login.getCustomerId())
                    .setPartnerId(login.getPartnerId())
                    .setUserName(login.getUserName())
                    .setMobileNumber(login.getMobileNumber());

            //mark the login that matches the stored credentials
            boolean checkedSetting =
                    preferences.get("preferences_customer_id", "").equals(login.getCustomerId());
            // A regular login matches only when the stored customer id equals the login's customer
            // id and the stored user id equals its partner id.
            boolean loggedIn = checkedSetting &&
                    preferences.get("preferences_user_id", "").equals(login.getPartnerId());
            // A mobile login matches on the mobile number alone. Requiring a non-empty number
            // keeps an empty stored value from marking logins whose number is empty.
            boolean loggedInMobileUser = preferences.get("preferences_mobile_number", "").equals(login.getMobileNumber()) &&
                    login.getMobileNumber() != null &&
                    !login.getMobileNumber().isEmpty();
            // Both kinds of match get the same icon, and several logins can be marked if several
            // match.
            if (loggedIn || loggedInMobileUser) {
                loginDisplayItem.setIcon("interface_circle_tick_solid");
                loginDisplayItem.setIconColor(colors.getSuccessColor());
            }
            displayItemList.add(loginDisplayItem);
        }
        return displayItemList;
    }
}
