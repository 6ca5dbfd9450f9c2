/*
 * Logs in by QR code: the camera scan yields a base64 JSON payload whose md5 checksum is checked
 * before the username and user id go into the login preferences and a server list fetch starts.
 * The reply arrives in onServerListLoaded, which empties the app's files directory and passes the
 * JSON to parseServerList; that checks the reply's result and checksum, builds one ServerListModel
 * per server with a measured ping latency, stores the list in the DataStore singleton and opens
 * the VPN launch screen. On an unreadable code, a checksum mismatch or a rejected reply, it
 * dismisses the progress dialog, shows a toast and restarts the camera so the user can scan again.
 * Camera permission is requested in onCreate, and the camera is started in onResume and stopped in
 * onPause and onDestroy.
 */
package com.valtavo.kbvpn.view.activities;

import static android.Manifest.permission.CAMERA;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import app.vpn.client.common.DataStore;
import app.util.AppConstants;
import app.util.AppUtils;
import app.util.PreferenceStore;
import app.util.ServerListLoader;
import app.presenter.ServicesPresenter;

import app.ui.contract.LoadingView;
import app.ui.contract.LoginView;
import app.ui.contract.ServicesView;

import com.google.zxing.Result;
import com.stealthcopter.networktools.Ping;
import com.valtavo.kbvpn.R;
import com.valtavo.kbvpn.model.ServerListModel;
import com.valtavo.kbvpn.model.callbacks.GetMaxConnectionCallback;
import com.valtavo.kbvpn.model.callbacks.getServicesPanelCallback;
import com.valtavo.kbvpn.model.callbacks.validateLoginPanelCallback;

