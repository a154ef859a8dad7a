package app.filter;

import android.app.Activity;

import app.model.ChoiceOption;
import app.model.ChoiceParameter;
import app.model.Parameter;
import app.model.ParameterNode;

public class EnvironmentFilter extends FilterBase {

    @Override
    public String toSql(Parameter parameter) {

        final int index = ((ChoiceParameter)parameter).getSelectedIndex();
        String result;

        // Indices follow the option order in loadOptions, and index 0 adds nothing. The %
        // wildcards match the text anywhere in umgebung, so a row listing several environments
        // passes for each of them.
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

        parameter.addOption(new ChoiceOption(context.getString(2131886928), true, -1));
        parameter.addOption(new ChoiceOption(context.getString(2131886901), 2131231111));
        parameter.addOption(new ChoiceOption(context.getString(2131886902), 2131231110));
        parameter.addOption(new ChoiceOption(context.getString(2131886900), 2131231060));

        parameter.setFormatter(this);
        group.setParameter(parameter);
    }
}
