/*
 * Shows a vendor's advert history in a RecyclerView, one row per VendorHistory, and filters it by
 * title. Two list fields drive it. Rows are bound and counted from vendorHistoriesList, while
 * ItemFilter searches mVendorHistorie. Both start as the constructor's list; addOfferCotegories
 * swaps and sorts only the search source, and a published filter result replaces the displayed
 * list. Each bind sets the row texts, sets button visibility from the status code and wires the
 * buttons to open the payment, report or detail screens, then calls the scroll-end listener when
 * the last row is bound.
 */
package tordetec.com.adverts.vendormodule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import tordetec.com.R;
import tordetec.com.interfaces.OnScrollEndListener;
import tordetec.com.payments.PaymentActivity;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.UIUtils;

/**
 * Vendor adapter for listing the adverts which are posted.
 */

public class VendorDashBoardAdapter extends RecyclerView.Adapter<VendorDashBoardAdapter.MyViewHolder> {
    /**
     * Rows come from this list. It is the caller's own list until ItemFilter publishes a new one,
     * so changes the caller makes to it appear on the next refresh.
     */
    private ArrayList<VendorHistory> vendorHistoriesList;
    private Context mContext;
    /**
     * ItemFilter reads this list, so it can hold different items from the rows on screen after
     * addOfferCotegories.
     */
    private ArrayList<VendorHistory> mVendorHistorie;
    private OnScrollEndListener onScrollEndListener;
    private ItemFilter filter;
    private LocalSession mLocalSession;

    /**
     * getFilter returns this instance on every call, so all filtering goes through one ItemFilter.
     */
    private ItemFilter mFilter = new ItemFilter();

    public void setScrollEndListener(OnScrollEndListener onScrollEndListener) {
        this.onScrollEndListener = onScrollEndListener;
    }

    /**
     * Holds whichever holder onBindViewHolder handled most recently.
     */
    MyViewHolder boundHolder;

    /**
     * Replaces the list used as filter source, sorts it and refreshes the view.
     *
     * @param offerCategorieItem vendor history data
     */
    @UiThread
    public void addOfferCotegories(ArrayList<VendorHistory> offerCategorieItem) {
        // Only the filter source changes here. Rows still come from vendorHistoriesList, so the
        // new order reaches the screen only once a filter result is published.
        this.mVendorHistorie = offerCategorieItem;
        // Sorts the passed list in place, so the caller's list is reordered too.
        Collections.sort(mVendorHistorie, new SortRecentUsers());
        this.notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView titleText, createdText, spentText, statusText;
        Button reportButton, paymentButton, detailsButton;

        public MyViewHolder(View view) {
            super(view);
            // Views are looked up once per inflated row, so binding a reused holder does no
            // further findViewById calls.
            titleText = (TextView) view.findViewById(R.id.tvadwords_id);
            createdText = (TextView) view.findViewById(R.id.tvcreated);
            spentText = (TextView) view.findViewById(R.id.tvspent);
            reportButton = (Button) view.findViewById(R.id.btn_viewreport);
            paymentButton = (Button) view.findViewById(R.id.btn_viewpayment);
            statusText = (TextView) view.findViewById(R.id.text_viewstatus);
            detailsButton = (Button) view.findViewById(R.id.btn_viewdetails);

        }
    }

