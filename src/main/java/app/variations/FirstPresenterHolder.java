/*
 * Shows one model's rows in a list and passes every user action to an injected presenter, which
 * answers through the VariationView callbacks. newInstance puts a ProductDetailState in the
 * arguments. setupViews reads it back, wires item clicks and asks for the model. The presenter's
 * start, pause and destroy follow onStart, onStop and onDestroy. Navigation away from the screen
 * goes to the host activity, which must implement MainView.
 */
package app.variations;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import app.common2.BaseViewFragment;
import app.contract.VariationView;
import app.support.ProductDetailState;
import app.ui.ItemListAdapter;
import app.ui.MainView;
import app.ui.binding6.ListProgressBinding;

import com.torlera.core.models.presenters.ProductVariationsNavigationParams;
import com.torlera.core.models.views.ModelDisplayItem;
import com.torlera.core.models.views.ProductDetailDisplayItem;
import com.torlera.core.models.views.Recommendation;
import com.torlera.core.presenters.ProductRecommendationView;

import productdetail.adapter.ProductDetailItemDelegate;

import java.util.List;

/**
 * Model detail: the rows of one model (images, title, texts, recommendations, contacts). The
 * state's category id is the model number.
 */
public class FirstPresenterHolder extends BaseViewFragment implements VariationView,
        ProductDetailItemDelegate.ProductDetailListener {
    private static final String ARG_STATE = "ARG_STATE";

    /**
     * Set from outside by FirstPresenterHolderInjector; every lifecycle and listener method
     * dereferences it.
     */
    @javax.inject.Inject
    ProductRecommendationView presenter;

    /**
     * Null until setupViews runs; onStart and the listener methods read it, so they rely on
     * setupViews having run first.
     */
    private ProductDetailState state;
    /**
     * Null until the presenter calls showVariations; onImageSelected passes whatever it holds at
     * that moment.
     */
    private List imageUrls;
    private MainView navigationHelper;
    private ListProgressBinding binding;

    /**
     * Arguments survive recreation of the fragment by the framework, unlike constructor
     * parameters.
     */
    public static FirstPresenterHolder newInstance(ProductDetailState state) {
        FirstPresenterHolder fragment = new FirstPresenterHolder();
        Bundle args = new Bundle();
        args.putSerializable(ARG_STATE, state);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainView) {
            navigationHelper = (MainView) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement NavigationHelper");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first call; later calls return the same binding and view tree.
        binding = binding != null ? binding : ListProgressBinding.inflate(inflater, container, false);
        return createView(binding, this::setupViews);
    }

    private void setupViews() {
        state = (ProductDetailState) requireArguments().getSerializable(ARG_STATE);
        binding.listView.setOnItemClickListener(this::onItemClicked);
        // The category id and catalog id pick the model to load; the result arrives later through
        // the VariationView callbacks.
        presenter.loadModel(state.getCategoryId(), state.getCatalogId());
    }

    private void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
        // Rows come from the adapter set in showVariations, so each is cast to ModelDisplayItem
        // before it goes to the presenter.
        presenter.showModelItem((ModelDisplayItem) binding.listView.getItemAtPosition(position));
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.start();
        presenter.trackScreen(state.getCategoryId());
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
    public void onTitleSelected() {
        presenter.openVariations(state.getCategoryId(), state.getCatalogId(), state.getMediaCode());
    }

    @Override
    public void onImageSelected(int position) {
        // position is the tapped image's index in imageUrls; if showVariations has not run yet,
        // null is passed.
        presenter.openImages(imageUrls, position, state.getCategoryId());
    }

    @Override
    public void onRecommendationSelected(Recommendation recommendation) {
        presenter.openRecommendation(recommendation);
    }

    @Override
    public void onContactSelected(ProductDetailDisplayItem.ContactPoint contactPoint) {
        presenter.openContactPoint(contactPoint, state.getCategoryId());
    }

    @Override
    public void showVariations(List models, List imageUrls) {
        this.imageUrls = imageUrls;
        // Replaces the adapter on each call; the delegate gets this fragment as its listener, so
        // row taps reach the on...Selected methods.
        binding.listView.setAdapter(new ItemListAdapter<ModelDisplayItem>(getContext(), models, new ProductDetailItemDelegate(this)));
    }

    @Override
    public void showSelection(List images, int position) {
        navigationHelper.showPage(images, position);
    }

    @Override
    public void showTitle(String link) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    @Override
    public void showError(String message) {
        // The message stays visible until hideLoading hides the view again; showNote uses the same
        // view.
        binding.messageView.setText(message);
        binding.messageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSku(String url) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, url);
        sendIntent.setType("text/plain");
        // A chooser lets the user pick an app to share the URL as plain text; the null title
        // leaves the system default.
        startActivity(Intent.createChooser(sendIntent, null));
    }

    @Override
    public void openVariations(ProductVariationsNavigationParams params) {
        navigationHelper.openProductVariations(params);
    }

    @Override
    public void showNote(String message) {
        binding.messageView.setText(message);
        binding.messageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        binding.messageView.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHint(String text) {
        navigationHelper.showFolder(text);
    }

    @Override
    public void showPair(String productNumber, String mediaCode) {
        navigationHelper.showDocument(ProductDetailState.ofProductNumberMedia(productNumber, mediaCode));
    }
}
