/*
 * Drives a branch map screen that loads branch markers only after a per-platform maps consent, and
 * centres either on one branch or on the user's location. Both loadMap and the consent dialog in
 * start lead to startLoading. startLoading subscribes a stream that pairs a readiness signal with
 * the branch array. The readiness signal comes from an Observable.create whose emitter is kept in
 * a field. Whichever of onMapReady and setEmitter runs second sends TRUE and completes it, since
 * each checks the state the other leaves in mapReady and emitter.
 */
package com.torlera.core.presenters;

import app.contract.MapView;
import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;
import app.support.SessionState;
import app.tracking.AppInfo;
import app.tracking.BranchStore;
import app.tracking.PermissionManager;

import io.reactivex.ObservableEmitter;

import com.torlera.core.helpers.converters.BranchMapConverter;
import com.torlera.core.models.database.Branch;
import com.torlera.core.models.presenters.Location;
import com.torlera.core.services.LocationProvider;
import com.torlera.core.services.PrivacySettingsStore;
import com.torlera.core.services.ShoppingCartService;

import java.util.List;

/**
 * Orchestrates the branch map: maps consent, location permission and branch markers.
 */
public class BranchMapPresenterImpl implements MessageView2 {

    private final MapView view;
    private final BranchStore branchStore;
    private final LocationProvider locationProvider;
    private final BranchMapConverter branchConverter;
    private final PermissionManager permissionManager;
    private final PrivacySettingsStore privacyStore;
    private final AppInfo appInfo;
    private final ShoppingCartService cartService;
    /**
     * Holds the branch-loading and location subscriptions. clear() in pause leaves it usable,
     * while dispose() in destroy makes any later add dispose its argument at once.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Built in the constructor from setEmitter. Its emitter is what onMapReady signals.
     */
    private final io.reactivex.Observable emitterObservable;
    /**
     * Branch to focus, set by loadMap. When it is non-null the map moves to that branch and the
     * user-location step is skipped.
     */
    private String branchId;
    /**
     * Emitter of the latest subscription to emitterObservable. Observable.create calls setEmitter
     * once per subscriber, so each new load replaces it. mapReady is never reset, so later loads
     * still get TRUE at once.
     */
    private ObservableEmitter emitter;
    private boolean mapReady;

    public BranchMapPresenterImpl(MapView view, BranchStore branchStore, LocationProvider locationProvider,
                                  BranchMapConverter branchConverter, PermissionManager permissionManager,
                                  PrivacySettingsStore privacyStore, AppInfo appInfo, ShoppingCartService cartService) {
        this.view = view;
        this.branchStore = branchStore;
        this.locationProvider = locationProvider;
        this.branchConverter = branchConverter;
        this.permissionManager = permissionManager;
        this.privacyStore = privacyStore;
        this.appInfo = appInfo;
        this.cartService = cartService;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.emitterObservable = io.reactivex.Observable.create(this::setEmitter);
    }

    /**
     * Runs only when no branch id is set, so a map opened for one branch is not re-centred on the
     * user. One path locates at once, and the other requests coarse location with an explanation
     * and continues in onLocationPermissionResult.
     */
    private void ensureLocationPermission() {
        if (branchId == null) {
            if (permissionManager.shouldShowRationale(PermissionManager.Permission.ACCESS_COARSE_LOCATION)) {
                locateUser();
            } else {
                permissionManager.requestPermission(LocalizedStrings.translate("branch_location_perm_expl_message"), PermissionManager.Permission.ACCESS_COARSE_LOCATION, this::onLocationPermissionResult
                );
            }
        }
    }

    /**
     * Shows the map, then combineLatest waits until emitterObservable has sent TRUE and pairs it
     * with the branch array. Observable.just takes a ready value, so getBranches runs here on the
     * calling thread, not on the io scheduler. toList emits only after both sources complete,
     * which is why readiness is always followed by onComplete.
     */
    private void loadBranches() {
        view.loadMap();
        disposables.add(
                io.reactivex.Observable.combineLatest(emitterObservable, io.reactivex.Observable.just(branchStore.getBranches(true, SessionState.getPlantId())), (mapsReady, branches) -> selectBranches((Boolean) mapsReady, branches)
                )
                        .flatMap(branches -> io.reactivex.Observable.fromArray((Object[]) branches))
                        .map(branchConverter)
                        .toList()
                        .observeOn(MainThreadScheduler.getInstance())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe(items -> showBranches((List) items)));
    }

