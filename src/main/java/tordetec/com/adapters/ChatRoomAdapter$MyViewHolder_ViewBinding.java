/*
 * Connects a ChatRoomAdapter message holder to its three views by id, and unbind clears those
 * fields once. The sent and received row layouts must both contain all three ids.
 */
package tordetec.com.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tordetec.com.R;

public class ChatRoomAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ChatRoomAdapter.MyViewHolder target;

  @UiThread
  public ChatRoomAdapter$MyViewHolder_ViewBinding(ChatRoomAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws with the quoted field name in the message.
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.ivStatusIcon = Utils.findRequiredViewAsType(source, R.id.ivStatusIcon, "field 'ivStatusIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRoomAdapter.MyViewHolder target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
    target.tvDate = null;
    target.ivStatusIcon = null;
  }
}
