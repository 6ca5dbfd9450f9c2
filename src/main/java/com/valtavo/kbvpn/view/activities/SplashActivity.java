/*
 * Splash screen that decides at start-up whether to log in automatically and which screen comes
 * next. onCreate sets context, runs init to read the saved credentials, service ID, server URL and
 * VPN protocol, then compares this app's name and package with the expected values. When the check
 * passes and a username and password are saved, a chain of callbacks follows: LoginPresenter login
 * leads to onLoginResult, which stores the token and loads services. onServicesLoaded picks a
 * service and calls checkServerStatus, and onServerListLoaded parses the servers and opens
 * LaunchVPN_IKEV2. Most failures end in navigateToLogin, whose navigationPending flag lets only
 * the first of several delayed navigations open LoginActivity.
 */
package com.valtavo.kbvpn.view.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

import app.vpn.client.common.AppConfig;
import app.vpn.client.common.DataStore;
import app.util.AppConstants;
import app.util.AppUtils;
import app.util.PreferenceStore;
import app.util.ServerListLoader;
import app.presenter.LoginPresenter;
import app.presenter.ServicesPresenter;
import app.ui.base.BaseActivity;
import app.ui.contract.LoadingView;
import app.ui.contract.LoginView;
import app.ui.contract.ServicesView;

import com.valtavo.kbvpn.R;
import com.valtavo.kbvpn.model.ServerListModel;
import com.valtavo.kbvpn.model.callbacks.GetMaxConnectionCallback;
import com.valtavo.kbvpn.model.callbacks.getServicesPanelCallback;
import com.valtavo.kbvpn.model.callbacks.validateLoginPanelCallback;
import com.valtavo.kbvpn.model.pojo.getServicesPojo;

import de.blinkt.openvpn.LaunchVPN_IKEV2;

import integrity.check.keys.EncodedAppName;
import integrity.check.keys.alt.EncodedPackageName;

import java.io.File;
import java.util.ArrayList;

public class SplashActivity extends BaseActivity implements LoadingView, LoginView, ServicesView {
    public Animation bounceAnimation;
    /**
     * Set to this in onCreate before init runs. init, setupBounceAnimation and the toasts all
     * depend on it.
     */
    public Context context;
    public LoginPresenter loginPresenter;
    public ServerListLoader serverListLoader = null;
    public SharedPreferences loginPrefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Empty defaults make the isEmpty checks in onCreate treat missing preferences as absent
     * credentials.
     */
    public String savedUsername = "";
    public String savedPassword = "";
    public String savedServiceId = "";
    /**
     * These hold the expected app name and package name, decoded in init and compared in onCreate.
     */
    public String primaryHash;
    public String secondaryHash;
    /**
     * Static, and overwritten by each init. One holds this app's package name and the other holds
     * what AppUtils.getAppName returns for the context.
     */
    public static String packageName;
    public static String deviceIdentifier;
    public TextView showTextView;
    /**
     * Starts true, and only the name and package check in onCreate sets it to false.
     */
    public Boolean shouldProceed = true;
    public ServicesPresenter servicesPresenter;
    /**
     * Stays true until the first delayed navigation runs. Runnables posted later see false and do
     * nothing.
     */
    public boolean navigationPending = true;
    public String vpnProtocol;
    public PreferenceStore protocolPrefs;

    /**
     * Must run after context is assigned, because the package name, preferences and animation all
     * read it.
     */
    public final void init() {
        this.primaryHash = AppUtils.decodeBase64(EncodedAppName.value());
        this.loginPresenter = new LoginPresenter(this, this);
        this.servicesPresenter = new ServicesPresenter(this, this);
        String string = PreferenceManager.getDefaultSharedPreferences(this).getString("SERVERURL", "");
        // An empty or missing SERVERURL leaves AppConstants.serverUrl at its current value.
        if (!string.equalsIgnoreCase("")) {
            AppConstants.serverUrl = string;
        }
        this.loginPrefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        getSharedPreferences("sharedprefremberme", MODE_PRIVATE);
        packageName = this.context.getApplicationContext().getPackageName();
        this.loginPrefs.getString(AppConstants.serverUrl, "");
        this.savedUsername = this.loginPrefs.getString("username", "");
        this.savedPassword = this.loginPrefs.getString("password", "");
        this.savedServiceId = this.loginPrefs.getString("service_id", "");
        deviceIdentifier = AppUtils.getAppName(this.context);
        this.prefsEditor = this.loginPrefs.edit();
        this.secondaryHash = AppUtils.decodeBase64(EncodedPackageName.value());
        this.protocolPrefs = new PreferenceStore(this.context);
        this.vpnProtocol = this.protocolPrefs.getVpnProtocol(this.context);
        setupBounceAnimation();
        startLogoAnimation();
    }

