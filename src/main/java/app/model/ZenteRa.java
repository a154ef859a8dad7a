/*
 * Singleton that opens the articles database, builds the filter tree of headers and filter nodes,
 * turns the current selections into an SQL condition and runs grouped article queries. Calls are
 * expected in order: setActivity, then init and load, then setHostFragment before any queryGroups.
 * Parameter setters call back into applyParameterRules, which needs the tree from load. The
 * condition built by queryGroups is kept in filter and reused by queryArticles and countArticles
 * until the next queryGroups.
 */
package app.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.filter.ApprovalFilter;
import app.filter.AxisDistanceFilter;
import app.filter.ComponentThicknessFilter;
import app.filter.EnvironmentFilter;
import app.filter.LastTrackFilter;
import app.filter.LongitudinalFilter;
import app.filter.MountTypeFilter;
import app.filter.MultiFixingFilter;
import app.filter.PlateThicknessFilter;
import app.filter.RadialDistanceFilter;
import app.filter.SubstrateFilter;
import app.filter.ThreadFilter;
import app.filter.ThroughHoleFilter;

import com.welsaza.android.wuerth.wuerthapp.views.WuerthActivity;
import com.welsaza.android.wuerth.wuerthapp.views.applications.zentera.fragments.ShowResultFragment;

import zentera.ZenteRaFragment;
import com.welsaza.android.wuerth.wuerthapp.R;

public class ZenteRa
{
    private static Object lock = "";

    private static ZenteRa instance;

    protected Boolean active;
    /**
     * The chained assignment runs after active's own declaration, so both flags start false.
     */
    protected Boolean loaded = active = false;
    protected ParameterNode rootNode = null;
    /**
     * Holds the condition from the last queryGroups; empty means no restriction.
     */
    protected String filter = "";
    protected SQLiteDatabase database;
    protected Cursor cursor;
    protected WuerthActivity activity;
    protected ZenteRaFragment hostFragment;

    protected String appVersion;

    /**
     * Double-checked creation under the shared lock, so concurrent first calls build one instance.
     */
    public static ZenteRa getInstance()
    {
        if(instance == null)
        {
            synchronized (lock)
            {
                if(instance == null)
                {
                    instance = new ZenteRa();
                }
            }
        }

        return instance;
    }

    public Parameter findParameter(String name)
    {
        // Before load, rootNode is null and this throws NullPointerException.
        return rootNode.findParameter(name);
    }

    /**
     * Bumps a stored database version whenever the app version differs from the one saved in
     * preferences, so SQLiteOpenHelper sees a higher version and runs onUpgrade. On a fresh
     * install the stored values are "0.0" and 0, so the first call stores the current app version
     * and returns 1, and a second call returns 1 again. If appVersion is null, equals never
     * matches and every call bumps the number.
     */
    public int getDbVersion()
    {
        final SharedPreferences preferences = activity.getSharedPreferences("DFDatabasePreferencesFile", Context.MODE_PRIVATE);

        final String storedAppVersion = preferences.getString("appVersion", "0.0");
        int storedDbVersion = preferences.getInt("dbVersion", 0);

        if (!storedAppVersion.equals(appVersion)) {
            storedDbVersion++;
            final SharedPreferences.Editor edit = preferences.edit();
            edit.putString("appVersion", appVersion);
            edit.putInt("dbVersion", storedDbVersion);
            edit.commit();
        }

        return storedDbVersion;
    }

    public Boolean getLoaded()
    {
        return loaded;
    }

