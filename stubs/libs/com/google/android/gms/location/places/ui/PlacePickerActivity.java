// Stand-in for the Google Places library: picks the device's last known location (with its Geocoder address) and returns at once.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.List;

public class PlacePickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Location best = null;
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        try {
            for (String provider : manager.getProviders(true)) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            }
        } catch (SecurityException e) {
            best = null;
        }
        if (best == null) {
            setResult(RESULT_CANCELED);
        } else {
            String address = best.getLatitude() + ", " + best.getLongitude();
            try {
                List<Address> list = new Geocoder(this).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                if (list != null && !list.isEmpty() && list.get(0).getMaxAddressLineIndex() >= 0) address = list.get(0).getAddressLine(0);
            } catch (Exception e) {
                // no geocoder: the coordinates stand for the address
            }
            setResult(RESULT_OK, new Intent().putExtra("latitude", best.getLatitude())
                    .putExtra("longitude", best.getLongitude()).putExtra("address", address));
        }
        finish();
    }
}
