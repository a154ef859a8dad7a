/*
 * Displays a quotation's details as a RecyclerView list of header rows and product position rows,
 * choosing the layout from each item's type value: 0 gives a header row and 1 gives a position
 * row. Both holders extend DetailViewHolder, whose bindItem casts the item and fills the row's
 * binding, and every tap goes to the DetailClickListener passed in at construction. updateItems
 * replaces the whole list and redraws every row. On position rows a checkbox change becomes a
 * checked or unchecked callback, and a tap on the row toggles the box when the item is selectable.
 */
package app.quotation.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding4.ItemPositionBinding
import app.ui.binding4.ItemQuotationHeadBinding
import app.view.ext.setHtmlTextOrHide
import app.view.ext.setTextOrHide
import com.bumptech.glide.Glide
import com.torlera.core.models.views.QuotationDetailDisplayItem
import app.image.ImageTintTransform

class QuotationDetailAdapter(
    displayItems: List<QuotationDetailDisplayItem>,
    private val clickListener: DetailClickListener
) : RecyclerView.Adapter<QuotationDetailAdapter.DetailViewHolder>() {

    /**
     * The header row reports the quote number and PDF URL, and position rows hand back their whole
     * PositionItem.
     */
    interface DetailClickListener {
        fun onQuoteNoClicked(quoteNo: String)
        fun onPdfClicked(pdfUrl: String, quoteNo: String)
        fun onPositionClicked(positionItem: QuotationDetailDisplayItem.PositionItem)
        fun onPositionChecked(positionItem: QuotationDetailDisplayItem.PositionItem)
        fun onPositionUnchecked(positionItem: QuotationDetailDisplayItem.PositionItem)
    }

    /**
     * These are the rows read by getItemCount, getItemViewType and bind, and only updateItems
     * replaces them.
     */
    private var items: List<QuotationDetailDisplayItem> = displayItems

    /**
     * bindHead casts to HeadDataItem, so a type-0 item of any other kind throws ClassCastException
     * here.
     */
    class HeadViewHolder(private val binding: ItemQuotationHeadBinding) : DetailViewHolder(binding.root) {
        override fun bindItem(item: Any, clickListener: DetailClickListener) {
            bindHead(item as QuotationDetailDisplayItem, clickListener)
        }

        fun bindHead(item: QuotationDetailDisplayItem, clickListener: DetailClickListener) {
            val headDataItem = item as QuotationDetailDisplayItem.HeadDataItem
            binding.titleText.text = headDataItem.quotationTitle
            binding.statusView.setIndicatorLabel(headDataItem.status.description)
            binding.statusView.setIndicatorColorHex(headDataItem.status.color)
            binding.createdAtText.text = headDataItem.createdAt
            binding.pdfDownloadText.text = headDataItem.pdfDownload
            binding.pdfDownloadText.setRightIcon(headDataItem.pdfDownloadIcon)
            // Both listeners capture this item, so rebinding a recycled holder replaces them with
            // the new row's values.
            binding.pdfDownloadText.setOnClickListener { clickListener.onPdfClicked(headDataItem.pdfUrl, headDataItem.quoteNo) }
            binding.orderTemplateText.text = headDataItem.orderTemplate
            binding.orderTemplateText.setOnClickListener { clickListener.onQuoteNoClicked(headDataItem.quoteNo) }
            binding.noteText.text = headDataItem.quotationNote
            binding.tvValidUntil.setTextOrHide(headDataItem.validUntil)
            binding.tvAdditionalHeader.setTextOrHide(headDataItem.headerTextAdditional)
        }
    }

    class PositionViewHolder(private val binding: ItemPositionBinding) : DetailViewHolder(binding.root) {
        override fun bindItem(item: Any, clickListener: DetailClickListener) {
            bindPosition(item as QuotationDetailDisplayItem, clickListener)
        }

        @SuppressLint("CheckResult")
        fun bindPosition(item: QuotationDetailDisplayItem, clickListener: DetailClickListener) {
            val positionItem = item as QuotationDetailDisplayItem.PositionItem
            // The old listener still points at the previous item bound to this recycled holder.
            // Setting isChecked with it attached would report that stale item as checked or
            // unchecked.
            binding.checkBox.setOnCheckedChangeListener(null)
            binding.checkBox.isChecked = positionItem.isSelected
            binding.checkBox.isVisible = positionItem.isSelectable
            // The image goes through ImageTintTransform before Glide puts it into productImage.
            Glide.with(binding.root.context)
                .load(positionItem.imageUrl)
                .transform(ImageTintTransform(binding.root.context))
                .into(binding.productImage)
            binding.name.setHtmlTextOrHide(positionItem.name)
            binding.designation.setHtmlTextOrHide(positionItem.designation)
            binding.productNumber.setTextOrHide(positionItem.productNoText)
            binding.amount.setTextOrHide(positionItem.amountText)
            binding.price.setTextOrHide(positionItem.totalPrice)

            binding.productImage.setOnClickListener { clickListener.onPositionClicked(positionItem) }
            // This listener is attached only after the stored selection is restored, so only later
            // changes by the user or by the row tap reach the callbacks.
            binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) clickListener.onPositionChecked(positionItem) else clickListener.onPositionUnchecked(
                    positionItem
                )
            }

            // On a selectable row, a tap flips the checkbox and the listener above then reports
            // it. For example, an unchecked row tapped once calls onPositionChecked. On a row that
            // is not selectable, the tap behaves like a tap on the image.
            binding.root.setOnClickListener {
                if (positionItem.isSelectable) {
                    binding.checkBox.isChecked = !binding.checkBox.isChecked
                } else {
                    clickListener.onPositionClicked(positionItem)
                }
            }
        }
    }

    /**
     * Letting bind call bindItem without knowing the concrete holder means each subclass does its
     * own cast of the Any item.
     */
    abstract class DetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bindItem(item: Any, clickListener: DetailClickListener)
    }

    fun bind(holder: DetailViewHolder, position: Int) {
        holder.bindItem(items[position], clickListener)
    }

    /**
     * viewType comes from getItemViewType, and any value other than 0 or 1 throws
     * IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> HeadViewHolder(ItemQuotationHeadBinding.inflate(inflater, parent, false))
            1 -> PositionViewHolder(ItemPositionBinding.inflate(inflater, parent, false))
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
        bind(holder, position)
    }

    /**
     * Only the reference is swapped, and notifyDataSetChanged rebinds every visible row with no
     * per-item change animation.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(displayItems: List<QuotationDetailDisplayItem>) {
        items = displayItems
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * The item's own type field decides which holder onCreateViewHolder builds for this position.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }
}
