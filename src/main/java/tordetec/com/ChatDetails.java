/*
 * Runs a one-to-one chat screen. It shows the history with one peer in a reversed RecyclerView,
 * sends text, location, audio, image, file and video messages, and keeps a socket.io connection
 * for live delivery, typing and presence events. onCreate sets things up in order: a Retrofit
 * client for multipart uploads, the socket and its event listeners, the views, and the adapter
 * over mMessageItemList. It then sends a service request whose broadcast reply fills that list
 * through UpdateListener. Media sends share one pattern: upload the file, show progress in a
 * notification, emit "create message" with the returned URL, then patch the locally inserted
 * MessageItem when the server's acknowledgement arrives. The registered socket listeners receive
 * events off the UI thread and post to it with runOnUiThread before touching mMessageItemList or
 * the adapter, and a long press opens a contextual action mode that gathers rows into
 * multiselect_list for copy or delete.
 */
package tordetec.com;

import android.app.ActionBar;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.darsh.multipleimageselect.models.Image;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.ipaulpro.afilechooser.utils.FileUtils;
import com.necistudio.libarary.FilePickerActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import hani.momanii.supernova_emoji_library.Actions.EmojIconActions;
import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URISyntaxException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import tordetec.com.adapters.ChatdetailsAdapter;
import tordetec.com.adapters.NewPostImageAdapter;
import tordetec.com.interfaces.EditItemTouchHelperCallback;
import tordetec.com.interfaces.NetworkOperation;
import tordetec.com.interfaces.OnStartDragListener;
import tordetec.com.interfaces.ScrollingLinearLayoutManager;
import tordetec.com.model.MessageItem;
import tordetec.com.network.CustomSocketFactory;
import tordetec.com.network.StreamingRequestInterceptor;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.MD5Authentication;
import tordetec.com.utils.Operation;
import tordetec.com.utils.PostCardItemDecoration;
import tordetec.com.utils.ProgressRequestBody;
import tordetec.com.utils.RecyclerClick_Listener;
import tordetec.com.utils.UIUtils;
import tordetec.com.utils.Utility;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Implements ImageRemoveListener so the multi-image preview adapter can report removals through
 * onImageRemoved. Implements OnStartDragListener so the same adapter can start a drag through the
 * itemTouchHelper built in onSelectFromGalleryResult.
 */
public class ChatDetails extends AppCompatActivity implements NewPostImageAdapter.ImageRemoveListener, OnStartDragListener {

    private static final String TAG = "Chatdetail";
    /**
     * Request codes for startActivityForResult, matched in onActivityResult. Each must stay
     * distinct from SELECT_FILE (1) and PLACE_PICKER_REQUEST (111), or a result would be routed to
     * the wrong handler.
     */
    private static final int CAMERA_REQUEST = 1888;
    private static final int REQUEST_CODE_VIDEO = 3;
    private static final int PICKFILE_RESULT_CODE = 4;
    /**
     * Besides being a request code, this value 5 is passed as the message type for audio uploads,
     * so changing it also changes the message_type sent for recorded and picked sound files.
     */
    private static final int REQ_CODE_PICK_SOUNDFILE = 5;
    /**
     * Milliseconds of keyboard silence before onTypingTimeout emits "stop typing". Each keystroke
     * pushes the deadline back by this amount.
     */
    private static final int TYPING_TIMER_LENGTH = 600;
    private RelativeLayout rellayout;
    private RecyclerView recyclerView;
    /**
     * True while the contextual action mode is open. It decides whether a tap toggles a row's
     * selection or only logs, and onDestroyActionMode resets it.
     */
    boolean inSelectionMode = false;
    private Menu context_menu;
    private ActionMode mActionMode;
    /**
     * Rows in display order with the newest at index 0, because the RecyclerView lays out
     * reversed. Sends and incoming messages are inserted at 0, while fetched history is appended
     * at the end, which shows above.
     */
    private ArrayList<MessageItem> mMessageItemList = new ArrayList<>();
    /**
     * Rows picked in selection mode. The field is replaced with a fresh list when the mode starts
     * and ends, so refreshAdapter must hand the current reference back to the adapter.
     */
    private ArrayList<MessageItem> multiselect_list = new ArrayList<>();
    private ChatdetailsAdapter chatdetailsAdapter;
    /**
     * Request code for the multi-image album picker, handled by onSelectFromGalleryResult.
     */
    private int SELECT_FILE = 1;
    /**
     * Single socket.io connection used for every chat event. It stays null if IO.socket rejects
     * AppConfig.SOCKET_URL in onCreate.
     */
    private Socket mSocket;
    private final int PLACE_PICKER_REQUEST = 111;
    private Uri imageUri;
    private String imgUrl;
    /**
     * Image paths for the multi-image send dialog. setImages fills it asynchronously as each
     * compression finishes, and onImageRemoved swaps it for the adapter's list when the user
     * removes an image.
     */
    private ArrayList<String> mMediaList;
    NewPostImageAdapter imageAdapter;
    /**
     * Set only after stopRecording1 succeeds. A non-null value makes the close button ask for
     * confirmation before discarding the recording dialog.
     */
    private File Audiofile;
    /**
     * Path of the file being uploaded by OnFileFromGalleryResult or OnFileselectResult,
     * overwritten on each call.
     */
    private String FilePath;
    private String mFilePath;
    Dialog attachDialog;
    View threadLayout;
    private TextView mTitle;
    private CircleImageView userIcon;
    String userName;
    /**
     * Peer's id parsed from the "UserID" extra. A value of -1 keeps the generic "Messages" header
     * and hides no avatar data.
     */
    private int userId;
    /**
     * Raw "Status" extra. onBackPressed only checks whether it is null, not its contents.
     */
    private String navigate_status;
    @BindView(R.id.btnSend)
    Button btnSend;
    @BindView(R.id.etChatMessage)
    EmojiconEditText etChatMessage;
    @BindView(R.id.smile)
    ImageView smileface;
    @BindView(R.id.attach)
    ImageView attach;
    /**
     * Retrofit service used for the multipart uploads saveChatFiles and saveChatVideoFiles.
     */
    private NetworkOperation mNetworkOperation;
    private LocalSession mLocalSession;
    ItemTouchHelper itemTouchHelper;
    private View parent_view;
    /**
     * Popup grid behind the attach icon. prepareQuickActionGrid fills it before the click listener
     * shows it.
     */
    private QuickActionWidget mGrid;
    private UpdateListener mUpdateListener;
    /**
     * True after a "typing" event was emitted and before the matching "stop typing". It keeps the
     * watcher from emitting on every keystroke.
     */
    private boolean mTyping = false;
    private Handler mTypingHandler = new Handler();
    /**
     * Peer id used as friend_id in outgoing events and as the filter for incoming typing and
     * message events.
     */
    private int mToId = 0;
    /**
     * Logged-in user's id used as uid in outgoing events. Zero disables the typing events in the
     * text watcher.
     */
    private int mFromId = 0;
    /**
     * Id sent with "add user" when the socket starts and again on every connect error or
     * disconnect.
     */
    private int mCurrentUserId = 0;
    public static final int RequestPermissionCode = 1;
    /**
     * Extra keys for starting this activity. onCreate reads the same keys as literal strings, so
     * both must stay equal.
     */
    public static final String USER_ID = "UserID";
    public static final String USER_IMAGE = "UserImage";
    public static final String USER_NAME = "UserName";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Allows every operation on the main thread under StrictMode, so disk and network calls
        // made here raise no StrictMode penalty.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        setContentView(R.layout.chat_detail);
        // Must run after setContentView, because ButterKnife looks the @BindView ids up in the
        // inflated layout. btnSend, etChatMessage, smileface and attach are null before this call.
        ButterKnife.bind(this);
        parent_view = findViewById(android.R.id.content);
        // Asks for storage, microphone and camera together when any of the three is missing. The
        // request is asynchronous, so setup continues while the dialog is shown.
        if (!checkPermission()) {
            requestPermission();
        }

        threadLayout = findViewById(R.id.lyt_thread);
        mLocalSession = new LocalSession(this);
        // Builds the upload service over getClient(), so uploads get the 60-second timeouts and
        // the custom socket factory, with Gson converting the MessageItem replies.
        mNetworkOperation = new Retrofit.Builder().client(getClient())
                .baseUrl(AppConfig.BASE_URL).addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(NetworkOperation.class);

