/*
 * Luhn checksum: counting from the right, every second digit before the check digit is doubled,
 * the results are summed with the check digit, and the total must be divisible by ten.
 */
package card.validation

// Luhn algorithm validator implementation
object LuhnValidator : PanValidator {
    /**
     * Doubling 7 gives 14, which is reduced to 5, the sum of its digits.
     */
    private fun doubleDigit(digit: Int): Int {
        val doubled = digit * 2
        return if (doubled > 9) doubled - 9 else doubled
    }

    override fun isValid(pan: String): Boolean {
        if (pan.isEmpty()) return false

        val checkDigit = pan.takeLast(1).toInt()
        // Parity aligns doubling with the right end: for 16 digits the even indices are doubled,
        // and for 15 digits the odd ones.
        val parity = pan.length % 2

        val sum = (0 until pan.length - 1)
            .sumOf {
                if (it % 2 != parity) {
                    Character.getNumericValue(pan[it])
                } else {
                    doubleDigit(Character.getNumericValue(pan[it]))
                }
            } + checkDigit
        return sum % 10 == 0
    }
}
