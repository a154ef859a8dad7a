/*
 * Declares callbacks to open a URL or link, plus a varargs string result callback.
 */
package com.torlera.core.presenters;

public interface UrlView extends BaseView {

    void openUrl(String url);

    void openLink(String link);

    interface Callback2 {
        void onResult(String... results);
    }
}
