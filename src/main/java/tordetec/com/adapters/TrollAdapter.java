/*
 * Lists LikeItem entries with a bold user name, a relative time and a profile picture, reusing the
 * notification_item layout with its more button hidden. Rows read, by position, the list passed to
 * the constructor. refreshList only notifies, so the caller edits that list and then calls it.
 * Tapping the name or picture opens UserProfileActivity when the item's user id equals the id in
 * LocalSession, and NonFriendProfileActivity otherwise. Binding the last row calls the optional
 * OnScrollEndListener.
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

public class TrollAdapter extends RecyclerView.Adapter<TrollAdapter.MyViewHolder> {


    /**
     * Held by reference from the constructor; this adapter never adds to or removes from it.
     */
    private ArrayList<LikeItem> trollItemList;
    private Context mContext;
    /**
     * Optional. While it is null, no end-of-list callback is made.
     */
    OnScrollEndListener scrollEndListener;
    /**
     * Read on every tap to decide which profile screen to open.
     */
    private LocalSession mLocalSession;

    public TrollAdapter(Context mContext, ArrayList<LikeItem> trollslist) {
        this.mContext = mContext;
        this.trollItemList = trollslist;
        mLocalSession = new LocalSession(mContext);
    }

    public void setScrollEndListener(OnScrollEndListener listener) {
        this.scrollEndListener = listener;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mServiceItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_item, parent, false);
        return new MyViewHolder(mServiceItemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        setActionIcon(holder, trollItemList.get(position));

        // Fires each time the last row is bound, so rebinding the same last row repeats the call
        // with the same position and item.
        if (scrollEndListener != null && position == (getItemCount() - 1)) {
            scrollEndListener.onScrollEnd(position, trollItemList.get(position));
        }
    }


    private void setActionIcon(final MyViewHolder holder, final LikeItem likeItem) {

        // The name is HTML-escaped before it is wrapped in <b>, so characters such as < or & in a
        // user name show literally instead of being read as markup.
        holder.customTextView.setText(Html.fromHtml("<b> " + TextUtils.htmlEncode(String.valueOf(likeItem.getUserName())) + " </b>"));
        holder.tvDate.setText(UIUtils.getTimeAgo1(likeItem.getCreatedAt(), mContext));

        holder.customTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the signed-in user's own entry opens their own profile screen; any
                // other user opens the non-friend profile. Both carry the same three extras.
                if (likeItem.getUserId() == mLocalSession.getUserId()) {
                    mContext.startActivity(new Intent(mContext, UserProfileActivity.class)
                            .putExtra("uid", likeItem.getUserId())
                            .putExtra("p_pic", likeItem.getProfilePic())
                            .putExtra("un", likeItem.getUserName()));
                } else {
                    mContext.startActivity(new Intent(mContext, NonFriendProfileActivity.class)
                            .putExtra("uid", likeItem.getUserId())
                            .putExtra("p_pic", likeItem.getProfilePic())
                            .putExtra("un", likeItem.getUserName()));
                }
            }
        });

        // Same routing as the name, so either tap target leads to the same screen.
        holder.iv_profile_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (likeItem.getUserId() == mLocalSession.getUserId()) {
                    mContext.startActivity(new Intent(mContext, UserProfileActivity.class)
                            .putExtra("uid", likeItem.getUserId())
                            .putExtra("p_pic", likeItem.getProfilePic())
                            .putExtra("un", likeItem.getUserName()));
                } else {
                    mContext.startActivity(new Intent(mContext, NonFriendProfileActivity.class)
                            .putExtra("uid", likeItem.getUserId())
                            .putExtra("p_pic", likeItem.getProfilePic())
                            .putExtra("un", likeItem.getUserName()));
                }
            }
        });

        // No centerCrop here, unlike the search and trending adapters.
        Glide.with(mContext)
                .load(likeItem.getProfilePic())
                .placeholder(R.drawable.img_user)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.iv_profile_image);

    }

    @Override
    public int getItemCount() {
        return trollItemList.size();
    }

    @UiThread
    public void refreshList() {
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_more)
        TextView iv_more;

        @BindView(R.id.tvTitle)
        CustomTextView customTextView;
        @BindView(R.id.tvDate)
        TextView tvDate;

        @BindView(R.id.iv_profile_image)
        CircleImageView iv_profile_image;


        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Every holder is built through this constructor, so the more button is hidden on
            // every row this adapter creates.
            iv_more.setVisibility(View.GONE);
        }
    }

}
