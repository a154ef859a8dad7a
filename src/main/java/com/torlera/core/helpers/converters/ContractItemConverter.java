/*
 * Builds the flat list of typed text rows for a contract details screen from the contract
 * response, the login response and the company config. Rows follow a fixed order: a heading, the
 * contract description, customer number and name as label/value pairs, each service's heading and
 * texts, a blank row, then the additional texts for the device language. Type 0 marks the heading,
 * 1 labels and service headings, 2 service texts, and 3 values, the blank row and the additional
 * texts.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.services.GetContractDetailsResponse;
import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.models.views.ContractItem;

import app.support.LocalizedStrings;
import io.reactivex.functions.Function3;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ContractItemConverter implements Function3 {

    /**
     * The three arguments are cast in order to the contract response, login response and company
     * config.
     */
    @Override
    public Object apply(Object contracts, Object login, Object config) {
        return buildContractItems((GetContractDetailsResponse) contracts, (LoginResponse) login, (ConfigResponse.CompanyConfig) config);
    }

    public List buildContractItems(GetContractDetailsResponse contracts, LoginResponse login, ConfigResponse.CompanyConfig config) {
        final List contractItems = new ArrayList<>();

        ContractItem wuerthRed = new ContractItem();
        wuerthRed.setType(0);
        wuerthRed.setText(LocalizedStrings.translate("wuerthred_heading"));

        contractItems.add(wuerthRed);

        ContractItem contractNumber = new ContractItem();
        contractNumber.setType(3);
        // Only the first contract is shown. Both its description and its services come from index
        // 0, so an empty contract list throws.
        contractNumber.setText(contracts.getContracts().get(0).getDescription());
        contractItems.add(contractNumber);

        ContractItem customerNumberKey = new ContractItem();
        customerNumberKey.setType(1);
        customerNumberKey.setText(LocalizedStrings.translate("STR_Login_Customer_Placeholder"));
        contractItems.add(customerNumberKey);

        ContractItem customerNumberValue = new ContractItem();
        customerNumberValue.setType(3);
        customerNumberValue.setText(login.getUser().getCustomerID());
        contractItems.add(customerNumberValue);

        ContractItem customerNameKey = new ContractItem();
        customerNameKey.setType(1);
        customerNameKey.setText(LocalizedStrings.translate("wuerthred_customer"));
        contractItems.add(customerNameKey);

        ContractItem customerNameValue = new ContractItem();
        customerNameValue.setType(3);
        customerNameValue.setText(contracts.getCustomerName());
        contractItems.add(customerNameValue);

        // Each service contributes one type 1 heading row followed by one type 2 row per text, in
        // list order.
        for (GetContractDetailsResponse.Service service : contracts.getContracts().get(0).getServices()) {
            ContractItem serviceHeadline = new ContractItem();
            serviceHeadline.setType(1);
            serviceHeadline.setText(service.getHeading());
            contractItems.add(serviceHeadline);

            for (String description : service.getTexts()) {
                ContractItem serviceDescription = new ContractItem();
                serviceDescription.setType(2);
                serviceDescription.setText(description);
                contractItems.add(serviceDescription);
            }
        }

        // A type 3 row with empty text separates the services from the additional texts.
        ContractItem empty = new ContractItem();
        empty.setType(3);
        empty.setText("");
        contractItems.add(empty);

        List<String> contractAdditionalTexts = null;
        // Matching compares the default locale's language code with each entry's language after
        // uppercasing both, so locale "de" matches "DE". The loop does not break, so if several
        // entries match, the last one wins.
        for (ConfigResponse.ContractAdditionalTexts additionalTexts : config.getContractAdditionalTexts()) {
            if (Locale.getDefault().getLanguage().toUpperCase().equals(additionalTexts.getLanguage().toUpperCase())) {
                contractAdditionalTexts = additionalTexts.getTexts();
            }
        }
        // fall back to the first configured language
        if (contractAdditionalTexts == null) {
            // Using the first entry as a fallback requires the config to hold at least one
            // additional-texts entry.
            contractAdditionalTexts = config.getContractAdditionalTexts().get(0).getTexts();
        }

        // Each additional text becomes its own type 3 row, in list order.
        for (String additionalText : contractAdditionalTexts) {
            ContractItem addText = new ContractItem();
            addText.setType(3);
            addText.setText(additionalText);
            contractItems.add(addText);
        }

        return contractItems;
    }
}
