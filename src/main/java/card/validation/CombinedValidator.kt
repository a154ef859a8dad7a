package card.validation

// Validator that accepts a PAN only when both validators accept it
class CombinedValidator(
    private val first: PanValidator,
    private val second: PanValidator
) : PanValidator {

    override fun isValid(pan: String): Boolean {
        // && short-circuits, so second is never consulted once first rejects.
        return first.isValid(pan) && second.isValid(pan)
    }
}
