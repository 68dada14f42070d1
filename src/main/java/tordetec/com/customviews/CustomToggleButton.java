/*
 * A two-segment toggle built on a CardView that inflates a layout holding a left and a right
 * TextView, draws both in an icon font loaded from assets, and keeps exactly one of them
 * highlighted. A tap first recolours the pair through setSelectedButton and then reports the
 * tapped view's id to the registered CTBClickListener. The constructors store the context before
 * initialize runs, because initialize ends by selecting the left segment and the colour lookup
 * needs that context.
 */
package tordetec.com.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import tordetec.com.R;

public class CustomToggleButton extends CardView {

    Typeface fontAwesomeTypeface;
    /**
     * These equal the layout ids, so callers can compare the value passed to onButtonClick against
     * LEFT or RIGHT.
     */
    public static final int LEFT = R.id.btnLeft;
    public static final int RIGHT  = R.id.btnRight;

    private TextView mLeftButtons;
    private TextView mRightButtons;
    private View mRoot;
    private CTBClickListener mClickListener;
    private Context mContext;

    public interface CTBClickListener {
        void onButtonClick(int btnNo);
    }

    /**
     * A null argument is ignored, so once a listener is set it can be replaced but never cleared.
     */
    public void setCTBClickListener(CTBClickListener clickListener) {
        if(clickListener != null) {
            mClickListener = clickListener;
        }
    }


    public CustomToggleButton(Context context) {
        super(context);
        mContext = context;
        initialize(context, null, 0);

    }

    public CustomToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initialize(context, attrs, 0);
    }

    public CustomToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initialize(context, attrs, defStyleAttr);
    }

    private void initialize(Context context, AttributeSet attrs, int defStyle) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true the inflated children are added to this card and the returned
        // view is this card itself.
        mRoot = inflater.inflate(R.layout.custom_toggle_button, this, true);
        mLeftButtons = (TextView) mRoot.findViewById(R.id.btnLeft);
        mRightButtons = (TextView) mRoot.findViewById(R.id.btnRight);

        // The typeface is created from the asset file again for every instance of the view.
        fontAwesomeTypeface = Typeface.createFromAsset(getContext().getAssets(), "font/fontawesome-webfont.ttf");

        mLeftButtons.setTypeface(fontAwesomeTypeface);
        mRightButtons.setTypeface(fontAwesomeTypeface);

        mLeftButtons.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The highlight is updated before the listener runs, so the listener already sees
                // the new selection.
                setSelectedButton(R.id.btnLeft);
                if(mClickListener != null) {
                    mClickListener.onButtonClick(R.id.btnLeft);
                }

            }
        });

        mRightButtons.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedButton(R.id.btnRight);
                if(mClickListener != null) {
                    mClickListener.onButtonClick(R.id.btnRight);
                }

            }
        });
        // Starts with the left segment highlighted, which matches the state reported before any
        // tap.
        setSelectedButton(R.id.btnLeft);
    }

    /**
     * The two cases swap primary and white between background and text, so the selected segment is
     * filled and the other is outlined in text colour; an id other than the two segment ids
     * changes nothing.
     */
    public void setSelectedButton(int btnId) {

        switch (btnId){
            case R.id.btnLeft:
                mLeftButtons.setBackgroundResource(R.color.colorPrimary);
                mLeftButtons.setTextColor(ContextCompat.getColor(mContext,R.color.colorWhite));
                mRightButtons.setBackgroundResource(R.color.colorWhite);
                mRightButtons.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
                break;
            case R.id.btnRight:
                mLeftButtons.setBackgroundResource(R.color.colorWhite);
                mLeftButtons.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimary));

                mRightButtons.setBackgroundResource(R.color.colorPrimary);
                mRightButtons.setTextColor(ContextCompat.getColor(mContext,R.color.colorWhite));

                break;
        }

    }

    public void setLeftButtonText(String text) {
        mLeftButtons.setText(text);
    }

    public void setRightButtonText(String text) {
        mRightButtons.setText(text);
    }

}
