/*
 * Screen that shows one privacy-consent version and forwards button taps to a presenter, which
 * calls back through the view methods to toggle the consent buttons, the status view and the error
 * panel. Arguments are read from the fragment bundle during view setup, before the presenter is
 * asked to show the version. Navigation goes through the host activity, which must implement
 * MainView. The presenter must be set through the injector before the view is created or started,
 * since setupViews and onStart use it directly.
 */
package ui.privacy;

import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;

import app.common2.BaseViewFragment;
import app.contract.GdprDetailView;
import app.iconfont.WbiIconFont.WbiIcon;
import app.resources3.TextFormatter;
import app.ui.LinkFormatter;
import app.ui.MainView;

import com.torlera.core.models.services.GetGDPRCompanyVersionResponse;
import com.torlera.core.presenters.GdprView;

import icons.IconBuilder;

import databinding.FragmentGdprDetailBinding;

public class GdprDetailFragment extends BaseViewFragment implements GdprDetailView {
    /**
     * Filled from the arguments bundle in setupViews; when true, a back press finishes the whole
     * activity.
     */
    boolean openedFromSettings;
    GetGDPRCompanyVersionResponse response;
    GdprView presenter;

    private MainView navigationHelper;
    private FragmentGdprDetailBinding binding;
    /**
     * Starts true, so a retry before any showPolicy call reloads.
     */
    private boolean showActions = true;

    /**
     * The confirm button asks the presenter to adjust settings, while the skip button below
     * accepts everything.
     */
    private void onPositiveClick(View view) {
        presenter.adjustSettings();
    }

    private void onNegativeClick(View view) {
        presenter.acceptAll();
    }

    /**
     * The error button goes through onActionClick so a retry follows the last showPolicy error
     * state.
     */
    private void onRetryClick(View view) {
        onActionClick();
    }

    private void setupViews() {
        // Arguments must be injected before the presenter sees response, or it would get null.
        GdprDetailFragmentBuilder.injectArguments(this);
        presenter.showVersion(response);
        binding.confirmButton.setOnClickListener(view -> onPositiveClick(view));
        binding.skipButton.setOnClickListener(view -> onNegativeClick(view));
        binding.errorButton.setOnClickListener(view -> onRetryClick(view));
    }

    private void onActionClick() {
        // showPolicy clears showActions when it reports an error. A retry then asks the presenter
        // to close instead of to reload.
        if (showActions) {
            presenter.reload();
        } else {
            presenter.close();
        }
    }

    @Override
    public void showPolicy(String title, String text, boolean error) {
        // Both consent buttons are hidden while the error panel is shown with the given title and
        // button text.
        showActions = !error;
        binding.confirmButton.setVisibility(View.GONE);
        binding.skipButton.setVisibility(View.GONE);
        binding.errorContainer.setVisibility(View.VISIBLE);
        binding.errorMessage.setText(title);
        binding.errorButton.setText(text);
        // The warning icon is rebuilt on each call, tinted with the accent color and sized in dp
        // from an integer resource.
        binding.errorIcon.setImageDrawable(new IconBuilder(requireContext())
                .icon(WbiIcon.web_warning)
                .colorRes(ColorResIds.accentColor)
                .sizeDp(getResources().getInteger(IntegerResIds.iconSize)));
    }

    @Override
    public void showVersion(GetGDPRCompanyVersionResponse response) {
        // Hands navigation to the host activity together with the openedFromSettings flag.
        navigationHelper.showGdprVersion(openedFromSettings, response);
    }

    @Override
    public void showLinks(String title, String consentTitle, String consentCheckbox, String confirmButtonText, String skipButtonText) {
        binding.titleText.setText(title);
        // LinkMovementMethod is set so the link spans in the consent text respond to taps.
        binding.consentText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.consentText.setText(TextFormatter.format(LinkFormatter.linkify(consentTitle, consentCheckbox)));
        binding.confirmButton.setText(confirmButtonText);
        binding.skipButton.setText(skipButtonText);
    }

    @Override
    public void showLoading() {
        // Makes the consent buttons visible again and hides the status view that showError
        // reveals.
        binding.confirmButton.setVisibility(View.VISIBLE);
        binding.skipButton.setVisibility(View.VISIBLE);
        binding.statusView.setVisibility(View.GONE);
    }

    @Override
    public void showError(String errorMessage) {
        // Swaps the consent buttons for the status view carrying the message.
        binding.confirmButton.setVisibility(View.GONE);
        binding.skipButton.setVisibility(View.GONE);
        binding.statusView.setTitleText(errorMessage);
        binding.statusView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Hides only the error panel that showPolicy reveals; button visibility is left as it is.
        binding.errorContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement MainView; otherwise attaching fails with a RuntimeException.
        if (context instanceof MainView) {
            navigationHelper = (MainView) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement NavigationHelper");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with this fragment as lifecycle owner and always enabled, so back presses are
        // consumed here while the fragment is started, doing nothing when openedFromSettings is
        // false.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (openedFromSettings) {
                    requireActivity().finish();
                }
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An earlier binding is reused rather than inflated again, so its views and listeners
        // carry over.
        binding = binding != null ? binding : FragmentGdprDetailBinding.inflate(inflater, container, false);
        return createView(binding, () -> setupViews());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after onCreateView in the fragment lifecycle, so the presenter starts once the
        // views exist.
        presenter.start();
    }

    @Override
    public void finish() {
        // Ends the whole host activity, not just this fragment.
        requireActivity().finish();
    }
}
