/*
 * Fills one chat row: the title goes in the third label, the latest message is rendered as
 * markdown in the second, and the date detail goes in the first. A tap on the row or on the
 * message label reports the chat to the given callback.
 */
package app.chat2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.MarkdownLinkPlugin
import io.noties.markwon.Markwon
import app.ui.binding.ThreeTextBinding
import com.torlera.core.models.views.ChatDisplayItem

internal class ChatViewHolder(
    private val binding: ThreeTextBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Built once for each holder, so one Markwon instance with the link plugin is reused every
     * time the holder is rebound.
     */
    private val markdown: Markwon = Markwon.builder(binding.root.context)
        .usePlugin(MarkdownLinkPlugin(binding.root.context, true))
        .build()

    fun bind(
        chat: ChatDisplayItem,
        onClick: (ChatDisplayItem) -> Unit
    ) {
        binding.root.setOnClickListener { onRootClick(onClick, chat, it) }

        binding.thirdLabel.text = chat.title
        markdown.setMarkdown(binding.secondLabel, chat.latestMessage)
        // The message label gets its own listener, so a tap on it reaches the same callback as a
        // tap on the row.
        binding.secondLabel.setOnClickListener { onButtonClick(onClick, chat, it) }
        binding.firstLabel.text = chat.latestMessageDateDetail
    }

    private fun onRootClick(onClick: (ChatDisplayItem) -> Unit, chat: ChatDisplayItem, view: View) {
        onClick.invoke(chat)
    }

    private fun onButtonClick(onClick: (ChatDisplayItem) -> Unit, chat: ChatDisplayItem, view: View) {
        onClick.invoke(chat)
    }
}
