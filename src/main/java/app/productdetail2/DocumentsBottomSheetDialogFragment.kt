/*
 * Lists the documents of one product, whose number comes from the fragment arguments, and starts
 * downloads through the system DownloadManager. onCreateView passes the product number to the
 * RequestExecutor presenter, which answers through the ErrorListView callbacks. showErrors fills
 * the list, and a tap sends the document's name and URL back to the presenter, which can call
 * showAlert to enqueue a download. The view binding exists only between onCreateView and
 * onDestroyView, while the presenter follows onStart, onStop and onDestroy.
 */
package app.productdetail2

import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common2.BaseDialogFragment
import app.contract.ErrorListView
import app.resources3.ListItemView
import app.ui.DownloadHelper
import app.ui.bindings.RecyclerBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.torlera.core.models.views.DocumentDisplayItem
import com.torlera.core.models.views.ErrorText
import com.torlera.core.presenters.RequestExecutor
import com.welsaza.android.wuerth.wuerthapp.helper.DownloadBroadcastReceiver
import helpers.ToastHelper

/**
 * Lists the documents of one product; tapping one asks the presenter to download it.
 */
class DocumentsBottomSheetDialogFragment : BaseDialogFragment(), ErrorListView {

    /**
     * Injected through javax.inject. Any access before injection throws
     * UninitializedPropertyAccessException.
     */
    @javax.inject.Inject
    lateinit var presenter: RequestExecutor

    private var _binding: RecyclerBinding? = null
    /**
     * checkNotNull throws IllegalStateException when a callback arrives while no view exists.
     */
    private val binding get() = checkNotNull(_binding)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = RecyclerBinding.inflate(inflater, container, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The number is null if the fragment was not created through newInstance, and it is passed
        // on as it is.
        presenter.onCheckout(arguments?.getString("product_number"))
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    override fun onStop() {
        super.onStop()
        presenter.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    /**
     * A new adapter is created on every call. Each element must be a DocumentDisplayItem, or the
     * cast throws ClassCastException.
     */
    override fun showErrors(items: List<*>) {
        binding.recyclerView.adapter = DocumentAdapter(items.map { it as DocumentDisplayItem })
    }

    /**
     * Enqueues a download built from the two strings. A completion receiver is registered only
     * when the returned id is above -1.
     */
    override fun showAlert(title: String, message: String) {
        val downloadId = DownloadHelper.enqueueDownload(requireContext(), title, message)
        if (downloadId > -1) {
            requireContext().registerReceiver(DownloadBroadcastReceiver().apply { setDownloadId(downloadId) },
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED)
        }
    }

    override fun showProgress() {
        ToastHelper.hide()
    }

    override fun hideProgress() {
        ToastHelper.show(requireContext(), null)
    }

    override fun showDialog(title: String, message: String) {
        MaterialDialog.Builder(requireContext())
            .title(title)
            .content(message)
            .positiveText(android.R.string.ok)
            .build()
            .show()
    }

    /**
     * A missing title or message becomes an empty string, because showDialog takes non-null
     * strings.
     */
    override fun showErrorText(errorText: ErrorText) {
        showDialog(errorText.title ?: "", errorText.message ?: "")
    }

    private inner class DocumentAdapter(private val items: List<DocumentDisplayItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(ListItemView.create(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            (holder.itemView as ListItemView).setTitle(item.name)
            // Sends the document's name and URL to the presenter. This is how a tap leads to a
            // download.
            holder.itemView.setOnClickListener { presenter.applyCouponCode(item.name, item.url) }
        }

        override fun getItemCount(): Int = items.size
    }

    companion object {
        /**
         * The number is stored under the key that onCreateView reads.
         */
        @JvmStatic
        fun newInstance(productNumber: String?): DocumentsBottomSheetDialogFragment {
            val fragment = DocumentsBottomSheetDialogFragment()
            fragment.arguments = Bundle().apply { putString("product_number", productNumber) }
            return fragment
        }
    }
}
