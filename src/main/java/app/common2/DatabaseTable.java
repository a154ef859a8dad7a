/*
 * Base for table handlers: subclasses give the name and the create and drop SQL. insertRow returns
 * SQLiteDatabase.insert's row id, or -1 on failure.
 */
package app.common2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public abstract class DatabaseTable {
    public abstract String createTableSql();

    public abstract String dropTableSql();

    public abstract String getTableName();

    public long insertRow(ContentValues contentValues, SQLiteDatabase sQLiteDatabase) {
        return sQLiteDatabase.insert(getTableName(), null, contentValues);
    }
}
