package tordetec.com.adapters;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import tordetec.com.AccountSettingActivity;
import tordetec.com.ChangeLanguageActivity;
import tordetec.com.PrivacyListActivity;
import tordetec.com.R;
import tordetec.com.UpdateInterestSelectActivity;
import tordetec.com.UserSettingsActivity;
import tordetec.com.model.AccountSettings;

/**
 * Rows of the settings screen; a tap opens the screen the row names (Account, Privacy, Select
 * Interests, Language). Privacy gets the password flag and display name of the first settings entry.
 */
public class UserSettingsAdapter extends RecyclerView.Adapter<UserSettingsAdapter.MyViewHolder> {

    private final ArrayList mTitles;
    private final UserSettingsActivity mActivity;
    private final ArrayList<AccountSettings> mSettings;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        public MyViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tvSettingTitle);
        }
    }

    public UserSettingsAdapter(ArrayList titles, UserSettingsActivity activity, ArrayList<AccountSettings> settings) {
        mTitles = titles;
        mActivity = activity;
        mSettings = settings;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_user_setting, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final String title = String.valueOf(mTitles.get(position));
        holder.tvTitle.setText(title);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                if (title.equals("Account")) {
                    intent = new Intent(mActivity, AccountSettingActivity.class);
                } else if (title.equals("Privacy")) {
                    intent = new Intent(mActivity, PrivacyListActivity.class);
                    if (mSettings != null && !mSettings.isEmpty()) {
                        intent.putExtra("pwd_req", mSettings.get(0).getPassword());
                        intent.putExtra("display_name", mSettings.get(0).getDispName());
                    }
                } else if (title.equals("Select Interests")) {
                    intent = new Intent(mActivity, UpdateInterestSelectActivity.class);
                } else if (title.equals("Language")) {
                    intent = new Intent(mActivity, ChangeLanguageActivity.class);
                }
                if (intent != null) {
                    mActivity.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTitles.size();
    }
}
