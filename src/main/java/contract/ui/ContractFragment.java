/*
 * Shows a contract screen: a list of contract items, a consent checkbox and a continue button, all
 * driven by an injected presenter. The presenter pushes content and state in through the OrderView
 * callbacks. The checkbox and the button report user actions back to the presenter. onCreateView
 * inflates the binding once and reuses it, handing setupViews to the base class as the setup step.
 * The presenter must be injected before setup or start, and the fragment must carry arguments or
 * setup throws.
 */
package contract.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.common2.BaseViewFragment;
import app.contract.OrderView;
import app.ui.GridItemAdapter;
import app.ui.ItemListAdapter;

import res.Dimens;
import databinding.ContractBinding;
import com.afollestad.materialdialogs.MaterialDialog;
import helpers.ToastHelper;

import com.welsaza.android.wuerth.common.controls.WuerthTextView;
import com.torlera.core.models.views.ContractItem;
import com.torlera.core.presenters.ActivityView;

import java.util.List;

public class ContractFragment extends BaseViewFragment implements OrderView {

    /**
     * Package-private so ContractFragmentInjector can assign it; it is dereferenced without null
     * checks in setup, the listeners and onStart.
     */
    ActivityView presenter;

    /**
     * Kept across view recreation: onCreateView reuses an existing binding instead of inflating a
     * new one.
     */
    private ContractBinding binding;

    private void onContinueClicked(View v) {
        presenter.toggleContractStatus();
    }

