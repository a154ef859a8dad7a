/*
 * Shows one dashboard section as a list. Its arguments come from SectionBuilder and its presenter
 * from SectionFragmentInjector; the presenter loads the items and drives the screen through the
 * DashboardListView callbacks. Lifecycle events are forwarded to the presenter as start, pause and
 * destroy, and showFilter navigates through the host activity.
 */
package app.dashboard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.common2.BaseViewFragment;
import app.contract.DashboardListView;
import app.databinding.ItemListBinding;
import app.support.ProductDetailState;
import app.ui.DisplayItemAdapter;
import app.ui.MainView;

import com.torlera.core.models.services.GetDashboardResponse;
import com.torlera.core.models.views.DisplayItem;
import com.torlera.core.presenters.ItemListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the recommendations of one dashboard section, loaded by the presenter from the section's
 * id, template label and parameters. The host activity must implement MainView.
 */
public class SectionFragment extends BaseViewFragment implements DashboardListView {

    /**
     * Set from outside by SectionFragmentInjector; it must be in place before setupViews or
     * onStart, which call it without a null check.
     */
    ItemListView presenter;
    String sectionId;
    String label;
    /**
     * Starts as an empty list so presenter.load receives a list even when the arguments hold no
     * parameters.
     */
    List<GetDashboardResponse.Parameter> parameters = new ArrayList<>();
    String mediaCode;
    private ItemListBinding binding;
    private MainView navigationHelper;

    private void setupViews() {
        // Arguments are injected first so that sectionId, label, parameters and mediaCode hold
        // their values when load is called below.
        SectionBuilder.injectArguments(this);
        binding.itemList.setOnItemClickListener((parent, view, position, id) ->
                presenter.onItemClicked((DisplayItem) binding.itemList.getItemAtPosition(position)));
        presenter.load(sectionId, label, parameters, mediaCode);
    }

    @Override
    public void showLoading() {
        binding.overlay.setVisibility(View.VISIBLE);
    }

    @Override
    public void showList(List items) {
        // A new adapter replaces the old one on every call, so each update rebuilds the whole
        // list.
        binding.itemList.setAdapter(new DisplayItemAdapter(getActivity(), items));
    }

    @Override
    public void showProgress() {
        binding.overlay.setVisibility(View.GONE);
    }

    @Override
    public void showFilter(ProductDetailState state) {
        navigationHelper.showDocument(state);
    }

    @Override
    public void showMessage(String string) {
        binding.pairView.setVisibility(View.VISIBLE);
        binding.pairView.setTitle(string);
    }

    @Override
    public void showError(String errorTextRefId) {
        binding.overlay.setTitleText(errorTextRefId);
    }

    @Override
    public void hideProgress() {
        binding.pairView.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainView) {
            navigationHelper = (MainView) context;
        } else {
            // Failing at attach time prevents a later null dereference when showFilter uses the
            // navigation helper.
            throw new RuntimeException(context.toString() + " must implement NavigationHelper");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An existing binding is reused when the view is created again, so the same views are
        // returned instead of being inflated anew.
        binding = binding != null ? binding : ItemListBinding.inflate(inflater, container, false);
        return createView(binding, this::setupViews);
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
    public void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }
}
