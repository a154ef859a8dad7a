/*
 * Renders an approval's details as a list of mixed rows, where each display item's getType value
 * picks the view holder that draws it. onCreateViewHolder builds a holder for a type around an
 * inflated binding or a custom view, and onBindViewHolder passes the item at the position to that
 * holder's bind. Each bind casts the item to the model subtype it expects and fills its views.
 * Product, branch and button rows forward taps to the one ItemClickListener given to the adapter,
 * which those holders get when they are created. Holders are recycled, so binds that change
 * visibility or click listeners set both the shown and the hidden state.
 */
package approval.detail

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bindings.ButtonBinding
import bindings.ImageTextBinding
import bindings.IndicatorBinding
import bindings.TextPairBinding
import com.bumptech.glide.Glide
import com.welsaza.android.wuerth.common.SimpleListItemHeaderView
import com.welsaza.android.wuerth.common.WuerthHintView
import com.welsaza.android.wuerth.wuerthapp.views.displayitemviews.SummaryView
import com.torlera.core.models.views.SummaryInfo
import com.torlera.core.models.views.approvaldetail.Address
import com.torlera.core.models.views.approvaldetail.ApprovalDetailDisplayItem
import com.torlera.core.models.views.approvaldetail.Button
import com.torlera.core.models.views.approvaldetail.CnCBranch
import com.torlera.core.models.views.approvaldetail.Detail
import com.torlera.core.models.views.approvaldetail.Heading
import com.torlera.core.models.views.approvaldetail.Info
import com.torlera.core.models.views.approvaldetail.Product
import com.torlera.core.models.views.approvaldetail.Sum
import com.torlera.core.models.views.approvaldetail.Warn
import app.image.ImageTintTransform
import app.resources3.ListItemView
import app.resources3.StyleConfig
import app.binding6.ImageTextPairBinding
import icons.IconBuilder

/**
 * Keeps the list it is given and the listener for its whole life; getItemCount and the position
 * lookups read that list directly.
 */
class ApprovalDetailAdapter(approvalDetailDisplayItems: List<ApprovalDetailDisplayItem>, clickListener: ApprovalDetailAdapter.ItemClickListener) : RecyclerView.Adapter<ApprovalDetailAdapter.BaseViewHolder>() {

	/**
	 * Receives the taps that rows forward: a product row passes its Product, a branch row passes
	 * its plant string, and the button row passes nothing.
	 */
	interface ItemClickListener {
		fun onProductClick(product: Product?)
		fun onPlantClick(plant: String)
		fun onActionClick()
	}

	private val clickListener: ApprovalDetailAdapter.ItemClickListener
	private val items: List<ApprovalDetailDisplayItem>

	/**
	 * Every holder implements bind, so onBindViewHolder needs no knowledge of the concrete row
	 * type.
	 */
	abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

