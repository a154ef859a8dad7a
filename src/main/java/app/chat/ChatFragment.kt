/*
 * Shows a chat conversation in a bottom-anchored list and forwards user actions to a ChatView
 * presenter, which calls back into this fragment's view methods to update the list, header,
 * dialogs and navigation. Chat and sender ids arrive as arguments set by newInstance. They are
 * read once the view is built and passed on with the initial message, options and quick-reply
 * requests. The presenter must be assigned from outside before the view is created, and it is
 * started, paused and destroyed along with the fragment lifecycle.
 */
package app.chat

import io.noties.markwon.Markwon
import io.noties.markwon.movement.MovementMethodPlugin
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.common2.BaseViewFragment
import app.contract.ProductListView2
import com.torlera.core.models.views.AccessoryDisplayItem
import helpers.SnackbarHelper
import helpers.ToastHelper
import app.chat2.ChatMessageAdapter
import app.presenter.inject.AccessoryBottomSheet
import app.support.ProductDetailState
import app.support.RecommendationListener
import app.ui.MainView
import app.ui.RecyclerItemAdapter
import app.ui.VibrationUtils
import app.ui.binding.SearchBinding
import com.torlera.core.models.views.ChatMessageDisplayItem
import com.torlera.core.models.views.PackagingSizeDisplayItem
import com.torlera.core.presenters.ChatView
import com.torlera.core.presenters.SearchView.PackagingSizeCallback
import com.afollestad.materialdialogs.MaterialDialog

class ChatFragment : BaseViewFragment(), ProductListView2, ChatMessageAdapter.ChatItemListener {
    /**
     * Assigned from outside the fragment; any lifecycle callback or click that reaches it before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: ChatView
    /**
     * Set only in onCreateView and never reset to null here, so a rebuilt view reuses the same
     * inflated layout and every later !! access succeeds once the view has first been created.
     */
    private var binding: SearchBinding? = null

    private lateinit var adapter: ChatMessageAdapter
    /**
     * Filled in onAttach, which runs before onCreateView, so showSelection and showStock always
     * find it set.
     */
    private lateinit var navigationHelper: MainView
    private lateinit var markwon: Markwon
    /**
     * Stays null when the fragment has no arguments and is then forwarded as null to the
     * presenter.
     */
    private var chatId: String? = null
    private var senderId: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Reuses the existing binding when the view is rebuilt instead of inflating a second
        // layout.
        binding = binding ?: SearchBinding.inflate(inflater, container, false)

        return createView(binding!!) {
            // Markwon renders markdown message text, and MovementMethodPlugin with
            // LinkMovementMethod makes rendered links react to taps.
            markwon = Markwon.builder(requireContext())
                .usePlugin(MarkdownLinkPlugin(requireContext()))
                .usePlugin(MovementMethodPlugin.create(LinkMovementMethod.getInstance()))
                .build()
            adapter = ChatMessageAdapter(this, markwon)
            val layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL,
                false
            )
            // Anchors content at the bottom, so a short conversation sits just above the input and
            // new messages push older ones upward.
            layoutManager.stackFromEnd = true

            binding!!.resultList.layoutManager = layoutManager
            binding!!.resultList.adapter = adapter


            binding!!.searchField.addTextChangedListener(SearchTextWatcher(this))
            binding!!.clearButton.setOnClickListener {
                // The lambda reads chatId and senderId at click time, so it sees the values
                // assigned below from the arguments.
                presenter.showOptions(binding!!.searchField.text.toString(), chatId, senderId)
            }
            val bundle = arguments
            if (bundle != null) {
                chatId = bundle.getString(KEY_CHAT_ID)
                senderId = bundle.getString(KEY_SENDER_ID)
                // The initial presenter request happens only when arguments exist; a fragment
                // created without newInstance shows nothing until the presenter pushes items.
                presenter.showMessage(chatId)
            }
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Failing at attach makes a host that does not implement MainView crash immediately rather
        // than on the first navigation call.
        if (context !is MainView) {
            throw RuntimeException("$context must implement NavigationHelper")
        }
        navigationHelper = context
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

    override fun showQuery(query: String?) {
        // The query is parsed as a URI and opened with a generic VIEW intent, so whichever app
        // handles that URI receives it.
        startActivity(Intent("android.intent.action.VIEW", Uri.parse(query)))
    }

    /**
     * Kept in a field so the item click handler built inside the dialog can dismiss the dialog
     * that contains it.
     */
    private var dialog: MaterialDialog? = null
    override fun showFilterOptions(
        title: String,
        items: List<PackagingSizeDisplayItem>?,
        callback: PackagingSizeCallback?
    ) {
        // Each row shows the item's amountLongType; picking one notifies the callback, if any,
        // then dismisses. With a null callback a pick only closes the dialog.
        dialog = MaterialDialog.Builder(requireContext())
            .title(title)
            .negativeText(getString(android.R.string.cancel))
            .adapter(
                RecyclerItemAdapter<PackagingSizeDisplayItem>(
                    context,
                    items,
                    RecyclerItemAdapter.ItemBinder<PackagingSizeDisplayItem> { view, element ->
                        view.setTitle(element.amountLongType)
                    },
                    { element ->
                        callback?.onPackagingSizeSelected(element)
                        dialog?.dismiss()
                    }),
                LinearLayoutManager(context)
            )
            .build()
        dialog?.apply { show() }
    }

    override fun showHeader(title: String?) {
        binding!!.searchField.hint = title
    }

    override fun onProductCartClicked(productItem: ChatMessageDisplayItem.ProductItem) {
        presenter.showProductNumber(productItem.productNumber)
    }


