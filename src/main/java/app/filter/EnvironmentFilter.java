/*
 * Maps a four-way choice to a LIKE condition on umgebung. loadOptions adds the options in a fixed
 * order, and toSql switches on the selected index. Adding or reordering options therefore changes
 * which pattern each option applies.
 */
package app.filter;

import android.app.Activity;

import app.model.ChoiceOption;
import app.model.ChoiceParameter;
import app.model.Parameter;
import app.model.ParameterNode;
import com.welsaza.android.wuerth.wuerthapp.R;

public class EnvironmentFilter extends FilterBase {

    @Override
    public String toSql(Parameter parameter) {

        final int index = ((ChoiceParameter)parameter).getSelectedIndex();
        String result;

        // The % on both sides matches the text anywhere in umgebung, so a row listing several
        // environments passes for each of them. SQLite's LIKE also ignores ASCII case, and null
        // rows pass too.
        switch (index) {

            case 1: // verzinkt (Umgebung)
                result = "((umgebung LIKE '%verzinkt%') OR (umgebung IS null))";
                break;

            case 2: // A4
                result = "((umgebung LIKE '%A4%') OR (umgebung IS null))";
                break;

            case 3: // HCR
                result = "((umgebung LIKE '%HCR%') OR (umgebung IS null))";
                break;

            default:
                result = "";
        }

        return result;
    }

    public void loadOptions(ParameterNode group, Activity context) {

        final ChoiceParameter parameter = new ChoiceParameter("umgebung");

        // Index 0, preselected, which toSql turns into an empty string; the three options that
        // follow are indexes 1 to 3.
        parameter.addOption(new ChoiceOption(context.getString(R.string.dowel_option_any), true, -1));
        parameter.addOption(new ChoiceOption(context.getString(R.string.dowel_environment_galvanized), R.drawable.ic_dowel_environment_galvanized));
        parameter.addOption(new ChoiceOption(context.getString(R.string.dowel_environment_a4), R.drawable.ic_dowel_environment_a4));
        parameter.addOption(new ChoiceOption(context.getString(R.string.dowel_environment_hcr), R.drawable.ic_dowel_environment_hcr));

        parameter.setFormatter(this);
        group.setParameter(parameter);
    }
}
