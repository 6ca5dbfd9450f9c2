/*
 * Shows the privacy policy web page inside a WebView, with a spinner dialog while it loads. The
 * host activity must implement PrivacyPolicyListener or attaching fails, and it must contain the
 * toolbar_logout title view, which onCreateView sets. onCreateView loads
 * AppConstants.privacyPolicyUrl, opens the spinner, then installs a client whose onPageFinished
 * dismisses it. onDestroyView also dismisses the spinner if the view goes away first.
 */
package app.ui.webpage;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valtavo.kbvpn.R;

import app.util.AppConstants;
import app.vpn.client.common.AppWebViewClient;

public class PrivacyPolicyFragment extends Fragment {
    public ProgressDialog progressDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is only type-checked here; attaching to an activity without the interface
        // throws at once.
        if (context instanceof PrivacyPolicyListener) {
            PrivacyPolicyListener listener = (PrivacyPolicyListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The page may still be loading, so its spinner goes with the view
        hideProgress();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_privacy_policy, container, false);

        // This runs during onCreateView, while the fragment is attached, so getActivity() is not
        // null here.
        setToolbarTitle();
        WebView webView = view.findViewById(R.id.webview);
        WebViewClient webViewClient = new AppWebViewClient();
        webView.setWebViewClient(webViewClient);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.canGoBack();
        webView.goBack();
        webView.loadUrl(AppConstants.privacyPolicyUrl);
        // loadUrl returns at once and the page loads in the background, so the client set next is
        // in place before onPageFinished can fire.
        showProgress();
        // A WebView keeps one client, so this one takes over from the AppWebViewClient set above.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                hideProgress();
            }
        });
        try {
            // If the activity has no rl_backpess view, findViewById gives null and requestFocus
            // throws; the catch only logs it.
            RelativeLayout back = getActivity().findViewById(R.id.rl_backpess);
            back.requestFocus();
        }catch (Exception e){
            Log.e("Backpress Icon view", "created error ");
        }
        return view;
    }

    public final void setToolbarTitle() {
        TextView tv_title = getActivity().findViewById(R.id.toolbar_logout);
        tv_title.setText(getContext().getResources().getString(R.string.privacy_policy));
    }

    public interface PrivacyPolicyListener {

    }

    /**
     * Builds a new spinner on every call that touching outside cannot close, and keeps only the
     * latest one in progressDialog.
     */
    public void showProgress() {
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Loading. Please wait...");
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * The null check lets this run before any showProgress, as onDestroyView may do.
     */
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
