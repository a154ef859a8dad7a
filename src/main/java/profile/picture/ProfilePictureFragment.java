/*
 * Implements the profile view for ProfilePresenter: many view callbacks forward to a single method
 * of the hosting activity, which must be a MainView, while the list, the locked state, dialogs and
 * the picture flow are handled here. setupViews registers the crop, camera and gallery result
 * launchers and then calls onViewAttached, and lifecycle callbacks start, pause and destroy the
 * presenter. A new picture comes from the camera via showAvatar or from the gallery via
 * showBirthday; either image is cropped to an oval 1200x1200 result, whose bitmap is encoded and
 * passed to uploadProfilePicture with the source type picked in showCountries.
 */
package profile.picture;

import app.common2.BaseViewFragment;
import app.contract.ProfileView2;
import databinding.FragmentProfilePictureBinding;
import helpers.ToastHelper;
import app.iconfont.WbiIconFont;
import icons.IconBuilder;
import imaging.BitmapEncoder;
import app.support.LocalizedStrings;
import app.ui.MainView;

import androidx.activity.result.ActivityResultLauncher;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;

import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;
import com.torlera.core.models.views.ProfileDisplayItem;
import com.torlera.core.models.views.ProfilePictureDialogAction;
import com.torlera.core.presenters.ProfilePresenter;

import com.afollestad.materialdialogs.MaterialDialog;

import androidx.activity.result.contract.ActivityResultContracts;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Profile view backed by ProfilePresenter. The presenter must be injected before the view is
 * created, because setupViews calls onViewAttached.
 */
public class ProfilePictureFragment extends BaseViewFragment implements ProfileView2 {
    /**
     * Stays -1 until an entry is picked in the showCountries dialog, and that value is what
     * uploadProfilePicture receives.
     */
    private int selectedPictureType = -1;

    /**
     * Like many callbacks below, this forwards to one MainView method on the navigator set in
     * onAttach.
     */
    @Override
    public void showLoading() {
        navigator.showHelp();
    }

    @Override
    public void hideLoading() {
        navigator.showLogout();
    }

    @Override
    public void showEmpty() {
        navigator.setSwipeEnabled(false);
    }

    @Override
    public void showRetry() {
    }

    @Override
    public void retry() {
        navigator.hideEmpty();
    }

    @Override
    public void showCustomerCard() {
        navigator.hideDetails();
    }

    @Override
    public void showLogout() {
        navigator.openLink();
    }

    @Override
    public void showEditMode() {
        navigator.showDisplayList();
    }

    @Override
    public void showSaved() {
        navigator.finishActivity();
    }

    @Override
    public void clearForm() {
        navigator.hideSoftInput();
    }