    /**
     * Only services whose status is "active", ignoring case, are kept. A failed or empty response
     * yields an empty list, which is still stored in AppConfig and then leads to navigateToLogin.
     */
    @Override
    public void onServicesLoaded(getServicesPanelCallback res) {
        ArrayList<getServicesPojo> servicesList = new ArrayList<>();
        if (res.getSuccess() != null && res.getSuccess().equals(Boolean.TRUE) && res.getServices() != null && res.getServices().size() > 0) {
            for (int i = 0; i < res.getServices().size(); i++) {
                if (res.getServices().get(i).getStatus().equalsIgnoreCase("active")) {
                    servicesList.add(res.getServices().get(i));
                }
            }
        }
        AppConfig.getInstance().setServices(servicesList);
        // With exactly one active service it is selected outright, for example a single service
        // with ID 7 while "5" is saved: it is selected, "7" is persisted, and the server check
        // starts.
        if (servicesList.size() == 1) {
            AppConfig.getInstance().setSelectedService(servicesList.get(0));
            // Preferences are written only when the ID changed, and active_user_id is stored
            // alongside it.
            if (!this.savedServiceId.equals(servicesList.get(0).getId().toString())) {
                if (this.prefsEditor != null) {
                    this.prefsEditor.putString("service_id", servicesList.get(0).getId().toString());
                    this.prefsEditor.putString("active_user_id", servicesList.get(0).getUserId().toString());
                    this.prefsEditor.apply();
                }
            }
            checkServerStatus();
        } else if (servicesList.size() > 1) {
            boolean match = false;
            // An empty saved ID cannot match, so a user with several services and no earlier
            // choice is sent to MultipleServicesActivity.
            if (!this.savedServiceId.isEmpty()) {
                int i2 = 0;
                // The scan stops at the first service whose ID equals the saved one. If two share
                // that ID, the earlier one is selected.
                while (true) {
                    if (i2 < servicesList.size()) {
                        if (!this.savedServiceId.equals(servicesList.get(i2).getId().toString())) {
                            i2++;
                        } else {
                            AppConfig.getInstance().setSelectedService(servicesList.get(i2));
                            checkServerStatus();
                            match = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            if (!match) {
                startActivity(new Intent(getApplicationContext(), MultipleServicesActivity.class));
                finish();
            }
        } else {
            navigateToLogin();
        }
    }

    @Override
    public void onMaxConnections(GetMaxConnectionCallback maxConnectionsResult) {
    }

    @Override
    public void onLoginResult(validateLoginPanelCallback loginResponse) {
        // A null response, a success value other than TRUE, or a missing or empty token all count
        // as failure.
        if (loginResponse == null || loginResponse.getSuccess() == null || !loginResponse.getSuccess().equals(Boolean.TRUE) || loginResponse.getAccessToken() == null || loginResponse.getAccessToken().isEmpty()) {
            navigateToLogin();
            return;
        }
        // The credentials written back are the saved ones that were just sent to login, now stored
        // with the new bearer token.
        this.prefsEditor.putString("username", this.savedUsername);
        this.prefsEditor.putString("password", this.savedPassword);
        this.prefsEditor.putString("bearer_token", loginResponse.getAccessToken());
        this.prefsEditor.apply();
        loadServices();
    }

    @Override
    public void setLoading(boolean isLoading) {
    }

    /**
     * Any message from the presenters is treated as failure and is not shown. It ends on the login
     * screen.
     */
    @Override
    public void showMessage(String msg) {
        navigateToLogin();
    }

    /**
     * There are three outcomes. A non-empty list goes to DataStore and opens the VPN screen. An
     * empty list shows a toast and opens LoginActivity at once, skipping the delay and the
     * navigationPending flag. A null result or any exception during parsing goes to
     * navigateToLogin.
     */
    public final void parseServerList(String result) {
        try {
            ArrayList<ServerListModel> onlineServers = ServerListLoader.parseOnlineServers(result);
            if (onlineServers != null) {
                if (onlineServers.size() != 0) {
                    DataStore.getInstance().setServerList(onlineServers);
                    Intent i = new Intent(this, LaunchVPN_IKEV2.class);
                    startActivity(i);
                    finish();
                    return;
                }
                Toast.makeText(this.context, "Server is Offline", Toast.LENGTH_SHORT).show();
                Intent i2 = new Intent(this, LoginActivity.class);
                startActivity(i2);
                finish();
                return;
            }
            navigateToLogin();
        } catch (Exception e) {
            navigateToLogin();
        }
    }

    @Override
    public void onServerListLoaded(String result) {
        // The app's internal files are cleared before the server list is parsed
        deleteRecursively(new File(String.valueOf(getFilesDir())));
        parseServerList(result);
    }

    /**
     * Deletion is depth-first, with children removed before their directory, because File.delete
     * removes only empty directories. Called on getFilesDir, it also attempts to delete that
     * directory itself.
     */
    public void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursively(child);
            }
        }
        fileOrDirectory.delete();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        this.context = this;
        try {
            overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Masking keeps only the size bits of screenLayout. Only SIZE_LARGE gets landscape, so
        // both XLARGE and smaller sizes stay portrait.
        int screenSize = this.context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        AppUtils.setStatusBarAltTheme(this);
        this.showTextView = findViewById(R.id.show);
        // Must follow the context assignment above, since init reads this.context.
        init();
        // A mismatch with the expected app name or package name blocks the automatic login
        String str = this.primaryHash;
        // The check applies only when both expected values are non-null. A name mismatch, or a
        // matching name with a different package, sets shouldProceed to false.
        if (str != null && this.secondaryHash != null) {
            if (deviceIdentifier.equals(str)) {
                if (this.primaryHash != null && this.secondaryHash != null && !packageName.equals(this.secondaryHash)) {
                    this.shouldProceed = false;
                }
            } else {
                this.shouldProceed = false;
            }
        }
        if (this.shouldProceed.booleanValue()) {
            this.showTextView.setVisibility(View.VISIBLE);
            // Both username and password must be saved. Otherwise control falls through to hide
            // the text and open login.
            if (!this.savedUsername.isEmpty() && !this.savedPassword.isEmpty()) {
                // Any saved password other than the fixed string compared here goes through a full
                // login. That string skips login and the services step, and fetches servers
                // directly for the three protocol values listed. Any other protocol opens login.
                if (!this.savedPassword.equals("fsd@#$%qrcode3485@$#%")) {
                    loginWithCredentials(this.savedUsername, this.savedPassword);
                    return;
                }
                switch (this.vpnProtocol) {
                    case "vpnprotocolikeyv2":
                    case "vpnprotocolautomatic":
                    case "vpnprotocolopenvpn":
                        checkServerStatus();
                        return;
                    default:
                        navigateToLogin();
                        return;
                }
            }
        }
        // Reached when the check failed or no credentials are saved.
        this.showTextView.setVisibility(View.GONE);
        navigateToLogin();
    }

    /**
     * Each call creates a new loader with this activity as its callback, so the result arrives in
     * onServerListLoaded.
     */
    public final void checkServerStatus() {
        this.serverListLoader = new ServerListLoader(this);
        this.serverListLoader.setCallback(this);
        this.serverListLoader.fetchServers();
    }

    public final void loadServices() {
        // Results come back through this activity's ServicesView callbacks.
        if (this.servicesPresenter != null) {
            this.servicesPresenter.loadServices();
        }
    }

    public final void startLogoAnimation() {
        ImageView logoImage = findViewById(R.id.iv_logo);
        // The animation is null when setupBounceAnimation ran without a context, and then the logo
        // stays still.
        if (this.bounceAnimation != null) {
            logoImage.startAnimation(this.bounceAnimation);
        }
    }

    public final void loginWithCredentials(String username, String password) {
        this.loginPresenter.login(username, password);
    }

    public final void setupBounceAnimation() {
        // The interpolator, repeat count and duration from the animation resource are overridden:
        // linear motion, repeated forever, 200 ms per cycle.
        if (this.context != null) {
            this.bounceAnimation = AnimationUtils.loadAnimation(this.context, R.anim.bounce);
            LinearInterpolator interpolator = new LinearInterpolator();
            this.bounceAnimation.setInterpolator(interpolator);
            this.bounceAnimation.setRepeatCount(Animation.INFINITE);
            this.bounceAnimation.setDuration(200L);
        }
    }

    public final void navigateToLogin() {
        // Handler() binds to the calling thread's Looper, so this must be called from the main
        // thread. The 1000 ms delay keeps the splash visible briefly before LoginActivity opens.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (SplashActivity.this.navigationPending) {
                    SplashActivity.this.navigationPending = false;
                    Intent intent = new Intent(SplashActivity.this.getApplicationContext(), LoginActivity.class);
                    SplashActivity.this.startActivity(intent);
                    SplashActivity.this.finish();
                }
            }
        }, 1000L);
    }
}
