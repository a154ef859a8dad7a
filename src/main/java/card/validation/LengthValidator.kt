/*
 * Accepts a PAN only when its length is listed for the issuer found by its prefix; an unknown
 * prefix fails.
 */
package card.validation

object LengthValidator : PanValidator {
    override fun isValid(pan: String): Boolean {
        val data = findIssuerData(pan) ?: return false
        return data.panLengths.contains(pan.length)
    }
}
