/*
 * Filters articles by anbauteildicke. loadOptions takes the column's minimum and maximum as the
 * slider range, and toSql keeps rows whose anbauteildicke is at least the chosen value.
 */
package app.filter;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.DowelDatabaseHelper;
import app.model.NumericParameter;
import app.model.Parameter;
import app.model.ParameterNode;
import com.welsaza.android.wuerth.wuerthapp.R;

public class ComponentThicknessFilter extends FilterBase {

    @Override
    public String toSql(Parameter parameter) {

        final int value = ((NumericParameter)parameter).getValue();

        // Example: value 20 gives ((20 <= anbauteildicke) OR (anbauteildicke IS null)), so rows
        // with no thickness stay in. A value of -1 or lower adds no condition.
        return value > -1 ? "((" + value + " <= anbauteildicke) OR (anbauteildicke IS null))" : "";
    }

    public void loadOptions(ParameterNode group, Activity context) {
        final DowelDatabaseHelper dbHelper = DowelDatabaseHelper.peekInstance(context);
        final SQLiteDatabase db = dbHelper.getReadableDatabase();

        final Cursor cursor = db.rawQuery("SELECT " + "MIN(anbauteildicke), MAX(anbauteildicke) " +
                "FROM articles", null);

        cursor.moveToFirst();
        final int min = cursor.getInt(cursor.getColumnIndex("MIN(anbauteildicke)"));
        final int max = cursor.getInt(cursor.getColumnIndex("MAX(anbauteildicke)"));

        // The operator string mirrors toSql, where the chosen value sits to the left of <=.
        final Parameter parameter = new NumericParameter("anbauteildicke", min, max, "<=",
                R.string.dowel_unit_component_thickness, R.string.dowel_step_mm);

        parameter.setFormatter(this);
        group.setParameter(parameter);
    }
}
