/*
 * Shows the users the current user follows, one follow_item row per Follow, and lets the user open
 * a profile or unfollow. onBindViewHolder fills the row text through setActionIcon, loads the
 * avatar with Glide, then wires the click handlers. An unfollow tap sends a request to
 * NetworkOperationService and removes the entry from the list, which is shared by reference with
 * the caller. The selection methods keep a separate map of positions that nothing in the binding
 * reads.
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

public class UserFollowingAdapter extends RecyclerView.Adapter<UserFollowingAdapter.MyViewHolder> {

    private InboxClickListener mInboxClickListener;
    private ArrayList<Follow> mFollowingList;
    private Context mContext;
    /**
     * Holds only selected positions, each mapped to true, so its size equals the number of
     * selected rows.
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
            // ButterKnife must fill the fields first, or the typeface call would hit a null
            // customTextView.
            ButterKnife.bind(this, view);
            customTextView.setTypeface(null, Typeface.BOLD);

        }
    }


    public UserFollowingAdapter(Context mContext, ArrayList<Follow> Followinglist) {
        this.mContext = mContext;
        // The listener is kept only when the context itself implements InboxClickListener;
        // otherwise it stays null.
        if (mContext instanceof InboxClickListener)
            mInboxClickListener = (InboxClickListener) this.mContext;
        this.mFollowingList = Followinglist;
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
        // setActionIcon has to run before the tvCancel listener below. It installs its own
        // tvCancel listener, and the later one must win for the row to be removed locally.
        setActionIcon(holder, mFollowingList.get(position));
        final Follow follow = mFollowingList.get(position);
        // The img_user placeholder shows while the avatar loads. DiskCacheStrategy.ALL stores both
        // the source and the resized image on disk.
        Glide.with(mContext).load(follow.getUserPic())
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.img_user)
                .into(holder.profileImage);


        // Replaces the listener set in setActionIcon: also removes the row locally
        holder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION)
                    return;
                Intent mIntent = new Intent(mContext, NetworkOperationService.class);
                mIntent.putExtra("OperationType", Operation.FOLLOW);
                // This request also carries the username as un next to to_uid, which the listener
                // in setActionIcon does not send.
                mIntent.putExtra("ActionType", Operation.Action.UNFOLLOW);
                mIntent.putExtra("to_uid",follow.getUserId());
                mIntent.putExtra("un",follow.getUsername());
                mContext.startService(mIntent);

                // The position is read from the holder at tap time. Until the list has re-laid out
                // after notifyDataSetChanged it is NO_POSITION, so a repeated tap is ignored.
                mFollowingList.remove(adapterPosition);
                notifyDataSetChanged();
            }
        });


        // The avatar and the name open the same profile screen with the user's id, picture and
        // username as the uid, p_pic and un extras.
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


        // Runs on every bind of the last row, rebinds included. With 15 entries, binding position
        // 14 passes 14 and that Follow to the listener.
        if (onScrollEndListener != null)
            if (position == getItemCount() - 1)
                onScrollEndListener.onScrollEnd(position, mFollowingList.get(position));
    }

    @Override
    public int getItemCount() {
        return mFollowingList.size();
    }

    private void setActionIcon(MyViewHolder holder, Follow followingitem) {
        holder.customTextView.setText(followingitem.getUsername());
        // A Follow whose count is 7 shows as "Followers: 7".
        holder.tvcommunity.setText("Followers: " + followingitem.getFollowcount());

        // Sends only the operation, the action and to_uid. setActionIcon is called only from
        // onBindViewHolder, which replaces this listener right after, so a tap never reaches it.
        holder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(mContext, NetworkOperationService.class);
                mIntent.putExtra("OperationType", Operation.FOLLOW);
                mIntent.putExtra("ActionType", Operation.Action.UNFOLLOW);
                mIntent.putExtra("to_uid",followingitem.getUserId());
                mContext.startService(mIntent);

            }
        });
    }

    @UiThread
    public void refreshData() {
        notifyDataSetChanged();
    }

    public void toggleSelection(int position) {
        // SparseBooleanArray.get yields false for a missing key, so the first toggle of a position
        // selects it.
        selectView(position, !mSelectedItemsIds.get(position));
    }

    public void removeSelection() {
        // A fresh map replaces the old one instead of clearing it, so a map handed out earlier by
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
        // Returns the live map, not a snapshot, until removeSelection swaps in a new instance.
        return mSelectedItemsIds;
    }
}
