/*
 * Runs a three-step location picker in one screen. Each step shows a RegionFragment whose
 * arguments name the level to list and, after the first step, the id of the region picked before
 * it. onCreate starts the chain by calling onRegionSelect with no item and type 0. Each tap in the
 * list calls back into onRegionSelect with the tapped item and its level, which stores the chosen
 * name and opens the next level. The country and state names are kept in fields across steps, so
 * the city step can return all three names and the city id to the caller as the activity result.
 */
package tordetec.com;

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

import tordetec.com.adapters.RegionAdapter;
import tordetec.com.fragments.RegionFragment;
import tordetec.com.model.RegionItem;

/**
 * Activity to show multi-step choose dialog for country, state, city selection
 */
public class RegionSelectForofferActivity extends AppCompatActivity implements RegionAdapter.RegionSelectListener {

    // Type of option item
    public static final int TYPE_COUNTRY = 1;   // Country level
    public static final int TYPE_STATE = 2;     // State level
    public static final int TYPE_CITY = 3;      // City level

    /**
     * Keys for both the result extras set on a city pick and the fragment arguments. REGION_TYPE
     * holds one of the TYPE_ values; REGION_ID holds the id of the parent region or, in the
     * result, the chosen city.
     */
    public static final String SELECTED_COUNTRY = "SelectedCountry";
    public static final String SELECTED_STATE = "SelectedState";
    public static final String SELECTED_CITY = "SelectedCity";
    public static final String SELECTED_LOCATION = "SelectedLocation";
    public static final String REGION_TYPE = "RegionType";
    public static final String REGION_ID = "RegionId";

    private static final String TAG = "RegionSelectForofferActivity";

    /**
     * Names chosen at earlier steps; they outlive each fragment so the final step can combine
     * them.
     */
    private String    mSelectedCountry;
    private String    mSelectedState;
    private String    mSelectedCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_region_select);
        ButterKnife.bind(this);

        // Toolbar setting
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView titleView = (TextView) toolbar.findViewById(R.id.tv_title);
        titleView.setText("Select Location");

        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle("");

        // Type 0 with a null item means nothing is chosen yet, so the first fragment lists
        // countries; the item is not read on this path.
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
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up closes the whole picker at once without setting a result, unlike back, which
                // returns one level.
                supportFinishAfterTransition();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRegionSelect(RegionItem adapterItem, int itemType) {
        RegionFragment itemFragment = new RegionFragment();

        Bundle bundle = new Bundle();

        switch (itemType) {
            case 0:             // Initial call, show country list
                bundle.putInt(REGION_TYPE, TYPE_COUNTRY);

                break;

            case TYPE_COUNTRY:  // After selecting country, show state list
                // The country id, read with getCountryId, becomes the parent id for the state
                // list; the state step below uses getId instead.
                mSelectedCountry = adapterItem.getCountryname();System.out.println("Country:"+adapterItem.getCountryname());

                System.out.println("Country ID:"+adapterItem.getCountryId());

                bundle.putInt(REGION_TYPE, TYPE_STATE);
                bundle.putInt(REGION_ID, adapterItem.getCountryId());

                break;

            case TYPE_STATE:    // After selecting state, show city list
                mSelectedState = adapterItem.getStateName();

                bundle.putInt(REGION_TYPE, TYPE_CITY);
                bundle.putInt(REGION_ID, adapterItem.getId());

                break;

            case TYPE_CITY:     // After selecting city, return the selected location.
                mSelectedCity = adapterItem.getCityname();

                Intent locationIntent = new Intent();
                locationIntent.putExtra(SELECTED_COUNTRY, mSelectedCountry);
                locationIntent.putExtra(SELECTED_STATE, mSelectedState);
                locationIntent.putExtra(SELECTED_CITY, mSelectedCity);
                // SELECTED_LOCATION joins the three names from city upward, e.g. city Lyon, state
                // Rhone and country France give "Lyon, Rhone, France".
                locationIntent.putExtra(SELECTED_LOCATION, mSelectedCity + ", " + mSelectedState + ", " + mSelectedCountry);
                locationIntent.putExtra(REGION_ID, adapterItem.getId());

                // When this activity is embedded in a parent activity, the result is set on the
                // parent instead of on itself.
                if (this.getParent() == null) {
                    this.setResult(Activity.RESULT_OK, locationIntent);
                } else {
                    this.getParent().setResult(Activity.RESULT_OK, locationIntent);
                }

                finish();

                break;
        }

        if (itemFragment != null) {
            itemFragment.setArguments(bundle);

            // Every level uses the same tag, the fragment class name. Once a level is on the back
            // stack, the top entry carries that tag, so popBackStackImmediate with flags 0 has
            // nothing above it to pop and returns false. Each new level is then added as a fresh
            // entry over the previous one.
            String tag = itemFragment.getClass().getName();

            FragmentManager fm = getSupportFragmentManager();

            if (!fm.popBackStackImmediate(tag, 0)) {

                // fragment not in back stack, create it.
                FragmentTransaction transaction = fm.beginTransaction();
                // Replace whatever is in the fragment_container view with this fragment,
                // and add the transaction to the back stack so the user can navigate back
                transaction.replace(R.id.rlRegionContainer, itemFragment, tag);
                transaction.addToBackStack(tag);

                // Commit the transaction
                transaction.commit();

            }
        }
    }

    @Override
    public void onScrollEnd(RegionItem lastItem) {

    }

    @Override
    public void onBackPressed() {
        // With more than one entry, a back press returns to the previous level; with only the
        // country list left, it closes the screen instead of popping to an empty container.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }
}
