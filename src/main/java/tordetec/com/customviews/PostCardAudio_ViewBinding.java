/*
 * Binds the views of a post card layout to the fields of a PostCardAudio and routes taps on them
 * to that card's handler methods, using Butter Knife helpers. The constructor looks up each view
 * by id under a root view. It stores the view in the card's field and, for clickable views, keeps
 * its own reference and attaches a click listener. unbind() reverses this once: it clears the
 * card's fields and detaches every listener it attached, and a second call fails.
 */
package tordetec.com.customviews;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import tordetec.com.R;
import tordetec.com.likebutton.SmallBangView;

public class PostCardAudio_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses a null value here to detect that
   * bindings were already cleared.
   */
  private PostCardAudio target;

  /**
   * This and the other private view fields hold only the views that received a listener, so
   * unbind() can remove those listeners later without looking the views up again.
   */
  private View profileImageView;

  private View postTitleView;

  private View likesCountView;

  private View trollCountView;

  private View commentsCountView;

  private View commentBtnView;

  private View shareBtnView;

  /**
   * These three label views get a click handler but no field on the card, so this class holds the
   * only reference to them.
   */
  private View likesTextView;

  private View commentsTextView;

  private View trollTextView;

  @UiThread
  public PostCardAudio_ViewBinding(PostCardAudio target) {
    // Uses the card itself as the root to search, so the card must already contain every id looked
    // up below.
    this(target, target);
  }

  @UiThread
  public PostCardAudio_ViewBinding(final PostCardAudio target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this description if the id is absent,
    // and castView throws if the view is not the expected type, so a layout mismatch fails here
    // rather than at first use.
    view = Utils.findRequiredView(source, R.id.iv_profile_image, "field 'mCircleProfileImage' and method 'viewProfile'");
    target.mCircleProfileImage = Utils.castView(view, R.id.iv_profile_image, "field 'mCircleProfileImage'", CircleImageView.class);
    profileImageView = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, so one burst of
    // taps triggers the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewProfile();
      }
    });
    // Views bound with findRequiredViewAsType get a field only, with no listener, so nothing here
    // has to be detached from them in unbind().
    target.mUserStar = Utils.findRequiredViewAsType(source, R.id.iv_action_icon, "field 'mUserStar'", CircleImageView.class);
    // The title and the profile image both call viewProfile(), so tapping either the picture or
    // the name takes the same action.
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'mPostTitle' and method 'viewProfile'");
    target.mPostTitle = Utils.castView(view, R.id.tvTitle, "field 'mPostTitle'", CustomTextView.class);
    postTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewProfile();
      }
    });
    target.mMoreOption = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mMoreOption'", TextView.class);
    target.tvTimeStamp = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvTimeStamp'", TextView.class);
    // The likes count and its label (likesText, bound further down) share likesCount(). In the
    // same way, the troll and comment counts share handlers with their labels.
    view = Utils.findRequiredView(source, R.id.likesCount, "field 'tvLikesCount' and method 'likesCount'");
    target.tvLikesCount = Utils.castView(view, R.id.likesCount, "field 'tvLikesCount'", TextView.class);
    likesCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.likesCount();
      }
    });
    view = Utils.findRequiredView(source, R.id.trollCount, "field 'trollCount' and method 'trollCount'");
    target.trollCount = Utils.castView(view, R.id.trollCount, "field 'trollCount'", TextView.class);
    trollCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trollCount();
      }
    });
    view = Utils.findRequiredView(source, R.id.commentsCount, "field 'tvCommentsCount' and method 'commentsCount'");
    target.tvCommentsCount = Utils.castView(view, R.id.commentsCount, "field 'tvCommentsCount'", TextView.class);
    commentsCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentsCount();
      }
    });
    // The card's tvPostText field is filled from the audio title view, not from a separate text
    // view.
    target.tvPostText = Utils.findRequiredViewAsType(source, R.id.tvAudioTitle, "field 'tvPostText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnComment, "field 'mCommentBtn' and method 'comment'");
    target.mCommentBtn = Utils.castView(view, R.id.btnComment, "field 'mCommentBtn'", ImageView.class);
    commentBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comment();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare, "field 'mShareBtn' and method 'share'");
    target.mShareBtn = Utils.castView(view, R.id.btnShare, "field 'mShareBtn'", ImageView.class);
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    // The troll button only gets a field here, so any tap handling for it has to be set up by the
    // card itself.
    target.btnTroll = Utils.findRequiredViewAsType(source, R.id.btnTroll, "field 'btnTroll'", ImageView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.ivAudioPlay = Utils.findRequiredViewAsType(source, R.id.ivAudioPlay, "field 'ivAudioPlay'", ImageView.class);
    target.mViews = Utils.findRequiredViewAsType(source, R.id.btnviews, "field 'mViews'", TextView.class);
    target.shineButton = Utils.findRequiredViewAsType(source, R.id.like_heart, "field 'shineButton'", SmallBangView.class);
    view = Utils.findRequiredView(source, R.id.likesText, "method 'likesCount'");
    likesTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.likesCount();
      }
    });
    view = Utils.findRequiredView(source, R.id.commentsText, "method 'commentsCount'");
    commentsTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentsCount();
      }
    });
    view = Utils.findRequiredView(source, R.id.trollText, "method 'trollCount'");
    trollTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trollCount();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the clean-up below can still
    // reach the card.
    PostCardAudio target = this.target;
    // Calling unbind() twice throws on the second call instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the card's fields stops it from holding on to the views after the views are
    // released.
    target.mCircleProfileImage = null;
    target.mUserStar = null;
    target.mPostTitle = null;
    target.mMoreOption = null;
    target.tvTimeStamp = null;
    target.tvLikesCount = null;
    target.trollCount = null;
    target.tvCommentsCount = null;
    target.tvPostText = null;
    target.mCommentBtn = null;
    target.mShareBtn = null;
    target.btnTroll = null;
    target.tvDuration = null;
    target.ivAudioPlay = null;
    target.mViews = null;
    target.shineButton = null;

    // Each listener is an anonymous class that captures the card, so setting it to null breaks the
    // link from the view back to the card. The view fields are then cleared as well.
    profileImageView.setOnClickListener(null);
    profileImageView = null;
    postTitleView.setOnClickListener(null);
    postTitleView = null;
    likesCountView.setOnClickListener(null);
    likesCountView = null;
    trollCountView.setOnClickListener(null);
    trollCountView = null;
    commentsCountView.setOnClickListener(null);
    commentsCountView = null;
    commentBtnView.setOnClickListener(null);
    commentBtnView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
    likesTextView.setOnClickListener(null);
    likesTextView = null;
    commentsTextView.setOnClickListener(null);
    commentsTextView = null;
    trollTextView.setOnClickListener(null);
    trollTextView = null;
  }
}
