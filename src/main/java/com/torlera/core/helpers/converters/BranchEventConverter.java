/*
 * Maps branch event responses, plus an optional login, into view items for an event list; the
 * RxJava BiFunction apply only casts its two arguments and delegates to convert. Each event's link
 * passes through replacePlaceholders, which inserts URL-encoded user and customer data when a
 * login is given and blanks the tokens otherwise.
 */
package com.torlera.core.helpers.converters;

import app.support.FormFields;
import app.support.LocalizedStrings;
import app.shop.NameFormatter;

import com.torlera.core.models.services.BranchEventResponse;
import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.models.views.BranchDetailDisplayItem;
import com.torlera.core.models.views.BranchEventItem;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.BiFunction;

public class BranchEventConverter implements BiFunction {

    BranchEventConverter() {
    }

    /**
     * Encodes form-style with UTF-8, so a space becomes "+" and "ä" becomes "%C3%A4"; the catch
     * returns an empty string, but every Java platform must support UTF-8.
     */
    private String urlEncode(String input) {
        try {
            return URLEncoder.encode(input, StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * Builds one item per response in input order, so an empty list gives an empty result; each
     * response's branch must be non-null because its name is read without a check.
     */
    public List convert(List<BranchEventResponse> branchEventListResponse, LoginResponse loginResponse) {
        List<BranchEventItem> branchEventItems = new ArrayList<>();
        for (BranchEventResponse branchEventResponse : branchEventListResponse) {
            BranchEventItem branchEventItem = new BranchEventItem();
            branchEventItem.setDate(branchEventResponse.getDate());
            branchEventItem.setDescription(new BranchDetailDisplayItem.BranchDetailDescription()
                .setTitle(branchEventResponse.getTitle())
                .setText(branchEventResponse.getDescription()));
            branchEventItem.setBranchName(branchEventResponse.getBranch().getName());
            branchEventItem.setImageUrl(branchEventResponse.getImageUrl());
            branchEventItem.setLink(replacePlaceholders(branchEventResponse.getLink(), loginResponse));
            // A null label falls back to the translated "more_information" text.
            branchEventItem.setLinkLabel(branchEventResponse.getLinklabel() != null ? branchEventResponse.getLinklabel() : LocalizedStrings.translate("more_information"));
            // If reading either timestamp throws, both start and end are reset to 0, so an item
            // never keeps a start without its end.
            try {
                branchEventItem.setStartMillis(branchEventResponse.getStart());
                branchEventItem.setEndMillis(branchEventResponse.getEnd());
            } catch (Exception e) {
                branchEventItem.setStartMillis(0L);
                branchEventItem.setEndMillis(0L);
            }

            branchEventItems.add(branchEventItem);
        }

        return branchEventItems;
    }

    @Override
    public Object apply(Object branchEvents, Object loginResponse) {
        return convert((List<BranchEventResponse>)branchEvents, (LoginResponse)loginResponse);
    }

    // fills the user placeholders of an event link, or strips them when no login is given
    String replacePlaceholders(String link, LoginResponse loginResponse) {
        if (link != null) {
            if (loginResponse != null) {
                // Each token is replaced wherever it occurs, e.g. "?n=#Vorname#" with first name
                // "Anna Maria" becomes "?n=Anna+Maria"; #Firma# and #Ort# take the address fields
                // "Name1" and "City", and the salutation goes through NameFormatter before
                // encoding.
                return link
                    .replace("#KdNr#", urlEncode(loginResponse.getUser().getCustomerID()))
                    .replace("#Firma#", urlEncode(FormFields.findFieldValue(loginResponse.getCustomer().getAddress(), "Name1")))
                    .replace("#Ort#", urlEncode(FormFields.findFieldValue(loginResponse.getCustomer().getAddress(), "City")))
                    .replace("#Anrede#", urlEncode(NameFormatter.getSalutation(loginResponse.getUser().getSalutation())))
                    .replace("#Vorname#", urlEncode(loginResponse.getUser().getFirstName()))
                    .replace("#Nachname#", urlEncode(loginResponse.getUser().getLastName()))
                    .replace("#Email#", urlEncode(loginResponse.getCustomer().getCommunication().getEmail()));
            } else {
                // Without a login every token is removed, so the link keeps its structure but
                // carries empty values.
                return link
                    .replace("#KdNr#", "")
                    .replace("#Firma#", "")
                    .replace("#Ort#", "")
                    .replace("#Anrede#", "")
                    .replace("#Vorname#", "")
                    .replace("#Nachname#", "")
                    .replace("#Email#", "");
            }
        } else {
            // A null link stays null and is not turned into an empty string.
            return link;
        }
    }
}
