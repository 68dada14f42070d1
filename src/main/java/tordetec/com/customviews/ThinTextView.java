package tordetec.com.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import tordetec.com.utils.TypefaceSingleton;

public class ThinTextView extends TextView {

    public ThinTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(TypefaceSingleton.getInstance().getThinTextFont());
    }
}
