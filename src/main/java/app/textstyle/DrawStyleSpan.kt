/*
 * A text span that sets a TextPaint's style from a DrawStyle. Fill gives filled glyphs, and Stroke
 * gives outlined glyphs with its width, miter limit, join and cap copied to the paint. The
 * stroke's join and cap are integer codes, which the private extensions compare through matches
 * against the known values and turn into Paint enums.
 */
package app.textstyle

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import graphics.StrokeCapValues
import graphics.StrokeJoinValues
import drawing.DrawStyle
import drawing.Fill
import drawing.Stroke

class DrawStyleSpan(private val drawStyle: DrawStyle) : CharacterStyle(), UpdateAppearance {

    override fun updateDrawState(paint: TextPaint?) {
        // A null paint leaves nothing to change, so the span does nothing.
        paint?.let {
            // A DrawStyle that is neither Fill nor a Stroke leaves the paint as it was.
            when (drawStyle) {
                Fill -> paint.style = Paint.Style.FILL
                is Stroke -> {
                    paint.style = Paint.Style.STROKE
                    paint.strokeWidth = drawStyle.width
                    paint.strokeMiter = drawStyle.miter
                    paint.strokeJoin = drawStyle.join.toJoin()
                    paint.strokeCap = drawStyle.cap.toCap()
                    // The stroke's path effect is read but not applied; the paint gets none.
                    drawStyle.pathEffect
                    paint.pathEffect = null
                }
            }
        }
    }

    /**
     * The code is compared against miter, round and bevel in that order, and any code that matches
     * none of them becomes MITER.
     */
    private fun Int.toJoin() =
        when {
            StrokeJoinValues.matches(this, StrokeJoinValues.miter()) -> Paint.Join.MITER
            StrokeJoinValues.matches(this, StrokeJoinValues.round()) -> Paint.Join.ROUND
            StrokeJoinValues.matches(this, StrokeJoinValues.bevel()) -> Paint.Join.BEVEL
            else -> Paint.Join.MITER
        }

    /**
     * The code is checked against butt, round and square in that order, and an unmatched code
     * falls back to BUTT.
     */
    private fun Int.toCap() =
        when {
            StrokeCapValues.matches(this, StrokeCapValues.butt()) -> Paint.Cap.BUTT
            StrokeCapValues.matches(this, StrokeCapValues.round()) -> Paint.Cap.ROUND
            StrokeCapValues.matches(this, StrokeCapValues.square()) -> Paint.Cap.SQUARE
            else -> Paint.Cap.BUTT
        }
}
