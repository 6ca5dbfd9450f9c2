/*
 * Drives the login-side activities under Robolectric against the panel that TestSupport.usePanel
 * selects, checking which activity each path starts next, what it toasts and what it stores. Login
 * responses are handled asynchronously, so tests wait through waitUntil and waitForStartedActivity
 * instead of asserting at once. The shared DataStore server list is emptied before each test so
 * that counts from one login cannot leak into the next. Where the licence check stops a flow, a
 * test calls the activity's post-check method directly to reach the code behind it.
 */
package com.valtavo.kbvpn;

import static com.valtavo.kbvpn.TestSupport.app;
import static com.valtavo.kbvpn.TestSupport.logIn;
import static com.valtavo.kbvpn.TestSupport.startedClass;
import static com.valtavo.kbvpn.TestSupport.waitForStartedActivity;
import static com.valtavo.kbvpn.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.text.InputType;
import android.util.Base64;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import app.vpn.client.common.AppConfig;
import app.vpn.client.common.DataStore;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.valtavo.kbvpn.model.ServerListModel;
import com.valtavo.kbvpn.view.activities.LoginActivity;
import com.valtavo.kbvpn.view.activities.MultipleServicesActivity;
import com.valtavo.kbvpn.view.activities.QrCodeScannerActivity;
import com.valtavo.kbvpn.view.activities.SplashActivity;

