/*
 * Extends a floating search view with toolbar styling, a query callback and an optional leading
 * list entry for switching input type. applyDefaultStyle sets icons and menu visibility and
 * installs a focus listener that swaps the search icon for a back arrow. withCallback forwards
 * text edits, menu taps and every second search event to the caller. bindConfig builds or clears
 * inputTypeItem, and setSearchDisplayItems keeps that entry at index 0 of each list it submits to
 * the adapter, so the two share that field.
 */
package com.welsaza.android.wuerth.wuerthapp.views.displayitemviews

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.mypopsy.widget.FloatingSearchView
import com.torlera.core.models.views.FastEntryConfig
import com.torlera.core.models.views.SearchDisplayItem
import icons.IconBuilder
import app.iconfont.WbiIconFont
import res.IntegerResIds
import res.TintResIds
import res.ViewIds
import app.search.SearchResultsAdapter

class FastEntrySearch(context: Context, attrs: AttributeSet) : FloatingSearchView(context, attrs) {

    /**
     * Receives every text change as a plain string, plus queries submitted from the submit menu
     * item or the search listener.
     */
    interface SearchCallback {
        fun onQueryChanged(query: String)
        fun onQuerySubmitted(query: String)
    }

    /**
     * Becomes true only after applyDefaultStyle has finished configuring icons and listeners.
     */
    var isInitialized = false

    /**
     * Counts search events since the last submission; it is reset to 0 on each submission, so it
     * alternates between 0 and 1.
     */
    private var tapCount = 0

    /**
     * Leading entry for switching input type, rebuilt by bindConfig; when it is null,
     * setSearchDisplayItems removes any such entry instead of adding one.
     */
    private var inputTypeItem: SearchDisplayItem? = null

    /**
     * Takes its size from the toolbar icon size resource, so toolbar and menu icons match; only
     * the clear icon uses a fixed 16 dp through createSizedIcon.
     */
    private fun createIcon(icon: WbiIconFont.WbiIcon, color: Int): IconBuilder {
        return createSizedIcon(icon, color, resources.getInteger(IntegerResIds.toolbarIconSize))
    }

    private fun createSizedIcon(icon: WbiIconFont.WbiIcon, color: Int, size: Int): IconBuilder {
        return IconBuilder(context).icon(icon).colorRes(color).sizeDp(size)
    }

    private fun setClearItemVisible(visible: Boolean) {
        menu.findItem(ViewIds.clearItem).setVisible(visible)
    }

    /**
     * Returns a new mutable list so setSearchDisplayItems can insert or replace index 0 without
     * changing the adapter's own list; it is empty when the adapter is not a SearchResultsAdapter
     * or has no list.
     */
    private fun getCurrentSearchDisplayItems(): MutableList<SearchDisplayItem> {
        (adapter as? SearchResultsAdapter)?.currentList?.let {
            return it.toMutableList()
        }
        return mutableListOf()
    }

    /**
     * Returns this so it can be chained with withCallback.
     */
    fun applyDefaultStyle(): FastEntrySearch {
        setRadius(0f)

        setIcon(
            IconBuilder(context)
                .icon(WbiIconFont.WbiIcon.interface_search)
                .sizeDp(resources.getInteger(IntegerResIds.toolbarIconSize))
                .colorRes(TintResIds.toolbarIcon)
        )

        menu.findItem(ViewIds.okItem).isVisible =
            false // hide ok icon in menu by default
        menu.findItem(ViewIds.clearItem).isVisible =
            false // hide clear ("cross") icon in menu by default

        menu.findItem(ViewIds.okItem)
            .setIcon(createIcon(WbiIconFont.WbiIcon.ecommerce_shopcart_download, TintResIds.menuIcon))

        menu.findItem(ViewIds.submitItem)
            .setIcon(createIcon(WbiIconFont.WbiIcon.ecommerce_shopcart_download, TintResIds.menuIcon))

        menu.findItem(ViewIds.clearItem)
            .setIcon(createSizedIcon(WbiIconFont.WbiIcon.interface_cross, TintResIds.menuIcon, 16))

        // The clear item shows only while focused with non-empty text; losing focus also hides the
        // ok item and restores the search icon, and gaining focus turns the icon into a back
        // arrow.
        setOnSearchFocusChangedListener { hasFocus: Boolean ->
            setClearItemVisible(hasFocus && text.length > 0)
            if (!hasFocus) { // not in search, i.e. search icon shown..
                menu.findItem(ViewIds.okItem)
                    .setVisible(false) // hide ok icon
                setIcon(createIcon(WbiIconFont.WbiIcon.interface_search, TintResIds.toolbarIcon))
            } else {
                setIcon(createIcon(WbiIconFont.WbiIcon.interface_arrow_left, TintResIds.toolbarIcon))
            }
        }
        // Tapping the icon, which is the back arrow while focused, clears focus.
        setOnIconClickListener { clearFocus() }

        // Makes the keyboard offer a search action; the !! throws if the layout has no view with
        // this id.
        findViewById<EditText>(ViewIds.searchInput)!!.imeOptions =
            EditorInfo.IME_ACTION_SEARCH
        isInitialized = true
        return this
    }

