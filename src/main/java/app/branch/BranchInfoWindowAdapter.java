package app.branch;

import D2.a_2;

import O2.k_2;

import W2.h_2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import app.ui.binding6.FourTextBinding;

import com.bumptech.glide.c_2;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.torlera.core.models.views.BranchMapDisplayItem;

/**
 * One view, inflated in the constructor, is reused for every marker's info window.
 */
public class BranchInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    private final View view;
    private boolean imageLoading = false;
    private FourTextBinding binding;

    public BranchInfoWindowAdapter(Context context) {
        binding = FourTextBinding.inflate(LayoutInflater.from(context));
        view = binding.getRoot();
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null keeps the default window frame and makes the map ask getInfoContents
        // instead.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        bindMarker(marker, view);
        return view;
    }

    private void bindMarker(Marker marker, View view) {
        // showInfoWindow in applyImage calls back into getInfoContents. Without this flag, that
        // call would rebind and start another image load in a loop.
        if (!imageLoading) {
            view.invalidate();
            BranchMapDisplayItem item = (BranchMapDisplayItem) marker.getTag();

            binding.thirdText.setText((item.getName()));
            binding.firstText.setText((item.getAddressLine1()));
            binding.secondText.setText((item.getAddressLine2()));
            c_2.t(this.view.getContext()).q(item.getImageUrl())
                    .K0(k_2.j(new X2.a_2.a_3().b(true).a()))
                    .C0(new V2.e_2() {
                        @Override
                        public boolean a(Object resource, Object model, h_2 target, a_2 dataSource, boolean isFirstResource) {
                            return handleLoaded((Drawable) resource, model, target, dataSource, isFirstResource);
                        }

                        @Override
                        public boolean b(F2.q e, Object model, h_2 target, boolean isFirstResource) {
                            Drawable error = BranchInfoWindowAdapter.this.view.getContext().getResources().getDrawable(R.drawable.ic_photo_not_available);
                            applyImage(error, binding.imageView, marker);
                            return false;
                        }

                        public boolean handleLoaded(Drawable resource, Object model, h_2 target, a_2 dataSource, boolean isFirstResource) {
                            applyImage(resource, binding.imageView, marker);
                            return false;
                        }
                    }).A0(binding.imageView);
        }
    }

    private void applyImage(Drawable drawable, ImageView imageView, Marker marker) {
        imageView.setImageDrawable(drawable);
        // The drawable may change the image size, so the parent is laid out again.
        imageView.getParent().requestLayout();
        // Re-show the info window so the image is drawn; the flag keeps the contents from being bound again
        imageLoading = true;
        marker.showInfoWindow();
        // Reset at once so the next normal request for contents binds the marker again.
        imageLoading = false;
    }
}
