package tordetec.com;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.net.URL;

/**
 * Grid cell with a label, an icon loaded from a URL, and a border marking selection.
 */
public class GridItemView extends FrameLayout {
	private TextView textView;
	private ImageView Icon;
    FrameLayout background;

	public GridItemView(Context context) {
		super(context);
		
		LayoutInflater.from(context).inflate(R.layout.item_grid, this);
		textView = (TextView) getRootView().findViewById(R.id.text);
        Icon = (ImageView) getRootView().findViewById(R.id.community_icon);
        background = (FrameLayout)getRootView().findViewById(R.id.community_background);
	}
	
	public void display(String text,String imgUrl,int posstion,boolean isSelected) {
		textView.setText(text);
        URL url = null;
        try {
            Bitmap bitmap = null;
            // An invalid URL or a failed read is caught as IOException. The icon then keeps its
            // current image, and the selection border is still applied.
            url = new URL(imgUrl);
            // Blocks the calling thread until the image has been downloaded and decoded.
            bitmap = BitmapFactory.decodeStream(url.openConnection().getInputStream());
            Icon.setImageBitmap(bitmap);

        } catch (IOException e) {
            System.out.println(e);
        }
        display(isSelected);
	}

    /**
     * Selected cells use feed_filled_bg and all others use black_border.
     */
    public void display(boolean isSelected) {
       int id = R.drawable.black_border;
        if(isSelected){
            id = R.drawable.feed_filled_bg;
        }
        background.setBackgroundResource(id);
    }
}
