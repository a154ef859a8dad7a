/*
 * Maps a card number to its issuer entry by reading the first six digits as an integer. It returns
 * the first entry whose inclusive IIN range contains that integer, searching the cache before the
 * static list. Because ranges overlap, list order decides the brand: Discover's 622126..622925
 * entry comes before UnionPay's 620000..629999, so prefix 622500 resolves to Discover. The public
 * entry points strip non-digits with digitsOnly before lookup, and the entry's panValidator then
 * judges the number. LengthValidator calls findIssuerData again on the same digits.
 */
package card.validation

/**
 * Gives three- and four-digit CVC lengths and is used only by the American Express entries; every
 * other entry lists 3 alone.
 */
private val defaultRange = 3..4
// Static list of known issuers and their IIN ranges
private val issuers = listOf(
    // American Express
    IssuerData(
        iinRange = 340000..349999,
        issuer = CardBrand.AmericanExpress,
        panLengths = listOf(15),
        cvcLengths = defaultRange.toList(),
        panValidator = LengthValidator and LuhnValidator
    ),
    IssuerData(
        iinRange = 370000..379999,
        issuer = CardBrand.AmericanExpress,
        panLengths = listOf(15),
        cvcLengths = defaultRange.toList(),
        panValidator = LengthValidator and LuhnValidator
    ),
    // Diners Club
    IssuerData(
        iinRange = 300000..305999,
        issuer = CardBrand.DinersClub,
        panLengths = (16..19).toList(),
        cvcLengths = listOf(3),
        panValidator = LengthValidator and LuhnValidator
    ),
    IssuerData(
        iinRange = 309500..309599,
        issuer = CardBrand.DinersClub,
        panLengths = (16..19).toList(),
        cvcLengths = listOf(3),
        panValidator = LengthValidator and LuhnValidator
    ),
    IssuerData(
        iinRange = 360000..369999,
        issuer = CardBrand.DinersClub,
        panLengths = (14..19).toList(),
        cvcLengths = listOf(3),
        panValidator = LengthValidator and LuhnValidator
    ),
    IssuerData(
        iinRange = 380000..399999,
        issuer = CardBrand.DinersClub,
        panLengths = (16..19).toList(),
        cvcLengths = listOf(3),
        panValidator = LengthValidator and LuhnValidator
    ),
    // Discover
    IssuerData(
        iinRange = 601100..601199,
        issuer = CardBrand.Discover,
        panLengths = (16..19).toList(),
        cvcLengths = listOf(3),
        panValidator = LengthValidator and LuhnValidator
    ),
    IssuerData(
        iinRange = 622126..622925,
        issuer = CardBrand.Discover,
        panLengths = (16..19).toList(),
        cvcLengths = listOf(3),
        panValidator = LengthValidator and LuhnValidator
    ),
    IssuerData(
        iinRange = 624000..626999,
        issuer = CardBrand.Discover,
        panLengths = (16..19).toList(),
        cvcLengths = listOf(3),
        panValidator = LengthValidator and LuhnValidator
    ),
    IssuerData(
        iinRange = 628200..628899,
        issuer = CardBrand.Discover,
        panLengths = (16..19).toList(),
        cvcLengths = listOf(3),
        panValidator = LengthValidator and LuhnValidator
    ),
    IssuerData(
        iinRange = 640000..659999,
        issuer = CardBrand.Discover,
        panLengths = (16..19).toList(),
        cvcLengths = listOf(3),
        panValidator = LengthValidator and LuhnValidator
    ),
    // JCB
    IssuerData(
        iinRange = 352800..358999,
        issuer = CardBrand.JCB,
        panLengths = (16..19).toList(),
        cvcLengths = listOf(3),
        panValidator = LengthValidator and LuhnValidator
    ),
    // UnionPay
    IssuerData(
        iinRange = 620000..629999,
        issuer = CardBrand.UnionPay,
        panLengths = (16..19).toList(),
        cvcLengths = listOf(3),
        panValidator = LengthValidator and LuhnValidator
    ),
    IssuerData(
        iinRange = 810000..819999,
        issuer = CardBrand.UnionPay,
        panLengths = (16..19).toList(),
        cvcLengths = listOf(3),
        panValidator = LengthValidator and LuhnValidator
    ),
    // Mastercard
    IssuerData(
        iinRange = 222100..272099,
        issuer = CardBrand.MasterCard,
        panLengths = listOf(16),
        cvcLengths = listOf(3),
        panValidator = LengthValidator and LuhnValidator
    ),
    IssuerData(
        iinRange = 510000..559999,
        issuer = CardBrand.MasterCard,
        panLengths = listOf(16),
        cvcLengths = listOf(3),
        panValidator = LengthValidator and LuhnValidator
    ),
    IssuerData(
        iinRange = 500000..509999,
        issuer = CardBrand.MasterCard,
        panLengths = (16..19).toList(),
        cvcLengths = listOf(3),
        panValidator = LengthValidator and LuhnValidator
    ),
    IssuerData(
        iinRange = 560000..699999,
        issuer = CardBrand.MasterCard,
        panLengths = (16..19).toList(),
        cvcLengths = listOf(3),
        panValidator = LengthValidator and LuhnValidator
    ),
    IssuerData(
        iinRange = 675900..675999,
        issuer = CardBrand.MasterCard,
        panLengths = (16..19).toList(),
        cvcLengths = listOf(3),
        panValidator = LengthValidator and LuhnValidator
    ),
    IssuerData(
        iinRange = 676770..676770,
        issuer = CardBrand.MasterCard,
        panLengths = (16..19).toList(),
        cvcLengths = listOf(3),
        panValidator = LengthValidator and LuhnValidator
    ),
    IssuerData(
        iinRange = 676774..676774,
        issuer = CardBrand.MasterCard,
        panLengths = (16..19).toList(),
        cvcLengths = listOf(3),
        panValidator = LengthValidator and LuhnValidator
    ),
    // Visa
    IssuerData(
        iinRange = 400000..499999,
        issuer = CardBrand.Visa,
        panLengths = (16..19).toList(),
        cvcLengths = listOf(3),
        panValidator = LengthValidator and LuhnValidator
    )
)

