/*
 * Shows search filter sections in a vertical RecyclerView, implements the ProductFormView
 * callbacks and passes each user action to a PresenterContract. newInstance packs an
 * AfterSearchFilterState as a serializable argument. Once the adapter and button listeners are
 * wired, onCreateView unpacks that state and hands it to presenter.showItems. The title button,
 * the note button and a picked filter value each map to one presenter call. The presenter is
 * started in onStart, paused in onStop and destroyed in onDestroy.
 */
package app.injection

import app.resources3.ColorResources
import com.torlera.core.models.views.AfterSearchFilterSection
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SectionListBinding
import app.common2.BaseViewFragment
import app.contract.ProductFormView
import com.afollestad.materialdialogs.MaterialDialog
import helpers.ToastHelper
import app.support.AfterSearchFilterState
import com.torlera.core.models.views.ErrorText
import com.torlera.core.presenters.PresenterContract
import search.ui.FilterSectionAdapter

class SectionListFragment : BaseViewFragment(), ProductFormView, FilterSectionAdapter.FilterValueListener {

    /**
     * bind() throws NullPointerException if called before onCreateView assigns binding.
     */
    private var binding: SectionListBinding? = null
    private fun bind(): SectionListBinding {
        return binding!!
    }

    /**
     * Must be set from outside before onStart or the view setup reads it; an earlier read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: PresenterContract
    private lateinit var adapter: FilterSectionAdapter

    companion object {
        @JvmStatic
        fun newInstance(state: AfterSearchFilterState?): SectionListFragment {
            val frag = SectionListFragment()
            val args = Bundle()
            args.putSerializable("state", state)
            frag.arguments = args
            return frag
        }
    }

    override fun showLoading() {
        bind().noteButton.visibility = View.GONE
    }

    override fun showTitle(title: String) {
        bind().titleButton.text = title
    }

    /**
     * Reveals the list and title button that showError and finish hide.
     */
    override fun showItems(sections: List<AfterSearchFilterSection>) {
        bind().recyclerView.visibility = View.VISIBLE
        bind().titleButton.visibility = View.VISIBLE
        adapter.submitList(sections)
    }

    override fun showNote(message: String?) {
        bind().noteButton.text = message
        bind().noteButton.visibility = View.VISIBLE
    }

    override fun showError(text: ErrorText?) {
        bind().errorView.visibility = View.VISIBLE
        bind().recyclerView.visibility = View.GONE
        bind().titleButton.visibility = View.GONE
        bind().errorView.setTitle(text?.title)
            .setMessage(text?.message)
            .setIcon(text?.icon, ColorResources.defaultIcon)
    }

    override fun hideLoading() {
        bind().progressView.visibility = View.GONE
    }

    override fun showEmpty() {
        ToastHelper.hide()
    }

    override fun showFieldError(message: String?) {
        ToastHelper.show(context, message, Toast.LENGTH_SHORT) { _ ->
        }
    }

    override fun finish() {
        bind().errorView.visibility = View.GONE
        bind().titleButton.visibility = View.GONE
        bind().progressView.visibility = View.VISIBLE
    }

    /**
     * Finishes the whole host activity, not only this fragment.
     */
    override fun dismiss() {
        requireActivity().finish()
    }

    override fun showMessage(message: String?) {
        bind().messageTextView.text = message
    }

    /**
     * Back press and outside touches don't cancel it, so the user can only close it with the
     * positive button, which triggers presenter.refresh.
     */
    override fun showStatus(title: String, message: String, positiveText: String) {
        MaterialDialog.Builder(requireActivity())
            .title(title)
            .content(message)
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .positiveText(positiveText)
            .onPositive { _, _ -> presenter.refresh() }
            .build()
            .show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Reuses an existing binding if the view is recreated.
        binding = binding ?: SectionListBinding.inflate(inflater, container, false)
        return createView(bind()) {
            adapter = FilterSectionAdapter(this)
            val manager = LinearLayoutManager(context)
            manager.orientation = LinearLayoutManager.VERTICAL
            bind().recyclerView.layoutManager = manager
            bind().recyclerView.adapter = adapter
            bind().titleButton.setOnClickListener { presenter.showProgress() }
            bind().noteButton.setOnClickListener { presenter.finishScreen() }
            // With no arguments presenter.showItems is never called; a missing value, or one that
            // isn't an AfterSearchFilterState, reaches it as null through the safe cast.
            arguments?.let {
                presenter.showItems(it.getSerializable("state") as? AfterSearchFilterState)
            }
        }
    }

    /**
     * Forwards the tapped section name and value unchanged.
     */
    override fun onFilterValueSelected(filterName: String, filterValue: String) {
        presenter.showDialog(filterName, filterValue)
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
