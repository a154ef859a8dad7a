/*
 * Shows branches as markers on a Google map and navigates to a branch's detail screen.
 * onCreateView gives loadPlant to createView, and loadPlant asks the presenter to loadMap for the
 * plant. The presenter calls loadMap to place a SupportMapFragment in map_container. When that map
 * is ready, onMapReady stores it, connects the info window adapter and click listener, then tells
 * the presenter. showPlaces uses the map without a null check, while moveTo skips the move when it
 * is missing. Tapping an info window sends the marker's plant to the presenter, whose openBranch
 * reply opens the detail fragment.
 */
package app.branch;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.R;
import app.common2.BaseViewFragment;
import app.contract.MapView;
import app.ui.binding6.PlainLinearBinding;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.MainActivity;
import com.torlera.core.models.views.BranchMapDisplayItem;
import com.torlera.core.presenters.MessageView2;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

/**
 * Shows branches as markers on a map and can move the camera to a position.
 */
public class BranchMapFragment extends BaseViewFragment implements GoogleMap.OnInfoWindowClickListener, MapView {

    /**
     * Set by BranchMapPresenterInjector.injectPresenter. It must be set before the lifecycle
     * methods run.
     */
    MessageView2 presenter;

    /**
     * Set by BranchMapFragmentBuilder.inject, and null when no plant argument was stored.
     */
    String plant;

    /**
     * Null until onMapReady runs.
     */
    private GoogleMap map;
    private PlainLinearBinding binding;

    /**
     * The dialog and action arguments are not used. Only the callback is notified.
     */
    private static void onPositiveClicked(ResultCallback callback, MaterialDialog dialog,
                                          DialogAction which) {
        callback.onSelected();
    }

    private static void onNegativeClicked(ResultCallback callback, MaterialDialog dialog,
                                          DialogAction which) {
        callback.onCancelled();
    }

    /**
     * Called through getMapAsync from loadMap. The adapter and click listener are wired
     * before the presenter is told, so markers added afterwards already use them.
     */
    private void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.setInfoWindowAdapter(new BranchInfoWindowAdapter(getContext()));
        map.setOnInfoWindowClickListener(this);
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.alternate_map_style));
        presenter.onMapReady();
    }

    private void loadPlant() {
        presenter.loadMap(plant);
    }

    private void showPage(String branchId, String componentId) {
        ((MainActivity) requireActivity()).addFragment(BranchDetailFragment.newInstance(branchId, componentId));
    }

    @Override
    public void showDialog(String title, String text, String positive, String negative, ResultCallback
            callback) {
        // The dialog cannot be cancelled by the back key or an outside touch, so it closes only
        // through a button. The callback then gets onSelected, or onCancelled when a negative
        // button exists.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(requireActivity())
                .title(title)
                .content(text)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .positiveText(positive).onPositive((dialog, which) -> onPositiveClicked(callback, dialog, which));
        // With a null negative label, the dialog has only the positive button and onCancelled is
        // never called.
        if (negative != null) {
            builder.negativeText(negative).onNegative((dialog, which) -> onNegativeClicked(callback, dialog, which));
        }
        builder.build().show();
    }

    @Override
    public void showPlaces(List places) {
        // One marker icon is decoded and shared by every marker in this call.
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.shape_builtin_map_marker_blue);
        for (Object item : places) {
            BranchMapDisplayItem branchMapDisplayItem = (BranchMapDisplayItem) item;
            // Requires onMapReady to have run, because map is used without a null check.
            Marker marker = map.addMarker(new MarkerOptions().position(new LatLng(branchMapDisplayItem.getLatitude(),
                    branchMapDisplayItem.getLongitude())).icon(icon));
            // The tag is read back by BranchInfoWindowAdapter and onInfoWindowClick.
            marker.setTag(branchMapDisplayItem);
        }
    }

    @Override
    public void goBack() {
        requireActivity().onBackPressed();
    }

    @Override
    public void openBranch(String branchId, String componentId) {
        // Navigation is posted to run later on this thread's looper instead of running inside the
        // presenter's call.
        new Handler().post(() -> showPage(branchId, componentId));
    }

    @Override
    public void removeMap() {
        // Putting an empty Fragment in the container removes the map fragment.
        getChildFragmentManager().beginTransaction().replace(R.id.map_container, new Fragment()).commit();
    }

    @Override
    public void moveTo(double lat, double lng, boolean permissionGranted) {
        if (map != null) {
            LatLng current = new LatLng(lat, lng);
            // Zoom level 14 is used for every move.
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(current, 14));
            // The Maps SDK throws a SecurityException if the location layer is enabled without the
            // location permission, so the caller must pass the real permission state.
            map.setMyLocationEnabled(permissionGranted);
        }
    }

    @Override
    public void loadMap() {
        SupportMapFragment supportMapFragment = SupportMapFragment.newInstance();
        getChildFragmentManager().beginTransaction().replace(R.id.map_container, supportMapFragment).commit();
        // onMapReady is called once the map is ready. Until then, map stays null.
        supportMapFragment.getMapAsync(this::onMapReady);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated only once and reused when the view is recreated.
        if (binding == null) {
            binding = PlainLinearBinding.inflate(inflater, container, false);
        }
        return createView(binding, this::loadPlant);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        BranchMapDisplayItem item = (BranchMapDisplayItem) marker.getTag();
        // Only the branch's plant is sent to the presenter, and it decides what to open.
        presenter.openBranch(item.getPlant());
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.pause();
    }

}
