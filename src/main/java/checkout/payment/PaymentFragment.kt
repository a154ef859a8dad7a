/*
 * A payment screen lists the order summary through SummaryAdapter and takes payment with the
 * Stripe PaymentSheet, driven by an injected presenter. The host activity must implement MainView.
 * onCreateView reads the query argument, creates the payment sheet and adapter, wires the order
 * button and then calls presenter.onViewReady. Start, stop and destroy are passed on to the
 * presenter. The presenter calls back through the PaymentView methods to switch loading and
 * content views, submit list items, show dialogs, toasts or a browser tab, and open Stripe with
 * configureStripe. Sheet results go back to the presenter together with the basket id saved during
 * configuration.
 */
package checkout.payment

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.SummaryAdapter
import app.common2.BaseViewFragment
import app.contract.PaymentView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import app.resources.ids.CommonResourceIds
import app.resources3.StyleConfig
import app.shimmer.ShimmerListBinding
import app.support.LocalizedStrings
import app.ui.MainView
import helpers.ToastHelper
import com.stripe.android.PaymentConfiguration
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult
import com.torlera.core.models.presenters.StripeConfiguration
import com.torlera.core.models.views.SummaryDisplayItem
import com.torlera.core.presenters.OrderTemplateView
import javax.inject.Inject

