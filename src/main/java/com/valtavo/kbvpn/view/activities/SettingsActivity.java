/*
 * Runs the settings screen: it shows account details, switches between light and dark themes,
 * opens the pages and activities reached from settings, and handles logout. Each resume with no
 * overlay fragment attached runs setupToolbar, init, refreshSubscription and updateProtocolLabel
 * in that order, because init creates the presenter and preference store that the later steps
 * read. refreshSubscription fills the expiry and product rows from the active service, then asks
 * the presenter for connection counts behind a progress dialog that onMaxConnections or
 * showMessage closes. The terms, privacy and network protection pages are tagged fragments shown
 * in a frame layout, and onBackPressed removes them before leaving the activity.
 */
package com.valtavo.kbvpn.view.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtavo.kbvpn.R;
import com.valtavo.kbvpn.model.callbacks.GetMaxConnectionCallback;
import com.valtavo.kbvpn.model.callbacks.getServicesPanelCallback;
import com.valtavo.kbvpn.model.pojo.getServicesPojo;
import com.valtavo.kbvpn.view.fragments.NetworkProtectionFragment;
import com.valtavo.kbvpn.view.fragments.VPNProtocolsFragment;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;

import app.vpn.client.common.AppConfig;
import app.util.AppConstants;
import app.util.AppUtils;
import app.util.PreferenceStore;
import app.presenter.ServicesPresenter;
import app.ui.base.BaseActivity;
import app.ui.webpage.PrivacyPolicyFragment;
import app.ui.webpage.TermsFragment;
import app.ui.contract.ServicesView;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.VpnStatus;

import org.strongswan.android.data.VpnProfileDataSource;
import org.strongswan.android.logic.VpnStateService;

/**
 * Most VPN state, byte count and fragment listener callbacks this class implements have empty
 * bodies, so the activity takes no action on them.
 */
public class SettingsActivity extends BaseActivity implements ServicesView, TermsFragment.TermsListener, VpnStatus.StateListener, VpnStatus.ByteCountListener, PrivacyPolicyFragment.PrivacyPolicyListener, VPNProtocolsFragment.OnFragmentInteractionListener, VpnStateService.VpnStateListener, NetworkProtectionFragment.OnFragmentInteractionListener {

