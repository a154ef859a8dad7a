/*
 * Shows a warning row on a fixed dark grey background, built from a two-text-and-image layout
 * inflated into the view itself. A caller fills it through bind, which sets the icon and both
 * texts and makes the first text open a modal dialog with the given title, message and an OK
 * button.
 */
package com.welsaza.android.wuerth.wuerthapp.views.mainnavigation

import icons.IconBuilder
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.resources3.StyleConfig
import app.ui.binding6.TwoTextImageBinding
import com.afollestad.materialdialogs.MaterialDialog

class GeneralWarningView(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {

    /**
     * Set once in init, so the non-null assertion in getBinding holds for any call after
     * construction.
     */
    private var binding: TwoTextImageBinding? = null
    private fun getBinding() = binding!!

    init {
        binding = TwoTextImageBinding.inflate(LayoutInflater.from(context), this, true)
        setBackgroundColor(Color.parseColor("#605d5c"))
    }

    /**
     * The title goes into secondText and detailText into firstText, and only firstText reacts to
     * clicks.
     */
    fun bind(title: String, detailText: String, icon: String, dialogTitle: String, dialogMessage: String){
        getBinding().imageView.apply {
            setImageDrawable(
                IconBuilder(context, "wbi-$icon")
                    .color(Color.parseColor(StyleConfig.getTextColor("generalWarningDetail")))
                    .sizeDp(24)
            )
        }

        getBinding().secondText.apply {
            text = title
        }

        getBinding().firstText.apply {
            text = detailText
            setOnClickListener {
                showDialog(this@GeneralWarningView, dialogTitle, dialogMessage, it)
            }
        }

    }

    private fun showDialog(
        warningView: GeneralWarningView,
        dialogTitle: String,
        dialogMessage: String,
        view: View
    ) {
        // cancelable(false) stops back presses and outside taps from closing the dialog, which
        // leaves the OK button as the way out.
        val dialog = MaterialDialog.Builder(warningView.context)
            .title(dialogTitle)
            .content(dialogMessage)
            .positiveText(warningView.resources.getString(android.R.string.ok))
            .cancelable(false)
            .build()
        dialog.show()
    }


}