    /**
     * Location errors are only printed, and the map keeps its position.
     */
    private void locateUser() {
        disposables.add(locationProvider.locate().subscribe(value -> centerOnLocation((Location) value), error -> ((Throwable) error).printStackTrace()));
    }

    private void startLoading() {
        loadBranches();
    }

    /**
     * On denial a dialog with null as its second button label is shown, and its callback does
     * nothing.
     */
    private void onLocationPermissionResult(boolean granted) {
        if (granted) {
            locateUser();
        } else {
            view.showDialog(LocalizedStrings.translate("map_location_perm_expl_title"), LocalizedStrings.translate("branch_location_perm_expl_message"), LocalizedStrings.translate("STR_OK"), null, new EmptyMapPermissionCallback(this));
        }
    }

    /**
     * Returns the array unchanged, so the readiness value decides only when branches flow, not
     * which ones.
     */
    private static Branch[] selectBranches(Boolean acceptsMaps, Branch[] branches) {
        return branches;
    }

    /**
     * Location handling starts only after the markers arrive. A focused branch is looked up in the
     * store again for its coordinates and moved to with false as the last argument, while
     * centerOnLocation passes true.
     */
    private void showBranches(List items) {
        ensureLocationPermission();
        view.showPlaces(items);
        if (branchId != null) {
            Branch branch = branchStore.getBranch(branchId);
            view.moveTo(branch.getLatitude(), branch.getLongitude(), false);
        }
    }

    /**
     * Coordinates arrive as strings and are parsed here, so a non-numeric value throws
     * NumberFormatException.
     */
    private void centerOnLocation(Location location) {
        view.moveTo(Double.parseDouble(location.getLatitude()), Double.parseDouble(location.getLongitude()), true);
    }

    private void setEmitter(ObservableEmitter emitter) {
        this.emitter = emitter;
        if (mapReady) {
            emitter.onNext(Boolean.TRUE);
            emitter.onComplete();
        }
    }

    /**
     * Android reads the google_maps key, iOS reads apple_maps, and any other platform counts as
     * not accepted.
     */
    private boolean isMapsAccepted() {
        AppInfo.Platform platform = appInfo.getPlatform();
        String provider;
        if (AppInfo.ANDROID == platform) {
            provider = "google_maps";
        } else if (AppInfo.IOS == platform) {
            provider = "apple_maps";
        } else {
            return false;
        }
        return privacyStore.isAccepted(provider);
    }

    @Override
    public void onMapReady() {
        // TRUE is sent and the emitter completed only when an emitter exists and is not disposed;
        // otherwise readiness is remembered and sent when loading subscribes.
        mapReady = true;
        if (emitter != null && !emitter.isDisposed()) {
            emitter.onNext(Boolean.TRUE);
            emitter.onComplete();
        }
    }

    @Override
    public void loadMap(String branchId) {
        // Stored before the consent check, so a load started later from the consent dialog in
        // start still sees it.
        this.branchId = branchId;
        if (isMapsAccepted()) {
            startLoading();
        }
    }

    @Override
    public void pause() {
        disposables.clear();
    }

    @Override
    public void openBranch(String branchId) {
        view.openBranch(branchId, "branch-map");
    }

    @Override
    public void destroy() {
        disposables.dispose();
    }

    @Override
    public void start() {
        cartService.addArticles("BranchMap");
        // Without consent the map is removed and the consent dialog shown. Accepting stores
        // consent and loads; cancelling goes back.
        if (!isMapsAccepted()) {
            view.removeMap();
            view.showDialog(LocalizedStrings.translate("privacy_maps_enable_title"), LocalizedStrings.translate("privacy_maps_enable_description"), LocalizedStrings.translate("privacy_maps_enable"), LocalizedStrings.translate("STR_Cancel"), new MapView.ResultCallback() {
                        @Override
                        public void onSelected() {
                            AppInfo.Platform platform = appInfo.getPlatform();
                            String provider;
                            if (AppInfo.IOS == platform) {
                                provider = "apple_maps";
                            } else {
                                provider = "google_maps";
                            }
                            privacyStore.setAccepted(provider, true);
                            startLoading();
                        }

                        @Override
                        public void onCancelled() {
                            view.goBack();
                        }
                    }
            );
        }
    }

}
