/*
 * Shows a ranked list of contest entries in a RecyclerView; each row has a name, a vote total, an
 * optional city, a crown for the leading entry and a vote button. onBindViewHolder fills a row
 * from the Queen at that position and wires two click handlers. Voting updates the entry locally,
 * starts NetworkOperationService to send the vote, re-sorts the list by votes (highest first) and
 * redraws every row. Tapping the photo opens either the signed-in user's profile or another user's
 * profile. The constructor stores the caller's list by reference, so the sort also reorders the
 * caller's list.
 */
package tordetec.com.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import tordetec.com.NetworkOperationService;
import tordetec.com.NonFriendProfileActivity;
import tordetec.com.R;
import tordetec.com.UserProfileActivity;
import tordetec.com.customviews.CustomTextView;
import tordetec.com.interfaces.InboxClickListener;
import tordetec.com.interfaces.OnScrollEndListener;
import tordetec.com.model.Queen;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.Operation;
import tordetec.com.utils.UIUtils;

public class QueenContestAdapter extends RecyclerView.Adapter<QueenContestAdapter.MyViewHolder> {
    private Context mContext;
    private ArrayList<Queen> mUserList;
    /**
     * Selection keyed by adapter position; only selected positions are stored, so the array's size
     * equals the number of selected rows.
     */
    private SparseBooleanArray mSelectedItemsIds;
    private InboxClickListener mInboxClickListener;
    private OnScrollEndListener onScrollEndListener;
    private LocalSession mLocalSession;


    public QueenContestAdapter(Context mContext, ArrayList<Queen> Userlist) {
        this.mContext = mContext;
        // The inbox listener is taken from the context only when that context implements
        // InboxClickListener; otherwise it stays null.
        if (mContext instanceof InboxClickListener) {
            mInboxClickListener = (InboxClickListener) this.mContext;
        }
        this.mUserList = Userlist;
        mSelectedItemsIds = new SparseBooleanArray();
        // Used when the photo is tapped, to compare the signed-in user's id with the entry's user
        // id.
        mLocalSession = new LocalSession(mContext);
    }

    public void setScrollEndListener(OnScrollEndListener listener) {
        onScrollEndListener = listener;
    }

