package app.vpn.client.common;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the pages of TermsFragment and PrivacyPolicyFragment, and the links followed from them,
 * inside the fragment's WebView instead of handing them to a browser.
 */
public class AppWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return false;
    }
}
