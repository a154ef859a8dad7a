/*
 * A row view that shows a file's name and size. It previews image URIs as a rounded picture, shows
 * a font icon for other files, and places a cross icon beside them. bind decides which kind of
 * file it has by asking the ContentResolver for the URI's MIME type. It then switches visibility
 * between the two image views, so one view can be rebound to either kind.
 */
package app.resources3

import icons.IconBuilder
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.binding5.ShapeImageBinding
import app.iconfont.WbiIconFont
import com.google.android.material.shape.CornerFamily

class FileItemView(context: Context) : LinearLayout(context) {
    private val binding = ShapeImageBinding.inflate(LayoutInflater.from(context), this, true)

    companion object {
        fun create(context: Context): FileItemView {
            // 创建 FileItemView
            return FileItemView(context)
        }
    }

    /**
     * 判断 URI 是否为图片。
     *
     * @param uri 要检查的 URI
     * @return 如果 URI 是图片则返回 true，否则返回 false
     */
    private fun isImageUri(context: Context, uri: Uri): Boolean {
        // 获取 MIME 类型
        val contentResolver: ContentResolver = context.getContentResolver()
        val mimeType: String? = contentResolver.getType(uri)
        // A null type, as for an unknown URI, counts as not an image; "image/png" passes.
        return mimeType != null && mimeType.startsWith("image")
    }


    fun bind(fileName: String, fileSize: String, icon: String, uri: Uri?) {
        binding.titleView.text = fileName
        // A null URI is treated as a non-image.
        val isImage = uri?.let { isImageUri(context, it) } ?: false
        // Images use the primary colour and other files the secondary one for the cross icon and
        // size text; the title always takes the primary colour.
        var primaryColor = ColorResources.primary
        if (!isImage) {
            primaryColor = ColorResources.secondary
        }
        binding.titleView.setTextColor(ContextCompat.getColor(context, ColorResources.primary))
        binding.valueView.text = fileSize
        if (isImage) {
            binding.imageView.visibility = View.GONE
            binding.shapeImageView.visibility = View.VISIBLE
            binding.shapeImageView.setImageURI(uri)
            binding.shapeImageView.shapeAppearanceModel = binding.shapeImageView.shapeAppearanceModel.toBuilder()
                .setAllCorners(CornerFamily.ROUNDED, DensityUtils.dpToPx(8f).toFloat())
                .build()
        } else {
            binding.shapeImageView.visibility = View.GONE
            binding.imageView.visibility = View.VISIBLE
            // The icon name gets the "wbi-" prefix, so "pdf" looks up "wbi-pdf", drawn at 30 dp in
            // the secondary colour.
            binding.imageView.setImageDrawable(
                IconBuilder(context, ("wbi-$icon")
                ).color(ContextCompat.getColor(context, ColorResources.secondary)).sizeDp(30)
            )
        }
        // 叉号图标
        binding.iconView.setImageDrawable(
            IconBuilder(context, WbiIconFont.WbiIcon.interface_circle_cross_solid
            ).color(ContextCompat.getColor(context, primaryColor)).sizeDp(18))

        binding.valueView.setTextColor(ContextCompat.getColor(context, primaryColor))
    }
}
