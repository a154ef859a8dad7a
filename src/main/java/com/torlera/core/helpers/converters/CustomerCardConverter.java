/*
 * Builds the rows of the customer card screen from a login response, as an RxJava Function. Five
 * text rows of type 0 are added in a fixed order: customer id, user id, full name, company name
 * and card number. A single type 1 row carrying the card number as its number comes last. The
 * user, customer and settings of the response must all be non-null.
 */
package com.torlera.core.helpers.converters;

import app.support.FormFields;
import app.support.LocalizedStrings;

import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.models.views.CustomerCardDisplayItem;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class CustomerCardConverter implements Function {

    public List toCustomerCardItems(LoginResponse loginResponse) {
        List list = new ArrayList<CustomerCardDisplayItem>();

        // Type 0 rows pair a localized title with a value in the subtitle; the order of list.add
        // calls is the display order.
        CustomerCardDisplayItem customerId = new CustomerCardDisplayItem();
        customerId.setType(0);
        customerId.setTitle(LocalizedStrings.translate("STR_Login_Customer_Placeholder"));
        customerId.setSubtitle(loginResponse.getUser().getCustomerID());
        list.add(customerId);

        CustomerCardDisplayItem userId = new CustomerCardDisplayItem();
        userId.setType(0);
        userId.setTitle(LocalizedStrings.translate("STR_Login_User_Placeholder"));
        userId.setSubtitle(loginResponse.getUser().getUserID());
        list.add(userId);

        CustomerCardDisplayItem username = new CustomerCardDisplayItem();
        username.setType(0);
        username.setTitle(LocalizedStrings.translate("shipping_address_name_hint"));
        // String concatenation turns a missing first or last name into the text "null" rather than
        // failing.
        username.setSubtitle(loginResponse.getUser().getFirstName() + " " + loginResponse.getUser().getLastName());
        list.add(username);

        CustomerCardDisplayItem company = new CustomerCardDisplayItem();
        company.setType(0);
        company.setTitle(LocalizedStrings.translate("shipping_address_company_hint"));
        // The company name is the value of the address field named Name1, looked up through
        // FormFields.
        company.setSubtitle(FormFields.findFieldValue(loginResponse.getCustomer().getAddress(), "Name1"));
        list.add(company);

        CustomerCardDisplayItem cardNumber = new CustomerCardDisplayItem();
        cardNumber.setType(0);
        cardNumber.setTitle(LocalizedStrings.translate("customer_card_number"));
        cardNumber.setSubtitle(loginResponse.getSettings().getUserCardNumber());
        list.add(cardNumber);

        // This row sets no title, only the card number, which is the same value shown as text in
        // the row above.
        CustomerCardDisplayItem barcode = new CustomerCardDisplayItem();
        barcode.setType(1);
        barcode.setNumber(loginResponse.getSettings().getUserCardNumber());
        list.add(barcode);

        return list;
    }

    @Override
    public Object apply(Object t) {
        return toCustomerCardItems((LoginResponse) t);
    }
}
