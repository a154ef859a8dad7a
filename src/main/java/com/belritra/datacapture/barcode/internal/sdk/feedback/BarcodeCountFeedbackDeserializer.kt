/*
 * Builds a BarcodeCountFeedback by starting from the default feedback and replacing only the
 * success, unrecognized and failure entries the JSON contains, each parsed by
 * FeedbackDeserializer.
 */
package com.belritra.datacapture.barcode.internal.sdk.feedback

import com.belritra.datacapture.barcode.count.feedback.BarcodeCountFeedback
import com.belritra.datacapture.core.internal.sdk.common.feedback.FeedbackDeserializer
import com.belritra.datacapture.core.json.JsonValue

internal object BarcodeCountFeedbackDeserializer {

    @JvmStatic
    fun fromJson(json: JsonValue): BarcodeCountFeedback {
        // A missing key yields the null default, so that entry keeps its default and an empty
        // object returns the defaults.
        val feedback = BarcodeCountFeedback.defaultFeedback()
        json.getByKeyAsObject("success", null)?.let {
            feedback.success = FeedbackDeserializer.fromJson(it)
        }
        json.getByKeyAsObject("unrecognized", null)?.let {
            feedback.unrecognized = FeedbackDeserializer.fromJson(it)
        }
        json.getByKeyAsObject("failure", null)?.let {
            feedback.failure = FeedbackDeserializer.fromJson(it)
        }
        return feedback
    }
}
