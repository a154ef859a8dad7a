/*
 * Closed set of card brands, each a singleton holding a display name; Unknown stands for any
 * number that no issuer range covers.
 */
package card.validation

sealed class CardBrand(
    val name: String
) {
    object Visa : CardBrand("Visa")
    object MasterCard : CardBrand("MasterCard")
    object AmericanExpress : CardBrand("American Express")
    object DinersClub : CardBrand("Diners Club")
    object Discover : CardBrand("Discover")
    object JCB : CardBrand("JCB")
    object UnionPay : CardBrand("UnionPay")
    object Unknown : CardBrand("Unknown")
}
