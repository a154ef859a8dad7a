/*
 * A text span that colors characters with a shader made by a ShaderBrush for a packed size, and
 * applies its alpha on every draw. setSize must be given a specified size before any shader is
 * set; until then only the alpha changes. The last shader is kept together with the size it was
 * made for.
 */
package app.textstyle

import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import geometry.SizeValue
import text.TextPaintUtils
import graphics.ShaderBrush
import util.EncodedImage
import util.EncodedImages

class BrushShaderSpan(private val shaderBrush: ShaderBrush, private val alpha: Float) : CharacterStyle(), UpdateAppearance {

    /**
     * The size starts unspecified, which keeps updateDrawState from setting any shader.
     */
    private var size: Long = SizeValue.unspecified()
    /**
     * The cache holds a pair of SizeValue and Shader, read back by first and second.
     */
    private var shaderCache: EncodedImage? = null

    fun setSize(size: Long) {
        this.size = size
    }

    override fun updateDrawState(textPaint: TextPaint) {
        TextPaintUtils.applyAlpha(textPaint, alpha)

        if (size == SizeValue.unspecified()) {
            return
        }

        // The cached shader is reused while the size stays the same.
        val usedShader = shaderCache?.takeIf { SizeValue.isSame((it.first() as SizeValue).packed(), size) }?.second() as Shader? ?: shaderBrush.createShader(size)
        textPaint.shader = usedShader
        // The cache is rewritten on every draw with the current size and the shader in use.
        shaderCache = EncodedImages.encodedImage(SizeValue(size), usedShader)
    }
}
