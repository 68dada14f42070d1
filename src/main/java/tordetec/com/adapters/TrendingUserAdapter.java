/*
 * Shows trending users from a list supplied at construction, each with a name and a round avatar.
 * When the user has a profile picture URL, Glide loads it. Otherwise the pending Glide load on
 * that image is cancelled, and a round letter drawable in a position-based color is shown instead.
 * Tapping the avatar opens NonFriendProfileActivity for that user.
 */
package tordetec.com.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import tordetec.com.NonFriendProfileActivity;
import tordetec.com.R;
import tordetec.com.customviews.CustomTextView;
import tordetec.com.model.FriendItem;

public class TrendingUserAdapter extends RecyclerView.Adapter<TrendingUserAdapter.ViewHolder> {

    /**
     * The empty initial list is replaced by the constructor. The caller's list is held, so items
     * added to it appear once the adapter is notified.
     */
    private ArrayList<FriendItem> trendingUserList = new ArrayList<>();
    private Context mContext;
    /**
     * getColor(pos) picks a palette color from the position, so a given row position always gets
     * the same color.
     */
    private ColorGenerator mColorGenerator = ColorGenerator.MATERIAL;

    public TrendingUserAdapter(Context mContext, ArrayList<FriendItem> peopleList) {
        this.mContext = mContext;
        this.trendingUserList = peopleList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.trenduser, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int pos) {
        final FriendItem friendItem = trendingUserList.get(pos);

        holder.title.setText(friendItem.getUserName());

        // Only a null picture takes the letter branch; any non-null value, even an empty one, goes
        // to Glide.
        if (friendItem.getProfilePicture() != null) {
            Glide.with(mContext).load(friendItem.getProfilePicture())
                    .placeholder(R.drawable.img_user).dontAnimate()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.ivProfileImage);
        } else {
            // Cancels any earlier load into this recycled view so it cannot later overwrite the
            // letter drawable.
            Glide.clear(holder.ivProfileImage);
            // With an empty name no letter drawable is set. For example, "user42" gives a round
            // "U".
            if (friendItem.getUserName().length() > 0) {
                String firstLetter = friendItem.getUserName().substring(0, 1);
                TextDrawable drawable = TextDrawable.builder()
                        .buildRound(firstLetter.toUpperCase(), mColorGenerator.getColor(pos));
                holder.ivProfileImage.setImageDrawable(drawable);
            }
        }

        // Only the avatar is clickable here; the name is not.
        holder.ivProfileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, NonFriendProfileActivity.class)
                        .putExtra("uid", friendItem.getUid())
                        .putExtra("p_pic", friendItem.getProfilePicture())
                        .putExtra("un", friendItem.getUserName()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return trendingUserList.size();
    }

    /**
     * Views are looked up by id directly rather than through a binding class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView ivProfileImage;
        private CustomTextView title;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            ivProfileImage = view.findViewById(R.id.iv_profile_image);
        }
    }
}
