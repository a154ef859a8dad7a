/*
 * Drives two converters. The message converter turns one stored ChatMessage into an ordered list
 * of display items, identified by view type. The chat converter formats a timestamp relative to a
 * given reference instant. The message converter's CompanyCodeResolver reads a storage that always
 * answers "1401_DE", which feeds the company placeholder in category ids.
 */
package com.torlera.core.helpers.converters;

import static org.junit.Assert.assertEquals;

import app.support.CompanyCodeResolver;
import app.tracking.SecureStorage;

import com.torlera.core.models.database.ChatMessage;
import com.torlera.core.models.views.ChatMessageDisplayItem;
import com.torlera.core.models.views.ChatMessageDisplayItem.ActionItem;
import com.torlera.core.models.views.ChatMessageDisplayItem.ProductItem;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

/** A stored chat message expands into its rows; a chat's date reads by its age. */
public class ChatMessageConvertersTest {
    /**
     * The fake storage ignores both the key and the default and drops every write, so every lookup
     * yields the same value.
     */
    private final ChatMessageToChatMessageDisplayItemsConverter converter =
            new ChatMessageToChatMessageDisplayItemsConverter(new CompanyCodeResolver(new SecureStorage() {
                @Override public String get(String key, String defaultValue) { return "1401_DE"; }
                @Override public void put(String key, String value) { }
            }));

    /**
     * One hour in milliseconds, used to place timestamps before and after the reference instant.
     */
    private static final long HOUR = 3_600_000L;

    /**
     * Reduces the items to their view types so that a whole expansion, including its order, can be
     * compared as one list.
     */
    private static List<Integer> viewTypes(List<?> items) {
        List<Integer> types = new ArrayList<>();
        for (Object item : items) {
            types.add(((ChatMessageDisplayItem) item).getViewType());
        }
        return types;
    }

    @Test
    public void botReplyExpandsInOrderAndFeedbackIsOfferedOnItOnly() {
        // A bot reply (not from the user, no error) carrying a command, one button and metadata
        // with two products, one establishment and two documents.
        ChatMessage reply = new ChatMessage("m1", "7", "Here you go", false, 0)
                .setCommand("call_me")
                .setButtonsJson("[{\"title\":\"Yes\",\"payload\":\"/yes\"}]")
                .setMetadataJson("{\"products\":[{\"name\":\"\",\"productNumber\":\"\",\"articleNumber\":\"0700 1\"},"
                        + "{\"name\":\"Screws\",\"categoryId\":\"{company}-42\"}],"
                        + "\"establishments\":[{\"establishmentName\":\"Branch\",\"establishmentNo\":\"0815\"}],"
                        + "\"documents\":[{\"documentType\":\"url\",\"documentUrl\":\"https://x.test\"},"
                        + "{\"documentType\":\"pdf\",\"documentUrl\":\"https://x.test/a.pdf\"}]}");
        List<?> items = converter.convertMessage(reply);
        // The two products give the two 4s. The establishment and both documents collapse into the
        // single action group at index 4. The trailing 5 is the one item that also survives in the
        // malformed case below.
        assertEquals(List.of(0, 1, 4, 4, 3, 2, 5), viewTypes(items));

        // A product with an empty name and number falls back to its article number for both fields
        // and is typed as a product.
        ProductItem byNumber = (ProductItem) items.get(2);
        assertEquals("0700 1", byNumber.getProductNumber());
        assertEquals("0700 1", byNumber.getProductName());
        assertEquals(ProductItem.ITEM_TYPE_PRODUCT, byNumber.getItemType());
        // A categoryId makes a category item. "{company}" is replaced by the part of the stored
        // "1401_DE" before the underscore, giving "1401-42".
        ProductItem byCategory = (ProductItem) items.get(3);
        assertEquals("1401-42", byCategory.getCategoryId());
        assertEquals(ProductItem.ITEM_TYPE_CATEGORY, byCategory.getItemType());
        // Actions follow the JSON order: the establishment first, then the documents. Document
        // type "url" maps to URL and "pdf" maps to DOCUMENT.
        List<ActionItem> actions = ((ChatMessageDisplayItem.ActionGroupItem) items.get(4)).getActionItems();
        assertEquals(ActionItem.ActionType.BRANCH, actions.get(0).getActionType());
        assertEquals(ActionItem.ActionType.URL, actions.get(1).getActionType());
        assertEquals(ActionItem.ActionType.DOCUMENT, actions.get(2).getActionType());

        // A user message and an errored bot message each expand to the text item alone. Malformed
        // metadata and button JSON are swallowed, leaving the text item and the trailing 5.
        assertEquals(List.of(0), viewTypes(converter.convertMessage(new ChatMessage("m2", "7", "hi", true, 0))));
        assertEquals(List.of(0), viewTypes(converter.convertMessage(new ChatMessage("m3", "7", "oops", false, 0).setError(true))));
        assertEquals(List.of(0, 5), viewTypes(converter.convertMessage(
                new ChatMessage("m4", "7", "ok", false, 0).setMetadataJson("{not json").setButtonsJson("["))));
    }

    @Test
    public void chatDateShowsTimeForTheLastDayWeekdayForTheWeekAndDateBeyond() {
        ChatDisplayItemConverter chats = new ChatDisplayItemConverter();
        // The reference instant is fixed, so the expectations do not depend on the clock.
        Date now = new Date(1_700_000_000_000L);
        Date hoursAgo23 = new Date(now.getTime() - 23 * HOUR);
        Date hoursAgo25 = new Date(now.getTime() - 25 * HOUR);
        Date daysAgo8 = new Date(now.getTime() - 8 * 24 * HOUR);
        Date inAnHour = new Date(now.getTime() + HOUR);
        DateFormat shortDate = DateFormat.getDateInstance(DateFormat.SHORT, Locale.GERMANY);
        // Under 24 hours old shows HH:mm, and 25 hours old shows the weekday name. Eight days old
        // shows the locale's short date, and a future instant also falls back to the short date.
        assertEquals(new SimpleDateFormat("HH:mm", Locale.GERMANY).format(hoursAgo23), chats.formatTimestamp(now, hoursAgo23, Locale.GERMANY));
        assertEquals(new SimpleDateFormat("EEEE", Locale.GERMANY).format(hoursAgo25), chats.formatTimestamp(now, hoursAgo25, Locale.GERMANY));
        assertEquals(shortDate.format(daysAgo8), chats.formatTimestamp(now, daysAgo8, Locale.GERMANY));
        assertEquals(shortDate.format(inAnHour), chats.formatTimestamp(now, inAnHour, Locale.GERMANY));
    }
}
