/*
 * Declares the auth calls: build an auth header from a scheme and login request, then fetch
 * sessions and customers.
 */
package com.torlera.core.services;

import io.reactivex.Observable;

import com.torlera.core.models.services.LoginRequest;

public interface AuthService {

  String buildAuthHeader(String scheme, LoginRequest request);

  Observable fetchSession(String auth);

  Observable fetchCustomer(String userName);
}
