/*
 * Loads extra data for dashboard entries and publishes the shared list as results arrive. load
 * creates an Observable over a serialized emitter. loadAll sorts each entry by type and layout,
 * starts an io-thread request for slider recommendation entries and for LASTBOUGHT entries, then
 * emits the list at once. Each callback stores its result on its entry, or an empty response on
 * error, and emits the whole list again, so subscribers see the same list fill in step by step. An
 * empty recommendation result while a session exists triggers one user-to-session mapping and a
 * second fetch.
 */
package app.shop2;

import app.support.SessionState;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;

import com.torlera.core.models.services.GetDashboardResponse;
import com.torlera.core.models.services.GetRecommendationsResponse;
import com.torlera.core.models.services.IntershopServiceResponse;
import com.torlera.core.models.services.TopsellerResponse;
import com.torlera.core.services.PrivacySettingsStore;
import com.torlera.core.services.TopsellerService;
import com.torlera.core.services.TrackingService;

import java.util.List;

import io.reactivex.schedulers.Schedulers;

public class DashboardLoader2
{
    /**
     * Serves recommendation fetches as well as the consent setup and the user-to-session mapping
     * used on the retry path.
     */
    private final TrackingService recommendationService;
    private final TopsellerService topsellerService;
    private final RecommendationParameterBuilder parameterMapper;
    /**
     * Read only on the retry path, for the reco_user and reco_session consent flags.
     */
    private final PrivacySettingsStore settings;

    public DashboardLoader2(TrackingService recommendationService,
                            TopsellerService topsellerService,
                            RecommendationParameterBuilder parameterMapper,
                            PrivacySettingsStore settings)
    {
        this.recommendationService = recommendationService;
        this.topsellerService = topsellerService;
        this.parameterMapper = parameterMapper;
        this.settings = settings;
    }

    /**
     * Each subscription reruns loadAll and sends every request again, and every emission carries
     * the same list instance that was passed in.
     */
    public Observable load(List<GetDashboardResponse> items)
    {
        // Callbacks from several io threads call onNext, so the serialized emitter is needed to
        // deliver those calls one at a time rather than concurrently.
        return Observable.create(emitter -> loadAll(items, emitter.serialize()));
    }

    private void loadAll(List<GetDashboardResponse> items, ObservableEmitter emitter)
    {
        for (GetDashboardResponse item : items)
        {
            loadDashboardItem(items, emitter, item);
        }

        // Emitted right after the requests are started, so this first emission may show entries
        // that are still unloaded; an empty list yields only this emission.
        emitter.onNext(items);
    }

    /**
     * True only for the three RECO types with layout slider, so RECOUSER with slider gives true
     * and RECOUSER with grid gives false. The constants call equals, so a null type or layout
     * gives false instead of throwing.
     */
    private boolean usesSliderLayout(GetDashboardResponse item)
    {
        boolean recommendationType =
                "RECOCUSTOM".equals(item.getType()) ||
                        "RECODIVISION".equals(item.getType()) ||
                        "RECOUSER".equals(item.getType());

        boolean sliderLayout =
                "slider".equals(item.getLayout());

        return recommendationType && sliderLayout;
    }

    private void loadDashboardItem(List<GetDashboardResponse> items,
                                   ObservableEmitter emitter,
                                   GetDashboardResponse item)
    {
        // Entries that match neither branch get no request and are emitted unchanged; a LASTBOUGHT
        // entry never reaches the first branch because it is not a RECO type.
        if (usesSliderLayout(item))
        {
            loadRecommendations(items, emitter, item);
        }
        else if ("LASTBOUGHT".equals(item.getType()))
        {
            loadTopsellers(items, emitter, item);
        }
    }

