/*
 * Maps each product-detail row, keyed by its integer type, to a view and fills it. getItemType
 * exposes the type, createView builds the matching widget, and bindView casts the given view back
 * to that widget and populates it from the ModelDisplayItem. Header rows show localized strings,
 * content rows show item fields, and taps on the gallery, title, recommendations and contacts go
 * to the ProductDetailListener supplied at construction.
 */
package productdetail.adapter

import android.content.Context
import android.view.View
import com.welsaza.android.wuerth.common.SimpleListItemHeaderView
import com.torlera.core.models.views.ModelDisplayItem
import com.torlera.core.models.views.ProductDetailDisplayItem
import com.torlera.core.models.views.Recommendation
import java.text.MessageFormat
import app.ui.ItemListAdapter
import app.resources3.ListItemView
import app.support.LocalizedStrings
import app.filter3.ContactPointsView
import app.filter3.ImageGalleryView
import app.filter3.InfoRowView
import app.filter3.RecommendationListView
import titleview.TitleView

/**
 * Every click callback set in bindView is routed to clickListener.
 */
class ProductDetailItemDelegate constructor(private val clickListener: ProductDetailListener) : ItemListAdapter.ViewTypeDelegate<ModelDisplayItem> {

    interface ProductDetailListener {
        fun onTitleSelected()
        fun onImageSelected(position: Int)
        fun onRecommendationSelected(recommendation: Recommendation)
        fun onContactSelected(contactPoint: ProductDetailDisplayItem.ContactPoint)
    }

    override fun isItemEnabled(item: ModelDisplayItem): Boolean {
        // description, application and contact rows
        return item.type == 5 || item.type == 6 || item.type == 9
    }

    /**
     * Each row type doubles as the view type, so the adapter only hands bindView a view that
     * createView built for that same type.
     */
    override fun getItemType(item: ModelDisplayItem): Int {
        return item.type
    }

    /**
     * Several types share one widget class; any type not listed here falls to InfoRowView, which
     * bindView's else branch expects.
     */
    override fun createView(context: Context, viewType: Int): View {
        return when (viewType) {
            0 -> {
                ImageGalleryView.create(context)
            }
            1 -> {
                TitleView.build(context)
            }
            2, 5, 7, 6 -> {
                ListItemView.create(context)
            }
            3, 4, 10, 11, 12 -> {
                SimpleListItemHeaderView.create(context)
            }
            8 -> {
                RecommendationListView.create(context)
            }
            9 -> ContactPointsView.create(context)
            else -> {
                InfoRowView.create(context)
            }
        }
    }

    /**
     * Covers view types 0 to 13; with 0 to 12 listed explicitly, 13 is the one in-range type
     * served by the InfoRowView branches.
     */
    override fun getViewTypeCount(): Int {
        return 14
    }

    /**
     * Each cast must match the class createView chose for the same type, otherwise it throws
     * ClassCastException; the passed view itself is returned after binding.
     */
    override fun bindView(item: ModelDisplayItem, view: View, position: Int): View {
        when (item.type) {
            0 -> {
                view as ImageGalleryView
                // The callback reads the gallery's selectedImage at tap time rather than this
                // row's adapter position.
                view.setItems(item.imageUrls) { clickListener.onImageSelected(view.selectedImage) }
            }
            1 -> {
                view as TitleView
                view.setTitle(item.title) { clickListener.onTitleSelected() }
            }

            2 -> {
                view as ListItemView
                view.setSubtitle(item.description)
            }
            3 -> {
                view as SimpleListItemHeaderView
                view.setTitle(LocalizedStrings.translateOrKey("category_product_details_lowercase"))
            }
            4 -> {
                view as SimpleListItemHeaderView
                view.setTitle(LocalizedStrings.translateOrKey("category_product_properties_lowercase"))
            }
            5 -> {
                view as ListItemView
                view.setTitle(LocalizedStrings.translateOrKey("category_product_description")).setSubtitle(item.description)
            }
            6 -> {
                view as ListItemView
                view.setTitle(LocalizedStrings.translateOrKey("category_product_application")).setSubtitle(item.description)
            }
            7 -> {
                view as ListItemView
                view.setTitle(item.title).setSubtitle(item.description)
            }
            8 -> {
                view as RecommendationListView
                view.setRecommendations(item.recommendations) { clickListener.onRecommendationSelected(it) }
            }
            9 -> {
                view as ContactPointsView
                view.setContactPoints(item.title, item.contactPointList)
                // The listener is attached after the points are set and passes the tapped
                // ContactPoint through unchanged.
                view.setClickListener {
                    clickListener.onContactSelected(it)
                }
            }
            10 -> {
                view as SimpleListItemHeaderView
                view.setTitle(LocalizedStrings.translateOrKey("category_product_recommendations_lowercase"))
            }
            11 -> {
                view as SimpleListItemHeaderView
                view.setTitle(LocalizedStrings.translateOrKey("category_product_recommendations_bought_with"))
            }
            12 -> {
                view as SimpleListItemHeaderView
                // MessageFormat fills the pattern's {0} placeholder with item.title; single quotes
                // in the translated pattern are treated as quoting by MessageFormat.
                val text = MessageFormat.format(LocalizedStrings.translateOrKey("category_product_themeworldreco_lowercase"), item.title)
                view.setTitle(text)
            }
            else -> {
                //type service question
                view as InfoRowView
                view.bind(LocalizedStrings.translateOrKey("productdetail_service_question"), item.title)
            }
        }

        return view


    }

}
