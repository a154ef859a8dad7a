/*
 * Loads products for four material arguments plus five optional filter values and lists them, with
 * a button that opens FilterFragment. setupViews calls startLoading, which opens a dialog and
 * calls fetchProducts; the result goes to showProducts, or to showLoadError on failure, and both
 * close the dialog. openFilterScreen passes the current filters and registers this fragment as the
 * listener. The listener setters store new values and set filtersChanged, and onResume reloads
 * when that flag is set.
 */
package app.garneto;

import static app.resources3.StyleConfig.getTextColor;
import static app.support.LocalizedStrings.translate;
import static app.support.MainThreadScheduler.getInstance;
import static app.support.ProductDetailState.ofProductNumberMedia;

import app.iconfont.WbiIconFont;
import app.ui.binding6.RelativeFabListBinding;
import app.common2.BaseViewFragment;
import icons.IconBuilder;
import com.afollestad.materialdialogs.MaterialDialog;
import io.reactivex.schedulers.Schedulers;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.MainActivity;
import com.torlera.core.models.services.GlueProductResponse;
import com.torlera.core.services.CheckoutService2;
import com.torlera.core.services.ShopService;
import com.torlera.core.services.ShoppingCartService;

import java.util.ArrayList;
import java.util.List;

public class ProductResultsFragment extends BaseViewFragment implements FilterFragment.FilterListener {
    /**
     * Set by ProductResultsFragmentBuilder.injectArguments and sent unchanged with every search.
     */
    String materialOne;
    String materialTwo;
    String materialGroupOne;
    String materialGroupTwo;

    ShoppingCartService tracker;
    ShopService productService;
    CheckoutService2 settingsService;

    /**
     * Current filter values, null when unset; changed only through the FilterListener setters.
     */
    private String temperature;
    private String fixierung;
    private String spaltfuellung;
    private String flaechen;
    private String elastizitaet;
    /**
     * Cleared when the filter screen opens and set by any listener setter, so onResume reloads
     * only after FilterFragment has reported values.
     */
    private boolean filtersChanged = false;

    private MaterialDialog loadingDialog;

    private RelativeFabListBinding binding;

    /**
     * Replaces the list with an empty one, so old results do not stay visible after a failed
     * search.
     */
    private void showLoadError(Throwable t) {
        showMessage(translate("error_loading_products"));
        dismissLoading();
        showProducts(new ArrayList<GlueProductResponse>());
    }

    private void onFilterButtonClick(View ignored) {
        openFilterScreen();
    }

    private void onProductItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the product from the list's adapter at the tapped position.
        GlueProductResponse product = (GlueProductResponse) binding.listView.getItemAtPosition(position);
        openProductDetails(product.getArtikelnummer());
    }


    private void setupViews() {
        startLoading();
        binding.fab.setImageDrawable(new IconBuilder(requireContext(),
                        WbiIconFont.WbiIcon.wuerth_filter
                ).color(Color.parseColor(getTextColor("ctaButton")))
        );
        binding.fab.setOnClickListener(this::onFilterButtonClick);
        binding.listView.setOnItemClickListener(this::onProductItemClick);
    }

    /**
     * The builder leaves null filters out of the arguments, so FilterFragment preselects the
     * applications_garneto_egal entry for them.
     */
    private void openFilterScreen() {
        filtersChanged = false;
        ((MainActivity) requireActivity()).addFragment(new FilterFragmentBuilder()
                .withMaterialGroupEins(materialGroupOne)
                .withMaterialEins(materialOne)
                .withMaterialGroupZwei(materialGroupTwo)
                .withMaterialZwei(materialTwo)
                .withTemperature(temperature)
                .withFixierung(fixierung)
                .withSpaltfuellung(spaltfuellung)
                .withFlaechen(flaechen)
                .withElastizitaet(elastizitaet)
                .build().setListener(this));
    }


    @Override
    public void setTemperature(String temperature) {
        this.temperature = temperature;
        filtersChanged = true;
    }

    /**
     * Nulling the field makes a second call a no-op; for example, showLoadError calls
     * dismissLoading and then showProducts, which calls it again.
     */
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void openProductDetails(String number) {
        // Tracks the selection before showing the document for this article number.
        tracker.trackSelectContent("product");
        ((MainActivity) requireActivity()).showDocument(ofProductNumberMedia(
                number, "FS003"));
    }

    public void showMessage(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * The dialog is opened before the request so that showProducts or showLoadError finds it to
     * close.
     */
    public void startLoading() {
        loadingDialog = new MaterialDialog.Builder(requireContext())
                .content(translate("applications_garneto_loading_products"))
                .progress(true, 0)
                .cancelable(false)
                .show();
        fetchProducts();
    }

    @Override
    public void setElastizitaet(String elastizitaet) {
        this.elastizitaet = elastizitaet;
        filtersChanged = true;
    }

    public void fetchProducts() {
        // Unset filters go to searchArticlesFiltered as null. The request runs on the io
        // scheduler, and the result is handled on the scheduler from
        // MainThreadScheduler.getInstance.
        productService
                .searchArticlesFiltered(materialGroupOne, materialOne, materialGroupTwo, materialTwo,
                        temperature,
                        fixierung,
                        spaltfuellung,
                        flaechen,
                        elastizitaet
                )
                .subscribeOn(Schedulers.io())
                .observeOn(getInstance())
                .subscribe(products -> showProducts((List<GlueProductResponse>) products), error -> showLoadError((Throwable) error));
    }

    public void showProducts(List<GlueProductResponse> products) {
        // A new adapter on each call, so the list shows exactly the latest result.
        ProductAdapter adapter = new ProductAdapter(getContext(), products);
        binding.listView.setAdapter(adapter);
        dismissLoading();
    }

    @Override
    public void setSpaltfuellung(String spaltfuellung) {
        this.spaltfuellung = spaltfuellung;
        filtersChanged = true;
    }

    @Override
    public void setFixierung(String fixierung) {
        this.fixierung = fixierung;
        filtersChanged = true;
    }

    @Override
    public void setFlaechen(String flaechen) {
        this.flaechen = flaechen;
        filtersChanged = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the first binding when onCreateView runs again.
        RelativeFabListBinding b = binding == null ? RelativeFabListBinding.inflate(inflater,container,false) : binding;
        binding = b;
        return createView(b,this::setupViews);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume the flag is false, so this does not repeat the load that setupViews
        // started.
        if (filtersChanged) {
            startLoading();
        }
    }

}
