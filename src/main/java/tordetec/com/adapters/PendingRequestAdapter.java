/*
 * Shows follow entries as rows with a bold username, a relative time, a round avatar and two
 * action icons. The adapter renders and changes a list it does not own. On each bind,
 * setActionIcon fills the row and attaches fresh click handlers. The ok and cancel icons send a
 * follow request to NetworkOperationService, then remove the entry from the caller's list and
 * animate the row out. Binding the last row tells an optional scroll-end listener that the end was
 * reached. Selected positions are tracked separately in a SparseBooleanArray, which no other
 * method here reads.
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
import android.widget.ImageView;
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
import tordetec.com.utils.UIUtils;

/**
 * Adapter for Pending request.
 */

public class PendingRequestAdapter extends RecyclerView.Adapter<PendingRequestAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Holds only selected positions as keys; unselected positions are removed rather than stored
     * as false.
     */
    private SparseBooleanArray mSelectedItemsIds;
    private InboxClickListener mInboxClickListener;
    private OnScrollEndListener onScrollEndListener;
    private ArrayList<Follow> mUserList;

    /**
     * The list is stored as given, not copied, so the caller sees the removals made by the click
     * handlers, and the caller's own changes show up after a refresh call.
     */
    public PendingRequestAdapter(Context mContext, ArrayList<Follow> Userlist) {
        this.mContext = mContext;
        // The inbox listener is set only when the context implements InboxClickListener and stays
        // null otherwise.
        if (mContext instanceof InboxClickListener)
            this.mInboxClickListener = (InboxClickListener) mContext;
        this.mUserList = Userlist;
        this.mSelectedItemsIds = new SparseBooleanArray();

    }
    public void setScrollEndListener(OnScrollEndListener scrollEndListener) {
        this.onScrollEndListener = scrollEndListener;
    }

    @Override
    public PendingRequestAdapter.MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.pending_request_item, parent, false);
        return new PendingRequestAdapter.MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final PendingRequestAdapter.MyViewHolder holder, final int position) {
        setActionIcon(holder, mUserList.get(position));
        // Fires each time the last row is bound, not just once: with 20 entries, every bind of
        // position 19 calls the listener again.
        if (onScrollEndListener != null && (position == getItemCount() - 1)) {
            onScrollEndListener.onScrollEnd(position, mUserList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mUserList.size();
    }

    /**
     * Handlers are replaced on every bind and capture this row's user, so a recycled holder never
     * acts on the entry it showed earlier.
     */
    private void setActionIcon(final MyViewHolder holder, final Follow user) {
        holder.customTextView.setText(user.getUsername());
        holder.tvcommunity.setText(UIUtils.getTimeAgo1(user.getCreated_at(), mContext));

        holder.profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the profile screen with the user's id, picture and name as the extras uid,
                // p_pic and un.
                mContext.startActivity(new Intent(mContext, NonFriendProfileActivity.class).putExtra("uid", user.getUserId()).putExtra("p_pic", user.getUserPic()).putExtra("un", user.getUsername()));
            }
        });
        holder.tvOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // NO_POSITION means the row is being removed or the layout is not yet updated, so
                // the tap is ignored and no request is sent twice.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                Intent nrService = new Intent(mContext, NetworkOperationService.class);
                nrService.putExtra("OperationType",Operation.FOLLOW);
                nrService.putExtra("ActionType", Operation.Action.NEW_FOLLOW_REQUEST);
                nrService.putExtra("uid", user.getUserId());
                // The ok icon sends Status 2, while the cancel icon sends 3 with otherwise
                // identical extras.
                nrService.putExtra("Status", 2);
                nrService.putExtra("un",user.getUsername());
                mContext.startService(nrService);
                // The row is removed at its current adapter position, not the position it was
                // bound at, because earlier removals shift rows: a row bound at 5 sits at 4 after
                // row 2 is removed.
                int curPos = holder.getAdapterPosition();
                try {
                    mUserList.remove(curPos);
                    // The list is changed before notifyItemRemoved so the adapter's count already
                    // matches when the removal animates.
                    notifyItemRemoved(curPos);
                } catch (ArrayIndexOutOfBoundsException ex) {
                    ex.printStackTrace();
                }
            }
        });
        holder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                Intent nrService = new Intent(mContext, NetworkOperationService.class);
                nrService.putExtra("OperationType",Operation.FOLLOW);
                nrService.putExtra("ActionType", Operation.Action.NEW_FOLLOW_REQUEST);
                nrService.putExtra("uid", user.getUserId());
                // Status 3 is the only value that differs from the ok icon's request.
                nrService.putExtra("Status", 3);
                nrService.putExtra("un",user.getUsername());
                mContext.startService(nrService);
                int curPos = holder.getAdapterPosition();
                try {
                    mUserList.remove(curPos);
                    notifyItemRemoved(curPos);
                } catch (ArrayIndexOutOfBoundsException ex) {
                    ex.printStackTrace();
                }
            }
        });
        // The placeholder stays visible until the picture loads. dontAnimate skips Glide's
        // cross-fade, and DiskCacheStrategy.ALL caches both the fetched and the resized image.
        Glide.with(mContext)
                .load(user.getUserPic())
                .placeholder(R.drawable.img_user)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.profileImage);

    }

    /**
     * Rebinds every row; call it after changing the shared list outside the click handlers.
     */
    @UiThread
    public void refreshData() {
        this.notifyDataSetChanged();
    }

    public void toggleSelection(int position) {
        // SparseBooleanArray.get returns false for a missing key, so the first toggle of a
        // position selects it.
        selectView(position, !mSelectedItemsIds.get(position));
    }
    public void removeSelection() {
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }
    public void selectView(int position, boolean value) {
        // Deleting on false, instead of storing false, keeps size() equal to the number of
        // selected rows.
        if (value)
            mSelectedItemsIds.put(position, value);
        else
            mSelectedItemsIds.delete(position);
        // Every selection change rebinds the whole list, not just the affected row.
        notifyDataSetChanged();
    }
    public int getSelectedCount() {
        return mSelectedItemsIds.size();
    }
    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }



    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_profile_image)
        CircleImageView profileImage;
        @BindView(R.id.tvTitle)
        CustomTextView customTextView;
        @BindView(R.id.tvDate)
        TextView tvcommunity;
        @BindView(R.id.iv_ok)
        ImageView tvOkay;
        @BindView(R.id.iv_cancel)
        ImageView tvCancel;

        public MyViewHolder(View view) {
            super(view);
            // Fills the annotated fields; they are null until this line, so the typeface call must
            // follow it.
            ButterKnife.bind(this, view);
            customTextView.setTypeface(null, Typeface.BOLD);
        }


    }
}
