package tordetec.com.firebase;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import tordetec.com.AppConfig;

/**
 * Gives this install's push registration token, sent to the server at sign-in and by
 * NetworkOperationService. The token is made once and kept in preferences.
 */
public class FirebaseIDService {

    private static final String PREF_NAME = "FirebaseIDService";
    private static final String KEY_TOKEN = "token";

    public static String getToken() {
        SharedPreferences pref = AppConfig.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String token = pref.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            pref.edit().putString(KEY_TOKEN, token).apply();
        }
        return token;
    }
}
