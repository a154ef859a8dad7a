/*
 * Maps a list of chats to display items in the same order, using ChatDisplayItemFunction as the
 * stream mapper, which calls back into the private toDisplayItem. The date text for the latest
 * message depends on how long ago it was compared with the current time: time of day, weekday
 * name, or short date.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.database.Chat;
import com.torlera.core.models.views.ChatDisplayItem;
import io.reactivex.functions.Function;

import java.util.stream.Collectors;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ChatDisplayItemConverter implements Function<List<Chat>,List<ChatDisplayItem>> {

    /**
     * Static bridge that lets ChatDisplayItemFunction reach the private toDisplayItem.
     */
    public static ChatDisplayItem convertChat(ChatDisplayItemConverter chatDisplayItemConverter, Chat chat) {
        return chatDisplayItemConverter.toDisplayItem(chat);
    }

    @Override
    public List<ChatDisplayItem> apply(List<Chat> source) {
        return convertChats(source);
    }

    private ChatDisplayItem toDisplayItem(Chat chat) {
        return new ChatDisplayItem()
                .setId(chat.getId())
                .setSenderId(chat.getSenderId())
                .setTitle(chat.getTitle())
                .setLatestMessage(chat.getLatestMessage())
                .setLatestMessageDateDetail(this.formatTimestamp(new Date(), new Date(chat.getLatestMessageTimestamp() * 1000L), Locale.getDefault()));
    }

    public List<ChatDisplayItem> convertChats(List<Chat> source) {
        return (List<ChatDisplayItem>) source.stream().map(new ChatDisplayItemFunction(this)).collect(Collectors.toList());
    }

    /**
     * The cases are checked in order. A future message gives a short date. Less than 24 hours (not
     * the calendar day) gives HH:mm, so a message 3 hours old shows its clock time. Less than 7
     * days gives the weekday name, so a message 2 days old shows that day's name. Anything older
     * gives a short date.
     */
    String formatTimestamp(Date now, Date messageDate, Locale defaultLocale) {
        long difference = now.getTime() - messageDate.getTime();
        long oneDayInMillis = TimeUnit.HOURS.toMillis(24);
        long oneWeekFromNowInMillis = TimeUnit.HOURS.toMillis(24 * 7);
        if (now.before(messageDate))
            return DateFormat.getDateInstance(DateFormat.SHORT, defaultLocale).format(messageDate);
        if (difference < oneDayInMillis)
            return new SimpleDateFormat("HH:mm", defaultLocale).format(messageDate);
        if (difference < oneWeekFromNowInMillis)
            return new SimpleDateFormat("EEEE", defaultLocale).format(messageDate);
        return DateFormat.getDateInstance(DateFormat.SHORT, defaultLocale).format(messageDate);
    }
}
