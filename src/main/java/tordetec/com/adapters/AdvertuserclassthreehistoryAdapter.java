/*
 * Shows Class1ad adverts as history rows in the adverds_hostoryitem layout, with the advert's
 * points in the cost field. Tapping the image opens AdwordHistoryPreviewActivity, and the button
 * asks NetworkOperationService for a reactivation. The model's request flag is the state shared
 * between binds and taps. A tap sets it to 1, and each bind restyles the button from it. Binding
 * the last row notifies an optional OnScrollEndListener, and refreshData redraws after the
 * caller's list changes.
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

public class AdvertuserclassthreehistoryAdapter extends RecyclerView.Adapter<AdvertuserclassthreehistoryAdapter.MyViewHolder> {

    private static final String TAG = "threehistoryAdapter";
    /**
     * The constructor replaces this with the caller's list, which the adapter keeps as the same
     * object.
     */
    private ArrayList<Class1ad> posts = new ArrayList<>();
    private OnScrollEndListener onScrollEndListener;
    private Context mContext;
    public AdvertuserclassthreehistoryAdapter(Context context, ArrayList<Class1ad> class1adList){
        this.posts = class1adList;
        this.mContext = context;
    }

    public void setScrollEndListener(OnScrollEndListener onScrollEndListener) {
        this.onScrollEndListener = onScrollEndListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.adverds_hostoryitem, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int pos) {
        // Final so the image and button handlers from this bind act on this advert. A rebind
        // replaces both handlers.
        final Class1ad ad = posts.get(pos);
        holder.title.setText(Html.fromHtml("<b>" + ad.getAdverd_title() + "</b>"));
        holder.by.setText(Html.fromHtml("<b>By: </b>" + ad.getAdverd_by()));
        holder.desc.setText(ad.getAdverd_desc());
        // Shows the font_rupee1 string, a space and the points. 30 points gives that string
        // followed by " 30".
        holder.cost.setText(mContext.getString(R.string.font_rupee1) + " " + ad.getPointsad() + "");
        // Always loads getAdverd_url2, with no media type check, and caches all data on disk.
        Glide.with(mContext)
                .load(ad.getAdverd_url2())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.image)
                .dontAnimate()
                .into(holder.body);
        // The image, not a separate button, opens the history preview with the advert as
        // ResultData.
        holder.body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, AdwordHistoryPreviewActivity.class).putExtra("ResultData", ad));
            }
        });
        // 1 sets the sent style. Any other value sets the request style.
        if(ad.getRequest() == 1){
            holder.btnClick.setBackgroundResource(R.drawable.btn_round_theme_solid5);
            holder.btnClick.setEnabled(false);
            holder.btnClick.setTextColor(Color.parseColor("#ffffff"));
            holder.btnClick.setText("Reactivation Sent");
        } else {
            holder.btnClick.setBackgroundResource(R.drawable.btn_round_theme_solid4);
            holder.btnClick.setEnabled(true);
            holder.btnClick.setTextColor(Color.parseColor("#ffffff"));
            holder.btnClick.setText("Reactivation Request");
        }
        // The button updates before the service runs, and the request is set to 1, so a rebind
        // keeps the "Sent" style.
        holder.btnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.btnClick.setBackgroundResource(R.drawable.btn_round_theme_solid5);
                holder.btnClick.setEnabled(false);
                holder.btnClick.setTextColor(Color.parseColor("#ffffff"));
                holder.btnClick.setText("Reactivation Sent");
                ad.setRequest(1);
                // The extras carry the ADVERTS_USER operation type, the REACTIVATION action and
                // the advert id to the service.
                Intent reac = new Intent(mContext, NetworkOperationService.class);
                reac.putExtra("OperationType", Operation.ADVERTS_USER);
                reac.putExtra("ActionType", Operation.Action.REACTIVATION);
                reac.putExtra("adverd_id", ad.getAdverd_id());
                mContext.startService(reac);
            }
        });
        // The field named views_left shows the text UIUtils.parseDate1 returns for getViewed_on.
        holder.views_left.setText(UIUtils.parseDate1(ad.getViewed_on()));
        // The string "Empty" hides the date view with GONE, and any other value is shown as is.
        // getDate must not be null, because equals is called on it.
        if (!ad.getDate().equals("Empty")) {
            holder.dateval.setText(ad.getDate());
            holder.dateval.setVisibility(View.VISIBLE);
        } else {
            holder.dateval.setVisibility(View.GONE);
        }
        // Called on each bind of the last position. With 6 items, binding position 5 passes 5 and
        // posts.get(5).
        if (onScrollEndListener != null) {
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
     * Finds the row's views once when the row is inflated, so binds only assign values.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView title,by,desc,cost, views_left, dateval;
        private ImageView body;
        private Button btnClick;
        private MyViewHolder(View view){
            super(view);
            this.title = (TextView) view.findViewById(R.id.title);
            this.body = (ImageView) view.findViewById(R.id.image);
            this.by = (TextView) view.findViewById(R.id.by);
            this.desc = (TextView) view.findViewById(R.id.descmsg);
            this.cost = (TextView) view.findViewById(R.id.cost);
            this.dateval = (TextView) view.findViewById(R.id.dateval);
            this.views_left = (TextView) view.findViewById(R.id.left);
            this.btnClick = (Button) view.findViewById(R.id.btnClick);
        }
    }
}
