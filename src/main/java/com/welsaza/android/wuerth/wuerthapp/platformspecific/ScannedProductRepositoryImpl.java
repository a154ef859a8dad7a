/*
 * Keeps a list of scanned EANs in the scannedProduct table. addProduct appends through
 * insertProduct, getProducts reads every row through queryItems and cursorToItem, and hasProducts
 * deletes all rows. Each call fetches its own database from dbHelper.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.common2.DatabaseHelper;
import app.common2.DatabaseTable;
import app.tracking.ScannedProductStore;

import com.torlera.core.models.database.ScannedProduct;

import java.util.ArrayList;
import java.util.List;

public class ScannedProductRepositoryImpl extends DatabaseTable implements ScannedProductStore {

    private final DatabaseHelper dbHelper;

    public ScannedProductRepositoryImpl(final DatabaseHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    @Override
    public String createTableSql() {
        // Besides the key there is only the ean column, with no unique constraint, so scanning the
        // same EAN twice stores two rows.
        return "CREATE TABLE scannedProduct (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "ean TEXT" +
                ");";
    }

    @Override
    public String dropTableSql() {
        return "DROP TABLE IF EXISTS scannedProduct";
    }

    @Override
    public String getTableName() {
        return "scannedProduct";
    }

    private ScannedProduct cursorToItem(final Cursor cursor) {
        ScannedProduct item = new ScannedProduct();
        item.setId(cursor.getString(cursor.getColumnIndex("_id")));
        item.setEan(cursor.getString(cursor.getColumnIndex("ean")));

        return item;
    }

    private ContentValues toContentValues(final ScannedProduct item) {
        ContentValues values = new ContentValues();
        values.put("ean", item.getEan());
        return values;
    }

    public List<ScannedProduct> queryItems(final String selection, final SQLiteDatabase database,
                                           final String[] selectionArgs, final String orderBy) {
        // A null selection returns all rows, in whatever order SQLite yields without orderBy. The
        // cursor is closed after copying.
        Cursor cursor = database.query("scannedProduct", new String[] { "_id", "ean" }, selection, selectionArgs,
                null, null, orderBy);
        List<ScannedProduct> items = new ArrayList<>();
        while (cursor.moveToNext()) {
            items.add(cursorToItem(cursor));
        }
        cursor.close();
        return items;
    }

    public long insertProduct(final Object o, final SQLiteDatabase database) {
        return database.insert("scannedProduct", null, toContentValues((ScannedProduct) o));
    }

    @Override
    public boolean addProduct(final ScannedProduct product) {
        // The insert result, a row id or -1, is dropped, and true is returned regardless.
        insertProduct(product, dbHelper.getWritableDatabase());
        return true;
    }

    @Override
    public boolean hasProducts() {
        // Clears the whole table through a null where clause and returns true without checking
        // whether any rows existed.
        dbHelper.getWritableDatabase().delete(this.getTableName(), null, null);
        return true;
    }

    @Override
    public ScannedProduct[] getProducts() {
        List<ScannedProduct> items = queryItems(null, dbHelper.getReadableDatabase(), null, null);
        // An empty table yields an empty array, never null.
        return items.toArray(new ScannedProduct[items.size()]);
    }
}
