/*
 * Holds the feedback given when a barcode is found and writes it to JSON under a "found" key. The
 * no-argument constructor gives an empty feedback with no vibration or sound, while
 * defaultFeedback pairs the default vibration with a bundled sound.
 */
package com.belritra.datacapture.barcode.find.feedback

import com.belritra.datacapture.barcode.R
import com.belritra.datacapture.core.common.feedback.Feedback
import com.belritra.datacapture.core.common.feedback.ResourceSound
import com.belritra.datacapture.core.common.feedback.Sound
import com.belritra.datacapture.core.common.feedback.Vibration
import org.json.JSONException
import org.json.JSONObject

class BarcodeFindFeedback private constructor(
    found: Feedback
) {

    var found: Feedback = found
        set(value) {
            // Releases the outgoing feedback before the new one replaces it.
            field.release()
            field = value
        }

    constructor() : this(Feedback(null, null))

    @Throws(JSONException::class)
    fun toJson(): String {
        val jsonObject = JSONObject()
        // Parses the feedback's JSON string so that it nests as an object rather than as an
        // escaped string.
        jsonObject.put("found", JSONObject(found.toJson()))
        return jsonObject.toString()
    }

    companion object {
        @JvmStatic
        fun defaultFeedback() = BarcodeFindFeedback(
            Feedback(
                Vibration.defaultVibration(),
                defaultFoundSound()
            )
        )

        internal fun defaultFoundSound(): Sound =
            ResourceSound(R.raw.sc_barcode_find_found)
    }
}
