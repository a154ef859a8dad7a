/*
 * Wraps a native guidance hint in an inline value class, so two wrappers are equal exactly when
 * their native hints are equal; constructors build the native object, and the properties read its
 * style and text from it on each access.
 */
package com.belritra.datacapture.core.internal.sdk.ui.hint

import com.belritra.datacapture.core.internal.module.ui.NativeGuidanceHint
import com.belritra.datacapture.core.internal.module.ui.NativeGuidanceHintAnchor
import com.belritra.datacapture.core.internal.module.ui.NativeGuidanceHintStyle
import com.belritra.datacapture.core.internal.module.ui.NativeHintStyle

@JvmInline
internal value class GuidanceHint(val native: NativeGuidanceHint) {

    /**
     * Without an explicit anchor, the hint is placed ABOVE_VIEW_FINDER.
     */
    constructor(style: NativeGuidanceHintStyle, text: String) : this(
        NativeGuidanceHint.create(
            style,
            text,
            NativeGuidanceHintAnchor.ABOVE_VIEW_FINDER
        )
    )

    constructor(style: NativeGuidanceHintStyle, text: String, anchor: NativeGuidanceHintAnchor): this(
        NativeGuidanceHint.create(style, text, anchor)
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
