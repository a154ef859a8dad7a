package app.filter3

/**
 * A filter value shown as a chip in a filter section.
 */
data class FilterGroupItem(
    val displayName: String,
    val value: String,
    val checked: Boolean,
    val activated: Boolean
)
