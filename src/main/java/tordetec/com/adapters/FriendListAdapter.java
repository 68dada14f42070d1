/*
 * Lists the user's friends from the LocalStorage singleton in a RecyclerView, with a search by
 * name, avatars, and buttons that open a friend's profile or a chat. Two lists are kept:
 * mFriendItemList is the full source that the filter searches, and friendItems is what is shown
 * and counted. ItemFilter builds the matching subset off the UI thread, and publishResults swaps
 * it into friendItems. refresh always reloads the source list but replaces the shown list only
 * while FriendListFragment.mSearch is true. Each row picks the other party's id by comparing the
 * session user with the item's to-uid, and binding the last row notifies an optional scroll-end
 * listener.
 */
package tordetec.com.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import tordetec.com.ChatDetails;
import tordetec.com.NonFriendProfileActivity;
import tordetec.com.R;
import tordetec.com.fragments.FriendListFragment;
import tordetec.com.interfaces.OnScrollEndListener;
import tordetec.com.model.FriendItem;
import tordetec.com.storage.LocalSession;
import tordetec.com.storage.LocalStorage;
import tordetec.com.utils.UIUtils;

public class FriendListAdapter extends RecyclerView.Adapter<FriendListAdapter.MyViewHolder> {
    /**
     * Full friend list; performFiltering reads it and refresh reloads it.
     */
    private ArrayList<FriendItem> mFriendItemList = new ArrayList<>();
    /**
     * List currently shown; binding and getItemCount read it, and a finished filter or refresh
     * replaces it.
     */
    private ArrayList<FriendItem> friendItems = new ArrayList<>();
    private ItemFilter mFilter = new ItemFilter();
    /**
     * getColor(position) picks a colour from the Material palette keyed by position, so a given
     * position always gets the same colour.
     */
    private ColorGenerator mColorGenerator = ColorGenerator.MATERIAL;
    private Context mContext;
    private LocalSession mLocalSession;

    Typeface typeface;
    private OnScrollEndListener onScrollEndListener;
    private ItemFilter filter;

    public void setScrollEndListener(OnScrollEndListener onScrollEndListener) {
        this.onScrollEndListener = onScrollEndListener;
    }