class PaymentFragment :
    BaseViewFragment(), PaymentView {

    /**
     * The factory stores the query, which may be null, in the arguments bundle, where onCreateView
     * reads it back.
     */
    companion object {
        @JvmStatic
        fun create(query: String?): PaymentFragment =
            PaymentFragment().apply {
                arguments = Bundle().apply {
                    putString("query", query)
                }
            }
    }

    @Inject
    lateinit var presenter: OrderTemplateView

    /**
     * The binding is nullable and only replaced when absent, so a recreated view reuses the same
     * inflated layout.
     */
    private var binding: ShimmerListBinding? =
        null

    private var query: String? = null

    private var adapter: SummaryAdapter? = null

    private lateinit var navigationHelper: MainView
    /**
     * Throws a NullPointerException if any view callback runs before onCreateView has inflated the
     * binding.
     */
    private val requireBinding: ShimmerListBinding
        get() = binding!!
    /**
     * Created during view creation; configureStripe relies on it, so it must not be called before
     * onCreateView.
     */
    private lateinit var stripePaymentSheet: PaymentSheet
    /**
     * Saved by configureStripe and passed to the presenter on cancel or failure; it stays null
     * until a configuration arrives.
     */
    private var basketUuid: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Fails at attach time if the host does not implement MainView, since showCard uses it for
        // navigation UI.
        navigationHelper =
            if (context is MainView) context
            else throw RuntimeException("$context must implement NavigationHelper")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = binding ?: ShimmerListBinding.inflate(
            inflater,
            container,
            false
        )

        return createView(requireBinding) {

            arguments?.let {
                query = it.getString("query")
            }

            // The sheet is built with the fragment and a result callback, which registers for an
            // activity result, so this has to run before the fragment is started.
            stripePaymentSheet = PaymentSheet(this, ::onPaymentSheetResult)

            requireBinding
                .actionButton
                .text = LocalizedStrings.translateOrKey("click_collect_order_now")

            val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

            // A new adapter is created with each view, and showMethods needs it through adapter!!,
            // so lists can only be submitted after this point.
            adapter = SummaryAdapter()

            requireBinding
                .recyclerView
                .layoutManager = layoutManager

            requireBinding
                .recyclerView
                .adapter = adapter

            requireBinding
                .actionButton
                .setOnClickListener {
                    presenter.onOrderClicked()
                }

            // Runs last, after the adapter and click listener are set, so early callbacks from the
            // presenter find the views ready.
            presenter.onViewReady(query)

        }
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

    /**
     * Each call replaces the global Stripe publishable key and account id, then opens the sheet
     * for the given client secret.
     */
    override fun configureStripe(configuration: StripeConfiguration) {
        basketUuid = configuration.basketUuid

        PaymentConfiguration.init(
            context = requireContext(),
            publishableKey = configuration.publishableKey,
            stripeAccountId = configuration.accountId
        )

        // Throws if companyName is null; Google Pay uses the test environment only when the
        // configuration flags it.
        val stripeConfiguration = PaymentSheet.Configuration(
            merchantDisplayName = configuration.companyName!!,
            googlePay = PaymentSheet.GooglePayConfiguration(
                environment = when {
                    configuration.isGooglePayTestEnvironment -> PaymentSheet.GooglePayConfiguration.Environment.Test
                    else -> PaymentSheet.GooglePayConfiguration.Environment.Production
                },
                countryCode = configuration.countryCode,
                currencyCode = configuration.currencyCode
            ),
            appearance = buildAppearance()
        )

        // The outcome arrives later in onPaymentSheetResult.
        stripePaymentSheet.presentWithPaymentIntent(
            configuration.clientSecret,
            stripeConfiguration
        )
    }

    override fun hideLoading() {
        requireBinding.shimmerLayout.visibility = View.GONE
    }

    /**
     * The cast is unchecked, so wrong element types only fail later inside the adapter.
     */
    @Suppress("UNCHECKED_CAST")
    override fun showMethods(methods: List<*>?) {
        requireBinding.headerLayout.visibility = View.VISIBLE
        adapter!!.submitList(methods as List<SummaryDisplayItem>?)
    }

    override fun showCard(title: String?, amount: String?) {
        navigationHelper.showTextPair(title, amount)
    }

    override fun showRetry() {
        requireBinding.actionButton.isEnabled = false
    }

    override fun showError(error: String?) {
        // Display an error
        requireBinding.contentLayout.visibility = View.VISIBLE
        requireBinding.titleText.text = error
    }

    /**
     * Shows a cancellable dialog with the system OK label that only closes on accept.
     */
    override fun showAmount(errorHeading: String, errorMessage: String) {
        val acceptButtonLabel = resources.getString(android.R.string.ok)

        showConfirmation(
            heading = errorHeading,
            message = errorMessage,
            acceptButtonLabel = acceptButtonLabel,
            isCancellable = true,
            onAccepted = null
        )
    }

    override fun showReference(reference: String?) {
        requireBinding
            .actionButton
            .text = reference
    }

    override fun showEmpty() {
        ToastHelper.hide()
    }

    override fun showNote(message: String?) {
        ToastHelper.show(context, message)
    }

    override fun dismiss() {
        requireActivity().finish()
    }

    override fun showLoading() {
        requireBinding.headerLayout.visibility = View.GONE
    }

    override fun showSuccess() {
        requireBinding.actionButton.isEnabled = true
    }

    override fun showStatus(status: String?) {
        requireBinding.shimmerLayout.visibility = View.VISIBLE
    }

    /**
     * Opens the URL in a Custom Tab whose toolbar uses the configured primary colour.
     */
    override fun showCode(url: String?) {
        val colorIntBits = Color.parseColor(StyleConfig.getPrimaryColor())
        val intent = CustomTabsIntent.Builder()
            .setToolbarColor(colorIntBits)
            .build()
        intent.launchUrl(requireContext(), Uri.parse(url))
    }

    override fun showCancel() {
        requireBinding.contentLayout.visibility = View.GONE
    }

    /**
     * Confirming calls the presenter's retry with the original query; the cancel button just
     * closes the dialog.
     */
    override fun showBilling(title: String, message: String, actionLabel: String, cancelLabel: String) {
        MaterialDialog.Builder(requireContext())
            .title(title)
            .content(message)
            .positiveText(actionLabel)
            .negativeText(cancelLabel)
            .onPositive(this::onRetryConfirmed)
            .build()
            .show()
    }

    /**
     * The dialog is dismissed before the optional callback runs, and a null callback makes accept
     * only close it.
     */
    override fun showConfirmation(
        heading: String,
        message: String,
        acceptButtonLabel: String,
        isCancellable: Boolean,
        onAccepted: Runnable?
    ) =
        MaterialDialog.Builder(requireContext())
            .title(heading)
            .content(message)
            .positiveText(acceptButtonLabel)
            .cancelable(isCancellable)
            .onPositive { dialog, _ ->
                dialog.dismiss()
                onAccepted?.run()
            }
            .build()
            .show()

    private fun onRetryConfirmed(dialog: MaterialDialog, action: DialogAction) =
        presenter.onRetryConfirmed(query)

    /**
     * Sheet corners stay fixed at 8 dp and light and dark themes share the same primary and error
     * colours, while the pay button takes its background and corner radius from the CTA button
     * style.
     */
    private fun buildAppearance(): PaymentSheet.Appearance {
        val cornerRadius = StyleConfig.getButtonRadius("ctaButton")
        val primaryColor = StyleConfig.getBackgroundColor("ctaButton")

        return PaymentSheet.Appearance(
            shapes = PaymentSheet.Shapes.default.copy(
                cornerRadiusDp = 8f
            ),
            colorsLight = PaymentSheet.Colors.defaultLight.copy(
                primary = ContextCompat.getColor(requireContext(), CommonResourceIds.primaryColorId),
                error = ContextCompat.getColor(requireContext(), CommonResourceIds.errorColorId)
            ),
            colorsDark = PaymentSheet.Colors.defaultDark.copy(
                primary = ContextCompat.getColor(requireContext(), CommonResourceIds.primaryColorId),
                error = ContextCompat.getColor(requireContext(), CommonResourceIds.errorColorId)
            ),
            primaryButton = PaymentSheet
                .PrimaryButton()
                .copy(
                    colorsLight = PaymentSheet.PrimaryButtonColors
                        .defaultLight
                        .copy(background = Color.parseColor(primaryColor)),
                    colorsDark = PaymentSheet.PrimaryButtonColors
                        .defaultDark
                        .copy(background = Color.parseColor(primaryColor)),
                    shape = PaymentSheet.PrimaryButtonShape(
                        cornerRadiusDp = cornerRadius.toFloat()
                    )
                )
        )
    }

    /**
     * Cancellation and failure report the stored basket id, while completion reports none.
     */
    private fun onPaymentSheetResult(paymentResult: PaymentSheetResult) {
        when (paymentResult) {
            is PaymentSheetResult.Canceled ->
                presenter.onPaymentCanceled(basketUuid)

            is PaymentSheetResult.Failed ->
                presenter.onPaymentFailed(basketUuid)

            is PaymentSheetResult.Completed ->
                presenter.onPaymentCompleted()
        }
    }


}
