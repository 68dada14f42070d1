/*
 * Fills a ViewPager with one card per quiz slot added through addCardItem, and exposes each live
 * CardView and a shared base elevation through CardAdapter. instantiateItem inflates a page, binds
 * it and records its CardView at the data position; destroyItem removes the page and clears that
 * slot. Binding compares the server's date and time, given at construction, with the slot's date
 * and time to label the status button as winner list, enabled Join, disabled Join or in progress,
 * each with its own click action. A details link opens a vendor dialog with dial and email
 * actions.
 */
package tordetec.com.videoQuiz;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import tordetec.com.NetworkOperationService;
import tordetec.com.R;
import tordetec.com.model.QuizSlotList;
import tordetec.com.utils.Operation;

public class CardPagerAdapter extends PagerAdapter implements CardAdapter {

    /**
     * mData and mViews stay the same length: addCardItem grows both, and mViews holds null for any
     * page not currently instantiated.
     */
    private List<QuizSlotList> mData;
    private List<CardView> mViews;
    /**
     * Zero until the first card is inflated, then that layout's card elevation.
     */
    private float mBaseElevation;
    Context context;
    /**
     * serverDateTime is read as "yyyy-MM-dd HH:mm", with the date before the first whitespace.
     * slotDateTime is only used as the prefix of the winner-screen label.
     */
    String serverDateTime, slotDateTime;
    /**
     * Both flags live for the adapter's lifetime and are updated while cards are bound, so their
     * values depend on which pages have been bound so far.
     */
    Boolean joinDisabledShown = true;
    Boolean noJoinableSlot = true;
    ViewPager viewPager;

    public CardPagerAdapter(Context context, String server_date_time, String slot_date_time, ViewPager viewPager) {
        mData = new ArrayList<>();
        mViews = new ArrayList<>();
        this.context = context;
        this.serverDateTime = server_date_time;
        this.slotDateTime = slot_date_time;
        this.viewPager = viewPager;
    }

    /**
     * Must be called before the pager creates the page at that index, since instantiateItem writes
     * into the matching mViews slot.
     */
    public void addCardItem(QuizSlotList item) {
        mViews.add(null);
        mData.add(item);
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        // Returns null for a position whose page has not been created yet or has been destroyed.
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.quiz_child_slot, container, false);
        container.addView(view);
        try {
            bind(mData.get(position), view, position);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        CardView cardView = (CardView) view.findViewById(R.id.cardView);
        // Captured once from the first card, and every card's maximum elevation is then three
        // times that base; for example, a base of 4 gives 12. If the layout's elevation is 0, it
        // is re-read on each new page.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }
        cardView.setMaxCardElevation(mBaseElevation * MAX_ELEVATION_FACTOR);
        mViews.set(position, cardView);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Clears the slot instead of removing it, so positions in mViews keep matching mData.
        mViews.set(position, null);
    }

