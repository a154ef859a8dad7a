/*
 * Error carrying only a message; other fields null, code zero.
 */
package dordevik.error

import app.model.item.ItemBase

internal class MessageError(message: String) : ItemBase(
    null, null, 0, null, message
)
