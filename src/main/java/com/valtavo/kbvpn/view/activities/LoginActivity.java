/*
 * Runs the login screen: it validates the typed credentials, sends them through LoginPresenter,
 * and on success stores the session and asks ServicesPresenter for the user's services. Exactly
 * one active service leads on to ServerListLoader, whose data is parsed before the VPN launch
 * screen opens; several active services open MultipleServicesActivity instead. onCreate must bind
 * views and set context before init, because init reads both and creates the presenters and
 * preference editors that later callbacks write through. The login button runs a short animation
 * (shrink, fade text, show spinner) that hideProgress reverses on every failure path. canProceed,
 * set from an identity comparison in init, gates login and QR entry.
 */
package com.valtavo.kbvpn.view.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;
import com.valtavo.kbvpn.R;
import com.valtavo.kbvpn.model.ServerListModel;
import com.valtavo.kbvpn.model.callbacks.GetMaxConnectionCallback;
import com.valtavo.kbvpn.model.callbacks.getServicesPanelCallback;
import com.valtavo.kbvpn.model.callbacks.validateLoginPanelCallback;
import com.valtavo.kbvpn.model.pojo.getServicesPojo;

import de.blinkt.openvpn.LaunchVPN_IKEV2;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import androidx.preference.PreferenceManager;

import app.vpn.client.common.AppConfig;
import app.vpn.client.common.DataStore;
import app.vpn.core.data.SpringInterpolator;
import app.util.AppConstants;
import app.util.AppUtils;
import app.util.PreferenceStore;
import app.util.ServerListLoader;
import app.presenter.LoginPresenter;
import app.presenter.ServicesPresenter;
import app.ui.base.BaseActivity;
import app.ui.contract.LoadingView;
import app.ui.contract.LoginView;
import app.ui.contract.Refreshable;
import app.ui.contract.ServicesView;

import integrity.check.keys.EncodedAppName;
import integrity.check.keys.alt.EncodedPackageName;

/**
 * Acts as the view for both presenters and as the callback target of ServerListLoader, so login,
 * services and server-list results all return to this activity.
 */
public class LoginActivity extends BaseActivity implements Refreshable, LoginView, LoadingView, ServicesView {
    /**
     * Set to this in onCreate before init runs; it is null until then, and static getContext reads
     * it.
     */
    public Context context;
    @BindView(R.id.et_serverurl)
    public EditText et_serverurl;
    @BindView(R.id.tv_login_with_qr_code)
    public LinearLayout llQrcode;
    @BindView(R.id.ll_signup_account)
    public LinearLayout ll_signup_account;
    @BindView(R.id.tv_forget_password)
    public TextView tv_forget_password;
    @BindView(R.id.cb_remember_me)
    public CheckBox cbRememberMe;
    @BindView(R.id.eyeicon)
    public ImageView eyepass;
    @BindView(R.id.ll_login_parent)
    public LinearLayout llLoginParent;
    @BindView(R.id.sp_server_list)
    public Spinner serverListSP;
    /**
     * These views are looked up in init with findViewById rather than bound by ButterKnife, so
     * they stay null until init has run; the null checks in later methods rely on that.
     */
    public EditText usernameField;
    public EditText passwordField;
    public LinearLayout proceedLayout;
    public LinearLayout noAccountLayout;
    public FrameLayout loginButton;
    public TextView statusText;
    public ProgressBar progressBar;
    public Animation bounceAnimation;
    public SpringInterpolator springInterpolator;
    public Shimmer shimmerHelper;
    public ShimmerTextView shimmerText;
    public LoginPresenter presenter;
    public ServicesPresenter servicesPresenter;
    /**
     * loginPrefs ("loginPrefs") holds the session data written after a successful login, and
     * rememberprefs ("sharedprefremberme") holds only the remember-me values; each has one editor
     * created once in init and reused.
     */
    public PreferenceStore protocolPrefs;
    public SharedPreferences loginPrefs;
    public SharedPreferences.Editor loginEditor;
    public SharedPreferences rememberprefs;
    public SharedPreferences.Editor rememberEditor;
    /**
     * Both are decoded in init and compared there with identifier and packageName to decide
     * canProceed.
     */
    public String resolvedId;
    public String currentId;
    public static String identifier;
    public static String packageName;
    /**
     * Captured from the fields when the login button is clicked; onLoginResult saves these
     * click-time values, not whatever the fields hold when the reply arrives.
     */
    public String username = "";
    public String password = "";
    /**
     * Toggles between -1 (password hidden) and 0 (password shown) in the eye icon listener.
     */
    public int passwordVisibility = -1;
    public ServerListLoader serverListLoader = null;
    /**
     * Only ever written to false, by the check at the end of init; once false, the login button
     * and QR entry just disable the buttons.
     */
    public Boolean canProceed = true;

