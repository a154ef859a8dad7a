/*
 * Fetches the remaining budget through the shared RequestExecutor with recovery, sending an empty
 * service request to an authenticated endpoint and expecting a GetBudgetRemainingResponse.
 */
package com.torlera.core.services;

import io.reactivex.Observable;

import com.torlera.core.models.services.GetBudgetRemainingResponse;
import com.torlera.core.models.services.IntershopServiceRequest;
import com.torlera.core.models.services.helpers.Request;

public class BudgetRemainingServiceImpl implements BudgetRemainingService {

  private final RequestExecutor client;

  public BudgetRemainingServiceImpl(RequestExecutor client) {
    this.client = client;
  }

  @Override public Observable getBudgetRemaining() {
    // Unlike the category and topseller calls, this request sets no cache flag and no error
    // checker.
    return client.observeRequestWithRecovery(new Request<>(GetBudgetRemainingResponse.class)
        .setUrl("https://{domain}/EXT-REST-API/{company}/getBudgetRemaining/{locale}/1.0;sid=")
        .setRequestBody(new IntershopServiceRequest())
        .setAuthenticationRequired(true));
  }
}
