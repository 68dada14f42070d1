package tordetec.com.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import tordetec.com.ImageFullScreenActivity;
import tordetec.com.R;
import tordetec.com.model.MediaItem;

/**
 * The images (MediaItems) of an image post in a horizontal row. A single image fills the width;
 * several show at 85% width so the next one peeks in. A tap opens the image full screen.
 */
public class PostImageAdapter extends RecyclerView.Adapter<PostImageAdapter.MyViewHolder> {

    private final Context mContext;
    private final ArrayList<MediaItem> mImages;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;

        public MyViewHolder(View view) {
            super(view);
            ivImage = (ImageView) view;
        }
    }

    public PostImageAdapter(Context context, ArrayList images) {
        mContext = context;
        mImages = images != null ? images : new ArrayList<MediaItem>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_post_image, parent, false);
        if (getItemCount() > 1 && parent.getWidth() > 0) {
            view.getLayoutParams().width = parent.getWidth() * 85 / 100;
        }
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final String url = mImages.get(position).getMediaUrl();
        Glide.with(mContext).load(url).placeholder(R.drawable.image_placeholder).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivImage);
        holder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ImageFullScreenActivity.class).putExtra(ImageFullScreenActivity.URL, url));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mImages.size();
    }
}
