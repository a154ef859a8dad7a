/*
 * Runs the profile screen. On attach it registers with SessionState and subscribes to quotation
 * and open approval-cart counts; for a logged-in user it then builds the item list from the login
 * response, default company config and stored picture, and subscribes to the profile picture. Rows
 * are found by comparing their titles with translated keys, so counters, the contracts highlight
 * and click handling all rely on those exact titles. Every picture change passes through
 * setProfilePicture, which stores the value in preferences and redraws item 0. Picture work lives
 * in one disposable group that pause and both logout paths clear, while counts live in another
 * that only destroy ends.
 */
package com.torlera.core.presenters;

import static app.support.LocalizedStrings.translate;

import app.support.ContactPointMapper;
import app.support.MainThreadScheduler;
import app.support.ScanListener;
import app.support.SessionState;

import io.reactivex.disposables.CompositeDisposable;

import com.torlera.core.helpers.converters.ProfileDisplayItemConverter;
import com.torlera.core.models.services.FileUploadResponse;
import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.models.services.RemoveProfilePictureResponse;
import com.torlera.core.models.views.ProfileDisplayItem;
import com.torlera.core.models.views.ProfilePictureDialogAction;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.FeaturePromotion;
import com.torlera.core.services.LoginService;
import com.torlera.core.services.ProfilePictureService;
import com.torlera.core.services.QuotationService;
import com.torlera.core.services.ShoppingCartService;
import com.torlera.core.services.StoreService;

import app.tracking.AppInfo;
import app.tracking.PermissionManager;
import app.tracking.SecureStorage;
import app.tracking.TokenCodec;

import app.contract.ProfileView2;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

public class ProfilePresenter implements ProfilePresenterContract, ScanListener {

    private final ProfileView2 view;
    private final LoginService userSession;
    private final ConfigService configService;
    private final StoreService cartService;
    private final ProfileDisplayItemConverter profileItemsConverter;
    private final PermissionManager permissionManager;
    private final ShoppingCartService tracker;
    private final AppInfo cameraAvailability;
    private final SecureStorage preferences;
    private final FeaturePromotion featureToggles;
    private final TokenCodec defaultPictureProvider;
    private final ProfilePictureService profilePictureService;
    private final ContactPointMapper pictureConverter;
    private final QuotationService quotationService;
    /**
     * Holds the picture load, upload and removal subscriptions; pause and both logout paths clear
     * it so it can take new ones, and destroy disposes it.
     */
    private final CompositeDisposable disposables;
    /**
     * Holds the quotation and approval-cart count subscriptions, which pause and logout leave
     * running; only destroy ends them.
     */
    private final CompositeDisposable countDisposables;
    /**
     * Set when the contracts item is clicked so that the next start() recomputes that row's
     * highlight label once and then resets the flag.
     */
    private boolean contractsRefreshPending = false;
    /**
     * Items currently shown; null before loading and after either logout path, which the title
     * lookups treat as nothing to update.
     */
    private List profileItems;

    public ProfilePresenter(ProfileView2 view,
                            LoginService userSession,
                            ConfigService configService,
                            StoreService cartService,
                            ProfileDisplayItemConverter profileItemsConverter,
                            PermissionManager permissionManager,
                            ShoppingCartService tracker,
                            AppInfo cameraAvailability,
                            SecureStorage preferences,
                            FeaturePromotion featureToggles,
                            ProfilePictureService profilePictureService,
                            ContactPointMapper pictureConverter,
                            TokenCodec defaultPictureProvider,
                            QuotationService quotationService) {
        this.view = view;
        this.userSession = userSession;
        this.configService = configService;
        this.cartService = cartService;
        this.profileItemsConverter = profileItemsConverter;
        this.permissionManager = permissionManager;
        this.tracker = tracker;
        this.cameraAvailability = cameraAvailability;
        this.preferences = preferences;
        this.featureToggles = featureToggles;
        this.profilePictureService = profilePictureService;
        this.pictureConverter = pictureConverter;
        this.defaultPictureProvider = defaultPictureProvider;
        this.quotationService = quotationService;
        disposables = new CompositeDisposable();
        countDisposables = new CompositeDisposable();
    }

    /**
     * Looks up the contracts row by its translated title; if present, its label becomes the
     * translated new-feature text while the contracts promotion should show, otherwise an empty
     * string, and only that row is redrawn.
     */
    private void highlightContractsItem() {
        final int contractsIndex = indexOfItemByTitle(translate("profile_contracts"));
        if (contractsIndex > -1) {
            final ProfileDisplayItem item = (ProfileDisplayItem) profileItems.get(contractsIndex);
            item.setHighlightLabel(featureToggles.shouldShow("contracts") ? translate("new_feature_label") : "");
            view.showProfile(item, contractsIndex);
        }
    }

