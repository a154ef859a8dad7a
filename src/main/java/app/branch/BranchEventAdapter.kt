/*
 * Binds a fixed list of branch events, given at construction, to image cards and forwards taps to
 * a BranchEventListener. Each card loads the event image with Glide and shows the description
 * title and text. An optional date line and an optional add-to-calendar button appear only when
 * the event has that data.
 */
package app.branch

import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardImageBinding
import com.bumptech.glide.Glide
import com.torlera.core.models.views.BranchEventItem
import app.R
import icons.IconBuilder
import androidx.appcompat.content.res.AppCompatResources

class BranchEventAdapter(private val eventItems: List<BranchEventItem>, private val clickListener: BranchEventListener) : RecyclerView.Adapter<BranchEventAdapter.BranchEventViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BranchEventViewHolder {
    val binding = CardImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return BranchEventViewHolder(binding)
  }

  override fun onBindViewHolder(holder: BranchEventViewHolder, position: Int) {
    holder.bind(eventItems[position])
  }

  override fun getItemCount() = eventItems.size

  inner class BranchEventViewHolder(private val binding: CardImageBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(eventItem: BranchEventItem) {
      // Builds a white-tinted copy of the bubble background, about 60% opaque (155 of 255), to sit
      // behind the calendar icon.
      val originBackground = AppCompatResources.getDrawable(binding.root.context, R.drawable.bubble_fill)
      val drawable = originBackground?.let { DrawableCompat.wrap(it) }
      drawable?.setTint(Color.parseColor("#ffffff"))
      drawable?.alpha = 155
      Glide.with(binding.root.context).load(Uri.parse(eventItem.imageUrl)).into(binding.leftImage)
      binding.footerText.text = eventItem.description.title
      binding.titleText.text = eventItem.description.text
      // A start time above zero means the event can go into a calendar; zero or a negative value
      // hides the button.
      if(eventItem.startMillis > 0) {
        binding.rightImage.visibility = View.VISIBLE
        val calendarIcon = IconBuilder(binding.rightImage.context)
          .icon("wbi-interface_calendar")
          .color(Color.parseColor("#605d5c"))
          .sizeDp(20)
        binding.rightImage.setImageDrawable(calendarIcon)
        binding.rightImage.setOnClickListener { clickListener.onAddToCalendarClicked(eventItem) }
        binding.rightImage.background = drawable
      } else {
        // Every branch sets visibility explicitly because recycled holders keep the state of the
        // previous item.
        binding.rightImage.visibility = View.GONE
      }

      if (eventItem.date != null) {
        binding.subtitleText.visibility = View.VISIBLE
        binding.subtitleText.text = eventItem.date
      } else {
        binding.subtitleText.visibility = View.GONE
      }
      // A tap anywhere on the card asks for the detail view, separate from the calendar button's
      // own listener.
      binding.cardView.setOnClickListener { clickListener.onEventDetailRequested(eventItem) }
    }
  }

  interface BranchEventListener {
    fun onAddToCalendarClicked(eventItem: BranchEventItem)
    fun onEventDetailRequested(eventItem: BranchEventItem)
  }
}
