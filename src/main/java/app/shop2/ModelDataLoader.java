package app.shop2;

import app.productdetail.ModelProductDetailAssembler;

import bd.c_2;
import bd.f_2;

import com.torlera.core.models.presenters.RecommendationParameter;
import com.torlera.core.models.services.GetEssentialModelDataResponse;
import com.torlera.core.services.CheckoutService2;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.TrackingService;

import j$.util.Optional;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rd.a_2;

public class ModelDataLoader {

    private final ConfigService sessionService;
    private final CheckoutService2 modelService;
    private final TrackingService recommendationService;
    private final ModelProductDetailAssembler scheduler;

    public ModelDataLoader(ConfigService sessionService, CheckoutService2 modelService, TrackingService recommendationService, ModelProductDetailAssembler scheduler) {
        this.sessionService = sessionService;
        this.modelService = modelService;
        this.recommendationService = recommendationService;
        this.scheduler = scheduler;
    }

    public c_2 loadModelData(String categoryId, String orderNumber, Map previousFilters, int delayMillis) {
        // passThroughResponse drops the Long from c_2.l0(delayMillis, MILLISECONDS) and keeps only
        // the searchOrders response.
        c_2 orderObs = c_2.r0(modelService.searchOrders(categoryId, orderNumber), c_2.l0(delayMillis, TimeUnit.MILLISECONDS), ModelDataLoader::passThroughResponse);
        // Recommendations are wrapped in Optional so Optional.empty() can stand for none.
        // emptyOnError maps any Throwable to that empty value.
        c_2 recommendationObs = recommendationService.getRecommendations("productdetailpage", recommendationParams(categoryId)).O(Optional::of).U(ModelDataLoader::emptyOnError).a0(c_2.N(Optional.empty())).h0(a_2.b());
        // scheduler comes last, after six sources: category id, order data, createOrder result,
        // company config, previous filters and recommendations.
        return c_2.i(c_2.N(categoryId), orderObs, modelService.createOrder(categoryId, orderNumber, null, null), c_2.N(sessionService.getDefaultCompanyConfig()), c_2.N(previousFilters), recommendationObs, scheduler);
    }

    private static GetEssentialModelDataResponse passThroughResponse(GetEssentialModelDataResponse response, Long ignore) {
        return response;
    }

    private static f_2 emptyOnError(Throwable ignore) {
        return c_2.N(Optional.empty());
    }

    List<RecommendationParameter> recommendationParams(String itemId) {
        // The value is whatever id is passed; loadModelData passes the category id, e.g. "C1"
        // gives one parameter itemid/CATEGORY/C1.
        return Collections.singletonList(new RecommendationParameter().setName("itemid").setType("CATEGORY").setValue(itemId));
    }
}
