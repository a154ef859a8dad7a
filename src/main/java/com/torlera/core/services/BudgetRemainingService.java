package com.torlera.core.services;

import io.reactivex.Observable;

/**
 * A single budget request. The Observable carries the server response.
 */
public interface BudgetRemainingService {

  /**
   * Sends a budget request
   *
   * @return the observable of the response
   */
  Observable getBudgetRemaining();
}
