/*
 * Shows a loyalty score list with an action button and a title, acting as the WishListView that a
 * ProductDetailView presenter drives. The view is inflated once into a retained binding, and the
 * setup block passed to createView does three things in order: it attaches a LoyaltyScoreAdapter
 * to the RecyclerView, points the button at presenter.openLoyaltyLogin, and then calls
 * presenter.onViewReady. onStart, onStop and onDestroy forward to the presenter, which sends data
 * back through the show and hide methods.
 */
package injection

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common2.BaseViewFragment
import app.contract.WishListView
import com.torlera.core.models.views.LoyaltyProgramScoreDisplayItem
import com.torlera.core.presenters.ProductDetailView
import com.afollestad.materialdialogs.MaterialDialog
import helpers.ToastHelper
import ui.binding2.ListScreenBinding

class LoyaltyInfoFragment : BaseViewFragment(), WishListView {
    /**
     * Must be assigned before onCreateView, which calls presenter.onViewReady during view setup.
     */
    lateinit var presenter: ProductDetailView

    /**
     * Non-null view of _binding. Reading it before onCreateView has assigned _binding throws
     * NullPointerException, so the show methods that touch views must not run before then.
     */
    private val binding: ListScreenBinding get() = _binding!!

    private var _binding: ListScreenBinding? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is kept and reused when the view is created again
        _binding = _binding ?: ListScreenBinding.inflate(inflater, container, false)
        return createView(binding) {
            setUpViews()
        }
    }

    /**
     * Stays null until setUpViews runs. Because showWishes uses a safe call on it, a list pushed
     * before then is silently dropped rather than shown.
     */
    private var adapter: LoyaltyScoreAdapter? = null

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    private fun setUpViews() {
        adapter = LoyaltyScoreAdapter()
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.actionButton.setOnClickListener { view: View -> onActionClicked(view) }
        // Called last, so any data the presenter pushes back finds the adapter and the click
        // listener already in place.
        presenter.onViewReady()
    }

    private fun onActionClicked(view: View) {
        presenter.openLoyaltyLogin()
    }

    override fun onStop() {
        super.onStop()
        presenter.pause()
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    override fun showWish(wish: String?) {
        binding.actionButton.text = wish
    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW. If no app does, startActivity throws
     * ActivityNotFoundException.
     */
    override fun showEmptyMessage(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * The cast is unchecked because of type erasure, so a wrong element type fails only later,
     * when the adapter reads that item.
     */
    @Suppress("UNCHECKED_CAST")
    override fun showWishes(displayItems: MutableList<Any?>) {
        adapter?.submitList(displayItems as List<LoyaltyProgramScoreDisplayItem>)
    }

    companion object {
        @JvmStatic
        fun newInstance(): LoyaltyInfoFragment {
            return LoyaltyInfoFragment()
        }
    }

    override fun hideLoading() {
        ToastHelper.hide()
    }

    override fun showNote(message: String) {
        ToastHelper.show(context, message)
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
}
