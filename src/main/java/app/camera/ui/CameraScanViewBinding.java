/*
 * Wraps a camera-scan layout and looks up its camera view, hint text and three image views by ID
 * once, exposing them as final fields. Callers either inflate the layout through one of the
 * inflate methods, which pass the new root to bind, or call bind on a root that is already
 * inflated. getRoot returns that root as a ConstraintLayout.
 */
package app.camera.ui;

import app.res.ids2.ItemLayouts;
import app.res.ids2.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.android.camera.scanui.CameraView;

public final class CameraScanViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final CameraView cameraView;
    public final ImageView closeButton;
    public final TextView hintText;
    public final ImageView logoImage;
    public final ImageView backButton;

    private CameraScanViewBinding(
            ConstraintLayout rootView,
            CameraView cameraView,
            ImageView closeButton,
            TextView hintText, ImageView logoImage, ImageView backButton) {
        this.rootView = rootView;
        this.cameraView = cameraView;
        this.closeButton = closeButton;
        this.hintText = hintText;
        this.logoImage = logoImage;
        this.backButton = backButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CameraScanViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CameraScanViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding the view afterwards lets the parent supply
        // layout parameters while attaching only on request; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(ItemLayouts.cameraScan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CameraScanViewBinding bind(View rootView) {
        // id always holds the last ID looked up, so on failure it names the first view that was
        // not found.
        int id;
        id = ViewIds.cameraView;
        CameraView cameraView = (CameraView) ViewBindings.findChildViewById(rootView, id);
        if (cameraView != null) {
            id = ViewIds.closeButton;
            ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeButton != null) {
                id = ViewIds.hintText;
                TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (hintText != null) {
                    id = ViewIds.logoImage;
                    ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (logoImage != null) {
                        id = ViewIds.backButton;
                        ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (backButton != null) {
                            // The cast assumes the layout's top view is a ConstraintLayout; any
                            // other root type throws ClassCastException.
                            return new CameraScanViewBinding((ConstraintLayout) rootView, cameraView, closeButton, hintText, logoImage, backButton);
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        // A missing child becomes a NullPointerException carrying the resource name, for example
        // the hint text ID when the camera view and close button exist but the hint text does not.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
