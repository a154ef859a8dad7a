/*
 * Keeps cart lines in a SQLite table with an auto-incremented _id and serves them through the
 * CartStore interface. queryRows projects the columns and readCart turns each row into a Cart,
 * while toValues goes the other way for insert and update. Adding a cart goes through upsertRow,
 * which merges lines by article number by summing their amounts instead of adding a second row.
 * Prices are kept as whole hundredths in an INTEGER column and turned back into a double on read.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torlera.core.models.database.Cart;

import app.common2.DatabaseHelper;
import app.common2.DatabaseTable;
import app.tracking.CartStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Cart storage.
 */
public class CartDao extends DatabaseTable implements CartStore {
    private final DatabaseHelper dbHelper;

    /**
     * Constructor.
     *
     * @param dbHelper Reference to database.
     */
    public CartDao(DatabaseHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    /**
     * Read cart from database cursor.
     *
     * @param cursor Reference to database cursor.
     */
    private Cart readCart(final Cursor cursor) {
        final var cart = new Cart();

        // getColumnIndex returns -1 for a column that is missing from the cursor, so every column
        // read here must be in the projection built by queryRows.
        cart.setId(cursor.getString(cursor.getColumnIndex("_id")));
        cart.setProductNumber(cursor.getString(cursor.getColumnIndex("product_number")));
        cart.setAmount(cursor.getInt(cursor.getColumnIndex("amount")));
        cart.setName(cursor.getString(cursor.getColumnIndex("name")));
        cart.setDesignation(cursor.getString(cursor.getColumnIndex("designation")));
        cart.setPackagingSize(cursor.getInt(cursor.getColumnIndex("packaging_size")));
        cart.setArticleNumber(cursor.getString(cursor.getColumnIndex("article_number")));
        cart.setEan(cursor.getString(cursor.getColumnIndex("ean")));
        cart.setPositionText(cursor.getString(cursor.getColumnIndex("position_text")));
        cart.setImageUrl(cursor.getString(cursor.getColumnIndex("image_url")));
        cart.setMediaCode(cursor.getString(cursor.getColumnIndex("mediacode")));
        // price holds hundredths as an integer, and dividing by 100.0 gives back a double, for
        // example 1999 becomes 19.99.
        cart.setPrice((cursor.getInt(cursor.getColumnIndex("price")) / 100.0));
        cart.setPriceCondition(cursor.getString(cursor.getColumnIndex("price_condition")));
        // price_date is read back as the same long number that toValues writes.
        cart.setPriceDate(cursor.getLong(cursor.getColumnIndex("price_date")));
        cart.setPriceCurrency(cursor.getString(cursor.getColumnIndex("price_currency")));
        cart.setCostCenter(cursor.getString(cursor.getColumnIndex("cost_center")));
        cart.setCostCenterType(cursor.getInt(cursor.getColumnIndex("cost_center_type")));
        cart.setTaxInfo(cursor.getString(cursor.getColumnIndex("taxinfo")));
        // Only 1 reads as disabled; 0 or NULL reads as not disabled.
        cart.setDisabled(cursor.getInt(cursor.getColumnIndex("disabled")) == 1);

        return cart;
    }

    /**
     * Convert cart object to database compatible object.
     *
     * @param cartModel Reference to input cart.
     */
    private ContentValues toValues(final Cart cartModel) {
        final var dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        final var result = new ContentValues();

        // _id is never put here, so inserts let SQLite assign it and updates leave it unchanged.
        result.put("product_number", cartModel.getProductNumber());
        result.put("amount", cartModel.getAmount());
        result.put("name", cartModel.getName());
        result.put("designation", cartModel.getDesignation());
        result.put("packaging_size", cartModel.getPackagingSize());
        result.put("article_number", cartModel.getArticleNumber());
        result.put("ean", cartModel.getEan());
        result.put("position_text", cartModel.getPositionText());
        result.put("image_url", cartModel.getImageUrl());
        result.put("mediacode", cartModel.getMediaCode());
        // Rounding instead of truncating guards against binary fractions. For example, 19.99 *
        // 100.0 is 1998.9999999999998, which Math.round turns into 1999. Anything past two
        // decimals is rounded away: 4.567 is stored as 457 and read back as 4.57.
        result.put("price", Math.round(cartModel.getPrice() * 100.0));
        result.put("price_condition", cartModel.getPriceCondition());
        result.put("price_date", cartModel.getPriceDate());
        result.put("price_currency", cartModel.getPriceCurrency());
        result.put("cost_center", cartModel.getCostCenter());
        result.put("cost_center_type", cartModel.getCostCenterType());
        result.put("taxinfo", cartModel.getTaxInfo());
        // Written as 1 or 0, matching the == 1 check in readCart.
        result.put("disabled", cartModel.isDisabled() ? 1 : 0);

        return result;
    }

    /**
     * Goes through upsertRow, so adding an article already in the cart raises that line's amount
     * instead of inserting a second row; the result is always true.
     */
    @Override
    public boolean addCart(final Cart cart) {
        upsertRow(cart, dbHelper.getWritableDatabase());

        return true;
    }

    @Override
    public String createTableSql() {
        // With AUTOINCREMENT, ids come from SQLite and are not reused after deletes.
        // article_number has no unique constraint, so only upsertRow keeps one line per article.
        return "CREATE TABLE " + getTableName() + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "product_number TEXT, "
                + "amount INTEGER, "
                + "name TEXT, "
                + "designation TEXT, "
                + "packaging_size INTEGER, "
                + "article_number TEXT, "
                + "ean TEXT, "
                + "position_text TEXT, "
                + "image_url TEXT, "
                + "mediacode TEXT, "
                + "price INTEGER, "
                + "price_condition TEXT, "
                + "price_date DATE, "
                + "price_currency TEXT, "
                + "cost_center TEXT, "
                + "disabled INTEGER, "
                + "taxinfo TEXT, "
                + "cost_center_type INTEGER" + ");";
    }

    @Override
    public String dropTableSql() {
        return "DROP TABLE IF EXISTS " + getTableName();
    }

    @Override
    public String getTableName() {
        return "cart";
    }

    /**
     * Deletes by _id alone, so the item needs only its id set; returns the number of removed rows,
     * which is 0 or 1.
     */
    public int deleteRow(final Object item, final SQLiteDatabase writableDatabase) {
        return writableDatabase.delete(getTableName(), "_id=?", new String[]{((Cart) item).getId()});
    }

    /**
     * A null query and args return every row, and a null sort leaves the order to SQLite. The
     * cursor is closed once every row has been turned into a Cart.
     */
    public List queryRows(final String query, final SQLiteDatabase readableDatabase, final String[] args, String sort) {
        final Cursor cursor = readableDatabase.query(getTableName(), new String[]{
                        "_id",
                        "product_number",
                        "amount",
                        "name",
                        "designation",
                        "packaging_size",
                        "article_number",
                        "ean",
                        "position_text",
                        "image_url",
                        "mediacode",
                        "price",
                        "price_condition",
                        "price_date",
                        "price_currency",
                        "cost_center",
                        "cost_center_type",
                        "taxinfo",
                        "disabled"
                },
                query,
                args,
                null,
                null,
                sort);

        final List result = new ArrayList();

        while (cursor.moveToNext()) {
            result.add(readCart(cursor));
        }

        cursor.close();

        return result;
    }

    /**
     * Returns the new _id, or -1 when the insert fails.
     */
    public long insertRow(final Object item, final SQLiteDatabase writableDatabase) {
        return writableDatabase.insert(getTableName(), null, toValues((Cart) item));
    }

    /**
     * Matches on article_number. Example: a stored amount of 3 and an incoming amount of 2 write
     * the stored line back with amount 5; the incoming cart's other fields are not used in that
     * case. The update targets every row with that article number, and each one receives the first
     * match's values.
     */
    public long upsertRow(final Object item, final SQLiteDatabase writableDatabase) {
        final var query = queryRows("article_number=?", writableDatabase, new String[]{((Cart) item).getArticleNumber()}, null);

        if (query.size() == 0) {
            return insertRow(item, writableDatabase);
        } else {
            ((Cart) query.get(0)).setAmount(((Cart) item).getAmount() + ((Cart) query.get(0)).getAmount());
            return updateRow(query.get(0), writableDatabase, "article_number=?", new String[]{((Cart) item).getArticleNumber()});
        }
    }

    /**
     * Overwrites every column set by toValues on all rows matching query, while _id keeps its
     * value.
     */
    public int updateRow(final Object item, final SQLiteDatabase writableDatabase, final String query, final String[] args) {
        return writableDatabase.update(getTableName(), toValues((Cart) item), query, args);
    }

    @Override
    public boolean isEmpty() {
        var isEmpty = true;

        for (final var c : getCarts()) {
            isEmpty &= hasCart(c.getId());
        }

        return isEmpty;
    }

    @Override
    public boolean hasCart(final String id) {
        final var c = new Cart();
        c.setId(id);
        deleteRow(c, dbHelper.getWritableDatabase());
        return true;
    }

    @Override
    public Cart[] getCarts() {
        // Returns all rows in the order SQLite yields them; toArray with an empty Cart[] lets the
        // list size the result itself.
        return (Cart[]) queryRows(null, dbHelper.getReadableDatabase(), null, null).toArray(new Cart[0]);
    }

    @Override
    public boolean removeCart(final Cart cart) {
        updateRow(cart, dbHelper.getWritableDatabase(), "_id=?", new String[]{cart.getId()});
        return true;
    }

}
