/*
 * Looks up each view the question screen uses in a view tree, stores it in a field of the
 * QuestionActivity, and clears those fields again in unbind. The one-argument constructor searches
 * the window's decor view, so the activity's content view must be set first; the two-argument form
 * accepts any root view. Each lookup is required: a missing id or a view of another type makes the
 * constructor throw, naming the field in the message.
 */
package tordetec.com.videoQuiz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.wang.avi.AVLoadingIndicatorView;

import tordetec.com.R;

public class QuestionActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private QuestionActivity target;

  @UiThread
  public QuestionActivity_ViewBinding(QuestionActivity target) {
    // Delegates with the decor view as the search root, so ids anywhere in the window's hierarchy
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionActivity_ViewBinding(QuestionActivity target, View source) {
    this.target = target;

    target.simpleExoPlayerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'simpleExoPlayerView'", SimpleExoPlayerView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", AVLoadingIndicatorView.class);
    // QuestionTimer is filled from the view with id loader1.
    target.QuestionTimer = Utils.findRequiredViewAsType(source, R.id.loader1, "field 'QuestionTimer'", AVLoadingIndicatorView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    target.tvQuestionCount = Utils.findRequiredViewAsType(source, R.id.tvQuestionCount, "field 'tvQuestionCount'", TextView.class);
    target.pbTimer = Utils.findRequiredViewAsType(source, R.id.pbTimer, "field 'pbTimer'", ProgressBar.class);
    target.tvTimerText = Utils.findRequiredViewAsType(source, R.id.tvTimerText, "field 'tvTimerText'", TextView.class);
    target.tvQ1Index = Utils.findRequiredViewAsType(source, R.id.tvQ1Index, "field 'tvQ1Index'", TextView.class);
    target.tvQ2Index = Utils.findRequiredViewAsType(source, R.id.tvQ2Index, "field 'tvQ2Index'", TextView.class);
    target.tvQ3Index = Utils.findRequiredViewAsType(source, R.id.tvQ3Index, "field 'tvQ3Index'", TextView.class);
    target.tvQ4Index = Utils.findRequiredViewAsType(source, R.id.tvQ4Index, "field 'tvQ4Index'", TextView.class);
    target.tvLiveUse = Utils.findRequiredViewAsType(source, R.id.tvLiveUse, "field 'tvLiveUse'", TextView.class);
    target.rgAnswers = Utils.findRequiredViewAsType(source, R.id.rgAnswers, "field 'rgAnswers'", RadioGroup.class);
    target.rbAnswer1 = Utils.findRequiredViewAsType(source, R.id.rbAnswer1, "field 'rbAnswer1'", RadioButton.class);
    target.rbAnswer2 = Utils.findRequiredViewAsType(source, R.id.rbAnswer2, "field 'rbAnswer2'", RadioButton.class);
    target.rbAnswer3 = Utils.findRequiredViewAsType(source, R.id.rbAnswer3, "field 'rbAnswer3'", RadioButton.class);
    target.rbAnswer4 = Utils.findRequiredViewAsType(source, R.id.rbAnswer4, "field 'rbAnswer4'", RadioButton.class);
    // questionView comes from the id ivQuestion and is cast to ScrollView, so the view under that
    // id must be a ScrollView or a subclass of it.
    target.questionView = Utils.findRequiredViewAsType(source, R.id.ivQuestion, "field 'questionView'", ScrollView.class);
    // lineview is taken as a plain View, so no type cast is checked for it.
    target.lineview = Utils.findRequiredView(source, R.id.line, "field 'lineview'");
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionActivity target = this.target;
    // A second call finds the target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity stop holding views after its layout is released. This
    // list must stay in step with the fields assigned in the constructor.
    target.simpleExoPlayerView = null;
    target.loader = null;
    target.QuestionTimer = null;
    target.tvQuestion = null;
    target.tvQuestionCount = null;
    target.pbTimer = null;
    target.tvTimerText = null;
    target.tvQ1Index = null;
    target.tvQ2Index = null;
    target.tvQ3Index = null;
    target.tvQ4Index = null;
    target.tvLiveUse = null;
    target.rgAnswers = null;
    target.rbAnswer1 = null;
    target.rbAnswer2 = null;
    target.rbAnswer3 = null;
    target.rbAnswer4 = null;
    target.questionView = null;
    target.lineview = null;
  }
}
