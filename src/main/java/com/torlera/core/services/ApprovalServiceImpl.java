/*
 * Wraps the approval endpoints as RxJava observables over a RequestExecutor and keeps one shared
 * stream of the open approval order count. Each request method fills a request body, points a
 * Request at an endpoint with authentication required, and attaches a nested checker that passes
 * accepted status codes and turns the rest into exceptions. The count stream is driven by
 * refreshOpenApprovalCount(): each call pushes a signal that fetches the overview and maps it to a
 * number. decideApproval() pushes such a signal after a decision succeeds.
 */
package com.torlera.core.services;

import app.exception.NoBranchStockException;
import app.exception.RequisitionNotFoundException;
import app.exception.WorkflowNotFoundException;

import app.support.SessionState;

import io.reactivex.Observable;

import com.google.common.base.Optional;
import com.torlera.core.models.services.DoApprovalDecisionRequest;
import com.torlera.core.models.services.DoApprovalDecisionResponse;
import com.torlera.core.models.services.GetApprovalOrderDetailRequest;
import com.torlera.core.models.services.GetApprovalOrderDetailResponse;
import com.torlera.core.models.services.GetApprovalOrdersOverviewResponse;
import com.torlera.core.models.services.IntershopServiceRequest;
import com.torlera.core.models.services.helpers.Request;

import io.reactivex.functions.Function;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

/**
 * Implementation of the approval service; all requests require authentication.
 */
public class ApprovalServiceImpl implements StoreService {
  private final RequestExecutor client;
  /**
   * A BehaviorSubject with no initial value, so nothing is fetched until refreshOpenApprovalCount() first
   * emits. After that, a new subscriber receives the latest signal at once.
   */
  private final Subject<Boolean> refreshSubject;
  /**
   * Raw Observable of Integer counts: 0 when there is no session or the fetch fails, otherwise the
   * size of the open order list.
   */
  private final Observable openOrdersCount;

  public ApprovalServiceImpl(final RequestExecutor client) {
    this.client = client;
    // The subject must exist before createOpenOrdersCount() runs, because that chain is built on
    // it.
    this.refreshSubject = BehaviorSubject.create();
    // Built once, so every getOpenApprovalCount() subscriber shares the same chain.
    this.openOrdersCount = createOpenOrdersCount();
  }

  // Emits the number of open approval orders each time a refresh is requested.
  private Observable createOpenOrdersCount() {
    // replay(1) hands the latest count to late subscribers, and refCount() keeps one upstream
    // subscription while any subscriber is attached, so all subscribers share one fetch per
    // signal. flatMap starts a fetch for each signal without cancelling earlier ones, so counts
    // arrive in the order their fetches finish. subscribeOn moves only the act of subscribing,
    // including the subject's replayed signal, onto an io thread.
    return refreshSubject
        .flatMap(this::fetchOverviewIfApproved)
        .map(entity -> countOpenOrders((Optional<GetApprovalOrdersOverviewResponse>) entity))
        .replay(1)
        .refCount()
        .subscribeOn(Schedulers.io());
  }

  /**
   * The signal value is ignored. Without a session it answers absent at once and sends no request,
   * and any fetch error also becomes absent, so a failed fetch does not end the count stream.
   */
  private Observable fetchOverviewIfApproved(final Boolean notused) {
    if (!SessionState.hasSession()) return Observable.just(Optional.absent());
    return getApprovalOrdersOverview().map(storeStatus -> Optional.of(storeStatus)).onErrorReturnItem(Optional.absent());
  }

  /**
   * Example: an overview listing 3 open approval orders gives 3, and an absent one gives 0.
   */
  private static Integer countOpenOrders(final Optional<GetApprovalOrdersOverviewResponse> entity) {
    if (!entity.isPresent()) return 0;
    return entity.get().getOpenApprovalOrders().size();
  }

  /**
   * Both IDs travel in the request body; the braced placeholders in the URL are not filled here.
   */
  @Override public Observable getApprovalOrderDetail(final String workflowId, final String requestId) {
    GetApprovalOrderDetailRequest getApprovalOrderDetailRequest = new GetApprovalOrderDetailRequest();
    getApprovalOrderDetailRequest.setWorkFlowID(workflowId);
    getApprovalOrderDetailRequest.setRequisitionID(requestId);

    Request<GetApprovalOrderDetailResponse> request = new Request<>(GetApprovalOrderDetailResponse.class);
    request.setCacheable(true);
    request.setUrl("https://{domain}/EXT-REST-API/{company}/getApprovalOrderDetail/{locale}/1.3;sid=");
    request.setRequestBody(getApprovalOrderDetailRequest);
    request.setAuthenticationRequired(true);
    request.setErrorChecker(new ApprovalOrderDetailChecker());

    return client.observeRequestWithRecovery(request);
  }

