/*
 * Creates a WebViewFragment with this builder's empty argument Bundle. checkArguments throws
 * IllegalStateException when a fragment has no arguments.
 */
package ui.webview;

import android.os.Bundle;

public final class WebViewFragmentBuilder {

    private final Bundle mArguments = new Bundle();

    public WebViewFragment build() {
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(mArguments);
        return fragment;
    }

    public static final void checkArguments(WebViewFragment f) {
        if (f.getArguments() == null) {
            throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
        }
    }
}
