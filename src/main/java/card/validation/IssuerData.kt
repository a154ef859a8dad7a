package card.validation

// Data class for issuer information
data class IssuerData(
    val iinRange: IntRange,
    val issuer: CardBrand,
    val panLengths: List<Int>,
    val cvcLengths: List<Int>,
    val panValidator: PanValidator
)
