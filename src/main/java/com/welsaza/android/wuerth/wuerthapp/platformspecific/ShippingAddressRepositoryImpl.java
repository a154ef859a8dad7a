/*
 * Reads and clears saved shipping addresses in the shippingAddress table. getAddresses and
 * findAddress go through queryItems, which maps each row with cursorToItem, and clear deletes
 * every row. No method here writes rows, and each call fetches its own database from dbHelper.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.common2.DatabaseHelper;
import app.common2.DatabaseTable;
import app.tracking.ShippingAddressStore;

import com.torlera.core.models.database.ShippingAddress;

import java.util.ArrayList;
import java.util.List;

public class ShippingAddressRepositoryImpl extends DatabaseTable implements ShippingAddressStore {

    private final DatabaseHelper dbHelper;

    public ShippingAddressRepositoryImpl(final DatabaseHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    @Override
    public String createTableSql() {
        // The cost-unit column is spelled costUnt here, in the queryItems projection and in
        // cursorToItem, so a rename must change all three places.
        return "CREATE TABLE shippingAddress (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "companyCode TEXT," +
                "street TEXT," +
                "city TEXT," +
                "zip TEXT," +
                "name TEXT," +
                "name2 TEXT," +
                "name3 TEXT," +
                "region TEXT," +
                "country TEXT," +
                "costUnt TEXT" +
                ");";
    }

    @Override
    public String dropTableSql() {
        return "DROP TABLE IF EXISTS shippingAddress";
    }

    @Override
    public String getTableName() {
        return "shippingAddress";
    }

    private ShippingAddress cursorToItem(final Cursor cursor) {
        ShippingAddress item = new ShippingAddress();

        item.setId(cursor.getString(cursor.getColumnIndex("_id")));
        // companyCode is stored as TEXT but read with getInt, so the item receives SQLite's
        // integer conversion of the stored text.
        item.setCompanyCode(cursor.getInt(cursor.getColumnIndex("companyCode")));
        item.setStreet(cursor.getString(cursor.getColumnIndex("street")));
        item.setZip(cursor.getString(cursor.getColumnIndex("zip")));
        item.setName(cursor.getString(cursor.getColumnIndex("name")));
        item.setName2(cursor.getString(cursor.getColumnIndex("name2")));
        item.setName3(cursor.getString(cursor.getColumnIndex("name3")));
        item.setRegion(cursor.getString(cursor.getColumnIndex("region")));
        item.setCity(cursor.getString(cursor.getColumnIndex("city")));
        item.setCountry(cursor.getString(cursor.getColumnIndex("country")));
        item.setCostUnit(cursor.getString(cursor.getColumnIndex("costUnt")));

        return item;
    }

    public List<ShippingAddress> queryItems(final String selection, final SQLiteDatabase database,
                                            final String[] selectionArgs, final String orderBy) {
        // A null selection returns every row, in whatever order SQLite yields without orderBy. The
        // cursor is closed once all rows are copied.
        Cursor cursor = database.query("shippingAddress",
                new String[] { "_id", "companyCode", "street", "city", "zip", "name", "name2", "name3", "region",
                        "country", "costUnt" }, selection, selectionArgs, null, null, orderBy);
        List<ShippingAddress> items = new ArrayList<>();
        while (cursor.moveToNext()) {
            items.add(cursorToItem(cursor));
        }
        cursor.close();
        return items;
    }

    @Override
    public void clear() {
        // A null where clause deletes all rows, and the count of deleted rows is dropped.
        dbHelper.getWritableDatabase().delete(this.getTableName(), null, null);
    }

    @Override
    public ShippingAddress[] getAddresses() {
        List<ShippingAddress> items = queryItems(null, dbHelper.getReadableDatabase(), null, null);
        // An empty table gives an empty array, never null.
        return items.toArray(new ShippingAddress[items.size()]);
    }

    @Override
    public ShippingAddress findAddress(final String id) {
        // Expects a row with this _id: the list is indexed without a size check, so an unknown id
        // throws IndexOutOfBoundsException.
        return queryItems("_id=?", dbHelper.getReadableDatabase(), new String[] { id }, null).get(0);
    }
}
