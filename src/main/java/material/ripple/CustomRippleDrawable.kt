/*
 * A RippleDrawable that has a mask only when bounded, with color and radius setters that skip
 * repeated values. setRippleColor folds the alpha into the color before handing it to the
 * platform. When unbounded, getDirtyBounds makes the ripple report itself as projected only while
 * the parent's dirty-bounds call runs.
 */
package material.ripple

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Build
import Nd.m_2
import u0.o0_2
import u0.q0_2

internal class CustomRippleDrawable(
    private val bounded: Boolean
) : RippleDrawable(
    ColorStateList.valueOf(Color.BLACK),
    null,
    if (bounded) ColorDrawable(-1) else null
) {
    private var color: o0_2? = null
    private var radius: Int? = null
    private var projected = false

    private fun alphaColor(color: Long, alpha: Float): Long {
        // Below API 28 the alpha is doubled first, so 0.08 becomes 0.16; from 28 on it is used as
        // given.
        val opacity = if (Build.VERSION.SDK_INT < 28) {
            alpha * 2
        } else {
            alpha
        }
        // Mask 14 keeps the red, green and blue components; only the alpha is replaced
        return o0_2.q(color, m_2.f(opacity, 1.0f), 0.0f, 0.0f, 0.0f, 14, null)
    }

    fun setRippleColor(color: Long, alpha: Float) {
        val newColor = alphaColor(color, alpha)
        val previous = this.color
        // The platform color is set only on the first call or when the new color differs from the
        // stored one.
        if (previous == null || !o0_2.s(previous.A(), newColor)) {
            this.color = o0_2.i(newColor)
            setColor(ColorStateList.valueOf(q0_2.i(newColor)))
        }
    }

    fun setRippleRadius(value: Int) {
        val current = radius
        // A null radius means none has been set yet, so the first call always applies.
        if (current == null || current != value) {
            radius = value
            RadiusSetter.setRadius(this, value)
        }
    }

    override fun getDirtyBounds(): Rect {
        if (!bounded) {
            projected = true
        }
        val bounds = super.getDirtyBounds()
        projected = false
        return bounds
    }

    override fun isProjected(): Boolean {
        return projected
    }

    private object RadiusSetter {
        fun setRadius(ripple: RippleDrawable, value: Int) {
            ripple.radius = value
        }
    }

    companion object
}
