package app.manualentry

import Id.q
import M0.h_2
import Q.N_2
import Z.Q0_2
import e0.m_2
import e0.o_2
import l0.c_2
import m9.f_2

/**
 * Composable lambda singletons of the manual entry screen.
 */
internal object ManualEntrySingletons {

	/**
	 * Lambda-1: button content showing a single text from string resources.
	 */
	val lambda1: q = c_2.c(
		1648456226,
		/* tracked = */
		false,
		{ _: N_2,
		  composer: m_2,
		  changed: Int ->
			if ((changed and 0x51) == 16 && composer.j()) {
				// 0x51 keeps bits 0, 4 and 6, so a result of 16 means only bit 4 of changed is
				// set.
				composer.H()
			} else {
				if (o_2.I()) {
					// Same key as the c_2.c call above. It is only emitted when o_2.I() holds and
					// is closed by o_2.S().
					o_2.T(
						1648456226,
						changed,
						-1,
						"com.stripe.android.financialconnections.features.manualentry.ComposableSingletons\$ManualEntryScreenKt.lambda-1.<anonymous> (ManualEntryScreen.kt:250)"
					)
				}
				Q0_2.b(
					h_2.c(
						f_2.a0,
						composer,
						0
					),
					null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
					composer, 0, 0, 131070
				)
				if (o_2.I()) {
					o_2.S()
				}
			}
		}
	)

}
