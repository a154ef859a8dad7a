/*
 * Keeps articles whose bauteildicke does not exceed the chosen value, the opposite direction from
 * the anbauteildicke filter. The slider range comes from the column's minimum and maximum.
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

public class PlateThicknessFilter extends FilterBase {

    @Override
    public String toSql(Parameter parameter) {

        final int value = ((NumericParameter)parameter).getValue();
        // Example: 100 gives ((100 >= bauteildicke) OR (bauteildicke IS null)), keeping rows with
        // bauteildicke up to 100. A value of -1 adds nothing.
        return value > -1 ? "((" + value + " >= bauteildicke) OR (bauteildicke IS null))" : "";
    }

    public void loadOptions(ParameterNode group, Activity context) {
        final DowelDatabaseHelper dbHelper = DowelDatabaseHelper.peekInstance(context);
        final SQLiteDatabase db = dbHelper.getReadableDatabase();

        final Cursor cursor = db.rawQuery("SELECT " + "MIN(bauteildicke), MAX(bauteildicke) " +
                "FROM articles", null);

        cursor.moveToFirst();
        final int min = cursor.getInt(cursor.getColumnIndex("MIN(bauteildicke)"));
        final int max = cursor.getInt(cursor.getColumnIndex("MAX(bauteildicke)"));

        // The >= here matches toSql, where the chosen value sits to the left of the column.
        final Parameter parameter = new NumericParameter("bauteildicke", min, max, ">=",
                R.string.dowel_unit_plate_thickness, R.string.dowel_step_mm);

        parameter.setFormatter(this);
        group.setParameter(parameter);
    }
}