    /**
     * Each call adds another text watcher alongside any earlier ones, so calling it twice reports
     * each change twice.
     */
    fun withCallback(callback: FastEntrySearch.SearchCallback) = apply {
        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // This uses isActivated, not focus: typing "ab" while activated shows the clear
                // item, and deleting back to "" hides it.
                val deleteVisible = s.length > 0 && isActivated
                setClearItemVisible(deleteVisible)
                callback.onQueryChanged(s.toString())
            }
        })

        setOnMenuItemClickListener { item ->
            when (item.itemId) {
                // Clearing does not submit; only the submit item passes the current text to the
                // callback.
                ViewIds.clearItem -> setText("")
                ViewIds.submitItem -> callback.onQuerySubmitted(text.toString())
            }
            // Returns true for every item, so the click counts as handled even for ids not matched
            // above.
            true
        }

        // The first event only raises tapCount to 1 and the second submits and resets it; events
        // 1, 2, 3, 4 submit on 2 and 4.
        setOnSearchListener { text ->
            tapCount++
            if (tapCount > 1) {
                // only every second search event is submitted
                callback.onQuerySubmitted(text.toString())
                tapCount = 0
            }
        }
    }

    /**
     * The switch entry needs at least two input types. It shows only the first two titles and is
     * enabled only when index 0 is selected.
     */
    fun bindConfig(fastEntryConfig: FastEntryConfig, selectedInputTypeIndex: Int) {
        // With fewer than two input types this becomes null, so the list refresh below removes an
        // existing entry.
        inputTypeItem = if (fastEntryConfig.inputTypes.size > 1) {
            SearchDisplayItem()
                .setSubtitle(fastEntryConfig.inputTypes[0].title)
                .setSubtitle2(fastEntryConfig.inputTypes[1].title)
                .setEnabled(selectedInputTypeIndex == 0) // enable/disable item depending on which one's selected
                .setType(5) // input type selection item
        } else null
        // Resubmits the adapter's current list so the added, replaced or removed entry shows at
        // once, without waiting for new results.
        setSearchDisplayItems(getCurrentSearchDisplayItems())
    }

    /**
     * Has no effect unless the view is activated; the focus listener still hides the ok item when
     * focus is lost.
     */
    fun setMenuItemVisible(visible: Boolean) {
        if (isActivated) {
            this.menu.findItem(ViewIds.okItem).isVisible = visible
        }
    }

    /**
     * A first element of type 5 counts as the existing entry: with inputTypeItem set, [A, B]
     * becomes [entry, A, B] and [old entry, A] becomes [entry, A]. A non-null list passed in is
     * changed in place.
     */
    fun setSearchDisplayItems(items: MutableList<SearchDisplayItem>?) {
        val searchDisplayItems = items ?: mutableListOf()
        if (inputTypeItem != null) { // when a special item is prepended to the list
            if (searchDisplayItems.size > 0 && searchDisplayItems[0].type == 5) {
                searchDisplayItems[0] = inputTypeItem!! // update element
            } else {
                searchDisplayItems.add(
                    0,
                    inputTypeItem!!
                ) // add a special item for switching the input type
            }
        } else {
            // Only index 0 is checked, so a type 5 element further down stays in the list.
            if (searchDisplayItems.size > 0 && searchDisplayItems[0].type == 5) {
                searchDisplayItems.removeAt(0) // remove existing element
            }
        }
        (adapter as? SearchResultsAdapter)?.submitList(searchDisplayItems)
    }
}
