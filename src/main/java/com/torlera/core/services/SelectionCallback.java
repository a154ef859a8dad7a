/*
 * Callback that is handed a single string when a selection is made.
 */
package com.torlera.core.services;

public interface SelectionCallback {
    void onSelected(String str);
}
