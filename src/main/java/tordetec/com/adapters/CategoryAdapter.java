/*
 * Lists CategoryItem entries as menu rows for picking a category. A tap saves the choice to
 * LocalSession, returns it as the activity result, writes it into static fields of
 * UserProfileDetailsFragment and closes the activity. The context must be an Activity, because the
 * constructor casts it and the click handler finishes it.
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
import tordetec.com.model.CategoryItem;
import tordetec.com.storage.LocalSession;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {

    private ArrayList<CategoryItem> mCategoryList;
    private Context mContext;
    private LocalSession localSession;
    private Activity mActivity;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView menuText;
        View divider;

        public MyViewHolder(View view) {
            super(view);
            menuText = (TextView) itemView.findViewById(R.id.tv_menu_text);
            divider = itemView.findViewById(R.id.divider);
        }
    }

    public CategoryAdapter(Context context, ArrayList<CategoryItem> categoryList) {
        mCategoryList = categoryList;
        // Throws ClassCastException when the context is not an Activity.
        mActivity = (Activity) context;
        mContext = context;
        localSession = new LocalSession(mContext);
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

                // The saved id is the tapped item's own id from getId().
                localSession.saveCategoryId(mCategoryList.get(position).getId());
                localSession.saveDataChanged(true);

                Intent intent = new Intent();
                // The whole item goes back under ResultData, so CategoryItem has to be Parcelable
                // or Serializable to be put in an Intent.
                intent.putExtra("ResultData", mCategoryList.get(position));
                mActivity.setResult(Activity.RESULT_OK, intent);

                UserProfileDetailsFragment.mCategoryId = mCategoryList.get(position).getId();
                // Writes to the fragment's static TextView directly, so that field must already be
                // set when a row is tapped, or this throws NullPointerException.
                UserProfileDetailsFragment.tvCategory.setText(mCategoryList.get(position).getName());

                // Finishing after setResult delivers RESULT_OK and the item to the activity that
                // started this one.
                mActivity.finish();
            }

        });
        holder.menuText.setText(mCategoryList.get(position).getName());
        holder.menuText.setEnabled(true);
        // Every bind hides the divider and re-enables the text, because a reused holder carries
        // the state of its earlier row.
        holder.divider.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return mCategoryList.size();
    }
}
