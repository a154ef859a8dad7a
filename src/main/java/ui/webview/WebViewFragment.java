/*
 * Fragment that shows a web page above an accept button and reports actions to a ScreenView
 * presenter. setupViews labels the button, colours the status bar, attaches both web clients and
 * then calls showProgress on the presenter. showHint rewrites PDF links, opens a loading dialog
 * and loads the page. LoadingChromeClient closes that dialog as loading nears completion, and
 * UrlOverrideClient keeps followed links inside the same WebView. onStart, onStop and onDestroy
 * are forwarded to the presenter as start, pause and destroy.
 */
package ui.webview;

import app.common2.BaseViewFragment;
import app.contract.TextInputView;
import app.shop.UrlUtils;
import app.support.LocalizedStrings;
import app.ui.binding.AgbWebViewBinding;
import com.torlera.core.presenters.ScreenView;
import com.afollestad.materialdialogs.MaterialDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;
import com.welsaza.android.wuerth.wuerthapp.R;

public class WebViewFragment extends BaseViewFragment implements TextInputView {

    private AgbWebViewBinding binding;

    /**
     * Filled in by WebViewFragmentInjector; it must be set before the view is set up, since
     * setupViews already calls it.
     */
    ScreenView presenter;
    /**
     * Replaced on every showHint call; LoadingChromeClient only ever dismisses the most recent
     * dialog.
     */
    private MaterialDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (binding == null) {
            binding = AgbWebViewBinding.inflate(inflater, container, false);
        }
        return createView(
                binding,
                this::setupViews
        );
    }

    private void setupViews() {
        binding.acceptAgb.setText(LocalizedStrings.translateOrKey("agb_accept"));

        // getActivity() is dereferenced without a check, so this fails if the fragment is not
        // attached when setupViews runs.
        Window w = getActivity().getWindow();
        // setStatusBarColor only takes effect while the window draws its system bar backgrounds,
        // so this flag is added first.
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(ContextCompat.getColor(getContext(), R.color.accent));

        binding.agbWebview.setWebChromeClient(new LoadingChromeClient());
        binding.agbWebview.setWebViewClient(new UrlOverrideClient());

        binding.acceptAgb.setOnClickListener(this::onAcceptClicked);

        // Called after both web clients are attached, so any load started afterwards reports
        // progress to LoadingChromeClient.
        presenter.showProgress();
    }

    private void onAcceptClicked(View v) {
        presenter.showEmptyState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.pause();
    }

    @Override
    public void clearText() {
        // Skips the call when detached; otherwise it finishes the whole host activity, not just
        // this fragment.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void showHint(String url) {
        // The check is case-sensitive: a URL ending in ".pdf" goes through UrlUtils.buildPdfUrl,
        // but one ending in ".PDF" is loaded unchanged.
        if (url.endsWith(".pdf")) {
            url = UrlUtils.buildPdfUrl(url);
        }

        // progress(true, 0) makes the dialog an indeterminate spinner, so it shows no percentage.
        progressDialog = new MaterialDialog.Builder(getContext())
                .content(LocalizedStrings.translateOrKey("webview_loading"))
                .progress(true, 0)
                .build();
        progressDialog.show();

        // JavaScript is switched on only here, just before the first load made through showHint.
        binding.agbWebview.getSettings().setJavaScriptEnabled(true);
        binding.agbWebview.loadUrl(url);
    }

    /**
     * Static, so it holds no reference to the fragment. Both overloads route to loadUrlInView,
     * which loads the link in the same view and returns true to tell the WebView the navigation
     * was handled, so tapped links never leave it.
     */
    private static class UrlOverrideClient extends WebViewClient {

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return loadUrlInView(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return loadUrlInView(view, request.getUrl().toString());
        }

        private boolean loadUrlInView(WebView webView, String url) {
            webView.loadUrl(url);
            return true;
        }
    }

    /**
     * Non-static so it can reach the fragment's progressDialog field.
     */
    private class LoadingChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Hide the loading dialog once the page is mostly loaded
            if (newProgress >= 85) {
                // Progress can arrive before showHint has created a dialog, hence the null check.
                // The branch runs on every update at or above 85 (for example 85, 90 and 100), so
                // dismiss may be called several times for one page.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
