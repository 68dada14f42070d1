/*
 * Wires NewPostActivity to its layout: ten views become fields on the activity, and seven
 * clickable views, the post button and six media buttons, send their clicks to activity methods.
 * Each clickable view is also kept in a field of this class, so unbind can detach its listener.
 * Construct it after the activity's content view is set, and call unbind only once, because a
 * second call throws.
 */
package tordetec.com;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewPostActivity_ViewBinding implements Unbinder {
  private NewPostActivity target;

  /**
   * Holds the clickable views, including those with no field on the activity, so unbind can remove
   * their listeners.
   */
  private View btnPostView;
  private View ivPostImageView;
  private View ivPostVideoView;
  private View ivCaptureImageView;
  private View ivCaptureVideoView;
  private View ivShoutOutView;
  private View ivMusicFileView;

  @UiThread
  public NewPostActivity_ViewBinding(NewPostActivity target) {
    // Searches the decor view, so the ids must already be in the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPostActivity_ViewBinding(final NewPostActivity target, View source) {
    this.target = target;

    View view;
    // btnPost is both a field and a click target, so it is found once as a plain View and then
    // cast.
    view = Utils.findRequiredView(source, R.id.btnPost, "field 'btnPost' and method 'createNewPost'");
    target.btnPost = Utils.castView(view, R.id.btnPost, "field 'btnPost'", TextView.class);
    btnPostView = view;
    // The library's debouncing listener ignores a click that arrives before the previous click's
    // posted reset has run, so a quick double tap calls createNewPost only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createNewPost();
      }
    });
    target.etPostText = Utils.findRequiredViewAsType(source, R.id.etPostText, "field 'etPostText'", EditText.class);
    // The mediaList id is bound to the field named selectedImage.
    target.selectedImage = Utils.findRequiredViewAsType(source, R.id.mediaList, "field 'selectedImage'", RecyclerView.class);
    target.rlVideoLayout = Utils.findRequiredViewAsType(source, R.id.rl_video_layout, "field 'rlVideoLayout'", RelativeLayout.class);
    target.ivVideoicon = Utils.findRequiredViewAsType(source, R.id.ivVideoicon, "field 'ivVideoicon'", ImageView.class);
    target.ivVideoPreview = Utils.findRequiredViewAsType(source, R.id.ivVideoPreview, "field 'ivVideoPreview'", ImageView.class);
    target.rlShoutOutLayout = Utils.findRequiredViewAsType(source, R.id.rl_shout_out_layout, "field 'rlShoutOutLayout'", RelativeLayout.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'duration'", TextView.class);
    target.audioTitle = Utils.findRequiredViewAsType(source, R.id.tvAudioTitle, "field 'audioTitle'", TextView.class);
    target.ivAudioPlay = Utils.findRequiredViewAsType(source, R.id.ivAudioPlay, "field 'ivAudioPlay'", ImageView.class);
    // Click-only views like this one get no field on the activity; only the listener is attached.
    view = Utils.findRequiredView(source, R.id.iv_post_image, "method 'pickImages'");
    ivPostImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickImages();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_post_video, "method 'pickVideo'");
    ivPostVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCaptureImage, "method 'captureImage'");
    ivCaptureImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.captureImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_capture_video, "method 'captureVideo'");
    ivCaptureVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.captureVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shout_out, "method 'captureShoutOut'");
    ivShoutOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.captureShoutOut();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_music_file, "method 'captureMusicFile'");
    ivMusicFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.captureMusicFile();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw instead of running again.
    this.target = null;

    target.btnPost = null;
    target.etPostText = null;
    target.selectedImage = null;
    target.rlVideoLayout = null;
    target.ivVideoicon = null;
    target.ivVideoPreview = null;
    target.rlShoutOutLayout = null;
    target.duration = null;
    target.audioTitle = null;
    target.ivAudioPlay = null;

    // The anonymous listeners hold the activity, so they are detached before the view references
    // are dropped.
    btnPostView.setOnClickListener(null);
    btnPostView = null;
    ivPostImageView.setOnClickListener(null);
    ivPostImageView = null;
    ivPostVideoView.setOnClickListener(null);
    ivPostVideoView = null;
    ivCaptureImageView.setOnClickListener(null);
    ivCaptureImageView = null;
    ivCaptureVideoView.setOnClickListener(null);
    ivCaptureVideoView = null;
    ivShoutOutView.setOnClickListener(null);
    ivShoutOutView = null;
    ivMusicFileView.setOnClickListener(null);
    ivMusicFileView = null;
  }
}
