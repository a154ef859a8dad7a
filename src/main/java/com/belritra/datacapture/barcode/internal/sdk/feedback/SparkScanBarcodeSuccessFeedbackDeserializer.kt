/*
 * Turns a JSON object into a SparkScan success feedback made of a visual color, a brush and a
 * feedback entry, each falling back to a SparkScan default when its key is missing.
 */
package com.belritra.datacapture.barcode.internal.sdk.feedback

import com.belritra.datacapture.barcode.spark.capture.SparkScanViewDefaults
import com.belritra.datacapture.barcode.spark.feedback.SparkScanBarcodeFeedback
import com.belritra.datacapture.core.internal.sdk.common.feedback.FeedbackDeserializer
import com.belritra.datacapture.core.json.JsonValue

internal object SparkScanBarcodeSuccessFeedbackDeserializer {

    @JvmStatic
    fun fromJson(json: JsonValue): SparkScanBarcodeFeedback.Success {
        // A missing feedback key makes the lookup return null, so the elvis picks the default
        // success feedback instead.
        val feedback = json.getByKeyAsObject("feedback", null)?.let {
            FeedbackDeserializer.fromJson(it)
        } ?: SparkScanBarcodeFeedback.defaultSuccessFeedback()

        return SparkScanBarcodeFeedback.Success(
            json.getByKeyAsAndroidColor(
                "visualFeedbackColor",
                SparkScanViewDefaults.defaultVisualFeedbackSuccessColor
            ),
            json.getByKeyAsBrush(
                "brush",
                SparkScanViewDefaults.defaultBrush
            ),
            feedback
        )
    }
}
