package com.torlera.core.services;

import io.reactivex.Observable;

/**
 * All calls return a Observable, and none declares a checked exception.
 */
public interface CustomerService {
	Observable login(String email, String password);
	Observable logout();
	Observable getCustomer(String connectionMode);
	Observable updateCustomer(String connectionMode, String attributeName, String attributeValue);
	Observable register(String email, String password, String firstName, String lastName);
}
