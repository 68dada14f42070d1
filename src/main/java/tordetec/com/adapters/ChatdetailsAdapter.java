package tordetec.com.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import tordetec.com.ImageFullScreenActivity;
import tordetec.com.R;
import tordetec.com.VideoPlayerActivity;
import tordetec.com.audioplayer.AudioPlayerDialog;
import tordetec.com.model.MessageItem;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.UIUtils;

/**
 * Chat bubbles of ChatDetails, sent ones on the right with delivery ticks, received ones on the
 * left with the friend's picture. Message types: 1/2/10 text, 3 image, 4 video, 5 audio,
 * 6 document, 7 location, 8 contact, 9 sketch. Rows in selected_usersList are tinted; media
 * opens on tap only while nothing is selected.
 */
public class ChatdetailsAdapter extends RecyclerView.Adapter<ChatdetailsAdapter.MyViewHolder> {

    private static final int SENT_MESSAGE = 0;
    private static final int RECEIVED_MESSAGE = 1;
    private final Context mContext;
    private final String mFriendImage;
    private final int mCurrentUserId;
    public ArrayList<MessageItem> mMessageItemList;
    public ArrayList<MessageItem> selected_usersList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llChatRow, llChatBubble;
        ImageView ivChatAvatar, ivChatMedia, ivChatPlay, ivChatStatus;
        FrameLayout flChatMedia;
        TextView tvChatText, tvChatTime;

        public MyViewHolder(View view) {
            super(view);
            llChatRow = (LinearLayout) view.findViewById(R.id.llChatRow);
            llChatBubble = (LinearLayout) view.findViewById(R.id.llChatBubble);
            ivChatAvatar = (ImageView) view.findViewById(R.id.ivChatAvatar);
            flChatMedia = (FrameLayout) view.findViewById(R.id.flChatMedia);
            ivChatMedia = (ImageView) view.findViewById(R.id.ivChatMedia);
            ivChatPlay = (ImageView) view.findViewById(R.id.ivChatPlay);
            tvChatText = (TextView) view.findViewById(R.id.tvChatText);
            tvChatTime = (TextView) view.findViewById(R.id.tvChatTime);
            ivChatStatus = (ImageView) view.findViewById(R.id.ivChatStatus);
        }
    }

    public ChatdetailsAdapter(Context context, ArrayList<MessageItem> selectedList, ArrayList<MessageItem> messageItemList, String friendImage, int friendId) {
        mContext = context;
        selected_usersList = selectedList;
        mMessageItemList = messageItemList;
        mFriendImage = friendImage;
        mCurrentUserId = new LocalSession().getUserId();
    }

    public void setItems(ArrayList<MessageItem> messageItemList) {
        mMessageItemList = messageItemList;
    }

    @Override
    public int getItemViewType(int position) {
        return mMessageItemList.get(position).getFromId() == mCurrentUserId ? SENT_MESSAGE : RECEIVED_MESSAGE;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_chat_bubble, parent, false));
        boolean sent = viewType == SENT_MESSAGE;
        holder.llChatRow.setGravity(sent ? Gravity.END : Gravity.START);
        holder.llChatBubble.setBackgroundColor(ContextCompat.getColor(mContext, sent ? R.color.lightGreen : R.color.colorWhite));
        holder.ivChatAvatar.setVisibility(sent ? View.GONE : View.VISIBLE);
        holder.ivChatStatus.setVisibility(sent ? View.VISIBLE : View.GONE);
        if (!sent && mFriendImage != null) {
            Glide.with(mContext).load(mFriendImage).dontAnimate().placeholder(R.drawable.unknown_avatar).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivChatAvatar);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final MessageItem item = mMessageItemList.get(position);
        final int type = item.getType();
        String text = item.getText() != null ? item.getText().replace("\\n", "\n") : "";
        int icon = 0;
        String media = null;
        if (type == 3 || type == 9) {
            media = item.getMediaUrl();
        } else if (type == 4) {
            media = item.getThumbImg() != null ? item.getThumbImg() : item.getMediaUrl();
        } else if (type == 5) {
            icon = R.drawable.audio_icon;
            text = item.getFileName() != null ? item.getFileName() : "Audio";
        } else if (type == 6) {
            icon = R.drawable.document_icon;
            text = item.getFileName() != null ? item.getFileName() : "Document";
        } else if (type == 7) {
            icon = R.drawable.location_icon;
            if (text.length() == 0) text = "Location";
        }
        holder.flChatMedia.setVisibility(media != null ? View.VISIBLE : View.GONE);
        holder.ivChatPlay.setVisibility(type == 4 ? View.VISIBLE : View.GONE);
        if (media != null) {
            Glide.with(mContext).load(media).placeholder(R.drawable.image_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivChatMedia);
        }
        holder.tvChatText.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
        holder.tvChatText.setAutoLinkMask(icon == 0 ? Linkify.ALL : 0);
        holder.tvChatText.setText(text);
        holder.tvChatText.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        holder.tvChatTime.setText(UIUtils.getTimeAgo(item.getCreatedAt(), mContext));
        int status = item.getDeliveryStatus();
        holder.ivChatStatus.setImageResource(status == 2 ? R.drawable.ic_checked : status == 1 ? R.drawable.ic_check : 0);
        holder.itemView.setBackgroundColor(selected_usersList != null && selected_usersList.contains(item) ? 0x9914A895 : Color.TRANSPARENT);

        View.OnClickListener open = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected_usersList == null || selected_usersList.isEmpty()) {
                    openMessage(item, type);
                }
            }
        };
        holder.flChatMedia.setOnClickListener(media != null ? open : null);
        holder.tvChatText.setOnClickListener(icon != 0 ? open : null);
        holder.flChatMedia.setClickable(media != null);
        holder.tvChatText.setClickable(icon != 0);
    }

    private void openMessage(MessageItem item, int type) {
        String url = item.getMediaUrl();
        if (type == 3 || type == 9) {
            mContext.startActivity(new Intent(mContext, ImageFullScreenActivity.class).putExtra(ImageFullScreenActivity.URL, url));
        } else if (type == 4) {
            mContext.startActivity(new Intent(mContext, VideoPlayerActivity.class).putExtra(VideoPlayerActivity.VIDEO_URL, url));
        } else if (type == 5) {
            new AudioPlayerDialog().showDialog(mContext, url, item.getFileName());
        } else if (url != null) {
            Uri uri = type == 7 ? Uri.parse("geo:" + url + "," + item.getThumbImg() + "?q=" + url + "," + item.getThumbImg()) : Uri.parse(url);
            try {
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        return mMessageItemList == null ? 0 : mMessageItemList.size();
    }
}
