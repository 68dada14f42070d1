package tordetec.com.likebutton;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

/**
 * Frame around the like icon; its selected state passes to the icon. likeAnimation pops the icon
 * and tells the listener when done.
 */
public class SmallBangView extends FrameLayout {

    private AnimatorSet mAnimatorSet;

    public SmallBangView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void likeAnimation(AnimatorListenerAdapter listener) {
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
        }
        setScaleX(0.2f);
        setScaleY(0.2f);
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(ObjectAnimator.ofFloat(this, SCALE_X, 0.2f, 1f),
                ObjectAnimator.ofFloat(this, SCALE_Y, 0.2f, 1f));
        mAnimatorSet.setDuration(350);
        mAnimatorSet.setInterpolator(new OvershootInterpolator(4f));
        mAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                setScaleX(1f);
                setScaleY(1f);
            }
        });
        if (listener != null) {
            mAnimatorSet.addListener(listener);
        }
        mAnimatorSet.start();
    }
}
