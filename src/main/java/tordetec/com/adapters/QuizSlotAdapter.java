/*
 * Shows quiz slots grouped by date in a RecyclerView, where each row heads one date and holds a
 * ViewPager of cards for that date's slots. The root QuizSlotList supplies the dates through
 * getEventsDatesList, and each date entry supplies its slots through getEventsArrayList.
 * onBindViewHolder parses the slot date and writes a heading made of the weekday name and the
 * formatted date. It then builds a new CardPagerAdapter from the server date, the formatted date
 * and that date's slots, and attaches it to the row's pager along with a ShadowTransformer.
 */
package tordetec.com.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import tordetec.com.R;
import tordetec.com.interfaces.OnScrollEndListener;
import tordetec.com.model.QuizSlotList;
import tordetec.com.videoQuiz.CardPagerAdapter;
import tordetec.com.videoQuiz.ShadowTransformer;

public class QuizSlotAdapter extends RecyclerView.Adapter<QuizSlotAdapter.MyViewHolder> {
    private QuizSlotList mQuizSlotLists;
    private Activity mContext;
    /**
     * The server date is passed unchanged to every CardPagerAdapter built during binding.
     */
    String serverDate;

    private CardPagerAdapter mCardAdapter;
    private ShadowTransformer mCardShadowTransformer;
    private OnScrollEndListener onScrollEndListener;

    private SparseIntArray listPosition = new SparseIntArray();
    String weekDayName;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ViewPager mViewPager;
        public TextView event_list_parent_date;

        public MyViewHolder(View view) {
            super(view);
            event_list_parent_date = (TextView) view.findViewById(R.id.event_list_parent_date);
            mViewPager = (ViewPager) view.findViewById(R.id.viewPager);
        }
    }

    public QuizSlotAdapter(Activity context, QuizSlotList quizSlotLists, String mServerDate) {
        this.mQuizSlotLists = quizSlotLists;
        this.mContext = context;
        this.serverDate = mServerDate;
    }

    @Override
    public QuizSlotAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.quiz_slot_layout, parent, false);
        return new QuizSlotAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(QuizSlotAdapter.MyViewHolder holder, final int position) {
        QuizSlotList quizSlotLists = mQuizSlotLists.getEventsDatesList().get(position);
        // Slot dates are expected in yyyy-MM-dd form; the parsed Date feeds both the weekday name
        // and the heading.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date dt = null;
        try {
            dt = sdf.parse(quizSlotLists.getSlot_date());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        System.out.println("date: " + dt.toString());
        Calendar cal = Calendar.getInstance();
        cal.setTime(dt);
        System.out.println("day of week: " + cal.get(Calendar.DAY_OF_WEEK));
        // Locale.ENGLISH keeps the weekday name in English whatever the device locale, while the
        // dd-MMM-yyyy format below uses the device's default locale for the month abbreviation.
        weekDayName = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(dt.getTime());
        System.out.println("WEEK NAME : " + new SimpleDateFormat("EEEE", Locale.ENGLISH).format(dt.getTime()));

        DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        String date = dateFormat.format(dt);
        // The heading is the weekday, then " : ", then day, abbreviated month and year.
        holder.event_list_parent_date.setText(weekDayName + " : " + date);

        // Every bind makes a new pager adapter, so a recycled row drops the cards of its previous
        // date; the mCardAdapter field keeps only the most recently built one.
        mCardAdapter = new CardPagerAdapter(mContext, serverDate, date, holder.mViewPager);

        // Each slot of this date becomes one card, in list order.
        for (QuizSlotList quizList: mQuizSlotLists.getEventsDatesList().get(position).getEventsArrayList()) {
            mCardAdapter.addCardItem(quizList);
        }

        mCardShadowTransformer = new ShadowTransformer(holder.mViewPager, mCardAdapter);

        holder.mViewPager.setAdapter(mCardAdapter);
        holder.mViewPager.setPageTransformer(false, mCardShadowTransformer);
        // The offscreen limit equals the number of cards; for example, a date with 4 slots keeps
        // all 4 cards built while the user pages.
        holder.mViewPager.setOffscreenPageLimit(mQuizSlotLists.getEventsDatesList().get(position).getEventsArrayList().size());

    }

    /**
     * Multiplies by the screen density without rounding; for example, 10 dp at density 2.0 gives
     * 20.0 px.
     */
    public static float dpToPixels(int dp, Context context) {
        return dp * (context.getResources().getDisplayMetrics().density);
    }

    @Override
    public int getItemCount() {
        Log.i("mQuizSlotLists", "onScrollEnd() lastPosition " + mQuizSlotLists.getEventsDatesList().size());
        // The row count is the number of dates, not the number of slots.
        return mQuizSlotLists.getEventsDatesList().size();
    }

    @UiThread
    public void refreshData() {
        notifyDataSetChanged();
    }

}
