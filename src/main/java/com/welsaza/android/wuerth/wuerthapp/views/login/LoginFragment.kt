/*
 * Shows the login form as the passive view of a presenter: the presenter pushes labels, field
 * visibility, prefilled values, banners, dialogs and progress states in through the CartView2
 * callbacks, and user actions flow back through presenter calls such as login, showLoginOptions
 * and showLoginOption. The host activity must implement MainView, which onAttach captures so that
 * navigation and loading-state calls can be forwarded to it. The login type and banner flag travel
 * from newInstance through the arguments bundle and are read in initViews, which also wires
 * listeners and registers the launcher for the cart-merge activity. A merge confirmation is kept
 * in a field until that activity returns.
 */
package com.welsaza.android.wuerth.wuerthapp.views.login

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.common2.BaseViewFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.torlera.core.models.presenters.CartMerge
import com.torlera.core.models.presenters.LoginType
import com.torlera.core.models.views.DisplayItem
import com.torlera.core.models.views.LoginOptionDisplayItem
import com.torlera.core.presenters.LoginOptionView
import app.contract.CartView2
import databinding.FragmentLoginBinding
import app.view.ext.setInputLayoutHint
import app.view.ext.setTextOrHide
import callbacks.MergeListener
import resources.Drawables
import app.support.LocalizedStrings
import app.ui.DisplayItemAdapters
import app.ui.GridItemAdapter
import app.ui.MainView
import app.resources3.ListItemView

class LoginFragment : BaseViewFragment(), CartView2 {

    /**
     * Has to be assigned from outside before initViews or onStart run, or Kotlin throws
     * UninitializedPropertyAccessException on first use.
     */
    lateinit var presenter: LoginOptionView

    private var _binding: FragmentLoginBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView has inflated the binding;
     * onCreateView reuses an existing binding instead of inflating a second one.
     */
    private val binding get() = _binding!!
    private lateinit var navigationHelper: MainView
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Both values stay at these defaults when the fragment has no arguments bundle.
     */
    private var showPasswordMessage = false
    private var loginType = LoginType.CUSTOMER

    /**
     * Set by confirmMerge and read by onCartMergeResult, which bridges the launched activity's
     * result back to the presenter's listener.
     */
    private var shoppingCartMergeListener: CartView2.ConfirmListener? = null

    /**
     * The parameters are not used; every label comes from LocalizedStrings by key, and the login
     * button gets the same translated text for both text and idleText.
     */
    override fun showTexts(
        contentDescription: String?,
        headerTitle: String?,
        subtitle: String?,
        menuResourceId: String?,
        path: String?,
        toolbarTitle: String?
    ) {
        binding.tvCustomer.setInputLayoutHint(LocalizedStrings.translateOrKey("login_customer_id"))
        binding.tvPartner.setInputLayoutHint(LocalizedStrings.translateOrKey("login_partner_id"))
        binding.tvNumber.setInputLayoutHint(LocalizedStrings.translateOrKey("login_mobile_phone_number"))
        binding.tvUserName.setInputLayoutHint(LocalizedStrings.translateOrKey("login_user_name"))
        binding.tvPassword.setInputLayoutHint(LocalizedStrings.translateOrKey("login_password"))
        binding.subscribeButton.text = LocalizedStrings.translateOrKey("login_anmelden")
        binding.subscribeButton.idleText = LocalizedStrings.translateOrKey("login_anmelden")
    }

    override fun showCountryCallingCode(countryCallingCode: String) {
        binding.tvCountryCallingCode.text = countryCallingCode
    }

    override fun showEmpty() {
        // Forwarded unchanged to the host activity, as are the next several callbacks that touch
        // navigationHelper.
        navigationHelper.setLoadingState(
            false,
            true
        )
    }

    override fun setEmptyState(enabled: Boolean) {
        navigationHelper.setFavorite(enabled)
    }

    override fun showBanner(message: String) {
        binding.messageBanner.visibility = View.VISIBLE
        binding.messageBanner.text = message
    }

