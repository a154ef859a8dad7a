/*
 * Serves quotation lists and details from authenticated, cacheable remote calls and keeps a shared
 * count of unseen quotes. Each clearQuotations call pushes a signal into a BehaviorSubject, which
 * triggers an unfiltered list fetch. That fetch first rewrites the stored seen-quote list and then
 * counts unseen quotes against it. Because the subject starts empty, getQuotations emits nothing
 * until clearQuotations has been called at least once. The nested checkers map status codes to
 * typed exceptions.
 */
package com.torlera.core.services;

import app.exception.AuthenticationException;
import app.exception.EmptyResultException3;
import app.exception.FeatureNotAvailableException;
import app.exception.NoBranchStockException;
import app.exception.RetrievalException;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import app.shop.PreferenceListUtils;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;
import app.support.MainThreadScheduler;
import app.support.QuotationHelper;
import app.support.SessionState;
import app.tracking.SecureStorage;

import com.google.common.base.Optional;
import com.torlera.core.models.presenters.QuotationFilterEvent;
import com.torlera.core.models.services.GetQuoteDetailRequest;
import com.torlera.core.models.services.GetQuoteDetailResponse;
import com.torlera.core.models.services.GetQuotesListRequest;
import com.torlera.core.models.services.GetQuotesListResponse;
import com.torlera.core.models.services.helpers.Request;

import java.util.List;

public class QuotationServiceImpl implements QuotationService {

    private final RequestExecutor client;
    private final QuotationHelper quotesMapper;
    private final SecureStorage preferences;
    /**
     * As a BehaviorSubject it hands its latest signal to the pipeline whenever refCount
     * reconnects. A refresh requested while nobody listened is therefore still fetched on the next
     * subscription.
     */
    private final Subject<Boolean> refreshSubject;
    /**
     * Built once in the constructor, so every caller of getQuotations shares one upstream chain.
     */
    private final Observable<Integer> quotesObservable;

    public QuotationServiceImpl(RequestExecutor client, QuotationHelper quotesMapper, SecureStorage preferences) {
        this.client = client;
        this.quotesMapper = quotesMapper;
        this.preferences = preferences;
        this.refreshSubject = BehaviorSubject.create();
        this.quotesObservable = makeQuotesObservable();
    }

    @Override
    public void clearQuotations() {
        // The boolean value is ignored downstream; only the emission matters.
        this.refreshSubject.onNext(true);
    }

    @Override
    public Observable<GetQuoteDetailResponse> getQuotation(String quotationNumber) {
        GetQuoteDetailRequest request = new GetQuoteDetailRequest();
        request.setQuoteNo(quotationNumber);

        Request<GetQuoteDetailResponse> remoteRequest = new Request<>(GetQuoteDetailResponse.class)
                .setUrl("https://{domain}/EXT-REST-API/{company}/getQuoteDetail/{locale}/1.0;sid=")
                .setRequestBody(request)
                .setAuthenticationRequired(true)
                .setCacheable(true)
                .setErrorChecker(new QuoteDetailErrorChecker());

        return client.observeRequestWithRecovery(remoteRequest);
    }

    @Override
    public Observable<Integer> getQuotations() {
        return quotesObservable;
    }

    @Override
    public Observable<GetQuotesListResponse> filterQuotations(QuotationFilterEvent event, boolean requestActiveStatus) {
        // Passing true drops cached "getQuotesList" entries before the following cacheable request
        // is built.
        if (requestActiveStatus) {
            client.clearCacheEntries("getQuotesList");
        }

        GetQuotesListRequest request = new GetQuotesListRequest();
        // The date range is sent only when both ends are present. A half-filled range is dropped
        // entirely.
        if (event != null && event.getPeriodFrom() != null && event.getPeriodTo() != null) {
            request.setDateFrom(event.getPeriodFrom());
            request.setDateTo(event.getPeriodTo());
        }

        Request<GetQuotesListResponse> remoteRequest = new Request<>(GetQuotesListResponse.class)
                .setUrl("https://{domain}/EXT-REST-API/{company}/getQuotesList/{locale}/1.0;sid=")
                .setRequestBody(request)
                .setAuthenticationRequired(true)
                .setCacheable(true)
                .setErrorChecker(new QuotesListErrorChecker());

        // The seen-list update runs on the main-thread scheduler, and later operators move back to
        // the io scheduler.
        return client.observeRequestWithRecovery(remoteRequest)
                .observeOn(MainThreadScheduler.getInstance())
                .map(quotes -> applyFilterSeen(event, (GetQuotesListResponse) quotes))
                .observeOn(Schedulers.io());
    }

