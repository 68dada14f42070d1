/*
 * Shows posts in a RecyclerView whose adapter loads its own data, and opens NewPostActivity from
 * the floating button. One UpdateListener is created with the view and registered for
 * UPDATE_COMPLETED from onResume to onPause. Each resume also starts a FETCH through
 * NetworkOperationService, and each broadcast makes the adapter refresh its data.
 */
package tordetec.com.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import tordetec.com.NetworkOperationService;
import tordetec.com.NewPostActivity;
import tordetec.com.R;
import tordetec.com.adapters.MainPostAdapter;
import tordetec.com.utils.Operation;
import tordetec.com.utils.PostCardItemDecoration;

public class ViewCityOfferesFragment extends Fragment {

    /**
     * Passed to PostCardItemDecoration.
     */
    private static final int SPACE = 10;
    @BindView(R.id.postList)
    RecyclerView postList;

    @BindView(R.id.fab)
    FloatingActionButton actionButton;
    MainPostAdapter postAdapter;
    private UpdateListener mUpdateListener;
    private Context mContext;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        mContext = getActivity();



        return inflater.inflate(R.layout.fragment_posts, parent, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        postList.setLayoutManager(layoutManager);
        postList.addItemDecoration(new PostCardItemDecoration(SPACE));
        postList.setItemAnimator(new DefaultItemAnimator());

        // The adapter starts with no list; its content comes from refreshData() calls made by the
        // receiver.
        postAdapter = new MainPostAdapter(mContext, null);
        postList.setAdapter(postAdapter);

        // Created once, so the same receiver object is registered in each onResume and
        // unregistered in each onPause.
        mUpdateListener = new UpdateListener();


    }

    @OnClick(R.id.fab)
    void fabClick() {
        Intent intent = new Intent(mContext, NewPostActivity.class);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Operation.Action.UPDATE_COMPLETED);
        mContext.registerReceiver(mUpdateListener, intentFilter);
        // Redraws current items at once, before the fetch started on the next line finishes.
        postAdapter.notifyDataSetChanged();
        getLatestPost();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mUpdateListener != null) {
            mContext.unregisterReceiver(mUpdateListener);
        }
    }

    private void getLatestPost() {
        // No user id or offset is sent, unlike the profile post fetch; only the operation and
        // action types go in the intent.
        Intent intent = new Intent(mContext, NetworkOperationService.class);
        intent.putExtra("OperationType", Operation.POST);
        intent.putExtra("ActionType", Operation.Action.FETCH);
        mContext.startService(intent);
    }

    class UpdateListener extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // postAdapter is checked because the broadcast can arrive at any time while the
            // receiver is registered.
            if (postAdapter != null) {
                postAdapter.refreshData();
            }
        }
    }
}
