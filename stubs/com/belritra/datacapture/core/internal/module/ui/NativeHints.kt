// Stand-in for the barcode-scanning SDK's native hints (com.belritra.datacapture, not served): a
// hint is its style, its text and where it shows.
package com.belritra.datacapture.core.internal.module.ui

enum class NativeGuidanceHintAnchor { ABOVE_VIEW_FINDER, BELOW_VIEW_FINDER }

enum class NativeGuidanceHintStyle { DEFAULT, INFO, SUCCESS, WARNING }

enum class NativeToastHintStyle { DEFAULT, INFO, SUCCESS, WARNING }

data class NativeHintStyle(val name: String)

data class NativeGuidanceHint(val hintStyle: NativeHintStyle, val text: String, val anchor: NativeGuidanceHintAnchor) {
    companion object {
        @JvmStatic
        fun create(style: NativeGuidanceHintStyle, text: String, anchor: NativeGuidanceHintAnchor) =
            NativeGuidanceHint(NativeHintStyle(style.name), text, anchor)
    }
}

data class NativeToastHint(val hintStyle: NativeHintStyle, val text: String, val tag: String) {
    companion object {
        @JvmStatic
        fun create(style: NativeToastHintStyle, text: String, tag: String) =
            NativeToastHint(NativeHintStyle(style.name), text, tag)
    }
}