    private void showLoginNecessary() {
        view.showContact(
                translate("appworld_login_necessary_heading"),
                translate("profile_login_necessary"),
                translate("login_title")
        );
    }

    /**
     * Linear scan returning the first item whose non-null title equals the given text, or -1 when
     * the list is null or nothing matches; with duplicate titles only the first is ever updated.
     */
    private int indexOfItemByTitle(String title) {
        if (profileItems == null) return -1;
        for (int i = 0; i < profileItems.size(); i++)
            if (((ProfileDisplayItem) profileItems.get(i)).getTitle() != null && ((ProfileDisplayItem) profileItems.get(i)).getTitle().equals(title))
                return i;
        return -1;
    }

    /**
     * The stored picture string, empty if none was ever stored, is passed along with the login
     * response and default company config for the converter to build the list from.
     */
    private List loadProfileItems() {
        final String defaultPicture = preferences.get("preferences_default_profile_image", "");
        return profileItemsConverter.buildProfileItems(userSession.getLoginResponse(), configService.getDefaultCompanyConfig(), defaultPicture);
    }

    private PermissionManager.PermissionCallback cameraPermissionListener() {
        return this::handleCameraPermission;
    }

    private PermissionManager.PermissionCallback galleryPermissionListener() {
        return this::handleGalleryPermission;
    }

    /**
     * Requests the picture on the io scheduler and handles it on the main thread; errors are only
     * printed, leaving the current picture in place.
     */
    private void observeProfilePicture() {
        disposables.add(profilePictureService.getProfilePicture()
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(value -> onProfilePictureLoaded((String) value), e -> ((Throwable) e).printStackTrace()));
    }

    // Keeps the counters of the quotations and approval carts items up to date
    private void observeCounts() {
        // Each count arrives on the main thread and is written into the row whose title matches;
        // counts received while no list is loaded are dropped, not kept for later.
        countDisposables.add(quotationService.getQuotations()
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(value -> updateQuotationsCount((Integer) value), e -> ((Throwable) e).printStackTrace()));

        countDisposables.add(cartService.getOpenApprovalCount()
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(value -> updateApprovalCartsCount((Integer) value), e -> ((Throwable) e).printStackTrace()));
    }

    /**
     * Granted opens showAvatar; denied shows an explanation dialog whose action is
     * view::showRetry.
     */
    private void handleCameraPermission(boolean granted) {
        if (granted) view.showAvatar();
        else
            view.showChoice(translate("branchoverlay_permission_expl_title"), translate("profile_picture_permission"), view::showRetry);
    }

    /**
     * Same shape as the camera handler, with the gallery explanation text and showBirthday on
     * grant.
     */
    private void handleGalleryPermission(boolean granted) {
        if (granted) view.showBirthday();
        else
            view.showChoice(translate("branchoverlay_permission_expl_title"), translate("profile_picture_gallery_permission"), view::showRetry);
    }

    /**
     * An empty result falls back to the default token; otherwise the picture is applied only if it
     * differs from the stored one after trimming both, e.g. stored "abc" and received " abc" count
     * as equal, so nothing is stored or redrawn.
     */
    private void onProfilePictureLoaded(String picture) {
        final String defaultPicture = preferences.get("preferences_default_profile_image", "");
        if (picture.isEmpty()) setProfilePicture(defaultPictureProvider.getToken());
        else if (!picture.trim().equals(defaultPicture.trim())) setProfilePicture(picture);
    }

    /**
     * Tracks the deletion, then shows and stores the default token as the new picture.
     */
    private void onPictureRemoved(RemoveProfilePictureResponse response) {
        tracker.trackDeleteProfilePicture();
        view.finish();
        setProfilePicture(defaultPictureProvider.getToken());
    }

    private void onPictureRemoveError(Throwable e) {
        view.finish();
        view.showName(translate("profile_picture_remove_error_message"));
        e.printStackTrace();
    }

    /**
     * The position is converted to a picture source only for tracking; the uploaded string itself
     * becomes the shown and stored picture, and the response is not read.
     */
    private void onPictureUploaded(int pictureSourcePosition, String picture, FileUploadResponse response) {
        tracker.trackUploadProfilePicture(pictureConverter.toPictureSource(pictureSourcePosition));
        setProfilePicture(picture);
        view.finish();
    }

    private void onPictureUploadError(Throwable e) {
        e.printStackTrace();
        view.finish();
        view.showName(translate("profile_picture_upload_error"));
    }

