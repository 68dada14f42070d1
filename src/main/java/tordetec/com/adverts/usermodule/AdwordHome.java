package tordetec.com.adverts.usermodule;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import tordetec.com.R;

/**
 * Home of the adverts module: tabs for class one, two and three adverts. Only the selected tab's
 * fragment is attached, since their receivers all take every Op 32 result.
 */
public class AdwordHome extends AppCompatActivity implements TabLayout.OnTabSelectedListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adverd_tabs);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(title());
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TabLayout tabs = (TabLayout) findViewById(R.id.tabs);
        tabs.addTab(tabs.newTab().setText("Class One"));
        tabs.addTab(tabs.newTab().setText("Class Two"));
        tabs.addTab(tabs.newTab().setText("Class Three"));
        tabs.addOnTabSelectedListener(this);
        if (savedInstanceState == null) onTabSelected(tabs.getTabAt(0));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, tab(tab.getPosition())).commit();
    }

    protected String title() {
        return "Adverts";
    }

    protected Fragment tab(int position) {
        return position == 0 ? new ClassOneFragment() : position == 1 ? new ClassTwoFragment() : new ClassThreeFragment();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
