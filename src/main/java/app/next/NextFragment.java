/*
 * Each list step works the same way. setupViews starts an unfiltered search, a tapped item goes to
 * the presenter, and the presenter replies through the FilterView methods, which show progress,
 * list entries or errors, or navigate. showRange feeds the current selection back into
 * presenter.search, so every choice triggers the next query. Presenter lifecycle calls follow the
 * fragment's start, stop and destroy.
 */
package app.next;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import app.common2.BaseViewFragment;
import app.contract.FilterView;
import app.support.ProductDetailState;
import app.ui.DisplayItemAdapter;
import app.ui.MainView;
import app.ui.binding6.ListProgressBinding;

import com.torlera.core.models.views.DisplayItem;
import com.torlera.core.presenters.WiperFinderPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Wiper finder: manufacturer, model, build date and type are chosen one list after the other,
 * then a wiper opens its product detail.
 */
public class NextFragment extends BaseViewFragment implements FilterView {
    @javax.inject.Inject
    WiperFinderPresenter presenter;

    private MainView navigationHelper;
    private ListProgressBinding binding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting activity must implement MainView; otherwise attaching fails at once with a
        // RuntimeException.
        if (context instanceof MainView) {
            navigationHelper = (MainView) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement NavigationHelper");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses an existing binding, so a recreated view keeps its list and message state.
        binding = binding != null ? binding : ListProgressBinding.inflate(inflater, container, false);
        return createView(binding, this::setupViews);
    }

    private void setupViews() {
        NextFragmentBuilder.checkArguments(this);
        binding.listView.setOnItemClickListener(this::onItemClicked);
        // All four criteria are null, so the first search runs with no selection made.
        presenter.search(null, null, null, null);
    }

    private void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
        // The item is taken from the list, so the cast relies on the adapter holding DisplayItem
        // objects.
        presenter.select((DisplayItem) binding.listView.getItemAtPosition(position));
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

    @Override
    public void showFilters(List objects) {
        // A new adapter on each call replaces the whole list instead of updating it.
        binding.listView.setAdapter(new DisplayItemAdapter(getActivity(), objects));
    }

    @Override
    public void showError(String message) {
        binding.progressBar.setVisibility(View.GONE);
        binding.messageView.setText(message);
        binding.messageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearFilters() {
        binding.progressBar.setVisibility(View.GONE);
        binding.listView.setAdapter(new DisplayItemAdapter(getActivity(), new ArrayList()));
    }

    @Override
    public void applyFilters() {
        binding.messageView.setVisibility(View.GONE);
        // Loading state: any earlier error message is hidden while the spinner shows; showError
        // and clearFilters hide the spinner again.
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showForm(ProductDetailState productDetailState) {
        navigationHelper.showDocument(productDetailState);
    }

    @Override
    public void showRange(String manufacturer, String model, String buildDate, String type) {
        presenter.search(manufacturer, model, buildDate, type);
    }
}
