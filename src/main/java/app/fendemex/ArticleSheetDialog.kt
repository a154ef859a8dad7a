package app.fendemex

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.iconfont.WbiIconFont.WbiIcon
import icons.IconBuilder
import app.resources3.StyleConfig
import app.ui.binding2.ArticleSheetBinding
import colors.IconColors
import app.image.ImageTintTransform
import app.view.ext.setHtmlTextOrHide
import app.view.ext.setInputLayoutHint
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.torlera.core.models.views.ErrorText
import com.torlera.core.models.views.FendeMexArticle

class ArticleSheetDialog : BottomSheetDialogFragment() {

    private var binding: ArticleSheetBinding? = null
    private var listener: ArticleActionListener? = null

    private var article: FendeMexArticle? = null
    private var buttonTitle: String? = null
    private var serialNumber: String? = null

    private val binding2
        get() = binding!!

    interface ArticleActionListener {
        fun onScannerRequested()
        fun onArticleConfirmed(article: FendeMexArticle)
        fun onSerialEntered(serial: String)
        fun onDismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = binding ?: ArticleSheetBinding.inflate(inflater, container, false)

        arguments?.run {
            article = getSerializable("article") as? FendeMexArticle
            buttonTitle = getString("button_title")
            serialNumber = getString("serial_number")
        }

        binding2.serialNumberEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val current = article
                binding2.confirmButton.isEnabled = s != null && s.length == 18 &&
                    (current == null || !current.isChemBanReg || current.isAllowedToOrderChemBanReg)
            }

            override fun afterTextChanged(s: Editable?) {
                // do nothing
            }
        })

        if (article != null || buttonTitle != null || serialNumber != null) {
            binding2.loadingView.visibility = View.GONE
            showArticle(article!!, buttonTitle!!)
            binding2.serialNumberEditText.setText(serialNumber)
        } else {
            binding2.loadingView.visibility = View.VISIBLE
        }

        return binding2.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }

    fun setInteractionListener(interactionListener: ArticleActionListener) {
        this.listener = interactionListener
    }

    fun showArticle(article: FendeMexArticle, buttonTitle: String) {
        this.article = article

        Glide.with(binding2.root.context)
            .load(article.imageUrl)
            .transform(ImageTintTransform(binding2.root.context))
            .into(binding2.image)

        binding2.name.setHtmlTextOrHide(article.name)
        binding2.designation.text = article.designation
        binding2.articleNumber.text = article.articleNumberText
        binding2.price.text = article.priceText
        binding2.amountSelect.setHelperText(article.amountText)
        binding2.amountSelect.isEnabled = !article.isAmountChangeDisabled

        if (!article.isAmountChangeDisabled) {
            binding2.amountSelect.setOnClickListener { onArticleClicked(article, it) }
        }

        binding2.chemBanRegView.visibility = if (article.isChemBanReg) View.VISIBLE else View.GONE
        binding2.chemBanRegView.setHeading(article.chemBanRegHeading)
        binding2.chemBanRegView.setMessage(article.chemBanRegHint)

        val chemBanRegConfirmed = !article.isChemBanReg || article.isAllowedToOrderChemBanReg

        val serialConfirmed = when {
            !article.isSerialNumberRequired -> true
            binding2.serialNumberEditText.text?.length != 18 -> false
            else -> true
        }

        binding2.confirmButton.isEnabled = serialConfirmed && chemBanRegConfirmed

        binding2.confirmButton.text = buttonTitle
        binding2.confirmButton.setOnClickListener { onSerialConfirmed(it) }

        bindSerialField(article)

        binding2.articleContainer.visibility = View.VISIBLE
    }

    fun setAmountAndPrice(amountText: String, priceText: String) {
        binding2.amountSelect.setHelperText(amountText)
        binding2.price.text = priceText
    }

    fun hideLoading() {
        binding2.loadingView.visibility = View.GONE
    }

    private fun bindSerialField(article: FendeMexArticle) {
        binding2.serialNumberLayout.visibility = if (article.isSerialNumberRequired) View.VISIBLE else View.GONE

        binding2.serialNumberEditText.setInputLayoutHint(article.serialNumberHint)

        val scanDrawable = IconBuilder(binding2.root.context)
            .icon(WbiIcon.wuerth_scanner)
            .sizeDp(20)
            .color(Color.parseColor(StyleConfig.getPrimaryColor()))

        binding2.serialNumberLayout.endIconMode = TextInputLayout.END_ICON_CUSTOM
        binding2.serialNumberLayout.setEndIconDrawable(scanDrawable)

        binding2.serialNumberLayout.setEndIconOnClickListener { onScannerClicked(it) }
    }

    fun showError(errorText: ErrorText) {
        binding2.errorView.visibility = View.VISIBLE
        binding2.errorView
            .setIcon(errorText.icon, IconColors.defaultColor)
            .setTitle(errorText.title)
            .setMessage(errorText.message)
    }

    private fun onArticleClicked(article: FendeMexArticle, view: View) {
        listener?.onArticleConfirmed(article)
    }

    private fun onSerialConfirmed(view: View) {
        val serial = binding2.serialNumberEditText.text.toString()
        listener?.onSerialEntered(serial)
    }

    private fun onScannerClicked(view: View) {
        this.dismiss()
        listener?.onScannerRequested()
    }

    companion object ArticleSheetFactory {
        fun create() = ArticleSheetDialog()

        fun createWithArticle(article: FendeMexArticle, buttonTitle: String, serialNumber: String) =
            ArticleSheetDialog().apply {
                arguments = Bundle().apply {
                    putSerializable("article", article)
                    putString("button_title", buttonTitle)
                    putString("serial_number", serialNumber)
                }
            }
    }
}
