/*
 * Binds each advert in a list of Class1ad supplied by the caller to an inflated adverds_item row,
 * filling text fields, a Glide image and a preview button. The media type decides both which URL
 * is loaded and which preview activity the button starts, so the image and the preview stay
 * paired. Binding the last row notifies an optional OnScrollEndListener, and refreshData redraws
 * every row after the list changes.
 */
package tordetec.com.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import tordetec.com.R;
import tordetec.com.adverts.usermodule.AdwordPreviewActivity;
import tordetec.com.adverts.usermodule.AdwordVideoPreviewActivity;
import tordetec.com.interfaces.OnScrollEndListener;
import tordetec.com.model.Class1ad;

public class AdvertuserclassoneAdapter extends RecyclerView.Adapter<AdvertuserclassoneAdapter.MyViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list object. Changes the caller
     * makes to that list appear only after refreshData.
     */
    private ArrayList<Class1ad> posts = new ArrayList<>();
    private OnScrollEndListener onScrollEndListener;
    /**
     * Context used for string lookups, Glide loads and starting the preview activities.
     */
    private Context mContext;
    public AdvertuserclassoneAdapter(Context context, ArrayList<Class1ad> class1adList){
        this.posts = class1adList;
        this.mContext = context;
    }

    public void setScrollEndListener(OnScrollEndListener onScrollEndListener) {
        this.onScrollEndListener = onScrollEndListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.adverds_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int pos) {
        // Final so the click handler created in this bind opens this advert. A later rebind of the
        // holder replaces the handler.
        final Class1ad ad = posts.get(pos);
        holder.title.setText(Html.fromHtml("<b>"+ad.getAdverd_title()+"</b>"));
        holder.by.setText(Html.fromHtml("<b>By: </b>"+ad.getAdverd_by()));
        holder.desc.setText(ad.getAdverd_desc());
        // The cost text is the font_rupee string, a space and the cost. A cost of 50 gives that
        // string followed by " 50".
        holder.cost.setText(mContext.getString(R.string.font_rupee)+" "+ad.getAdverd_cost()+"");
        holder.views_left.setText("Clicks left: "+ ad.getAdverd_viewleft()+"");
        // Media type 1 loads getAdverd_url2 and any other value loads getAdverd_url1. Both loads
        // use the same placeholder and cache all data on disk.
        if(ad.getMedia_type() == 1){
            Glide.with(mContext).load(ad.getAdverd_url2())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.image)
                    .dontAnimate()
                    .into(holder.body);
        } else {
            Glide.with(mContext)
                    .load(ad.getAdverd_url1())
                    .placeholder(R.drawable.image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(holder.body);
        }
        holder.btnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same test as the image load. A value of 1 opens AdwordPreviewActivity
                // and any other value opens AdwordVideoPreviewActivity, each with the advert as
                // the ResultData extra.
                if(ad.getMedia_type() == 1){
                    mContext.startActivity(new Intent(mContext, AdwordPreviewActivity.class).putExtra("ResultData", ad));
                } else {
                    mContext.startActivity(new Intent(mContext, AdwordVideoPreviewActivity.class).putExtra("ResultData", ad));
                }
            }
        });
        // Fires on every bind of the last position, not just once. With 10 items, binding position
        // 9 calls onScrollEnd(9, posts.get(9)), and each rebind of that row calls it again.
        if(onScrollEndListener != null) {
            if (pos == getItemCount() - 1) {
                onScrollEndListener.onScrollEnd(pos, posts.get(pos));
            }
        }
    }

    @UiThread
    public void refreshData() {
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return posts.size();
    }

    /**
     * Looks up the row's views once per inflated row, so each bind only sets values.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView title,by,desc,cost, views_left;
        private ImageView body;
        private Button btnClick;
        private MyViewHolder(View view){
            super(view);
            this.title = (TextView) view.findViewById(R.id.title);
            this.body = (ImageView) view.findViewById(R.id.image);
            this.by = (TextView) view.findViewById(R.id.by);
            this.desc = (TextView) view.findViewById(R.id.descmsg);
            this.cost = (TextView) view.findViewById(R.id.cost);
            this.views_left = (TextView) view.findViewById(R.id.left);
            this.btnClick = (Button) view.findViewById(R.id.btnClick);
        }
    }
}
