/*
 * Shows one merchant offer's details and lets the user deactivate or reactivate it. onCreate reads
 * the offer id, search keyword and status from the launching intent, registers an UpdateListener
 * for UPDATE_COMPLETED broadcasts and asks NetworkOperationService for the offer details. The
 * reply arrives as a broadcast, and UpdateListener uses it to fill the views and wire the edit and
 * image clicks. The activate/deactivate button registers a fresh listener and starts the service
 * with a different operation. A broadcast whose OperationType is not MERCHANTOFFERDETAILS is read
 * as a status change: its "message" extra picks the toast, and then the dashboard opens.
 */
package tordetec.com;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import tordetec.com.model.MerchantDetails;
import tordetec.com.utils.Operation;
import tordetec.com.utils.UIUtils;

public class MerchantOfferFullScreenActivity extends AppCompatActivity {
    private static final String TAG = " MerchantOfferFullScreenActivity";
    @BindView(R.id.image_mPreview)
    ImageView mImageViewPreview;
    @BindView(R.id.tvmerchantOfferMsg)
    TextView mtvofferMsg;
    @BindView(R.id.tvmerchantOfferTitle)
    TextView mtvTitle;
    @BindView(R.id.tvmerchantofferphone)
    TextView mtvMobile;
    @BindView(R.id.btn_mEdit)
    Button mEditButton;
    @BindView(R.id.btn_inActive)
    Button mInActiveButton;
    @BindView(R.id.tvmerchantCatOffer)
    TextView mtvCatOffer;

    @BindView(R.id.tvmerchantOfferAddress)
    TextView mtvAddress;
    private UpdateListener mUpdateListener;
    private String mMessage;
    /**
     * Offer id from the KEY_OFFER_ID extra, 0 when absent; every request to the service sends it
     * as "ctofrid".
     */
    private int city_offer_id=0;
    /**
     * Not used here except to be forwarded unchanged to CreateOfferActivity.
     */
    private String mSearch_keyword;

