/*
 * Maps the selected substrate option to a bit test on the untergrund column. Each index n from 2
 * to 12 tests the bit value 2^n, from 4 up to 4096. Index 1 tests the bit value 1, and index 0 or
 * any other index adds no condition. Because loadOptions adds the options in a fixed order, an
 * option's position in that list decides which bit it tests. Index 1 also depends on the zulassung
 * choice that ApprovalFilter registers in ZenteRa.
 */
package app.filter;

import android.app.Activity;

import app.model.ChoiceOption;
import app.model.ChoiceParameter;
import app.model.ZenteRa;
import app.model.Parameter;
import app.model.ParameterNode;
import com.welsaza.android.wuerth.wuerthapp.R;

public class SubstrateFilter extends FilterBase {

    @Override
    public String toSql(Parameter parameter) {

        final int index = ((ChoiceParameter)parameter).getSelectedIndex();
        String query;

        // Example: index 5 gives untergrund & 32, so a row with untergrund 40 (32 + 8) passes, 16
        // fails, and null always passes. The cases run from 12 down to 1, which does not matter
        // since each index matches exactly one case.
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

            // The bit value 2 is tested only here and only together with 1; no index selects it
            // alone.
            case 1:
                // zulassung must be registered in ZenteRa as a ChoiceParameter, or the cast or
                // the call on it fails.
                final ChoiceParameter zulassung = (ChoiceParameter)ZenteRa.getInstance().findParameter("zulassung");

                if (zulassung.getSelectedIndex() == 1) { // with approval selected, bit 2 must be set as well
                    // Example: untergrund 3 (1 + 2) passes, while 1 alone fails.
                    query = "((((untergrund & 1) > 0) AND ((untergrund & 2) > 0)) OR (untergrund IS null))";

                } else {
                    // Any zulassung index other than 1, including the 'any' option at 0, needs
                    // only the bit value 1.
                    query = "(((untergrund & 1) > 0) OR (untergrund IS null))";
                }
                break;

            default:
                query = "";
        }

        return query;
    }

    public void loadOptions(ParameterNode group, Activity context) {

        final ChoiceParameter parameter = new ChoiceParameter("untergrund");

        // Index 0, preselected, for which toSql adds no condition.
        parameter.addOption(new ChoiceOption(context.getString(R.string.dowel_option_any), true, -1));
        // Index 1, the only option whose condition can change with the zulassung choice.
        parameter.addOption(new ChoiceOption(context.getString(R.string.dowel_substrate_1), R.drawable.ic_dowel_substrate_1));
        // From here on, each option's list position n selects the bit value 2^n in toSql, so this
        // option at index 2 tests 4. The numbers in the resource names do not follow list
        // positions, so moving a line changes which bit an option filters on.
        parameter.addOption(new ChoiceOption(context.getString(R.string.dowel_substrate_11), R.string.dowel_substrate_11_minimum, R.string.dowel_substrate_11_maximum, R.drawable.ic_dowel_substrate_11));
        parameter.addOption(new ChoiceOption(context.getString(R.string.dowel_substrate_10), R.string.dowel_substrate_10_minimum, R.string.dowel_substrate_10_maximum, R.drawable.ic_dowel_substrate_10));
        parameter.addOption(new ChoiceOption(context.getString(R.string.dowel_substrate_5), R.string.dowel_substrate_5_minimum, R.string.dowel_substrate_5_maximum, R.drawable.ic_dowel_substrate_5));
        parameter.addOption(new ChoiceOption(context.getString(R.string.dowel_substrate_4), R.string.dowel_substrate_4_minimum, R.string.dowel_substrate_4_maximum, R.drawable.ic_dowel_substrate_4));
        parameter.addOption(new ChoiceOption(context.getString(R.string.dowel_substrate_9), R.string.dowel_substrate_9_minimum, R.string.dowel_substrate_9_maximum, R.drawable.ic_dowel_substrate_9));
        parameter.addOption(new ChoiceOption(context.getString(R.string.dowel_substrate_12), R.string.dowel_substrate_12_minimum, R.string.dowel_substrate_12_maximum, R.drawable.ic_dowel_substrate_12));
        parameter.addOption(new ChoiceOption(context.getString(R.string.dowel_substrate_2), R.string.dowel_substrate_2_minimum, R.string.dowel_substrate_2_maximum, R.drawable.ic_dowel_substrate_2));
        parameter.addOption(new ChoiceOption(context.getString(R.string.dowel_substrate_8), R.string.dowel_substrate_8_minimum, R.string.dowel_substrate_8_maximum, R.drawable.ic_dowel_substrate_8));
        parameter.addOption(new ChoiceOption(context.getString(R.string.dowel_substrate_7), R.string.dowel_substrate_7_minimum, R.string.dowel_substrate_7_maximum, R.drawable.ic_dowel_substrate_7));
        parameter.addOption(new ChoiceOption(context.getString(R.string.dowel_substrate_6), R.string.dowel_substrate_6_minimum, R.string.dowel_substrate_6_maximum, R.drawable.ic_dowel_substrate_6));
        // The last option, at index 12, tests 4096, the highest value toSql handles.
        parameter.addOption(new ChoiceOption(context.getString(R.string.dowel_substrate_3), R.string.dowel_substrate_3_minimum, R.string.dowel_substrate_3_maximum, R.drawable.ic_dowel_substrate_3));

        parameter.setFormatter(this);
        group.setParameter(parameter);
    }
}
