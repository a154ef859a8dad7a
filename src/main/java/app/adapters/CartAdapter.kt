/*
 * Renders a mixed cart list of CartDisplayItem subtypes in one RecyclerView, with a different view
 * holder for each kind of item. getItemViewType returns the item's type number and
 * onCreateViewHolder maps that number to a holder and view. Each holder's bind casts the item to
 * the one subtype it expects, so an item's type and its class must agree or the cast throws. Row
 * and Encore clicks go to CartClickListener, which also serves as the item view's action listener,
 * while coupon input goes to the separate FastEntryListener. Diffing keys items by type plus
 * identifier.
 */
package app.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding6.TwoTextRowBinding
import app.common.TintResIds
import app.filter3.CartItemView
import app.filter3.CartValidationView
import app.filter3.CouponInputDialog
import app.filter3.EncoreBannerView
import app.filter3.WarningMessageView
import app.resources3.StyleConfig
import com.welsaza.android.wuerth.common.ErrorView
import com.welsaza.android.wuerth.wuerthapp.views.displayitemviews.SummaryView
import com.torlera.core.models.views.CartDisplayItem
import com.torlera.core.models.views.CartDisplayItem.CartCouponItem
import com.torlera.core.models.views.CartDisplayItem.CartItem
import com.torlera.core.models.views.CartDisplayItem.CartSummaryItem
import com.torlera.core.models.views.CartDisplayItem.CartValidationItem
import com.torlera.core.models.views.CartDisplayItem.EmptyPlaceholderItem
import com.torlera.core.models.views.CartDisplayItem.EncoreActionsItem
import com.torlera.core.models.views.CartDisplayItem.ErrorItem
import com.torlera.core.models.views.CartDisplayItem.SupplierCartTitle
import com.torlera.core.models.views.SummaryInfo

