/*
 * Builds grid or list cells for MediaObject items. setData sorts the incoming list before handing
 * it to the CommonAdapter base, and getView inflates or reuses a cell, fills it from getItem and
 * wires its click. Photos hide the duration label; other media types have their duration read
 * through a short-lived MediaMetadataRetriever. Glide loads each thumbnail from the item path, and
 * a tap reports that path to the hosting Context.
 */
package tordetec.com.adapters;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.Collections;
import java.util.List;

import tordetec.com.R;
import tordetec.com.model.MediaObject;
import tordetec.com.utils.MediaType;
import tordetec.com.utils.Utils;

public class ImageAdapter extends CommonAdapter<MediaObject> {
    private final static String TAG = ImageAdapter.class.getSimpleName();
    private Context mContext;
    private OnMediaSelectListener mMediaSelectListener;
    /**
     * A retriever is created each time a non-photo row is bound, passed to
     * Utils.getDurationMark, and released after use.
     */
    private MediaMetadataRetriever retriever;

    public interface OnMediaSelectListener {
        void onVideoFileSelected(String path);
    }

    public ImageAdapter(Context c) {
        mContext = c;
        // The cast throws ClassCastException unless a non-null Context implements
        // OnMediaSelectListener, so only such a host can create this adapter.
        mMediaSelectListener = (OnMediaSelectListener) c;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater)
                    mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Create a new view
            holder = new ViewHolder();
            holder.position = position;
            convertView = inflater.inflate(R.layout.list_item_gallery, null);

            holder.imgThumb = (ImageView) convertView
                    .findViewById(R.id.imgThumbnail);
            holder.videoDuration = (TextView) convertView.findViewById(R.id.txtDuration);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.object = getItem(position);
        // The tag is set on every bind, not only at creation, so the reuse branch above always
        // finds the holder.
        convertView.setTag(holder);

        // Visibility is set in both branches because a recycled cell may last have shown the other
        // media type.
        if (holder.object.getMediaType() == MediaType.PHOTO) {
            holder.videoDuration.setVisibility(View.GONE);
        } else {
            retriever = new MediaMetadataRetriever();
            try {
                holder.videoDuration.setText(Utils.getDurationMark(holder.object.getPath(), retriever));
            } finally {
                try {
                    retriever.release();
                } catch (Exception e) {
                    // nothing more to free
                }
            }
            holder.videoDuration.setVisibility(View.VISIBLE);
        }

        // The path is captured on each bind, so a reused cell's click reports the item it now
        // shows, not an earlier one.
        final String path = holder.object.getPath();
        Glide.with(mContext)
                .load(path)
                .placeholder(R.drawable.ic_profile_video)
                .into(holder.imgThumb);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMediaSelectListener != null) {
                    mMediaSelectListener.onVideoFileSelected(path);
                }
            }
        });

        return convertView;
    }

    public static class ViewHolder {
        public ImageView imgThumb;
        public TextView videoDuration;
        public MediaObject object;
        public int position;
    }

    @Override
    public void setData(List<MediaObject> values) {
        if (values != null) {
            // Sorts the caller's own list in place by MediaObject's natural order; a null list
            // skips sorting and goes straight to the base class.
            Collections.sort(values);
        }
        super.setData(values);
    }

}
