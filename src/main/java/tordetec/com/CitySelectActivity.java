package tordetec.com;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import tordetec.com.fragments.CitySelectFragment;

/**
 * Hosts the city search and returns the chosen city as "cityID" / "cityName".
 */
public class CitySelectActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_select);
        setTitle("Select City");
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new ResultFragment()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * CitySelectFragment that hands the picked city back to the caller.
     */
    public static class ResultFragment extends CitySelectFragment {
        @Override
        public void onCitySelect(String cityName, int cityId) {
            super.onCitySelect(cityName, cityId);
            getActivity().setResult(RESULT_OK, new Intent().putExtra("cityID", cityId).putExtra("cityName", cityName));
            getActivity().finish();
        }
    }
}
