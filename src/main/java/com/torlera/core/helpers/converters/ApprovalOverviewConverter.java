/*
 * Converts the approval orders overview response into one flat display list with two sections.
 * First come orders awaiting the user's decision, then orders the user submitted that are waiting
 * for approval. Each section gets a heading only when it has entries. Row titles come from
 * basketText and subtitles carry a date reformatted by formatDate. Open orders carry their
 * workflow id in identifier1 and waiting orders their requisition id in identifier2, so a consumer
 * can tell the two kinds of rows apart.
 */
package com.torlera.core.helpers.converters;

import io.reactivex.functions.Function;
import app.support.LocalizedStrings;
import com.torlera.core.models.services.GetApprovalOrdersOverviewResponse;
import com.torlera.core.models.views.DisplayItem;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ApprovalOverviewConverter implements Function {
    private static final Logger logger =
            Logger.getLogger(ApprovalOverviewConverter.class.getName());

    /**
     * Picks the click-and-collect or the regular basket template and fills the document number
     * into its first placeholder.
     */
    private String basketText(boolean isClickCollect, String documentNo) {
        String template = isClickCollect ?
                LocalizedStrings.translate("approval_order_overview_basket_no_cnc") :
                LocalizedStrings.translate("approval_order_overview_basket_no");
        return MessageFormat.format(template, documentNo);
    }

    public List toDisplayItems(GetApprovalOrdersOverviewResponse response) {
        List items = new ArrayList();

        // Skipping the heading for an empty list keeps a section from showing a title with no rows
        // under it.
        if (!response.getOpenApprovalOrders().isEmpty()) {
            items.add(this.createHeading(LocalizedStrings.translate("STR_APPROVAL_DECISIONS")));
        }

        for (GetApprovalOrdersOverviewResponse.OpenApprovalOrder order : response.getOpenApprovalOrders()) {
            DisplayItem item = new DisplayItem();
            // Buyer first and last name are placed into the translated name template, which
            // decides their order.
            String buyerName = MessageFormat.format(
                    LocalizedStrings.translate("mywuerth_name_format"),
                    order.getBuyerFirstName(), order.getBuyerLastName());
            String dateStr = this.formatDate(order.getSubmitDate());
            item.setTitle(this.basketText(order.isClickCollect(), order.getDocumentNo()));
            item.setSubtitle(MessageFormat.format(
                    LocalizedStrings.translate("approval_order_from_at"), buyerName, dateStr));
            // Only identifier1 is set here; waiting orders use identifier2 instead.
            item.setIdentifier1(order.getWorkFlowID());
            items.add(item);
        }

        if (!response.getWaitingForApprovalOrders().isEmpty()) {
            items.add(this.createHeading(LocalizedStrings.translate("waiting_for_approval")));
        }

        for (GetApprovalOrdersOverviewResponse.WaitingForApprovalOrder order : response.getWaitingForApprovalOrders()) {
            DisplayItem item = new DisplayItem();
            String dateStr = this.formatDate(order.getSubmitDate());
            item.setTitle(this.basketText(order.isClickCollect(), order.getDocumentNo()));
            item.setSubtitle(MessageFormat.format(
                    LocalizedStrings.translate("approval_order_to_at"), order.getDisplayName(), dateStr));
            item.setIdentifier2(order.getRequisitionID());
            items.add(item);
        }

        return items;
    }

    @Override
    public Object apply(Object input) {
        return this.toDisplayItems((GetApprovalOrdersOverviewResponse) input);
    }

    DisplayItem createHeading(String title) {
        return new DisplayItem().setTitle(title).setType(DisplayItem.TYPE.HEADING);
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string and renders it as a medium date and medium time, both
     * in the default locale. An unparseable string is logged and yields an empty string, so the
     * subtitle still builds with a blank date.
     */
    String formatDate(String dateStr) {
        try {
            Date parsed = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    .parse(dateStr);
            return DateFormat.getDateTimeInstance(
                    DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.getDefault())
                    .format(parsed);
        } catch (ParseException e) {
            logger.log(Level.SEVERE, e.toString(), e);
            return "";
        }
    }
}
