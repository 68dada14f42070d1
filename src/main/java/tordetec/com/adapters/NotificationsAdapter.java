/*
 * Shows the notification list. Each row gets the sender's photo, a text that CustomTextView builds
 * from the sender name, count and type, a relative time, and an action icon and row click chosen
 * by the notification type. The adapter keeps the caller's list by reference, so callers change
 * that list and then call refreshData. Binding the last row reports its position and item to an
 * optional OnScrollEndListener. Every click handler checks a connectivity flag read at bind time,
 * and shows a toast instead when it was offline.
 */
package tordetec.com.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import tordetec.com.FriendFollowerActivity;
import tordetec.com.NonFriendProfileActivity;
import tordetec.com.PendingRequestsActivity;
import tordetec.com.PostDetailActivity;
import tordetec.com.R;
import tordetec.com.UserProfileActivity;
import tordetec.com.customviews.CustomTextView;
import tordetec.com.interfaces.OnScrollEndListener;
import tordetec.com.model.NotificationItem;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.UIUtils;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Session of the signed-in user. Its user id decides which profile screen a photo tap opens,
     * and it is the id sent for type 3 rows.
     */
    private LocalSession mLocalSession;
    private ArrayList<NotificationItem> mNotificationItemArrayList = new ArrayList<>();
    private OnScrollEndListener onScrollEndListener;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_action_icon)
        CircleImageView actionImage;
        @BindView(R.id.tvTitle)
        CustomTextView customTextView;
        @BindView(R.id.iv_profile_image)
        CircleImageView profileImage;
        @BindView(R.id.lyt_parent)
        LinearLayout rlNotificationItem;
        @BindView(R.id.tvDate)
        TextView tvDate;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The list is kept by reference, and a null list would fail in getItemCount.
     */
    public NotificationsAdapter(Context context, ArrayList<NotificationItem> NotificationItemArrayList) {
        this.mContext = context;
        this.mNotificationItemArrayList = NotificationItemArrayList;
        this.mLocalSession = new LocalSession(this.mContext);
    }

    public void setScrollEndListener(OnScrollEndListener listener) {
        this.onScrollEndListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        setActionIcon(holder, this.mNotificationItemArrayList.get(position));
        // This fires on every bind of the final row. Scrolling away and back, or rebinding, can
        // report the same position more than once, so the listener must cope with repeats.
        if (this.onScrollEndListener != null && position == getItemCount() - 1) {
            this.onScrollEndListener.onScrollEnd(position, this.mNotificationItemArrayList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return this.mNotificationItemArrayList.size();
    }

    private void setActionIcon(MyViewHolder holder, final NotificationItem notificationItem) {
        System.out.println("Post Id: " + notificationItem.getPostId());
        System.out.println("Notification Type: " + notificationItem.getNotificationType());
        System.out.println("NotifiyUserId: " + notificationItem.getUserId());
        // Read once per bind and captured by every click handler below. A row bound while offline
        // keeps showing the toast until it is bound again, even after the connection returns.
        final boolean isInternetOn = UIUtils.isInternetOn(this.mContext);
        holder.customTextView.setNotificationText(notificationItem.getUserName(), notificationItem.getTotalCount(), notificationItem.getNotificationType());
        // A null update time leaves the date text empty.
        if (notificationItem.getUpdatedAt() != null) {
            holder.tvDate.setText(UIUtils.getTimeAgo1(notificationItem.getUpdatedAt(), this.mContext));
        } else {
            holder.tvDate.setText("");
        }
        // The cache strategy keeps loaded photos on disk for reuse, and dontAnimate sets each one
        // without a transition.
        Glide.with(this.mContext).load(notificationItem.getProfilePic()).placeholder(R.drawable.img_user).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.profileImage);
        holder.profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInternetOn) {
                    // A sender id equal to the session id opens the user's own profile screen. Any
                    // other id opens NonFriendProfileActivity. Both get the same three extras.
                    if (notificationItem.getUserId() == NotificationsAdapter.this.mLocalSession.getUserId()) {
                        NotificationsAdapter.this.mContext.startActivity(new Intent(NotificationsAdapter.this.mContext, UserProfileActivity.class).putExtra("uid", notificationItem.getUserId()).putExtra("p_pic", notificationItem.getProfilePic()).putExtra("un", notificationItem.getUserName()));
                        return;
                    } else {
                        NotificationsAdapter.this.mContext.startActivity(new Intent(NotificationsAdapter.this.mContext, NonFriendProfileActivity.class).putExtra("uid", notificationItem.getUserId()).putExtra("p_pic", notificationItem.getProfilePic()).putExtra("un", notificationItem.getUserName()));
                        return;
                    }
                }
                // Reached only when offline, since both branches above return.
                Toast.makeText(NotificationsAdapter.this.mContext, "No internet connection!", Toast.LENGTH_SHORT).show();
            }
        });
        System.out.println("Notification Type: " + notificationItem.getNotificationType());
        // Types 1, 2 and 5 open the post by its id. Type 3 opens the friend list of the signed-in
        // user, not of the sender. Type 4 opens pending requests with Status false. Other types
        // clear the icon and the row click.
        switch (notificationItem.getNotificationType()) {
            // Each case sets a fresh row listener on every bind. This replaces whatever listener a
            // recycled holder still carries.
            case 1:
                holder.actionImage.setImageResource(R.drawable.ic_action_like);
                holder.rlNotificationItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isInternetOn) {
                            // The post id is read from the item captured for this bind, not looked
                            // up again at click time.
                            NotificationsAdapter.this.mContext.startActivity(new Intent(NotificationsAdapter.this.mContext, PostDetailActivity.class).putExtra("PostId", notificationItem.getPostId()));
                        } else {
                            Toast.makeText(NotificationsAdapter.this.mContext, "No internet connection!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                return;
            case 2:
                holder.actionImage.setImageResource(R.drawable.ic_action_comment);
                holder.rlNotificationItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isInternetOn) {
                            NotificationsAdapter.this.mContext.startActivity(new Intent(NotificationsAdapter.this.mContext, PostDetailActivity.class).putExtra("PostId", notificationItem.getPostId()));
                        } else {
                            Toast.makeText(NotificationsAdapter.this.mContext, "No internet connection!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                return;
            case 3:
                holder.actionImage.setImageResource(R.drawable.ic_notification_user);
                holder.rlNotificationItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isInternetOn) {
                            NotificationsAdapter.this.mContext.startActivity(new Intent(NotificationsAdapter.this.mContext, FriendFollowerActivity.class).putExtra("friend_id", NotificationsAdapter.this.mLocalSession.getUserId()));
                        } else {
                            Toast.makeText(NotificationsAdapter.this.mContext, "No internet connection!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                return;
            case 4:
                holder.actionImage.setImageResource(R.drawable.ic_notification_user);
                holder.rlNotificationItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isInternetOn) {
                            // Status false is the only extra, so this screen gets no user or post
                            // id.
                            NotificationsAdapter.this.mContext.startActivity(new Intent(NotificationsAdapter.this.mContext, PendingRequestsActivity.class).putExtra("Status", false));
                        } else {
                            Toast.makeText(NotificationsAdapter.this.mContext, "No internet connection!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                return;
            case 5:
                holder.actionImage.setImageResource(R.drawable.ic_dislike);
                holder.rlNotificationItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isInternetOn) {
                            NotificationsAdapter.this.mContext.startActivity(new Intent(NotificationsAdapter.this.mContext, PostDetailActivity.class).putExtra("PostId", notificationItem.getPostId()));
                        } else {
                            Toast.makeText(NotificationsAdapter.this.mContext, "No internet connection!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                return;
            // Both must be cleared because holders are recycled. Without this, a row of an
            // unlisted type would keep the icon and click action of the notification it showed
            // before.
            default:
                holder.actionImage.setImageDrawable(null);
                holder.rlNotificationItem.setOnClickListener(null);
                return;
        }
    }

    /**
     * Redraws every row after callers have changed the shared list. Like any adapter notification,
     * it must run on the UI thread.
     */
    @UiThread
    public void refreshData() {
        notifyDataSetChanged();
    }
}
