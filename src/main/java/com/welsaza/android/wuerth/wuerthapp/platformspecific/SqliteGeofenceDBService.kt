/*
 * Keeps geofences as rows of the SQLite table "geofences" and converts between rows and Geofence
 * objects with cursorToGeofence and geofenceToValues. Every read goes through queryGeofences, and
 * every write goes through insertGeofence or updateGeofence. Deleting is soft: the row stays and
 * its triggered flag is set. getGeofences lists only rows that are not triggered, while
 * findGeofence still returns triggered ones.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.torlera.core.models.database.Geofence
import app.common2.DatabaseHelper
import app.common2.DatabaseTable
import app.tracking.GeofenceStore

class SqliteGeofenceDBService(private val database: DatabaseHelper) : DatabaseTable(), GeofenceStore {
    companion object {
        /**
         * The column names must match the literals used in cursorToGeofence, geofenceToValues and
         * queryGeofences. triggered defaults to 0, so new rows are listed.
         */
        private const val CREATE_TABLE_SQL = """CREATE TABLE geofences (
    _id TEXT PRIMARY KEY,
    latitude DOUBLE,
    longitude DOUBLE,
    radius FLOAT,
    expiration_date LONG,
    triggered INTEGER DEFAULT 0
);"""
    }

    /**
     * getColumnIndexOrThrow throws if a column is missing from the query's projection.
     */
    private fun cursorToGeofence(cursor: Cursor): Geofence {
        val obj = Geofence()
        obj.setId(cursor.getString(cursor.getColumnIndexOrThrow("_id")))
        obj.setLatitude(cursor.getDouble(cursor.getColumnIndexOrThrow("latitude")))
        obj.setLongitude(cursor.getDouble(cursor.getColumnIndexOrThrow("longitude")))
        obj.setRadius(cursor.getFloat(cursor.getColumnIndexOrThrow("radius")))
        obj.setExpirationDate(cursor.getLong(cursor.getColumnIndexOrThrow("expiration_date")))
        // Only a stored value of exactly 1 reads as triggered.
        obj.setTriggered(cursor.getInt(cursor.getColumnIndexOrThrow("triggered")) == 1)
        return obj
    }

    private fun geofenceToValues(obj: Geofence): ContentValues {
        val contentValues = ContentValues()
        contentValues.put("_id", obj.id)
        contentValues.put("latitude", obj.latitude)
        contentValues.put("longitude", obj.longitude)
        contentValues.put("radius", obj.radius)
        contentValues.put("expiration_date", obj.expirationDate)
        // The Boolean is written as 1 or 0, which cursorToGeofence reads back.
        contentValues.put("triggered", obj.isTriggered)
        return contentValues
    }

    /**
     * If no row has this id, nothing happens.
     */
    override fun deleteGeofence(id: String) {
        // Soft delete for geofences.
        val geofence = findGeofence(id)
        if (geofence != null) {
            geofence.setTriggered(true)
            val db = database.writableDatabase
            // Rewrites every column from the loaded object, matched by _id.
            updateGeofence(geofence, db, "_id=?", arrayOf(id))
        }
    }

    override fun createTableSql(): String {
        return CREATE_TABLE_SQL
    }

    override fun dropTableSql(): String {
        return "DROP TABLE IF EXISTS geofences"
    }

    override fun getTableName(): String {
        return "geofences"
    }

    /**
     * Values in filterArgs are bound to the ? placeholders in filter.
     */
    fun queryGeofences(filter: String, db: SQLiteDatabase, filterArgs: Array<String>, orderBy: String?): List<Geofence> {
        val columns = arrayOf("_id", "latitude", "longitude", "radius", "expiration_date", "triggered")
        val cursor = db.query("geofences", columns, filter, filterArgs, null, null, orderBy)
        val list = arrayListOf<Geofence>()
        while (cursor.moveToNext()) {
            val obj = cursorToGeofence(cursor)
            list.add(obj)
        }
        cursor.close()
        return list
    }

    fun insertGeofence(obj: Any?, db: SQLiteDatabase): Long {
        // Returns the new row id, or -1 if the insert fails, such as for a duplicate _id.
        return db.insert("geofences", null, geofenceToValues(obj as Geofence))
    }

    fun updateGeofence(obj: Any?, db: SQLiteDatabase, specification: String, specArgs: Array<String>): Int {
        // Returns the number of rows changed, which is 0 when nothing matches.
        return db.update("geofences", geofenceToValues(obj as Geofence), specification, specArgs)
    }

    override fun getGeofences(): List<Geofence> {
        val db = database.readableDatabase
        return queryGeofences("triggered=?", db, arrayOf("0"), null)
    }

    override fun findGeofence(id: String): Geofence? {
        val db = database.readableDatabase
        val list = queryGeofences("_id=?", db, arrayOf(id), null)
        // _id is the primary key, so at most one row can match.
        return if (list.isNotEmpty()) list[0] else null
    }

    override fun saveGeofence(obj: Geofence?) {
        val db = database.writableDatabase
        // The row id is discarded, so a duplicate id leaves the stored row unchanged.
        insertGeofence(obj, db)
    }
}
