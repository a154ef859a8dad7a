/*
 * A branch search screen that reads a startup type and an article number from its arguments and
 * forwards them, with typed text, clicks and menu actions, to the injected presenter. The
 * presenter answers through the ContentView methods, which toggle the empty and error views, fill
 * two lists and can open system settings screens. Saved branches go to a RecyclerView through
 * BranchSearchAdapter, while suggestions go to a GridItemAdapter on the search view. The binding
 * is inflated once and reused, and onStart rebuilds the search view's setup on every start.
 * Presenter calls follow the lifecycle: load from initialize, start on each onStart, reset on each
 * onStop and on clear, and destroy in onDestroy.
 */
package app.branches

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welsaza.android.wuerth.common.SimpleListItemHeaderView
import com.torlera.core.models.views.BranchDisplayItem
import com.torlera.core.models.views.DisplayItem
import com.torlera.core.presenters.BranchSelectionView

import java.util.ArrayList

import app.support.LocalizedStrings
import app.contract.ContentView
import app.contract.OpeningSummary
import app.common2.BaseViewFragment
import app.databinding.FragmentBranchSearchBinding
import app.iconfont.WbiIconFont.WbiIcon
import icons.IconBuilder
import startup.StartupType
import app.resources.ColorRes
import app.resources.IntegerRes
import app.resources.MenuIds
import app.resources3.ListItemView
import app.resources3.StyleConfig
import app.ui.DisplayItemBinder
import app.ui.GridItemAdapter
import app.ui.ItemListAdapter
import app.ui.MainView
import app.view.ext.KeyboardUtils

class BranchSearchFragment : BaseViewFragment(), ContentView, BranchSearchAdapter.BranchItemListener {

    /**
     * Injected, and used by initialize and onStart, so it must be set before the view is created.
     */
    @javax.inject.Inject
    lateinit var presenter: BranchSelectionView

    /**
     * Filled from the arguments in initialize and passed unchanged to every presenter call that
     * takes a startup type.
     */
    private var startupType: StartupType? = null
    private var articleNumber: String? = null

    private lateinit var navigationHelper: MainView
    /**
     * Set only when null in onCreateView, so a recreated view reuses the same inflated binding;
     * nothing here clears it.
     */
    private var _binding: FragmentBranchSearchBinding? = null
    private var branchAdapter: BranchSearchAdapter? = null
    /**
     * Remembers which binding already has the text watcher, so that repeated onStart calls do not
     * stack a second listener on the same search view.
     */
    private var textWatcherBinding: FragmentBranchSearchBinding? = null

    companion object Factory {
        @JvmStatic
        fun newInstance(startupType: StartupType?, articleNumber: String?): BranchSearchFragment {
            val fragment = BranchSearchFragment()
            val arguments = Bundle()

            // Stored as a string and turned back with valueOf in initialize; a null type is stored
            // as null and later read as CLICK_COLLECT.
            arguments.putString("startup_type", startupType?.toString())
            arguments.putString("article_number", articleNumber)

            fragment.arguments = arguments

            return fragment
        }
    }

    private fun initialize() {
        arguments?.also {
            // A missing value falls back to CLICK_COLLECT, but a string that names no constant
            // makes valueOf throw. With no arguments Bundle, both fields stay null.
            startupType = StartupType.valueOf(
                it.getString("startup_type") ?: StartupType.CLICK_COLLECT.toString()
            )
            articleNumber = it.getString("article_number")
        }
        branchAdapter = BranchSearchAdapter(this)
        binding.branchList.adapter = branchAdapter
        // Item animations are switched off, so list updates appear without animation.
        binding.branchList.itemAnimator = null
        binding.branchList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.searchView.hint = LocalizedStrings.translateOrKey("branch_search_hint")
        presenter.load(startupType, articleNumber)
    }

    private val binding: FragmentBranchSearchBinding
        get() = _binding!!

    override fun showLoading() {
        binding.emptyView.visibility = View.GONE
    }

    override fun hideLoading() {
        // The empty view is shown only when the adapter exists and its list is empty; a null
        // adapter or list leaves it as it was.
        if (branchAdapter?.currentList?.isEmpty() == true) {
            binding.emptyView.visibility = View.VISIBLE
        }
    }

    override fun showProgress() {
        // Opens the system location source settings screen.
        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    override fun hideProgress() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The "package:" URI points the app details settings screen at this app.
        intent.data = Uri.parse("package:" + requireContext().packageName)
        startActivity(intent)
    }

