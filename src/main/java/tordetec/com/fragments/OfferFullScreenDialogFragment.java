/*
 * Shows a list of city offers as full-screen, swipeable pages inside a dialog, starting at a
 * chosen page. The offer list and start index come from the fragment arguments under "cityOffers"
 * and "position". The pager adapter builds one page per offer from that list. Whenever a page
 * becomes current, displayMetaInfo updates the "n of total" counter. If that page differs from the
 * last one reported, it also starts NetworkOperationService to record a view for the offer.
 * Tapping a page's image opens ImageFullScreenActivity with the image URL.
 */
package tordetec.com.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import tordetec.com.AppConfig;
import tordetec.com.ImageFullScreenActivity;
import tordetec.com.NetworkOperationService;
import tordetec.com.R;
import tordetec.com.model.CityOfferItem;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.Operation;

public class OfferFullScreenDialogFragment extends DialogFragment {
    private String TAG = OfferFullScreenDialogFragment.class.getSimpleName();
    private Context mContext;
    private ViewPager viewPager;
    private MyViewPagerAdapter myViewPagerAdapter;
    private TextView lblCount;
    private ArrayList<CityOfferItem> cityOfferItems;
    private int selectedPosition = 0;
    /**
     * Index of the offer whose view was last sent to the service. -1 matches no page, so the first
     * page shown is always reported.
     */
    private int reportedPosition = -1;
    LocalSession localSession;

    public static OfferFullScreenDialogFragment newInstance(){

        return new OfferFullScreenDialogFragment();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_fullscreen_offer, container, false);
        mContext = getActivity();

        localSession = new LocalSession(mContext);
        viewPager = (ViewPager) v.findViewById(R.id.viewpager);
        lblCount = (TextView) v.findViewById(R.id.lbl_count);

        // The caller puts the offer list as a Serializable and the start index into the arguments
        // before showing the dialog. A missing "position" reads as 0.
        cityOfferItems = (ArrayList<CityOfferItem>) getArguments().getSerializable("cityOffers");

        selectedPosition = getArguments().getInt("position");


        Log.e(TAG, "position: " + selectedPosition);


        myViewPagerAdapter = new MyViewPagerAdapter();
        viewPager.setAdapter(myViewPagerAdapter);
        // The starting page may reach displayMetaInfo both through setCurrentItem and through this
        // listener. The reportedPosition check keeps that to a single report.
        viewPager.addOnPageChangeListener(pageChangeListener);
        setCurrentItem(selectedPosition);

        return v;

    }



   // Reports to the service that the user viewed this offer
   private void  CallView_History(int offerId){

       // Sends the request as extras on a service intent: operation and action codes, the current
       // user's id from LocalSession, and the offer id under "ctofrid". startService returns at
       // once and the service does the work asynchronously.
       Intent intent = new Intent(mContext, NetworkOperationService.class);
       intent.putExtra("OperationType", Operation.CITY_OFFER);
       intent.putExtra("ActionType", Operation.Action.VIEWHISTORY);
       intent.putExtra("uid", localSession.getUserId());


       intent.putExtra("ctofrid", offerId);
       mContext.startService(intent);
    }

    private void setCurrentItem(int position) {
        // Jumps without a scroll animation, then updates the counter and the view report for the
        // start page.
        viewPager.setCurrentItem(position, false);
        displayMetaInfo(selectedPosition);
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            displayMetaInfo(position);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    private void displayMetaInfo(int position) {

        // Positions are zero-based, so page index 2 in a list of 5 shows "3 of 5".
        lblCount.setText((position + 1) + " of " + cityOfferItems.size());

        // Reports the offer once each time it becomes the shown page.
        if (position != reportedPosition) {
            reportedPosition = position;
            CallView_History(cityOfferItems.get(position).getCityOfferId());
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen, no-title theme is set in onCreate because a DialogFragment applies its
        // style when it builds the dialog, and that happens after this call.
        setStyle(DialogFragment.STYLE_NORMAL,
                android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    /**
     * Builds pages straight from cityOfferItems. Each page object handed to the pager is the
     * inflated View itself. That is why isViewFromObject compares by identity and destroyItem
     * casts the object back to a View to remove it.
     */
    public class MyViewPagerAdapter extends PagerAdapter {

        private LayoutInflater layoutInflater;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.offer_fullscreen_preview, container, false);

            ImageView imageViewPreview = (ImageView) view.findViewById(R.id.image_preview);

            TextView tvOfferTitle=(TextView)view.findViewById(R.id.tvOfferTitle);
            TextView tvOfferPhone=(TextView)view.findViewById(R.id.tvofferphone);
            TextView tvOfferSubTitleDescr=(TextView)view.findViewById(R.id.tvOfferSubTitle);
            TextView tvOffertitle_desc=(TextView)view.findViewById(R.id.tvOfferDescription);
            final CityOfferItem cityOfferItem = cityOfferItems.get(position);
            final String imgUrl = cityOfferItem.getImgUrl();

            // Fields map as follows: title to the title view, mobile number to the phone view,
            // offer description to the subtitle view, and address to the description view.
            tvOfferTitle.setText(cityOfferItem.getTitle());
            tvOfferPhone.setText(cityOfferItem.getMobileNUmber());
            // LinkMovementMethod lets the TextView respond to taps on link spans in the phone
            // text.
            tvOfferPhone.setAutoLinkMask(Linkify.ALL);
            tvOfferPhone.setMovementMethod(LinkMovementMethod.getInstance());
            tvOfferSubTitleDescr.setText(cityOfferItem.getOfferDescription());
            tvOffertitle_desc.setText(cityOfferItem.getAddress());

            // The image loads asynchronously, with the placeholder shown until it arrives.
            // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk, so
            // swiping back to a page can reuse them.
            Glide.with(getActivity())
                    .load(imgUrl)
                    .crossFade()
                    .placeholder(R.drawable.bg_image__loading)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate().into(imageViewPreview);

            imageViewPreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL is passed under the extra key "ImageFullScreenActivity". The intent
                    // is built with AppConfig.getInstance() as its context.
                    startActivity(new Intent(AppConfig.getInstance(), ImageFullScreenActivity.class).putExtra("ImageFullScreenActivity",imgUrl));

                }
            });
            // PagerAdapter requires the page to be added to the container here. The pager only
            // keeps the returned object.
            container.addView(view);
            return view;

        }

        @Override
        public int getCount() {
            return cityOfferItems.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            // Removes the same View that instantiateItem added, once the pager drops the page from
            // its window.
            container.removeView(view);
        }
    }

}
