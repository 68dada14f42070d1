// Stand-in for the TextDrawable library: picks a colour for a key (a hue taken from its hash).
package com.amulyakhare.textdrawable.util;

import android.graphics.Color;

public class ColorGenerator {
    public static final ColorGenerator MATERIAL = new ColorGenerator();

    public int getColor(Object key) {
        return Color.HSVToColor(new float[]{Math.abs(key.hashCode() * 67 % 360), 0.5f, 0.8f});
    }
}
