/*
 * Shows offers as cards with title, view count, posted and expiry dates and an image. Tapping a
 * card opens MerchantOfferFullScreenActivity for that offer, and the button asks
 * NetworkOperationService to activate the offer again. The displayed list and the filter's source
 * start as the same list; addOfferCotegories replaces and sorts the source, and a published filter
 * result replaces the displayed list. One broadcast receiver is registered per activation tap and
 * unregisters itself when UPDATE_COMPLETED arrives. Binding the last position notifies an optional
 * OnScrollEndListener.
 */
package tordetec.com.adapters;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import tordetec.com.MerchantOfferFullScreenActivity;
import tordetec.com.NetworkOperationService;
import tordetec.com.R;
import tordetec.com.interfaces.OnScrollEndListener;
import tordetec.com.model.MerchantItem;
import tordetec.com.utils.Operation;
import tordetec.com.utils.UIUtils;

/**
 * Lists offers with a title filter and a per-offer activate button. merchantOfferItemList is what
 * is displayed; mAllOffers is what the filter searches.
 */
public class CityOfferDashBoardAdapter extends RecyclerView.Adapter<CityOfferDashBoardAdapter.MyViewHolder> {

    /**
     * Holds whichever holder was bound most recently and is overwritten on every bind.
     */
    MyViewHolder lastHolder;
    private ArrayList<MerchantItem> merchantOfferItemList;
    private Context mContext;
    private OnScrollEndListener onScrollEndListener;
    private ArrayList<MerchantItem> mAllOffers;
    /**
     * The one filter instance that getFilter hands out.
     */
    private ItemFilter mFilter = new ItemFilter();
    /**
     * The receiver currently registered for an activation, or null when none is waiting.
     */
    private UpdateListener mUpdateListener;

    private ItemFilter filter;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView mMearchantOfferTitle;
        ImageView offerImage;
        TextView viewsText,postedDateText,expiredDateText;
        Button activateButton;

