/*
 * Shows an editable shipping-address form as a list and passes user actions to an injected
 * presenter, which drives the screen back through the CheckoutView callbacks. On view creation it
 * reads the address id and form field names from the arguments, builds the list adapter and asks
 * the presenter for the form. Tapping a row goes to the presenter, which can answer with
 * showDisplayOptions. A picked option is written into that row, and the whole form is then sent
 * back with loadForm. Submitting sends the non-null field values, the address id and the
 * default-address checkbox state to saveAddress.
 */
package app.shipping

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.common2.BaseViewFragment
import com.torlera.core.models.services.helpers.FormField
import com.torlera.core.models.services.helpers.Option
import com.torlera.core.models.services.helpers.ValidationError
import com.torlera.core.models.views.ErrorText
import com.torlera.core.models.views.ShippingAddressDetailDisplayItem
import com.torlera.core.presenters.ApprovalDetailView
import app.contract.CheckoutView
import databinding.ShippingAddressDetailBinding
import com.afollestad.materialdialogs.MaterialDialog
import javax.inject.Inject
import helpers.ToastHelper
import colors.IconColors

class ShippingAddressDetailFragment : BaseViewFragment(), CheckoutView {

    @Inject
    lateinit var presenter: ApprovalDetailView

    /**
     * Null when the fragment has no arguments or none was stored. It is passed to the presenter as
     * it is.
     */
    private var shippingAddressId: String? = null

    private var formFields: ArrayList<String>? = null

    private lateinit var binding: ShippingAddressDetailBinding

    private var adapter: ShippingAddressDetailAdapter? = null

    override fun showValidationErrors(validationErrors: List<ValidationError>) {
        adapter?.setValidationErrors(validationErrors)
    }

    override fun showDisplayOptions(title: String, name: String, options: List<Option>) {
        // The dialog lists display names in the same order as options, so the selected index maps
        // straight back to the matching Option. Touching outside does not close the dialog.
        MaterialDialog.Builder(requireContext())
            .title(title)
            .items(options.map { it.displayName })
            .itemsCallback { _, _, selectedIndex, _ ->
                onOptionPicked(options, name, selectedIndex)
            }
            .negativeText(resources.getString(android.R.string.cancel))
            .canceledOnTouchOutside(false)
            .build()
            .show()
    }

    override fun togglePayment(
        displayItems: List<ShippingAddressDetailDisplayItem>,
        enabled: Boolean,
        label: String?,
        checked: Boolean
    ) {
        // When enabled, a checkbox that starts checked is also disabled, so the user cannot
        // uncheck it here.
        if (enabled) {
            binding.defaultAddressCheckBox.text = label
            binding.defaultAddressCheckBox.visibility = View.VISIBLE
            binding.defaultAddressCheckBox.isChecked = checked
            binding.defaultAddressCheckBox.isEnabled = !checked
        } else {
            binding.defaultAddressCheckBox.visibility = View.GONE
        }
        binding.contentLayout.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.VISIBLE
        adapter?.submitList(displayItems)
    }

    override fun showLoading() {
        binding.loadingView.visibility = View.GONE
    }

    override fun hideLoading() {
        ToastHelper.hide()
    }

    override fun showMessage(text: String) {
        ToastHelper.show(requireContext(), text)
    }

    override fun showEmptyCart() {
        binding.loadingView.visibility = View.VISIBLE
        binding.errorView.visibility = View.GONE
        binding.contentLayout.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    override fun showPrice(title: String, message: String) {
        MaterialDialog.Builder(requireContext())
            .title(title)
            .content(message)
            .positiveText(resources.getString(android.R.string.ok))
            .canceledOnTouchOutside(false)
            .build()
            .show()
    }

    override fun finish() {
        requireActivity().finish()
    }

    override fun showCoupon(coupon: String?) {
        binding.submitButton.text = coupon
    }

    override fun showSummary(label: String?) {
        binding.headerText.text = label
    }

    override fun showItems(displayItems: List<ShippingAddressDetailDisplayItem>) {
        adapter?.submitList(displayItems)
    }

    override fun showErrorView(errorText: ErrorText) {
        binding.errorView.visibility = View.VISIBLE
        binding.errorView.setTitle(errorText.title).setMessage(errorText.message).setIcon(errorText.icon, IconColors.defaultColor)
    }

    private fun onOptionPicked(
        options: List<Option>,
        label: String,
        selectedIndex: Int
    ) {
        // selectedIndex comes from the dialog built in showDisplayOptions over this same options
        // list.
        updateOption(label, options[selectedIndex])
    }

    private fun buildFormFields(): List<FormField> {
        // Rows with a null value are dropped: rows a=x and b=null give [FormField(a, x)]. Before
        // the adapter exists, the result is an empty list.
        return adapter?.currentList?.filter {
            it.value != null
        }?.map {
            FormField(it.name, it.value)
        } ?: emptyList()
    }

    private fun updateOption(fieldName: String, option: Option) {
        adapter?.let {
            // Update the fields
            val index = it.currentList.indexOfFirst { e -> e.name == fieldName }
            // The row is changed in place, so a submitList of the same items would show no
            // difference; notifyItemChanged redraws just that row.
            it.currentList[index].value = option.value
            it.notifyItemChanged(index)
        }

        // Runs after the row update, so the fields sent to the presenter include the picked value.
        presenter.loadForm(shippingAddressId, buildFormFields())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) : View {
        // The binding is inflated only once and reused on later onCreateView calls for this
        // instance.
        if (!::binding.isInitialized) {
            binding = ShippingAddressDetailBinding.inflate(inflater, container, false)
        }
        return createView(binding) {
            // Initialize extra
            val arguments = arguments
            if (arguments != null) {
                shippingAddressId = arguments.getString(KEY_SHIPPING_ADDRESS_ID)
                // as? leaves formFields null when the stored value is missing or is not an
                // ArrayList.
                formFields = arguments.getSerializable(KEY_FORM_FIELDS) as? ArrayList<String>
            }

            adapter = ShippingAddressDetailAdapter(
                onValuePicked = { name, displayName, options ->
                    presenter.onAddressSelected(name, displayName, options)
                },
                onSubmitted = {
                    submit()
                }
            )
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.adapter = adapter

            binding.submitButton.setOnClickListener {
                submit()
            }

            // Runs after the adapter is attached, because showItems and togglePayment drop their
            // items while adapter is still null.
            presenter.onAddressFormRequested(shippingAddressId, formFields)
        }
    }

    private fun submit() {
        // Reads the checkbox at the moment of submission, whether the button or the adapter's
        // onSubmitted triggered it.
        presenter.saveAddress(
            buildFormFields(),
            shippingAddressId,
            binding.defaultAddressCheckBox.isChecked
        )
    }

    companion object {
        private const val KEY_SHIPPING_ADDRESS_ID = "shipping_address_id"
        private const val KEY_FORM_FIELDS = "form_fields"

        @JvmStatic
        fun newInstance(shippingAddressId: String?, formFields: List<String>?) =
            ShippingAddressDetailFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_SHIPPING_ADDRESS_ID, shippingAddressId)
                    // The as? cast stores null for a list that is not an ArrayList, and the
                    // fragment then gets no form fields.
                    putSerializable(KEY_FORM_FIELDS, formFields as? ArrayList<String>)
                }
            }
    }

    override fun onStart() {
        super.onStart()
        // Each lifecycle step is forwarded to the presenter: tracking on start, pause on stop and
        // destroy on destroy.
        presenter.trackScreen(shippingAddressId)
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
