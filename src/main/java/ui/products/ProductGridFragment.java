/*
 * Fragment that shows a list of DisplayItems in a grid and forwards user actions to a
 * TopSellerView presenter. The presenter is started in onStart, a retry asks it to show loading,
 * and a tapped item is passed to openItem. bindItems installs a fresh grid layout manager and
 * adapter each time it runs. The four lifecycle-contract callbacks each push a different fragment
 * onto the hosting MainActivity.
 */
package ui.products;

import app.next.NextFragmentBuilder;
import app.common2.BaseViewFragment;
import app.contract.ViewLifecycle;
import app.garneto.GarneToFragmentBuilder;
import app.ui.DisplayItemAdapters;
import app.ui.GridItemAdapter;
import app.ui.binding6.RecyclerListBinding;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.MainActivity;
import com.torlera.core.models.views.DisplayItem;
import com.torlera.core.presenters.TopSellerView;
import zentera.ZenteRaFragmentBuilder;
import telvanor.NoiseMeterFragmentBuilder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.List;
import com.welsaza.android.wuerth.wuerthapp.R;

public class ProductGridFragment extends BaseViewFragment implements ViewLifecycle {

    /**
     * Filled in by ProductGridFragmentInjector; it must be set before onStart, or
     * presenter.start() throws a NullPointerException.
     */
    TopSellerView presenter;
    private RecyclerListBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept and reused when the view is created again
        if (binding == null) {
            binding = RecyclerListBinding.inflate(inflater, container, false);
        }
        // createView receives the reused binding and the retry callback that sends the presenter
        // back to its loading state.
        return createView(
                binding,
                this::onRetryClicked
        );
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.start();
    }

    private void onRetryClicked() {
        presenter.showLoading();
    }

    @Override
    public void bindItems(List items) {
        // The span count is read from an integer resource, so it can differ by device
        // configuration. Each call replaces the previous manager and adapter rather than updating
        // them, and it needs binding to exist, so it must come after onCreateView.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), getResources().getInteger(R.integer.grid_span_count));
        binding.recyclerView.setLayoutManager(layoutManager);
        // The click lambda casts each item to DisplayItem, so any other item type in the list
        // throws a ClassCastException when tapped.
        binding.recyclerView.setAdapter(
                new GridItemAdapter(
                        getContext(),
                        items,
                        DisplayItemAdapters.createTextItemFactory(),
                        item -> onItemClicked((DisplayItem) item)
                )
        );
    }

    private void onItemClicked(DisplayItem item) {
        presenter.openItem(item);
    }

    /**
     * Each of these callbacks casts the host to MainActivity; requireActivity throws if the
     * fragment is detached, and any other host type throws a ClassCastException.
     */
    @Override
    public void onShow() {
        ((MainActivity) requireActivity()).addFragment(new NextFragmentBuilder().build());
    }

    @Override
    public void resume() {
        ((MainActivity)requireActivity()).addFragment(new NoiseMeterFragmentBuilder().build());
    }

    @Override
    public void pause() {
        ((MainActivity) requireActivity()).addFragment(new GarneToFragmentBuilder().build());
    }

    @Override
    public void onHide() {
        ((MainActivity) requireActivity()).addFragment(new ZenteRaFragmentBuilder().build());
    }
}
