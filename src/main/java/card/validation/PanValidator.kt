/*
 * Single-method PAN check; and chains two checks so that both must accept.
 */
package card.validation

fun interface PanValidator {
    fun isValid(pan: String): Boolean

    infix fun and(other: PanValidator): PanValidator =
        CombinedValidator(this, other)
}
