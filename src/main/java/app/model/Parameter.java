/*
 * Base for filter parameters: a label, an enabled flag and an optional FilterBase that turns the
 * parameter into a SQL condition.
 */
package app.model;

import app.filter.FilterBase;

public abstract class Parameter
{
    protected FilterBase formatter;
    protected String label = "";
    protected boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public String getLabel()
    {
        return label;
    }

    abstract public boolean hasValue();
    abstract public String getValueText();
    abstract public void reset();

    /**
     * A missing formatter or a disabled parameter yields "", which buildCondition treats as no
     * condition.
     */
    public String getDisplayValue()
    {
        return formatter != null && enabled ? formatter.toSql(this) : "";
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setFormatter(FilterBase formatter)
    {
        this.formatter = formatter;
    }
}
