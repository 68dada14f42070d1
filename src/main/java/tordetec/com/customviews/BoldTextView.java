package tordetec.com.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import tordetec.com.utils.TypefaceSingleton;

public class BoldTextView extends TextView {

    public BoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(TypefaceSingleton.getInstance().getBoldTextFont());
    }
}
