// Stand-in for the barcode-scanning SDK's guidance views (com.belritra.datacapture, not served): a
// round hint label and a message label.
package com.belritra.datacapture.barcode

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView

enum class MessageType { TextOnly, MoveCloser, MoveAway }

class HintView(context: Context) : TextView(context) {
    var hintAlpha: Float
        get() = alpha
        set(value) {
            alpha = value
        }

    fun initialize() {
        gravity = Gravity.CENTER
        setTextColor(0xFFFFFFFF.toInt())
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(0x99000000.toInt())
        }
    }
}

class MessageView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : TextView(context, attrs, defStyleAttr) {
    var type: MessageType = MessageType.TextOnly
        private set

    fun show(type: MessageType, text: String) {
        this.type = type
        this.text = text
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.INVISIBLE
    }
}
