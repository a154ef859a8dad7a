/*
 * Shows a subscription cart as one RecyclerView list that mixes two kinds of row: position rows
 * drawn from a DetailGridBinding and summary rows drawn by a SummaryView. getItemViewType reads
 * each item's type, and onCreateViewHolder builds the matching holder. onBindViewHolder then goes
 * through bindHolder to that holder's own bind, which casts the item back to its subtype. Clicks
 * on position rows are passed to the CartClickListener given to the constructor. The adapter keeps
 * the list it receives and removeItem edits that list in place, so the caller and the adapter
 * share it.
 */
package app.subscription.list

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding3.DetailGridBinding
import app.image.ImageTintTransform
import app.view.ext.KeyboardUtils
import app.view.ext.setHtmlTextOrHide
import app.view.ext.setTextOrHide
import com.bumptech.glide.Glide
import com.welsaza.android.wuerth.wuerthapp.views.displayitemviews.SummaryView
import com.torlera.core.models.views.SubscriptionCartDisplayItem

class CartItemAdapter(
    private var displayItems: MutableList<SubscriptionCartDisplayItem>, private var listener: CartClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Receives the three actions a position row can raise; summary rows raise none.
     */
    interface CartClickListener {
        fun onItemClick(item: SubscriptionCartDisplayItem.PositionItem)
        fun onDetailsClick(item: SubscriptionCartDisplayItem.PositionItem)
        fun onDeleteClick(item: SubscriptionCartDisplayItem.PositionItem)
    }

    /**
     * A common base lets onBindViewHolder bind either kind of row through one abstract call; the
     * item comes in as Any and each subclass casts it to the subtype it expects.
     */
    abstract inner class DisplayItemHolder(view: View): RecyclerView.ViewHolder(view) {
        abstract fun bind(item: Any, clickListener: CartClickListener)
    }


    inner class PositionItemHolder(val binding: DetailGridBinding): DisplayItemHolder(binding.root) {

        override fun bind(item: Any, clickListener: CartClickListener) {
            bindPosition(item as SubscriptionCartDisplayItem, clickListener)

        }

        /**
         * Fills every field of a position row and wires its clicks; the cast only holds because
         * onCreateViewHolder builds this holder for TYPE_POSITION items alone.
         */
        fun bindPosition(item: SubscriptionCartDisplayItem, clickListener: CartClickListener){
            val item = item as SubscriptionCartDisplayItem.PositionItem

            // Glide loads the image asynchronously and tints it through ImageTintTransform before
            // it reaches secondIcon.
            Glide.with(binding.root.context).load(item.imageUrl)
                .transform(ImageTintTransform(binding.root.context))
                .into(binding.secondIcon)
            // The name is parsed as HTML rather than set as plain text, so markup in it is
            // rendered.
            binding.valueFour.setText(Html.fromHtml(item.name))
            binding.valueOne.text = item.articleNoTitle
            binding.select.setHelperText(item.amountText)
            binding.valueTwo.setHtmlTextOrHide(item.designation)
            binding.valueThree.setTextOrHide(item.costCenter)
            binding.valueFive.setTextOrHide(item.positionText)
            binding.valueSix.setTextOrHide(item.price)
            binding.valueSeven.setTextOrHide(item.tax)

            binding.firstIcon.let {
                KeyboardUtils.setIconSize(it, 15f)
            }

            // While overviewStatus is "PROGRESS", select is disabled and firstIcon gets a fixed
            // color filter; any other status, null included, enables select and clears the filter.
            // Holders are recycled, so both branches must set these properties, or a reused row
            // would keep the previous item's state.
            if (item.overviewStatus != "PROGRESS") {
                binding.firstIcon.clearColorFilter()
                binding.select.isEnabled = true
                binding.select.setOnClickListener {
                    clickListener.onDetailsClick(item)
                }
            }else {
                binding.firstIcon.setColorFilter(Color.parseColor("#959595"))
                binding.select.isEnabled = false
            }
            // The delete and row-click listeners are set whatever the status, so both stay active
            // while the position is in progress.
            binding.firstIcon.setOnClickListener {
                clickListener.onDeleteClick(item)
            }
            binding.root.setOnClickListener {
                clickListener.onItemClick(item)
            }
        }

    }


    inner class SummaryItemHolder(val summaryView: SummaryView): DisplayItemHolder(summaryView) {
        override fun bind(item: Any, clickListener: CartClickListener) {
            bindSummary(item as SubscriptionCartDisplayItem, clickListener)

        }

        fun bindSummary(item: SubscriptionCartDisplayItem, clickListener: CartClickListener){
            // Only the cartSummary of the SummaryItem is used; its setters are chained on the same
            // SummaryView.
            val summaryItem = (item as SubscriptionCartDisplayItem.SummaryItem).cartSummary
            summaryView.setDetails(summaryItem.details)
                .setSubtitles(summaryItem.footerTexts)
                .setTitle(summaryItem.sumName)
                .setDetail(summaryItem.sumValue)

            // Made visible on every bind, so a recycled view is shown whatever its earlier
            // visibility.
            summaryView.visibility = View.VISIBLE

        }

    }


    /**
     * Turns the value from getItemViewType into a holder. TYPE_POSITION inflates a detail grid row
     * without attaching it to parent, TYPE_SUMMARY builds a SummaryView in code, and any other
     * value throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DisplayItemHolder {

        val inflater = LayoutInflater.from(parent.context)
        return when(viewType){
            SubscriptionCartDisplayItem.TYPE_POSITION ->{
                val binding = DetailGridBinding.inflate(inflater, parent, false)
                PositionItemHolder(binding)
            }SubscriptionCartDisplayItem.TYPE_SUMMARY ->{
                val summaryView = SummaryView.create(parent.context)
                SummaryItemHolder(summaryView)
            }else-> {
                throw IllegalArgumentException("Invalid view type")

            }
        }
    }

    fun bindHolder(holder: DisplayItemHolder, position: Int){
        holder.bind(displayItems[position], listener)
    }

    override fun getItemCount(): Int {
        return displayItems.size
    }

    override fun getItemViewType(position: Int): Int {
        val itemData = displayItems[position]
        return itemData.type
    }
    /**
     * Removes the first PositionItem whose itemUUID matches and animates only that row out;
     * summary items never match. The removal happens in the list shared with the caller.
     */
    fun removeItem(itemUUID: String) {
        val position = displayItems.indexOfFirst { item ->
            item is SubscriptionCartDisplayItem.PositionItem && item.itemUUID == itemUUID
        }

        displayItems.removeAt(position)
        notifyItemRemoved(position)
    }
    /**
     * Keeps the caller's list itself rather than a copy, then redraws every row because no
     * per-item change is computed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(displayItems: MutableList<SubscriptionCartDisplayItem>){
        this.displayItems = displayItems
        this.notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindHolder(holder as DisplayItemHolder, position)
    }
}
