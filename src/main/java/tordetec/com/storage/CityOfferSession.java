/*
 * Stores a city id, a category id and a city name in one private SharedPreferences file. Each
 * setter writes its value and commits it at once, and each getter returns 0 or an empty string
 * when nothing is stored. The file name is the simple name of the CityOfferItem class, so renaming
 * that class makes both constructors open a new, empty file.
 */
package tordetec.com.storage;

import android.content.Context;
import android.content.SharedPreferences;

import tordetec.com.AppConfig;
import tordetec.com.model.CityOfferItem;

public class CityOfferSession {
    int mode = 0; // Private mode
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private Context _context;
    private static final String PREF_NAME = CityOfferItem.class.getSimpleName();

    /**
     * Takes its Context from AppConfig.getInstance(), which must return a non-null context by now;
     * otherwise the getSharedPreferences call below throws.
     */
    public CityOfferSession() {
        this._context = AppConfig.getInstance();
        pref = _context.getSharedPreferences(PREF_NAME, mode);
        editor = pref.edit();
    }

    public CityOfferSession(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, mode);
        editor = pref.edit();
    }
    public void saveCityId(int cityId) {
        editor.putInt("cityid", cityId);
        editor.commit();
    }

    public int getCityId() {
        return pref.getInt("cityid", 0);
    }

    public void saveCategotyId(int categoryId) {
        editor.putInt("cityoffer_cat_id", categoryId);
        editor.commit();
    }

    public int getCategotyId() {
        return pref.getInt("cityoffer_cat_id", 0);
    }
    public void saveCityName(String cityName) {
        // The city name is stored under the key "address_details", and getCityName reads that same
        // key.
        editor.putString("address_details", cityName);
        editor.commit();
    }

    public String getCityName() {
        return pref.getString("address_details", "");
    }
    /**
     * Unlike the setters' commit(), apply() changes the in-memory values at once but writes to
     * disk in the background.
     */
    public void clear() {
        // Clearing all data from Shared Preferences
        editor.clear().apply();
    }
}
