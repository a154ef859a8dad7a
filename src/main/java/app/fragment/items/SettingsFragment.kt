/*
 * Shows a settings list fed by an injected presenter, and carries out the presenter's view
 * callbacks through the hosting activity, toasts, snackbars, dialogs and an email intent.
 * onCreateView builds the binding and runs initViews, which asks the presenter to load items and
 * sends row clicks back to it; the presenter answers through showList. The presenter is started in
 * onStart, paused in onStop and destroyed in onDestroy. The text-input dialog is kept in a field
 * so its button state can be changed later, and each edit in it is forwarded to the presenter.
 */
package app.fragment.items

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import app.common2.BaseViewFragment
import app.contract.SimpleScreenView
import helpers.SnackbarHelper
import helpers.ToastHelper
import app.resources3.ListItemView
import app.support.LocalizedStrings
import app.ui.ItemListAdapter
import app.ui.MainView
import app.ui.binding6.FragmentSettingsBinding
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.torlera.core.models.views.SettingsDisplayItem
import com.torlera.core.presenters.SettingsView
import javax.inject.Inject

class SettingsFragment : BaseViewFragment(), SimpleScreenView {

	companion object {
		@JvmStatic
		fun newInstance(): SettingsFragment {
			return SettingsFragment()
		}
	}

	@Inject
	lateinit var presenter: SettingsView

	private var _binding: FragmentSettingsBinding? = null
	/**
	 * Assigned in onAttach; because it is lateinit, any callback that uses it before attach throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var navigationHelper: MainView
	/**
	 * Holds only the dialog built by showDetails; dialogs from showPair are not stored, so setBusy
	 * never reaches them.
	 */
	private var dialog: MaterialDialog? = null

	/**
	 * Non-null access to _binding; reading it while _binding is null throws a
	 * NullPointerException.
	 */
	private val binding: FragmentSettingsBinding
		get() = _binding!!

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		// Reuses a binding left from an earlier onCreateView instead of inflating again, since
		// _binding is never cleared here.
		_binding = if (_binding != null) _binding else FragmentSettingsBinding.inflate(inflater, container, false)
		return createView(binding) { initViews() }
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// The host activity must implement MainView; any other host fails at attach time.
		if (context is MainView) {
			navigationHelper = context
		} else {
			throw RuntimeException("$context must implement NavigationHelper")
		}
	}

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

	override fun showMessage(message: String?) {
		navigationHelper.showStyledText(message, true, false, false, 0)
	}

	override fun showConfirm(email: String?, subject: String?, text: String?) {
		val intent = Intent(Intent.ACTION_SENDTO)
		// ACTION_SENDTO with a bare mailto: URI matches only email apps, and EXTRA_EMAIL takes an
		// array, so the single address is wrapped in one.
		intent.data = Uri.parse("mailto:")
		intent.putExtra(Intent.EXTRA_SUBJECT, subject)
		intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
		intent.putExtra(Intent.EXTRA_TEXT, text)
		// resolveActivity returns null when no app can take the intent, so the snackbar is shown
		// instead of startActivity throwing ActivityNotFoundException.
		if (intent.resolveActivity(requireContext().packageManager) != null) {
			startActivity(intent)
		} else {
			SnackbarHelper.show(view, LocalizedStrings.translateOrKey("error_no_email_app"), -1)
		}
	}

	override fun showTitle(title: String?) {
		navigationHelper.showStyledText(title, false, false, false, 0)
	}

	override fun setBusy(busy: Boolean) {
		dialog?.getActionButton(DialogAction.POSITIVE)?.isEnabled = busy
	}

	override fun hideKeyboard() {
		navigationHelper.showGdprStatus(true, null)
	}

	override fun clearInput() {
		navigationHelper.showRetry()
	}

	override fun refreshList() {
		navigationHelper.closeScreen()
	}

	override fun reset() {
		ToastHelper.hide()
	}

	override fun openUrl(url: String?) {
		ToastHelper.show(context, url)
	}

	override fun showPair(title: String, description: String) {
		MaterialDialog.Builder(requireContext())
				.title(title)
				.content(description)
				.positiveText(android.R.string.ok)
				.build()
				.show()
	}

	override fun showDetails(title: String, description: String, positiveButton: String, negativeButton: String) {
		// The false argument disallows empty input in the dialog's text field.
		dialog = MaterialDialog.Builder(requireContext())
				.title(title)
				.content(description)
				.input(
						null,
						null,
						false
				) { materialDialog: MaterialDialog, charSequence: CharSequence? ->
					onDialogInputChanged(materialDialog, charSequence)
				}
				.positiveText(positiveButton)
				.negativeText(negativeButton)
				.build()
		dialog?.show()
		val textView = dialog?.inputEditText
		// The watcher is attached after show() to the dialog's own input field, and it sends the
		// whole current text to the presenter on every change.
		textView?.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
			override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
				presenter.onConfirmationWordChanged(charSequence.toString())
			}
			override fun afterTextChanged(editable: Editable?) {}
		})
	}

	override fun showList(list: List<SettingsDisplayItem>?) {
		// A new adapter is built on every showList call; SettingsItemFactory decides the row
		// layouts and which rows are enabled.
		binding.settingsList.setAdapter(ItemListAdapter(context, list, SettingsItemFactory()))
	}

	private fun initViews() {
		presenter.loadItems()
		binding.settingsList.setOnItemClickListener { parent, view, position, _ -> onSettingsItemClick(parent, view, position) }
	}

	private fun onSettingsItemClick(parent: AdapterView<*>, view: View?, position: Int) {
		// The cast relies on showList having filled the adapter with SettingsDisplayItem values.
		val item = binding.settingsList.adapter.getItem(position) as SettingsDisplayItem
		presenter.onItemClicked(item)
	}

	private fun onDialogInputChanged(materialDialog: MaterialDialog, sequence: CharSequence?) {
		presenter.deleteAccount()
	}

	/**
	 * Works from item.type with two view types: type 0 and everything else. Only items whose type
	 * is 1 report as enabled, so a type 2 row is displayed but is not enabled.
	 */
	class SettingsItemFactory : ItemListAdapter.ViewTypeDelegate<SettingsDisplayItem> {

		override fun getViewTypeCount(): Int {
			return 2
		}

		override fun isItemEnabled(item: SettingsDisplayItem): Boolean {
			return item.type == 1
		}

		override fun getItemType(item: SettingsDisplayItem): Int {
			return item.type
		}

		// Type 0 is the app info row, every other type a plain list row
		override fun createView(context: Context?, itemType: Int): View {
			return if (itemType == 0) SummaryRowView.create(context)!! else ListItemView.create(context)!!
		}

		override fun bindView(item: SettingsDisplayItem, view: View?, position: Int): View {
			// Chooses which layout to bind by list position rather than by type, so the casts hold
			// only when the first item has type 0 and every later item has a nonzero type.
			if (position == 0) {
				(view as SummaryRowView).bindValues(item.appName, item.appVersion, item.appBuildNumber)
			} else {
				(view as ListItemView).setTitle(item.title)
			}
			return view
		}
	}
}
