/*
 * Shows a filterable, paged list of city names in a RecyclerView and reports taps and reaching the
 * end to a listener. Cities arrive through setCities, which appends them both to the full list and
 * to the visible filtered list. The ItemFilter rebuilds the visible list from the full list for a
 * given constraint. It also records the lower-cased constraint, so later pages are filtered the
 * same way. Binding the last visible row asks the listener for more, passing the last city of the
 * full list.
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
import tordetec.com.model.CitySelectionItem;

public class CitySelectAdapter extends RecyclerView.Adapter<CitySelectAdapter.MyViewHolder> implements Filterable {

    private int mCityType = 0;

    private Context mContext;
    /**
     * Every city loaded so far, in arrival order and never filtered. It is the source for each
     * filter run and for the scroll-end anchor.
     */
    private ArrayList<CitySelectionItem> cityItemsList = new ArrayList<>();
    private CitySelectListener mCitySelectListener;
    /**
     * getFilter returns mFilter on every call, so all callers share one ItemFilter instance.
     */
    private ItemFilter filter, mFilter = new ItemFilter();
    /**
     * The rows actually shown: getItemCount, getItem and onBindViewHolder all index this list, not
     * cityItemsList.
     */
    private ArrayList<CitySelectionItem> filtered_items = new ArrayList<>();
    /**
     * Lower-cased text of the last published filter. setCities tests new cities against it, so
     * appended pages match what the filter would have kept.
     */
    private String mFilterString = "";

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView menuText;


        public MyViewHolder(View view) {
            super(view);

            menuText = (TextView) view.findViewById(R.id.tv_menu_text);

        }
    }

    public interface CitySelectListener {
        void onScrollEnd(CitySelectionItem lastCityItem);

        void onCitySelect(String cityName, int cityId);
    }

    public CitySelectAdapter(Context mContext, int cityType) {
        this.mContext = mContext;
        this.mCityType = cityType;
    }

    /**
     * Appends to both lists rather than replacing them, so repeated calls add further pages; only
     * cities matching the current filter text are appended to filtered_items. Each
     * call also replaces the listener.
     */
    public void setCities(ArrayList<CitySelectionItem> cityList, CitySelectListener citySelectListener) {
        cityItemsList.addAll(cityList);
        for (CitySelectionItem city : cityList) {
            if (city.getCityName().toLowerCase().contains(mFilterString)) {
                filtered_items.add(city);
            }
        }
        mCitySelectListener = citySelectListener;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.menu_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // position indexes the filtered list, so under a filter the third row can be, for example,
        // the tenth loaded city.
        final CitySelectionItem item = filtered_items.get(position);
        holder.menuText.setText(item.getCityName());

        // Reports the name and id of the city bound to this row. Each bind sets a new listener in
        // place of the old one.
        holder.menuText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCitySelectListener != null) {
                    mCitySelectListener.onCitySelect(item.getCityName(), item.getCityId());
                }
            }
        });


        // Binding the last visible row triggers paging, but the anchor comes from cityItemsList,
        // so a filter does not change it. Example: with 20 cities loaded and 3 shown, binding row
        // 2 passes loaded item 19.
        if (position == getItemCount()-1 && mCitySelectListener!=null){
            mCitySelectListener.onScrollEnd(cityItemsList.get(cityItemsList.size() - 1));
        }


    }

    public CitySelectionItem getItem(int position) {
        return filtered_items.get(position);
    }

    @Override
    public int getItemCount() {
        return filtered_items.size();
    }


    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new ItemFilter();
        }
        return mFilter;
    }

    /**
     * android.widget.Filter runs performFiltering on a worker thread and then publishResults on
     * the UI thread.
     */
    private class ItemFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Matching is a case-insensitive substring test, so "par" matches both "Paris" and
            // "Comparsa".
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            // Walks the full list rather than the current filtered one, so cities hidden by an
            // earlier filter can reappear.
            final List<CitySelectionItem> list = cityItemsList;

            int count = list.size();
            final ArrayList<CitySelectionItem> new_filtered_list = new ArrayList<>(count);

            String cityName;

            for (int i = 0; i < count; i++) {

                cityName = list.get(i).getCityName().toLowerCase();
                if (cityName.contains(filterString)) {
                    new_filtered_list.add(list.get(i));
                }
            }

            results.values = new_filtered_list;
            results.count = new_filtered_list.size();

            return results;

        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the visible list wholesale. Storing the constraint as well keeps later
            // setCities calls consistent with this result.
            filtered_items = (ArrayList<CitySelectionItem>) results.values;
            mFilterString = constraint.toString().toLowerCase();

            notifyDataSetChanged();
        }

    }

}
