/*
 * A text view that applies the shared icon typeface from TypefaceSingleton when it is created from
 * a layout with attributes.
 */
package tordetec.com.customviews;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import tordetec.com.utils.TypefaceSingleton;

public class FontawesomeTextView extends AppCompatTextView{

    public FontawesomeTextView(Context context) {
        super(context);
    }

    public FontawesomeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        TypefaceSingleton typefaceSingleton = TypefaceSingleton.getInstance();
        setTypeface(typefaceSingleton.getFontAwesomeTypeface());
    }
}
