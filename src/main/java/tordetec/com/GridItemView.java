/*
 * Builds one grid cell from item_grid that shows a label, an icon fetched by URL and a background
 * marking selection. display sets all three, while display(boolean) switches only the selection
 * look without reloading the icon.
 */
package tordetec.com;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class GridItemView extends FrameLayout {
	private TextView textView;
	private ImageView Icon;
    FrameLayout background;

	public GridItemView(Context context) {
		super(context);
		
		LayoutInflater.from(context).inflate(R.layout.item_grid, this);
		// The layout is inflated into this view, so these lookups find its children.
		textView = (TextView) getRootView().findViewById(R.id.text);
        Icon = (ImageView) getRootView().findViewById(R.id.community_icon);
        background = (FrameLayout)getRootView().findViewById(R.id.community_background);
	}
	
	public void display(String text,String imgUrl,int posstion,boolean isSelected) {
		textView.setText(text);
        // Glide downloads and decodes the image off the main thread, then sets it on the icon.
        Glide.with(getContext()).load(imgUrl).into(Icon);
        display(isSelected);
	}

    public void display(boolean isSelected) {
       // Unselected cells get black_border and selected ones get feed_filled_bg.
       int id = R.drawable.black_border;
        if(isSelected){
            id = R.drawable.feed_filled_bg;
        }
        background.setBackgroundResource(id);
    }
}