    /**
     * Unlike showSuggestions, this replaces the whole list with items instead of appending to it.
     */
    override fun showProducts(items: List<ChatMessageDisplayItem>?) {
        binding!!.resultList.visibility = View.VISIBLE
        adapter.submitList(items)
    }

    override fun hideLoading() {
        ToastHelper.hide()
    }

    override fun showEmptyProducts() {
        VibrationUtils.vibrate(requireContext(), 150)
    }

    override fun showToast(message: String?) {
        ToastHelper.show(
            context,
            message,
            0,
            null
        )
    }

    override fun showPriceRange(title: String, message: String) {
        MaterialDialog.Builder(requireContext())
            .title(title)
            .content(message)
            .positiveText(resources.getString(android.R.string.ok))
            .build()
            .show()
    }

    override fun onProductClicked(productItem: ChatMessageDisplayItem.ProductItem) {
        presenter.showProduct(productItem)
    }

    override fun onMessageClicked(messageId: String) {
        presenter.showText(messageId)
    }

    override fun onActionItemClicked(actionItem: ChatMessageDisplayItem.ActionItem) {
        presenter.performAction(actionItem)
    }

    override fun clearSelection() {
        // Emptying the field fires SearchTextWatcher, which hides the clear button again.
        binding!!.searchField.setText("")
    }

    override fun showSelection(state: ProductDetailState) {
        navigationHelper.showDocument(state)
    }

    override fun showSuggestions(displayItems: List<ChatMessageDisplayItem>) {
        val resultList = binding!!.resultList
        resultList.visibility = View.VISIBLE

        // disable/enable the clear-button based on whether any non-user and non-typing-indicator messages exist
        val clearButton = binding!!.clearButton
        // Only the incoming displayItems are checked, not the list already shown. For example, new
        // items [user message, typing indicator] disable the button, while [bot reply] enables it.
        val messageItems =
            displayItems.filterIsInstance<ChatMessageDisplayItem.MessageItem>()
        clearButton.isEnabled = messageItems.any { !it.isSentByUser && !it.isTypingIndicator }

        // Start from the adapter's current list, drop typing indicators and append the new items
        val list = adapter.currentList.toMutableList()
        // Typing indicators already shown are removed before appending, so an indicator lasts only
        // until the next batch arrives; one inside displayItems is kept.
        list.removeIf { it is ChatMessageDisplayItem.MessageItem && it.isTypingIndicator }
        list.addAll(displayItems)

        // The commit callback runs after the adapter has applied the new list, so currentList.size
        // - 1 is the index of the last appended item.
        adapter.submitList(list) {
            // Make sure we display the latest message.
            binding!!.resultList.scrollToPosition(adapter.currentList.size - 1)
        }
    }

    override fun showMessage(message: String?) {
        binding!!.titleView.text = message
    }

    override fun onCommandClicked(type: String, payload: String) {
        presenter.showDialog(type, payload)
    }

    override fun onFeedbackChanged(
        messageId: String,
        feedbackType: ChatMessageDisplayItem.FeedbackType,
        changed: Boolean
    ) {
        presenter.showFeedbackResult(feedbackType, messageId, changed)
    }

    override fun showCategory(category: String?) {
        SnackbarHelper.show(
            binding!!.root,
            category,
            -1,
            binding!!.searchField
        )
    }

    override fun showSortOptions(
        accessoryDisplayItems: List<AccessoryDisplayItem>,
        callback: RecommendationListener
    ) {
        // The cast requires the runtime list to be an ArrayList; any other List implementation
        // throws ClassCastException here.
        val fragment = AccessoryBottomSheet.newInstance(accessoryDisplayItems as ArrayList<AccessoryDisplayItem>)
        fragment.setOnRecommendationSelectedListener { recommendation -> callback.onRecommendationDismissed(recommendation) }
        fragment.setOnRecommendationDetailListener { recommendation -> callback.onRecommendationSelected(recommendation) }
        fragment.show(childFragmentManager, "AccessoryBottomSheetDialogFragment")
    }

    override fun onQuickReplyClicked(title: String, payload: String) {
        // chatId and senderId are the values read from the arguments in onCreateView.
        presenter.showFeedbackForm(chatId, senderId, title, payload)
    }

    override fun showStock(title: String?, stock: String?) {
        navigationHelper.showDetailPair(title, stock)
    }

    /**
     * Reads the fragment's binding on every change, so it must be attached only after the binding
     * is set, as onCreateView does.
     */
    private class SearchTextWatcher(
        private val fragment: ChatFragment
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // No-op
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (s != null) {
                // The button is visible only when the text has a non-whitespace character. For
                // example, "  " hides it and " a" shows it.
                fragment.binding!!.clearButton.visibility =
                    if (s.toString().trim().isNotEmpty()) View.VISIBLE else View.GONE
            }
        }

        override fun afterTextChanged(s: Editable?) {
            // No-op
        }
    }

    companion object {
        /**
         * Helper to create ChatFragment instances with mandatory arguments.
         */
        @JvmStatic
        fun newInstance(chatId: String, senderId: String): ChatFragment {
            // Arguments go under the same keys that onCreateView reads, and a fragment's arguments
            // Bundle is restored when the framework recreates it.
            val fragment = ChatFragment()
            val args = Bundle()
            args.putString(KEY_CHAT_ID, chatId)
            args.putString(KEY_SENDER_ID, senderId)
            fragment.arguments = args
            return fragment
        }
    }
}

/**
 * Keys shared by newInstance, which writes them, and onCreateView, which reads them.
 */
const val KEY_CHAT_ID = "chat_id"
const val KEY_SENDER_ID = "sender_id"
