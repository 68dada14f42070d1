/*
 * Returns a server token read from LocalSession. It also builds a sign-in key as the lowercase hex
 * MD5 of the reversed API name followed by the key string resource, or an empty string if MD5 is
 * unavailable.
 */
package tordetec.com.utils;

import android.content.Context;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import tordetec.com.R;
import tordetec.com.storage.LocalSession;

public final class MD5Authentication
{

    private static final String TAG = "MD5Authentication";
    public  static final String APP_TOKEN = "apptoken";
    public static final String APP_SINGIN_TOKEN = "appsigninkey";

    public static String getAppToken(String apiName)
    {
        // apiName is ignored; each call builds a new LocalSession and returns its stored server
        // token.
        return new LocalSession().getServerToken();
    }

    public static String getAppSignInKey(Context context, String apiName)
    {

        String finalString = "";
        try
        {
            StringBuilder builder = new StringBuilder(apiName);
            // Reversal happens before the key is appended, so "login" is hashed as "nigol" plus
            // the key.
            apiName = builder.reverse().toString();

            String key = context.getResources().getString(R.string.key);

            finalString = apiName + key;


            MessageDigest md = null;

            md = MessageDigest.getInstance("MD5");

            md.update(finalString.getBytes());

            byte byteData[] = md.digest();

            //convert the byte to hex format
            StringBuilder sb = new StringBuilder();

            for (int i = 0; i < byteData.length; i++)
            {
                // Masking with 0xff turns a signed byte such as -1 into 255, giving "ff". A byte
                // of 10 gives "a", which the loop pads to "0a", so the 16 digest bytes always
                // yield 32 characters.
                String hex = Integer.toHexString(0xff & byteData[i]);

                while (hex.length() < 2)
                {
                    hex = "0" + hex;
                }
                sb.append(hex);
            }

            finalString = sb.toString();

        } catch ( NoSuchAlgorithmException e )
        {
            DebugLog.e(TAG,"Exception in md5 method");
            finalString = "";
        }

        return finalString;
    }

}
