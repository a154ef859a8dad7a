/*
 * Builds the achsabstand filter. loadOptions reads the range from the articles table and registers
 * a NumericParameter. toSql combines the chosen achsabstand with the randabstand value held in
 * ZenteRa. When achsabstand is -1, only RadialDistanceFilter adds a randabstand condition; at 0 or
 * above, only this filter does.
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

public class AxisDistanceFilter extends FilterBase {

    @Override
    public String toSql(Parameter parameter) {

        final int value_axis = ((NumericParameter)parameter).getValue();
        // Reads the edge distance from ZenteRa, so randabstand must already be registered
        // there as a NumericParameter, or the cast fails.
        final int value_rand = ((NumericParameter)ZenteRa.getInstance().findParameter("randabstand")).getValue();

        // A negative axis value means the slider is unset, so no condition is added.
        if (value_axis < 0) {
            return "";
        }

        // With no edge value, only the minimum axis distance applies; rows whose achsabstand_smin
        // is null still pass.
        if (value_rand < 0) {
            return "((" + value_axis + " >= achsabstand_smin) OR (achsabstand_smin IS null))";
        }

        // Both chosen values must reach their column minimums, and a null column counts as met.
        final String achse	= "(((" + value_axis + " >= achsabstand_smin) OR (achsabstand_smin IS null)) AND ((" + value_rand + " >= randabstand_cmin) OR (randabstand_cmin IS null)))";

        // below randabstand_smin the required edge distance is interpolated linearly
        final String diagonal =	"(((randabstand_smin IS NOT null) AND (" + value_axis + " < randabstand_smin)) AND (" + value_rand +
                " >= (((ABS(" + value_axis + " - randabstand_smin) * (achsabstand_cmin - randabstand_cmin)) / (randabstand_smin - achsabstand_smin)) + randabstand_cmin)))";

        // At or above randabstand_smin, the edge only needs randabstand_cmin. Below it, the
        // diagonal term asks for more. Example: with achsabstand_smin 50, randabstand_smin 100,
        // achsabstand_cmin 150, randabstand_cmin 60 and axis 80, it needs
        // |80-100|*(150-60)/(100-50)+60 = 1800/50+60 = 96.
        final String vertical =	"(((randabstand_smin IS NOT null) AND (" + value_axis + " >= randabstand_smin)) AND (" + value_rand + " >= randabstand_cmin))";

        // A row passes when both minimums hold and the diagonal case, the vertical case, or a null
        // randabstand_smin holds.
        return "(" + achse + " AND (" + diagonal + " OR " + vertical + " OR (randabstand_smin IS null)))";
    }

    public void loadOptions(ParameterNode group, Activity context) {
        final DowelDatabaseHelper dbHelper = DowelDatabaseHelper.peekInstance(context);
        final SQLiteDatabase db = dbHelper.getReadableDatabase();

        // The slider runs from the smallest achsabstand_smin to the largest randabstand_smin,
        // taken only from rows where both are set.
        final Cursor cursor = db.rawQuery("SELECT " + "MIN(achsabstand_smin) " + ", " + "MAX(randabstand_smin) " +
                "FROM articles WHERE achsabstand_smin NOT null AND randabstand_smin NOT null", null);

        cursor.moveToFirst();
        final int min = cursor.getInt(cursor.getColumnIndex("MIN(achsabstand_smin)"));
        final int max = cursor.getInt(cursor.getColumnIndex("MAX(randabstand_smin)"));

        final Parameter parameter = new NumericParameter("achsabstand", min, max, ">=",
                R.string.dowel_unit_axis_distance, R.string.dowel_step_mm);

        parameter.setFormatter(this);
        group.setParameter(parameter);
    }
}
