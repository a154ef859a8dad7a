/*
 * Renders the profile screen's RecyclerView from a list of ProfileDisplayItem, picking one of four
 * row kinds from each item's type value. onCreateViewHolder builds a holder per type, and
 * onBindViewHolder hands the item at that position to the holder's bind together with the single
 * click listener given at construction. Picture rows report taps as onPictureTapped and highlight
 * rows as onItemSelected; contact and limit rows set no click handlers. The list is replaced
 * wholesale by setItems or changed at one index by updateItem, each followed by the matching
 * change notification so RecyclerView rebinds.
 */
package profile.picture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import databinding.RowProfileContactBinding;
import databinding.RowProfileLimitBinding;
import databinding.RowProfilePictureBinding;

import app.iconfont.WbiIconFont;
import icons.IconBuilder;
import app.resources3.ListItemView;
import app.resources3.StyleConfig;

import com.torlera.core.models.views.ProfileDisplayItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Raw adapter type; onBindViewHolder casts every holder to ItemViewHolder, which holds because
 * onCreateViewHolder only ever returns ItemViewHolder subclasses.
 */
public class ProfileAdapter extends RecyclerView.Adapter {

    /**
     * Row tap callbacks; the fragment routes both of them to its presenter.
     */
    public interface ItemClickListener {
        void onItemSelected(ProfileDisplayItem profileDisplayItem);
        void onPictureTapped();
    }

    /**
     * Elements are cast to ProfileDisplayItem in getItemViewType and bindItem, so any other
     * element fails there with a ClassCastException.
     */
    private List items;
    private final ItemClickListener clickListener;


    public ProfileAdapter(List items, ItemClickListener clickListener) {
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 0, 1 and 2 give picture, contact and limit rows; every other value, negative ones
        // included, falls to the default highlight row built as a ListItemView.
        switch (viewType) {
            case 0:
                RowProfilePictureBinding pictureBinding = RowProfilePictureBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new PictureViewHolder(pictureBinding);
            case 1:
                RowProfileContactBinding binding = RowProfileContactBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ContactViewHolder(binding);
            case 2:
                RowProfileLimitBinding progressBinding = RowProfileLimitBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new LimitViewHolder(progressBinding);
            default:
                ListItemView listItemView = ListItemView.create(parent.getContext());
                return new HighlightViewHolder(listItemView);
        }
    }

