/*
 * A TextView that sets the shared app typeface from TypefaceSingleton in each constructor, so
 * code-built and XML-inflated instances show the same font.
 */
package tordetec.com.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import tordetec.com.utils.TypefaceSingleton;

public class ThemeTextView extends TextView {

    public ThemeTextView(Context context) {
        super(context);
        // Runs after super, so it replaces any typeface that attributes or styles set during
        // construction.
        this.setTypeface(TypefaceSingleton.getInstance().getAppFont());
    }

    public ThemeTextView(Context context,  AttributeSet attrs) {
        super(context, attrs);
        this.setTypeface(TypefaceSingleton.getInstance().getAppFont());
    }

    public ThemeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setTypeface(TypefaceSingleton.getInstance().getAppFont());
    }
}
