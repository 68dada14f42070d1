/*
 * Hosts a RegionFragment so the user can pick a country, then hands the choice back as an activity
 * result. onCreate sets up the toolbar with a back arrow and calls onRegionSelect(null, 0) itself,
 * which shows the fragment with REGION_TYPE set to TYPE_COUNTRY. When RegionAdapter reports a
 * selection of type TYPE_COUNTRY, onRegionSelect puts the short country name, mobile prefix and
 * region id into the result and finishes. Back presses pop the fragment back stack until one entry
 * is left, then close the activity.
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

public class VendorCountrySelectActivity extends AppCompatActivity implements RegionAdapter.RegionSelectListener {

    public static final String REGION_TYPE = "RegionType";
    public static final String REGION_ID = "RegionId";
    public static final int TYPE_COUNTRY = 1;
    private static final String TAG = "RegionSelectActivity";

    /**
     * Full name of the country last chosen, set when a country selection arrives.
     */
    private String mSelectedCountry;

    /**
     * Result keys: SELECTED_COUNTRY carries the short country name and SELECTED_ID carries the
     * mobile prefix; the region's own id goes under REGION_ID.
     */
    public static final String SELECTED_COUNTRY = "SelectedCountry";
    public static final String SELECTED_ID = "Selectedid";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_region_select);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView tvTitle = (TextView) toolbar.findViewById(R.id.tv_title);
        tvTitle.setText("Select Location");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");
        // A null region with type 0 is the startup case, which only builds the first country-list
        // fragment and never reads region.
        onRegionSelect(null, 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_actions, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Closes with the shared-element transition; the item still falls through to the
                // superclass call below.
                supportFinishAfterTransition();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRegionSelect(RegionItem region, int regionType) {
        RegionFragment fragment = new RegionFragment();
        Bundle bundle = new Bundle();
        switch (regionType) {
            // Type 0 is the initial display, so the fragment is asked for the country level.
            case 0:
                bundle.putInt(REGION_TYPE, TYPE_COUNTRY);
                break;
            case TYPE_COUNTRY:

                // Reached only from a real selection, so region must be non-null here.
                mSelectedCountry = region.getCountryname();
                System.out.println("Country:" + region.getShortcountryname());
                System.out.println("Country ID:" + region.getMobileprefix());
                Intent returnIntent = new Intent();
                returnIntent.putExtra(SELECTED_COUNTRY, region.getShortcountryname());
                returnIntent.putExtra(SELECTED_ID, region.getMobileprefix());
                returnIntent.putExtra(REGION_ID, region.getId());
                // When this activity is embedded in a parent, the result is set on the parent so
                // the caller of the parent receives it.
                if (this.getParent() == null) {
                    setResult(Activity.RESULT_OK, returnIntent);
                } else {
                    this.getParent().setResult(Activity.RESULT_OK, returnIntent);
                }
                finish();
                break;
            default:
                break;
        }
        // The fragment is created at the top of the method, so every call, whatever its type,
        // reaches this block.
        if (fragment != null) {
            fragment.setArguments(bundle);
            // The class name serves as both the fragment tag and the back stack name, so asking
            // again for the same fragment pops back to the existing one instead of stacking a
            // copy.
            String tag = fragment.getClass().getName();
            FragmentManager manager = getSupportFragmentManager();
            // With flags 0, entries above the named one are popped and the named entry is kept;
            // the call returns false if no entry has that name, and only then is a new transaction
            // committed.
            boolean fragmentPopped = manager.popBackStackImmediate(tag, 0);
            if (!fragmentPopped) {
                FragmentTransaction ft = manager.beginTransaction();
                ft.replace(R.id.rlRegionContainer, fragment, tag);
                ft.addToBackStack(tag);
                ft.commit();
            }
        }
    }

    @Override
    public void onScrollEnd(RegionItem lastRegion) {
    }

    @Override
    public void onBackPressed() {
        // Keeps the first fragment in place: with two entries one is popped, and with one entry
        // the activity finishes instead of leaving the container empty.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }
}
