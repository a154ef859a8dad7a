/*
 * Shows one branch event's details in a bottom sheet. newInstance copies the event's image, title,
 * text, link label, link and date into the arguments bundle as strings. onCreateView restores them
 * into fields and binds them, so the sheet can be rebuilt from its arguments when it is recreated.
 * The date line and the link button are shown only when their values are present.
 */
package app.branch

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.ItemProductBinding
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torlera.core.models.views.BranchEventItem

class BranchEventBottomSheet: BottomSheetDialogFragment() {

  /**
   * Cached copies of the argument values, filled on the first onCreateView.
   */
  private var image: String? = null
  private var title: String? = null
  private var content: String? = null
  private var linkLabel: String? = null
  private var link: String? = null
  private var date: String? = null

  private var binding: ItemProductBinding? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = ItemProductBinding.inflate(inflater, container, false)
    arguments?.let {
      // The elvis keeps any value already cached on this instance and reads the bundle only for
      // fields that are still null.
      this.image = image ?: it.getString(PARAM_IMAGE)
      this.title = title ?: it.getString(PARAM_TITLE)
      this.content = content ?: it.getString(PARAM_CONTENT)
      this.linkLabel = linkLabel ?: it.getString(PARAM_LINK_LABEL)
      this.link = link ?: it.getString(PARAM_LINK)
      this.date = date ?: it.getString(PARAM_DATE)
    }
    Glide.with(binding!!.root.context).load(Uri.parse(image)).into(binding!!.icon)
    binding!!.valueText.text = title

    binding!!.titleText.setText(content)
    binding!!.subtitleText.text = date ?: ""
    // A missing date hides the subtitle instead of leaving an empty line.
    binding!!.subtitleText.visibility = if (date == null) View.GONE else View.VISIBLE
    // With no link the button is hidden. Otherwise it shows the link label and opens the link with
    // ACTION_VIEW when tapped.
    if(link != null) {
      binding!!.actionButton.text = linkLabel
      binding!!.actionButton.setOnClickListener {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
      }
    } else {
      binding!!.actionButton.visibility = View.GONE
    }

    return binding!!.root
  }

  companion object {
    private const val PARAM_IMAGE = "image"
    private const val PARAM_TITLE = "title"
    private const val PARAM_CONTENT = "content"
    private const val PARAM_LINK_LABEL = "link_label"
    private const val PARAM_LINK = "link"
    private const val PARAM_DATE = "date"

    fun newInstance(branchEvent: BranchEventItem): BranchEventBottomSheet {
      val fragment = BranchEventBottomSheet()
      val args = Bundle()
      args.putString(PARAM_IMAGE, branchEvent.imageUrl)
      args.putString(PARAM_TITLE, branchEvent.description.title)
      args.putString(PARAM_CONTENT, branchEvent.description.text)
      args.putString(PARAM_LINK_LABEL, branchEvent.linkLabel)
      args.putString(PARAM_LINK, branchEvent.link)
      args.putString(PARAM_DATE, branchEvent.date)
      fragment.arguments = args
      return fragment
    }
  }
}
