/*
 * Wires a ChatDetails screen's send button, message field and two image views to its fields, and
 * routes send-button clicks to sendMessage. The button view is also kept here so that unbind can
 * detach its click listener. unbind may run only once, and it nulls the screen reference and every
 * bound field.
 */
package tordetec.com;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

public class ChatDetails_ViewBinding implements Unbinder {
  private ChatDetails target;

  private View sendButtonView;

  @UiThread
  public ChatDetails_ViewBinding(ChatDetails target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatDetails_ViewBinding(final ChatDetails target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnSend, "field 'btnSend' and method 'sendMessage'");
    target.btnSend = Utils.castView(view, R.id.btnSend, "field 'btnSend'", Button.class);
    // Kept separately because the target's btnSend field is nulled on unbind, yet the listener
    // still has to be removed from this view.
    sendButtonView = view;
    // The debouncing listener guards against rapid repeated taps calling sendMessage more than
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMessage();
      }
    });
    target.etChatMessage = Utils.findRequiredViewAsType(source, R.id.etChatMessage, "field 'etChatMessage'", EmojiconEditText.class);
    target.smileface = Utils.findRequiredViewAsType(source, R.id.smile, "field 'smileface'", ImageView.class);
    target.attach = Utils.findRequiredViewAsType(source, R.id.attach, "field 'attach'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSend = null;
    target.etChatMessage = null;
    target.smileface = null;
    target.attach = null;

    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
  }
}
