/*
 * Base for named errors, passing reason, detail, code, cause and message from a wrapped ItemBase
 * upward.
 */
package dordevik.error

import app.model.item.ItemBase

abstract class DordeVikError(
    val name: String,
    stripeException: ItemBase
) : ItemBase(
    stripeException.reason,
    stripeException.detail,
    stripeException.code,
    stripeException.cause,
    stripeException.message
)