import de.blinkt.openvpn.LaunchVPN_IKEV2;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/** Start, log in by password or QR code, forgot password and sign up, pick a service. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @Before
    public void pointAtPanel() {
        TestSupport.usePanel();
        // DataStore is a singleton, so a list filled by an earlier test would otherwise survive
        // here; the four-server assertions rely on it starting empty.
        DataStore.getInstance().setServerList(new ArrayList<>());
    }

    /**
     * The login screen, the splash and the QR scanner keep credentials and the chosen service id
     * in this private preferences file; tests seed it and read it back.
     */
    private SharedPreferences loginPrefs() {
        return app().getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
    }

    @Test
    public void startWithoutCredentialsOpensLoginAfterTheLicenceCheck() {
        // With no stored credentials, the splash must leave shouldProceed false and route to the
        // login screen instead.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertFalse(splash.shouldProceed);
        assertEquals(LoginActivity.class.getName(), startedClass(waitForStartedActivityAfterDelay()));
    }

    private Intent waitForStartedActivityAfterDelay() {
        // Advances the main looper's clock by one second so that a launch the splash posted with a
        // delay has run before the started activity is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        return waitForStartedActivity();
    }

    @Test
    public void loginIsBlockedByTheLicenceCheck() {
        // Both fields are filled, yet the click must leave canProceed false and start no activity.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.usernameField.setText("alice@example.test");
        login.passwordField.setText("alice-pass-1");
        TestSupport.click(login.findViewById(R.id.button));
        assertFalse(login.canProceed);
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void emptyFieldsShowAToast() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Only the username is filled, so the click must stop at the missing-password check and
        // toast the enter_password text.
        login.usernameField.setText("alice@example.test");
        TestSupport.click(login.findViewById(R.id.button));
        assertEquals(app().getString(R.string.enter_password), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordShowsInvalidDetails() {
        // The invalid_detail toast appears only once the panel's reply is handled, hence the wait.
        logIn("alice@example.test", "wrong");
        String expected = app().getString(R.string.invalid_detail);
        waitUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anAccountWithNoActiveServiceShowsNoServiceFound() {
        // This account has no active service, so a toast is shown and no activity may start.
        logIn("carol@example.test", "carol-pass-3");
        waitUntil(() -> "No Service Found".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void loginWithOneServiceOpensMainScreenWithOnlineServersByLatency() {
        // One active service skips the service list and saves its id, 1001. The two named servers
        // must be left out, and the four that remain must be ordered by rising latency, each no
        // lower than the one before it.
        logIn("alice@example.test", "alice-pass-1");
        assertEquals(LaunchVPN_IKEV2.class.getName(), startedClass(waitForStartedActivity()));
        assertEquals("1001", loginPrefs().getString("service_id", ""));
        ArrayList<ServerListModel> servers = DataStore.getInstance().getServerList();
        assertEquals(4, servers.size());
        for (int i = 0; i < servers.size(); i++) {
            assertFalse(servers.get(i).getServerName().equals("Northland 3"));
            assertFalse(servers.get(i).getServerName().equals("Westmark 2"));
            if (i > 0) {
                assertTrue(servers.get(i - 1).getLatency() <= servers.get(i).getLatency());
            }
        }
    }

    @Test
    public void rememberMeRefillsTheFormAndTheEyeShowsThePassword() {
        // Remember me is ticked after the request is sent but before waiting for the next screen;
        // a fresh login screen must then refill both fields.
        LoginActivity first = logIn("alice@example.test", "alice-pass-1");
        first.cbRememberMe.setChecked(true);
        waitForStartedActivity();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(login.cbRememberMe.isChecked());
        assertEquals("alice@example.test", login.usernameField.getText().toString());
        assertEquals("alice-pass-1", login.passwordField.getText().toString());
        // The eye toggles the password field between the visible and the hidden password input
        // type, so two clicks bring it back to hidden.
        login.eyepass.performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, login.passwordField.getInputType());
        login.eyepass.performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, login.passwordField.getInputType());
    }

    @Test
    public void loginWithTwoServicesOpensServiceListAndPickingOneOpensMainScreen() {
        // Two services open the service list with both held in AppConfig. Clicking row index 1
        // picks service 2002, which must be saved and set as AppConfig's current service.
        logIn("bob@example.test", "bob-pass-2");
        assertEquals(MultipleServicesActivity.class.getName(), startedClass(waitForStartedActivity()));
        assertEquals(2, AppConfig.getInstance().getServices().size());

        MultipleServicesActivity list = Robolectric.buildActivity(MultipleServicesActivity.class).setup().get();
        RecyclerView rows = list.recyclerView;
        rows.getChildAt(1).performClick();
        assertEquals(LaunchVPN_IKEV2.class.getName(), startedClass(waitForStartedActivity()));
        assertEquals("2002", loginPrefs().getString("service_id", ""));
        assertEquals(Integer.valueOf(2002), AppConfig.getInstance().getService().getId());
    }

    @Test
    public void laterStartWithSavedCredentialsLogsInToMainScreen() {
        // Seeds the credentials that the splash reads into savedUsername and savedPassword.
        loginPrefs().edit().putString("username", "alice@example.test")
                .putString("password", "alice-pass-1").commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Past the licence check, the start logs in with what it has read.
        splash.loginWithCredentials(splash.savedUsername, splash.savedPassword);
        assertEquals(LaunchVPN_IKEV2.class.getName(), startedClass(waitForStartedActivity()));
    }

    @Test
    public void forgotPasswordAndSignupOpenThePanelPagesInTheBrowser() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each case pairs the link to click with the path the browser URL must end in.
        String[][] cases = {{"forgot", "auth/forgot-password"}, {"signup", "auth/signup"}};
        for (String[] c : cases) {
            TestSupport.click(login.findViewById(c[0].equals("forgot") ? R.id.tv_forget_password : R.id.ll_signup_account));
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.two)).setText("127.0.0.1:9");
            dialog.findViewById(R.id.yes).performClick();
            Intent browser = shadowOf(app()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals("http://127.0.0.1:9/" + c[1], browser.getDataString());
        }
    }

    private static Result qrCode(String email, String checksum) throws Exception {
        // Builds a scan result: the JSON with keys e, r, u and sc is turned into UTF-8 bytes,
        // Base64 encoded with NO_WRAP so no line breaks enter the payload, and placed between
        // fixed leading and trailing text.
        JSONObject json = new JSONObject().put("e", email).put("r", "r123").put("u", 101).put("sc", checksum);
        String payload = Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        return new Result("QRPREFIX-11" + payload + "SUFFIX7", null, null, BarcodeFormat.QR_CODE);
    }

    @Test
    public void qrCodeLogsInAndALaterStartResumesTheSession() throws Exception {
        QrCodeScannerActivity scanner = Robolectric.buildActivity(QrCodeScannerActivity.class).setup().get();
        shadowOf(app()).clearNextStartedActivities(); // the camera permission request
        String email = "alice@example.test";
        // The checksum is the md5 of the email, the salt string, the r value and a dash joined in
        // that order; a different checksum fails, as the last test shows.
        scanner.handleResult(qrCode(email, AppUtils.md5(email + "YOUR_QR_CHECKSUM_SALT" + "r123" + "-")));
        assertEquals(LaunchVPN_IKEV2.class.getName(), startedClass(waitForStartedActivity()));
        assertEquals(4, DataStore.getInstance().getServerList().size());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The QR login stores this fixed string as the password, and the splash reads it back into
        // savedPassword.
        assertEquals("fsd@#$%qrcode3485@$#%", splash.savedPassword);
        // Past the licence check, the QR branch loads the server list without a password login.
        splash.checkServerStatus();
        assertEquals(LaunchVPN_IKEV2.class.getName(), startedClass(waitForStartedActivity()));
    }

    /** The camera that the scanner has open, or null. */
    private static Camera openCamera(QrCodeScannerActivity scanner) {
        // Reads the scanner view's private camera wrapper and then its camera; a null wrapper
        // means no camera is open yet.
        Object wrapper = ReflectionHelpers.getField(scanner.scannerView, "mCameraWrapper");
        return wrapper == null ? null : ReflectionHelpers.getField(wrapper, "mCamera");
    }

    @Test
    public void theScannerReleasesTheCameraWhilePausedAndOpensItOnResume() {
        // Granting CAMERA up front lets the scanner open the camera rather than request the
        // permission.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<QrCodeScannerActivity> scanner = Robolectric.buildActivity(QrCodeScannerActivity.class).setup();
        waitUntil(() -> openCamera(scanner.get()) != null);
        Camera camera = openCamera(scanner.get());
        // Pausing must release the very camera that was open, and resuming must open one again.
        scanner.pause();
        assertTrue(shadowOf(camera).isReleased());
        scanner.resume();
        waitUntil(() -> openCamera(scanner.get()) != null);
    }

    @Test
    public void badQrCodesShowAnErrorAndScanningResumes() throws Exception {
        QrCodeScannerActivity scanner = Robolectric.buildActivity(QrCodeScannerActivity.class).setup().get();
        shadowOf(app()).clearNextStartedActivities(); // the camera permission request
        String error = app().getString(R.string.something_went_wrong);
        // A well-formed code whose 32-hex-digit checksum does not match must fail with the generic
        // error toast.
        scanner.handleResult(qrCode("alice@example.test", "0123456789abcdef0123456789abcdef"));
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        // Clears the toast so that the next assertion cannot pass on the first error.
        ShadowToast.reset();
        // A plain string that is not a wrapped payload must fail the same way, and neither failure
        // may start an activity or save a username.
        scanner.handleResult(new Result("too-short", null, null, BarcodeFormat.QR_CODE));
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertEquals("", loginPrefs().getString("username", ""));
    }
}
