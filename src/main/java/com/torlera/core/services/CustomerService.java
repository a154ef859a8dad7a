package com.torlera.core.services;

import bd.c_2;

/**
 * All calls return a c_2, and none declares a checked exception.
 */
public interface CustomerService {
	c_2 login(String email, String password);
	c_2 logout();
	c_2 getCustomer(String connectionMode);
	c_2 updateCustomer(String connectionMode, String attributeName, String attributeValue);
	c_2 register(String email, String password, String firstName, String lastName);
}