		abstract fun bind(displayItem: ApprovalDetailDisplayItem)
	}

	class HeadingViewHolder constructor(private val header: SimpleListItemHeaderView) : ApprovalDetailAdapter.BaseViewHolder(header) {

		override fun bind(displayItem: ApprovalDetailDisplayItem) {
			// This cast, like the one in each bind, needs getType and the subtype to agree; an
			// item reporting type 0 that is not a Heading throws ClassCastException here.
			header.setTitle((displayItem as Heading).getHeading())
		}
	}

	class AddressViewHolder constructor(private val view: ListItemView) : ApprovalDetailAdapter.BaseViewHolder(view) {

		override fun bind(displayItem: ApprovalDetailDisplayItem) {
			view.setSubtitle((displayItem as Address).getCombinedAddressFields())
		}
	}

	class BranchViewHolder constructor(private val binding: ImageTextPairBinding, private val clickListener: ApprovalDetailAdapter.ItemClickListener) : ApprovalDetailAdapter.BaseViewHolder(binding.getRoot()) {

		override fun bind(displayItem: ApprovalDetailDisplayItem) {
			(displayItem as CnCBranch).let { cnCBranch ->
				binding.subtitle.setText(cnCBranch.getName())
				binding.label.setText(cnCBranch.getSubtitle())
				// The listener captures this row's CnCBranch, so a recycled row reports the plant
				// of the item it was last bound to.
				binding.getRoot().setOnClickListener(object: View.OnClickListener {

					override fun onClick(view: View?) {
						clickListener.onPlantClick(cnCBranch.getPlant())
					}
				})
				// Both branches set visibility, so a recycled row that showed an image hides it
				// when the new branch has no URL.
				if (cnCBranch.getImageUrl() != null) {
					binding.image.setVisibility(View.VISIBLE)
					Glide.with(binding.getRoot().getContext()).load(cnCBranch.getImageUrl()).transform(ImageTintTransform(binding.getRoot().getContext())).fitCenter().into(binding.image)
				} else {
					binding.image.setVisibility(View.GONE)
				}
			}
		}
	}

	class ButtonViewHolder constructor(private val binding: ButtonBinding, private val clickListener: ApprovalDetailAdapter.ItemClickListener) : ApprovalDetailAdapter.BaseViewHolder(binding.getRoot()) {

		override fun bind(displayItem: ApprovalDetailDisplayItem) {
			(displayItem as Button).let { button ->
				binding.button.setText(button.getLabel())
				binding.button.setStyle("ctaButtonTertiary")
				binding.button.setRightIcon(button.getIcon())
				binding.button.setEnabled(button.isEnabled())
				// The button's tap does not say which Button item it came from; the receiver has
				// to know the action from context.
				binding.button.setOnClickListener(object: View.OnClickListener {

					override fun onClick(view: View?) {
						clickListener.onActionClick()
					}
				})
			}
		}
	}

	class DetailViewHolder constructor(private val binding: TextPairBinding) : ApprovalDetailAdapter.BaseViewHolder(binding.getRoot()) {

		override fun bind(displayItem: ApprovalDetailDisplayItem) {
			(displayItem as Detail).let { detail ->
				binding.secondText.setText(detail.getTitle())
				binding.firstText.setText(detail.getDetail())
			}
		}
	}

	class InfoViewHolder constructor(private val binding: ImageTextBinding) : ApprovalDetailAdapter.BaseViewHolder(binding.getRoot()) {

		/**
		 * The icon name gets the "wbi-" prefix, so an icon value of "check" asks IconBuilder for
		 * "wbi-check" at 12 dp. Color.parseColor throws IllegalArgumentException if getIconColor
		 * is not a color string it can parse.
		 */
		override fun bind(displayItem: ApprovalDetailDisplayItem) {
			(displayItem as Info).let { info ->
				binding.imageView.setImageDrawable(IconBuilder(binding.getRoot().getContext()).icon("wbi-" + info.getIcon()).sizeDp(12).color(Color.parseColor(info.getIconColor())))
				binding.labelText.setText(info.getInfoText())
			}
		}
	}

	class ProductViewHolder constructor(private val binding: IndicatorBinding, private val clickListener: ApprovalDetailAdapter.ItemClickListener) : ApprovalDetailAdapter.BaseViewHolder(binding.getRoot()) {

		override fun bind(displayItem: ApprovalDetailDisplayItem) {
			(displayItem as Product).let { product ->
				binding.valueText.setText(product.getTitle())
				binding.subtitleText.setText(product.getSubtitle())
				binding.titleText.setText(product.getPrice())
				binding.valueText.setText(product.getTitle())
				Glide.with(binding.getRoot().getContext()).load(product.getImageUrl()).transform(ImageTintTransform(binding.getRoot().getContext())).into(binding.imageView)
				// A null availability falls through the elvis and hides the indicator, so an
				// indicator from a previously bound product does not stay on screen.
				product.getAvailability()?.let { availability ->
					binding.indicatorText.setVisibility(View.VISIBLE)
					binding.indicatorText.setIndicatorLabel(availability.getDescription())
					binding.indicatorText.setIndicatorColorHexes(availability.getColor(), availability.getBorderColor())
				} ?: binding.indicatorText.setVisibility(View.GONE)
				// Clickable products get a listener that passes this product and return early.
				// Otherwise the listener is cleared below, so a recycled row does not keep a
				// previous product's tap handler.
				if (product.isClickable()) {
					binding.getRoot().setOnClickListener(object: View.OnClickListener {

						override fun onClick(view: View?) {
							clickListener.onProductClick(product)
						}
					})
					return
				}
				binding.getRoot().setOnClickListener(null)
			}
		}
	}

	class SummaryViewHolder constructor(itemView: View) : ApprovalDetailAdapter.BaseViewHolder(itemView) {

		private val summaryView: SummaryView

		init {
			summaryView = itemView as SummaryView
		}

		/**
		 * The title color depends on the summary type: the overall total uses the style's primary
		 * color, and any other type uses the text color configured for "priceSummary". Both go
		 * through Color.parseColor, so both config values must be parseable color strings.
		 */
		override fun bind(displayItem: ApprovalDetailDisplayItem) {
			(displayItem as Sum).cartSummary.let { cartSummary ->
				val color: Int = if (cartSummary.getSummaryType() === SummaryInfo.Type.OVERALL_TOTAL) Color.parseColor(StyleConfig.getPrimaryColor()) else Color.parseColor(StyleConfig.getTextColor("priceSummary"))
				summaryView.setDetails(cartSummary.getDetails()).setTitle(cartSummary.getSumName()).setDetail(cartSummary.getSumValue()).setTitleColor(color).setHeaderVisibility(View.GONE)
				summaryView.setVisibility(View.VISIBLE)
			}
		}
	}

	class WarnViewHolder constructor(private val hintView: WuerthHintView) : ApprovalDetailAdapter.BaseViewHolder(hintView) {

		override fun bind(displayItem: ApprovalDetailDisplayItem) {
			(displayItem as Warn).let { warn ->
				hintView.setType(WuerthHintView.HintType.ERROR)
				hintView.setMessage(warn.getInfoText())
				hintView.setMarginsDp(20.0f, 10.0f)
			}
		}
	}

	init {
		items = approvalDetailDisplayItems
		this.clickListener = clickListener
	}

	/**
	 * The value returned here reaches onCreateViewHolder as viewType, so every getType value must
	 * have a case there or it falls to the Info holder.
	 */
	public override fun getItemViewType(position: Int): Int {
		return items.get(position).getType()
	}

	public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApprovalDetailAdapter.BaseViewHolder {
		val from = LayoutInflater.from(parent.getContext())
		// View types are the values reported by ApprovalDetailDisplayItem.getType()
		return when (viewType) {
			// Type 1 is Product, 2 Sum, 3 Button, 4 Warn, 5 Detail, 6 Address, 0 Heading and 8
			// Branch. These must line up with the casts in the matching bind methods.
			1 -> {
				ProductViewHolder(IndicatorBinding.inflate(from, parent, false), clickListener)
			}
			2 -> {
				val view: SummaryView = SummaryView.create(parent.getContext())
				SummaryViewHolder(view)
			}
			3 -> {
				ButtonViewHolder(ButtonBinding.inflate(from, parent, false), clickListener)
			}
			4 -> {
				val hintView: WuerthHintView = WuerthHintView.create(parent.context)
				WarnViewHolder(hintView)
			}
			5 -> {
				DetailViewHolder(TextPairBinding.inflate(from, parent, false))
			}
			6 -> {
				AddressViewHolder(ListItemView.create(parent.getContext()))
			}
			0 -> {
				HeadingViewHolder(SimpleListItemHeaderView.create(parent.getContext()))
			}
			8 -> {
				BranchViewHolder(ImageTextPairBinding.inflate(from, parent, false), clickListener)
			}
			else -> {
				// Every type not listed, including 7, becomes an InfoViewHolder, whose bind casts
				// to Info.
				InfoViewHolder(ImageTextBinding.inflate(from, parent, false))
			}
		}
	}

	/**
	 * Binding happens on each scroll into view, so bind must fully reset any state it sets.
	 */
	public override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
		holder.bind(items.get(position))
	}

	public override fun getItemCount(): Int {
		return items.size
	}
}
