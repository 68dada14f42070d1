/*
 * Lists offer categories as image tiles with nearby and global counts, sorted by nearby count from
 * highest to lowest. addOfferCotegories installs a list as both the full set and the shown set.
 * ItemFilter narrows the shown set by a case-insensitive substring match on the category name and
 * publishes it on the UI thread. A tapped tile either goes to an OnCategorySelectListener as its
 * id and name, or, when none is set, opens CityOffersActivity with the whole item. All text uses
 * the typeface loaded from font/fontawesome-webfont.ttf.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import tordetec.com.CityOffersActivity;
import tordetec.com.R;
import tordetec.com.model.OfferCategoryItem;

public class OfferCategoryAdapter extends RecyclerView.Adapter<OfferCategoryAdapter.MyViewHolder> {
    private static final String TAG = "AllShoutoutAdapter";
    private ItemFilter filter;
    /**
     * The rows currently shown. Every position-based method reads this list.
     */
    private ArrayList<OfferCategoryItem> filtered_items;
    private ItemFilter mFilter;
    private OnCategorySelectListener mOnCategorySelectListener;
    /**
     * The full set the filter searches. It is the same object as filtered_items until a filter
     * publishes a new list.
     */
    private ArrayList<OfferCategoryItem> mAllCategories;
    private Context mContext;
    Typeface typeface;

    public interface OnCategorySelectListener {
        void onCategorySelect(int categoryId, String categoryName);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView backgroundImage;
        @BindView(R.id.tvGlobal)
        TextView global_count;
        @BindView(R.id.location_indicator)
        ImageView locationIndicator;
        @BindView(R.id.tvCount)
        TextView tvCount;
        @BindView(R.id.tvSubscribe)
        TextView tvSubscribe;
        @BindView(R.id.tvtitle)
        TextView tvTitle;
        View rootView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.rootView = itemView;
        }
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Both sides are lower-cased, so the constraint "caf" matches a category named "Cafe".
            String filterString = constraint.toString().toLowerCase();
            FilterResults results = new FilterResults();
            List<OfferCategoryItem> list = OfferCategoryAdapter.this.mAllCategories;
            int count = list.size();
            // Builds a new list instead of editing a shared one. Because mAllCategories is already
            // sorted, the matches keep the nearby-count order.
            ArrayList<OfferCategoryItem> nlist = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                if (list.get(i).getCityofferCatName().toLowerCase().contains(filterString)) {
                    nlist.add(list.get(i));
                }
            }
            results.values = nlist;
            results.count = nlist.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Only the shown list is replaced. mAllCategories is untouched, so a later, wider
            // constraint can bring items back.
            OfferCategoryAdapter.this.filtered_items = (ArrayList) results.values;
            OfferCategoryAdapter.this.notifyDataSetChanged();
        }
    }

    private class SortRecentUsers implements Comparator<OfferCategoryItem> {
        @Override
        public int compare(OfferCategoryItem lhs, OfferCategoryItem rhs) {
            // Orders by getCount from highest to lowest. For example, counts 3, 7, 0 sort to 7, 3,
            // 0. Equal counts return 0, and Collections.sort is stable, so ties keep their
            // incoming order.
            if (lhs.getCount() < rhs.getCount()) {
                return 1;
            }
            if (lhs.getCount() > rhs.getCount()) {
                return -1;
            }
            return 0;
        }
    }

    public OnCategorySelectListener getOnCategorySelectListener() {
        return this.mOnCategorySelectListener;
    }

    public void setOnCategorySelectListener(OnCategorySelectListener mOnCategorySelectListener) {
        this.mOnCategorySelectListener = mOnCategorySelectListener;
    }

    public OfferCategoryAdapter(Context context) {
        this.mFilter = new ItemFilter();
        this.mContext = context;
        this.mAllCategories = new ArrayList<>();
        this.filtered_items = new ArrayList<>();
        // Loaded once here and reused for every row that binds.
        this.typeface = Typeface.createFromAsset(this.mContext.getAssets(), "font/fontawesome-webfont.ttf");
    }

    @UiThread
    public void addOfferCotegories(ArrayList<OfferCategoryItem> categoryList) {
        // Collections.sort reorders the caller's list in place. Both fields then point at that
        // same sorted object.
        this.mAllCategories = categoryList;
        this.filtered_items = categoryList;
        Collections.sort(this.filtered_items, new SortRecentUsers());
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OfferCategoryItem item = this.filtered_items.get(viewType);
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final OfferCategoryItem offerCategory = this.filtered_items.get(position);
        holder.tvTitle.setText(offerCategory.getCityofferCatName());
        holder.tvTitle.setTypeface(this.typeface);
        // Labels join fixed text and the number. For example, a count of 4 shows "Near by : 4".
        holder.tvCount.setText("Near by : " + String.valueOf(offerCategory.getCount()));
        holder.global_count.setText("Global: " + String.valueOf(offerCategory.getGcount()));
        // A nonzero nearby count shows the red marker, and zero shows the gray one.
        if (offerCategory.getCount() != 0) {
            holder.locationIndicator.setImageResource(R.drawable.side_fold_red);
        } else {
            holder.locationIndicator.setImageResource(R.drawable.side_fold_gray);
        }
        holder.tvCount.setTypeface(this.typeface);
        holder.global_count.setTypeface(this.typeface);
        holder.tvSubscribe.setTypeface(this.typeface);
        Glide.with(this.mContext).load(offerCategory.getCiyofferCatImage()).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().crossFade().into(holder.backgroundImage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A set listener takes over the tap completely, so no activity is started.
                if (OfferCategoryAdapter.this.mOnCategorySelectListener != null) {
                    OfferCategoryAdapter.this.mOnCategorySelectListener.onCategorySelect(offerCategory.getCityofferCatId(), offerCategory.getCityofferCatName());
                } else {
                    Intent intent = new Intent(OfferCategoryAdapter.this.mContext, CityOffersActivity.class);
                    // Sends the whole item under this key. putExtra accepts it only because
                    // OfferCategoryItem is Serializable or Parcelable.
                    intent.putExtra("cityoffer_cat_name", offerCategory);
                    OfferCategoryAdapter.this.mContext.startActivity(intent);
                }
            }
        });
        holder.tvSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is stored or sent. The tap only shows this toast.
                Toast.makeText(OfferCategoryAdapter.this.mContext, "You subscribed sucessfully", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.filtered_items.size();
    }

    public Filter getFilter() {
        if (this.filter == null) {
            this.filter = new ItemFilter();
        }
        return this.mFilter;
    }
}
