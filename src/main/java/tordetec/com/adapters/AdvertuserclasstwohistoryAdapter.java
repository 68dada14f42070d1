/*
 * Shows a user's past ads as cards and lets the user ask for each ad to be reactivated. Tapping an
 * ad's image opens AdwordHistoryPreviewActivity with the ad. Tapping the button hands a
 * reactivation request to NetworkOperationService and marks the ad as requested in the shared
 * list, so the card keeps its sent state after it is rebound. Each card also shows a date
 * formatted from viewed_on, plus an optional date line. Like the other ad adapter, it keeps the
 * caller's list by reference, offers refreshData, and tells an optional OnScrollEndListener when
 * the last row is bound.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import tordetec.com.NetworkOperationService;
import tordetec.com.R;
import tordetec.com.adverts.usermodule.AdwordHistoryPreviewActivity;
import tordetec.com.interfaces.OnScrollEndListener;
import tordetec.com.model.Class1ad;
import tordetec.com.utils.Operation;
import tordetec.com.utils.UIUtils;

public class AdvertuserclasstwohistoryAdapter extends RecyclerView.Adapter<AdvertuserclasstwohistoryAdapter.MyViewHolder>{
    private static final String TAG = "twohistoryAdapter";
    private Context mContext;
    /**
     * The constructor replaces this default with the caller's list and keeps that reference, so
     * the list's items can be changed here.
     */
    private ArrayList<Class1ad> posts=new ArrayList<>();
    private OnScrollEndListener onScrollEndListener;

    public AdvertuserclasstwohistoryAdapter(Context context, ArrayList<Class1ad> postArrayList){
        this.posts=postArrayList;
        this.mContext=context;
    }

    public void setScrollEndListener(OnScrollEndListener onScrollEndListener) {
        this.onScrollEndListener = onScrollEndListener;
    }

    /**
     * Holds the lookups for one adverds_hostoryitem row, including the extra dateval text.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView title,by,desc,cost,views_left,dateval;
        private ImageView body;
        private Button btnClick;
        private MyViewHolder(View view){
            super(view);
            title=(TextView)view.findViewById(R.id.title);
            body=(ImageView)view.findViewById(R.id.image);
            by=(TextView)view.findViewById(R.id.by);
            desc=(TextView)view.findViewById(R.id.descmsg);
            cost=(TextView)view.findViewById(R.id.cost);
            dateval=(TextView)view.findViewById(R.id.dateval);
            views_left=(TextView)view.findViewById(R.id.left);
            btnClick=(Button)view.findViewById(R.id.btnClick);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.adverds_hostoryitem,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The item is final so both click listeners act on the ad bound here.
        final Class1ad item=posts.get(position);
        holder.title.setText(Html.fromHtml("<b>"+item.getAdverd_title()+"</b>"));
        holder.by.setText(Html.fromHtml("<b>By: </b>"+item.getAdverd_by()));
        holder.desc.setText(item.getAdverd_desc());
        holder.cost.setText(mContext.getString(R.string.font_rupee)+" "+String.valueOf(item.getAdverd_cost2()));
        // Unlike the other ad adapter, this always loads url2 whatever the media type.
        Glide.with(mContext)
                .load(item.getAdverd_url2())
                .placeholder(R.drawable.image)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.body);
        // The image opens the preview, because the button is kept for reactivation.
        holder.body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext,AdwordHistoryPreviewActivity.class).putExtra("ResultData",item));
            }
        });
        // Request 1 shows a disabled "Reactivation Sent" button and any other value an enabled
        // "Reactivation Request" one.
        if(item.getRequest()==1) {
            // Both branches set the background, enabled state, colour and text, because a recycled
            // holder may still show the other state.
            holder.btnClick.setBackgroundResource(R.drawable.btn_round_theme_solid5);
            holder.btnClick.setEnabled(false);
            holder.btnClick.setTextColor(Color.WHITE);
            holder.btnClick.setText("Reactivation Sent");
        }else{
            holder.btnClick.setBackgroundResource(R.drawable.btn_round_theme_solid4);
            holder.btnClick.setEnabled(true);
            holder.btnClick.setTextColor(Color.WHITE);
            holder.btnClick.setText("Reactivation Request");
        }
        // The click updates the button at once and does not wait for the service's answer.
        holder.btnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item's request is set to 1, so a later rebind keeps showing the sent state.
                item.setRequest(1);
                // v is the clicked button itself, the same view as holder.btnClick.
                Button button=(Button)v;
                button.setBackgroundResource(R.drawable.btn_round_theme_solid5);
                button.setEnabled(false);
                button.setTextColor(Color.WHITE);
                button.setText("Reactivation Sent");
                // The network request runs in NetworkOperationService, which reads the
                // OperationType, ActionType and adverd_id extras. Nothing here hears back about
                // the result.
                Intent intent=new Intent(mContext, NetworkOperationService.class);
                intent.putExtra("OperationType",Operation.ADVERTS_USER);
                intent.putExtra("ActionType",Operation.Action.REACTIVATION);
                intent.putExtra("adverd_id",item.getAdverd_id());
                mContext.startService(intent);
            }
        });
        // The views_left view is reused here to show the viewed_on date as formatted by
        // UIUtils.parseDate1, not a click count.
        holder.views_left.setText(UIUtils.parseDate1(item.getViewed_on()));
        // The literal "Empty" means there is no date, and GONE then frees the row's space instead
        // of leaving a blank gap.
        if(!item.getDate().equals("Empty")){
            holder.dateval.setText(item.getDate());
            holder.dateval.setVisibility(View.VISIBLE);
        }else {
            holder.dateval.setVisibility(View.GONE);
        }
        // notify the listener when the last item gets bound
        if (onScrollEndListener != null) {
            // Fires when the last row is bound, for example position 9 of 10, and fires again each
            // time that row is rebound.
            if (position == getItemCount() - 1) {
                //trigger callback
                onScrollEndListener.onScrollEnd(position, posts.get(position));
            }
        }
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    /**
     * Rebinds every visible row and must be called on the main thread.
     */
    @UiThread
    public void refreshData(){
        notifyDataSetChanged();
    }
}
