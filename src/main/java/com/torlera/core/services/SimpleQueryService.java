package com.torlera.core.services;

import reactive.DataStream;

/**
 * Two lookups, one by keyword and one by product code, each returning a DataStream.
 */
public interface SimpleQueryService {

    public DataStream findByKeyword(String keyword);

    public DataStream findByCode(String productID);
}