    override fun showStart() {
        binding.searchView.menu.findItem(MenuIds.MENU_BACK).isVisible = false
    }

    override fun showContent() {
        binding.searchView.menu.findItem(MenuIds.MENU_BACK).isVisible = true
    }

    override fun clearContent() {
        // Posting to the main looper runs the back navigation after the current callback returns,
        // not inside it.
        Handler(Looper.getMainLooper()).post { navigateBack() }
    }

    override fun showDetails() {
        navigationHelper.showSnackbar(null)
    }

    override fun showMessage(message: String?) {}

    override fun showList(displayItems: List<*>?) {
        (binding.searchView.adapter as GridItemAdapter?)?.setItems(displayItems)
        binding.searchView.adapter?.notifyDataSetChanged()
    }

    override fun showRetry() {
        binding.errorView.visibility = View.GONE
    }

    override fun fillFields(productLabelText: String?, messageLabelText: String?, buttonLabelText: String?) {
        // Makes the error view visible with presenter-provided texts, and its button calls
        // presenter.retry.
        binding.errorView.visibility = View.VISIBLE
        binding.errorView
            .setTitle(productLabelText)
            .setMessage(messageLabelText)
            .setButtonText(buttonLabelText)
            .setButtonOnClickListener { onRetryClicked() }
    }

    override fun showSavedItems(displayItems: List<BranchDisplayItem>?) {
        // Saved branches go to the RecyclerView list, not to the search view's suggestion list.
        branchAdapter?.submitList(displayItems)
    }

    override fun onNearbyItemClick(branchNearbyItemView: OpeningSummary) {
        presenter.onNearbySelected(startupType, branchNearbyItemView.label)
    }

    private fun navigateBack() {
        requireActivity().onBackPressed()
    }

    override fun onBranchClick(branchDisplayItem: BranchDisplayItem) {
        presenter.onBranchSelected(startupType, branchDisplayItem)
    }

    override fun onItemDetailClick(branchDisplayItem: BranchDisplayItem) {
        // The detail click and the plain branch click both go to the same presenter call.
        presenter.onBranchSelected(startupType, branchDisplayItem)
    }

    private fun onRetryClicked() {
        presenter.retry()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement MainView, otherwise attaching throws a RuntimeException.
        navigationHelper = if (context is MainView) {
            context
        } else {
            throw RuntimeException("$context must implement NavigationHelper")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = _binding ?: FragmentBranchSearchBinding.inflate(inflater, container, false)
        return createView(binding) { initialize() }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, paired with reset in onStop.
        presenter.start(startupType, articleNumber)

        binding.searchView.apply {
            radius = 8f
            menu.findItem(MenuIds.MENU_FILTER).apply {
                isVisible = false
            }
            // Compares by identity: only a new binding instance gets a new watcher.
            if (textWatcherBinding !== binding) {
                textWatcherBinding = binding
                addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(editable: Editable) {}
                    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                        // The clear item shows only for non-empty text while the search view is
                        // activated, and every change is sent to the presenter as a search.
                        setSearchMenuItemVisible(charSequence.isNotEmpty() && binding.searchView.isActivated)
                        presenter.search(charSequence.toString())
                    }
                })
            }
            // View type 0 is a heading, 1 a regular item
            adapter = GridItemAdapter(this@BranchSearchFragment.context, ArrayList<DisplayItem>(), object : ItemListAdapter.ViewTypeDelegate<DisplayItem?> {
                override fun createView(context: Context, itemViewType: Int): View {
                    return when (itemViewType) {
                        0 -> SimpleListItemHeaderView.create(this@BranchSearchFragment.context)!!
                        else -> ListItemView.create(this@BranchSearchFragment.context)!!
                    }
                }

                override fun bindView(item: DisplayItem?, view: View?, itemViewType: Int): View {
                    when (itemViewType) {
                        // Headings are bound by title, and items are asserted non-null here.
                        0 -> (view as SimpleListItemHeaderView).setTitle(item!!.title)
                        else -> DisplayItemBinder.bindDisplayItem(view as ListItemView?, item, null)
                    }
                    return view!!
                }

                override fun getItemType(item: DisplayItem?): Int {
                    return item!!.type.let {
                        if (it == DisplayItem.TYPE.HEADING) 0
                        else 1
                    }
                }

                // Two view types, matching the 0 and 1 returned by getItemType.
                override fun getViewTypeCount(): Int = 2

                override fun isItemEnabled(item: DisplayItem?): Boolean = item!!.isEnabled
            }, { onItemClicked(it as DisplayItem?) }, 2)
            // The search icon shown while the field is not focused; updateSearchIcon swaps it on
            // focus changes.
            setIcon(IconBuilder(requireContext())
                .icon(WbiIcon.interface_search)
                .sizeDp(this@BranchSearchFragment.resources.getInteger(IntegerRes.ICON_SIZE))
                .colorRes(ColorRes.ICON)
            )
            menu.apply {
                findItem(MenuIds.MENU_CLEAR).apply {
                    // The clear icon is tinted with the primary color from StyleConfig;
                    // Color.parseColor throws if that string is not a valid color.
                    setIcon(IconBuilder(requireContext())
                        .icon(WbiIcon.interface_cross)
                        .color(Color.parseColor(StyleConfig.getPrimaryColor()))
                        .sizeDp(16))
                }
                // Back and clear both start hidden; showContent, setSearchMenuItemVisible and
                // updateSearchIcon show or hide them later.
                findItem(MenuIds.MENU_BACK).apply {
                    isVisible = false
                }
                findItem(MenuIds.MENU_CLEAR).apply {
                    isVisible = false
                }
            }
            setOnSearchFocusChangedListener { onSearchFocusChanged(it) }
            setOnMenuItemClickListener { onMenuItemClicked(it) }
            setOnIconClickListener { onIconClicked() }

