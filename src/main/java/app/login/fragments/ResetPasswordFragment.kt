/*
 * A form screen requests a password reset and is backed by a ResetPasswordContract presenter.
 * setupListeners, passed to createView, wires the keyboard Done action of the phone and email
 * fields and the submit button to submitForm, then initializes the presenter. submitForm hands the
 * name, phone and email text to the presenter. The presenter answers through the PasswordResetView
 * callbacks: form texts via showResetItem, a wait message while working, errors as a snackbar and
 * results in a dialog. Dismissing the wait message pauses the presenter, as does onStop.
 */
package app.login.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import app.common2.BaseViewFragment
import app.contract.PasswordResetView
import app.support.LocalizedStrings
import app.ui.binding3.FormScreenBinding
import helpers.SnackbarHelper
import helpers.ToastHelper
import app.view.ext.KeyboardUtils
import com.torlera.core.models.views.ResetPasswordDisplayItem
import com.torlera.core.presenters.ResetPasswordContract
import com.afollestad.materialdialogs.MaterialDialog

class ResetPasswordFragment : BaseViewFragment(), PasswordResetView {

    companion object {
        @JvmStatic
        fun create() = ResetPasswordFragment()
    }

    lateinit var presenter: ResetPasswordContract

    private var _binding: FormScreenBinding? = null
    private val binding get() = _binding!!

    private fun setupListeners() {
        with(binding) {
            // set listeners
            phoneField.setOnEditorActionListener(this@ResetPasswordFragment::onUsernameEditorAction)
            emailField.setOnEditorActionListener(this@ResetPasswordFragment::onCustomerEditorAction)
            submitButton.setOnClickListener(this@ResetPasswordFragment::onSubmitClick)
        }
        presenter.initialize()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = _binding ?: FormScreenBinding.inflate(inflater, container, false)

        return createView(binding) { setupListeners() }
    }

    /**
     * Returns true only for Done, marking the action as handled; other actions return false so the
     * field keeps its default behaviour.
     */
    private fun onUsernameEditorAction(v: TextView, actionId: Int, event: KeyEvent?) = when (actionId) {
        EditorInfo.IME_ACTION_DONE -> {
            submitForm()
            true
        }
        else -> {
            false
        }
    }

    private fun onCustomerEditorAction(v: TextView, actionId: Int, event: KeyEvent?) = when (actionId) {
        EditorInfo.IME_ACTION_DONE -> {
            submitForm()
            true
        }
        else -> {
            false
        }
    }

    private fun onSubmitClick(view: View) {
        submitForm()
    }

    /**
     * Receives the DialogInterface passed to the callback given in showResetForm.
     */
    private fun onDialogDismissed(dialogInterface: DialogInterface) {
        presenter.pause()
    }

    private fun submitForm() {
        // Hide soft keyboard
        activity?.currentFocus?.let { KeyboardUtils.hideKeyboard(it) }

        val name = binding.nameField.text.toString()
        val phone = binding.phoneField.text.toString()
        val email = binding.emailField.text.toString()

        // Values are passed unchanged, including empty strings.
        presenter.submitResetRequest(name, phone, email)
    }

    override fun showResetError(message: String?) {
        SnackbarHelper.show(view, message, Toast.LENGTH_SHORT)
    }

    override fun showResetForm() {
        ToastHelper.show(
            context,
            LocalizedStrings.translateOrKey("applications_garneto_please_wait")
        ) {
            onDialogDismissed(it)
        }
    }

    override fun hideResetForm() {
        ToastHelper.hide()
    }

    override fun showResetItem(item: ResetPasswordDisplayItem?) {
        // A null item sets every hint and text shown here to null.
        with(binding) {
            // text hints
            phoneLayout.hint = item?.userNameHint
            emailLayout.hint = item?.customerHint
            passwordLayout.hint = item?.partnerHint
            submitButton.text = item?.buttonText
            titleText.text = item?.description
            hintText.text = item?.orText
        }
    }

    override fun showResetSent() {
        binding.phoneLayout.visibility = View.VISIBLE
        binding.hintText.visibility = View.VISIBLE
    }

    override fun showNewPassword(title: String, message: String) {
        // requireActivity throws if the fragment is not attached when the presenter calls this.
        MaterialDialog.Builder(requireActivity())
            .title(title)
            .content(message)
            .positiveText(resources.getString(android.R.string.ok))
            .build()
            .show()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    override fun onStop() {
        super.onStop()
        presenter.pause()
    }

}
