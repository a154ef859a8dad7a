/*
 * Shows a list of application world items in a recycler view, driven by an injected presenter.
 * onCreateView passes setUpList to the base class's createView; setUpList installs a linear layout
 * manager and asks the presenter to show the worlds. showWorlds installs the adapter, whose click
 * handler stores the clicked view and asks the presenter to show that item, and showWorld then
 * opens it through the MainView host together with the stored view. The loading, content and error
 * methods each show exactly one of shimmer, list or header.
 */
package app.ui.screens;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.common2.BaseViewFragment;
import app.contract.ApplicationWorldView;
import app.ui.MainView;
import app.ui.binding6.ImageRecyclerShimmerBinding;
import app.ui.cells.WorldItemAdapter;

import com.torlera.core.models.views.ApplicationWorldDisplayItem;
import com.torlera.core.presenters.ApplicationWorldsPresenter;

import java.util.List;

/**
 * Represents a simple screen with a list.
 */
public class ApplicationWorldFragment extends BaseViewFragment implements ApplicationWorldView {

    // Generated Binding class.
    private ImageRecyclerShimmerBinding binding;

    /**
     * Package-private so ApplicationWorldFragmentInjector can assign it; it must be non-null
     * before setUpList and the lifecycle methods use it.
     */
    ApplicationWorldsPresenter presenter;

    // The current navigation helper.
    private MainView navigationHelper;

    // Keep reference to the clicked view
    private View clickedView;

    private void onApplicationClicked(Object item, View clickedView) {
        // Kept for showWorld, which passes it on to openAppWorld; each click overwrites it, so
        // showWorld uses the most recently clicked view.
        this.clickedView = clickedView;

        presenter.showApplicationWorldItem((ApplicationWorldDisplayItem) item);
    }

    private void setUpList() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        presenter.showApplicationWorld();
    }

    @Override
    public void showWorld(ApplicationWorldDisplayItem applicationWorldDisplayItem) {
        navigationHelper.openAppWorld(applicationWorldDisplayItem, clickedView);
    }

    @Override
    public void showWorlds(List applicationWorldDisplayItems) {
        binding.recyclerView.setAdapter(new WorldItemAdapter(applicationWorldDisplayItems,
                (item, clickedItem) -> onApplicationClicked(item, clickedItem)));
    }

    @Override
    public void hideLoading() {
        binding.headerLayout.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.shimmerLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        binding.headerLayout.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
        binding.shimmerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String errorMessage) {
        binding.headerLayout.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
        binding.shimmerLayout.setVisibility(View.GONE);
        binding.textView.setText(errorMessage);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must implement MainView, which supplies navigation; any other host fails here
        // at attach time.
        if (!(context instanceof MainView)) {
            throw new RuntimeException(context.toString()
                    + " must implement NavigationHelper");
        }

        navigationHelper = (MainView) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated only once and reused when the view is created again, so the same
        // view hierarchy is returned each time.
        if (binding == null) {
            binding = ImageRecyclerShimmerBinding.inflate(inflater, container, false);
        }

        return createView(binding, this::setUpList);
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
}
