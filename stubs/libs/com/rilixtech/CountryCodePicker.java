// Stand-in for the CountryCodePicker library: shows the chosen country's dialling code; a tap lists all countries known to libphonenumber and reports the pick.
package com.rilixtech;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CountryCodePicker extends RelativeLayout {
    private final TextView textView;
    private Country selected;
    private OnCountryChangeListener listener;

    public interface OnCountryChangeListener {
        void onCountrySelected(Country selectedCountry);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        select(country("IN"));
        setOnClickListener(v -> showDialog());
    }

    private static Country country(String iso) {
        return new Country(iso, String.valueOf(PhoneNumberUtil.getInstance().getCountryCodeForRegion(iso)));
    }

    private void select(Country country) {
        selected = country;
        textView.setText("(" + country.getIso() + ") +" + country.getPhoneCode());
    }

    private void showDialog() {
        final List<Country> countries = new ArrayList<>();
        for (String iso : PhoneNumberUtil.getInstance().getSupportedRegions()) countries.add(country(iso));
        Collections.sort(countries, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
        String[] names = new String[countries.size()];
        for (int i = 0; i < names.length; i++) names[i] = countries.get(i).getName() + " (+" + countries.get(i).getPhoneCode() + ")";
        new AlertDialog.Builder(getContext()).setItems(names, (dialog, which) -> {
            select(countries.get(which));
            if (listener != null) listener.onCountrySelected(selected);
        }).show();
    }

    public void setOnCountryChangeListener(OnCountryChangeListener listener) {
        this.listener = listener;
    }

    public void setCountryForPhoneCode(int phoneCode) {
        String iso = PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(phoneCode);
        if (!"ZZ".equals(iso)) select(country(iso));
    }
}
