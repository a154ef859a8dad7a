/*
 * Converts an order history detail response into a display item, applied through an RxJava
 * Function that only casts. It reformats the order timestamp for the default locale, keeps
 * tracking entries that carry an http or https URL, and maps each article to name, number,
 * formatted quantity and a delivery state text that depends on the session's customer type.
 */
package com.torlera.core.helpers.converters;

import app.support.QuantityFormatter;
import app.support.LocalizedStrings;
import app.support.SessionState;
import com.torlera.core.models.services.GetOrderHistoryDetailResponse;
import com.torlera.core.models.views.OrderHistoryDetailDisplayItem;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.reactivex.functions.Function;

public class OrderHistoryDetailConverter implements Function {

    @Override
    public Object apply(Object item) {
        return convert((GetOrderHistoryDetailResponse) item);
    }

    public OrderHistoryDetailDisplayItem convert(final GetOrderHistoryDetailResponse orderHistoryDetailResponse) {
        OrderHistoryDetailDisplayItem orderHistoryDetailDisplayItem = new OrderHistoryDetailDisplayItem();

        orderHistoryDetailDisplayItem.setOrderNumber(orderHistoryDetailResponse.getNumber());

        // The response date must match "yyyy-MM-dd HH:mm:ss" and is reformatted in the locale's
        // medium date-time style; on a parse failure the stack trace is printed and the date stays
        // an empty string.
        DateFormat jsonDf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String dateTimeString = "";
        try {
            Date orderHistoryDate = jsonDf.parse(orderHistoryDetailResponse.getDate());
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.getDefault());
            dateTimeString = df.format(orderHistoryDate);
        } catch (ParseException pe) {
            pe.printStackTrace();
        }
        orderHistoryDetailDisplayItem.setDate(dateTimeString);

        List<OrderHistoryDetailDisplayItem.TrackingDisplayItem> tracking = new ArrayList<>();
        List<GetOrderHistoryDetailResponse.TrackingData> trackingItems = orderHistoryDetailResponse.getTrackingData();
        OrderHistoryDetailDisplayItem.TrackingDisplayItem trackingItem;
        // Entries with a null URL or one lacking an http/https scheme are dropped, so the tracking
        // list can be shorter than the response's or empty.
        for (GetOrderHistoryDetailResponse.TrackingData item : trackingItems) {
            // tracking url is optional, only add the item if it exists
            if (item.getTrackingUrl() != null && (item.getTrackingUrl().startsWith("http://") || item.getTrackingUrl().startsWith("https://"))) {
                trackingItem = new OrderHistoryDetailDisplayItem.TrackingDisplayItem();
                trackingItem.setShippingNumber(item.getShippingNumber());
                trackingItem.setTrackingUrl(item.getTrackingUrl());
                tracking.add(trackingItem);
            }
        }
        orderHistoryDetailDisplayItem.setTrackingUrls(tracking);

        List<OrderHistoryDetailDisplayItem.ArticleDisplayItem> articles = new ArrayList<>();
        List<GetOrderHistoryDetailResponse.Articles> articleItems = orderHistoryDetailResponse.getArticles();
        OrderHistoryDetailDisplayItem.ArticleDisplayItem articleItem;
        for (GetOrderHistoryDetailResponse.Articles item: articleItems) {
            articleItem = new OrderHistoryDetailDisplayItem.ArticleDisplayItem();
            articleItem.setName(item.getName());
            articleItem.setArticleNumber(item.getNumber());
            articleItem.setArticleNumberString(MessageFormat.format(LocalizedStrings.translate("productdetail_articlenumber"), item.getNumber()));
            // QuantityFormatter combines the count, pu and quantity unit into one text.
            articleItem.setAmountString(QuantityFormatter.format(item.getCount(), item.getPu(), item.getQuantityUnit()));

            // Employee sessions get a blank delivery state for every article; otherwise "NEW" and
            // "IN_PROCESS" get their own texts and any other value, null included, shows as
            // delivered. This reads the global session login, which must be set during conversion.
            if ("EMPLOYEE".equals(SessionState.getLoginResponse().getSettings().getCustomerType())) {
                articleItem.setDeliveryState("");
            } else if ("NEW".equals(item.getDeliveryState())) {
                articleItem.setDeliveryState(LocalizedStrings.translate("mywuerth_deliverystatus_new"));
            } else if ("IN_PROCESS".equals(item.getDeliveryState())) {
                articleItem.setDeliveryState(LocalizedStrings.translate("mywuerth_deliverystatus_in_process"));
            } else {
                articleItem.setDeliveryState(LocalizedStrings.translate("mywuerth_deliverystatus_delivered"));
            }

            articles.add(articleItem);
        }
        orderHistoryDetailDisplayItem.setArticles(articles);

        return orderHistoryDetailDisplayItem;
    }
}
