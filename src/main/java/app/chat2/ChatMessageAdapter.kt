/*
 * Renders a chat transcript in a RecyclerView from a list of ChatMessageDisplayItem values,
 * choosing a layout from each item's viewType and forwarding taps to a ChatItemListener.
 * ListAdapter diffs each submitted list with MessageDiffCallback. onCreateViewHolder then inflates
 * the binding for the view type, and onBindViewHolder hands the item and the listener to that
 * holder's bind. Holders that host dynamic children, such as action rows and quick-reply chips,
 * clear and rebuild them on every bind. Feedback holders share the adapter-level
 * feedbackSelections map, which keeps each message's like or dislike choice so that a recycled
 * holder redraws the same tint.
 */
package app.chat2

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.welsaza.android.wuerth.common.controls.WuerthChip
import com.torlera.core.models.services.SendPicoMessageResponse
import com.torlera.core.models.views.ChatMessageDisplayItem
import app.ui.binding.AnimatedTextBinding
import app.ui.binding.ChipGroupBinding
import app.ui.binding.ContainerBinding
import app.ui.binding.IconTextBinding
import app.ui.binding.ImageTextBinding
import app.ui.binding.SingleButtonBinding
import app.ui.binding.ThreeButtonBinding
import app.resources3.StyleConfig
import app.iconfont.WbiIconFont
import app.chat.NavigationHelper
import app.chat.ResourceIds
import app.view.ext.setTextOrHide
import app.view.ext.setTextOrHideWith
import icons.IconBuilder
import app.image.ImageTintTransform
import io.noties.markwon.Markwon