    /**
     * Undoes the locked view of showContact; the first call builds the layout manager and adapter,
     * and later calls only replace the adapter's items.
     */
    @Override
    public void showSections(List items) {
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.lockedView.setVisibility(View.GONE);
        if (profileAdapter != null) {
            profileAdapter.setItems(items);
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false);
            binding.recyclerView.setLayoutManager(layoutManager);

            // Row taps go to the presenter: a picture tap asks it for picture options, and any
            // other row is passed on as the clicked item.
            profileAdapter =
                new ProfileAdapter(items, new ProfileAdapter.ItemClickListener() {
                    @Override
                    public void onItemSelected(ProfileDisplayItem profileDisplayItem) {
                        presenter.onItemClicked(profileDisplayItem);
                    }

                    @Override
                    public void onPictureTapped() {
                        presenter.showPictureOptions();
                    }
                });
            binding.recyclerView.setAdapter(profileAdapter);
        }
    }

    @Override
    public void showPasswordForm() {
        navigator.dismiss();
    }

    /**
     * Null until the first showSections, so showProfile depends on that call having happened.
     */
    private ProfileAdapter profileAdapter;

    @Override
    public void showAvatar() {
        // The uri is kept for onCameraPermissionResult, which crops it; each createCameraUri call
        // resolves to the same cache file, so the launched uri and the stored one name one file.
        cameraUri = createCameraUri();
        cameraLauncher.launch(createCameraUri());
    }
    private Uri cameraUri;

    @Override
    public void finish() {
        ToastHelper.hide();
    }

    @Override
    public void showEmail(String email) {
        navigator.showStyledText(email, false, false, true, Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Shows a translated message; dismissing it pauses the presenter through onDialogDismissed.
     */
    @Override
    public void showError() {
        ToastHelper.show(
                requireContext(),
                LocalizedStrings.translateOrKey("applications_garneto_please_wait"),
                this::onDialogDismissed
        );
    }

    private void onDialogDismissed(DialogInterface dialog) {
        presenter.pause();
    }

    @Override
    public void showDeleteConfirm() {
        navigator.showRating();
    }

    /**
     * Blocking dialog showing the name with a single OK button and no callback.
     */
    @Override
    public void showName(String fullName) {
        new MaterialDialog.Builder(requireActivity()).content(fullName).cancelable(false).canceledOnTouchOutside(false).positiveText(getResources().getString(android.R.string.ok))
                .build().show();
    }

    @Override
    public void showNewsletter() {
        navigator.showProgress();
    }

    @Override
    public void showPhone() {
        navigator.goBack();
    }

    @Override
    public void showAddress() {
        navigator.showTabAt(0);
    }

    @Override
    public void showBirthday() {
        // The gallery picker is limited to image MIME types; the chosen uri goes to
        // onGalleryResult.
        galleryLauncher.launch("image/*");
    }

    @Override
    public void showCompany() {
        navigator.showOffline();
    }

    @Override
    public void showPreferences() {
        navigator.startScan();
    }

    @Override
    public void refresh() {
        navigator.hideDetails();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement MainView; otherwise attaching fails with a RuntimeException, so
        // navigator is set whenever the fragment is attached.
        if (context instanceof MainView) {
            navigator = (MainView) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement NavigationHelper");
        }
    }

    private MainView navigator;

    /**
     * Package-private so ProfilePictureInjector can assign it, which must happen before setupViews
     * calls onViewAttached.
     */
    ProfilePresenter presenter;

    private FragmentProfilePictureBinding binding;
    private ActivityResultLauncher cropLauncher;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept across view recreation, so an existing hierarchy is reused instead
        // of inflated again.
        binding = binding != null ? binding : FragmentProfilePictureBinding.inflate(inflater, container, false);
        return createView(
                binding,
                this::setupViews
        );
    }

    /**
     * The launchers are registered before onViewAttached, so any picture launch the presenter
     * triggers from that call finds them set.
     */
    private void setupViews() {
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.lockedView.setVisibility(View.GONE);
        Drawable lockIcon =
                new IconBuilder(requireContext())
                        .icon(WbiIconFont.WbiIcon.user_lock)
                        .colorRes(LockIconColors.lockIconEnabledTint)
                        .sizeDp(getResources().getInteger(SpanCountIds.iconSize));
        binding.lockIcon.setImageDrawable(lockIcon);
        // The primary action button asks the presenter to retry and the secondary one to refresh.
        binding.actionButton.setOnClickListener(this::onFirstOptionClicked);
        binding.secondaryAction.setOnClickListener(this::onSecondOptionClicked);

        // The crop result comes back to onCropResult, which starts the upload.
        cropLauncher = registerForActivityResult(new CropImageContract(), this::onCropResult);
        cameraLauncher = registerForActivityResult(
                new ActivityResultContracts.TakePicture(),
                this::onCameraPermissionResult
        );
        galleryLauncher = registerForActivityResult(
                new ActivityResultContracts.GetContent(),
                this::onGalleryResult
        );
        presenter.onViewAttached();
    }

    private void onFirstOptionClicked(View view) {
        presenter.onRetry();
    }

    private void onSecondOptionClicked(View view) {
        presenter.onRefresh();
    }

    private ActivityResultLauncher cameraLauncher;

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.destroy();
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

    // content uri of the cache file the camera writes into, null without external cache
    private Uri createCameraUri() {
        File cacheFolder = requireActivity().getExternalCacheDir();
        // The authority is the package name plus ".fileprovider", which must match a declared
        // FileProvider or getUriForFile throws IllegalArgumentException; the fixed file name means
        // each photo overwrites the previous one.
        return cacheFolder != null ? FileProvider.getUriForFile(
                requireActivity(),
                requireActivity().getApplicationContext().getPackageName() + ".fileprovider",
                new File(cacheFolder.getPath(), "pickImageResult.jpeg")) : null;
    }

    private ActivityResultLauncher galleryLauncher;

    @Override
    public void showSuccess() {
        navigator.hideEmpty();
    }

    /**
     * Switches to the locked view: the headline and message texts, the lock icon tinted inactive
     * instead of the active tint from setupViews, and the mobile phone as the button label.
     */
    @Override
    public void showContact(String contactName, String propertyName, String mobilePhone) {
        binding.recyclerView.setVisibility(View.GONE);
        binding.lockedView.setVisibility(View.VISIBLE);
        binding.headlineText.setText(contactName);
        binding.messageText.setText(propertyName);

        Drawable lockIcon =
                new IconBuilder(requireContext())
                        .icon(WbiIconFont.WbiIcon.user_lock)
                        .colorRes(LockIconColors.lockIconDisabledTint)
                        .sizeDp(getResources().getInteger(SpanCountIds.iconSize));
        binding.lockIcon.setImageDrawable(lockIcon);
        binding.actionButton.setText(mobilePhone);
    }

    /**
     * A null headline becomes an empty title; the dialog cannot be cancelled, and only OK runs the
     * listener.
     */
    @Override
    public void showChoice(String headline, String message, final ProfileChoiceListener listener) {
        new MaterialDialog.Builder(requireActivity()).title(headline == null ? "" : headline).content(message).cancelable(false).canceledOnTouchOutside(false).positiveText(getResources().getString(android.R.string.ok))
                .onPositive((dialog, which) -> listener.run())
                .build().show();
    }

    @Override
    public void showLanguage() {
        navigator.showSplash();
    }

    /**
     * Only the positive button removes the profile picture; the negative button has no callback.
     */
    @Override
    public void showAccount(String headline, String message, String yes, String no) {
        new MaterialDialog.Builder(requireActivity()).title(headline).content(message).positiveText(yes).negativeText(no).onPositive(this::onDialogConfirmed).build().show();
    }

    private void onDialogConfirmed(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        presenter.removeProfilePicture();
    }

    @Override
    public void showGender() {
        navigator.hideEmptyState();
    }

    /**
     * The titles keep the order of data, so the index clicked maps back to the same
     * ProfilePictureDialogAction; elements of any other type fail the cast.
     */
    @Override
    public void showCountries(List data) {
        List<String> pictureTypes = new ArrayList<>();
        for (ProfilePictureDialogAction pictureType : (List<ProfilePictureDialogAction>)data) {
            pictureTypes.add(pictureType.getTitle());
        }
        new MaterialDialog.Builder(this.requireContext())
                .items(pictureTypes)
                .itemsCallback((dialog, view, which, text) -> {
                    onPictureTypeSelected(data, dialog, view, which, text);
                })
                .show();
    }

    private void onPictureTypeSelected(List data, MaterialDialog dialog, View view, int which, CharSequence text) {
        // The type is stored before the presenter is told, so the later upload can send it along.
        selectedPictureType = ((ProfilePictureDialogAction)data.get(which)).getType();
        presenter.onPictureSourceSelected(selectedPictureType);
    }

    /**
     * Receives the TakePicture result flag; only a true result sends the stored camera uri to
     * cropping.
     */
    private void onCameraPermissionResult(Boolean isGranted) {
        if (isGranted) {
            startCrop(cameraUri);
        }
    }

    private void onGalleryResult(Uri uri) {
        // A null uri means nothing was picked, so no crop starts.
        if (uri != null) {
            startCrop(uri);
        }
    }

    /**
     * Fixed aspect with an oval crop shape, and the output resized exactly to 1200 by 1200 pixels.
     */
    private void startCrop(Uri uri) {
        CropImageOptions cropImageOptions = new CropImageOptions();
        cropImageOptions.guidelines = CropImageView.Guidelines.ON;
        cropImageOptions.cropShape = CropImageView.CropShape.OVAL;
        cropImageOptions.outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_EXACT;
        cropImageOptions.outputRequestHeight = 1200;
        cropImageOptions.outputRequestWidth = 1200;
        cropImageOptions.fixAspectRatio = true;

        cropLauncher.launch(new CropImageContractOptions(uri, cropImageOptions));
    }

    /**
     * Reads the cropped bitmap from the result's content uri and uploads it encoded, with the
     * chosen source type; an IOException or a crop error only prints a stack trace, so no upload
     * happens.
     */
    private void onCropResult(CropImageView.CropResult cropImageResult) {
        if (cropImageResult.isSuccessful()) {
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(requireContext().getContentResolver(), cropImageResult.getUriContent());
                presenter.uploadProfilePicture(BitmapEncoder.encode(bitmap), selectedPictureType);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            if (cropImageResult.getError() != null) {
                cropImageResult.getError().printStackTrace();
            }
        }
    }

    /**
     * Replaces one row in place; this needs the adapter that showSections creates.
     */
    @Override
    public void showProfile(ProfileDisplayItem profileDisplayItem, int position) {
        profileAdapter.updateItem(profileDisplayItem, position);
    }
}
