/*
 * Integer parameter bounded by a minimum, where -1 in value means unset. setValue stores anything
 * below the minimum as -1 and then re-runs ZenteRa's parameter rules; the maximum is not checked.
 */
package app.model;

import com.welsaza.android.wuerth.wuerthapp.R;

public class NumericParameter extends Parameter
{
    protected int minimum;
    protected int maximum;
    protected String operator;
    protected int unit;
    protected int step;
    protected int value = -1;

    @Override
    public boolean hasValue()
    {
        return (this.value != -1);
    }

    @Override
    public String getValueText()
    {
        return value == -1 ? "" :  "" + value;
    }

    @Override
    public void reset()
    {
        // Integer.MIN_VALUE is below any minimum above it, so value returns to -1 through
        // setValue, which also re-runs the rules.
        setValue(Integer.MIN_VALUE);
    }

    public int getLabelResource()
    {
        // Only the exact operator ">=" picks the minimum label; any other string picks the maximum
        // one.
        return operator.equals(">=") ? R.string.dowel_label_minimum :
                R.string.dowel_label_maximum;
    }

    public int getValue()
    {
        return value;
    }


    public int getUnit()
    {
        return unit;
    }

    public int getMaximum()
    {
        return maximum;
    }

    public int getMinimum()
    {
        return minimum;
    }

    public int getStep()
    {
        return step;
    }

    public void setValue(int value)
    {
        // With minimum 5, setValue(3) stores -1 and setValue(7) stores 7.
        if (value < getMinimum()) {
            this.value = -1;
        } else {
            this.value = value;
        }

        ZenteRa.getInstance().applyParameterRules();
    }

    public NumericParameter(String label, int minimum, int maximum, String operator, int unit, int step)
    {
        this.minimum = minimum;
        this.maximum = maximum;
        this.label = label;
        this.step = step;
        this.unit = unit;
        this.operator = operator;
    }
}