            findViewById<EditText>(MenuIds.SEARCH_INPUT)!!.run {
                // The keyboard shows a search action, and any editor action only hides the
                // keyboard, because searching already happens in the text watcher.
                imeOptions = EditorInfo.IME_ACTION_SEARCH
                setOnEditorActionListener((TextView.OnEditorActionListener { _, actionId, _->
                    onEditorAction(searchEditText = this, actionId)
                }))
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Called with the same arguments as start, so each stop returns the presenter to its
        // initial state for this screen.
        presenter.reset(startupType, articleNumber)
    }

    private fun onEditorAction(searchEditText: EditText, actionId: Int): Boolean {
        KeyboardUtils.hideKeyboard(searchEditText)
        // Returning true marks the action as handled, so the default editor behavior does not run.
        return true
    }

    private fun onIconClicked() {
        binding.searchView.clearFocus()
    }

    private fun onItemClicked(item: DisplayItem?) {
        presenter.onItemSelected(startupType, item)
    }

    private fun onMenuItemClicked(item: MenuItem): Boolean {
        if (item.itemId == MenuIds.MENU_CLEAR) {
            binding.searchView.setText(null)
            // Clearing empties the field and resets the presenter the same way onStop does.
            presenter.reset(startupType, articleNumber)
        }
        // Every menu item is reported as handled, including ones other than clear.
        return true
    }

    private fun onSearchFocusChanged(gainFocus: Boolean) {
        updateSearchIcon(gainFocus)
    }

    private fun updateSearchIcon(gainFocus: Boolean) {
        // Example: gaining focus with "abc" gives length 3 and shows clear, while losing focus
        // forces 0 and hides clear whatever the text.
        val length = if (gainFocus) binding.searchView.text.length else 0
        setSearchMenuItemVisible(length > 0)

        if (!gainFocus)
            // Back is hidden on focus loss only; gaining focus leaves it as it was.
            binding.searchView.menu.findItem(MenuIds.MENU_BACK).isVisible = false

        if (!gainFocus) {
            // A focused field shows a left arrow, and an unfocused one shows the search icon
            // again.
            binding.searchView.setIcon(IconBuilder(requireContext())
                .icon(WbiIcon.interface_search)
                .sizeDp(resources.getInteger(IntegerRes.ICON_SIZE))
                .colorRes(ColorRes.ICON)
            )
        } else {
            binding.searchView.setIcon(IconBuilder(requireContext())
                .icon(WbiIcon.interface_arrow_left)
                .sizeDp(resources.getInteger(IntegerRes.ICON_SIZE))
                .colorRes(ColorRes.ICON)
            )
        }
    }

    /**
     * Sets visibility for the MENU_CLEAR search button
     */
    private fun setSearchMenuItemVisible(isVisible: Boolean) {
        binding.searchView.menu.findItem(MenuIds.MENU_CLEAR).isVisible = isVisible
    }
}
