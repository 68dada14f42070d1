/*
 * Static helpers for an Android app: screen size, indeterminate progress dialogs, conversion of
 * "yyyy-MM-dd HH:mm:ss" timestamps into relative, countdown or reformatted labels, media progress
 * arithmetic, network checks, Base64 of JSON, phone validation and HTML parsing. Progress dialogs
 * live in static fields, so each show call replaces the stored reference and the matching hide
 * call reaches only the newest one. mProgressDialog is shared by three show variants and
 * hideProgressDialog, while the word smash dialog has its own show and hide pair. The date helpers
 * build a fresh SimpleDateFormat on each call, using the device default time zone and locale, and
 * both relative-time methods measure the gap to now through getTimeDistanceInMinutes.
 */
package tordetec.com.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.loopj.android.http.Base64;

import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONObject;

import tordetec.com.R;
import tordetec.com.storage.LocalSession;

public class UIUtils {

    /**
     * Tag passed to every DebugLog call in this class.
     */
    private final static String TAG = "UIUtils";
    public static final String DEVELOPER_KEY = "YOUR_DEVELOPER_KEY";

    /**
     * Set by showProgressDialog and showProgressDialog1, and set back to null by
     * hideProgressDialog only when that method finds the dialog showing; being static, it keeps
     * the dialog and its Context reachable until then.
     */
    private static ProgressDialog mProgressDialog;
    private static AlertDialog alertDialog;
    /**
     * Public and separate from mProgressDialog, so both dialogs can be shown and hidden
     * independently; it is assigned by showwordsmashProgressDialog and cleared by
     * hideWordsmashProgressDialog.
     */
    public static ProgressDialog mWordSmashProgressDialog;

