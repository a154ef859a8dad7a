/*
 * Records a camera-info lookup as a loggable event with an api value, a camera count, failure text
 * and optional extra text.
 */
package com.belritra.datacapture.core.logger


data class CameraInfoProviderEvent(
    val api: Int,
    val numCameras: Int = -1,
    val exceptionDescription: String = "",
    val extraInfo: String? = null
) : Event(null) {

    /**
     * Builds the text by hand in declared field order, so a null extraInfo appears as the literal
     * null.
     */
    override fun toString(): String = StringBuilder("CameraInfoProviderEvent(api=")
        .append(api)
        .append(", numCameras=")
        .append(numCameras)
        .append(", exceptionDescription=")
        .append(exceptionDescription)
        .append(", extraInfo=")
        .append(extraInfo)
        .append(')')
        .toString()
}
