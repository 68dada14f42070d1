/*
 * Shows a user's followers in a RecyclerView, one follow_item row per Follow, and lets the user
 * open a follower's profile or remove that follower. onBindViewHolder fills the row text through
 * setActionIcon, loads the avatar with Glide and wires the click handlers. A removal sends a
 * request to NetworkOperationService and deletes the entry from the list that getItemCount reads.
 * That list is the caller's own object, held by reference, so changes on either side show in the
 * other. The selection methods keep a separate map of positions that the binding code never reads.
 */
package tordetec.com.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import tordetec.com.NetworkOperationService;
import tordetec.com.NonFriendProfileActivity;
import tordetec.com.R;
import tordetec.com.customviews.CustomTextView;
import tordetec.com.interfaces.InboxClickListener;
import tordetec.com.interfaces.OnScrollEndListener;
import tordetec.com.model.Follow;
import tordetec.com.utils.Operation;

public class UserFollowerAdapter extends RecyclerView.Adapter<UserFollowerAdapter.MyViewHolder> {

    private InboxClickListener mInboxClickListener;
    private ArrayList<Follow> mFollowerList;
    private Context mContext;
    /**
     * Holds only selected positions, each mapped to true; unselected positions are absent, so its
     * size is the selection count.
     */
    private SparseBooleanArray mSelectedItemsIds;
    private OnScrollEndListener onScrollEndListener;

    public void setScrollEndListener(OnScrollEndListener onScrollEndListener) {
        this.onScrollEndListener = onScrollEndListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle)
        CustomTextView customTextView;

        @BindView(R.id.tvDate)
        TextView tvcommunity;

        @BindView(R.id.iv_profile_image)
        CircleImageView profileImage;

        @BindView(R.id.iv_cancel)
        ImageButton tvCancel;


        public MyViewHolder(View view) {
            super(view);
            // Binding has to come before the typeface call, because customTextView is null until
            // ButterKnife fills it.
            ButterKnife.bind(this, view);
            customTextView.setTypeface(null, Typeface.BOLD);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }
    }


    public UserFollowerAdapter(Context mContext, ArrayList<Follow> Followlist) {
        this.mContext = mContext;
        // The listener is set only when the context itself implements InboxClickListener;
        // otherwise it stays null.
        if (mContext instanceof InboxClickListener)
            mInboxClickListener = (InboxClickListener) this.mContext;
        this.mFollowerList = Followlist;
        mSelectedItemsIds = new SparseBooleanArray();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.follow_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Row text comes from the Follow at this position, and the click handlers below capture
        // that same object as follow, so a tap acts on the user shown when the row was bound.
        setActionIcon(holder, mFollowerList.get(position));
        final Follow follow = mFollowerList.get(position);
        // The img_user placeholder shows while the picture loads. DiskCacheStrategy.ALL keeps both
        // the source and the resized image on disk for recycled rows.
        Glide.with(mContext).load(follow.getUserPic())
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.img_user)
                .into(holder.profileImage);

        // The avatar and the name open the same profile screen, passing the follower's id, picture
        // and username as the uid, p_pic and un extras.
        holder.profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, NonFriendProfileActivity.class).putExtra("uid", follow.getUserId()).putExtra("p_pic",follow.getUserPic()).putExtra("un",follow.getUsername()));
            }
        });


        holder.customTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, NonFriendProfileActivity.class).putExtra("uid", follow.getUserId()).putExtra("p_pic",follow.getUserPic()).putExtra("un",follow.getUsername()));
            }
        });

        holder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition gives the row's current place in the list, which can differ
                // from the captured position once earlier rows have been removed.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION)
                    return;
                // Hand the removal of this follower to the network service, then drop it locally
                Intent mIntent = new Intent(mContext, NetworkOperationService.class);
                // The service learns what to do only from these extras: the FOLLOW operation, the
                // REMOVEFOLLOW action and the follower's id as to_uid.
                mIntent.putExtra("OperationType", Operation.FOLLOW);
                mIntent.putExtra("ActionType", Operation.Action.REMOVEFOLLOW);
                mIntent.putExtra("to_uid",follow.getUserId());
                mContext.startService(mIntent);

                // The position is read from the holder at tap time. Until the list has re-laid out
                // after notifyDataSetChanged it is NO_POSITION, so a repeated tap is ignored.
                mFollowerList.remove(adapterPosition);
                notifyDataSetChanged();
            }
        });



        // Fires each time the last row is bound, including rebinds after notifyDataSetChanged.
        // With 20 followers, binding position 19 passes 19 and that Follow to the listener.
        if (onScrollEndListener != null)
            if (position == getItemCount() - 1)
                onScrollEndListener.onScrollEnd(position, mFollowerList.get(position));
    }

    @Override
    public int getItemCount() {
        return mFollowerList.size();
    }

    private void setActionIcon(MyViewHolder holder, Follow followeritem) {
        holder.customTextView.setText(followeritem.getUsername());
        // A Follow whose count is 12 shows as "Followers: 12".
        holder.tvcommunity.setText("Followers: " + followeritem.getFollowcount());


    }

    @UiThread
    public void refreshData() {
        notifyDataSetChanged();
    }

    public void toggleSelection(int position) {
        // SparseBooleanArray.get returns false for an absent key, so a position never selected
        // becomes selected on its first toggle.
        selectView(position, !mSelectedItemsIds.get(position));
    }

    public void removeSelection() {
        // A new map replaces the old one instead of clearing it, so a map returned earlier by
        // getSelectedIds keeps its old entries.
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    public void selectView(int position, boolean value) {
        if (value)
            mSelectedItemsIds.put(position, value);
        else
            mSelectedItemsIds.delete(position);
        // Each selection change rebinds every row, which also re-runs the scroll-end check on the
        // last row.
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        return mSelectedItemsIds.size();
    }

    public SparseBooleanArray getSelectedIds() {
        // Returns the live map, so later selections show through it until removeSelection swaps in
        // a new one.
        return mSelectedItemsIds;
    }
}
