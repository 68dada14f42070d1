package tordetec.com;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup of QuickActions shown above or below an anchor view. Subclasses fill the content view
 * (populateQuickActions) and place it (onMeasureAndLayout, which calls setWidgetSpecs).
 */
public abstract class QuickActionWidget extends PopupWindow {

    public interface OnQuickActionClickListener {
        void onQuickActionClicked(QuickActionWidget widget, int position);
    }

    private final Context mContext;
    private final List<QuickAction> mQuickActions = new ArrayList<>();
    private boolean mIsDirty;
    private boolean mDismissOnClick = true;
    private int mPopupY;
    private OnQuickActionClickListener mOnQuickActionClickListener;

    public QuickActionWidget(Context context) {
        super(context);
        mContext = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setTouchable(true);
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setContentView(int layoutId) {
        setContentView(LayoutInflater.from(mContext).inflate(layoutId, null));
    }

    public Context getContext() {
        return mContext;
    }

    public boolean getDismissOnClick() {
        return mDismissOnClick;
    }

    public OnQuickActionClickListener getOnQuickActionClickListener() {
        return mOnQuickActionClickListener;
    }

    public void setOnQuickActionClickListener(OnQuickActionClickListener listener) {
        mOnQuickActionClickListener = listener;
    }

    public void addQuickAction(QuickAction action) {
        if (action != null) {
            mQuickActions.add(action);
            mIsDirty = true;
        }
    }

    protected int getArrowOffsetY() {
        return 0;
    }

    protected int getScreenWidth() {
        return ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }

    protected int getScreenHeight() {
        return ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
    }

    protected void setWidgetSpecs(int top, boolean arrowPointingUp) {
        mPopupY = top;
    }

    public void show(View anchor) {
        View contentView = getContentView();
        if (contentView == null) {
            return;
        }
        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        Rect anchorRect = new Rect(loc[0], loc[1], loc[0] + anchor.getWidth(), loc[1] + anchor.getHeight());
        if (mIsDirty) {
            mIsDirty = false;
            populateQuickActions(mQuickActions);
        }
        onMeasureAndLayout(anchorRect, contentView);
        showAtLocation(anchor, Gravity.NO_GRAVITY, 0, mPopupY);
    }

    protected abstract void populateQuickActions(List<QuickAction> quickActions);

    protected abstract void onMeasureAndLayout(Rect anchorRect, View contentView);
}
