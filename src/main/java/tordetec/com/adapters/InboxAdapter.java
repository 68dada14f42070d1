/*
 * Shows the inbox conversations held by the LocalStorage singleton in a RecyclerView and tracks a
 * multi-selection by position. The list is read at construction and again in refreshData, which
 * also redraws all rows; onBindViewHolder fills each row through setActionIcon and tints it when
 * its position is selected. Row taps reach the Context only when it implements InboxClickListener.
 * Each selection method changes a SparseBooleanArray and then redraws every row, so selection
 * belongs to positions rather than to items.
 */
package tordetec.com.adapters;

import android.content.Context;
import android.graphics.Color;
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

import tordetec.com.R;
import tordetec.com.customviews.CustomTextView;
import tordetec.com.interfaces.InboxClickListener;
import tordetec.com.model.InboxItem;
import tordetec.com.storage.LocalStorage;
import tordetec.com.utils.UIUtils;

/**
 * Inbox adapter
 * <p>
 */
public class InboxAdapter extends RecyclerView.Adapter<InboxAdapter.MyViewHolder> {
    private Context mContext;
    private ArrayList<InboxItem> mInboxList;
    /**
     * Holds only selected positions: deselecting deletes the key, so size() counts selected rows.
     */
    private SparseBooleanArray mSelectedItemsIds;
    private InboxClickListener mInboxClickListener;


    /**
     * Instantiates a new Inbox List Adapter.
     *
     * @param context the context
     */
    public InboxAdapter(Context context) {
        this.mContext = context;

        if (context instanceof InboxClickListener) {
            // Without an InboxClickListener host the listener stays null and row taps are ignored.
            mInboxClickListener = (InboxClickListener) mContext;
        }
        mInboxList = LocalStorage.getInstance().getInboxList();
        mSelectedItemsIds = new SparseBooleanArray();
    }


    @Override
    public InboxAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notification_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(InboxAdapter.MyViewHolder holder, int position) {
        setActionIcon(holder, mInboxList.get(position));
        // SparseBooleanArray.get returns false for absent positions, so unselected rows get a
        // transparent background; the color is set in both cases because rows are recycled.
        holder.itemView.setBackgroundColor(mSelectedItemsIds.get(position) ? 0x9914A895 : Color.TRANSPARENT);

    }

    @Override
    public int getItemCount() {
        return mInboxList.size();
    }

    /**
     * This method set action icon on inbox item
     *
     * @param holder
     */
    private void setActionIcon(MyViewHolder holder, InboxItem inboxItem) {

        holder.customTextView.setText(inboxItem.getUserName());
        holder.tvDate.setText(UIUtils.getTimeAgo(inboxItem.getUpdatedAt(), mContext));
        holder.tvMessage.setText(inboxItem.getLastMessage());
        // A null picture URL loads the placeholder drawable itself, so a recycled row never keeps
        // the previous user's avatar.
        if (inboxItem.getProfilePic() != null) {
            String pic = inboxItem.getProfilePic();
            Glide.with(mContext)
                    .load(pic)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.unknown_avatar)
                    .into(holder.profileImage);
        } else {
            Glide.with(mContext)
                    .load(R.drawable.unknown_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.unknown_avatar)
                    .into(holder.profileImage);
        }


    }


    /**
     * class holds the views
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.tvTitle)
        CustomTextView customTextView;
        @BindView(R.id.tvMessage)
        TextView tvMessage;
        @BindView(R.id.iv_profile_image)
        CircleImageView profileImage;
        @BindView(R.id.iv_action_icon)
        CircleImageView actionImage;
        @BindView(R.id.iv_more)
        TextView iv_more;


        public MyViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // These settings are the same for every row, so they are applied once when the holder
            // is created rather than on each bind.
            actionImage.setVisibility(View.VISIBLE);
            iv_more.setText("");
            iv_more.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_next, 0);
            customTextView.setTypeface(null, Typeface.BOLD);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns NO_POSITION while the row is being removed or the
                    // data redrawn, so such taps are dropped; the list is read at tap time,
                    // picking up any refreshData.
                    int position = getAdapterPosition();
                    if (mInboxClickListener != null && position != RecyclerView.NO_POSITION) {
                        mInboxClickListener.onMessageClick(mInboxList.get(position));
                    }
                }
            });

        }
    }

    /**
     * Refresh inbox list.
     */
    @UiThread
    public void refreshData() {
        mInboxList = LocalStorage.getInstance().getInboxList();
        notifyDataSetChanged();
    }

    // //////////Selection work//////////////
    public void toggleSelection(int position) {
        // An absent position reads as false, so toggling it selects it, and toggling a selected
        // one deletes it.
        selectView(position, !mSelectedItemsIds.get(position));
    }

    // Remove selection after unselected
    public void removeSelection() {
        // A new array replaces the old one, so references earlier returned by getSelectedIds keep
        // their old contents.
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    // Put or delete selected position into SparseBooleanArray
    public void selectView(int position, boolean value) {
        if (value)
            mSelectedItemsIds.put(position, value);
        else
            mSelectedItemsIds.delete(position);

        notifyDataSetChanged();
    }

    // Get total selected count
    public int getSelectedCount() {
        return mSelectedItemsIds.size();
    }

    // Return all selected ids
    public SparseBooleanArray getSelectedIds() {
        // Returns the live array, not a copy, so later selectView calls show up through it.
        return mSelectedItemsIds;
    }

}
