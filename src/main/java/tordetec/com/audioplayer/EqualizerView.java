package tordetec.com.audioplayer;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import tordetec.com.R;

/**
 * Three bars that bounce while audio plays (animateBars) and rest low when stopped (stopBars).
 */
public class EqualizerView extends LinearLayout {

    private final View[] mBars = new View[3];
    private final ObjectAnimator[] mAnimators = new ObjectAnimator[3];

    public EqualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.BOTTOM);
        int gap = (int) (2 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < mBars.length; i++) {
            View bar = new View(context);
            bar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            lp.setMargins(gap, 0, gap, 0);
            addView(bar, lp);
            mBars[i] = bar;
            mAnimators[i] = ObjectAnimator.ofFloat(bar, SCALE_Y, 0.2f, 1f, 0.4f, 0.8f, 0.1f);
            mAnimators[i].setDuration(600 + 150 * i);
            mAnimators[i].setRepeatCount(ValueAnimator.INFINITE);
            mAnimators[i].setRepeatMode(ValueAnimator.REVERSE);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        for (View bar : mBars) {
            bar.setPivotY(h - getPaddingTop() - getPaddingBottom());
        }
    }

    public void animateBars() {
        for (ObjectAnimator animator : mAnimators) {
            if (!animator.isStarted()) {
                animator.start();
            }
        }
    }

    public void stopBars() {
        for (int i = 0; i < mBars.length; i++) {
            mAnimators[i].cancel();
            mBars[i].setScaleY(0.2f);
        }
    }
}
