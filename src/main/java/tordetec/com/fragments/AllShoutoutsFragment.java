/*
 * Shows the user's shoutouts in a RecyclerView, fetched through a Retrofit service built in
 * onViewCreated and fetched again when the page becomes visible while resumed. A successful
 * response goes to the adapter, and an empty list, a missing body or a failed call shows the
 * placeholder image instead. The floating button opens the audio recorder. An OK result passes the
 * recording's path, name and duration to NetworkOperationService, then detaches and reattaches the
 * fragment so its view is rebuilt. A broadcast receiver registered on the activity context listens
 * for the update-completed action and appends single shoutout items carried in the intent. It is
 * unregistered in onDestroy and before each new registration.
 */
package tordetec.com.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import tordetec.com.AppConfig;
import tordetec.com.NetworkOperationService;
import tordetec.com.R;
import tordetec.com.adapters.AllShoutoutAdapter;
import tordetec.com.audioplayer.AudioRecorderActivity;
import tordetec.com.audioplayer.SingletonAudioPlayer;
import tordetec.com.interfaces.FragmentUpdateListener;
import tordetec.com.interfaces.NetworkOperation;
import tordetec.com.model.ShoutoutItem;
import tordetec.com.network.CustomSocketFactory;
import tordetec.com.network.ServiceManager;
import tordetec.com.network.StreamingRequestInterceptor;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.MD5Authentication;
import tordetec.com.utils.Operation;
import tordetec.com.utils.PostCardItemDecoration;
import tordetec.com.utils.RecyclerViewScrollListener;
import tordetec.com.utils.Utils;

/**
 * Acts as the adapter's scroll-end listener, which records the creation date of the item reached,
 * and as a FragmentUpdateListener, whose updateList refreshes the visible list.
 */
public class AllShoutoutsFragment extends Fragment implements AllShoutoutAdapter.OnScrollEndListener, FragmentUpdateListener {

    private static final String TAG = "AllShoutoutsFragment";
    /**
     * Matched in onActivityResult to pick out the result of the recorder activity.
     */
    private static final int REQUESTCODE_RECORDING = 1;
    /**
     * Spacing handed to PostCardItemDecoration for the gap between list cards.
     */
    private static final int SPACE = 5;
    // Context.RECEIVER_NOT_EXPORTED, available from API level 33
    private static final int RECEIVER_NOT_EXPORTED = 0x4;
    /**
     * SDK level at or above which the registerReceiver overload with a flags argument is used.
     */
    private static final int API_LEVEL_RECEIVER_FLAGS = 33;
    private int mPostId = 0;
    private Context mContext;
    AllShoutoutAdapter shoutoutAdapter;
    private ProgressDialog mProgressDialog;

    @BindView(R.id.allShoutoutList)
    RecyclerView allShoutoutList;

    @BindView(R.id.list_loading)
    TextView loading_view;

    @BindView(R.id.fab)
    FloatingActionButton actionButton;

    @BindView(R.id.imgPlaceholder)
    ImageView imgPlaceholder;
    private LocalSession mLocalSession;