    /**
     * The checkbox state is passed straight through as the action-enabled flag.
     */
    private void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        presenter.setActionEnabled(isChecked);
    }

    private void setupViews() {
        // Throws IllegalStateException when the fragment was created without arguments, for
        // example not through ContractFragmentArgsBuilder.
        ContractFragmentArgsBuilder.checkHasArguments(this);
        ContractFragment self = this;
        binding.continueButton.setOnClickListener(v -> self.onContinueClicked(v));
        binding.consentCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> self.onCheckedChanged(buttonView, isChecked));
        // Runs after both listeners are attached, on each setup pass.
        presenter.markContractsSeen();
    }

    /**
     * Each call replaces the whole list with a new layout manager and adapter. Each item's getType
     * picks its view: 0 is a header, 1 a subheading, 2 a ticked row, and any other value plain
     * text. The continue button and checkbox are then set from the flags.
     */
    @Override
    public void showOrder(List orderItems, String termsLabelHtml, boolean actionEnabled, boolean primaryButtonAction, String actionButtonLabel) {
        binding.contentContainer.setVisibility(View.VISIBLE);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(new GridItemAdapter(getContext(),
                orderItems,
                new ItemListAdapter.ViewTypeDelegate<ContractItem>() {
                    @Override
                    public int getViewTypeCount() {
                        // Matches the four branches in createView: types 0 to 2 plus the default
                        // branch.
                        return 4;
                    }

                    @Override
                    public int getItemType(ContractItem items) {
                        return items.getType();
                    }

                    @Override
                    public boolean isItemEnabled(ContractItem items) {
                        return false;
                    }

                    @Override
                    public View createView(Context context, int viewType) {
                        // Margins are read from dimension resources on each view creation and
                        // truncated to whole pixels; a 16dp value at density 2.0 gives 32.
                        Resources resources = getResources();
                        DisplayMetrics metrics = resources.getDisplayMetrics();
                        TypedValue tvHorizontalMargin = new TypedValue();
                        TypedValue tvVerticalMargin = new TypedValue();
                        resources.getValue(Dimens.horizontalMargin, tvHorizontalMargin, true);
                        resources.getValue(Dimens.verticalMargin, tvVerticalMargin, true);
                        int horizontalMargin = (int) tvHorizontalMargin.getDimension(metrics);
                        int verticalMargin = (int) tvVerticalMargin.getDimension(metrics);

                        switch (viewType) {
                            case 0:
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                // The header gets side and top margins but no bottom margin.
                                layoutParams.setMargins(horizontalMargin, verticalMargin, horizontalMargin, 0);
                                WuerthTextView headerTextView = new WuerthTextView(getContext());
                                headerTextView.setLayoutParams(layoutParams);
                                headerTextView.setStyle("h1");
                                return headerTextView;
                            case 1:
                                WuerthTextView staticTextView = new WuerthTextView(getContext());
                                staticTextView.setStyle("h2");
                                // Uses padding rather than layout margins, so the spacing sits
                                // inside the text view.
                                staticTextView.setPadding(horizontalMargin, verticalMargin, horizontalMargin, 0);
                                return staticTextView;
                            case 2:
                                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                rowParams.setMargins(horizontalMargin, 0, horizontalMargin, 0);
                                return ItemView.create(getContext());
                            default:
                                // Any other type becomes full-width body text with side margins
                                // only.
                                layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                layoutParams.setMargins(horizontalMargin, 0, horizontalMargin, 0);
                                WuerthTextView textView = new WuerthTextView(getContext());
                                textView.setStyle("defaultText");
                                textView.setLayoutParams(layoutParams);
                                return textView;
                        }
                    }

                    @Override
                    public View bindView(ContractItem item, View view, int viewType) {
                        // Relies on the mapping in createView: type 2 must be an ItemView and
                        // every other type a TextView, or the cast fails.
                        switch (viewType) {
                            case 2:
                                ((ItemView) view).setCheckedText(item.getText());
                                break;
                            default:
                                ((TextView) view).setText(item.getText());
                                break;
                        }
                        return view;
                    }

                }, null, 4));

        // The label is set even when the button ends up hidden.
        binding.continueButton.setText(actionButtonLabel);
        if (actionEnabled) {
            binding.continueButton.setVisibility(View.VISIBLE);
            // The primary flag chooses between the positive and negative call-to-action styles.
            binding.continueButton.setStyle(primaryButtonAction ? "ctaButton" : "ctaButtonNegative");
            // The checkbox is shown only when a terms label is given; a null label hides it.
            binding.consentCheckBox.setVisibility(termsLabelHtml == null ? View.GONE : View.VISIBLE);
            binding.consentCheckBox.setText(termsLabelHtml);
        } else {
            // Only the button is hidden here; the checkbox keeps whatever visibility it had
            // before.
            binding.continueButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRetry() {
        binding.contentContainer.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        binding.warningBanner.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        ToastHelper.hide();
    }

    @Override
    public void clearItems() {
        binding.continueButton.setEnabled(false);
    }

    @Override
    public void showMessage(String message) {
        ToastHelper.show(getContext(), message);
    }

    @Override
    public void showAlert(String orderPlaced, String successMessage) {
        // The dialog cannot be cancelled, so it stays until OK is pressed; requireContext throws
        // if the fragment is detached.
        new MaterialDialog.Builder(requireContext())
                .title(orderPlaced)
                .content(successMessage)
                .positiveText(getResources().getString(android.R.string.ok))
                .cancelable(false)
                .build()
                .show();
    }

    @Override
    public void showEmpty() {
        binding.continueButton.setEnabled(true);
    }

    @Override
    public void showWarning(String warningText) {
        binding.warningBanner.setVisibility(View.VISIBLE);
        binding.warningBanner.setTitleText(warningText);
    }

    @Override
    public void close() {
        // close and showDialog toggle the same alert container, so a later showDialog reopens it
        // with new text.
        binding.alertContainer.setVisibility(View.GONE);
    }

    @Override
    public void showDialog(String title, String description) {
        binding.alertContainer.setVisibility(View.VISIBLE);
        binding.alertTitle.setText(title);
        binding.alertMessage.setText(description);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = this.binding == null ? ContractBinding.inflate(layoutInflater, viewGroup, false) : this.binding;
        return createView(this.binding, () -> this.setupViews());
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter is started after the base start on every onStart, so it starts again each
        // time the fragment is restarted.
        presenter.start();
    }
}
