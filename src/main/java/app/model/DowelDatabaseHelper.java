/*
 * Opens the dowel.db SQLite database and hands the articles.sql asset to an ImportDatabaseTask on
 * every lifecycle callback, passing the database, the asset manager and an imported flag. onCreate
 * and onUpgrade pass false, the latter after dropping the articles table, while onOpen passes
 * true; a fresh database gets the script twice, since SQLiteOpenHelper calls onOpen after
 * onCreate. One shared instance is created on first request.
 */
package app.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.dialog.ImportDatabaseTask;

public class DowelDatabaseHelper extends SQLiteOpenHelper
{
    private static Object lock = "";
    private static DowelDatabaseHelper instance;
    private Context context;

    public DowelDatabaseHelper(final Context context, final int version)
    {
        super(context, "dowel.db", null, version);
        this.context = context;
    }

    private void runScript(final SQLiteDatabase database, final String assetName, final Boolean imported)
    {
        final ImportDatabaseTask task = new ImportDatabaseTask();
        final ImportDatabaseTask.ImportParams params = task.new ImportParams();
        params.imported = imported;
        params.database = database;
        params.assetName = assetName;
        params.assets = context.getAssets();

        task.execute(params);
    }

    /**
     * Returns null until getInstance has run; the context is ignored.
     */
    public static DowelDatabaseHelper peekInstance(final Context context)
    {
        return instance;
    }

    /**
     * Context and version count only on the first call; later calls return the existing helper
     * unchanged.
     */
    public static DowelDatabaseHelper getInstance(final Context context, final int version)
    {
        if(instance == null)
        {
            synchronized (lock)
            {
                if(instance == null)
                {
                    instance = new DowelDatabaseHelper(context, version);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database)
    {
        runScript(database, "articles.sql", false);
    }

    @Override
    public void onOpen(SQLiteDatabase database)
    {
        super.onOpen(database);
        runScript(database, "articles.sql", true);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion)
    {
        database.execSQL("DROP TABLE articles");
        runScript(database, "articles.sql", false);
    }
}
