/*
 * Tests that getCategory keeps re-requesting while a response holds exactly one CATEGORY result,
 * and that error statuses become typed exceptions. The nested Executor stands in for the network.
 * It replays queued responses in order and records each category ID it is asked for. Each response
 * passes through the request's own error checker, so the service's status mapping runs as it would
 * in a real call. Each test must queue one response for every request it expects the service to
 * make.
 */
package com.torlera.core.services;

import static org.junit.Assert.assertEquals;

import app.exception.CategoryErrorException;
import app.exception.NoBranchStockException;
import app.exception.NoResultsException;
import app.exception.NotVisibleException;

import com.torlera.core.models.services.GetCategoryRequest;
import com.torlera.core.models.services.GetCategoryResponse;
import com.torlera.core.models.services.helpers.Request;

import io.reactivex.Observable;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.junit.Test;

public class CategoryServiceImplTest {

    /**
     * Stub executor that answers with the front of a queue instead of sending anything, and logs
     * the requested IDs in call order.
     */
    static class Executor extends RequestExecutor {
        final Deque<GetCategoryResponse> responses = new ArrayDeque<>();
        final List<String> requestedCategories = new ArrayList<>();

        Executor() {
            super(null, null);
        }

        @Override
        public Observable observeRequestWithRecovery(Request request) {
            // The ID is logged before a response is taken, so the list shows every request,
            // including the last one. The cast assumes every request body is a GetCategoryRequest.
            requestedCategories.add(((GetCategoryRequest) request.getRequestBody()).getCategoryID());
            // removeFirst runs when the request is built. An empty queue throws
            // NoSuchElementException instead of returning an Observable. Mapping through the
            // request's error checker keeps the service's status checks in the path.
            return Observable.just(responses.removeFirst()).map(request.getErrorChecker());
        }
    }

    private final Executor executor = new Executor();
    private final CategoryServiceImpl service = new CategoryServiceImpl(executor);

    /**
     * Builds a response from a status and alternating type/value pairs. For example, ("OK",
     * "PRODUCT", "p1", "CATEGORY", "c9") gives two results. An odd number of pair arguments throws
     * at typeAndValue[i + 1].
     */
    private static GetCategoryResponse response(String status, String... typeAndValue) {
        GetCategoryResponse response = new GetCategoryResponse();
        response.setStatusCode(status);
        List<GetCategoryResponse.CategoryResult> results = new ArrayList<>();
        for (int i = 0; i < typeAndValue.length; i += 2) {
            GetCategoryResponse.CategoryResult result = new GetCategoryResponse.CategoryResult();
            result.setResultType(typeAndValue[i]);
            result.setValue(typeAndValue[i + 1]);
            results.add(result);
        }
        response.setCategoryResult(results);
        return response;
    }

    @Test
    public void singleSubCategoryIsFollowedUntilProductsModelOrSeveralResults() {
        // Trace: c1 answers with a single c2, so c2 is requested. c2 answers with a single c3, so
        // c3 is requested. c3 answers with two results, so the descent stops and that response is
        // emitted unchanged.
        GetCategoryResponse products = response("OK", "PRODUCT", "p1", "CATEGORY", "c9");
        executor.responses.add(response("OK", "CATEGORY", "c2"));
        executor.responses.add(response("OK", "CATEGORY", "c3"));
        executor.responses.add(products);

        service.getCategory("W1", "c1").test().assertValue(products);
        assertEquals(List.of("c1", "c2", "c3"), executor.requestedCategories);

        // One MODEL result also ends the descent, so c4 is requested only once.
        GetCategoryResponse model = response("OK", "MODEL", "m1");
        executor.responses.add(model);
        service.getCategory("W1", "c4").test().assertValue(model);

        // Two CATEGORY results are not followed, so c7 adds just one entry and its response comes
        // back as it is.
        GetCategoryResponse several = response("OK", "CATEGORY", "c5", "CATEGORY", "c6");
        executor.responses.add(several);
        service.getCategory("W1", "c7").test().assertValue(several);
        assertEquals(List.of("c1", "c2", "c3", "c4", "c7"), executor.requestedCategories);
    }

    @Test
    public void categoryStatusesBecomeTypedErrors() {
        // A response is queued right before each call because every call takes one. A null status
        // falls to the generic NoBranchStockException.
        executor.responses.add(response("ERROR_CATEGORY"));
        service.getCategory("W1", "c1").test().assertError(CategoryErrorException.class);
        executor.responses.add(response("NO_RESULTS"));
        service.getCategory("W1", "c1").test().assertError(NoResultsException.class);
        executor.responses.add(response("NOT_VISIBLE"));
        service.getCategory("W1", "c1").test().assertError(NotVisibleException.class);
        executor.responses.add(response(null));
        service.getCategory("W1", "c1").test().assertError(NoBranchStockException.class);
    }
}
