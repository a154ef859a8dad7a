/*
 * Holds one prebuilt composable lambda that lays out a block in a box scope and wraps it in a
 * second lambda receiving a shimmer value. Each lambda first decides from its changed flags
 * whether to skip. Otherwise it brackets its work between matching o_2.T and o_2.S calls when
 * o_2.I() is true.
 */
package app.veltevex

import Id.q
import Q.Q_2
import Q.g_2
import V.i_2
import androidx.compose.ui.Modifier
import b1.h_2
import e0.m_2
import e0.o_2
import p0.b_2
import r0.e_2
import u0.d0_2

object ComposableSingletons {
    /**
     * Created once with the key 210548325, the same number passed first to o_2.T below. getLambda1
     * returns this stored value.
     */
    @JvmField
    var lambda1: q = l0.c_2.c(210548325, false) { boxScope: g_2, composer: m_2, changed: Int ->
        // skip when the receiver is unchanged and the composer allows skipping
        if (((if ((changed and 0xe) == 0) (if (composer.P(boxScope)) 4 else 2) or changed else changed) and 0x5b) == 0x12 && composer.j()) {
            // For example, changed 0 becomes 2 when P(boxScope) is false, and 2 and 0x5b is 2, not
            // 0x12, so the else branch runs. By contrast, changed 0x12 keeps its low bits, masks
            // to 0x12, and reaches this line only if composer.j() is true.
            composer.H()
        } else {
            if (o_2.I()) {
                o_2.T(
                    210548325,
                    changed,
                    -1,
                    "com.stripe.android.financialconnections.features.consent.ComposableSingletons\$ConsentScreenKt.lambda-1.<anonymous> (ConsentScreen.kt:289)"
                )
            }

            // The inner lambda is created with key -970299162, which matches its own o_2.T call,
            // and it applies the same skip test to innerChanged.
            v9.i_2.c(
                l0.c_2.b(composer, -970299162, true) { shimmer: d0_2, innerComposer: m_2, innerChanged: Int ->
                    if (((if ((innerChanged and 0xe) == 0) (if (innerComposer.P(shimmer)) 4 else 2) or innerChanged else innerChanged) and 0x5b) == 0x12 && innerComposer.j()) {
                        innerComposer.H()
                    } else {
                        if (o_2.I()) {
                            o_2.T(
                                -970299162,
                                innerChanged,
                                -1,
                                "com.stripe.android.financialconnections.features.consent.ComposableSingletons\$ConsentScreenKt.lambda-1.<anonymous>.<anonymous> (ConsentScreen.kt:290)"
                            )
                        }

                        // The modifier chain is built inside out: boxScope.c is applied to
                        // Modifier first, each enclosing call wraps that result, and shimmer is
                        // passed along with it.
                        Q_2.a(
                            androidx.compose.foundation.c_2.b(
                                androidx.compose.foundation.layout.o_2.g(
                                    e_2.a(
                                        androidx.compose.foundation.layout.o_2.r(
                                            boxScope.c(
                                                Modifier,
                                                b_2.a.e()
                                            ), h_2.j(40)
                                        ),
                                        i_2.c(h_2.j(10))
                                    ),
                                    0.5f
                                ),
                                shimmer,
                                null,
                                0.0f,
                                6,
                                null
                            ),
                            innerComposer,
                            0
                        )

                        if (o_2.I()) {
                            o_2.S()
                        }
                    }
                },
                composer,
                6
            )

            if (o_2.I()) {
                o_2.S()
            }
        }
    }

    fun getLambda1(): q = lambda1
}
