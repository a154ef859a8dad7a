/*
 * Shows a hint banner whose icon and background color follow one of four HintType values, plus a
 * heading and a message. The initial type, heading and message come from XML attributes read in
 * init. setType, setHeading and setMessage change them later, and each one requests a redraw and
 * relayout. create() builds the view without attributes, sized to full width and wrapped height
 * for a LinearLayout parent.
 */
package com.welsaza.android.wuerth.common

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.binding5.SearchResultBinding
import app.view.ext.setTextOrHide
import app.iconfont.WbiIconFont.WbiIcon
import icons.IconBuilder
import app.resources3.ColorResources
import app.resources3.DensityUtils
import app.resources3.StyleIds

class WuerthHintView(context: Context, attributes: AttributeSet?) : FrameLayout(context, attributes) {

    /**
     * This initializer is declared before the init block, so it runs first and binding is ready
     * when init calls setIconAndColor.
     */
    private var binding: SearchResultBinding = SearchResultBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The order is significant because init picks a value by index from the XML integer: 0 is
     * INFO, 1 ERROR, 2 WARNING, 3 SUCCESS.
     */
    enum class HintType { INFO, ERROR, WARNING, SUCCESS }

    /**
     * The other three cases are listed, so else here handles only SUCCESS. The icon mapping below
     * uses the same pattern.
     */
    private fun colorFor(type: HintType): Int =
        when (type) {
            HintType.INFO -> ColorResources.info
            HintType.ERROR -> ColorResources.error
            HintType.WARNING -> ColorResources.warning
            else -> ColorResources.success
        }

    private fun iconFor(type: HintType): WbiIcon =
        when (type) {
            HintType.INFO -> WbiIcon.wuerth_information_solid
            HintType.ERROR -> WbiIcon.interface_circle_cross_solid
            HintType.WARNING -> WbiIcon.wuerth_ausrufezeichen_solid
            else -> WbiIcon.interface_circle_tick_solid
        }

    private fun setIconAndColor(type: HintType) {
        val colorRes = colorFor(type)

        val icon = iconFor(type)

        binding.image.setImageDrawable(
            IconBuilder(context)
                .icon(icon)
                .colorRes(colorRes)
        )

        // The content background must be a GradientDrawable, otherwise the cast throws
        // ClassCastException. The resolved colorRes becomes its fill, matching the icon tint.
        val background = binding.content.background as GradientDrawable
        background.setColor(ContextCompat.getColor(context, colorRes))
    }

    fun setMarginsDp(leftRightMarginDp: Float, topBottomMarginDp: Float) {
        // Both values are converted from dp to px. Left and right share one margin, and top and
        // bottom share the other.
        val leftRightMarginPx = DensityUtils.dpToPx(leftRightMarginDp)
        val topBottomMarginPx = DensityUtils.dpToPx(topBottomMarginDp)
        val layoutParams = binding.container.layoutParams as MarginLayoutParams
        layoutParams.setMargins(
            leftRightMarginPx,
            topBottomMarginPx,
            leftRightMarginPx,
            topBottomMarginPx
        )
        // Assigning the params back applies the change, because setting layoutParams triggers a
        // new layout pass.
        binding.container.layoutParams = layoutParams
    }

    fun setHeading(text: CharSequence?) {
        // The CharSequence is flattened to a String, so any spans in styled text are lost.
        binding.title.setTextOrHide(text?.toString())
        invalidate()
        requestLayout()
    }

    fun setMessage(text: CharSequence?) {
        binding.subtitle.setTextOrHide(text?.toString())
        invalidate()
        requestLayout()
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener(listener)

        // This resolves the theme's selectableItemBackground to a resource id and sets it on the
        // root, which gives touch feedback once a listener is set. It also replaces whatever
        // background the root had before.
        val outValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        binding.root.setBackgroundResource(outValue.resourceId)
    }

    fun setType(type: HintType) {
        setIconAndColor(type)
        invalidate()
        requestLayout()
    }

    init {
        val themedAttributes = context.theme.obtainStyledAttributes(attributes, StyleIds.WuerthHintView, 0, 0)
        try {
            // The type falls back to INFO's ordinal when the attribute is missing. The value is
            // used as an index into HintType.values() below, so it must be 0 to 3.
            val type = themedAttributes.getInt(StyleIds.type, HintType.INFO.ordinal)
            val heading = themedAttributes.getString(StyleIds.heading)
            val message = themedAttributes.getString(StyleIds.message)
            val hintType = HintType.values()[type]
            setIconAndColor(hintType)
            // Here text is set directly rather than through setTextOrHide, unlike setHeading and
            // setMessage.
            binding.title.setText(heading)
            binding.subtitle.setText(message)
        } finally {
            // Recycling in finally releases the TypedArray even if reading an attribute throws.
            themedAttributes.recycle()
        }
    }

    companion object {
        @JvmStatic
        fun create(context: Context): WuerthHintView {
            val view = WuerthHintView(context, null)
            // These LinearLayout params assume the caller adds the view to a LinearLayout.
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            view.layoutParams = layoutParams
            return view
        }
    }
}
