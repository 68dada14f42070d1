/*
 * Shows and edits the account settings: a notification mode radio group and three switches for
 * media, follower visibility and profile visibility. onCreate seeds the controls from int fields
 * and attaches listeners that keep those fields in step with the controls. onResume asks
 * NetworkOperationService to fetch the stored settings, and UpdateListener writes the reply back
 * into both controls and fields. The save button sends the fields, not fresh widget reads, to the
 * same service as an update, keeps two of them in LocalSession and closes the screen.
 */
package tordetec.com;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tordetec.com.model.AccountSettings;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.Operation;
import tordetec.com.utils.UIUtils;

public class AccountSettingActivity extends AppCompatActivity {
	

	private static final String TAG = "AccountSettingActivity";
	private UpdateListener mUpdateListener;
	@BindView(R.id.bt_save)
	Button btn_save;
	@BindView(R.id.simpleSwitch2)
	Switch switch2;
    @BindView(R.id.simpleSwitch3)
    Switch switch3;
    @BindView(R.id.simpleSwitch4)
    Switch switch4;
    private int cityoffer_notification;
	private int mGlobal_mute;
	/**
	 * Media flag sent as media_universe: 0 with switch2 off (label No), 1 with it on (label Yes).
	 */
	private int mMedia_universe;
	int notificationType;
	/**
	 * Notification mode sent as notifications_mute: 0 silent, 1 vibrate, 2 tone, matching the
	 * three radio buttons.
	 */
	private int media_notification;
	int mediaUniverseState;
	private int mfollower_vbt;
	/**
	 * Profile type sent as profile_type: 1 is Public with switch4 off, 2 is Private with switch4
	 * on, so the switch state runs opposite to the value order.
	 */
	private int profileVisibility;
	/**
	 * Follower flag sent as show_follwers_and_following: 1 when switch3 is on (Yes), 2 when it is
	 * off (No).
	 */
	private int follower_val;
	/**
	 * Created in onCreate and used on save to keep the notification and media values on the
	 * device.
	 */
	private LocalSession mLocalSession;
	@BindView(R.id.notification_radiogroup)
	RadioGroup mNotificationgroup;
	@BindView(R.id.notification_silent)
	RadioButton mNotificationsilent;
	@BindView(R.id.notification_vibrate)
	RadioButton mNotificationvibrate;
	@BindView(R.id.notification_tone)
	RadioButton mNotificationtone;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_settings);
		ButterKnife.bind(this);

		mLocalSession = new LocalSession(this);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

		TextView tvTitle = (TextView) toolbar.findViewById(R.id.tv_title);
		tvTitle.setText("Account Settings");
		setSupportActionBar(toolbar);
		ActionBar sab = getSupportActionBar();
		sab.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
		sab.setDisplayHomeAsUpEnabled(true);
		sab.setTitle("");
		// The up arrow starts UserSettingsActivity; this activity is not finished here.
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), UserSettingsActivity.class);
				startActivity(intent);
			}
		});

		// Registered here, before onResume requests the settings, so the operation 16 reply can
		// fill the controls. onDestroy unregisters it.
		mUpdateListener = new UpdateListener();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Operation.Action.UPDATE_COMPLETED);
		registerReceiver(mUpdateListener, filter);
		Intent intent = getIntent();
		// The radio group is seeded before its listener is attached, so this setChecked does not
		// run the listener and the field is set directly. Any value other than 0 or 1 falls to
		// tone, stored as 2.
		if (notificationType == 0) {
			mNotificationsilent.setChecked(true);

			media_notification = 0;
		} else if (notificationType == 1) {
			mNotificationvibrate.setChecked(true);
			media_notification = 1;
		} else {
			mNotificationtone.setChecked(true);
			media_notification = 2;
		}
		// Keeps media_notification in step with user taps; any checked id other than silent or
		// vibrate counts as tone, 2.
		mNotificationgroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.notification_silent) {
					media_notification = 0;
				} else if (checkedId == R.id.notification_vibrate) {
					media_notification = 1;
				} else {
					media_notification = 2;
				}
			}
		});

       // A mediaUniverseState other than 0 or 1 leaves switch2 and mMedia_universe untouched.
       if(mediaUniverseState == 0 ){
		   mMedia_universe = 0;
           switch2.setChecked(false);
           switch2.setText("No");
       }
       else if (mediaUniverseState == 1){
		   mMedia_universe = 1;
		   switch2.setChecked(true);
           switch2.setText("Yes");
       }

		if(mfollower_vbt == 1){
			follower_val = 1;
			switch3.setChecked(true);
			switch3.setText("Yes");
		}
		else {
			follower_val = 2;
			switch3.setChecked(false);
			switch3.setText("No");
		}

        // Value 1 shows Public with the switch off; any other value, such as 0, is stored as 2 and
        // shows Private with the switch on.
        if(profileVisibility == 1 ){
		   profileVisibility = 1;
			switch4.setChecked(false);
			switch4.setText("Public");
        }
        else
        {
			profileVisibility = 2;
			switch4.setChecked(true);
			switch4.setText("Private");
        }


		// From here on, every checked change updates the field and label, including changes made
		// by setChecked in UpdateListener.
		switch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean Media) {

				if (!Media) {
					mMedia_universe = 0;
					switch2.setText("No");
				}else{
					mMedia_universe = 1;
					switch2.setText("Yes");
				}
			}
		});

		switch3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(isChecked){ // yes
						follower_val = 1;
						switch3.setText("Yes");
					}
				    else{// no
						follower_val = 2;
						switch3.setText("No");
					}

			}
    });

        switch4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
					profileVisibility = 2;
					switch4.setText("Private");
				} else {
					profileVisibility = 1;
					switch4.setText("Public");
				}
            }
        });

		// Sends a SAVESETTINGS update with setting_type 1 built from the current fields, so a
		// value reaches the server only if a listener or the fetch reply has written it. Only the
		// notification and media values are also kept in LocalSession, and the screen closes
		// without waiting for the service reply.
		btn_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(AccountSettingActivity.this, NetworkOperationService.class);
				intent.putExtra("OperationType", Operation.SAVESETTINGS);
				intent.putExtra("ActionType", Operation.Action.UPDATE);
				intent.putExtra("setting_type", 1);
				intent.putExtra("notifications_mute", media_notification);
				intent.putExtra("cityoffers_notifications", cityoffer_notification);
				intent.putExtra("global_mute", mGlobal_mute);
				intent.putExtra("media_universe", mMedia_universe);
				intent.putExtra("profile_type", profileVisibility);
				intent.putExtra("show_follwers_and_following", follower_val);
				startService(intent);
				Log.i(TAG, "media_notification :" + media_notification);
				mLocalSession.saveNotificationtype(media_notification);
				mLocalSession.savemediauniversetype(mMedia_universe);
				finish();
					}
		});


	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs each time the screen comes to the foreground, so the controls are refreshed on
		// every return. The receiver that handles the reply was already registered in onCreate.
		Intent intent = new Intent(AccountSettingActivity.this, NetworkOperationService.class);
		intent.putExtra("OperationType", Operation.ACCOUNTSETTINGS);
		intent.putExtra("ActionType", Operation.Action.FETCH);
		startService(intent);
	}

	/**
	 * The receiver registered in onCreate is released with the activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mUpdateListener);
	}


	/**
	 * Handles every UPDATE_COMPLETED broadcast: the progress dialog is hidden for any operation,
	 * but data is applied only for an ACCOUNTSETTINGS reply carrying a non-null AccountSettings.
	 */
	class UpdateListener extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			UIUtils.hideProgressDialog();
			DebugLog.d(TAG, "onReceive() " + intent.getAction());
			int operationType = intent.getIntExtra("OperationType", 0);
			if (operationType  == Operation.ACCOUNTSETTINGS) {
				AccountSettings accountSettings = (AccountSettings) intent.getSerializableExtra("ResultData");
				if (accountSettings != null) {

				// Only the first settings item is read, so the list must hold at least one entry.
				// The change listeners are attached by now, so each setChecked that changes a
				// control also runs its listener, which writes the same value to the field.
				int media = accountSettings.getSettingsItemsList().get(0).getMedia();
					int notification = accountSettings.getSettingsItemsList().get(0).getNotifications();
					int follow_visibility = accountSettings.getSettingsItemsList().get(0).getFollow_visibility();
					int profileType = accountSettings.getSettingsItemsList().get(0).getProfileType();
					 // Same mapping as in onCreate: 0 silent, 1 vibrate, anything else tone. For
					 // example, notification 5 checks tone and stores 2.
					 if (notification == 0) {
						mNotificationsilent.setChecked(true);
						media_notification = 0;
					} else if (notification == 1) {
						mNotificationvibrate.setChecked(true);
						media_notification = 1;
					} else {
						mNotificationtone.setChecked(true);
						media_notification = 2;
					}

					// A media value outside 0 and 1 leaves switch2 and mMedia_universe as they
					// were.
					if (media == 0) {
						mMedia_universe = 0;
						switch2.setChecked(false);
						switch2.setText("No");
					} else if (media == 1) {
						mMedia_universe = 1;
						switch2.setChecked(true);
						switch2.setText("Yes");
					}


					if(follow_visibility == 1){
						follower_val = 1;
						switch3.setChecked(true);
						switch3.setText("Yes");
					}
					else {
						follower_val = 2;
						switch3.setChecked(false);
						switch3.setText("No");
					}



					// profileType 1 shows Public with the switch off; any other value is stored as
					// 2 and shows Private with the switch on.
					if(profileType == 1 ){
						profileVisibility = 1;
						switch4.setChecked(false);
						switch4.setText("Public");
					}
					else
					{
						profileVisibility = 2;
						switch4.setChecked(true);
						switch4.setText("Private");
					}

				}
			}
		}
	}

}
