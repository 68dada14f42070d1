// Stand-in for the FancyShowCaseView library: shows an inflated custom view over the activity on a dimmed background.
package me.toptas.fancyshowcase;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class FancyShowCaseView extends FrameLayout {
    private final Activity activity;
    private final int layoutResource;
    private final OnViewInflateListener inflateListener;
    Runnable onDismiss;

    private FancyShowCaseView(Activity activity, int layoutResource, OnViewInflateListener inflateListener) {
        super(activity);
        this.activity = activity;
        this.layoutResource = layoutResource;
        this.inflateListener = inflateListener;
        setBackgroundColor(0xB3000000);
        setClickable(true);
    }

    void show() {
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        root.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (layoutResource != 0) {
            LayoutInflater.from(activity).inflate(layoutResource, this, true);
            if (inflateListener != null) inflateListener.onViewInflated(getChildAt(0));
        }
    }

    void hide() {
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        if (onDismiss != null) onDismiss.run();
    }

    public static class Builder {
        private final Activity activity;
        private int layoutResource;
        private OnViewInflateListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder customView(int layoutResource, OnViewInflateListener listener) {
            this.layoutResource = layoutResource;
            this.listener = listener;
            return this;
        }

        public FancyShowCaseView build() {
            return new FancyShowCaseView(activity, layoutResource, listener);
        }
    }
}
