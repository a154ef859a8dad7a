/*
 * Keeps articles whose zuglast reaches the chosen value. The slider range comes from the column's
 * minimum and maximum in the articles table.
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

public class LastTrackFilter extends FilterBase {

    @Override
    public String toSql(Parameter parameter) {

        final int value = ((NumericParameter)parameter).getValue();
        // Example: 12 gives ((12 <= zuglast) OR (zuglast IS null)). A value of -1 gives an empty
        // string, which adds no condition.
        return value > -1 ? "((" + value + " <= zuglast) OR (zuglast IS null))" : "";
    }

    public void loadOptions(ParameterNode group, Activity context) {
        final DowelDatabaseHelper dbHelper = DowelDatabaseHelper.peekInstance(context);
        final SQLiteDatabase db = dbHelper.getReadableDatabase();

        // MIN and MAX skip null zuglast values, so the range comes only from rows that have one.
        final Cursor cursor = db.rawQuery("SELECT " + "MIN(zuglast), MAX(zuglast) " +
                "FROM articles", null);

        cursor.moveToFirst();
        final int min = cursor.getInt(cursor.getColumnIndex("MIN(zuglast)"));
        final int max = cursor.getInt(cursor.getColumnIndex("MAX(zuglast)"));

        final Parameter parameter = new NumericParameter("zuglast", min, max, "<=",
                R.string.dowel_unit_load, R.string.dowel_step_kn);

        parameter.setFormatter(this);
        group.setParameter(parameter);
    }
}
