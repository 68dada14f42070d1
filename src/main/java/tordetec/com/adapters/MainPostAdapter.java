/*
 * Feeds the main post list. Each PostItem's media type chooses both the card view built for it and
 * how it is bound. Binding hands each card its item and, for most types, the whole list. Reaching
 * the last position notifies the scroll-end listener so more posts can be loaded. When a video
 * card leaves the screen, the globally current player is released if it belongs to that card.
 */
package tordetec.com.adapters;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;

import tordetec.com.AppConfig;
import tordetec.com.R;
import tordetec.com.customviews.PostCardAudio;
import tordetec.com.customviews.PostCardImage;
import tordetec.com.customviews.PostCardText;
import tordetec.com.customviews.PostCardTrendingUser;
import tordetec.com.customviews.PostCardUserFollow;
import tordetec.com.customviews.PostCardVideo;
import tordetec.com.customviews.PostCardYoutubeVideo;
import tordetec.com.exoplayer.Jzvd;
import tordetec.com.exoplayer.JzvdMgr;
import tordetec.com.interfaces.OnScrollEndListener;
import tordetec.com.model.PostItem;

public class MainPostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "MainPostAdapter";
    private Context mContext;
    private OnScrollEndListener onScrollEndListener;
    /**
     * Replaced by the constructor, so it holds the caller's list, not this empty one.
     */
    private ArrayList<PostItem> postList = new ArrayList<>();

    public MainPostAdapter(Context context, ArrayList<PostItem> postItemsList) {
        this.mContext = context;
        this.postList = postItemsList;

    }

    public void setScrollEndListener(OnScrollEndListener scrollEndListener) {
        this.onScrollEndListener = scrollEndListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The media type is returned unchanged as the view type, so the switches below must stay
        // in step with it.
        return postList.get(position).getMediaType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        Log.i(TAG, "viewType : " + viewType);

        // Mapping: 1 text, 2 and 5 image, 3, 6 and 8 video, 4 audio, 7 YouTube, 9 people to
        // follow, 10 trending users. Any other type gets an image card.
        switch (viewType) {
            case 1:
                // Cards are built in code with mContext rather than inflated into parent. Each
                // card is the holder's whole itemView.
                viewHolder = new TextViewHolder(new PostCardText(mContext));
                break;
            case 2:
                viewHolder = new ImageViewHolder(new PostCardImage(mContext));
                break;
            case 3:

                viewHolder = new VideoViewHolder(new PostCardVideo(mContext));

                break;
            case 4:
                viewHolder = new AudioViewHolder(new PostCardAudio(mContext));
                break;

            case 5:
                viewHolder = new ImageViewHolder(new PostCardImage(mContext));
                break;
            case 6:
                viewHolder = new VideoViewHolder(new PostCardVideo(mContext));
                break;

            case 7:
                viewHolder = new YoutubeVideoViewHolder(new PostCardYoutubeVideo(mContext));
                break;

            case 8:
                viewHolder = new VideoViewHolder(new PostCardVideo(mContext));
                break;
            case 9:
                viewHolder = new PeopleViewHolder(new PostCardUserFollow(mContext));
                break;
            case 10:
                viewHolder = new TrendPeopleViewHolder(new PostCardTrendingUser(mContext));
                break;
            default:
                viewHolder = new ImageViewHolder(new PostCardImage(mContext));
                break;

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The casts are valid only because these cases match onCreateViewHolder. A type that falls
        // to default gets an image card there but is left unbound here.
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
            case 9:
                ((PeopleViewHolder) holder).mPostCardUserfollow.setPostItem(postList.get(position));
                break;
            case 10:

                ((TrendPeopleViewHolder) holder).mpostCardTrendingUser.setPostItem(postList.get(position));

                break;
            default:

                break;

        }
        // For example, with 10 posts, binding position 9 calls onScrollEnd(9, post). Rebinding it
        // calls again.
        if (onScrollEndListener != null && position == getItemCount() - 1) {
            onScrollEndListener.onScrollEnd(position, postList.get(position));
        }

    }

    // Calculate unix time for dates
    public Integer getUnixtime(String timestamp) {
        // Returns null for a null or unparsable timestamp. A parse failure is swallowed. Parsing
        // uses the device's default time zone.
        Integer unixTime = null;
        if (timestamp != null) {

            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = dateFormat.parse(timestamp);
                long epoch = date.getTime();
                // Milliseconds are truncated to whole seconds, so 1999 ms becomes 1.
                unixTime = (int) (epoch / 1000);

            } catch (ParseException r) {
            }
        }
        return unixTime;
    }

    @Override
    public int getItemCount() {
        return postList.size();
    }

    @UiThread
    public void refreshData() {

        // Call on the UI thread after changing the list already held.
        notifyDataSetChanged();
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Video cards (types 3, 6 and 8) trigger a release.
        if (holder instanceof VideoViewHolder) {
            Jzvd jzvd = JzvdMgr.getCurrentJzvd();
            // The player must be the same view object as the card's ivVideoPlayer. A player in
            // another card, or one whose currentScreen is 2, keeps playing.
            if (jzvd != null && jzvd.currentScreen != 2 && holder.itemView.findViewById(R.id.ivVideoPlayer) == jzvd) {
                // This stops the current player only when it is in the detached card, unless its
                // currentScreen is 2.
                Jzvd.releaseAllVideos();
                // Cleared only when a player was actually released.
                AppConfig.NewPostUpdate = false;
            }
        }

    }

    @UiThread
    public void refreshPostList(ArrayList<PostItem> postItemsList) {

        // Swaps in a new list reference before redrawing, so the old list is no longer read.
        this.postList = postItemsList;
        notifyDataSetChanged();
    }

    /**
     * Each holder casts its itemView to one card class. It must be constructed with that card, or
     * the cast throws.
     */
    public class TextViewHolder extends RecyclerView.ViewHolder {
        public PostCardText mPostCardText;

        public TextViewHolder(View itemView) {
            super(itemView);
            this.mPostCardText = (PostCardText) itemView;

        }
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public PostCardImage mPostCardImage;

        public ImageViewHolder(View itemView) {
            super(itemView);
            this.mPostCardImage = (PostCardImage) itemView;
        }
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public PostCardVideo mPostCardVideo;

        public VideoViewHolder(View itemView) {
            super(itemView);
            this.mPostCardVideo = (PostCardVideo) itemView;
        }
    }

    public class AudioViewHolder extends RecyclerView.ViewHolder {
        public PostCardAudio mPostCardAudio;

        public AudioViewHolder(View itemView) {
            super(itemView);
            this.mPostCardAudio = (PostCardAudio) itemView;
        }
    }

    public class YoutubeVideoViewHolder extends RecyclerView.ViewHolder {
        public PostCardYoutubeVideo mPostCardVideoYoutube;

        public YoutubeVideoViewHolder(View itemView) {
            super(itemView);
            this.mPostCardVideoYoutube = (PostCardYoutubeVideo) itemView;
        }
    }

    public class PeopleViewHolder extends RecyclerView.ViewHolder {
        public PostCardUserFollow mPostCardUserfollow;

        public PeopleViewHolder(View itemView) {
            super(itemView);
            this.mPostCardUserfollow = (PostCardUserFollow) itemView;
        }
    }

    public class TrendPeopleViewHolder extends RecyclerView.ViewHolder {
        public PostCardTrendingUser mpostCardTrendingUser;

        public TrendPeopleViewHolder(View itemView) {
            super(itemView);
            this.mpostCardTrendingUser = (PostCardTrendingUser) itemView;
        }
    }

    /**
     * Sorts newest first: an older lhs returns 1, putting it after rhs. Equal times return -1, and
     * null times cannot be compared.
     */
    private class SortRecentPosts implements Comparator<PostItem> {
        @Override
        public int compare(PostItem lhs, PostItem rhs) {

            return getUnixtime(lhs.getCreatedAt()) < getUnixtime(rhs.getCreatedAt()) ? 1 : -1;
        }
    }

}
