/*
 * Shows the payment options for one receipt and hands the chosen option to its presenter. Creating
 * the view runs initialize, which reads the receipt number and year from the fragment arguments
 * and asks the presenter for payment info. The presenter's start, pause and destroy follow the
 * fragment's onStart, onStop and onDestroy. Tapping an option row checks only that row, enables
 * the pay button and records the option, and the pay button then passes it to the presenter.
 */
package receipt.ui;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.browser.customtabs.CustomTabsIntent;

import app.common2.BaseViewFragment;
import app.contract.PaymentView2;
import com.afollestad.materialdialogs.MaterialDialog;
import icons.IconBuilder;
import icons.IconFontLoader;
import app.resources3.StyleConfig;
import app.ui.binding5.CategoryListBinding;
import app.ui.binding5.ListItemRadioBinding;
import helpers.ToastHelper;

import com.torlera.core.models.views.ErrorText;
import com.torlera.core.models.views.ReceiptPayment;
import com.torlera.core.models.views.ReceiptPayment.PaymentOption;
import com.torlera.core.presenters.ReceiptPaymentView;

import java.util.ArrayList;
import java.util.List;

public class ReceiptPaymentFragment extends BaseViewFragment implements PaymentView2 {

    /**
     * Assigned from outside through ReceiptPaymentFragmentInjector; the lifecycle callbacks and
     * initialize dereference it, so it must be set before the view is created and started.
     */
    ReceiptPaymentView presenter;

    /**
     * Filled by ReceiptPaymentFragmentBuilder.injectArguments; stays null when the matching
     * argument was never set.
     */
    String receiptNo;
    String receiptYear;

    private CategoryListBinding binding;

    /**
     * Null until the user taps an option; after showPayment the pay button stays disabled until
     * selectOption sets this.
     */
    private PaymentOption selectedOption;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the first binding across repeated onCreateView calls instead of inflating again.
        if (this.binding == null) this.binding = CategoryListBinding.inflate(inflater, container, false);
        return createView(this.binding, () -> this.initialize());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.presenter.destroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        this.presenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.presenter.pause();
    }

    @Override
    public void showError(ErrorText errorText) {
        // Swaps the options area for the error panel. The icon key is the error's icon prefixed
        // with "wbi-", so icon x gives wbi-x, looked up in the first loaded icon font; an empty
        // font collection makes next() throw.
        this.binding.scanContainer.setVisibility(View.GONE);
        // Color.parseColor throws IllegalArgumentException if the configured primary color string
        // cannot be parsed.
        this.binding.itemIcon
                .setImageDrawable(
                        new IconBuilder(requireContext())
                                .icon(
                                        IconFontLoader
                                                .getFonts(this.getContext())
                                                .iterator()
                                                .next()
                                                .getIcon("wbi-" + errorText.getIcon())
                                )
                                .color(Color.parseColor(StyleConfig.getPrimaryColor()))
                                .sizeDp(24)
                );
        this.binding.categoryItemId.setText(errorText.getTitle());
        this.binding.itemNumbers.setText(errorText.getMessage());
        this.binding.loadingContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPaymentError(ErrorText errorText) {
        // With cancelable false the dialog ignores back presses and outside touches; only the OK
        // button closes it.
        new MaterialDialog.Builder(requireContext())
                .title(errorText.getTitle())
                .content(errorText.getMessage())
                .positiveText(getResources().getString(android.R.string.ok))
                .cancelable(false)
                .build()
                .show();
    }

    @Override
    public void showLoading() {
        this.binding.starImage.setVisibility(View.GONE);
    }

    @Override
    public void showCardType(String url) {
        // Opens the given URL in a Custom Tab whose toolbar uses the configured primary color.
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(Color.parseColor(StyleConfig.getPrimaryColor()));
        builder.build().launchUrl(requireContext(), Uri.parse(url));
    }

    @Override
    public void hideLoading() {
        ToastHelper.hide();
    }

    @Override
    public void showAmount(String amount) {
        ToastHelper.show(requireContext(), amount);
    }

    @Override
    public void hideContent() {
        this.binding.starImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String message) {
        this.binding.categoryItemTitleText1.setText(message);
    }

    @Override
    public void showPayment(ReceiptPayment receiptPayment) {
        this.binding.loadingContainer.setVisibility(View.GONE);
        // Holds every option binding so each row's click handler can reach all rows; the handlers
        // read the list only when clicked, by which time the loop has added every row.
        List<ListItemRadioBinding> views = new ArrayList<>();
        for (PaymentOption itemData : receiptPayment.getPaymentOptions()) {
            final ListItemRadioBinding v = this.createOptionView(itemData);
            v.getRoot().setOnClickListener(btn -> this.selectOption(views, v, itemData, btn));
            views.add(v);
        }
        this.binding.retryButton.setText(receiptPayment.getButtonLabel());
        // Disabled until selectOption runs, so pay cannot be pressed before an option is chosen.
        this.binding.retryButton.setEnabled(false);
        this.binding.scanContainer.setVisibility(View.VISIBLE);
    }

    private ListItemRadioBinding createOptionView(PaymentOption itemData) {
        // Attaches the row straight into the shimmerText container, so each call adds one row in
        // option order.
        final ListItemRadioBinding v = ListItemRadioBinding.inflate(LayoutInflater.from(this.getContext()), this.binding.shimmerText, true);
        v.radioButton.setText(itemData.getLabel());
        // Resolves the option's logo name to a drawable id in this app's package; getIdentifier
        // returns 0 when no drawable of that name exists.
        final int id = this.requireContext()
                .getResources()
                .getIdentifier(itemData.getLogo(), "drawable", this.requireContext().getPackageName());
        v.icon.setImageResource(id);
        v.getRoot().setClickable(true);
        return v;
    }

    private void selectOption(List<ListItemRadioBinding> views, ListItemRadioBinding v, PaymentOption itemData, View btn) {
        // Unchecks every row before checking the tapped one, which keeps at most one radio button
        // checked across rows.
        for (ListItemRadioBinding radioBinding : views) {
            radioBinding.radioButton.setChecked(false);
        }
        v.radioButton.setChecked(true);
        this.binding.retryButton.setEnabled(true);
        this.selectedOption = itemData;
    }

    private void onPayClicked(View view) {
        // Passes the recorded option, which is still null if no row has been tapped.
        this.presenter.setPaymentOption(this.selectedOption);
    }

    private void initialize() {
        // Arguments must be injected first, because showPaymentInfo below reads receiptNo and
        // receiptYear.
        ReceiptPaymentFragmentBuilder.injectArguments(this);
        this.binding.retryButton.setOnClickListener(view -> this.onPayClicked(view));
        this.presenter.showPaymentInfo(this.receiptNo, this.receiptYear);
    }
}
