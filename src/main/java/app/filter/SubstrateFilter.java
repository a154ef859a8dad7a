package app.filter;

import android.app.Activity;

import app.model.ChoiceOption;
import app.model.ChoiceParameter;
import app.model.ZenteRa;
import app.model.Parameter;
import app.model.ParameterNode;

public class SubstrateFilter extends FilterBase {

    @Override
    public String toSql(Parameter parameter) {

        final int index = ((ChoiceParameter)parameter).getSelectedIndex();
        String query;

        // Index n from 2 to 12 tests bit n of the untergrund mask, e.g. index 5 checks untergrund
        // & 32. A row with several bits set matches several substrates. Index 1 also depends on
        // the approval filter, and index 0 adds nothing.
        switch (index) {

            case 12:
                query = "(((untergrund & 4096) > 0) OR (untergrund IS null))";
                break;

            case 11:
                query = "(((untergrund & 2048) > 0) OR (untergrund IS null))";
                break;

            case 10:
                query = "(((untergrund & 1024) > 0) OR (untergrund IS null))";
                break;

            case 9:
                query = "(((untergrund & 512) > 0) OR (untergrund IS null))";
                break;

            case 8:
                query = "(((untergrund & 256) > 0) OR (untergrund IS null))";
                break;

            case 7:
                query = "(((untergrund & 128) > 0) OR (untergrund IS null))";
                break;

            case 6:
                query = "(((untergrund & 64) > 0) OR (untergrund IS null))";
                break;

            case 5:
                query = "(((untergrund & 32) > 0) OR (untergrund IS null))";
                break;

            case 4:
                query = "(((untergrund & 16) > 0) OR (untergrund IS null))";
                break;

            case 3:
                query = "(((untergrund & 8) > 0) OR (untergrund IS null))";
                break;

            case 2:
                query = "(((untergrund & 4) > 0) OR (untergrund IS null))";
                break;

            case 1:
                // zulassung must be registered in ZenteRa as a ChoiceParameter, or the cast or
                // the call on it fails.
                final ChoiceParameter zulassung = (ChoiceParameter)ZenteRa.getInstance().findParameter("zulassung");

                if (zulassung.getSelectedIndex() == 1) { // with approval selected, bit 2 must be set as well
                    query = "((((untergrund & 1) > 0) AND ((untergrund & 2) > 0)) OR (untergrund IS null))";

                } else {
                    query = "(((untergrund & 1) > 0) OR (untergrund IS null))";
                }
                break;

            default:
                query = "";
        }

        return query;
    }

    public void loadOptions(ParameterNode group, Activity context) {

        // The thirteen options give indices 0 to 12, matching the switch cases, and the first is
        // the no-filter entry. Inserting or reordering options changes which bit each index tests.
        final ChoiceParameter parameter = new ChoiceParameter("untergrund");

        parameter.addOption(new ChoiceOption(context.getString(2131886928), true, -1));
        parameter.addOption(new ChoiceOption(context.getString(2131886906), 2131230899));
        parameter.addOption(new ChoiceOption(context.getString(2131886916), 2131886879, 2131886880, 2131231607));
        parameter.addOption(new ChoiceOption(context.getString(2131886915), 2131886877, 2131886878, 2131231606));
        parameter.addOption(new ChoiceOption(context.getString(2131886910), 2131886865, 2131886866, 2131231063));
        parameter.addOption(new ChoiceOption(context.getString(2131886909), 2131886863, 2131886864, 2131231062));
        parameter.addOption(new ChoiceOption(context.getString(2131886914), 2131886873, 2131886874, 2131231250));
        parameter.addOption(new ChoiceOption(context.getString(2131886917), 2131886881, 2131886882, 2131231608));
        parameter.addOption(new ChoiceOption(context.getString(2131886908), 2131886861, 2131886862, 2131231061));
        parameter.addOption(new ChoiceOption(context.getString(2131886913), 2131886871, 2131886872, 2131231116));
        parameter.addOption(new ChoiceOption(context.getString(2131886912), 2131886869, 2131886870, 2131231115));
        parameter.addOption(new ChoiceOption(context.getString(2131886911), 2131886867, 2131886868, 2131231398));
        parameter.addOption(new ChoiceOption(context.getString(2131886907), 2131886859, 2131886860, 2131231054));

        parameter.setFormatter(this);
        group.setParameter(parameter);
    }
}