class ChatMessageAdapter(
    private val clickListener: ChatItemListener,
    private val markwon: Markwon // Inject Markwon instance
) : ListAdapter<ChatMessageDisplayItem, ChatMessageAdapter.ItemViewHolder<ChatMessageDisplayItem>>(MessageDiffCallback()) {
    /**
     * Keyed by message id, with at most one feedback type per id; applyFeedback writes it and
     * updateFeedbackTint reads it. It lives outside the list items, so changing it does not
     * trigger a diff, and the feedback holder repaints its own tint after each change.
     */
    val feedbackSelections = mutableMapOf<String, ChatMessageDisplayItem.FeedbackType>()

    /**
     * The adapter handles no click itself; every holder forwards taps to these callbacks with the
     * item data they need.
     */
    interface ChatItemListener {
        fun onMessageClicked(message: String)
        fun onProductClicked(product: ChatMessageDisplayItem.ProductItem)
        fun onProductCartClicked(product: ChatMessageDisplayItem.ProductItem)
        fun onQuickReplyClicked(title: String, payload: String)
        fun onActionItemClicked(item: ChatMessageDisplayItem.ActionItem)
        fun onCommandClicked(type: String, payloadJson: String)
        fun onFeedbackChanged(messageId: String, feedbackType: ChatMessageDisplayItem.FeedbackType, selected: Boolean)
    }

    /**
     * The item supplies its own view type, which must be one of the values handled in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return currentList[position].viewType
    }

    override fun getItemCount(): Int {
        return currentList.size
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<ChatMessageDisplayItem> {
        // The mapping is 0 message, 1 command, 2 quick replies, 3 action group, 4 product and 5
        // feedback; any other value throws IllegalArgumentException. Each holder's bind casts the
        // item to the matching class, so an item whose viewType disagrees with its class fails
        // with ClassCastException.
        return when (viewType) {
            0 -> { // MessageItem
                val binding = AnimatedTextBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                MessageViewHolder(binding)
            }
            1 -> {
                val binding = SingleButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CommandViewHolder(binding)
            }
            2 -> { // QuickReplyButtonGroupItem
                val binding = ChipGroupBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                QuickReplyViewHolder(binding)
            }
            3 -> { // ActionGroupItem
                val binding = ContainerBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ActionGroupViewHolder(binding)
            }
            5 -> { // FeedbackItem
                val binding = ThreeButtonBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                FeedbackViewHolder(binding)
            }
            4 -> { // product icon-text-right-icon
                val binding = IconTextBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ProductViewHolder(binding)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * The listener is passed on every bind rather than stored in the holders, so every holder
     * reports to this adapter's current listener.
     */
    override fun onBindViewHolder(holder: ItemViewHolder<ChatMessageDisplayItem>, position: Int) {
        val item = currentList[position]!!
        holder.bind(item, clickListener)
    }

    inner class ActionGroupViewHolder(
        private val binding: ContainerBinding
    ) : ItemViewHolder<ChatMessageDisplayItem>(binding.root) {
        override fun bind(item: ChatMessageDisplayItem, clickListener: ChatItemListener) {
            val actionGroup = item as ChatMessageDisplayItem.ActionGroupItem
            val context = binding.root.context

            // Clear any existing views (important for RecyclerView item recycling)
            binding.contentLayout.removeAllViews()

            // Each action becomes one inflated row. Passing binding.root with attachToParent false
            // supplies layout params without attaching, and the row is then added to
            // contentLayout.
            actionGroup.actionItems.forEach { actionItem ->
                val itemBinding =
                    ImageTextBinding.inflate(LayoutInflater.from(context), binding.root, false)

                // **Generate a unique ID for the root of this included layout**
                itemBinding.root.id = View.generateViewId()

                // Set data
                itemBinding.rightIcon.setImageDrawable(
                    IconBuilder(context).icon("wbi-" + actionItem.icon).color(
                        Color.parseColor(
                            StyleConfig.getPrimaryColor()
                        )
                    )
                )
                // The left icon is the same arrow glyph for every row, tinted with the primary
                // style color; only the right icon and the label vary per action.
                itemBinding.leftIcon.setImageDrawable(
                    IconBuilder(context)
                        .icon(WbiIconFont.WbiIcon.interface_right)
                        .color(Color.parseColor(StyleConfig.getPrimaryColor()))
                )
                itemBinding.labelView.text = actionItem.title

                itemBinding.root.setOnClickListener { onActionItemClick(clickListener, actionItem, it) }

                binding.contentLayout.addView(itemBinding.root)
            }
        }

        private fun onActionItemClick(
            clickListener: ChatItemListener,
            actionItem: ChatMessageDisplayItem.ActionItem,
            it: View
        ) {
            clickListener.onActionItemClicked(actionItem)
        }
    }

    inner class CommandViewHolder(
        private val binding: SingleButtonBinding
    ) : ItemViewHolder<ChatMessageDisplayItem>(binding.root) {
        override fun bind(item: ChatMessageDisplayItem, clickListener: ChatItemListener) {
            val command = item as ChatMessageDisplayItem.CommandItem
            binding.actionButton.text = command.title

            // The tap forwards the command's type and its payload JSON string unchanged.
            binding.actionButton.setOnClickListener {
                onCommandClick(clickListener, command, it)
            }
        }

        private fun onCommandClick(
            clickListener: ChatItemListener,
            command: ChatMessageDisplayItem.CommandItem,
            it: View
        ) {
            clickListener.onCommandClicked(command.type, command.payloadJson)
        }
    }

    inner class QuickReplyViewHolder(
        private val binding: ChipGroupBinding
    ) : ItemViewHolder<ChatMessageDisplayItem>(binding.root) {
        override fun bind(item: ChatMessageDisplayItem, clickListener: ChatItemListener) {
            val quickReplies = item as ChatMessageDisplayItem.QuickReplyButtonGroupItem
            // Chips from the previous item bound to this recycled holder must go before new ones
            // are added, or they would accumulate.
            binding.chipGroup.removeAllViews()

            // Each chip is checked but not checkable, so it keeps the checked look while a tap
            // fires the click listener without toggling state. Long titles are truncated at the
            // end.
            quickReplies.buttons.forEach { button ->
                val chip = WuerthChip(binding.root.context, "chip", ResourceIds.chatChipStyle)
                chip.text = button.title
                chip.setEllipsize(TextUtils.TruncateAt.END)
                chip.isChecked = true
                chip.isCheckable = false
                chip.setOnClickListener { onQuickReplyClick(clickListener, button, it) }
                binding.chipGroup.addView(chip)
            }
        }

        private fun onQuickReplyClick(
            clickListener: ChatItemListener,
            button: SendPicoMessageResponse.Button,
            it: View
        ) {
            clickListener.onQuickReplyClicked(button.title, button.payload)
        }
    }

    inner class FeedbackViewHolder(
        private val binding: ThreeButtonBinding
    ) : ItemViewHolder<ChatMessageDisplayItem>(binding.root) {
        override fun bind(item: ChatMessageDisplayItem, clickListener: ChatItemListener) {
            val feedbackItem = item as ChatMessageDisplayItem.FeedbackItem
            // The tint comes from the shared map before the listeners are set, so a recycled
            // holder shows the stored choice for this message instead of the previous item's.
            updateFeedbackTint(feedbackItem.messageId)
            // The third button acts as like and the second as dislike; both go through
            // applyFeedback.
            binding.thirdButton.setOnClickListener {
                applyFeedback(
                    ChatMessageDisplayItem.FeedbackType.LIKE,
                    feedbackItem.messageId
                )
            }
            binding.secondButton.setOnClickListener {
                applyFeedback(
                    ChatMessageDisplayItem.FeedbackType.DISLIKE,
                    feedbackItem.messageId
                )
            }
            binding.firstButton.setOnClickListener {
                onCopyClick(clickListener, feedbackItem, it)
            }
            // The first button keeps its copy listener but is hidden on every bind.
            binding.firstButton.visibility =
                View.GONE // the copy button stays hidden
        }

        private fun onCopyClick(
            clickListener: ChatItemListener,
            feedbackItem: ChatMessageDisplayItem.FeedbackItem,
            it: View
        ) {
            clickListener.onMessageClicked(feedbackItem.messageId)
        }

        private fun applyFeedback(type: ChatMessageDisplayItem.FeedbackType, messageId: String) {
            // The entry is always removed first, and it is restored with the new type unless the
            // tapped type was already stored. Traced: LIKE tapped with nothing stored gives
            // isSelected false and stores LIKE. LIKE tapped again gives isSelected true and leaves
            // no entry. DISLIKE tapped while LIKE is stored gives false and stores DISLIKE. The
            // listener receives this isSelected value.
            val isSelected = feedbackSelections.remove(messageId) == type
            if (!isSelected) {
                feedbackSelections[messageId] = type
            }
            updateFeedbackTint(messageId)
            clickListener.onFeedbackChanged(messageId, type, isSelected)
        }

        /**
         * At most one button is highlighted: LIKE colors the third button and DISLIKE colors the
         * second, and any other state, including no entry, paints both with the default text
         * color.
         */
        private fun updateFeedbackTint(messageId: String) {
            val context = binding.root.context
            val selectedType = feedbackSelections[messageId]
            // Color.parseColor throws IllegalArgumentException if the configured style string is
            // not a parsable color.
            val defaultTint = Color.parseColor(StyleConfig.getTextColor("defaultText"))
            val likeTint = ContextCompat.getColor(context, NavigationHelper.likeColor)
            val dislikeTint = ContextCompat.getColor(context, NavigationHelper.dislikeColor)

            binding.thirdButton.setColorFilter(
                when (selectedType) {
                    ChatMessageDisplayItem.FeedbackType.LIKE -> likeTint
                    else -> defaultTint
                }
            )
            binding.secondButton.setColorFilter(
                when (selectedType) {
                    ChatMessageDisplayItem.FeedbackType.DISLIKE -> dislikeTint
                    else -> defaultTint
                }
            )
        }
    }

    // ViewHolder for Message Items
    inner class MessageViewHolder(
        private val binding: AnimatedTextBinding
    ) : ItemViewHolder<ChatMessageDisplayItem>(binding.root) {
        override fun bind(item: ChatMessageDisplayItem, clickListener: ChatItemListener) {
            val messageItem = item as ChatMessageDisplayItem.MessageItem
            val context: Context = binding.root.context

            binding.thirdText.text = messageItem.sentBy
            binding.thirdText.setTextColor(ContextCompat.getColor(context, NavigationHelper.senderTextColor))

            // Instead of plain text, the message is given to markwon to render as markdown into
            // firstText.
            binding.firstText.setTextOrHideWith(
                messageItem.message) {  markwon.setMarkdown(binding.firstText, it)}
            binding.secondText.setTextOrHide(
                messageItem.dateString)
            // The float overload sets the size in scaled pixels.
            binding.secondText.setTextSize(14f)
            binding.secondText.setTextColor(ContextCompat.getColor(context, NavigationHelper.dateTextColor))

            // animation of sending "..."
            binding.animation.visibility =
                if (messageItem.isTypingIndicator) View.VISIBLE else View.GONE

            // Set background color based on message type
            binding.root.setBackgroundColor(if (messageItem.isSentByUser) ContextCompat.getColor(context, NavigationHelper.userBackgroundColor) else ContextCompat.getColor(context, NavigationHelper.otherBackgroundColor))
        }
    }

    // ViewHolder for Product Items
    inner class ProductViewHolder(
        private val binding: IconTextBinding
    ) : ItemViewHolder<ChatMessageDisplayItem>(binding.root) {
        override fun bind(item: ChatMessageDisplayItem, clickListener: ChatItemListener) {
            val productItem = item as ChatMessageDisplayItem.ProductItem
            val context = binding.root.context
            // Only itemType 0 shows the cart icon; for example, itemType 1 hides it, and its click
            // listener is still attached but unreachable while hidden.
            val showCartButton = productItem.itemType == 0
            binding.firstText.text = productItem.productName
            binding.secondText.setTextOrHide(
                 productItem.productNumberText)
            // Glide loads the image URL into rightIcon through ImageTintTransform. Loading into a
            // view that Glide already targets replaces the earlier request, so a recycled row does
            // not receive a stale image.
            Glide.with(context).load(productItem.imageUrl)
                .transform(ImageTintTransform(context)).into(binding.rightIcon)
            binding.leftIcon.setImageDrawable(
                IconBuilder(context)
                    .icon(WbiIconFont.WbiIcon.ecommerce_shopcart_download)
                    .color(ContextCompat.getColor(context, NavigationHelper.cartIconColor)).sizeDp(24)
            )

            // Visibility is reset in both branches because the holder may last have shown a
            // product with the other itemType.
            if(showCartButton){
                binding.leftIcon.visibility = View.VISIBLE
            } else {
                binding.leftIcon.visibility = View.GONE
            }
            // The cart icon reports onProductCartClicked, while a tap on the row reports
            // onProductClicked.
            binding.leftIcon.setOnClickListener {
                onProductCartClick(clickListener,
                    productItem, it)
            }
            binding.root.setOnClickListener {
                onProductClick(clickListener,
                    productItem, it)
            }
        }
        private fun onProductClick(
            clickListener: ChatItemListener,
            productItem: ChatMessageDisplayItem.ProductItem,
            it: View
        ) {

            clickListener.onProductClicked(productItem)
        }
        private fun onProductCartClick(
            clickListener: ChatItemListener,
            productItem: ChatMessageDisplayItem.ProductItem,
            it: View
        ) {
            clickListener.onProductCartClicked(productItem)
        }
    }

    private class MessageDiffCallback : DiffUtil.ItemCallback<ChatMessageDisplayItem>() {
        /**
         * Items count as the same entry when viewIdentifier matches; a changed identifier is
         * treated as a removal plus an insertion rather than an in-place update.
         */
        override fun areItemsTheSame(
            oldItem: ChatMessageDisplayItem,
            newItem: ChatMessageDisplayItem
        ): Boolean {
            return oldItem.viewIdentifier == newItem.viewIdentifier
        }

        /**
         * Contents are compared with equals, so any difference that equals detects rebinds the row
         * in place.
         */
        override fun areContentsTheSame(
            oldItem: ChatMessageDisplayItem,
            newItem: ChatMessageDisplayItem
        ): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Declared inner so that subclasses can reach adapter state such as markwon and
     * feedbackSelections; bind is the single entry point onBindViewHolder uses.
     */
    abstract inner class ItemViewHolder<T>(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: T, clickListener: ChatItemListener)
    }
}
