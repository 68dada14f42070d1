/*
 * Shows region names in a RecyclerView and lets the user narrow them with text matched against a
 * lowercased "country state city" string. setRegions appends incoming regions to the full list and
 * to the visible filtered_items. ItemFilter rebuilds filtered_items from the full list and saves
 * the lowercased query in mFilterString, so later appends are matched the same way. Binding a row
 * wires its tap to RegionSelectListener.onRegionSelect with this adapter's region type. Binding
 * the last visible row calls onScrollEnd.
 */
package tordetec.com.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tordetec.com.R;
import tordetec.com.model.RegionItem;

public class RegionAdapter extends RecyclerView.Adapter<RegionAdapter.MyViewHolder> implements Filterable {
    private ItemFilter mFilter = new ItemFilter();
    private RegionSelectListener mRegionSelectListener;
    /**
     * Every region passed to setRegions, in arrival order. The filter always searches this list,
     * never filtered_items.
     */
    private ArrayList<RegionItem> mRegionItemsList = new ArrayList<>();
    /**
     * Rows actually shown. Every position-based method reads this list, and publishResults
     * replaces it with a new list rather than editing it.
     */
    private ArrayList<RegionItem> filtered_items = new ArrayList<>();
    /**
     * The last published query, already lowercased. It starts empty, so every region matches until
     * a filter runs, because any string contains the empty string.
     */
    private String mFilterString = "";
    private Context mContext;
    private ItemFilter filter;
    /**
     * Handed back unchanged with each selection, so one listener can tell which list a selection
     * came from.
     */
    private int mRegionType = 0;

    public RegionAdapter(Context context, int regionType) {
        mContext = context;
        this.mRegionType = regionType;
    }

    /**
     * Appends to both lists rather than replacing them, so a second call keeps earlier regions and
     * any duplicates; only regions matching the current filter text are appended to
     * filtered_items. The listener is replaced on each call.
     */
    public void setRegions(ArrayList<RegionItem> regionList, RegionSelectListener listener) {
        mRegionItemsList.addAll(regionList);
        for (RegionItem region : regionList) {
            // Country, state and city are joined with single spaces before lowercasing. For
            // example, India/Kerala/Kochi gives "india kerala kochi", which the queries "ind" and
            // "a k" both match.
            if ((region.getCountryname() + " " + region.getStateName() + " " + region.getCityname()).toLowerCase().contains(mFilterString)) {
                filtered_items.add(region);
            }
        }
        mRegionSelectListener = listener;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final RegionItem mRegionItem = filtered_items.get(position);
        holder.menuText.setText(mRegionItem.getName());
        holder.menuText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRegionSelectListener != null) {
                    mRegionSelectListener.onRegionSelect(filtered_items.get(position), mRegionType);
                }
            }
        });

        //notify the listener when the last item is bound
        if (position == (getItemCount() - 1) && mRegionSelectListener != null) {
            // The region passed is the last one in the full list, not the last visible row. With a
            // filter active it can be a region that is not on screen.
            mRegionSelectListener.onScrollEnd(mRegionItemsList.get(mRegionItemsList.size() - 1));
        }
    }

    public RegionItem getItem(int position) {
        return filtered_items.get(position);
    }

    @Override
    public int getItemCount() {
        return filtered_items.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null)
            filter = new ItemFilter();
        return mFilter;
    }

    public interface RegionSelectListener {
        public void onRegionSelect(RegionItem regionItem, int regionType);

        public void onScrollEnd(RegionItem regionItem);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView menuText;

        public MyViewHolder(View view) {
            super(view);
            menuText = (TextView) view.findViewById(R.id.tv_menu_text);
        }
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Lowercasing both the query and each candidate makes the match case-insensitive, so
            // "KOCHI" and "kochi" select the same regions.
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            // Filtering always starts from the full list, so widening a query brings back regions
            // that an earlier, narrower query removed.
            final List<RegionItem> list = mRegionItemsList;

            int count = list.size();
            // Sized to the full count, which is the most that can match.
            final ArrayList<RegionItem> nlist = new ArrayList<>(count);

            String filterableString;

            for (int i = 0; i < count; i++) {
                filterableString = list.get(i).getCountryname() + " " + list.get(i).getStateName() + " " + list.get(i).getCityname();
                if (filterableString.toLowerCase().contains(filterString)) {
                    nlist.add(list.get(i));
                }
            }
            results.values = nlist;
            results.count = nlist.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The list and the query are stored together, so setRegions appends new regions using
            // the same test the filter just applied.
            filtered_items = (ArrayList<RegionItem>) results.values;
            mFilterString = constraint.toString().toLowerCase();
            notifyDataSetChanged();
        }
    }

}
