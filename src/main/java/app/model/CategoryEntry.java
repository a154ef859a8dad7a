/*
 * A plain mutable holder: the constructor sets every public field, and callers may reassign them.
 */
package app.model;

/**
 * One row of the category list: icon, category name and the names of its sub entries.
 */
public class CategoryEntry
{
	public int iconResId;
	public String title;
	public String subtitle;

	public CategoryEntry(int iconResId, String title, String subtitle)
	{
		this.iconResId = iconResId;
		this.title = title;
		this.subtitle = subtitle;
	}
}