    @Override
    public QueenContestAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.queenuser_item, parent, false);
        return new QueenContestAdapter.MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(QueenContestAdapter.MyViewHolder holder, final int position) {
        // Name, vote total and photo are set first; the rest of the method handles the crown,
        // location, vote button and listeners.
        setActionIcon(holder, mUserList.get(position));
        final Queen queen = mUserList.get(position);
        // The crown shows only on the first row, and only if that row has at least one vote, so a
        // list where every entry has zero votes shows no crown; the title gets 20px of top padding
        // instead of 10 to make room for it.
        if (position == 0 && queen.getVotecount() > 0) {
            holder.crown.setVisibility(View.VISIBLE);
            holder.customTextView.setPadding(0, 20, 0, 0);
        } else {
            holder.crown.setVisibility(View.GONE);
            holder.customTextView.setPadding(0, 10, 0, 0);

        }
        // Rows are recycled, so both branches set visibility explicitly; otherwise a location
        // hidden for an earlier row would stay hidden.
        if (queen.getCityname() != null) {
            holder.tvLocation.setText(queen.getCityname());
            holder.tvLocation.setVisibility(View.VISIBLE);
        } else {
            holder.tvLocation.setVisibility(View.GONE);

        }
        // An isvote of 1 draws the disabled "Voted" state and 2 draws the enabled "Vote" state;
        // any other value leaves the button as the recycled view last had it.
        if (queen.getIsvote() == 1) {
            holder.tvvote.setBackgroundResource(R.drawable.btn_round_theme_solid6);
            holder.tvvote.setEnabled(false);
            holder.tvvote.setTextColor(Color.WHITE);
            holder.tvvote.setText("Voted");
        } else if (queen.getIsvote() == 2) {
            holder.tvvote.setBackgroundResource(R.drawable.btn_round_theme_solid7);
            holder.tvvote.setEnabled(true);
            holder.tvvote.setTextColor(Color.WHITE);
            holder.tvvote.setText("Vote");
        }

        holder.tvvote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Voting only goes ahead with a connection; without one, a toast is shown and
                // neither the entry nor the list changes.
                if (UIUtils.isInternetOn(mContext)) {
                    ((Button) view).setBackgroundResource(R.drawable.btn_round_theme_solid6);
                    ((Button) view).setEnabled(false);
                    ((Button) view).setTextColor(Color.WHITE);
                    ((Button) view).setText("Voted");
                    // The local count goes up by one before any server reply, so the re-sort below
                    // already reflects this vote; for example, 4 votes become 5.
                    int voteCount = mUserList.get(position).getVotecount() + 1;
                    mUserList.get(position).setVotecount(voteCount);
                    mUserList.get(position).setIsvote(1);
                    // The vote is sent by starting NetworkOperationService with the operation
                    // type, the action type and this entry's contest id.
                    Intent voteIntent = new Intent(mContext, NetworkOperationService.class);
                    voteIntent.putExtra("OperationType", Operation.CONTEST_PROGRAM);
                    voteIntent.putExtra("ActionType", Operation.Action.CONTESTVOTE);
                    voteIntent.putExtra("context_id", queen.getContestId());
                    mContext.startService(voteIntent);
                    // Sorting by vote count, highest first, can move this entry up;
                    // notifyDataSetChanged then rebinds every row, so the order and the crown
                    // match the new ranking.
                    Collections.sort(mUserList, new SortRecentUsers());
                    notifyDataSetChanged();
                } else {
                    Toast.makeText(mContext, "No internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        holder.profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the signed-in user's own photo opens UserProfileActivity; any other
                // user's photo opens NonFriendProfileActivity. Both get the user's id, picture and
                // name.
                if (queen.getUserId() == mLocalSession.getUserId()) {
                    mContext.startActivity(new Intent(mContext, UserProfileActivity.class).putExtra("uid", queen.getUserId()).putExtra("p_pic", queen.getUserPic()).putExtra("un", queen.getUserName()));
                } else {
                    mContext.startActivity(new Intent(mContext, NonFriendProfileActivity.class).putExtra("uid", queen.getUserId()).putExtra("p_pic", queen.getUserPic()).putExtra("un", queen.getUserName()));
                }
            }
        });

        // Binding the last row counts as reaching the end of the list and is reported to the
        // scroll listener, if one is set.
        if (onScrollEndListener != null && position == getItemCount() - 1) {
            onScrollEndListener.onScrollEnd(position, mUserList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mUserList.size();
    }


    private void setActionIcon(MyViewHolder holder, Queen queen) {
        holder.customTextView.setText(queen.getUserName());
        // The count is wrapped in HTML so Html.fromHtml renders it bold and in an accent colour
        // after the label.
        holder.tvVotes.setText(Html.fromHtml("Total Votes: <font color='#FF906A'><b>" + queen.getVotecount() + "</b></font>"));
        // Glide caches the photo on disk and shows img_user until it loads; dontAnimate turns off
        // the fade-in.
        Glide.with(mContext).load(queen.getUserPic())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.img_user)
                .dontAnimate().into(holder.profileImage);
    }

    @UiThread
    public void refreshData() {
        notifyDataSetChanged();
    }

    /**
     * Flips the stored state of one position; a position that was never stored reads as false.
     */
    public void toggleSelection(int position) {
        selectView(position, !mSelectedItemsIds.get(position));
    }

    public void removeSelection() {
        // Replacing the array drops every selection at once.
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    /**
     * Unselecting deletes the key instead of storing false, which keeps getSelectedCount equal to
     * the number of selected positions.
     */
    public void selectView(int position, boolean value) {
        if (value)
            mSelectedItemsIds.put(position, value);
        else
            mSelectedItemsIds.delete(position);
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        return mSelectedItemsIds.size();
    }

    /**
     * Returns the adapter's own array, so changes made by the caller change this adapter's
     * selection.
     */
    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }

    // Orders by vote count, highest first
    private class SortRecentUsers implements Comparator<Queen> {

        @Override
        public int compare(Queen e1, Queen e2) {
            // The arguments are swapped so that higher counts sort first; for example, comparing
            // an entry with 3 votes to one with 7 puts the 7-vote entry ahead.
            return Integer.compare(e2.getVotecount(), e1.getVotecount());
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_profile_image)
        CircleImageView profileImage;
        @BindView(R.id.crown)
        ImageView crown;

        @BindView(R.id.tvTitle)
        CustomTextView customTextView;
        @BindView(R.id.tvVotes)
        TextView tvVotes;
        @BindView(R.id.tvLocation)
        TextView tvLocation;
        @BindView(R.id.iv_vote)
        Button tvvote;

        public MyViewHolder(View view) {
            super(view);
            // The bind has to come before setTypeface, because customTextView has no value until
            // ButterKnife fills it.
            ButterKnife.bind(this, view);
            customTextView.setTypeface(null, Typeface.BOLD);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }
}
