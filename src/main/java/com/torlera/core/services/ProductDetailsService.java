package com.torlera.core.services;

import reactive.Observable;

public interface ProductDetailsService {
    /**
     * Both lookups are keyed by article number and return Observables.
     */
    Observable getArticleDetails(String articleNumber);

    Observable getArticleImage(String articleNumber);
}
