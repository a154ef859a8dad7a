/*
 * Picks the serializer for an Entry from the element's "type" value: "image" gives Entry.Image,
 * "text" gives Entry.Text, and anything else throws.
 */
package model.serializers

import com.stripe.android.financialconnections.model.Entry
import binding.b_2
import ie.g_2
import ie.i_2
import ie.j_2

object EntrySerializer : g_2<Entry>(Entry::class) {

    override fun f(element: i_2): b_2<out Entry> {
        return when {
            isImage(element) -> Entry.Image.serializer()
            isText(element) -> Entry.Text.serializer()
            else ->
                throw IllegalArgumentException(
                    "Unknown type! ${readEntryType(element)}"
                )
        }
    }

    /**
     * Null when there is no "type" key, which makes f throw with the message "Unknown type! null".
     */
    private fun readEntryType(element: i_2): String? =
        j_2.k(element)["type"]
            ?.let { j_2.l(it) }
            ?.a()

    private fun isImage(element: i_2): Boolean =
        readEntryType(element) == "image"

    private fun isText(element: i_2): Boolean =
        readEntryType(element) == "text"
}
