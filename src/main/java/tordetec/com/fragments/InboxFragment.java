/*
 * Lists inbox conversations through InboxAdapter and supports multi-select with a support
 * ActionMode on the toolbar. onCreateView finds the RecyclerView and attaches the touch listener.
 * onViewCreated sets up the adapter, the layout manager and a receiver whose broadcasts make the
 * adapter reload its data. Each resume asks NetworkOperationService for chat data. Selection state
 * lives in the adapter, and mActionMode tracks whether the contextual bar is open, since plain
 * taps select items only while it is open. The floating button opens ContactsActivity and finishes
 * the host activity.
 */
package tordetec.com.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import tordetec.com.ContactsActivity;
import tordetec.com.NetworkOperationService;
import tordetec.com.R;
import tordetec.com.utils.RecyclerClick_Listener;
import tordetec.com.RecyclerTouchListener;
import tordetec.com.Toolbar_InboxActionMode_Callback;
import tordetec.com.adapters.InboxAdapter;
import android.support.v7.widget.DividerItemDecoration;
import tordetec.com.model.InboxItem;
import tordetec.com.storage.LocalStorage;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.Operation;

public class InboxFragment extends Fragment {

    private final static String TAG = "NotificationFragment";
    /**
     * Held per instance and set in each onCreateView.
     */
    private View view;
    /**
     * Looked up by id in populateRecyclerView instead of being bound with ButterKnife.
     */
    private RecyclerView notificationList;
    private final static int SPACE = 10;
    private LinearLayoutManager mLayoutManager;
   @BindView(R.id.fab)
    FloatingActionButton fab;

    /**
     * Taken from LocalStorage and passed only to the action-mode callbacks, not to the adapter.
     */
    private ArrayList<InboxItem> mInboxList;
    /**
     * Non-null while this fragment considers the contextual bar open. setNullToActionMode lets
     * outside code clear it.
     */
    private ActionMode mActionMode;
    private InboxAdapter mInboxAdapter;
    private Context mContext;
    private UpdateListener mUpdateListener;

    public InboxFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_inbox, container, false);
        ButterKnife.bind(this,view);
        // Order matters: populateRecyclerView sets notificationList from the view field, and the
        // click listeners below attach to that list.
        populateRecyclerView();
        implementRecyclerViewClickListeners();

        return view;
    }


    private void populateRecyclerView() {
        notificationList = (RecyclerView) view.findViewById(R.id.notificationList);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // onViewCreated runs again whenever the view is recreated, so the previous receiver is
        // unregistered first to keep only one registered. A fresh adapter then replaces the old
        // one.
        if (mUpdateListener != null) {
            mContext.unregisterReceiver(mUpdateListener);
            mUpdateListener = null;
        }
        // mContext is first assigned here, so onResume, openContacts and onDestroy depend on
        // onViewCreated having already run.
        mContext = getActivity();
        mInboxAdapter = new InboxAdapter(mContext);
        mUpdateListener = new UpdateListener();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Operation.Action.UPDATE_COMPLETED);
        // Both action names lead to the same adapter refresh.
        filter.addAction(Operation.Action.UPDATED_COMPLETED);
        mContext.registerReceiver(mUpdateListener, filter);
        mInboxList = LocalStorage.getInstance().getInboxList();
        mLayoutManager = new LinearLayoutManager(getContext());
        notificationList.setLayoutManager(mLayoutManager);
        // Tells RecyclerView that adapter changes never resize the list itself, which lets it skip
        // some full layout passes.
        notificationList.setHasFixedSize(true);
        notificationList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        notificationList.setAdapter(mInboxAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The service reads these key strings as written. Here the fetch is a CHAT FETCH with
        // "type" 1.
        Intent intent = new Intent(mContext, NetworkOperationService.class);
        intent.putExtra("OperationType", Operation.CHAT);
        intent.putExtra("ActionType", Operation.Action.FETCH);
        intent.putExtra("type", 1);
        mContext.startService(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mUpdateListener != null) {
            mContext.unregisterReceiver(mUpdateListener);
            mUpdateListener = null;
        }
    }

    @OnClick(R.id.fab)
    void openContacts(){
        Intent intent = new Intent(mContext, ContactsActivity.class);
        mContext.startActivity(intent);
        // Finishing the host activity means pressing back from contacts does not return to this
        // inbox screen.
        getActivity().finish();
    }

    private void implementRecyclerViewClickListeners() {
        // RecyclerTouchListener turns raw touches on notificationList into onClick and onLongClick
        // calls carrying the touched position.
        notificationList.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), notificationList, new RecyclerClick_Listener() {
            @Override
            public void onClick(View view, int position) {
                //If ActionMode not null select item
                if (mActionMode != null)
                    onListItemSelect(position);
            }

            @Override
            public void onLongClick(View view, int position) {
                // A long tap with no mode open starts one; with one open it finishes it and
                // drops the reference. Both paths then toggle the tapped item.
                if (mActionMode == null) {
                    AppCompatActivity activity = (AppCompatActivity) getActivity();
                    ActionMode.Callback callback = new Toolbar_InboxActionMode_Callback(getActivity(), mInboxAdapter, null, mInboxList,true);
                    mActionMode=activity.startSupportActionMode(callback);
                } else {
                    mActionMode.finish();
                    mActionMode = null;
                }
                onListItemSelect(position);
            }
        }));
    }

    private void onListItemSelect(int position) {
        // Toggles first so the count reflects this tap. For example, with one item selected,
        // tapping it again drops the count to 0 and closes the mode.
        mInboxAdapter.toggleSelection(position);
        boolean hasCheckedItems = mInboxAdapter.getSelectedCount() > 0;

        // The bar opens on the first selection and closes when the last selection is cleared. In
        // between, the existing mode is kept.
        if (hasCheckedItems && mActionMode == null) {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            ActionMode.Callback callback = new Toolbar_InboxActionMode_Callback(getActivity(), mInboxAdapter, null, mInboxList,true);
            mActionMode=activity.startSupportActionMode(callback);
        } else if (!hasCheckedItems && mActionMode != null)
            mActionMode.finish();

        // The title shows the live selection count, for example 3 selected items give "3
        // selected".
        if (mActionMode != null)
            mActionMode.setTitle(String.valueOf(mInboxAdapter.getSelectedCount()) + " selected");
    }

    /**
     * Clearing the reference from outside means the next long press starts a new mode instead of
     * finishing the old one.
     */
    public void setNullToActionMode() {
        if (mActionMode != null)
            mActionMode=null;
    }

    class UpdateListener extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            DebugLog.d(TAG, "onReceive() " + intent.getAction());
            // Skips the reload if a broadcast arrives before onViewCreated has built the adapter.
            if (mInboxAdapter != null) {
                mInboxAdapter.refreshData();
            }
        }
    }

}
