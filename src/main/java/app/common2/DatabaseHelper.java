/*
 * Owns the app's SQLite file and maps each table key to a DatabaseTable handler built in the
 * constructor, each handler holding a reference to this helper. onCreate runs every handler's
 * create SQL. onUpgrade reads all rows of each keyed table into memory, drops and recreates the
 * tables, then reinserts the rows in one transaction; it strips opening-hours columns from branch
 * rows and afterwards starts BranchUpdateService. getInstance keeps one shared helper.
 */
package app.common2;

import app.support.CartUpdateTimestamp;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.welsaza.android.wuerth.wuerthapp.helper.general.BranchUpdateService;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.BranchDao;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.CartDao;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.ChatDao;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.LastViewedModelDao;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.LoginDao;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.FendeMexCartRepositoryImpl;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.ScannedProductRepositoryImpl;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.ShippingAddressRepositoryImpl;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.SqliteChatMessageTable;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.SqliteGeofenceDBService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DatabaseHelper extends SQLiteOpenHelper {
    private final Context context;
    private HashMap tableHandlers;
    private static DatabaseHelper instance = null;

    /**
     * The first call builds the helper from the given context and timestamp; later calls return
     * that helper and ignore both arguments. synchronized keeps two concurrent first calls from
     * building two helpers.
     */
    public static synchronized DatabaseHelper getInstance(Context context, CartUpdateTimestamp cartUpdateTimestamp) {
        if (instance == null) {
            instance = new DatabaseHelper(context, cartUpdateTimestamp);
        }
        return instance;
    }

    public DatabaseHelper(Context context, CartUpdateTimestamp cartUpdateTimestamp) {
        // Raising the version number passed here makes SQLiteOpenHelper call onUpgrade with the
        // stored and new versions the next time the database is opened.
        super(context, "wuerth6.0.db", null, 34);
        this.context = context;
        // The keys are the names snapshotTables queries. migrateData matches them against each
        // handler's getTableName(), so rows are reinserted only when some handler's name equals
        // the key they were read under. A new table needs a handler here so that it is created,
        // dropped and migrated.
        this.tableHandlers = new HashMap();
        this.tableHandlers.put("cart", new CartDao(this));
        this.tableHandlers.put("login", new LoginDao(this));
        this.tableHandlers.put("branch", new BranchDao(this));
        this.tableHandlers.put("shippingAddress", new ShippingAddressRepositoryImpl(this));
        this.tableHandlers.put("lastViewedModel", new LastViewedModelDao(this));
        this.tableHandlers.put("scannedProduct", new ScannedProductRepositoryImpl(this));
        this.tableHandlers.put("fendeMexCartItems", new FendeMexCartRepositoryImpl(this, cartUpdateTimestamp));
        this.tableHandlers.put("chats", new ChatDao(this));
        this.tableHandlers.put("chatMessages", new SqliteChatMessageTable(this));
        this.tableHandlers.put("geofences", new SqliteGeofenceDBService(this));
    }

    /**
     * Reads every row of each keyed table into ContentValues, one TableSnapshot per key, in
     * HashMap order. If a query throws SQLiteException, for example because the table is absent
     * from the old file, the trace is printed and the snapshot is still added with no rows, so the
     * upgrade goes on.
     */
    protected List snapshotTables(SQLiteDatabase sQLiteDatabase, int oldVersion, int newVersion) {
        ArrayList arrayList = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) this.tableHandlers.entrySet()) {
            TableSnapshot tableSnapshot = new TableSnapshot();
            tableSnapshot.tableName = (String) entry.getKey();
            tableSnapshot.rows = new ArrayList();
            try {
                Cursor query = sQLiteDatabase.query((String) entry.getKey(), null, null, null, null, null, null);
                while (query.moveToNext()) {
                    ContentValues contentValues = new ContentValues();
                    DatabaseUtils.cursorRowToContentValues(query, contentValues);
                    tableSnapshot.rows.add(contentValues);
                }
                query.close();
            } catch (SQLiteException e) {
                e.printStackTrace();
            }
            arrayList.add(tableSnapshot);
        }
        return arrayList;
    }

    /**
     * Reinserts the snapshots inside one transaction. For each snapshot, the handler is found by
     * scanning all handlers for a matching getTableName(). If none matches, databaseTable stays
     * null, each insert throws, and the catch absorbs the exception, so those rows are not
     * restored.
     */
    protected void migrateData(SQLiteDatabase sQLiteDatabase, int oldVersion, int newVersion, List list) {
        DatabaseTable databaseTable;
        sQLiteDatabase.beginTransaction();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            TableSnapshot tableSnapshot = (TableSnapshot) it.next();
            Iterator handlers = this.tableHandlers.entrySet().iterator();
            while (true) {
                if (handlers.hasNext()) {
                    Map.Entry entry = (Map.Entry) handlers.next();
                    if (((DatabaseTable) entry.getValue()).getTableName().equals(tableSnapshot.tableName)) {
                        databaseTable = (DatabaseTable) entry.getValue();
                        break;
                    }
                } else {
                    databaseTable = null;
                    break;
                }
            }
            for (ContentValues contentValues : tableSnapshot.rows) {
                // Opening-hours columns of branches are not carried over.
                if (tableSnapshot.tableName.equals("branch")) {
                    contentValues.remove("openings_mon");
                    contentValues.remove("openings_tue");
                    contentValues.remove("openings_wed");
                    contentValues.remove("openings_thu");
                    contentValues.remove("openings_fri");
                    contentValues.remove("openings_sat");
                    contentValues.remove("openings_sun");
                    contentValues.remove("openings_mon_personal");
                    contentValues.remove("openings_tue_personal");
                    contentValues.remove("openings_wed_personal");
                    contentValues.remove("openings_thu_personal");
                    contentValues.remove("openings_fri_personal");
                    contentValues.remove("openings_sat_personal");
                    contentValues.remove("openings_sun_personal");
                    contentValues.remove("highlight_opening_time");
                }
                // Catching any Throwable per row lets one failing row leave the other rows and the
                // commit unaffected.
                try {
                    databaseTable.insertRow(contentValues, sQLiteDatabase);
                } catch (Throwable th) {
                    new StringBuilder("Migration of a entry failed (").append(tableSnapshot.tableName).append(")!");
                }
            }
        }
        // Reaching this line marks the transaction successful even when some rows failed to
        // insert.
        sQLiteDatabase.setTransactionSuccessful();
        sQLiteDatabase.endTransaction();
        // Runs on every upgrade, after the rows are back, using the context the helper was built
        // with.
        this.context.startService(new Intent(this.context, BranchUpdateService.class));
    }

    @Override
    public void onCreate(SQLiteDatabase sQLiteDatabase) {
        // Create statements run in HashMap iteration order, which need not match the order in
        // which the handlers were put. onUpgrade calls this again after dropping the tables.
        Iterator it = this.tableHandlers.entrySet().iterator();
        while (it.hasNext()) {
            sQLiteDatabase.execSQL(((DatabaseTable) ((Map.Entry) it.next()).getValue()).createTableSql());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sQLiteDatabase, int oldVersion, int newVersion) {
        // Rows are saved first, tables dropped and recreated, then the saved rows are inserted again.
        List snapshotTables = snapshotTables(sQLiteDatabase, oldVersion, newVersion);
        new StringBuilder("Upgrading database from version ").append(oldVersion).append(" to ").append(newVersion);
        // Dropping happens only after snapshotTables has returned, so the old rows are already
        // held in memory.
        Iterator it = this.tableHandlers.entrySet().iterator();
        while (it.hasNext()) {
            sQLiteDatabase.execSQL(((DatabaseTable) ((Map.Entry) it.next()).getValue()).dropTableSql());
        }
        onCreate(sQLiteDatabase);
        migrateData(sQLiteDatabase, oldVersion, newVersion, snapshotTables);
    }
}
