package com.torlera.core.services;

import io.reactivex.Observable;

/**
 * Two lookups, one by keyword and one by product code, each returning a Observable.
 */
public interface SimpleQueryService {

    public Observable findByKeyword(String keyword);

    public Observable findByCode(String productID);
}