    /**
     * 2 marks an inactive offer; any other value, including the default 0, is treated as active.
     */
    private int mStatus=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.merchant_offer_details_full_screen);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        city_offer_id = intent.getIntExtra("KEY_OFFER_ID",0);
        mSearch_keyword=intent.getStringExtra("SEARCH_KEYWORD");
        mStatus=intent.getIntExtra("ACTIVE_STATUS",0);
        // The dialog stays up until UpdateListener.onReceive hides it, which happens on any
        // received broadcast.
        UIUtils.showProgressDialog(this,null);
        mUpdateListener = new UpdateListener();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Operation.Action.UPDATE_COMPLETED);
        // The receiver is registered before the service starts, so the completion broadcast cannot
        // arrive while nothing is listening.
        this.registerReceiver(mUpdateListener, intentFilter);
        Intent cityOfferList = new Intent(MerchantOfferFullScreenActivity.this, NetworkOperationService.class);
        // The details reply must carry this same OperationType, because onReceive uses it to
        // choose the details branch.
        cityOfferList.putExtra("OperationType", Operation.MERCHANTOFFERDETAILS);
        cityOfferList.putExtra("ActionType", Operation.Action.VIEWHISTORY);
        cityOfferList.putExtra("ctofrid",city_offer_id);
        startService(cityOfferList);
        // For example ACTIVE_STATUS 2 shows "ACTIVE" and hides Edit, while 1 shows "DEACTIVATE"
        // with Edit visible.
        if(mStatus==2)
        {
            mInActiveButton.setText("ACTIVE");
            mEditButton.setVisibility(View.INVISIBLE);
        }else
        {
            mInActiveButton.setText("DEACTIVATE");
            mEditButton.setVisibility(View.VISIBLE);
        }
        mInActiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                UIUtils.showProgressDialog(MerchantOfferFullScreenActivity.this,null);
                // The old receiver is removed before it is replaced, so only one instance is
                // registered and the field always refers to it.
                if (mUpdateListener != null) unregisterReceiver(mUpdateListener);
                mUpdateListener = new UpdateListener();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(Operation.Action.UPDATE_COMPLETED);
                MerchantOfferFullScreenActivity.this.registerReceiver(mUpdateListener, intentFilter);
                // mStatus is read at click time but never changed in this class, so the branch
                // always matches the label set in onCreate.
                if(mStatus==2)
                {
                    Intent cityOfferList = new Intent(MerchantOfferFullScreenActivity.this, NetworkOperationService.class);
                    // Reactivation has its own OperationType and sends no ActionType.
                    cityOfferList.putExtra("OperationType", Operation.ACTIVE_AGAIN);
                    cityOfferList.putExtra("ctofrid",city_offer_id);
                    startService(cityOfferList);
                }else {

                    Intent cityOfferList = new Intent(MerchantOfferFullScreenActivity.this, NetworkOperationService.class);
                    cityOfferList.putExtra("OperationType", Operation.MERCHANTOFFERDETAILS);
                    // Deactivation reuses the details OperationType and is told apart only by this
                    // ActionType.
                    cityOfferList.putExtra("ActionType", Operation.Action.INACTIVEOFFER);
                    cityOfferList.putExtra("ctofrid", city_offer_id);
                    startService(cityOfferList);
                }



            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The field is nulled after unregistering, so the click handler's null check skips a
        // second unregister.
        if (mUpdateListener != null) {
            unregisterReceiver(mUpdateListener);
            mUpdateListener = null;
        }
    }

    /**
     * An inner class, so onReceive can reach the activity's views and fields directly.
     */
    class UpdateListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Hidden first, for every result, including messages that neither branch below acts
            // on.
            UIUtils.hideProgressDialog();
                 // A missing extra gives 0, which falls into the status-change branch.
                 int  operationType= intent.getIntExtra("OperationType",0);
            if(operationType==Operation.MERCHANTOFFERDETAILS)
            {
              // Final so the click listeners below can capture it; only the first entry of the
              // details list is ever displayed or passed on.
              final   MerchantDetails details= (MerchantDetails) intent.getSerializableExtra("ResultData");
                if(details!=null)
                {

                    Glide.with(getApplication()).load(details.getMerchantDetailsList().get(0).getImgUrl()).placeholder(R.drawable.image).into(mImageViewPreview);
                    mtvTitle.setText(details.getMerchantDetailsList().get(0).getTitle());
                    mtvMobile.setText(details.getMerchantDetailsList().get(0).getMobileNumber());
                    mtvCatOffer.setText(details.getMerchantDetailsList().get(0).getCategory());
                    mtvofferMsg.setText(details.getMerchantDetailsList().get(0).getOfferDescription());
                    // The address and the pincode are shown on separate lines.
                    mtvAddress.setText(details.getMerchantDetailsList().get(0).getAddress()+"\n"+details.getMerchantDetailsList().get(0).getPincode());
                    // Set only once details arrive; until then, tapping Edit does nothing.
                    mEditButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Each field of the first entry is copied into an extra, so
                            // CreateOfferActivity can prefill its form.
                            Intent intent1=new Intent(getApplicationContext(),CreateOfferActivity.class);
                            intent1.putExtra("MERCHANDOFFERID",details.getMerchantDetailsList().get(0).getMerchantOfferId());
                            intent1.putExtra("ADDRESS",details.getMerchantDetailsList().get(0).getAddress());
                            intent1.putExtra("PINCODE",details.getMerchantDetailsList().get(0).getPincode());
                            intent1.putExtra("TITLE",details.getMerchantDetailsList().get(0).getTitle());
                            intent1.putExtra("PHONE",details.getMerchantDetailsList().get(0).getMobileNumber());
                            intent1.putExtra("OFFERDES",details.getMerchantDetailsList().get(0).getOfferDescription());
                            intent1.putExtra("IMAGEURL",details.getMerchantDetailsList().get(0).getImgUrl());
                            intent1.putExtra("CITYNAME",details.getMerchantDetailsList().get(0).getCityName());
                            intent1.putExtra("CATEGORY",details.getMerchantDetailsList().get(0).getCategory());
                            intent1.putExtra("LAT",details.getMerchantDetailsList().get(0).getLatitude());
                            intent1.putExtra("LON",details.getMerchantDetailsList().get(0).getLongitute());
                            intent1.putExtra("CITYID",details.getMerchantDetailsList().get(0).getCityId());
                            intent1.putExtra("CITYOFFERCATID",details.getMerchantDetailsList().get(0).getCityoffercatid());
                            intent1.putExtra("SEARCH_KEYWORD", mSearch_keyword);
                            startActivity(intent1);
                        }
                    });

                    mImageViewPreview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The image URL is passed under a key named after the target activity,
                            // with AppConfig.getInstance() as the context.
                            Intent i=new Intent(AppConfig.getInstance(), ImageFullScreenActivity.class).putExtra("ImageFullScreenActivity",details.getMerchantDetailsList().get(0).getImgUrl());
                            startActivity(i);

                        }
                    });

                }

            }else
            {

                // The comparison ignores case, so "activate" matches "ACTIVATE"; any other value
                // gives no toast and no navigation.
                String mError=intent.getStringExtra("message");

                if(mError.equalsIgnoreCase("ACTIVATE"))
                {

                    mMessage="Your offer renewed successfully";
                      // Both outcomes follow the same steps: set mMessage, show it as a toast,
                      // then open the dashboard.
                      Intent dashintent=new Intent(getApplicationContext(), CityOfferDashBoardActivity.class);
                    Toast.makeText(getApplicationContext(),mMessage,Toast.LENGTH_SHORT).show();
                    startActivity(dashintent);

                }else if(mError.equalsIgnoreCase("INACTIVATE")) {

                    mMessage="City offer de-activated successfully";
                    Intent dashintent=new Intent(getApplicationContext(), CityOfferDashBoardActivity.class);
                    Toast.makeText(getApplicationContext(),mMessage,Toast.LENGTH_SHORT).show();
                    startActivity(dashintent);
                }

            }

        }
    }

}
