package com.torlera.core.services;

import io.reactivex.Observable;

/**
 * Token service that is used to request the FendeMex token
 */
public interface TokenService {

    /**
     * Requires a logged-in session, because the customer and user IDs come from it.
     */
    Observable requestToken(String salesOffice);
}
