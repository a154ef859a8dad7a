/*
 * Gathers everything the model detail screen needs into one stream. loadModelData combines the
 * category id, the delayed order data, the createOrder result, the company config, the previous
 * filters and the recommendations through combineLatest. The assembler builds each emitted value
 * from these sources. combineLatest waits until every source has produced once and then re-emits
 * whenever any source produces again.
 */
package app.shop2;

import app.productdetail.ModelProductDetailAssembler;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.torlera.core.models.presenters.RecommendationParameter;
import com.torlera.core.models.services.GetEssentialModelDataResponse;
import com.torlera.core.services.CheckoutService2;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.TrackingService;

import java.util.Optional;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.Schedulers;

public class ModelDataLoader {

    private final ConfigService configService;
    private final CheckoutService2 modelService;
    private final TrackingService recommendationService;
    private final ModelProductDetailAssembler assembler;

    public ModelDataLoader(ConfigService configService, CheckoutService2 modelService, TrackingService recommendationService, ModelProductDetailAssembler assembler) {
        this.configService = configService;
        this.modelService = modelService;
        this.recommendationService = recommendationService;
        this.assembler = assembler;
    }

    /**
     * zip waits for both sources, so order data is emitted no earlier than delayMillis after
     * subscription. Example: a 100 ms response with delayMillis 300 appears at about 300 ms, while
     * a 500 ms response appears at 500 ms.
     */
    public Observable loadModelData(String categoryId, String orderNumber, Map previousFilters, int delayMillis) {
        // passThroughResponse drops the Long from Observable.timer(delayMillis, MILLISECONDS) and keeps only
        // the searchOrders response.
        Observable orderObs = Observable.zip(modelService.searchOrders(categoryId, orderNumber), Observable.timer(delayMillis, TimeUnit.MILLISECONDS), ModelDataLoader::passThroughResponse);
        // Recommendations start with Optional.empty(), so the combined stream does not wait for
        // them. When they arrive, a second value is assembled with Optional.of the result. The
        // request is subscribed on the io scheduler.
        Observable recommendationObs = recommendationService.getRecommendations("productdetailpage", recommendationParams(categoryId)).map(Optional::of).onErrorResumeNext((io.reactivex.functions.Function) e -> emptyOnError((Throwable) e)).startWith(Observable.just(Optional.empty())).subscribeOn(Schedulers.io());
        // assembler comes last, after six sources: category id, order data, createOrder result,
        // company config, previous filters and recommendations.
        return Observable.combineLatest(Observable.just(categoryId), orderObs, modelService.createOrder(categoryId, orderNumber, null, null), Observable.just(configService.getDefaultCompanyConfig()), Observable.just(previousFilters), recommendationObs, assembler);
    }

    private static GetEssentialModelDataResponse passThroughResponse(GetEssentialModelDataResponse response, Long ignore) {
        return response;
    }

    /**
     * After an error the recommendation stream emits Optional.empty() a second time, following the
     * startWith value, so the assembler runs again with an empty optional.
     */
    private static ObservableSource emptyOnError(Throwable ignore) {
        return Observable.just(Optional.empty());
    }

    /**
     * The only recommendation parameter is named "itemid", has type "CATEGORY" and carries the
     * category id.
     */
    List<RecommendationParameter> recommendationParams(String itemId) {
        return Collections.singletonList(new RecommendationParameter().setName("itemid").setType("CATEGORY").setValue(itemId));
    }
}