    /**
     * Reads the semicolon-joined seen list and lets quotesMapper compute a new selection from this
     * response and that list. It stores the selection back and returns the response unchanged.
     */
    private GetQuotesListResponse markQuotesSeen(GetQuotesListResponse quotes) {
        List<String> seen = PreferenceListUtils.split(preferences.get("preferences_seen_quotes", ""));
        List<String> selected = quotesMapper.selectedQuoteNumbers(quotes, seen);
        preferences.put("preferences_seen_quotes", PreferenceListUtils.join(selected, ";"));
        return quotes;
    }

    private Observable<Integer> makeQuotesObservable() {
        // replay(1) hands the latest count to late subscribers. refCount releases the upstream
        // when the last subscriber leaves and reconnects on the next one. flatMap lets overlapping
        // refreshes all complete.
        return refreshSubject.flatMap(this::fetchQuotesOnRefresh).map(this::countUnseenQuotes).replay(1).refCount().subscribeOn(Schedulers.io());
    }

    private Observable<Optional<GetQuotesListResponse>> fetchQuotesOnRefresh(Boolean refreshSignal) {
        // Without a session the count becomes 0 and no request is made.
        if (!SessionState.hasSession()) {
            return Observable.just(Optional.absent());
        }
        // A null event makes applyFilterSeen update the seen list before the count is taken. Any
        // error, including the checker's empty-result exception, becomes absent and so a count of
        // 0.
        return filterQuotations(null, false)
                .map(Optional::of)
                .onErrorReturnItem(Optional.absent());
    }

    private Integer countUnseenQuotes(Optional<GetQuotesListResponse> optionalQuotes) {
        if (!optionalQuotes.isPresent()) {
            return 0;
        }
        // Reads the list that markQuotesSeen wrote earlier in the same chain, so the count
        // compares this response with the updated selection.
        List<String> seenQuotes = PreferenceListUtils.split(preferences.get("preferences_seen_quotes", ""));
        return quotesMapper.countUnselected(optionalQuotes.get(), seenQuotes);
    }

    private GetQuotesListResponse applyFilterSeen(QuotationFilterEvent request, GetQuotesListResponse quotes) {
        // Only unfiltered fetches touch the stored seen list; filtered fetches leave it as is.
        if (request == null) {
            return markQuotesSeen(quotes);
        }
        return quotes;
    }

    public static class QuotesListErrorChecker implements Function {
        public GetQuotesListResponse checkStatus(GetQuotesListResponse response) {
            switch (response.getStatusCode()) {
                case "OK":
                    // An "OK" status with no quotes throws, so a successful emission always
                    // carries at least one quote.
                    if (response.getQuotes().size() > 0) {
                        return response;
                    }
                    throw new EmptyResultException3();
                case "QUOTES_INACTIVE":
                    throw new FeatureNotAvailableException();
                case "ERROR_AUTHENTICATION":
                    throw new AuthenticationException();
                case "ERROR_RETRIEVE_QUOTES":
                    throw new RetrievalException();
                default:
                    throw new NoBranchStockException();
            }
        }

        @Override
        public Object apply(Object o) {
            // Raw Function bridge; the cast fails with ClassCastException for any other type.
            return checkStatus((GetQuotesListResponse) o);
        }
    }

    public static class QuoteDetailErrorChecker implements Function {
        public GetQuoteDetailResponse checkStatus(GetQuoteDetailResponse response) {
            // Unlike the list checker, "OK" passes through without a content check. Unknown codes
            // become NoBranchStockException, as in both checkers here.
            switch (response.getStatusCode()) {
                case "OK":
                    return response;
                case "ERROR_RETRIEVE_QUOTE":
                    throw new RetrievalException();
                case "ERROR_AUTHENTICATION":
                    throw new AuthenticationException();
                case "QUOTE_INACTIVE":
                    throw new FeatureNotAvailableException();
                default:
                    throw new NoBranchStockException();
            }
        }

        @Override
        public Object apply(Object o) {
            return checkStatus((GetQuoteDetailResponse) o);
        }
    }
}