    /**
     * Lists the articles of one name with the stored filter ANDed in, one row per distinct nummer,
     * durchmesser, anbauteildicke and laenge, ordered by katalog and nummer. The name is bound as
     * a query argument; the filter is whatever the last queryGroups built.
     */
    public Cursor queryArticles(String group)
    {
        String query = filter != "" ?
                " SELECT  _id, nummer, name, durchmesser, anbauteildicke, laenge, bild " +
                        "FROM articles " +
                        "WHERE " + filter
                + " AND name = ?" +
                " GROUP BY nummer, durchmesser, anbauteildicke, laenge " +
                "ORDER BY katalog, nummer ASC"

                :

                " SELECT _id, nummer, name, durchmesser, anbauteildicke, laenge, bild " +
                        "FROM articles " +
                        "WHERE name = ? " +
                        "GROUP BY nummer, durchmesser, anbauteildicke, laenge " +
                        "ORDER BY katalog, nummer ASC";

        Cursor result = database.rawQuery(query, new String[]{String.valueOf(group)});

        // The cursor comes back on its first row and is not kept here, so closing it is up to the
        // caller.
        result.moveToFirst();

        return result;
    }

    /**
     * Counts rows after grouping by name, nummer, durchmesser, anbauteildicke and laenge, so rows
     * sharing all five columns count once.
     */
    public int countArticles()
    {
        String selection = filter != "" ? " SELECT _id " :
                " SELECT _id ";

        String condition = filter != "" ? "FROM articles " +
                "WHERE " + filter + " GROUP BY name, nummer, durchmesser, anbauteildicke, laenge" :
                "FROM articles GROUP BY name, nummer, durchmesser, anbauteildicke, laenge";

        String query = selection + condition;

        Cursor result = database.rawQuery(query, null);

        result.moveToFirst();

        return result.getCount();
    }

    /**
     * Without recalculate it returns the last cursor, null if queryGroups never ran.
     */
    public Cursor getResultCursor(Boolean recalculate)
    {
        if(recalculate)
        {
            queryGroups();
        }

        return cursor;
    }




    public ParameterNode getRootNode()
    {
        return rootNode;
    }