    /**
     * Null until the first onViewCreated. It is kept so the same instance can be unregistered
     * later.
     */
    UpdateListener updateListener;
    private NetworkOperation mNetworkOperation;
    private String deviceId = "";
    private String IpAddress = "";
    private String device_type = "2";
    private ArrayList<ShoutoutItem> shoutoutItems = new ArrayList<>();
    private int version_code = 0;
    /**
     * Holds the creation date of the last item reported through onScrollEnd.
     */
    private String mLastCreatedDate = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets the process-wide audio player singleton each time a new fragment instance is
        // created.
        SingletonAudioPlayer.reset();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (getUserVisibleHint()) {
            Log.d(TAG, "Main AllShoutoutsFragment is called");
        }
        // The activity context captured here is used later for receiver registration, toasts and
        // services, so it must be set before onViewCreated runs.
        mContext = getActivity();
        mLocalSession = new LocalSession(mContext);
        return inflater.inflate(R.layout.fragment_all_shoutouts, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before any of the annotated view fields below are used.
        ButterKnife.bind(this, view);

        deviceId = Utils.GetDeviceid(mContext);
        IpAddress = Utils.getLocalIpAddress(mContext);
        version_code = Utils.GetAppVersion(mContext);

        shoutoutAdapter = new AllShoutoutAdapter(mContext);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        allShoutoutList.setLayoutManager(linearLayoutManager);
        allShoutoutList.addItemDecoration(new PostCardItemDecoration(SPACE));
        allShoutoutList.setItemAnimator(new DefaultItemAnimator());
        // The scroll listener is given the floating button so it can react to list scrolling.
        allShoutoutList.addOnScrollListener(new RecyclerViewScrollListener(actionButton));
        allShoutoutList.setAdapter(shoutoutAdapter);

        // The service must exist before getShoutoutItems is called below, because that method
        // enqueues its call on it.
        mNetworkOperation = new Retrofit.Builder()
                .client(getClient())
                .baseUrl(AppConfig.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(NetworkOperation.class);

        getShoutoutItems();

        // Drops the receiver left from an earlier view of this same instance, so a rebuilt view
        // does not leave two registrations behind.
        if (updateListener != null) {
            mContext.unregisterReceiver(updateListener);
        }
        updateListener = new UpdateListener();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Operation.Action.UPDATE_COMPLETED);
        // On API 33 and later the not-exported flag keeps broadcasts from other apps away from
        // this receiver.
        if (Build.VERSION.SDK_INT >= API_LEVEL_RECEIVER_FLAGS) {
            mContext.registerReceiver(updateListener, intentFilter, RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(updateListener, intentFilter);
        }
        // Retrofit delivers its Android callbacks on the main thread, so the fetch above cannot
        // have filled the adapter yet. "Syncing..." stays visible until updateList or the receiver
        // hides it.
        if (shoutoutAdapter.getItemCount() == 0) {
            loading_view.setVisibility(View.VISIBLE);
            loading_view.setText("Syncing...");
        }
    }

    @Override
    public void updateList() {
        // Guards calls made before onViewCreated has created the adapter.
        if (shoutoutAdapter != null) {
            loading_view.setVisibility(View.GONE);
            shoutoutAdapter.notifyDataSetChanged();
        }
    }


    /***
     * Fetches the user's shoutouts from the server
     */
    private void getShoutoutItems() {
        int userid = mLocalSession.getUserId();

        // The app token is derived from an empty string and sent with an empty second argument.
        String hash = MD5Authentication.getAppToken("");
        mNetworkOperation.getShoutoutItems(userid, "", hash).enqueue(new Callback<ShoutoutItem>() {
            @Override
            public void onResponse(Call<ShoutoutItem> call, Response<ShoutoutItem> response) {

                // A null response, body or list falls through to the else branch, which shows the
                // same toast and placeholder.
                if (response != null && response.body() != null && response.body().getShoutoutList() != null) {
                    // Hides the loading text and notifies the adapter before the new items are
                    // handed to it.
                    updateList();
                    shoutoutItems = response.body().getShoutoutList();
                    shoutoutAdapter.addShoutoutItems(shoutoutItems);
                    // The placeholder is hidden first, then shown again only when the returned
                    // list is empty.
                    imgPlaceholder.setVisibility(View.GONE);
                    if (shoutoutItems.size() == 0) {
                        Toast.makeText(mContext, "No Shououts !", Toast.LENGTH_LONG).show();
                        imgPlaceholder.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(mContext, "No Shououts !", Toast.LENGTH_LONG).show();
                    imgPlaceholder.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onFailure(Call<ShoutoutItem> call, Throwable t) {
                // The toast text depends on whether the device currently has a network connection.
                if (new ServiceManager(mContext).isNetworkAvailable()) {
                    Toast.makeText(mContext, "Something went wrong !", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mContext, "No network connection !", Toast.LENGTH_LONG).show();
                }

                imgPlaceholder.setVisibility(View.VISIBLE);
            }

        });
    }

    /***
     * Get http client
     *
     * @return - OkHttpClient instance
     */
    private OkHttpClient getClient() {
        // Connect and read timeouts are ten minutes each. The custom socket factory wraps the
        // default factory of a plain client.
        return new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.MINUTES)
                .readTimeout(10, TimeUnit.MINUTES)
                .addNetworkInterceptor(StreamingRequestInterceptor.getInterceptor())
                .socketFactory(new CustomSocketFactory(new OkHttpClient().socketFactory()))
                .build();
    }

    @OnClick(R.id.fab)
    void startRecording() {
        Intent recordintent = new Intent(mContext, AudioRecorderActivity.class);
        // Started from the fragment, so the result is delivered to this fragment's
        // onActivityResult.
        startActivityForResult(recordintent, REQUESTCODE_RECORDING);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUESTCODE_RECORDING) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // A null intent or a missing MEDIA_URL makes the lines below throw, and the
                    // catch logs the exception, so the upload is skipped.
                    String audioUrl = data.getStringExtra("MEDIA_URL");
                    String fileName = data.getStringExtra("FILE_NAME");
                    String duration = data.getStringExtra("DURATION");

                    File audioFile = new File(audioUrl);

                    // Falls back to the last path segment, so "/sdcard/rec/a.m4a" gives "a.m4a".
                    if (fileName == null || fileName.length() == 0)
                        fileName = audioFile.getName();

                    Log.i(TAG, fileName + " Audio Url : " + audioUrl);

                    Intent intent = new Intent(mContext, NetworkOperationService.class);
                    // Operation type 9: shoutout media upload; action type 0: add
                    intent.putExtra("OperationType", Operation.SHOUTOUT);
                    intent.putExtra("ActionType", Operation.Action.CREATE);
                    intent.putExtra("MediaTitle", fileName);
                    intent.putExtra("MediaURL", audioUrl);
                    intent.putExtra("MediaDuration", duration);
                    // The service starts before the detach and attach below. Those rebuild the
                    // view, so onViewCreated runs again, fetches the list again and registers the
                    // receiver again.
                    mContext.startService(intent);
                    // Reattach the fragment to update the list
                    getFragmentManager().beginTransaction().detach(this).attach(this).commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Results for other request codes go to the default handling.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered only if one was ever registered. The loading view is hidden
        // first.
        if (updateListener != null) {
            loading_view.setVisibility(View.GONE);
            mContext.unregisterReceiver(updateListener);
        }
    }

    @Override
    public void onScrollEnd(Serializable obj) {
        // Assumes the adapter passes a ShoutoutItem. Any other type throws ClassCastException.
        ShoutoutItem item = (ShoutoutItem) obj;
        if (!mLastCreatedDate.equals(item.getCreatedAt())) {
            mLastCreatedDate = item.getCreatedAt();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Needs both conditions because the visibility hint can arrive before the fragment is
        // resumed. The fetch then happens only when the page is actually shown.
        if (isVisibleToUser && isResumed()) {
            Log.d(TAG, "AllShoutoutsFragment is called");
            getShoutoutItems();
        }

    }

    /**
     * Updates this fragment's views and adapter directly, so it depends on onViewCreated having
     * bound them.
     */
    class UpdateListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            loading_view.setVisibility(View.GONE);
            // Defaults to -1 when the extra is absent, so only intents that carry the shoutout
            // type are handled.
            int operationType = intent.getIntExtra("OperationType", -1);
            if (operationType == Operation.SHOUTOUT) {
                ShoutoutItem shoutoutItem = (ShoutoutItem) intent.getSerializableExtra("ShoutoutItem");
                if (shoutoutItem != null) {
                    DebugLog.d(TAG, "onReceive() ID : " +shoutoutItem.getShoutoutId() +" Nviews " + shoutoutItem.getNviews() +
                            "  Expdate " + shoutoutItem.getExpdate() + " ");
                    // Adds this one item to the adapter's list.
                    shoutoutAdapter.addShoutoutItems(shoutoutItem);
                }
            }
        }
    }

}
