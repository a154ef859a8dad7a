/*
 * Shows one article in a bottom sheet with image, name, price, amount picker, a chemical-ban
 * notice and an optional 18-character serial field, and reports user actions to an
 * ArticleActionListener. create() gives an empty sheet that shows a loading view until the caller
 * pushes data with showArticle. createWithArticle puts values in the arguments bundle, and
 * onCreateView reads them back and renders them at once. The confirm button's enabled state is
 * worked out in two places: showArticle when it binds, and the TextWatcher on every edit. Both
 * read the article field that showArticle stores. Actions reach the listener only after
 * setInteractionListener has been called.
 */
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

    /**
     * Backing field for the view binding; the binding getter throws if it is read before
     * onCreateView assigns this.
     */
    private var _binding: ArticleSheetBinding? = null
    private var listener: ArticleActionListener? = null

    /**
     * Last article passed to showArticle; the TextWatcher reads it, so its check always follows
     * the most recently shown article.
     */
    private var article: FendeMexArticle? = null
    private var buttonTitle: String? = null
    private var serialNumber: String? = null

    private val binding
        get() = _binding!!

    interface ArticleActionListener {
        fun onScannerRequested()
        fun onArticleConfirmed(article: FendeMexArticle)
        /**
         * Receives the raw serial text when the confirm button is tapped; the text is not checked
         * again at that point beyond the button's enabled state.
         */
        fun onSerialEntered(serial: String)
        fun onDismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reuses the existing binding when the view is created again for the same fragment
        // instance, instead of inflating a second layout.
        _binding = _binding ?: ArticleSheetBinding.inflate(inflater, container, false)

        // Arguments exist only when createWithArticle made the sheet; with create() they are null
        // and these three fields stay null.
        arguments?.run {
            // The safe cast gives null instead of throwing if the stored value is not a
            // FendeMexArticle.
            article = getSerializable("article") as? FendeMexArticle
            buttonTitle = getString("button_title")
            serialNumber = getString("serial_number")
        }

        binding.serialNumberEditText.addTextChangedListener(object : TextWatcher {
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
                // Requires exactly 18 characters and no blocking chemical-ban restriction. For
                // example, 17 characters disables the button, and 18 characters on a registered
                // article that may not be ordered also disables it. With no article yet, only the
                // length counts.
                binding.confirmButton.isEnabled = s != null && s.length == 18 &&
                    (current == null || !current.isChemBanReg || current.isAllowedToOrderChemBanReg)
            }

            override fun afterTextChanged(s: Editable?) {
                // do nothing
            }
        })

        // This branch needs both article and buttonTitle to be non-null; createWithArticle always
        // stores all three values together.
        if (article != null || buttonTitle != null || serialNumber != null) {
            binding.loadingView.visibility = View.GONE
            showArticle(article!!, buttonTitle!!)
            // The watcher is already attached, so setting the restored serial here recomputes the
            // confirm button's enabled state.
            binding.serialNumberEditText.setText(serialNumber)
        } else {
            // Without arguments the sheet waits for showArticle; the caller removes this view with
            // hideLoading.
            binding.loadingView.visibility = View.VISIBLE
        }

        return binding.root
    }

    /**
     * Notifies the listener after any dismissal, including the one that onScannerClicked triggers.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }

    fun setInteractionListener(interactionListener: ArticleActionListener) {
        this.listener = interactionListener
    }

    /**
     * Touches binding, so it may be called only after onCreateView; calling it again replaces the
     * stored article and rebinds every view.
     */
    fun showArticle(article: FendeMexArticle, buttonTitle: String) {
        this.article = article

        Glide.with(binding.root.context)
            .load(article.imageUrl)
            .transform(ImageTintTransform(binding.root.context))
            .into(binding.image)

        binding.name.setHtmlTextOrHide(article.name)
        binding.designation.text = article.designation
        binding.articleNumber.text = article.articleNumberText
        binding.price.text = article.priceText
        binding.amountSelect.setHelperText(article.amountText)
        // The amount row is clickable only when amount changes are allowed, and a tap reports the
        // article through onArticleConfirmed.
        binding.amountSelect.isEnabled = !article.isAmountChangeDisabled

        if (!article.isAmountChangeDisabled) {
            binding.amountSelect.setOnClickListener { onArticleClicked(article, it) }
        }

        binding.chemBanRegView.visibility = if (article.isChemBanReg) View.VISIBLE else View.GONE
        binding.chemBanRegView.setHeading(article.chemBanRegHeading)
        binding.chemBanRegView.setMessage(article.chemBanRegHint)

        // True when the article has no chemical-ban registration, or when the user may still order
        // it.
        val chemBanRegConfirmed = !article.isChemBanReg || article.isAllowedToOrderChemBanReg

        // Articles without a serial requirement pass; otherwise the field must already hold
        // exactly 18 characters, so a pre-filled 18-character serial enables the button straight
        // away.
        val serialConfirmed = when {
            !article.isSerialNumberRequired -> true
            binding.serialNumberEditText.text?.length != 18 -> false
            else -> true
        }

        binding.confirmButton.isEnabled = serialConfirmed && chemBanRegConfirmed

        binding.confirmButton.text = buttonTitle
        // The confirm button always reports the serial text, even for articles that need none;
        // onArticleConfirmed comes only from the amount row.
        binding.confirmButton.setOnClickListener { onSerialConfirmed(it) }

        bindSerialField(article)

        binding.articleContainer.visibility = View.VISIBLE
    }

    /**
     * Updates only the amount helper text and the price; the stored article and the button state
     * are left as they are.
     */
    fun setAmountAndPrice(amountText: String, priceText: String) {
        binding.amountSelect.setHelperText(amountText)
        binding.price.text = priceText
    }

    fun hideLoading() {
        binding.loadingView.visibility = View.GONE
    }

    private fun bindSerialField(article: FendeMexArticle) {
        binding.serialNumberLayout.visibility = if (article.isSerialNumberRequired) View.VISIBLE else View.GONE

        binding.serialNumberEditText.setInputLayoutHint(article.serialNumberHint)

        // Scanner end icon tinted with the primary style colour; Color.parseColor throws
        // IllegalArgumentException if that string is not a valid colour.
        val scanDrawable = IconBuilder(binding.root.context)
            .icon(WbiIcon.wuerth_scanner)
            .sizeDp(20)
            .color(Color.parseColor(StyleConfig.getPrimaryColor()))

        // A custom end-icon mode is needed for the drawable and click listener below to show and
        // take effect.
        binding.serialNumberLayout.endIconMode = TextInputLayout.END_ICON_CUSTOM
        binding.serialNumberLayout.setEndIconDrawable(scanDrawable)

        binding.serialNumberLayout.setEndIconOnClickListener { onScannerClicked(it) }
    }

    /**
     * Makes the error view visible without hiding the article or loading views.
     */
    fun showError(errorText: ErrorText) {
        binding.errorView.visibility = View.VISIBLE
        binding.errorView
            .setIcon(errorText.icon, IconColors.defaultColor)
            .setTitle(errorText.title)
            .setMessage(errorText.message)
    }

    private fun onArticleClicked(article: FendeMexArticle, view: View) {
        listener?.onArticleConfirmed(article)
    }

    private fun onSerialConfirmed(view: View) {
        val serial = binding.serialNumberEditText.text.toString()
        listener?.onSerialEntered(serial)
    }

    /**
     * Closes the sheet first and then asks the listener to start the scanner.
     */
    private fun onScannerClicked(view: View) {
        this.dismiss()
        listener?.onScannerRequested()
    }

    /**
     * create() yields an empty sheet in loading state; createWithArticle stores its values under
     * the keys that onCreateView reads.
     */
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
