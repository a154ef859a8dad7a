/*
 * Keeps login records in the SQLite table login, opening the database through the DatabaseHelper
 * on each call. Rows are read with queryLogins and cursorToLogin, and written through
 * loginToValues, which stores null fields as empty strings and leaves _id to AUTOINCREMENT.
 * upsertLogin matches on customer_id, partner_id and mobile_number to choose between insertLogin
 * and updateLogin. Of the LoginStore methods, saveLogin deletes the rows that match a username and
 * token, and deleteLogin upserts the given Login.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.common2.DatabaseHelper;
import app.common2.DatabaseTable;
import app.tracking.LoginStore;
import com.torlera.core.models.database.Login;

import java.util.ArrayList;
import java.util.List;

public class LoginDao extends DatabaseTable implements LoginStore {

    private final DatabaseHelper helper;

    public LoginDao(DatabaseHelper helper) {
        this.helper = helper;
    }

    /**
     * Every column named here is in the queryLogins projection, so getColumnIndex finds each one,
     * and _id is read back as text.
     */
    private Login cursorToLogin(Cursor cursor) {
        Login login = new Login();
        login.setId(cursor.getString(cursor.getColumnIndex("_id")));
        login.setSalutation(cursor.getString(cursor.getColumnIndex("salutation")));
        login.setFirstName(cursor.getString(cursor.getColumnIndex("first_name")));
        login.setLastName(cursor.getString(cursor.getColumnIndex("last_name")));
        login.setCustomerId(cursor.getString(cursor.getColumnIndex("customer_id")));
        login.setPartnerId(cursor.getString(cursor.getColumnIndex("partner_id")));
        login.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile_number")));
        login.setCustomerName(cursor.getString(cursor.getColumnIndex("customer_name")));
        login.setUserName(cursor.getString(cursor.getColumnIndex("user_name")));
        return login;
    }

    /**
     * Turning null into "" keeps the stored fields non-null, so upsertLogin can match them using
     * the same "" substitution. _id is never put.
     */
    private ContentValues loginToValues(Login l) {
        ContentValues values = new ContentValues();

        values.put("salutation", l.getSalutation() != null ? l.getSalutation() : "");
        values.put("first_name", l.getFirstName() != null ? l.getFirstName() : "");
        values.put("last_name", l.getLastName() != null ? l.getLastName() : "");
        values.put("customer_id", l.getCustomerId() != null ? l.getCustomerId() : "");
        values.put("partner_id", l.getPartnerId() != null ? l.getPartnerId() : "");
        values.put("mobile_number", l.getMobileNumber() != null ? l.getMobileNumber() : "");
        values.put("customer_name", l.getCustomerName() != null ? l.getCustomerName() : "");
        values.put("user_name", l.getUserName() != null ? l.getUserName() : "");
        return values;
    }

    @Override
    public void saveLogin(String username, String token) {
        Login login = new Login();
        login.setCustomerId(username);
        login.setPartnerId(token);

        SQLiteDatabase db = helper.getWritableDatabase();
        deleteLoginRow(login, db);
    }

    @Override
    public Login[] getLogins() {
        // Returns every row unsorted, and an empty table gives an empty array.
        List<Login> mList = queryLogins(null, helper.getReadableDatabase(), null, null);
        return mList.toArray(new Login[mList.size()]);
    }

    @Override
    public String createTableSql() {
        return  "CREATE TABLE login " +
                "(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "salutation TEXT, " +
                "first_name TEXT, " +
                "last_name TEXT, " +
                "customer_id TEXT, " +
                "partner_id TEXT, " +
                "mobile_number TEXT, " +
                "customer_name TEXT, " +
                "user_name TEXT)";
    }

    @Override
    public String dropTableSql() {
        return "DROP TABLE IF EXISTS login";
    }

    @Override
    public String getTableName() {
        return "login";
    }

    /**
     * Removes the rows where both customer_id and partner_id equal the Login's values and returns
     * how many were removed. The argument must be a Login.
     */
    public int deleteLoginRow(Object object, SQLiteDatabase db) {
        String selection = "customer_id=? AND partner_id=?";
        String[] selectionArgs = { ((Login) object).getCustomerId(),
                ((Login) object).getPartnerId()};
        return db.delete("login", selection, selectionArgs);
    }

    public List<Login> queryLogins(String selection, SQLiteDatabase db, String[] selectionArgs, String orderBy) {
        Cursor cursor = db.query("login",
                new String[]{"_id", "salutation", "first_name", "last_name", "customer_id", "partner_id", "mobile_number", "customer_name", "user_name"}, selection, selectionArgs,
                null, null, orderBy);

        List<Login> mListLogins = new ArrayList<>();
        while (cursor.moveToNext()) {
            mListLogins.add(cursorToLogin(cursor));
        }
        cursor.close();
        return mListLogins;
    }

    /**
     * Returns the new row id, or -1 if the insert fails.
     */
    public long insertLogin(Object o, SQLiteDatabase db) {
        ContentValues values = loginToValues((Login) o);
        return db.insert("login", null, values);
    }

    // Updates the matching row if one exists, inserts a new one otherwise
    public long upsertLogin(Object o, SQLiteDatabase db) {
        Login l = (Login) o;
        // Example: customerId "C1", partnerId null and mobileNumber null give the arguments "C1",
        // "" and "", which match a row that loginToValues stored from the same Login.
        String[] selectionArgs = {l.getCustomerId() != null ? l.getCustomerId() : "", l.getPartnerId() != null ? l.getPartnerId() : "", l.getMobileNumber() != null ? l.getMobileNumber() : ""};
        List<Login> loginList = queryLogins("customer_id=? AND partner_id=? AND mobile_number=?", db, selectionArgs, null);
        // The result is the new row id when inserting and the number of rows changed when
        // updating.
        if (loginList.size() == 0) {
            return insertLogin(o, db);
        } else {
            return updateLogin(o, db, "customer_id=? AND partner_id=? AND mobile_number=?", selectionArgs);
        }
    }

    /**
     * selection and selectionArgs select the rows to overwrite. The result is the number of rows changed.
     */
    public int updateLogin(Object o, SQLiteDatabase db, String selection, String[] selectionArgs) {
        return db.update("login", loginToValues((Login) o), selection, selectionArgs);
    }

    @Override
    public boolean deleteLogin(Login login) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Writes the Login through upsertLogin and returns true whatever that call yields.
        upsertLogin(login, db);

        return true;
    }
}
