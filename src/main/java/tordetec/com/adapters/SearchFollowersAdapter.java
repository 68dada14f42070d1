/*
 * Lists follower search results as cards with a name, a follow count and a round profile picture.
 * refresh replaces the list with the one inside a UserAccount result, or with an empty list when
 * either is absent, then redraws every row. Both the picture and the name open
 * NonFriendProfileActivity for the tapped account, passing "uid", "p_pic" and "un" extras.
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

public class SearchFollowersAdapter  extends RecyclerView.Adapter<SearchFollowersAdapter.MyViewHolder> {

    private final static String TAG="SearchFollowersAdapter";
    /**
     * Empty until refresh is called, so the list renders no rows at first.
     */
    private ArrayList<UserAccount> accountList = new ArrayList<>();
    private Context mContext;

    public SearchFollowersAdapter(Context mContext, boolean friendSearch) {
        this.mContext = mContext;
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

        // The label reads "Followers" but the number is getFollowcount, unlike SearchAdapter,
        // which uses getFollowerscount.
        holder.tvCommunityName.setText("Followers : "+account.getFollowcount());

        // Click handlers capture this bind's account and are reassigned on each bind, so reused
        // holders never open a previous row's user.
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

        // img_user is shown while loading. The picture is center-cropped without animation, and
        // Glide's ALL strategy caches both original and transformed data on disk.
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
        Log.i(TAG,"refresh ");
        // Both null checks fall through to an empty list, so a failed or empty search clears the
        // previous results.
        if (userAccount!=null && userAccount.getUserAccountList()!=null){
            this.accountList = userAccount.getUserAccountList();
        }else {
            this.accountList = new ArrayList<UserAccount>();
        }

        notifyDataSetChanged();
    }

    /**
     * The binding class sets these fields directly, which is why they are not private.
     */
    public  class MyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tvTitle) CustomTextView tvUserName;
        @BindView(R.id.tvCommunity) public TextView tvCommunityName;
        @BindView(R.id.iv_profile_image) CircleImageView profileImage;

        public MyViewHolder(View view) {
            super(view);
            // Must run before onBindViewHolder touches any field, since the fields are assigned
            // here.
            ButterKnife.bind(this,view);
        }
    }
}
