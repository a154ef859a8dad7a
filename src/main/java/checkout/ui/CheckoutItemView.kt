/*
 * Builds one checkout entry row by inflating a layout into itself, then fills it on each bind call
 * from a display item and a map of chosen file URIs. Binding writes the title and subtitle, wires
 * an information icon to the hint callback, and rebuilds the chip row as an upload icon followed
 * by one file view per file. Clicks go through small private handlers that drop the clicked view
 * and pass on only the callback argument.
 */
package checkout.ui

import icons.IconBuilder
import app.iconfont.WbiIconFont
import app.resources3.FileItemView
import app.resources3.IconView
import app.ui.binding6.ScrollChipBinding
import com.torlera.core.models.views.CheckoutDisplayItem
import com.torlera.core.models.views.FileDisplayItem
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.welsaza.android.wuerth.wuerthapp.R

class CheckoutItemView(context: Context) : LinearLayout(context) {
    private val binding: ScrollChipBinding

    init {
        // Passing true attaches the inflated views to this LinearLayout, so the constructor alone
        // yields a view ready for bind.
        binding = ScrollChipBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun handleHintIconClick(onHintIconClicked: () -> Unit, view: View?) {
        onHintIconClicked()
    }

    private fun handleFileUploadClick(onFileUploadClicked: () -> Unit, view: View?) {
        onFileUploadClicked()
    }

    private fun handleFileClick(
        onFileClicked: (FileDisplayItem) -> Unit,
        fileItem: FileDisplayItem,
        view: View?
    ) {
        onFileClicked(fileItem)
    }

    fun bind(
        displayItem: CheckoutDisplayItem,
        selectedFileUris: Map<String, Uri?>,
        onFileUploadClicked: () -> Unit,
        onFileClicked: (FileDisplayItem) -> Unit,
        onHintIconClicked: () -> Unit
    ) {
        binding.firstLabel.text = displayItem.title
        binding.secondLabel.text = displayItem.subtitle

        binding.backButton.setImageDrawable(
            IconBuilder(context, WbiIconFont.WbiIcon.wuerth_information)
                .color(androidx.core.content.ContextCompat.getColor(context, R.color.onGreenPrimaryContainer))
                .sizeDp(24)
        )
        binding.backButton.setOnClickListener(View.OnClickListener { view ->
            handleHintIconClick(onHintIconClicked, view)
        })

        // Cleared first so a repeated bind replaces the previous chips instead of appending to
        // them.
        binding.chipLayout.removeAllViews()

        val addIcon = IconView(context).apply {
            setIcon("web_upload", R.color.onGreenPrimaryContainer)
        }

        addIcon.setOnClickListener(View.OnClickListener { view ->
            handleFileUploadClick(onFileUploadClicked, view)
        })

        // The upload icon is always the first child, ahead of any file views.
        binding.chipLayout.addView(addIcon)

        // A null file list leaves only the upload icon; each file's URI is looked up by file name,
        // so a missing key passes null and two files with the same name share one URI.
        displayItem.files?.forEach { fileItem ->
            val customFileView = FileItemView.create(context).apply {
                bind(
                    fileItem.fileName,
                    fileItem.fileSizeText,
                    fileItem.icon,
                    selectedFileUris[fileItem.fileName]
                )
                setOnClickListener(View.OnClickListener { view ->
                    handleFileClick(onFileClicked, fileItem, view)
                })
            }
            binding.chipLayout.addView(customFileView)
        }
    }

    companion object Factory {
        @JvmStatic
        fun create(context: Context): CheckoutItemView {
            return CheckoutItemView(context)
        }
    }
}
