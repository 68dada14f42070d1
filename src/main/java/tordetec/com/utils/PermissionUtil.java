package tordetec.com.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Sorts a runtime permission into granted, never asked, denied before (rationale due) or
 * disabled ("don't ask again"), and calls the matching listener method. The permission is not
 * requested here.
 */
public class PermissionUtil {

    private static final String PREF_NAME = "PermissionUtil";

    public interface PermissionAskListener {
        void onPermissionAsk();

        void onPermissionPreviouslyDenied();

        void onPermissionDisabled();

        void onPermissionGranted();
    }

    public static void checkPermission(Activity activity, String permission, PermissionAskListener listener) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            listener.onPermissionGranted();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            listener.onPermissionPreviouslyDenied();
        } else {
            SharedPreferences pref = activity.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            if (pref.getBoolean(permission, true)) {
                pref.edit().putBoolean(permission, false).apply();
                listener.onPermissionAsk();
            } else {
                listener.onPermissionDisabled();
            }
        }
    }
}
