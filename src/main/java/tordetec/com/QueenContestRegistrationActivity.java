package tordetec.com;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import tordetec.com.model.Queen;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.Operation;
import tordetec.com.utils.UIUtils;

/**
 * Registration form for the queen contest. Sends Op 33/106 and closes when the service reports
 * success.
 */
public class QueenContestRegistrationActivity extends AppCompatActivity {

    private EditText etName, etCity, etMobile, etInfo;
    private UpdateListener mUpdateListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contest_registration);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Contest Registration");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        LocalSession localSession = new LocalSession(this);
        etName = (EditText) findViewById(R.id.etContestName);
        etCity = (EditText) findViewById(R.id.etContestCity);
        etMobile = (EditText) findViewById(R.id.etContestMobile);
        etInfo = (EditText) findViewById(R.id.etContestInfo);
        etName.setText(localSession.getUserName());
        etMobile.setText(localSession.getMobile());
        Button btnRegister = (Button) findViewById(R.id.btnContestRegister);
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
    }

    private void register() {
        String name = etName.getText().toString().trim();
        String city = etCity.getText().toString().trim();
        String mobile = etMobile.getText().toString().trim();
        String info = etInfo.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(city) || TextUtils.isEmpty(info)) {
            Toast.makeText(this, "Please fill in all the fields", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mobile.length() != 10) {
            Toast.makeText(this, "Please enter a valid mobile number", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, NetworkOperationService.class);
        intent.putExtra("OperationType", Operation.CONTEST_PROGRAM);
        intent.putExtra("ActionType", Operation.Action.REGISTRATION);
        intent.putExtra("user_name", name);
        intent.putExtra("city_name", city);
        intent.putExtra("info_message", info);
        intent.putExtra("mobile_number", mobile);
        UIUtils.showProgressDialog(this, "Registering", true);
        startService(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUpdateListener = new UpdateListener();
        registerReceiver(mUpdateListener, new IntentFilter(Operation.Action.UPDATE_COMPLETED));
    }

    @Override
    protected void onPause() {
        super.onPause();
        UIUtils.hideProgressDialog();
        if (mUpdateListener != null) {
            unregisterReceiver(mUpdateListener);
            mUpdateListener = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    class UpdateListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getIntExtra("OperationType", 0) == Operation.CONTEST_PROGRAM && intent.getIntExtra("ActionType", 0) == Operation.Action.REGISTRATION) {
                UIUtils.hideProgressDialog();
                Queen queen = (Queen) intent.getSerializableExtra("ResultData");
                Toast.makeText(QueenContestRegistrationActivity.this,
                        queen != null ? queen.getMessage() : "Registered for the contest", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }
}
