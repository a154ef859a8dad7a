/*
 * Declares the single call that submits a loyalty-program registration and emits the server's
 * response.
 */
package com.torlera.core.services;

import io.reactivex.Observable;

import com.torlera.core.models.services.DoLoyaltyProgramRegistrationResponse;

public interface LoyaltyProgramService {

    Observable<DoLoyaltyProgramRegistrationResponse> registerLoyaltyProgram();
}
