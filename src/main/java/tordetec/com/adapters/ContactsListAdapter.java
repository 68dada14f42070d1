/*
 * Shows a list of Follow entries as contact cards in a RecyclerView, each with a name and a
 * Glide-loaded avatar, where a tap on the chat label opens ChatDetails for that user and closes
 * the current screen. The constructing Context must be an AppCompatActivity, because it is cast
 * and later finished, and it is also kept as the InboxClickListener when it implements that
 * interface. Binding a row fills it through setActionIcon, wires the chat tap, and, for the last
 * position, tells an optional scroll-end listener so the caller can load more. A
 * SparseBooleanArray tracks selected positions, and every change to it triggers a full rebind.
 */
package tordetec.com.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.UiThread;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import tordetec.com.ChatDetails;
import tordetec.com.R;
import tordetec.com.interfaces.InboxClickListener;
import tordetec.com.interfaces.OnScrollEndListener;
import tordetec.com.model.Follow;
import tordetec.com.storage.LocalSession;

public class ContactsListAdapter extends RecyclerView.Adapter<ContactsListAdapter.MyViewHolder> {

  /**
   * Held by reference, so entries the caller adds to this list appear once refreshData is called.
   */
  private ArrayList<Follow> mUserList;


  /**
   * Selected positions map to true; deselected ones are deleted rather than stored as false, so
   * size() equals the number of selected rows.
   */
  private SparseBooleanArray mSelectedItemsIds;
  private InboxClickListener mInboxClickListener;
  private Context mContext;
  private LocalSession mLocalSession;
  /**
   * The same object as mContext, cast once here so the chat tap can finish the host screen.
   */
  private AppCompatActivity activity;
  private OnScrollEndListener onScrollEndListener;

  public class MyViewHolder extends RecyclerView.ViewHolder {
    private TextView tvName, tvCommunity,customTextView;
    private CircleImageView ivProfileImage;


    public MyViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      customTextView = (TextView) itemView.findViewById(R.id.tv_chat);
      tvName = (TextView) itemView.findViewById(R.id.tvName);
      tvCommunity = (TextView) itemView.findViewById(R.id.tvName);
      ivProfileImage = (CircleImageView) itemView.findViewById(R.id.iv_profile_image);

      // Row taps get an empty handler, so only the chat label starts an action.
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // do nothing
        }
      });
    }
  }

  public ContactsListAdapter(Context mContext, ArrayList<Follow> userlist) {
    // Throws ClassCastException if the context is not an AppCompatActivity.
    this.activity = ((AppCompatActivity) mContext);
    this.mContext = mContext;

    if (mContext instanceof InboxClickListener) {
      mInboxClickListener = (InboxClickListener) this.mContext;
    }
    mLocalSession = new LocalSession(mContext);
    this.mUserList = userlist;
    mSelectedItemsIds = new SparseBooleanArray();
  }

  public void setScrollEndListener(OnScrollEndListener onScrollEndListener) {
    this.onScrollEndListener = onScrollEndListener;
  }

  @Override
  public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.contact_list_card, parent, false);

    return new MyViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(final MyViewHolder holder, final int position) {
    setActionIcon(holder, mUserList.get(position));
    final Follow follow = mUserList.get(position);
    holder.customTextView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // UserID travels as a string of the int id, for example 42 becomes "42", and Status is
        // always the string "true".
        mContext.startActivity(new Intent(mContext, ChatDetails.class).putExtra("UserName", follow.getUsername())
                .putExtra("UserImage",follow.getUserPic()).putExtra("Status", "true")
                .putExtra("UserID", Integer.toString(follow.getUserId())));
        // Finishing the host after starting the chat removes it from the back stack, so Back from
        // the chat does not return to this list.
        activity.finish();
      }
    });
    // With 20 items this fires when position 19 is bound, and again each time that row is rebound,
    // for example after a refresh.
    if (onScrollEndListener != null && position == getItemCount() - 1) {
      onScrollEndListener.onScrollEnd(position, mUserList.get(position));
    }

  }

  @Override
  public int getItemCount() {
    return mUserList.size();
  }


  private void setActionIcon(MyViewHolder holder, final Follow user) {
    holder.tvName.setText(user.getUsername());
    // Shows img_user until the picture arrives, skips the fade-in, and keeps both the source and
    // the resized image in Glide's disk cache.
    Glide.with(mContext).load(user.getUserPic())
            .placeholder(R.drawable.img_user)
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(holder.ivProfileImage);

  }


  @UiThread
  public void refreshData() {
    // Rebinds every row, which also re-runs the last-row scroll-end check.
    notifyDataSetChanged();
  }

  /***
   * Toggle the selection state of an item.
   *
   * @param position Position of the item to toggle the selection state
   */
  public void toggleSelection(int position) {
    // get returns false for a position never selected, so the first toggle selects it.
    selectView(position, !mSelectedItemsIds.get(position));
  }

  /***
   * Remove selected selections
   */
  public void removeSelection() {
    // A new array is created, so a reference obtained earlier from getSelectedIds keeps the old
    // selections.
    mSelectedItemsIds = new SparseBooleanArray();
    notifyDataSetChanged();
  }

  /***
   * Put or delete selected position into SparseBooleanArray
   */
  public void selectView(int position, boolean value) {
    if (value) {
      mSelectedItemsIds.put(position, value);
    } else {
      mSelectedItemsIds.delete(position);
    }
    notifyDataSetChanged();
  }

  /***
   * Get selected selections count
   */
  public int getSelectedCount() {
    return mSelectedItemsIds.size();
  }

  /***
   * Return all selected ids
   */
  public SparseBooleanArray getSelectedIds() {
    // Returns the live array; changing it directly skips the rebind that selectView performs.
    return mSelectedItemsIds;
  }
}