    /**
     * The cast requires c to be an Activity; any other Context throws ClassCastException. The
     * height is read in pixels from the default display's metrics.
     */
    public static int getScreenHeight(Context c) {
        Activity activity = ((Activity) c);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * Same Activity cast and default-display metrics as getScreenHeight, returning the width in
     * pixels.
     */
    public static int getScreenWidth(Context c) {
        Activity activity = ((Activity) c);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    ///################################ Progress Dialog ##########################################

    public static void showProgressDialog(Context c, String text) {
        // Each call creates a new dialog and overwrites the shared field, so a later
        // hideProgressDialog dismisses only this newest dialog.
        mProgressDialog = new ProgressDialog(c);
        mProgressDialog.setIndeterminate(true);
        // A null text falls back to the R.string.loading resource; an empty string is shown as
        // given.
        if (text != null) {
            mProgressDialog.setMessage(text);
        } else {
            mProgressDialog.setMessage(c.getString(R.string.loading));
        }
        mProgressDialog.show();
    }

    public static void showwordsmashProgressDialog(Context c, String text) {
        mWordSmashProgressDialog = new ProgressDialog(c);
        mWordSmashProgressDialog.setIndeterminate(true);
        if (text != null) {
            mWordSmashProgressDialog.setMessage(text);
        } else {
            mWordSmashProgressDialog.setMessage(c.getString(R.string.loading));
        }
        // Touching outside the dialog does not dismiss it, but setCancelable is left at its
        // default, so the back key still can.
        mWordSmashProgressDialog.setCanceledOnTouchOutside(false);
        mWordSmashProgressDialog.show();
    }

    public static void showProgressDialog1(Context c, String text) {
        // Same as showProgressDialog except that the dialog is built with the MyAlertDialogStyle
        // theme; it shares the mProgressDialog field.
        mProgressDialog = new ProgressDialog(c, R.style.MyAlertDialogStyle);
        mProgressDialog.setIndeterminate(true);
        if (text != null) {
            mProgressDialog.setMessage(text);
        } else {
            mProgressDialog.setMessage(c.getString(R.string.loading));
        }
        mProgressDialog.show();
    }

    public static void showProgressDialog(Context c, String text, boolean cancelable) {
        mProgressDialog = new ProgressDialog(c);
        mProgressDialog.setIndeterminate(true);
        // With cancelable false, neither the back key nor an outside touch dismisses the dialog.
        mProgressDialog.setCancelable(cancelable);
        if (text != null) {
            mProgressDialog.setMessage(text);
        } else {
            mProgressDialog.setMessage(c.getString(R.string.loading));
        }
        mProgressDialog.show();
    }

    public static void hideDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    public static void hideProgressDialog() {
        if (mProgressDialog != null) {
            // Only a dialog that is still showing is dismissed and cleared; one already closed by
            // the user stays referenced until the next show call replaces it.
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        }
    }

    public static void hideWordsmashProgressDialog() {
        if (mWordSmashProgressDialog != null) {
            // Same rule as hideProgressDialog: the field is cleared only when the dialog was still
            // showing.
            if (mWordSmashProgressDialog.isShowing()) {
                mWordSmashProgressDialog.dismiss();
                mWordSmashProgressDialog = null;
            }
        }
    }

    /**
     * Current instant as a Date; the relative-time helpers use it as "now".
     */
    public static Date currentDate() {
        Calendar calendar = Calendar.getInstance();
        return calendar.getTime();

    }

    // returns the date as Unix time in seconds
    public static long getUnixTime(String date, Context c) {
        // The string is read in the device default time zone and converted to whole seconds since
        // the epoch.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date mDate = null;
        try {
            mDate = df.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Integer division drops the milliseconds, so 1,500 ms becomes 1 second.
        return mDate.getTime() / 1000;
    }

    //get current time
    public static String getcurrentTime() {

        // Local time in the same pattern that the parsing helpers in this class accept, so the
        // output can be fed back into them.
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdfDate.format(new Date());
    }

    // call to convert time from one format to another.
    public static String parseDate(String inputDate) {

        // The input must match "yyyy-MM-dd HH:mm:ss"; the output keeps only a two-digit day, the
        // abbreviated month name in the default locale, and the year.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy");
        Date date = null;
        try {
            date = inputFormat.parse(inputDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputFormat.format(date);
    }

    // call to convert time from one format to another.
    public static String parseDate1(String inputDate) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The output keeps only the clock time in 12-hour form; with the time part 14:07:00 and an
        // English locale it gives "02:07 PM".
        SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm a");
        Date date = null;
        try {
            date = inputFormat.parse(inputDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputFormat.format(date);
    }

    /**
     * Yields a short label: minute counts for gaps under an hour, then "today at" or "yesterday
     * at" with a 12-hour time, and otherwise a full date and time. The input is shifted back
     * 5h30m, shifted forward by the device zone's offset, and then compared with now.
     */
    public static String getTimeAgo1(String dbtime, Context c) {
        Date c1;
        long milli_dbtime = 0;
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date t = new Date();
        try {
            t = ft.parse(dbtime);
            System.out.println(t);
            System.out.println(ft.format(t));
            milli_dbtime = t.getTime();
            // 5 h is 18,000,000 ms and 30 min is 1,800,000 ms, a total of 19,800,000 ms, which
            // fits in int arithmetic.
            long offsets = (1000 * 60 * 60 * 5) + (1000 * 60 * 30);
            // subtract a 5h30m offset
            milli_dbtime = milli_dbtime - offsets;
            c1 = new Date(milli_dbtime);

        } catch (ParseException e) {
            e.printStackTrace();
            c1 = null;
        }


        DebugLog.d(TAG, "LOCAL TO GMT : " + c1);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String output = formatter.format(c1);
        try {
            // The string is re-parsed with the same pattern and zone, so t ends up as c1 truncated
            // to whole seconds.
            t = formatter.parse(output);


        } catch (Exception e) {

        }
        TimeZone tz1 = Calendar.getInstance().getTimeZone();
        String tzid = tz1.getID();
        formatter.setTimeZone(TimeZone.getTimeZone(tzid));
        System.out.println(formatter.format(t));
        String time1s = "" + formatter.format(t);
        // Adds the device zone's offset at t. The net shift is that offset minus 5h30m: on a
        // UTC+5:30 device the two cancel, and on a UTC device the label describes an instant 5h30m
        // earlier than the input.
        Date newDate = new Date(t.getTime() + TimeZone.getTimeZone(tzid).getOffset(t.getTime()));
        time1s = "" + formatter.format(newDate);
        String it = time1s;


        if (it == null) return "";

        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = it;
        try {
            Date then = formatter1.parse(it);
            if (then == null) return null;
            long thenTime = then.getTime();
            long thisTime = currentDate().getTime();

            // A shifted time that is still in the future, or that falls at or before the epoch, is
            // reported as "Now".
            if (thenTime > thisTime) {
                return "Now";
            } else if (thenTime <= 0) {
                return "Now";

            }

            int minutes = getTimeDistanceInMinutes(thenTime);

            java.util.Date curDateTime = new java.util.Date(thenTime);
            String user_last_login_time;
            DateFormat df = new SimpleDateFormat("hh:mm a");
            // Some locales write the AM/PM markers as "a.m." and "p.m."; the replaces turn them
            // into "am" and "pm".
            user_last_login_time = df.format(then).replace("a.m.", "am").replace("p.m.", "pm");

            // A zero-minute gap builds a four-part phrase from resources; this phrase becomes
            // "Now" further down only if it matches "less than a minute ago", ignoring case.
            if (minutes == 0) {
                date = c.getResources().getString(R.string.date_util_term_less) + " " + c.getResources().getString(R.string.date_util_term_a) + " " + c.getResources().getString(R.string.date_util_unit_minute) + " " + c.getResources().getString(R.string.date_util_suffix);
            } else if (minutes == 1) {
                // Exactly one minute returns at once and skips the "Now" substitutions at the end.
                return 1 + " " + c.getResources().getString(R.string.date_util_unit_minute) + " " + c.getResources().getString(R.string.date_util_suffix);
            } else if (minutes >= 2 && minutes <= 59) {
                date = minutes + " " + c.getResources().getString(R.string.date_util_unit_minutes) + " " + c.getResources().getString(R.string.date_util_suffix);
            } else {

                // From 60 minutes on, isToday checks the calendar day in the device zone; adding
                // one day and testing isToday again detects yesterday.
                if (DateUtils.isToday(thenTime)) {

                    date = c.getResources().getString(R.string.date_util_unit_today) + " at " + user_last_login_time;

                } else if (DateUtils.isToday(thenTime + DateUtils.DAY_IN_MILLIS)) {
                    date = c.getResources().getString(R.string.date_util_unit_yesterday) + " at " + user_last_login_time;


                } else {
                    // Anything older than yesterday shows the day, abbreviated month, year and
                    // 12-hour time, with the AM/PM markers normalised in the same way.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy hh:mm a");
                    date = sdf.format(then).replace("a.m.", "am").replace("p.m.", "pm");
                }

            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        DebugLog.d(TAG, "2 getTimeAgo ===========================> " + date);

        // The check compares against an English literal, so it only matches when the resources
        // join to exactly that text.
        if (date.equalsIgnoreCase("less than a minute ago")) {
            date = "Now";
        }


        // An empty label is also shown as "Now".
        if (date.length() == 0) {
            date = "Now";
        }


        return date;
    }

    /**
     * Uses the same parsing, 5h30m shift, zone-offset shift and "Now" rules as getTimeAgo1, but
     * maps the minute distance onto fixed buckets running from minutes up to years.
     */
    public static String getTimeAgo(String dbtime, Context c) {
        Date c1;
        long milli_dbtime = 0;
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date t = new Date();
        try {
            t = ft.parse(dbtime);
            System.out.println(t);
            System.out.println(ft.format(t));
            milli_dbtime = t.getTime();
            long offsets = (1000 * 60 * 60 * 5) + (1000 * 60 * 30);
            // subtract a 5h30m offset
            milli_dbtime = milli_dbtime - offsets;
            c1 = new Date(milli_dbtime);

        } catch (ParseException e) {
            e.printStackTrace();
            c1 = null;
        }


        DebugLog.d(TAG, "LOCAL TO GMT : " + c1);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String output = formatter.format(c1);
        try {
            t = formatter.parse(output);


        } catch (Exception e) {

        }
        TimeZone tz1 = Calendar.getInstance().getTimeZone();
        String tzid = tz1.getID();
        formatter.setTimeZone(TimeZone.getTimeZone(tzid));
        System.out.println(formatter.format(t));
        String time1s = "" + formatter.format(t);
        Date newDate = new Date(t.getTime() + TimeZone.getTimeZone(tzid).getOffset(t.getTime()));
        time1s = "" + formatter.format(newDate);
        String it = time1s;


        if (it == null) return "";

        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = it;
        try {
            Date then = formatter1.parse(it);
            if (then == null) return null;
            long thenTime = then.getTime();
            long thisTime = currentDate().getTime();

            if (thenTime > thisTime) {
                return "Now";
            } else if (thenTime <= 0) {
                return "Now";

            }

            int minutes = getTimeDistanceInMinutes(thenTime);

            if (minutes == 0) {
                date = c.getResources().getString(R.string.date_util_term_less) + " " + c.getResources().getString(R.string.date_util_term_a) + " " + c.getResources().getString(R.string.date_util_unit_minute) + " " + c.getResources().getString(R.string.date_util_suffix);
            } else if (minutes == 1) {
                return 1 + " " + c.getResources().getString(R.string.date_util_unit_minute) + " " + c.getResources().getString(R.string.date_util_suffix);
            } else if (minutes >= 2 && minutes <= 59) {
                date = minutes + " " + c.getResources().getString(R.string.date_util_unit_minutes) + " " + c.getResources().getString(R.string.date_util_suffix);
            } else if (minutes >= 60 && minutes <= 119) {
                // 60 to 119 minutes gives the "about an hour" phrase.
                date = c.getResources().getString(R.string.date_util_prefix_about) + " " + c.getResources().getString(R.string.date_util_term_an) + " " + c.getResources().getString(R.string.date_util_unit_hour) + " " + c.getResources().getString(R.string.date_util_suffix);
            } else if (minutes >= 120 && minutes <= 1439) {
                // minutes / 60 is integer division before the rounding, so both 150 and 179
                // minutes give "about 2 hours".
                date = c.getResources().getString(R.string.date_util_prefix_about) + " " + Math.round(minutes / 60) + " " + c.getResources().getString(R.string.date_util_unit_hours) + " " + c.getResources().getString(R.string.date_util_suffix);
            } else if (minutes >= 1440 && minutes <= 2879) {
                // 1,440 to 2,879 minutes is the one-day span.
                date = 1 + " " + c.getResources().getString(R.string.date_util_unit_day) + " " + c.getResources().getString(R.string.date_util_suffix);
            } else if (minutes >= 2880 && minutes <= 43199) {
                // 2,880 minutes (2 days) up to just under 43,200 (30 days); 4,000 minutes gives
                // 4000 / 1440 = 2 days.
                date = Math.round((minutes / 1440)) + " " + c.getResources().getString(R.string.date_util_unit_days) + " " + c.getResources().getString(R.string.date_util_suffix);
            } else if (minutes >= 43200 && minutes <= 86399) {
                // From 43,200 minutes (30 days) the month and year phrases no longer append the
                // suffix resource.
                date = c.getResources().getString(R.string.date_util_prefix_about) + " " + c.getResources().getString(R.string.date_util_term_a) + " " + c.getResources().getString(R.string.date_util_unit_month);
            } else if (minutes >= 86400 && minutes <= 525599) {
                // 86,400 to 525,599 minutes; 100,000 minutes gives 100000 / 43200 = 2.
                date = Math.round((minutes / 43200)) + " " + c.getResources().getString(R.string.date_util_unit_months);
            } else if (minutes >= 525600 && minutes <= 655199) {
                // 525,600 minutes is 365 days; the next boundaries, 655,200, 914,400 and
                // 1,051,200, are 455, 635 and 730 days.
                date = c.getResources().getString(R.string.date_util_prefix_about) + " " + c.getResources().getString(R.string.date_util_term_a) + " " + c.getResources().getString(R.string.date_util_unit_year);
            } else if (minutes >= 655200 && minutes <= 914399) {
                date = c.getResources().getString(R.string.date_util_prefix_over) + " " + c.getResources().getString(R.string.date_util_term_a) + " " + c.getResources().getString(R.string.date_util_unit_year);
            } else if (minutes >= 914400 && minutes <= 1051199) {
                date = c.getResources().getString(R.string.date_util_prefix_almost) + " 2 " + c.getResources().getString(R.string.date_util_unit_years);
            } else {
                // Beyond 730 days the year count is truncated; 1,100,000 minutes gives 1100000 /
                // 525600 = 2.
                date = c.getResources().getString(R.string.date_util_prefix_about) + " " + Math.round(minutes / 525600) + " " + c.getResources().getString(R.string.date_util_unit_years);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        DebugLog.d(TAG, "2 getTimeAgo ===========================> " + date);

        if (date.equalsIgnoreCase("less than a minute ago")) {
            date = "Now";
        }


        if (date.length() == 0) {
            date = "Now";
        }


        return date;
    }

    /**
     * Measures the time from now until the parsed timestamp and labels it in minutes, hours or
     * days "left". If parsing fails, the exception is caught and the label stays empty.
     */
    public static String recentmsgtime(String WordSmash_Postimg_date, Context c) {
        String date = "";

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date dDate = formatter.parse(WordSmash_Postimg_date);

            Calendar cal = Calendar.getInstance();
            cal.setTime(dDate);
            cal.add(Calendar.DATE, 11);
            String newDate = formatter.format(cal.getTime());

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date1 = new Date();
            // Now is formatted and parsed again, which truncates it to whole seconds to match the
            // precision of the input.
            String date22 = formatter.format(date1);
            Date newDate22 = formatter.parse(date22);


            Date dateStop = formatter.parse(date22);

            // The difference is positive when the timestamp lies in the future.
            long diff = dDate.getTime() - dateStop.getTime();
            long seconds = diff / 1000 % 60;
            long minutes = diff / (60 * 1000) % 60;
            long hours = diff / (60 * 60 * 1000) % 24;
            long days = diff / (24 * 60 * 60 * 1000);

            // Under one hour: a diff of 1,500,000 ms gives 25 and the label "25 minutes left".
            if (diff < (1000 * 60 * 60)) {
                int d = (int) diff / (1000 * 60) % 60;
                if (d == 1) {
                    date = d + " minute left";
                } else {
                    date = d + " minutes left";
                }

            } else if (diff < (1000 * 60 * 60 * 24)) {

                // Under one day: a diff of 18,000,000 ms gives 5 and the label "5 hours left".
                int d = (int) diff / (1000 * 60 * 60) % 24;
                if (d == 1) {
                    date = d + " hour left";
                } else {
                    date = d + " hours left";
                }

            } else {
                // A day or more is truncated to whole days; exactly one day shows " 24 hours
                // left", with a leading space, and 3 days 5 hours shows "3 days left".
                int d = (int) (diff / (1000 * 60 * 60 * 24));

                if (d == 1) {
                    date = " 24 hours left";
                } else {
                    date = d + " days left";
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return date;

    }

    /**
     * Returns startdate minus now in milliseconds, with now truncated to whole seconds; the result
     * is positive while startdate lies ahead, and 0 if parsing fails.
     */
    public static long coundowntime(String startdate) {

        SimpleDateFormat sdf;
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        String date22 = sdf.format(date);
        long diff = 0;
        Date ds;
        Date dateStop;
        DebugLog.d(TAG, startdate + " strDate , ");
        DebugLog.d(TAG, date22 + " dateStop, ");
        try {
            ds = sdf.parse(startdate);

            dateStop = sdf.parse(date22);
            diff = ds.getTime() - dateStop.getTime();

        } catch (Exception e) {
            e.printStackTrace();

        }
        return diff;
    }

    /**
     * Returns startdate minus endtime in milliseconds; a start 30 seconds after the end gives
     * 30,000, and a parse failure in either string gives 0.
     */
    public static long coundown_statrtime_endtime(String endtime, String startdate) {

        SimpleDateFormat sdf;
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long diff = 0;
        Date ds;
        Date dateStop;
        DebugLog.d(TAG, endtime + " strDate , ");
        DebugLog.d(TAG, startdate + " dateStop, ");
        try {
            ds = sdf.parse(startdate);

            dateStop = sdf.parse(endtime);
            diff = ds.getTime() - dateStop.getTime();

        } catch (Exception e) {
            e.printStackTrace();

        }
        return diff;
    }

    /**
     * Takes the absolute gap to now in whole minutes, so past and future times are treated alike:
     * 59,999 ms gives 0 and 60,000 ms gives 1.
     */
    private static int getTimeDistanceInMinutes(long time) {
        long timeDiff = Math.abs(currentDate().getTime() - time) / 1000 / 60;
        return Math.round(timeDiff);
    }


/**
 * Convert milliseconds time to timer format
 * Input: 67500 (milliseconds)
 * Output: 1:07
 */
    public static String milliSecondsToTimer(long milliseconds) {
        // The hour part appears only when it is non-zero and is not padded; minutes and seconds
        // always have two digits. 67,500 ms gives "01:07", and 3,725,000 ms gives "1:02:05".
        String finalTimerString = "";
        String secondsString = "";

        // Convert total durations into hours
        long hours = (int) (milliseconds / (3600 * 1000));
        // Convert total durations into minutes
        long remainingMinutes = (milliseconds - hours * (3600 * 1000));
        long minutes = (int) (remainingMinutes / (60 * 1000));
        // Convert total durations into seconds
        long remainingSeconds = remainingMinutes - minutes * (60 * 1000);
        int seconds = (int) (remainingSeconds / 1000);

        // Add hours if there
        if (hours > 0) {
            finalTimerString = hours + ":";
        }

        // Prepending 0 to seconds if it is one digit
        if (seconds < 10) {
            secondsString = "0" + seconds;
        } else {
            secondsString = "" + seconds;
        }

        String displayMinutes = minutes < 10?"0"+minutes:""+minutes;

        finalTimerString = finalTimerString + displayMinutes + ":" + secondsString;

        // return timer string
        return finalTimerString;
    }

    /**
     * Function to get Progress percentage
     * @param currentDuration
     * @param totalDuration
     * */
    public static int getProgressPercentage(long currentDuration, long totalDuration) {
        // Both durations are truncated to whole seconds before dividing, so 30,500 of 120,900 ms
        // gives 30 / 120 = 25. A total under 1,000 ms makes the divisor 0, and intValue then maps
        // NaN to 0 and positive infinity to Integer.MAX_VALUE.
        Double percentage = (double) 0;

        long currentSeconds = (int) (currentDuration / 1000);
        long totalSeconds = (int) (totalDuration / 1000);

        // calculating percentage
        percentage = (((double) currentSeconds) / totalSeconds) * 100;

        // return percentage
        return percentage.intValue();
    }

    /**
     * Function to change progress to timer
     * @param progress      -
     * @param totalDuration
     * returns current duration in milliseconds
     * */
    public static int progressToTimer(int progress, int totalDuration) {
        // Reverses getProgressPercentage: the total is truncated to seconds, so progress 25 of
        // 120,900 ms gives 0.25 × 120 = 30 s, returned as 30,000 ms.
        int currentDuration = 0;
        totalDuration = totalDuration / 1000;
        currentDuration = (int) ((((double)progress) / 100) * totalDuration);

        // return current duration in milliseconds
        return currentDuration * 1000;
    }
    /**
     * A null input gives "", and text not matching "HH:mm:ss" gives null. "14:07:00" becomes
     * "02:07 PM", upper-cased.
     */
    public static String getTimein12hour(String time24hour, Context c) {
        if (time24hour == null) return "";
        SimpleDateFormat _24HourSDF = new SimpleDateFormat("HH:mm:ss");
        SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mm aa");
        String _24HourTime = time24hour;
        Date _24HourDt = null;
        String time = null;
        try {
            _24HourDt = _24HourSDF.parse(_24HourTime);
            time = _12HourSDF.format(_24HourDt).toUpperCase();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Milliseconds since the epoch for a "yyyy-MM-dd HH:mm:ss" string read in the device default
     * time zone.
     */
    public static long getDataInMillis(String MYDate) {
        Date mDate = null;
        try {
            mDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(MYDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return mDate.getTime();
    }

    /**
     * True only when an active network exists and reports itself connected; reading it needs the
     * ACCESS_NETWORK_STATE permission.
     */
    public static boolean isNetworkAvailable(Context ctx) {
        ConnectivityManager connectivityManager = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static final boolean isInternetOn(Context ct) {
        // get Connectivity Manager object to check connection
        ConnectivityManager connec =(ConnectivityManager)ct
                .getSystemService(ct.CONNECTIVITY_SERVICE);

        // Check for network connections
        NetworkInfo.State mobileState = connec.getNetworkInfo(0) != null ? connec.getNetworkInfo(0).getState() : null;
        // Indices 0 and 1 are ConnectivityManager.TYPE_MOBILE and TYPE_WIFI; a network type the
        // device lacks leaves its state null.
        NetworkInfo.State wifiState = connec.getNetworkInfo(1) != null ? connec.getNetworkInfo(1).getState() : null;
        // A CONNECTING state also counts as online; every other combination, including both states
        // null, returns false.
        if ( mobileState ==
                android.net.NetworkInfo.State.CONNECTED ||
                mobileState ==
                        android.net.NetworkInfo.State.CONNECTING ||
                wifiState ==
                        android.net.NetworkInfo.State.CONNECTING ||
                wifiState ==
                        android.net.NetworkInfo.State.CONNECTED ) {

            // if connected with internet

            return true;

        } else if ( mobileState ==
                android.net.NetworkInfo.State.DISCONNECTED ||
                wifiState ==
                        android.net.NetworkInfo.State.DISCONNECTED ) {

            return false;
        }
        return false;
    }

    public static String mEncodeToString(JSONObject mJsonObj)
    {
        // The JSON text is encoded to bytes with the platform default charset and then to Base64
        // with no '=' padding and no line breaks.
        String encodedString = Base64.encodeToString(mJsonObj.toString().getBytes(), Base64.NO_PADDING | Base64.NO_WRAP);
        DebugLog.d(TAG, "encoded value is "+encodedString);
        return encodedString;
    }
    public static String mdecodeString(String encodedString) {
        // The decoded bytes are read as UTF-8 to rebuild the text.
        byte[] data = Base64.decode(encodedString, Base64.DEFAULT);
        String text = new String(data, StandardCharsets.UTF_8);
        System.out.println("decode value is " + text);
        DebugLog.d(TAG, "decode value is "+text);
        return text;
    }
    //using regular expression to check x digit number
    public static boolean isValidPhoneNumber(CharSequence target) {
        // Null or empty input is rejected; otherwise the whole sequence must match the
        // Patterns.PHONE expression.
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return Patterns.PHONE.matcher(target).matches();
        }
    }
    public static boolean validateUsing_libphonenumber(String countryCode,String phNumber)
    {
        // The countryCode may carry a leading '+'; a code that is not numeric makes
        // Integer.parseInt throw NumberFormatException, which this method does not catch.
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        Phonenumber.PhoneNumber phoneNumber = null;
        try {
            // Numbers without a leading + are read in the region of countryCode, "+91" giving "IN".
            phoneNumber = phoneUtil.parse(phNumber, phoneUtil.getRegionCodeForCountryCode(Integer.parseInt(countryCode.replace("+", ""))));
        } catch (NumberParseException e) {
            System.err.println(e);
            return false;
        }
        boolean isValid = false;
        // The result is true only when parsing succeeded and libphonenumber's metadata accepts the
        // number as valid for its region.
        if (phoneUtil.isValidNumber(phoneNumber)) {
            String internationalFormat = phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
            isValid = true;
        } else {
            isValid = false;
        }
        return isValid;
    }

    /**
     * Returns whole days from dx, in "dd-MMM-yyyy" form, up to today: a dx three days back gives 3
     * and a future date gives a negative count. If parsing fails, oneDateTime stays 0, so dx is
     * treated as the epoch.
     */
    public static int comparing_date(String dx,Context ctx)
    {
        LocalSession localSession=new LocalSession(ctx);
        long oneDateTime = 0;
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        try {
            Date oneDate = simpleDateFormat.parse(dx);
            oneDateTime = oneDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //--------
        Calendar c = Calendar.getInstance();
        Date currentdate = c.getTime();
        SimpleDateFormat dateformat = new SimpleDateFormat("dd-MMM-yyyy");
        String todayDate = null;
        // Formatting today and parsing it back drops the time of day, so both sides are midnight
        // in the default zone.
        todayDate = dateformat.format(currentdate);
        long twoDateTime = 0;
        SimpleDateFormat simpleDateFormatX = new SimpleDateFormat("dd-MMM-yyyy");
        try {
            Date afterDate = simpleDateFormatX.parse(todayDate);
            twoDateTime = afterDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //--------
        long diff = (twoDateTime - oneDateTime) / (1000 * 86400);
        DebugLog.d(TAG, "In days: " + diff + " days.");
        return (int) diff;
    }
    public static Spanned fromHtml(String html){
        Spanned result;
        // From API 24 the mode-taking overload is used with FROM_HTML_MODE_LEGACY; older releases
        // use the one-argument form, which has the same legacy behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(html,Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(html);
        }
        return result;
    }

    public static String getcurrentDate() {

        // Full weekday name, then a comma with no space, a two-digit day, the full month name and
        // a four-digit year, all in the default locale.
        SimpleDateFormat sdfDate = new SimpleDateFormat("EEEE,dd MMMM yyyy");
        return sdfDate.format(new Date());
    }
}
