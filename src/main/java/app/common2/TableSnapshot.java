/*
 * A plain holder that pairs a table name with that table's rows as ContentValues, for code in this
 * package.
 */
package app.common2;

import android.content.ContentValues;

import java.util.List;

/**
 * The rows of one table, read before the tables are dropped and inserted again after they are
 * rebuilt.
 */
class TableSnapshot {
    String tableName;
    List<ContentValues> rows;
}