    /**
     * Swaps the whole list and redraws every row, since no diff between old and new items is
     * computed.
     */
    public void setItems(List items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    /**
     * Writes into the current list, so that list must support set and position must lie in
     * 0..size-1, or List.set throws; only that one row is rebound.
     */
    public void updateItem(ProfileDisplayItem item, int position) {
        this.items.set(position, item);
        this.notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Looks up the item and lets the holder fill its views, passing the adapter's listener so taps
     * reach the fragment.
     */
    public void bindItem(ItemViewHolder holder, int position) {
        ProfileDisplayItem item = (ProfileDisplayItem) items.get(position);
        holder.bind(item, clickListener);
    }

    /**
     * Base for the four row holders; RecyclerView reuses holders across positions, so each bind
     * sets every view state it touches.
     */
    static abstract class ItemViewHolder extends RecyclerView.ViewHolder {

        ItemViewHolder(View view) {
            super(view);
        }

        abstract void bind(ProfileDisplayItem item, ItemClickListener clickListener);
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type feeds the switch in onCreateViewHolder, which decides the holder
        // kind.
        return ((ProfileDisplayItem)this.items.get(position)).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        this.bindItem((ItemViewHolder) viewHolder, position);
    }

    static class PictureViewHolder extends ItemViewHolder {
        RowProfilePictureBinding pictureBinding;

        PictureViewHolder(RowProfilePictureBinding binding) {
            super(binding.getRoot());
            this.pictureBinding = binding;
        }

        @Override
        void bind(ProfileDisplayItem item, ItemClickListener clickListener) {
            // Base64.decode throws IllegalArgumentException on malformed input, and
            // decodeByteArray returns null for bytes that are not an image, which leaves the view
            // with no bitmap.
            String base64String = item.getPictureBase64();
            byte[] decodedString = Base64.decode(base64String, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            // The click listener is attached on every bind, so taps always go through the listener
            // of the current bind.
            pictureBinding.profilePicture.setOnClickListener(view -> onPictureViewClicked(clickListener, view));
            pictureBinding.profilePicture.setVisibility(View.VISIBLE);
            pictureBinding.profilePicture.setImageBitmap(decodedByte);
            // Camera badge: a 32dp icon with 8dp padding in the CTA text color on the CTA
            // background color; parseColor throws if either style string is not a color it can
            // read.
            Drawable icon =
                    new IconBuilder(itemView.getContext())
                            .icon(WbiIconFont.WbiIcon.tool_camera_b)
                            .color(Color.parseColor(StyleConfig.getTextColor("ctaButton")))
                            .backgroundColor(Color.parseColor(StyleConfig.getCtaBackgroundColor()))
                            .sizeDp(32)
                            .paddingDp(8);
            pictureBinding.cameraIcon.setImageDrawable(icon);
        }

        private static void onPictureViewClicked(ItemClickListener clickListener, View view) {
            clickListener.onPictureTapped();
        }
    }

    static class HighlightViewHolder extends ItemViewHolder {

        HighlightViewHolder(View view) {
            super(view);
        }

        @Override
        void bind(ProfileDisplayItem item, ItemClickListener clickListener) {
            // The default branch of onCreateViewHolder always wraps a ListItemView, so this cast
            // holds for every highlight row.
            ListItemView listItemView = (ListItemView) itemView;
            listItemView.setTitle(item.getTitle())
                    .setLeadingWbiIcon(item.getIcon(), item.getIconColor())
                    .setBadgeVisibility(View.VISIBLE);
            // The badge is always visible; it shows a count only when positive, e.g. 3 becomes
            // "3", while 0 or less sets null text.
            if (item.getNumberIndicator() > 0) {
                listItemView.setBadgeText(item.getNumberIndicator() + "");
            } else {
                listItemView.setBadgeText(null);
            }
            // A non-empty highlight label becomes the single negative button; a null or empty
            // label passes an empty list, clearing any button left from an earlier bind.
            List<String> highlightLabels = new ArrayList<>();
            if (item.getHighlightLabel() != null && item.getHighlightLabel().length() > 0) {
                highlightLabels.add(item.getHighlightLabel());
            }
            listItemView.setNegativeButtons(highlightLabels);
            // Re-set on each bind so the tap reports this row's item rather than one from an
            // earlier use of the holder.
            listItemView.setOnClickListener(view -> onHighlightClicked(clickListener, item, view));
        }

        private static void onHighlightClicked(ItemClickListener clickListener, ProfileDisplayItem item, View view) {
            clickListener.onItemSelected(item);
        }
    }

    /**
     * Contact row: name, company and an optional divider; the click listener is ignored.
     */
    static class ContactViewHolder extends ItemViewHolder {
        RowProfileContactBinding contactBinding;

        ContactViewHolder(RowProfileContactBinding binding) {
            super(binding.getRoot());
            this.contactBinding = binding;
        }

        @Override
        void bind(ProfileDisplayItem item, ItemClickListener clickListener) {
            this.contactBinding.contactName.setText(item.getContactName());
            this.contactBinding.companyName.setText(item.getCompanyName());
            // Both branches set visibility so a reused row never keeps the divider state of a
            // previous item.
            if (item.isDividerShown()) {
                this.contactBinding.divider.setVisibility(View.VISIBLE);
            } else {
                this.contactBinding.divider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Limit row: an optional message plus a progress bar filled from the item's limit ratio.
     */
    static class LimitViewHolder extends ItemViewHolder {
        RowProfileLimitBinding limitBinding;

        LimitViewHolder(RowProfileLimitBinding binding) {
            super(binding.getRoot());
            this.limitBinding = binding;
        }

        @Override
        void bind(ProfileDisplayItem item, ItemClickListener clickListener) {
            // Only null hides the message; an empty string still leaves the text view visible.
            if (item.getLimitMessage() != null) {
                limitBinding.limitMessage.setText(item.getLimitMessage());
                limitBinding.limitMessage.setVisibility(View.VISIBLE);
            } else {
                limitBinding.limitMessage.setVisibility(View.GONE);
            }
            // A ratio of -1 marks that there is nothing to show and hides the bar; any other value
            // is read as a fraction.
            if (item.getLimitRatio() != -1) {
                // A ratio of 0.42 gives 42.0; a ratio above 1 gives more than 100.
                double percent = item.getLimitRatio() * 100;
                // the tinted drawable and the animation are only set up while the bar is still hidden
                if (limitBinding.progressBar.getVisibility() == View.GONE) {
                    // mutate gives this drawable its own state, so the color filters below do not
                    // change other drawables loaded from the same resource; the casts need a
                    // LayerDrawable whose background layer is a GradientDrawable and whose
                    // progress layer is a ScaleDrawable.
                    LayerDrawable layerDrawable = (LayerDrawable) ContextCompat.getDrawable(itemView.getContext(), ProgressDrawableIds.progressLayerDrawable);
                    layerDrawable.mutate();
                    GradientDrawable background = (GradientDrawable) layerDrawable.findDrawableByLayerId(ProgressLayerIds.background);
                    ScaleDrawable progress = (ScaleDrawable) layerDrawable.findDrawableByLayerId(ProgressLayerIds.progress);

                    // The track is multiplied with the progress bar background color, and the fill
                    // is drawn over with the progress bar text color.
                    background.setColorFilter(Color.parseColor(StyleConfig.getBackgroundColor("progressBar")), PorterDuff.Mode.MULTIPLY);
                    progress.setColorFilter(Color.parseColor(StyleConfig.getTextColor("progressBar")), PorterDuff.Mode.SRC_OVER);

                    layerDrawable.setDrawableByLayerId(ProgressLayerIds.background, background);
                    layerDrawable.setDrawableByLayerId(ProgressLayerIds.progress, progress);
                    layerDrawable.invalidateSelf();

                    limitBinding.progressBar.setProgressDrawable(layerDrawable);

                    // On first show the bar fills from 0 to the target over 500 ms.
                    ProgressBarAnimation progressBarAnimation = new ProgressBarAnimation(limitBinding.progressBar, 0, percent);
                    progressBarAnimation.setDuration(500);
                    limitBinding.progressBar.startAnimation(progressBarAnimation);
                } else {
                    // The bar is already visible, as on a reused holder, so it jumps straight to
                    // the value, truncated: 42.7 becomes 42.
                    limitBinding.progressBar.setProgress((int)percent);
                }
                limitBinding.progressBar.setVisibility(View.VISIBLE);
            } else {
                limitBinding.progressBar.setVisibility(View.GONE);
            }
        }
    }
}
