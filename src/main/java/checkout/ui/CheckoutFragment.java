/*
 * Hosts the checkout list screen and acts as the view for a CheckoutContract presenter. The
 * presenter calls the show and hide methods to open input, selection, confirmation and date
 * dialogs, fill the list or toggle the continue button. Each user answer goes back through a small
 * private handler to the matching presenter method. The host activity must implement MainView,
 * which is taken in onAttach, and the presenter follows onStart, onPause and onDestroy. Picked
 * files are read, Base64-encoded and sent to the presenter, and the map from file name to URI is
 * shared with the list adapter.
 */
package checkout.ui;

import app.common2.BaseViewFragment;
import app.common2.TextInputDialog;
import app.contract.ProfileView3;
import app.resources3.MimeTypeMapper;
import app.resources3.StyleConfig;
import app.support.LocalizedStrings;
import app.ui.DisplayItemAdapters;
import app.ui.GridItemAdapter;
import app.ui.ItemListAdapter;
import app.ui.MainView;
import app.ui.binding6.ListButtonBinding;
import app.view.ext.FileExtensionsKt;
import app.view.ext.UriExtensionsKt;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torlera.core.models.views.CheckoutDisplayItem;
import com.torlera.core.models.views.DialogText;
import com.torlera.core.models.views.DisplayItem;
import com.torlera.core.models.views.FileChooserData;
import com.torlera.core.models.views.FileDisplayItem;
import com.torlera.core.presenters.CheckoutContract;

import helpers.ToastHelper;

