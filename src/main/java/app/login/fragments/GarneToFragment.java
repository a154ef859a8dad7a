/*
 * Shows a loading view, an error panel and a result list, all driven by an injected DisplayView
 * presenter. The presenter calls back through the ProductView methods to toggle those views, open
 * a selection dialog or close the host activity. setupViews reads the fromLogin argument and then
 * calls presenter.init, so the presenter must be injected before the view is built. onStart,
 * onStop and onDestroy forward to start, pause and destroy. A visibility hint that arrives before
 * injection is kept in pendingLoad and replayed in onCreate.
 */
package app.login.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.common2.BaseViewFragment;
import app.contract.ProductView;
import app.iconfont.WbiIconFont;
import app.res.ids.ColorResIds;
import app.res.ids.LayoutResIds;
import app.support.LocalizedStrings;
import app.ui.DisplayItemAdapter;
import app.ui.DisplayItemAdapters;
import app.ui.GridItemAdapter;
import app.ui.MainView;
import bindings.GarneToBinding;

import com.torlera.core.models.views.DisplayItem;
import com.torlera.core.presenters.DisplayView;

import com.afollestad.materialdialogs.MaterialDialog;

import icons.IconBuilder;

import callbacks.MergeListener;

import java.util.List;

public class GarneToFragment extends BaseViewFragment implements ProductView {
    boolean fromLogin;
    DisplayView presenter;

    private GarneToBinding binding;

    // set when the fragment becomes visible before the presenter was injected
    private boolean pendingLoad = false;

    private MainView navigationHelper;

    /**
     * Casts the picked grid entry to DisplayItem and reports its first identifier, together with
     * switchID, to the listener; any other item type fails the cast.
     */
    private static void selectDisplayItem(MergeListener listener, String switchID, Object item) {
        listener.onItemSelected(((DisplayItem) item).getIdentifier1(), switchID);
    }

    private void onButtonClicked(View view) {
        presenter.onErrorActionClicked();
    }

    /**
     * Looks the row up by position in the list's own adapter and hands that DisplayItem to the
     * presenter.
     */
    private void onItemClicked(AdapterView<?> adapterView, View view, int position, long id) {
        DisplayItem item = (DisplayItem) binding.resultList.getItemAtPosition(position);

        presenter.onItemClicked(item);
    }

    private void setupViews() {
        // Arguments are read first so fromLogin holds its passed value before presenter.init
        // receives it; a fragment created without arguments throws here.
        GarneToFragmentBuilder.injectArguments(this);

        binding.loadingView.setTitleText(LocalizedStrings.translateOrKey("applications_garneto_please_wait"));

        binding.errorAction.setOnClickListener(this::onButtonClicked);

        binding.resultList.setOnItemClickListener(this::onItemClicked);

        presenter.init(fromLogin);
    }

    @Override
    public void showDetails() {
        // Asks the host MainView, captured in onAttach, to enter its loading state and passes
        // fromLogin along.
        navigationHelper.setLoadingState(true, fromLogin);
    }

    @Override
    public void showSuccess() {
        binding.errorView.setVisibility(View.GONE);
    }

    @Override
    public void showVariants(List<DisplayItem> domainItems) {
        binding.resultList.setVisibility(View.VISIBLE);
        // Each call replaces the previous adapter with a new one built on the given list.
        binding.resultList.setAdapter(new DisplayItemAdapter(getContext(), domainItems));
    }

    @Override
    public void hideProgress() {
        binding.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void clearCart() {
        binding.resultList.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        binding.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        // Closes the host activity on error; a detached fragment has no activity and does nothing.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void navigateToCheckout(
      List<DisplayItem> displayItems, String switchID, String title,
      String description, MergeListener listener
    ) {
        // The one-element array lets the item-click lambda reach the dialog, which is assigned
        // only after the builder chain that creates the lambda has finished.
        final MaterialDialog[] dialog = new MaterialDialog[1];
        dialog[0] = new MaterialDialog.Builder(requireContext()).title(title)
          .adapter(
            new GridItemAdapter(
              getContext(),
              displayItems,
              DisplayItemAdapters.createCardItemFactory(null),
              item -> {
                  // Because the dialog is built non-cancelable, picking an item is the only way it
                  // closes, so it is dismissed before the listener is notified.
                  dialog[0].dismiss();
                  selectDisplayItem(listener, switchID, item);
              }
            ),
            new LinearLayoutManager(getContext())
          )
          .content(description)
          .cancelable(false)
          .build();
        dialog[0].show();
    }

    @Override
    public void showAlert(String title, String description) {
        // The lock icon is sized from the iconSize integer resource in dp.
        binding.errorIcon.setImageDrawable(new IconBuilder(requireContext()).icon(WbiIconFont.WbiIcon.user_lock)
                                             .colorRes(ColorResIds.inactiveIconColor)
                                             .sizeDp(getResources().getInteger(LayoutResIds.iconSize)));

        binding.errorTitle.setText(title);
        // The description becomes the action button's label; clicking that button goes to
        // presenter.onErrorActionClicked.
        binding.errorAction.setText(description);

        binding.errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Fails at attach time when the host does not implement MainView, because showDetails
        // calls it without a check.
        if (!(context instanceof MainView)) {
            throw new RuntimeException(context.toString() + " must implement NavigationHelper");
        }

        navigationHelper = (MainView) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Replays a visibility hint that setUserVisibleHint recorded while the presenter was still
        // null.
        if (pendingLoad) {
            presenter.onBecameVisible();
        }
    }

    @Override
    public View onCreateView(
      LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState
    ) {
        // Keeps the existing binding when the view is created again, so the same views are
        // returned.
        binding = binding == null ? GarneToBinding.inflate(inflater, container, false) : binding;

        return createView(binding, this::setupViews);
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

    @Override
    public void onStop() {
        super.onStop();
        presenter.pause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Only becoming visible is acted on. If no presenter has been injected yet, the request is
        // deferred to onCreate through pendingLoad.
        if (isVisibleToUser) {
            if (presenter == null) {
                pendingLoad = true;
            } else {
                presenter.onBecameVisible();
            }
        }
    }
}
