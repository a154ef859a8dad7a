/*
 * Hosts a WebView screen that loads a URL passed in through the fragment arguments, rewriting .pdf
 * or document links through UrlUtils before loading. The factory stores the url and two flags in a
 * Bundle, and setupWebView reads them back when the view is created, starts the presenter and
 * wires both clients. Every navigation is checked with presenter.isValid, downloads and deep links
 * leave through an ACTION_VIEW intent, and page progress drives either the inline bar or a wait
 * message. The presenter must be set before the view is created, because setup calls start on it.
 */
package app.presenter2

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import app.common2.BaseViewFragment
import app.contract.BarcodeView
import app.shop.UrlUtils
import app.support.LocalizedStrings
import app.ui.binding6.WebProgressBinding
import com.adjust.sdk.webbridge.AdjustBridge
import com.torlera.core.presenters.ScreenPresenter
import contracts.FileChooserContract
import helpers.ToastHelper

class WebViewFragment : BaseViewFragment(), BarcodeView {

    companion object Factory {

        /**
         * Shorthand for create with both flags off.
         */
        @JvmStatic
        fun newInstance(url: String): WebViewFragment {
            return create(url, isDocument = false, loadingDialog = false)
        }

        /**
         * The Bundle keys written here must match the ones read back in setupWebView.
         */
        fun create(url: String, isDocument: Boolean, loadingDialog: Boolean): WebViewFragment {
            val fragment = WebViewFragment()

            val args = Bundle()
            args.putString("url", url)
            args.putBoolean("is_document", isDocument)
            args.putBoolean("loading_dialog", loadingDialog)
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Filled from the arguments during setup; it may be replaced by the PDF URL before loading.
     */
    private var url: String? = null
    private var isDocument: Boolean = false
    private var loadingDialog: Boolean = false

    /**
     * Set from outside this class; as lateinit, it throws if onCreateView or onDestroy runs before
     * assignment.
     */
    lateinit var presenter: ScreenPresenter
    private var binding: WebProgressBinding? = null
    /**
     * checkNotNull throws IllegalStateException while binding is null, so canGoBack and goBack
     * need onCreateView to have run first.
     */
    private val requireBinding get() = checkNotNull(binding)
    fun canGoBack(): Boolean = requireBinding.webView.canGoBack()
    fun goBack() { requireBinding.webView.goBack() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // An existing binding is reused on later calls, so the same WebView instance is returned
        // instead of a fresh inflation.
        if(binding == null) {
            binding = WebProgressBinding.inflate(inflater, container, false)
        }
        return createView(requireBinding) { setupWebView() }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    private fun setupWebView() {
        // The arguments must carry a url, since the non-null assertions below throw when it is
        // null.
        arguments?.let {
            url = it.getString("url")
            loadingDialog = it.getBoolean("loading_dialog")
            isDocument = it.getBoolean("is_document")
        }

        presenter.start()

        requireBinding.webView.webViewClient = WebViewClientImpl(this)
        requireBinding.webView.webChromeClient = ChromeClient()

        requireBinding.webView.settings.javaScriptEnabled = true
        requireBinding.webView.settings.domStorageEnabled = true
        requireBinding.webView.settings.allowFileAccess = true
        requireBinding.webView.settings.allowContentAccess = true

        // load pdf
        if(url!!.endsWith(".pdf") || isDocument) {
            // Applies to any URL ending in .pdf, and to every URL when isDocument is set.
            url = UrlUtils.buildPdfUrl(url)

            // Pinch zoom stays enabled, while the on-screen zoom buttons are hidden.
            requireBinding.webView.settings.builtInZoomControls = true
            requireBinding.webView.settings.displayZoomControls = false
        }

        // This lambda's url shadows the field and holds the download's own address, which is
        // handed to an external app.
        requireBinding.webView.setDownloadListener { url, _, _, _, _ ->
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
        // Loads the field value, which may already be the rewritten PDF URL.
        requireBinding.webView.loadUrl(url!!)
    }

    override fun showCode(deeplink: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(deeplink)))
    }

    override fun showScanner() {
        // Attaches the bridge to this fragment's WebView; hideScanner detaches it again.
        AdjustBridge.registerAndGetInstance(requireActivity().application, requireBinding.webView)
    }

    override fun hideScanner() {
        AdjustBridge.unregister()
    }

    private class WebViewClientImpl(private val fragment: WebViewFragment) : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            // For valid URLs the default handling returns false, so the WebView loads them itself;
            // returning true cancels the navigation.
            return if (fragment.presenter.isValid(request.url.toString())) {
                super.shouldOverrideUrlLoading(view, request)
            } else {
                // do not load the url, it is not valid
                true
            }
        }

        /**
         * String-based overload that older platform versions call instead of the request-based
         * one; it applies the same rule.
         */
        @Suppress("DEPRECATION")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return if (fragment.presenter.isValid(url)) {
                super.shouldOverrideUrlLoading(view, url)
            } else {
                // do not load the url, it is not valid
                true
            }
        }
    }

    /**
     * This is an inner class, so it can reach the fragment's binding, loadingDialog flag, context
     * and registerForActivityResult.
     */
    private inner class ChromeClient : WebChromeClient() {

        /**
         * Assigned in onShowFileChooser before the picker launches, so it is set by the time the
         * launcher's result handler reads it.
         */
        lateinit var callback: ValueCallback<Array<Uri>>

        /**
         * Registered when this client is constructed during onCreateView; the parsed Uri array, or
         * null when the picker is cancelled, is returned to the page.
         */
        private val launcher: ActivityResultLauncher<Intent> =
                registerForActivityResult(
                        FileChooserContract()
                ) { result: ActivityResult ->
                    callback.onReceiveValue(
                            WebChromeClient.FileChooserParams.parseResult(
                                    result.resultCode,
                                    result.data
                            )
                    )
                }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)

            // In dialog mode the bar stays hidden and one wait message shows until progress
            // reaches 100; the isShowing check stops repeat calls from stacking messages.
            if(loadingDialog) {
                // hide progress bar
                requireBinding.progressBar.visibility = View.GONE

                // show loading dialog
                if(newProgress >= 100) {
                    ToastHelper.hide()
                } else if(!ToastHelper.isShowing()) {
                    ToastHelper.show(context, LocalizedStrings.translate("applications_garneto_please_wait"))
                }
            } else {
                // Otherwise the bar shows determinate progress on a 0 to 100 scale, for example 40
                // fills it to 40 percent, and 100 hides it.
                requireBinding.progressBar.isIndeterminate = false
                requireBinding.progressBar.max = 100
                requireBinding.progressBar.progress = newProgress
                if(newProgress >= 100) {
                    requireBinding.progressBar.visibility = View.GONE
                } else {
                    requireBinding.progressBar.visibility = View.VISIBLE
                }
            }
        }

        override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams
        ): Boolean {
            // The callback must be stored before launching, because the launcher's result handler
            // reads it.
            callback = filePathCallback
            launcher.launch(fileChooserParams.createIntent())
            // Returning true tells the WebView that this client will answer filePathCallback.
            return true
        }
    }
}