        public MyViewHolder(View view) {
            super(view);
            mMearchantOfferTitle = (TextView) view.findViewById(R.id.tvmearchantOfferTitle);
            offerImage = (ImageView) view.findViewById(R.id.iv_mearchant_offer_image);
            viewsText = (TextView) view.findViewById(R.id.tvmearchantOfferViews);
            postedDateText = (TextView) view.findViewById(R.id.merchant_posted_date);
            expiredDateText = (TextView) view.findViewById(R.id.merchant_expired_date);
            activateButton=(Button)view.findViewById(R.id.btn_mActivate);
        }
    }

    public CityOfferDashBoardAdapter(Context context, ArrayList<MerchantItem> merchantOfferItemList) {
        this.merchantOfferItemList = merchantOfferItemList;
        // Both fields reference the caller's list until a filter result or addOfferCotegories
        // replaces one of them.
        mAllOffers = merchantOfferItemList;
        this.mContext = context;
    }

    public void setScrollEndListener(OnScrollEndListener onScrollEndListener) {
        this.onScrollEndListener = onScrollEndListener;
    }

    @UiThread
    public void addOfferCotegories(ArrayList<MerchantItem> offerList) {

        synchronized (this) {
            // The given list becomes the filter source and is sorted in place, so the caller's
            // list is reordered. The displayed list picks it up only when the next filter result
            // is published. The lock pairs with the copy taken in performFiltering.
            mAllOffers = offerList;
            //Sort by status
            Collections.sort(mAllOffers, new SortRecentUsers());
        }

        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cityoffer_merchant_layout, parent, false);

        return new MyViewHolder(itemView);
    }



    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        lastHolder=holder;

        final MerchantItem merchantItem = merchantOfferItemList.get(position);

        holder.mMearchantOfferTitle.setText(merchantItem.getTitle());
        holder.viewsText.setText("views : "+merchantItem.getViewCount());
        holder.postedDateText.setText(merchantItem.getCreatedAt());
        holder.expiredDateText.setText(merchantItem.getExpiredAt());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The full-screen activity receives the offer id, its search keyword and its
                // status as extras.
                Intent iMerchantOfferFullScreen = new Intent(mContext, MerchantOfferFullScreenActivity.class);
                iMerchantOfferFullScreen.putExtra("KEY_OFFER_ID", merchantItem.getCityOfferId());
                iMerchantOfferFullScreen.putExtra("SEARCH_KEYWORD", merchantItem.getSerchKeyword());
                iMerchantOfferFullScreen.putExtra("ACTIVE_STATUS",merchantItem.getStatus());
                mContext.startActivity(iMerchantOfferFullScreen);
            }

        });

        // Status 1 shows a disabled ACTIVE button and status 2 an enabled ACTIVATE AGAIN button;
        // the button's text, color and enabled state are set only for these two values.
        if(merchantItem.getStatus()==1){

            holder.activateButton.setText("ACTIVE ");
            holder.activateButton.setBackgroundColor(ContextCompat.getColor(mContext,R.color.colorAccent));
            holder.activateButton.setClickable(false);
            holder.activateButton.setEnabled(false);
        }
        if(merchantItem.getStatus()==2){

            holder.activateButton.setBackgroundColor(ContextCompat.getColor(mContext,R.color.view_payment));
            holder.activateButton.setText("ACTIVATE AGAIN");
            holder.activateButton.setClickable(true);
            holder.activateButton.setEnabled(true);

        }

        holder.activateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UIUtils.showProgressDialog(mContext, null);

                // Each tap replaces any earlier receiver and registers a new one for
                // UPDATE_COMPLETED before the service starts, so the receiver is already
                // listening when the service runs.
                if (mUpdateListener != null) {
                    mContext.unregisterReceiver(mUpdateListener);
                }
                mUpdateListener = new UpdateListener();

                IntentFilter filter = new IntentFilter();
                filter.addAction(Operation.Action.UPDATE_COMPLETED);
                mContext.registerReceiver(mUpdateListener, filter);
                // The service is told through ctofrid which city offer to activate.
                Intent intent = new Intent(mContext, NetworkOperationService.class);
                intent.putExtra("OperationType", Operation.ACTIVE_AGAIN);
                intent.putExtra("ctofrid",merchantItem.getCityOfferId());
                mContext.startService(intent);

            }
        });

        // The placeholder image shows until Glide has loaded the offer picture.
        Glide.with(mContext).
                load(merchantOfferItemList.get(position).getImgUrl()).
                placeholder(R.drawable.image).
                into(holder.offerImage);

        // Called on every bind of the last displayed row, filtered or not, with that row's item.
        if (onScrollEndListener != null && position == getItemCount() - 1) {
            onScrollEndListener.onScrollEnd(position, merchantOfferItemList.get(position));
        }

    }

    @Override
    public int getItemCount() {

        Log.i("merchantOfferItemList", "onScrollEnd() lastPosition " + merchantOfferItemList.size());
        return merchantOfferItemList.size();
    }

    @UiThread
    public void refreshData(){

        notifyDataSetChanged();

    }

    public Filter getFilter() {
        if (filter == null)
            filter = new ItemFilter();
        // Returns mFilter, the same instance on every call.
        return mFilter;
    }

    private class SortRecentUsers implements Comparator<MerchantItem> {

        @Override
        public int compare(MerchantItem first, MerchantItem second) {
            int a = first.getStatus();
            int b = second.getStatus();
            // Sorts ascending by status: statuses 2, 1, 2 become 1, 2, 2, so status 1 offers come
            // first. Equal statuses keep their order because Collections.sort is stable.
            return (a < b) ? -1 : ((a == b) ? 0 : 1);
        }
    }

    private class ItemFilter extends Filter {
        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {

            // Matching is a case-insensitive substring test on the title: "piz" matches "Pizza
            // Deal", and an empty constraint matches every offer.
            String filterString = constraint.toString().toLowerCase();

            Filter.FilterResults results = new Filter.FilterResults();

            final List<MerchantItem> list;
            // Filter runs this method on a worker thread, so the source is copied under the
            // adapter's lock, and the scan below reads the copy while addOfferCotegories may swap
            // or sort the source.
            synchronized (CityOfferDashBoardAdapter.this) {
                list = new ArrayList<MerchantItem>(mAllOffers);
            }

            int count = list.size();
            final ArrayList<MerchantItem> nlist = new ArrayList<MerchantItem>(count);

            String filterableString;

            for (int i = 0; i < count; i++) {

                filterableString = list.get(i).getTitle();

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
            // Runs on the UI thread; the matches become the displayed list while mAllOffers keeps
            // every offer.
            merchantOfferItemList = (ArrayList<MerchantItem>) results.values;
            notifyDataSetChanged();
        }
    }


    /**
     * Receiver for UPDATE_COMPLETED; it only unregisters itself and clears mUpdateListener, and it
     * leaves both lists as they are.
     */
    class UpdateListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the current receiver unregisters itself; one replaced by a later tap was
            // already unregistered in the click handler.
            if (mUpdateListener == this) {
                mContext.unregisterReceiver(this);
                mUpdateListener = null;
            }
        }

    }

}
