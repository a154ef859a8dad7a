/*
 * Shows one cart validation message as a colored banner. The layout is inflated into the view when
 * it is constructed. bindValidation then sets the label text and picks error or warning colors
 * from StyleConfig. The right panel gets a flat fill, and tintBackground recolors the left panel's
 * layered background to match.
 */
package app.filter3

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RotateDrawable
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.binding6.SectionLayoutBinding
import app.resources3.DensityUtils
import app.resources3.StyleConfig
import com.torlera.core.models.views.CartDisplayItem

class CartValidationView(context: Context) : RelativeLayout(context) {

    private lateinit var binding: SectionLayoutBinding

    companion object {
        fun create(context: Context): CartValidationView {
            return CartValidationView(context)
        }
    }

    init {
        binding = SectionLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Mutating first keeps the recolor from spreading to other views that share this drawable.
     * Layer 0 must be a RotateDrawable wrapping a GradientDrawable, or a cast throws
     * ClassCastException. The fill and the 10 dp stroke get the same color.
     */
    private fun tintBackground(background: Int): LayerDrawable {
        val bg = binding.leftLayout.background.mutate() as LayerDrawable
        val item = bg.getDrawable(0) as RotateDrawable
        val bgItem = item.getDrawable() as GradientDrawable
        bgItem.setColor(background)

        val tintWidth = DensityUtils.dpToPx(10f)
        bgItem.setStroke(tintWidth, background)

        return bg
    }

    fun bindValidation(cartValidationItem: CartDisplayItem.CartValidationItem) {
        // Only type 0 is treated as an error; every other value takes the warning colors.
        val isError = cartValidationItem.validationType == 0

        binding.label.text = cartValidationItem.message

        val positiveColor = Color.parseColor(StyleConfig.getBackgroundColor("ctaButtonOutline"))
        val backgroundColor =
            Color.parseColor(if (isError) StyleConfig.getNegativeColor() else StyleConfig.getNotAvailableColor())

        val textColor = Color.parseColor(
            StyleConfig.getTextColor(
                if (isError) "validationError" else "validationWarning"
            )
        )

        binding.root.setBackgroundColor(positiveColor)
        binding.label.setTextColor(textColor)
        binding.rightLayout.setBackgroundColor(backgroundColor)
        binding.leftLayout.background = tintBackground(backgroundColor)
    }
}
