/*
 * Fills the Google Maps info window for a marker, using a view inflated once in the constructor.
 * It shows the name and two address lines of the BranchMapDisplayItem stored as the marker's tag,
 * plus an image loaded with Glide. getInfoWindow returns null, so the map keeps its default frame
 * and asks getInfoContents for the inside. When the image arrives, applyImage calls showInfoWindow
 * again so the window is drawn with it. The imageLoading flag makes that nested getInfoContents
 * return the view unchanged instead of binding again and starting another load.
 */
package app.branch;

import app.R;
import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.bumptech.glide.request.target.Target;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import app.ui.binding6.FourTextBinding;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.torlera.core.models.views.BranchMapDisplayItem;

public class BranchInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    /**
     * One view is shared by every marker. Each time it is bound, the texts and image of the
     * previous marker are overwritten.
     */
    private final View view;
    private boolean imageLoading = false;
    private FourTextBinding binding;

    public BranchInfoWindowAdapter(Context context) {
        binding = FourTextBinding.inflate(LayoutInflater.from(context));
        view = binding.getRoot();
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        bindMarker(marker, view);
        return view;
    }

    private void bindMarker(Marker marker, View view) {
        if (!imageLoading) {
            view.invalidate();
            // The tag must be a BranchMapDisplayItem, as set in BranchMapFragment.showPlaces. A
            // marker without one fails on the cast or on getName.
            BranchMapDisplayItem item = (BranchMapDisplayItem) marker.getTag();

            binding.thirdText.setText((item.getName()));
            binding.firstText.setText((item.getAddressLine1()));
            binding.secondText.setText((item.getAddressLine2()));
            // The listener returns false in both cases, so Glide still applies its own result or
            // error handling to the ImageView after applyImage has run.
            Glide.with(this.view.getContext()).load(item.getImageUrl())
                    .transition(DrawableTransitionOptions.with(new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()))
                    .listener(new com.bumptech.glide.request.RequestListener() {
                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            return handleLoaded((Drawable) resource, model, target, dataSource, isFirstResource);
                        }

                        @Override
                        public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, Target target, boolean isFirstResource) {
                            // When loading fails, a bundled placeholder image is shown in place of
                            // the branch photo.
                            Drawable error = BranchInfoWindowAdapter.this.view.getContext().getResources().getDrawable(R.drawable.ic_photo_not_available);
                            applyImage(error, binding.imageView, marker);
                            return false;
                        }

                        public boolean handleLoaded(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            applyImage(resource, binding.imageView, marker);
                            return false;
                        }
                    }).into(binding.imageView);
        }
    }

    private void applyImage(Drawable drawable, ImageView imageView, Marker marker) {
        imageView.setImageDrawable(drawable);
        // A relayout is requested because the new drawable may have a different size from the old
        // one.
        imageView.getParent().requestLayout();
        // Re-show the info window so the image is drawn; the flag keeps the contents from being bound again
        imageLoading = true;
        marker.showInfoWindow();
        imageLoading = false;
    }
}
