/*
 * Binds the views of a PostCardYoutubeVideo layout into the target's fields, wires click handlers,
 * and later releases both. The constructor looks up each id under source and casts it into the
 * matching target field. For each clickable view it also keeps the view in a member and attaches a
 * DebouncingOnClickListener that forwards to a target method. The avatar and the title both route
 * to viewProfile, and each count view and its text label share one handler. unbind undoes all of
 * this and may run only once per binding.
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
import tordetec.com.likebutton.SmallBangView;

public class PostCardYoutubeVideo_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null here is the marker that the bindings were cleared, which makes a
   * second unbind throw instead of running twice.
   */
  private PostCardYoutubeVideo target;

  /**
   * Kept only for views that received a click listener, so unbind can detach those listeners. For
   * the three text labels this is the only reference, since they have no target field.
   */
  private View profileImageView;
  private View postTitleView;
  private View likesCountView;
  private View trollCountView;
  private View commentsCountView;
  private View commentBtnView;
  private View shareBtnView;
  private View likesTextView;
  private View commentsTextView;
  private View trollTextView;

  @UiThread
  public PostCardYoutubeVideo_ViewBinding(PostCardYoutubeVideo target) {
    // The target itself is the search root, so its layout must already be inflated and contain
    // every required id before this runs.
    this(target, target);
  }

  @UiThread
  public PostCardYoutubeVideo_ViewBinding(final PostCardYoutubeVideo target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found, cast into the target field, stored in its
    // member, and then given its listener, in that order.
    View view;
    // The description string names the field and method that depend on this id, and Utils uses it
    // when the required view cannot be found.
    view = Utils.findRequiredView(source, R.id.iv_profile_image, "field 'mCircleProfileImage' and method 'viewProfile'");
    target.mCircleProfileImage = Utils.castView(view, R.id.iv_profile_image, "field 'mCircleProfileImage'", CircleImageView.class);
    profileImageView = view;
    // The anonymous listener captures target; the reference this creates from the view back to
    // target is what unbind later breaks by clearing the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewProfile();
      }
    });
    target.mUserStar = Utils.findRequiredViewAsType(source, R.id.iv_action_icon, "field 'mUserStar'", CircleImageView.class);
    target.mMoreOption = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mMoreOption'", TextView.class);
    // The title also calls viewProfile, so tapping the name and tapping the avatar lead to the
    // same action.
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'mPostTitle' and method 'viewProfile'");
    target.mPostTitle = Utils.castView(view, R.id.tvTitle, "field 'mPostTitle'", CustomTextView.class);
    postTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewProfile();
      }
    });
    target.tvTimeStamp = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvTimeStamp'", TextView.class);
    target.ivVideoPlayer = Utils.findRequiredViewAsType(source, R.id.ivVideoPlayer, "field 'ivVideoPlayer'", ImageView.class);
    target.ivVideoPlay = Utils.findRequiredViewAsType(source, R.id.ivVideoPlay, "field 'ivVideoPlay'", ImageView.class);
    target.videoview = Utils.findRequiredViewAsType(source, R.id.llvideo, "field 'videoview'", RelativeLayout.class);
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
    target.tvMoreText = Utils.findRequiredViewAsType(source, R.id.tvMoreText, "field 'tvMoreText'", TextView.class);
    target.shineButton = Utils.findRequiredViewAsType(source, R.id.like_heart, "field 'shineButton'", SmallBangView.class);
    // These labels are bound only for clicks and get no target field. They call the same handlers
    // as their count views, so tapping a number or its label does the same thing.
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

  /**
   * Target is captured and nulled before anything else, so a repeated call fails at the check
   * without touching fields or already-nulled members.
   */
  @Override
  @CallSuper
  public void unbind() {
    PostCardYoutubeVideo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the target no longer holds any view, so a target that outlives its layout keeps
    // no views alive through these fields.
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
    target.tvMoreText = null;
    target.shineButton = null;

    // Each listener is cleared before its member is nulled. Reversing the order would cause a
    // NullPointerException, and skipping the clear would leave the view holding the captured
    // target.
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
