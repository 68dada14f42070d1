// Stand-in for the Google Maps library: a camera move (the map has no camera to move).
package com.google.android.gms.maps;

public final class CameraUpdate {
}
