/*
 * Registers the randabstand parameter and, only while achsabstand is exactly -1, turns it into a
 * minimum edge condition. When achsabstand holds another value, AxisDistanceFilter folds
 * randabstand into its own condition, and this filter returns an empty string.
 */
package app.filter;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.DowelDatabaseHelper;
import app.model.ZenteRa;
import app.model.NumericParameter;
import app.model.Parameter;
import app.model.ParameterNode;
import com.welsaza.android.wuerth.wuerthapp.R;

public class RadialDistanceFilter extends FilterBase {

    @Override
    public String toSql(Parameter parameter) {
        final int value_rand = ((NumericParameter)parameter).getValue();

        // The ZenteRa lookup runs only when value_rand is above -1, because && stops early.
        // achsabstand must then be registered there as a NumericParameter, or the cast fails.
        return value_rand > -1 && ((NumericParameter)ZenteRa.getInstance().findParameter("achsabstand")).getValue() == -1
                ? "(( " + value_rand + " >= randabstand_cmin) OR (randabstand_cmin IS null))" : "";
    }

    public void loadOptions(ParameterNode group, Activity context) {
        final DowelDatabaseHelper dbHelper = DowelDatabaseHelper.peekInstance(context);
        final SQLiteDatabase db = dbHelper.getReadableDatabase();

        // The range runs from the smallest randabstand_cmin to the largest achsabstand_cmin, over
        // rows where both are set.
        final Cursor cursor = db.rawQuery("SELECT " + "MIN(randabstand_cmin) " + ", " + "MAX(achsabstand_cmin) " +
                "FROM articles WHERE randabstand_cmin NOT null AND achsabstand_cmin NOT null", null);

        cursor.moveToFirst();
        final int min = cursor.getInt(cursor.getColumnIndex("MIN(randabstand_cmin)"));
        final int max = cursor.getInt(cursor.getColumnIndex("MAX(achsabstand_cmin)"));

        final Parameter parameter = new NumericParameter("randabstand", min, max, ">=",
                R.string.dowel_unit_radial_distance, R.string.dowel_step_mm);

        parameter.setFormatter(this);
        group.setParameter(parameter);
    }
}