import de.blinkt.openvpn.LaunchVPN_IKEV2;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QrCodeScannerActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler, LoginView, LoadingView, ServicesView {

    public ZXingScannerView scannerView;
    public PreferenceStore protocolPrefs;
    public ProgressDialog progressDialog;
    public SharedPreferences loginPrefs;
    public SharedPreferences rememberMePrefs;
    public SharedPreferences.Editor loginPrefsEditor;
    public SharedPreferences.Editor rememberMePrefsEditor;
    public Context context;
    public String protocol;
    public ServerListLoader serverListLoader = null;
    /**
     * Camera index passed to every startCamera call; 0 is the first camera id the device reports.
     */
    public static int cameraId = 0;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        AppUtils.setStatusBarTheme(this);
        context = this;
        try {
            overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
        } catch (Exception ignored) {
        }
        setContentView(R.layout.activity_qr_code_scanner);
        scannerView = findViewById(R.id.zx_view);
        // loginPrefs always receive the scanned login, while the remember-me file is only updated
        // when its flag is already set.
        loginPrefs = context.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        rememberMePrefs = context.getSharedPreferences("sharedprefremberme", Context.MODE_PRIVATE);
        loginPrefsEditor = loginPrefs.edit();
        rememberMePrefsEditor = rememberMePrefs.edit();
        new ServicesPresenter(this, context);
        protocolPrefs = new PreferenceStore(context);
        protocol = protocolPrefs.getVpnProtocol(context);
        // Runtime permissions exist only from API 23 (M); before that the camera permission is
        // granted at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!hasCameraPermission()) {
                requestCameraPermission();
            }
        }
        if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            // Tablet No Rotation
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        scannerView.stopCamera();
        scannerView = null;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 matches both requestCameraPermission and the retry from the dialog below.
        if (requestCode == 1) {
            if (grantResults.length > 0) {
                boolean cameraAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (!cameraAccepted) {
                    Toast.makeText(getApplicationContext(), "Permission Denied, You cannot access and camera", Toast.LENGTH_LONG).show();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // This is true only after an earlier denial that did not block further
                        // prompts, so once the user has blocked the permission only the toast is
                        // shown.
                        if (shouldShowRequestPermissionRationale(CAMERA)) {
                            showPermissionDialog("You need to allow access to both the permissions", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        requestPermissions(new String[]{CAMERA}, 1);
                                    }
                                }
                            });
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume opens the camera again
        scannerView.stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasCameraPermission()) {
                // If the layout produced no scanner view, a new one is created and becomes the
                // whole content view.
                if (scannerView == null) {
                    scannerView = new ZXingScannerView(this);
                    setContentView(scannerView);
                }
                // The handler must be set before startCamera so the next decoded code reaches
                // handleResult.
                scannerView.setResultHandler(this);
                scannerView.startCamera(cameraId);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP drops any activities above an existing LoginActivity, and finishAffinity then
        // closes this screen and those below it in the task.
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finishAffinity();
    }

    @Override
    public void handleResult(Result result) {
        try {
            showProgress();
            // Payload sits between an 11-character prefix and a 7-character suffix
            String decodedString = AppUtils.decodeBase64(((result.toString()).substring(11)).substring(0, (((result.toString()).substring(11)).length() - 7)));
            if (decodedString != null && !decodedString.isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(decodedString);
                    // A missing key makes getString or getInt throw JSONException, handled by the
                    // inner catch.
                    String sc = jsonObject.getString("sc");
                    String decodedUsername = jsonObject.getString("e");
                    String r = jsonObject.getString("r");
                    int userId = jsonObject.getInt("u");
                    // The expected checksum is the md5 of the username, a fixed salt string, r and
                    // a trailing dash, and must equal the sc value carried in the code itself.
                    String checkSum = AppUtils.md5(decodedUsername +
                            "YOUR_QR_CHECKSUM_SALT" + r + "-");
                    if (checkSum != null && !checkSum.isEmpty() && checkSum.equals(sc)) {
                        loginPrefsEditor.putString("username", decodedUsername);
                        // QR logins store a fixed password string in place of one typed by the
                        // user.
                        loginPrefsEditor.putString("password", "fsd@#$%qrcode3485@$#%");
                        // A user id of -1 leaves any previously stored id as it was.
                        if (userId != -1) {
                            loginPrefsEditor.putInt("user_id_int", userId);
                        }
                        // apply writes to disk in the background; the new values are visible to
                        // later reads at once.
                        loginPrefsEditor.apply();
                        // Remembered credentials are overwritten only when remember-me was already
                        // enabled.
                        if (rememberMePrefs.getBoolean("rememberMe", false)) {
                            rememberMePrefsEditor.putBoolean("rememberMe", true);
                            rememberMePrefsEditor.putString("username", decodedUsername);
                            rememberMePrefsEditor.putString("password", "fsd@#$%qrcode3485@$#%");
                            if (userId != -1) {
                                rememberMePrefsEditor.putInt("user_id_int", userId);
                            }
                            rememberMePrefsEditor.apply();
                        }
                        // All three known protocols take the same login path, and any other value
                        // ends in showMessage; a null protocol throws NullPointerException in the
                        // switch, which the outer catch handles.
                        switch (protocol) {
                            case "vpnprotocolikeyv2":
                            case "vpnprotocolautomatic":
                            case "vpnprotocolopenvpn":
                                performLogin();
                                break;
                            default:
                                showMessage("Unknown VPN protocol: " + protocol);
                        }
                    } else {
                        showMessage("The QR code's checksum does not match");
                    }
                } catch (JSONException e) {
                    // A malformed payload resets the screen for another scan, the same way as the
                    // outer catch.
                    hideProgress();
                    AppUtils.showLongToast(context, getResources().getString(R.string.something_went_wrong));
                    scannerView.setResultHandler(this);
                    scannerView.startCamera(cameraId);
                }
            }
        } catch (Exception e) {
            hideProgress();
            AppUtils.showLongToast(context, getResources().getString(R.string.something_went_wrong));
            scannerView.setResultHandler(this);
            scannerView.startCamera(cameraId);
        }
    }

    /**
     * Registers this activity as the loader's callback before fetchServers runs, so the reply has
     * a receiver when it comes back.
     */
    public final void performLogin() {
        loginPrefs.getString("username", "");
        serverListLoader = new ServerListLoader(context);
        serverListLoader.setCallback(this);
        serverListLoader.fetchServers();

    }

    /**
     * Progress here is shown and hidden through showProgress and hideProgress, so this call is
     * ignored.
     */
    @Override
    public void setLoading(boolean loading) {
    }

    /**
     * Left empty: this screen does not act on login validation, connection-limit or services
     * results.
     */
    @Override
    public void onLoginResult(validateLoginPanelCallback validateLoginPanelCallback) {

    }

    @Override
    public void onMaxConnections(GetMaxConnectionCallback getMaxConnectionCallback) {

    }

    /**
     * The msg text is not displayed; every call shows the generic error string, then restarts the
     * camera for another scan.
     */
    @Override
    public void showMessage(String msg) {
        hideProgress();
        AppUtils.showLongToast(context, getResources().getString(R.string.something_went_wrong));
        scannerView.setResultHandler(this);
        scannerView.startCamera(cameraId);
    }

    @Override
    public void onServerListLoaded(String result) {
        this.context = this;
        // The files directory is deleted recursively, the directory itself included, before the
        // new reply is parsed; getFilesDir creates it again on its next call.
        String rootFilePath = String.valueOf(getFilesDir());
        File filepath = new File(rootFilePath);
        deleteRecursively(filepath);
        parseServerList(result);
    }

    @Override
    public void onServicesLoaded(getServicesPanelCallback getServicesPanelCallback) {

    }

    /**
     * Accepts the reply only if result equals "success" in any letter case, sc matches the
     * expected checksum and data.Servers maps group names to arrays of server objects.
     */
    public final void parseServerList(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String resultString = jsonObject.getString("result");
            if (resultString != null && !resultString.isEmpty()) {
                if (resultString.equalsIgnoreCase("success")) {
                    String sc = jsonObject.getString("sc");
                    if (sc != null && !sc.isEmpty()) {
                        // The expected value is built from constants alone, so it is the same for
                        // every reply.
                        String checkSum = AppUtils.md5("YOUR_SERVER_CHECKSUM_SALT" + AppConstants.appSecret);
                        if (sc != null && !sc.isEmpty() && sc.equals(checkSum)) {
                            // getJSONObject throws for a missing key instead of returning null, so
                            // an absent data object goes to the catch below rather than to
                            // showNoServerFound.
                            if (jsonObject.getJSONObject("data") != null) {
                                JSONObject jsonObjectData = jsonObject.getJSONObject("data").getJSONObject("Servers");
                                ArrayList<ServerListModel> serversList = new ArrayList<ServerListModel>();
                                Iterator<String> iter = jsonObjectData.keys();
                                while (iter.hasNext()) {
                                    String key = iter.next();
                                    JSONArray serverArray = jsonObjectData.getJSONArray(key);
                                    if (serverArray != null && serverArray.length() != 0) {
                                        for (int i = 0; i < serverArray.length(); i++) {
                                            ServerListModel serverListModel = new ServerListModel();
                                            try {
                                                // Any missing field throws here, and the continue in
                                                // the catch drops just this entry while the rest of
                                                // the array is kept.
                                                serverListModel.setServerName(String.valueOf(serverArray.getJSONObject(i).get("Name")));
                                                serverListModel.setFlagURL(String.valueOf(serverArray.getJSONObject(i).get("Flag")));
                                                serverListModel.setServerIP(String.valueOf(serverArray.getJSONObject(i).get("IP")));
                                                serverListModel.setServerPort_OpenVPN(String.valueOf(serverArray.getJSONObject(i).get("openvpnPort")));
                                                serverListModel.setServerPort_IKEV2(String.valueOf(serverArray.getJSONObject(i).get("ikevPort")));
                                                serverListModel.setType(String.valueOf(serverArray.getJSONObject(i).get("type")));
                                                serverListModel.setOVPN(String.valueOf(serverArray.getJSONObject(i).get("ovpn")));
                                                serverListModel.setPem(String.valueOf(serverArray.getJSONObject(i).get("pem")));
                                                // The server inherits the name of the group it was
                                                // listed under.
                                                serverListModel.setGroupName(key);
                                                serverListModel.setLB(serverArray.getJSONObject(i).getJSONArray("LB"));
                                                serverListModel.setServerEnabledOrDisabled(String.valueOf(serverArray.getJSONObject(i).get("server_status")));
                                                // This reply lists only the servers that are up, with no status field
                                                serverListModel.setStatus("Online");
                                                try {
                                                    // doPing blocks until a reply or the timeout, one
                                                    // server after another, so a long list takes about
                                                    // pingTimeout per unreachable server.
                                                    Ping ping = Ping.onAddress(String.valueOf(serverArray.getJSONObject(i).get("IP")));
                                                    ping.setTimeOutMillis(AppConstants.pingTimeout);
                                                    serverListModel.setLatency(ping.doPing().getTimeTaken());
                                                } catch (Exception ignored) {
                                                    // A failed ping records pingTimeout plus 1000 ms,
                                                    // e.g. 3000 if pingTimeout were 2000, so it is above
                                                    // the timeout itself.
                                                    serverListModel.setLatency((float) (AppConstants.pingTimeout + 1000));
                                                }
                                            } catch (Exception e) {
                                                // An entry missing a field is left out.
                                                continue;
                                            }
                                            serversList.add(serverListModel);
                                        }
                                    }
                                }
                                // An empty Servers object still stores an empty list and opens the
                                // VPN screen, unlike MultipleServicesActivity, which shows
                                // no_server_found for an empty list.
                                DataStore.getInstance().setServerList(serversList);
                                hideProgress();
                                Intent intent = new Intent(context, LaunchVPN_IKEV2.class);
                                startActivity(intent);
                                // finishAffinity closes this screen and those below it in the
                                // task, so back from the VPN screen does not return to login.
                                finishAffinity();
                                return;
                            }
                        }
                    }
                }
            }
            // Reached when result is not success, sc is empty or sc does not match the expected
            // checksum.
            showNoServerFound();
        } catch (Exception e) {
            hideProgress();
            AppUtils.showLongToast(context, getResources().getString(R.string.something_went_wrong));
            scannerView.setResultHandler(this);
            scannerView.startCamera(cameraId);
        }
    }

    /**
     * Depth-first: children are removed before their directory, since File.delete fails on a
     * non-empty directory; listFiles returns null on an I/O error, which requireNonNull turns into
     * NullPointerException.
     */
    public final void deleteRecursively(File filepath) {
        if (filepath.isDirectory())
            for (File child : Objects.requireNonNull(filepath.listFiles()))
                deleteRecursively(child);
        filepath.delete();
    }

    public final boolean hasCameraPermission() {
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), CAMERA);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    public final void requestCameraPermission() {
        ActivityCompat.requestPermissions(this, new String[]{CAMERA}, 1);
    }

    public void showProgress() {
        // A new dialog is built on each call, and hideProgress dismisses only the one held here;
        // touches outside it do not close it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Loading. Please wait...");
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Resets the screen so the user can scan again after the server list check fails.
     */
    public void showNoServerFound() {
        hideProgress();
        scannerView.setResultHandler(this);
        scannerView.startCamera(cameraId);
        AppUtils.showLongToast(context, getResources().getString(R.string.no_server_found));
    }

    public final void showPermissionDialog(String message, DialogInterface.OnClickListener okListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(QrCodeScannerActivity.this);
        builder.setMessage(message);
        builder.setPositiveButton("OK", okListener);
        // Cancel only closes the dialog, leaving the permission denied.
        builder.setNegativeButton("Cancel", null);
        builder.create().show();
    }
}
