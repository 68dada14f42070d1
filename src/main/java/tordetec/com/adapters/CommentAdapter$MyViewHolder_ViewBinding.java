/*
 * Binds the views of one comment row to the fields of a CommentAdapter.MyViewHolder, and later
 * clears them. The constructor finds each of the seven views by id in the row and casts it to the
 * field's type. If a view is missing or of the wrong type, it fails with an exception that names
 * the field. unbind sets the same seven fields to null and may be called only once.
 */
package tordetec.com.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

import tordetec.com.R;
import tordetec.com.customviews.CustomTextView;

public class CommentAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the binding as already cleared.
   */
  private CommentAdapter.MyViewHolder target;

  @UiThread
  public CommentAdapter$MyViewHolder_ViewBinding(CommentAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.customTextView = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'customTextView'", CustomTextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", EmojiconTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.imgProfileImage = Utils.findRequiredViewAsType(source, R.id.iv_profile_image, "field 'imgProfileImage'", CircleImageView.class);
    target.ivActionIcon = Utils.findRequiredViewAsType(source, R.id.iv_action_icon, "field 'ivActionIcon'", CircleImageView.class);
    target.btnIvmore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'btnIvmore'", ImageButton.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'delete'", ImageButton.class);
  }

  /**
   * A second call throws IllegalStateException because target has already been set to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommentAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customTextView = null;
    target.tvComment = null;
    target.tvDate = null;
    target.imgProfileImage = null;
    target.ivActionIcon = null;
    target.btnIvmore = null;
    target.delete = null;
  }
}
