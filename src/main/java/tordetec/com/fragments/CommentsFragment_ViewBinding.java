/*
 * Connects CommentsFragment's view fields to the inflated layout and routes clicks on
 * btnPostComment to postComment. The constructor looks each view up by id in source and casts it
 * to the field's type, failing with the quoted field description if one is missing. unbind clears
 * those fields and the click listener, and it may be called only once.
 */
package tordetec.com.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import tordetec.com.R;

public class CommentsFragment_ViewBinding implements Unbinder {
  private CommentsFragment target;

  private View postCommentView;

  @UiThread
  public CommentsFragment_ViewBinding(final CommentsFragment target, View source) {
    this.target = target;

    target.commentList = Utils.findRequiredViewAsType(source, R.id.commentsList, "field 'commentList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.smileface = Utils.findRequiredViewAsType(source, R.id.smile, "field 'smileface'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnPostComment, "field 'btnPostComment' and method 'postComment'");
    target.btnPostComment = Utils.castView(view, R.id.btnPostComment, "field 'btnPostComment'", TextView.class);
    // The button view is kept so that unbind can detach its click listener.
    postCommentView = view;
    // DebouncingOnClickListener collapses taps that land in quick succession into a single
    // postComment call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postComment();
      }
    });
    target.etCommentText = Utils.findRequiredViewAsType(source, R.id.etCommentText, "field 'etCommentText'", EmojiconEditText.class);
    target.tvEmptyview = Utils.findRequiredViewAsType(source, R.id.empty_list, "field 'tvEmptyview'", TextView.class);
    target.bottom_bar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottom_bar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentsFragment target = this.target;
    // A second unbind throws rather than nulling fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentList = null;
    target.swipeRefreshLayout = null;
    target.smileface = null;
    target.btnPostComment = null;
    target.etCommentText = null;
    target.tvEmptyview = null;
    target.bottom_bar = null;

    postCommentView.setOnClickListener(null);
    postCommentView = null;
  }
}
