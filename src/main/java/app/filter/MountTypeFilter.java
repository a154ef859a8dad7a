/*
 * Offers one choice per distinct montageart found in the articles table and turns the chosen one
 * into a LIKE condition. Each option carries its montageart string as its tag, and toSql writes
 * that tag back into the query.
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

public class MountTypeFilter extends FilterBase {

    @Override
    public String toSql(Parameter parameter) {
        final ChoiceParameter choice = (ChoiceParameter)parameter;
        // Index 0 is the 'any' option added first in loadOptions, so it gives no condition; any
        // other index uses the selected option's tag. Example: tag O'x becomes 'O''x' in the
        // literal.
        final int index = choice.getSelectedIndex();

        // quotes in the value are doubled so it stays one SQL literal
        return index == 0 ? "" : "((montageart LIKE '" + String.valueOf(choice.getSelected().getTag()).replace("'", "''") + "') OR (montageart IS null))";
    }

    public void loadOptions(ParameterNode group, Activity context) {
        final DowelDatabaseHelper dbHelper = DowelDatabaseHelper.peekInstance(context);
        final SQLiteDatabase db = dbHelper.getReadableDatabase();

        // GROUP BY returns each non-null montageart once, so no option appears twice.
        final Cursor cursor = db.rawQuery("SELECT montageart FROM articles WHERE montageart NOT null GROUP BY montageart", null);

        cursor.moveToFirst();
        final ChoiceParameter parameter = new ChoiceParameter("montage");
        parameter.addOption(new ChoiceOption(context.getString(R.string.dowel_option_any), true, -1));

        // Reads getCount rows, moving the cursor forward after each read. Options keep the
        // cursor's order and follow the 'any' option.
        for (int i = 0; i < cursor.getCount(); i++) {

            final String type = cursor.getString(cursor.getColumnIndex("montageart"));
            int icon = R.drawable.ic_dowel_mount_type;
            if (i == 0) {
                icon = R.drawable.ic_dowel_mount_type_first; // the first mount type gets its own icon
            }

            // The type string serves as both the caption and the tag that toSql uses.
            parameter.addOption(new ChoiceOption(type, false, type, icon));
            cursor.moveToNext();
        }

        parameter.setFormatter(this);
        group.setParameter(parameter);
    }
}
