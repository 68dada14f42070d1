package tordetec.com;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.darsh.multipleimageselect.models.Image;
import com.google.android.gms.location.places.Place;
import com.instamojo.android.activities.PaymentDetailsActivity;
import com.google.android.gms.location.places.ui.PlacePicker;

import java.util.ArrayList;

import tordetec.com.model.CityOfferItem;
import tordetec.com.utils.Operation;

/**
 * A merchant's city offer form: a new offer is sent with Op 7/0, an offer opened from
 * MerchantOfferFullScreenActivity ("MERCHANDOFFERID") is updated with Op 7/24.
 */
public class CreateOfferActivity extends AppCompatActivity {

    private static final int CITY_REQUEST = 100, CATEGORY_REQUEST = 120, PLACE_PICKER_REQUEST = 130, IMAGE_REQUEST = 2000, PAYMENT_REQUEST = 9;

    @BindView(R.id.btnSelectCity)
    Button btnSelectCity;
    @BindView(R.id.btnSelectLocation)
    Button btnSelectLocation;
    @BindView(R.id.btnSelectCategory)
    Button btnSelectCategory;
    @BindView(R.id.iv_offer_image)
    ImageView selectedImageView;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.etMobileNumber)
    EditText etMobileNumber;
    @BindView(R.id.etDescription)
    EditText etDescription;
    @BindView(R.id.etKeyword)
    EditText etKeyword;
    @BindView(R.id.etPincode)
    EditText etPincode;
    @BindView(R.id.rbPayCor)
    RadioButton rbPayCor;
    @BindView(R.id.rbPayNow)
    RadioButton rbPayNow;
    @BindView(R.id.btnContinue)
    Button mContinue;

    private int mOfferId = 0, mCityId = 0, mCategoryId = 0;
    private double mLatitude = 0, mLongitude = 0;
    private String mImagePath;
    private boolean mUpdating = false;
    private UpdateListener mUpdateListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_offer);
        ButterKnife.bind(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        mOfferId = intent.getIntExtra("MERCHANDOFFERID", 0);
        if (mOfferId > 0) {
            setTitle("Edit Offer");
            etTitle.setText(intent.getStringExtra("TITLE"));
            etAddress.setText(intent.getStringExtra("ADDRESS"));
            etPincode.setText(intent.getStringExtra("PINCODE"));
            etMobileNumber.setText(intent.getStringExtra("PHONE"));
            etDescription.setText(intent.getStringExtra("OFFERDES"));
            etKeyword.setText(intent.getStringExtra("SEARCH_KEYWORD"));
            mLatitude = intent.getDoubleExtra("LAT", 0);
            mLongitude = intent.getDoubleExtra("LON", 0);
            mCityId = intent.getIntExtra("CITYID", 0);
            mCategoryId = intent.getIntExtra("CITYOFFERCATID", 0);
            btnSelectCity.setText(intent.getStringExtra("CITYNAME"));
            btnSelectCategory.setText(intent.getStringExtra("CATEGORY"));
            Glide.with(this).load(intent.getStringExtra("IMAGEURL")).placeholder(R.drawable.ic_wallpaper_black_24dp).into(selectedImageView);
            // Op 7/24 changes the texts and the location only.
            btnSelectCity.setEnabled(false);
            btnSelectCategory.setEnabled(false);
            selectedImageView.setEnabled(false);
            rbPayCor.setVisibility(View.GONE);
            rbPayNow.setVisibility(View.GONE);

            mUpdateListener = new UpdateListener();
            registerReceiver(mUpdateListener, new IntentFilter(Operation.Action.UPDATE_COMPLETED));
        } else {
            setTitle("Create Offer");
        }
    }

    @OnClick(R.id.btnSelectCity)
    void btnSelectCityFromList() {
        startActivityForResult(new Intent(this, RegionSelectForofferActivity.class), CITY_REQUEST);
    }

    @OnClick(R.id.btnSelectLocation)
    void selectLocation() {
        try {
            startActivityForResult(new PlacePicker.IntentBuilder().build(this), PLACE_PICKER_REQUEST);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btnSelectCategory)
    void btnCategorySetect() {
        startActivityForResult(new Intent(this, OfferCategorySelectActivity.class), CATEGORY_REQUEST);
    }

    @OnClick(R.id.iv_offer_image)
    void pickImages() {
        startActivityForResult(new Intent(this, AlbumSelectActivity.class).putExtra("limit", 1), IMAGE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PAYMENT_REQUEST) {
            // The checkout answers with the order, transaction and payment ids once paid.
            String orderId = data == null ? null : data.getStringExtra("orderId");
            String transactionId = data == null ? null : data.getStringExtra("transactionID");
            String paymentId = data == null ? null : data.getStringExtra("paymentID");
            if (orderId != null && transactionId != null && paymentId != null) {
                postOffer(orderId, paymentId, transactionId, "1");
            } else {
                Toast.makeText(this, "Payment was not completed", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case CITY_REQUEST:
                mCityId = data.getIntExtra(RegionSelectForofferActivity.REGION_ID, 0);
                btnSelectCity.setText(data.getStringExtra(RegionSelectForofferActivity.SELECTED_CITY));
                break;
            case CATEGORY_REQUEST:
                mCategoryId = data.getIntExtra("cityoffer_cat_id", 0);
                btnSelectCategory.setText(data.getStringExtra("cityoffer_cat_name"));
                break;
            case PLACE_PICKER_REQUEST:
                Place place = PlacePicker.getPlace(data, this);
                if (place != null) {
                    mLatitude = place.getLatLng().latitude;
                    mLongitude = place.getLatLng().longitude;
                    if (place.getAddress() != null) {
                        etAddress.setText(place.getAddress().toString());
                    }
                    btnSelectLocation.setText(mLatitude + ", " + mLongitude);
                }
                break;
            case IMAGE_REQUEST:
                ArrayList<Image> images = data.getParcelableArrayListExtra("images");
                if (images != null && images.size() > 0) {
                    mImagePath = images.get(0).path;
                    Glide.with(this).load(mImagePath).into(selectedImageView);
                }
                break;
        }
    }

    @OnClick(R.id.btnContinue)
    void btnContinue() {
        EditText[] fields = {etTitle, etMobileNumber, etAddress, etPincode, etDescription};
        for (EditText field : fields) {
            if (field.getText().toString().trim().length() == 0) {
                field.setError("Required");
                field.requestFocus();
                return;
            }
        }
        if (mLatitude == 0 && mLongitude == 0) {
            Toast.makeText(this, "Please select the offer location", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mOfferId > 0) {
            mUpdating = true;
            startService(new Intent(this, NetworkOperationService.class).putExtra("OperationType", Operation.CITY_OFFER).putExtra("ActionType", Operation.Action.UPDATECITYOFFER)
                    .putExtra("ctofrid", mOfferId).putExtra("ofrtle", text(etTitle)).putExtra("mobile_number", text(etMobileNumber))
                    .putExtra("ofrmsg", text(etDescription)).putExtra("pincode", text(etPincode))
                    .putExtra("address_details", text(etAddress)).putExtra("search_keywords", text(etKeyword))
                    .putExtra("lat", mLatitude).putExtra("lng", mLongitude));
            return;
        }
        if (mImagePath == null || mCityId == 0 || mCategoryId == 0) {
            Toast.makeText(this, "Please select the image, city and category", Toast.LENGTH_SHORT).show();
            return;
        }
        if (rbPayNow.isChecked()) {
            startActivityForResult(new Intent(this, PaymentDetailsActivity.class), PAYMENT_REQUEST);
            return;
        }
        postOffer("", "", "", "2");
    }

    private void postOffer(String orderId, String paymentId, String transactionId, String paymentType) {
        CityOfferItem item = new CityOfferItem();
        item.setImgUrl(mImagePath);
        item.setCityId(mCityId);
        item.setCategoryId(mCategoryId);
        item.setLatitude(mLatitude);
        item.setLongitute(mLongitude);
        item.setTitle(text(etTitle));
        item.setMobileNUmber(text(etMobileNumber));
        item.setOfferDescription(text(etDescription));
        item.setPincode(text(etPincode));
        item.setAddress(text(etAddress));
        item.setKeywords(text(etKeyword));
        item.setPrice("0");
        item.setValidity("30");
        startService(new Intent(this, NetworkOperationService.class).putExtra("OperationType", 7).putExtra("ActionType", 0)
                .putExtra("ofrtle", item.getTitle()).putExtra("mobile_number", item.getMobileNUmber())
                .putExtra("ofrmsg", item.getOfferDescription()).putExtra("pincode", item.getPincode()).putExtra("CityOfferItem", item)
                .putExtra("orderid", orderId).putExtra("paymentid", paymentId).putExtra("transactionid", transactionId)
                .putExtra("paymenttype", paymentType));
        Toast.makeText(this, "Uploading offer..", Toast.LENGTH_SHORT).show();
        finish();
    }

    private static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUpdateListener != null) {
            unregisterReceiver(mUpdateListener);
        }
    }

    class UpdateListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Op 7/24 answers with its message only on success.
            if (mUpdating && intent.getIntExtra("OperationType", -1) == Operation.CITY_OFFER && intent.getStringExtra("message") != null) {
                Toast.makeText(CreateOfferActivity.this, intent.getStringExtra("message"), Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }
}
