package tordetec.com;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the VideoPlayerActivity views and clears them again in unbind.
 */
public class VideoPlayerActivity_ViewBinding implements Unbinder {
    private VideoPlayerActivity target;

    @UiThread
    public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target, View source) {
        this.target = target;

        target.vVideoPlayer = Utils.findRequiredViewAsType(source, R.id.vVideoPlayer, "field 'vVideoPlayer'", VideoView.class);
        target.btndiscard = Utils.findRequiredViewAsType(source, R.id.btndiscard, "field 'btndiscard'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoPlayerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vVideoPlayer = null;
        target.btndiscard = null;
    }
}
