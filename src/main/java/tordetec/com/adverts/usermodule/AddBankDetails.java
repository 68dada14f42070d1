package tordetec.com.adverts.usermodule;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import tordetec.com.AppConfig;
import tordetec.com.R;
import tordetec.com.interfaces.NetworkOperation;
import tordetec.com.model.Money;
import tordetec.com.network.CustomSocketFactory;
import tordetec.com.network.StreamingRequestInterceptor;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.MD5Authentication;
import tordetec.com.utils.UIUtils;

/**
 * Form for the user's bank account (bank picked in BankSelectActivity), saved with userBankDetails.
 */
public class AddBankDetails extends AppCompatActivity {
    private static final String TAG = "AddBankDetails";
    private static final int REQUEST_BANK = 1;
    private EditText etName, etAccount, etConfirmAccount, etIfsc, etBranch;
    private TextView tvBank;
    private int bankId;
    private String bankName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_bank_details);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Bank Details");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        etName = (EditText) findViewById(R.id.etAccHolderName);
        etAccount = (EditText) findViewById(R.id.etAccNumber);
        etConfirmAccount = (EditText) findViewById(R.id.etConfirmAccNumber);
        etIfsc = (EditText) findViewById(R.id.etIfsc);
        etBranch = (EditText) findViewById(R.id.etBranch);
        tvBank = (TextView) findViewById(R.id.tvSelectBank);
        tvBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(AddBankDetails.this, BankSelectActivity.class), REQUEST_BANK);
            }
        });
        findViewById(R.id.btnSaveBank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveBankDetails();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_BANK && resultCode == RESULT_OK && data != null) {
            bankId = data.getIntExtra("bank_id", 0);
            bankName = data.getStringExtra("bank_full_name");
            tvBank.setText(bankName);
        }
    }

    private void saveBankDetails() {
        String name = etName.getText().toString().trim();
        String account = etAccount.getText().toString().trim();
        String ifsc = etIfsc.getText().toString().trim().toUpperCase();
        String branch = etBranch.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(account) || TextUtils.isEmpty(ifsc)
                || TextUtils.isEmpty(branch) || bankName == null) {
            Toast.makeText(this, "Please fill in all the fields", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!account.equals(etConfirmAccount.getText().toString().trim())) {
            Toast.makeText(this, "Account numbers do not match", Toast.LENGTH_SHORT).show();
            return;
        }
        int userId = new LocalSession(this).getUserId();
        JSONObject value = new JSONObject();
        try {
            value.put("uid", userId);
            value.put("accusername", name);
            value.put("account_no", account);
            value.put("bank_id", bankId);
            value.put("bankname", bankName);
            value.put("ifsc", ifsc);
            value.put("branch", branch);
            value.put("apptoken", MD5Authentication.getAppToken(userId + ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UIUtils.showProgressDialog(this, "Saving", true);
        new Retrofit.Builder().client(getClient()).baseUrl(AppConfig.BASE_URL).addConverterFactory(GsonConverterFactory.create()).build()
                .create(NetworkOperation.class).userBankDetails(UIUtils.mEncodeToString(value)).enqueue(new Callback<Money>() {
            @Override
            public void onResponse(Call<Money> call, Response<Money> response) {
                UIUtils.hideProgressDialog();
                Money money = response.body();
                if (money != null && money.isSuccess() == 1) {
                    Toast.makeText(AddBankDetails.this, money.getMessage(), Toast.LENGTH_SHORT).show();
                    finish();
                } else if (money != null && money.isSuccess() == 5) {
                    Toast.makeText(AddBankDetails.this, "authenticationFailed()", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(AddBankDetails.this, money != null ? money.getMessage() : "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Money> call, Throwable t) {
                UIUtils.hideProgressDialog();
                DebugLog.d(TAG, "saveBankDetails() onFailure()");
                Toast.makeText(AddBankDetails.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private OkHttpClient getClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.MINUTES)
                .readTimeout(10, TimeUnit.MINUTES)
                .addNetworkInterceptor(StreamingRequestInterceptor.getInterceptor())
                .socketFactory(new CustomSocketFactory((new OkHttpClient()).socketFactory()))
                .build();
    }
}
