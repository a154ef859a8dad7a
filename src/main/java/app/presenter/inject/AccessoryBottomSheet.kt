/*
 * Bottom sheet that builds its content at runtime from a list of display items passed through
 * fragment arguments. newInstance serializes the list under "display_items", and onCreateView
 * reads it back and appends one view per item to binding.content in list order. A type 0 item
 * becomes a heading, a type 1 item becomes a recommendation list, and any other type is skipped.
 * Clicks inside each recommendation list are forwarded to two listener fields set through the
 * public setters; a listener left unset makes the click a no-op.
 */
package app.presenter.inject

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.binding6.ScrollContentBinding
import app.filter3.RecommendationListView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welsaza.android.wuerth.common.controls.WuerthTextView
import com.torlera.core.models.views.AccessoryDisplayItem
import com.torlera.core.models.views.Recommendation

class AccessoryBottomSheet : BottomSheetDialogFragment() {
    private lateinit var binding: ScrollContentBinding

    private var onRecommendationSelected: ((Recommendation) -> Unit)? = null
    private var onRecommendationDetail: ((Recommendation) -> Unit)? = null

    companion object Factory {
        @JvmStatic
        fun newInstance(displayItems: ArrayList<AccessoryDisplayItem>): AccessoryBottomSheet {
            val sheet = AccessoryBottomSheet()
            val args = Bundle()
            args.putSerializable("display_items", displayItems)
            sheet.arguments = args
            return sheet
        }
    }

    fun setOnRecommendationSelectedListener(listener: (Recommendation) -> Unit) {
        onRecommendationSelected = listener
    }

    fun setOnRecommendationDetailListener(listener: (Recommendation) -> Unit) {
        onRecommendationDetail = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ScrollContentBinding.inflate(inflater, container, false)
        // With no arguments the sheet shows an empty container; arguments lacking the key make the
        // non-null cast throw, so instances should come from newInstance.
        arguments?.let {
            val displayItems = it.getSerializable("display_items") as ArrayList<AccessoryDisplayItem>
            displayItems.forEach { item ->
                when (item.type) {
                    0 -> binding.content.addView(createTitleView(item))
                    1 -> binding.content.addView(createRecommendationList(item))
                }
            }
        }

        return binding.root
    }

    private fun createTitleView(item: AccessoryDisplayItem): TextView {
        val result = WuerthTextView(context)
        result.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Padding values are raw pixels, not density-scaled: 60 at each side, 40 on top and none
        // below.
        result.setPadding(60, 40, 60, 0)
        result.setStyle("h2")
        result.text = item.name
        return result
    }

    private fun createRecommendationList(item: AccessoryDisplayItem): RecommendationListView {
        val result = RecommendationListView.create(context)
        // The listener fields are read at click time, not when the list is built, so a setter
        // called after the view exists still takes effect.
        result.setRecommendationsWithActions(item.recommendations, object: RecommendationListView.OnRecommendationActionListener {
            override fun onDetailsClick(recommendation: Recommendation) {
                onRecommendationSelected?.invoke(recommendation)
            }

            override fun onAddClick(recommendation: Recommendation) {
                onRecommendationDetail?.invoke(recommendation)
            }
        })
        return result
    }
}
