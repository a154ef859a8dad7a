/*
 * Holds a default ripple local and three RippleAlphas values, each built from four floats.
 */
package material.ripple

import e0.v_2

object RippleDefaults {
    val defaultRippleLocal = v_2.d { DebugRippleTheme }
    val brightStateLayer = RippleAlphas(0.16f, 0.24f, 0.08f, 0.24f)
    val mediumStateLayer = RippleAlphas(0.08f, 0.12f, 0.04f, 0.12f)
    val subtleStateLayer = RippleAlphas(0.08f, 0.12f, 0.04f, 0.1f)
}
