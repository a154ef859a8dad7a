/*
 * Offers one option per distinct durchgangsloch value and filters on equality with the chosen one.
 * Each option stores its diameter, read as a Double, as its tag, and toSql writes that tag's text
 * straight into the condition.
 */
package app.filter;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.ChoiceOption;
import app.model.ChoiceParameter;
import app.model.DowelDatabaseHelper;
import app.model.Parameter;
import app.model.ParameterNode;
import com.welsaza.android.wuerth.wuerthapp.R;

public class ThroughHoleFilter extends FilterBase {

    @Override
    public String toSql(Parameter parameter) {
        final ChoiceParameter choice = (ChoiceParameter)parameter;
        // Index 0 is 'any'. Otherwise the tag's text goes into the SQL, so a Double tag of 8.0
        // yields ((durchgangsloch = 8.0) OR (durchgangsloch IS null)).
        final int index = choice.getSelectedIndex();

        return index == 0 ? "" : "((durchgangsloch = " +
                choice.getSelected().getTag() + ") OR (durchgangsloch IS null))";
    }

    public void loadOptions(ParameterNode group, Activity context) {
        final DowelDatabaseHelper dbHelper = DowelDatabaseHelper.peekInstance(context);
        final SQLiteDatabase db = dbHelper.getReadableDatabase();

        // GROUP BY yields each non-null diameter once, which keeps the option list free of
        // repeats.
        final Cursor cursor = db.rawQuery("SELECT durchgangsloch FROM articles " +
                "WHERE durchgangsloch NOT null GROUP BY durchgangsloch", null);

        cursor.moveToFirst();
        final ChoiceParameter parameter = new ChoiceParameter("durchgangsloch");
        parameter.addOption(new ChoiceOption(context.getString(R.string.dowel_option_any), true, -1));

        for (int i = 0; i < cursor.getCount(); i++) {

            // The value is boxed to a Double so it can serve as the tag. The caption uses
            // Double.toString, so 6 reads as "6.0 mm".
            final Double diameter = cursor.getDouble(cursor.getColumnIndex("durchgangsloch"));
            final String caption = diameter.toString() + " mm";
            parameter.addOption(new ChoiceOption(caption, false, diameter, -1));
            cursor.moveToNext();
        }

        parameter.setFormatter(this);
        group.setParameter(parameter);
    }
}
