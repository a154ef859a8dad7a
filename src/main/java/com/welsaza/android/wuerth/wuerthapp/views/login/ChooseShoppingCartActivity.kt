/*
 * Lets the user resolve two shopping carts passed in the launching intent by keeping the local
 * one, keeping the remote one, or merging them. onCreate reads both serialized carts, wires the
 * three rows to the injected presenter and asks it for a diff. The presenter answers through the
 * AddressView2 methods, and showAddressDetails fills the description, row labels and item list.
 * Lifecycle calls go to the presenter: start from both onStart and onResume, pause from onStop and
 * destroy from onDestroy. The companion exposes the extra keys that callers use when building the
 * intent.
 */
package com.welsaza.android.wuerth.wuerthapp.views.login

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.DisplayItemBinder
import app.ui.GridItemAdapter
import app.ui.ItemListAdapter
import com.welsaza.android.wuerth.common.SimpleListItemHeaderView
import com.torlera.core.models.services.GetShoppingCartResponse
import com.torlera.core.models.views.DisplayItem
import com.torlera.core.presenters.ShoppingCartView
import app.contract.AddressView2
import dagger.android.support.DaggerAppCompatActivity
import databinding.CartRowBinding
import databinding.ChooseShoppingCartBinding
import com.afollestad.materialdialogs.MaterialDialog
import icons.IconBuilder
import app.iconfont.WbiIconFont
import app.iconics.model.IconSet
import javax.inject.Inject
import helpers.ToastHelper
import app.resources3.ListItemView
import app.resources3.StyleConfig

class ChooseShoppingCartActivity : DaggerAppCompatActivity(), AddressView2 {
    /**
     * Set in onCreate from an intent extra; the cast throws if the extra is missing or has another
     * type, because null cannot be cast to this non-null type.
     */
    private lateinit var remoteCart: GetShoppingCartResponse
    private lateinit var localCart: GetShoppingCartResponse
    /**
     * Filled in by Dagger, which the DaggerAppCompatActivity base does during its onCreate, before
     * this class uses the presenter.
     */
    @Inject lateinit var presenter: ShoppingCartView
    private lateinit var binding: ChooseShoppingCartBinding

    override fun onResume() {
        super.onResume()
        presenter.start()
    }

    override fun onDestroy() {
        presenter.destroy()
        super.onDestroy()
    }

    override fun onStop() {
        presenter.pause()
        super.onStop()
    }

    /**
     * The presenter calls this to close the screen, and the activity simply finishes.
     */
    override fun showAddressForm() {
        finish()
    }

    override fun hideAddress() {
        ToastHelper.hide()
    }

    /**
     * Shows the given message as a toast; hideAddress hides it again through ToastHelper.
     */
    override fun showStreet(loadingMessage: String) {
        ToastHelper.show(this, loadingMessage)
    }

    /**
     * Because cancelable is false, back presses and taps outside do not dismiss the dialog; the
     * user must use its button.
     */
    override fun showCity(message: String, buttonLabel: String) {
        MaterialDialog.Builder(this)
            .content(message)
            .positiveText(buttonLabel)
            .cancelable(false)
            .build().show()
    }

    /**
     * Called once the presenter has compared the carts; each call builds a new layout manager and
     * adapter, replacing any earlier list.
     */
    override fun showAddressDetails(
        description: String,
        displayItems: List<DisplayItem>,
        localButtonLabel: String,
        remoteButtonLabel: String,
        mergeButtonLabel: String
    ) {
        binding.chooseCartDescription.setText(description)
        bindCartRow(binding.chooseCartMerge, mergeButtonLabel, WbiIconFont.WbiIcon.interface_minimize)
        bindCartRow(binding.chooseCartLocal, localButtonLabel, WbiIconFont.WbiIcon.tool_mobile)
        bindCartRow(binding.chooseCartRemote, remoteButtonLabel, WbiIconFont.WbiIcon.tool_monitor)
        binding.chooseCartList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // CartItemViewBinder decides for each item whether a header view or a list row is built.
        binding.chooseCartList.setAdapter(
            GridItemAdapter(
                this,
                displayItems,
                CartItemViewBinder(),
                null,
                2
            )
        )
    }

    /**
     * Tints the icon with the style's primary color; Color.parseColor throws
     * IllegalArgumentException if that string is not a valid color.
     */
    private fun bindCartRow(rowBinding: CartRowBinding, name: String, icon: IconSet) {
        rowBinding.label.setText(name)
        rowBinding.icon.setImageDrawable(IconBuilder(this, icon))
        rowBinding.icon.setColorFilter(Color.parseColor(StyleConfig.getPrimaryColor()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChooseShoppingCartBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both carts are read before the click listeners and showCartDiff, so the presenter never
        // gets an uninitialized cart.
        localCart = intent.getSerializableExtra(localCartKeyValue) as GetShoppingCartResponse
        remoteCart = intent.getSerializableExtra(remoteCartKeyValue) as GetShoppingCartResponse

        binding.chooseCartMerge.root.setOnClickListener { presenter.mergeCarts() }
        binding.chooseCartLocal.root.setOnClickListener { presenter.keepLocalCart() }
        binding.chooseCartRemote.root.setOnClickListener { presenter.keepRemoteCart() }

        presenter.showCartDiff(localCart, remoteCart)
    }

    public override fun onStart() {
        super.onStart()
        presenter.start()
    }

    /**
     * Sorts items into two view types: headings (type 0) get a SimpleListItemHeaderView showing
     * only the title, and every other item (type 1) gets a ListItemView filled by
     * DisplayItemBinder.
     */
    class CartItemViewBinder : ItemListAdapter.ViewTypeDelegate<DisplayItem> {
        override fun isItemEnabled(item: DisplayItem): Boolean {
            return isSelectable(item)
        }

        override fun getItemType(item: DisplayItem): Int {
            return getViewType(item)
        }

        override fun bindView(item: DisplayItem, view: View, type: Int): View {
            return bindItemView(item, view, type)
        }

        /**
         * The !! throws if the header factory returns null.
         */
        override fun createView(context: Context, type: Int): View {
            return if (type == 0) SimpleListItemHeaderView.create(
                context
            )!! else ListItemView.create(context)
        }

        /**
         * The casts expect a view that createView built for the same type; a mismatched pair
         * throws ClassCastException.
         */
        fun bindItemView(item: DisplayItem, view: View, type: Int): View {
            return if (type == 0) {
                val titleView = view as SimpleListItemHeaderView
                titleView.setTitle(item.title)
                titleView
            } else {
                val listItemView = view as ListItemView
                DisplayItemBinder.bindDisplayItem(listItemView, item, null)
            }
        }

        fun getViewType(item: DisplayItem): Int {
            return if (item.type == DisplayItem.TYPE.HEADING) 0 else 1
        }

        /**
         * Returns false for every item, so isItemEnabled reports false for every row.
         */
        fun isSelectable(item: DisplayItem): Boolean {
            return false
        }

        override fun getViewTypeCount(): Int {
            return 2
        }
    }

    /**
     * Callers put the carts under localCartKey and remoteCartKey, since the underlying values can
     * be read only through these getters.
     */
    companion object {
        private var localCartKeyValue = "ARG_LOCAL_CART"
        private var remoteCartKeyValue = "ARG_REMOTE_CART"

        val localCartKey: String
            get() =
                localCartKeyValue

        val remoteCartKey: String
            get() =
                remoteCartKeyValue
    }
}
