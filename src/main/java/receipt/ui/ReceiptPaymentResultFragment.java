/*
 * Shows the outcome of a receipt payment and forwards the continue button to its presenter.
 * onAttach requires the host to implement MainView, which this fragment then uses for the edit
 * dialog and loading state. Creating the view injects the receipt number and success flag from the
 * arguments, wires the button, and asks the presenter to show the result for them.
 */
package receipt.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.common2.BaseViewFragment;
import app.contract.ReceiptPaymentView;
import icons.IconBuilder;
import icons.IconFontLoader;
import app.ui.MainView;
import app.ui.binding5.ListItemButtonBinding;

import com.torlera.core.models.views.ReceiptPaymentResult;
import com.torlera.core.presenters.ReceiptPaymentResultPresenter;

public class ReceiptPaymentResultFragment extends BaseViewFragment implements ReceiptPaymentView {
    String receiptNo;

    /**
     * False unless the arguments carry a success entry.
     */
    boolean success;

    ReceiptPaymentResultPresenter presenter;

    /**
     * Set in onAttach; showReceiptNumber and showPaymentDone dereference it, so they must run
     * after attach.
     */
    private MainView navigationHelper;
    private ListItemButtonBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.binding == null)
            this.binding = ListItemButtonBinding.inflate(inflater, container, false);
        return createView(this.binding, () -> this.initialize());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on each start, so returning to this fragment tracks the screen again.
        this.presenter.trackScreen();
    }

    @Override
    public void initView() {
        this.showPaymentDone();
    }

    @Override
    public void showReceiptNumber(String receiptNumber) {
        this.navigationHelper.showEditDialog(receiptNumber, null, null, null);
    }

    @Override
    public void showPaymentDone() {
        this.navigationHelper.setLoadingState(false, true);
    }

    @Override
    public void showPaymentResult(ReceiptPaymentResult result) {
        // The icon key is the result's icon prefixed with "wbi-", taken from the first loaded icon
        // font and tinted with the result's own color string; Color.parseColor throws
        // IllegalArgumentException if that string cannot be parsed.
        final IconBuilder builder = new IconBuilder(requireContext())
                .icon(
                        IconFontLoader
                                .getFonts(this.getContext())
                                .iterator()
                                .next().getIcon("wbi-" + result.getIcon()))
                .color(Color.parseColor(result.getIconColor()));
        this.binding.icon.setImageDrawable(builder);
        this.binding.title.setText(result.getHeading());
        this.binding.subtitle.setText(result.getText());
        this.binding.button.setText(result.getButtonLabel());
        this.binding.button.setStyle(result.getButtonStyle());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Fails fast with a RuntimeException when the host context is not a MainView.
        if (context instanceof MainView) {
            this.navigationHelper = (MainView) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement NavigationHelper");
        }
    }

    private void onContinueClicked(View view) {
        this.presenter.onPrimaryAction();
    }

    private void initialize() {
        // Arguments are read first, because showResult below needs receiptNo and success.
        ReceiptPaymentResultFragmentBuilder.injectArguments(this);
        this.binding.button.setOnClickListener(btn -> this.onContinueClicked(btn));
        this.presenter.showResult(receiptNo, success);
    }
}
