/*
 * Keeps chat summaries (sender, title, latest message and its timestamp) in a SQLite table and
 * serves them through the ChatStore interface. queryRows and readChat turn rows into Chat objects,
 * toValues turns a Chat into column values, and the public methods select rows by _id. saveChat is
 * a read-modify-write: it loads a chat with findById, stamps the new message and time onto it, and
 * writes it back with updateChat.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torlera.core.models.database.Chat;

import app.common2.DatabaseHelper;
import app.common2.DatabaseTable;
import app.tracking.ChatStore;

import java.time.Clock;
import java.time.Instant;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat storage.
 */
public class ChatDao extends DatabaseTable implements ChatStore {
    private final DatabaseHelper dbHelper;

    public ChatDao(DatabaseHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    private Chat readChat(final Cursor cursor) {
        final var result = new Chat();

        // getColumnIndexOrThrow throws IllegalArgumentException for any column missing from the
        // queryRows projection, so the two lists must match.
        result.setId(cursor.getString(cursor.getColumnIndexOrThrow("_id")));
        result.setSenderId(cursor.getString(cursor.getColumnIndexOrThrow("sender_id")));
        result.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
        result.setLatestMessage(cursor.getString(cursor.getColumnIndexOrThrow("latest_message")));
        result.setLatestMessageTimestamp(cursor.getInt(cursor.getColumnIndexOrThrow("latest_message_timestamp")));

        return result;
    }

    private ContentValues toValues(final Chat chat) {
        final var result = new ContentValues();

        // _id is put here, so an insert keeps the chat's own id, and a null id lets SQLite assign
        // one.
        result.put("_id", chat.getId());
        result.put("sender_id", chat.getSenderId());
        result.put("title", chat.getTitle());
        result.put("latest_message", chat.getLatestMessage());
        result.put("latest_message_timestamp", chat.getLatestMessageTimestamp());

        return result;
    }

    @Override
    public String createTableSql() {
        // _id is an INTEGER key while Chat ids are handled as strings. The "_id=?" lookups bind
        // them as text, and SQLite's integer affinity on the column compares them as numbers.
        return "CREATE TABLE " + getTableName() + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "sender_id TEXT, "
                + "title TEXT, "
                + "latest_message TEXT, "
                + "latest_message_timestamp INTEGER"
                + ");";
    }

    @Override
    public String dropTableSql() {
        return "DROP TABLE IF EXISTS " + getTableName();
    }

    @Override
    public String getTableName() {
        return "chats";
    }

    public int deleteRow(final Object item, final SQLiteDatabase writableDatabase) {
        return writableDatabase.delete(getTableName(), "_id=?", new String[]{((Chat) item).getId()});
    }

    /**
     * A null selection and args return every chat, and the cursor is closed after all rows have
     * been read.
     */
    public List queryRows(final String selection, final SQLiteDatabase readableDatabase, final String[] selectionArgs, final String orderBy) {
        final Cursor cursor = readableDatabase.query(getTableName(), new String[]{
                        "_id",
                        "sender_id",
                        "title",
                        "latest_message",
                        "latest_message_timestamp"
                }, selection, selectionArgs, null, null, orderBy
        );

        final List chatArray = new ArrayList();

        while (cursor.moveToNext()) {
            chatArray.add(readChat(cursor));
        }

        cursor.close();

        return chatArray;
    }

    /**
     * _id is unique, so at most one chat matches; null is returned when none does.
     */
    public Chat findById(final String id) {
        final List chatArray = queryRows("_id=?", dbHelper.getReadableDatabase(), new String[]{id}, null);

        if (!chatArray.isEmpty()) {
            return (Chat) chatArray.get(0);
        }

        return null;
    }

    public long insertRow(final Object item, final SQLiteDatabase writableDatabase) {
        return writableDatabase.insert(getTableName(), null, toValues((Chat) item));
    }

    public int updateRow(final Object item, final SQLiteDatabase writableDatabase, final String selection, final String[] selectionArgs) {
        return writableDatabase.update(getTableName(), toValues((Chat) item), selection, selectionArgs);
    }

    /**
     * Writes all five columns to the row with the chat's _id; a chat without a stored row changes
     * nothing.
     */
    public void updateChat(final Chat chat) {
        updateRow(chat, dbHelper.getWritableDatabase(), "_id=?", new String[]{chat.getId()});
    }

    @Override
    public void deleteChat(final String id) {
        for (final Chat chat : (List<Chat>) queryRows("_id=?", dbHelper.getReadableDatabase(), new String[]{id}, null)) {
            deleteRow(chat, dbHelper.getReadableDatabase());
        }
    }

    @Override
    public void saveChat(final String id, final String message) {
        // The timestamp is whole seconds since the epoch in UTC, and the chat is only updated
        // here, never inserted.
        final long now = Instant.now(Clock.systemUTC()).getEpochSecond();
        final Chat chat = findById(id);
        chat.setLatestMessageTimestamp(now).setLatestMessage(message);
        updateChat(chat);
    }

    @Override
    public List getChats() {
        // Returns every stored chat as a raw list of Chat, in the order SQLite returns them.
        return queryRows(null, dbHelper.getReadableDatabase(), null, null);
    }

    @Override
    public long countMessages(final Chat c) {
        return insertRow(c, dbHelper.getReadableDatabase());
    }

}
