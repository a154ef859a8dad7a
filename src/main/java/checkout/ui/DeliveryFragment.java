/*
 * Shows one delivery step of checkout, with a title, message, icon and action button, as the view
 * of a FendeMexCheckoutView presenter. DeliveryPresenterInjector and DeliveryFragmentBuilder fill
 * the presenter field and the mail and deliveryType arguments from outside. setupContent passes
 * those two arguments to the presenter when the view is created. The presenter starts in onStart,
 * pauses in onStop and is destroyed in onDestroy. Dialog answers go back through StepAction
 * callbacks.
 */
package checkout.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.common2.BaseViewFragment;
import app.contract.CheckoutStepView;
import app.ui.binding.DeliveryBinding;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.MainActivity;
import com.torlera.core.presenters.FendeMexCheckoutView;

import helpers.ToastHelper;

import icons.IconBuilder;

public class DeliveryFragment extends BaseViewFragment implements CheckoutStepView {
	FendeMexCheckoutView presenter;
	/**
	 * Both stay null when the builder did not set them.
	 */
	String mail;
	String deliveryType;
	private DeliveryBinding binding;

	private void onSubmitClicked(final View view) {
		presenter.showCheckoutLoading();
	}

	/**
	 * Runs once the view is created, and the action button's clicks go to
	 * presenter.showCheckoutLoading.
	 */
	private void setupContent() {
		presenter.showError(deliveryType, mail);
		binding.actionButton.setOnClickListener(this::onSubmitClicked);
	}

	@Override
	public void showTitle(final String url) {
		// The URL is parsed as a URI and opened with ACTION_VIEW. startActivity throws if no app
		// can handle it.
		final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(intent);
	}

	/**
	 * Passes null for the neutral text and callback, so the three-button dialog leaves out its
	 * neutral button.
	 */
	@Override
	public void showTwoChoices(final String title, final String message, final String positiveTextResourceKey, final String negativeTextResourceKey, final StepAction positiveCallback, final StepAction negativeCallback) {
		showThreeChoices(title, message, positiveTextResourceKey, null, negativeTextResourceKey, positiveCallback, null, negativeCallback);
	}

	/**
	 * setEnabled(false) navigates to MainActivity with the cart flag off.
	 */
	@Override
	public void initView() {
		setEnabled(false);
	}

	@Override
	public void showThreeChoices(final String title, final String message, final String positiveTextResourceKey, final String neutralTextResourceKey, final String negativeTextResourceKey, final StepAction positiveCallback, final StepAction neutralCallback, final StepAction negativeCallback) {
		final MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(requireContext()).title(title).content(message).positiveText(positiveTextResourceKey).negativeText(negativeTextResourceKey).
				onPositive((dialog, which) -> onFirstDialogButton(positiveCallback, dialog, which)).
				onNegative((dialog, which) -> onSecondDialogButton(negativeCallback, dialog, which));

		// The neutral button is added only when both its text and its callback are present.
		if (neutralTextResourceKey != null && neutralCallback != null) {
			dialogBuilder.neutralText(neutralTextResourceKey).onNeutral((dialog, which) -> onThirdDialogButton(neutralCallback, dialog, which));
		}

		dialogBuilder.build().show();
	}

	private static void onFirstDialogButton(final StepAction positiveButtonCallback, final MaterialDialog dialog, final DialogAction which) {
		positiveButtonCallback.run();
	}

	private static void onSecondDialogButton(final StepAction negativeButtonCallback, final MaterialDialog dialog, final DialogAction which) {
		negativeButtonCallback.run();
	}

	private static void onThirdDialogButton(final StepAction neutralButtonCallback, final MaterialDialog dialog, final DialogAction which) {
		neutralButtonCallback.run();
	}

	@Override
	public void showSubtitle(final String text) {
		binding.actionButton.setText(text);
	}

	@Override
	public void hideLoading() {
		ToastHelper.hide();
	}

	/**
	 * The third value becomes an icon name by adding the "wbi-" prefix.
	 */
	@Override
	public void showTotals(final String total, final String currencyCode, final String subtotal) {
		binding.titleView.setText(total);
		binding.messageView.setText(currencyCode);
		binding.iconView.setImageDrawable(new IconBuilder(requireContext()).icon("wbi-" + subtotal).actionBar());
	}

	@Override
	public void showNote(final String message) {
		ToastHelper.show(getContext(), message);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		DeliveryFragment.this.binding = binding != null ? binding : DeliveryBinding.inflate(inflater, container, false);
		return createView(binding, () -> setupContent());
	}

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

	/**
	 * Pausing is tied to onStop here, not onPause.
	 */
	@Override
	public void onStop() {
		super.onStop();
		presenter.pause();
	}

	@Override
	public void setEnabled(final boolean enabled) {
		// Every call starts MainActivity and passes the flag in EXTRA_DISPLAY_CART.
		final Intent intent = new Intent(getContext(), MainActivity.class);
		intent.putExtra(MainActivity.EXTRA_DISPLAY_CART, enabled);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
}
