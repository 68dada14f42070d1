/*
 * Connects ChatRoomFragment's send button and message box to the inflated view and routes
 * send-button clicks to sendMessage. The constructor assigns the fragment fields, and unbind
 * undoes each assignment and removes the click listener.
 */
package tordetec.com.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tordetec.com.R;

public class ChatRoomFragment_ViewBinding implements Unbinder {
  private ChatRoomFragment target;

  private View sendView;

  @UiThread
  public ChatRoomFragment_ViewBinding(final ChatRoomFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks btnSend, so the layout must contain both ids.
    view = Utils.findRequiredView(source, R.id.btnSend, "field 'btnSend' and method 'sendMessage'");
    target.btnSend = Utils.castView(view, R.id.btnSend, "field 'btnSend'", Button.class);
    sendView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap starts one send request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMessage();
      }
    });
    target.etChatMessage = Utils.findRequiredViewAsType(source, R.id.etChatMessage, "field 'etChatMessage'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRoomFragment target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSend = null;
    target.etChatMessage = null;

    // sendView is held only so the click listener can be removed here.
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
