// Stand-in for the Google Maps library: a marker icon reference.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
}
