// Stand-in for the MPAndroidChart library (v2 API): x-labels with their pie data set.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieData {
    final List<String> xVals;
    final PieDataSet dataSet;

    public PieData(List<String> xVals, PieDataSet dataSet) {
        this.xVals = xVals;
        this.dataSet = dataSet;
    }

    public int getEntryCount() {
        return dataSet.entries.size();
    }

    public Entry getEntry(int i) {
        return dataSet.entries.get(i);
    }

    public int getColor(int i) {
        return dataSet.colors[i % dataSet.colors.length];
    }

    public String getXVal(int i) {
        return i < xVals.size() ? xVals.get(i) : "";
    }

    public float getValueTextSize() {
        return dataSet.valueTextSize;
    }
}
