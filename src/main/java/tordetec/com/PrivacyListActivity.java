/*
 * Shows the account privacy menu as a list. Each tap opens the matching screen, selected by the
 * item's position. The pwd_req and display_name extras this activity received are passed on
 * unchanged to the password and display-name screens. Deactivation asks for a reason in a dialog
 * and hands it to NetworkOperationService. The terms entry opens a web page in whichever app
 * handles ACTION_VIEW.
 */
package tordetec.com;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import tordetec.com.storage.LocalSession;
import tordetec.com.utils.Operation;

public class PrivacyListActivity extends AppCompatActivity {
    /**
     * Array order must match the position checks in the click listener (0 to 4). Reordering or
     * inserting an item means updating those branches as well.
     */
    String[] menuItems = {"Change Password", "Change Display Name", "Deactivate Account", "Blocked Users","Terms and Policies"};
    ListView listView;
    private LocalSession mLocalSession;
    String displayName;
    int pwdRequest;
    /**
     * Captures the activity itself, so the dialog code inside the nested listeners can use it as
     * the Context.
     */
    final Context context = this;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_list);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolBarTitle = (TextView) toolbar.findViewById(R.id.tv_title);

        Intent i = getIntent();
        // Defaults to 0 when the extra is absent, and display_name becomes null. Both are
        // forwarded as they are.
        pwdRequest = i.getIntExtra("pwd_req", 0);
        displayName = i.getStringExtra("display_name");

        toolBarTitle.setText("Privacy");
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle("");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.listitem_textview, menuItems);
        listView = (ListView) findViewById(R.id.mobile_list);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                String item = (String) listView.getItemAtPosition(position);

                // Positions 0 and 1 forward the same two extras. Each target screen reads them
                // from its own intent.
                if (position == 0) {
                    Intent i = new Intent(PrivacyListActivity.this, PrivacyChangePasswordActivity.class);
                    i.putExtra("pwd_req", pwdRequest);
                    i.putExtra("display_name", displayName);
                    startActivity(i);
                } else if (position == 1) {
                    Intent i = new Intent(PrivacyListActivity.this, PrivacyChangeDisplayNameActivity.class);
                    i.putExtra("pwd_req", pwdRequest);
                    i.putExtra("display_name", displayName);
                    startActivity(i);
                } else if (position == 2) {
                    // Deactivation is confirmed through a dialog with a free-text field for the
                    // reason.
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                    alertDialogBuilder.setTitle("Help Us To Understand!");
                    final EditText commentInput = new EditText(context);
                    commentInput.setHint("Enter your comment");
                    alertDialogBuilder.setView(commentInput);
                    alertDialogBuilder
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // The reason is sent as typed, and may be empty. Nothing is
                                    // validated before the service is started.
                                    String comment = commentInput.getEditableText().toString();
                                    Intent intent = new Intent(PrivacyListActivity.this, NetworkOperationService.class);
                                    intent.putExtra("OperationType", Operation.USER_ACCOUNT);
                                    // The service receives the USER_ACCOUNT operation with a
                                    // DEACTIVATE action.
                                    intent.putExtra("ActionType", Operation.Action.DEACTIVATE);
                                    intent.putExtra("deactive_reason", comment);
                                    startService(intent);

                                    // Dismisses the dialog. This activity stays open while the
                                    // service handles the request.
                                    dialog.cancel();
                                }
                            })
                            .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    // create alert dialog
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    // show it
                    alertDialog.show();
                }
                else if(position == 3){
                    startActivity(new Intent(PrivacyListActivity.this, BlockedUserActivity.class));
                }
                else if(position == 4){
                    // Opens the terms page through an implicit intent, which the system routes to
                    // an app that can view the URL.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://mediaapp.example/#/terms_policies"));
                    startActivity(intent);
                }
            }
        });
    }
}
