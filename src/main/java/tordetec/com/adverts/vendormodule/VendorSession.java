/*
 * Stores vendor settings as strings in one private SharedPreferences file named after
 * CityOfferItem's simple class name. Each save method writes one key and commits synchronously,
 * and each getter returns null when its key has never been saved. Both constructors open the same
 * file; the no-argument one uses the application object from AppConfig.getInstance.
 */
package tordetec.com.adverts.vendormodule;

import android.content.Context;
import android.content.SharedPreferences;

import tordetec.com.AppConfig;
import tordetec.com.model.CityOfferItem;

/**
 * Handle the session of vendor user
 */

public class VendorSession {
    /**
     * Because the file name comes from the class's simple name, renaming CityOfferItem would
     * switch to a new, empty file.
     */
    private static final String PREF_NAME = CityOfferItem.class.getSimpleName();
    private SharedPreferences pref;
    /**
     * A single editor, created in the constructor, is reused by every save and by clear.
     */
    private SharedPreferences.Editor editor;
    private Context _context;
    int privateMode = Context.MODE_PRIVATE;



    public VendorSession(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, privateMode);
        editor = pref.edit();
    }

    /**
     * Useful where no Context is at hand; it reads the same file as the other constructor.
     */
    public VendorSession() {
        this._context = AppConfig.getInstance();
        pref = _context.getSharedPreferences(PREF_NAME, privateMode);
        editor = pref.edit();

    }

    /**
     * commit blocks until the value is written; its boolean result is ignored.
     */
    public void saveMaxPrice(String mMaxPrice) {
        editor.putString("max_amount", mMaxPrice);
        editor.commit();
    }

    /**
     * Returns null until saveMaxPrice has been called at least once.
     */
    public String getMaxPrice() {
        return pref.getString("max_amount", null);
    }

    public void saveMinPrice(String mMinPrice) {
        editor.putString("min_amount", mMinPrice);
        editor.commit();
    }

    public String getMinPrice() {
        return pref.getString("min_amount", null);
    }

    public void saveCurrency_name(String mCurrency_name) {
        editor.putString("currency_code", mCurrency_name);
        editor.commit();
    }

    public String getCurrency_name() {
        return pref.getString("currency_code", null);
    }

    public void saveImg_commision(String mImg_commision) {
        editor.putString("img_commision", mImg_commision);
        editor.commit();
    }

    public String getImg_commision() {
        return pref.getString("img_commision", null);
    }

    public void saveLive_users(String mLive_users) {
        editor.putString("live_users", mLive_users);
        editor.commit();
    }

    public String getLive_users() {
        return pref.getString("live_users", null);
    }

    /**
     * Saved under the key "class1_cost_percentage", not a name matching the method.
     */
    public void saveCost_Percentage(String mCost_Percentage) {
        editor.putString("class1_cost_percentage", mCost_Percentage);
        editor.commit();
    }

    public String getCost_Percentage() {
        return pref.getString("class1_cost_percentage", null);
    }

    /**
     * Saved under "img_commision_val", a key separate from the one used by saveImg_commision.
     */
    public void saveCost_Image_value(String mCost_Image_value) {
        editor.putString("img_commision_val", mCost_Image_value);
        editor.commit();
    }

    public String getCost_Image_value() {
        return pref.getString("img_commision_val", null);
    }

    public void saveBusiness_name(String mBusiness_name) {
        editor.putString("business_name", mBusiness_name);
        editor.commit();
    }

    public String getBusiness_name() {
        return pref.getString("business_name", null);
    }

    public void saveMobileNumber(String mMobileNumber) {
        editor.putString("mobile_number", mMobileNumber);
        editor.commit();
    }
    public String getMobileNumber() {
        return pref.getString("mobile_number", null);
    }




    /**
     * Removes every key in this file. Unlike the save methods, apply writes to disk
     * asynchronously, although the in-memory values are cleared at once.
     */
    public void clear() {
        editor.clear().apply();
    }
}
