/*
 * Shows a presenter-driven list of DisplayItem rows in the ListView of a ListViewBinding and
 * reports taps back to the presenter. The host must implement MainView, which onAttach checks.
 * onCreateView inflates the binding once and hands setUpList to createView, and onStart starts the
 * presenter. The ProductListView callbacks then fill the list through showItems or disable the
 * host's button through showEmpty.
 */
package app.fragment.items;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.torlera.core.models.views.DisplayItem;
import com.torlera.core.presenters.DisplayItemView2;

import app.contract.ProductListView;
import app.common2.BaseViewFragment;
import app.ui.DisplayItemAdapter;
import app.ui.MainView;
import app.ui.binding6.ListViewBinding;

import java.util.List;

public class ItemListFragment extends BaseViewFragment implements ProductListView {

    /**
     * Package-private so ItemListFragmentInjector can assign it; it must be set before onStart,
     * which calls presenter.start().
     */
    DisplayItemView2 presenter;
    private MainView navigationHelper;

    private ListViewBinding binding;

    /**
     * The tapped position indexes the adapter most recently set by showItems, whose items are cast
     * to DisplayItem.
     */
    private void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
        presenter.showItem((DisplayItem) binding.listView.getAdapter().getItem(position));
    }

    private void setUpList() {
        presenter.hideItems();
        binding.listView.setOnItemClickListener(this::onItemClicked);
    }

    @Override
    public void showEmpty() {
        navigationHelper.setButtonEnabled(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainView) {
            this.navigationHelper = (MainView) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement NavigationHelper");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept across view recreation, so a later onCreateView reuses the first
        // inflated hierarchy.
        if(binding == null){
            binding = ListViewBinding.inflate(inflater, container, false);
        }
        return createView(binding, this::setUpList);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.start();
    }

    @Override
    public void showItems(List<DisplayItem> items) {
        binding.listView.setAdapter(new DisplayItemAdapter(getContext(), items));
    }
}
