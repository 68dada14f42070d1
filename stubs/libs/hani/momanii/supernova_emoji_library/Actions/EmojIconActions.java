// Stand-in for the supernova emoji library: the emoji button toggles an emoji grid popup (in place of the keyboard) that types into the edit text.
package hani.momanii.supernova_emoji_library.Actions;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

public class EmojIconActions {
    private final Context context;
    private final View rootView;
    private final EmojiconEditText editText;
    private final ImageView emojiButton;
    private int keyboardIcon, smileyIcon;
    private KeyboardListener keyboardListener;
    private PopupWindow popup;

    public interface KeyboardListener {
        void onKeyboardOpen();

        void onKeyboardClose();
    }

    public EmojIconActions(Context context, View rootView, EmojiconEditText editText, ImageView emojiButton) {
        this.context = context;
        this.rootView = rootView;
        this.editText = editText;
        this.emojiButton = emojiButton;
    }

    public void setIconsIds(int keyboardIcon, int smileyIcon) {
        this.keyboardIcon = keyboardIcon;
        this.smileyIcon = smileyIcon;
        emojiButton.setImageResource(smileyIcon);
    }

    public void setKeyboardListener(KeyboardListener listener) {
        keyboardListener = listener;
    }

    public void ShowEmojIcon() {
        emojiButton.setOnClickListener(v -> {
            if (popup != null && popup.isShowing()) popup.dismiss();
            else showPopup();
        });
    }

    private void showPopup() {
        List<String> emoji = new ArrayList<>();
        for (int cp = 0x1F600; cp <= 0x1F64F; cp++) emoji.add(new String(Character.toChars(cp)));
        GridView grid = new GridView(context);
        grid.setNumColumns(GridView.AUTO_FIT);
        grid.setColumnWidth((int) (40 * context.getResources().getDisplayMetrics().density));
        grid.setBackgroundColor(0xFFF5F5F5);
        grid.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, emoji));
        grid.setOnItemClickListener((parent, view, position, id) -> {
            int start = Math.max(editText.getSelectionStart(), 0), end = Math.max(editText.getSelectionEnd(), 0);
            editText.getText().replace(Math.min(start, end), Math.max(start, end), emoji.get(position));
        });
        popup = new PopupWindow(grid, ViewGroup.LayoutParams.MATCH_PARENT, (int) (250 * context.getResources().getDisplayMetrics().density), false);
        popup.setOnDismissListener(() -> {
            if (smileyIcon != 0) emojiButton.setImageResource(smileyIcon);
            editText.requestFocus();
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
            if (keyboardListener != null) keyboardListener.onKeyboardOpen();
        });
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
        popup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        if (keyboardIcon != 0) emojiButton.setImageResource(keyboardIcon);
        if (keyboardListener != null) keyboardListener.onKeyboardClose();
    }
}