    /**
     * Each flag maps to exactly one layout, VISIBLE when true and GONE when false, so a hidden
     * field takes no space.
     */
    override fun showLoginFields(showCustomer: Boolean, showPartner: Boolean, showMobile: Boolean, showUserName: Boolean) {
        binding.tvCustomerLayout.visibility = if (showCustomer) View.VISIBLE else View.GONE
        binding.tvPartnerLayout.visibility = if (showPartner) View.VISIBLE else View.GONE
        binding.tvNumberLayout.visibility = if (showMobile) View.VISIBLE else View.GONE
        binding.tvUserNameLayout.visibility = if (showUserName) View.VISIBLE else View.GONE
    }

    override fun clearCart() {
        navigationHelper.showWebView()
    }

    /**
     * Toggles the same five inputs as disableInputs; the buttons are left as they are.
     */
    override fun enableInputs() {
        binding.tvCustomer.isEnabled = true
        binding.tvPartner.isEnabled = true
        binding.tvNumber.isEnabled = true
        binding.tvUserName.isEnabled = true
        binding.tvPassword.isEnabled = true
    }

    override fun disableInputs() {
        binding.tvCustomer.isEnabled = false
        binding.tvPartner.isEnabled = false
        binding.tvNumber.isEnabled = false
        binding.tvUserName.isEnabled = false
        binding.tvPassword.isEnabled = false
    }

    override fun finish() {
        requireActivity().finish()
    }

    /**
     * Across this class the login button's progress goes to 50 in showStatus, 100 in
     * showLoginSuccess, -1 here and 0 in resetLoginButton.
     */
    override fun showHint(message: String) {
        binding.subscribeButton.setErrorText(message)
        binding.subscribeButton.setProgress(-1)
        // reset the button state after 3 seconds
        binding.subscribeButton.postDelayed({ resetLoginButton() }, 3000L)
        // Besides the error text on the button, the message is shown in a dialog with a single OK
        // button.
        MaterialDialog.Builder(requireContext()).content(message).positiveText(getString(android.R.string.ok)).build().show()
    }

    private fun resetLoginButton() {
        binding.subscribeButton.setProgress(0)
    }

    override fun showSuccess() {
        navigationHelper.showCompleted()
    }

    override fun showCompanyLogo(companyId: String) {
        binding.companyImage.setImageDrawable(loadCompanyIcon(companyId))
    }

    // company "1543" has its own logo, all others share the default one
    private fun loadCompanyIcon(companyId: String): Drawable? = ContextCompat.getDrawable(
        requireContext(), if ("1543" == companyId) Drawables.logoCompany1543 else Drawables.logoDefault
    )

    override fun showLanguageSelection(
        supportedLanguages: List<*>,
        companyCode: String,
        headerText: String,
        cancelText: String,
        onLanguageSelectedListener: MergeListener
    ) {
        // Declared before assignment so the item click lambda can capture it and dismiss the
        // dialog it belongs to.
        var dialog: MaterialDialog? = null
        dialog = MaterialDialog.Builder(requireContext())
            .title(headerText)
            .adapter(
                GridItemAdapter(context, supportedLanguages, DisplayItemAdapters.createCardItemFactory(null)) { item: Any ->
                    dialog?.dismiss()
                    // Each list entry must be a DisplayItem or the cast throws; the selected
                    // identifier1 is passed along with the companyCode given to this method.
                    onLanguageSelectedListener.onItemSelected((item as DisplayItem).identifier1, companyCode)
                },
                LinearLayoutManager(context)
            )
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .build()
        // The dialog is neither cancelable nor dismissed by an outside touch, so it closes only
        // when a language is picked.
        dialog?.show()
    }

    /**
     * setTextOrHide is used for the title and subtitle, while the button is always shown with the
     * given text.
     */
    override fun showRegistration(registerTitleName: String, registerSubtitleName: String, registerButtonName: String) {
        binding.registerTitle.setTextOrHide(registerTitleName)
        binding.registerSubtitle.setTextOrHide(registerSubtitleName)
        binding.registerButton.text = registerButtonName
        binding.registerButton.visibility = View.VISIBLE
    }

    override fun hideRegistration() {
        binding.registerTitle.visibility = View.GONE
        binding.registerSubtitle.visibility = View.GONE
        binding.registerButton.visibility = View.GONE
    }

