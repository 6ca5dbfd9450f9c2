package integrity.check.keys;

/**
 * The app-name key of the licence check, Base64-encoded. No key is issued for this build, so the
 * value is empty and the check does not pass.
 */
public class EncodedAppName {

    public static String value() {
        return "";
    }
}