    @BindView(R.id.toolbar_logout)
    public TextView titleTV;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tv_email_id)
    public TextView emailIdTV;
    @BindView(R.id.tv_expires_on)
    public TextView expiresOnTV;
    @BindView(R.id.tv_active_device_count)
    public TextView activeDeviceCount;
    @BindView(R.id.tv_product_name)
    public TextView productNameTV;
    @BindView(R.id.frame_layout)
    public FrameLayout frameLayoutFL;
    /**
     * Read in init for the saved username; its editor in loginEditor is what clearPreferences
     * wipes on logout.
     */
    public SharedPreferences loginPreferences;
    public SharedPreferences.Editor loginEditor;
    public SharedPreferences rememberMePreferences;
    public Context appContext;
    /**
     * Captured at construction so AppUtils.setStatusBarTheme can receive the activity from inside
     * onResume.
     */
    public Activity activity = this;
    public String username = "";
    /**
     * Keeps the last non-empty due date: refreshSubscription overwrites it only when the active
     * service supplies a non-empty value, and daysUntilDate prints this field rather than its
     * argument.
     */
    public String nextDueDate = "";
    /**
     * Like nextDueDate, this keeps its old value when the active service has an empty or null
     * title.
     */
    public String productTitle = "";
    @BindView(R.id.ll_allowed_disallowed)
    public LinearLayout ll_allowed_disallowed;
    /**
     * Created in init, so it stays null until the first full resume; refreshSubscription then
     * skips the connection request and closes its dialog at once.
     */
    public ServicesPresenter servicesPresenter;
    /**
     * The list of services from AppConfig; onCreate enables the service switcher row only when it
     * holds more than one entry.
     */
    public ArrayList<getServicesPojo> services;
    /**
     * Holds only the most recent dialog; showProgressDialog dismisses this one before it replaces
     * it, so an older dialog can't stay open with no reference left.
     */
    public ProgressDialog progressDialog;
    @BindView(R.id.ll_active_service)
    public LinearLayout ll_active_service;
    @BindView(R.id.iv_active_service)
    public ImageView iv_active_service;
    /**
     * Result of the synchronous commit of the dark mode flag, stored just before the app restarts.
     */
    public boolean modeCommitted;

    @BindView(R.id.tv_active_protocol)
    public TextView tvActiveProtocol;

    @BindView(R.id.tv_version)
    public TextView tvVersion;

    /**
     * Looked up by id in onCreate rather than bound by ButterKnife; its checked state mirrors the
     * "locked" flag in the light/dark preference file.
     */
    public SwitchCompat modeSwitch;
    /**
     * Opened by init on each full resume and closed both before it is reopened and in onDestroy.
     */
    public VpnProfileDataSource profileDataSource;
    public PreferenceStore protocolPrefs;

    /**
     * Returns the context assigned in onCreate, which is null until onCreate has run; anonymous
     * listeners use it to reach the activity's context.
     */
    public static Context contextOf(SettingsActivity settingsActivity) {
        return settingsActivity.appContext;
    }

    public static void resetSession(SettingsActivity settingsActivity) {
        settingsActivity.clearPreferences();
    }

    /**
     * Example: online users 2 and max connections 5 give the text "2/5"; a failed response, a
     * missing connection, or either count missing (mapped to -1) ends with "N/A" instead.
     */
    @Override
    public void onMaxConnections(GetMaxConnectionCallback response) {
        try {
            // The dialog is closed first so it goes away even when the response is unusable or an
            // exception is swallowed below.
            dismissProgress();
            if (response == null || response.getSuccess() == null || !response.getSuccess().equals(true) || response.getConnection() == null) {
                activeDeviceCount.setVisibility(View.VISIBLE);

            } else {
                int maxConnections = response.getConnection().getMaxConnections() != null ? response.getConnection().getMaxConnections() : -1;
                int onlineUsers = response.getConnection().getOnlineusers() != null ? response.getConnection().getOnlineusers() : -1;
                if (maxConnections != -1 && onlineUsers != -1) {
                    String devices = onlineUsers + "/" + maxConnections;
                    activeDeviceCount.setVisibility(View.VISIBLE);
                    activeDeviceCount.setText(devices);
                    // The early return skips the "N/A" fallback at the end of the method.
                    return;
                } else {
                    activeDeviceCount.setVisibility(View.VISIBLE);
                }
            }
            activeDeviceCount.setText("N/A");

        } catch (Exception e) {

        }
    }

    @Override
    public void showMessage(String message) {
        // The message text isn't shown; the call only ends the loading state that
        // refreshSubscription began.
        dismissProgress();
    }

    @Override
    public void updateByteCount(long in, long out, long diffIn, long diffOut) {

    }

    @Override
    public void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent intent) {
    }

    @Override
    public void setConnectedVPN(String uuid) {
    }

    /**
     * Removes only the first overlay fragment found, checked in the order terms, privacy,
     * protocols, network protection, and hides the frame; the activity's default back action runs
     * only when none is attached.
     */
    @Override
    public void onBackPressed() {
        // Resets the toolbar title to "Settings" before any branch, so onCreateOptionsMenu sees
        // that title afterwards.
        setupToolbar();
        TermsFragment termsFragment = (TermsFragment) getSupportFragmentManager().findFragmentByTag("TermsCondition");
        PrivacyPolicyFragment privacyPolicyFragment = (PrivacyPolicyFragment) getSupportFragmentManager().findFragmentByTag("PrivacyPolicy");
        VPNProtocolsFragment vpnProtocolsFragment = (VPNProtocolsFragment) getSupportFragmentManager().findFragmentByTag("VPNProtocols");
        NetworkProtectionFragment networkProtectionFragment = (NetworkProtectionFragment) getSupportFragmentManager().findFragmentByTag("NetworkProtection");
        if (termsFragment != null) {
            frameLayoutFL.setVisibility(View.GONE);
            FragmentTransaction transaction5 = getSupportFragmentManager().beginTransaction();
            transaction5.remove(termsFragment);
            transaction5.commit();
        } else if (privacyPolicyFragment != null) {
            frameLayoutFL.setVisibility(View.GONE);
            FragmentTransaction transaction5 = getSupportFragmentManager().beginTransaction();
            transaction5.remove(privacyPolicyFragment);
            transaction5.commit();
        } else if (vpnProtocolsFragment != null) {
            frameLayoutFL.setVisibility(View.GONE);
            FragmentTransaction transaction5 = getSupportFragmentManager().beginTransaction();
            transaction5.remove(vpnProtocolsFragment);
            transaction5.commit();
        } else if (networkProtectionFragment != null) {
            frameLayoutFL.setVisibility(View.GONE);
            FragmentTransaction transaction5 = getSupportFragmentManager().beginTransaction();
            transaction5.remove(networkProtectionFragment);
            transaction5.commit();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        appContext = this;
        modeSwitch = findViewById(R.id.sw);
        // Large screens are locked to landscape and all other sizes to portrait; the logout dialog
        // repeats this size test to decide whether to focus its yes button.
        int screenSize = appContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // set selected according to preference
        SharedPreferences sharedPreferencess = getSharedPreferences("shared_pref_light_dark_mode", MODE_PRIVATE);
        // The "locked" key holds the dark mode flag and defaults to false (light) when it has
        // never been saved.
        Boolean isDarkMode = sharedPreferencess.getBoolean("locked", false);
        if (isDarkMode) {
            // The stored state is set before the listener below is attached, so restoring it
            // doesn't trigger a theme change and restart.
            modeSwitch.setChecked(true);
        } else {
            modeSwitch.setChecked(false);
        }

        // Either direction sets the night mode, records it in AppConstants.darkMode, saves the
        // flag, then restarts from SplashActivity; finishAffinity closes this task's activities so
        // none keep the old theme.
        modeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    Intent intent;
                    Toast.makeText(getApplicationContext(), "Ui SWitch Mode is Updating", Toast.LENGTH_SHORT).show();
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    AppConstants.darkMode = true;
                    SharedPreferences sharedPreferences = getSharedPreferences("shared_pref_light_dark_mode", MODE_PRIVATE);
                    sharedPreferences.edit();
                    // commit writes synchronously, so the flag is on disk before the restart reads
                    // it; the bare edit() call before it has no effect.
                    modeCommitted = sharedPreferences.edit().putBoolean("locked", true).commit();
                    intent = new Intent(SettingsActivity.this, SplashActivity.class);
                    startActivity(intent);
                    finishAffinity();


                } else {
                    Toast.makeText(getApplicationContext(), "Ui SWitch Mode is Updating", Toast.LENGTH_SHORT).show();
                    Intent intent;
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    AppConstants.darkMode = false;
                    SharedPreferences sharedPreferences = getSharedPreferences("shared_pref_light_dark_mode", MODE_PRIVATE);
                    sharedPreferences.edit();
                    modeCommitted = sharedPreferences.edit().putBoolean("locked", false).commit();
                    intent = new Intent(SettingsActivity.this, SplashActivity.class);
                    startActivity(intent);
                    finishAffinity();

                }
            }

        });
        // With zero or one service there is nothing to switch to, so the row loses its selectable
        // background and arrow and gets no click listener.
        services = AppConfig.getInstance().getServices();
        if (services != null && services.size() > 1) {
            ll_active_service.setBackgroundResource(R.drawable.selector_login_fields);
            iv_active_service.setVisibility(View.VISIBLE);
            ll_active_service.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SettingsActivity.this.startActivity(new Intent(SettingsActivity.contextOf(SettingsActivity.this), MultipleServicesActivity.class));

                }
            });
        } else {
            ll_active_service.setBackgroundResource(0);
            iv_active_service.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The notification item is hidden while the title reads "Settings", the title setupToolbar
        // sets, and shown only for "Network Protection".
        getMenuInflater().inflate(R.menu.menu_white, menu);
        if (titleTV.getText().equals("Settings")) {
            menu.findItem(R.id.action_notification1).setVisible(false);
        } else if (titleTV.getText().equals("Network Protection")) {
            menu.findItem(R.id.action_notification1).setVisible(true);
        }
        TypedValue typedValue = new TypedValue();
        int actionBarHeight = 0;
        if (appContext.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, appContext.getResources().getDisplayMetrics());
        }
        // Centres the toolbar's action menu vertically by changing its layout params in place.
        for (int i = 0; i < toolbar.getChildCount(); ++i) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ActionMenuView) {
                Toolbar.LayoutParams params = (Toolbar.LayoutParams) child.getLayoutParams();
                params.gravity = Gravity.CENTER_VERTICAL;
            }
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The data source exists only after init has run, so an activity destroyed before its
        // first full resume skips the close.
        if (profileDataSource != null) {
            profileDataSource.close();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On remote or keypad input, soft-left or D-pad up moves focus to the toolbar's back
        // button and consumes the key; without current focus, or when that button isn't found, the
        // key follows the default handling.
        if (getCurrentFocus() != null) {
            if (keyCode == KeyEvent.KEYCODE_SOFT_LEFT
                    || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                Toolbar toolbar = findViewById(R.id.toolbar);
                if (toolbar != null) {
                    View v = toolbar.findViewById(R.id.rl_backpess);
                    if (v != null) {
                        v.requestFocus();
                        return true;
                    } else {
                        return super.onKeyDown(keyCode, event);
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.manu_logout: {
                showLogoutDialog();
                return true;
            }
            // The subscription details are refreshed in both branches; when an overlay fragment is
            // attached, onBackPressed also removes it and returns to the main settings view.
            case R.id.menu_settings: {
                TermsFragment termsFragment = (TermsFragment) getSupportFragmentManager().findFragmentByTag("TermsCondition");
                PrivacyPolicyFragment privacyPolicyFragment = (PrivacyPolicyFragment) getSupportFragmentManager().findFragmentByTag("PrivacyPolicy");
                VPNProtocolsFragment vpnProtocolsFragment = (VPNProtocolsFragment) getSupportFragmentManager().findFragmentByTag("VPNProtocols");
                NetworkProtectionFragment networkProtectionFragment = (NetworkProtectionFragment) getSupportFragmentManager().findFragmentByTag("NetworkProtection");
                if (termsFragment == null && privacyPolicyFragment == null && vpnProtocolsFragment == null && networkProtectionFragment == null) {
                    refreshSubscription();
                } else {
                    refreshSubscription();
                    onBackPressed();
                }
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The full setup is skipped while an overlay fragment is attached, so a resume over the
        // terms or privacy page leaves the toolbar and data as they are; any exception during
        // setup is swallowed.
        try {
            TermsFragment termsFragment = (TermsFragment) getSupportFragmentManager().findFragmentByTag("TermsCondition");
            PrivacyPolicyFragment privacyPolicyFragment = (PrivacyPolicyFragment) getSupportFragmentManager().findFragmentByTag("PrivacyPolicy");
            VPNProtocolsFragment vpnProtocolsFragment = (VPNProtocolsFragment) getSupportFragmentManager().findFragmentByTag("VPNProtocols");
            NetworkProtectionFragment networkProtectionFragment = (NetworkProtectionFragment) getSupportFragmentManager().findFragmentByTag("NetworkProtection");
            if (termsFragment == null && privacyPolicyFragment == null && vpnProtocolsFragment == null && networkProtectionFragment == null) {
                setupToolbar();
                // init must come before refreshSubscription and updateProtocolLabel, since it
                // creates servicesPresenter and protocolPrefs, which those two read.
                init();
                AppUtils.setStatusBarTheme(activity);
                refreshSubscription();
                updateProtocolLabel();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @OnClick({R.id.ll_vpn_protocols, R.id.ll_terms_and_condition, R.id.ll_network_protection, R.id.ll_allowed_disallowed, R.id.ll_privacy_policy, R.id.rl_logout, R.id.rl_backpess, R.id.iv_back})
    public void onclick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ll_vpn_protocols:
                intent = new Intent(this, VPNProtocolsActivity.class);
                break;
            case R.id.ll_allowed_disallowed:
                intent = new Intent(this, AppListActivity.class);
                break;
            // replace with a tag lets onBackPressed, onResume and the settings menu find this page
            // later by the name "NetworkProtection".
            case R.id.ll_network_protection: {
                this.frameLayoutFL.setVisibility(View.VISIBLE);
                NetworkProtectionFragment networkProtectionFragment = new NetworkProtectionFragment();
                FragmentTransaction transaction4 = getSupportFragmentManager().beginTransaction();
                transaction4.replace(R.id.frame_layout, networkProtectionFragment, "NetworkProtection");
                transaction4.commit();
                return;
            }
            case R.id.ll_terms_and_condition: {
                this.frameLayoutFL.setVisibility(View.VISIBLE);
                TermsFragment termsFragment = new TermsFragment();
                FragmentTransaction transaction2 = getSupportFragmentManager().beginTransaction();
                transaction2.replace(R.id.frame_layout, termsFragment, "TermsCondition");
                transaction2.commit();
                return;
            }
            case R.id.ll_privacy_policy: {
                this.frameLayoutFL.setVisibility(View.VISIBLE);
                PrivacyPolicyFragment privacyPolicyFragment = new PrivacyPolicyFragment();
                FragmentTransaction transaction3 = getSupportFragmentManager().beginTransaction();
                transaction3.replace(R.id.frame_layout, privacyPolicyFragment, "PrivacyPolicy");
                transaction3.commit();
                return;
            }
            case R.id.rl_logout: {
                showLogoutDialog();
                return;
            }
            case R.id.iv_back:
            case R.id.rl_backpess: {
                onBackPressed();
                return;
            }
            default: {
                return;
            }
        }
        startActivity(intent);
    }

    /**
     * The progress dialog shown here is dismissed by onMaxConnections or showMessage, or here when
     * no request is sent.
     */
    public final void refreshSubscription() {
        // Any exception while filling the expiry and product rows is caught here, so the
        // connection request below still runs and closes the dialog.
        try {
            showProgressDialog();
            getServicesPojo activeService = AppConfig.getInstance().getActiveService();
            if (activeService != null) {
                if (activeService.getNextDueDate() != null && !activeService.getNextDueDate().isEmpty()) {
                    nextDueDate = activeService.getNextDueDate();
                }
                if (activeService.getProducts().getTitle() != null && !activeService.getProducts().getTitle().isEmpty()) {
                    productTitle = activeService.getProducts().getTitle();
                }
                // formatExpiryDate sets the text through daysUntilDate only when parsing succeeds;
                // when it fails the row is made visible with whatever text it held before.
                if ((nextDueDate != null && !nextDueDate.isEmpty())) {
                    expiresOnTV.setVisibility(View.VISIBLE);

                    formatExpiryDate(nextDueDate);

                } else {
                    expiresOnTV.setVisibility(View.VISIBLE);
                    expiresOnTV.setText("N/A");
                }
                if ((productTitle != null && !productTitle.isEmpty())) {
                    productNameTV.setVisibility(View.VISIBLE);
                    productNameTV.setText(productTitle);
                } else {
                    productNameTV.setVisibility(View.VISIBLE);
                    productNameTV.setText("N/A");
                }
            }
        } catch (Exception e) {

        }

        // A missing presenter, or a request that throws, closes the dialog here because no
        // callback will arrive to close it.
        if (servicesPresenter != null) {
            try {

                servicesPresenter.loadMaxConnections();

            } catch (Exception e) {
                e.printStackTrace();
                dismissProgress();
            }
        } else {
            dismissProgress();
        }
    }

    @Override
    public void onServicesLoaded(getServicesPanelCallback response) {
    }

    /**
     * Parses an MM-dd-yyyy date as local midnight, subtracts the current time and converts to
     * whole days, truncating toward zero. Example: a due date 2 days and 5 hours ahead gives 2; a
     * date 30 hours in the past gives -1. It writes the count next to nextDueDate in the expiry
     * row and returns it, or returns -1 without touching the row when parsing fails.
     */
    public long daysUntilDate(String endDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
        Date date;
        try {
            date = sdf.parse(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }

        Calendar futureCal = Calendar.getInstance(), nowCal = Calendar.getInstance();
        futureCal.setTime(date);
        Date now = nowCal.getTime();
        long fTime = futureCal.getTimeInMillis(), nTime = nowCal.getTimeInMillis();
        long diff = fTime - nTime;
        long remainingDays = TimeUnit.MILLISECONDS.toDays(diff);
        String days = String.valueOf(remainingDays);
        expiresOnTV.setText(nextDueDate + " (" + days + " Days Pending)");
        return remainingDays;
    }

    /**
     * Parses a long date made of month name, day and year, with month names matched in the
     * device's default locale, rewrites it as MM-dd-yyyy for daysUntilDate, and returns that
     * string, or an empty one when parsing fails.
     */
    public String formatExpiryDate(String date1) {
        String formattedDate = "";

        SimpleDateFormat formatter1 = new SimpleDateFormat("MMMM dd, yyyy");
        SimpleDateFormat formatter2 = new SimpleDateFormat("MM-dd-yyyy");
        Date date;
        try {
            date = formatter1.parse(date1);
            formattedDate = formatter2.format(date);
            // The returned day count is ignored here; the call matters because it writes the
            // expiry row's text.
            daysUntilDate(formattedDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;

    }

    /**
     * Called on every full resume, so each call rebuilds the preference handles and presenter and
     * reopens the profile data source.
     */
    public final void init() {
        protocolPrefs = new PreferenceStore(appContext);
        loginPreferences = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        loginEditor = loginPreferences.edit();
        rememberMePreferences = this.getSharedPreferences("sharedprefremberme", MODE_PRIVATE);
        rememberMePreferences.edit();
        // The data source that an earlier resume opened is closed before a new one replaces it.
        if (profileDataSource != null) {
            profileDataSource.close();
        }
        profileDataSource = new VpnProfileDataSource(this);
        profileDataSource.open();
        username = loginPreferences.getString("username", "");
        String password = loginPreferences.getString("password", "");
        // A missing or empty saved username is shown as "N/A" rather than as an empty row.
        if ((username != null && !username.isEmpty()) && emailIdTV != null) {
            emailIdTV.setVisibility(View.VISIBLE);
            emailIdTV.setText(username);
        } else {
            emailIdTV.setVisibility(View.VISIBLE);
            emailIdTV.setText("N/A");

        }
        servicesPresenter = new ServicesPresenter(this, this.appContext);

        Intent intent3 = new Intent("android.intent.action.MAIN", null);
        intent3.addCategory("android.intent.category.LAUNCHER");
        PackageInfo pInfo;
        String version = null;
        try {
            // The version name comes from the installed package info; if the lookup fails the
            // version row keeps its layout text.
            pInfo = this.appContext.getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
            tvVersion.setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the default shared preferences only when AppConstants.clearDefaultPrefsOnLogout is
     * set, using a synchronous commit; the login preferences are cleared with apply, which writes
     * in the background.
     */
    public final void clearPreferences() {
        if (AppConstants.clearDefaultPrefsOnLogout) {
            SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.appContext);
            SharedPreferences.Editor mSharedPreferenceEditor = mSharedPreferences.edit();
            mSharedPreferenceEditor.clear();
            mSharedPreferenceEditor.commit();
        }
        // loginEditor is null until init has run, so logging out before the first full resume
        // leaves the login preferences as they are.
        if (this.loginEditor != null) {
            this.loginEditor.clear();
            this.loginEditor.apply();
        }
    }

    @Override
    public void stateChanged() {

    }

    public void dismissProgress() {
        // Does nothing before the first dialog has been created; dismissing one that is already
        // closed is harmless.
        if (progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Builds a titleless confirmation dialog from custom_layout that only its own buttons can
     * close, since it isn't cancelable.
     */
    public final void showLogoutDialog() {
        final Dialog d = new Dialog(SettingsActivity.this);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setCancelable(false);
        d.setContentView(R.layout.custom_layout);
        TextView yes = d.findViewById(R.id.yes);
        TextView no = d.findViewById(R.id.no);
        if (yes != null) {
            yes.setOnFocusChangeListener(new AppUtils.FocusHighlightListener(yes, this));
        }

        if (no != null) {
            no.setOnFocusChangeListener(new AppUtils.FocusHighlightListener(no, this));
        }

        d.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialog) {

                // On large screens, which are locked to landscape, focus goes to yes as soon as
                // the dialog shows so key navigation starts on a button.
                if ((SettingsActivity.contextOf(SettingsActivity.this).getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                    yes.setFocusable(true);
                    yes.setFocusableInTouchMode(true);
                    yes.requestFocus();
                }

            }
        });

        yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Both VPN services are stopped before the session and app state are reset, and
                // only then does LoginActivity start.
                AppUtils.disconnectVpnService(SettingsActivity.contextOf(SettingsActivity.this));
                AppUtils.stopOpenVpnService(SettingsActivity.contextOf(SettingsActivity.this));
                SettingsActivity.resetSession(SettingsActivity.this);
                AppUtils.resetAppState();
                d.cancel();
                Intent intent5 = new Intent(SettingsActivity.contextOf(SettingsActivity.this), LoginActivity.class);
                // CLEAR_TOP with NEW_TASK, together with finishAffinity, leaves the login screen
                // as the only screen of the task.
                intent5.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent5);
                finishAffinity();

            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                d.cancel();

            }
        });

        d.show();
    }

    /**
     * Maps the stored protocol key to its display string. An unrecognised key leaves the label
     * unchanged, and a null key throws from the switch, which the catch swallows.
     */
    public final void updateProtocolLabel() {
        try {
            String protocol = protocolPrefs.getVpnProtocol(appContext);
            switch (protocol) {
                case "vpnprotocolikeyv2":
                    tvActiveProtocol.setText(getResources().getString(R.string.ikev2));
                    break;
                case "vpnprotocolautomatic":
                    tvActiveProtocol.setText(getResources().getString(R.string.automatic));
                    break;
                case "vpnprotocolopenvpn":
                    tvActiveProtocol.setText(getResources().getString(R.string.open_vpn));
                    break;
            }

        } catch (Exception e) {

        }

    }

    /**
     * The "Settings" title written here is the value onCreateOptionsMenu compares against when it
     * decides whether to show the notification item.
     */
    public final void setupToolbar() {
        setSupportActionBar(this.toolbar);
        this.titleTV.setText("Settings");
    }

    /**
     * Each call dismisses the dialog that an earlier call showed, then creates a new one.
     */
    public void showProgressDialog() {
        dismissProgress();
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Loading. Please wait...");
        progressDialog.setIndeterminate(true);
        // Only touches outside the dialog are blocked; the back key can still cancel it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }
}
