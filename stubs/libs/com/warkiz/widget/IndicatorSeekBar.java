// Stand-in for the IndicatorSeekBar library (v1 API): a seek bar with a value indicator; range and progress come from its builder, touches go to the listener.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class IndicatorSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float min = 0f, max = 100f, progress = 0f;
    private OnSeekBarChangeListener listener;

    public interface OnSeekBarChangeListener {
        void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch);

        void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch);

        void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick);

        void onStopTrackingTouch(IndicatorSeekBar seekBar);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public Builder getBuilder() {
        return new Builder();
    }

    public void setOnSeekChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize((int) dp(48), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft() + dp(12), right = getWidth() - getPaddingRight() - dp(12), y = getHeight() - dp(14);
        float x = max > min ? left + (right - left) * (progress - min) / (max - min) : left;
        paint.setStrokeWidth(dp(2));
        paint.setColor(0xFFD7D7D7);
        canvas.drawLine(left, y, right, y, paint);
        paint.setColor(0xFFFF4081);
        canvas.drawLine(left, y, x, y, paint);
        canvas.drawCircle(x, y, dp(7), paint);
        paint.setTextSize(dp(12));
        canvas.drawText(String.valueOf(Math.round(progress)), x, y - dp(14), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float left = getPaddingLeft() + dp(12), right = getWidth() - getPaddingRight() - dp(12);
        float fraction = right > left ? Math.max(0f, Math.min(1f, (event.getX() - left) / (right - left))) : 0f;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this, 0);
            case MotionEvent.ACTION_MOVE:
                float value = min + fraction * (max - min);
                if (Math.round(value) != Math.round(progress)) {
                    progress = value;
                    invalidate();
                    if (listener != null) listener.onProgressChanged(this, Math.round(progress), progress, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) listener.onStopTrackingTouch(this);
                return true;
        }
        return false;
    }

    public class Builder {
        private float bMin = min, bMax = max, bProgress = progress;

        public Builder setMin(float min) {
            bMin = min;
            return this;
        }

        public Builder setMax(float max) {
            bMax = max;
            return this;
        }

        public Builder setProgress(float progress) {
            bProgress = progress;
            return this;
        }

        public void apply() {
            min = bMin;
            max = bMax;
            progress = Math.max(min, Math.min(max, bProgress));
            invalidate();
        }
    }
}
