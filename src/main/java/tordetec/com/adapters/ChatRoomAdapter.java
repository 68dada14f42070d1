/*
 * Shows the messages of one conversation, loaded from the LocalStorage singleton by the other
 * user's id. A sent or received row layout is chosen by comparing each message's sender with the
 * current user from LocalSession. Each row shows the text with auto-linking and a relative time,
 * and selected rows get a highlight background. Selection is a position-keyed SparseBooleanArray
 * changed through toggleSelection, selectView and removeSelection, and each of these rebinds all
 * rows. refreshData reloads the list from storage before rebinding.
 */
package tordetec.com.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.util.Linkify;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import tordetec.com.R;
import tordetec.com.model.MessageItem;
import tordetec.com.storage.LocalSession;
import tordetec.com.storage.LocalStorage;
import tordetec.com.utils.UIUtils;

public class ChatRoomAdapter extends RecyclerView.Adapter<ChatRoomAdapter.MyViewHolder> {

    private String mProfilePic;
    private String mToUserProfilePic;
    private String mFromUserProfilePic;
    /**
     * Both ids start at 0 and are set in the constructor; the current user id decides which
     * messages count as sent.
     */
    private int mCurrentUserId = 0;
    private int mToUserId = 0;
    private ArrayList<MessageItem> mMessageItemList;
    private Context mContext;
    private final int SENT_MESSAGE = 0;
    private final int RECEIVED_MESSAGE = 1;
    private SparseBooleanArray mSelectedItemsIds;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivStatusIcon)
        ImageView ivStatusIcon;
        @BindView(R.id.tvMessage)
        TextView tvMessage;
        @BindView(R.id.tvDate)
        TextView tvDate;


        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public ChatRoomAdapter(Context context, String toUserProfilePic, int toUserid) {

        mToUserId = toUserid;
        mContext = context;
        mToUserProfilePic = toUserProfilePic;
        mCurrentUserId = new LocalSession().getUserId();
        mFromUserProfilePic = new LocalSession().getUserImage();

        // The list comes from storage keyed by the other user's id, and refreshData replaces it
        // rather than editing it.
        mMessageItemList = LocalStorage.getInstance().getChatList(toUserid);
        mSelectedItemsIds = new SparseBooleanArray();
    }

    @Override
    public int getItemViewType(int position) {


        // A message whose fromId equals the current user id is sent and any other is received:
        // with current user 7, fromId 7 gives SENT_MESSAGE and fromId 12 gives RECEIVED_MESSAGE.
        if (mMessageItemList.get(position).getFromId() == mCurrentUserId) {
            mProfilePic = mFromUserProfilePic;
            return SENT_MESSAGE;
        } else {
            mProfilePic = mToUserProfilePic;
            return RECEIVED_MESSAGE;
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // SENT_MESSAGE falls to default, so every type other than RECEIVED_MESSAGE gets item_sent.
        switch (viewType) {
            case RECEIVED_MESSAGE:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_recieved, parent, false);
                break;
            default:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_sent, parent, false);
                break;
        }
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        setActionIcon(holder, mMessageItemList.get(position));
        // The background is set on every bind, either the highlight or transparent, so a reused
        // holder does not keep an earlier row's highlight.
        holder.itemView.setBackgroundColor(mSelectedItemsIds.get(position) ? 0x9914A895 :
                Color.TRANSPARENT);
    }


    @Override
    public int getItemCount() {
        // When the conversation is empty, counting it also removes the other user from the inbox
        // in LocalStorage, and this runs on every count call.
        if (mMessageItemList.size() == 0) {
            LocalStorage.getInstance().deleteUserFromInbox(mToUserId);
        }
        return mMessageItemList.size();
    }

    private void setActionIcon(MyViewHolder holder, MessageItem friendItem) {

        holder.tvMessage.setText(friendItem.getText());
        holder.tvMessage.setAutoLinkMask(Linkify.ALL);
        // UIUtils.getTimeAgo turns updatedAt into relative wording.
        holder.tvDate.setText(UIUtils.getTimeAgo(friendItem.getUpdatedAt(), mContext));
    }

    @UiThread
    public void refreshData() {

        mMessageItemList = LocalStorage.getInstance().getChatList(mToUserId);
        notifyDataSetChanged();
    }

    public void toggleSelection(int position) {
        selectView(position, !mSelectedItemsIds.get(position));
    }

    /**
     * Remove selected selections
     */
    public void removeSelection() {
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
        return mSelectedItemsIds;
    }

    public int getChatUSerId() {
        return mToUserId;
    }
}