    /**
     * The listener is stored before launch because the answer arrives asynchronously in
     * onCartMergeResult; both carts are passed as extras under the keys ChooseShoppingCartActivity
     * defines.
     */
    override fun confirmMerge(cartMerge: CartMerge, shoppingCartMergeListener: CartView2.ConfirmListener) {
        this.shoppingCartMergeListener = shoppingCartMergeListener
        val intent = Intent(context, ChooseShoppingCartActivity::class.java)
        intent.putExtra(ChooseShoppingCartActivity.localCartKey, cartMerge.localCart)
        intent.putExtra(ChooseShoppingCartActivity.remoteCartKey, cartMerge.remoteCart)
        activityResultLauncher.launch(intent)
    }

    override fun showLoginSuccess(message: String?) {
        binding.subscribeButton.setProgress(100)
    }

    override fun openUrl(url: String) {
        // Passes the URL together with FLAG_ACTIVITY_NEW_TASK to the host.
        navigationHelper.showStyledText(
            url, false, false, true,
            Intent.FLAG_ACTIVITY_NEW_TASK
        )
    }

    /**
     * dismissCallback runs only from the positive button; closing the dialog any other way does
     * not call it.
     */
    override fun showDialog(title: String, message: String, dismissCallback: CartView2.DismissListener) {
        MaterialDialog.Builder(requireContext())
            .title(title)
            .content(message)
            .positiveText(getString(android.R.string.ok))
            .onPositive { _, _ -> dismissCallback.onDismiss() }
            .build()
            .show()
    }

    override fun showLines(items: List<*>) {
        // Clearing first keeps repeated calls from stacking rows; every item must be a
        // LoginOptionDisplayItem or the cast throws.
        binding.linesLayout.removeAllViews()
        for (item in items) {
            item as LoginOptionDisplayItem
            val listItemView = ListItemView.create(requireContext())
                .setTitle(item.title)
                .setDetail(item.description)
            listItemView.isClickable = true
            listItemView.setOnClickListener { view: View -> onLoginOptionClicked(item, view) }
            binding.linesLayout.addView(listItemView)
        }
    }

    private fun onLoginOptionClicked(displayItem: LoginOptionDisplayItem, view: View) {
        presenter.showLoginOption(displayItem)
    }

    override fun showStatus(text: String?) {
        binding.subscribeButton.setProgress(50)
    }

    /**
     * Fills all four identifying fields whatever the login type, then lets focusPasswordIfFilled
     * decide on the focus using the stored loginType.
     */
    override fun showLine(customerId: String?, partnerId: String?, mobilePhone: String?, username: String?) {
        binding.tvCustomer.setText(customerId)
        binding.tvPartner.setText(partnerId)
        binding.tvNumber.setText(mobilePhone)
        binding.tvUserName.setText(username)
        focusPasswordIfFilled(customerId, partnerId, mobilePhone, username, loginType)
    }

    override fun showRetry() {
    }

    companion object {

        /**
         * The login type is stored as its ordinal, so initViews can restore it only while the
         * LoginType constants keep the same order.
         */
        @JvmStatic
        fun newInstance(
            shouldShowPasswordMessageBanner: Boolean,
            loginType: LoginType
        ): LoginFragment {
            val fragment = LoginFragment()
            val args = Bundle()
            args.putBoolean("show_password_message", shouldShowPasswordMessageBanner)
            args.putInt("login_type", loginType.ordinal)
            fragment.arguments = args
            return fragment
        }
    }

    // moves the focus to the password field once the identifying fields of the current login type are filled
    private fun focusPasswordIfFilled(customerId: String?, partnerId: String?, mobilePhone: String?, userName: String?, loginType: LoginType) {
        // Only the flag for the current type can become true; for example, CUSTOMER with
        // customerId "123" and partnerId "" yields false, and MOBILE ignores both customer fields.
        val hasCustomerAndPartnerNumber = (
                (loginType === LoginType.CUSTOMER) &&
                        (customerId != null && partnerId != null) &&
                        customerId.isNotEmpty() && partnerId.isNotEmpty())
        val hasMobilePhoneNumber = ((loginType === LoginType.MOBILE)
                && (mobilePhone != null && mobilePhone.isNotEmpty()))
        val hasUserName = ((
                loginType === LoginType.USER_NAME)
                && (userName != null && userName.isNotEmpty()))
        // isMenuVisible is the Fragment menu-visibility flag, so the focus is not moved while the
        // fragment is marked as not visible.
        if (isMenuVisible &&
            (hasCustomerAndPartnerNumber || hasMobilePhoneNumber || hasUserName)) {
            binding.contentLayout.clearFocus()
            // Posting defers requestFocus until after the clearFocus above has been handled in the
            // current pass.
            binding.tvPassword.post { focusPasswordField() }
        }
    }

