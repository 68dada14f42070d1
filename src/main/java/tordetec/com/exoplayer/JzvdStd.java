package tordetec.com.exoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import tordetec.com.R;

/**
 * Jzvd with a thumbnail filling the view and a centred play/pause button.
 */
public class JzvdStd extends Jzvd {

    public ImageView thumbImageView;
    public ImageView startButton;

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        startButton = new ImageView(context);
        startButton.setImageResource(R.drawable.ic_play_video_white);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStartClick();
            }
        });
    }

    @Override
    protected void onStateChanged() {
        if (startButton != null) {
            startButton.setImageResource(currentState == CURRENT_STATE_PLAYING ? R.drawable.ic_pause : R.drawable.ic_play_video_white);
        }
    }
}
