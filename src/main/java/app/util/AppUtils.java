/*
 * Static helpers shared by the app's screens: status bar colouring, choosing which runtime
 * permissions to ask for, SVG flag loading, clearing session fields in AppConstants, focus
 * highlighting for form fields, toasts and keyboard hiding, stopping either VPN engine through a
 * short-lived service bind, certificate import, Base64 and MD5 strings, and building the Retrofit
 * API client. Shared state lives in the static imageClient and in AppConstants. buildApiService
 * may rewrite AppConstants.serverUrl and the saved SERVERURL preference before it uses that URL.
 * The only call-order dependency is that loadFlag creates imageClient on its first call.
 */
package app.util;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.valtavo.kbvpn.R;
import com.valtavo.kbvpn.view.activities.AppListActivity;
import com.valtavo.kbvpn.view.activities.SettingsActivity;
import com.valtavo.kbvpn.view.activities.VPNProtocolsActivity;

import de.blinkt.openvpn.LaunchVPN_IKEV2;
import de.blinkt.openvpn.core.OpenVPNService;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pixplicity.sharp.Sharp;

import de.blinkt.openvpn.core.IOpenVPNServiceInternal;
import de.blinkt.openvpn.core.VpnStatus;

import org.strongswan.android.logic.TrustedCertificateManager;
import org.strongswan.android.logic.VpnStateService;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppUtils {

    /**
     * Created by the first loadFlag call and reused by every later one, so all flag downloads
     * share one client and one disk cache.
     */
    public static OkHttpClient imageClient = null;

    /**
     * Returned by getRequiredPermissions on API 33 and above.
     */
    public static String[] postPermissions = {Manifest.permission.POST_NOTIFICATIONS};

    /**
     * Returned by getRequiredPermissions below API 33.
     */
    public static String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Sets the status bar colour to colorTheme on API 21 and above. The translucent flag is
     * cleared and the system-bar-background flag added because setStatusBarColor only takes effect
     * with that flag set. Any exception is swallowed, which leaves the bar as it was.
     */
    public static void setStatusBarTheme(Activity context){
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = context.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(context, R.color.colorTheme));
            }
        }catch (Exception ignored){}
    }

    /**
     * Same steps as setStatusBarTheme, but uses the colorstatusbar colour.
     */
    public static void setStatusBarAltTheme(Activity context){
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = context.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(context, R.color.colorstatusbar));
            }
        }catch (Exception ignored){}
    }

    /**
     * Example: API 33 returns the one-element notification array, and API 32 returns the two
     * storage permissions. The shared static array itself is returned, so a caller that changes it
     * also changes later results.
     */
    public static String[] getRequiredPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            return postPermissions;
        else
            return storagePermissions;
    }

    /**
     * Returns at once. The download runs on OkHttp's thread, the body is drawn as SVG into
     * imageView when it arrives, and no_flag is shown if the request fails.
     */
    public static void loadFlag(Context acc, String url, ImageView imageView) {
        if (imageClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Responses are cached on disk in the app's cache directory, up to this many bytes.
            long cacheSize = 5191680L;
            Cache myCache = new Cache(acc.getCacheDir(), cacheSize);
            builder.cache(myCache);
            imageClient = builder.build();
        }
        Request.Builder builder2 = new Request.Builder();
        builder2.url(url);
        imageClient.newCall(builder2.build()).enqueue(new Callback() {
            // If the request fails, the no_flag drawable is shown instead, on the view's own
            // thread since this runs on OkHttp's. Any exception from posting it is ignored.
            public void onFailure(Call call, IOException ioException) {
                try {
                    imageView.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageResource(R.drawable.no_flag);
                        }
                    });
                } catch (Exception e2) {
                }
            }

            // Runs on OkHttp's callback thread. A body that Sharp cannot parse is only logged, so
            // the view keeps its previous image. The finally block closes the response even when
            // parsing throws.
            public void onResponse(Call call, Response response) {
                try {
                    InputStream stream = response.body().byteStream();
                    Sharp.loadInputStream(stream).into(imageView);
                    stream.close();
                } catch (Exception e2) {
                    Log.e("exce", String.valueOf(e2));
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * Returns the application label as the package manager resolves it, which may be a localized
     * resource.
     */
    public static String getAppName(Context ctx) {
        return String.valueOf(ctx.getApplicationInfo().loadLabel(ctx.getPackageManager()));
    }

    /**
     * Clears every session field in AppConstants: sessionState becomes 0, sessionData becomes null
     * and the rest become empty strings. Code that reads them afterwards sees no session.
     */
    public static void resetAppState() {
        AppConstants.sessionState = 0;
        AppConstants.sessionName = "";
        AppConstants.sessionTitle = "";
        AppConstants.sessionLabel = "";
        AppConstants.sessionInfo = "";
        AppConstants.sessionDetail = "";
        AppConstants.sessionNote = "";
        AppConstants.sessionTag = "";
        AppConstants.sessionKind = "";
        AppConstants.sessionCode = "";
        AppConstants.sessionData = null;
        AppConstants.sessionValue = "";
        AppConstants.sessionText = "";
        AppConstants.sessionExtra = "";
        AppConstants.sessionSource = "";
        AppConstants.sessionTarget = "";
        AppConstants.sessionMessage = "";
        AppConstants.sessionStatus = "";
        AppConstants.sessionDescription = "";
    }

    /**
     * Tags are checked on the stored view, while backgrounds are set on the v the framework passes
     * in. The four constructors accept only these activity types, but each stores its activity the
     * same way, as a plain Activity.
     */
    public static class FocusHighlightListener implements View.OnFocusChangeListener {

        public View view;
        public Activity activity;

        public FocusHighlightListener(View view, AppListActivity activity) {
            this.view = view;
            this.activity = activity;

        }

        public FocusHighlightListener(View view, SettingsActivity activity) {
            this.view = view;
            this.activity = activity;

        }

        public FocusHighlightListener(View view, VPNProtocolsActivity activity) {
            this.view = view;
            this.activity = activity;

        }

        public FocusHighlightListener(View view, LaunchVPN_IKEV2 activity) {
            this.view = view;
            this.activity = activity;

        }

        /**
         * Animates scaleX from the view's current value to the target over 150 ms. animateScaleY
         * does the same for scaleY.
         */
        public final void animateScaleX(float scaleX) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "scaleX", scaleX);
            animator.setDuration(150);
            animator.start();
        }


        public final void animateScaleY(float scaleY) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "scaleY", scaleY);
            animator.setDuration(150);
            animator.start();
        }

        @SuppressLint({"ResourceType"})
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Nothing happens without an activity, because the drawables are loaded through its
            // resources.
            if (this.activity != null) {
                // On gaining focus, views tagged "1", "2", "3" or "12" get their scale reset to
                // 1.0. The focused background is applied to v whatever its tag.
                if (hasFocus) {
                    if (this.view != null && this.view.getTag() != null && this.view.getTag().equals("1")) {
                        animateScaleX(1.0f);
                        animateScaleY(1.0f);
                    }
                    if (this.view != null && this.view.getTag() != null && this.view.getTag().equals("2")) {
                        animateScaleX(1.0f);
                        animateScaleY(1.0f);
                    }
                    if (this.view != null && this.view.getTag() != null && this.view.getTag().equals("3")) {
                        animateScaleX(1.0f);
                        animateScaleY(1.0f);
                    }
                    if (this.view != null && this.view.getTag() != null && this.view.getTag().equals("12")) {
                        animateScaleX(1.0f);
                        animateScaleY(1.0f);
                    }
                    v.setBackground(this.activity.getResources().getDrawable(R.drawable.shape_login_fieldss_black_focused_utils));
                } else if (!hasFocus) {
                    animateScaleX(1.0f);
                    animateScaleY(1.0f);
                    if (this.view != null && this.view.getTag() != null && this.view.getTag().equals("1")) {
                        v.setBackground(this.activity.getResources().getDrawable(R.drawable.shape_login_fieldss_black_utils));
                    }
                    if (this.view != null && this.view.getTag() != null && this.view.getTag().equals("2")) {
                        v.setBackground(this.activity.getResources().getDrawable(R.drawable.shape_login_fieldss_black_utils));
                    }
                    if (this.view != null && this.view.getTag() != null && this.view.getTag().equals("3")) {
                        v.setBackground(this.activity.getResources().getDrawable(R.drawable.shape_login_fieldss_black_utils));
                    }
                    if (this.view != null && this.view.getTag() != null && this.view.getTag().equals("12")) {
                        v.setBackground(this.activity.getResources().getDrawable(R.drawable.shape_login_fieldss_black_utils));
                    }
                }
            }
        }
    }

    /**
     * Uses the focused view's window token. When nothing has focus, it uses a new View that is not
     * attached to a window.
     */
    public static void hideKeyboard(Activity activity) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(((activity.getCurrentFocus() == null) ? new View(activity) : activity.getCurrentFocus()).getWindowToken(), 0);
    }

    /**
     * Returns without showing anything for a null context or empty text. str must not be null,
     * because isEmpty is called on it.
     */
    public static void showShortToast(Context acc, String str) {
        if (acc == null || str == "" || str.isEmpty()) {
            return;
        }
        Toast.makeText(acc, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * Applies the same checks as showShortToast, then shows the toast with the long duration.
     */
    public static void showLongToast(Context acc, String str) {
        if (!(acc == null || str == "" || str.isEmpty())) {
            Toast.makeText(acc, str, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Binds to VpnStateService just long enough to call disconnect and then unbinds.
     * BIND_AUTO_CREATE starts the service if it is not already running.
     */
    public static void disconnectVpnService(final Context acc) {
        if (acc != null) {
            acc.bindService(new Intent(acc, VpnStateService.class), new ServiceConnection() {
                public void onServiceConnected(ComponentName className, IBinder service) {
                    // The cast needs the binder to be VpnStateService's LocalBinder, so this works
                    // only when the service runs in the same process.
                    VpnStateService vpnStateService = ((VpnStateService.LocalBinder) service).getService();
                    if (vpnStateService != null) {
                        try {
                            vpnStateService.disconnect();
                        } catch (Exception ee) {
                        }
                    }
                    // Unbinds inside the callback, so the connection is held only while disconnect
                    // runs. Exceptions from disconnect are ignored, and the unbind still happens.
                    acc.unbindService(this);
                }

                public void onServiceDisconnected(ComponentName arg0) {
                }
            }, Context.BIND_AUTO_CREATE);
        }
    }


    /**
     * Binds through the START_SERVICE action, calls stopVPN(false) on the returned interface, and then
     * unbinds straight away.
     */
    public static void stopOpenVpnService(final Context acc) {
        if (acc != null) {
            Intent intent = new Intent(acc, OpenVPNService.class);
            // The bind intent carries this action, and the binder returned for it is treated below
            // as IOpenVPNServiceInternal.
            intent.setAction("de.blinkt.openvpn.START_SERVICE");
            acc.bindService(intent, new ServiceConnection() {
                public void onServiceConnected(ComponentName className, IBinder iBinder) {
                    IOpenVPNServiceInternal openVpnService = IOpenVPNServiceInternal.Stub.asInterface(iBinder);
                    if (openVpnService != null) {
                        try {
                            // A RemoteException from the call is logged through VpnStatus, and the
                            // unbind below still runs.
                            openVpnService.stopVPN(false);
                        } catch (RemoteException e) {
                            VpnStatus.logException(e);
                        }
                    }
                    acc.unbindService(this);
                }

                public void onServiceDisconnected(ComponentName className) {
                }
            }, Context.BIND_AUTO_CREATE);
        }
    }


    /**
     * Adds cert to the keystore of type LocalCertificateStore with a null alias, then resets
     * TrustedCertificateManager after the store changes. Returns false and prints the stack trace
     * on any exception.
     */
    public static boolean installCertificate(X509Certificate cert) {
        try {
            KeyStore ks = KeyStore.getInstance("LocalCertificateStore");
            ks.load(null, null);
            ks.setCertificateEntry(null, cert);
            TrustedCertificateManager.getInstance().reset();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Delegates to readCertificate without any change.
     */
    public static X509Certificate loadCertificate(Uri data, Context acc) {
        return readCertificate(data, acc);
    }

    /**
     * Parses a single X.509 certificate from the content URI. Returns null when the stream cannot
     * be opened or the data is not a certificate.
     */
    public static X509Certificate readCertificate(Uri data, Context acc) {
        try {
            return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(acc.getContentResolver().openInputStream(data));
        } catch (CertificateException e) {
            e.printStackTrace();
            return null;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Decodes with DEFAULT flags and reads the bytes as UTF-8, so "aGk=" yields "hi". Below API 19
     * it returns "" for any input. Malformed Base64 makes Base64.decode throw
     * IllegalArgumentException.
     */
    public static String decodeBase64(String name) {
        byte[] nameBytes = Base64.decode(name, Base64.DEFAULT);

        if (android.os.Build.VERSION.SDK_INT >= 19) {
            return new String(nameBytes, StandardCharsets.UTF_8);
        }
        return "";
    }

    /**
     * Returns the MD5 of the string's bytes in the platform default charset, as lowercase hex.
     * Each byte is masked with 0xff to get 0 to 255 and padded to two digits: -1 becomes "ff" and
     * 5 becomes "05". The result is always 32 characters, or "" when MD5 is unavailable.
     */
    public static String md5(String string) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
            md.update(string.getBytes());
            byte byteData[] = md.digest();

            StringBuilder hexString = new StringBuilder();
            for (byte aByteData : byteData) {
                String hex = Integer.toHexString(0xff & aByteData);
                while (hex.length() < 2)
                    hex = "0" + hex;
                hexString.append(hex);
            }

            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Builds a Retrofit with lenient Gson, 60-second timeouts and redirects turned off, using the
     * base URL serverUrl plus "client-v1/". Returns null when any step throws, for example when
     * baseUrl rejects a malformed URL.
     */
    public static Retrofit buildApiService(Context context) {
        Retrofit finalService = null;
        try {
            if (context != null) {
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.setLenient();
                Gson gson = gsonBuilder.create();
                String path = "";
                if (AppConstants.useSavedServerUrl) {
                    // normalize the saved server URL and store it back
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                    path = preferences.getString("SERVERURL", "");
                    path.equalsIgnoreCase("");
                    if (!(path.startsWith("http://") || path.startsWith("https://"))) {
                        path = "https://" + path;
                    }
                    if (!path.endsWith("/")) {
                        path = path + "/";
                    }
                    AppConstants.serverUrl = path;
                    SharedPreferences.Editor preferenceEditor = preferences.edit();
                    preferenceEditor.putString("SERVERURL", path);
                    preferenceEditor.apply();
                }
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.connectTimeout(60, TimeUnit.SECONDS);
                builder.writeTimeout(60, TimeUnit.SECONDS);
                builder.readTimeout(60, TimeUnit.SECONDS);
                // A 3xx reply reaches Retrofit as it is, rather than being followed.
                builder.followRedirects(false);
                OkHttpClient client = builder.build();

                // Depends on serverUrl ending in "/", which the normalization above guarantees
                // only when useSavedServerUrl is set. Retrofit needs the base URL to end in "/",
                // and "client-v1/" does.
                String url = AppConstants.serverUrl + "client-v1/";

                Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                retrofitBuilder.baseUrl(url);
                retrofitBuilder.client(client);
                retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
                finalService = retrofitBuilder.build();
                return finalService;

            }
        } catch (Exception exception) {
            return null;
        }
        // Reached only when context is null, so the result is null.
        return finalService;
    }
}
