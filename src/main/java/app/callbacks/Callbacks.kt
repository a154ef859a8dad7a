/*
 * Aliases for three callback shapes; each returns Unit and only reports an event to the caller.
 */
package app.callbacks

import app.filter3.FilterGroupItem
import com.torlera.core.models.views.SortOption

typealias Callback2 = (SortOption<*>) -> Unit

typealias DataSource = () -> Unit

typealias DialogCallback = (FilterGroupItem, Boolean) -> Unit
