/*
 * Lets the user type a receipt number and submit it to an injected presenter, which updates the
 * screen through the SearchView2 callbacks. onCreateView inflates the binding once, then initViews
 * wires the submit button, the keyboard Done action and a text watcher before telling the
 * presenter the view is ready. The presenter sets titles and hints, drives the submit button's
 * progress values and is started, paused and destroyed along with the fragment.
 */
package app.presenter

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.common2.BaseViewFragment
import app.contract.SearchView2
import app.view.ext.KeyboardUtils
import com.torlera.core.presenters.ItemDetailsView
import com.afollestad.materialdialogs.MaterialDialog
import views.bindings.FormBinding

class ReceiptNumberFragment : BaseViewFragment(), SearchView2 {
    @javax.inject.Inject
    lateinit var presenter: ItemDetailsView

    companion object {
        @JvmStatic fun newInstance() = ReceiptNumberFragment()
    }

    // Trimmed input text, or empty when the field has no text
    private val receiptNumber: String
        get() {
            return if (requireBinding.inputField.text != null) {
                requireBinding.inputField.text.toString().trim()
            } else ""
        }

    private var binding: FormBinding? = null
    /**
     * Throws if read before onCreateView assigns binding.
     */
    private val requireBinding: FormBinding
        get() = binding!!

    private fun onSubmitClick(view: View) {
        KeyboardUtils.hideKeyboard(requireBinding.inputField)
        // Does not check for empty text; this path relies on the text watcher disabling the button
        // while the trimmed text is empty.
        presenter.unlockInvoice(receiptNumber)
    }

    private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            view.clearFocus()
            // Input of only spaces trims to empty, so nothing is sent.
            if (receiptNumber.isNotEmpty()) presenter.unlockInvoice(receiptNumber)
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false
    }

    /**
     * Each read builds a new listener; initViews reads each getter once.
     */
    private val clickListener
        get() = View.OnClickListener { onSubmitClick(it) }

    private val editorActionListener
        get() = TextView.OnEditorActionListener { view, actionId, event ->
            onEditorAction(view, actionId, event)
        }

    private val textWatcher: TextWatcher
        get() = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Typing "  " keeps the button disabled, while " 12 " enables it.
                requireBinding.submitButton.isEnabled = receiptNumber.isNotEmpty()
            }
        }

    private fun resetProgress() {
        requireBinding.submitButton.setProgress(0)
    }

    private fun initViews() = requireBinding.run {
        submitButton.setOnClickListener(clickListener)
        inputField.setOnEditorActionListener(editorActionListener)
        inputField.addTextChangedListener(textWatcher)
        // Called last, so presenter callbacks find every listener attached.
        presenter.onViewReady()
    }

    override fun showSuggestion(title: String, description: String) {
        requireBinding.submitButton.setProgress(-1)
        // The -1 progress state lasts 1500 ms, then resetProgress sets it back to 0 while the
        // dialog stays open.
        requireBinding.submitButton.postDelayed({ resetProgress() }, 1500)
        MaterialDialog.Builder(requireContext())
                .title(title)
                .content(description)
                .positiveText(getString(android.R.string.ok))
                .build().show()
    }

    override fun showResultDetails(title: String, description: String, textFieldPlaceholder: String, buttonTitle: String) {
        requireBinding.run {
            footerView.text = description
            titleView.text = title
            inputLayout.hint = textFieldPlaceholder
            inputField.hint = textFieldPlaceholder
            submitButton.text = buttonTitle
            submitButton.setIdleText(buttonTitle)
        }
    }

    override fun finish() {
        requireActivity().finish()
    }

    override fun showMessage(description: String) {
        requireBinding.submitButton.setProgress(50)
    }


    override fun showQuery(description: String) {
        requireBinding.submitButton.setProgress(100)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Keeps an existing binding if the view is created again.
        binding = binding ?: FormBinding.inflate(inflater, container, false)
        return this.createView(requireBinding) {
            initViews()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released in onDestroy rather than with the view.
        presenter.destroy()
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    override fun onStop() {
        super.onStop()
        // Pairs with start in onStart.
        presenter.pause()
    }
}
