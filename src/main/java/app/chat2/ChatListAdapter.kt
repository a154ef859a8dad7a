/*
 * Shows chat display items in a RecyclerView through ListAdapter, which keeps the current list and
 * works out the changes between lists with ChatDiffCallback. onCreateViewHolder inflates a
 * three-text row into a ChatViewHolder. onBindViewHolder goes through bindItem, which hands the
 * item at that position and the click callback to ChatViewHolder.bind.
 */
package app.chat2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ThreeTextBinding
import com.torlera.core.models.views.ChatDisplayItem

internal class ChatListAdapter(private val onClick: (ChatDisplayItem) -> Unit) :
    ListAdapter<ChatDisplayItem, RecyclerView.ViewHolder>(
    ChatDiffCallback()
) {

    fun bindItem(holder: ChatViewHolder, i: Int) {
        val item = currentList[i]
        holder.bind(item, onClick)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        i: Int
    ): ChatViewHolder {
        val binding =
            ThreeTextBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ChatViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        // The cast holds because onCreateViewHolder returns a ChatViewHolder for every view type.
        bindItem(viewHolder as ChatViewHolder, i)
    }

    private class ChatDiffCallback : DiffUtil.ItemCallback<ChatDisplayItem>() {

        override fun areItemsTheSame(oldItem: ChatDisplayItem, newItem: ChatDisplayItem): Boolean {
            // Rows are matched by id, so a chat whose fields changed is updated in its existing
            // row instead of being removed and added again.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: ChatDisplayItem,
            newItem: ChatDisplayItem
        ): Boolean {
            // This relies on ChatDisplayItem's equals; rows that compare equal are not rebound.
            return oldItem == newItem
        }
    }
}
