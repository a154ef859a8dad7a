/*
 * Turns a list of product detail display items into the rows of a list. Each item's type number
 * picks a view holder class, and binding copies that item's fields into the row and wires its taps
 * back to one listener. getItemViewType and onCreateViewHolder must agree with bindViewHolder,
 * because the binder casts the holder to the class created for that type. Types 3, 4, 5, 6, 9, 10
 * and 11 all get the generic list row, while 0 and 7 share the hint row. The adapter keeps no
 * selection state of its own; taps end in ProductDetailListener calls, mostly onItemClick with the
 * tapped item.
 */
package app.productdetail2;

import app.iconfont.WbiIconFont;

import icons.IconBuilder;

import app.filter3.ContactPointsView;
import app.filter3.ImageGalleryView;
import app.filter3.RecommendationListView;

import app.resources3.ListItemView;
import app.resources3.StyleConfig;

import app.support.LocalizedStrings;

import app.ui.bindings.ImageTextItemBinding;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welsaza.android.wuerth.common.SimpleListItemHeaderView;
import com.welsaza.android.wuerth.common.WuerthHintView;
import com.torlera.core.models.views.ProductDetailDisplayItem;
import com.torlera.core.models.views.Recommendation;

import java.text.MessageFormat;
import java.util.List;

import app.resources3.TextFormatter;

import app.styles.TintResIds;
import searchres.IntegerIds;

public class ProductDetailAdapter extends RecyclerView.Adapter {

    /**
     * Receives the taps from every row. It is set once in the constructor and also handed to the
     * title row holder on each bind.
     */
    private final ProductDetailListener listener;
    /**
     * Raw list whose elements are cast to ProductDetailDisplayItem on each read. setItems and
     * setItemsFrom replace it as a whole; nothing here modifies its contents.
     */
    private List items;

    /**
     * The title row (type 2) drives the subscription, favorite and share calls, and the price row
     * drives the long click. Most other rows report themselves through onItemClick.
     */
    public interface ProductDetailListener {

        void onSubscriptionClick();

        void onFavoriteClick();

        /**
         * pos is the gallery's selected image index. It is reported only while the gallery item is
         * enabled.
         */
        void onImageSelected(int pos);

        void onItemClick(ProductDetailDisplayItem item);

        void onPriceLongClick();

        void onRecommendationClick(Recommendation model);

        void onContactPointClick(ProductDetailDisplayItem.ContactPoint contact);

        void onShareClick();
    }


    /**
     * items must not be null, because getItemCount calls size on it.
     */
    public ProductDetailAdapter(List items, ProductDetailListener listener) {
        this.items = items;
        this.listener = listener;
    }


