/*
 * Wraps a native toast hint in an inline value class whose equality follows the native hint;
 * constructors create the native object, with or without a tag, and the properties read its style
 * and text.
 */
package com.belritra.datacapture.core.internal.sdk.ui.hint

import com.belritra.datacapture.core.internal.module.ui.NativeHintStyle
import com.belritra.datacapture.core.internal.module.ui.NativeToastHint
import com.belritra.datacapture.core.internal.module.ui.NativeToastHintStyle

@JvmInline
internal value class ToastHint constructor(val native: NativeToastHint) {
    /**
     * Passes an empty string as the tag.
     */
    constructor(style: NativeToastHintStyle, text: String) : this(
        NativeToastHint.create(
            style,
            text,
            ""
        )
    )
    constructor(style: NativeToastHintStyle, text: String, tag: String) : this(
        NativeToastHint.create(style, text, tag)
    )

    val hintStyle: NativeHintStyle
        get() {
            return native.hintStyle
        }

    val text: String
        get() {
            return native.text
        }
}