    /**
     * Logged-out users get the login prompt and no items; otherwise the list is built and shown,
     * then the contracts label and the picture subscription follow, in that order because both
     * look rows up in profileItems.
     */
    private void loadProfile() {
        if (!userSession.isLoggedIn()) {
            showLoginNecessary();
        } else {
            profileItems = loadProfileItems();
            view.showSections(profileItems);
            highlightContractsItem();
            observeProfilePicture();
        }
    }

    private void updateApprovalCartsCount(int count) {
        updateItemCount(count, "approval_carts");
    }

    /**
     * Finds the row by its translated key, e.g. key "profile_quotations" with count 3 sets that
     * row's number indicator to 3 and redraws just that index; a missing row makes this a no-op.
     */
    private void updateItemCount(int count, String key) {
        final int cartsIndex = indexOfItemByTitle(translate(key));
        if (cartsIndex > -1) {
            final ProfileDisplayItem item = (ProfileDisplayItem) profileItems.get(cartsIndex);
            item.setNumberIndicator(count);
            view.showProfile(item, cartsIndex);
        }
    }

    /**
     * The value is stored under the preferences key that loadProfileItems, onProfilePictureLoaded
     * and hasDefaultPicture read, and item 0 receives it as its base64 picture and is redrawn, so
     * a loaded list is required.
     */
    private void setProfilePicture(String picture) {
        preferences.put("preferences_default_profile_image", picture);
        final ProfileDisplayItem profileItem = (ProfileDisplayItem) profileItems.get(0);
        profileItem.setPictureBase64(picture);
        view.showProfile(profileItem, 0);
    }

    private void updateQuotationsCount(int count) {
        updateItemCount(count, "profile_quotations");
    }

    @Override
    public void removeProfilePicture() {
        // Calls view.showError before the request; both outcome handlers call view.finish, and
        // pause clears the request along with the other picture work.
        view.showError();
        disposables.add(profilePictureService.remove()
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(value -> onPictureRemoved((RemoveProfilePictureResponse) value), value -> onPictureRemoveError((Throwable) value)));
    }

    @Override
    public void onItemClicked(ProfileDisplayItem item) {
        // Dispatches on the clicked item's title compared against translated keys; the first match
        // wins and a title matching none of them does nothing.
        final String title = item.getTitle();
        if (translate("profile_orders_and_tracing").equals(title)) view.showCompany();
        else if (translate("productsearch_lastviewed").equals(title)) view.showEditMode();
        else if (translate("mywuerth_mainitem_templates").equals(title)) view.showPasswordForm();
        else if (translate("dashboard_favorites").equals(title)) view.hideLoading();
        else if (translate("dashboard_abmelden").equals(title)) {
            // Clearing the list first makes any count or picture callback still in flight find no
            // row; picture subscriptions are cleared while count subscriptions keep running.
            profileItems = null;
            disposables.clear();
            // The logout is tracked before the session ends, and the stored picture is reset to
            // the default token so a later login starts from it.
            tracker.trackLogout();
            userSession.logout();
            preferences.put("preferences_default_profile_image", defaultPictureProvider.getToken());
            view.showSections(new ArrayList());
            showLoginNecessary();
        } else if (translate("profile_contacts").equals(title)) view.showNewsletter();
        else if (translate("applicationsworlds_title").equals(title)) view.clearForm();
        else if (translate("profile_recommendations").equals(title)) view.showGender();
        else if (translate("approval_carts").equals(title)) view.showDeleteConfirm();
        else if (translate("mywuerth_mainitem_product_topseller").equals(title)) view.showLoading();
        else if (translate("profile_customer_card").equals(title)) view.showCustomerCard();
        else if (translate("profile_contracts").equals(title)) {
            contractsRefreshPending = true;
            view.showPreferences();
        } else if (translate("profile_subscriptions").equals(title)) view.showSaved();
        else if (translate("profile_quotations").equals(title)) view.showPhone();
        else if (translate("profile_reclamations").equals(title)) view.showEmail(buildComplaintUrl());
        else if (translate("profile_receipts").equals(title)) view.showLogout();
        else if (translate("customer_loyalty_program_name").equals(title)) openLoyaltyProgram();
    }

