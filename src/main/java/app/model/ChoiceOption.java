/*
 * Holds one selectable entry: label, int value, selected flag, optional tag and optional minimum
 * and maximum. Constructors chain down to the label, selected and value form; those without a
 * selected argument start unselected, and the range forms set minimum, then maximum, afterwards.
 */
package app.model;

public class ChoiceOption
{
    private String label;
    private int value;
    private boolean selected;
    private Object tag;
    /**
     * Minimum and maximum stay -1 unless a range constructor sets them.
     */
    private int minimum = -1;

    public int getMaximum()
    {
        return maximum;
    }

    public int getMinimum()
    {
        return minimum;
    }

    private int maximum = -1;

    public Object getTag()
    {
        return tag;
    }

    public Integer getValue()
    {
        return value;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public String getLabel()
    {
        return label;
    }

    /**
     * The Boolean is unboxed, so passing null throws NullPointerException.
     */
    public void setSelected(Boolean selected)
    {
        this.selected = selected;
    }

    public ChoiceOption(String label, boolean selected, int value)
    {
        this.label = label;
        this.selected = selected;
        this.value = value;
    }

    public ChoiceOption(String label, boolean selected, Object tag, int value)
    {
        this(label, selected, value);
        this.tag = tag;
    }

    public ChoiceOption(final String label, final int minimum, final int value) {
        this(label, value);
        this.minimum = minimum;
    }

    public ChoiceOption(final String label, final int minimum, final int maximum, final int value) {
        this(label, minimum, value);
        this.maximum = maximum;
    }

    public ChoiceOption(final String label, final int value) {
        this(label, false, value);
    }


}
