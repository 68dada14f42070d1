/*
 * Lists banks in a RecyclerView with a text filter and reports the tapped bank to a listener.
 * addOfferCotegories points both the full list and the shown list at the given list. The filter
 * returned by getFilter builds a new shown list from the full list on a background thread and
 * swaps it in on the UI thread. Each row shows the bank's full name, and a tap passes the bank id
 * and name to OnBankSelectListener.onCategorySelect.
 */
package tordetec.com.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import tordetec.com.R;
import tordetec.com.model.Bankdetails;

public class BankCategoryAdapter extends RecyclerView.Adapter<BankCategoryAdapter.MyViewHolder> {
    private static final String TAG = "BankCategoryAdapter";
    /**
     * Holds the unfiltered banks; every filter pass reads from this list, so narrowing a query
     * never loses banks.
     */
    private ArrayList<Bankdetails> mAllBanks;
    private Context mContext;
    private OnBankSelectListener mOnBankSelectListener;
    private ItemFilter filter;

    /**
     * The instance that getFilter returns, created together with the adapter.
     */
    private ItemFilter mFilter = new ItemFilter();
    Typeface fontAwesomeTypeface;
    /**
     * Filters from mAllBanks, the full list, so each query starts from all banks. An empty
     * query matches every bank. A null query, or a bank with a null full name, throws.
     */
    private class ItemFilter extends Filter {
        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {

            // Lower-casing both sides makes the match ignore case; for example, the query "ba"
            // matches "First Bank".
            String filterString = constraint.toString().toLowerCase();
            Filter.FilterResults results = new Filter.FilterResults();

            final List<Bankdetails> list = mAllBanks;

            int count = list.size();
            // Sized for the case where every bank matches.
            final ArrayList<Bankdetails> nlist = new ArrayList<>(count);

            String filterableString;

            for (int i = 0; i < count; i++) {
                filterableString = list.get(i).getBank_full_name();
                if (filterableString.toLowerCase().contains(filterString)) {
                    nlist.add(list.get(i));
                }
            }

            results.values = nlist;
            results.count = nlist.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
            // Replaces only the shown list; mAllBanks is left as it was, so a shorter query widens
            // the results again.
            filtered_items = (ArrayList<Bankdetails>) results.values;
            notifyDataSetChanged();
        }

    }

    /**
     * Holds the rows currently shown; it is the same list as mAllBanks until a filter result is
     * published.
     */
    private ArrayList<Bankdetails> filtered_items;


    public BankCategoryAdapter(Context context) {
        mContext = context;
        mAllBanks = new ArrayList<>();
        filtered_items = new ArrayList<>();
        // Loads the icon font from assets once per adapter; a missing font file throws here.
        fontAwesomeTypeface = Typeface.createFromAsset(mContext.getAssets(),"font/fontawesome-webfont.ttf");
    }


    public interface OnBankSelectListener {
        void onCategorySelect(int categoryId, String categoryName);
    }

    public OnBankSelectListener getOnBankSelectListener() {
        return mOnBankSelectListener;
    }

    public void setOnBankSelectListener(OnBankSelectListener onBankSelectListener) {
        this.mOnBankSelectListener = onBankSelectListener;
    }

    @UiThread
    public void addOfferCotegories(ArrayList<Bankdetails> bankList) {
        mAllBanks = bankList;
        // Both fields now refer to the same list, so any earlier filter result is dropped until
        // filtering runs again.
        filtered_items = bankList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Bankdetails bankdetails = filtered_items.get(viewType);
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bank_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final Bankdetails bankDetails = filtered_items.get(position);

        holder.bank_name.setText(bankDetails.getBank_full_name());

        holder.bank_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnBankSelectListener != null) {
                    // Passes the bank id as categoryId and the bank's full name as categoryName.
                    mOnBankSelectListener.onCategorySelect(bankDetails.getBank_id(), bankDetails.getBank_full_name());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return filtered_items.size();
    }

    public Filter getFilter(){

        if(filter == null){
            filter = new ItemFilter();
        }
        return mFilter;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        View rootView;

        @BindView(R.id.bank_name)
        TextView bank_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }
    }
}
