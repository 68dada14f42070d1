package tordetec.com.videoQuiz;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Count-down that calls onTick every interval and onFinish at the end. Ticks keep to the interval
 * grid from the start and report the time left on that grid (e.g. 11000, 10500, ... 500), however
 * late the looper runs them. cancel() keeps the time left, and resume() continues a cancelled count
 * from there; on a running or finished count it does nothing.
 */
public abstract class CustomCountDownTimer {

    private final long mMillisInFuture;
    private final long mCountdownInterval;
    private long mNextTickAt;
    private long mMillisLeft;
    private boolean mCancelled = true;
    private boolean mFinished = true;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mCancelled) {
                return;
            }
            if (mMillisLeft <= 0) {
                mCancelled = true;
                mFinished = true;
                onFinish();
            } else {
                onTick(mMillisLeft);
                long step = Math.min(mMillisLeft, mCountdownInterval);
                mMillisLeft -= step;
                mNextTickAt += step;
                mHandler.postAtTime(this, mNextTickAt);
            }
        }
    };

    public CustomCountDownTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public synchronized final CustomCountDownTimer start() {
        return startFor(mMillisInFuture);
    }

    public synchronized final void cancel() {
        mCancelled = true;
        mHandler.removeCallbacks(mTick);
    }

    public synchronized final void resume() {
        if (mCancelled && !mFinished) {
            startFor(mMillisLeft);
        }
    }

    private CustomCountDownTimer startFor(long millis) {
        mHandler.removeCallbacks(mTick);
        mCancelled = false;
        mFinished = false;
        mMillisLeft = millis;
        mNextTickAt = SystemClock.uptimeMillis();
        mHandler.post(mTick);
        return this;
    }
}
