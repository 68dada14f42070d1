/*
 * Binds Class1ad adverts into adverds_item1 rows. Each row shows the advert's points, the clicks
 * left from getAdverd_viewleft3 and its class 1 cost, and has two buttons. One button opens the
 * image or video preview by media type. The other sends a reactivation request through
 * NetworkOperationService and records it in the model's request flag, which each bind reads back
 * to style the button. The last bound row notifies an optional OnScrollEndListener set through
 * setScrollEndListener, and refreshData redraws after the shared list changes.
 */
package tordetec.com.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import tordetec.com.NetworkOperationService;
import tordetec.com.R;
import tordetec.com.adverts.usermodule.AdwordPreviewActivity;
import tordetec.com.adverts.usermodule.AdwordVideoPreviewActivity;
import tordetec.com.interfaces.OnScrollEndListener;
import tordetec.com.model.Class1ad;
import tordetec.com.utils.Operation;

public class AdvertuserclassthreeAdapter extends RecyclerView.Adapter<AdvertuserclassthreeAdapter.MyViewHolder> {

    /**
     * The constructor replaces this with the caller's list, so this adapter and its caller share
     * one list object.
     */
    private ArrayList<Class1ad> posts = new ArrayList<>();
    private OnScrollEndListener onScrollEndListener;
    private Context mContext;
    public AdvertuserclassthreeAdapter(Context context, ArrayList<Class1ad> class3adList){
        this.posts = class3adList;
        this.mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.adverds_item1, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int pos) {
        // Final so the two click handlers set in this bind keep this advert even after the holder
        // is reused for another row.
        final Class1ad ad = posts.get(pos);
        holder.title.setText(Html.fromHtml("<b>"+ad.getAdverd_title()+"</b>"));
        holder.by.setText(Html.fromHtml("<b>By: </b>"+ad.getAdverd_by()));
        holder.desc.setText(ad.getAdverd_desc());
        // Points follow the font_rupee1 string with no space between them. 30 points gives that
        // string followed by "30".
        holder.cost.setText(mContext.getString(R.string.font_rupee1)+String.valueOf(ad.getPointsad()));
        // Clicks left come from getAdverd_viewleft3, not from the count the class 1 adapter shows.
        holder.views_left.setText("Clicks left: " + String.valueOf(ad.getAdverd_viewleft3() + ""));
        // Quotes the class 1 cost in a fixed sentence. A cost of 20 gives "was worth ₹ 20 in class
        // 1".
        holder.wontext.setText("was worth ₹ " + String.valueOf(ad.getAdverd_cost() + "" + " in class 1"));
        // Media type 1 loads getAdverd_url2 and any other value loads getAdverd_url1. The preview
        // button below makes the same split.
        if (ad.getMedia_type() == 1) {
            Glide.with(mContext)
                    .load(ad.getAdverd_url2())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.image)
                    .dontAnimate()
                    .into(holder.body);
        } else {
            Glide.with(mContext)
                    .load(ad.getAdverd_url1())
                    .placeholder(R.drawable.image)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.body);
        }
        // Request 1 disables the button in its sent style, and any other value enables it as a
        // request. Both branches set every property, so a recycled row never keeps the previous
        // advert's look.
        if(ad.getRequest() == 1){
            holder.reactivation.setBackgroundResource(R.drawable.btn_round_theme_solid5);
            holder.reactivation.setEnabled(false);
            holder.reactivation.setTextColor(Color.parseColor("#ffffff"));
            holder.reactivation.setText("   Reactivation Sent     ");
        } else {
            holder.reactivation.setBackgroundResource(R.drawable.btn_round_theme_solid4);
            holder.reactivation.setEnabled(true);
            holder.reactivation.setTextColor(Color.parseColor("#ffffff"));
            holder.reactivation.setText("Reactivation Request  ");
        }
        // The click reads getRequest() from the model and sets it to 1 on sending, so a rebind
        // keeps the "Sent" style.
        holder.reactivation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A request already marked 1 only shows a toast and starts no second service call.
                if(ad.getRequest() == 1){
                    Toast.makeText(mContext, "Reactivation Request Sent", Toast.LENGTH_SHORT).show();
                } else {
                    holder.reactivation.setBackgroundResource(R.drawable.btn_round_theme_solid5);
                    holder.reactivation.setEnabled(false);
                    // The text turns grey on this tap. A later bind of the same advert sets it
                    // white through the request 1 branch.
                    holder.reactivation.setTextColor(Color.parseColor("#424242"));
                    holder.reactivation.setText("   Reactivation Sent     ");
                    ad.setRequest(1);
                    // The service receives the ADVERTS_USER operation type, the REACTIVATION
                    // action and the advert id as extras.
                    Intent reac = new Intent(mContext, NetworkOperationService.class);
                    reac.putExtra("OperationType", Operation.ADVERTS_USER);
                    reac.putExtra("ActionType", Operation.Action.REACTIVATION);
                    reac.putExtra("adverd_id", ad.getAdverd_id());
                    mContext.startService(reac);
                }
            }
        });
        // Media type 1 opens AdwordPreviewActivity and any other value opens
        // AdwordVideoPreviewActivity. Each gets the advert as the ResultData extra.
        holder.btnclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ad.getMedia_type() == 1) {
                    mContext.startActivity(new Intent(mContext, AdwordPreviewActivity.class).putExtra("ResultData", ad));
                } else {
                    mContext.startActivity(new Intent(mContext, AdwordVideoPreviewActivity.class).putExtra("ResultData", ad));
                }
            }
        });
        // Fires on every bind of the last position, so scrolling that row off and back calls the
        // listener again with the same position and advert.
        if(onScrollEndListener != null) {
            if (pos == getItemCount() - 1) {
                onScrollEndListener.onScrollEnd(pos, posts.get(pos));
            }
        }
    }


    @Override
    public int getItemCount() {
        return posts.size();
    }

    /**
     * May be called at any time. A null listener turns off the end-of-list callback.
     */
    public void setScrollEndListener(OnScrollEndListener onScrollEndListener){
        this.onScrollEndListener = onScrollEndListener;
    }

    @UiThread
    public void refreshData() {
        notifyDataSetChanged();
    }
    /**
     * Holds the row's views, found once per inflated row, including the separate preview and
     * reactivation buttons.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView title,by,desc,cost, views_left, wontext;
        private ImageView body;
        private Button btnclick, reactivation;
        private MyViewHolder(View view){
            super(view);
            this.title = (TextView) view.findViewById(R.id.title);
            this.body = (ImageView) view.findViewById(R.id.image);
            this.by = (TextView) view.findViewById(R.id.by);
            this.desc = (TextView) view.findViewById(R.id.descmsg);
            this.cost = (TextView) view.findViewById(R.id.cost);
            this.views_left = (TextView) view.findViewById(R.id.left);
            this.reactivation = (Button) view.findViewById(R.id.reactivation);
            this.btnclick = (Button) view.findViewById(R.id.btnclick);
            this.wontext = (TextView) view.findViewById(R.id.wontext);
        }
    }
}
