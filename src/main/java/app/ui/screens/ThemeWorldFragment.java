/*
 * Shows the theme world of one selected application world item. setUpView, passed to the base
 * createView, shows a progress indicator, sets a linear layout manager, names the footer's
 * transition after the item's image URL and hands the item to the presenter. showTotals fills the
 * header texts and loads the image with Glide, and showFields swaps in a grid and a sectioned
 * adapter built from two delegates, one for section rows and one for category rows. Category
 * clicks go to the presenter, showForm forwards a ProductDetailState to the MainView host, and the
 * presenter follows the fragment's start, stop and destroy callbacks.
 */
package app.ui.screens;

import app.support.ProductDetailState;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.common2.BaseViewFragment;
import app.contract.ProfileFormView;
import app.resources3.ImageHeaderView;
import app.resources3.TextFormatter;
import app.ui.ItemListAdapter;
import app.ui.MainView;
import app.ui.SectionedAdapter;
import app.ui.binding6.MotionListBinding;
import app.ui.cells.InfoView;

import com.bumptech.glide.Glide;
import com.welsaza.android.wuerth.common.SimpleListItemHeaderView;
import com.torlera.core.models.views.ApplicationWorldDisplayItem;
import com.torlera.core.models.views.ThemeWorldDisplayItem;
import com.torlera.core.presenters.ThemeWorldPresenter;

import java.util.List;
import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * Represents a simple screen with a list.
 */
public class ThemeWorldFragment extends BaseViewFragment implements ProfileFormView {

    // Generated Binding class.
    private MotionListBinding binding;

    /**
     * Set from the arguments by ThemeWorldFragmentBuilder.injectArguments; setUpView dereferences
     * it, so it must be non-null before the view is set up.
     */
    ApplicationWorldDisplayItem applicationWorldDisplayItem;

    /**
     * Package-private so ThemeWorldFragmentInjector can assign it before the lifecycle callbacks
     * use it.
     */
    ThemeWorldPresenter presenter;

    // The current navigation helper.
    private MainView navigationHelper;

    private void onCategoryClicked(Object item) {
        // Clicked items must be CategoryDisplayItem instances, or this cast throws
        // ClassCastException.
        presenter.onCategorySelected((ThemeWorldDisplayItem.CategoryDisplayItem) item);
    }

    private void setUpView() {
        binding.progressView.setVisibility(View.VISIBLE);
        binding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));

        binding.footerLayout.setTransitionName(applicationWorldDisplayItem.getImageUrl());

        presenter.onApplicationSelected(applicationWorldDisplayItem);
    }

    @Override
    public void showPair(String nextTitle, String nextAction) {
    }

    @Override
    public void showForm(ProductDetailState productDetailState) {
        navigationHelper.showDocument(productDetailState);
    }

    @Override
    public void showTotals(String title, String description, String imageUrl) {

        // A null description hides titleView instead of showing empty text; otherwise the
        // description is formatted by TextFormatter. The description goes to titleView and the
        // title to subtitleView.
        if (description == null) {
            binding.titleView.setVisibility(View.GONE);
        } else {
            binding.titleView.setText(TextFormatter.format(description));
        }

        binding.subtitleView.setText(title);
        // requireContext throws IllegalStateException when the fragment is not attached, so this
        // must run while attached.
        Glide.with(requireContext()).load(imageUrl).into(binding.icon);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (!(context instanceof MainView)) {
            throw new RuntimeException(context.toString()
                    + " must implement NavigationHelper");
        }

        navigationHelper = (MainView) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (binding == null) {
            binding = MotionListBinding.inflate(inflater, container, false);
        }

        return createView(binding, this::setUpView);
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
    public void showFields(List themeWorldDisplayItems) {
        binding.progressView.setVisibility(View.GONE);
        // The grid replaces the linear manager set in setUpView; its column count comes from the
        // grid_span_count integer resource.
        binding.recycler.setLayoutManager(new GridLayoutManager(getContext(), getResources().getInteger(R.integer.grid_span_count)));

        ItemListAdapter.ViewTypeDelegate<ThemeWorldDisplayItem> sectionDelegate = new ItemListAdapter.ViewTypeDelegate<ThemeWorldDisplayItem>() {
            @Override
            public int getItemType(ThemeWorldDisplayItem item) {

                // HEADING items map to type 0 and every other type to 1; createView and bindView
                // switch on the same two numbers, and getViewTypeCount returns 2 to match.
                switch (item.getType()) {
                    case HEADING:
                        return 0;

                    default:
                        return 1;
                }
            }

            @Override
            public boolean isItemEnabled(ThemeWorldDisplayItem item) {
                // Section rows all report disabled, unlike category rows, which all report
                // enabled.
                return false;
            }

            @Override
            public int getViewTypeCount() {
                return 2;
            }

            @Override
            public View createView(Context context, int viewType) {
                if (viewType == 0) {
                    return InfoView.create(context);
                }

                return SimpleListItemHeaderView.create(context);
            }

            @Override
            public View bindView(ThemeWorldDisplayItem item, View view, int viewType) {

                // Type 0 rows are InfoView with image, title and description; type 1 rows are
                // SimpleListItemHeaderView showing only the title, so these casts hold only while
                // createView and this method agree on the numbers.
                if (viewType == 0) {
                    ((InfoView) view).bind(item.getImageUrl(), item.getTitle(), item.getDescription());
                }
                else {
                    ((SimpleListItemHeaderView) view).setTitle(item.getTitle()).refresh();
                }

                return view;
            }
        };

        ItemListAdapter.ViewTypeDelegate<ThemeWorldDisplayItem.CategoryDisplayItem> categoryDelegate = new ItemListAdapter.ViewTypeDelegate<ThemeWorldDisplayItem.CategoryDisplayItem>()  {
            @Override
            public int getItemType(ThemeWorldDisplayItem.CategoryDisplayItem item) {
                // Categories use a single view type 0, created and bound as ImageHeaderView with
                // title and image URL.
                return 0;
            }

            @Override
            public boolean isItemEnabled(ThemeWorldDisplayItem.CategoryDisplayItem item) {
                return true;
            }

            @Override
            public int getViewTypeCount() {
                return 1;
            }

            @Override
            public View createView(Context context, int viewType) {
                return ImageHeaderView.create(context);
            }

            @Override
            public View bindView(ThemeWorldDisplayItem.CategoryDisplayItem applicationDisplayItem, View view, int viewType) {
                ((ImageHeaderView) view).setTitle(applicationDisplayItem.getTitle()).setImageUrl(applicationDisplayItem.getImageUrl());

                return view;
            }
        };

        // SectionedAdapter receives the list together with ThemeWorldDisplayItem.class and both
        // delegates, and clicks are routed to onCategoryClicked.
        binding.recycler.setAdapter(new SectionedAdapter(getContext(), binding.recycler, themeWorldDisplayItems, ThemeWorldDisplayItem.class, sectionDelegate,
                categoryDelegate, (item) -> onCategoryClicked(item)));

        // The recycler is made visible only after its adapter is in place.
        binding.recycler.setVisibility(View.VISIBLE);
    }
}
