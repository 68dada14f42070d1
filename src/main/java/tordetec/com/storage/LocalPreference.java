/*
 * Keeps one timestamp string under the key "u_at" in a private SharedPreferences file named after
 * this class. getNotificationsUpdatedAt reads back what setLatestUpdatedAt last wrote, or a fixed
 * timestamp string when nothing is stored. LocalSession.logout empties this file through the
 * no-argument constructor.
 */
package tordetec.com.storage;

import android.content.Context;
import android.content.SharedPreferences;

import tordetec.com.AppConfig;

public class LocalPreference {
    private static final String TAG = LocalPreference.class.getSimpleName();
    private static final int PRIVATE_MODE = 0; // Shared Preferences mode
    private static final String PREF_NAME = LocalPreference.class.getSimpleName(); // Sharedpref file name

    private static final String IS_LOGGED_IN = "IsLoggedIn";
    private static final String IS_DATA_CHANGED = "IS_DATA_CHANGED";
    private SharedPreferences pref;    // Shared Preferences
    private SharedPreferences.Editor editor; // Editor for Shared preferences
    private Context _context; // Context



    public LocalPreference(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public LocalPreference() {
        // The no-argument constructor depends on AppConfig.getInstance() returning a non-null
        // context; a null would make getSharedPreferences throw.
        _context = AppConfig.getInstance();
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void setLatestUpdatedAt(String updatedAt) {
        editor.putString("u_at", updatedAt);
        // commit() blocks until the write reaches storage; its boolean result is ignored, so a
        // failed write is not reported to the caller.
        editor.commit();
    }

    public String getNotificationsUpdatedAt() {
        // After clearLocalPreference or before the first save, this fixed string is returned
        // rather than an empty one, so callers always get a timestamp-shaped value.
        return pref.getString("u_at", "2016-08-01 21:51:18");
    }


    public void clearLocalPreference() {
        // Clearing all data from Shared Preferences
        editor.clear().apply();
    }
}
