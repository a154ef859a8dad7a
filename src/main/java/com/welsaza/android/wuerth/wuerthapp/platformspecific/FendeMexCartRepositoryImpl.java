/*
 * Every FendeMexCartStore method asks dbHelper for a fresh readable or writable database and works
 * through queryItems, insertItem, upsertItem, updateRows or deleteByEan. toContentValues and
 * cursorToItem convert between items and rows. Write paths first call cartCache.markCartUpdated,
 * while getItems checks cartCache.isCartUpdateStale and may clear the table through isEmpty before
 * querying. By their bodies, removeItem merges quantities, containsItem deletes by EAN and isEmpty
 * deletes every row.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import app.common2.DatabaseHelper;
import app.common2.DatabaseTable;
import app.support.CartUpdateTimestamp;
import app.tracking.FendeMexCartStore;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torlera.core.models.database.FendeMexCartItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores scan-and-go cart rows in the fendeMexCartItems table and matches them by EAN. Each
 * interface method below is commented with what it actually does to the table.
 */
public class FendeMexCartRepositoryImpl extends DatabaseTable implements FendeMexCartStore {

    private final DatabaseHelper dbHelper;
    private final CartUpdateTimestamp cartCache;

    public FendeMexCartRepositoryImpl(final DatabaseHelper dbHelper, final CartUpdateTimestamp cartCache) {
        this.dbHelper = dbHelper;
        this.cartCache = cartCache;
    }

    @Override
    public String createTableSql() {
        // No column is unique, so several rows may share an EAN. The by-EAN updates and deletes
        // act on all of them, and findItem returns only the first.
        return "CREATE TABLE fendeMexCartItems (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "name TEXT, " +
                "designation TEXT, " +
                "article_number TEXT, " +
                "ean TEXT, " +
                "amount INTEGER, " +
                "pu INTEGER, " +
                "price FLOAT, " +
                "currency TEXT, " +
                "image_url TEXT, " +
                "serial_number TEXT" +
                ");";
    }

    @Override
    public String dropTableSql() {
        return "DROP TABLE IF EXISTS fendeMexCartItems";
    }

    @Override
    public String getTableName() {
        return "fendeMexCartItems";
    }

    private FendeMexCartItem cursorToItem(final Cursor cursor) {
        FendeMexCartItem item = new FendeMexCartItem();
        // Columns are looked up by name, so the projection order in queryItems does not matter;
        // the integer key is read back as a string.
        item.setId(cursor.getString(cursor.getColumnIndex("_id")));
        item.setName(cursor.getString(cursor.getColumnIndex("name")));
        item.setDesignation(cursor.getString(cursor.getColumnIndex("designation")));
        item.setArticleNumber(cursor.getString(cursor.getColumnIndex("article_number")));
        item.setEan(cursor.getString(cursor.getColumnIndex("ean")));
        item.setAmount(cursor.getInt(cursor.getColumnIndex("amount")));
        item.setPu(cursor.getInt(cursor.getColumnIndex("pu")));
        item.setPrice(cursor.getFloat(cursor.getColumnIndex("price")));
        item.setCurrency(cursor.getString(cursor.getColumnIndex("currency")));
        item.setImageUrl(cursor.getString(cursor.getColumnIndex("image_url")));
        item.setSerialNumber(cursor.getString(cursor.getColumnIndex("serial_number")));
        return item;
    }

    private ContentValues toContentValues(final FendeMexCartItem item) {
        // _id is left out, so inserts get an autoincremented key and updates never change an
        // existing key.
        ContentValues values = new ContentValues();
        values.put("name", item.getName());
        values.put("designation", item.getDesignation());
        values.put("article_number", item.getArticleNumber());
        values.put("ean", item.getEan());
        values.put("amount", item.getAmount());
        values.put("pu", item.getPu());
        values.put("price", item.getPrice());
        values.put("currency", item.getCurrency());
        values.put("image_url", item.getImageUrl());
        values.put("serial_number", item.getSerialNumber());
        return values;
    }

    /**
     * Deletes every row with the item's EAN and returns the count. o must be a FendeMexCartItem.
     */
    public int deleteByEan(final Object o, final SQLiteDatabase database) {
        return database.delete("fendeMexCartItems", "ean=?", new String[] { ((FendeMexCartItem) o).getEan() });
    }

