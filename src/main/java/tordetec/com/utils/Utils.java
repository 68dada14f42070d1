/*
 * Static helpers: turning a media query cursor into MediaObject entries, formatting a media file's
 * duration as a clock label, reading device and app identifiers, finding the device's IPv4 address
 * and shortening large counts with K/M/B/T suffixes. The methods share no state and take what they
 * need as arguments. getLocalIpAddress picks between the WiFi helper and the interface-scan helper
 * depending on which networks report a connection.
 */
package tordetec.com.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.format.Formatter;
import android.util.Log;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import tordetec.com.model.MediaObject;

public class Utils {

    /**
     * Expects each row to hold an integer id in column 0 and a file path in column 1. The date
     * stored with each entry is the file's last-modified time, not a value from the cursor. A null
     * or empty cursor gives an empty list.
     */
    public static List<MediaObject> extractMediaList(Cursor cursor, MediaType type) {
        List<MediaObject> list = new ArrayList<>();
        String uri_path = null;
        if (cursor != null && cursor.moveToFirst()) {
            do {
                uri_path = cursor.getString(1);
                long fileCreationDate = getCreationDate(uri_path);
                list.add(new MediaObject(cursor.getInt(0), uri_path, type, fileCreationDate));
            } while (cursor.moveToNext());
        }
        // Any non-null cursor is closed here.
        if (cursor != null) {
            cursor.close();
        }


        return list;
    }

    /**
     * File.lastModified returns 0 when the path does not exist or cannot be read, so such entries
     * carry 0 as their date.
     */
    private static long getCreationDate(String uri_path) {

        return new File(uri_path).lastModified();

    }


    /**
     * Returns "?:??" when the retriever cannot open the path. Missing or empty duration metadata
     * counts as zero and yields "00:00". The caller owns the retriever, which is left pointing at
     * this path.
     */
    public static String getDurationMark(String path, MediaMetadataRetriever metaRetriever) {
        String duration = null;
        try {
            metaRetriever.setDataSource(path);
        } catch (Exception e) {
            Log.e("getDurationMark", e.toString());
            return "?:??";
        }
        try {
            Log.e("file", path);
            duration = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (Exception e) {
            Log.e("getDurationMark", e.toString());
        }

        int checkData = 0;
        if (duration == null) {
            duration = "0";
        } else if (duration.isEmpty()) {
            duration = "0";
        }
        checkData = Integer.parseInt(duration);
        // Metadata duration is in milliseconds. For example, "3725000" gives 3725 s, so 1 hour, 2
        // minutes and 5 seconds, and the label "1:02:05". "65000" gives "01:05" with no hour part.
        int dur = checkData / 1000;

        StringBuilder fool = new StringBuilder();
        int hours = dur / 3600;
        int minutes = (dur % 3600) / 60;
        int seconds = dur % 60;
        if (hours > 0)
            fool.append(hours).append(":");
        if (minutes < 10)
            fool.append("0").append(minutes);
        else
            fool.append(minutes);
        fool.append(":");
        if (seconds < 10)
            fool.append("0").append(seconds);
        else
            fool.append(seconds);
        return fool.toString();
    }

    public static String GetDeviceid(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String GetAndroidVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    /**
     * Returns the installed package's versionCode, or 0 if the package manager cannot find this
     * app's own package.
     */
    public static int GetAppVersion(Context context) {
        int code = 0;
        PackageManager manager = context.getPackageManager();
        String name = context.getPackageName();
        try {
            PackageInfo info = manager.getPackageInfo(name, 0);
            code = info.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * Checks every reported network, and the MOBILE test runs for each entry on its own rather
     * than under the WIFI test. When both WiFi and mobile are connected, the mobile lookup runs
     * last and its result wins. With neither connected, the result is null.
     */
    public static String getLocalIpAddress(Context context) {
        boolean isWiFi = false;
        boolean is3G = false;
        String myIP = null;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo ni : cm.getAllNetworkInfo()) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                if (ni.isConnected())
                    isWiFi = true;
                if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                    if (ni.isConnected())
                        is3G = true;
        }
        if (isWiFi == true) {
            myIP = GetDeviceipWiFiData(context);
        }
        if (is3G == true) {
            myIP = GetDeviceipMobileData(context);
        }
        return myIP;

    }


    /**
     * Returns the first non-loopback IPv4 address found, or "" when there is none or enumeration
     * throws.
     */
    public static String GetDeviceipMobileData(Context context) {

        try {
            for (Enumeration en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = (NetworkInterface) en.nextElement();
                for (Enumeration enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = (InetAddress) enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        String ipaddress = inetAddress.getHostAddress();
                        Log.i("test", "***** IP=" + ipaddress);
                        return ipaddress;

                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * WifiInfo gives the address as an int, which Formatter.formatIpAddress turns into dotted-quad
     * text.
     */
    public static String GetDeviceipWiFiData(Context context) {

        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
    }

    /**
     * Formats the count in engineering notation, so the exponent is a multiple of three, then
     * swaps "E<d>" for the suffix at index d / 3. For example, 1000 formats as "1E3": exponent 3
     * gives index 1, so the result is "1K". A value under 1000 keeps exponent 0 and gets no
     * suffix.
     */
    public static String likesformat(int number) {
        String[] suffix = new String[]{"", "K", "M", "B", "T"};
        int MAX_LENGTH = 4;
        DecimalFormat formatter = new DecimalFormat("##0E0");

        String r = formatter.format((double) number);
        r = r.replaceAll("E[0-9]", suffix[Character.getNumericValue(r.charAt(r.length() - 1)) / 3]);
        // Each pass drops the character just before the suffix until the result fits in four
        // characters and no longer ends in a dot followed by a letter. For example, "12.34K"
        // becomes "12.3K", then "12.K", then "12K".
        while (r.length() > MAX_LENGTH || r.matches("[0-9]+\\.[A-Z]")) {
            r = r.substring(0, r.length() - 2) + r.substring(r.length() - 1);
        }
        return r;
    }


}
