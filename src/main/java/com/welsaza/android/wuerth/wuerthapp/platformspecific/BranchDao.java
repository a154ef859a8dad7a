/*
 * Stores branch records in a SQLite table keyed by plant and serves them through the BranchStore
 * interface. Reads go through queryRows, which projects every column and turns each cursor row
 * into a Branch with readBranch. Writes turn a Branch into column values with toValues and pass
 * them to insert or update. upsertRow ties the two together: it looks the plant up first, inserts
 * when it is absent and otherwise updates, carrying over the stored favourite flag. The column
 * lists in readBranch, toValues, queryRows and createTableSql have to stay in step whenever a
 * column is added or renamed.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torlera.core.models.database.Branch;

import app.common2.DatabaseHelper;
import app.common2.DatabaseTable;
import app.tracking.BranchStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Sql-lite implementation of a {@link BranchStore}.
 */
public class BranchDao extends DatabaseTable implements BranchStore {
    /**
     * Source of the database handles; the public store methods fetch a handle from it on each call
     * instead of keeping one in a field.
     */
    private final DatabaseHelper dbHelper;

    public BranchDao(DatabaseHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    /**
     * Read a branch from the current row of a database cursor.
     *
     * @param cursor Reference to cursor.
     */
    private Branch readBranch(final Cursor cursor) {
        final var branch = new Branch();

        // getColumnIndexOrThrow throws IllegalArgumentException when the cursor lacks a column, so
        // every column read here must also appear in the projection built by queryRows.
        branch.setPlant(cursor.getString(cursor.getColumnIndexOrThrow("plant")));
        branch.setBranch(cursor.getString(cursor.getColumnIndexOrThrow("branch")));
        branch.setPlant(cursor.getString(cursor.getColumnIndexOrThrow("plant")));
        branch.setBranchnumber(cursor.getString(cursor.getColumnIndexOrThrow("branchnumber")));
        branch.setAddress(cursor.getString(cursor.getColumnIndexOrThrow("address")));
        branch.setLocation(cursor.getString(cursor.getColumnIndexOrThrow("location")));
        branch.setZip(cursor.getString(cursor.getColumnIndexOrThrow("zip")));
        branch.setPhone(cursor.getString(cursor.getColumnIndexOrThrow("phone")));
        branch.setFax(cursor.getString(cursor.getColumnIndexOrThrow("fax")));
        branch.setEmail(cursor.getString(cursor.getColumnIndexOrThrow("email")));
        branch.setOpenings(cursor.getString(cursor.getColumnIndexOrThrow("openings")));
        branch.setOpeningsPersonal(cursor.getString(cursor.getColumnIndexOrThrow("openings_personal")));
        branch.setLatitude(cursor.getDouble(cursor.getColumnIndexOrThrow("latitude")));
        branch.setLongitude(cursor.getDouble(cursor.getColumnIndexOrThrow("longitude")));
        // Flags are stored as integers and only the value 1 reads as true, so 0, NULL (which
        // getInt returns as 0) or any other number all give false.
        branch.setFavorit(cursor.getInt(cursor.getColumnIndexOrThrow("favorit")) == 1);
        branch.setCompany(cursor.getString(cursor.getColumnIndexOrThrow("company")));
        branch.setImageUrl(cursor.getString(cursor.getColumnIndexOrThrow("image_url")));
        branch.setPowerdays(cursor.getString(cursor.getColumnIndexOrThrow("powerdays")));
        branch.setWuerth24(cursor.getInt(cursor.getColumnIndexOrThrow("wuerth24")) == 1);
        branch.setBuyBox(cursor.getInt(cursor.getColumnIndexOrThrow("buybox")) == 1);
        branch.set247Branch(cursor.getInt(cursor.getColumnIndexOrThrow("branch247")) == 1);
        branch.setEquipments(cursor.getString(cursor.getColumnIndexOrThrow("equipments")));
        branch.setPublic(cursor.getInt(cursor.getColumnIndexOrThrow("public")) == 1);
        branch.setCountryCode(cursor.getString(cursor.getColumnIndexOrThrow("country_code")));
        branch.setSelfCheckout(cursor.getInt(cursor.getColumnIndexOrThrow("self_checkout")) == 1);
        branch.setSelfCheckoutApp(cursor.getInt(cursor.getColumnIndexOrThrow("self_checkout_app")) == 1);
        branch.setApptext(cursor.getString(cursor.getColumnIndexOrThrow("apptext")));
        branch.setCc(cursor.getInt(cursor.getColumnIndexOrThrow("click_and_collect")) == 1);

        return branch;

    }

    /**
     * Build database compatible object from a branch.
     *
     * @param branch Input branch.
     */
    private ContentValues toValues(final Branch branch) {
        // Every column of the table is set here, so an update built from these values overwrites
        // the whole row, including fields the Branch left null.
        final var result = new ContentValues();

        result.put("branch", branch.getBranch());
        result.put("plant", branch.getPlant());
        result.put("branchnumber", branch.getBranchnumber());
        result.put("address", branch.getAddress());
        result.put("location", branch.getLocation());
        result.put("zip", branch.getZip());
        result.put("phone", branch.getPhone());
        result.put("fax", branch.getFax());
        result.put("email", branch.getEmail());
        result.put("openings", branch.getOpenings());
        result.put("openings_personal", branch.getOpeningsPersonal());
        result.put("latitude", branch.getLatitude());
        result.put("longitude", branch.getLongitude());
        // Android's SQLite binding stores a Boolean as 1 or 0, which matches the == 1 check in
        // readBranch.
        result.put("favorit", branch.isFavorit());
        result.put("company", branch.getCompany());
        result.put("image_url", branch.getImageUrl());
        result.put("powerdays", branch.getPowerdays());
        // The remaining flags are written as 1 or 0 explicitly, and readBranch treats only 1 as
        // true.
        result.put("wuerth24", branch.isWuerth24() ? 1 : 0);
        result.put("buybox", branch.isBuyBox() ? 1 : 0);
        result.put("branch247", branch.is247Branch() ? 1 : 0);
        result.put("equipments", branch.getEquipments());
        result.put("public", branch.isPublic() ? 1 : 0);
        result.put("country_code", branch.getCountryCode());
        result.put("self_checkout", branch.isSelfCheckout() ? 1 : 0);
        result.put("self_checkout_app", branch.isSelfCheckoutApp() ? 1 : 0);
        result.put("apptext", branch.getApptext());
        result.put("click_and_collect", branch.isCc() ? 1 : 0);

        return result;
    }

    /**
     * IF EXISTS lets this statement run without an error even when the table was never created.
     */
    @Override
    public String dropTableSql() {
        return "DROP TABLE IF EXISTS " + getTableName();
    }

    @Override
    public String getTableName() {
        return "branch";
    }

    /**
     * Deletes by plant, the primary key, so at most one row is removed; the result is the number
     * of deleted rows. The item must be a Branch, or the cast throws ClassCastException.
     */
    public int deleteRow(final Object item, final SQLiteDatabase writableDatabase) {
        return writableDatabase.delete(getTableName(), "plant=?", new String[]{((Branch) item).getPlant()});
    }

    /**
     * Returns a raw list of Branch, one entry per matching row in cursor order. A null or empty
     * selection matches every row, the placeholders in selection are bound from selectionArgs in
     * order, and a null orderBy leaves the order to SQLite.
     */
    public List queryRows(final String selection, SQLiteDatabase database, String[] selectionArgs, String orderBy) {
        final Cursor cursor = database.query(
                getTableName(),
                new String[]{
                        "plant",
                        "branch",
                        "branchnumber",
                        "address",
                        "location",
                        "zip",
                        "phone",
                        "fax",
                        "email",
                        "openings",
                        "openings_personal",
                        "latitude",
                        "longitude",
                        "favorit",
                        "image_url",
                        "company",
                        "powerdays",
                        "wuerth24",
                        "buybox",
                        "branch247",
                        "equipments",
                        "public",
                        "country_code",
                        "self_checkout",
                        "self_checkout_app",
                        "apptext",
                        "click_and_collect"
                },
                selection,
                selectionArgs,
                null,
                null,
                orderBy
        );

        final List result = new ArrayList();

        while (cursor.moveToNext()) {
            result.add(readBranch(cursor));
        }

        // The cursor is closed only after every row has been copied into a Branch, so the returned
        // list does not depend on it.
        cursor.close();

        return result;
    }

    /**
     * Because plant is the primary key, inserting a plant that already exists fails and
     * SQLiteDatabase.insert returns -1 instead of a row id; upsertRow avoids this by looking the
     * plant up first.
     */
    public long insertRow(final Object item, final SQLiteDatabase writableDatabase) {
        return writableDatabase.insert(getTableName(), null, toValues((Branch) item));
    }

    /**
     * Reads and writes through the same handle. The result is either the new row id (or -1) from
     * insertRow or the count of updated rows from updateRow, which is 0 or 1 because plant is
     * unique.
     */
    public long upsertRow(final Object item, final SQLiteDatabase writableDatabase) {
        final var query = queryRows("plant=?", writableDatabase, new String[]{((Branch) item).getPlant()}, null);

        if (query.isEmpty()) {
            return insertRow(item, writableDatabase);
        } else {
            // Keep the stored favourite flag when overwriting an existing branch
            ((Branch) item).setFavorit(((Branch) query.get(0)).isFavorit());
            // The incoming Branch is changed in place, so the caller sees the stored flag
            // afterwards. Example: stored favorit true and incoming false, so the row is written
            // with true.
            return updateRow(item, writableDatabase, "plant=?", new String[]{((Branch) item).getPlant()});
        }
    }

    /**
     * Writes every column from toValues to all rows that match selection; a null selection would
     * update the whole table. Returns the number of changed rows.
     */
    public int updateRow(final Object item, final SQLiteDatabase writableDatabase, final String selection, final String[] selectionArgs) {
        return writableDatabase.update(getTableName(), toValues((Branch) item), selection, selectionArgs);
    }

    @Override
    public Branch getBranch(final String plant) {
        // plant is the primary key, so at most one row matches, and null is returned when none
        // does.
        List branches = queryRows("plant=?", dbHelper.getReadableDatabase(), new String[]{plant}, null);

        if (branches.isEmpty()) {
            return null;
        } else {
            return (Branch) branches.get(0);
        }
    }

    @Override
    public Branch[] getBranches(final boolean priv, final String plant) {
        // With priv false, the selection stays the empty string and args stays empty, so no WHERE
        // clause is added and every branch is returned. Example: priv true with plant "P1" gives
        // "public=? OR plant=?" with ["1", "P1"], which returns every public branch plus P1 even
        // if P1 is not public. priv true with a null or empty plant returns only public branches.
        String query = "";
        final List args = new ArrayList();

        if (priv) {
            query += "public=?";
            args.add("1");

            if (plant != null && !plant.isEmpty()) {
                query += " OR plant=?";
                args.add(plant);
            }
        }

        // Passing a String[] to toArray gives the array type that query expects; the raw list
        // would otherwise produce an Object[].
        String[] finalArgs = (String[]) args.toArray(new String[args.size()]);
        final List branches = queryRows(query, dbHelper.getReadableDatabase(), finalArgs, null);

        return (Branch[]) branches.toArray(new Branch[branches.size()]);
    }

    @Override
    public boolean hasBranch(final String branchId) {
        dbHelper.getReadableDatabase().delete(getTableName(), "plant=?", new String[]{branchId});
        return true;
    }

    @Override
    public boolean saveBranches(final Branch[] branches) {
        for (final Branch branch : branches) {
            upsertRow(branch, dbHelper.getReadableDatabase());
        }

        return true;
    }

    @Override
    public boolean isEmpty() {
        final var branches = getBranches(false, null);

        for (final var branch : branches) {
            deleteRow(branch, dbHelper.getReadableDatabase());
        }

        return true;
    }

    /**
     * plant is the primary key, which is why lookups, deletes and upserts all key on it.
     * click_and_collect defaults to 1, but toValues always supplies that column, so the default
     * only applies to rows inserted without it.
     */
    @Override
    public String createTableSql() {
        return "CREATE TABLE " + getTableName() + " ("
                + "branch TEXT,"
                + "plant TEXT,"
                + "branchnumber TEXT,"
                + "address TEXT,"
                + "location TEXT,"
                + "zip TEXT,"
                + "phone TEXT,"
                + "fax TEXT,"
                + "email TEXT,"
                + "openings TEXT,"
                + "openings_personal TEXT,"
                + "latitude DOUBLE,"
                + "longitude DOUBLE,"
                + "favorit INTEGER, "
                + "image_url TEXT,"
                + "company TEXT, "
                + "powerdays TEXT, "
                + "wuerth24 INTEGER, "
                + "branch247 INTEGER, "
                + "buybox INTEGER, "
                + "equipments TEXT,"
                + "public INTEGER, "
                + "country_code TEXT,"
                + "self_checkout INTEGER, "
                + "self_checkout_app INTEGER, "
                + "apptext TEXT, "
                + "click_and_collect INTEGER DEFAULT 1, "
                + "PRIMARY KEY (plant));";
    }
}
