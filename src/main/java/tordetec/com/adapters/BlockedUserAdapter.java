/*
 * Shows blocked users in a RecyclerView, one row per BlockUser with name and profile picture. Each
 * row has a cancel view that asks NetworkOperationService to unblock that user and then drops the
 * row. The adapter keeps the caller's list reference, so a removal is seen by whoever passed the
 * list in. A position-keyed SparseBooleanArray tracks selection through toggleSelection,
 * selectView and removeSelection, and each of these rebinds every row. Binding the last position
 * notifies an optional OnScrollEndListener.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import tordetec.com.NetworkOperationService;
import tordetec.com.R;
import tordetec.com.customviews.CustomTextView;
import tordetec.com.interfaces.InboxClickListener;
import tordetec.com.interfaces.OnScrollEndListener;
import tordetec.com.model.BlockUser;
import tordetec.com.utils.Operation;
import tordetec.com.utils.UIUtils;

public class BlockedUserAdapter extends RecyclerView.Adapter<BlockedUserAdapter.MyViewHolder>{

    private ArrayList<BlockUser> mUserList;
    private Context mContext;
    /**
     * Keys are row positions and values are always true: deselected positions are deleted rather
     * than stored as false, so size() counts only selected rows.
     */
    private SparseBooleanArray mSelectedItemsIds;
    private OnScrollEndListener onScrollEndListener;
    /**
     * Stays null unless the context given to the constructor implements InboxClickListener.
     */
    private InboxClickListener mInboxClickListener;


    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvTitle)
         CustomTextView customTextView;

        @BindView(R.id.iv_profile_image)
        CircleImageView profileImage;

        @BindView(R.id.tvDate)
        TextView tvcommunity;

        @BindView(R.id.iv_cancel)
        TextView tvCancel;
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The title is bold, and the date view is hidden with INVISIBLE, so it still takes its
            // space in the row.
            customTextView.setTypeface(null, Typeface.BOLD);
            tvcommunity.setVisibility(View.INVISIBLE);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }
    }

    public BlockedUserAdapter(Context context, ArrayList<BlockUser> Userlist) {
        mContext = context;
        if (context instanceof InboxClickListener) {
            mInboxClickListener = (InboxClickListener) mContext;
        }
        mUserList = Userlist;
        mSelectedItemsIds = new SparseBooleanArray();
    }

    public void setScrollEndListener(OnScrollEndListener onScrollEndListener) {
        this.onScrollEndListener = onScrollEndListener;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.block_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Name and picture are filled in first; the cancel listener below is attached again on
        // every bind because holders are reused for other users.
        setActionIcon(holder, mUserList.get(position));

        final BlockUser blockUser=mUserList.get(position);

        holder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION)
                    return;

                // The service starts, and the row below is removed, only when a connection is
                // present.
                if (UIUtils.isInternetOn(mContext)) {
                    // The service learns which user to unblock from these extras. The row is
                    // removed right after the service is started, without waiting for its result.
                    Intent intent = new Intent(mContext, NetworkOperationService.class);
                    intent.putExtra("OperationType", Operation.FOLLOW);
                    intent.putExtra("ActionType", Operation.Action.UNBLOCK);
                    intent.putExtra("to_id", blockUser.getId());
                    intent.putExtra("to_uid", blockUser.getUserid());
                    intent.putExtra("username", blockUser.getUserName());
                    mContext.startService(intent);
                } else {
                    Toast.makeText(mContext, "No internet connection", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The position is read from the holder at tap time. Until the list has re-laid out
                // after notifyDataSetChanged it is NO_POSITION, so a repeated tap is ignored.
                mUserList.remove(adapterPosition);
                notifyDataSetChanged();

            }
        });

        // Fires on every bind of the last row, including rebinds after notifyDataSetChanged, so
        // the listener may be called more than once for the same item.
        if (onScrollEndListener != null && position == getItemCount() - 1) {
            onScrollEndListener.onScrollEnd(position, mUserList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mUserList.size();
    }


    private void setActionIcon(MyViewHolder holder, BlockUser blockuser) {
        holder.customTextView.setText(blockuser.getUserName());
        // Glide shows img_user until the picture loads and then sets it without a fade; ALL keeps
        // both the downloaded and the resized image in the disk cache.
        Glide.with(mContext)
                .load(blockuser.getUserPic())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.img_user)
                .dontAnimate()
                .into(holder.profileImage);

    }

    @UiThread
    public void refreshData() {
        notifyDataSetChanged();
    }


    public void toggleSelection(int position) {
        // A position absent from the array reads as false, so the first toggle selects it:
        // toggling 3 twice first puts 3, then deletes it.
        selectView(position, !mSelectedItemsIds.get(position));
    }

    /**
     * Remove selected selections
     */
    public void removeSelection() {
        // A fresh array replaces the old one, so an array returned earlier by getSelectedIds keeps
        // its old entries.
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    /**
     * Put or delete selected position into SparseBooleanArray
     */
    public void selectView(int position, boolean value) {
        if (value)
            mSelectedItemsIds.put(position, value);
        else
            mSelectedItemsIds.delete(position);

        notifyDataSetChanged();
    }

    /**
     * Get total selected count
     */
    public int getSelectedCount() {
        return mSelectedItemsIds.size();
    }

    /**
     * Return all selected ids
     */
    public SparseBooleanArray getSelectedIds() {
        // The live array is returned, so later selection changes show through it until
        // removeSelection swaps it out.
        return mSelectedItemsIds;
    }
}
