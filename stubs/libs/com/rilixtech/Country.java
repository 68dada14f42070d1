// Stand-in for the CountryCodePicker library: a country with its ISO code, dialling code and name.
package com.rilixtech;

import java.util.Locale;

public class Country {
    private final String iso, phoneCode;

    Country(String iso, String phoneCode) {
        this.iso = iso;
        this.phoneCode = phoneCode;
    }

    String getIso() {
        return iso;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    String getName() {
        return new Locale("", iso).getDisplayCountry();
    }
}
