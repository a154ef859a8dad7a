/*
 * Turns the zulassung choice into an SQL condition on mitZulassung. loadOptions registers a
 * two-option choice with this class as its formatter, and toSql maps the selected index back to a
 * WHERE fragment. SubstrateFilter reads this parameter by name.
 */
package app.filter;

import android.app.Activity;

import app.model.ChoiceOption;
import app.model.ChoiceParameter;
import app.model.Parameter;
import app.model.ParameterNode;
import com.welsaza.android.wuerth.wuerthapp.R;

public class ApprovalFilter extends FilterBase {

    @Override
    public String toSql(Parameter parameter) {

        final int index = ((ChoiceParameter)parameter).getSelectedIndex();
        String result;

        // Any index other than 1, including the preselected option 0, yields an empty string,
        // which adds no restriction.
        switch (index) {

            case 1: // approved
                result = "((mitZulassung = 1) OR (mitZulassung IS null))";
                break;

            default:
                result = "";
        }

        return result;
    }

    public void loadOptions(ParameterNode group, Activity context) {

        final ChoiceParameter parameter = new ChoiceParameter("zulassung");

        parameter.addOption(new ChoiceOption(context.getString(R.string.dowel_option_any), true, -1));
        // This option sits at index 1, the only index toSql turns into a condition.
        parameter.addOption(new ChoiceOption(context.getString(R.string.dowel_option_yes), -1));

        parameter.setFormatter(this);
        group.setParameter(parameter);
    }
}
