/*
 * This is the fragment half of a presenter-driven form. User input flows out as presenter calls,
 * and the presenter answers through the AddressView methods, which here only set texts, toggle the
 * save button, show messages or open the camera. The photo taken is kept as an encoded string in
 * imageData. Every text change or new photo passes whether a photo exists, plus the current
 * description, back to the presenter. Presenter lifecycle calls follow the fragment's start, stop
 * and destroy.
 */
package app.fendemex;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.common2.BaseViewFragment;
import app.contract.AddressView;
import app.ui.binding2.ToolbarInputBinding;

import com.torlera.core.presenters.LoginView;

import imaging.BitmapEncoder;

/**
 * Adds an article by hand: a photo of it and a description. Save is enabled once both are there.
 */
public class ConverterInstance extends BaseViewFragment implements AddressView {
    LoginView presenter;

    private ToolbarInputBinding binding;
    private ActivityResultLauncher<Void> cameraLauncher;
    /**
     * Null until a photo arrives. It stays null if the capture is cancelled, so every text change
     * then reports that there is no photo.
     */
    private String imageData;

    public static ConverterInstance newInstance() {
        ConverterInstance fragment = new ConverterInstance();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate because AndroidX only allows result registration before the
        // fragment is started. The preview contract returns a Bitmap, or null when the capture is
        // cancelled.
        cameraLauncher = registerForActivityResult(new ActivityResultContracts.TakePicturePreview(), this::onPictureTaken);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An existing binding is reused, so a recreated view keeps the same view objects,
        // including the shown photo and the typed text.
        binding = binding != null ? binding : ToolbarInputBinding.inflate(inflater, container, false);
        return createView(binding, this::setupViews);
    }

    private void setupViews() {
        binding.backButton.setOnClickListener(v -> presenter.close());
        binding.secondaryButton.setOnClickListener(v -> presenter.requestCameraPermission());
        binding.primaryButton.setOnClickListener(v -> presenter.saveManualItem(imageData, description()));
        binding.inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Sends the photo flag with the new text; the presenter decides whether saving is
                // allowed.
                presenter.updateSaveButton(imageData != null, s.toString());
            }
        });
        presenter.setTitles();
    }

    private String description() {
        // A null Editable becomes an empty string, so the presenter never receives a null
        // description.
        return binding.inputField.getText() == null ? "" : binding.inputField.getText().toString();
    }

    private void onPictureTaken(Bitmap bitmap) {
        // A cancelled capture leaves the previous photo and imageData untouched.
        if (bitmap == null)
            return;
        binding.icon.setImageBitmap(bitmap);
        imageData = BitmapEncoder.encode(bitmap);
        // Passes true directly, since imageData has just been set.
        presenter.updateSaveButton(true, description());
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    @Override
    public void showCity(String city) {
        binding.secondaryButton.setText(city);
    }

    @Override
    public void showStreet(String street) {
        binding.inputLayout.setHint(street);
    }

    @Override
    public void showLoading() {
        // The only place the camera is launched; the result arrives in onPictureTaken.
        cameraLauncher.launch(null);
    }

    @Override
    public void showEmpty(String code) {
        binding.title.setText(code);
    }

    @Override
    public void showZip(String zip) {
        binding.primaryButton.setText(zip);
    }

    @Override
    public void showAlert(String title, String message) {
        // The OK button has no listener, so it just closes the dialog.
        new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public void setSaveEnabled(boolean enabled) {
        binding.primaryButton.setEnabled(enabled);
    }

    @Override
    public void showError(String code) {
        Toast.makeText(requireContext(), code, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void dismiss() {
        requireActivity().onBackPressed();
    }
}
