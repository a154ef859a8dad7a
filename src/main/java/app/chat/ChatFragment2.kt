/*
 * Shows chat items in a vertical list, sends user actions (tapping an item, swiping it away,
 * pressing the retry button, answering a dialog) to the presenter, and carries out the view
 * callbacks the presenter uses to fill the list, switch between list and error state, and set
 * texts. The presenter must be assigned before onCreateView, which wires the adapter and then asks
 * it for the overview. onStart, onStop and onDestroy are forwarded to it. The host activity must
 * implement MainView, which onAttach checks before any warning is shown.
 */
package app.chat

import android.content.Context
import com.welsaza.android.wuerth.wuerthapp.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat2.ChatListAdapter
import app.chat2.SwipeDeleteCallback
import app.common2.BaseViewFragment
import app.contract.NotificationView
import app.ui.MainView
import app.ui.binding.ErrorListBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.torlera.core.models.views.ChatDisplayItem
import com.torlera.core.models.views.DialogText
import com.torlera.core.models.views.ErrorText
import com.torlera.core.presenters.ChatOverviewView
import kotlin.collections.listOf

class ChatFragment2 : BaseViewFragment(), NotificationView {

	private lateinit var adapter: ChatListAdapter

	/**
	 * Must be set from outside before onCreateView, because the item click, the retry button and
	 * the showOverview call made there all use it.
	 */
	lateinit var presenter: ChatOverviewView

	private lateinit var navigationHelper: MainView
	private var _binding: ErrorListBinding? = null
	/**
	 * Throws if read before onCreateView has set _binding.
	 */
	private val binding get() = _binding!!

	companion object {
		@JvmStatic
		fun newInstance(): ChatFragment2 {
			return ChatFragment2()
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		// An existing binding is reused, so a second onCreateView keeps the same views instead of
		// inflating new ones.
		_binding = _binding ?: ErrorListBinding.inflate(inflater, container, false)
		return createView(binding) {
			adapter = ChatListAdapter { presenter.openChat(it) }
			val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
			binding.resultList.apply {
				layoutManager = linearLayoutManager
				// Qualified because inside apply a bare adapter would be the RecyclerView's own
				// property.
				adapter = this@ChatFragment2.adapter
				addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
			}
			binding.retryButton.setOnClickListener {
				presenter.openNewChat()
			}
			// Swiping an item away deletes it
			ItemTouchHelper(object : SwipeDeleteCallback(requireContext()) {
				override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
					val position = viewHolder.bindingAdapterPosition
					// NO_POSITION means the holder is no longer bound. Returning here avoids
					// indexing the list with -1.
					if (position == RecyclerView.NO_POSITION) return
					val item = adapter.currentList[position] as ChatDisplayItem
					// The swiped item goes to the presenter as a one-element list.
					presenter.deleteChats(listOf(item))
				}
			}).attachToRecyclerView(binding.resultList)
			// Called last, after the adapter is attached, so results delivered through
			// showNotifications find it ready.
			presenter.showOverview()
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

	override fun showNotifications(notifications: List<ChatDisplayItem>?) {
		adapter.submitList(notifications)
	}

	/**
	 * Error state hides the list; clearNotifications switches back. Null error fields pass through
	 * as nulls.
	 */
	override fun showError(error: ErrorText?) {
		binding.errorView.visibility = View.VISIBLE
		binding.resultList.visibility = View.GONE
		binding.errorView
			.setIcon(error?.icon, R.color.black87)
			.setTitle(error?.title)
			.setMessage(error?.message)
	}

	override fun showWarning(title: String?, message: String?) {
		navigationHelper.showLabeledValue(title, message)
	}

	/**
	 * Not cancelable, so the user must choose. Positive accepts the disclaimer, and negative
	 * leaves the screen through back navigation.
	 */
	override fun showDialog(dialogText: DialogText) {
		MaterialDialog.Builder(requireContext())
			.title(dialogText.title)
			.content(dialogText.message)
			.positiveText(dialogText.positiveText)
			.negativeText(dialogText.negativeText)
			.cancelable(false)
			.onPositive { _, _ ->
				presenter.acceptDisclaimer()
			}
			.onNegative { _, _ ->
				requireActivity().onBackPressed()
			}
			.build()
			.show()
	}

	/**
	 * Changes only visibility; the adapter's items stay as they are.
	 */
	override fun clearNotifications() {
		binding.resultList.visibility = View.VISIBLE
		binding.errorView.visibility = View.GONE
	}

	override fun showInfo(text: String?) {
		binding.retryButton.text = text
	}

	override fun showMessage(text: String?) {
		binding.titleView.text = text
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		if (context is MainView) {
			navigationHelper = context
		} else {
			// Fails early, so navigationHelper is never read uninitialized.
			throw RuntimeException("$context must implement NavigationHelper")
		}
	}
}
