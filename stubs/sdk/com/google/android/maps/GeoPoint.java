// Stand-in for the Google Maps v1 GeoPoint (only passed around by the code).
package com.google.android.maps;

public class GeoPoint {
}
