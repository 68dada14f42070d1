// Stand-in for the MPAndroidChart library (v2 API): draws the PieData slices in their colours, with a hole, a transparent ring, labels and a Y animation.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.PieData;

public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private PieData data;
    private String description = "";
    private boolean drawHole;
    private float holeRadius, transparentCircleRadius, phaseY = 1f;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
        invalidate();
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
        invalidate();
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
        invalidate();
    }

    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float r = Math.min(getWidth(), getHeight()) / 2f - 8 * density, cx = getWidth() / 2f, cy = getHeight() / 2f;
        paint.setTextAlign(Paint.Align.CENTER);
        if (data == null || data.getEntryCount() == 0 || r <= 0) return;
        float total = 0f;
        for (int i = 0; i < data.getEntryCount(); i++) total += data.getEntry(i).getVal();
        oval.set(cx - r, cy - r, cx + r, cy + r);
        float angle = 270f;
        for (int i = 0; i < data.getEntryCount() && total > 0; i++) {
            float sweep = data.getEntry(i).getVal() / total * 360f * phaseY;
            paint.setColor(data.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            if (sweep > 15f) {
                double mid = Math.toRadians(angle + sweep / 2f);
                float tr = drawHole ? r * (1f + holeRadius / 100f) / 2f : r * 0.6f;
                float tx = cx + (float) Math.cos(mid) * tr, ty = cy + (float) Math.sin(mid) * tr;
                paint.setColor(0xFFFFFFFF);
                paint.setTextSize(12 * density);
                canvas.drawText(data.getXVal(data.getEntry(i).getXIndex()), tx, ty, paint);
                if (data.getValueTextSize() > 0) {
                    paint.setTextSize(data.getValueTextSize() * density);
                    canvas.drawText(String.valueOf(data.getEntry(i).getVal()), tx, ty + paint.getTextSize(), paint);
                }
            }
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(0x64FFFFFF);
            canvas.drawCircle(cx, cy, r * transparentCircleRadius / 100f, paint);
            paint.setColor(0xFFFFFFFF);
            canvas.drawCircle(cx, cy, r * holeRadius / 100f, paint);
        }
        if (description != null && !description.isEmpty()) {
            paint.setColor(0xFF000000);
            paint.setTextSize(9 * density);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - 4 * density, getHeight() - 4 * density, paint);
        }
    }
}