    /**
     * Reads the app's versionName, then opens the database once through the helper so that its
     * create, upgrade and open callbacks run; the database returned here is not kept.
     */
    public void init()
    {
        active = true;

        try
        {
            appVersion =  activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), 0)
                    .versionName;

        } catch (PackageManager.NameNotFoundException e)
        {
            // On failure appVersion stays null and startup carries on.
            e.printStackTrace();
        }

        // The helper is created here with the version from getDbVersion; later getInstance calls
        // keep that version.
        DowelDatabaseHelper.getInstance(activity, getDbVersion()).getReadableDatabase();
    }

    public void load()
    {

        // Guards against building the tree twice; reset clears selections without rebuilding.
        if(loaded)
        {
            return;
        }


        // Calls getDbVersion again; after init it returns the value init already stored, and the
        // helper ignores it anyway.
        database = DowelDatabaseHelper.getInstance(activity, getDbVersion()).getReadableDatabase();

        rootNode = new ParameterNode("Root");

        // Header nodes get a title and icon; each child node gets its icon and its options from a filter.
        ParameterNode tempNode = new ParameterNode(activity.getString(R.string.dowel_header_application), R.drawable.ic_dowel_header_application);

            ParameterNode childNode = new ParameterNode(activity.getString(R.string.dowel_filter_environment));
            childNode.setPriority(R.drawable.ic_dowel_filter_environment);
            new EnvironmentFilter().loadOptions(childNode, activity);
            tempNode.addChild(childNode);

            childNode = new ParameterNode(activity.getString(R.string.dowel_filter_substrate));
            childNode.setPriority(R.drawable.ic_dowel_filter_substrate);
            new SubstrateFilter().loadOptions(childNode, activity);
            tempNode.addChild(childNode);

            childNode = new ParameterNode(activity.getString(R.string.dowel_filter_plate_thickness));
            childNode.setPriority(R.drawable.ic_dowel_filter_plate_thickness);
            new PlateThicknessFilter().loadOptions(childNode, activity);
            tempNode.addChild(childNode);

            childNode = new ParameterNode(activity.getString(R.string.dowel_filter_radial_distance));
            childNode.setPriority(R.drawable.ic_dowel_filter_radial_distance);
            new RadialDistanceFilter().loadOptions(childNode, activity);
            tempNode.addChild(childNode);

            childNode = new ParameterNode(activity.getString(R.string.dowel_filter_approval));
            childNode.setPriority(R.drawable.ic_dowel_filter_approval);
            new ApprovalFilter().loadOptions(childNode, activity);
            tempNode.addChild(childNode);

            childNode = new ParameterNode(activity.getString(R.string.dowel_filter_multi_fixing));
            childNode.setPriority(R.drawable.ic_dowel_filter_multi_fixing);
            new MultiFixingFilter().loadOptions(childNode, activity);
            tempNode.addChild(childNode);

        rootNode.addChild(tempNode);


        tempNode = new ParameterNode(activity.getString(R.string.dowel_header_component), R.drawable.ic_dowel_header_component);

            childNode = new ParameterNode(activity.getString(R.string.dowel_filter_through_hole));
            childNode.setPriority(R.drawable.ic_dowel_filter_through_hole);
            new ThroughHoleFilter().loadOptions(childNode, activity);
            tempNode.addChild(childNode);

            childNode = new ParameterNode(activity.getString(R.string.dowel_filter_component_thickness));
            childNode.setPriority(R.drawable.ic_dowel_filter_component_thickness);
            new ComponentThicknessFilter().loadOptions(childNode, activity);
            tempNode.addChild(childNode);

            childNode = new ParameterNode(activity.getString(R.string.dowel_filter_axis_distance));
            childNode.setPriority(R.drawable.ic_dowel_filter_axis_distance);
            new AxisDistanceFilter().loadOptions(childNode, activity);
            tempNode.addChild(childNode);

        rootNode.addChild(tempNode);

        tempNode = new ParameterNode(activity.getString(R.string.dowel_header_load), R.drawable.ic_dowel_header_load);

            childNode = new ParameterNode(activity.getString(R.string.dowel_filter_load));
            childNode.setPriority(R.drawable.ic_dowel_filter_load);
            new LastTrackFilter().loadOptions(childNode, activity);
            tempNode.addChild(childNode);

            childNode = new ParameterNode(activity.getString(R.string.dowel_filter_longitudinal));
            childNode.setPriority(R.drawable.ic_dowel_filter_longitudinal);
            new LongitudinalFilter().loadOptions(childNode, activity);
            tempNode.addChild(childNode);

        rootNode.addChild(tempNode);

        tempNode = new ParameterNode(activity.getString(R.string.dowel_header_mounting), R.drawable.ic_dowel_header_mounting);

            childNode = new ParameterNode(activity.getString(R.string.dowel_filter_mount_type));
            childNode.setPriority(R.drawable.ic_dowel_filter_mount_type);
            new MountTypeFilter().loadOptions(childNode, activity);
            tempNode.addChild(childNode);

            childNode = new ParameterNode(activity.getString(R.string.dowel_filter_thread));
            childNode.setPriority(R.drawable.ic_dowel_filter_thread);
            new ThreadFilter().loadOptions(childNode, activity);
            tempNode.addChild(childNode);


        rootNode.addChild(tempNode);

        // Set only at the end, so a failure part-way leaves loaded false and a later call rebuilds
        // from scratch.
        loaded = true;
    }

    /**
     * Resets every parameter in the tree; each ChoiceParameter and NumericParameter reset re-runs
     * applyParameterRules on its own.
     */
    public void reset()
    {
        rootNode.reset();
    }

    public void setActivity(WuerthActivity activity)
    {
        this.activity = activity;
    }

    public void setHostFragment(ZenteRaFragment hostFragment)
    {
        this.hostFragment = hostFragment;
    }

    /**
     * Rebuilds filter from the tree, then returns one row per article name: numArticles counts
     * that name's distinct variants matching the filter, and bild is the image of the name's first
     * article by katalog and nummer, taken without the filter.
     */
    public void queryGroups()
    {
        String query = "";

        filter = rootNode.buildCondition();

        if(filter != "")
        {
            query = "SELECT _id, name, (" +
                    "SELECT " +
                        "COUNT(*) " +
                    "FROM (" +
                        "SELECT table3._id " +
                        "FROM articles AS table3 " +
                        "WHERE " +
                            "table1.name = table3.name "  +
                            "AND (" + filter + ")" +
                        "GROUP BY table3.nummer, table3.durchmesser, table3.anbauteildicke, table3.laenge))" +
                    " AS numArticles, (SELECT bild FROM articles AS table2 WHERE table1.name = table2.name ORDER BY table2.katalog, table2.nummer ASC LIMIT 1) AS bild " +
                    "FROM articles AS table1 " +
                    "WHERE " + filter +
                    " GROUP BY table1.name " +
                    "ORDER BY table1.katalog, table1.nummer ASC";
        }
        else
        {
            query = "SELECT _id, name, (" +
                    "SELECT " +
                        "COUNT(*) " +
                    "FROM (" +
                        "SELECT table3._id " +
                        "FROM articles AS table3 " +
                        "WHERE " +
                            "table1.name = table3.name " +
                        "GROUP BY table3.nummer, table3.durchmesser, table3.anbauteildicke, table3.laenge))" +
                    " AS numArticles, (SELECT bild FROM articles AS table2 WHERE table1.name = table2.name ORDER BY table2.katalog, table2.nummer ASC LIMIT 1) AS bild " +
                    "FROM articles AS table1 " +
                    "GROUP BY table1.name " +
                    "ORDER BY table1.katalog, table1.nummer ASC";
        }

        // The cursor is kept for getResultCursor and moved to its first row.
        cursor = database.rawQuery(query, null);

        cursor.moveToFirst();

        // hostFragment must be set before this runs; the count is pushed only when its child
        // fragment manager holds a fragment with this tag.
        ShowResultFragment showResult = (ShowResultFragment)hostFragment.getChildFragmentManager().findFragmentByTag("SHOW_RESULT_FRAGMENT");

        if(showResult != null)
        {
            showResult.setCount(countArticles());
        }
    }

    /**
     * Looks up parameters by label and enables or disables them. An untergrund choice past index 1
     * disables randabstand, achsabstand, bauteildicke and both loads; otherwise those three are
     * enabled and querlast and zuglast exclude each other.
     */
    public void applyParameterRules()
    {
        // Labels are matched by reference, and the casts assume the found parameters have these
        // types; a missing label gives null and a NullPointerException below.
        ChoiceParameter untergrund = (ChoiceParameter) findParameter("untergrund");

        NumericParameter querlast = (NumericParameter) findParameter("querlast");
        NumericParameter zuglast = (NumericParameter) findParameter("zuglast");

        if (untergrund.getSelectedIndex() > 1) {
            findParameter("randabstand").setEnabled(false);
            findParameter("achsabstand").setEnabled(false);
            findParameter("bauteildicke").setEnabled(false);
            // Disabled parameters keep their values but contribute "" to buildCondition, so their
            // conditions drop out of the query.
            querlast.setEnabled(false);
            zuglast.setEnabled(false);
        } else {
            findParameter("randabstand").setEnabled(true);
            findParameter("achsabstand").setEnabled(true);
            findParameter("bauteildicke").setEnabled(true);
            // Whichever load already has a value stays enabled and the other is disabled; querlast
            // wins when both have one, and with neither set both stay open. Setting querlast at or
            // above its minimum thus disables zuglast until querlast returns to -1.
            if (querlast.hasValue()) {
                querlast.setEnabled(true);
                zuglast.setEnabled(false);
            } else if (zuglast.hasValue()) {
                querlast.setEnabled(false);
                zuglast.setEnabled(true);
            } else {
                querlast.setEnabled(true);
                zuglast.setEnabled(true);
            }
        }
    }
}
