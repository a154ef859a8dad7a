/*
 * Builds SparkScanFeedback from JSON, replacing the default success and error entries only when
 * the JSON holds them; other keys are ignored.
 */
package com.belritra.datacapture.barcode.internal.sdk.feedback

import com.belritra.datacapture.barcode.spark.feedback.SparkScanFeedback
import com.belritra.datacapture.core.internal.sdk.common.feedback.FeedbackDeserializer
import com.belritra.datacapture.core.json.JsonValue

internal object SparkScanFeedbackDeserializer {

    @JvmStatic
    fun fromJson(json: JsonValue): SparkScanFeedback {
        // Starting from the defaults means an empty object returns them unchanged.
        val feedback = SparkScanFeedback.defaultFeedback()
        json.getByKeyAsObject("success", null)?.let {
            feedback.success = FeedbackDeserializer.fromJson(it)
        }
        json.getByKeyAsObject("error", null)?.let {
            feedback.error = FeedbackDeserializer.fromJson(it)
        }
        return feedback
    }
}
