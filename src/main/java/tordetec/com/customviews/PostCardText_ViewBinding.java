/*
 * Wires a PostCardText's child views to its fields and click handlers, then undoes that wiring.
 * The constructor looks up each view id under a source view, casts it to the field's declared type
 * and stores it on the target. Views that also trigger a handler get a debouncing click listener
 * and are kept in a private field so unbind can detach it. Three count views and their three text
 * labels route to the same three handlers, so tapping a number or its label does the same thing.
 * unbind can succeed only once per binding.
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

public class PostCardText_ViewBinding implements Unbinder {
  /**
   * The card whose fields are filled; unbind sets it to null, and that null is how a second unbind
   * is detected.
   */
  private PostCardText target;

  /**
   * Each View field below holds a view that received a click listener, kept only so unbind can
   * remove that listener.
   */
  private View viewLikesCount;

  private View viewTrollCount;

  private View viewCommentsCount;

  private View viewIvProfileImage;

  private View viewBtnComment;

  private View viewBtnShare;

  /**
   * The three label views are never stored on the target, so these fields are the only references
   * used to detach their listeners.
   */
  private View viewLikesText;

  private View viewCommentsText;

  private View viewTrollText;

  /**
   * Uses the target as its own source, which fits a custom view that inflated its layout into
   * itself.
   */
  @UiThread
  public PostCardText_ViewBinding(PostCardText target) {
    this(target, target);
  }

  @UiThread
  public PostCardText_ViewBinding(final PostCardText target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and the message names the field
    // and method that needed it; fields bound before a failing lookup stay set.
    view = Utils.findRequiredView(source, R.id.iv_profile_image, "field 'mCircleProfileImage' and method 'viewProfile'");
    target.mCircleProfileImage = Utils.castView(view, R.id.iv_profile_image, "field 'mCircleProfileImage'", CircleImageView.class);
    viewIvProfileImage = view;
    // The debouncing listener drops a repeat click that arrives before the last one has been
    // re-enabled, so a fast double tap runs viewProfile once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewProfile();
      }
    });
    // Views with no handler are found and cast in one call and get no listener or stored
    // reference.
    target.mUserStar = Utils.findRequiredViewAsType(source, R.id.iv_action_icon, "field 'mUserStar'", CircleImageView.class);
    target.mMoreOption = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mMoreOption'", TextView.class);
    target.mPostTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mPostTitle'", CustomTextView.class);
    target.tvTimeStamp = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvTimeStamp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.likesCount, "field 'tvLikesCount' and method 'likesCount'");
    target.tvLikesCount = Utils.castView(view, R.id.likesCount, "field 'tvLikesCount'", TextView.class);
    viewLikesCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.likesCount();
      }
    });
    // The TextView field trollCount and the handler method trollCount() share a name; Java keeps
    // fields and methods apart, so both resolve.
    view = Utils.findRequiredView(source, R.id.trollCount, "field 'trollCount' and method 'trollCount'");
    target.trollCount = Utils.castView(view, R.id.trollCount, "field 'trollCount'", TextView.class);
    viewTrollCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trollCount();
      }
    });
    view = Utils.findRequiredView(source, R.id.commentsCount, "field 'tvCommentsCount' and method 'commentsCount'");
    target.tvCommentsCount = Utils.castView(view, R.id.commentsCount, "field 'tvCommentsCount'", TextView.class);
    viewCommentsCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentsCount();
      }
    });
    target.tvPostText = Utils.findRequiredViewAsType(source, R.id.tvPostText, "field 'tvPostText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnComment, "field 'mCommentBtn' and method 'comment'");
    target.mCommentBtn = Utils.castView(view, R.id.btnComment, "field 'mCommentBtn'", ImageView.class);
    viewBtnComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comment();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare, "field 'mShareBtn' and method 'share'");
    target.mShareBtn = Utils.castView(view, R.id.btnShare, "field 'mShareBtn'", ImageView.class);
    viewBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    target.btnTroll = Utils.findRequiredViewAsType(source, R.id.btnTroll, "field 'btnTroll'", ImageView.class);
    target.tvMoreText = Utils.findRequiredViewAsType(source, R.id.tvMoreText, "field 'tvMoreText'", TextView.class);
    target.shineButton = Utils.findRequiredViewAsType(source, R.id.like_heart, "field 'shineButton'", SmallBangView.class);
    // The label views bind only a method: tapping likesText runs the same likesCount handler as
    // the count view above.
    view = Utils.findRequiredView(source, R.id.likesText, "method 'likesCount'");
    viewLikesText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.likesCount();
      }
    });
    view = Utils.findRequiredView(source, R.id.commentsText, "method 'commentsCount'");
    viewCommentsText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentsCount();
      }
    });
    view = Utils.findRequiredView(source, R.id.trollText, "method 'trollCount'");
    viewTrollText = view;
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
    PostCardText target = this.target;
    // A second call finds target already null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this reference before the fields means any later call throws, even if clearing
    // below stops partway.
    this.target = null;

    // Nulls every field the constructor set, so the card no longer holds its child views.
    target.mCircleProfileImage = null;
    target.mUserStar = null;
    target.mMoreOption = null;
    target.mPostTitle = null;
    target.tvTimeStamp = null;
    target.tvLikesCount = null;
    target.trollCount = null;
    target.tvCommentsCount = null;
    target.tvPostText = null;
    target.mCommentBtn = null;
    target.mShareBtn = null;
    target.btnTroll = null;
    target.tvMoreText = null;
    target.shineButton = null;

    // Listeners, including those on the three labels, each capture the target, so they are
    // detached before the stored views are dropped.
    viewIvProfileImage.setOnClickListener(null);
    viewIvProfileImage = null;
    viewLikesCount.setOnClickListener(null);
    viewLikesCount = null;
    viewTrollCount.setOnClickListener(null);
    viewTrollCount = null;
    viewCommentsCount.setOnClickListener(null);
    viewCommentsCount = null;
    viewBtnComment.setOnClickListener(null);
    viewBtnComment = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
    viewLikesText.setOnClickListener(null);
    viewLikesText = null;
    viewCommentsText.setOnClickListener(null);
    viewCommentsText = null;
    viewTrollText.setOnClickListener(null);
    viewTrollText = null;
  }
}