    public abstract static class BaseViewHolder extends RecyclerView.ViewHolder {
        BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Swaps the whole list and asks the RecyclerView to rebind every visible row, since nothing
     * says which positions changed.
     */
    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Swaps the list but marks only position as changed. Visible rows elsewhere keep what they
     * last bound until they are rebound, so the new list has to match the old one at every other
     * position.
     */
    public void setItemsFrom(List items, int position) {
        this.items = items;
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The item's own type number is the view type, so RecyclerView recycles a holder only into a
     * position whose item has the same type.
     */
    @Override
    public int getItemViewType(int position) {
        final ProductDetailDisplayItem item = (ProductDetailDisplayItem) items.get(position);
        return item.getType();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // view types: 0/7 hints, 8 header, 1 image gallery, 12 recommendations, 13 contacts, 2 title row, rest list items
        if (viewType == 0 || viewType == 7)
            return new HintViewHolder(WuerthHintView.create(viewGroup.getContext()));
        if (viewType == 8)
            return new HeaderViewHolder(SimpleListItemHeaderView.create(viewGroup.getContext()));
        if (viewType == 1)
            return new ImageViewHolder(ImageGalleryView.create(viewGroup.getContext()));
        if (viewType == 12)
            return new RecommendationViewHolder(RecommendationListView.create(viewGroup.getContext()));
        if (viewType == 13)
            return new ContactViewHolder(ContactPointsView.create(viewGroup.getContext()));
        // Type 2 is inflated from a layout binding rather than created from a view class, because
        // its holder works on the binding's named child views.
        if (viewType == 2)
            return new DetailViewHolder(ImageTextItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
        return new TextViewHolder(ListItemView.create(viewGroup.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // RecyclerView passes the generic holder type. Every holder this adapter creates extends
        // BaseViewHolder, so the cast holds.
        bindViewHolder((BaseViewHolder) holder, position);
    }

    /**
     * Each case casts holder to the class that onCreateViewHolder made for the same type, so a
     * holder paired with an item of another type throws ClassCastException. A type with no case,
     * such as an unknown one, leaves the row untouched.
     */
    public void bindViewHolder(BaseViewHolder holder, int position) {
        final ProductDetailDisplayItem item = (ProductDetailDisplayItem) items.get(position);
        switch (((ProductDetailDisplayItem) items.get(position)).getType()) {
            case 0: // last order hint
                WuerthHintView hintView = ((HintViewHolder) holder).hintView;
                hintView.setType(WuerthHintView.HintType.INFO);
                hintView.setMessage(item.getLastOrderDetails().getDescription());
                hintView.setOnClickListener(v -> onLastOrderClick(item, v));
                hintView.setMarginsDp(20, 10);
                // The hint is shown only when the product was ordered before. The message and
                // click listener above are set either way, but a GONE view receives no taps.
                hintView.setVisibility(item.getLastOrderDetails().isOrdered() ? View.VISIBLE : View.GONE);
                break;
            case 7: // warning hint
                WuerthHintView warningHintView = ((HintViewHolder) holder).hintView;
                warningHintView.setType(WuerthHintView.HintType.WARNING);
                warningHintView.setMessage(item.getDescription());
                warningHintView.setMarginsDp(20, 10);
                // A null description hides the warning. Because visibility is set on every bind, a
                // recycled hint row never keeps an earlier item's state.
                warningHintView.setVisibility(item.getDescription() != null ? View.VISIBLE : View.GONE);
                break;
            case 8: // header
                ((HeaderViewHolder) holder).headerView.setTitle(item.getName());
                break;
            case 1: // image gallery
                ImageGalleryView imageView = ((ImageViewHolder) holder).imageView;
                // The gallery gets the enabled flag and the callback, and the callback checks
                // isEnabled again before reporting the selected image.
                imageView.setItemsClickable(item.isEnabled(), item.getProductImages(), () -> onGalleryImageSelected(item, imageView));
                break;
            case 4: // price
                ListItemView priceRow = ((TextViewHolder) holder).textView;
                priceRow.setTitle(item.getName())
                        .setSubtitle(item.getPackagingSize())
                        .setDetail(item.getPrice())
                        .setDetailStyle("defaultText")
                        .setHeading(item.getPricePsl());

                // The style is reset to defaultText first because rows are recycled. It is raised
                // to h1Highlight only when both values are present; for example, a set price with
                // a null pricePsl keeps defaultText.
                if(item.getPrice()!=null && item.getPricePsl()!=null){
                    priceRow.setDetailStyle("h1Highlight");
                }

                priceRow.setOnClickListener(v -> onPriceClick(item, v));
                priceRow.setOnLongClickListener(this::onPriceLongClick);
                break;
            case 3: // amount
                ListItemView amountRow = ((TextViewHolder) holder).textView;
                // The amount is turned into a String first, so MessageFormat inserts it as plain
                // text and applies no number formatting to it.
                amountRow.setTitle(LocalizedStrings.translateOrKey("productdetail_amount"))
                        .setDetail(MessageFormat.format(LocalizedStrings.translateOrKey("productdetail_sod_amount"), String.valueOf(item.getAmount())));
                amountRow.setOnClickListener(v -> onAmountClick(item, v));
                break;
            case 2: // title row with favorite, share and subscription actions
                // The holder needs the listener for its favorite, share and subscription icons.
                DetailViewHolder.bind((DetailViewHolder) holder, item, listener);
                break;
            case 5: // plain description
                ListItemView descriptionRow = ((TextViewHolder) holder).textView;
                descriptionRow.setTitle(item.getDescription());
                break;
            case 6: // description with icon
                TextViewHolder textHolder = (TextViewHolder) holder;
                ListItemView iconRow = textHolder.textView;

                // The item's icon name gets the wbi- prefix to select a font icon. It is tinted
                // with the configured primary color through Color.parseColor, which throws
                // IllegalArgumentException for an unparsable color string.
                IconBuilder iconBuilder = new IconBuilder(textHolder.textView.getContext())
                        .icon("wbi-" + item.getIconName())
                        .color(Color.parseColor(StyleConfig.getPrimaryColor()))
                        .sizeDp(24);

                iconRow.setLeadingIcon(iconBuilder)
                        .setTitle(item.getDescription());
                iconRow.setOnClickListener(v -> onIconClick(item, v));
                break;
            case 9: // name and description
                ListItemView nameRow = ((TextViewHolder) holder).textView;
                nameRow.setTitle(item.getName())
                        .setSubtitle(item.getDescription());
                nameRow.setOnClickListener(v -> onNameClick(item, v));
                break;
            case 10: // colored detail
                ListItemView colorRow = ((TextViewHolder) holder).textView;
                colorRow.setTitle(item.getName())
                        .setDetail(item.getDescription())
                        .setDetailColor(item.getColor());
                colorRow.setOnClickListener(v -> onColorClick(item, v));
                break;
            case 11: // shipment
                ListItemView shipmentRow = ((TextViewHolder) holder).textView;
                // With a shipment detail, the detail becomes the subtitle and the description
                // moves to the footnote. Without one, the description is the subtitle and there is
                // no footnote. For example, detail "D" and description "X" give subtitle "D" and
                // footnote "X", while a null detail gives subtitle "X" and footnote null.
                String detail = item.getShipmentDetail() != null ? item.getShipmentDetail() : item.getDescription();
                String footnote = item.getShipmentDetail() != null ? item.getDescription() : null;
                // A missing image URL is passed as an empty string instead of null.
                shipmentRow.setLeadingImageUrl(item.getImageUrl() == null ? "" : item.getImageUrl())
                        .setTitle(item.getName())
                        .setSubtitle(detail)
                        .setFootnote(footnote)
                        .setDetail(MessageFormat.format(LocalizedStrings.translateOrKey("productdetail_sod_amount"), item.getAmount()));
                if (item.isEnabled()) {
                    shipmentRow.setOnClickListener(v -> onShipmentClick(item, v));
                } else {
                    // setOnClickListener(null) alone leaves the view clickable, so clickable is
                    // turned off as well. This also removes a listener left on a recycled row by
                    // an earlier enabled item.
                    shipmentRow.setOnClickListener(null);
                    shipmentRow.setClickable(false);
                }
                break;
            // Recommendation taps go through onRecommendationClick to the listener, carrying the
            // tapped recommendation.
            case 12: // recommendations
                ((RecommendationViewHolder) holder).recommendationView.setRecommendations(item.getRecommendations(), this::onRecommendationClick);
                break;
            case 13: // contact points
                ContactPointsView contactView = ((ContactViewHolder) holder).contactView;
                contactView.setContactPoints(item.getName(), item.getContactPoints());
                // Contact taps forward the chosen contact point unchanged.
                contactView.setClickListener(this::onContactPointClick);
                break;
        }
    }

    private void onContactPointClick(ProductDetailDisplayItem.ContactPoint contact) {
        listener.onContactPointClick(contact);
    }

    private void onRecommendationClick(Recommendation item) {
        listener.onRecommendationClick(item);
    }

    /**
     * This handler and the other row handlers below ignore the tapped View and pass only the bound
     * item to onItemClick. The listener therefore tells rows apart by the item alone.
     */
    private void onShipmentClick(ProductDetailDisplayItem item, View v) {
        listener.onItemClick(item);
    }

    private void onColorClick(ProductDetailDisplayItem item, View v) {
        listener.onItemClick(item);
    }

    private void onNameClick(ProductDetailDisplayItem item, View v) {
        listener.onItemClick(item);
    }

    private void onIconClick(ProductDetailDisplayItem item, View v) {
        listener.onItemClick(item);
    }

    /**
     * Returns true so the long press is consumed and the row's normal click listener does not also
     * fire.
     */
    private boolean onPriceLongClick(View v) {
        listener.onPriceLongClick();
        return true;
    }

    private void onPriceClick(ProductDetailDisplayItem item, View v) {
        listener.onItemClick(item);
    }

    private void onAmountClick(ProductDetailDisplayItem item, View v) {
        listener.onItemClick(item);
    }

    /**
     * Ignores the selection when the item is disabled. Otherwise it reports the gallery's
     * currently selected image index.
     */
    private void onGalleryImageSelected(ProductDetailDisplayItem item, ImageGalleryView imageView) {
        if (item.isEnabled()) {
            listener.onImageSelected(imageView.getSelectedImage());
        }
    }

    private void onLastOrderClick(ProductDetailDisplayItem item, View v) {
        listener.onItemClick(item);
    }

    /**
     * This holder, like the other single-view holders below, casts the view it is given to its
     * concrete view class and keeps it, so passing any other view throws ClassCastException.
     */
    static class HintViewHolder extends BaseViewHolder {
        WuerthHintView hintView;

        public HintViewHolder(View itemView) {
            super(itemView);
            hintView = (WuerthHintView) itemView;
        }
    }

    /**
     * Generic row shared by every type without a holder of its own. bindViewHolder reconfigures it
     * per type, so each case has to set every property it relies on.
     */
    static class TextViewHolder extends BaseViewHolder {
        ListItemView textView;

        public TextViewHolder(View itemView) {
            super(itemView);
            textView = (ListItemView) itemView;
        }
    }

    /**
     * Wraps the inflated title row binding; itemView is the binding's root.
     */
    static class DetailViewHolder extends BaseViewHolder {

        ImageTextItemBinding binding;

        public DetailViewHolder(ImageTextItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Static entry point used by bindViewHolder; it forwards to the instance binder.
         */
        static void bind(DetailViewHolder viewHolder, ProductDetailDisplayItem item, ProductDetailListener listener) {
            viewHolder.bindItem(item, listener);
        }

        private void bindItem(ProductDetailDisplayItem item, ProductDetailListener listener) {
            // A null name becomes an empty string so a recycled row does not keep the previous
            // product's subtitle.
            binding.subtitle.setText(item.getName() != null ? TextFormatter.format(item.getName()) : "");
            binding.title.setText(item.getDescription());
            // getFavoriteInfo must not return null. Its visible flag shows or hides the heart
            // icon, and its favorite flag below picks the solid or the outline icon.
            binding.icon.setVisibility(item.getFavoriteInfo().isVisible() ? View.VISIBLE : View.GONE);


            // The subscription icon is built only when subscriptions are available. Otherwise it
            // is GONE, so the click listener set on it further down cannot fire.
            if(item.isSubscriptionsAvailable()) {
                binding.arrowImage.setVisibility(View.VISIBLE);
                binding.arrowImage.setImageDrawable(new IconBuilder(itemView.getContext())
                        .icon(WbiIconFont.WbiIcon.wuerth_haeufig_bestellt)
                        .colorRes(TintResIds.iconTint)
                        .sizeDp(itemView.getResources().getInteger(IntegerIds.iconSize)));

            } else {
                binding.arrowImage.setVisibility(View.GONE);
            }


            // A favorite gets the solid icon and anything else the outline heart. Every icon in
            // this row takes its size from the same integer resource.
            if (item.getFavoriteInfo().isFavorite()) {
                binding.icon.setImageDrawable(new IconBuilder(itemView.getContext())
                        .icon(WbiIconFont.WbiIcon.wuerth_favourite_solid)
                        .colorRes(TintResIds.iconTint)
                        .sizeDp(itemView.getResources().getInteger(IntegerIds.iconSize)));
            } else {
                binding.icon.setImageDrawable(new IconBuilder(itemView.getContext())
                        .icon(WbiIconFont.WbiIcon.interface_heart)
                        .colorRes(TintResIds.iconTint)
                        .sizeDp(itemView.getResources().getInteger(IntegerIds.iconSize)));
            }

            // Each action icon calls a listener method without arguments. No item or position
            // travels with these three taps.
            binding.icon.setOnClickListener(v -> handleFavoriteClick(listener, v));

            binding.badgeImage.setImageDrawable(new IconBuilder(itemView.getContext())
                    .icon(WbiIconFont.WbiIcon.web_share)
                    .colorRes(TintResIds.iconTint)
                    .sizeDp(itemView.getResources().getInteger(IntegerIds.iconSize)));
            binding.badgeImage.setOnClickListener(v -> handleShareClick(listener, v));

            binding.arrowImage.setOnClickListener(v -> handleSubscriptionClick(listener, v));
        }

        private static void handleFavoriteClick(ProductDetailListener listener, View v) {
            listener.onFavoriteClick();
        }

        private static void handleShareClick(ProductDetailListener listener, View v) {
            listener.onShareClick();
        }

        private static void handleSubscriptionClick(ProductDetailListener listener, View v) {
            listener.onSubscriptionClick();
        }

    }

    static class ImageViewHolder extends BaseViewHolder {

        ImageGalleryView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            this.imageView = (ImageGalleryView) itemView;
        }
    }

    static class HeaderViewHolder extends BaseViewHolder {
        SimpleListItemHeaderView headerView;

        HeaderViewHolder(View itemView) {
            super(itemView);
            headerView = (SimpleListItemHeaderView) itemView;
        }
    }

    static class RecommendationViewHolder extends BaseViewHolder {
        RecommendationListView recommendationView;

        RecommendationViewHolder(View itemView) {
            super(itemView);
            recommendationView = (RecommendationListView) itemView;
        }
    }

    static class ContactViewHolder extends BaseViewHolder {
        ContactPointsView contactView;


        ContactViewHolder(View itemView) {
            super(itemView);
            contactView = (ContactPointsView) itemView;
        }
    }
}
