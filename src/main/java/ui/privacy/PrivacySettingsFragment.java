/*
 * Screen that lists privacy setting switches in a RecyclerView, with a notice button, an error
 * panel and a confirmation dialog, all driven by a presenter through the view callbacks.
 * setupViews injects the bundle arguments, wires the two buttons and asks the presenter for the
 * version. The presenter then fills the list through showCoupons and toggles items through
 * setCount. The presenter follows the fragment lifecycle: it is started in onStart, paused in
 * onStop and destroyed in onDestroy. It must be injected before the view is created, and the host
 * activity must implement MainView.
 */
package ui.privacy;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.common2.BaseViewFragment;
import app.contract.CouponView;
import app.iconfont.WbiIconFont.WbiIcon;
import app.ui.MainView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import icons.IconBuilder;

import adapter.SettingsAdapter;

import databinding.FragmentPrivacySettingsBinding;

import com.torlera.core.models.services.GetGDPRCompanyVersionResponse;
import com.torlera.core.models.views.PrivacySettingsDisplayItem;
import com.torlera.core.presenters.PrivacySettingsView;

import java.util.List;

public class PrivacySettingsFragment extends BaseViewFragment implements CouponView {
    PrivacySettingsView presenter;
    GetGDPRCompanyVersionResponse response;
    boolean openedFromSettings;
    /**
     * Created in showCoupons, so setCount must not run before it or this is still null.
     */
    private SettingsAdapter adapter;
    private MainView navigationHelper;
    private FragmentPrivacySettingsBinding binding;

    private void onSwitchChanged(PrivacySettingsDisplayItem.SwitchItem item) {
        presenter.onSwitchChanged(item);
    }

    /**
     * Only the dialog's positive button reaches the presenter.
     */
    private void onDialogConfirmed(MaterialDialog dialog, DialogAction which) {
        presenter.showSettingsSaved();
    }

    /**
     * The error button sends the same bundled response to the presenter that setup used.
     */
    private void onSettingsClicked(View view) {
        presenter.showGdprVersion(response);
    }

    private void onContactClicked(View view) {
        // The action button carries the notice text set in showCoupons.
        presenter.showSettingsLoading();
    }

    private void setupViews() {
        PrivacySettingsFragmentBuilder.injectArguments(this);
        binding.errorButton.setOnClickListener(view -> onSettingsClicked(view));
        binding.actionButton.setOnClickListener(view -> onContactClicked(view));
        // Runs after injectArguments, so response holds the bundled value, or null if none was
        // set.
        presenter.showGdprVersion(response);
    }

    @Override
    public void showCoupons(List items, String dataPrivacyNotice, int scrollOffsetIndex) {
        binding.actionButton.setText(dataPrivacyNotice);
        // A new adapter and layout manager are built on each call, replacing any earlier list;
        // switch toggles go back to the presenter.
        adapter = new SettingsAdapter(items, switchItem -> onSwitchChanged(switchItem));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        // -1 or below means no scroll; otherwise the item is placed 150 pixels from the list's
        // top, e.g. index 3 puts the fourth item 150 px down.
        if (scrollOffsetIndex > -1) {
            layoutManager.scrollToPositionWithOffset(scrollOffsetIndex, 150);
        }
    }

    @Override
    public void showCouponDetails(String errorTitle, String errorMessage, String positiveAction, String negativeAction) {
        // The negative button has no handler here.
        new MaterialDialog.Builder(requireActivity())
                .title(errorTitle)
                .content(errorMessage)
                .negativeText(negativeAction)
                .positiveText(positiveAction)
                .onPositive((dialog, which) -> onDialogConfirmed(dialog, which))
                .build()
                .show();
    }

    @Override
    public void showLoading() {
        // Shows the content and the list and hides the status view that showError reveals.
        binding.contentContainer.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.statusView.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        // Ends the host activity.
        requireActivity().finish();
    }

    @Override
    public void showError(String errorMessage) {
        // Hides the content and the list in favor of the status view carrying the message.
        binding.contentContainer.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
        binding.statusView.setTitleText(errorMessage);
        binding.statusView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        // Hides only the error panel that showPair reveals.
        binding.errorContainer.setVisibility(View.GONE);
    }

    @Override
    public void showPair(String tag, String version) {
        // Swaps the content for the error panel, labelled with the two strings and a warning icon
        // tinted and sized from the shared resource ids.
        binding.contentContainer.setVisibility(View.GONE);
        binding.errorContainer.setVisibility(View.VISIBLE);
        binding.errorMessage.setText(tag);
        binding.errorButton.setText(version);
        binding.errorIcon.setImageDrawable(new IconBuilder(requireContext())
                .icon(WbiIcon.web_warning)
                .colorRes(ColorResIds.accentColor)
                .sizeDp(getResources().getInteger(IntegerResIds.iconSize)));
    }

    @Override
    public void setCount(int responseCode, boolean display) {
        // Passes both values straight to the adapter, so showCoupons must have run first.
        adapter.setChecked(responseCode, display);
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
        // Always enabled while the fragment is started, so each back press goes to the presenter
        // instead of the default back handling.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                presenter.showPrivacyError();
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An earlier binding is reused rather than inflated again, so its views and listeners
        // carry over.
        binding = binding != null ? binding : FragmentPrivacySettingsBinding.inflate(inflater, container, false);
        return createView(binding, () -> setupViews());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter when the fragment itself is destroyed, not just its view.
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
        // Pauses the presenter whenever the fragment stops, pairing with start in onStart.
        presenter.pause();
    }

    @Override
    public void close() {
        // When opened from settings, the activity returns result code 101 to its caller and
        // finishes; otherwise the host gets setLoadingState(false, false) and this fragment does
        // not finish it.
        if (openedFromSettings) {
            requireActivity().setResult(101);
            requireActivity().finish();
        } else {
            navigationHelper.setLoadingState(false, false);
        }
    }
}
