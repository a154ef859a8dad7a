/*
 * Passes an optional html string to an HtmlFragment through its argument Bundle: build() creates
 * the fragment with the collected arguments, and injectArguments later copies the value back into
 * the fragment's html field.
 */
package fragments;

import android.os.Bundle;

public final class HtmlFragmentArgsBuilder {
    private final Bundle mArguments = new Bundle();

    /**
     * @param fragment Fragment to inject parameters into
     */
    public static final void injectArguments(HtmlFragment fragment) {
        Bundle args = fragment.getArguments();
        // A fragment that was never given arguments fails here at once rather than running with
        // html unset.
        if (args == null) {
            throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
        }
        // The key exists only when html() received a non-null value, so otherwise the field keeps
        // whatever it already held.
        if (args.containsKey("html")) {
            fragment.html = args.getString("html");
        }
    }

    public HtmlFragment build() {
        HtmlFragment instance = new HtmlFragment();
        instance.setArguments(mArguments);
        return instance;
    }

    public HtmlFragmentArgsBuilder html(String html) {
        // Null is skipped rather than stored, which is why injectArguments has to test for the
        // key.
        if (html != null) {
            mArguments.putString("html", html);
        }
        return this;
    }
}
