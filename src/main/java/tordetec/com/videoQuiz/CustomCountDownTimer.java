package tordetec.com.videoQuiz;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Count-down that calls onTick every interval and onFinish at the end. cancel() keeps the time
 * left, and resume() continues a cancelled count from there; on a running or finished count it
 * does nothing.
 */
public abstract class CustomCountDownTimer {

    private final long mMillisInFuture;
    private final long mCountdownInterval;
    private long mStopTimeInFuture;
    private long mMillisLeft;
    private boolean mCancelled = true;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mCancelled) {
                return;
            }
            long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
            if (millisLeft <= 0) {
                mCancelled = true;
                mMillisLeft = 0;
                onFinish();
            } else {
                onTick(millisLeft);
                mHandler.postDelayed(this, Math.min(millisLeft, mCountdownInterval));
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
        if (!mCancelled) {
            mMillisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
        }
        mCancelled = true;
        mHandler.removeCallbacks(mTick);
    }

    public synchronized final void resume() {
        if (mCancelled && mMillisLeft > 0) {
            startFor(mMillisLeft);
        }
    }

    private CustomCountDownTimer startFor(long millis) {
        mHandler.removeCallbacks(mTick);
        mCancelled = false;
        mStopTimeInFuture = SystemClock.elapsedRealtime() + millis;
        mHandler.post(mTick);
        return this;
    }
}
