package tordetec.com;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that fits its image, zooms with a pinch (1x to 4x) and pans while zoomed, reporting
 * each change through OnTouchImageViewListener.onMove.
 */
public class TouchImageView extends ImageView {

    private static final float MAX_ZOOM = 4f;
    private Matrix mMatrix;
    private float mZoom = 1f;
    private final PointF mLast = new PointF();
    private ScaleGestureDetector mScaleDetector;
    private OnTouchImageViewListener mListener;

    public interface OnTouchImageViewListener {
        void onMove();
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMatrix = new Matrix();
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float zoom = Math.max(1f, Math.min(MAX_ZOOM, mZoom * detector.getScaleFactor()));
                float factor = zoom / mZoom;
                mZoom = zoom;
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        fitImage();
    }

    public void setOnTouchImageViewListener(OnTouchImageViewListener listener) {
        mListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    private void fitImage() {
        Drawable d = getDrawable();
        if (mMatrix == null || d == null || getWidth() == 0 || getHeight() == 0
                || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        float dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
        float s = Math.min(getWidth() / dw, getHeight() / dh);
        mMatrix.setScale(s, s);
        mMatrix.postTranslate((getWidth() - dw * s) / 2, (getHeight() - dh * s) / 2);
        mZoom = 1f;
        setImageMatrix(mMatrix);
    }

    private void applyMatrix() {
        RectF r = getImageRect();
        if (r != null) {
            mMatrix.postTranslate(fix(r.left, r.right, getWidth()), fix(r.top, r.bottom, getHeight()));
        }
        setImageMatrix(mMatrix);
        if (mListener != null) {
            mListener.onMove();
        }
    }

    private static float fix(float start, float end, float size) {
        if (end - start <= size) return (size - (end - start)) / 2 - start;
        if (start > 0) return -start;
        if (end < size) return size - end;
        return 0;
    }

    private RectF getImageRect() {
        Drawable d = getDrawable();
        if (d == null) return null;
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mMatrix.mapRect(r);
        return r;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        int index = event.getActionIndex();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLast.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int keep = index == 0 ? 1 : 0;
                mLast.set(event.getX(keep), event.getY(keep));
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mScaleDetector.isInProgress() && mZoom > 1f) {
                    mMatrix.postTranslate(event.getX() - mLast.x, event.getY() - mLast.y);
                    applyMatrix();
                }
                mLast.set(event.getX(), event.getY());
                break;
        }
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(mZoom > 1f);
        }
        return true;
    }

    public float getCurrentZoom() {
        return mZoom;
    }

    public boolean isZoomed() {
        return mZoom != 1f;
    }

    /** Visible part of the image, as fractions (0..1) of its width and height. */
    public RectF getZoomedRect() {
        Drawable d = getDrawable();
        Matrix inverse = new Matrix();
        if (d == null || !mMatrix.invert(inverse)) return new RectF(0, 0, 1, 1);
        RectF r = new RectF(0, 0, getWidth(), getHeight());
        inverse.mapRect(r);
        float dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
        return new RectF(Math.max(0, r.left / dw), Math.max(0, r.top / dh),
                Math.min(1, r.right / dw), Math.min(1, r.bottom / dh));
    }

    /** Centre of the visible part, as fractions of the image width and height. */
    public PointF getScrollPosition() {
        RectF r = getZoomedRect();
        return new PointF(r.centerX(), r.centerY());
    }
}
