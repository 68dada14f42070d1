/*
 * Connects the activity's annotated fields to the views in its layout and sends the three button
 * clicks to onClickView. The constructor finds each required view by id and casts it, and it fails
 * with a message naming the field if a view is missing or has the wrong type. unbind reverses this
 * by clearing the fields and removing the listeners. ButterKnife.bind(this) in onCreate creates
 * this object from the window's decor view.
 */
package tordetec.com.audioplayer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import tordetec.com.R;

public class AudioRecorderActivity_ViewBinding implements Unbinder {
  private AudioRecorderActivity target;

  private View viewIvRecording;

  private View viewIvCancel;

  private View viewIvSelect;

  @UiThread
  public AudioRecorderActivity_ViewBinding(AudioRecorderActivity target) {
    // Uses the whole window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioRecorderActivity_ViewBinding(final AudioRecorderActivity target, View source) {
    this.target = target;

    View view;
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'tvStatus'", TextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'tvTimer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivRecording, "field 'ivRecording' and method 'onClickView'");
    target.ivRecording = Utils.castView(view, R.id.ivRecording, "field 'ivRecording'", ImageView.class);
    viewIvRecording = view;
    // DebouncingOnClickListener ignores further clicks until the main thread turns clicks back on,
    // so a double tap cannot move the state cycle forward twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCancel, "field 'ivCancel' and method 'onClickView'");
    target.ivCancel = Utils.castView(view, R.id.ivCancel, "field 'ivCancel'", ImageView.class);
    viewIvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSelect, "field 'ivSelect' and method 'onClickView'");
    target.ivSelect = Utils.castView(view, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
    viewIvSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.etFileName = Utils.findRequiredViewAsType(source, R.id.etFileName, "field 'etFileName'", EditText.class);
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_filename, "field 'tvFileName'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", LottieAnimationView.class);
  }

  /**
   * Can run only once, because a second call finds target null and throws. The listeners are
   * removed so the views no longer keep a reference back to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    AudioRecorderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.tvTimer = null;
    target.ivRecording = null;
    target.ivCancel = null;
    target.ivSelect = null;
    target.etFileName = null;
    target.tvFileName = null;
    target.icon = null;

    viewIvRecording.setOnClickListener(null);
    viewIvRecording = null;
    viewIvCancel.setOnClickListener(null);
    viewIvCancel = null;
    viewIvSelect.setOnClickListener(null);
    viewIvSelect = null;
  }
}
