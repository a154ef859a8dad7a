/*
 * Three login variants: customer, mobile and user name.
 */
package com.torlera.core.models.presenters;

public enum LoginType {
	CUSTOMER,
	MOBILE,
	USER_NAME,
}
