/*
 * Shows a dialog with a paged list of per-date entries for one advert. The entries come from
 * NetworkOperationService and return by broadcast. onViewCreated reads the advert id and type,
 * sets the heading from the type, wires the RecyclerView and swipe layout, then calls getPosts
 * with the current list size as the offset. getPosts registers a fresh UserDetailsListener for
 * UPDATE_COMPLETED before it starts the service. The listener then appends the returned entries to
 * clickDates and rebinds the adapter. Each swipe calls getPosts again with the grown size, so
 * clickDates both backs the list and sets the next offset.
 */
package tordetec.com.adverts.vendormodule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import tordetec.com.NetworkOperationService;
import tordetec.com.R;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.MD5Authentication;
import tordetec.com.utils.Operation;
import tordetec.com.utils.PostCardItemDecoration;
import tordetec.com.utils.UIUtils;

public class UserClickDetailsFragment extends DialogFragment implements SwipyRefreshLayout.OnRefreshListener {

    /**
     * Read from the argument keys "adverd_id" and "advert_type". The type picks the heading and is
     * sent to the server as case_id.
     */
    private int mAdvertId, mAdvertType;
    private LocalSession mLocalSession;
    private Context mContext;
    /**
     * Holds every entry received so far. Its size is the offset sent with the next request, so
     * entries must only be appended in arrival order.
     */
    private ArrayList<VendorClickDate> clickDates = new ArrayList<>();
    VendorClickesAdapter vendorClickAdapter;
    @BindView(R.id.tv_vendoclick)
    TextView tv_vendoclick;
    private static final int SPACE = 10;
    @BindView(R.id.vendorclicklist)
    RecyclerView vendorclicklist;
    @BindView(R.id.swipyrefreshlayout)
    SwipyRefreshLayout mSwipyRefreshLayout;
    private static final String TAG = "UserClickDetails";

