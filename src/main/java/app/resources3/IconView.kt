/*
 * Shows one font icon in an inflated single-image layout; setIcon can be called again to replace
 * it.
 */
package app.resources3

import icons.IconBuilder
import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.binding5.ImageOnlyBinding

class IconView @JvmOverloads constructor(context: Context) : LinearLayout(context){
    private val binding = ImageOnlyBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * color is a resource id resolved through ContextCompat, and the name gets the "wbi-" prefix
     * at 30 dp.
     */
    fun setIcon(icon: String, @ColorRes color: Int) {
        binding.imageView.setImageDrawable(
            IconBuilder(context, ("wbi-$icon")
            ).color(ContextCompat.getColor(context, color)).sizeDp(30))
    }

    companion object
}
