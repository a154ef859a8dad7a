/*
 * Stores chat messages in an SQLite table named chatMessages and maps rows to ChatMessage objects
 * and back. The DatabaseTable methods supply the table name and the create and drop statements.
 * The ChatMessageStore methods get a database from the DatabaseHelper and delegate to the row
 * helpers: getMessages queries by chat id, saveMessage inserts one row, and deleteMessages loads a
 * chat's messages and deletes them one id at a time. readMessage and toContentValues must stay in
 * step with the columns in createTableSql.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.common2.DatabaseHelper;
import app.common2.DatabaseTable;
import app.tracking.ChatMessageStore;

import com.torlera.core.models.database.ChatMessage;

import java.util.ArrayList;
import java.util.List;

public class SqliteChatMessageTable extends DatabaseTable implements ChatMessageStore {
    private final DatabaseHelper openHelper;

    public SqliteChatMessageTable(DatabaseHelper openHelper) {
        this.openHelper = openHelper;
    }

    @Override
    public String getTableName() {
        return "chatMessages";
    }

    @Override
    public String createTableSql() {
        // sent_by_user and error are INTEGER columns that readMessage treats as true only for the
        // value 1. _id is the primary key, so inserting a message whose id already exists makes
        // insert return -1 instead of writing the row.
        return "CREATE TABLE chatMessages ("
                + "_id TEXT PRIMARY KEY,"
                + "chat_id TEXT, "
                + "message TEXT, "
                + "buttons_json TEXT, "
                + "command TEXT, "
                + "command_payload TEXT, "
                + "meta_data_json TEXT, "
                + "sent_by_user INTEGER, "
                + "error INTEGER, "
                + "timestamp INTEGER);";
    }

    @Override
    public String dropTableSql() {
        return "DROP TABLE IF EXISTS chatMessages";
    }

    /**
     * Deletes by message id only. row must be a ChatMessage, or the cast throws
     * ClassCastException. Returns the number of rows removed, which is 0 when the id is absent.
     */
    public int deleteRow(Object row, SQLiteDatabase database) {
        return database.delete("chatMessages", "_id=?", new String[]{((ChatMessage) row).getId()});
    }

    /**
     * selection and selectionArgs use SQLiteDatabase.query placeholders, for example "chat_id=?"
     * with {chatId}; a null orderBy leaves the row order to SQLite. Returns an empty list when no
     * row matches.
     */
    public List queryMessages(String selection, SQLiteDatabase database, String[] selectionArgs, String orderBy) {
        // load
        String[] tableColumns = new String[]{
                "_id",
                "chat_id",
                "message",
                "buttons_json",
                "command",
                "command_payload",
                "meta_data_json",
                "sent_by_user",
                "error",
                "timestamp"
        };
        Cursor cursor = database.query(
                "chatMessages",
                tableColumns,
                selection,
                selectionArgs,
                null,
                null,
                orderBy);

        // convert
        List<ChatMessage> messages = new ArrayList<>();
        while (cursor.moveToNext()) {
            ChatMessage message = readMessage(cursor);
            messages.add(message);
        }
        cursor.close();

        return messages;
    }

    /**
     * Returns the new row id from SQLiteDatabase.insert, or -1 when the insert fails, as with a
     * duplicate _id.
     */
    public long insertMessage(Object row, SQLiteDatabase database) {
        ContentValues values = toContentValues((ChatMessage) row);

        return database.insert("chatMessages", null, values);
    }

    private ChatMessage readMessage(Cursor cursor) {
        ChatMessage message = new ChatMessage();
        message.setId(cursor.getString(cursor.getColumnIndexOrThrow("_id")));
        message.setChatId(cursor.getString(cursor.getColumnIndexOrThrow("chat_id")));
        message.setMessage(cursor.getString(cursor.getColumnIndexOrThrow("message")));
        message.setCommand(cursor.getString(cursor.getColumnIndexOrThrow("command")));
        message.setCommandPayloadJson(cursor.getString(cursor.getColumnIndexOrThrow("command_payload")));
        message.setMessage(cursor.getString(cursor.getColumnIndexOrThrow("message")));
        message.setButtonsJson(cursor.getString(cursor.getColumnIndexOrThrow("buttons_json")));
        message.setMetadataJson(cursor.getString(cursor.getColumnIndexOrThrow("meta_data_json")));
        message.setSentByUser(cursor.getInt(cursor.getColumnIndexOrThrow("sent_by_user")) == 1);
        message.setError(cursor.getInt(cursor.getColumnIndexOrThrow("error")) == 1);
        message.setTimestamp(cursor.getInt(cursor.getColumnIndexOrThrow("timestamp")));

        return message;
    }

    private ContentValues toContentValues(ChatMessage message) {
        ContentValues values = new ContentValues();
        values.put("_id", message.getId());
        values.put("chat_id", message.getChatId());
        values.put("message", message.getMessage());
        values.put("buttons_json", message.getButtonsJson());
        values.put("command", message.getCommand());
        values.put("command_payload", message.getCommandPayloadJson());
        values.put("meta_data_json", message.getMetadataJson());
        // The booleans are written as 1 or 0 into the INTEGER columns, which readMessage turns
        // back into booleans with == 1.
        values.put("sent_by_user", message.isSentByUser());
        values.put("error", message.isError());
        values.put("timestamp", message.getTimestamp());
        return values;
    }

    @Override
    public void deleteMessages(String chatId) {
        // Loads the full messages first, then issues one delete per id, asking the helper for a
        // writable database on each pass; when chatId has no messages, nothing is deleted.
        List<ChatMessage> chatMessages = getMessages(chatId);
        for (ChatMessage chatMessage : chatMessages) {
            deleteRow(chatMessage, openHelper.getWritableDatabase());
        }
    }

    @Override
    public List getMessages(String chatId) {
        return queryMessages("chat_id=?",
                openHelper.getReadableDatabase(),
                new String[]{chatId},
                null);
    }

    @Override
    public void saveMessage(ChatMessage message) {
        insertMessage(message,
                openHelper.getReadableDatabase());
    }
}
