/*
 * Shows a two-column grid of products that a ProductListView presenter loads from the product
 * codes and media code kept in this fragment's fields, and implements SearchView so the presenter
 * can push results, progress, messages and a query back into the view. The presenter and both
 * argument fields are set from outside, by ProductListMembersInjector and
 * ProductListFragmentBuilder.injectArguments, and must be in place before loadProducts runs. The
 * lifecycle drives the presenter: start on onStart, pause on onStop, destroy on onDestroy. Tapping
 * a grid cell hands its DisplayItem back to the presenter.
 */
package app.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import app.common2.BaseViewFragment;
import app.contract.SearchView;
import app.iconfont.WbiIconFont;
import app.resources3.ImageHeaderView;
import app.support.ProductDetailState;
import app.ui.RecyclerItemAdapter;
import app.ui.binding6.RecyclerProgressBinding;

import com.welsaza.android.wuerth.wuerthapp.R;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.MainActivity;
import com.torlera.core.models.views.DisplayItem;
import com.torlera.core.presenters.ProductListView;

import icons.IconBuilder;

import java.util.Arrays;
import java.util.List;

public class ProductListFragment extends BaseViewFragment implements SearchView {

    ProductListView presenter;

    String[] products;

    String mediaCode;

    private RecyclerProgressBinding binding;

    private void onProductSelected(DisplayItem item) {
        presenter.openProduct(item);
    }

    /**
     * Passed to createView as a callback, so BaseViewFragment decides when it runs.
     */
    private void loadProducts() {
        // Arrays.asList wraps the array as a fixed-size list, so a null products array, left when
        // the arguments had no products key, throws NullPointerException here.
        presenter.loadProducts(Arrays.asList(products), mediaCode);
        binding.imageView.setImageDrawable(new IconBuilder(requireActivity()).icon(WbiIconFont.WbiIcon.web_warning).colorRes(R.color.error).sizeDp(32));
    }

    /**
     * A new layout manager and adapter are set on every call, so each result set replaces the
     * previous grid instead of being appended to it.
     */
    @Override
    public void showResults(List items) {
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Each cell is an ImageHeaderView filled from the item's title, subtitle and image URL,
        // and a tap routes the chosen item through onProductSelected to the presenter.
        binding.recyclerView.setAdapter(new RecyclerItemAdapter<DisplayItem>(
                getContext(),
                items,
                new RecyclerItemAdapter.ViewBinder() {
                    @Override
                    public void bind(ImageHeaderView view, Object inputData) {
                        // The binder receives a plain Object, so any list entry that is not a
                        // DisplayItem throws ClassCastException here.
                        DisplayItem displayItem = (DisplayItem) inputData;
                        bindItem(view, displayItem);
                    }

                    public void bindItem(ImageHeaderView view, DisplayItem displayItem) {
                        view.setTitle(displayItem.getTitle())
                                .setHeading(displayItem.getSubtitle())
                                .setImageUrl(displayItem.getImageUrl());
                    }
                },
                selectedItem -> this.onProductSelected(selectedItem)
        ));
    }

    @Override
    public void showNoResults() {
        binding.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        binding.progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showQuery(String query) {
        binding.textView.setText(query);
        binding.linearLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String message) {
        binding.progressView.setTitleText(message);
        binding.progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        binding.linearLayout.setVisibility(View.GONE);
    }

    @Override
    public void showFilter(ProductDetailState state) {
        // The cast assumes the host activity is MainActivity; any other host throws
        // ClassCastException.
        MainActivity activity = (MainActivity) requireActivity();
        activity.showDocument(state);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding survives view recreation, so inflation happens only on the first call and
        // later calls reuse the same views.
        if (binding == null) {
            binding = RecyclerProgressBinding.inflate(inflater, container, false);
        }

        return createView(binding, this::loadProducts);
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