  /**
   * Subscribing starts a fetch only if a refresh signal has already been pushed, because the
   * subject has no initial value.
   */
  @Override public Observable getOpenApprovalCount() {
    return openOrdersCount;
  }

  /**
   * Cached overview entries are cleared before the decision is sent. decision is sent as accept
   * and basketDecision as sendToOwnBasket.
   */
  @Override public Observable decideApproval(final String workflowId, final Boolean decision, final Boolean basketDecision, final String comment) {
    client.clearCacheEntries("getApprovalOrdersOverview");

    final DoApprovalDecisionRequest request = new DoApprovalDecisionRequest();
    request.setWorkFlowID(workflowId);
    request.setAccept(decision);
    request.setSendToOwnBasket(basketDecision);
    request.setComment(comment);

    Request<DoApprovalDecisionResponse> executorRequest = new Request<>(DoApprovalDecisionResponse.class);
    executorRequest.setUrl("https://{domain}/EXT-REST-API/{company}/doApprovalDecision/{locale}/1.0;sid=");
    executorRequest.setRequestBody(request);
    executorRequest.setAuthenticationRequired(true);
    executorRequest.setErrorChecker(new DoApprovalDecisionChecker());
    // The refresh runs inside map, so it fires only for a response that passed the checker, before
    // that response reaches the subscriber; an error skips it.
    return client.observeRequestWithRecovery(executorRequest)
        .map(approvalDecision -> refreshAfterDecision((DoApprovalDecisionResponse) approvalDecision));
  }

  private DoApprovalDecisionResponse refreshAfterDecision(final DoApprovalDecisionResponse approvalDecision) {
    refreshOpenApprovalCount();
    return approvalDecision;
  }

  @Override public void refreshOpenApprovalCount() {
    refreshSubject.onNext(Boolean.TRUE);
  }

  @Override public Observable getApprovalOrdersOverview() {
    Request<GetApprovalOrdersOverviewResponse> request = new Request<>(GetApprovalOrdersOverviewResponse.class);
    request.setCacheable(true);
    request.setUrl("https://{domain}/EXT-REST-API/{company}/getApprovalOrdersOverview/{locale}/1.0;sid=");
    request.setRequestBody(new IntershopServiceRequest());
    request.setAuthenticationRequired(true);
    request.setErrorChecker(new ApprovalOverviewChecker());

    return client.observeRequestWithRecovery(request);
  }

  static class ApprovalOverviewChecker implements Function {
    public GetApprovalOrdersOverviewResponse check(GetApprovalOrdersOverviewResponse input) {
      // Unlike the other checkers, this one calls a method on the status first, so a null status
      // code surfaces as NullPointerException rather than NoBranchStockException.
      if (!input.getStatusCode().equals("OK")) throw new NoBranchStockException();
      return input;
    }

    @Override public Object apply(Object o) {
      return check((GetApprovalOrdersOverviewResponse) o);
    }
  }

  static class DoApprovalDecisionChecker implements Function {
    public DoApprovalDecisionResponse check(DoApprovalDecisionResponse input) {
      if ("OK".equals(input.getStatusCode())) {
        return input;
      } else if ("WORKFLOW_NOT_FOUND".equals(input.getStatusCode())) {
        throw new WorkflowNotFoundException();
      } else {
        throw new NoBranchStockException();
      }
    }

    @Override public Object apply(Object o) {
      return check((DoApprovalDecisionResponse) o);
    }
  }

  static class ApprovalOrderDetailChecker implements Function {
    public GetApprovalOrderDetailResponse check(GetApprovalOrderDetailResponse input) {
      // NOT_VALID passes just like OK, so callers receive such responses and have to read the
      // status code themselves.
      if ("OK".equals(input.getStatusCode()) || "NOT_VALID".equals(input.getStatusCode())) {
        return input;
      } else if ("WORKFLOW_NOT_FOUND".equals(input.getStatusCode())) {
        throw new WorkflowNotFoundException();
      } else if ("REQUISITION_NOT_FOUND".equals(input.getStatusCode())) {
        throw new RequisitionNotFoundException();
      } else {
        throw new NoBranchStockException();
      }
    }

    @Override public Object apply(Object o) {
      return check((GetApprovalOrderDetailResponse) o);
    }
  }
}