    private fun focusPasswordField() {
        binding.tvPassword.requestFocus()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement MainView; any other context makes the attach fail with a
        // RuntimeException.
        if (context is MainView) {
            navigationHelper = context
        } else {
            throw RuntimeException("$context must implement NavigationHelper")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A binding kept from an earlier view creation is reused rather than inflated again, and
        // initViews is handed to createView with it.
        _binding = _binding ?: FragmentLoginBinding.inflate(inflater, container, false)
        return createView(binding) { initViews() }
    }

    private fun initViews() {
        val arguments = arguments
        if (arguments != null) {
            showPasswordMessage = arguments.getBoolean("show_password_message")
            // getInt returns 0 for a missing key, so a bundle without "login_type" selects the
            // first LoginType constant.
            loginType = LoginType.values()[arguments.getInt("login_type")]
        }
        binding.subscribeButton.setIndeterminateProgressMode(true)
        setupAutofillHints()
        binding.subscribeButton.setOnClickListener { onLoginClicked() }
        binding.registerButton.setOnClickListener { onSecondaryButtonClicked() }
        // The second lambda parameter carries the editor action id, which onPasswordEditorAction
        // compares against IME_ACTION_DONE.
        binding.tvPassword.setOnEditorActionListener { _: TextView?, keyCode: Int, _: KeyEvent? ->
            onPasswordEditorAction(
                keyCode
            )
        }
        // AndroidX rejects registration once the fragment has reached STARTED, so this has to stay
        // on the view-creation path that runs before onStart.
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            onCartMergeResult(
                result
            )
        }
        // Runs last, after the type and flag have been read, so the presenter receives the values
        // from the arguments.
        presenter.showLoginTypeSelection(showPasswordMessage, loginType)
    }

    private fun onLoginClicked() {
        submitLogin()
    }

    private fun onSecondaryButtonClicked() {
        presenter.showLoginOptions()
    }

    /**
     * Returns true only for the Done action, after submitting; any other action returns false and
     * keeps its default handling.
     */
    private fun onPasswordEditorAction(keyCode: Int): Boolean {
        var consumed = false
        if (keyCode == EditorInfo.IME_ACTION_DONE) {
            submitLogin()
            consumed = true
        }
        return consumed
    }

    private fun onCartMergeResult(result: ActivityResult) {
        // The result code and data are not read; any return from the merge activity confirms
        // through the listener stored by confirmMerge, if there is one.
        shoppingCartMergeListener?.onConfirm()
    }

    private fun submitLogin() {
        // Only the fields of the current type are read and the rest are passed as null; for MOBILE
        // that is mobilePhone from tvNumber with customerId, partnerId and username null, while
        // the password is always sent.
        val customerId = if (loginType === LoginType.CUSTOMER) binding.tvCustomer.text.toString() else null
        val partnerId = if (loginType === LoginType.CUSTOMER) binding.tvPartner.text.toString() else null
        val mobilePhone = if (loginType === LoginType.MOBILE) binding.tvNumber.text.toString() else null
        val username = if (loginType === LoginType.USER_NAME) binding.tvUserName.text.toString() else null
        val password = binding.tvPassword.text.toString()
        presenter.login(loginType, customerId, partnerId, mobilePhone, username, password)
    }

    private fun setupAutofillHints() {
        // Autofill hints exist from API 26 on, so older devices get none of them; the strings are
        // the platform autofill hint values.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.tvNumber.setAutofillHints("phone")
            binding.tvNumber.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES)
            binding.tvCustomer.setAutofillHints("username")
            binding.tvCustomer.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES)
            binding.tvPartner.setAutofillHints("emailAddress", "name")
            binding.tvPartner.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES)
            binding.tvUserName.setAutofillHints("username", "emailAddress")
            binding.tvUserName.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES)
            binding.tvPassword.setAutofillHints("password")
            binding.tvPassword.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES)
        }
    }

    /**
     * The presenter lifecycle follows the fragment: start on onStart, pause on onStop, destroy on
     * onDestroy.
     */
    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    override fun onStop() {
        super.onStop()
        presenter.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

}
