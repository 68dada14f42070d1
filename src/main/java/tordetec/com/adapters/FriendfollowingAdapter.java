/*
 * Shows the users the current user follows as RecyclerView rows, with a button that unfollows a
 * user. Binding fills each row with a name, a follower count, a Glide-loaded picture and a star
 * icon that is hidden when the value is zero. The picture and the name both open
 * NonFriendProfileActivity. An unfollow sends a request to NetworkOperationService and removes the
 * row from the list shared with the caller. Binding the last row notifies an optional scroll-end
 * listener. A position-keyed selection set can be toggled, cleared and read, and each change
 * redraws the whole list.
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
import tordetec.com.utils.CommunityUtils;
import tordetec.com.utils.Operation;

public class FriendfollowingAdapter extends RecyclerView.Adapter<FriendfollowingAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Set only when the context passed to the constructor implements InboxClickListener; otherwise
     * it stays null.
     */
    private InboxClickListener mInboxClickListener;
    /**
     * Held by reference, so the caller's list and this adapter change together; getItemCount
     * returns its current size.
     */
    private ArrayList<Follow> mUserList;
    /**
     * Holds only selected positions, each mapped to true. Deselecting deletes the key, so the
     * array's size is the selection count.
     */
    private SparseBooleanArray mSelectedItemsIds;
    private OnScrollEndListener onScrollEndListener;

    public FriendfollowingAdapter(Context context, ArrayList<Follow> Userlist) {
        this.mContext = context;
        if (context instanceof InboxClickListener)
            mInboxClickListener = (InboxClickListener) mContext;
        this.mUserList = Userlist;
        mSelectedItemsIds = new SparseBooleanArray();
    }

    public void setScrollEndListener(OnScrollEndListener onScrollEndListener) {
        this.onScrollEndListener = onScrollEndListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.unfollow_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Every field of the row is rewritten on each bind, because a recycled holder may still
        // show the previous user.
        setActionIcon(holder, mUserList.get(position));

        // Kept final so the click listener sends the id and name of the user bound at this time.
        final Follow follow = mUserList.get(position);

        // The cancel tap sends the row's user id and username to NetworkOperationService before
        // removing the row. The row's position is read from the holder at tap time, and a tap made
        // before the list is laid out again is ignored.
        holder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition == RecyclerView.NO_POSITION)
                    return;
                Intent unfollow = new Intent(mContext, NetworkOperationService.class);
                unfollow.putExtra("OperationType", Operation.FOLLOW);
                unfollow.putExtra("ActionType", Operation.Action.UNFOLLOW);
                unfollow.putExtra("to_uid", follow.getUserId());
                // Unlike the follower-removal request, this request also carries the username
                // under "un".
                unfollow.putExtra("un", follow.getUsername());
                mContext.startService(unfollow);
                // The position read at tap time is used because rows removed earlier have shifted
                // this one. notifyDataSetChanged redraws every row afterwards.
                mUserList.remove(currentPosition);
                notifyDataSetChanged();
            }

        });

        // Also runs on rebinds of the last row, so the same position can be reported again. An
        // empty list binds no rows, so the listener is never called.
        if (onScrollEndListener != null && position == getItemCount() - 1) {
            onScrollEndListener.onScrollEnd(position, mUserList.get(position));
        }

    }

    @Override
    public int getItemCount() {


        return mUserList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle)
        CustomTextView customTextView;
        @BindView(R.id.iv_profile_image)
        CircleImageView profileImage;
        @BindView(R.id.iv_action_icon)
        CircleImageView UserStar;
        @BindView(R.id.tvDate)
        TextView tvcommunity;
        @BindView(R.id.iv_cancel)
        TextView tvCancel;


        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // This style is the same for every user, so it is applied once per holder rather than
            // on each bind.
            customTextView.setTypeface(null, Typeface.BOLD);
            tvcommunity.setVisibility(View.VISIBLE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }


            });

        }

    }

    private void setActionIcon(MyViewHolder holder, final Follow user) {

        holder.customTextView.setText(user.getUsername());
        // Example: a follow count of 3 displays "Followers: 3".
        holder.tvcommunity.setText("Followers: " + user.getFollowcount());
        holder.profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, NonFriendProfileActivity.class).putExtra("uid", user.getUserId()).putExtra("p_pic", user.getUserPic()).putExtra("un", user.getUsername()));

            }
        });
        holder.customTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, NonFriendProfileActivity.class).putExtra("uid", user.getUserId()).putExtra("p_pic", user.getUserPic()).putExtra("un", user.getUsername()));
            }
        });

        // dontAnimate stops the fade, so a reused row changes image at once. DiskCacheStrategy.ALL
        // stores both the source image and the resized image.
        Glide.with(mContext)
                .load(user.getUserPic())
                .placeholder(R.drawable.img_user)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.profileImage);
        // A zero star value hides the icon with GONE so it leaves no gap. Any other value is
        // turned into a drawable by CommunityUtils.getUserStar.
        if (user.getUserStar() == 0)
            holder.UserStar.setVisibility(View.GONE);
        else {
            holder.UserStar.setVisibility(View.VISIBLE);
            holder.UserStar.setImageResource(CommunityUtils.getUserStar(user.getUserStar()));
        }

    }

    @UiThread
    public void refreshData() {
        notifyDataSetChanged();
    }

    public void toggleSelection(int position) {
        // A missing key reads as false, so toggling a position that was never selected selects it.
        selectView(position, !mSelectedItemsIds.get(position));
    }


    //Remove selection after unchecked
    public void removeSelection() {
        // Replaces the array instead of clearing it, so an array returned earlier by
        // getSelectedIds still holds the old selections.
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    //Put or delete selected position into SparseBooleanArray
    public void selectView(int position, boolean value) {
        if (value)
            mSelectedItemsIds.put(position, value);
        else
            mSelectedItemsIds.delete(position);

        // Redraws every row, even though only one position changed.
        notifyDataSetChanged();
    }

    //Get total selected count
    public int getSelectedCount() {
        return mSelectedItemsIds.size();
    }

    //Return all selected ids
    public SparseBooleanArray getSelectedIds() {
        // Returns the adapter's own array, so the caller sees later changes and can alter the
        // selection directly.
        return mSelectedItemsIds;
    }

}