    /**
     * Static accessor so the anonymous Runnable in showProceedLayout can reach the activity's
     * context.
     */
    public static Context getContext(LoginActivity activity) {
        return activity.context;
    }

    /**
     * Checks if user has entered username and password before making login request
     *
     * @param username    from edit text
     * @param psswd       from edit text
     * @return true if both the login fields are properly filled
     */
    public final boolean validateCredentials(final String username, final String psswd) {
        if ((username == null || username.isEmpty()) &&
                (psswd == null || psswd.isEmpty())) {
            Toast.makeText(LoginActivity.this, getResources().getString(R.string.enter_email), Toast.LENGTH_LONG).show();
            return false;
        }
        if (username == null || username.isEmpty()) {
            Toast.makeText(LoginActivity.this, getResources().getString(R.string.enter_email), Toast.LENGTH_LONG).show();
            return false;
        }
        if (psswd == null || psswd.isEmpty()) {
            Toast.makeText(LoginActivity.this, getResources().getString(R.string.enter_password), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Static bridge used from the anonymous fade-out listener in fadeOutStatusText.
     */
    public static void showProgressSpinner(LoginActivity loginActivity) {
        loginActivity.showProgressBar();
    }

    /**
     * Static bridge used from the anonymous listener in hideProgress once the button is restored.
     */
    public static void enableControls(LoginActivity loginActivity) {
        loginActivity.enableButtons();
    }

    /**
     * Renders the proceedLayout layout after some delay.
     */
    public final void showProceedLayout() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation animation = AnimationUtils.loadAnimation(getContext(LoginActivity.this), R.anim.bounce);
                animation.setInterpolator(new LinearInterpolator());
                animation.setRepeatCount(Animation.INFINITE);
                animation.setDuration(50);
                if (animation != null && proceedLayout != null) {
                    proceedLayout.setVisibility(View.VISIBLE);
                    proceedLayout.startAnimation(animation);
                    onBounceStarted(animation);
                }
            }
        }, 500);
    }

    /**
     * When custom servers are enabled, the trimmed URL field becomes AppConstants.serverUrl and is
     * persisted under "SERVERURL" in the default preferences before presenter.login is called.
     */
    public final void saveServerUrl() {
        if (AppConstants.customServerEnabled) {
            AppConstants.serverUrl = et_serverurl.getText().toString().trim();
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this).edit();
            editor.putString("SERVERURL", AppConstants.serverUrl);
            editor.apply();
        }
        loginEditor.putString(AppConstants.serverUrl, et_serverurl.getText().toString());
        loginEditor.apply();

        presenter.login(username, password);
    }

    public final void disableButtons() {
        // Disabling clicks on buttons
        if (noAccountLayout != null && loginButton != null) {
            noAccountLayout.setEnabled(false);
            loginButton.setEnabled(false);
        }
    }

    public final void enableButtons() {
        // Enabling clicks on buttons
        if (noAccountLayout != null && loginButton != null) {
            noAccountLayout.setEnabled(true);
            loginButton.setEnabled(true);
        }
    }

    /*Click event on several views.*/
    @OnClick({R.id.button, R.id.tv_login_with_qr_code, R.id.tv_forget_password, R.id.ll_signup_account})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.button:
                username = usernameField.getText().toString();
                password = passwordField.getText().toString();
                if (validateCredentials(username, password)) {
                    if (canProceed) {
                        disableButtons();
                        load(v);
                        saveServerUrl();
                    } else {
                        // Login stays blocked when the integrity check failed
                        disableButtons();
                    }
                }
                break;
            // With custom servers the user types a server address into a dialog; otherwise a fixed
            // portal page opens in a browser.
            case R.id.tv_forget_password:
                if (AppConstants.customServerEnabled) {
                    showForgotPasswordDialog();

                } else {
                    Uri uri = Uri.parse("https://vpnportal.example/auth/forgot-password");
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(i);
                }
                break;
            // Same split as forgot password: dialog for custom servers, otherwise
            // AppConstants.signupUrl opens in a browser.
            case R.id.ll_signup_account:
                if (AppConstants.customServerEnabled) {
                    showSignupDialog();

                } else {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.signupUrl));
                    startActivity(i);
                }
                break;
            // No break follows, but this is the last case, so nothing falls through.
            case R.id.tv_login_with_qr_code:
                if (canProceed) {
                    Intent iQrcode = new Intent(LoginActivity.this, QrCodeScannerActivity.class);
                    startActivity(iQrcode);
                } else {
                    disableButtons();
                }
        }
    }

    /**
     * Each view gets its own FocusAnimator so that the animations and background changes apply to
     * that view alone.
     */
    public final void attachFocusListeners() {
        loginButton.setOnFocusChangeListener(new FocusAnimator(loginButton));
        llQrcode.setOnFocusChangeListener(new FocusAnimator(llQrcode));
        cbRememberMe.setOnFocusChangeListener(new FocusAnimator(cbRememberMe));
        tv_forget_password.setOnFocusChangeListener(new FocusAnimator(tv_forget_password));
        ll_signup_account.setOnFocusChangeListener(new FocusAnimator(ll_signup_account));
        eyepass.setOnFocusChangeListener(new FocusAnimator(eyepass));
    }

    /**
     * Empty hook that showProceedLayout calls once the repeating bounce has started on
     * proceedLayout.
     */
    public void onBounceStarted(final Animation anim) {

    }

    /**
     * This method is responsible to start bounce animation
     * on this screen.
     */
    public void startAnimations() {
        if (usernameField != null && passwordField != null &&
                bounceAnimation != null) {
            usernameField.startAnimation(bounceAnimation);
            passwordField.startAnimation(bounceAnimation);
        }
        showProceedLayout();
    }

    @Override
    public void refresh() {
        Toast.makeText(this, "Login", Toast.LENGTH_LONG).show();
    }

    @Override
    public void setLoading(boolean isLoading) {

    }

    /**
     * Applies the spring interpolator, hides the proceed layout
     * and starts the bounce animation on the login fields.
     */
    public final void prepareAnimations() {
        bounceAnimation.setInterpolator(springInterpolator);
        proceedLayout.setVisibility(View.INVISIBLE);
        usernameField.startAnimation(bounceAnimation);
        passwordField.startAnimation(bounceAnimation);
    }

    @Override
    public void onMaxConnections(GetMaxConnectionCallback maxConnections) {

    }

    /**
     * Callback of the login request when server response comes.
     * Checks if login was successful and stores data accordingly in sesssion
     *
     * @param login data of the login request
     */
    @Override
    public void onLoginResult(validateLoginPanelCallback login) {
        if (login != null && login.getSuccess() != null && login.getSuccess().equals(Boolean.TRUE)) {
            if (login.getAccessToken() != null && !login.getAccessToken().isEmpty()) {
                loginEditor.putString("username", username);
                loginEditor.putString("password", password);
                loginEditor.putString("bearer_token", login.getAccessToken());
                if (login.getUser() != null && login.getUser().getId() != null) {
                    loginEditor.putInt("user_id_int", login.getUser().getId());

                    // Remember me
                    if (cbRememberMe.isChecked()) {
                        rememberEditor.putBoolean("rememberMe", true);
                        rememberEditor.putString("username", username);
                        rememberEditor.putString("password", password);
                        rememberEditor.putInt("user_id_int", login.getUser().getId());
                    } else {
                        // Unchecking remember me removes the flag and both credentials, but the
                        // stored user_id_int key is left in rememberprefs.
                        rememberEditor.remove("rememberMe");
                        rememberEditor.remove("username");
                        rememberEditor.remove("password");
                    }
                    rememberEditor.apply();

                }
                // apply runs before loadServices so that the token and user id are already in
                // loginPrefs when the services request starts.
                loginEditor.apply();
                loadServices();
            } else {
                loginButton.setClickable(true);
                hideProgress();

            }
        } else {
            loginButton.setClickable(true);
            hideProgress();
            AppUtils.showLongToast(LoginActivity.this, getResources().getString(R.string.invalid_detail));
        }
    }

    /**
     * Any exception thrown while starting the request is printed and otherwise ignored, so the
     * spinner stays up in that case.
     */
    public final void loadServices() {
        if (servicesPresenter != null) {
            try {
                servicesPresenter.loadServices();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showMessage(String message) {
        loginButton.setClickable(true);
        hideProgress();
        AppUtils.showLongToast(LoginActivity.this, message);
    }

    @Override
    public void onServicesLoaded(getServicesPanelCallback services) {
        ArrayList<getServicesPojo> servicesPojo = new ArrayList<>();
        if (services.getSuccess() != null && services.getSuccess().equals(Boolean.TRUE)) {
            if (services.getServices() != null && services.getServices().size() > 0) {
                for (int i = 0; i < services.getServices().size(); i++) {
                    if (services.getServices().get(i).getStatus().equalsIgnoreCase("active"))
                        servicesPojo.add(services.getServices().get(i));
                }
            }
        }
        AppConfig.getInstance().setServices(servicesPojo);
        if (servicesPojo.size() == 1) {
            AppConfig.getInstance().setSelectedService(servicesPojo.get(0));
            if (loginEditor != null) {
                loginEditor.putString("service_id", servicesPojo.get(0).getId().toString());
                loginEditor.putString("active_user_id", servicesPojo.get(0).getUserId().toString());
                loginEditor.apply();
            }
            fetchServerList();

        } else if (servicesPojo.size() > 1) {

            startActivity(new Intent(LoginActivity.this, MultipleServicesActivity.class));
            finish();
        } else {
            // A failed reply, no services or none active
            showMessage("No Service Found");
        }
    }

    /**
     * A new loader is created on each call with this activity as its callback, so the result comes
     * back through onServerListLoaded.
     */
    public final void fetchServerList() {
        serverListLoader = new ServerListLoader(LoginActivity.this);
        serverListLoader.setCallback(this);
        serverListLoader.fetchServers();
    }

    @Override
    public void onServerListLoaded(String data) {
        String path = String.valueOf(getFilesDir());
        File dir = new File(path);
        deleteRecursively(dir);
        parseServerList(data);

    }

    /**
     * Needs context set and ButterKnife bound first, since it reads context and the bound views.
     * It also builds the presenters and both preference editors that the login and services
     * callbacks later use.
     */
    public final void init() {
        this.resolvedId = AppUtils.decodeBase64(EncodedAppName.value());
        usernameField = findViewById(R.id.et_username);
        passwordField = findViewById(R.id.et_password);
        proceedLayout = findViewById(R.id.ll_proceed_with_login);
        packageName = context.getApplicationContext().getPackageName();
        noAccountLayout = findViewById(R.id.ll_donnot_have_account);
        loginButton = findViewById(R.id.button);
        statusText = findViewById(R.id.text);
        progressBar = findViewById(R.id.progress_bar);
        bounceAnimation = AnimationUtils.loadAnimation(context, R.anim.bounce);
        springInterpolator = new SpringInterpolator(0.2, 20);
        identifier = AppUtils.getAppName(context);
        shimmerText = findViewById(R.id.shimmer_tv);
        shimmerHelper = new Shimmer();
        shimmerHelper.start(shimmerText);
        shimmerHelper.setDuration(2000);
        shimmerHelper.setStartDelay(2000);
        this.currentId = AppUtils.decodeBase64(EncodedPackageName.value());
        presenter = new LoginPresenter(this, this);
        servicesPresenter = new ServicesPresenter(this, this);
        protocolPrefs = new PreferenceStore(context);
        protocolPrefs.getVpnProtocol(context);

        // Both editors are kept as fields; each write path calls apply on its own editor.
        loginPrefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        loginEditor = loginPrefs.edit();
        /*Remember me*/
        rememberprefs = getSharedPreferences("sharedprefremberme", MODE_PRIVATE);
        rememberEditor = rememberprefs.edit();
        String username = rememberprefs.getString("username", "");
        String password = rememberprefs.getString("password", "");
        Boolean rem = rememberprefs.getBoolean("rememberMe", false);
        // With remember me set, the saved credentials are placed into the fields; otherwise the
        // fields and the checkbox are reset.
        if (rem) {
            cbRememberMe.setChecked(true);
            usernameField.setText(username);
            passwordField.setText(password);
        } else {
            cbRememberMe.setChecked(false);
            usernameField.setText("");
            passwordField.setText("");
        }
        // The server URL field is shown only when custom servers are enabled, matching
        // saveServerUrl, which reads it only in that case.
        if (AppConstants.customServerEnabled) {
            et_serverurl.setVisibility(View.VISIBLE);
        } else {
            et_serverurl.setVisibility(View.GONE);
        }

        // A stored password equal to the fixed literal is not copied into the field on this second
        // pass; any other non-empty saved value is.
        if (rem) {
            if (!username.isEmpty()) {
                usernameField.setText(username);
            }
            if (!password.isEmpty() && !password.equals("fsd@#$%qrcode3485@$#%")) {
                passwordField.setText(password);
            }
        }
        // Blocks login when the app name or package name differs from the expected values
        if (resolvedId != null && currentId != null
                && (!identifier.equals(resolvedId) || !packageName.equals(currentId))) {
            canProceed = false;
        }
    }

    public final void showSignupDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_layout_edit);
        TextView buttonone = dialog.findViewById(R.id.yes);
        TextView buttontwo = dialog.findViewById(R.id.no);
        TextView editText = dialog.findViewById(R.id.two);
        buttonone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String server_url = editText.getText().toString().trim();
                if (!server_url.isEmpty()) {
                    if (server_url.equalsIgnoreCase("")) {
                    } else {
                        if (!server_url.startsWith("http://") && !server_url.startsWith("https://")) {
                            server_url = "http://" + server_url;
                        }
                        if (!server_url.endsWith("/")) {
                            server_url = server_url + "/";
                        }
                        server_url = server_url + "auth/signup";
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(server_url));
                        startActivity(i);
                        dialog.cancel();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please enter server url", Toast.LENGTH_SHORT).show();
                }
            }
        });
        buttontwo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.show();
    }

    /**
     * Uses the same layout and URL building as the signup dialog but appends
     * "auth/forgot-password", and an empty entry just returns with no toast.
     */
    public final void showForgotPasswordDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_layout_edit);
        TextView buttonone = dialog.findViewById(R.id.yes);
        TextView buttontwo = dialog.findViewById(R.id.no);
        TextView editText = dialog.findViewById(R.id.two);
        buttonone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String server_url = editText.getText().toString().trim();
                if (server_url.equalsIgnoreCase("")) {
                    return;
                }
                if (!server_url.startsWith("http://") && !server_url.startsWith("https://")) {
                    server_url = "http://" + server_url;
                }
                if (!server_url.endsWith("/")) {
                    server_url = server_url + "/";
                }
                server_url = server_url + "auth/forgot-password";
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(server_url));
                startActivity(i);
                dialog.cancel();
            }
        });
        buttontwo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.show();
    }

    /**
     * Pixel size of the dimen_50dp resource; it is the width the login button shrinks to while
     * loading.
     */
    public final int getButtonWidth() {
        return (int) getResources().getDimension(R.dimen.dimen_50dp);
    }

    /**
     * The shrink and the fade both last 250 ms and run together; the spinner appears only when the
     * fade ends.
     */
    public void load(View v) {
        shrinkLoginButton();
        fadeOutStatusText();
    }

    /**
     * Animates from the button's current measured width down to getButtonWidth, writing each
     * frame's value into the layout params and requesting a new layout so the width change takes
     * effect.
     */
    public final void shrinkLoginButton() {
        ValueAnimator scaleDown = ValueAnimator.ofInt(loginButton.getMeasuredWidth(), getButtonWidth());
        scaleDown.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int width = (Integer) animation.getAnimatedValue();
                loginButton.getLayoutParams().width = width;
                loginButton.requestLayout();
            }
        });
        scaleDown.setDuration(250);
        scaleDown.start();
    }

    /**
     * The end listener is what shows the progress bar, so the spinner appears only after the
     * status text is fully transparent.
     */
    public final void fadeOutStatusText() {
        statusText.animate().alpha(0).setDuration(250).setListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        showProgressSpinner(LoginActivity.this);
                    }
                }
        ).start();

    }

    /**
     * Alpha is reset to 1 because hideProgress fades the bar to 0; the indeterminate drawable is
     * tinted with colorwhitee through SRC_IN.
     */
    public final void showProgressBar() {
        progressBar.setAlpha(1f);
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorwhitee), PorterDuff.Mode.SRC_IN);
        progressBar.setVisibility(View.VISIBLE);

    }

    @Override
    public void onBackPressed() {
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);

    }

    /**
     * Waits 1000 ms, then fades the bar out over 200 ms. When the fade ends it shows the status
     * text, restores elevation on Lollipop and later, and sets the button width to 780 dp in
     * pixels (780 × density, so 1560 px at density 2.0) before re-enabling the buttons.
     */
    public final void hideProgress() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressBar.animate().alpha(0).setDuration(200).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        statusText.setVisibility(View.VISIBLE);
                        statusText.setAlpha(1);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            loginButton.setElevation(4f);
                        }
                        loginButton.getLayoutParams().width = (int) (780 * getResources().getDisplayMetrics().density);
                        loginButton.requestLayout();
                        enableControls(LoginActivity.this);
                    }
                }).start();
            }
        }, 1000);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // setContentView and ButterKnife.bind must come before init, which reads the bound views,
        // and context must be set before init uses it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_login);
        ButterKnife.bind(this);
        context = this;
        AppUtils.setStatusBarAltTheme(this);

        // Any exception from the transition call is ignored so that screen creation continues.
        try {
            overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
        } catch (Exception ex) {
        }

        // Masking screenLayout gives the size class; only SCREENLAYOUT_SIZE_LARGE locks landscape,
        // so small, normal and xlarge screens all lock portrait.
        int screenSize = context.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;
        setRequestedOrientation(screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        init();
        startAnimations();
        prepareAnimations();
        // At -1 the password is shown and the counter rises to 0; at 0 it is hidden again and
        // falls back to -1. setSelection puts the cursor back at the end after each input type
        // change.
        eyepass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (passwordVisibility == -1) {
                    passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    eyepass.setImageResource(R.drawable.showpassword);
                    passwordField.setSelection(passwordField.length());
                    passwordVisibility++;
                } else {
                    passwordVisibility--;
                    passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    eyepass.setImageResource(R.drawable.hidden);
                    passwordField.setSelection(passwordField.length());
                }
            }
        });
        attachFocusListeners();
    }

    /**
     * Sets the animation on resume
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
        } catch (Exception ex) {

        }
    }

    /**
     * Inner class so that it can reach usernameField and passwordField; it keeps the one view it
     * was made for and reacts only to that view's focus changes.
     */
    public class FocusAnimator implements View.OnFocusChangeListener {

        public final View target;

        /**
         * Constructor
         *
         * @param target the view to be animated
         */
        public FocusAnimator(View target) {
            this.target = target;
        }

        /**
         * Animate the alpha of the view
         *
         * @param hasFocus true to fade the view to 0.6 alpha, false does nothing
         */
        public final void animateAlpha(boolean hasFocus) {
            if (hasFocus) {
                float alpha = hasFocus ? 0.6f : 0.5f;

                if (target != null) {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(target, "alpha", alpha);
                    animator.setDuration(150);
                    animator.start();
                }
            }
        }

        /**
         * Animate the scaleX size of the view
         *
         * @param toScaleX the new scale size
         */
        public final void animateScaleX(float toScaleX) {
            if (target != null) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(target, "scaleX", toScaleX);
                animator.setDuration(150);
                animator.start();
            }
        }

        /**
         * Animate the scaleY size of the view
         *
         * @param toScaleY the new scale size
         */
        public final void animateScaleY(float toScaleY) {
            if (target != null) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(target, "scaleY", toScaleY);
                animator.setDuration(150);
                animator.start();
            }
        }

        /**
         * Implement {@link View.OnFocusChangeListener#onFocusChange(View, boolean)}, and animate
         * the view's properties based on the focus state
         *
         * @param v        the target view
         * @param hasFocus true to get focus, false to lose focus
         */
        @SuppressLint("ResourceType")
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                try {
                    animateScaleX(1f);
                    animateScaleY(1f);
                    // Appending "" makes an untagged view log the text "null" instead of failing.
                    Log.e("id is", target.getTag() + "");
                    // Tags are compared with equals on String literals, so only String tags such
                    // as "1" match.
                    if (target != null && target.getTag() != null && target.getTag().equals("1")) {
                        usernameField.setSelection(usernameField.length());
                    } else if (target != null && target.getTag() != null && target.getTag().equals("2")) {
                        passwordField.setSelection(passwordField.length());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (target != null && target.getTag() != null && target.getTag().equals("1")) {
                    target.setBackgroundResource(R.drawable.selector_login_fields);
                } else if (target != null && target.getTag() != null && target.getTag().equals("2")) {
                    target.setBackgroundResource(R.drawable.selector_login_fields);
                } else if (target != null && target.getTag() != null && target.getTag().equals("3")) {
                    target.setBackgroundResource(R.drawable.selector_login_fields);
                } else if (target != null && target.getTag() != null && target.getTag().equals("4")) {
                    target.setBackgroundResource(R.drawable.selector_login_fields);
                } else if (target != null && target.getTag() != null && target.getTag().equals("5")) {
                    target.setBackgroundResource(R.drawable.selector_black_with_orange);
                } else if (target != null && target.getTag() != null && target.getTag().equals("6")) {
                    target.setBackgroundResource(R.drawable.selector_orange_with_black);
                } else if (target != null && target.getTag() != null && target.getTag().equals("7")) {
                    target.setBackgroundResource(R.drawable.selector_login_fields);
                } else if (target != null && target.getTag() != null && target.getTag().equals("8")) {
                    target.setBackgroundResource(R.drawable.selector_login_fields);
                } else if (target != null && target.getTag() != null && target.getTag().equals("9")) {
                    target.setBackgroundResource(R.drawable.selector_login_fields);
                } else if (target != null && target.getTag() != null && target.getTag().equals("10")) {
                    target.setBackgroundResource(R.drawable.selector_login_fields);
                }
            } else {
                if (hasFocus) return;

                // Focus loss always reaches this line with hasFocus false, so the scale is 1.00
                // and animateAlpha receives false.
                float scale = hasFocus ? 1.06f : 1.00f;

                animateScaleX(scale);
                animateScaleY(scale);
                animateAlpha(hasFocus);
                if (target != null && target.getTag() != null && target.getTag().equals("1")) {
                    target.setBackgroundResource(R.drawable.selector_login_fields);
                } else if (target != null && target.getTag() != null && target.getTag().equals("2")) {
                    target.setBackgroundResource(R.drawable.selector_login_fields);
                } else if (target != null && target.getTag() != null && target.getTag().equals("3")) {
                    target.setBackgroundResource(R.drawable.selector_login_fields);
                } else if (target != null && target.getTag() != null && target.getTag().equals("4")) {
                    target.setBackgroundResource(R.drawable.selector_login_fields);
                } else if (target != null && target.getTag() != null && target.getTag().equals("5")) {
                    target.setBackgroundResource(R.drawable.selector_black_with_orange);
                } else if (target != null && target.getTag() != null && target.getTag().equals("6")) {
                    target.setBackgroundResource(R.drawable.selector_orange_with_black);
                } else if (target != null && target.getTag() != null && target.getTag().equals("7")) {
                    target.setBackgroundResource(R.drawable.selector_login_fields);
                } else if (target != null && target.getTag() != null && target.getTag().equals("8")) {
                    target.setBackgroundResource(R.drawable.selector_login_fields);
                } else if (target != null && target.getTag() != null && target.getTag().equals("9")) {
                    target.setBackgroundResource(R.drawable.selector_login_fields);
                } else if (target != null && target.getTag() != null && target.getTag().equals("10")) {
                    target.setBackgroundResource(R.drawable.selector_login_fields);
                }
            }
        }
    }

    /**
     * Deletes the given file or directory recursively
     *
     * @param fileOrDirectory file directory
     */
    public final void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : Objects.requireNonNull(fileOrDirectory.listFiles()))
                deleteRecursively(child);
        fileOrDirectory.delete();
    }

    /**
     * A null list shows no_server_found. An empty list shows a toast, starts a new LoginActivity
     * and finishes this one. A non-empty list is stored in DataStore before LaunchVPN_IKEV2
     * starts. Any exception thrown while parsing or launching restores the button and shows the
     * same no_server_found message.
     */
    public final void parseServerList(String serverlist) {
        try {
            ArrayList<ServerListModel> onlineServers = ServerListLoader.parseOnlineServers(serverlist);
            if (onlineServers != null) {
                Intent connect;
                if (onlineServers.size() != 0) {
                    connect = new Intent(this, LaunchVPN_IKEV2.class);
                    DataStore.getInstance().setServerList(onlineServers);
                } else {
                    connect = new Intent(this, LoginActivity.class);
                    Toast.makeText(context, "Server is Offline", Toast.LENGTH_SHORT).show();
                }
                // Launching the next screen and closing this one
                startActivity(connect);
                finish();
            } else {
                showNoServerFound();
            }
        } catch (Exception e) {
            hideProgress();

            loginButton.setClickable(true);
            AppUtils.showLongToast(LoginActivity.this, getResources().getString(R.string.no_server_found));
        }
    }

    /**
     * Same recovery as the catch in parseServerList: the progress bar is reversed, the button
     * becomes clickable and no_server_found is shown.
     */
    public void showNoServerFound() {
        hideProgress();
        loginButton.setClickable(true);
        AppUtils.showLongToast(LoginActivity.this, getResources().getString(R.string.no_server_found));
    }

}
