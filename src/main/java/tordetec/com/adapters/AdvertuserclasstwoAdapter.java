/*
 * Binds a list of Class1ad ads into cards in a RecyclerView, each showing title, author,
 * description, cost, clicks left and an image loaded with Glide. Each card's button opens a
 * preview screen, picked by the ad's media type, and passes it the whole ad. The adapter keeps the
 * caller's list by reference, so the owner changes that list and then calls refreshData on the UI
 * thread to redraw. An optional OnScrollEndListener is told whenever the last row is bound, which
 * lets the owner load the next page.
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

public class AdvertuserclasstwoAdapter extends RecyclerView.Adapter<AdvertuserclasstwoAdapter.MyViewHolder>{
    private Context mContext;
    /**
     * The empty default list is replaced in the constructor, which stores the caller's list rather
     * than a copy.
     */
    private ArrayList<Class1ad> posts=new ArrayList<>();
    private OnScrollEndListener onScrollEndListener;

    public AdvertuserclasstwoAdapter(Context context, ArrayList<Class1ad> postArrayList){
        this.posts=postArrayList;
        this.mContext=context;
    }

    /**
     * Looks up the views of one inflated adverds_item row once, so each later bind only sets their
     * values.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView title,by,desc,cost,views_left;
        private ImageView body;
        private Button btnClick;
        private MyViewHolder(View view){
            super(view);
            title=(TextView)view.findViewById(R.id.title);
            body=(ImageView)view.findViewById(R.id.image);
            by=(TextView)view.findViewById(R.id.by);
            desc=(TextView)view.findViewById(R.id.descmsg);
            cost=(TextView)view.findViewById(R.id.cost);
            views_left=(TextView)view.findViewById(R.id.left);
            btnClick=(Button)view.findViewById(R.id.btnClick);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row to the parent itself.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.adverds_item,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The item is final so the click listener below captures the ad bound at this moment.
        final Class1ad item=posts.get(position);
        holder.title.setText(Html.fromHtml("<b>"+item.getAdverd_title()+"</b>"));
        holder.by.setText(Html.fromHtml("<b>By: </b>"+item.getAdverd_by()));
        holder.desc.setText(item.getAdverd_desc());
        // The rupee symbol comes from a string resource, so a cost of 50 shows as that symbol, a
        // space, then "50".
        holder.cost.setText(mContext.getString(R.string.font_rupee)+" "+String.valueOf(item.getAdverd_cost2()));
        holder.views_left.setText("Clicks left: "+String.valueOf(item.getAdverd_viewleft2()));
        // Media type 1 loads the image from url2, and any other value loads url1.
        if(item.getMedia_type()==1){
            Glide.with(mContext)
                    .load(item.getAdverd_url2())
                    .placeholder(R.drawable.image)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.body);
        }else {
            Glide.with(mContext)
                    .load(item.getAdverd_url1())
                    .placeholder(R.drawable.image)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.body);
        }
        // The listener is set again on every bind, so a recycled holder opens the ad it now shows
        // rather than an earlier one.
        holder.btnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(item.getMedia_type()==1){
                    // The Class1ad travels under the "ResultData" extra, which compiles only
                    // because Class1ad is Parcelable or Serializable.
                    mContext.startActivity(new Intent(mContext,AdwordPreviewActivity.class).putExtra("ResultData",item));
                }else {
                    mContext.startActivity(new Intent(mContext,AdwordVideoPreviewActivity.class).putExtra("ResultData",item));
                }
            }
        });
        // notify the listener when the last item gets bound
        if (onScrollEndListener != null) {
            // With 20 ads, binding position 19 fires the callback, and it fires again whenever
            // that row is rebound, so the listener must cope with repeats.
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

    public void setScrollEndListener(OnScrollEndListener onScrollEndListener) {
        this.onScrollEndListener = onScrollEndListener;
    }

    /**
     * notifyDataSetChanged rebinds every visible row and must run on the main thread.
     */
    @UiThread
    public void refreshData(){
        notifyDataSetChanged();
    }
}
