/*
 * Lists users with their avatar, name and follower count, plus a button to follow each one. The
 * avatar is the profile picture loaded through Glide; when there is no picture, it is a round
 * drawable showing the first letter of the name, in a colour chosen by the row's position. Tapping
 * the avatar opens NonFriendProfileActivity with the user's uid, picture and name. Tapping the
 * follow button starts a FOLLOW/CREATE operation in NetworkOperationService and removes that user
 * at once from the caller's list, which the adapter shares.
 */
package tordetec.com.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import tordetec.com.NetworkOperationService;
import tordetec.com.NonFriendProfileActivity;
import tordetec.com.R;
import tordetec.com.model.FriendItem;
import tordetec.com.utils.Operation;

public class AllFriendListAdapter extends RecyclerView.Adapter<AllFriendListAdapter.MyViewHolder> {

    private static final String TAG = "AllFriendListAdapter";
    /**
     * The constructor replaces this default with the caller's list by reference, so rows removed
     * here also disappear from the owner's list.
     */
    private ArrayList<FriendItem> friendItems=new ArrayList<>();
    private Context mContext;
    /**
     * The MATERIAL palette returns a colour for a given key, so the same position always gets the
     * same letter colour.
     */
    private ColorGenerator mColorGenerator=ColorGenerator.MATERIAL;

    public AllFriendListAdapter(Context context, ArrayList<FriendItem> Userlist) {
        this.mContext=context;
        this.friendItems=Userlist;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.friend_list_card2,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final FriendItem friendItem=friendItems.get(position);
        // A null picture falls back to the letter avatar, but an empty name leaves the image view
        // unchanged.
        if(friendItem.getProfilePicture()!=null) {
            Glide.with(mContext)
                    .load(friendItem.getProfilePicture())
                    .centerCrop()
                    .placeholder(R.drawable.img_user)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.ivProfileImage);
        }else {
            // have the name
            if(friendItem.getUserName().length()>0){
                // Takes the first character and upper-cases it, so "asha" becomes "A".
                String firstChar=friendItem.getUserName().substring(0, 1);

                TextDrawable drawable=TextDrawable.builder().buildRound(firstChar.toUpperCase(),mColorGenerator.getColor(position));
                // Clearing cancels any Glide load still pending on this recycled view, so an
                // earlier picture cannot replace the letter drawable later.
                Glide.clear(holder.ivProfileImage);
                holder.ivProfileImage.setImageDrawable(drawable);
            }
        }
        holder.tvName.setText(friendItem.getUserName());
        holder.tvCount.setText("Followers: "+friendItem.getCount());

        holder.ivProfileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "UID: " + friendItem.getToUid());
                // The profile screen gets uid, p_pic and un as extras; p_pic may be null when the
                // user has no picture.
                mContext.startActivity(new Intent(mContext, NonFriendProfileActivity.class)
                        .putExtra("uid",friendItem.getUid())
                        .putExtra("p_pic",friendItem.getProfilePicture())
                        .putExtra("un",friendItem.getUserName())
                );
            }
        });
        holder.addfriendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 1 and the user's name go to the service with the target uid, and the
                // follow request runs there, not here.
                Intent intent=new Intent(mContext, NetworkOperationService.class);
                intent.putExtra("OperationType",Operation.FOLLOW);
                intent.putExtra("ActionType",Operation.Action.CREATE);
                intent.putExtra("to_uid",friendItem.getUid());
                intent.putExtra("Status",1);
                intent.putExtra("un",friendItem.getUserName());
                mContext.startService(intent);
                // The position is read at click time rather than taken from the bind, because
                // earlier removals shift rows without rebinding them. After row 0 is removed, the
                // row bound at 2 now sits at 1.
                int adapterPosition=holder.getAdapterPosition();
                // If the removal throws ArrayIndexOutOfBoundsException, the stack trace is printed
                // and the list and display stay as they were, instead of the app crashing.
                try {
                    friendItems.remove(adapterPosition);
                    // notifyItemRemoved animates the removal and shifts the later rows without
                    // rebinding them, which is why the click reads its position when it happens.
                    notifyItemRemoved(adapterPosition);
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return friendItems.size();
    }

    /**
     * Caches the views of one friend_list_card2 row: the follow button, name, count and circular
     * avatar.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName,tvCount;
        private CircleImageView ivProfileImage;
        private Button addfriendView;
        public MyViewHolder(View itemView) {
            super(itemView);
            addfriendView=(Button) itemView.findViewById(R.id.tv_view_add);
            tvName=(TextView)itemView.findViewById(R.id.tvName);
            tvCount=(TextView)itemView.findViewById(R.id.tvCount);
            ivProfileImage=(CircleImageView)itemView.findViewById(R.id.iv_profile_image);
        }
    }
}
