/*
 * Lists communities as menu rows; tapping one records it as the chosen community and closes the
 * hosting activity. The choice is saved to LocalSession along with a data-changed flag. It is also
 * returned to the caller as the ResultData extra with RESULT_OK. Finally it is written straight
 * into static fields of UserProfileDetailsFragment, so that fragment's community label changes at
 * once.
 */
package tordetec.com.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import tordetec.com.R;
import tordetec.com.fragments.UserProfileDetailsFragment;
import tordetec.com.model.Community;
import tordetec.com.storage.LocalSession;

public class CommunityAdapter extends RecyclerView.Adapter<CommunityAdapter.MyViewHolder> {

    private Context mContext;
    private Activity mActivity;
    private LocalSession localSession;
    private ArrayList<Community> mCommunityList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView menuText;
        View divider;

        public MyViewHolder(View view) {
            super(view);

            menuText = (TextView) view.findViewById(R.id.tv_menu_text);
            divider = view.findViewById(R.id.divider);
        }
    }

    public CommunityAdapter(Context mContext, ArrayList<Community> list) {
        this.mContext = mContext;
        // Cast to Activity because a tap sets the result and finishes the activity. Passing a
        // non-Activity context throws ClassCastException here.
        mActivity = (Activity) mContext;
        localSession = new LocalSession(mContext);
        // Assigned by reference; rows index this list directly.
        this.mCommunityList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.menu_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.menuText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The session stores the same getId() that the fragment below receives.
                localSession.saveCommunityId(mCommunityList.get(position).getId());
                localSession.saveDataChanged(true);
                Intent intent = new Intent();
                intent.putExtra("ResultData", mCommunityList.get(position));
                // The result is set before finish so it reaches the activity that started this
                // one.
                mActivity.setResult(Activity.RESULT_OK, intent);

                System.out.println("DATA: " + mCommunityList.get(position));

                // Writes the fragment's static fields directly, so its id field and tvCommunity
                // label must already exist when a row is tapped.
                UserProfileDetailsFragment.mCommunityId=mCommunityList.get(position).getId();
                UserProfileDetailsFragment.tvCommunity.setText(mCommunityList.get(position).getName());

               mActivity.finish();


            }
        });

        // Rows are always enabled and never show a divider, even though the menu_item layout,
        // which CitySelectAdapter also uses, contains one.
        holder.menuText.setEnabled(true);
        holder.menuText.setText(mCommunityList.get(position).getName());
        holder.divider.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return mCommunityList.size();
    }
}
