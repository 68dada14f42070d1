// Stand-in for the FancyShowCaseView library: called with the inflated custom view.
package me.toptas.fancyshowcase;

import android.view.View;

public interface OnViewInflateListener {
    void onViewInflated(View view);
}
