/*
 * Lets the user pick a state and then a city, showing each list in a RegionFragment and returning
 * the choice to the caller as an activity result. onCreate starts the flow through onRegionSelect
 * with type 0, which lists regions under id 101. Picks come back through the RegionSelectListener
 * callback onRegionSelect: a state pick pushes that state's city list, and a city pick sets the
 * result and finishes. The mSelected* fields carry earlier picks forward to the final result, and
 * the toolbar title is switched between the two steps.
 */
package tordetec.com.adverts.vendormodule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.ButterKnife;

import tordetec.com.R;
import tordetec.com.adapters.RegionAdapter;
import tordetec.com.fragments.RegionFragment;
import tordetec.com.model.RegionItem;

public class VendorRegionSelectActivity extends AppCompatActivity implements RegionAdapter.RegionSelectListener {

    /**
     * REGION_TYPE and REGION_ID are the bundle keys given to each RegionFragment; the SELECTED_*
     * keys and REGION_ID also name the extras of the result intent.
     */
    public static final String REGION_TYPE = "RegionType";
    public static final String REGION_ID = "RegionId";
    public static final int TYPE_COUNTRY = 1;
    public static final int TYPE_STATE = 2;
    public static final int TYPE_CITY = 3;
    public static final String SELECTED_COUNTRY = "SelectedCountry";
    public static final String SELECTED_STATE = "SelectedState";
    public static final String SELECTED_CITY = "SelectedCity";
    public static final String SELECTED_LOCATION = "SelectedLocation";

    private static final String TAG = "RegionSelectForofferActivity";

    private String mSelectedCountry;
    /**
     * Set on a state pick and read again when the city is picked, since the two choices arrive in
     * separate callbacks.
     */
    private String mSelectedState;
    private String mSelectedCity;
    TextView toolbarTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_region_select);
        ButterKnife.bind(this);
        final Toolbar toolbar = findViewById(R.id.toolbar);
       // Found through the toolbar rather than bound, and retitled later by onRegionSelect and
       // onBackPressed.
       toolbarTitle = toolbar.findViewById(R.id.tv_title);
        toolbarTitle.setText("Select State");
        setSupportActionBar(toolbar);
        final ActionBar ab = getSupportActionBar();
        ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle("");
        // Passing null is fine only because case 0 never reads the region.
        onRegionSelect(null, 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_actions, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                // Finishes without a result, then falls through to super, whose return value is
                // passed on.
                supportFinishAfterTransition();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Left empty, so reaching the end of a list loads nothing more.
     */
    @Override
    public void onScrollEnd(RegionItem lastItem) {

    }

    @Override
    public void onRegionSelect(RegionItem region, int type) {
        RegionFragment regionFragment = new RegionFragment();
        Bundle args = new Bundle();
        switch (type) {
            case 0:
                // Initial list: the states of the default country
                args.putInt(REGION_TYPE, TYPE_STATE);
                args.putInt(REGION_ID, 101);
                break;
            case TYPE_STATE:
                // A state pick requires a non-null region; its id becomes the parent id for the
                // city list.
                mSelectedState = region.getStateName();
                toolbarTitle.setText("Select City");
                args.putInt(REGION_TYPE, TYPE_CITY);
                args.putInt(REGION_ID, region.getId());
                break;
            case TYPE_CITY:
                mSelectedCity = region.getCityname();
                Intent intent = new Intent();
                intent.putExtra(SELECTED_COUNTRY, mSelectedCountry);
                intent.putExtra(SELECTED_STATE, mSelectedState);
                intent.putExtra(SELECTED_CITY, mSelectedCity);
                // Joined as city, state, country; for example, city A and state B with country C
                // give "A, B, C".
                intent.putExtra(SELECTED_LOCATION,
                        mSelectedCity +
                                ", " +
                                mSelectedState +
                                ", " +
                                mSelectedCountry);
                intent.putExtra(REGION_ID, region.getId());
                // When hosted inside a parent activity, the result is set on the parent, because
                // that is the activity whose result the caller receives.
                if (getParent() == null) {
                    setResult(Activity.RESULT_OK, intent);
                } else {
                    getParent().setResult(Activity.RESULT_OK, intent);
                }
                finish();
                // Returns before the fragment step, so no list is pushed after finish.
                return;
        }
        if (regionFragment != null) {
            regionFragment.setArguments(args);
            FragmentManager fragmentManager = getSupportFragmentManager();
            // Every entry uses the class name as its tag and flag 0 keeps the named entry, so the
            // search stops at the top entry, nothing is popped, and the new list is always added.
            String fragmentTag = regionFragment.getClass().getName();
            if (!fragmentManager.popBackStackImmediate(fragmentTag, 0)) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.rlRegionContainer, regionFragment, fragmentTag);
                fragmentTransaction.addToBackStack(fragmentTag);
                fragmentTransaction.commit();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // More than one entry means a city list sits over the state list: popping returns to
        // states and restores that title. With only the state list left, the activity finishes
        // instead of leaving the container empty.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
            toolbarTitle.setText("Select State");
        } else {
            finish();
        }
    }
}
