/*
 * Connects an AudioPlayerView to its layout. The constructor finds the play icon, title and
 * duration views by id in the source view and stores them in the target's fields. It also routes
 * clicks on the play icon to playAudio through a debouncing listener. unbind clears those fields
 * and the click listener and may run only once; a second call throws IllegalStateException.
 */
package tordetec.com.audioplayer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tordetec.com.R;

public class AudioPlayerView_ViewBinding implements Unbinder {
  private AudioPlayerView target;

  private View ivAudioPlayView;

  @UiThread
  public AudioPlayerView_ViewBinding(AudioPlayerView target) {
    // The view itself serves as the source searched for the child views.
    this(target, target);
  }

  @UiThread
  public AudioPlayerView_ViewBinding(final AudioPlayerView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivAudioPlay, "field 'ivAudioPlay' and method 'playAudio'");
    target.ivAudioPlay = Utils.castView(view, R.id.ivAudioPlay, "field 'ivAudioPlay'", ImageView.class);
    // Kept so that unbind can remove the click listener after the target's fields are cleared.
    ivAudioPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playAudio();
      }
    });
    target.tvAudioTitle = Utils.findRequiredViewAsType(source, R.id.tvAudioTitle, "field 'tvAudioTitle'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioPlayerView target = this.target;
    // A null target marks bindings that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAudioPlay = null;
    target.tvAudioTitle = null;
    target.tvDuration = null;

    ivAudioPlayView.setOnClickListener(null);
    ivAudioPlayView = null;
  }
}
