/*
 * Lets the user edit their display name, prefilled from the local session. On save, the trimmed
 * name must have at least 3 characters. The name, with its whitespace runs collapsed, is then
 * handed to NetworkOperationService as setting type 3, and the activity also stores it locally
 * before closing right away. The server result is not awaited here.
 */
package tordetec.com;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import tordetec.com.interfaces.NetworkOperation;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.Operation;

public class PrivacyChangeDisplayNameActivity extends AppCompatActivity{
    private static final String TAG = "PrivacyChangeDisplayNameActivity";

    private LocalSession mLocalSession;
    private NetworkOperation mNetworkOperation;
    TextInputLayout inputLayout;
    private EditText displayName;
    String initialDisplayName;
    int pwdRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_changedisplayname);

        mLocalSession = new LocalSession(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolBarTitle = (TextView) toolbar.findViewById(R.id.tv_title);
        displayName = (EditText) findViewById(R.id.et_dpname);
        inputLayout = (TextInputLayout) findViewById(R.id.et_layout);
        Button button = (Button) findViewById(R.id.btn_save);

        toolBarTitle.setText("Change Display Name");
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle("");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        displayName.setText(mLocalSession.getProfileName());
        // Places the cursor after the prefilled text.
        displayName.setSelection(mLocalSession.getProfileName().length());

        Intent i = getIntent();
        pwdRequest = i.getIntExtra("pwd_req", 0);
        initialDisplayName = i.getStringExtra("display_name");

        button.setOnClickListener(new BtnClick());
    }


    /**
     * Click handler for the save button.
     */
    class BtnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            String str = displayName.getText().toString();
            // Removes leading whitespace, then trailing whitespace. "  Jo Ann  " becomes "Jo Ann".
            str = trimEnd(trimStart(str));
            // The length test uses the raw text trimmed again with String.trim. "  ab  " trims to
            // "ab" (length 2), so it is rejected with the toast.
            if (displayName.getText().toString().trim().length() >= 3) {
                Intent intent = new Intent(PrivacyChangeDisplayNameActivity.this, NetworkOperationService.class);
                intent.putExtra("OperationType", Operation.SAVESETTINGS);
                intent.putExtra("ActionType", Operation.Action.UPDATE);
                // Setting type 3 selects a display-name change for the service.
                intent.putExtra("setting_type", 3);
                // Collapses each run of whitespace to one space. "Jo   Ann" is sent as "Jo Ann".
                intent.putExtra("display_name", str.replaceAll("\\s+", " "));
                // The service does the network work. This activity finishes without waiting for
                // it.
                startService(intent);

                if(str.length() > 0)
                    mLocalSession.saveProfileName(str.replaceAll("\\s+", " "));
                finish();
            } else {

                Toast.makeText(getApplicationContext(), "Please enter minimum 3 characters!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Strips one run of trailing whitespace: "ab  " becomes "ab", and a string of only spaces
     * becomes "".
     */
    public static String trimEnd(String value) {
        return value.replaceFirst("\\s+$", "");
    }

    /**
     * Strips one run of leading whitespace: "  ab" becomes "ab".
     */
    public static String trimStart(String value) {
        return value.replaceFirst("^\\s+", "");
    }
}
