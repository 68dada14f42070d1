/*
 * Loads the category list once when the screen is created and shows it in a RecyclerView. onCreate
 * shows a progress dialog, registers UpdateListener for UPDATE_COMPLETED and asks
 * NetworkOperationService for CATEGORIES. When the reply broadcast arrives, the dialog is hidden
 * and the returned categories are put into a new CategoryAdapter. The receiver stays registered
 * until onDestroy, so a reply that comes in while the screen is stopped is still applied.
 */
package tordetec.com;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tordetec.com.adapters.CategoryAdapter;
import tordetec.com.model.CategoryItem;
import tordetec.com.utils.Operation;
import tordetec.com.utils.PostCardItemDecoration;
import tordetec.com.utils.UIUtils;

public class CategorySelectActivity extends AppCompatActivity {
    private static final String TAG = "CategorySelectActivity";
    /**
     * registerReceiver flags for API 33 and above; this value keeps the receiver closed to other
     * apps.
     */
    private static final int RECEIVER_FLAG_NOT_EXPORTED = 0x4;
    @BindView(R.id.tv_menu_text)
    TextView mTitle;
    @BindView(R.id.category_list)
    RecyclerView categoryList;
    /**
     * Registered for the activity's whole lifetime; non-null only between onCreate and onDestroy.
     */
    private UpdateListener mUpdateListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_select);
        ButterKnife.bind(this);

        mTitle.setText("SELECT CATEGORY");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        categoryList.setLayoutManager(layoutManager);
        categoryList.addItemDecoration(new PostCardItemDecoration(10));
        categoryList.setItemAnimator(new DefaultItemAnimator());

        // The dialog stays up until any UPDATE_COMPLETED broadcast reaches the receiver.
        UIUtils.showProgressDialog(CategorySelectActivity.this, null);

        // Registers before the service is started, so the reply broadcast cannot arrive before
        // anything is listening.
        mUpdateListener = new UpdateListener();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Operation.Action.UPDATE_COMPLETED);
        registerUpdateListener(filter);


        Intent intent = new Intent(CategorySelectActivity.this,
                NetworkOperationService.class);
        // Only OperationType is sent; unlike the other screens, no ActionType extra is added.
        intent.putExtra("OperationType", Operation.CATEGORIES);
        startService(intent);
    }

    private void registerUpdateListener(IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mUpdateListener, filter, RECEIVER_FLAG_NOT_EXPORTED);
        } else {
            registerReceiver(mUpdateListener, filter);
        }
    }

    class UpdateListener extends BroadcastReceiver {
        @Override
        public void onReceive(android.content.Context context, Intent intent) {
            Log.d(TAG, "onReceive() " + intent.getAction());
            // Hides the dialog for every update broadcast, even those for other operation types.
            UIUtils.hideProgressDialog();
            if (intent.getIntExtra("OperationType", 0) == Operation.CATEGORIES) {
                CategoryItem categoryItem = (CategoryItem) intent.getSerializableExtra("ResultData");
                // On a null result the list keeps no adapter, so the screen stays blank.
                if (categoryItem != null) {
                    CategoryAdapter categoryAdapter = new CategoryAdapter(CategorySelectActivity.this, categoryItem.getCategoryItemList());
                    categoryList.setAdapter(categoryAdapter);
                }
            }

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters once on destroy; the null check prevents a second unregister, which would
        // throw.
        if (mUpdateListener != null) {
            unregisterReceiver(mUpdateListener);
            mUpdateListener = null;
        }
    }
}
