/*
 * Hosts the approval detail screen as the view side of an injected presenter. The presenter drives
 * it by calling the show, hide and form methods. newInstance stores the workflow and requisition
 * ids as arguments; setupViews reads them back, wires accept and deny to the two buttons, and asks
 * the presenter to load. The presenter follows the fragment's lifecycle: start in onStart, pause
 * in onStop, destroy in onDestroy. The list is built in showContacts with an adapter whose taps go
 * back to the presenter, and some navigation is handed to the hosting activity, which must be a
 * MainView.
 */
package approval.detail

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import bindings.ScreenBinding
import com.torlera.core.models.views.approvaldetail.ApprovalDetailDisplayItem
import com.torlera.core.models.views.approvaldetail.Product
import com.torlera.core.presenters.ApprovalProductView
import app.common2.BaseViewFragment
import app.contract.ContactView
import com.afollestad.materialdialogs.MaterialDialog
import helpers.SnackbarHelper
import helpers.ToastHelper
import app.ui.MainView
import app.support.LocalizedStrings
import app.support.ProductDetailState

class ApprovalDetailFragment : BaseViewFragment(), ContactView {

	/**
	 * Null until onCreateView; once created it is reused if the view is created again.
	 */
	private var viewBinding: ScreenBinding? = null
	private var workflowId: String? = null
	private var requisitionId: String? = null
	/**
	 * Set in onAttach, so it is ready before any presenter callback that navigates through it.
	 */
	private lateinit var navigationHelper: MainView

	companion object {

		@JvmStatic
		fun newInstance(workflowId: String?, requisitionId: String?): ApprovalDetailFragment {
			return ApprovalDetailFragment().apply {
				arguments = Bundle().apply {
					putString("workflow_id", workflowId)
					putString("requisition_id", requisitionId)
				}
			}
		}
	}

	/**
	 * Throws if read before onCreateView has set viewBinding, so view-touching callbacks must only
	 * arrive after the view exists.
	 */
	private val binding: ScreenBinding
		get() {
			return viewBinding!!
		}

	@javax.inject.Inject
	lateinit var presenter: ApprovalProductView

	public override fun clearForm() {
		binding.button.setEnabled(false)
	}

	public override fun finish() {
		binding.progressView.setVisibility(View.GONE)
	}

	public override fun hideLoading() {
		ToastHelper.hide()
	}

	public override fun onAttach(context: Context) {
		super.onAttach(context)
		// A host that is not a MainView fails at attach time rather than on its first navigation
		// call.
		if (context is MainView) {
			navigationHelper = context
			return
		}
		throw RuntimeException("$context must implement NavigationHelper")
	}

	public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstaceState: Bundle?): View? {
		// The elvis keeps an existing binding instead of inflating a new one.
		viewBinding = viewBinding ?: ScreenBinding.inflate(inflater, container, false)

		// setupViews runs inside createView's block, after the binding exists; it reads the
		// arguments before calling presenter.load.
		return createView(binding) {
			setupViews()
		}
	}

	public override fun onDestroy() {
		super.onDestroy()
		presenter.destroy()
	}

	public override fun onStart() {
		super.onStart()
		presenter.start()
	}

	public override fun onStop() {
		super.onStop()
		presenter.pause()
	}

	public override fun showContactForm(title: String, message: String, hint: String, positiveButtonText: String, negativeButtonText: String, commentCallback: ContactView.StringListener) {
		// Passing false for empty input means the dialog accepts no blank comment; the callback
		// receives the entered text as a string.
		MaterialDialog.Builder(requireActivity()).title(title).content(message).positiveText(positiveButtonText).negativeText(negativeButtonText).input(hint, null, false) { _, input ->
			commentCallback.onResult(input.toString())
		}.build().show()
	}

	public override fun showConfirmForm(title: String, message: String, checkboxText: String, positiveButtonText: String, negativeButtonText: String, addToCartCallback: ContactView.BooleanListener) {
		// The callback runs only on the positive button and gets whether the checkbox was ticked;
		// it starts unticked, and the negative button reports nothing.
		MaterialDialog.Builder(requireActivity()).title(title).content(message).positiveText(positiveButtonText).negativeText(negativeButtonText).checkBoxPrompt(checkboxText, false, null).onPositive { dialog, _ ->
			addToCartCallback.onResult(dialog.isPromptCheckBoxChecked)
		}.build().show()
	}

	public override fun showContacts(displayItemList: MutableList<ApprovalDetailDisplayItem>) {
		binding.let { binding ->
			binding.emptyLayout.setVisibility(View.VISIBLE)
			// Orientation 1 is vertical, not reversed.
			binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), 1, false)
			// Each call replaces the adapter, so a new list from the presenter rebuilds all rows;
			// the action click reports the workflow id read from the arguments.
			binding.recyclerView.adapter = ApprovalDetailAdapter(displayItemList, object: ApprovalDetailAdapter.ItemClickListener {

				override fun onProductClick(product: Product?) {
					presenter.openProduct(product)
				}

				override fun onPlantClick(plant: String) {
					presenter.openPlant(plant)
				}

				override fun onActionClick() {
					presenter.openAction(workflowId)
				}

			})
		}
	}

	public override fun showEmpty() {
		binding.layout.setVisibility(View.GONE)
	}

	public override fun showError(errorMessage: String) {
		SnackbarHelper.show(getView(), errorMessage, -1)
	}

	public override fun showForm(state: ProductDetailState) {
		navigationHelper.showDocument(state)
	}

	public override fun showInfo(title: String?, subtitle: String?) {
		binding.let { binding ->
			binding.footerLayout.setVisibility(View.VISIBLE)
			binding.titleText.setText(title)
			binding.subtitleText.setText(subtitle)
		}
	}

	public override fun showLoading() {
		binding.progressView.setVisibility(View.VISIBLE)
	}

	/**
	 * Dismissing the note pauses the presenter, the same call onStop makes.
	 */
	public override fun showNote(note: String?) {
		ToastHelper.show(getContext(), note, object:
				DialogInterface.OnDismissListener {

			public override fun onDismiss(di: DialogInterface?) {
				presenter.pause()
			}
		})
	}

	public override fun showPair(acceptButtonTitle: String, denyButtonTitle: String) {
		binding.button.setText(acceptButtonTitle)
		binding.secondButton.setText(denyButtonTitle)
		binding.layout.setVisibility(View.VISIBLE)
	}

	public override fun showRetry() {
		// Retrying here means leaving the screen through the activity's back handling.
		requireActivity().onBackPressed()
	}

	public override fun showStatus(key: String?, value: String?) {
		navigationHelper.showDetailPair(key, value)
	}

	private fun setupViews() {
		// Missing arguments leave both ids null, and presenter.load is still called with them.
		getArguments()?.let { bundle ->
			workflowId = bundle.getString("workflow_id")
			requisitionId = bundle.getString("requisition_id")
		}
		binding.let { binding ->
			binding.progressView.setTitleText(LocalizedStrings.translateOrKey("applications_garneto_please_wait"))
			// The listeners read workflowId when tapped, so they use the value set just above.
			binding.button.setOnClickListener(View.OnClickListener { presenter.accept(workflowId) })
			binding.secondButton.setOnClickListener(View.OnClickListener { presenter.deny(workflowId) })
		}
		presenter.load(workflowId, requisitionId)
	}

	public override fun showTitle(message: String) {
		SnackbarHelper.show(getView(), message, -1)
	}
}
