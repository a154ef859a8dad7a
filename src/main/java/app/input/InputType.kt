/*
 * Wraps an Int as an inline value type with two named modes; toString maps any other value to
 * "Error".
 */
package app.input

@JvmInline
value class InputType private constructor(val value: Int) {
    companion object {
        val TOUCH = InputType(1)
        val KEYBOARD = InputType(2)
    }

    override fun toString(): String {
        return when (this) {
            TOUCH -> "Touch"
            KEYBOARD -> "Keyboard"
            else -> "Error"
        }
    }
}
