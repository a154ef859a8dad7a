/*
 * Store list screen that implements StoreListView by forwarding list clicks to a ContactsView
 * presenter and turning presenter requests into Android intents (browser, email, map, dialer) and
 * MaterialDialog popups. The host activity must implement MainView or onAttach throws.
 * onCreateView inflates the list binding once and hands bindListeners to createView, and onStart
 * calls presenter.start. StoreListPresenterInjector sets the package-visible presenter field, and
 * it must be set before bindListeners and onStart use it.
 */
package app.ui.store;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import app.common2.BaseViewFragment;
import app.contract.StoreListView;
import com.afollestad.materialdialogs.MaterialDialog;
import app.ui.DisplayItemAdapter;
import app.ui.MainView;
import app.ui.binding6.FrameListBinding;

import com.torlera.core.models.views.DisplayItem;
import com.torlera.core.presenters.ContactsView;

import java.util.List;

public class StoreListFragment extends BaseViewFragment implements StoreListView {
  private MainView navigationHelper;

  private FrameListBinding binding;

  /**
   * Package-private so StoreListPresenterInjector, in the same package, can write it directly.
   */
  ContactsView presenter;

  /**
   * Looks up the clicked row through the ListView and passes it to the presenter; the cast
   * requires every adapter item to be a DisplayItem.
   */
  private void onItemClick(AdapterView parent, View view, int position, long id) {
    DisplayItem displayItem = (DisplayItem) binding.listView.getItemAtPosition(position);
    presenter.onContactSelected(displayItem);
  }

  private void bindListeners() {
    // Asks the presenter to show loading before wiring the click listener.
    presenter.showLoading();
    binding.listView.setOnItemClickListener(this::onItemClick);
  }

  @Override
  public void showAlert(String title, String message) {
    // Builds a cancelable MaterialDialog with a single OK button labelled with the platform ok
    // string.
    new MaterialDialog.Builder(requireActivity())
        .title(title)
        .content(message)
        .positiveText(getResources().getString(android.R.string.ok))
        .cancelable(true)
        .build()
        .show();
  }

  @Override
  public void openUrl(String url) {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    startActivity(intent);
  }

  @Override
  public void composeEmail(String email) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    // A mailto: URI with ACTION_VIEW lets the system choose an email handler for the given
    // address.
    intent.setData(Uri.parse("mailto:" + email));
    startActivity(intent);
  }

  @Override
  public void showMap(String address) {
    // The address is appended as the q query parameter of a maps web URL, which is then opened
    // with ACTION_VIEW.
    String geoUri = "http://maps.google.co.in/maps?q=" + address;
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(geoUri));
    startActivity(intent);
  }

  @Override
  public void showMessage(String message) {

  }

  @Override
  public void dialPhone(String phoneNumber) {
    Intent callIntent = new Intent(Intent.ACTION_DIAL);
    // ACTION_DIAL opens the dialer with the tel: number filled in without placing the call, so no
    // call permission is needed.
    callIntent.setData(Uri.parse("tel:" + phoneNumber));
    startActivity(callIntent);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The host activity must implement MainView; otherwise attachment fails with a
    // RuntimeException.
    if (context instanceof MainView) {
      navigationHelper = (MainView) context;
    } else {
      throw new RuntimeException(context.toString() + " must implement NavigationHelper");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflates only when no binding exists yet; later calls reuse the stored binding and its
    // views.
    binding = binding == null ? FrameListBinding.inflate(inflater, container, false) : binding;
    return createView(binding, this::bindListeners);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Runs on every onStart, so presenter.start repeats each time the fragment starts again.
    presenter.start();
  }

  @Override
  public void showStoreList(List displayItems) {
    // Each call replaces the adapter with a new DisplayItemAdapter over the given list.
    binding.listView.setAdapter(new DisplayItemAdapter(getActivity(), displayItems));
  }

  @Override
  public void showMessage(String title, String message) {
    // Shows the same dialog as showAlert: title, content and an OK button, and it can be
    // cancelled.
    new MaterialDialog.Builder(requireActivity())
        .title(title)
        .content(message)
        .positiveText(getResources().getString(android.R.string.ok))
        .cancelable(true)
        .build()
        .show();
  }

}
