/*
 * Turns the thread choice into a condition on innengewinde. loadOptions adds any, outer and inner
 * in that order, and toSql maps index 1 to innengewinde = 0 and index 2 to innengewinde = 1.
 */
package app.filter;

import android.app.Activity;

import app.model.ChoiceOption;
import app.model.ChoiceParameter;
import app.model.Parameter;
import app.model.ParameterNode;
import com.welsaza.android.wuerth.wuerthapp.R;

public class ThreadFilter extends FilterBase {

    @Override
    public String toSql(Parameter parameter) {

        final int index = ((ChoiceParameter)parameter).getSelectedIndex();
        String result;

        // Rows with a null innengewinde pass either restriction. Index 0, or any index with no
        // case, gives an empty string.
        switch (index) {

            case 1:
                result = "((innengewinde = 0) OR (innengewinde IS null))";
                break;

            case 2:
                result = "((innengewinde = 1) OR (innengewinde IS null))";
                break;

            default:
                result = "";
        }

        return result;
    }

    public void loadOptions(ParameterNode group, Activity context) {

        final ChoiceParameter parameter = new ChoiceParameter("gewinde");

        // Reordering these three options changes which one toSql treats as index 1 or index 2.
        parameter.addOption(new ChoiceOption(context.getString(R.string.dowel_option_any), true, -1));
        parameter.addOption(new ChoiceOption(context.getString(R.string.dowel_thread_outer), R.drawable.ic_dowel_thread_outer));
        parameter.addOption(new ChoiceOption(context.getString(R.string.dowel_thread_inner), R.drawable.ic_dowel_thread_inner));

        parameter.setFormatter(this);
        group.setParameter(parameter);
    }
}