import startup.StartupType;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CheckoutFragment extends BaseViewFragment implements ProfileView3, CheckoutListAdapter.CheckoutActions, ActivityResultCallback {
	/**
	 * Package-private so CheckoutPresenterInjector can assign it. It must be set before the view
	 * is created or the fragment starts, since setupContent and the lifecycle methods call it
	 * without a null check.
	 */
	CheckoutContract presenter;
	private ListButtonBinding binding;
	/**
	 * Kept so onItemChosen can dismiss the list dialog; each showTags call builds it anew.
	 */
	private MaterialDialog selectionDialog;
	/**
	 * Built anew by each showSection call so onChoiceSelected can dismiss it.
	 */
	private MaterialDialog choiceDialog;
	private MainView navigationHelper;
	/**
	 * Created in onAttach. Several presenter callbacks reach its current dialog through getDialog,
	 * so they assume show has already been called.
	 */
	private TextInputDialog textInputDialog;
	/**
	 * Created in setupContent and reused as the row delegate for every ItemListAdapter that
	 * showHistoryItems builds.
	 */
	private CheckoutListAdapter checkoutAdapter;
	/**
	 * Holds the dialog built by showSocial so that showSaving can close it, since that dialog has
	 * autoDismiss turned off.
	 */
	private MaterialDialog inputDialog;
	/**
	 * Maps each picked file's cache name to its source URI. It accumulates across picks and is
	 * handed by reference to the adapter as its state map.
	 */
	private final Map pendingFiles = new HashMap();
	/**
	 * Registered while the fragment is constructed, because the Activity Result API requires
	 * registration before the fragment starts; results arrive in onActivityResult.
	 */
	private final ActivityResultLauncher filePickerLauncher = registerForActivityResult(new ActivityResultContracts.OpenMultipleDocuments(), this);

	/**
	 * Relies on selectionDialog being the dialog from the latest showTags call. The contextKey
	 * captured there is passed back so the presenter can tell which selection this answers.
	 */
	private void onItemChosen(final String contextKey, final Object item) {
		selectionDialog.dismiss();
		presenter.onItemChosen((DisplayItem) item, contextKey);
	}

	private void onEditTextConfirmed(final String contextKey, final MaterialDialog dialog, final CharSequence input) {
		dialog.dismiss();
		presenter.onTextConfirmed(input.toString(), contextKey);
	}

	private void onChoiceSelected(final String contextKey, final Object item) {
		choiceDialog.dismiss();
		presenter.onChoiceSelected((DisplayItem) item, contextKey);
	}

	/**
	 * Unlike onEditTextConfirmed, this leaves the dialog open; it is closed by later presenter
	 * calls such as hidePhoto.
	 */
	private void onTextEntered(final MaterialDialog materialDialog, final CharSequence input) {
		presenter.onTextEntered(input.toString());
	}

	/**
	 * DatePicker months are zero-based, so one is added, and month and day are zero-padded. Month
	 * index 2 and day 7 give year-03-07, the same year-month-day layout that showTimestamp splits.
	 */
	private void onDatePicked(final DatePicker datePicker, final int year, final int month, final int dayOfMonth) {
		int sanitizedMonth = month + 1;
		final String formattedMonth;

		if (sanitizedMonth < 10) {
			formattedMonth = "0" + sanitizedMonth;
		} else {
			formattedMonth = String.valueOf(sanitizedMonth);
		}

		final String formattedDay;

		if (dayOfMonth < 10) {
			formattedDay = "0" + dayOfMonth;
		} else {
			formattedDay = String.valueOf(dayOfMonth);
		}

		final String formattedDate = String.format("%s-%s-%s", year, formattedMonth, formattedDay);

		presenter.onDateSelected(formattedDate);
	}

	private void onReferenceEntered(final MaterialDialog dialog, final CharSequence input) {
		dialog.dismiss();
		presenter.onReferenceEntered(input.toString());
	}

	/**
	 * The order text, name and email handlers below do not dismiss their dialogs themselves.
	 */
	private void onOrderTextEntered(final MaterialDialog dialog, final CharSequence input) {
		presenter.onOrderTextEntered(input.toString());
	}

	private void onNameEntered(final MaterialDialog dialog, final CharSequence input) {
		presenter.onNameEntered(input.toString());
	}

	private void onEmailEntered(final MaterialDialog materialDialog, final CharSequence input) {
		presenter.onEmailEntered(input.toString());
	}

	/**
	 * Looks the row up by position in the list's current adapter; the cast assumes that adapter
	 * holds CheckoutDisplayItem rows.
	 */
	private void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
		CheckoutDisplayItem item = (CheckoutDisplayItem) binding.listView.getAdapter().getItem(position);
		presenter.onItemClicked(item);
	}

	private void onContinueClicked(final View view) {
		presenter.onContinueClicked();
	}

	/**
	 * Runs as the setup step given to createView. presenter.init is called before checkoutAdapter
	 * is created, and showHistoryItems and handleSelectedFiles both use that adapter. Both clicks
	 * go to the presenter.
	 */
	private void setupContent() {
		presenter.init();
		checkoutAdapter = new CheckoutListAdapter(CheckoutFragment.this);
		binding.button.setVisibility(View.VISIBLE);
		binding.button.setText(LocalizedStrings.translateOrKey("checkout_continue_button"));
		binding.listView.setVisibility(View.VISIBLE);
		binding.listView.setOnItemClickListener(this::onItemClicked);
		binding.button.setOnClickListener(this::onContinueClicked);
	}

	/**
	 * The three accept helpers only run the presenter's callback; the dialog and action parameters
	 * just match the MaterialDialog button callback shape.
	 */
	private static void acceptTextDialog(final ActionCallback callback, final MaterialDialog dialog, final DialogAction dialogAction) {
		callback.onAction();
	}

	private static void acceptAlertDialog(final ActionCallback callback, final MaterialDialog dialog, final DialogAction dialogAction) {
		callback.onAction();
	}

	private static void acceptConfirmDialog(final ActionCallback callback, final MaterialDialog dialog, final DialogAction dialogAction) {
		callback.onAction();
	}

	private static void dismissDialog(final MaterialDialog dialog, final DialogAction dialogAction) {
		dialog.dismiss();
	}

	/**
	 * Used as a show listener, so the input field exists when it runs; selecting the prefilled
	 * text lets the user's typing replace it.
	 */
	private static void selectAllInput(final DialogInterface dialogInterface) {
		final EditText nameEditText = ((Dialog) dialogInterface).findViewById(android.R.id.input);
		nameEditText.selectAll();
	}

	/**
	 * Color.parseColor throws IllegalArgumentException if StyleConfig's primary color string
	 * cannot be parsed.
	 */
	private void styleButton(final Button button) {
		button.setTextColor(Color.parseColor(StyleConfig.getPrimaryColor()));
		button.setTypeface(StyleConfig.getTypeface(getContext(), "h2"));
		button.setTextSize(15);
	}

	@Override
	public void hideDialog() {
		navigationHelper.showNoResults();
	}

	/**
	 * showHeadline and showSubtitle both replace the content text of the current text-input
	 * dialog.
	 */
	@Override
	public void showHeadline(final String title) {
		textInputDialog.getDialog().setContent(title);
	}

	/**
	 * The OpenMultipleDocuments contract delivers a list of URIs, and handleSelectedFiles ignores
	 * an empty list.
	 */
	@Override
	public void onActivityResult(final Object files) {
		handleSelectedFiles((List) files);
	}

	@Override
	public void showPair(final String title, final String description) {
		navigationHelper.showRatingPair(title, description);
	}

	@Override
	public void showSubtitle(final String subtitle) {
		textInputDialog.getDialog().setContent(subtitle);
	}

	@Override
	public void showPicker(final StartupType type, final String code) {
		navigationHelper.showPicker(type, code);
	}

	/**
	 * showNoProfile, hidePhoto and showEditor all close the current text-input dialog.
	 */
	@Override
	public void showNoProfile() {
		textInputDialog.getDialog().dismiss();
	}

	@Override
	public void onPrimaryAction() {
		presenter.onPrimaryAction();
	}

	/**
	 * No message line is shown, and the answer goes to onTextEntered, which leaves the dialog
	 * open.
	 */
	@Override
	public void showPhoto(final String title, final String description, final int maxLength) {
		textInputDialog.show(requireContext(), title, null, description, 1, maxLength, (dialog, input) -> CheckoutFragment.this.onTextEntered(dialog, input));
	}

	/**
	 * The answer goes to onReferenceEntered, which closes the dialog before reporting.
	 */
	@Override
	public void showAvatar(final String title, final String message, final String currentValue, final int maxLength) {
		textInputDialog.show(requireContext(), title, message, currentValue, 1, maxLength, (dialog, input) -> CheckoutFragment.this.onReferenceEntered(dialog, input));
	}

	@Override
	public void hidePhoto() {
		textInputDialog.getDialog().dismiss();
	}

	/**
	 * Uses a translated title and the current order text as the initial input, with -1 passed in
	 * place of a maximum length.
	 */
	@Override
	public void showBio(final String body) {
		textInputDialog.show(requireContext(), LocalizedStrings.translateOrKey("cart_change_ordertext_dlg"), null,
				body, 1, -1, (dialog, input) -> CheckoutFragment.this.onOrderTextEntered(dialog, input));
	}

	/**
	 * Rows use a card item factory, and a chosen row goes to onItemChosen with contextKey.
	 * cancelable(false) stops back presses and outside taps from closing the dialog.
	 * positiveButtonText labels the negative button.
	 */
	@Override
	public void showTags(final String title, final List items, final String positiveButtonText, final String contextKey) {
		selectionDialog = new MaterialDialog.Builder(requireContext()).title(title).
				adapter(new GridItemAdapter(getContext(), items, DisplayItemAdapters.createCardItemFactory(null), selectedItem -> onItemChosen(contextKey, selectedItem)),
						new LinearLayoutManager(getContext())).
				negativeText(positiveButtonText).cancelable(false).build();

		selectionDialog.show();
	}

	/**
	 * The positive button runs the callback, autoDismiss closes the dialog on either button, and
	 * the dismiss button triggers nothing else.
	 */
	@Override
	public void showConfirmDialog(final String title, final String description, final String actionButtonText, final String dismissButtonText, final ActionCallback callback) {
		final MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(requireContext()).title(title).content(description).positiveText(actionButtonText).
				negativeText(dismissButtonText).onPositive((dialog, dialogAction) -> acceptAlertDialog(callback, dialog, dialogAction)).
				autoDismiss(true);

		dialogBuilder.build().show();
	}

	/**
	 * An informational dialog with only an OK button and no callback.
	 */
	@Override
	public void showName(final String title, final String description) {
		new MaterialDialog.Builder(requireContext()).title(title).content(description).positiveText(android.R.string.ok).build().show();
	}

	/**
	 * The flag enables or disables the continue button.
	 */
	@Override
	public void setPublic(final boolean checked) {
		binding.button.setEnabled(checked);
	}

	@Override
	public void showEditor() {
		textInputDialog.getDialog().dismiss();
	}

	/**
	 * Follows the same pattern as showConfirmDialog, with all four texts taken from the
	 * DialogText.
	 */
	@Override
	public void showDialogWithCallback(final DialogText dialog, final ActionCallback callback) {
		final MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(requireContext()).title(dialog.getTitle()).content(dialog.getMessage()).positiveText(dialog.getPositiveText()).
				negativeText(dialog.getNegativeText()).onPositive((materialDialog, dialogAction) -> acceptTextDialog(callback, materialDialog, dialogAction)).
				autoDismiss(true);

		dialogBuilder.build().show();
	}

	@Override
	public void hideEditor() {
		ToastHelper.hide();
	}

	@Override
	public void showEmail(final String email) {
		ToastHelper.show(getContext(), email);
	}

	/**
	 * getActivity is null once the fragment is detached, and then nothing happens.
	 */
	@Override
	public void clearProfile() {
		if (getActivity() != null) {
			getActivity().finish();
		}
	}

	/**
	 * The presenter's supported types are converted to MIME types, which become the filter for the
	 * multi-document picker.
	 */
	@Override
	public void showFileChooser(final FileChooserData data) {
		final String[] filter = MimeTypeMapper.toMimeTypes(data.getSupportedTypes());
		filePickerLauncher.launch(filter);
	}

	@Override
	public void showSaving() {
		inputDialog.dismiss();
	}

	/**
	 * Expects the list adapter to be the ItemListAdapter installed by showHistoryItems; its rows
	 * are replaced and the list is told to redraw.
	 */
	@Override
	public void showLinks(final List items) {
		((ItemListAdapter) binding.listView.getAdapter()).setItems(items);
		((ItemListAdapter) binding.listView.getAdapter()).notifyDataSetChanged();
	}

	/**
	 * hideSaving and showShippingAddressSelection both show the host's empty state.
	 */
	@Override
	public void hideSaving() {
		navigationHelper.showEmptyState();
	}

	@Override
	public void showShippingAddressSelection() {
		navigationHelper.showEmptyState();
	}

	/**
	 * The contextKey is captured in the callback so onEditTextConfirmed can tell the presenter
	 * which field the text belongs to.
	 */
	@Override
	public void showContactInfo(final String title, final String message, final String contextKey) {
		textInputDialog.show(requireContext(), title, null, message,
				1, -1, (dialog, input) -> CheckoutFragment.this.onEditTextConfirmed(contextKey, dialog, input));
	}

	/**
	 * The dialog is not cancelable and has only a positive button, so the user must accept it,
	 * which runs the callback.
	 */
	@Override
	public void showChoiceDialog(final String title, final String description, final String positiveButtonText, final ActionCallback callback) {
		final MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(requireContext()).title(title).content(description).positiveText(positiveButtonText).
				onPositive((materialDialog, dialogAction) -> acceptConfirmDialog(callback, materialDialog, dialogAction)).
				cancelable(false).autoDismiss(true);

		dialogBuilder.build().show();
	}

	@Override
	public void showStatusText(final String orderText) {
		textInputDialog.show(requireContext(), LocalizedStrings.translateOrKey("preference_order_email_dialog_title"),
				null, orderText, 32, -1, (dialog, input) -> CheckoutFragment.this.onEmailEntered(dialog, input));
	}

	/**
	 * dateString is split on '-' into year, month and day, and the month is shifted to the
	 * zero-based index DatePickerDialog expects, so 03 becomes 2. Fewer than three parts throw
	 * ArrayIndexOutOfBoundsException, and non-numeric parts throw NumberFormatException.
	 */
	@Override
	public void showTimestamp(String dateString, long minTimestamp) {
		final String[] dateParts = dateString.split("-");
		final int year = Integer.parseInt(dateParts[0]);
		final int month = Integer.parseInt(dateParts[1]) - 1;
		final int day = Integer.parseInt(dateParts[2]);
		final DatePickerDialog datePickerDialog = new DatePickerDialog(requireContext(), this::onDatePicked, year, month, day);
		final DatePicker datePicker = datePickerDialog.getDatePicker();

		// minTimestamp is in epoch milliseconds, as DatePicker.setMinDate requires, and earlier
		// days cannot be picked.
		datePicker.setMinDate(minTimestamp);

		// The buttons are styled after show because AlertDialog creates them only when it is
		// shown; getButton returns null before that.
		datePickerDialog.show();
		styleButton(datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE));
		styleButton(datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE));
	}

	/**
	 * Each URI is copied into the cache, read fully into memory and Base64-encoded, and files that
	 * fail to copy are skipped. The encoded map is keyed by file name, or by a random UUID when
	 * the name is empty. pendingFiles is always keyed by the name, so a later file with the same
	 * name overwrites the earlier entry.
	 */
	public void handleSelectedFiles(final List fileUris) {
		if (fileUris != null && !fileUris.isEmpty()) {
			final Map files = new HashMap();

			for (final Uri uri : (List<Uri>) fileUris) {
				final File file = UriExtensionsKt.copyToCache(uri, requireContext());

				if (file != null) {
					final String src = Base64.encodeToString(FileExtensionsKt.readBytes(file), Base64.DEFAULT);
					final String key = file.getName().isEmpty() ? UUID.randomUUID().toString() : file.getName();
					files.put(key, src);
					pendingFiles.put(file.getName(), uri);
				}
			}

			// The adapter and presenter are told only when at least one file was read, and the
			// adapter gets the whole accumulated pendingFiles map, not just this pick.
			if (!files.isEmpty()) {
				checkoutAdapter.setStateMap(pendingFiles);
				presenter.onFilesAdded(files);
			}
		}
	}

	/**
	 * A new TextInputDialog is created on every attach. If the host does not implement MainView,
	 * attaching throws a RuntimeException.
	 */
	@Override
	public void onAttach(final Context context) {
		super.onAttach(context);

		this.textInputDialog = new TextInputDialog();

		if (context instanceof MainView) {
			this.navigationHelper = (MainView) context;
		} else {
			throw new RuntimeException(context.toString() + " must implement NavigationHelper");
		}
	}

	/**
	 * An existing binding is reused, so a recreated view gets the same inflated layout;
	 * setupContent is passed to the base class's createView as the setup step.
	 */
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		this.binding = binding != null ? binding : ListButtonBinding.inflate(inflater, container, false);
		return createView(binding, () -> setupContent());
	}

	/**
	 * The presenter follows the fragment's lifecycle: start in onStart, pause in onPause and
	 * destroy in onDestroy.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		presenter.destroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		presenter.pause();
	}

	@Override
	public void onStart() {
		super.onStart();
		presenter.start();
	}

	@Override
	public void onSecondaryAction() {
		presenter.onSecondaryAction();
	}

	/**
	 * The input is prefilled with text, and allowEmptyInput is false; its value goes to
	 * onNameEntered. With autoDismiss off, OK leaves the dialog open. Only the negative button,
	 * through dismissDialog, or a later showSaving closes it.
	 */
	@Override
	public void showSocial(final String heading, final String description, final String text) {
		final MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(requireContext()).title(heading).
				content(description).input("", text, false, (dialog, input) -> onNameEntered(dialog, input)).inputType(3).
				positiveText(CheckoutFragment.this.getString(android.R.string.ok)).
				negativeText(LocalizedStrings.translateOrKey("camera_error_dismiss")).
				onNegative((dialog, which) -> dismissDialog(dialog, which)).autoDismiss(false).
				showListener(dialogInterface -> selectAllInput(dialogInterface));

		inputDialog = dialogBuilder.build();
		inputDialog.show();
	}

	/**
	 * Same shape as showTags, but the chosen row goes to onChoiceSelected and the button shows a
	 * fixed translated dismiss label.
	 */
	@Override
	public void showSection(final String text, final List items, final String contextKey) {
		choiceDialog = new MaterialDialog.Builder(requireContext()).title(text).
				adapter(new GridItemAdapter(getContext(), items, DisplayItemAdapters.createCardItemFactory(null), selectedItem -> onChoiceSelected(contextKey, selectedItem)),
						new LinearLayoutManager(getContext())).
				negativeText(LocalizedStrings.translateOrKey("camera_error_dismiss")).cancelable(false).build();

		choiceDialog.show();
	}

	/**
	 * onFileSelected and onItemCleared come from CheckoutListAdapter rows and are forwarded to the
	 * presenter unchanged.
	 */
	@Override
	public void onFileSelected(FileDisplayItem file) {
		presenter.onFileSelected(file);
	}

	@Override
	public void onItemCleared() {
		presenter.onItemCleared();
	}

	/**
	 * A new ItemListAdapter is built on each call with checkoutAdapter as its delegate, so
	 * setupContent must have run first.
	 */
	@Override
	public void showHistoryItems(List materials) {
		binding.button.setVisibility(View.VISIBLE);
		binding.listView.setVisibility(View.VISIBLE);

		final ItemListAdapter materialListAdapter = new ItemListAdapter(requireContext(), materials, checkoutAdapter);

		binding.listView.setAdapter(materialListAdapter);
	}
}