// Additional issuer data, searched before the built-in list
private var cache: MutableList<IssuerData> = mutableListOf()

/**
 * Returns Unknown when no range matches; for example, null or empty input becomes "", pads to
 * 000000 and falls in no range.
 */
fun issuerFor(s: String?): CardBrand {
    val pan = digitsOnly(s)
    return findIssuerData(pan)?.issuer ?: CardBrand.Unknown
}

/**
 * Compares names case-insensitively and returns the first hit, with cache entries first; a null
 * name yields null, because null never equals a lowercased name.
 */
fun issuerByName(s: String?): CardBrand? {
    return (cache.plus(issuers))
        .firstOrNull { it.issuer.name.lowercase() == s?.lowercase() }
        ?.issuer
}

/**
 * Expects a digits-only string: any other character within the first six makes toInt throw
 * NumberFormatException. Both range ends are inclusive, and the first match in cache-then-static
 * order wins.
 */
fun findIssuerData(cardNumber: String): IssuerData? {
    val bigNumber = firstSixDigits(cardNumber)
    return (cache.plus(issuers))
        .find { it.iinRange.first <= bigNumber.toInt() && bigNumber.toInt() <= it.iinRange.last }
}

/**
 * Short input is right-padded with zeros so a partial number still lands in a range: "4" becomes
 * "400000" (Visa) and "37" becomes "370000" (American Express).
 */
fun firstSixDigits(pan: String): String = if (pan.length < 6) {
    pan.padEnd(6, '0')
} else {
    pan.take(6)
}

/**
 * Example: "4111 1111 1111 1111" filters to 16 digits, prefix 411111 falls in the Visa range, 16
 * is an allowed length and the Luhn sum is 30, so the result is true. When no issuer is found the
 * result is false.
 */
fun isValidNumber(s: String?): Boolean {
    val pan = digitsOnly(s)
    val issuerData = findIssuerData(pan)
    return issuerData?.panValidator?.isValid(pan) ?: false
}

/**
 * Counts the digits left after filtering and accepts exactly four, so "12-34" gives true and "123"
 * gives false.
 */
fun isValidCvc(s: String?): Boolean = digitsOnly(s).length == 4

/**
 * Extension form of lastFour, which CardMatcher uses to compare a number against a stored
 * last-four value.
 */
fun String.suffix4(): String {
    return lastFour(this)
}

/**
 * Inputs shorter than four characters come back whole: "12" stays "12", while "123456" gives
 * "3456".
 */
fun lastFour(pan: String): String =
    if (pan.length >= 4) {
        pan.takeLast(4)
    } else {
        pan
    }

/**
 * Null becomes the empty string; spaces, dashes and any other non-digit characters are dropped,
 * and the digits keep their order.
 */
fun digitsOnly(s: String?): String = if (s == null) "" else s.filter { Character.isDigit(it) }