        // Read once here. The reconnect listeners re-send this value rather than reading the
        // session again.
        mCurrentUserId = new LocalSession().getUserId();
        {
            try {
                // IO.socket only parses the URL here. A malformed AppConfig.SOCKET_URL throws
                // URISyntaxException, the catch logs it, and mSocket stays null.
                mSocket = IO.socket(AppConfig.SOCKET_URL);
                DebugLog.d(TAG, "Add User: " + mCurrentUserId);
                // Emitted before connect(). The socket.io client queues events emitted while
                // disconnected and sends them once the connection opens, so the server receives
                // the user id first.
                mSocket.emit("add user", mCurrentUserId);
                // Listeners are attached before connect() so that no event arriving right after
                // the connection opens is missed.
                mSocket.on("new message", onNewMessage);
                mSocket.on("typing", onTyping);
                mSocket.on("delivered message", onDeliverdMsg);
                mSocket.on("stop typing", onStopTyping);
                mSocket.on("connected trigger", onJoin);
                mSocket.on("user joined", userJoin);
                mSocket.on("disconnect", onDisconnect);
                mSocket.on("connect_error", onConnectError);
                // A connect timeout is handled like a connect error, re-sending "add user" for the
                // next attempt.
                mSocket.on("connect_timeout", onConnectError);
                mSocket.connect();
                // connect() returns at once and connects in the background, so this log line marks
                // the request, not an established connection.
                DebugLog.d(TAG, "Socket  Connected");
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
        rellayout = (RelativeLayout) findViewById(R.id.rellayout);
        mTitle = (TextView) findViewById(R.id.tv_title);
        mtyping = (TextView) findViewById(R.id.tv_typing);
        userIcon = (CircleImageView) findViewById(R.id.message_icon);
        rellayout = (RelativeLayout) findViewById(R.id.rellayout);
        rellayout.setVisibility(View.VISIBLE);
        mback = (ImageView) findViewById(R.id.back);
        // Placeholder header. It is replaced by the peer's name below when a real UserID was
        // passed.
        mTitle.setText("Messages");
        final Intent intent = getIntent();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        userName = intent.getStringExtra("UserName");
        imgUrl = intent.getStringExtra("UserImage");
        // Integer.valueOf throws NumberFormatException when the "UserID" extra is missing or not
        // digits, so callers must pass the id as a numeric string.
        userId = Integer.valueOf(intent.getStringExtra("UserID"));
        navigate_status = intent.getStringExtra("Status");

        mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the header opens ChatImageView with the peer's image, name and id, using
                // the title view as the shared element.
                ChatImageView.navigate(ChatDetails.this, v.findViewById(R.id.tv_title), imgUrl, userName, userId);

            }
        });
        userIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The avatar acts as a back button and closes the screen without the MainActivity
                // redirect that onBackPressed performs.
                finish();

            }
        });

        DebugLog.d(TAG, "Friend ID" + userId);
        DebugLog.d(TAG, "USER_IMAGE" + imgUrl);
        DebugLog.d(TAG, "USER_NAME" + userName);
        // -1 marks "no peer". In that case the avatar keeps its layout visibility and the header
        // stays "Messages".
        if (userId != -1) {
            userIcon.setVisibility(View.VISIBLE);
            Glide.with(this).load(imgUrl).dontAnimate().placeholder(R.drawable.unknown_avatar).diskCacheStrategy(DiskCacheStrategy.ALL).into(userIcon);
            mTitle.setText(userName);
        }
        mToId = userId;
        // Equal to mCurrentUserId. Both come from the same LocalSession call.
        mFromId = new LocalSession().getUserId();

        // The adapter receives the live multiselect_list and mMessageItemList references. Its rows
        // change whenever these lists are mutated and notifyDataSetChanged is called.
        chatdetailsAdapter = new ChatdetailsAdapter(this, multiselect_list, mMessageItemList, imgUrl, userId);
        recyclerView.setAdapter(chatdetailsAdapter);
        mUpdateListener = new UpdateListener();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Operation.Action.UPDATE_COMPLETED);
        // Receives the UPDATE_COMPLETED broadcast carrying fetched history. onDestroy unregisters
        // it, and that call must stay paired with this one.
        registerReceiver(mUpdateListener, intentFilter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Reverse layout anchors index 0 at the bottom, so the newest message, inserted at index
        // 0, appears nearest the input bar.
        linearLayoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Adds spacing between message rows. The argument is interpreted by
        // PostCardItemDecoration.
        recyclerView.addItemDecoration(new PostCardItemDecoration(1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(chatdetailsAdapter);
        // Replaces the LinearLayoutManager set above. The RecyclerView uses only the last manager
        // set, so ordering and scroll speed come from this call's arguments.
        recyclerView.setLayoutManager(new ScrollingLinearLayoutManager(this, LinearLayoutManager.VERTICAL, true, 1000));
        // A tap toggles a row only while selection mode is active. A long press enters the mode
        // when needed and toggles the pressed row.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new RecyclerClick_Listener() {
            @Override
            public void onClick(View view, int position) {

                if (inSelectionMode) {
                    multi_select(position);
                } else {
                    DebugLog.d(TAG, "Details PageDetails Page");
                }
            }

            @Override
            public void onLongClick(View view, final int position) {
                if (!inSelectionMode) {
                    // A fresh selection list per selection session. multi_select then passes it to
                    // the adapter through refreshAdapter.
                    multiselect_list = new ArrayList<MessageItem>();
                    inSelectionMode = true;
                    if (mActionMode == null) {
                        // Guarded so a second long press does not stack another action mode.
                        // Starting it runs onCreateActionMode, which hides the input bar.
                        mActionMode = startActionMode(mActionModeCallback);  //show ActionBar Contextual Mode
                    }
                }
                // Runs on every long press, so the row that opened the mode is selected, and a
                // long press inside the mode toggles like a tap.
                multi_select(position);
            }
        }));
        // Wires the smiley icon to switch etChatMessage between the keyboard and an emoji panel
        // inside threadLayout, using the two icons set below for each state.
        emojiActions = new EmojIconActions(this, threadLayout, etChatMessage, smileface);
        emojiActions.ShowEmojIcon();
        emojiActions.setIconsIds(R.drawable.ic_action_keyboard, R.drawable.smiley);
        emojiActions.setKeyboardListener(new EmojIconActions.KeyboardListener() {
            @Override
            public void onKeyboardOpen() {
            }

            @Override
            public void onKeyboardClose() {
            }
        });

        // contentWatcher swaps the button between the send and record icons. The typing watcher
        // added below is a second, independent listener.
        etChatMessage.addTextChangedListener(contentWatcher);
        // afterTextChanged only fires on edits, so the initial empty state needs the record icon
        // set here.
        if (etChatMessage.length() == 0) {
            btnSend.setBackgroundResource(R.drawable.ic_record__icon);
        }

        // Must run before the attach click listener can fire, because that listener calls
        // mGrid.show without a null check.
        prepareQuickActionGrid();
        attach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGrid.show(v);

            }
        });


        mback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Debounced typing presence. The first keystroke of a burst emits "typing", and every
        // keystroke reschedules onTypingTimeout.
        etChatMessage.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Skipped when no user id is known or the socket is not connected, so no typing
                // events are queued while offline.
                if (mFromId != 0 && mSocket.connected()) {
                    if (!mTyping) {
                        mTyping = true;
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("uid", mFromId);
                            jsonObject.put("friend_id", mToId);
                            mSocket.emit("typing", jsonObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    // Removing before posting keeps a single pending timeout. For example,
                    // keystrokes at 0, 300 and 500 ms leave one timeout due at 1100 ms, which then
                    // emits "stop typing".
                    mTypingHandler.removeCallbacks(onTypingTimeout);
                    mTypingHandler.postDelayed(onTypingTimeout, TYPING_TIMER_LENGTH);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Closes any soft keyboard that is open on arrival. If no view has focus yet, nothing
        // happens.
        hideKeyboard();
        // Starts from an empty list so the history delivered by UpdateListener is the only content
        // before new messages arrive.
        mMessageItemList.clear();
        DebugLog.d("Chatdetail", "ChatDetails");

        // Asks NetworkOperationService to fetch the conversation with ToUid. The reply comes back
        // as an UPDATE_COMPLETED broadcast, and UpdateListener appends it to mMessageItemList.
        Intent intent1 = new Intent(this, NetworkOperationService.class);
        intent1.putExtra("OperationType", Operation.CHAT);
        intent1.putExtra("ActionType", Operation.Action.CHATFETCH);
        intent1.putExtra("type", 1);
        intent1.putExtra("ToUid", userId);
        startService(intent1);


    }

    /**
     * Returns true only when storage, microphone and camera are all granted. One missing
     * permission makes onCreate request all three.
     */
    public boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(getApplicationContext(), RECORD_AUDIO);
        int result2 = ContextCompat.checkSelfPermission(getApplicationContext(), CAMERA);
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED && result2 == PackageManager.PERMISSION_GRANTED;

    }

    private void requestPermission() {
        // All three permissions go in one request under RequestPermissionCode, so the user sees
        // them together.
        ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE, RECORD_AUDIO, CAMERA}, RequestPermissionCode);
    }

    /**
     * Used only for the Retrofit uploads. The 60-second connect and read timeouts leave room for
     * large video files, and the network interceptor and custom socket factory apply to every
     * upload.
     */
    private OkHttpClient getClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addNetworkInterceptor(StreamingRequestInterceptor.getInterceptor())
                .socketFactory(new CustomSocketFactory(new OkHttpClient().socketFactory()))
                .build();
    }

    /**
     * getCurrentFocus returns null when nothing has focus. Then there is no window token to hide
     * from and the method does nothing.
     */
    private void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_actions, menu);
        // Returning true shows the inflated menu_actions items in the app bar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // The home arrow finishes with the shared-element return transition. The call still
            // falls through to super.
            supportFinishAfterTransition();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        DebugLog.d(TAG, "OnStart ChatDetails");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        DebugLog.d(TAG, "Activitychatdetails page Connection: onUserLeaveHint");
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        DebugLog.d(TAG, "OnReStart Chatdetails");
    }

    /**
     * The button has two roles. With text in the field it sends a text message, and with an empty
     * field it opens the audio recorder.
     */
    @OnClick(R.id.btnSend)
    void sendMessage() {
        // This check counts whitespace, unlike contentWatcher, which trims. A field of only spaces
        // is sent as text even while the button shows the record icon.
        if (etChatMessage.getText().toString().length() > 0) {
            // The toast appears here only when the device is offline and mSocket is null together.
            // Otherwise the connected() check below decides between sending and the other toast.
            if (!UIUtils.isInternetOn(this) && mSocket == null) {
                Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
            } else if (mSocket.connected()) {
                Calendar cal = Calendar.getInstance();
                // Local time in this format is a placeholder. The acknowledgement replaces both
                // timestamps with the server's created_on value.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                final String currentdatettime = sdf.format(cal.getTime());
                String newtext = etChatMessage.getText().toString();
                final MessageItem message = new MessageItem();
                // Resetting the flag lets the next keystroke announce typing again. A pending
                // timeout that finds it false emits nothing.
                mTyping = false;
                // Turns each literal two-character backslash-n into a real line break, so typing
                // a, backslash, n, b sends "a" and "b" on separate lines.
                if (newtext.contains("\\n")) {
                    newtext = newtext.replace("\\n", "\n");
                }
                message.setText(newtext);
                // Type 1 is the value this screen gives text messages, and it matches the
                // message_type sent below.
                message.setType(1);
                message.setFromId(mFromId);
                message.setToId(mToId);
                message.setUpdatedAt(currentdatettime);
                message.setCreatedAt(currentdatettime);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("uid", mFromId);
                    jsonObject.put("friend_id", mToId);
                    jsonObject.put("message_type", 1);
                    jsonObject.put("txt", newtext);
                    DebugLog.d(TAG, "jsonObject:" + jsonObject.toString());
                    // The Ack runs on the socket's thread once the server replies. It reads
                    // data.created_on and data.message_id and posts to the UI thread, because the
                    // adapter may only be notified there.
                    mSocket.emit("create message", jsonObject, new Ack() {
                        @Override
                        public void call(Object... args) {
                            DebugLog.d(TAG, " create message callback DATA:" + args[0]);
                            String data = new String(String.valueOf(args[0]));
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                final JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                final String created_on_val = jsonObject1.getString("created_on");
                                final String message_id_val = jsonObject1.getString("message_id");
                                final int message_id = Integer.parseInt(message_id_val);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Mutates the same MessageItem object already inserted at
                                        // index 0, so the row gains its server id, timestamp and
                                        // delivery status 1 without being re-inserted.
                                        message.setMessageId(message_id);
                                        message.setUpdatedAt(created_on_val);
                                        message.setCreatedAt(created_on_val);
                                        message.setDeliveryStatus(1);
                                        message.setMediaUrl(null);
                                        chatdetailsAdapter.notifyDataSetChanged();
                                    }
                                });

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Inserted right after the emit and before the acknowledgement, so the message
                // shows at once with local timestamps and no message id yet.
                mMessageItemList.add(0, message);
                if (mMessageItemList != null) {
                    chatdetailsAdapter.setItems(mMessageItemList);
                }
                chatdetailsAdapter.notifyDataSetChanged();
                // Setting the adapter again rebinds every row. scrollToPosition(0) then brings the
                // newest message into view at the bottom of the reversed list.
                recyclerView.setAdapter(chatdetailsAdapter);
                recyclerView.getLayoutManager().scrollToPosition(0);

                // Clearing the field fires the typing watcher once more, so a fresh "typing" is
                // emitted and its timeout later sends "stop typing".
                etChatMessage.setText("");
            } else {
                Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
            }
        } else {
            RecordAudio();
        }

    }

    private ImageView mback;
    private TextView mtyping;

    /**
     * Builds the non-cancelable recording dialog. Recording, playback and seek state live in the
     * fields mRecorder, mPlayer, fileName, lastProgress, isPlaying and mHandler, and the dismiss
     * listener releases them however the dialog closes.
     */
    private void RecordAudio() {
        // context refers to this activity and is set by a field initializer, so it is available
        // before onCreate runs.
        final Dialog recordDialog = new Dialog(context);
        recordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        recordDialog.setContentView(R.layout.record_audio);
        final LinearLayout recorderLayout = (LinearLayout) recordDialog.findViewById(R.id.linearLayoutRecorder);
        final Chronometer timer = (Chronometer) recordDialog.findViewById(R.id.chronometerTimer);
        // Zeroes the chronometer display before anything is recorded.
        timer.setBase(SystemClock.elapsedRealtime());
        final ImageView recordButton = (ImageView) recordDialog.findViewById(R.id.imageViewRecord);
        final ImageView stopButton = (ImageView) recordDialog.findViewById(R.id.imageViewStop);
        final ImageView playButton = (ImageView) recordDialog.findViewById(R.id.imageViewPlay);
        final TextView nameText = (TextView) recordDialog.findViewById(R.id.name);
        final LinearLayout buttonLayout = (LinearLayout) recordDialog.findViewById(R.id.buttonlayout);
        final LinearLayout playLayout = (LinearLayout) recordDialog.findViewById(R.id.linearLayoutPlay);
        ImageView sendButton = (ImageView) recordDialog.findViewById(R.id.bsend);
        ImageView cancelButton = (ImageView) recordDialog.findViewById(R.id.bcancel);
        ImageView closeButton = (ImageView) recordDialog.findViewById(R.id.close);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation only once a recording was stopped and Audiofile was set.
                // Otherwise the dialog closes at once.
                if (Audiofile != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ChatDetails.this);
                    builder.setMessage("Are you sure you want to discard?")
                            .setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Cancelling the recording dialog runs its dismiss listener,
                                    // which stops and releases the recorder and player.
                                    recordDialog.cancel();
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            }).setTitle("Confirmation");
                    builder.create().show();
                } else {
                    recordDialog.cancel();
                }
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fileName is an activity field that this dialog does not reset, so it also holds
                // the path of a recording made in an earlier dialog.
                if (fileName != null) {
                    // Passing null data with type "Audio" makes OnFileFromGalleryResult take the
                    // path from fileName, and REQ_CODE_PICK_SOUNDFILE becomes the message type.
                    OnFileFromGalleryResult(null, REQ_CODE_PICK_SOUNDFILE, "Audio");
                    recordDialog.cancel();
                } else {
                    Toast.makeText(ChatDetails.this, "File empty!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordDialog.cancel();
            }
        });
        final SeekBar seekBar = (SeekBar) recordDialog.findViewById(R.id.seekBar);
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new player is released again by stopPlaying1 inside startRecording1, so
                // mPlayer is null for the whole recording.
                mPlayer = new MediaPlayer();
                prepareforRecording();
                startRecording1();
            }

            private void prepareforRecording() {
                // Animates the visibility changes below: record hidden, stop shown, playback row
                // hidden.
                TransitionManager.beginDelayedTransition(recorderLayout);
                recordButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.VISIBLE);
                playLayout.setVisibility(View.GONE);
                nameText.setText("Recording..");
            }

            private void startRecording1() {
                // Releases any recorder left from an earlier take before replacing it, so the
                // microphone is not held twice.
                if (mRecorder != null) {
                    mRecorder.release();
                }
                mRecorder = new MediaRecorder();
                // MediaRecorder requires this order: source, output format, output file and
                // encoder, then prepare and start. setOutputFile must follow setOutputFormat and
                // precede prepare.
                mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                File folder = Environment.getExternalStorageDirectory();
                File mediaStorageDir = new File(folder.getAbsolutePath() + "/Audios");
                if (!mediaStorageDir.exists()) {
                    mediaStorageDir.mkdirs();
                }
                // A millisecond timestamp such as 123456789 gives ".../Audios/123456789.mp3". The
                // ".mp3" suffix is what OnFileFromGalleryResult accepts, even though the content
                // is 3GP with AMR-NB audio.
                fileName = folder.getAbsolutePath() + "/Audios/" + String.valueOf(System.currentTimeMillis() + ".mp3");
                Log.d("filename", fileName);
                mRecorder.setOutputFile(fileName);
                mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                // A prepare or start failure is only logged. The timer below still starts, and the
                // stop handler's catch absorbs the following stop error.
                try {
                    mRecorder.prepare();
                    mRecorder.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A new take restarts playback from the beginning.
                lastProgress = 0;
                seekBar.setProgress(0);
                stopPlaying1();
                timer.setBase(SystemClock.elapsedRealtime());
                timer.start();
            }


            private void stopPlaying1() {
                try {
                    mPlayer.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mPlayer = null;
                playButton.setImageResource(R.drawable.ic_audio_play);
                timer.stop();

            }
        });
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts playback only when a file path exists. Any other tap, including one while
                // playing, stops and releases the player.
                if (!isPlaying && fileName != null) {
                    isPlaying = true;
                    nameText.setText("Playing..");
                    startPlaying();
                } else {
                    isPlaying = false;
                    stopPlaying();
                }
            }

            private void stopPlaying() {
                try {
                    mPlayer.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mPlayer = null;
                playButton.setImageResource(R.drawable.ic_audio_play);
                timer.stop();
            }

            // A fresh MediaPlayer per play. It resumes from lastProgress, so pausing and playing
            // again continues where the seek bar was.
            private void startPlaying() {
                mPlayer = new MediaPlayer();
                try {
                    mPlayer.setDataSource(fileName);
                    mPlayer.prepare();
                    mPlayer.start();
                } catch (IOException e) {
                    Log.e("LOG_TAG", "prepare() failed");
                }
                playButton.setImageResource(R.drawable.ic_pause);
                seekBar.setProgress(lastProgress);
                mPlayer.seekTo(lastProgress);
                // The seek bar works in milliseconds: its maximum is the clip duration and its
                // progress is the current position.
                seekBar.setMax(mPlayer.getDuration());
                seekUpdation();
                timer.start();
                // At the end of the clip the button, flag and timer reset and the playback row is
                // hidden. lastProgress keeps its last value.
                mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        playButton.setImageResource(R.drawable.ic_audio_play);
                        isPlaying = false;
                        timer.stop();
                        playLayout.setVisibility(View.GONE);
                        nameText.setText("");

                    }
                });
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Only drags by the user seek. Progress set by seekUpdation would
                        // otherwise feed back into seekTo. The chronometer base is shifted so it
                        // shows the position, e.g. a drag to 5000 ms sets the base 5 s in the past
                        // and the timer reads 00:05.
                        if (mPlayer != null && fromUser) {
                            mPlayer.seekTo(progress);
                            timer.setBase(SystemClock.elapsedRealtime() - mPlayer.getCurrentPosition());
                            lastProgress = progress;
                        }
                    }
                });
            }

            // Re-runs seekUpdation, which posts this runnable again every 100 ms while isPlaying
            // is true.
            Runnable seekRunnable = new Runnable() {
                @Override
                public void run() {
                    seekUpdation();
                }
            };

            private void seekUpdation() {
                // Dropping pending posts first keeps at most one update loop running, however
                // often seekUpdation is called.
                mHandler.removeCallbacks(seekRunnable);
                if (mPlayer != null) {
                    int mCurrentPosition = mPlayer.getCurrentPosition();
                    seekBar.setProgress(mCurrentPosition);
                    lastProgress = mCurrentPosition;
                    if (isPlaying) {
                        mHandler.postDelayed(seekRunnable, 100);
                    }
                }
            }
        });

        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prepareforStop();
                stopRecording1();

            }

            // After stopping, record and stop are hidden, so a new take needs a new dialog. Send,
            // cancel and play become available.
            private void prepareforStop() {
                recordButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
                nameText.setText("Play Now");
                buttonLayout.setVisibility(View.VISIBLE);
                playLayout.setVisibility(View.VISIBLE);
            }

            private void stopRecording1() {
                try {
                    // MediaRecorder.stop throws a RuntimeException when no audio was captured. The
                    // catch then leaves Audiofile unset and the recorder unreleased, and the
                    // dismiss listener releases it later.
                    mRecorder.stop();
                    mRecorder.release();
                    mRecorder = null;
                    Audiofile = new File(fileName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                timer.stop();
                timer.setBase(SystemClock.elapsedRealtime());
            }
        });
        recordDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clears every runnable on the shared mHandler, ending the seek-bar loop even when
                // no player is left.
                mHandler.removeCallbacksAndMessages(null);
                if (mRecorder != null) {
                    try {
                        // stop is wrapped because the recorder may never have started or may
                        // already be stopped. release still runs afterwards.
                        mRecorder.stop();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mRecorder.release();
                    mRecorder = null;
                }
                if (mPlayer != null) {
                    mPlayer.release();
                    mPlayer = null;
                }
                isPlaying = false;
            }
        });
        recordDialog.show();
        // Touches outside and the back key cannot close the dialog, so it closes only through its
        // own buttons and the discard confirmation.
        recordDialog.setCanceledOnTouchOutside(false);
        recordDialog.setCancelable(false);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any seek-bar updates still posted from a recording dialog.
        mHandler.removeCallbacksAndMessages(null);
        // The null check and reset keep the receiver from being unregistered twice, which throws
        // IllegalArgumentException.
        if (mUpdateListener != null) {
            unregisterReceiver(mUpdateListener);
            mUpdateListener = null;
        }
        // Disconnects before removing the listeners, so a "disconnect" event can still reach
        // onDisconnect during shutdown.
        mSocket.disconnect();
        mSocket.close();
        DebugLog.d(TAG, "Activitychatdetails page Connection: Disconnect");
        mSocket.off("typing", onTyping);
        mSocket.off("stop typing", onStopTyping);
        mSocket.off("new message", onNewMessage);
        mSocket.off("user joined", userJoin);
        mSocket.off("disconnect", onDisconnect);
    }

    /**
     * Toggles the row at position in multiselect_list, shows the count in the action-mode title,
     * and closes the mode once the selection is empty. Three picked rows give the title "3
     * selected".
     */
    public void multi_select(int position) {

        if (mActionMode != null) {
            // A position outside mMessageItemList throws inside the try and is only logged,
            // leaving the selection unchanged.
            try {
                if (multiselect_list.contains(mMessageItemList.get(position)))
                    multiselect_list.remove(mMessageItemList.get(position));
                else
                    multiselect_list.add(mMessageItemList.get(position));
                if (multiselect_list.size() > 0)
                    mActionMode.setTitle("" + multiselect_list.size() + " selected");
                else {
                    mActionMode.setTitle("");
                    if (mActionMode != null) {
                        // Finishing the mode runs onDestroyActionMode, which clears the selection
                        // state and shows the input bar again.
                        mActionMode.finish();
                    }
                }
                refreshAdapter();

            } catch (Exception e) {
                Log.e(TAG, "STACKTRACE", e);
            }
        }
    }

    /**
     * Reassigns the adapter's public list fields before notifying, because multiselect_list is
     * replaced by new list objects during selection.
     */
    public void refreshAdapter() {
        chatdetailsAdapter.selected_usersList = multiselect_list;
        chatdetailsAdapter.mMessageItemList = mMessageItemList;
        chatdetailsAdapter.notifyDataSetChanged();
    }

    /**
     * Drives the contextual bar opened by a long press. It shows menu_main, routes delete and
     * copy, and restores the normal screen on exit.
     */
    private ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {
        // Called when the action mode is created; startActionMode() was called
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Inflate a menu resource providing context menu items
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.menu_main, menu);
            context_menu = menu;

            // Hides the input bar while rows are being selected. onDestroyActionMode shows it
            // again.
            rellayout.setVisibility(View.GONE);
            return true;
        }

        // Called each time the action mode is shown. Always called after onCreateActionMode, but
        // may be called multiple times if the mode is invalidated.
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false; // Return false if nothing is done
        }

        // Called when the user selects a contextual menu item
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.action_delete:
                    // onPositiveClick removes the rows, starts the server delete and finishes the
                    // mode itself.
                    onPositiveClick(1);
                    return true;
                case R.id.action_copy:
                    OnCopyMesageClick(1);
                    // falls through
                default:
                    return false;
            }
        }

        // Called when the user exits the action mode
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Clearing mActionMode lets the next long press start a new mode. The fresh empty list
            // plus refreshAdapter removes the selection highlight.
            mActionMode = null;
            inSelectionMode = false;
            multiselect_list = new ArrayList<MessageItem>();
            rellayout.setVisibility(View.VISIBLE);
            refreshAdapter();
        }
    };

    //copymessage
    public void OnCopyMesageClick(int types) {

        // Type 1 joins the selected texts in selection order with line breaks, so "hi" then "ok"
        // gives "hi", newline, "ok", copies that to the clipboard and closes the mode. Type 2 only
        // closes the mode.
        if (types == 1) {
            if (multiselect_list.size() > 0) {
                boolean isFirst = true;
                String messageid = "";
                for (int i = 0; i < multiselect_list.size(); i++) {
                    MessageItem item = multiselect_list.get(i);
                    if (isFirst) {
                        messageid = messageid + item.getText();
                        isFirst = false;
                    } else {
                        messageid = messageid + "\n" + item.getText();
                    }
                }
                DebugLog.d(TAG, "messageid() " + messageid);
                final ClipboardManager clipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(messageid);
                if (mActionMode != null) {
                    mActionMode.finish();
                }
            }
        } else if (types == 2) {
            if (mActionMode != null) {
                mActionMode.finish();
            }

        }
    }

    /**
     * Type 1 removes the selected rows locally and asks NetworkOperationService to delete them on
     * the server. Type 2 only closes the mode.
     */
    public void onPositiveClick(int types) {
        if (types == 1) {
            if (multiselect_list.size() > 0) {
                boolean isFirst = true;
                String messageid = "";
                for (int i = 0; i < multiselect_list.size(); i++) {
                    MessageItem item = multiselect_list.get(i);
                    if (isFirst) {
                        messageid = messageid + Integer.toString(item.getMessageId());
                        isFirst = false;
                    } else {
                        // Builds a comma-separated id list in selection order, so ids 12 and 15
                        // give "12,15" for the Message_ID extra.
                        messageid = messageid + "," + Integer.toString(item.getMessageId());
                    }
                    // remove(Object) drops the first row equal to the selected item. The screen
                    // updates without waiting for the server.
                    mMessageItemList.remove(multiselect_list.get(i));
                }
                DebugLog.d(TAG, "messageid() " + messageid);
                Intent intent1 = new Intent(this, NetworkOperationService.class);
                intent1.putExtra("OperationType", Operation.CHAT);
                intent1.putExtra("ActionType", Operation.Action.DELETE);
                intent1.putExtra("Message_ID", messageid);
                startService(intent1);
                chatdetailsAdapter.notifyDataSetChanged();

                if (mActionMode != null) {
                    mActionMode.finish();
                }
            }
        } else if (types == 2) {
            if (mActionMode != null) {
                mActionMode.finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first. When no "Status" extra was passed, MainActivity is
        // started as well, so the chat list is shown instead of whatever was below.
        super.onBackPressed();
        if (navigate_status != null) {
            finish();
        } else {
            Intent intent = new Intent(ChatDetails.this, MainActivity.class);
            startActivity(intent);
            finish();
        }

    }

    /**
     * Inner popup that shows the quick actions in a GridView and places itself above or below the
     * anchor, depending on where there is more screen space.
     */
    public class QuickActionGrid extends QuickActionWidget {
        private GridView mGridView;

        public QuickActionGrid(Context ctx) {
            super(ctx);
            setContentView(R.layout.gd_quick_action_grid);
            mGridView = (GridView) getContentView().findViewById(R.id.gdi_grid);
        }

        @Override
        protected void populateQuickActions(final List<QuickAction> quickActions) {
            mGridView.setAdapter(new BaseAdapter() {

                @Override
                public Object getItem(int position) {
                    return null;
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public int getCount() {
                    return quickActions.size();
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // Reuses a recycled cell when the grid supplies one and inflates a new
                    // TextView only for the first cells.
                    TextView textView = (TextView) convertView;
                    if (convertView == null) {
                        textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.gd_quick_action_grid_item, mGridView, false);
                    }

                    QuickAction action = quickActions.get(position);
                    textView.setText(action.mTitle);
                    // Shows each action's drawable above its title inside the single TextView
                    // cell.
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, action.mDrawable, null, null);

                    return textView;
                }

            });
            mGridView.setOnItemClickListener(mInternalItemClickListener);
        }

        private AdapterView.OnItemClickListener mInternalItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Forwards the clicked position to the listener set in prepareQuickActionGrid,
                // then dismisses when the widget is set to close on click.
                getOnQuickActionClickListener().onQuickActionClicked(QuickActionGrid.this, position);
                if (getDismissOnClick()) {
                    dismiss();
                }
            }
        };

        @Override
        protected void onMeasureAndLayout(Rect anchorRect, View contentView) {
            contentView.setLayoutParams(
                    new ActionBar.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    )
            );

            // we need to pre-measure the gridView in order to base the position
            // of the arrow on it.
            contentView.measure(View.MeasureSpec.makeMeasureSpec(getScreenWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int contentHeight = contentView.getMeasuredHeight();
            int arrowOffsetY = getArrowOffsetY();
            boolean flipped = anchorRect.top > (getScreenHeight() - anchorRect.bottom);
            int dyTop;

            if (flipped) {
                dyTop = anchorRect.top - contentHeight + arrowOffsetY;
            } else {
                dyTop = anchorRect.bottom - arrowOffsetY;
            }

            setWidgetSpecs(dyTop, flipped);
        }
    }


    private QuickActionWidget.OnQuickActionClickListener mActionListener = new QuickActionWidget.OnQuickActionClickListener() {
        @Override
        public void onQuickActionClicked(QuickActionWidget widget, int position) {
            // The result of Utility.checkPermission gates every action except the video picker,
            // which opens even when it returns false.
            boolean result = Utility.checkPermission(ChatDetails.this);
            // Positions follow the order of addQuickAction calls in prepareQuickActionGrid, so
            // both lists must be reordered together.
            if (position == 0)                //videos
            {
                videoIntent();
            } else if (position == 1)            //camera
            {
                if (result) {
                    cameraIntent();
                }

            } else if (position == 2)            //gallery
            {
                if (result) {
                    galleryIntent();
                }

            } else if (position == 3)            //document
            {
                if (result) {
                    fileIntent();
                }

            } else if (position == 4)            //location
            {
                if (result) {
                    locationIntent();
                }

            } else if (position == 5)            //audio
            {
                if (result) {
                    musicfileIntent();
                }
            } else {
                // Reached only for positions beyond the six registered actions.
                Toast.makeText(ChatDetails.this, "Item " + position + " clicked", Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Emoji panel controller created in onCreate and kept for the activity's lifetime.
     */
    EmojIconActions emojiActions;


    /**
     * Quick action whose icon is loaded from a drawable resource id and whose title comes from a
     * string resource id.
     */
    private static class MyQuickAction extends QuickAction {
        private static final ColorFilter BLACK_CF = new LightingColorFilter(Color.BLACK, Color.BLACK);

        public MyQuickAction(Context ctx, int drawableId, int titleId) {
            super(ctx, buildDrawable(ctx, drawableId), titleId);
        }

        private static Drawable buildDrawable(Context ctx, int drawableId) {
            return ctx.getResources().getDrawable(drawableId);
        }
    }

    /**
     * Adds six actions in the order video, camera, gallery, document, location, audio. These are
     * positions 0 to 5 as mActionListener reads them.
     */
    private void prepareQuickActionGrid() {
        mGrid = new QuickActionGrid(this);


        mGrid.addQuickAction(new MyQuickAction(this, R.drawable.play_icon, R.string.video));
        mGrid.addQuickAction(new MyQuickAction(this, R.drawable.capture_icon, R.string.camera));
        mGrid.addQuickAction(new MyQuickAction(this, R.drawable.gallery_icon, R.string.gallery));
        mGrid.addQuickAction(new MyQuickAction(this, R.drawable.document_icon, R.string.doc));
        mGrid.addQuickAction(new MyQuickAction(this, R.drawable.location_icon, R.string.location));
        mGrid.addQuickAction(new MyQuickAction(this, R.drawable.audio_icon, R.string.audio));
        mGrid.setOnQuickActionClickListener(mActionListener);


    }

    /**
     * The system picker's result arrives under REQ_CODE_PICK_SOUNDFILE, and
     * OnFileFromGalleryResult then accepts only names ending in ".mp3".
     */
    private void musicfileIntent() {
        Intent intent = new Intent();
        intent.setType("audio/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, REQ_CODE_PICK_SOUNDFILE);
    }

    private void fileIntent() {
        // FilePickerActivity returns the chosen file in the "path" extra, which OnFileselectResult
        // reads.
        Intent mIntent = new Intent(getApplicationContext(), FilePickerActivity.class);
        startActivityForResult(mIntent, PICKFILE_RESULT_CODE);
    }


    private void videoIntent() {
        // The video album returns the chosen path in its "data" extra, which
        // OnVideoFromGalleryResult reads.
        Intent intent = new Intent(this, VideoAlbumActivity.class);
        intent.putExtra("requestCode", REQUEST_CODE_VIDEO);
        startActivityForResult(intent, REQUEST_CODE_VIDEO);
    }

    private void galleryIntent() {
        Intent galleryIntent = new Intent(this, AlbumSelectActivity.class);
        //set limit on number of images that can be selected
        galleryIntent.putExtra("limit", 10);
        // The album picker returns the chosen images as a parcelable "images" list, read by
        // onSelectFromGalleryResult.
        startActivityForResult(galleryIntent, SELECT_FILE);
    }

    private void locationIntent() {
        LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        boolean isGPSEnabled = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        // With GPS off, the user is sent to the location settings screen. No result comes back, so
        // the action must be picked again afterwards.
        if (!isGPSEnabled) {
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        } else {
            try {
                Intent intent = new PlacePicker.IntentBuilder()
                        .build(this);
                startActivityForResult(intent, PLACE_PICKER_REQUEST);
            } catch (GooglePlayServicesRepairableException e) {
                e.printStackTrace();
            } catch (GooglePlayServicesNotAvailableException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void cameraIntent() {
        // Inserts an empty MediaStore image row first, so the camera writes the full-size photo to
        // imageUri. With EXTRA_OUTPUT the camera returns no image in its result intent, so the Uri
        // is kept in a field.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "New Picture");
        values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
        imageUri = getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, CAMERA_REQUEST);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored. Files are sent with message type 6, sound files
        // with REQ_CODE_PICK_SOUNDFILE as the type, and "sound" routes the path through the picked
        // Uri.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_FILE)
                onSelectFromGalleryResult(data);

            else if (requestCode == CAMERA_REQUEST)
                onCaptureImageResult(data);
            else if (requestCode == REQUEST_CODE_VIDEO)
                OnVideoFromGalleryResult(data);
            else if (requestCode == PICKFILE_RESULT_CODE)
                OnFileselectResult(data, 6, "file");
            else if (requestCode == PLACE_PICKER_REQUEST)
                OnLocationPickResult(data);
            else if (requestCode == REQ_CODE_PICK_SOUNDFILE)
                OnFileFromGalleryResult(data, REQ_CODE_PICK_SOUNDFILE, "sound");
        }

    }


    /**
     * Last picked coordinates. sendLocation receives them as parameters rather than reading these
     * fields.
     */
    double latitude = 0.0, longitude = 0.0;

    private void OnLocationPickResult(Intent data) {
        // Resolves the picked place from the result intent, then sends its coordinates with the
        // address as the message text.
        final Place place = PlacePicker.getPlace(data, ChatDetails.this);
        latitude = place.getLatLng().latitude;
        longitude = place.getLatLng().longitude;
        String address = place.getAddress().toString();
        DebugLog.i("Chatdetail", "Selected Location ======> " + address);

        sendLocation(latitude, longitude, address);
    }


    /**
     * Sends a type 7 message. The latitude goes in media_url and the local mediaUrl, the longitude
     * in media_url2 and thumbImg, and the address serves as both text and file name.
     */
    private void sendLocation(double latitude, double longitude, String address) {

        if (!UIUtils.isInternetOn(this) && mSocket == null) {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
        } else if (mSocket.connected()) {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            final String currentdatettime = sdf.format(cal.getTime());
            final MessageItem message = new MessageItem();
            message.setText(address.toString());
            message.setType(7);
            message.setFromId(mFromId);
            message.setToId(mToId);
            message.setFileName(address);
            message.setUpdatedAt(currentdatettime);
            message.setCreatedAt(currentdatettime);
            message.setMediaUrl(Double.toString(latitude));
            message.setThumbImg(Double.toString(longitude));
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("uid", mFromId);
                jsonObject.put("friend_id", mToId);
                jsonObject.put("message_type", 7);
                jsonObject.put("media_url", Double.toString(latitude));
                jsonObject.put("media_url2", Double.toString(longitude));
                jsonObject.put("txt", address.toString());
                DebugLog.d(TAG, "jsonObject:" + jsonObject.toString());
                // The Ack updates the inserted row's id, timestamps and delivery status 1 on the
                // UI thread, as in sendMessage.
                mSocket.emit("create message", jsonObject, new Ack() {
                    @Override
                    public void call(Object... args) {
                        Log.i("callback DATA:", String.valueOf(args[0]));
                        String data = new String(String.valueOf(args[0]));
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            final JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            final String created_on_val = jsonObject1.getString("created_on");
                            final String message_id_val = jsonObject1.getString("message_id");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    message.setMessageId(Integer.parseInt(message_id_val));
                                    message.setUpdatedAt(created_on_val);
                                    message.setCreatedAt(created_on_val);
                                    message.setDeliveryStatus(1);
                                    chatdetailsAdapter.notifyDataSetChanged();
                                }
                            });

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });
                // Inserted at index 0 right after the emit. Unlike text messages, the list is not
                // scrolled to the new row.
                mMessageItemList.add(0, message);
                if (mMessageItemList != null) {
                    chatdetailsAdapter.setItems(mMessageItemList);
                }
                chatdetailsAdapter.notifyDataSetChanged();
                recyclerView.setAdapter(chatdetailsAdapter);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Uploads an audio file and then emits its chat message. The path comes from the recorder's
     * fileName for type "Audio", or from the picked Uri otherwise, and only names ending in ".mp3"
     * pass.
     */
    private void OnFileFromGalleryResult(Intent data, int msg_type, String type) {
        if (type.equals("Audio")) {
            FilePath = fileName;
        } else {
            // FileUtils.getPath turns the content Uri from the system picker into a file-system
            // path for the multipart upload.
            FilePath = FileUtils.getPath(this, data.getData());
        }
        File file = new File(FilePath);
        DebugLog.i("Chatdetail", "FilePath ======> " + FilePath);
        DebugLog.i("Chatdetail", "File Name ======> " + file.getName());
        // The check is case-sensitive, so "song.MP3" is refused with the "Invalid file type!"
        // toast.
        if (file.getName().endsWith(".mp3")) {
            UIUtils.showProgressDialog(this, "Sending");
            int uid = new LocalSession().getUserId();
            String appToken = MD5Authentication.getAppToken("");
            DebugLog.d(TAG, "\n UploadFile() uid " + uid);
            String strUid = String.valueOf(uid);
            // The user id doubles as the notification id, so every upload from this screen updates
            // the same notification entry.
            final int ids = mLocalSession.getUserId();
            final NotificationManager mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            final NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
            Intent notificationIntent = new Intent(this, ChatDetails.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
            builder.setContentTitle("File")
                    .setContentText("Sending..")
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.ic_notification_icon);

            // The user id and app token go as plain-text multipart fields beside the file part.
            RequestBody userId = RequestBody.create(MediaType.parse("text/plain"), strUid);
            RequestBody appToken1 = RequestBody.create(MediaType.parse("text/plain"), appToken);
            // Wraps the file so each progress step refreshes the notification's progress bar out
            // of 100.
            ProgressRequestBody fileBody = new ProgressRequestBody(file, new ProgressRequestBody.UploadCallbacks() {
                @Override
                public void onProgressUpdate(int percentage) {
                    builder.setProgress(100, percentage, false);
                    mNotifyManager.notify(ids, builder.build());
                }

                @Override
                public void onError() {

                }

                @Override
                public void onFinish() {

                }
            });
            // The server reads the file from the multipart field "chatfile", with the on-disk name
            // as its file name.
            MultipartBody.Part image = MultipartBody.Part.createFormData("chatfile", file.getName(), fileBody);

            // enqueue runs the upload in the background. Retrofit on Android delivers onResponse
            // and onFailure on the main thread, so the callbacks can touch views directly.
            mNetworkOperation.saveChatFiles(image, userId, appToken1).enqueue(new retrofit2.Callback<MessageItem>() {
                @Override
                public void onResponse(Call<MessageItem> call, Response<MessageItem> response) {
                    // A body whose success code is 5 logs the user out through
                    // authenticationFailed. Any other non-null body is treated as a finished
                    // upload.
                    if (response.body() != null && response.body().getSuccess() == 5) {
                        authenticationFailed();
                    } else if (response.body() != null) {
                        builder.setContentText("File sent successfully !").setProgress(0, 0, false);
                        mNotifyManager.notify(ids, builder.build());
                        DebugLog.d(TAG, "UploadFile() " + "onResponse()" + response.body().getMessage());
                        final MessageItem item = response.body();
                        final String fileUrl = item.getFileurl();
                        final String mediaExt = item.getFileext();


                        //send message

                        if (!UIUtils.isInternetOn(ChatDetails.this) && mSocket == null) {
                            Toast.makeText(ChatDetails.this, "No internet connection", Toast.LENGTH_SHORT).show();
                        } else if (mSocket.connected()) {
                            Calendar cal = Calendar.getInstance();
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            final String currentdatettime = sdf.format(cal.getTime());
                            final MessageItem message = new MessageItem();
                            message.setText(null);
                            // The caller chooses the message type, which is
                            // REQ_CODE_PICK_SOUNDFILE for audio from this screen.
                            message.setType(msg_type);
                            message.setFromId(mFromId);
                            message.setToId(mToId);
                            message.setFileName(file.getName());
                            message.setUpdatedAt(currentdatettime);
                            message.setCreatedAt(currentdatettime);
                            message.setMediaUrl(fileUrl);

                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("uid", mFromId);
                                jsonObject.put("friend_id", mToId);
                                jsonObject.put("message_type", msg_type);
                                jsonObject.put("media_url", fileUrl);
                                jsonObject.put("message_ext", mediaExt);
                                jsonObject.put("file_original_name", file.getName());
                                // The server receives the string "null" as text while the local
                                // row keeps a Java null.
                                jsonObject.put("txt", "null");
                                DebugLog.d(TAG, "jsonObject:" + jsonObject.toString());
                                mSocket.emit("create message", jsonObject, new Ack() {
                                    @Override
                                    public void call(Object... args) {
                                        Log.i("callback DATA:", String.valueOf(args[0]));
                                        String data = new String(String.valueOf(args[0]));
                                        try {
                                            JSONObject jsonObject = new JSONObject(data);
                                            final JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                            final String created_on_val = jsonObject1.getString("created_on");
                                            final String message_id_val = jsonObject1.getString("message_id");
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    message.setMessageId(Integer.parseInt(message_id_val));
                                                    message.setUpdatedAt(created_on_val);
                                                    message.setCreatedAt(created_on_val);
                                                    message.setDeliveryStatus(1);
                                                    chatdetailsAdapter.notifyDataSetChanged();
                                                }
                                            });

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                });
                                mMessageItemList.add(0, message);
                                if (mMessageItemList != null) {
                                    chatdetailsAdapter.setItems(mMessageItemList);
                                }
                                chatdetailsAdapter.notifyDataSetChanged();
                                recyclerView.setAdapter(chatdetailsAdapter);

                                UIUtils.hideProgressDialog();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else {
                            Toast.makeText(ChatDetails.this, "No internet connection", Toast.LENGTH_SHORT).show();
                        }

                    }
                    // Runs for every response, including a null body or an authentication failure,
                    // so the progress dialog closes on each path.
                    UIUtils.hideProgressDialog();
                }


                @Override
                public void onFailure(Call<MessageItem> call, Throwable t) {
                    // A transport failure closes the progress dialog and shows the failure in the
                    // shared notification. No message is emitted.
                    UIUtils.hideProgressDialog();
                    DebugLog.d(TAG, "UploadFile() " + "onFailure()" + t.toString());
                    builder.setContentText("Something went wrong..!").setProgress(0, 0, false);
                    mNotifyManager.notify(ids, builder.build());
                }
            });
        } else {
            Toast.makeText(this, "Invalid file type!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uploads any file chosen in FilePickerActivity, with no extension filter, then emits a chat
     * message of the given type. The "type" argument is not read.
     */
    private void OnFileselectResult(Intent data, int msg_type, String type) {
        // The picker returns an absolute path in the "path" extra, so no Uri resolution is needed
        // here.
        FilePath = data.getStringExtra("path");
        File file = new File(FilePath);
        DebugLog.i("Chatdetail", "FilePath ======> " + FilePath);
        DebugLog.i("Chatdetail", "File Name ======> " + file.getName());
        UIUtils.showProgressDialog(this, "Sending");
        int uid = new LocalSession().getUserId();
        String appToken = MD5Authentication.getAppToken("");
        DebugLog.d(TAG, "\n UploadFile() uid " + uid);
        String strUid = String.valueOf(uid);
        final int ids = mLocalSession.getUserId();
        final NotificationManager mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        Intent notificationIntent = new Intent(this, ChatDetails.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
        builder.setContentTitle("File")
                .setContentText("Sending..")
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_notification_icon);

        RequestBody userId = RequestBody.create(MediaType.parse("text/plain"), strUid);
        RequestBody appToken1 = RequestBody.create(MediaType.parse("text/plain"), appToken);
        ProgressRequestBody fileBody = new ProgressRequestBody(file, new ProgressRequestBody.UploadCallbacks() {
            @Override
            public void onProgressUpdate(int percentage) {
                builder.setProgress(100, percentage, false);
                mNotifyManager.notify(ids, builder.build());
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }
        });
        MultipartBody.Part image = MultipartBody.Part.createFormData("chatfile", file.getName(), fileBody);

        mNetworkOperation.saveChatFiles(image, userId, appToken1).enqueue(new retrofit2.Callback<MessageItem>() {
            @Override
            public void onResponse(Call<MessageItem> call, Response<MessageItem> response) {
                if (response.body() != null && response.body().getSuccess() == 5) {
                    authenticationFailed();
                } else if (response.body() != null) {
                    builder.setContentText("File sent successfully !").setProgress(0, 0, false);
                    mNotifyManager.notify(ids, builder.build());
                    DebugLog.d(TAG, "UploadFile() " + "onResponse()" + response.body().getMessage());
                    final MessageItem item = response.body();
                    final String fileUrl = item.getFileurl();
                    final String mediaExt = item.getFileext();


                    //send message

                    if (!UIUtils.isInternetOn(ChatDetails.this) && mSocket == null) {
                        Toast.makeText(ChatDetails.this, "No internet connection", Toast.LENGTH_SHORT).show();
                        // Unlike the audio path, offline cases here also leave a "No internet
                        // connection" message in the upload notification.
                        builder.setContentText("No internet connection..!").setProgress(0, 0, false);
                        mNotifyManager.notify(ids, builder.build());
                    } else if (mSocket.connected()) {
                        Calendar cal = Calendar.getInstance();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        final String currentdatettime = sdf.format(cal.getTime());
                        final MessageItem message = new MessageItem();
                        message.setText(null);
                        message.setType(msg_type);
                        message.setFromId(mFromId);
                        message.setToId(mToId);
                        message.setFileName(file.getName());
                        message.setUpdatedAt(currentdatettime);
                        message.setCreatedAt(currentdatettime);
                        message.setMediaUrl(fileUrl);

                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("uid", mFromId);
                            jsonObject.put("friend_id", mToId);
                            jsonObject.put("message_type", msg_type);
                            jsonObject.put("media_url", fileUrl);
                            jsonObject.put("message_ext", mediaExt);
                            jsonObject.put("file_original_name", file.getName());
                            jsonObject.put("txt", "null");
                            DebugLog.d(TAG, "jsonObject:" + jsonObject.toString());
                            mSocket.emit("create message", jsonObject, new Ack() {
                                @Override
                                public void call(Object... args) {
                                    Log.i("callback DATA:", String.valueOf(args[0]));
                                    String data = new String(String.valueOf(args[0]));
                                    try {
                                        JSONObject jsonObject = new JSONObject(data);
                                        final JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                        final String created_on_val = jsonObject1.getString("created_on");
                                        final String message_id_val = jsonObject1.getString("message_id");
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                message.setMessageId(Integer.parseInt(message_id_val));
                                                message.setUpdatedAt(created_on_val);
                                                message.setCreatedAt(created_on_val);
                                                message.setDeliveryStatus(1);
                                                chatdetailsAdapter.notifyDataSetChanged();
                                            }
                                        });

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                            });
                            mMessageItemList.add(0, message);
                            if (mMessageItemList != null) {
                                chatdetailsAdapter.setItems(mMessageItemList);
                            }
                            chatdetailsAdapter.notifyDataSetChanged();
                            recyclerView.setAdapter(chatdetailsAdapter);

                            UIUtils.hideProgressDialog();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(ChatDetails.this, "No internet connection", Toast.LENGTH_SHORT).show();
                        builder.setContentText("No internet connection..!").setProgress(0, 0, false);
                        mNotifyManager.notify(ids, builder.build());
                    }

                }
                UIUtils.hideProgressDialog();
            }

            @Override
            public void onFailure(Call<MessageItem> call, Throwable t) {
                UIUtils.hideProgressDialog();
                DebugLog.d(TAG, "UploadFile() " + "onFailure()");
                builder.setContentText("Something went wrong!").setProgress(0, 0, false);
                mNotifyManager.notify(ids, builder.build());
            }
        });
    }


    /**
     * Validates a picked video and opens the preview dialog. A JPEG thumbnail is saved first for
     * upload, and a separate in-memory thumbnail is used for the preview.
     */
    private void OnVideoFromGalleryResult(Intent data) {
        String videoUrl = data.getStringExtra("data");
        DebugLog.i("Chatdetail", "videoUrl ======> " + videoUrl);
        File file = new File(videoUrl);
        String imageUrl = getThumbnail(videoUrl);
        Bitmap video = createThumbnailFromPath(videoUrl, MediaStore.Images.Thumbnails.MINI_KIND);
        DebugLog.i("Chatdetail", "imageUrl ======> " + imageUrl);
        // Over 50 MB is refused. A file of exactly 52,428,800 bytes is 50.0 MB and still passes.
        if (getFileSize(videoUrl) > 50.0) {
            Toast.makeText(this, "Maximum file size is 50 MB.", Toast.LENGTH_LONG).show();
        } else {
            // Takes the text after the last dot as the extension and compares without case, so
            // "clip.WMV" is refused. A path without a dot yields the whole path, which passes.
            String[] videowholename = videoUrl.split("\\.");
            String videoname = videowholename[videowholename.length - 1];
            DebugLog.i("Chatdetail", "Video Name  " + videoname);
            if (videoname.equalsIgnoreCase("3g2") || videoname.equalsIgnoreCase("mpg") || videoname.equalsIgnoreCase("wmv")) {
                Toast.makeText(this, "file formate is not compatable", Toast.LENGTH_LONG).show();
            } else {
                Show_AttachViewDialog1(video, videoUrl, imageUrl);

            }
        }

    }

    /**
     * ThumbnailUtils.createVideoThumbnail returns null when no frame can be extracted, and callers
     * receive that null unchanged.
     */
    public Bitmap createThumbnailFromPath(String filePath, int type) {
        return ThumbnailUtils.createVideoThumbnail(filePath, type);
    }

    /**
     * Converts bytes to megabytes by dividing by 1024 twice, so 3,145,728 bytes gives 3.0. A
     * missing file gives 0.
     */
    public double getFileSize(String path) {
        File file = new File(path);
        double filesize = 0;
        if (file.exists()) {
            filesize = (file.length() / 1024.0) / 1024.0;
            DebugLog.d(TAG, "getFileSize() " + filesize);
        }

        return filesize;
    }

    /**
     * Full-size camera bitmap and its 250 by 400 preview copy, kept as fields so the delayed
     * runnable can reach the preview.
     */
    private Bitmap thumbnail, scaled;

    private void onCaptureImageResult(Intent data) {
        // The path comes from imageUri rather than the result intent, because the camera wrote to
        // that Uri and returned no data.
        String Img_path = getRealPathFromURI(imageUri);
        DebugLog.d(TAG, "imageUrl() " + Img_path);
        try {
            thumbnail = MediaStore.Images.Media.getBitmap(
                    getContentResolver(), imageUri);
            // Scales to exactly 250 by 400 whatever the photo's aspect ratio. The scaled bitmap is
            // only for the preview, and the upload uses the file on disk.
            scaled = Bitmap.createScaledBitmap(thumbnail, 250, 400, true);

        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Unable to load image", Toast.LENGTH_SHORT).show();
            return;
        }
        final String finalImg_path = Img_path;
        // A Handler created on the main thread posts to the main looper, so the dialog opens there
        // after 100 ms.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                DebugLog.d(TAG, "Capture Image Path: " + finalImg_path);
                Show_AttachViewDialog2(scaled, finalImg_path);

            }
        }, 100);
    }


    /**
     * Shows a full-screen preview with a caption box. Send uploads the original file at
     * Picture_Path and emits a type 3 message whose text is the caption.
     */
    private void Show_AttachViewDialog2(Bitmap imageval, final String Picture_Path) {
        final Dialog dialog = new Dialog(context, R.style.full_screen_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_attachdialog1);
        final EditText text_content = (EditText) dialog.findViewById(R.id.text_content);
        Button btn_send = (Button) dialog.findViewById(R.id.btn_send);
        ImageView cancelbtn = (ImageView) dialog.findViewById(R.id.cancel_btn);
        ImageView cropImageView = (ImageView) dialog.findViewById(R.id.image);
        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();

            }
        });
        // Images wider than 4096 pixels are scaled to 512 wide with the same aspect ratio and
        // turned 90 degrees. For 5000 by 3000: height 3000 times 0.1024 is 307, so 512 by 307
        // becomes 307 by 512.
        if (imageval.getWidth() > 4096) {
            Bitmap resizeImage = Bitmap.createScaledBitmap(imageval, 512,
                    (int) (imageval.getHeight() * (512.0 / imageval.getWidth())), true);
            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            imageval = Bitmap.createBitmap(resizeImage, 0, 0, resizeImage.getWidth(), resizeImage.getHeight(), matrix, true);
        }
        cropImageView.setImageBitmap(imageval);
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The upload reads the file at Picture_Path, so the preview bitmap's scaling and
                // rotation never reach the server.
                final File file = new File(Picture_Path);
                UIUtils.showProgressDialog(ChatDetails.this, "Sending");
                // The dialog closes before the upload starts. text_content is still read in the
                // response callback, and the closed EditText keeps its text.
                dialog.cancel();
                int uid = new LocalSession().getUserId();
                String appToken = MD5Authentication.getAppToken("");
                DebugLog.d(TAG, "\n UploadFile() uid " + uid);
                String strUid = String.valueOf(uid);
                final int ids = mLocalSession.getUserId();
                final NotificationManager mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                final NotificationCompat.Builder builder = new NotificationCompat.Builder(ChatDetails.this);
                Intent notificationIntent = new Intent(ChatDetails.this, ChatDetails.class);
                PendingIntent pendingIntent = PendingIntent.getActivity(ChatDetails.this, 0, notificationIntent, 0);
                builder.setContentTitle("Image")
                        .setContentText("Sending..")
                        .setAutoCancel(true)
                        .setSmallIcon(R.drawable.ic_notification_icon);

                RequestBody userId = RequestBody.create(MediaType.parse("text/plain"), strUid);
                RequestBody appToken1 = RequestBody.create(MediaType.parse("text/plain"), appToken);
                ProgressRequestBody fileBody = new ProgressRequestBody(file, new ProgressRequestBody.UploadCallbacks() {
                    @Override
                    public void onProgressUpdate(int percentage) {
                        builder.setProgress(100, percentage, false);
                        mNotifyManager.notify(ids, builder.build());
                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
                MultipartBody.Part image = MultipartBody.Part.createFormData("chatfile", file.getName(), fileBody);

                mNetworkOperation.saveChatFiles(image, userId, appToken1).enqueue(new retrofit2.Callback<MessageItem>() {
                    @Override
                    public void onResponse(Call<MessageItem> call, Response<MessageItem> response) {
                        if (response.body() != null && response.body().getSuccess() == 5) {
                            authenticationFailed();
                        } else if (response.body() != null) {
                            builder.setContentText("Image sent successfully !").setProgress(0, 0, false);
                            mNotifyManager.notify(ids, builder.build());
                            DebugLog.d(TAG, "UploadFile() " + "onResponse()" + response.body().getMessage());
                            final MessageItem item = response.body();
                            final String fileUrl = item.getFileurl();
                            final String mediaExt = item.getFileext();


                            //send message

                            if (!UIUtils.isInternetOn(ChatDetails.this) && mSocket == null) {
                                Toast.makeText(ChatDetails.this, "No internet connection", Toast.LENGTH_SHORT).show();
                                builder.setContentText("No internet connection..!").setProgress(0, 0, false);
                                mNotifyManager.notify(ids, builder.build());

                            } else if (mSocket.connected()) {
                                Calendar cal = Calendar.getInstance();
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                final String currentdatettime = sdf.format(cal.getTime());
                                final MessageItem message = new MessageItem();
                                message.setText(text_content.getText().toString());
                                // Type 3 is the value the image send paths use, matching
                                // message_type in the event below.
                                message.setType(3);
                                message.setFromId(mFromId);
                                message.setToId(mToId);
                                message.setUpdatedAt(currentdatettime);
                                message.setCreatedAt(currentdatettime);
                                message.setMediaUrl(fileUrl);
                                DebugLog.d(TAG, "Before Size:" + mMessageItemList.size());

                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("uid", mFromId);
                                    jsonObject.put("friend_id", mToId);
                                    jsonObject.put("message_type", 3);
                                    jsonObject.put("media_url", fileUrl);
                                    jsonObject.put("message_ext", mediaExt);
                                    jsonObject.put("file_original_name", file.getName());
                                    jsonObject.put("txt", text_content.getText().toString());
                                    DebugLog.d(TAG, "jsonObject:" + jsonObject.toString());
                                    mSocket.emit("create message", jsonObject, new Ack() {
                                        @Override
                                        public void call(Object... args) {
                                            DebugLog.d(TAG, "callback DATA:" + args[0]);
                                            String data = new String(String.valueOf(args[0]));
                                            try {
                                                JSONObject jsonObject = new JSONObject(data);
                                                final JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                                final String created_on_val = jsonObject1.getString("created_on");
                                                final String message_id_val = jsonObject1.getString("message_id");
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        message.setMessageId(Integer.parseInt(message_id_val));
                                                        message.setUpdatedAt(created_on_val);
                                                        message.setCreatedAt(created_on_val);
                                                        message.setDeliveryStatus(1);
                                                        chatdetailsAdapter.notifyDataSetChanged();
                                                    }
                                                });

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                    });
                                    mMessageItemList.add(0, message);
                                    if (mMessageItemList != null) {
                                        chatdetailsAdapter.setItems(mMessageItemList);
                                    }
                                    chatdetailsAdapter.notifyDataSetChanged();
                                    recyclerView.setAdapter(chatdetailsAdapter);
                                    text_content.setText("");
                                    UIUtils.hideProgressDialog();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            } else {
                                Toast.makeText(ChatDetails.this, "No internet connection", Toast.LENGTH_SHORT).show();
                                builder.setContentText("No internet connection..!").setProgress(0, 0, false);
                                mNotifyManager.notify(ids, builder.build());
                            }

                        }
                        UIUtils.hideProgressDialog();
                    }

                    @Override
                    public void onFailure(Call<MessageItem> call, Throwable t) {
                        UIUtils.hideProgressDialog();
                        DebugLog.d(TAG, "UploadFile() " + "onFailure()");
                        builder.setContentText("Something went wrong..!").setProgress(0, 0, false);
                        mNotifyManager.notify(ids, builder.build());
                    }
                });
            }
        });
        dialog.show();

    }

    //code for retrive real path of image
    public String getRealPathFromURI(Uri contentUri) {
        // managedQuery ties the cursor to this activity's lifecycle. The value is the DATA column,
        // which holds the file path, from the first row.
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Writes the video's thumbnail as a JPEG at quality 90 into a ChatApp folder on external
     * storage, named by the current milliseconds. It returns the path only when the file exists
     * afterwards, otherwise null.
     */
    private String getThumbnail(String videoUrl) {
        String file_save = Environment.getExternalStorageDirectory().toString() + "/ChatApp";
        String filename = "ChatApp_" + System.currentTimeMillis() + ".jpg";
        String PicturePath = file_save + "/" + filename;
        FileOutputStream out = null;
        try {
            Bitmap bitmapthumb = createThumbnailFromPath(videoUrl, MediaStore.Images.Thumbnails.MINI_KIND);
            File dir = new File(file_save);
            if (!dir.exists()) {
                // Creates the ChatApp folder on first use so the FileOutputStream can open the
                // file.
                dir.mkdirs();
            }
            File file = new File(dir, filename);
            out = new FileOutputStream(file);
            bitmapthumb.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        File f = new File(PicturePath);
        if (f.exists()) {
            return PicturePath;
        } else {
            return null;
        }
    }


    /**
     * Shows the chosen images in a three-column, reorderable grid with a caption box. Send uploads
     * each listed path separately and emits one type 3 message per image.
     */
    private void onSelectFromGalleryResult(Intent data) {
        if (data != null) {
            attachDialog = new Dialog(context, R.style.full_screen_dialog);
            attachDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            attachDialog.setContentView(R.layout.activity_attachdialog);
            final EditText text_content = (EditText) attachDialog.findViewById(R.id.text_content);
            RecyclerView mediaList = (RecyclerView) attachDialog.findViewById(R.id.mediaList);
            Button btn_send = (Button) attachDialog.findViewById(R.id.btn_send);
            final ImageView cancelbtn = (ImageView) attachDialog.findViewById(R.id.cancel_btn);
            ImageView cropImageView = (ImageView) attachDialog.findViewById(R.id.image);

            ArrayList<Image> images = data.getParcelableArrayListExtra("images");
            // Throws NullPointerException if the result carries no "images" list.
            Log.i("Chatdetail", "images1 ========> " + images.size());
            mediaList.setHasFixedSize(true);
            mediaList.setLayoutManager(new GridLayoutManager(this, 3));
            mediaList.addItemDecoration(new PostCardItemDecoration(2));
            mediaList.setItemAnimator(new DefaultItemAnimator());
            mediaList.setVisibility(View.VISIBLE);
            Log.i("Chatdetail", "images2 ========> " + images.size());
            // Mediapath of selected images
            imageAdapter = new NewPostImageAdapter(this, setImages(images), this);
            imageAdapter.setImageRemoveListener(this);
            ItemTouchHelper.Callback callback = new EditItemTouchHelperCallback(imageAdapter);
            // Enables drag-to-reorder in the preview grid. onStartDrag forwards the adapter's drag
            // requests to this helper.
            itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(mediaList);
            mediaList.setAdapter(imageAdapter);
            cancelbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    attachDialog.cancel();
                }
            });

            btn_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UIUtils.showProgressDialog(ChatDetails.this, "Sending");
                    // One upload and one callback per path, all run in parallel and sharing one
                    // notification id, so the bar shows whichever upload reported last.
                    for (int i = 0; i < getMediaList().size(); i++) {
                        final File file = new File(getMediaList().get(i));
                        // Cancelled on every iteration. After the first call, cancelling the
                        // closed dialog has no effect.
                        attachDialog.cancel();
                        int uid = new LocalSession().getUserId();
                        String appToken = MD5Authentication.getAppToken("");
                        DebugLog.d(TAG, "\n UploadFile() uid " + uid);
                        String strUid = String.valueOf(uid);
                        final int ids = mLocalSession.getUserId();
                        final NotificationManager mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        final NotificationCompat.Builder builder = new NotificationCompat.Builder(ChatDetails.this);
                        Intent notificationIntent = new Intent(ChatDetails.this, ChatDetails.class);
                        PendingIntent pendingIntent = PendingIntent.getActivity(ChatDetails.this, 0, notificationIntent, 0);
                        builder.setContentTitle("Image")
                                .setContentText("Sending..")
                                .setAutoCancel(true)
                                .setSmallIcon(R.drawable.ic_notification_icon);

                        RequestBody userId = RequestBody.create(MediaType.parse("text/plain"), strUid);
                        RequestBody appToken1 = RequestBody.create(MediaType.parse("text/plain"), appToken);
                        ProgressRequestBody fileBody = new ProgressRequestBody(file, new ProgressRequestBody.UploadCallbacks() {
                            @Override
                            public void onProgressUpdate(int percentage) {
                                builder.setProgress(100, percentage, false);
                                mNotifyManager.notify(ids, builder.build());
                            }

                            @Override
                            public void onError() {

                            }

                            @Override
                            public void onFinish() {

                            }
                        });
                        MultipartBody.Part image = MultipartBody.Part.createFormData("chatfile", file.getName(), fileBody);

                        mNetworkOperation.saveChatFiles(image, userId, appToken1).enqueue(new retrofit2.Callback<MessageItem>() {
                            @Override
                            public void onResponse(Call<MessageItem> call, Response<MessageItem> response) {
                                if (response.body() != null && response.body().getSuccess() == 5) {
                                    authenticationFailed();
                                } else if (response.body() != null) {
                                    builder.setContentText("Image sent successfully !").setProgress(0, 0, false);
                                    mNotifyManager.notify(ids, builder.build());
                                    DebugLog.d(TAG, "UploadFile() " + "onResponse()" + response.body().getMessage());
                                    final MessageItem item = response.body();
                                    final String fileUrl = item.getFileurl();
                                    final String mediaExt = item.getFileext();


                                    //send message

                                    if (!UIUtils.isInternetOn(ChatDetails.this) && mSocket == null) {
                                        Toast.makeText(ChatDetails.this, "No internet connection", Toast.LENGTH_SHORT).show();
                                        builder.setContentText("No internet connection..!").setProgress(0, 0, false);
                                        mNotifyManager.notify(ids, builder.build());
                                    } else if (mSocket.connected()) {
                                        Calendar cal = Calendar.getInstance();
                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        final String currentdatettime = sdf.format(cal.getTime());
                                        final MessageItem message = new MessageItem();
                                        message.setText(text_content.getText().toString());
                                        message.setType(3);
                                        message.setFromId(mFromId);
                                        message.setToId(mToId);
                                        message.setUpdatedAt(currentdatettime);
                                        message.setCreatedAt(currentdatettime);
                                        message.setMediaUrl(fileUrl);
                                        DebugLog.d(TAG, "Before Size:" + mMessageItemList.size());

                                        JSONObject jsonObject = new JSONObject();
                                        try {
                                            jsonObject.put("uid", mFromId);
                                            jsonObject.put("friend_id", mToId);
                                            jsonObject.put("message_type", 3);
                                            jsonObject.put("media_url", fileUrl);
                                            jsonObject.put("message_ext", mediaExt);
                                            jsonObject.put("file_original_name", file.getName());
                                            jsonObject.put("txt", text_content.getText().toString());
                                            DebugLog.d(TAG, "jsonObject:" + jsonObject.toString());
                                            mSocket.emit("create message", jsonObject, new Ack() {
                                                @Override
                                                public void call(Object... args) {
                                                    DebugLog.d(TAG, "callback DATA:" + args[0]);
                                                    String data = new String(String.valueOf(args[0]));
                                                    try {
                                                        JSONObject jsonObject = new JSONObject(data);
                                                        final JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                                        final String created_on_val = jsonObject1.getString("created_on");
                                                        final String message_id_val = jsonObject1.getString("message_id");
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                message.setMessageId(Integer.parseInt(message_id_val));
                                                                message.setUpdatedAt(created_on_val);
                                                                message.setCreatedAt(created_on_val);
                                                                message.setDeliveryStatus(1);
                                                                chatdetailsAdapter.notifyDataSetChanged();
                                                            }
                                                        });

                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                            });
                                            mMessageItemList.add(0, message);
                                            if (mMessageItemList != null) {
                                                chatdetailsAdapter.setItems(mMessageItemList);
                                            }
                                            chatdetailsAdapter.notifyDataSetChanged();
                                            recyclerView.setAdapter(chatdetailsAdapter);
                                            // The caption is cleared after the first image's
                                            // message is emitted, so images whose responses arrive
                                            // later in the same batch carry an empty text.
                                            text_content.setText("");
                                            // The progress dialog closes after the first image
                                            // that finishes, even while other uploads of the batch
                                            // are running.
                                            UIUtils.hideProgressDialog();
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    } else {
                                        Toast.makeText(ChatDetails.this, "No internet connection", Toast.LENGTH_SHORT).show();
                                        builder.setContentText("No internet connection..!").setProgress(0, 0, false);
                                        mNotifyManager.notify(ids, builder.build());
                                    }

                                }
                                UIUtils.hideProgressDialog();
                            }

                            @Override
                            public void onFailure(Call<MessageItem> call, Throwable t) {
                                UIUtils.hideProgressDialog();
                                DebugLog.d(TAG, "UploadFile() " + "onFailure()");
                                builder.setContentText("Something went wrong..!").setProgress(0, 0, false);
                                mNotifyManager.notify(ids, builder.build());
                            }
                        });

                    }
                }
            });
            attachDialog.show();
        }

    }

    @Override
    public void onImageRemoved(ArrayList<String> imageList) {
        setMediaList(imageList);
        if (imageList.size() == 0) {
            attachDialog.cancel();

        }
    }

    public void setMediaList(ArrayList<String> mediaList) {
        this.mMediaList = mediaList;
    }

    public ArrayList<String> getMediaList() {
        return mMediaList;
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // itemTouchHelper exists only after onSelectFromGalleryResult has built it, which happens
        // before the grid can report a drag.
        itemTouchHelper.startDrag(viewHolder);
    }

    /**
     * Creates a new empty mMediaList, starts one background compression per image, and returns
     * that list at once. Each compressed path, or the original on error, is appended on the main
     * thread as it finishes. An empty input returns null.
     */
    private ArrayList<String> setImages(ArrayList<Image> images) {

        if (images.size() != 0) {
            Log.i("Chatdetail", "Image List Size ========> " + images.size());
            mMediaList = new ArrayList<>();
            for (final Image image : images) {
                final File f = new File(image.path);
                Log.i("Chatdetail", "Before Image Size ========> " + getReadableFileSize(f.length()));
                Log.i("Chatdetail", "Img_path ========> " + image.path);
                // Compression runs on the IO scheduler and results are observed on the main
                // thread, so the list and adapter are touched only there.
                new Compressor(this)
                        .compressToFileAsFlowable(new File(image.path))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<File>() {
                            @Override
                            public void accept(File file) {
                                Log.i("Chatdetail", "After Image Size ========> " + getReadableFileSize(file.length()));
                                Log.i("Chatdetail", "Image Path ========> " + file.getPath());
                                // gifs are sent uncompressed
                                if (!image.path.contains("gif"))
                                    mMediaList.add(file.getPath());
                                else
                                    mMediaList.add(f.getPath());
                                // The callbacks arrive through the main looper after
                                // onSelectFromGalleryResult has assigned imageAdapter, so the
                                // field is set when they run.
                                imageAdapter.notifyDataSetChanged();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                throwable.printStackTrace();
                                // A failed compression falls back to the original file, so every
                                // chosen image still ends up in the list.
                                mMediaList.add(f.getPath());
                                imageAdapter.notifyDataSetChanged();
                            }
                        });
            }
            setMediaList(mMediaList);
            return mMediaList;
        }
        return null;
    }

    /**
     * Picks the largest 1024-based unit not above the size. For 1536 bytes, log10(1536) /
     * log10(1024) is about 1.06, giving group 1 and "1.5 KB". Zero or negative sizes give "0".
     */
    public String getReadableFileSize(long size) {
        if (size <= 0) {
            return "0";
        }
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Same preview, upload and type 3 emit as Show_AttachViewDialog2, but it inflates the
     * activity_attachdialog layout.
     */
    private void Show_AttachViewDialog(Bitmap imageval, final String Picture_Path) {
        final Dialog dialog = new Dialog(context, R.style.full_screen_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_attachdialog);
        final EditText text_content = (EditText) dialog.findViewById(R.id.text_content);
        Button btn_send = (Button) dialog.findViewById(R.id.btn_send);
        ImageView cancelbtn = (ImageView) dialog.findViewById(R.id.cancel_btn);
        ImageView cropImageView = (ImageView) dialog.findViewById(R.id.image);
        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();

            }
        });
        if (imageval.getWidth() > 4096) {
            Bitmap resizeImage = Bitmap.createScaledBitmap(imageval, 512,
                    (int) (imageval.getHeight() * (512.0 / imageval.getWidth())), true);
            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            imageval = Bitmap.createBitmap(resizeImage, 0, 0, resizeImage.getWidth(), resizeImage.getHeight(), matrix, true);
        }
        cropImageView.setImageBitmap(imageval);
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final File file = new File(Picture_Path);
                UIUtils.showProgressDialog(ChatDetails.this, "Sending");
                dialog.cancel();
                int uid = new LocalSession().getUserId();
                String appToken = MD5Authentication.getAppToken("");
                DebugLog.d(TAG, "\n UploadFile() uid " + uid);
                String strUid = String.valueOf(uid);
                final int ids = mLocalSession.getUserId();
                final NotificationManager mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                final NotificationCompat.Builder builder = new NotificationCompat.Builder(ChatDetails.this);
                Intent notificationIntent = new Intent(ChatDetails.this, ChatDetails.class);
                PendingIntent pendingIntent = PendingIntent.getActivity(ChatDetails.this, 0, notificationIntent, 0);
                builder.setContentTitle("Image")
                        .setContentText("Sending..")
                        .setAutoCancel(true)
                        .setSmallIcon(R.drawable.ic_notification_icon);

                RequestBody userId = RequestBody.create(MediaType.parse("text/plain"), strUid);
                RequestBody appToken1 = RequestBody.create(MediaType.parse("text/plain"), appToken);
                ProgressRequestBody fileBody = new ProgressRequestBody(file, new ProgressRequestBody.UploadCallbacks() {
                    @Override
                    public void onProgressUpdate(int percentage) {
                        builder.setProgress(100, percentage, false);
                        mNotifyManager.notify(ids, builder.build());
                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
                MultipartBody.Part image = MultipartBody.Part.createFormData("chatfile", file.getName(), fileBody);

                mNetworkOperation.saveChatFiles(image, userId, appToken1).enqueue(new retrofit2.Callback<MessageItem>() {
                    @Override
                    public void onResponse(Call<MessageItem> call, Response<MessageItem> response) {
                        if (response.body() != null && response.body().getSuccess() == 5) {
                            authenticationFailed();
                        } else if (response.body() != null) {
                            builder.setContentText("Image sent successfully !").setProgress(0, 0, false);
                            mNotifyManager.notify(ids, builder.build());
                            DebugLog.d(TAG, "UploadFile() " + "onResponse()" + response.body().getMessage());
                            final MessageItem item = response.body();
                            final String fileUrl = item.getFileurl();
                            final String mediaExt = item.getFileext();


                            //send message

                            if (!UIUtils.isInternetOn(ChatDetails.this) && mSocket == null) {
                                Toast.makeText(ChatDetails.this, "No internet connection", Toast.LENGTH_SHORT).show();
                                builder.setContentText("No internet connection..!").setProgress(0, 0, false);
                                mNotifyManager.notify(ids, builder.build());

                            } else if (mSocket.connected()) {
                                Calendar cal = Calendar.getInstance();
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                final String currentdatettime = sdf.format(cal.getTime());
                                final MessageItem message = new MessageItem();
                                message.setText(text_content.getText().toString());
                                message.setType(3);
                                message.setFromId(mFromId);
                                message.setToId(mToId);
                                message.setUpdatedAt(currentdatettime);
                                message.setCreatedAt(currentdatettime);
                                message.setMediaUrl(fileUrl);
                                DebugLog.d(TAG, "Before Size:" + mMessageItemList.size());

                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("uid", mFromId);
                                    jsonObject.put("friend_id", mToId);
                                    jsonObject.put("message_type", 3);
                                    jsonObject.put("media_url", fileUrl);
                                    jsonObject.put("message_ext", mediaExt);
                                    jsonObject.put("file_original_name", file.getName());
                                    jsonObject.put("txt", text_content.getText().toString());
                                    DebugLog.d(TAG, "jsonObject:" + jsonObject.toString());
                                    mSocket.emit("create message", jsonObject, new Ack() {
                                        @Override
                                        public void call(Object... args) {
                                            DebugLog.d(TAG, "callback DATA:" + args[0]);
                                            String data = new String(String.valueOf(args[0]));
                                            try {
                                                JSONObject jsonObject = new JSONObject(data);
                                                final JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                                final String created_on_val = jsonObject1.getString("created_on");
                                                final String message_id_val = jsonObject1.getString("message_id");
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        message.setMessageId(Integer.parseInt(message_id_val));
                                                        message.setUpdatedAt(created_on_val);
                                                        message.setCreatedAt(created_on_val);
                                                        message.setDeliveryStatus(1);
                                                        chatdetailsAdapter.notifyDataSetChanged();
                                                    }
                                                });

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                    });
                                    mMessageItemList.add(0, message);
                                    if (mMessageItemList != null) {
                                        chatdetailsAdapter.setItems(mMessageItemList);
                                    }
                                    chatdetailsAdapter.notifyDataSetChanged();
                                    recyclerView.setAdapter(chatdetailsAdapter);
                                    text_content.setText("");
                                    UIUtils.hideProgressDialog();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            } else {
                                Toast.makeText(ChatDetails.this, "No internet connection", Toast.LENGTH_SHORT).show();
                                builder.setContentText("No internet connection..!").setProgress(0, 0, false);
                                mNotifyManager.notify(ids, builder.build());
                            }

                        }
                        UIUtils.hideProgressDialog();
                    }

                    @Override
                    public void onFailure(Call<MessageItem> call, Throwable t) {
                        UIUtils.hideProgressDialog();
                        DebugLog.d(TAG, "UploadFile() " + "onFailure()");
                        builder.setContentText("Something went wrong..!").setProgress(0, 0, false);
                        mNotifyManager.notify(ids, builder.build());
                    }
                });
            }
        });
        dialog.show();

    }

    /**
     * Video counterpart of the attach dialog. The preview opens VideoPlayerActivity on tap, and
     * Send uploads the video and its thumbnail together, then emits a type 4 message with both
     * returned URLs.
     */
    private void Show_AttachViewDialog1(Bitmap imageval, final String video_Path, final String imageUrl) {
        final Dialog dialog = new Dialog(context, R.style.full_screen_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_image_attachdialog);
        final EditText text_content = (EditText) dialog.findViewById(R.id.text_content);
        Button btn_send = (Button) dialog.findViewById(R.id.btn_send);
        ImageView palyBtn = (ImageView) dialog.findViewById(R.id.ivPlayIcon);
        // Overlays a play icon on the preview, which is a thumbnail bitmap rather than the video
        // itself.
        palyBtn.setVisibility(View.VISIBLE);
        ImageView cancelbtn = (ImageView) dialog.findViewById(R.id.cancel_btn);
        ImageView cropImageView = (ImageView) dialog.findViewById(R.id.image);
        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.cancel();

            }
        });

        cropImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ChatDetails.this, VideoPlayerActivity.class).putExtra("videoUrl", video_Path));
            }
        });

        if (imageval.getWidth() > 4096) {
            Bitmap resizeImage = Bitmap.createScaledBitmap(imageval, 512,
                    (int) (imageval.getHeight() * (512.0 / imageval.getWidth())), true);
            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            imageval = Bitmap.createBitmap(resizeImage, 0, 0, resizeImage.getWidth(), resizeImage.getHeight(), matrix, true);
        }
        cropImageView.setImageBitmap(imageval);
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final File videoFile = new File(video_Path);
                final File imageFile = new File(imageUrl);
                UIUtils.showProgressDialog(ChatDetails.this, "Sending");
                dialog.cancel();
                int uid = new LocalSession().getUserId();
                String appToken = MD5Authentication.getAppToken("");
                DebugLog.d(TAG, "\n UploadFile() uid " + uid);
                String strUid = String.valueOf(uid);
                final int ids = mLocalSession.getUserId();
                final NotificationManager mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                final NotificationCompat.Builder builder = new NotificationCompat.Builder(ChatDetails.this);
                Intent notificationIntent = new Intent(ChatDetails.this, ChatDetails.class);
                PendingIntent pendingIntent = PendingIntent.getActivity(ChatDetails.this, 0, notificationIntent, 0);
                builder.setContentTitle("Video")
                        .setContentText("Sending..")
                        .setAutoCancel(true)
                        .setSmallIcon(R.drawable.ic_notification_icon);

                RequestBody userId = RequestBody.create(MediaType.parse("text/plain"), strUid);
                RequestBody appToken1 = RequestBody.create(MediaType.parse("text/plain"), appToken);
                ProgressRequestBody fileBody = new ProgressRequestBody(videoFile, new ProgressRequestBody.UploadCallbacks() {
                    @Override
                    public void onProgressUpdate(int percentage) {
                        builder.setProgress(100, percentage, false);
                        mNotifyManager.notify(ids, builder.build());
                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
                // Both file bodies update the same notification, so the bar follows whichever part
                // is being written at that moment.
                ProgressRequestBody fileBody2 = new ProgressRequestBody(imageFile, new ProgressRequestBody.UploadCallbacks() {
                    @Override
                    public void onProgressUpdate(int percentage) {
                        builder.setProgress(100, percentage, false);
                        mNotifyManager.notify(ids, builder.build());
                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
                // The server reads the video from "videofile" and the thumbnail from "imagefile".
                // Both go in one saveChatVideoFiles request.
                MultipartBody.Part video = MultipartBody.Part.createFormData("videofile", videoFile.getName(), fileBody);
                MultipartBody.Part image = MultipartBody.Part.createFormData("imagefile", imageFile.getName(), fileBody2);

                mNetworkOperation.saveChatVideoFiles(video, image, userId, appToken1).enqueue(new retrofit2.Callback<MessageItem>() {
                    @Override
                    public void onResponse(Call<MessageItem> call, Response<MessageItem> response) {
                        if (response.body() != null && response.body().getSuccess() == 5) {
                            authenticationFailed();
                        } else if (response.body() != null) {
                            builder.setContentText("Video sent successfully !").setProgress(0, 0, false);
                            mNotifyManager.notify(ids, builder.build());
                            DebugLog.d(TAG, "saveChatVideoFiles() " + "onResponse()" + response.body().getMessage());
                            final MessageItem item = response.body();
                            // The reply carries separate URLs for the uploaded thumbnail and video
                            // plus the video extension, used below for the row and the event.
                            final String imagUrl = item.getImageUrl();
                            final String videoUrl = item.getVideoUrl();
                            final String videoExt = item.getVideo_ext();


                            //send message

                            if (!UIUtils.isInternetOn(ChatDetails.this) && mSocket == null) {
                                Toast.makeText(ChatDetails.this, "No internet connection", Toast.LENGTH_SHORT).show();
                                builder.setContentText("No internet connection..!").setProgress(0, 0, false);
                                mNotifyManager.notify(ids, builder.build());
                            } else if (mSocket.connected()) {
                                Calendar cal = Calendar.getInstance();
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                final String currentdatettime = sdf.format(cal.getTime());
                                final MessageItem message = new MessageItem();
                                message.setText(text_content.getText().toString());
                                message.setType(4);
                                message.setFromId(mFromId);
                                message.setToId(mToId);
                                message.setUpdatedAt(currentdatettime);
                                message.setCreatedAt(currentdatettime);
                                // The video URL is stored as both media and video URL, and the
                                // thumbnail URL as thumbImg, which the adapter can show before
                                // playback.
                                message.setMediaUrl(videoUrl);
                                message.setThumbImg(imagUrl);
                                message.setVideoUrl(videoUrl);
                                DebugLog.d(TAG, "Before Size:" + mMessageItemList.size());

                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("txt", text_content.getText().toString());
                                    jsonObject.put("message_type", 4);
                                    jsonObject.put("uid", mFromId);
                                    jsonObject.put("friend_id", mToId);
                                    // media_url carries the video and media_url2 the thumbnail,
                                    // the same two-URL layout the location message uses for its
                                    // coordinates.
                                    jsonObject.put("media_url", videoUrl);
                                    jsonObject.put("media_url2", imagUrl);
                                    jsonObject.put("message_ext", videoExt);
                                    jsonObject.put("file_original_name", videoFile.getName());
                                    DebugLog.d(TAG, "jsonObject:" + jsonObject.toString());

                                    mSocket.emit("create message", jsonObject, new Ack() {
                                        @Override
                                        public void call(Object... args) {
                                            DebugLog.d(TAG, "callback DATA:" + args[0]);
                                            String data = new String(String.valueOf(args[0]));
                                            try {
                                                JSONObject jsonObject = new JSONObject(data);
                                                final JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                                final String created_on_val = jsonObject1.getString("created_on");
                                                final String message_id_val = jsonObject1.getString("message_id");
                                                final String delivery_status_val = jsonObject1.getString("online_status");
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        message.setMessageId(Integer.parseInt(message_id_val));
                                                        message.setUpdatedAt(created_on_val);
                                                        message.setCreatedAt(created_on_val);
                                                        message.setDeliveryStatus(1);
                                                        chatdetailsAdapter.notifyDataSetChanged();
                                                    }
                                                });

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                    });
                                    mMessageItemList.add(0, message);
                                    if (mMessageItemList != null) {
                                        chatdetailsAdapter.setItems(mMessageItemList);
                                    }
                                    chatdetailsAdapter.notifyDataSetChanged();
                                    recyclerView.setAdapter(chatdetailsAdapter);
                                    text_content.setText("");

                                    UIUtils.hideProgressDialog();
                                    // The local thumbnail JPEG written by getThumbnail is deleted
                                    // only after a successful emit. Offline and failure paths
                                    // leave it on disk.
                                    if (imageFile.exists())
                                        imageFile.delete();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Toast.makeText(ChatDetails.this, "No internet connection", Toast.LENGTH_SHORT).show();
                                builder.setContentText("No internet connection..!").setProgress(0, 0, false);
                                mNotifyManager.notify(ids, builder.build());
                            }
                        }
                        UIUtils.hideProgressDialog();
                    }

                    @Override
                    public void onFailure(Call<MessageItem> call, Throwable t) {
                        UIUtils.hideProgressDialog();
                        DebugLog.d(TAG, "saveChatVideoFiles() " + "onFailure()");
                        builder.setContentText("Something went wrong..!").setProgress(0, 0, false);
                        mNotifyManager.notify(ids, builder.build());
                    }
                });
            }
        });
        dialog.show();

    }

    /**
     * Shows a toast, logs out of LocalSession, and opens WelcomeActivity with an
     * AuthenticationFailed flag. This activity is not finished here.
     */
    private void authenticationFailed() {
        DebugLog.v(TAG, "authenticationFailed() ");
        Toast.makeText(this, "Authentication failed !", Toast.LENGTH_LONG).show();
        mLocalSession.logout();
        startActivity(new Intent(this, WelcomeActivity.class).putExtra("AuthenticationFailed", true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * Handles "new message". It builds a MessageItem from the event's data object and inserts it
     * only when the sender is the open peer, then confirms delivery and reading back to the
     * server.
     */
    private Emitter.Listener onNewMessage = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject data = (JSONObject) args[0];
                    DebugLog.d(TAG, "New Message: in Chat details" + data);
                    final MessageItem message = new MessageItem();
                    String message_id_val;
                    String friend_id_val;

                    try {
                        // Every field is read with getString, so a payload missing any of these
                        // keys throws and the message is dropped without a log.
                        JSONObject jsonObject1 = data.getJSONObject("data");
                        final String created_on_val = jsonObject1.getString("created_on");
                        final String txt_val = jsonObject1.getString("message");
                        friend_id_val = jsonObject1.getString("user_id");
                        message_id_val = jsonObject1.getString("message_id");
                        final String MediaUrl = jsonObject1.getString("media_url");
                        final String ImgUrl = jsonObject1.getString("media_url2");
                        final String message_type = jsonObject1.getString("message_type");
                        final String file_ext = jsonObject1.getString("message_ext");
                        final String read_by_to_id = jsonObject1.getString("read_by_to_id");
                        final String file_original_name = jsonObject1.getString("file_original_name");

                        message.setText(txt_val.toString());
                        message.setType(Integer.parseInt(message_type));
                        message.setFromId(Integer.parseInt(friend_id_val));
                        // Incoming rows are addressed to the logged-in user, and their delivery
                        // status 2 is set below.
                        message.setToId(mFromId);
                        message.setThumbImg(ImgUrl);
                        message.setFileName(null);
                        message.setDeliveryStatus(2);
                        message.setUpdatedAt(created_on_val);
                        message.setCreatedAt(created_on_val);
                        message.setMediaUrl(MediaUrl);
                        message.setFileext(file_ext);
                        message.setFileName(file_original_name);
                        message.setMessageId(Integer.parseInt(message_id_val));

                    } catch (JSONException e) {
                        return;
                    }
                    // Messages from the open peer are inserted at index 0. Echoes of this user's
                    // own messages only refresh the list, and messages from other users are
                    // ignored here.
                    if (mToId == Integer.parseInt(friend_id_val)) {
                        mMessageItemList.add(0, message);
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("message_id", message_id_val);
                            jsonObject.put("friend_id", friend_id_val);
                            jsonObject.put("uid", mFromId);
                            // Emits "deliver message" with sender and receiver, then "read
                            // message" with only the id, because the message is on screen when it
                            // arrives.
                            mSocket.emit("deliver message", jsonObject);
                            JSONObject jsonObject1 = new JSONObject();
                            jsonObject1.put("message_id", message_id_val);
                            mSocket.emit("read message", jsonObject1);
                            DebugLog.d(TAG, "read message jsonObject1:" + jsonObject1.toString());
                            DebugLog.d(TAG, "deliver message jsonObject1:" + jsonObject.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (mMessageItemList != null) {
                            chatdetailsAdapter.setItems(mMessageItemList);
                        }
                        chatdetailsAdapter.notifyDataSetChanged();

                    } else if (mLocalSession.getUserId() == Integer.parseInt(friend_id_val)) {
                        if (mMessageItemList != null) {
                            chatdetailsAdapter.setItems(mMessageItemList);
                        }
                        chatdetailsAdapter.notifyDataSetChanged();
                    } else {
                        DebugLog.d(TAG, "Other User sends a message");
                    }
                }
            });
        }
    };

    /**
     * Handles "delivered message" by setting delivery status 2 on the row whose id matches
     * message_id. For message_id "42", the row with id 42 changes.
     */
    private Emitter.Listener onDeliverdMsg = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject data = (JSONObject) args[0];
                    try {
                        // The other three fields are read only to be present. If any is missing,
                        // the JSONException is swallowed and no row changes.
                        String txtval = data.getString("message");
                        String Messageget = data.getString("message_id");
                        String DeliverStatus = data.getString("delivery_status");
                        String friendid = data.getString("friend_id");
                        for (MessageItem message : mMessageItemList) {
                            if (message.getMessageId() == Integer.parseInt(Messageget)) {
                                message.setDeliveryStatus(2);
                            }
                        }
                        chatdetailsAdapter.notifyDataSetChanged();

                    } catch (JSONException e) {

                    }

                }
            });
        }
    };


    /**
     * Handles "connected trigger" by logging the server's "message" text. Nothing on screen
     * changes.
     */
    private Emitter.Listener onJoin = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject data = (JSONObject) args[0];

                    String message;
                    try {
                        message = data.getString("message");
                        DebugLog.d(TAG, "Connection Response Message: " + message);
                    } catch (JSONException e) {

                    }


                }
            });
        }
    };
    private Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DebugLog.d(TAG, "Connection: Error_Connect");
                    // Re-emits "add user" after every connect error or timeout, so the user id is
                    // sent again for the next connection attempt.
                    mSocket.emit("add user", mCurrentUserId);


                }

            });
        }
    };
    /**
     * Posted by the typing watcher. It emits "stop typing" only when a "typing" is outstanding,
     * then clears the flag so the next keystroke can announce typing again.
     */
    private Runnable onTypingTimeout = new Runnable() {
        @Override
        public void run() {
            if (mTyping) {
                mTyping = false;
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("uid", mFromId);
                    jsonObject.put("friend_id", mToId);
                    mSocket.emit("stop typing", jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }
    };
    /**
     * Shows "typing.." when the event's uid is the open peer. A typing event from any other user
     * clears the label.
     */
    private Emitter.Listener onTyping = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject data = (JSONObject) args[0];
                    DebugLog.d(TAG, "Typing" + data);
                    try {
                        String fromUid = data.getString("uid");
                        if (mToId == Integer.parseInt(fromUid)) {
                            mtyping.setText("typing..");
                        } else {
                            mtyping.setText("");
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }
    };
    /**
     * Clears the label only when the open peer stops typing. Events about other users leave it as
     * it is.
     */
    private Emitter.Listener onStopTyping = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject data = (JSONObject) args[0];
                    DebugLog.d(TAG, " Stop Typing" + data);
                    try {
                        String fromUid = data.getString("uid");
                        if (mToId == Integer.parseInt(fromUid)) {
                            mtyping.setText("");
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }
    };

    /**
     * Switches the button icon by trimmed length, so a field holding only spaces shows the record
     * icon.
     */
    private TextWatcher contentWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable etd) {
            if (etd.toString().trim().length() == 0) {
                btnSend.setBackgroundResource(R.drawable.ic_record__icon);
            } else {
                btnSend.setBackgroundResource(R.drawable.ic_send_icon);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
        }

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        }
    };
    /**
     * When the open peer joins, every row in the list is set to delivery status 2, including this
     * user's own and earlier incoming rows.
     */
    private Emitter.Listener userJoin = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject data = (JSONObject) args[0];
                    try {
                        String uid = data.getString("uid");
                        DebugLog.d(TAG, "New User Added: " + uid);

                        if (Integer.parseInt(uid) == mToId) {
                            for (MessageItem message : mMessageItemList) {
                                message.setDeliveryStatus(2);
                            }
                            chatdetailsAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                    }
                }
            });
        }
    };
    private Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    DebugLog.d(TAG, "Activitychatdetails page Connection: Disconnect");
                    // Re-sends "add user" on each disconnect, including the one caused by
                    // onDestroy before the listeners are removed.
                    mSocket.emit("add user", mCurrentUserId);


                }
            });
        }
    };

    private MediaRecorder.OnErrorListener errorListener = new MediaRecorder.OnErrorListener() {
        @Override
        public void onError(MediaRecorder mr, int what, int extra) {
            // Logs the MediaRecorder error codes what and extra as they arrive.
            DebugLog.d(TAG, "Error: " + what + ", " + extra);
        }
    };

    private MediaRecorder.OnInfoListener infoListener = new MediaRecorder.OnInfoListener() {
        @Override
        public void onInfo(MediaRecorder mr, int what, int extra) {
            DebugLog.d(TAG, "Warning: " + what + ", " + extra);
        }
    };
    /**
     * Activity reference used as the Context for the recording and attach dialogs.
     */
    private Context context = this;
    /**
     * Recorder for the current take. It is released and set to null by the stop handler or the
     * dialog's dismiss listener.
     */
    private MediaRecorder mRecorder = null;
    private MediaPlayer mPlayer = null;
    /**
     * Path of the latest recording. It persists across dialogs and gates both play and send in
     * RecordAudio.
     */
    private String fileName = null;
    /**
     * Playback position in milliseconds, shared by the seek bar, the update loop and startPlaying.
     */
    private int lastProgress = 0;
    /**
     * Created with the activity on the main thread, so the seek updates it runs touch views
     * safely. onDestroy and the dialog's dismiss listener clear it.
     */
    private Handler mHandler = new Handler();
    private boolean isPlaying = false;

    /**
     * Last batch of history received by UpdateListener. The same rows are also appended to
     * mMessageItemList.
     */
    ArrayList<MessageItem> receivedMessages = new ArrayList<>();

    /**
     * Receives the service's UPDATE_COMPLETED broadcast and reacts only to CHATFETCH results.
     */
    class UpdateListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            DebugLog.d(TAG, "Chat details onReceive() " + intent.getAction());
            int actionType = intent.getIntExtra("ActionType", -1);
            if (actionType == Operation.Action.CHATFETCH) {
                // ResultData is a MessageItem that wraps the fetched rows in its
                // getMessageItemList. Null or empty results change nothing.
                MessageItem messageItemList = (MessageItem) intent.getSerializableExtra("ResultData");
                if (messageItemList != null && messageItemList.getMessageItemList().size() > 0) {
                    receivedMessages = messageItemList.getMessageItemList();
                    // History is appended at the end of the list, which the reversed layout shows
                    // above messages already on screen.
                    mMessageItemList.addAll(receivedMessages);
                    chatdetailsAdapter.notifyDataSetChanged();
                }
            }
        }
    }

}
