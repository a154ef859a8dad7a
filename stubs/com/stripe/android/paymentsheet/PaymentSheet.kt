// Stand-in for Stripe's payment sheet (com.stripe:stripe-android, not served). No payment service is
// reached: presenting the sheet answers Canceled, so nothing is ever paid; only a test's own call may
// set nextResult, which the next presentation answers once.
package com.stripe.android.paymentsheet

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment

fun interface PaymentSheetResultCallback {
    fun onPaymentSheetResult(paymentSheetResult: PaymentSheetResult)
}

class PaymentSheet(private val fragment: Fragment, private val callback: PaymentSheetResultCallback) {

    /**
     * Ignores the secret and configuration and shows no UI. Stripe's sheet opens its payment
     * screens and reports a result only once the user finishes there.
     */
    fun presentWithPaymentIntent(paymentIntentClientSecret: String, configuration: Configuration? = null) {
        val result = nextResult ?: PaymentSheetResult.Canceled
        nextResult = null
        Handler(Looper.getMainLooper()).post { callback.onPaymentSheetResult(result) }
    }

    companion object {
        /** Set by a test's own call only: the next presentation answers it, then Canceled again. */
        @JvmField
        var nextResult: PaymentSheetResult? = null
    }

    data class Configuration(
        val merchantDisplayName: String,
        val googlePay: GooglePayConfiguration? = null,
        val appearance: Appearance = Appearance(),
    )

    data class GooglePayConfiguration(
        val environment: Environment,
        val countryCode: String,
        val currencyCode: String? = null,
    ) {
        enum class Environment { Production, Test }
    }

    data class Appearance(
        val colorsLight: Colors = Colors.defaultLight,
        val colorsDark: Colors = Colors.defaultDark,
        val shapes: Shapes = Shapes.default,
        val primaryButton: PrimaryButton = PrimaryButton(),
    )

    data class Colors(val primary: Int, val error: Int) {
        companion object {
            val defaultLight = Colors(primary = 0xFF007AFF.toInt(), error = 0xFFFF2F4C.toInt())
            val defaultDark = Colors(primary = 0xFF0074D4.toInt(), error = 0xFFFF4545.toInt())
        }
    }

    data class Shapes(val cornerRadiusDp: Float, val borderStrokeWidthDp: Float) {
        companion object {
            val default = Shapes(cornerRadiusDp = 6f, borderStrokeWidthDp = 1f)
        }
    }

    data class PrimaryButton(
        val colorsLight: PrimaryButtonColors = PrimaryButtonColors.defaultLight,
        val colorsDark: PrimaryButtonColors = PrimaryButtonColors.defaultDark,
        val shape: PrimaryButtonShape = PrimaryButtonShape(),
    )

    data class PrimaryButtonColors(val background: Int?, val onBackground: Int) {
        companion object {
            val defaultLight = PrimaryButtonColors(background = null, onBackground = 0xFFFFFFFF.toInt())
            val defaultDark = PrimaryButtonColors(background = null, onBackground = 0xFFFFFFFF.toInt())
        }
    }

    data class PrimaryButtonShape(val cornerRadiusDp: Float? = null, val borderStrokeWidthDp: Float? = null)
}
