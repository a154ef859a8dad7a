package com.torlera.core.services;

import io.reactivex.Observable;

/**
 * Loads a category of a catalog.
 */
public interface PicoMessageService {
    Observable getCategory(String catalogId, String categoryId);
}
