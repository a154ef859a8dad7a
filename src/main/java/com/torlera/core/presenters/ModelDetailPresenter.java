/*
 * Fetches a category response for a model, builds display items and large-image urls on the io
 * scheduler, records the model as last viewed and shows the variations on the main thread. The
 * other public methods forward user actions to tracking, then to navigation or view calls.
 * loadModel stores its two numbers, and doOnDispose flags a load that pause clears, so the next
 * start repeats it with the same numbers. All subscriptions share one CompositeDisposable, which
 * pause clears and destroy disposes.
 */
package com.torlera.core.presenters;

import app.contract.VariationView;
import app.support.ContactPointMapper;
import app.support.EventBus2;
import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;
import app.support.ModelDisplayUtil;
import app.support.ShopUrlBuilder;

import io.reactivex.disposables.CompositeDisposable;

import com.torlera.core.helpers.converters.CategoryDisplayItemConverter;
import com.torlera.core.models.database.LastViewedModel;
import com.torlera.core.models.presenters.BusEvents;
import com.torlera.core.models.presenters.ModelDetailWrapper;
import com.torlera.core.models.presenters.ProductVariationsNavigationParams;
import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.services.GetCategoryResponse;
import com.torlera.core.models.views.ModelDisplayItem;
import com.torlera.core.models.views.ProductDetailDisplayItem;
import com.torlera.core.models.views.Recommendation;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.LastViewedListener;
import com.torlera.core.services.PicoMessageService;
import com.torlera.core.services.ShoppingCartService;
import com.torlera.core.services.TrackingService;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ModelDetailPresenter implements ProductRecommendationView {

    private final PicoMessageService modelService;
    private final TrackingService navigator;
    private final LastViewedListener lastViewedStore;
    private final CompositeDisposable disposables;
    private final VariationView view;
    private final ShoppingCartService tracker;
    private final CategoryDisplayItemConverter modelConverter;
    private final ConfigService configService;
    private final ContactPointMapper imageMapper;
    private final ShopUrlBuilder formatter;

    /**
     * The numbers of the last model load, and whether pause() cancelled that load before it
     * answered; start() then runs it again.
     */
    private String categoryNumber;
    private String modelNumber;
    private boolean loadCancelled;

    public ModelDetailPresenter(VariationView view,
                                ShoppingCartService tracker,
                                PicoMessageService modelService,
                                ConfigService configService,
                                LastViewedListener lastViewedStore,
                                TrackingService navigator,
                                CategoryDisplayItemConverter modelConverter,
                                ContactPointMapper imageMapper,
                                ShopUrlBuilder formatter) {
        this.view = view;
        this.tracker = tracker;
        this.modelService = modelService;
        this.configService = configService;
        this.navigator = navigator;
        this.lastViewedStore = lastViewedStore;
        this.modelConverter = modelConverter;
        this.imageMapper = imageMapper;
        this.formatter = formatter;

        this.disposables = new CompositeDisposable();
    }

    private void showLoadError(Throwable error) {
        error.printStackTrace();
        view.showLoading();
        view.showError(LocalizedStrings.translate("error_loading_model_detail"));
    }

    /**
     * Runs inside map on the io scheduler. Tracking and saveLastViewed run before the conversion,
     * so a failing conversion still leaves the model tracked and saved. Any throw here ends in
     * showLoadError. The wrapper's count is the size of the category result list.
     */
    private ModelDetailWrapper buildModelDetail(String modelNumber,
                                                String catalogId,
                                                GetCategoryResponse response) {
        // Runs once for each response that reaches map, including loads repeated by start.
        tracker.trackViewItem("model", response, modelNumber);
        saveLastViewed(modelNumber, catalogId, response);

        ConfigResponse.CompanyConfig config = this.configService.getDefaultCompanyConfig();
        List<ModelDisplayItem> models = modelConverter.buildDisplayItems(response, config);
        List<String> urls = ModelDisplayUtil.getLargeImageUrls(models);

        return new ModelDetailWrapper(models, urls, response.getCategoryResult()
                .size());
    }

    private void showModelDetail(ModelDetailWrapper wrapper) {
        view.showLoading();
        view.showVariations(wrapper.getModelDisplayItems(), wrapper.getImageUrls());
        view.showNote(ModelDisplayUtil.getVersionsText(wrapper.getProductVariationsCount()));
    }

    /**
     * Reads only the first category result; an empty list throws, and inside the load chain that
     * reaches showLoadError. The bus event is posted after the save.
     */
    void saveLastViewed(String modelNumber, String catalogId, GetCategoryResponse r) {
        GetCategoryResponse.CategoryResult result = r.getCategoryResult()
                .get(0);

        LastViewedModel item = new LastViewedModel().setCatalogId(catalogId)
                .setModelNumber(modelNumber)
                .setName(result.getLabel())
                .setImageUrl(result.getImageUrl());

        this.lastViewedStore.saveLastViewed(item);

        EventBus2.getInstance()
                .post(new BusEvents.DashboardLastSeenWidgetUpdate());
    }

    @Override
    public void openRecommendation(Recommendation recommendation) {
        tracker.trackSelectContent("model");
        // The click event carries the recommendation's id and its second and third identifiers.
        // The view then gets the id together with a fixed code.
        navigator.sendClickEvent(recommendation.getId(), recommendation.getIdentifier2(), recommendation.getIdentifier3());

        view.showPair(recommendation.getId(), "CS002");
    }

    @Override
    public void openImages(List products, int selectedIndex, String categoryNumber) {
        tracker.trackViewMedia("image", "model", categoryNumber);

        view.showSelection(products, selectedIndex);
    }

    @Override
    public void openContactPoint(ProductDetailDisplayItem.ContactPoint contactPoint, String modelNumber) {
        // The contact point's image goes through imageMapper before tracking, and the third
        // tracking argument is always null here.
        tracker.trackContact(imageMapper.map(contactPoint.getImage()), "modeldetail", null, modelNumber);

        view.showTitle(contactPoint.getLink());
    }

    @Override
    public void shareModel(String categoryNumber) {
        tracker.trackShare("model", categoryNumber);
        // The share url is built from the category number alone and handed to the view.
        String sku = formatter.buildCategoryUrl(categoryNumber);

        view.showSku(sku);
    }

    @Override
    public void trackScreen(String productNumber) {
        tracker.addArticles("Model", productNumber);
    }

    @Override
    public void loadModel(String categoryNumber, String modelNumber) {
        view.hideLoading();
        // Saved before subscribing so start can rerun the same request. A second call overwrites
        // them, and both loads stay in the composite.
        this.categoryNumber = categoryNumber;
        this.modelNumber = modelNumber;

        // doOnDispose sets loadCancelled when clear or dispose cuts this chain, which pause and
        // destroy do. Service and conversion errors go to showLoadError.
        disposables.add(this.modelService.getCategory(modelNumber, categoryNumber)
                .map(response -> buildModelDetail(categoryNumber, modelNumber, (GetCategoryResponse)response))
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .doOnDispose(() -> loadCancelled = true)
                .subscribe(
                        object -> showModelDetail((ModelDetailWrapper)object),
                        error -> showLoadError((Throwable)error)
                ));
    }

    @Override
    public void openVariations(String label, String categoryNumber, String version) {
        ProductVariationsNavigationParams params = new ProductVariationsNavigationParams()
                .setCategoryId(label)
                .setCatalogId(categoryNumber)
                .setMediaCode(version);

        view.openVariations(params);
    }

    @Override
    public void showModelItem(ModelDisplayItem item) {
        // Only items of type 5 or 6 show a hint with their title; any other type does nothing.
        if(item.getType() == 5 || item.getType() == 6) {
            view.showHint(item.getTitle());
        }
    }

    @Override
    public void start() {
        // Does nothing on a start with no cancelled load, so the first load must come from a
        // loadModel call. The flag is reset before reloading, so a later pause can set it again.
        if (loadCancelled) {
            loadCancelled = false;
            loadModel(categoryNumber, modelNumber);
        }
    }

    @Override
    public void pause() {
        // A model load dropped here runs again in start().
        disposables.clear();
    }

    @Override
    public void destroy() {
        disposables.dispose();
    }
}
