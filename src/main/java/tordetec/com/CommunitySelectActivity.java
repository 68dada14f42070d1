package tordetec.com;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import tordetec.com.adapters.CommunityAdapter;
import tordetec.com.model.Community;
import tordetec.com.utils.Operation;
import tordetec.com.utils.PostCardItemDecoration;
import tordetec.com.utils.UIUtils;

/**
 * Lists the communities (Op 10); CommunityAdapter stores the choice and closes the screen.
 */
public class CommunitySelectActivity extends AppCompatActivity {

    private RecyclerView communityList;
    private UpdateListener mUpdateListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_select);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setTitle("SELECT COMMUNITY");
        communityList = (RecyclerView) findViewById(R.id.community_list);
        communityList.setLayoutManager(new LinearLayoutManager(this));
        communityList.addItemDecoration(new PostCardItemDecoration(10));
        communityList.setItemAnimator(new DefaultItemAnimator());

        UIUtils.showProgressDialog(this, null);
        mUpdateListener = new UpdateListener();
        registerReceiver(mUpdateListener, new IntentFilter(Operation.Action.UPDATE_COMPLETED));
        startService(new Intent(this, NetworkOperationService.class).putExtra("OperationType", Operation.COMMUNITIES));
    }

    class UpdateListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getIntExtra("OperationType", 0) == Operation.COMMUNITIES) {
                UIUtils.hideProgressDialog();
                Community community = (Community) intent.getSerializableExtra("ResultData");
                if (community != null && community.getCommunityList() != null) {
                    communityList.setAdapter(new CommunityAdapter(CommunitySelectActivity.this, community.getCommunityList()));
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mUpdateListener);
    }
}
