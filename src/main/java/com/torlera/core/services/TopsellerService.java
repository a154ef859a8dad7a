package com.torlera.core.services;

import io.reactivex.Observable;

/**
 * Both methods hit the same topseller endpoint with different sorting and limits.
 */
public interface TopsellerService {

  /**
   * Sends a product topsellers request based on frequency of purchases
   *
   * @return the observable of the response
   */
  Observable getFrequentTopsellers();

  /**
   * Sends a product topsellers request based on last order date
   *
   * @return the observable of the response
   */
  Observable getRecentTopsellers();
}
