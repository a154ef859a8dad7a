package app.filter;

import android.app.Activity;

import app.model.ChoiceOption;
import app.model.ChoiceParameter;
import app.model.Parameter;
import app.model.ParameterNode;

public class ThreadFilter extends FilterBase {

    @Override
    public String toSql(Parameter parameter) {

        final int index = ((ChoiceParameter)parameter).getSelectedIndex();
        String result;

        // Indices follow the option order in loadOptions: 1 requires innengewinde 0 and 2 requires
        // 1. Rows with NULL pass either way, and index 0 adds nothing.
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

        parameter.addOption(new ChoiceOption(context.getString(2131886928), true, -1));
        parameter.addOption(new ChoiceOption(context.getString(2131886921), 2131230892));
        parameter.addOption(new ChoiceOption(context.getString(2131886922), 2131231113));

        parameter.setFormatter(this);
        group.setParameter(parameter);
    }
}
