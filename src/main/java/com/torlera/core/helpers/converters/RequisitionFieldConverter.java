/*
 * Builds the labelled fields of a subscription's requisition detail from the subscription response
 * and the login. Twelve fields always appear in a fixed order, each with a translated label. A
 * cost-center field is appended as the thirteenth only when head-level cost units are active in
 * the login's settings. Empty values are shown as a dash by createField.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.GetSubscriptionDetailResponse;
import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.models.views.SubscriptionDetailRequisitionField;

import app.support.CostUnitUtils;
import app.support.ErrorMessages;
import app.support.LocalizedStrings;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;

/**
 * Converter fuer Anforderungsfelder aus der Subscription-Antwort.
 */
public class RequisitionFieldConverter implements BiFunction {

    /**
     * Baut die Liste aller relevanten Anforderungsfelder inkl. lokaler Labels.
     */
    public List buildRequisitionFields(GetSubscriptionDetailResponse response, LoginResponse loginResponse) { // Baut die Standardfelder, bedingte Felder erganzen weiter unten
        List fields = new ArrayList();
        fields.add(createField(LocalizedStrings.translate("subscription_requisition_name"), response.getName()));
        fields.add(createField(LocalizedStrings.translate("subscription_requisition_created_at"), response.getCreationTimestamp()));
        // The creator name and the interval are formatted by ErrorMessages helpers rather than
        // copied raw.
        fields.add(createField(LocalizedStrings.translate("subscription_requisition_created_by"), ErrorMessages.formatFullName(response.getCreatedBy())));
        // The count is turned into text with String.valueOf, so 0 shows as "0" and not as the
        // dash.
        fields.add(createField(LocalizedStrings.translate("subscription_requisition_article_count"), String.valueOf(response.getArticleCount())));
        fields.add(createField(LocalizedStrings.translate("subscription_requisition_last_run"), response.getLastRun()));
        fields.add(createField(LocalizedStrings.translate("subscription_requisition_interval"), ErrorMessages.formatRhythm(response.getInterval())));
        // The boolean active flag is shown as a translated active or disabled text through
        // stateText.
        fields.add(createField(LocalizedStrings.translate("subscription_requisition_state"), stateText(response.isActive())));
        fields.add(createField(LocalizedStrings.translate("subscription_requisition_email"), response.getEmail()));
        fields.add(createField(LocalizedStrings.translate("subscription_requisition_additional_text"), response.getAdditionalText()));
        fields.add(createField(LocalizedStrings.translate("subscription_requisition_customer_order_number"), response.getCustomerOrderNumber()));
        fields.add(createField(LocalizedStrings.translate("subscription_requisition_delivery_type"), response.getDeliveryType()));
        fields.add(createField(LocalizedStrings.translate("subscription_requisition_payment_type"), response.getPaymentType()));
        // Zeigt Kostenstelle nur, wenn Settings sie freigeben
        if (CostUnitUtils.hasActiveHeadUnit(loginResponse.getSettings().getCostUnitSettings())) {
            // Added last, after all twelve standard fields.
            fields.add(createField(LocalizedStrings.translate("costcenter"), response.getCostUnit()));
        }
        return fields;
    }

    @Override
    public Object apply(Object subscriptionResponse, Object loginResponse) {
        // The arguments are cast in the order subscription response, then login response.
        return buildRequisitionFields((GetSubscriptionDetailResponse) subscriptionResponse, (LoginResponse) loginResponse);
    }

    /**
     * Baut ein Display-Field mit Label und Text (Platzhalter bei leeren Werten).
     */
    SubscriptionDetailRequisitionField createField(String label, String text) { // Haelt Label/Text zusammen, ersetzt leere Werte durch Platzhalter
        return new SubscriptionDetailRequisitionField()
                .setLabel(label)
                .setText(text == null || "".equals(text) ? "-" : text);
    }

    /**
     * Liefert den lokalisierten Status-Text.
     */
    String stateText(boolean active) {
        return LocalizedStrings.translate(active ? "subscription_state_active" : "subscription_state_disabled"); // Liefert den lokalisierten Status-Text fuer das Feld
    }

}
