/*
 * ButterKnife view binding for MediaPostCardVideo. The constructor finds each required view by id
 * in source, casts it to the field's type, stores it in the target's field, and links the profile
 * picture and the title to viewProfile through debouncing click listeners. unbind undoes this by
 * clearing every field and both listeners; because it nulls target first, a second call throws
 * IllegalStateException.
 */
package tordetec.com.customviews;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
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

public class MediaPostCardVideo_ViewBinding implements Unbinder {
  private MediaPostCardVideo target;

  /**
   * Kept so unbind can remove the click listener later.
   */
  private View viewIvProfileImage;

  private View viewTvTitle;

  @UiThread
  public MediaPostCardVideo_ViewBinding(MediaPostCardVideo target) {
    // Searches the target itself; initialize passes the inflated root as source instead.
    this(target, target);
  }

  @UiThread
  public MediaPostCardVideo_ViewBinding(final MediaPostCardVideo target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing; the text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_profile_image, "field 'mCircleProfileImage' and method 'viewProfile'");
    target.mCircleProfileImage = Utils.castView(view, R.id.iv_profile_image, "field 'mCircleProfileImage'", CircleImageView.class);
    viewIvProfileImage = view;
    // The debouncing listener ignores rapid repeated clicks, so a double tap opens the profile
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewProfile();
      }
    });
    target.mUserStar = Utils.findRequiredViewAsType(source, R.id.iv_action_icon, "field 'mUserStar'", CircleImageView.class);
    target.mMoreOption = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mMoreOption'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'mPostTitle' and method 'viewProfile'");
    target.mPostTitle = Utils.castView(view, R.id.tvTitle, "field 'mPostTitle'", CustomTextView.class);
    viewTvTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewProfile();
      }
    });
    target.tvTimeStamp = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvTimeStamp'", TextView.class);
    target.ivVideoPlayer = Utils.findRequiredViewAsType(source, R.id.ivVideoPlayer, "field 'ivVideoPlayer'", JzvdStd.class);
    target.ivVideoPlay = Utils.findRequiredViewAsType(source, R.id.ivVideoPlay, "field 'ivVideoPlay'", ImageView.class);
    target.videoview = Utils.findRequiredViewAsType(source, R.id.llvideo, "field 'videoview'", RelativeLayout.class);
    target.viewCount = Utils.findRequiredViewAsType(source, R.id.viewCount, "field 'viewCount'", TextView.class);
    target.tvPostText = Utils.findRequiredViewAsType(source, R.id.tvPostText, "field 'tvPostText'", TextView.class);
    target.mSharing = Utils.findRequiredViewAsType(source, R.id.btnSharing, "field 'mSharing'", FontawesomeTextView.class);
    target.tvMoreText = Utils.findRequiredViewAsType(source, R.id.tvMoreText, "field 'tvMoreText'", TextView.class);
    target.mediaItem = Utils.findRequiredViewAsType(source, R.id.mediaItem, "field 'mediaItem'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaPostCardVideo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCircleProfileImage = null;
    target.mUserStar = null;
    target.mMoreOption = null;
    target.mPostTitle = null;
    target.tvTimeStamp = null;
    target.ivVideoPlayer = null;
    target.ivVideoPlay = null;
    target.videoview = null;
    target.viewCount = null;
    target.tvPostText = null;
    target.mSharing = null;
    target.tvMoreText = null;
    target.mediaItem = null;

    // Clearing the listeners stops these views from keeping a reference to the card.
    viewIvProfileImage.setOnClickListener(null);
    viewIvProfileImage = null;
    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
  }
}