    /**
     * Sets the card's texts and image, then chooses the status button's label and click action
     * from the slot's date, time and active value against the server time. Throws ParseException
     * when the slot date and time do not parse as "yyyy-MM-dd HH:mm". On a same-day slot whose
     * active value is not 3, it also throws when serverDateTime does not parse.
     */
    private void bind(final QuizSlotList item, View view, final int position) throws ParseException {
        TextView sponsor_name = (TextView) view.findViewById(R.id.sponsor_name);
        TextView sponsor_price = (TextView) view.findViewById(R.id.sponsor_price);
        ImageView sponsor_image = (ImageView) view.findViewById(R.id.sponsor_image);
        TextView quiz_time = (TextView) view.findViewById(R.id.quiz_time);
        Button status = (Button) view.findViewById(R.id.quiz_status);
        TextView view_details_txt = (TextView) view.findViewById(R.id.vendor_details);

        sponsor_name.setText("Sponsor : " + item.getBusiness_title());
        sponsor_price.setText(context.getResources().getString(R.string.vendor_cost) + " " + item.getQuiz_amount());
        sponsor_name.setSelected(true);

        String _24HourTime = item.getSlot_time();
        // Converts the 24-hour slot time to a 12-hour label, for example "14:05" to "02:05 PM".
        // The replace calls upper-case the marker if it is printed in lower case. If the time does
        // not parse, the label keeps its layout text.
        SimpleDateFormat _24HourSDF = new SimpleDateFormat("HH:mm");
        try {
            Date _24HourDt = _24HourSDF.parse(_24HourTime);
            SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mm aa");
            quiz_time.setText("Quiz Time : " + _12HourSDF.format(_24HourDt).replace("am", "AM").replace("pm", "PM"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Glide caches the thumbnail on disk and shows the placeholder until it loads; dontAnimate
        // skips the crossfade.
        Glide.with(context).load(item.getThumbnail_url())
                .placeholder(R.drawable.image_placeholder).
                dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(sponsor_image);

        // Element 0 is the server's date, which is compared as text with the slot date below.
        String mServerDateTime[] = serverDateTime.split("\\s+");
        int sdk = Build.VERSION.SDK_INT;
        String slot_date_time = item.getSlot_date() + " " + item.getSlot_time();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = simpleDateFormat.parse(slot_date_time);
        Calendar mCurrentCal = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Joining opens six minutes before the slot time
        cal.add(Calendar.MINUTE, -6);
        // For a 14:00 slot, date becomes 13:54.
        date = cal.getTime();

        // Only a slot on the server's current date can be joinable. Slots on any other date get
        // either the winner button or a disabled Join.
        if (mServerDateTime[0].equalsIgnoreCase(item.getSlot_date())) {
            // An active value of 3 shows the winner button, which opens the winner list for this
            // slot.
            if (item.getActive() == 3) {
                // setBackground exists only from API 16, so older versions use
                // setBackgroundDrawable.
                if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    status.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.quiz_repple_effect));
                } else {
                    status.setBackground(ContextCompat.getDrawable(context, R.drawable.quiz_repple_effect));
                }
                status.setText(context.getString(R.string.quiz_winner_but));
                status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mIntent = new Intent(context, VideoQuizWinnerListActivity.class);
                        mIntent.putExtra("slot_id", item.getSlot_id());
                        // Passes the slot time as a 12-hour label from to12HourTime, e.g. "14:05"
                        // becomes "2:05pm".
                        mIntent.putExtra("created_on", slotDateTime + " - " + to12HourTime(item.getSlot_time()));
                        context.startActivity(mIntent);
                    }
                });
            } else {
                // startTime holds the join-opening time computed above, endTime the server's
                // current time, and affterJoinTime the closing time. With a 14:00 slot, Join is
                // disabled at 13:50 and enabled at 13:54 and 13:56. The button reads in progress
                // at 13:59 and at 14:10.
                SimpleDateFormat mdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date mCurrenServerDate = mdf.parse(serverDateTime);
                Date mCurrentClickDate = mdf.parse(item.getSlot_date() + " " + item.getSlot_time());
                Calendar startTime = Calendar.getInstance();
                Calendar endTime = Calendar.getInstance();
                Calendar affterJoinTime = Calendar.getInstance();
                affterJoinTime.setTime(mCurrentClickDate);
                // Joining closes one minute before the slot time
                affterJoinTime.add(Calendar.MINUTE, -1);
                mCurrentClickDate = affterJoinTime.getTime();
                startTime.setTime(date);
                endTime.setTime(mCurrenServerDate);

                // Reached when server time is at or after the join-opening time, i.e. slot minus 6
                // minutes.
                if (!startTime.after(endTime)) {
                    if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        status.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.quiz_repple_effect));
                    } else {
                        status.setBackground(ContextCompat.getDrawable(context, R.drawable.quiz_repple_effect));
                    }
                    // Once joining is open, the three checks split the server time around the
                    // closing time: after it or equal to it shows in progress, and before it
                    // enables Join.
                    if (endTime.after(affterJoinTime)) {
                        status.setText(context.getString(R.string.quiz_inprogress_but));
                        status.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Toast.makeText(context, context.getString(R.string.in_prograss), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else if (endTime.before(affterJoinTime)) {
                        // Records that at least one card bound so far offers an enabled Join.
                        noJoinableSlot = false;
                        status.setText(context.getString(R.string.quiz_join_but));
                        status.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Joining hands off to NetworkOperationService with the quiz id,
                                // video URL, slot id and a QUIZ_TIMER action; the adapter does not
                                // wait for any result.
                                Intent mIntent = new Intent(context, NetworkOperationService.class);
                                mIntent.putExtra("OperationType", Operation.VENDOR_QUIZ);
                                mIntent.putExtra("quiz_id", item.getQuiz_id());
                                mIntent.putExtra("VideoUrl", item.getVideo_url());
                                mIntent.putExtra("slot_id", item.getSlot_id());
                                mIntent.putExtra("ActionType", Operation.Action.QUIZ_TIMER);
                                context.startService(mIntent);
                            }
                        });
                    } else if (endTime.equals(affterJoinTime)) {
                        status.setText(context.getString(R.string.quiz_inprogress_but));
                        status.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Toast.makeText(context, context.getString(R.string.in_prograss), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } else if (startTime.after(endTime) && (endTime.before(startTime))) {
                    // joinDisabledShown is cleared only while no card bound so far has offered an
                    // enabled Join.
                    if (noJoinableSlot) {
                        if (joinDisabledShown) {
                            joinDisabledShown = false;
                        }
                    }
                    // Unlike the enabled and in-progress branches, the disabled Join keeps the
                    // button's layout background; tapping it only shows a toast.
                    status.setText(context.getString(R.string.quiz_join_but));
                    status.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(context, context.getString(R.string.join_disable), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        } else {
            if (item.getActive() == 3) {
                if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    status.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.quiz_repple_effect));
                } else {
                    status.setBackground(ContextCompat.getDrawable(context, R.drawable.quiz_repple_effect));
                }
                status.setText(context.getString(R.string.quiz_winner_but));
                status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mIntent = new Intent(context, VideoQuizWinnerListActivity.class);
                        mIntent.putExtra("slot_id", item.getSlot_id());
                        mIntent.putExtra("created_on", slotDateTime + " - " + to12HourTime(item.getSlot_time()));
                        context.startActivity(mIntent);
                    }
                });
            } else {
                // Any non-winner slot on another date shows the disabled Join, whatever its time.
                status.setText(context.getString(R.string.quiz_join_but));
                status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(context, context.getString(R.string.join_disable), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }

        // Linking
        view_details_txt.setPaintFlags(view_details_txt.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Each tap builds a new vendor details dialog for this item.
        view_details_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVendorDetailsDialog(item);
            }
        });
    }


    /**
     * Converts "HH:mm" to a lower-case 12-hour label without a leading zero, for example "09:30"
     * to "9:30am". Returns "" for null and null when the text does not parse. The parsed date and
     * the result are also printed to standard output.
     */
    public static String to12HourTime(String mTime) {
        String mFinalTime = null;
        if (mTime == null)
            return "";

        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            Date date = simpleDateFormat.parse(mTime);
            System.out.println(date);
            SimpleDateFormat outputFormat = new SimpleDateFormat("h:mma");
            mFinalTime = outputFormat.format(date).toLowerCase();
            System.out.println(outputFormat.format(date).toLowerCase());
            return mFinalTime;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return mFinalTime;
    }

    /**
     * Shows a new title-less dialog with the vendor's name, address, email and phone. Tapping the
     * phone opens the dialer, tapping the email opens a mailto compose, and the close icon
     * dismisses the dialog.
     */
    public void mVendorDetailsDialog(final QuizSlotList item) {
        final Dialog mVendorDialog = new Dialog(context);
        if (mVendorDialog != null && mVendorDialog.getWindow() != null) {
            // A transparent window background leaves only the dialog layout's own background
            // visible.
            mVendorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // requestFeature must run before setContentView; the framework throws if it is called
            // after content is added.
            mVendorDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        mVendorDialog.setContentView(R.layout.vendor_details_dialog);
        ImageView imgDismiss = (ImageView) mVendorDialog.findViewById(R.id.dialogivClose);
        TextView title_txt = (TextView) mVendorDialog.findViewById(R.id.title_text);
        TextView address_text = (TextView) mVendorDialog.findViewById(R.id.address_text);
        TextView email_text = (TextView) mVendorDialog.findViewById(R.id.email_text);
        TextView phone_text = (TextView) mVendorDialog.findViewById(R.id.phone_text);

        title_txt.setText(item.getBusiness_title());
        address_text.setText(item.getvendor_address());
        email_text.setText(item.getvendor_email_id());
        phone_text.setText(item.getvendor_mobile_number());
        // Linking
        phone_text.setPaintFlags(phone_text.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        email_text.setPaintFlags(email_text.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        phone_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills the number into the dialer, so no call permission is
                // needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + item.getvendor_mobile_number()));
                context.startActivity(intent);
            }
        });

        email_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SENDTO with a mailto: URI limits the handlers to apps that accept email.
                Intent intent = new Intent(android.content.Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:" + item.getvendor_email_id()));
                context.startActivity(intent);
            }
        });

        imgDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVendorDialog.dismiss();
            }
        });
        // Set on the window attributes before show, so the PopUp_Center animations apply when the
        // dialog appears.
        mVendorDialog.getWindow().getAttributes().windowAnimations = R.style.PopUp_Center;
        mVendorDialog.show();
    }
}
