/*
 * Connects a PostCardImage to the views of its inflated layout. The constructor looks up each view
 * by resource id, stores it in a field of the target, and wires ten views so that a tap calls a
 * method on the target. The class keeps the target and every clicked view so that unbind can later
 * null the target's fields and detach those listeners. Construction must follow inflation of the
 * layout, and unbind may run only once per binding. Each count view and its text label call the
 * same target method, so a label and its number act as one tap area.
 */
package tordetec.com.customviews;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import tordetec.com.R;
import tordetec.com.likebutton.SmallBangView;

public class PostCardImage_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; null here means the bindings are
   * already released.
   */
  private PostCardImage target;

  /**
   * Only views that received a click listener are kept, so unbind can remove exactly those
   * listeners; views bound just to a field are not stored here.
   */
  private View profileImageView;
  private View moreOptionView;
  private View likesCountView;
  private View commentsCountView;
  private View trollCountView;
  private View commentBtnView;
  private View shareBtnView;
  private View likesTextView;
  private View commentsTextView;
  private View trollTextView;

  /**
   * Uses the target itself as the root of the lookup, for when the target view contains the bound
   * layout.
   */
  @UiThread
  public PostCardImage_ViewBinding(PostCardImage target) {
    this(target, target);
  }

  /**
   * Each lookup throws if the id is missing from source or the view has the wrong class; the
   * description string only names the field or method in that error message. A view's field is
   * assigned before its listener is attached.
   */
  @UiThread
  public PostCardImage_ViewBinding(final PostCardImage target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_profile_image, "field 'mCircleProfileImage' and method 'viewProfile'");
    target.mCircleProfileImage = Utils.castView(view, R.id.iv_profile_image, "field 'mCircleProfileImage'", CircleImageView.class);
    profileImageView = view;
    // The debouncing listener drops a click that arrives before it re-enables itself, so a quick
    // double tap runs viewProfile once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewProfile();
      }
    });
    // Field-only bindings like this one get no listener and are not kept in this class.
    target.mUserStar = Utils.findRequiredViewAsType(source, R.id.iv_action_icon, "field 'mUserStar'", CircleImageView.class);
    target.mPostTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mPostTitle'", CustomTextView.class);
    target.tvImageCount = Utils.findRequiredViewAsType(source, R.id.tvImageCount, "field 'tvImageCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mMoreOption' and method 'menu'");
    target.mMoreOption = Utils.castView(view, R.id.iv_more, "field 'mMoreOption'", TextView.class);
    moreOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menu();
      }
    });
    target.tvTimeStamp = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvTimeStamp'", TextView.class);
    target.mHorizontalMediaList = Utils.findRequiredViewAsType(source, R.id.postList, "field 'mHorizontalMediaList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.likesCount, "field 'tvLikesCount' and method 'likesCount'");
    target.tvLikesCount = Utils.castView(view, R.id.likesCount, "field 'tvLikesCount'", TextView.class);
    likesCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.likesCount();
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
    view = Utils.findRequiredView(source, R.id.trollCount, "field 'trollCount' and method 'trollCount'");
    target.trollCount = Utils.castView(view, R.id.trollCount, "field 'trollCount'", TextView.class);
    trollCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trollCount();
      }
    });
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
    target.tvMoreText = Utils.findRequiredViewAsType(source, R.id.tvMoreText, "field 'tvMoreText'", TextView.class);
    // Stored only as a typed field; no click handling is attached to this view here.
    target.shineButton = Utils.findRequiredViewAsType(source, R.id.like_heart, "field 'shineButton'", SmallBangView.class);
    // likesText has no field on the target; it is bound only for its click, which calls the same
    // likesCount as the count view above.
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
    PostCardImage target = this.target;
    // A second call finds target null and fails here rather than touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call to unbind hits the check above.
    this.target = null;

    target.mCircleProfileImage = null;
    target.mUserStar = null;
    target.mPostTitle = null;
    target.tvImageCount = null;
    target.mMoreOption = null;
    target.tvTimeStamp = null;
    target.mHorizontalMediaList = null;
    target.tvLikesCount = null;
    target.tvCommentsCount = null;
    target.tvPostText = null;
    target.trollCount = null;
    target.mCommentBtn = null;
    target.mShareBtn = null;
    target.btnTroll = null;
    target.tvMoreText = null;
    target.shineButton = null;

    // Removing the listener stops the view from holding the anonymous listener, which captures the
    // target, so the target is not kept reachable through the view.
    profileImageView.setOnClickListener(null);
    profileImageView = null;
    moreOptionView.setOnClickListener(null);
    moreOptionView = null;
    likesCountView.setOnClickListener(null);
    likesCountView = null;
    commentsCountView.setOnClickListener(null);
    commentsCountView = null;
    trollCountView.setOnClickListener(null);
    trollCountView = null;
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
