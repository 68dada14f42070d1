package tordetec.com.firebase;

import com.google.firebase.iid.FirebaseInstanceId;

/**
 * Gives this install's push registration token, sent to the server at sign-in, by the hub and by
 * NetworkOperationService.
 */
public class FirebaseIDService {

    public static String getToken() {
        return FirebaseInstanceId.getInstance().getToken();
    }
}