    public List<FendeMexCartItem> queryItems(final String selection, final SQLiteDatabase database,
                                              final String[] selectionArgs, final String orderBy) {
        Cursor cursor = database.query("fendeMexCartItems",
                new String[] { "_id", "name", "designation", "article_number", "ean", "amount", "pu", "price",
                        "currency", "image_url", "serial_number" }, selection, selectionArgs, null, null, orderBy);
        List<FendeMexCartItem> items = new ArrayList<>();
        while (cursor.moveToNext()) {
            items.add(cursorToItem(cursor));
        }
        cursor.close();
        return items;
    }

    public long insertItem(final Object o, final SQLiteDatabase database) {
        // Returns the new row id, or -1 when SQLite reports an error.
        return database.insert("fendeMexCartItems", null, toContentValues((FendeMexCartItem) o));
    }

    public long upsertItem(final Object o, final SQLiteDatabase database) {
        // Returns the new row id when no row has this EAN, otherwise the number of rows updated.
        // Example: stored amount 2 and incoming amount 3 set the caller's item to 5, and every row
        // with that EAN is then overwritten with all of that item's fields.
        String[] selectionArgs = new String[1];
        FendeMexCartItem item = (FendeMexCartItem) o;
        selectionArgs[0] = item.getEan();
        List<FendeMexCartItem> items = queryItems("ean=?", database, selectionArgs, null);
        if (items.size() == 0) {
            return insertItem(item, database);
        }
        // an entry with the same EAN exists: add up the amounts
        item.setAmount(items.get(0).getAmount() + item.getAmount());
        items.set(0, item);
        return updateRows(items.get(0), database, "ean=?", new String[] { item.getEan() });
    }

    public int updateRows(final Object o, final SQLiteDatabase database, final String selection,
                          final String[] selectionArgs) {
        return database.update("fendeMexCartItems", toContentValues((FendeMexCartItem) o), selection, selectionArgs);
    }

    @Override
    public boolean addItem(final FendeMexCartItem item) {
        // Only rewrites rows that already carry the item's EAN, using all the item's fields. When
        // no such row exists nothing is stored, and true is returned either way.
        cartCache.markCartUpdated();
        updateRows(item, dbHelper.getWritableDatabase(), "ean=?", new String[] { item.getEan() });
        return true;
    }

    @Override
    public FendeMexCartItem findItem(final String ean) {
        List<FendeMexCartItem> items = queryItems("ean=?", dbHelper.getReadableDatabase(), new String[] { ean }, null);
        // First matching row, or null when the EAN is absent.
        return items.size() > 0 ? items.get(0) : null;
    }

    @Override
    public List<FendeMexCartItem> getItems() {
        // isEmpty calls markCartUpdated and then getItems again, so this recursion ends only if
        // isCartUpdateStale returns false after markCartUpdated. When it does end, every row is
        // deleted before the query below runs.
        if (cartCache.isCartUpdateStale()) {
            isEmpty();
        }
        return queryItems(null, dbHelper.getReadableDatabase(), null, null);
    }

    @Override
    public boolean removeItem(final FendeMexCartItem item) {
        // Goes through upsertItem, so the item is either inserted or has its amount added to the
        // stored amount; true is returned whatever was written.
        cartCache.markCartUpdated();
        upsertItem(item, dbHelper.getWritableDatabase());
        return true;
    }

    @Override
    public boolean containsItem(final String ean) {
        // Deletes every row with this EAN through a throwaway item that carries only the EAN.
        // Returns true whether or not any row matched.
        cartCache.markCartUpdated();
        FendeMexCartItem item = new FendeMexCartItem();
        item.setEan(ean);
        deleteByEan(item, dbHelper.getWritableDatabase());
        return true;
    }

    @Override
    public boolean isEmpty() {
        cartCache.markCartUpdated();
        // containsItem always returns true, so allRemoved stays true. A later row whose EAN was
        // already deleted simply deletes nothing.
        boolean allRemoved = true;

        for (FendeMexCartItem it : getItems()) {
            allRemoved &= containsItem(it.getEan());
        }

        return allRemoved;
    }
}
