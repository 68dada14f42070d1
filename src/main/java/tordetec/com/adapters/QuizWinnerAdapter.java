/*
 * Lists quiz winners in a RecyclerView, one row per QuizWinnerList. Each row shows a fixed "Won"
 * label, the display name, the win amount after a string resource, and a profile picture. Rows
 * with a picture URL load it through Glide; rows with a null URL and a non-empty name show a
 * coloured square holding the first letter of the name. Binding the last row notifies an optional
 * scroll-end listener. The list is held by reference, so callers change it and then call
 * refreshData to redraw.
 */
package tordetec.com.adapters;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import tordetec.com.R;
import tordetec.com.interfaces.OnScrollEndListener;
import tordetec.com.model.QuizWinnerList;

public class QuizWinnerAdapter extends RecyclerView.Adapter<QuizWinnerAdapter.MyViewHolder> {

    private ArrayList<QuizWinnerList> mQuizWinnerLists;
    private Context mContext;
    private OnScrollEndListener onScrollEndListener;
    /**
     * Material palette used to colour the letter avatars by row position.
     */
    private ColorGenerator mColorGenerator = ColorGenerator.MATERIAL;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView price_title, winner_name, total_amount;
        public CircleImageView iv_profile_image;

        public MyViewHolder(View view) {
            super(view);
            price_title = (TextView) view.findViewById(R.id.price_title);
            winner_name = (TextView) view.findViewById(R.id.winner_name);
            total_amount = (TextView) view.findViewById(R.id.total_amount);
            iv_profile_image = (CircleImageView) view.findViewById(R.id.iv_profile_image);
        }
    }

    public QuizWinnerAdapter(Context context, ArrayList<QuizWinnerList> quizWinnerLists) {
        this.mQuizWinnerLists = quizWinnerLists;
        this.mContext = context;
    }

    public void setScrollEndListener(OnScrollEndListener listener) {
        onScrollEndListener = listener;
    }

    @Override
    public QuizWinnerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.quiz_winner_layout, parent, false);
        return new QuizWinnerAdapter.MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(QuizWinnerAdapter.MyViewHolder holder, final int position) {
        QuizWinnerList quizWinnerList = mQuizWinnerLists.get(position);
        holder.price_title.setText("Won");
        holder.winner_name.setText(quizWinnerList.getDisplay_name());
        // The amount text is the vendor_cost string, a space, and then the win amount.
        holder.total_amount.setText(mContext.getResources().getString(R.string.vendor_cost) + " " + quizWinnerList.getWin_amount());
        // Only a null URL leads to the letter avatar; any other value is handed to Glide.
        if (quizWinnerList.getProfilepic_url() != null) {
            Glide.with(mContext).load(quizWinnerList.getProfilepic_url())
                    .placeholder(R.drawable.image_placeholder)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.iv_profile_image);
        } else {
            // A name of length zero gets no letter avatar, since substring(0, 1) would need at
            // least one character.
            if (quizWinnerList.getDisplay_name().length() > 0) {
                String firstLetter = quizWinnerList.getDisplay_name().substring(0, 1);
                // Builds a 70x70 pixel rectangle showing the upper-cased first letter; for "bob"
                // it shows "B", in a colour chosen from the palette using the position.
                TextDrawable drawable = TextDrawable.builder()
                        .beginConfig()
                        .width(70)  // width in px
                        .height(70) // height in px
                        .endConfig()
                        .buildRect(firstLetter.toUpperCase(), mColorGenerator.getColor(position));
                // Any Glide load still pending for this recycled view is cancelled before the
                // avatar is set, so a late photo cannot replace it.
                Glide.clear(holder.iv_profile_image);
                holder.iv_profile_image.setImageDrawable(drawable);
            }
        }
        // Binding the last row is reported to the scroll-end listener, if one is set, together
        // with that row's entry.
        if (onScrollEndListener != null && position == getItemCount() - 1) {
            onScrollEndListener.onScrollEnd(position, mQuizWinnerLists.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mQuizWinnerLists.size();
    }

    @UiThread
    public void refreshData() {
        notifyDataSetChanged();
    }

}
