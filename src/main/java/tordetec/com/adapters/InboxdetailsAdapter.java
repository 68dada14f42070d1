package tordetec.com.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import tordetec.com.R;
import tordetec.com.customviews.CustomTextView;
import tordetec.com.model.MessageItem;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.UIUtils;

/**
 * Chat rows, filterable by user name and message text. mInboxList is the full source and
 * filtered_items is what is shown. All positions refer to filtered_items.
 */
public class InboxdetailsAdapter extends RecyclerView.Adapter<InboxdetailsAdapter.MyViewHolder> implements Filterable {
    public ArrayList<MessageItem> mInboxList = new ArrayList<>();
    public ArrayList<MessageItem> selected_usersList = new ArrayList<>();
    public ArrayList<MessageItem> filtered_items = new ArrayList<>();
    private ArrayList<Integer> onlineUsers = new ArrayList<>();
    private Context mContext;
    private SparseBooleanArray selectedItems;
    private ItemFilter mFilter = new ItemFilter();
    private InboxdetailsAdapter.OnItemClickListener mOnItemClickListener;
    private InboxdetailsAdapter.OnItemLongClickListener mOnItemLongClickListener;
    private boolean clicked = false;
    private int lastPosition = -1;
    private static final String TAG = "InboxdetailsAdapter";
    private LocalSession mLocalSession;

    /**
     * Instantiates a new Inbox details adapter.
     *
     * @param context the context
     */
    public InboxdetailsAdapter(Context context, ArrayList<MessageItem> selectedUsers
            , ArrayList<Integer> onlineusers, ArrayList<MessageItem> Uploadusers) {
        this.mContext = context;
        mInboxList = Uploadusers;
        selected_usersList = selectedUsers;
        // mInboxList and filtered_items start out as the same list instance. They stay shared
        // until a filter result or setItems replaces filtered_items.
        filtered_items = Uploadusers;
        onlineUsers = onlineusers;
        selectedItems = new SparseBooleanArray();
        mLocalSession = new LocalSession(mContext);

        for (Integer num : onlineusers){
            DebugLog.d(TAG,"onlineUsers contains:"+num);
        }
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    public void setOnItemClickListener(final InboxdetailsAdapter.OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public void setOnItemLongClickListener(final InboxdetailsAdapter.OnItemLongClickListener mOnItemLongClickListener) {
        this.mOnItemLongClickListener = mOnItemLongClickListener;
    }


    @Override
    public InboxdetailsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_chats, parent, false);
        return new InboxdetailsAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(InboxdetailsAdapter.MyViewHolder holder, int position) {
        setActionIcon(holder, filtered_items.get(position));
        final MessageItem item = filtered_items.get(position);
        holder.lyt_parent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mOnItemLongClickListener != null) {
                    // This passes the position captured when the row was bound.
                    mOnItemLongClickListener.onItemClick(view, item, position);
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        // The other party's id is used here. If the local user id differs from toId, toId is
        // checked; otherwise fromId. For example, with local user 5, toId 5 and fromId 8, online
        // status is looked up for 8.
        if (onlineUsers.contains(mLocalSession.getUserId()!=item.getToId()?item.getToId():item.getFromId())) {
            holder.online.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(R.drawable.greendot)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.online);

        } else {
            // The indicator is visible in both branches. Only the drawable changes, green dot or
            // away.
            holder.online.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(R.drawable.away)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.online);
        }

