/*
 * Shows the users who liked something as a scrolling list, one row per LikeItem. Rows use the
 * notification_item layout. Each bind fills the name and relative time, loads the avatar, and
 * wires name and avatar taps to a profile screen. When the last row is bound, the scroll-end
 * listener is told, so the caller can fetch more items and call refreshList.
 */
package tordetec.com.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import tordetec.com.NonFriendProfileActivity;
import tordetec.com.R;
import tordetec.com.UserProfileActivity;
import tordetec.com.customviews.CustomTextView;
import tordetec.com.interfaces.OnScrollEndListener;
import tordetec.com.model.LikeItem;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.UIUtils;

public class LikesAdapter extends RecyclerView.Adapter<LikesAdapter.MyViewHolder> {
    /**
     * Optional. It is set through setScrollEndListener or directly, and stays null when no paging
     * is wanted.
     */
    public OnScrollEndListener onScrollEndListener;
    private Context mContext;
    private LocalSession mLocalSession;
    private ArrayList<LikeItem> likeItemList;

    /**
     * The caller's list is kept by reference, so items the caller adds become visible after
     * refreshList.
     */
    public LikesAdapter(Context context, ArrayList<LikeItem> likeslist) {
        this.mContext = context;
        this.likeItemList = likeslist;
        // Supplies the signed-in user's id. A tap compares the liker against it to choose which
        // profile screen opens.
        mLocalSession = new LocalSession(mContext);
    }

    public void setScrollEndListener(OnScrollEndListener scrollEndListener) {
        this.onScrollEndListener = scrollEndListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notification_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        setActionIcon(holder, likeItemList.get(position));
        // This fires on every bind of the final position, including rebinds. With 20 items, each
        // time position 19 is bound, onScrollEnd(19, item) is called.
        if (onScrollEndListener != null && position == getItemCount() - 1) {
            onScrollEndListener.onScrollEnd(position, likeItemList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return likeItemList.size();
    }

    /**
     * This is called on every bind. The click listeners are replaced each time, so a recycled
     * holder always acts on the item it currently shows.
     */
    private void setActionIcon(MyViewHolder holder, LikeItem likeItem) {

        // user name is escaped so it cannot inject markup into the bold label
        holder.customTextView.setText(Html.fromHtml("<b> "
                + TextUtils.htmlEncode(String.valueOf(likeItem.getUserName())) + " </b>" + ""));
        // Turns the item's creation time into relative text using mContext.
        holder.tvDate.setText(UIUtils.getTimeAgo1(likeItem.getCreatedAt(), mContext));
        holder.customTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping your own like opens UserProfileActivity. Any other user opens
                // NonFriendProfileActivity. Both receive the same three extras: "uid", "p_pic" and
                // "un".
                if (likeItem.getUserId() == mLocalSession.getUserId()) {
                    mContext.startActivity(new Intent(mContext, UserProfileActivity.class).
                            putExtra("uid", likeItem.getUserId()).
                            putExtra("p_pic", likeItem.getProfilePic())
                            .putExtra("un", likeItem.getUserName()));
                } else {
                    mContext.startActivity(new Intent(mContext, NonFriendProfileActivity.class).
                            putExtra("uid", likeItem.getUserId()).
                            putExtra("p_pic", likeItem.getProfilePic())
                            .putExtra("un", likeItem.getUserName()));
                }
            }
        });
        // The avatar repeats the name's click behaviour, so both targets lead to the same profile.
        holder.iv_profile_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (likeItem.getUserId() == mLocalSession.getUserId()) {
                    mContext.startActivity(new Intent(mContext, UserProfileActivity.class).
                            putExtra("uid", likeItem.getUserId()).
                            putExtra("p_pic", likeItem.getProfilePic())
                            .putExtra("un", likeItem.getUserName()));
                } else {
                    mContext.startActivity(new Intent(mContext, NonFriendProfileActivity.class).
                            putExtra("uid", likeItem.getUserId()).
                            putExtra("p_pic", likeItem.getProfilePic())
                            .putExtra("un", likeItem.getUserName()));
                }
            }
        });


        // Shows img_user until the picture arrives, skips the fade-in, and caches both the
        // original and transformed images on disk.
        Glide.with(mContext).
                load(likeItem.getProfilePic()).
                placeholder(R.drawable.img_user).
                dontAnimate().
                diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.iv_profile_image);
    }

    /**
     * Rebinds every row. Call it on the UI thread after changing the shared list.
     */
    @UiThread
    public void refreshList() {
        notifyDataSetChanged();
    }

    /**
     * Fields are filled by the generated view binding in ButterKnife.bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_profile_image)
        CircleImageView iv_profile_image;

        @BindView(R.id.tvTitle)
        CustomTextView customTextView;

        @BindView(R.id.tvDate)
        TextView tvDate;

        @BindView(R.id.iv_more)
        TextView iv_more;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The shared layout has a "more" control, which like rows never show.
            iv_more.setVisibility(View.GONE);
        }
    }
}
