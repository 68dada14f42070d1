package tordetec.com;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import java.io.Serializable;

import tordetec.com.fragments.CityOfferFragment;
import tordetec.com.fragments.MapFragment;
import tordetec.com.model.OfferCategoryItem;
import tordetec.com.storage.CityOfferSession;
import tordetec.com.storage.LocalSession;

/**
 * Offers of one category ("cityoffer_cat_name") around the chosen city, on a map and in a list.
 */
public class CityOffersActivity extends AppCompatActivity {

    // MapFragment writes the newly chosen city here.
    public static TextView subTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_offers);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        subTitle = (TextView) findViewById(R.id.tv_offers_subtitle);

        // The fragments read the category and the city from CityOfferSession.
        CityOfferSession session = new CityOfferSession(this);
        Serializable category = getIntent().getSerializableExtra("cityoffer_cat_name");
        String categoryName = null;
        if (category instanceof OfferCategoryItem) {
            categoryName = ((OfferCategoryItem) category).getCityofferCatName();
            session.saveCategotyId(((OfferCategoryItem) category).getCityofferCatId());
        }
        setTitle(categoryName != null ? categoryName : "City Offers");
        if (session.getCityId() == 0) {
            LocalSession localSession = new LocalSession(this);
            session.saveCityId(localSession.getCityId());
            session.saveCityName(localSession.getLocation());
        }
        subTitle.setText(session.getCityName() + " " + getString(R.string.icon_arrow_down));

        MapFragment mapFragment = new MapFragment();
        Bundle args = new Bundle();
        args.putString("category", categoryName);
        args.putString("CITYNAME", session.getCityName());
        mapFragment.setArguments(args);
        UserProfileActivity.Adapter adapter = new UserProfileActivity.Adapter(getSupportFragmentManager());
        adapter.addFragment(mapFragment, "Map");
        adapter.addFragment(new CityOfferFragment(), "List");
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    }

    @Override
    protected void onDestroy() {
        if (subTitle == findViewById(R.id.tv_offers_subtitle)) {
            subTitle = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
