package com.torlera.core.services;

/**
 * Things that can be refreshed
 */
public interface Refreshable {

	/**
	 * No result is returned. Implementations decide what gets reloaded.
	 */
	void refresh();
}
