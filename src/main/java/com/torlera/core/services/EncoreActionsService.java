/*
 * Declares one call that emits encore actions wrapped in an Optional, so absence is a value rather
 * than an error.
 */
package com.torlera.core.services;

import io.reactivex.Observable;

import com.torlera.core.models.services.EncoreActionsResponse;

import java.util.Optional;

public interface EncoreActionsService {

    Observable<Optional<EncoreActionsResponse>> getEncoreActions();
}
