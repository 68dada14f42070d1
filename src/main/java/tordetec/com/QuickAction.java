package tordetec.com;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One entry (icon and title) of a QuickActionWidget.
 */
public class QuickAction {

    public Drawable mDrawable;
    public String mTitle;

    public QuickAction(Context ctx, Drawable drawable, int titleId) {
        mDrawable = drawable;
        mTitle = ctx.getResources().getString(titleId);
    }
}
