// Stand-in for the Google Maps library: marker snippet (position, title and icon are not drawn).
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    String snippet;

    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions title(String title) {
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }
}
