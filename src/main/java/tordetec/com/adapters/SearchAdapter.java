/*
 * Lists user accounts from a search as cards showing name, follower count and profile picture.
 * refresh swaps in the account list carried by a UserAccount result, or an empty list, and
 * redraws. Binding reads from that list by position. Tapping the picture or the name opens
 * NonFriendProfileActivity with the user's id, picture and name under the extras "uid", "p_pic"
 * and "un".
 */
package tordetec.com.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

import tordetec.com.NonFriendProfileActivity;
import tordetec.com.R;
import tordetec.com.customviews.CustomTextView;
import tordetec.com.model.UserAccount;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.MyViewHolder> {

    private final static String TAG = "SearchAdapter";
    /**
     * Starts empty so getItemCount returns 0 before the first refresh.
     */
    private ArrayList<UserAccount> accountList = new ArrayList<>();
    private Context mContext;

    public SearchAdapter(Context context, boolean friendSearch) {
        this.mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mFriendsItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.friend_search_card, parent, false);
        return new MyViewHolder(mFriendsItemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final UserAccount account = accountList.get(position);
        holder.tvUserName.setText(account.getUserName());

        // The count comes from getFollowerscount. SearchFollowersAdapter shows getFollowcount
        // under the same label.
        holder.tvCommunityName.setText("Followers : " + account.getFollowerscount());

        // Listeners are set again on every bind, so a recycled holder opens the profile of the
        // account it now shows, not the one it showed before.
        holder.profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, NonFriendProfileActivity.class)
                        .putExtra("uid", account.getUserId())
                        .putExtra("p_pic", account.getProfilePic())
                        .putExtra("un", account.getUserName()));
            }
        });

        holder.tvUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, NonFriendProfileActivity.class)
                        .putExtra("uid", account.getUserId())
                        .putExtra("p_pic", account.getProfilePic())
                        .putExtra("un", account.getUserName()));
            }
        });


        // Shows img_user until the picture loads, crops the picture to fill the view, skips the
        // crossfade animation, and caches both source and resized images on disk.
        Glide.with(mContext)
                .load(account.getProfilePic())
                .placeholder(R.drawable.img_user)
                .dontAnimate()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.profileImage);
    }

    @Override
    public int getItemCount() {
        return accountList.size();
    }

    @UiThread
    public void refresh(UserAccount userAccount) {
        Log.i(TAG, "refresh ");
        // A null result, or a result without a list, clears the adapter instead of keeping the old
        // rows.
        if (userAccount != null && userAccount.getUserAccountList() != null) {
            this.accountList = userAccount.getUserAccountList();
        } else {
            this.accountList = new ArrayList<UserAccount>();
        }

        notifyDataSetChanged();
    }

    /**
     * Fields are package-private or public so the binding class in this package can assign and
     * clear them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvTitle)
        CustomTextView tvUserName;
        @BindView(R.id.tvCommunity)
        public TextView tvCommunityName;
        @BindView(R.id.iv_profile_image)
        CircleImageView profileImage;

        public MyViewHolder(View view) {
            super(view);
            // Fills the three @BindView fields from view; they stay null until this runs.
            ButterKnife.bind(this, view);
        }
    }
}