        // The activated state shows selection and is reset on every bind, because the holder may
        // be recycled.
        holder.lyt_parent.setActivated(selectedItems.get(position, false));
        clicked = false;


    }


    /**
     * This method set action icon on inbox item
     *
     * @param holder
     */
    private void setActionIcon(InboxdetailsAdapter.MyViewHolder holder, MessageItem messageItem) {


        holder.customTextView.setText(messageItem.getUserName());
        holder.tvDate.setText(UIUtils.getTimeAgo1(messageItem.getUpdatedAt(), mContext));
        String type_ = null;
        if (messageItem.getText() != null) {
            String message = messageItem.getText();

            // Stored text can contain a literal backslash followed by n. That pair becomes a real
            // line break, so "hi\\nthere" shows on two lines.
            if (message.contains("\\n")) {
                message = message.replace("\\n", "\n");
            }
            holder.tvMessage.setText(message);
        } else {
            // Only types 3 to 10 produce a label in this branch. Any other type leaves the message
            // view empty.
            if (messageItem.getType() == 1) {
                type_ = messageItem.getText();
            } else if (messageItem.getType() == 2) {
                type_ = messageItem.getText();
            } else if (messageItem.getType() == 3) {
                type_ = "Sent Image";
            } else if (messageItem.getType() == 4) {
                type_ = "Sent Video";
            } else if (messageItem.getType() == 5) {
                type_ = "Sent Audio";
            } else if (messageItem.getType() == 6) {
                type_ = "Sent Document";
            } else if (messageItem.getType() == 7) {
                type_ = "Sent Location";
            } else if (messageItem.getType() == 8) {
                type_ = "Sent Contact";
            } else if (messageItem.getType() == 9) {
                type_ = "Sent Sketch";
            } else if (messageItem.getType() == 10) {
                type_ = "Sent Snippet";
            }
            holder.tvMessage.setText(type_);
        }

        // A count of 0 hides the badge and un-bolds the message. Any other count shows the badge
        // in bold, capped as "99+", so 150 shows "99+" while 99 shows "99".
        if (messageItem.getMsgcount() == 0) {
            holder.tvMsgcount.setVisibility(View.GONE);
            holder.tvMessage.setTypeface(Typeface.DEFAULT);
        } else {
            if (messageItem.getMsgcount() > 99) {
                holder.tvMsgcount.setVisibility(View.VISIBLE);
                holder.tvMsgcount.setText("99+");
                holder.tvMessage.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                holder.tvMsgcount.setVisibility(View.VISIBLE);
                holder.tvMessage.setTypeface(Typeface.DEFAULT_BOLD);
                holder.tvMsgcount.setText(String.valueOf(messageItem.getMsgcount()));
            }
        }

        if (messageItem.getPic() != null) {
            String pic = messageItem.getPic();
            Glide.with(mContext)
                    .load(pic)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.unknown_avatar)
                    .dontAnimate()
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
     * return the total number of items in list.
     */
    @Override
    public int getItemCount() {
        return filtered_items.size();
    }


    /**
     * MyViewHolder class, holds the views
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.time)
        TextView tvDate;
        @BindView(R.id.title)
        CustomTextView customTextView;
        @BindView(R.id.content)
        TextView tvMessage;
        @BindView(R.id.image)
        CircleImageView profileImage;
        @BindView(R.id.online)
        ImageView online;
        @BindView(R.id.Msgcount)
        TextView tvMsgcount;
        @BindView(R.id.lyt_parent)
        LinearLayout lyt_parent;


        public MyViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            customTextView.setTypeface(null, Typeface.BOLD);
        }
    }

    /**
     * Refresh inbox list.
     */
    @UiThread
    public void refreshData() {
        notifyDataSetChanged();
    }


    public void setItems(ArrayList<MessageItem> user_list) {
        // This replaces only the shown list, not mInboxList, which filtering still searches. It
        // does not notify, so the caller must refresh.
        this.filtered_items = user_list;
    }

    /**
     * Only the toggled row is redrawn.
     */
    public void toggleSelection(final int pos) {
        if (selectedItems.get(pos, false)) {
            selectedItems.delete(pos);
        } else {
            selectedItems.put(pos, true);
        }
        notifyItemChanged(pos);

    }

    public void clearSelections() {//clear Selected selection
        selectedItems.clear();
        notifyDataSetChanged();
    }

    public int getSelectedItemCount() {
        return selectedItems.size();
    }

    /**
     * Positions are looked up in the current filtered_items, in ascending key order. A filter
     * change after selecting points them at whatever rows are now there.
     */
    public List<MessageItem> getSelectedItems() {
        final List<MessageItem> items = new ArrayList<>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            items.add(filtered_items.get(selectedItems.keyAt(i)));
        }
        return items;
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Matching is a case-insensitive substring test, so an empty query keeps every item.
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            // Filter runs this on a worker thread. It always searches the full mInboxList, never
            // the current filtered list.
            ArrayList<MessageItem> list = mInboxList;

            int count = list.size();
            ArrayList<MessageItem> nlist = new ArrayList<>(count);

            String filterableString;

            for (int i = 0; i < list.size(); i++) {
                // The name and text are joined with a space, so "ann" and "hello" both match a row
                // for Anna whose text is "hello".
                filterableString = list.get(i).getUserName() + " " + (list.get(i).getText());
                if (filterableString.toLowerCase().contains(filterString)) {
                    nlist.add(list.get(i));
                }
            }

            results.values = nlist;
            results.count = nlist.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter runs this on the UI thread. From now on filtered_items is a new list,
            // separate from mInboxList.
            filtered_items = (ArrayList<MessageItem>) results.values;
            notifyDataSetChanged();
        }

    }

    public interface OnItemClickListener {
        void onItemClick(View view, MessageItem itemSelect, int position);
    }

    /**
     * Its method is also named onItemClick. It receives long presses set through
     * setOnItemLongClickListener.
     */
    public interface OnItemLongClickListener {
        void onItemClick(View view, MessageItem itemSelect, int position);
    }
}
