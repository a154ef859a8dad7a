/*
 * Sends recommendation events and queries over the shared RequestExecutor, and maps the user to
 * the session when a new session starts. initialize registers the instance on the EventBus2
 * singleton and sets two flags. Both flags are false until then, so the send methods build their
 * requests but never send them. All send methods funnel through sendRecommendationEvent, which
 * fires the request on the io scheduler and swallows errors. getRecommendations builds the same
 * kind of body but returns its Observable with RecommendationsErrorChecker attached.
 */
package com.torlera.core.services;

import app.support.EventBus2;

import io.reactivex.Observable;

import com.google.common.eventbus.Subscribe;
import com.torlera.core.models.presenters.BusEvents;
import com.torlera.core.models.presenters.RecommendationParameter;
import com.torlera.core.models.services.GetRecommendationsRequest;
import com.torlera.core.models.services.GetRecommendationsResponse;
import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.models.services.IntershopServiceResponse;
import com.torlera.core.models.services.MapUserToSessionRequest;
import com.torlera.core.models.services.helpers.Request;

import io.reactivex.functions.Function;


import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TrackingServiceImpl implements TrackingService {

    private final RequestExecutor client;

    /**
     * Copied into every mapUserToSession request body, and together with trackingEnabled decides
     * whether sendRecommendationEvent sends anything.
     */
    private boolean userToSession;
    private boolean trackingEnabled;

    public TrackingServiceImpl(RequestExecutor client) {
        this.client = client;
    }

    @Override
    public void initialize(boolean userToSession, boolean trackingEnabled) {
        // Registration is what makes onNewSessionEvent reachable from the bus, so without an
        // initialize call no session mapping happens on a new session.
        EventBus2.getInstance().register(this);

        this.userToSession = userToSession;
        this.trackingEnabled = trackingEnabled;
    }

    @Override
    public Observable mapUserToSession() {
        MapUserToSessionRequest request = new MapUserToSessionRequest();
        request.setUserToSession(userToSession);

        Request<IntershopServiceResponse> requestResponse =
                new Request<>(IntershopServiceResponse.class)
                        .setUrl("https://{domain}/EXT-REST-API/{company}/mapUserToSession/{locale}/1.0;sid=")
                        .setRequestBody(request)
                        .setAuthenticationRequired(true);

        // No error checker is attached, and onErrorResumeNext replaces any error with an empty
        // completion, so subscribers never see a failure from this call.
        return client.observeRequestWithRecovery(requestResponse)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(Observable.empty());
    }

    @Override
    public Observable getRecommendations(String template, List<RecommendationParameter> parameters) {
        final GetRecommendationsRequest request = new GetRecommendationsRequest();
        request.setTemplate(template);

        List<GetRecommendationsRequest.Parameter> requestParameters = new ArrayList<>();
        GetRecommendationsRequest.Parameter parameter;

        // A null parameters list throws NullPointerException at this loop, and an empty list sends
        // a request with no parameters.
        for (RecommendationParameter singleParam: parameters) {
            parameter = new GetRecommendationsRequest.Parameter();
            parameter.setName(singleParam.getName());
            parameter.setValue(singleParam.getValue());
            parameter.setType(singleParam.getType());
            requestParameters.add(parameter);
        }

        request.setParameters(requestParameters);

        Request<GetRecommendationsResponse> requestResponse =
                new Request<>(GetRecommendationsResponse.class)
                        .setUrl("https://{domain}/EXT-REST-API/{company}/getRecommendations/{locale}/1.1;sid=")
                        .setErrorChecker(new RecommendationsErrorChecker())
                        .setRequestBody(request);

        return client.observeRequestWithRecovery(requestResponse);
    }

    @Override
    public void sendCategoryView(String category) {
        List<RecommendationParameter> parameters = new ArrayList<>();
        parameters.add(new RecommendationParameter().setName("categoryid")
                .setValue(category)
                .setType("CATEGORY"));
        sendRecommendationEvent("categoryview", parameters);
    }

    @Override
    public void sendProductView(String product) {
        List<RecommendationParameter> parameters = new ArrayList<>();
        parameters.add(new RecommendationParameter().setName("productid")
                .setValue(product)
                .setType("PRODUCT"));
        sendRecommendationEvent("productview", parameters);
    }

    @Override
    public void sendBasketEvent(GetShoppingCartResponse.Item... items) {
        sendRecommendationEvent("basket", buildRecommendationParameters(items, false));
    }

    @Override
    public void sendClickEvent(String itemId, String template, String boxName) {
        // Any null argument drops the click event silently rather than sending a partial parameter
        // list.
        if (itemId == null || template == null || boxName == null) return;

        List<RecommendationParameter> parameters = new ArrayList<>();
        parameters.add(new RecommendationParameter().setName("itemid")
                .setValue(itemId)
                .setType("CATEGORY"));
        parameters.add(new RecommendationParameter().setName("template")
                .setValue(template)
                .setType("TEXT"));
        parameters.add(new RecommendationParameter().setName("box")
                .setValue(boxName)
                .setType("TEXT"));
        sendRecommendationEvent("click", parameters);
    }

    @Override
    public void sendCustomEvent(String customValue, String customType, String customId) {
        List<RecommendationParameter> parameters = new ArrayList<>();
        // The "id" parameter takes its type from the customId argument and its value from
        // customValue, while the "type" parameter is always typed TEXT.
        parameters.add(new RecommendationParameter().setName("id")
                .setValue(customValue)
                .setType(customId));

        parameters.add(new RecommendationParameter().setName("type")
                .setValue(customType)
                .setType("TEXT"));
        sendRecommendationEvent("customevent", parameters);
    }

    @Override
    public void sendOrderEvent(GetShoppingCartResponse.Item[] items) {
        sendRecommendationEvent("order", buildRecommendationParameters(items, true));
    }

    private List<RecommendationParameter> buildRecommendationParameters(GetShoppingCartResponse.Item[] itemList, boolean utp) {
        List<RecommendationParameter> parameters = new ArrayList<>();

        String itemids = "";
        String qty = "";
        String utpValues = "";
        String itemTemplate = "1";
        // Each item appends its product id, a fixed quantity of "1" regardless of its count, and
        // its price times count. That amount is formatted to two decimals with Locale.ENGLISH, so
        // the decimal mark is a dot. The comma check looks only at itemids, so all three lists
        // gain a separator together once a product id has been appended. For example, items A at
        // price 2.5 with count 3 and B at price 10 with count 1 give itemids "A,B", quantities
        // "1,1" and utp "7.50,10.00". An empty array yields empty strings.
        for (GetShoppingCartResponse.Item item : itemList) {
            if (itemids.length() > 0) {
                itemids += ",";
                qty += ",";
                utpValues += ",";
            }

            itemids += item.getProduct();
            qty += itemTemplate;
            utpValues += String.format(Locale.ENGLISH, "%.2f", item.getPrice() * item.getCount());
        }

        parameters.add(new RecommendationParameter().setName("itemids").setValue(itemids).setType("PRODUCT"));
        parameters.add(new RecommendationParameter().setName("quantities").setValue(qty).setType("TEXT"));

        // Only order events pass utp as true, so basket events carry just itemids and quantities.
        if (utp) {
            parameters.add(new RecommendationParameter().setName("utp").setValue(utpValues).setType("TEXT"));
        }

        return parameters;
    }

    private void sendRecommendationEvent(String template, List<RecommendationParameter> parameters) {
        final GetRecommendationsRequest request = new GetRecommendationsRequest();
        request.setTemplate(template);

        List<GetRecommendationsRequest.Parameter> requestParameters = new ArrayList<>();
        GetRecommendationsRequest.Parameter parameter;

        for (RecommendationParameter singleParam: parameters) {
            parameter = new GetRecommendationsRequest.Parameter();
            parameter.setName(singleParam.getName());
            parameter.setValue(singleParam.getValue());
            parameter.setType(singleParam.getType());
            requestParameters.add(parameter);
        }

        request.setParameters(requestParameters);

        // Either flag enables sending. When both are false, the request built above is discarded.
        if (trackingEnabled || userToSession) {
            Request<IntershopServiceResponse> requestResponse =
                    new Request<>(IntershopServiceResponse.class)
                            .setUrl("https://{domain}/EXT-REST-API/{company}/sendRdeEvent/{locale}/1.0;sid=")
                            .setRequestBody(request);

            // Fire-and-forget: subscribe has no handlers, and onErrorResumeNext turns a failure
            // into an empty completion, so nothing reports back to the caller.
            client.observeRequestWithRecovery(requestResponse)
                    .onErrorResumeNext(Observable.empty())
                    .subscribeOn(Schedulers.io())
                    .subscribe();
        }
    }

    static class RecommendationsErrorChecker implements Function {

        public GetRecommendationsResponse checkResponse(GetRecommendationsResponse response) {
            // A null or empty list is returned unchanged. When every recommendation has an empty
            // recommended-model list, the list is replaced by an empty one. If even one
            // recommendation has models, all entries, empty ones included, are kept. For example,
            // [A with none, B with one] stays as it is, while [A with none, B with none] becomes
            // []. The response object is changed in place and returned.
            if(response.getRecommendations() != null && !response.getRecommendations().isEmpty()) {

                boolean allResponsesEmpty = response.getRecommendations().stream()
                        .allMatch(new EmptyRecommendationPredicate());

                if (allResponsesEmpty) {
                    // Clear the result completely if every recommendation is empty
                    response.setRecommendations(new ArrayList<GetRecommendationsResponse.Recommendation>());
                }
            }
            return response;
        }

        @Override
        public Object apply(Object o) {
            return checkResponse((GetRecommendationsResponse) o);
        }

        /**
         * Public so that EmptyRecommendationPredicate can reuse the same emptiness test in
         * allMatch.
         */
        public static boolean isEmptyRecommendation(GetRecommendationsResponse.Recommendation recommendation) {
            return hasNoRecommendedModels(recommendation);
        }

        private static boolean hasNoRecommendedModels(GetRecommendationsResponse.Recommendation r) {
            return r.getRecommendedModels().isEmpty();
        }
    }

    /**
     * Carries Guava's Subscribe annotation and is reachable from the bus only after initialize
     * registers this instance. mapUserToSession already runs on the io scheduler and swallows its
     * errors, so the bare subscribe needs no error handler.
     */
    @Subscribe
    public void onNewSessionEvent(BusEvents.NewSessionEvent data) {
        mapUserToSession().subscribe();
    }
}
