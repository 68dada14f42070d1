/*
 * Shows a list of VendorGetAdvertsCategories in a RecyclerView in one of two modes fixed at
 * construction. Mode 1 lists category names, and any other value lists currencies. addCategories
 * replaces the data and resets the visible list to it, and ItemFilter narrows the visible list by
 * a case-insensitive substring of the category name. A tap goes to an OnCategorySelectListener
 * when one is set, otherwise it opens CityOffersActivity with the tapped item. In currency mode
 * only INR rows act on a tap.
 */
package tordetec.com.adverts.vendormodule;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import tordetec.com.CityOffersActivity;
import tordetec.com.R;
import tordetec.com.model.OfferCategoryItem;

public class VendorCategoryAdapter extends RecyclerView.Adapter<VendorCategoryAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * The full data set that ItemFilter searches.
     */
    private ArrayList<VendorGetAdvertsCategories> vendorGetAdvertsCategories;
    private ItemFilter filter;
    private int mSelectedFrom;
    private OnCategorySelectListener mOnCategorySelectListener;

    Typeface typeface;
    /**
     * The rows actually shown. The item count and every position index come from this list.
     */
    private ArrayList<VendorGetAdvertsCategories> filtered_items;
    private static final String TAG = "AllShoutoutAdapter";
    private ItemFilter mFilter = new ItemFilter();

    public VendorCategoryAdapter(Context context, int selectedFrom) {
        mContext = context;
        mSelectedFrom = selectedFrom;
        vendorGetAdvertsCategories = new ArrayList<>();
        filtered_items = new ArrayList<>();

        // Loaded once per adapter and applied to every row title. createFromAsset throws if the
        // asset cannot be found.
        this.typeface = Typeface.createFromAsset(mContext.getAssets(), "font/fontawesome-webfont.ttf");
    }

    public OnCategorySelectListener getOnCategorySelectListener() {
        return mOnCategorySelectListener;
    }

    public void setOnCategorySelectListener(OnCategorySelectListener onCategorySelectListener) {
        mOnCategorySelectListener = onCategorySelectListener;
    }

    @UiThread
    public void addCategories(ArrayList<VendorGetAdvertsCategories> vendorGetAdvertsCategoriesArrayList) {
        // The caller's list is kept, not copied, and both fields point to it until a filter
        // publishes a new list.
        vendorGetAdvertsCategories = vendorGetAdvertsCategoriesArrayList;
        filtered_items = vendorGetAdvertsCategoriesArrayList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final VendorGetAdvertsCategories category = filtered_items.get(viewType);

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vendor_category_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // position indexes filtered_items, so after filtering it refers to the matching subset.
        final VendorGetAdvertsCategories category = filtered_items.get(position);
        if (mSelectedFrom == 1) {
            holder.tvcategory_title.setText(category.getCategory_name());
            holder.tvcategory_title.setTypeface(typeface);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A registered listener takes precedence over opening CityOffersActivity.
                    if (mOnCategorySelectListener != null) {
                        // Notify listener
                        mOnCategorySelectListener.onCategorySelect(category.getCategory_id(), category.getCategory_name());
                    } else {
                        // Default behaviour
                        Intent cityOffers = new Intent(mContext, CityOffersActivity.class);
                        cityOffers.putExtra("cityoffer_cat_name", category);
                        mContext.startActivity(cityOffers);
                    }
                }
            });
        }else
        {
            // Currency mode: getCurrency_code must not be null. INR rows are drawn in black and
            // can be selected, while others get a black with alpha 0x61 (about 38% opacity) and
            // only show a toast.
            if(category.getCurrency_code().equalsIgnoreCase("INR")){
 // The colour is set in both branches because holders are recycled. A reused grey row would
 // otherwise stay grey.
 holder.tvcategory_title.setTextColor(Color.parseColor("#000000"));
                holder.tvcategory_title.setText(category.getCurrency_name());
                holder.tvcategory_title.setTypeface(typeface);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnCategorySelectListener != null) {
                            // Notify listener
                            mOnCategorySelectListener.onCategorySelect(category.getCurrency_id(), category.getCurrency_name());
                        } else {
                            // Default behaviour
                            Intent cityOffers = new Intent(mContext, CityOffersActivity.class);
                            cityOffers.putExtra("cityoffer_cat_name", category);
                            mContext.startActivity(cityOffers);
                        }
                    }
                });
            } else {
                holder.tvcategory_title.setTextColor(Color.parseColor("#61000000"));
                holder.tvcategory_title.setText(category.getCurrency_name());
                holder.tvcategory_title.setTypeface(typeface);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(mContext,"Currently currency is available for INR",Toast.LENGTH_SHORT).show();
                    }
                });
            }

        }


    }

    @Override
    public int getItemCount() {
        // Follows filtered_items, so the count shrinks after filtering and is restored by
        // addCategories.
        return filtered_items.size();
    }

    /**
     * Always hands back the shared mFilter instance.
     */
    public Filter getFilter() {
        if (filter == null) {
            filter = new ItemFilter();
        }

        return mFilter;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        @BindView(R.id.tvcategory_title)
        TextView tvcategory_title;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            rootView = view;
        }
    }

    // For sorting
    private class SortRecentUsers implements Comparator<OfferCategoryItem> {

        @Override
        public int compare(OfferCategoryItem offerCategoryItem1, OfferCategoryItem offerCategoryItem2) {
            if (offerCategoryItem1.getCount() < offerCategoryItem2.getCount()) {
                return 1;
            }
            return 1;
        }
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Both sides are lowercased, so "Food" matches a name such as "Seafood Corner".
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            // Filter runs performFiltering on a worker thread. This reads the current
            // vendorGetAdvertsCategories reference, which addCategories replaces on the UI thread.
            final List<VendorGetAdvertsCategories> list = vendorGetAdvertsCategories;

            int count = list.size();
            final ArrayList<VendorGetAdvertsCategories> nlist = new ArrayList(count);

            VendorGetAdvertsCategories filterableString;

            for (int i = 0; i < list.size(); i++) {
                filterableString = list.get(i);
                // Matching uses getCategory_name in either mode.
                if (filterableString.getCategory_name().toLowerCase().contains(filterString)) {
                    nlist.add(list.get(i));
                }
            }

            results.values = nlist;
            results.count = nlist.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // publishResults runs on the UI thread. Swapping filtered_items and then notifying
            // makes the list show only the matches.
            filtered_items = (ArrayList<VendorGetAdvertsCategories>) results.values;
            notifyDataSetChanged();
        }

    }

    /**
     * Receives the id and name of the tapped row: category values in mode 1, currency values
     * otherwise.
     */
    public interface OnCategorySelectListener {
        void onCategorySelect(int categoryId, String categoryName);
    }
}
