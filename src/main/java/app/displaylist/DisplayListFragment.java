/*
 * Shows a list of display items for a presenter and renders its callbacks. The presenter is
 * injected from outside and driven through the fragment lifecycle: start, pause, destroy. It calls
 * back through the AddressSelectionView methods to fill the list, show a selected entry, show a
 * message or open a document through the host. Taps on rows are sent back to the presenter through
 * openModel.
 */
package app.displaylist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

import app.common2.BaseViewFragment;
import app.contract.AddressSelectionView;
import app.iconfont.WbiIconFont;
import app.ui.binding6.ListProgressBinding2;
import app.resources3.ListItemView;
import app.support.ProductDetailState;
import app.ui.ItemListAdapter;
import app.ui.MainView;

import com.torlera.core.models.views.DisplayItem;
import com.torlera.core.presenters.LastViewedContract;

import icons.IconBuilder;

import java.util.List;
import com.welsaza.android.wuerth.wuerthapp.R;

public class DisplayListFragment extends BaseViewFragment implements AddressSelectionView {

  /**
   * Kept across view recreation, so onCreateView returns the same view tree instead of inflating
   * again.
   */
  private ListProgressBinding2 binding;
  private MainView navigationHelper;
  /**
   * Package-private so DisplayListFragmentInjector can assign it. It must be set before setupView
   * or onStart run, since both call it without a null check.
   */
  LastViewedContract presenter;

  private void onItemClick(@NonNull AdapterView parent, View view, int position, long id) {
    // Rows are read as DisplayItem, matching the casts in showAddresses' delegate; any other item
    // type throws ClassCastException.
    DisplayItem displayItem = (DisplayItem) binding.listView.getItemAtPosition(position);
    presenter.openModel(displayItem);
  }

  private void setupView() {
    presenter.showModels();

    binding.imageView.setImageDrawable(new IconBuilder(requireActivity())
        .icon(WbiIconFont.WbiIcon.wuerth_information).colorRes(R.color.accent).sizeDp(32));

    binding.listView.setOnItemClickListener((parent, view, position, id) -> {
      onItemClick(parent, view, position, id);
    });
  }

  @Override
  public void selectAddress(String address) {
    // Swaps the list for the content area: the list is hidden and the selected address appears as
    // the subtitle.
    binding.listView.setVisibility(View.GONE);

    binding.subtitleView.setText(address);
    binding.contentLayout.setVisibility(View.VISIBLE);
  }

  @Override
  public void showAddresses(List addresses) {
    final ItemListAdapter adapter = new ItemListAdapter(getContext(), addresses,
        new ItemListAdapter.ViewDelegate() {
          @Override
          public boolean isItemEnabled(Object item) {
            return isEnabled((DisplayItem) item);
          }

          @Override
          public View bindView(Object item, View view) {
            return bindItem((DisplayItem) item, view);
          }

          @Override
          public View createView(Context context) {
            return ListItemView.create(context);
          }

          public View bindItem(DisplayItem item, View view) {
            ((ListItemView) view).setTitle(item.getTitle()).setLeadingImageUrl(item.getImageUrl());
            return view;
          }

          // Every row is reported enabled, so all rows accept taps.
          public boolean isEnabled(DisplayItem item) {
            return true;
          }
        });
    binding.listView.setAdapter(adapter);
  }

  @Override
  public void showAddressForm(ProductDetailState productDetailState) {
    navigationHelper.showDocument(productDetailState);
  }

  @Override
  public void showMessage(String message) {
    binding.titleView.setText(message);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The host is used for navigation in showAddressForm, so attaching to a context that is not a
    // MainView fails at once.
    if (!(context instanceof MainView)) {
      throw new RuntimeException(context.toString() + " must implement NavigationHelper");
    }
    navigationHelper = (MainView) context;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    binding = binding != null ? binding : ListProgressBinding2.inflate(inflater, container, false);
    return createView(binding, this::setupView);
  }

  /**
   * The presenter is torn down with the fragment, not its view, in line with the binding kept
   * across view recreation.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    presenter.destroy();
  }

  @Override public void onStart() {
    super.onStart();
    presenter.start();
  }

  @Override
  public void onStop() {
    super.onStop();
    presenter.pause();
  }
}