class CartAdapter(
    private var clickListener: CartClickListener,
    private var couponClickListener: CouponInputDialog.FastEntryListener,
) : ListAdapter<CartDisplayItem, CartAdapter.CartViewHolder>(CartDiffCallback()) {

    /**
     * Types 0 to 7 each map to one holder, listed here out of numeric order, which a when ignores.
     * Any other number throws IllegalArgumentException, so a new CartDisplayItem type needs a
     * branch here too.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartViewHolder = when (viewType) {

        0 -> CartItemViewHolder(
            CartItemView.create(parent.context)
        )

        1 -> ErrorViewHolder(
            WarningMessageView.create(parent.context)
        )

        2 -> EncoreBannerViewHolder(
            EncoreBannerView.create(parent.context).apply {
                // The banner spans the list width and wraps its height; these params are set once
                // here at creation, not on bind.
                layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
            }
        )

        3 -> SummaryViewHolder(
            SummaryView.create(parent.context)
        )

        4 -> CouponViewHolder(
            CouponInputDialog.create(parent.context)
        )

        // Only this type is inflated from a layout binding, with the parent passed and
        // attachToParent false, so the row gets the RecyclerView's layout params without being
        // added to it.
        6 -> SupplierTitleViewHolder(
            TwoTextRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        7 -> EmptyPlaceholderViewHolder(
            ErrorView.create(parent.context)
        )

        5 -> ValidationViewHolder(
            CartValidationView.create(parent.context)
        )

        else -> throw IllegalArgumentException("Invalid view type")
    }


    override fun onBindViewHolder(holder: CartViewHolder, position: Int) {
        // Binding and the item count both read currentList, the list last submitted to
        // ListAdapter.
        holder.bind(currentList[position])
    }

    override fun getItemCount(): Int = currentList.size

    override fun getItemViewType(position: Int): Int = currentList[position].type

    abstract inner class CartViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: CartDisplayItem)
    }

    inner class CartItemViewHolder(private val cartItemView: CartItemView) : CartViewHolder(cartItemView) {

        /**
         * The CartClickListener is passed to the view as its CartItemActionListener for in-row
         * actions, and a tap on the whole row is reported separately through onCartItemClicked.
         */
        override fun bind(item: CartDisplayItem) = (item as CartItem).run {
            cartItemView.bind(
                this,
                clickListener
            ).setOnClickListener {
                clickListener.onCartItemClicked(this)
            }
        }
    }

    inner class EncoreBannerViewHolder(private val encoreArticlesBannerItemView: EncoreBannerView) : CartViewHolder(encoreArticlesBannerItemView) {
        override fun bind(item: CartDisplayItem) {
            (item as EncoreActionsItem).run {
                encoreArticlesBannerItemView.setImageAndText(
                    imageUrl = imageUrl,
                    text = description
                )
                    .setButtonText(buttonTitle)
                    .setButtonEnabled(isButtonEnabled)
                    .setOnImageClickListener {
                        // this@run names the EncoreActionsItem explicitly, so the callback
                        // receives the bound item.
                        clickListener.onEncoreActionClicked(this@run)
                    }
            }
        }
    }

    inner class ErrorViewHolder(private val errorItemView: WarningMessageView) : CartViewHolder(errorItemView) {
        override fun bind(item: CartDisplayItem) {
            (item as ErrorItem).run {
                errorItemView.setContent(errorHeading, errorMessage)
            }
        }
    }

    inner class CouponViewHolder(private val couponView: CouponInputDialog) : CartViewHolder(couponView) {
        override fun bind(item: CartDisplayItem) {
            (item as CartCouponItem).run {
                couponView.bind(
                                    item = this,
                                    clickListener = couponClickListener
                                )
            }
        }
    }

    inner class SummaryViewHolder(private val summaryView: SummaryView) : CartViewHolder(summaryView) {
        override fun bind(item: CartDisplayItem) {
            (item as CartSummaryItem).run {
                summaryView.setDetails(summaryItem.details)
                    .setSubtitles( summaryItem.footerTexts)
                    .setTitle(summaryItem.sumName)
                    .setDetail(summaryItem.sumValue)
                    .setTitleColor(
                        if (summaryItem.summaryType == SummaryInfo.Type.OVERALL_TOTAL) Color.parseColor(
                            StyleConfig.getPrimaryColor()
                        )
                        else Color.parseColor(StyleConfig.getTextColor("priceSummary"))
                    )
                    .setHeaderVisibility(View.GONE)
            }
        }
    }

    inner class SupplierTitleViewHolder(private val binding: TwoTextRowBinding) : CartViewHolder(binding.root) {
        override fun bind(item: CartDisplayItem) = (item as SupplierCartTitle).run {
            binding.value.text = name
            binding.title.text = detail
        }
    }

    inner class EmptyPlaceholderViewHolder(private val errorView: ErrorView) : CartViewHolder(errorView) {
        override fun bind(item: CartDisplayItem) {
            (item as EmptyPlaceholderItem).run {
                errorView.setIcon(icon, TintResIds.iconTint)
                    .setTitle(title)
                    .setMessage(message)
                // Layout params are set on every bind rather than at creation because the height
                // depends on the item. When isFullHeight is set the view fills the list, otherwise
                // it wraps its content, and a recycled view must not keep the previous item's
                // height.
                errorView.layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    if (isFullHeight) RecyclerView.LayoutParams.MATCH_PARENT
                    else RecyclerView.LayoutParams.WRAP_CONTENT
                )

            }

        }
    }

    inner class ValidationViewHolder(private val validationView: CartValidationView) : CartViewHolder(validationView) {
        override fun bind(item: CartDisplayItem) {
            (item as CartValidationItem).run {
                validationView.bindValidation(this)
            }
        }
    }

    private class CartDiffCallback: DiffUtil.ItemCallback<CartDisplayItem>() {
        override fun areItemsTheSame(oldItem: CartDisplayItem, newItem: CartDisplayItem): Boolean {
            // Matching identifiers are not enough: items of different kinds that share an
            // identifier count as different rows, so one is removed and the other inserted instead
            // of being rebound.
            return oldItem.type == newItem.type &&
                    oldItem.identifier == newItem.identifier
        }

        override fun areContentsTheSame(oldItem: CartDisplayItem, newItem: CartDisplayItem): Boolean {
            // Once two items count as the same row, any difference found by equals makes DiffUtil
            // rebind it.
            return oldItem == newItem
        }
    }

    /**
     * Extending CartItemActionListener lets one implementation handle both the per-row actions
     * wired in CartItemViewHolder and the row and Encore taps declared here.
     */
    interface CartClickListener : CartItemView.CartItemActionListener {
        fun onCartItemClicked(cartItem: CartItem)
        fun onEncoreActionClicked(encoreActionsItem: EncoreActionsItem)
    }
}
