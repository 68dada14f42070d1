// Stand-in for the MPAndroidChart library (v2 API): the pie slices' entries, colours and value text size.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet {
    final List<Entry> entries;
    final String label;
    int[] colors = {0xFF8CEAFF};
    float valueTextSize = 17f;

    public PieDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }
}
