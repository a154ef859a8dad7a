/*
 * Inflates a web view, then during setup fills html from the fragment's arguments and renders it
 * as UTF-8 HTML text.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.common2.BaseViewFragment;
import app.ui.binding6.WebViewBinding;

/**
 * Shows a piece of HTML text, such as a product's description, on a screen of its own.
 */
public class HtmlFragment extends BaseViewFragment {
    String html;

    private WebViewBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A binding kept from an earlier call is reused rather than inflated again.
        binding = binding != null ? binding : WebViewBinding.inflate(inflater, container, false);
        return createView(binding, this::setupViews);
    }

    private void setupViews() {
        // This must run before the load below, which reads html.
        HtmlFragmentArgsBuilder.injectArguments(this);
        // With a null base URL, relative links in the HTML have nothing to resolve against.
        binding.webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }
}
