/*
 * Displays pending friend requests from LocalStorage as cards with a bold sender name, a relative
 * time, and Accept and Decline buttons. Accepting or declining does not change the list here; it
 * starts NetworkOperationService with the operation, action, sender id, name and a status code.
 * The shown list therefore changes only when refresh reloads it from storage. Tapping the name or
 * avatar opens the sender's profile, choosing the other party's id by comparing the session user
 * with the item's to-uid.
 */
package tordetec.com.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import tordetec.com.NetworkOperationService;
import tordetec.com.NonFriendProfileActivity;
import tordetec.com.R;
import tordetec.com.customviews.CustomTextView;
import tordetec.com.model.FriendItem;
import tordetec.com.storage.LocalSession;
import tordetec.com.storage.LocalStorage;
import tordetec.com.utils.Operation;
import tordetec.com.utils.UIUtils;

public class FriendRequestAdapter extends RecyclerView.Adapter<FriendRequestAdapter.MyViewHolder> {
    /**
     * Replaced wholesale by refresh with the latest stored request list.
     */
    private ArrayList<FriendItem> friendItems = new ArrayList<>();
    private Context mContext;
    private LocalSession mLocalSession;

    public FriendRequestAdapter(Context context) {
        this.mContext = context;
        friendItems = LocalStorage.getInstance().getFriendRequestList();
        mLocalSession = new LocalSession();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public CustomTextView tvUserName;
        public TextView tvDate, tvDecline, tvAccept;
        public ImageButton tvIvmore;
        private CircleImageView ivProfileImage;

        public MyViewHolder(View view) {
            super(view);
            tvUserName = (CustomTextView) view.findViewById(R.id.tvTitle);
            tvDate = (TextView) view.findViewById(R.id.tvDate);
            tvDecline = (TextView) view.findViewById(R.id.tvDecline);
            tvAccept = (TextView) view.findViewById(R.id.tvAccept);
            ivProfileImage = (CircleImageView) view.findViewById(R.id.iv_profile_image);
            tvIvmore = (ImageButton) view.findViewById(R.id.iv_more);


        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.friend_request_card, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final FriendItem item = friendItems.get(position);
        // INVISIBLE hides the more button while keeping its space in the card layout.
        holder.tvIvmore.setVisibility(View.INVISIBLE);
        Glide.with(mContext).load(friendItems.get(position).getProfilePicture())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.img_user)
                .dontAnimate()
                .into(holder.ivProfileImage);
        // UIUtils turns the item's updated-at value into relative time text.
        holder.tvDate.setText(UIUtils.getTimeAgo1(item.getUpdatedAt(), mContext));
        // For example "Sam" renders as "Sam want to be your friend." with only the name in bold.
        holder.tvUserName.setText(Html.fromHtml("<b>" + item.getUserName() + "</b>" + " want to be your friend."));
        holder.tvDecline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decline sends action REJECT with sts 3; Accept below sends ACCEPT with sts 2,
                // and both pass the sender's from-uid and name.
                Intent intent = new Intent(mContext, NetworkOperationService.class);
                intent.putExtra("OperationType", Operation.FRIENDS_REQUEST);
                intent.putExtra("ActionType", Operation.Action.REJECT);
                intent.putExtra("frm_uid", item.getFromUid());
                intent.putExtra("un", item.getUserName());
                intent.putExtra("sts", 3);
                // The service performs the request; this row stays visible until refresh reloads
                // the list.
                mContext.startService(intent);
            }
        });

        holder.tvAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NetworkOperationService.class);
                intent.putExtra("OperationType", Operation.FRIENDS_REQUEST);
                intent.putExtra("ActionType", Operation.Action.ACCEPT);
                intent.putExtra("frm_uid", item.getFromUid());
                intent.putExtra("un", item.getUserName());
                intent.putExtra("sts", 2);
                mContext.startService(intent);
            }
        });

        holder.tvUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the session user is not the to-uid, the profile shown is the to-uid;
                // otherwise it is the from-uid, so the sender is opened for requests sent to the
                // session user.
                mContext.startActivity(new Intent(mContext, NonFriendProfileActivity.class)
                        .putExtra("uid", mLocalSession.getUserId() != item.getToUid() ? item.getToUid() : item.getFromUid())
                        .putExtra("p_pic", friendItems.get(position).getProfilePicture())
                        .putExtra("un", item.getUserName()));
            }
        });
        holder.ivProfileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The avatar opens the same profile with the same extras as the name.
                mContext.startActivity(new Intent(mContext, NonFriendProfileActivity.class)
                        .putExtra("uid", mLocalSession.getUserId() != item.getToUid() ? item.getToUid() : item.getFromUid())
                        .putExtra("p_pic", friendItems.get(position).getProfilePicture())
                        .putExtra("un", item.getUserName()));
            }
        });


    }

    @Override
    public int getItemCount() {
        return friendItems.size();
    }

    @UiThread
    public void refresh() {
        // Reloads the stored requests and rebinds every row, so it must run on the UI thread.
        friendItems = LocalStorage.getInstance().getFriendRequestList();
        notifyDataSetChanged();
    }
}
