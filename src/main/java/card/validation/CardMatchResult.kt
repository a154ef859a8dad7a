/*
 * Outcomes of CardMatcher.match: Empty for a missing number, NoConstraint when nothing is
 * restricted.
 */
package card.validation

sealed class CardMatchResult {
    object Match : CardMatchResult()
    object Mismatch : CardMatchResult()
    object Empty : CardMatchResult()
    object NoConstraint : CardMatchResult()
}
