package tordetec.com.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Locale;

import tordetec.com.R;
import tordetec.com.fragments.OfferFullScreenDialogFragment;
import tordetec.com.model.CityOfferItem;
import tordetec.com.storage.LocalStorage;

/**
 * City offers stored in LocalStorage. getCount() is the number loaded, getItemCount() the number
 * left by the text filter (title, description, keywords, address, mobile). A tap opens the offer
 * full screen.
 */
public class CityOffersAdapter extends RecyclerView.Adapter<CityOffersAdapter.MyViewHolder> implements Filterable {

    private final Context mContext;
    private ArrayList<CityOfferItem> mAllOffers = new ArrayList<>();
    private ArrayList<CityOfferItem> mOffers = new ArrayList<>();
    private Filter mFilter;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvTitle, tvDescription, tvAddress, tvViews;

        public MyViewHolder(View view) {
            super(view);
            ivImage = (ImageView) view.findViewById(R.id.ivCityOfferImage);
            tvTitle = (TextView) view.findViewById(R.id.tvCityOfferTitle);
            tvDescription = (TextView) view.findViewById(R.id.tvCityOfferDescription);
            tvAddress = (TextView) view.findViewById(R.id.tvCityOfferAddress);
            tvViews = (TextView) view.findViewById(R.id.tvCityOfferViews);
        }
    }

    public CityOffersAdapter(Context context) {
        mContext = context;
        refresh(null);
    }

    /** Reloads the offers from LocalStorage; a non-null argument is used as its search text. */
    public void refresh(Object search) {
        mAllOffers = LocalStorage.getInstance().getCityOfferList(search == null ? null : search.toString());
        mOffers = mAllOffers;
        notifyDataSetChanged();
    }

    public int getCount() {
        return mAllOffers.size();
    }

    @Override
    public int getItemCount() {
        return mOffers.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_city_offer, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        CityOfferItem item = mOffers.get(position);
        holder.tvTitle.setText(item.getTitle());
        holder.tvDescription.setText(item.getOfferDescription());
        holder.tvAddress.setText(item.getAddress());
        holder.tvViews.setText("views : " + item.getViewCount());
        Glide.with(mContext).load(item.getImgUrl()).placeholder(R.drawable.image).into(holder.ivImage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!(mContext instanceof FragmentActivity) || holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("cityOffers", mOffers);
                bundle.putInt("position", holder.getAdapterPosition());
                OfferFullScreenDialogFragment fragment = OfferFullScreenDialogFragment.newInstance();
                fragment.setArguments(bundle);
                fragment.show(((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction(), "slideshow");
            }
        });
    }

    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    String query = constraint == null ? "" : constraint.toString().toLowerCase(Locale.getDefault()).trim();
                    ArrayList<CityOfferItem> all = mAllOffers;
                    ArrayList<CityOfferItem> found = new ArrayList<>();
                    for (CityOfferItem item : all) {
                        String text = item.getTitle() + " " + item.getOfferDescription() + " " + item.getKeywords()
                                + " " + item.getAddress() + " " + item.getMobileNUmber();
                        if (query.length() == 0 || text.toLowerCase(Locale.getDefault()).contains(query)) {
                            found.add(item);
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = found;
                    results.count = found.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    mOffers = (ArrayList<CityOfferItem>) results.values;
                    notifyDataSetChanged();
                }
            };
        }
        return mFilter;
    }
}
