/*
 * Describes how a deeplink is handled: whether login is needed, which query parameters it carries
 * and an optional start handler callback. The setters for the handler and parameters return this
 * for chaining, while the login flag is fixed at construction.
 */
package com.torlera.core.models.presenters;

import com.torlera.core.presenters.UrlView;

import java.util.Arrays;

/**
 * This class holds wrapper information for Deeplinks.
 */

public class Deeplink {

    private boolean loginNecessary = false;
    /**
     * Starts as an empty array, so a Deeplink built without setQueryParams compares, hashes and
     * prints as [] rather than null.
     */
    private String[] queryParams = new String[]{};
    private UrlView.Callback2 deeplinkStartHandler;

    public Deeplink() {
    }

    public Deeplink(final boolean loginNecessary) {
        this.loginNecessary = loginNecessary;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final Deeplink deeplink = (Deeplink) o;

        if (loginNecessary != deeplink.loginNecessary) return false;
        // The handler is compared with its own equals. For a lambda or an anonymous class that is
        // identity, so two links holding separately created handlers are unequal.
        if (deeplinkStartHandler != null ? !deeplinkStartHandler.equals(deeplink.deeplinkStartHandler) : deeplink.deeplinkStartHandler != null)
            return false;
        // Arrays.equals compares the parameters element by element in order, so the same strings
        // in a different order make the links unequal.
        return Arrays.equals(queryParams, deeplink.queryParams);
    }

    public UrlView.Callback2 getDeeplinkStartHandler() {
        return deeplinkStartHandler;
    }

    public String[] getQueryParams() {
        return queryParams;
    }

    @Override
    public int hashCode() {
        int result = loginNecessary ? 1 : 0;
        result = 31 * result + (deeplinkStartHandler != null ? deeplinkStartHandler.hashCode() : 0);
        result = 31 * result + Arrays.hashCode(queryParams);
        return result;
    }

    public boolean isLoginNecessary() {
        return loginNecessary;
    }

    public Deeplink setDeeplinkStartHandler(final UrlView.Callback2 deeplinkStartHandler) {
        this.deeplinkStartHandler = deeplinkStartHandler;
        return this;
    }

    /**
     * Called with no arguments it stores an empty array. Called with an existing array it stores
     * that same array, so later edits to it show through getQueryParams, equals and hashCode.
     */
    public Deeplink setQueryParams(final String... queryParams) {
        this.queryParams = queryParams;
        return this;
    }

    @Override
    public String toString() {
        return "Deeplink{" +
                "loginNecessary=" + loginNecessary +
                ", deeplinkStartHandler=" + deeplinkStartHandler +
                ", queryParams=" + Arrays.toString(queryParams) +
                '}';
    }

}