    /**
     * Receiver for the pending request, or null when none is registered. It is kept so getPosts
     * and onDestroyView can unregister it.
     */
    private UserDetailsListener mUserDetailsListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later steps, including receiver registration and unregistration, use this captured
        // activity instead of calling getActivity() again.
        mContext = getActivity();
        View v = inflater.inflate(R.layout.vendor_clicks_dialog, container, false);
        getDialog().setTitle("DialogFragment Tutorial");
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mLocalSession = new LocalSession(mContext);
        // getArguments() must not be null here. A missing key yields 0, which matches none of the
        // types below, so the heading is left unset.
        mAdvertId = getArguments().getInt("adverd_id");
        mAdvertType = getArguments().getInt("advert_type");
        // Only types 1 to 4 clear the list and set a heading text. Any other value changes
        // neither.
        if (mAdvertType == 1) {
            clickDates.clear();
            tv_vendoclick.setText("Total Clicks");
        } else if (mAdvertType == 2) {
            clickDates.clear();
            tv_vendoclick.setText("Total Returning Users");
        } else if (mAdvertType == 3) {
            clickDates.clear();
            tv_vendoclick.setText("Total reactivation Request");
        } else if (mAdvertType == 4) {
            clickDates.clear();
            tv_vendoclick.setText("Total Potential Users");
        }
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        vendorclicklist.setLayoutManager(mLinearLayoutManager);
        vendorclicklist.addItemDecoration(new PostCardItemDecoration(SPACE));
        vendorclicklist.setItemAnimator(new DefaultItemAnimator());
        // The adapter is built on the same clickDates instance that the listener appends to.
        vendorClickAdapter = new VendorClickesAdapter(mContext, clickDates);
        vendorclicklist.setAdapter(vendorClickAdapter);
        mSwipyRefreshLayout.setOnRefreshListener(this);
        mSwipyRefreshLayout.setColorSchemeResources(
                R.color.colorPrimary,
                R.color.colorPrimaryDark,
                R.color.colorPrimary);
        // For types 1 to 4 the list was just cleared, so this first request sends limitval 0.
        getPosts(clickDates.size());
    }

    /**
     * Requests the click details of the advert from the server.
     *
     * @param limite number of entries already loaded, sent as the starting point
     */
    private void getPosts(int limite) {
        // Unregisters the previous request's receiver first, so only one listener is registered at
        // a time and mUserDetailsListener always refers to it.
        if (mUserDetailsListener != null) {
            mContext.unregisterReceiver(mUserDetailsListener);
            mUserDetailsListener = null;
        }
        DebugLog.i(TAG, "sendOTPToVendor(): ");
        // The app token is derived from the user id converted to a string, and it is sent
        // alongside that same uid.
        String mApptoken = MD5Authentication.getAppToken(mLocalSession.getUserId() + "");
        JSONObject mVendorValue = new JSONObject();
        // If a put failed, the catch only prints the trace, and the request would go out without
        // the remaining keys.
        try {
            mVendorValue.put("uid", mLocalSession.getUserId());
            mVendorValue.put("apptoken", mApptoken);
            mVendorValue.put("advert_id", mAdvertId);
            mVendorValue.put("case_id", mAdvertType);
            // limitval is the number of entries already held. For example, after 20 entries have
            // arrived, the next request sends 20.
            mVendorValue.put("limitval", limite);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DebugLog.d(TAG, "sendOTPToVendor value is:" + mVendorValue);

        String mEncodedVendorValue = UIUtils.mEncodeToString(mVendorValue);
        // The receiver is registered before startService, so the completion broadcast cannot
        // arrive before anything is listening.
        if (UIUtils.isNetworkAvailable(mContext)) {
            UIUtils.showProgressDialog1(mContext, null);
            mUserDetailsListener = new UserDetailsListener();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Operation.Action.UPDATE_COMPLETED);
            mContext.registerReceiver(mUserDetailsListener, intentFilter);
            Intent mSendOTPToVendor = new Intent(mContext, NetworkOperationService.class);
            mSendOTPToVendor.putExtra("OperationType", Operation.ADVERTS_VENDOR);
            mSendOTPToVendor.putExtra("adverts_value", mEncodedVendorValue);
            mSendOTPToVendor.putExtra("ActionType", Operation.Action.GETADVERTSUSERDETAILS);
            mContext.startService(mSendOTPToVendor);
        } else {
            // Offline path: no receiver is registered and no service is started, so this only
            // stops the swipe spinner and tells the user.
            mSwipyRefreshLayout.setRefreshing(false);
            Toast.makeText(mContext, getResources().getString(R.string.networkconnection), Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * The swipe direction is ignored, and any swipe requests more entries starting at the current
     * list size.
     */
    @Override
    public void onRefresh(SwipyRefreshLayoutDirection swipyRefreshLayoutDirection) {
        /**
         * here we are loading more entries from the server
         */
        mSwipyRefreshLayout.setRefreshing(true);
        Log.d("clickDates size ", "Refresh triggered at "
                + (clickDates.size()));
        getPosts(clickDates.size());
    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops a late response from reaching views that are being torn down,
        // and releases the registration held on the activity context.
        if (mUserDetailsListener != null) {
            mContext.unregisterReceiver(mUserDetailsListener);
            mUserDetailsListener = null;
        }
        super.onDestroyView();
    }

    /**
     * Handles broadcasts while registered and stays registered until the next getPosts call
     * replaces it or the view is destroyed.
     */
    class UserDetailsListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            /**
             * this is execute when we get the response from server
             */
            mSwipyRefreshLayout.setRefreshing(false);
            // The spinner and both progress dialogs are dismissed for every broadcast received,
            // whether or not it carries data.
            UIUtils.hideWordsmashProgressDialog();
            UIUtils.hideProgressDialog();
            if (intent.getAction() == Operation.Action.UPDATE_COMPLETED) {
                // success defaults to 0 when the extra is absent, so only an explicit 1 adds
                // entries.
                int success = intent.getIntExtra("success", 0);
                if (success == 1) {

                    // The page arrives as one VendorClickDate, and its getVendorClickDates list
                    // holds the new entries.
                    VendorClickDate
                            vendorClickDate = (VendorClickDate)
                            intent.getSerializableExtra("ResultData");

                    if (vendorClickDate != null) {

                        /**
                         * store all click dates
                         */


                        for (VendorClickDate notificationItem : vendorClickDate.getVendorClickDates()) {
                            // Appending grows clickDates, and that is what moves the offset for
                            // the next onRefresh.
                            clickDates.add(notificationItem);
                        }

                        // A new adapter over clickDates is set on each reply, and the new page is
                        // also handed to addOfferCotegories before refreshData.
                        vendorClickAdapter = new VendorClickesAdapter(mContext, clickDates);
                        vendorclicklist.setAdapter(vendorClickAdapter);
                        vendorClickAdapter.addOfferCotegories(vendorClickDate.getVendorClickDates());
                        vendorClickAdapter.refreshData();


                    }


                }

            }
        }

    }

}