    public VendorDashBoardAdapter(Context context, ArrayList<VendorHistory> vendorHistoriesList) {
        this.vendorHistoriesList = vendorHistoriesList;
        // Both fields start as the same list, so filtering before addOfferCotegories searches
        // exactly the items that are shown.
        mVendorHistorie = vendorHistoriesList;
        mContext = context;

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vendor_row_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        mLocalSession = new LocalSession(mContext);
        boundHolder = holder;
        // position indexes the current displayed list, which may be a filter result rather than
        // the full list.
        final VendorHistory vendorHistory = vendorHistoriesList.get(position);
        //Set advert title
        holder.titleText.setText("Adverts Title : " + vendorHistory.getAdverd_title());
        //Set CREATED TIME
        holder.createdText.setText("Created : " + UIUtils.getTimeAgo1(vendorHistory.getCreated_on(), mContext));
        //Set SPENT COST
        holder.spentText.setText("Spent : " + mContext.getResources().getString(R.string.vendor_cost) + " " + vendorHistory.getTotalCost());
        // Button texts are set again on every bind because holders are reused for other rows.
        holder.reportButton.setText(mContext.getResources().getString(R.string.view_report));
        holder.paymentButton.setText(mContext.getResources().getString(R.string.view__status_payment));
        holder.detailsButton.setText(mContext.getResources().getString(R.string.view_details));
        // Status "1" shows the payment button and hides the report button. "2" and "3" do the
        // reverse and differ only in the status text. Any other value keeps the status text and
        // visibility that the reused holder already had.
        if (vendorHistory.getStatus().equalsIgnoreCase("1")) {
            holder.statusText.setText(R.string.view__pending);
            holder.reportButton.setVisibility(View.GONE);
            holder.paymentButton.setVisibility(View.VISIBLE);
            holder.paymentButton.setText(R.string.view__status_payment);
        } else if (vendorHistory.getStatus().equalsIgnoreCase("2")) {
            holder.statusText.setText(R.string.view_status_prograss);
            holder.reportButton.setVisibility(View.VISIBLE);
            holder.reportButton.setText(R.string.view_report);
            holder.paymentButton.setVisibility(View.GONE);
        } else if (vendorHistory.getStatus().equalsIgnoreCase("3")) {
            holder.statusText.setText(R.string.view_status_completed);
            holder.reportButton.setVisibility(View.VISIBLE);
            holder.reportButton.setText(R.string.view_report);
            holder.paymentButton.setVisibility(View.GONE);
        }

        // The listeners are set again on every bind so each click uses this row's vendorHistory
        // and replaces the listener from the holder's previous row.
        holder.paymentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent paymentIntent = new Intent(mContext, PaymentActivity.class);
                // VendorHistory is Serializable (onScrollEnd accepts it as one), so the whole row
                // object travels to PaymentActivity.
                paymentIntent.putExtra("vendor_history", vendorHistory);
                mContext.startActivity(paymentIntent);
            }
        });


        holder.reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent reportIntent = new Intent(mContext, VendorReportActivity.class);
                // The report screen gets the id and the status; the detail screen gets only the
                // id.
                reportIntent.putExtra("adverd_id", vendorHistory.getAdverd_id());
                reportIntent.putExtra("adverd_status", vendorHistory.getStatus());
                mContext.startActivity(reportIntent);
            }
        });

        holder.detailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent detailIntent = new Intent(mContext, VendorHistoryDetailActivity.class);
                detailIntent.putExtra("adverd_id", vendorHistory.getAdverd_id());
                mContext.startActivity(detailIntent);

            }
        });

        // Notify the listener when the last item is bound
        if (onScrollEndListener != null) {
            // With 10 rows, binding position 9 calls onScrollEnd(9, row 9); binding any other
            // position does not.
            if (position == getItemCount() - 1) {
                onScrollEndListener.onScrollEnd(position, vendorHistoriesList.get(position));

            }
        }

    }

    @Override
    public int getItemCount() {
        // RecyclerView calls this often, so the line is logged many times per layout.
        Log.i("vendorHistoriesList","onScrollEnd() lastPosition "+vendorHistoriesList.size());
        return vendorHistoriesList.size();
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

    //Orders the items by ascending advert id
    private class SortRecentUsers implements Comparator<VendorHistory> {
        @Override
        public int compare(VendorHistory lhs, VendorHistory rhs) {
            // Orders by ascending id. Equal ids return -1, never 0.
            if (lhs.getAdverd_id() > rhs.getAdverd_id()) {
                return 1;
            } else {
                return -1;
            }

        }
    }

    //Filters the items by advert title
    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Case-insensitive substring match: "sale" matches the title "Summer SALE". An empty
            // constraint matches every title and restores the full source.
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();
            // Filter runs performFiltering on a worker thread and publishResults on the UI thread,
            // so this reads mVendorHistorie off the UI thread.
            final List<VendorHistory> list = mVendorHistorie;
            int count = list.size();
            // The capacity is the source size, which is the largest possible result.
            final ArrayList<VendorHistory> nlist = new ArrayList<VendorHistory>(count);

            String filterableString;

            for (int i = 0; i < list.size(); i++) {
                filterableString = (list.get(i)).getAdverd_title();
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
            // The displayed list becomes a new ArrayList, so later changes to the list the adapter
            // was built with no longer reach the rows.
            vendorHistoriesList = (ArrayList<VendorHistory>) results.values;
            notifyDataSetChanged();
        }
    }

    //Setting Receiver
    class UpdateListener extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

        }
    }

}
