/*
 * Shows a list of display items and acts as the view a presenter drives through the ServiceView
 * callbacks. Before the view is created, a presenter must be injected through
 * ItemListFragmentInjector and arguments set through ItemListFragmentBuilder. setupViews checks
 * the arguments and then asks the presenter to load items. The presenter later fills the list
 * through showServices and the pair view through showPair. showForm hands navigation to the host
 * captured in onAttach.
 */
package app.itemlist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import app.common2.BaseViewFragment;
import app.contract.ServiceView;
import app.databinding.ItemListBinding;
import app.support.ProductDetailState;
import app.ui.DisplayItemAdapter;
import app.ui.MainView;

import com.torlera.core.models.views.DisplayItem;
import com.torlera.core.presenters.DisplayItemView;

import java.util.List;

public class ItemListFragment extends BaseViewFragment implements ServiceView {

    /**
     * Package-private so ItemListFragmentInjector can assign it; setupViews and the lifecycle
     * methods dereference it, so it must be set first.
     */
    DisplayItemView presenter;
    private ItemListBinding binding;
    /**
     * The attached host, set in onAttach; showForm delegates navigation to it.
     */
    private MainView navigationHelper;

    /**
     * =============================================================================================
     * UI Callbacks
     * =============================================================================================
     */
    private void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes the list's adapter returns DisplayItem objects; anything else throws
        // ClassCastException.
        final DisplayItem item = (DisplayItem) binding.itemList.getItemAtPosition(position);
        presenter.showItemDetails(item);
    }

    /**
     * =============================================================================================
     * Setups
     * =============================================================================================
     */
    private void setupViews() {
        // Throws IllegalStateException when the fragment has no arguments, so a fragment not
        // created through ItemListFragmentBuilder.build fails here before loading starts.
        ItemListFragmentBuilder.checkArguments(this);
        presenter.loadItems();
        binding.itemList.setOnItemClickListener(this::onItemClicked);
    }

    /**
     * =============================================================================================
     * Views
     * =============================================================================================
     */
    @Override
    public void finish() {
        binding.overlay.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRetry() {
        binding.overlay.setVisibility(View.GONE);
    }

    @Override
    public void showForm(final ProductDetailState productDetailState) {
        navigationHelper.showDocument(productDetailState);
    }

    @Override
    public void showMessage(final String message) {
    }

    @Override
    public void showPair(final String title, final String subtitle) {
        binding.pairView.setVisibility(View.VISIBLE);
        binding.pairView.setTitle(title);
        binding.pairView.setSubtitle(subtitle);
    }

    @Override
    public void showServices(final List services) {
        binding.itemList.setAdapter(new DisplayItemAdapter(getActivity(), services));
    }

    /**
     * =============================================================================================
     * Android Overrides
     * =============================================================================================
     */

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // A host not implementing MainView is rejected at attach time, so navigationHelper is set
        // for any attached fragment.
        if(context instanceof MainView) {
            navigationHelper = (MainView) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement NavigationHelper");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Keeps the first inflated binding for later onCreateView calls instead of inflating a new
        // layout each time.
        binding = binding != null ? binding : ItemListBinding.inflate(inflater, container, false);
        // setupViews is passed to the base class's createView as a callback, and the view
        // createView returns is what this method returns.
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
        // start here and pause in onStop bracket the presenter's activity between the fragment's
        // start and stop.
        presenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.pause();
    }
}