    public FriendListAdapter(Context mContext) {
        this.mContext = mContext;
        // Both lists start with the stored friends, so every friend is shown until a filter runs.
        friendItems = LocalStorage.getInstance().getFriendList();
        mFriendItemList = LocalStorage.getInstance().getFriendList();
        mLocalSession = new LocalSession(mContext);
        // The font must exist at assets/font/fontawesome-webfont.ttf, otherwise createFromAsset
        // throws.
        typeface = Typeface.createFromAsset(mContext.getAssets(), "font/fontawesome-webfont.ttf");
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName, tvCommunity;
        private ImageView ivProfileImage,profileView, chatView;

        public MyViewHolder(View itemView) {
            super(itemView);
            profileView = (ImageView) itemView.findViewById(R.id.tv_view_profile);
            chatView = (ImageView) itemView.findViewById(R.id.tv_view_chat);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvCommunity = (TextView) itemView.findViewById(R.id.tvCommunity);
            ivProfileImage = (ImageView) itemView.findViewById(R.id.iv_profile_image);

        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.friend_list_card1, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final FriendItem friendItem = friendItems.get(position);

        // A picture URL loads through Glide; without one a round letter badge is drawn instead.
        if (friendItem.getProfilePicture() != null) {
            Glide.with(mContext).load(friendItem.getProfilePicture())
                    .placeholder(R.drawable.img_user)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivProfileImage);
        } else {
            // A name of length zero gets no letter badge.
            if (friendItem.getUserName().length() > 0) {
                String text = friendItem.getUserName().substring(0, 1);
                // For example, the name "anna" gives a round badge showing "A" in the colour for
                // this position.
                TextDrawable drawable = TextDrawable.builder().buildRound(text.toUpperCase(), mColorGenerator.getColor(position));
                // Cancels any pending Glide load on this recycled view, so an earlier picture
                // request cannot overwrite the badge.
                Glide.clear(holder.ivProfileImage);
                holder.ivProfileImage.setImageDrawable(drawable);
            }
        }
        holder.tvName.setText(friendItems.get(position).getUserName());
        holder.ivProfileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the session user is not the item's to-uid, the friend is the to-uid;
                // otherwise the friend is the from-uid, for example session 7 with to 7 and from
                // 12 opens profile 12.
                mContext.startActivity(new Intent(mContext, NonFriendProfileActivity.class)
                        .putExtra("uid", mLocalSession.getUserId() != friendItem.getToUid() ? friendItem.getToUid() : friendItem.getFromUid())
                        .putExtra("p_pic", friendItems.get(position).getProfilePicture())
                        .putExtra("un", friendItem.getUserName()));
            }
        });
        // The profile button opens the same screen with the same extras as the avatar.
        holder.profileView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, NonFriendProfileActivity.class)
                        .putExtra("uid", mLocalSession.getUserId() != friendItem.getToUid() ? friendItem.getToUid() : friendItem.getFromUid())
                        .putExtra("p_pic", friendItems.get(position).getProfilePicture())
                        .putExtra("un", friendItem.getUserName()));
            }
        });
        holder.chatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat opens only when UIUtils reports a connection; here UserID is sent as an
                // int, chosen by the same to-uid rule.
                if (UIUtils.isInternetOn(mContext)) {
                    mContext.startActivity(new Intent(mContext, ChatDetails.class).putExtra("UserName", friendItem.getUserName())
                            .putExtra("UserImage", friendItem.getProfilePicture())
                            .putExtra("UserID", mLocalSession.getUserId() != friendItem.getToUid() ? friendItem.getToUid() : friendItem.getFromUid()));
                } else {
                    Toast.makeText(mContext, "No internet connection", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Fires for the last shown row, so while filtered it reports the last match rather than
        // the last stored friend.
        if (onScrollEndListener != null && position == getItemCount() - 1) {
            onScrollEndListener.onScrollEnd(position, friendItems.get(position));
        }

    }

    @Override
    public int getItemCount() {
        return friendItems.size();
    }

    /**
     * Callers run filter(text) on the returned Filter to narrow the shown list by name.
     */
    public Filter getFilter() {
        if (filter == null) {
            filter = new ItemFilter();
        }
        return mFilter;
    }


    private class ItemFilter extends Filter {
        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {
            // The constraint must be non-null; an empty string keeps every friend, since every
            // name contains "".
            String filterString = constraint.toString().toLowerCase();
            Filter.FilterResults results = new Filter.FilterResults();
            final List<FriendItem> list = mFriendItemList;
            int count = list.size();
            // Capacity is sized to the full list, and matches keep the source order.
            final ArrayList<FriendItem> nlist = new ArrayList<>(count);
            String filterableString;
            for (int i = 0; i < list.size(); i++) {
                filterableString = list.get(i).getUserName();
                // Lower-casing both sides makes the match case-insensitive, for example "an"
                // matches "Anna" and "Dan".
                if (filterableString.toLowerCase().contains(filterString) || filterableString.toUpperCase().contains(filterString)) {
                    nlist.add(list.get(i));
                }
            }
            results.values = nlist;
            results.count = nlist.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
            // Runs on the UI thread, replacing the shown list with the matches and rebinding every
            // row.
            friendItems = (ArrayList<FriendItem>) results.values;
            notifyDataSetChanged();
        }
    }

    @UiThread
    public void refresh() {
        // During a search the shown list is reset to all stored friends; otherwise it is left
        // unchanged.
        if (FriendListFragment.mSearch)
            friendItems = LocalStorage.getInstance().getFriendList();

        // The filter source is reloaded in every case, so the next filter searches current data.
        mFriendItemList = LocalStorage.getInstance().getFriendList();
        notifyDataSetChanged();
    }


}
