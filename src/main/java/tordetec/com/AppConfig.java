/*
 * Application subclass whose onCreate runs once per process before any activity. It stores itself
 * in a static for getInstance, opens the local database, initialises the Instamojo SDK and
 * registers a ConnectivityReceiver for connectivity changes. It also holds endpoint constants,
 * each read from a system property with a fixed fallback, and support mail addresses.
 * isAppIsInBackground uses the stored instance to tell whether this package is in the foreground.
 */
package tordetec.com;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.instamojo.android.Instamojo;

import java.util.List;

import tordetec.com.storage.LocalStorage;
import tordetec.com.utils.ConnectivityReceiver;

public class AppConfig extends Application {

    /**
     * Each property is read once when the class loads; if it is unset, the second argument is
     * used.
     */
    public static final String BASE_URL = System.getProperty("tordetec.base_url", "https://api.service.example/");
    public static final String BASE_VIDEO_URL = System.getProperty("tordetec.base_video_url", "https://service.example:5001/");
    public static final String SOCKET_URL = System.getProperty("tordetec.socket_url", "http://service.example:4005");
    public static final String REPORT_PROBLEM_EMAIL = "support.android@service.example";
    public static final String FEEDBACK_EMAIL = "support.android@service.example";

    
    public static final boolean DEBUG = false;
    /**
     * Mutable static flag shared across the whole process.
     */
    public static boolean NewPostUpdate = false;

    // To maintain global application singleton
    private static AppConfig mAppConfig;

    @Override
    public void onCreate() {
        super.onCreate();

        // isAppIsInBackground and getInstance read this field, so they return or use null if
        // called before this line runs.
        mAppConfig = this;

        // Open the local database
        LocalStorage.getInstance().openDB();

        Instamojo.initialize(this);

        // To check network status with Receiver
        registerReceiver(new ConnectivityReceiver(), new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    this.getPackageName(), 0);
            String version = info.versionName;
            int versionCode = info.versionCode;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener goes into a static field of ConnectivityReceiver, so only one listener is held
     * at a time and each call replaces the previous one.
     */
    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }

    public static AppConfig getInstance() {
        return mAppConfig;
    }

    /**
     * Starts as background and clears the flag on a match. On API 21 and up it looks for a
     * foreground-importance process whose package list contains this package; below that it
     * compares the package of the top activity in the most recent task.
     */
    public static boolean isAppIsInBackground() {
        boolean isInBackground = true;
        ActivityManager am = (ActivityManager) mAppConfig.getSystemService(Context.ACTIVITY_SERVICE);
        if (android.os.Build.VERSION.SDK_INT > 20) {
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String activeProcess : processInfo.pkgList) {
                        if (activeProcess.equals(mAppConfig.getPackageName())) {
                            isInBackground = false;
                        }
                    }
                }
            }
        } else {
            // getRunningTasks(1) returns at most one task, and only that first entry is checked.
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
            ComponentName componentInfo = taskInfo.get(0).topActivity;
            if (componentInfo.getPackageName().equals(mAppConfig.getPackageName())) {
                isInBackground = false;
            }
        }

        return isInBackground;
    }
}
