/*
 * Shows a user's posts in a RecyclerView with one card per post, choosing the card class from the
 * post's media type. getItemViewType returns that type, onCreateViewHolder builds the matching
 * card as the row view itself, and onBindViewHolder casts the holder back and gives the card its
 * post plus the whole list. When a row of a video type leaves the window, the current player is
 * released if it sits in that row. Binding the last row notifies an optional scroll-end listener.
 */
package tordetec.com.adapters;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import tordetec.com.R;
import tordetec.com.customviews.PostCardAudio;
import tordetec.com.customviews.PostCardImage;
import tordetec.com.customviews.PostCardText;
import tordetec.com.customviews.PostCardVideo;
import tordetec.com.customviews.PostCardYoutubeVideo;
import tordetec.com.exoplayer.Jzvd;
import tordetec.com.exoplayer.JzvdMgr;
import tordetec.com.interfaces.OnScrollEndListener;
import tordetec.com.model.PostItem;
import tordetec.com.storage.LocalStorage;

public class UserProfilePostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared with the caller by reference, so after the caller appends posts, refreshData is
     * enough to show them.
     */
    private ArrayList<PostItem> postList;
    private LocalStorage mLocalStorage;
    private Context mContext;
    private OnScrollEndListener onScrollEndListener;

    public void setScrollEndListener(OnScrollEndListener onScrollEndListener) {
        this.onScrollEndListener = onScrollEndListener;
    }

    /**
     * Each holder wraps a card that is itself the row view, so the constructor cast needs the
     * passed view to be that card class.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public PostCardImage mPostCardImage;

        public ImageViewHolder(View view) {
            super(view);
            mPostCardImage = (PostCardImage) view;

        }
    }

    public class TextViewHolder extends RecyclerView.ViewHolder {
        public PostCardText mPostCardText;

        public TextViewHolder(View view) {
            super(view);
            mPostCardText = (PostCardText) view;


        }
    }

    public class AudioViewHolder extends RecyclerView.ViewHolder {
        public PostCardAudio mPostCardAudio;

        public AudioViewHolder(View view) {
            super(view);
            mPostCardAudio = (PostCardAudio) view;
        }
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public PostCardVideo mPostCardVideo;

        public VideoViewHolder(View view) {
            super(view);
            mPostCardVideo = (PostCardVideo) view;
        }
    }

    public class YoutubeVideoViewHolder extends RecyclerView.ViewHolder {
        public PostCardYoutubeVideo mPostCardVideoYoutube;

        public YoutubeVideoViewHolder(View view) {
            super(view);
            mPostCardVideoYoutube = (PostCardYoutubeVideo) view;
        }
    }

    public UserProfilePostAdapter(Context mcontext, ArrayList<PostItem> UserpostItemsList) {
        mContext = mcontext;
        mLocalStorage = LocalStorage.getInstance();
        postList = UserpostItemsList;

    }

    // The view type is the post's media type
    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder and onBindViewHolder both switch on this value. Their cases must map
        // each type to the same holder class, or the cast during binding fails.
        return postList.get(position).getMediaType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        Log.i("ContentValues", "viewType : " + viewType);
        // Type 1 gets a text card, 2 and 5 an image card, 3, 6 and 8 a video card, 4 an audio card
        // and 7 the PostCardYoutubeVideo card. Any other value, such as 0 or 9, falls back to an
        // image card.
        switch (viewType) {
            case 1:
                holder = new TextViewHolder(new PostCardText(mContext));
                break;
            case 2:
                holder = new ImageViewHolder(new PostCardImage(mContext));
                break;
            case 3:
                holder = new VideoViewHolder(new PostCardVideo(mContext));
                break;
            case 4:
                holder = new AudioViewHolder(new PostCardAudio(mContext));
                break;
            case 5:
                holder = new ImageViewHolder(new PostCardImage(mContext));
                break;
            case 6:
                holder = new VideoViewHolder(new PostCardVideo(mContext));
                break;
            case 7:
                holder = new YoutubeVideoViewHolder(new PostCardYoutubeVideo(mContext));
                break;
            case 8:
                holder = new VideoViewHolder(new PostCardVideo(mContext));
                break;
            default:
                holder = new ImageViewHolder(new PostCardImage(mContext));
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The default case makes no setPostItem call, so a post whose unknown type fell back to an
        // image card is left unbound.
        switch (getItemViewType(position)) {
            case 1:
                ((TextViewHolder) holder).mPostCardText.setPostItem(postList.get(position), postList);
                break;
            case 2:
                ((ImageViewHolder) holder).mPostCardImage.setPostItem(postList.get(position), postList);
                break;
            case 3:
                ((VideoViewHolder) holder).mPostCardVideo.setPostItem(postList.get(position), postList);
                break;
            case 4:
                ((AudioViewHolder) holder).mPostCardAudio.setPostItem(postList.get(position), postList);
                break;
            case 5:
                ((ImageViewHolder) holder).mPostCardImage.setPostItem(postList.get(position), postList);
                break;
            case 6:
                ((VideoViewHolder) holder).mPostCardVideo.setPostItem(postList.get(position), postList);
                break;
            case 7:
                ((YoutubeVideoViewHolder) holder).mPostCardVideoYoutube.setPostItem(postList.get(position), postList);
                break;
            case 8:
                ((VideoViewHolder) holder).mPostCardVideo.setPostItem(postList.get(position), postList);
                break;
            default:
                break;
        }

        // With 10 posts, binding position 9 reports 9 and that post. It fires again on every
        // rebind of that row.
        if (onScrollEndListener != null)
            if (position == getItemCount() - 1)
                onScrollEndListener.onScrollEnd(position, postList.get(position));
    }

    @Override
    public int getItemCount() {
        return postList.size();
    }

    @UiThread
    public void refreshData() {
        notifyDataSetChanged();
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Only video view types 3, 6 and 8 trigger a release on detach, and only when the current
        // player belongs to the detached row.
        switch (holder.getItemViewType()) {
            case 3:
            case 6:
            case 8:
                // The row's ivVideoPlayer view is compared by reference with the one JzvdMgr
                // reports as current. On a match, releaseAllVideos is called, so the release is
                // not limited to this row's player.
                if (holder.itemView.findViewById(R.id.ivVideoPlayer) == JzvdMgr.getCurrentJzvd()) {
                    Jzvd.releaseAllVideos();
                }
                break;
        }
    }
}