    @Override
    public void onPictureSourceSelected(int index) {
        // Index 0 is camera, 1 is gallery and any other value asks to confirm removal. When the
        // permission manager reports a rationale should be shown, the view is opened directly;
        // otherwise the request result goes to the matching handler.
        if (index == 0) {
            if (permissionManager.shouldShowRationale(PermissionManager.Permission.CAMERA))
                view.showAvatar();
            else
                permissionManager.requestPermission(translate("profile_picture_permission"), PermissionManager.Permission.CAMERA, cameraPermissionListener());
        } else if (index == 1) {
            if (permissionManager.shouldShowRationale(PermissionManager.Permission.PHOTOS))
                view.showBirthday();
            else
                permissionManager.requestPermission(translate("profile_picture_gallery_permission"), PermissionManager.Permission.PHOTOS, galleryPermissionListener());
        } else
            view.showAccount(translate("profile_picture_remove_confirm_title"), translate("profile_picture_remove_confirm_message"), translate("STR_confirm_delete"), translate("STR_Cancel"));
    }

    /**
     * Reached from the reclamations click; reads the stored login response and needs its user,
     * customer and communication parts to be present, appending customer ID, first name, last name
     * and email as query parameters in that order.
     */
    String buildComplaintUrl() {
        final LoginResponse loginResponse = userSession.getLoginResponse();
        String url = "https://www.complaints.example/reklamation/?source=app&customerID=" + loginResponse.getUser().getCustomerID();
        url += "&firstName=" + loginResponse.getUser().getFirstName();
        url += "&lastName=" + loginResponse.getUser().getLastName();
        url += "&email=" + loginResponse.getCustomer().getCommunication().getEmail();
        return url;
    }

    /**
     * Only the exact status "REGISTRATION_POSSIBLE" leads to showLanguage; any other status,
     * including null, leads to showEmpty.
     */
    void openLoyaltyProgram() {
        final String programState = userSession.getLoginResponse().getSettings().getCustomerLoyaltyProgramStatus();
        if ("REGISTRATION_POSSIBLE".equals(programState)) view.showLanguage();
        else view.showEmpty();
    }

    @Override
    public void uploadProfilePicture(String picture, int pictureSourcePosition) {
        // Same flow as removal; the picture string and source position are captured for the
        // success handler.
        view.showError();
        disposables.add(profilePictureService.uploadProfilePicture(picture)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(response -> onPictureUploaded(pictureSourcePosition, picture, (FileUploadResponse) response), error -> onPictureUploadError((Throwable) error)));
    }

    /**
     * True when nothing is stored or the stored value equals the default token; e.g. after the
     * click logout the token is stored, so this returns true and the remove option is left out.
     */
    boolean hasDefaultPicture() {
        final String picture = preferences.get("preferences_default_profile_image", "");
        final String defaultPicture = defaultPictureProvider.getToken();
        return "".equals(picture) || defaultPicture.equals(picture);
    }

    @Override
    public void onViewAttached() {
        // Registers for session events and starts the count subscriptions before loading, so
        // counts are subscribed even for a logged-out user.
        SessionState.addListener(this);
        observeCounts();
        loadProfile();
    }

    @Override
    public void pause() {
        // Only the picture group is cleared; counts keep updating while paused.
        disposables.clear();
    }

    @Override
    public void destroy() {
        // Disposes both groups; a disposed CompositeDisposable disposes anything added to it
        // later, so later subscriptions from this presenter would not run.
        SessionState.removeListener(this);
        disposables.dispose();
        countDisposables.dispose();
    }

    @Override
    public void onRefresh() {
        view.refresh();
    }

    @Override
    public void onCodeScanned(String rawResult) {
        // Reloads only when no items are loaded, as after logout or onLogout.
        if (profileItems == null) loadProfile();
    }

    @Override
    public void start() {
        // Tracks the screen as "Profile" on every start, then applies a pending contracts
        // highlight once.
        tracker.addArticles("Profile");
        if (contractsRefreshPending) {
            contractsRefreshPending = false;
            highlightContractsItem();
        }
    }

    @Override
    public void showPictureOptions() {
        // Each action carries 0, 1 or 2, the values onPictureSourceSelected tests; camera is
        // offered only when isDebug() is true and removal only when a non-default picture is
        // stored.
        final List actions = new ArrayList();
        if (cameraAvailability.isDebug())
            actions.add(new ProfilePictureDialogAction(translate("profile_picture_source_camera"), 0));
        actions.add(new ProfilePictureDialogAction(translate("profile_picture_source_gallery"), 1));
        if (!hasDefaultPicture())
            actions.add(new ProfilePictureDialogAction(translate("profile_picture_remove"), 2));
        view.showCountries(actions);
    }

    @Override
    public void onLogout() {
        // Same view reset as logout, but without ending the session.
        profileItems = null;
        // Unlike the click logout, the tracker and the stored picture are left as they are, and
        // counts keep running.
        disposables.clear();
        view.showSections(new ArrayList());
        showLoginNecessary();
    }

    @Override
    public void onRetry() {
        view.retry();
    }
}
