/*
 * Feeds a video-only post list in which every row is a MediaPostCardVideo. Only media type 3 items
 * are bound with their post and the list. Binding the last row notifies the scroll-end listener. A
 * detached type 3 card releases the current player when that player is inside it. refreshData
 * reloads from a static list, while onrefreshList takes one from the caller.
 */
package tordetec.com.adapters;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import tordetec.com.MediaUniverse_videos;
import tordetec.com.R;
import tordetec.com.customviews.MediaPostCardVideo;
import tordetec.com.exoplayer.Jzvd;
import tordetec.com.exoplayer.JzvdMgr;
import tordetec.com.exoplayer.JzvdStd;
import tordetec.com.interfaces.OnScrollEndListener;
import tordetec.com.model.PostItem;
import tordetec.com.utils.DebugLog;

public class MainVideoPostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private ArrayList<PostItem> postList;
    private OnScrollEndListener onScrollEndListener;

    public MainVideoPostAdapter(Context context, ArrayList<PostItem> mediapostList) {
        mContext = context;
        postList = mediapostList;
    }

    public void setScrollEndListener(OnScrollEndListener scrollEndListener) {
        this.onScrollEndListener = scrollEndListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The media type is the view type, and only 3 is expected here.
        return postList.get(position).getMediaType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        Log.i("ContentValues", "viewType : " + viewType);

        // Both branches build the same card. Type 3 also stops every playing video before the new
        // card is made.
        switch (viewType) {

            case 3:
                JzvdStd.releaseAllVideos();
                viewHolder = new VideoViewHolder(new MediaPostCardVideo(mContext));
                break;
            default:
                viewHolder = new VideoViewHolder(new MediaPostCardVideo(mContext));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Items of any other type get a card but are never bound, so a recycled card keeps its
        // previous post.
        switch (getItemViewType(position)) {
            case 3:
                ((VideoViewHolder) holder).mPostCardVideo.setPostItem(postList.get(position), postList);
                break;
        }
        // Fires on each bind of the final position, for example position 4 of 5.
        if (onScrollEndListener != null && position == getItemCount() - 1) {
            onScrollEndListener.onScrollEnd(position, postList.get(position));
        }
    }


    @Override
    public int getItemCount() {
        return postList.size();
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public MediaPostCardVideo mPostCardVideo;

        public VideoViewHolder(View itemView) {
            super(itemView);
            this.mPostCardVideo = (MediaPostCardVideo) itemView;
        }
    }

    @UiThread
    public void refreshData() {
        DebugLog.i("ContentValues", "before : " + postList.size());
        // The replacement list comes from the static MediaUniverse_videos.postList, not from a
        // parameter. The logs show the size before and after the swap.
        this.postList = MediaUniverse_videos.postList;
        DebugLog.i("ContentValues", "After : " + postList.size());
        notifyDataSetChanged();
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // This checks the view type rather than the holder class. Every holder here is a
        // VideoViewHolder, so only type 3 rows release the player.
        if (holder.getItemViewType() == 3) {
            Jzvd jzvd = JzvdMgr.getCurrentJzvd();
            // Same rule as the home feed. A detached type 3 card stops the current player when it
            // is in that card, unless its currentScreen is 2.
            if (jzvd != null && jzvd.currentScreen != 2 && holder.itemView.findViewById(R.id.ivVideoPlayer) == jzvd) {
                JzvdStd.releaseAllVideos();
            }
        }

    }

    @UiThread
    public void onrefreshList(ArrayList<PostItem> videolist) {
        // Replaces the list reference with the caller's and redraws all rows.
        this.postList = videolist;
        notifyDataSetChanged();
    }
}
