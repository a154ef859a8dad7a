package com.torlera.core.services;

/**
 * Callback for the loading state and error messages
 */
public interface CallbackListener {

    /**
     * True when loading starts, false when it ends.
     */
    public void setLoading(boolean isLoading);
    public void showError(String errorMessage);

}
