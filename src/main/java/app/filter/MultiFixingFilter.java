/*
 * Turns a three-way choice into a condition on mehrfachbefestigung: index 1 keeps rows with 1,
 * index 2 keeps rows with 0, and any other index adds nothing.
 */
package app.filter;

import android.app.Activity;

import app.model.ChoiceOption;
import app.model.ChoiceParameter;
import app.model.Parameter;
import app.model.ParameterNode;
import com.welsaza.android.wuerth.wuerthapp.R;

public class MultiFixingFilter extends FilterBase {

    @Override
    public String toSql(Parameter parameter) {

        final int index = ((ChoiceParameter)parameter).getSelectedIndex();
        String query;

        // Rows where mehrfachbefestigung is null pass under both restricting choices.
        switch (index) {
            case 1:
                query ="((mehrfachbefestigung = 1) OR (mehrfachbefestigung IS null))";
                break;

            case 2:
                query ="((mehrfachbefestigung = 0) OR (mehrfachbefestigung IS null))";
                break;

            default:
                query = "";
        }

        return query;
    }

    public void loadOptions(ParameterNode group, Activity context) {

        final ChoiceParameter parameter = new ChoiceParameter("ID_FILTER_MEHRFACHBEFESTIGUNG");
        // Options are added in the order any, yes, no, which fixes the indexes that toSql maps to
        // 1 and 0.
        parameter.addOption(new ChoiceOption(context.getString(R.string.dowel_option_any), true, -1));
        parameter.addOption(new ChoiceOption(context.getString(R.string.dowel_option_yes), -1));
        parameter.addOption(new ChoiceOption(context.getString(R.string.dowel_option_no), -1));

        parameter.setFormatter(this);
        group.setParameter(parameter);
    }
}
