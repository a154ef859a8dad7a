/*
 * Four severity levels for a hint: info, error, warning and success.
 */
package com.torlera.core.models.presenters;

public enum HintType {
	INFO,
	ERROR,
	WARNING,
	SUCCESS,
}
