/*
 * Shows a list of posts where each row's card type depends on the post's media type.
 * getItemViewType returns the item's media type directly. onCreateViewHolder maps each type to one
 * of seven holder classes, each wrapping a card view created in code. onBindViewHolder repeats the
 * same mapping to cast the holder and pass it the post. Rows whose holder is a VideoViewHolder
 * also stop the shared video player when they scroll out of view, unless it is full screen.
 */
package tordetec.com.adapters;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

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
import tordetec.com.model.PostItem;

public class PostDetailsAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "PostDetailsAdapter";

    /**
     * The empty list is replaced in the constructor by the caller's list, which is kept without
     * copying.
     */
    private ArrayList<PostItem> postList = new ArrayList<>();

    private Context mContext;

    public PostDetailsAdapter(Context context, ArrayList<PostItem> postItemsList) {
        this.mContext = context;
        this.postList = postItemsList;
    }


    @Override
    public int getItemViewType(int position) {
        // The media type value is the view type, so RecyclerView only reuses a holder for posts
        // with the same media type.
        return postList.get(position).getMediaType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;

        Log.i(TAG, "viewType : "+viewType);

        // Types 2 and 5 share the image card, types 3, 6 and 8 share the video card, and every
        // type outside 1 to 10 also gets an image card.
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
            case 9:
                holder = new PeopleViewHolder(new PostCardUserFollow(mContext));
                break;
            case 10:
                holder = new TrendPeopleViewHolder(new PostCardTrendingUser(mContext));
                break;

            default:
                holder = new ImageViewHolder(new PostCardImage(mContext));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is read again from the item, and each case must cast to the class created for
        // that type: type 5 was created as an ImageViewHolder, so casting it to VideoViewHolder
        // would throw ClassCastException.
        int viewType = this.getItemViewType(position);
        // Types outside 1 to 10 have no case here, so their image card is created but never given
        // a post.
        switch (viewType) {
            case 1:
                ((TextViewHolder) holder).mPostCardText.setPostItem( postList.get(position),postList);
                ((TextViewHolder) holder).mPostCardText.setOptionsVisibility(false);
                break;
            case 2:
                ((ImageViewHolder) holder).mPostCardImage.setPostItem( postList.get(position),postList);
                ((ImageViewHolder) holder).mPostCardImage.setOptionsVisibility(false);
                break;
            case 3:
                ((VideoViewHolder) holder).mPostCardVideo.setPostItem( postList.get(position),postList);
                ((VideoViewHolder) holder).mPostCardVideo.setOptionsVisibility(false);
                break;
            case 4:
                ((AudioViewHolder) holder).mPostCardAudio.setPostItem( postList.get(position),postList);
                ((AudioViewHolder) holder).mPostCardAudio.setOptionsVisibility(false);
                break;
            case 5:
                ((ImageViewHolder) holder).mPostCardImage.setPostItem( postList.get(position),postList);
                ((ImageViewHolder) holder).mPostCardImage.setOptionsVisibility(false);
                break;

            case 6:
                ((VideoViewHolder) holder).mPostCardVideo.setPostItem( postList.get(position),postList);
                ((VideoViewHolder) holder).mPostCardVideo.setOptionsVisibility(false);
                break;

            case 7:
                ((YoutubeVideoViewHolder) holder).mPostCardVideoYoutube.setPostItem( postList.get(position),postList);
                ((YoutubeVideoViewHolder) holder).mPostCardVideoYoutube.setOptionsVisibility(false);
                break;

            case 8:
                ((VideoViewHolder) holder).mPostCardVideo.setPostItem( postList.get(position),postList);
                ((VideoViewHolder) holder).mPostCardVideo.setOptionsVisibility(false);
                break;

            case 9:
                ((PeopleViewHolder) holder).mPostCardUserfollow.setPostItem( postList.get(position));
                break;

            case 10:
                ((TrendPeopleViewHolder) holder).mpostCardTrendingUser.setPostItem( postList.get(position));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return postList.size();
    }

    /**
     * Every holder takes its card as itemView and casts it, so it must be built with the matching
     * card class, as onCreateViewHolder does.
     */
    public class TextViewHolder extends RecyclerView.ViewHolder{

        public PostCardText mPostCardText;

        public TextViewHolder(View itemView) {
            super(itemView);
            mPostCardText = (PostCardText)itemView;
        }
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder{

        public PostCardImage mPostCardImage;

        public ImageViewHolder(View itemView) {
            super(itemView);
            mPostCardImage = (PostCardImage)itemView;
        }
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder{

        public PostCardVideo mPostCardVideo;

        public VideoViewHolder(View itemView) {
            super(itemView);
            mPostCardVideo = (PostCardVideo)itemView;
        }
    }

    public class AudioViewHolder extends RecyclerView.ViewHolder{

        public PostCardAudio mPostCardAudio;

        public AudioViewHolder(View itemView) {
            super(itemView);
            mPostCardAudio = (PostCardAudio)itemView;
        }
    }

    public class YoutubeVideoViewHolder extends RecyclerView.ViewHolder{

        public PostCardYoutubeVideo mPostCardVideoYoutube;

        public YoutubeVideoViewHolder(View itemView) {
            super(itemView);
            mPostCardVideoYoutube = (PostCardYoutubeVideo)itemView;
        }
    }

    public class PeopleViewHolder extends RecyclerView.ViewHolder{

        public PostCardUserFollow mPostCardUserfollow;

        public PeopleViewHolder(View itemView) {
            super(itemView);
            mPostCardUserfollow = (PostCardUserFollow)itemView;
        }
    }

    public class TrendPeopleViewHolder extends RecyclerView.ViewHolder{

        public PostCardTrendingUser mpostCardTrendingUser;

        public TrendPeopleViewHolder(View itemView) {
            super(itemView);
            mpostCardTrendingUser = (PostCardTrendingUser)itemView;
        }
    }

    /**
     * Rebinds every row after the caller changes the shared list.
     */
    @UiThread
    public void refreshData() {
        this.notifyDataSetChanged();
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Only video rows release playback on detach, and only when the current player belongs
        // to the detached row.
        if (holder instanceof VideoViewHolder) {
            // JzvdMgr holds at most one current player, shared across all rows.
            Jzvd jzvd = JzvdMgr.getCurrentJzvd();
            // Keep playback going while the player is in full screen
            if (jzvd != null && jzvd.currentScreen != 2 && holder.itemView.findViewById(R.id.ivVideoPlayer) == jzvd) {
                Jzvd.releaseAllVideos();
                // The flag is cleared only when playback was actually released here.
                AppConfig.NewPostUpdate = false;
            }
        }
    }

}
