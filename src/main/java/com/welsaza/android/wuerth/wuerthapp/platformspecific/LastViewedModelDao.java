/*
 * Stores last-viewed models in the SQLite table lastViewedModel, opening the database through the
 * DatabaseHelper on each call. Reads go through queryModels, which maps each cursor row with
 * cursorToModel. Writes build ContentValues with modelToValues and leave _id for AUTOINCREMENT to
 * assign, and getRecentlyViewed uses those rising ids to list the newest rows first. Of the
 * LastViewedStore methods, contains and isEmpty each delete rows and return true, and save inserts
 * a row and returns true.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.common2.DatabaseHelper;
import app.common2.DatabaseTable;
import app.tracking.LastViewedStore;
import com.torlera.core.models.database.LastViewedModel;

import java.util.ArrayList;
import java.util.List;

public class LastViewedModelDao extends DatabaseTable implements LastViewedStore {
    private final DatabaseHelper helper;

    public LastViewedModelDao(DatabaseHelper helper) {
        this.helper = helper;
    }

    /**
     * The description column is fetched by queryModels but not copied into the model, and _id, an
     * INTEGER column, comes back as its text form.
     */
    private LastViewedModel cursorToModel(Cursor cursor) {
        LastViewedModel lastViewedModel = new LastViewedModel();
        lastViewedModel.setId(cursor.getString(cursor.getColumnIndex("_id")));
        lastViewedModel.setCatalogId(cursor.getString(cursor.getColumnIndex("catalogId")));
        lastViewedModel.setModelNumber(cursor.getString(cursor.getColumnIndex("modelNumber")));
        lastViewedModel.setName(cursor.getString(cursor.getColumnIndex("name")));
        lastViewedModel.setImageUrl(cursor.getString(cursor.getColumnIndex("imageUrl")));
        return lastViewedModel;
    }

    /**
     * No _id is put, so each insert receives a fresh id, and description is never written and
     * stays NULL.
     */
    private ContentValues modelToValues(LastViewedModel model) {
        ContentValues values = new ContentValues();
        values.put("catalogId", model.getCatalogId());
        values.put("modelNumber", model.getModelNumber());
        values.put("name", model.getName());
        values.put("imageUrl", model.getImageUrl());
        return values;
    }

    @Override
    public LastViewedModel[] getLastViewed() {
        // A null selection and a null order return every row in whatever order SQLite yields.
        List<LastViewedModel> mList = queryModels(null, helper.getReadableDatabase(), null, null);
        return mList.toArray(new LastViewedModel[mList.size()]);
    }

    @Override
    public LastViewedModel[] getRecentlyViewed() {
        // Ordering by _id DESC puts the latest insert first: rows with ids 1, 2 and 3 come back as
        // 3, 2, 1.
        List<LastViewedModel> mList = queryModels(null, helper.getReadableDatabase(), null, "_id DESC");
        return mList.toArray(new LastViewedModel[mList.size()]);
    }

    @Override
    public String createTableSql() {
        return "CREATE TABLE lastViewedModel (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "catalogId TEXT," +
                "modelNumber TEXT," +
                "name TEXT," +
                "description TEXT," +
                "imageUrl TEXT);";
    }

    @Override
    public String dropTableSql() {
        return "DROP TABLE IF EXISTS lastViewedModel";
    }

    @Override
    public String getTableName() {
        return "lastViewedModel";
    }

    /**
     * selection is the WHERE clause, selectionArgs fills its ? placeholders, and orderBy is the
     * ORDER BY. Null for all three reads every row unsorted. An empty table gives an empty list.
     */
    public List<LastViewedModel> queryModels(String selection, SQLiteDatabase db, String[] selectionArgs, String orderBy) {
        Cursor cursor = db.query("lastViewedModel",
                new String[]{"_id", "catalogId", "modelNumber", "name", "description", "imageUrl"}, selection, selectionArgs,
                null, null, orderBy);

        List<LastViewedModel> mListModelsDB = new ArrayList<>();
        while (cursor.moveToNext()) {
            mListModelsDB.add(cursorToModel(cursor));
        }
        cursor.close();

        return mListModelsDB;
    }

    /**
     * Returns the new row id, or -1 if SQLite rejects the insert. The object must be a
     * LastViewedModel, or the cast throws.
     */
    public long insertModel(Object object, SQLiteDatabase db) {
        ContentValues values = modelToValues((LastViewedModel) object);
        return db.insert("lastViewedModel", null, values);
    }

    @Override
    public boolean contains(String id) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Removes the row whose _id equals id, and the result is true whether or not a row
        // matched.
        db.delete("lastViewedModel", "_id=?", new String[]{id});

        return true;
    }

    @Override
    public boolean isEmpty() {
        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor cursor = db.query("lastViewedModel", null, null, null, null, null, null);
        // Deletes only the first row the unordered query yields, if there is one. An empty table
        // deletes nothing, and true is returned either way.
        if (cursor.moveToFirst()) {
            db.delete("lastViewedModel", "_id=?", new String[]{cursor.getString(cursor.getColumnIndex("_id"))});
        }
        cursor.close();
        return true;
    }

    @Override
    public boolean save(LastViewedModel lastViewedModel) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // The insert result is dropped, so true comes back even when insertModel returns -1.
        insertModel(lastViewedModel, db);
        return true;
    }
}
