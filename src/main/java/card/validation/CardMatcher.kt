package card.validation

/** A card restriction defined by the last four PAN digits, issuer or both. */
sealed interface CardMatcher {
    val issuer: CardBrand?
    val lastFour: String?

    /** Evaluates a PAN against this matcher and returns the match result. */
    fun match(pan: String?): CardMatchResult {
        when {
            // Checked first, so a missing PAN reports Empty even for a matcher with no
            // constraints.
            pan.isNullOrEmpty() -> return CardMatchResult.Empty
            (this.lastFour == null && this.issuer == null) -> return CardMatchResult.NoConstraint

            else -> {
                // Compares the raw PAN's last four characters; unlike the issuer lookup, no
                // non-digits are stripped here.
                val lastFourMatch = this.lastFour == null ||
                    pan.suffix4() == this.lastFour
                val issuerMatch = this.issuer == null ||
                    issuerFor(pan) == this.issuer

                return if (lastFourMatch && issuerMatch) {
                    CardMatchResult.Match
                } else {
                    CardMatchResult.Mismatch
                }
            }
        }
    }
}
