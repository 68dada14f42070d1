// Stand-in for the MPAndroidChart library (v2 API): a highlighted value.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
