/*
 * A RelativeLayout that inflates post_image_item into itself. When it is built with an image URL,
 * it uses Glide to load that URL into the inner ImageView, center-cropped with a cross-fade. Every
 * other constructor leaves the image empty.
 */
package tordetec.com.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import tordetec.com.R;

public class PostImage extends RelativeLayout {

    private View mRoot;
    private ImageView ivPostImage;
    private Context mContext;

    public PostImage(Context context) {
        super(context);
        // None of the three framework constructors passes attrs to init; each hands it a null URL,
        // so attrs reach only the superclass.
        init(context,null);
    }
    public PostImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,null);
    }
    public PostImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context,null);
    }

    public PostImage(Context context,String imageUrl){
        // Passes null attrs, so no XML styling applies to a view built from a URL.
        super(context,null);
        init(context,imageUrl);
    }

    private void init(Context context,String imageUrl) {
        mContext=context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the layout's children are added to this view and mRoot is this
        // view itself, so findViewById searches those children.
        mRoot=inflater.inflate(R.layout.post_image_item,this,true);
        ivPostImage=(ImageView) mRoot.findViewById(R.id.postImage);

        // With a null URL, the ImageView stays empty and Glide is never called.
        if(imageUrl!=null){
            Glide.with(mContext).load(imageUrl).centerCrop().crossFade().into(ivPostImage);
        }
    }

}
