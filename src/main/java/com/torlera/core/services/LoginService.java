/*
 * Declares login, session refresh, password and account calls that return Observables, plus
 * synchronous session state: the login check, the saved LoginResponse, logout and the
 * account-status check.
 */
package com.torlera.core.services;

import io.reactivex.Observable;

import com.torlera.core.models.services.LoginResponse;

public interface LoginService {

  Observable login(String userName, String password, String companyID);

  Observable refreshSession();

  Observable changePassword(String oldPassword, String password, String userName);

  Observable registerUser(String companyId, String prefix, String name);

  Observable createAccount(String email, String companyCode, String firstname, String username);

  Observable requestPasswordReset(String username);

  boolean isAccountActive(String accountStatus);

  boolean isLoggedIn();

  LoginResponse getLoginResponse();

  void saveLoginResponse(LoginResponse response);

  void logout();

  /**
   * Three outcome values; no method of this interface returns them.
   */
  enum CartMergeResult {
    CART_MERGE_NECESSARY,
    CART_MERGE_FAILED,
    SUCCESSFUL
  }
}
