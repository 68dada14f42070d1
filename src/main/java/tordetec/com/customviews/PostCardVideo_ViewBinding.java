/*
 * Binds the child views of a video post card to fields on a PostCardVideo and routes their taps to
 * its handler methods, using ButterKnife's runtime helpers. The constructor looks up each view by
 * resource id, casts it into the target's field and attaches click listeners. It also keeps its
 * own reference to every clicked view so that unbind() can clear those listeners and null all the
 * fields. The binding is one-shot: once unbind() runs, the target reference is gone and a second
 * call throws.
 */
package tordetec.com.customviews;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import tordetec.com.R;
import tordetec.com.exoplayer.JzvdStd;
import tordetec.com.likebutton.SmallBangView;

/**
 * Implements ButterKnife's Unbinder, so callers can hold this object and release every bound view
 * through one unbind() call.
 */
public class PostCardVideo_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind(); that null is the signal that a later unbind() call is invalid.
   */
  private PostCardVideo target;

  /**
   * These references exist only so unbind() can remove click listeners; views that get no listener
   * are not kept here.
   */
  private View profileImageView;
  private View likesCountView;
  private View trollCountView;
  private View commentsCountView;
  private View commentBtnView;
  private View shareBtnView;
  /**
   * The three text labels get click handlers but no field on the target, so these references are
   * their only handle.
   */
  private View likesTextView;
  private View commentsTextView;
  private View trollTextView;

  @UiThread
  public PostCardVideo_ViewBinding(PostCardVideo target) {
    // Uses the card itself as the root for all lookups, which requires PostCardVideo to be a View.
    this(target, target);
  }

  @UiThread
  public PostCardVideo_ViewBinding(final PostCardVideo target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_profile_image, "field 'mCircleProfileImage' and method 'viewProfile'");
    target.mCircleProfileImage = Utils.castView(view, R.id.iv_profile_image, "field 'mCircleProfileImage'", CircleImageView.class);
    profileImageView = view;
    // The debouncing listener ignores rapid repeated taps; the anonymous class captures the final
    // target, which is why unbind() must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewProfile();
      }
    });
    // For views with no click handler, lookup and cast are combined in one call and no extra
    // reference is kept.
    target.mUserStar = Utils.findRequiredViewAsType(source, R.id.iv_action_icon, "field 'mUserStar'", CircleImageView.class);
    target.mMoreOption = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mMoreOption'", TextView.class);
    target.mPostTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mPostTitle'", CustomTextView.class);
    target.tvTimeStamp = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvTimeStamp'", TextView.class);
    target.ivVideoPlayer = Utils.findRequiredViewAsType(source, R.id.ivVideoPlayer, "field 'ivVideoPlayer'", JzvdStd.class);
    target.ivVideoPlay = Utils.findRequiredViewAsType(source, R.id.ivVideoPlay, "field 'ivVideoPlay'", ImageView.class);
    target.videoview = Utils.findRequiredViewAsType(source, R.id.llvideo, "field 'videoview'", RelativeLayout.class);
    // Both the count view and the likesText label call likesCount(), so a tap on either one acts
    // the same way.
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
    target.tvPostText = Utils.findRequiredViewAsType(source, R.id.tvPostText, "field 'tvPostText'", TextView.class);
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
    target.btnTroll = Utils.findRequiredViewAsType(source, R.id.btnTroll, "field 'btnTroll'", ImageView.class);
    target.mSharing = Utils.findRequiredViewAsType(source, R.id.btnSharing, "field 'mSharing'", FontawesomeTextView.class);
    target.mViews = Utils.findRequiredViewAsType(source, R.id.btnviews, "field 'mViews'", TextView.class);
    target.tvMoreText = Utils.findRequiredViewAsType(source, R.id.tvMoreText, "field 'tvMoreText'", TextView.class);
    target.shineButton = Utils.findRequiredViewAsType(source, R.id.like_heart, "field 'shineButton'", SmallBangView.class);
    // The description mentions only the method, because this view fills no target field and is
    // looked up solely for its listener.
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
    PostCardVideo target = this.target;
    // Guards against a second unbind(): after the first call target is null, so calling again
    // throws instead of failing on the null view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the card's references to the views, so no bound field is used after
    // unbinding.
    target.mCircleProfileImage = null;
    target.mUserStar = null;
    target.mMoreOption = null;
    target.mPostTitle = null;
    target.tvTimeStamp = null;
    target.ivVideoPlayer = null;
    target.ivVideoPlay = null;
    target.videoview = null;
    target.tvLikesCount = null;
    target.trollCount = null;
    target.tvCommentsCount = null;
    target.tvPostText = null;
    target.mCommentBtn = null;
    target.mShareBtn = null;
    target.btnTroll = null;
    target.mSharing = null;
    target.mViews = null;
    target.tvMoreText = null;
    target.shineButton = null;

    // Each listener holds the captured target, so clearing it stops the view from keeping the card
    // reachable.
    profileImageView.setOnClickListener(null);
    profileImageView = null;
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
