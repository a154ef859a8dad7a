/*
 * Single-choice parameter over an ordered list of ChoiceOption entries, where position 0 counts as
 * no value. select keeps the options' selected flags, the index and the selected reference in
 * step, then re-runs ZenteRa's parameter rules.
 */
package app.model;

import java.util.ArrayList;

public class ChoiceParameter extends Parameter
{
    private ChoiceOption selected;
    private int selectedIndex;
    private ArrayList options = new ArrayList();

    public ChoiceParameter(String label)
    {
        this.label = label;
    }

    /**
     * The index is read before the add, so it equals the new option's position; a later
     * pre-selected option replaces an earlier one.
     */
    public void addOption(ChoiceOption option)
    {
        if(option.isSelected())
        {
            selected = option;
            selectedIndex = options.size();
        }

        options.add(option);
    }

    public boolean hasValue()
    {
        return selectedIndex != 0;
    }

    public String getValueText()
    {
        if(selectedIndex == 0)
        {
            return "";
        }

        return selected.getLabel();
    }

    public void reset()
    {
        select(0);
    }

    public ArrayList getOptions()
    {
        return options;
    }

    public ChoiceOption getOption(int index)
    {
        return (ChoiceOption)options.get(index);
    }

    public int getSelectedIndex()
    {
        return selectedIndex;
    }

    public ChoiceOption getSelected()
    {
        return selected;
    }

    /**
     * Clears every flag before marking one; an index outside the list throws from get after the
     * flags are already cleared.
     */
    public void select(int index)
    {
        for(int i = 0; i < options.size(); i++)
        {
            ((ChoiceOption)options.get(i)).setSelected(false);
        }

        selectedIndex = index;

        ((ChoiceOption)options.get(index)).setSelected(true);

        selected = (ChoiceOption)options.get(index);

        ZenteRa.getInstance().applyParameterRules();
    }
}
