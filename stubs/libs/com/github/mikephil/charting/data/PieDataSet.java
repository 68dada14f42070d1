// Stand-in for the MPAndroidChart library (v2 API): the pie slices' entries, colours and value text size.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet {
    final List<Entry> entries;
    int[] colors;
    float valueTextSize;

    public PieDataSet(List<Entry> entries, String label) {
        this.entries = entries;
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }
}
