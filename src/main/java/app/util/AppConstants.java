package app.util;

/**
 * App-wide settings and the values shared between screens during a session.
 */
public class AppConstants {

    // The panel's base URL. The login screen's server-URL field sets it and stores it as SERVERURL
    // in the default shared preferences.
    public static String serverUrl = "";
    public static boolean customServerEnabled = true;
    public static boolean useSavedServerUrl = true;
    public static boolean clearDefaultPrefsOnLogout = false;

    public static String signupUrl = "https://vpnportal.example/auth/signup";
    public static String termsUrl = "https://vpnportal.example/terms-of-service";
    public static String privacyPolicyUrl = "https://vpnportal.example/privacy-policy";

    // Shared with the panel: the QR login checks the server list's sc against it.
    public static String appSecret = "kbvpn-qr-secret";

    // Ping timeout in milliseconds; a server that doesn't answer in time shows "N/A" and sorts last.
    public static int pingTimeout = 2000;

    public static boolean darkMode = false;

    public static String selectedServerName = "";
    public static String selectedServerIP = "";
    public static String vpnUsername = "";
    public static String vpnPassword = "";

    public static int sessionState = 0;
    public static String sessionName = "";
    public static String sessionTitle = "";
    public static String sessionLabel = "";
    public static String sessionInfo = "";
    public static String sessionDetail = "";
    public static String sessionNote = "";
    public static String sessionTag = "";
    public static String sessionKind = "";
    public static String sessionCode = "";
    public static Object sessionData = null;
    public static String sessionValue = "";
    public static String sessionText = "";
    public static String sessionExtra = "";
    public static String sessionSource = "";
    public static String sessionTarget = "";
    public static String sessionMessage = "";
    public static String sessionStatus = "";
    public static String sessionDescription = "";
}
