/*
 * Shows suggested users as follow cards in a RecyclerView. Each card shows a name, a follower
 * count and an avatar, which is the loaded profile picture or, when there is none, a coloured disc
 * with the name's initial. Tapping the avatar opens NonFriendProfileActivity. The follow button
 * asks NetworkOperationService to create a follow with status 1. It then removes the card from the
 * list shared with the caller and animates only that removal.
 */
package tordetec.com.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import tordetec.com.NetworkOperationService;
import tordetec.com.NonFriendProfileActivity;
import tordetec.com.R;
import tordetec.com.customviews.CustomTextView;
import tordetec.com.model.FriendItem;
import tordetec.com.utils.Operation;

public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.ViewHolder> {

    private Context mContext;

    /**
     * The empty list is replaced in the constructor, so the caller's list is the one read and
     * changed.
     */
    private ArrayList<FriendItem> peopleyoumayknowList = new ArrayList<>();
    /**
     * getColor uses the position as its key, so a given position gets the same colour on every
     * bind.
     */
    private ColorGenerator mColorGenerator = ColorGenerator.MATERIAL;

    public HorizontalAdapter(Context context, ArrayList<FriendItem> peopleList) {
        mContext = context;
        peopleyoumayknowList = peopleList;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_horizontal, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final FriendItem item = peopleyoumayknowList.get(position);

                holder.title.setText(item.getUserName());
               holder.followersCount.setText("Followers: " + item.getCount());
        // With no picture, the first letter of the name is drawn on a round coloured disc. An
        // empty name shows the default user image.
        if (item.getProfilePicture() != null) {
            Glide.with(mContext)
                    .load(item.getProfilePicture())
                    .placeholder(R.drawable.img_user)
                    .dontAnimate()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.ivProfileImage);
        } else {
            // Cancels any Glide load still pending on this recycled view, so a late picture of
            // another user cannot replace the initial drawn below.
            Glide.clear(holder.ivProfileImage);
            if (item.getUserName().length() > 0) {
                // Example: the name "sam" gives "s", which the disc shows upper-cased as "S".
                String initial = item.getUserName().substring(0, 1);
                int color = mColorGenerator.getColor(position);
                TextDrawable drawable = TextDrawable.builder().buildRound(initial.toUpperCase(), color);
                holder.ivProfileImage.setImageDrawable(drawable);
            } else {
                holder.ivProfileImage.setImageResource(R.drawable.img_user);
            }
        }
    holder.follow.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A tap after the card has been removed but before the next layout has no position, so
            // it is ignored and no request is sent.
            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            Intent addFollow = new Intent(mContext, NetworkOperationService.class);
            addFollow.putExtra("OperationType", Operation.FOLLOW);
            addFollow.putExtra("ActionType", Operation.Action.CREATE);
            addFollow.putExtra("to_uid", item.getUid());
            addFollow.putExtra("Status", 1);
            addFollow.putExtra("un", item.getUserName());
            mContext.startService(addFollow);
            // The position is read at tap time because earlier removals move the card.
            // notifyItemRemoved then animates only this card out instead of redrawing the whole
            // list.
            int pos = holder.getAdapterPosition();
            try {
                peopleyoumayknowList.remove(pos);
                notifyItemRemoved(pos);
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    });
        holder.ivProfileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, NonFriendProfileActivity.class).putExtra("uid", item.getUid()).putExtra("p_pic", item.getProfilePicture()).putExtra("un",item.getUserName()));
            }
        });

    }

    @Override
    public int getItemCount() {
        return peopleyoumayknowList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
     private CustomTextView title,followersCount;
      private   ImageView ivProfileImage;
       private Button follow;



        /**
         * The four views are found once per holder and reused on every bind.
         */
        ViewHolder(View convertView) {
            super(convertView);
            title = (CustomTextView) convertView.findViewById(R.id.title);
            ivProfileImage = (ImageView) convertView.findViewById(R.id.user_pic);
            follow = (Button) convertView.findViewById(R.id.follow);
            followersCount = (CustomTextView) convertView.findViewById(R.id.followersCount);

        }
    }
}
