/*
 * Shows one row per VendorClickDate, with a profile picture loaded by Glide, a relative time built
 * from created_on and the display name. It keeps two lists: rows are bound and counted from
 * clickDates, while ItemFilter searches sortClickDates. Both lists start as the list given to the
 * constructor. The filter matches the lowercased query against the lowercased created_on text, and
 * on publish it replaces clickDates with the matches and refreshes.
 */
package tordetec.com.adverts.vendormodule;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import tordetec.com.R;
import tordetec.com.interfaces.OnScrollEndListener;
import tordetec.com.utils.UIUtils;

public class VendorClickesAdapter extends RecyclerView.Adapter<VendorClickesAdapter.MyViewHolder> {

    /**
     * Source list that every filter pass searches; addOfferCotegories replaces it.
     */
    private ArrayList<VendorClickDate> sortClickDates;
    /**
     * List the rows are bound and counted from; each published filter result replaces it.
     */
    private ArrayList<VendorClickDate> clickDates;
    private Context mContext;
    private ItemFilter mFilter = new ItemFilter();
    private OnScrollEndListener onScrollEndListener;
    private ItemFilter filter;
    /**
     * Holds whichever holder was bound most recently and is overwritten on every bind.
     */
    MyViewHolder lastHolder;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView userDetails, userDate;
        ImageView profileImage;

        public MyViewHolder(View view) {
            super(view);
            userDetails = (TextView) view.findViewById(R.id.tvUserDetails);
            userDate = (TextView) view.findViewById(R.id.tvUserDate);
            profileImage=(ImageView)view.findViewById(R.id.iv_profile_image);
        }
    }


    public VendorClickesAdapter(Context context, ArrayList<VendorClickDate> clickesDates) {

        this.clickDates = clickesDates;
        // Both fields start as the same list object, so they hold identical items until one of
        // them is reassigned.
        this.sortClickDates = clickesDates;
        this.mContext = context;


    }

    @UiThread
    public void addOfferCotegories(ArrayList<VendorClickDate> vendorCategoriesList) {
        // Only the filter source is replaced here; rows are bound from clickDates, so the new
        // items show once a filter pass publishes them.
        this.sortClickDates = vendorCategoriesList;
        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vendor_click_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        lastHolder = holder;

        // position indexes clickDates, the same list getItemCount measures, so the two stay in
        // range of each other.
        VendorClickDate vendorClickDate = clickDates.get(position);

        // loading profile picture using Glide library
        Glide.with(mContext)
                .load(vendorClickDate.getProfilepic_micro_url())
                .centerCrop()
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate()
                .placeholder(R.drawable.img_user)
                .into(holder.profileImage);

        // UIUtils turns the raw created_on text into a relative-time string using the context.
        holder.userDate.setText(UIUtils.getTimeAgo1(vendorClickDate.getCreated_on(), mContext));
        holder.userDetails.setText(vendorClickDate.getDisplay_name());

    }

    @Override
    public int getItemCount() {

        Log.i("clickDates", "onScrollEnd() lastPosition " + clickDates.size());

        // The count follows the current filtered list, not the source list.
        return clickDates.size();
    }


    @UiThread
    public void refreshData() {
        notifyDataSetChanged();
    }


    public Filter getFilter() {
        if (filter == null) {
            filter = new ItemFilter();
        }
        return mFilter;
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Both the query and created_on are lowercased, so matching ignores case; for example,
            // the query "AB" matches a created_on containing "ab".
            String filterString = constraint.toString().toLowerCase();
            FilterResults results = new FilterResults();
            // Searching sortClickDates instead of clickDates means each new query runs over the
            // full source, not over the previous result.
            final List<VendorClickDate> list = sortClickDates;
            int count = list.size();
            // Capacity is the source size, the largest number of matches possible.
            final ArrayList<VendorClickDate> nlist = new ArrayList<VendorClickDate>(count);
            for (int i = 0; i < list.size(); i++) {
                // The test is a substring match on created_on only; an item whose created_on is
                // null throws a NullPointerException here.
                if (list.get(i).getCreated_on().toLowerCase().contains(filterString)) {
                    nlist.add(list.get(i));
                }
            }
            results.values = nlist;
            results.count = nlist.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter delivers results on the main thread, so swapping the displayed list and
            // notifying the adapter here is done on the thread that draws the list.
            clickDates = (ArrayList<VendorClickDate>) results.values;
            notifyDataSetChanged();
        }
    }
}