    private void loadRecommendations(List<GetDashboardResponse> items,
                                     ObservableEmitter emitter,
                                     GetDashboardResponse item)
    {
        // The type is non-null here because usesSliderLayout matched it, which keeps the string
        // switch in resolveTemplate from throwing.
        String template = resolveTemplate(item.getType(), item.getTemplate());

        // Built once and reused by the retry, so the second request asks with the same template
        // and parameters as the first.
        List parameters =
                parameterMapper.buildParameters(item.getType(), item.getParameter());

        // A failed first fetch stores an empty response instead of calling onError, so one failing
        // entry never ends the stream for the others.
        recommendationService
                .getRecommendations(template, parameters)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        response -> applyRecommendations(item, template, parameters, emitter, items, (GetRecommendationsResponse) response),
                        error -> applyRecommendationsFallback(item, emitter, items, (Throwable) error)
                );
    }

    private void loadTopsellers(List<GetDashboardResponse> items,
                                ObservableEmitter emitter,
                                GetDashboardResponse item)
    {
        topsellerService
                .getRecentTopsellers()
                .subscribeOn(Schedulers.io())
                .subscribe(
                        response -> applyTopsellers(item, emitter, items, (TopsellerResponse) response),
                        error -> applyTopsellerFallback(item, emitter, items, (Throwable) error)
                );
    }

    /**
     * RECODIVISION and RECOUSER map to fixed templates, while RECOCUSTOM and any other type keep
     * the entry's own template; for example, type RECOUSER with template x gives
     * userprofileproducts_app.
     */
    private String resolveTemplate(String type, String fallbackTemplate)
    {
        return switch (type)
        {
            case "RECODIVISION" -> "topsellerdivisions_app";
            case "RECOUSER" -> "userprofileproducts_app";
            default -> fallbackTemplate;
        };
    }

    private void applyRecommendations(GetDashboardResponse item,
                                      String template,
                                      List parameters,
                                      ObservableEmitter emitter,
                                      List<GetDashboardResponse> items,
                                      GetRecommendationsResponse response)
    {
        // No recommendations for a signed-in user: pass on the consent flags, map the user and ask once more
        if (response.getRecommendations().isEmpty() && SessionState.hasSession())
        {
            // Consent is read only on this path; a non-empty result or a missing session skips it
            // entirely.
            boolean userReco = settings.isAccepted("reco_user");
            boolean sessionReco = settings.isAccepted("reco_session");

            recommendationService.initialize(userReco, sessionReco);

            // If the mapping fails, the entry gets an empty response and no second fetch is made.
            recommendationService
                    .mapUserToSession()
                    .subscribeOn(Schedulers.io())
                    .subscribe(retry ->
                            retryWithIntershop(item, template, parameters, emitter, items, (IntershopServiceResponse) retry),
                            error -> applyRecommendationsFailure(item, emitter, items, (Throwable) error)
                    );
        }
        else
        {
            // Reached for non-empty results and for empty results without a session, which are
            // stored as they are.
            item.setRecommendationsResponse(response);
            emitter.onNext(items);
        }
    }

    /**
     * Only continues the chain after the mapping succeeds; the token response is not read.
     */
    private void retryWithIntershop(GetDashboardResponse item,
                                    String template,
                                    List parameters,
                                    ObservableEmitter emitter,
                                    List<GetDashboardResponse> items,
                                    IntershopServiceResponse tokenResponse)
    {
        fetchRecommendations(item, template, parameters, emitter, items);
    }

    /**
     * Its success handler, applyRecommendationsResult, stores any result, even an empty one, so
     * each entry is retried at most once.
     */
    private void fetchRecommendations(GetDashboardResponse item,
                                      String template,
                                      List parameters,
                                      ObservableEmitter emitter,
                                      List<GetDashboardResponse> items)
    {
        recommendationService
                .getRecommendations(template, parameters)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        response -> applyRecommendationsResult(item, emitter, items, (GetRecommendationsResponse) response),
                        error -> applyRecommendationsFailure(item, emitter, items, (Throwable) error)
                );
    }

    private static void applyTopsellers(GetDashboardResponse item,
                                        ObservableEmitter emitter,
                                        List<GetDashboardResponse> items,
                                        TopsellerResponse response)
    {
        item.setTopsellerResponse(response);
        emitter.onNext(items);
    }

    private static void applyTopsellerFallback(GetDashboardResponse item,
                                               ObservableEmitter emitter,
                                               List<GetDashboardResponse> items,
                                               Throwable error)
    {
        // An empty TopsellerResponse marks the entry as loaded with no data, and the list is still
        // emitted.
        item.setTopsellerResponse(new TopsellerResponse());
        emitter.onNext(items);
    }

    private static void applyRecommendationsResult(GetDashboardResponse item,
                                                   ObservableEmitter emitter,
                                                   List<GetDashboardResponse> items,
                                                   GetRecommendationsResponse response)
    {
        item.setRecommendationsResponse(response);
        emitter.onNext(items);
    }

    /**
     * Handles errors of the first fetch, while applyRecommendationsFailure does the same for
     * errors on the retry path.
     */
    private static void applyRecommendationsFallback(GetDashboardResponse item,
                                                     ObservableEmitter emitter,
                                                     List<GetDashboardResponse> items,
                                                     Throwable error)
    {
        item.setRecommendationsResponse(new GetRecommendationsResponse());
        emitter.onNext(items);
    }

    private static void applyRecommendationsFailure(GetDashboardResponse item,
                                                    ObservableEmitter emitter,
                                                    List<GetDashboardResponse> items,
                                                    Throwable error)
    {
        item.setRecommendationsResponse(new GetRecommendationsResponse());
        emitter.onNext(items);
    }
}
