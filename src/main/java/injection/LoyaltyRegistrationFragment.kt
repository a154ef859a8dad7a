/*
 * Shows loyalty registration details with two consent checkboxes and a submit button, acting as
 * the LoyaltyView that a LoginOptionsView presenter drives. onAttach takes the host activity as a
 * MainView. onCreateView inflates a retained binding, installs the checkbox and button listeners,
 * and then asks the presenter to hide the login options. Each checkbox change sends the presenter
 * the state of both boxes, and the submit button asks it to show the login options. The presenter
 * fills the screen through showRegistration and reports back through the other show and set
 * methods.
 */
package injection

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import app.common2.BaseViewFragment
import app.contract.LoyaltyView
import app.resources3.TextFormatter
import app.ui.linkifyUrls
import app.ui.MainView
import com.torlera.core.models.views.LoyaltyProgramRegistrationInformation
import com.torlera.core.presenters.LoginOptionsView
import com.afollestad.materialdialogs.MaterialDialog
import helpers.ToastHelper
import ui.binding2.ScreenBinding
import kotlin.collections.listOf

class LoyaltyRegistrationFragment : BaseViewFragment(), LoyaltyView {
    lateinit var presenter: LoginOptionsView

    /**
     * Reading this before onCreateView has assigned _binding throws NullPointerException.
     */
    private val binding: ScreenBinding get() = _binding!!

    private var _binding: ScreenBinding? = null

    /**
     * Set in onAttach from the host context and used only by showRegistered, to turn swiping back
     * on.
     */
    private lateinit var navigationHelper: MainView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is kept and reused when the view is created again
        _binding = _binding ?: ScreenBinding.inflate(inflater, container, false)
        return createView(binding) {
            setUpListeners()
        }
    }

    private fun setUpListeners() {
        binding.firstCheckbox.setOnCheckedChangeListener { buttonView, isChecked ->
            onAuthorizationChanged(buttonView, isChecked)
        }

        binding.secondCheckbox.setOnCheckedChangeListener { buttonView, isChecked ->
            onGtcChanged(
                buttonView,
                isChecked
            )
        }

        binding.actionButton.setOnClickListener { view -> onSubmitClicked(view) }

        presenter.hideLoginOptions()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast with RuntimeException when the host does not implement MainView, so
        // showRegistered can rely on navigationHelper being set.
        navigationHelper = if (context is MainView) context else throw RuntimeException("$context must implement NavigationHelper")
    }

    /**
     * Pairs the new state of the first box with the current state of the second. For example,
     * ticking the first box while the second is clear calls setLoginOptionsVisible(true, false).
     */
    private fun onAuthorizationChanged(buttonView: CompoundButton, isChecked: Boolean) {
        presenter.setLoginOptionsVisible(isChecked, binding.secondCheckbox.isChecked)
    }

    /**
     * Mirrors onAuthorizationChanged: the arguments stay in (first, second) order whichever box
     * changed.
     */
    private fun onGtcChanged(buttonView: CompoundButton, isChecked: Boolean) {
        presenter.setLoginOptionsVisible(binding.firstCheckbox.isChecked, isChecked)
    }

    private fun onSubmitClicked(view: View) {
        presenter.showLoginOptions()
    }

    override fun onStop() {
        super.onStop()

        presenter.pause()
    }

    override fun onStart() {
        super.onStart()

        presenter.start()
    }

    override fun showCode(title: String) {
        binding.actionButton.text = title
    }

    override fun showRegistered() {
        navigationHelper.setSwipeEnabled(true)
    }

    override fun showRegistration(information: LoyaltyProgramRegistrationInformation) {
        with(information) {
            binding.fourthLabel.text = title
            binding.thirdLabel.text = subtitle
            binding.firstLabel.text = customerNumberLabel
            binding.secondLabel.text = customerNumber
            binding.seventhLabel.text = userLabel
            binding.eighthLabel.text = user
            binding.fifthLabel.text = mailLabel
            binding.sixthLabel.text = mail
            binding.firstCheckbox.text = registrationAuthorizationText
            // Order matters: gtcUrl comes before dataProtectionUrl in the list given to
            // linkifyUrls.
            val urls: List<String> = listOf(
                gtcUrl,
                dataProtectionUrl
            )

            val text = gtcAndDataProtectionText.linkifyUrls(urls)
            binding.secondCheckbox.text = TextFormatter.format(text)
            // Without LinkMovementMethod, the link spans in the checkbox text would not react to
            // taps.
            binding.secondCheckbox.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun hideLoading() {
        ToastHelper.hide()
    }

    override fun showNote(message: String) {
        ToastHelper.show(context, message)
    }

    /**
     * Only the submit button is toggled; the checkboxes stay usable.
     */
    override fun setEnabled(enabled: Boolean) {
        binding.actionButton.isEnabled = enabled
    }

    override fun showMessage(message: String?) {
        binding.titleView.text = message
    }

    override fun showStatus(title: String, message: String, positiveText: String) {
        MaterialDialog.Builder(requireContext())
            .title(title)
            .content(message)
            .positiveText(positiveText)
            .build()
            .show()
    }

    companion object {
        @JvmStatic
        fun newInstance(): LoyaltyRegistrationFragment {
            return LoyaltyRegistrationFragment()
        }
    }
}
