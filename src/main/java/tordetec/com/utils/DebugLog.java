/*
 * Wraps android.util.Log and appends " >>>> " to every tag. i and d always write, while v, w and e
 * write only when DEBUG is true.
 */
package tordetec.com.utils;

import android.util.Log;

/**
 * @description: is used as Logcat of Application.
 */
public class DebugLog
{

    // Suffix appended to every LogCat tag
    private static String APP = " >>>> ";
    /**
     * Private, set to true here and never reassigned in this class, so v, w and e currently always
     * log.
     */
    private static boolean DEBUG = true;

    public DebugLog()
    {
    }

    public static void i(String TAG, String message)
    {
        Log.i(TAG + APP, message);
    }

    public static void d(String TAG, String message)
    {
        Log.d(TAG + APP, message);
    }

    public static void v(String TAG, String message)
    {
        if (DEBUG)
        {
            Log.v(TAG + APP, message);
        }
    }

    public static void w(String TAG, String message)
    {
        if (DEBUG)
        {
            Log.w(TAG + APP, message);
        }
    }

    public static void e(String TAG, String message)
    {
        if (DEBUG)
        {
            Log.e(TAG + APP, message);
        }
    }
}
