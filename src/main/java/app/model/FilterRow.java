/*
 * A plain mutable holder with public fields. The constructor stores its five arguments unchanged;
 * nothing here validates them or orders by priority.
 */
package app.model;

/**
 * One row of the filter list: icon, parameter name, its current value, whether it can be chosen
 * yet, and its priority.
 */
public class FilterRow
{
	public int iconResId;
	public String title;
	public String subtitle;
	public boolean selectable;
	public int priority;

	public FilterRow(int iconResId, String title, String subtitle, boolean selectable, int priority)
	{
		this.iconResId = iconResId;
		this.title = title;
		this.subtitle = subtitle;
		this.selectable = selectable;
		this.priority = priority;
	}
}
