/*
 * Composes a new post (plain text, images, one video, a YouTube link or one audio file) and hands
 * it to NetworkOperationService for upload. Content arrives either from another app's share
 * intent, handled in onCreate, or from the picker, camera and recorder buttons, whose results come
 * back through onActivityResult. Each path sets the shared mediaType, replaces mMediaList (and
 * filePath for video) and shows one preview area. Images are compressed on an io thread, and their
 * paths are appended to mMediaList later on the main thread, so the list fills in after its
 * adapter exists. The post button runs createNewPost, which checks permissions, network and login,
 * then opens a share dialog or publishes directly; publishPost, publishVideoPost and
 * publishAudioPost turn that state into service extras and finish. Static helpers resolve content
 * and document URIs to local file paths.
 */
package tordetec.com;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.IdRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.darsh.multipleimageselect.models.Image;
import com.ipaulpro.afilechooser.utils.FileUtils;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.apache.commons.io.IOUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import tordetec.com.adapters.NewPostImageAdapter;
import tordetec.com.audioplayer.AudioPlayerDialog;
import tordetec.com.audioplayer.AudioRecorderActivity;
import tordetec.com.interfaces.EditItemTouchHelperCallback;
import tordetec.com.interfaces.NetworkOperation;
import tordetec.com.interfaces.OnStartDragListener;
import tordetec.com.model.Interest;
import tordetec.com.network.CustomSocketFactory;
import tordetec.com.network.StreamingRequestInterceptor;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.MD5Authentication;
import tordetec.com.utils.Operation;
import tordetec.com.utils.PostCardItemDecoration;
import tordetec.com.utils.UIUtils;
import tordetec.com.utils.Utility;

public class NewPostActivity extends AppCompatActivity implements NewPostImageAdapter.ImageRemoveListener, OnStartDragListener {
    private static final String TAG = "NewPostActivity";
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    /**
     * Created together with the adapter on the multi-image paths (several shared images and the
     * album picker); onStartDrag forwards drag starts to it.
     */
    ItemTouchHelper itemTouchHelper;
    /**
     * Interest picked in a share dialog's spinner: 0 for the placeholder entry, otherwise the id
     * of the matching entry in userInterests. It is passed to publishPost and is also read
     * directly by PublishChoiceListener.
     */
    int interestId;
    NewPostImageAdapter imageAdapter;
    /**
     * Values stored in mediaType and sent as the "mt" extra; of these, this class only ever
     * assigns TEXT, IMAGE, VIDEO, AUDIO and YOUTUBE_VIDEO.
     */
    public static final int TEXT = 1;
    public static final int IMAGE = 2;
    public static final int VIDEO = 3;
    public static final int AUDIO = 4;
    public static final int PROFILE = 5;
    public static final int PROFILE_VIDEO = 6;
    public static final int YOUTUBE_VIDEO = 7;
    public static final int WORDSMASH_VIDEO = 8;
    public static final int SUGGEST_PEOPLE = 9;
    public static final int TRENDING_PEOPLE = 10;
    /**
     * Request codes for startActivityForResult; the album picker uses the literal 2000.
     * REQUESTCODE_RECORDING shares the value 1 with the permission codes, but permission answers
     * arrive through a separate callback and never reach onActivityResult.
     */
    private static final int REQUESTCODE_RECORDING = 1;
    private static final int REQ_CODE_PICK_SOUNDFILE = 8;
    private static final int REQUEST_CODE_VIDEO = 3;
    private static final int REQUEST_CAMERA_VIDEO = 4;
    private static final int REQUEST_CAMERA_PHOTO = 5;
    private static final int PERMISSION_REQUEST_CODE = 1;
    @BindView(R.id.etPostText)
    EditText etPostText;
    @BindView(R.id.mediaList)
    RecyclerView selectedImage;
    @BindView(R.id.rl_video_layout)
    RelativeLayout rlVideoLayout;
    @BindView(R.id.rl_shout_out_layout)
    RelativeLayout rlShoutOutLayout;
    @BindView(R.id.tvAudioTitle)
    TextView audioTitle;
    @BindView(R.id.tvDuration)
    TextView duration;
    @BindView(R.id.ivVideoPreview)
    ImageView ivVideoPreview;
    @BindView(R.id.ivVideoicon)
    ImageView ivVideoicon;
    @BindView(R.id.ivAudioPlay)
    ImageView ivAudioPlay;

    @BindView(R.id.btnPost)
    TextView btnPost;
    /**
     * Text sent as "txt"; the dialogs store it, and publishPost re-reads and trims the edit box
     * unless the post is a YouTube link.
     */
    private String postText;
    private LocalSession mLocalSession;
    /**
     * Paths of the media to upload, sent as "mediaUrl". Each picker path replaces it with a new
     * list, and image compression callbacks append to it asynchronously.
     */
    private ArrayList<String> mMediaList;
    /**
     * Kind of post being composed; it picks the branch in createNewPost and publishPost and is
     * sent as "mt". Starts as TEXT.
     */
    private int mediaType = TEXT;
    private String mAudioUrl;
    /**
     * Local path of the chosen video; createNewPost reads its extension and publishPost hands it
     * to publishVideoPost.
     */
    private String filePath;
    /**
     * Path of the most recent file produced by a Compressor callback.
     */
    private String compressedImage;
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private AlertDialog.Builder builder;
    /**
     * 1 or 3, set by the radio groups in the image and video dialogs; it selects the visibility
     * passed to publishPost.
     */
    private int radioButtonVal;
    /**
     * Filled by handleSendText from a shared YouTube link; youtubeId goes out as the "youtube_id"
     * extra.
     */
    String youtubeUrlPrefix = null;
    String youtubeId = null;
    NetworkOperation apiService;
    /**
     * Filled by getUserInterest: interestNames has the "Select Interest" placeholder at index 0
     * followed by each interest's name, so spinner position i maps to userInterests.get(i - 1).
     */
    ArrayList<Interest> userInterests = new ArrayList<>();
    ArrayList<String> interestNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Permits every operation on the main thread; handleSendText depends on this when it
        // downloads the YouTube thumbnail synchronously.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        setContentView(R.layout.activity_new_post);
        ButterKnife.bind(this);

        // Retrofit service used for the interest lookup, built on the long-timeout OkHttp client
        // from getClient.
        apiService = new Retrofit.Builder().client(getClient())
                .baseUrl(AppConfig.BASE_URL).addConverterFactory(GsonConverterFactory.create()).build().create(NetworkOperation.class);


        mLocalSession = new LocalSession(this);
        mMediaList = new ArrayList<>();
        // May prompt for write storage, and checkAndRequestPermissions below may prompt for a
        // wider set; neither call waits for the user's answer, so the result is only logged.
        verifyStoragePermissions(this);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView myTitle = (TextView) toolbar.findViewById(R.id.tv_title);
        myTitle.setText("New Post");
        setSupportActionBar(toolbar);
        ActionBar actionbar = getSupportActionBar();
        actionbar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setTitle("");
        if (checkAndRequestPermissions()) {
            Log.e(TAG, "Permissions Granted");
        } else {
            Log.e(TAG, "Permission is revoked");
        }

        Log.i(TAG, "LoginType " + mLocalSession.getLoginType());


        // Share intents: one text, image or video item, or several images. Any other action or
        // type leaves the screen empty with mediaType still TEXT.
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // The interest fetch is asynchronous; a dialog opened before it returns builds its spinner
        // from the initial empty list.
        getUserInterest();
        if (Intent.ACTION_SEND.equals(action) && type != null) {

            if ("text/plain".equals(type)) {
                handleSendText(intent); // Handle text being sent
            } else if (type.startsWith("image/")) {
                handleSendImage(intent); // Handle single image being sent
            } else if (type.startsWith("video/")) {
                handleSendVideo(intent); // Handle single video being sent
            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
            if (type.startsWith("image/")) {
                handleSendMultipleImages(intent); // Handle multiple images being sent
            }
        }

        // Copies the post text into the audio title view after every edit.
        etPostText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            public void afterTextChanged(Editable s) {

                audioTitle.setText(s);
            }
        });
    }

    /**
     * Fetches the user's interests asynchronously. When the body's success flag is 1 it replaces
     * userInterests and rebuilds interestNames with the placeholder first; a null body, any other
     * flag or a network failure is only logged and leaves both lists unchanged.
     */
    private void getUserInterest() {
        int userId = mLocalSession.getUserId();
        String strToken = MD5Authentication.getAppToken("");
        Call<Interest> call = apiService.getUserInterests(userId, strToken);
        DebugLog.d(TAG, " \nuserId " + userId + "\nstrToken : " + strToken);
        call.enqueue(new Callback<Interest>() {
            @Override
            public void onResponse
                    (Call<Interest> call,
                     Response<Interest> response) {
                if (response.body() != null) {

                    if (response.body().isSuccess() == 1) {

                        userInterests = response.body().getUserInterestList();
                        interestNames = new ArrayList<>();
                        interestNames.add("Select Interest");
                        for (int i = 0; i < userInterests.size(); i++) {
                            interestNames.add(userInterests.get(i).getInterest());
                        }

                    } else {
                        DebugLog.e(TAG, "getInterests()Error:");
                    }

                } else {
                    DebugLog.e(TAG, "getInterests   Body is null");
                }


            }

            @Override
            public void onFailure(Call<Interest> call, Throwable t) {
                DebugLog.e(TAG, "getInterests error:");
                t.printStackTrace();
            }
        });


    }

    /**
     * OkHttp client with 60-minute connect and read timeouts, a streaming network interceptor, and
     * sockets wrapped by CustomSocketFactory around OkHttp's default socket factory.
     */
    private OkHttpClient getClient() {

        return new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.MINUTES)
                .readTimeout(60, TimeUnit.MINUTES)
                .addNetworkInterceptor(StreamingRequestInterceptor.getInterceptor())
                .socketFactory(new CustomSocketFactory(new OkHttpClient().socketFactory()))
                .build();


    }

    /**
     * Handles one shared video: marks the post as VIDEO, shows the preview layout and resolves the
     * stream URI to a file path. With no path, or a file over 100 MB, it toasts and finishes;
     * otherwise the path becomes the only media item and a MINI_KIND thumbnail is shown.
     */
    private void handleSendVideo(Intent intent) {

        final Uri videoUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);

        mediaType = VIDEO;

        rlVideoLayout.setVisibility(View.VISIBLE);

        // The preview click passes the URI's path component to the player, not the resolved file
        // path.
        rlVideoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(NewPostActivity.this, VideoPlayerActivity.class)
                        .putExtra("videoUrl", videoUri.getPath()));
            }
        });

        String videoUrl = null;
        try {
            videoUrl = getFilePath(this, videoUri);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        filePath = videoUrl;
        // filePath is assigned before this check, so it is null whenever the activity finishes
        // here for lack of a path.
        if (videoUrl == null) {
            // The provider gave no file path, so there is no file to preview or upload.
            Toast.makeText(this, "This video can't be opened.", Toast.LENGTH_LONG).show();
            finish();
        } else if (getFileSize(videoUrl) > 100) {
            Toast.makeText(this, "Maximum file size is 100 MB.", Toast.LENGTH_LONG).show();
            finish();
        } else {
            DebugLog.i(TAG, "videoUrl =============================================>  " + getFileSize(videoUrl));

            mMediaList = new ArrayList<>();
            mMediaList.add(videoUrl);

            Bitmap bitmap = createThumbnailFromPath(videoUrl, MediaStore.Video.Thumbnails.MINI_KIND);
            ivVideoPreview.setImageBitmap(bitmap);
        }
    }

    private void handleSendText(Intent intent) {
        String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
        String subject = intent.getStringExtra(Intent.EXTRA_TITLE);
        Log.i(TAG, "sharedText:  " + sharedText);
        if (sharedText != null) {
            if (sharedText.startsWith("https://youtu")) {
                Log.i(TAG, "sharedText========> " + sharedText);
                Log.i(TAG, "Youtube Url========> " + sharedText);
                rlVideoLayout.setVisibility(View.VISIBLE);

                String[] revSplit = sharedText.split("youtu.be/");
                Log.i(TAG, "Split Length:  " + revSplit.length);
                if (revSplit.length == 2) {
                    youtubeUrlPrefix = revSplit[0];
                    youtubeId = revSplit[1];
                    Log.i(TAG, "source:  " + youtubeUrlPrefix);
                    Log.i(TAG, "medium:  " + youtubeId);
                } else {
                    // A long link carries the id in its v parameter.
                    youtubeId = Uri.parse(sharedText).getQueryParameter("v");
                }


                mediaType = YOUTUBE_VIDEO;
                // Blocking read on the main thread, allowed by the StrictMode policy from
                // onCreate. An IOException only leaves the preview empty; mediaType is already
                // YOUTUBE_VIDEO.
                try {
                    String youtube_img = "http://img.youtube.com/vi/" + youtubeId + "/hqdefault.jpg";
                    URL url = new URL(youtube_img);
                    Bitmap bmp = BitmapFactory.decodeStream(url.openConnection().getInputStream());
                    ivVideoPreview.setImageBitmap(bmp);
                    mediaType = YOUTUBE_VIDEO;
                } catch (IOException e) {
                    System.out.println(e);
                }

            } else {

                etPostText.setText(sharedText);
            }

        }
    }

    /**
     * Resolves one shared image to a local file and compresses it in the background. The callback
     * builds the 3-column grid and adapter and sets mediaType to IMAGE, so the post remains TEXT
     * until compression finishes.
     */
    private void handleSendImage(Intent intent) {
        Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        Log.i(TAG, "handleSendImage imageUri========> " + imageUri);
        if (imageUri != null) {
            compressedImage = null;


            String filePath = null;
            try {

                // MediaStore URIs are resolved by querying their DATA column; other content URIs
                // are copied into the Linkora folder by getFilePathFromURI.
                if (imageUri.toString().contains("content://media")) {
                    filePath = getFilePath(this, imageUri);
                    Log.i(TAG, "handleSendImage imageUri  ========> " + filePath);
                } else {
                    filePath = getFilePathFromURI(this, imageUri);
                    Log.i(TAG, "handleSendImage imageUri  ========> " + filePath);
                }

                mMediaList = new ArrayList<>();
                // A null path makes this constructor throw, and the outer catch only logs it, so
                // nothing is shown.
                final File imageFile = new File(filePath);

                Log.i(TAG, "handleSendImage Before Image Size ========> " + getReadableFileSize(imageFile.length()));


                // Final copy so the callback can test the source path.
                final String sourcePath = filePath;

                new Compressor(this)
                        .compressToFileAsFlowable(imageFile)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<File>() {
                            @Override
                            public void accept(File file) {
                                Log.i(TAG, "handleSendImage After Image Size ========> " + getReadableFileSize(file.length()));
                                Log.i(TAG, "handleSendImage Image Path ========> " + file.getPath());

                                // The "gif" test below is a substring match on the whole source
                                // path, so any path containing "gif" anywhere, such as in a folder
                                // name, keeps the original file.
                                compressedImage = file.getPath();

                                // GIFs are posted uncompressed
                                if (!sourcePath.contains("gif")) {
                                    mMediaList.add(compressedImage);
                                } else {
                                    mMediaList.add(imageFile.getPath());
                                }
                                Log.i(TAG, "handleSendImage mMediaList Size ========> " + mMediaList.size());
                                // Built only once the compressed file exists, so on this path the
                                // adapter starts with its one image already in the list.
                                GridLayoutManager manager = new GridLayoutManager(NewPostActivity.this, 3);
                                selectedImage.setLayoutManager(manager);
                                selectedImage.addItemDecoration(new PostCardItemDecoration(2));
                                selectedImage.setItemAnimator(new DefaultItemAnimator());
                                selectedImage.setVisibility(View.VISIBLE);
                                imageAdapter = new NewPostImageAdapter(NewPostActivity.this, mMediaList, NewPostActivity.this);
                                imageAdapter.setImageRemoveListener(NewPostActivity.this);
                                selectedImage.setAdapter(imageAdapter);
                                imageAdapter.notifyDataSetChanged();

                                mediaType = IMAGE;
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // A compression error is shown as a toast and nothing is added to
                                // the list.
                                showError(throwable.getMessage());
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else {
            Toast.makeText(this, "Error occured, URI is invalid", Toast.LENGTH_LONG).show();
        }


    }

    /**
     * Copies a content URI's bytes into <external storage>/Linkora/<last path segment> and returns
     * that file's absolute path. Returns null when the URI path has no '/', ends with '/', or its
     * last segment would land outside the folder, such as "..".
     */
    public static String getFilePathFromURI(Context context, Uri contentUri) {
        String filePath = null;
        String fileName = getFileName(contentUri);
        if (!TextUtils.isEmpty(fileName)) {
            String rootPath = Environment.getExternalStorageDirectory().toString() + "/Linkora";
            File copyFile = new File(rootPath + File.separator + fileName);
            // The canonical-path check runs before any directory or file is created, so a rejected
            // name writes nothing.
            if (!isInsideFolder(new File(rootPath), copyFile)) {
                return null;
            }
            // Creates the Linkora folder on first use. Copy errors are only logged, so the path is
            // returned even if the copy did not complete.
            copyFile.getParentFile().mkdirs();
            copy(context, contentUri, copyFile);
            filePath = copyFile.getAbsolutePath();
        }
        return filePath;
    }

    /**
     * True only when the file's canonical path starts with the folder's canonical path plus a
     * separator, so the folder itself and a sibling such as Linkora2 both fail; an IOException
     * also yields false.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String folderPath = folder.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.startsWith(folderPath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Text after the last '/' of the URI path: "/external/images/42" gives "42"; a path without
     * '/' gives null and one ending in '/' gives "".
     */
    public static String getFileName(Uri uri) {
        if (uri == null) return null;
        String fileName = null;
        String path = uri.getPath();
        int cut = path.lastIndexOf('/');
        if (cut != -1) {
            fileName = path.substring(cut + 1);
        }
        return fileName;
    }


    /**
     * Streams the provider's content into dstFile with IOUtils.copy. A null input stream returns
     * before the destination file is created, and an IOException is only logged.
     */
    public static void copy(Context context, Uri srcUri, File dstFile) {
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(srcUri);
            if (inputStream == null) return;
            OutputStream outputStream = new FileOutputStream(dstFile);
            IOUtils.copy(inputStream, outputStream);
            inputStream.close();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Accepts up to 10 shared images. Each URI is resolved with getFilePath and compressed in the
     * background; after the loop the grid, adapter and drag helper are built. Each compression
     * callback then appends its result to the list mMediaList refers to at that moment and
     * notifies the adapter.
     */
    void handleSendMultipleImages(Intent intent) {
        ArrayList<Uri> imageUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);

        // More than 10 images shows a toast and leaves the post unchanged.
        if (imageUris.size() <= 10) {
            if (imageUris != null) {
                // Update UI to reflect multiple images being shared
                for (Uri imageUri : imageUris) {

                    try {

                        compressedImage = null;

                        final String filePath = getFilePath(this, imageUri);
                        mMediaList = new ArrayList<>();
                        final File imageFile = new File(filePath);

                        Log.i(TAG, "handleSendMultipleImages imageUri  ========> " + this.imageUri);
                        Log.i(TAG, "Before Image Size ========> " + getReadableFileSize(imageFile.length()));


                        new Compressor(this)
                                .compressToFileAsFlowable(imageFile)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<File>() {
                                    @Override
                                    public void accept(File file) {
                                        Log.i(TAG, "After Image Size ========> " + getReadableFileSize(file.length()));
                                        Log.i(TAG, "Image Path ========> " + file.getPath());

                                        compressedImage = file.getPath();

                                        // Same whole-path "gif" substring test as handleSendImage;
                                        // a match keeps the uncompressed original.
                                        if (!filePath.contains("gif")) {
                                            mMediaList.add(compressedImage);
                                        } else {
                                            mMediaList.add(imageFile.getPath());
                                        }
                                        // Callbacks are delivered to the main thread after this
                                        // loop and the adapter setup below have run, so
                                        // imageAdapter is already assigned here.
                                        imageAdapter.notifyDataSetChanged();


                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                        showError(throwable.getMessage());
                                    }
                                });


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Three columns with PostCardItemDecoration(2); the activity serves as both the
                // remove listener and the drag listener, and EditItemTouchHelperCallback lets
                // items be reordered.
                selectedImage.setHasFixedSize(true);
                GridLayoutManager manager = new GridLayoutManager(NewPostActivity.this, 3);
                selectedImage.setLayoutManager(manager);
                selectedImage.addItemDecoration(new PostCardItemDecoration(2));
                selectedImage.setItemAnimator(new DefaultItemAnimator());
                selectedImage.setVisibility(View.VISIBLE);
                imageAdapter = new NewPostImageAdapter(NewPostActivity.this, mMediaList, NewPostActivity.this);
                imageAdapter.setImageRemoveListener(NewPostActivity.this);
                ItemTouchHelper.Callback callback = new EditItemTouchHelperCallback(imageAdapter);
                itemTouchHelper = new ItemTouchHelper(callback);
                itemTouchHelper.attachToRecyclerView(selectedImage);
                selectedImage.setAdapter(imageAdapter);
                mediaType = IMAGE;
            }
        } else {
            Toast.makeText(this, "Select maximum 10!", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Requests only write storage, and only when it is not yet granted; the request returns at
     * once without waiting for the user.
     */
    private void verifyStoragePermissions(NewPostActivity activity) {
        // Check if we have write permission
        int writePermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_ID_MULTIPLE_PERMISSIONS
            );
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_actions, menu);
        return true;
    }

    /**
     * The Up arrow finishes with the shared-element exit transition; every item is still passed on
     * to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                supportFinishAfterTransition();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Post button handler. Stops while any permission from checkAndRequestPermissions is missing
     * (that call also re-prompts), then requires a network and login type 1. Empty text with no
     * media is refused; VIDEO checks the extension, YOUTUBE_VIDEO and TEXT open the text dialog,
     * IMAGE opens the image dialog, AUDIO publishes at once, and any other type publishes with
     * visibility 1.
     */
    @OnClick(R.id.btnPost)
    void createNewPost() {
        if (checkAndRequestPermissions()) {
            Log.e(TAG, "Permissions Granted");
        } else {
            Log.e(TAG, "Permission is revoked");
            return;
        }

        if (UIUtils.isNetworkAvailable(getApplicationContext())) {
            // Strips leading and trailing whitespace with regexes; this value only feeds the
            // emptiness check, because the published text is read again later.
            String title = trimEnd(trimStart(etPostText.getText().toString()));
            // Only logged in users may post
            if (mLocalSession.getLoginType() == 1) {
                if (title.length() == 0 && mediaType == TEXT) {
                    Toast.makeText(NewPostActivity.this, "Nothing to post !", Toast.LENGTH_LONG).show();
                } else if (mediaType == VIDEO) {
                    // The extension is the text after the last dot: "clip.final.MP4" gives "MP4".
                    // 3g2, mpg and wmv are refused case-insensitively; a name with no dot yields
                    // the whole name as its extension.
                    String videoName = new File(filePath).getName();
                    String[] videoNameNew = videoName.split("\\.");
                    String videoType = videoNameNew[videoNameNew.length - 1];
                    DebugLog.i(TAG, "Video Name  " + videoName);
                    if (!videoType.equalsIgnoreCase("3g2")
                            && !videoType.equalsIgnoreCase("mpg")
                            && !videoType.equalsIgnoreCase("wmv")) {

                        showVideoShareDialog();

                    } else {
                        Toast.makeText(NewPostActivity.this, "file formate is not compatable", Toast.LENGTH_LONG).show();
                    }

                } else if (mediaType == YOUTUBE_VIDEO) {
                    showTextShareDialog();
                } else if (mediaType == TEXT) {
                    showTextShareDialog();
                } else if (mediaType == IMAGE) {
                    showImageShareDialog();
                } else if (mediaType == AUDIO) {
                    publishAudioPost();
                } else {
                    publishPost(1, interestId);
                }
            } else {
                //User opened without login
                Toast.makeText(this, "Please login to Linkora!", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, WelcomeActivity.class));
                finish();

            }
        } else {

            Toast.makeText(getApplicationContext(), getResources().getString(R.string.networkconnection), Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Sends an audio post straight to NetworkOperationService with visibility 1 and no interest
     * id, including the duration label shown in the UI. It then clears the form, finishes and
     * opens MainActivity.
     */
    void publishAudioPost() {
        final Intent intent = new Intent(this, MainActivity.class);
        postText = etPostText.getText().toString().trim();

        Log.i(TAG, "postText1  :" + postText);

        Intent serviceIntent = new Intent(this, NetworkOperationService.class);
        serviceIntent.putExtra("OperationType", Operation.POST);
        serviceIntent.putExtra("ActionType", Operation.Action.CREATE);
        serviceIntent.putExtra("uid", mLocalSession.getUserId());
        serviceIntent.putExtra("vbt", 1);//visibility bit
        serviceIntent.putExtra("cmtyid", mLocalSession.getCommunityId());
        serviceIntent.putExtra("mt", mediaType);
        // bpid and rpid are sent as 0 and p_type as 1 by every publish method in this class.
        serviceIntent.putExtra("bpid", 0);
        serviceIntent.putExtra("rpid", 0);
        serviceIntent.putExtra("p_type", 1);
        serviceIntent.putExtra("duration", duration.getText().toString());
        Log.i(TAG, "getMediaList() ============================================>Visibility: " + 1 + " : " + getMediaList().size());

        serviceIntent.putStringArrayListExtra("mediaUrl", getMediaList());
        serviceIntent.putExtra("youtube_id", youtubeId);
        serviceIntent.putExtra("runame", mLocalSession.getUserName());
        serviceIntent.putExtra("ruid", mLocalSession.getUserId());
        serviceIntent.putExtra("txt", postText);
        startService(serviceIntent);
        rlVideoLayout.setVisibility(View.GONE);
        rlShoutOutLayout.setVisibility(View.GONE);
        etPostText.setText("");
        // finish() only schedules the close, so the startActivity call after it still launches
        // MainActivity.
        finish();
        startActivity(intent);
    }

    /**
     * Share dialog for an IMAGE post, with an interest spinner and a radio group. With the first
     * button, or the default, posting uses visibility 4; with the second button it uses 3.
     */
    void showImageShareDialog() {
        Dialog dialog = new Dialog(this);

        // requestFeature must be called before setContentView, which is why the window is styled
        // first.
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        dialog.setContentView(R.layout.share_image_popup);
        RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.radiogroup);
        RadioButton video = (RadioButton) dialog.findViewById(R.id.radioButton3);

        TextView post = (TextView) dialog.findViewById(R.id.btn_Post);

        Spinner spinner = (Spinner) dialog.findViewById(R.id.spinner2);
        // The spinner uses interestNames as it is when the dialog opens; a response that arrives
        // later does not update it.
        spinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, interestNames));

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, final int i, long l) {

                // Position 0 is the placeholder and maps to interest id 0. Any other position i
                // maps to userInterests entry i - 1, so position 2 gives the id of the second
                // interest.
                if (i == 0) {
                    interestId = i;
                } else {
                    interestId = userInterests.get(i - 1).getId();
                }

                System.out.println("InterestID: " + interestId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Reset to the default each time the dialog opens, because the field outlives the dialog;
        // a checked id other than the two buttons leaves it unchanged.
        radioButtonVal = 1;
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                switch (i) {
                    case R.id.radioButton1:
                        radioButtonVal = 1;
                        break;
                    case R.id.radioButton2:
                        radioButtonVal = 3;

                        break;
                }
            }
        });

        post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.i(TAG, "radioButtonVal  ========> " + radioButtonVal);
                Log.i(TAG, "InterestID  ========> " + interestId);

                // For an image post, publishPost re-reads and trims the edit box, so this value is
                // overwritten there.
                postText = etPostText.getText().toString();

                if (radioButtonVal == 1) {
                    publishPost(4, interestId);
                    dialog.dismiss();
                } else {
                    publishPost(3, interestId);
                    dialog.dismiss();
                }

            }
        });

        dialog.show();

    }

    /**
     * Interest-only dialog used for TEXT and YOUTUBE_VIDEO posts; posting always uses visibility
     * 4.
     */
    void showTextShareDialog() {
        Dialog dialog = new Dialog(this);

        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        dialog.setContentView(R.layout.sharetext_popup);

        TextView post = (TextView) dialog.findViewById(R.id.btn_Post);
        Spinner spinner = (Spinner) dialog.findViewById(R.id.spinner2);
        spinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, interestNames));

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, final int i, long l) {

                if (i == 0) {
                    interestId = i;
                } else {
                    interestId = userInterests.get(i - 1).getId();
                }

                System.out.println("InterestID: " + interestId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // A YouTube post keeps this untrimmed text; for any other type, publishPost
                // re-reads and trims the field.
                postText = etPostText.getText().toString();

                publishPost(4, interestId);
                dialog.dismiss();

            }
        });

        dialog.show();

    }

    /**
     * Removes trailing whitespace only: "  hi  " becomes "  hi".
     */
    public static String trimEnd(String s) {
        return s.replaceFirst("\\s+$", "");
    }

    /**
     * Removes leading whitespace only: "  hi  " becomes "hi  ".
     */
    public static String trimStart(String s) {
        return s.replaceFirst("^\\s+", "");
    }


    /**
     * VIDEO posts go to publishVideoPost. Every other type is packed into an intent for
     * NetworkOperationService with visibility, interest, media list and YouTube id, then the form
     * is cleared and the activity finished. MainActivity is started after either branch.
     */
    void publishPost(int visibility, int interestId) {
        final Intent intent = new Intent(this, MainActivity.class);
        if (mediaType == VIDEO) {

            publishVideoPost(filePath, visibility, interestId);

        } else {
            // A YouTube post keeps the postText stored by the dialog; every other type uses the
            // trimmed edit text.
            if (mediaType != YOUTUBE_VIDEO) {
                postText = etPostText.getText().toString().trim();
            }

            Log.i(TAG, "postText1  :" + postText);
            Log.i(TAG, "visibility  :" + visibility);
            Log.i(TAG, "interestID  :" + interestId);

            Intent serviceIntent = new Intent(this, NetworkOperationService.class);
            serviceIntent.putExtra("OperationType", Operation.POST);
            serviceIntent.putExtra("ActionType", Operation.Action.CREATE);
            serviceIntent.putExtra("uid", mLocalSession.getUserId());
            serviceIntent.putExtra("vbt", visibility);//visibility bit
            serviceIntent.putExtra("cmtyid", mLocalSession.getCommunityId());
            serviceIntent.putExtra("mt", mediaType);
            serviceIntent.putExtra("bpid", 0);
            serviceIntent.putExtra("rpid", 0);
            serviceIntent.putExtra("interest_id", interestId);
            serviceIntent.putExtra("p_type", 1);
            Log.i(TAG, "getMediaList() ============================================>Visibility: " + visibility + " : " + getMediaList().size());

            serviceIntent.putStringArrayListExtra("mediaUrl", getMediaList());
            serviceIntent.putExtra("youtube_id", youtubeId);
            serviceIntent.putExtra("runame", mLocalSession.getUserName());
            serviceIntent.putExtra("ruid", mLocalSession.getUserId());
            serviceIntent.putExtra("txt", postText);
            startService(serviceIntent);

            rlVideoLayout.setVisibility(View.GONE);
            rlShoutOutLayout.setVisibility(View.GONE);
            etPostText.setText("");
            finish();

        }
        // Runs for video posts too, since publishVideoPost finishes the activity without opening
        // MainActivity.
        startActivity(intent);
    }


    /**
     * Replaces the media list with just the video path and starts NetworkOperationService with the
     * given visibility and interest. Unlike publishPost it sends no youtube_id, and postText must
     * already be set by the caller.
     */
    void publishVideoPost(String path, int visibility, int interestId) {


        double videoSize = getFileSize(path);

        Log.i(TAG, "Video size  :" + videoSize);

        Log.i(TAG, "postText  :" + postText);

        mMediaList = new ArrayList<>();
        mMediaList.add(path);

        Intent serviceIntent = new Intent(this, NetworkOperationService.class);
        serviceIntent.putExtra("OperationType", Operation.POST);
        serviceIntent.putExtra("ActionType", Operation.Action.CREATE);
        serviceIntent.putExtra("uid", mLocalSession.getUserId());
        serviceIntent.putExtra("vbt", visibility);//visibility bit
        serviceIntent.putExtra("cmtyid", mLocalSession.getCommunityId());
        serviceIntent.putExtra("mt", mediaType);
        serviceIntent.putExtra("bpid", 0);
        serviceIntent.putExtra("rpid", 0);
        serviceIntent.putExtra("p_type", 1);
        serviceIntent.putExtra("interest_id", interestId);

        Log.i(TAG, "getMediaList() ============================================>Visibility: 3 : " + getMediaList().size());

        serviceIntent.putStringArrayListExtra("mediaUrl", getMediaList());
        serviceIntent.putExtra("runame", mLocalSession.getUserName());
        serviceIntent.putExtra("ruid", mLocalSession.getUserId());
        serviceIntent.putExtra("txt", postText);
        startService(serviceIntent);

        rlVideoLayout.setVisibility(View.GONE);
        rlShoutOutLayout.setVisibility(View.GONE);
        etPostText.setText("");
        finish();


    }


    /**
     * Share dialog for a VIDEO post. The second radio button reveals a title field, prefilled from
     * the post text when that text isn't blank, and makes the title required. Posting sends
     * visibility 4 with the post text, or 3 with the title. The main post button stays hidden
     * while the dialog is up and comes back only if the dialog is cancelled.
     */
    void showVideoShareDialog() {
        Dialog dialog = new Dialog(this);

        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        dialog.setContentView(R.layout.share_popup);
        RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.radiogroup);
        RadioButton video = (RadioButton) dialog.findViewById(R.id.radioButton3);
        TextView post = (TextView) dialog.findViewById(R.id.btn_Post);
        final EditText et_title = (EditText) dialog.findViewById(R.id.et_title);
        Spinner spinner = (Spinner) dialog.findViewById(R.id.spinner2);
        spinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, interestNames));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, final int i, long l) {

                if (i == 0) {
                    interestId = i;
                } else {
                    interestId = userInterests.get(i - 1).getId();
                }

                System.out.println("InterestID: " + interestId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        radioButtonVal = 1;
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                switch (i) {
                    case R.id.radioButton1:
                        et_title.setVisibility(View.GONE);
                        radioButtonVal = 1;
                        break;
                    case R.id.radioButton2:
                        et_title.setVisibility(View.VISIBLE);
                        if (etPostText.getText().toString().trim().length() > 0) {
                            et_title.setText(etPostText.getText().toString());
                        }
                        radioButtonVal = 3;
                        break;
                }
            }
        });

        post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.i(TAG, "radioButtonVal  ========> " + radioButtonVal);
                Log.i(TAG, "InterestID  ========> " + interestId);

                // A blank title under the second option shows a field error and keeps the dialog
                // open.
                if (et_title.getText().toString().trim().equalsIgnoreCase("") && radioButtonVal == 3) {
                    et_title.setError("please enter title");

                } else {
                    if (radioButtonVal == 1) {
                        postText = etPostText.getText().toString();
                        publishPost(4, interestId);
                        dialog.dismiss();
                    } else {

                        postText = et_title.getText().toString();
                        publishPost(3, interestId);
                        et_title.setText("");
                        dialog.dismiss();
                    }
                }
            }
        });

        dialog.show();

        // show() makes the dialog visible immediately, so the main post button is hidden here.
        if (dialog.isShowing()) {
            btnPost.setVisibility(View.GONE);
        }

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                Log.i(TAG, "setOnCancelListener ");
                btnPost.setVisibility(View.VISIBLE);
            }
        });

    }


    /**
     * Opens the album picker, with at most 10 images; the result returns under request code 2000
     * as an ArrayList of Image objects.
     */
    @OnClick(R.id.pickImage)
    void pickImages() {

        Intent intent = new Intent( NewPostActivity.this, AlbumSelectActivity.class);
        //set limit on number of images that can be selected
        intent.putExtra("limit", 10);
        startActivityForResult(intent, 2000);


    }


    /**
     * The picked video's file path comes back as the "data" string extra under REQUEST_CODE_VIDEO.
     */
    @OnClick(R.id.pickVideo)
    void pickVideo() {
        Intent intent = new Intent(this, VideoAlbumActivity.class);
        intent.putExtra("requestCode", REQUEST_CODE_VIDEO);
        startActivityForResult(intent, REQUEST_CODE_VIDEO);
    }

    /**
     * Inserts an empty MediaStore row first so the camera writes into it; imageUri keeps that row
     * so the REQUEST_CAMERA_PHOTO branch can resolve it to a file path.
     */
    @OnClick(R.id.captureImage)
    void captureImage() {

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "New Picture");
        values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
        imageUri = getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, REQUEST_CAMERA_PHOTO);
    }

    @OnClick(R.id.captureVideo)
    void captureVideo() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        // 100L * 1024 * 1024 is 104,857,600 bytes, the same 100 MB limit that getFileSize checks
        // after capture.
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 100L * 1024 * 1024);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Environment.getExternalStorageDirectory().getPath() + System.currentTimeMillis() + ".mp4");
        // onActivityResult reads the captured video from data.getData(), not from the output
        // extra.
        startActivityForResult(intent, REQUEST_CAMERA_VIDEO);
    }

    @OnClick(R.id.captureShoutOut)
    void captureShoutOut() {
        // The recorder returns MEDIA_URL, FILE_NAME and DURATION extras, handled under
        // REQUESTCODE_RECORDING.
        Intent intent = new Intent(this, AudioRecorderActivity.class);
        startActivityForResult(intent, REQUESTCODE_RECORDING);
    }

    /**
     * System content picker limited to audio; when the result comes back, only names ending in
     * .mp3 are accepted.
     */
    @OnClick(R.id.captureMusicFile)
    void captureMusicFile() {
        Intent getContentIntent = null;
        getContentIntent = new Intent();
        getContentIntent.setType("audio/*");
        getContentIntent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(getContentIntent, REQ_CODE_PICK_SOUNDFILE);
    }

    /**
     * The row created by captureImage, read back in the REQUEST_CAMERA_PHOTO branch.
     */
    private Uri imageUri;

    /**
     * Returns the DATA column of the first row; managedQuery ties the cursor to the activity's
     * lifecycle.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }


    /**
     * Formats a duration as [h:]m:ss. 3,725,000 ms gives 1 hour, 2 minutes and 5 seconds, so
     * "1:2:05"; minutes are never zero-padded, and 65,000 ms gives "1:05".
     */
    public static String formateMilliSeccond(long milliSeconds) {
        String finalTimerString = "";
        String secondsString = "";

        // Convert total duration into time
        int hours = (int) (milliSeconds / (1000 * 60 * 60));
        int minutes = (int) (milliSeconds % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((milliSeconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);

        // Add hours if there
        if (hours > 0) {
            finalTimerString = hours + ":";
        }

        // Prepending 0 to seconds if it is one digit
        if (seconds < 10) {
            secondsString = "0" + seconds;
        } else {
            secondsString = "" + seconds;
        }

        finalTimerString = finalTimerString + minutes + ":" + secondsString;

        //return timer string
        return finalTimerString;
    }

    /**
     * Every result first hides all three preview areas, then the request code picks a branch that
     * rebuilds one preview and sets mediaType, mMediaList and, for video, filePath. A cancelled
     * album, video or camera result matches no branch and resets mediaType to TEXT; a cancelled
     * recording or audio pick changes nothing but the hidden previews.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "adb  images ========> ");

        rlVideoLayout.setVisibility(View.GONE);
        selectedImage.setVisibility(View.GONE);
        rlShoutOutLayout.setVisibility(View.GONE);

        // Check for the request code
        if (requestCode == 2000 && resultCode == RESULT_OK && data != null) {

            //The array list has the selected images
            ArrayList<Image> images =
                    data.getParcelableArrayListExtra("images");
            Log.i(TAG, "images1 ========> " + images.size());
            selectedImage.setHasFixedSize(true);
            GridLayoutManager manager = new GridLayoutManager(NewPostActivity.this, 3);
            selectedImage.setLayoutManager(manager);
            selectedImage.addItemDecoration(new PostCardItemDecoration(2));
            selectedImage.setItemAnimator(new DefaultItemAnimator());
            selectedImage.setVisibility(View.VISIBLE);
            Log.i(TAG, "images2 ========> " + images.size());
            // setImages starts compression and returns the list the adapter shows; compressed
            // paths are appended to it as each callback runs.
            imageAdapter = new NewPostImageAdapter(NewPostActivity.this, setImages(images), NewPostActivity.this);
            imageAdapter.setImageRemoveListener(this);
            ItemTouchHelper.Callback callback = new EditItemTouchHelperCallback(imageAdapter);
            itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(selectedImage);
            selectedImage.setAdapter(imageAdapter);
            mediaType = IMAGE;

        } else if (requestCode == REQUEST_CAMERA_PHOTO && resultCode == RESULT_OK) {

            try {
                // Resolves the row captureImage inserted to the camera's file, then compresses it
                // before building the single-image grid.
                String realPathFromURI = getRealPathFromURI(imageUri);
                mMediaList = new ArrayList<>();
                final File imageFile = new File(realPathFromURI);

                Log.i(TAG, "Before Image Size ========> " + getReadableFileSize(imageFile.length()));


                new Compressor(this)
                        .compressToFileAsFlowable(imageFile)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<File>() {
                            @Override
                            public void accept(File file) {
                                Log.i(TAG, "After Image Size ========> " + getReadableFileSize(file.length()));
                                Log.i(TAG, "Image Path ========> " + file.getPath());

                                compressedImage = file.getPath();
                                mMediaList.add(compressedImage);
                                GridLayoutManager manager = new GridLayoutManager(NewPostActivity.this, 3);
                                selectedImage.setLayoutManager(manager);
                                selectedImage.addItemDecoration(new PostCardItemDecoration(2));
                                selectedImage.setItemAnimator(new DefaultItemAnimator());
                                selectedImage.setVisibility(View.VISIBLE);
                                imageAdapter = new NewPostImageAdapter(NewPostActivity.this, mMediaList, NewPostActivity.this);
                                imageAdapter.setImageRemoveListener(NewPostActivity.this);
                                selectedImage.setAdapter(imageAdapter);
                                mediaType = IMAGE;
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                showError(throwable.getMessage());
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == REQUEST_CODE_VIDEO && resultCode == RESULT_OK) {
            mediaType = VIDEO;
            // VideoAlbumActivity returns a plain file path, not a URI; this branch applies no size
            // limit.
            String videoUrl = data.getStringExtra("data");
            DebugLog.i(TAG, "videoUrl ======> " + videoUrl);

            filePath = videoUrl;
            Log.e("before compression", new File(videoUrl).getAbsolutePath() + "");

            rlVideoLayout.setVisibility(View.VISIBLE);

            // filePath is read when the preview is clicked, so the player opens the most recently
            // chosen video.
            rlVideoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(NewPostActivity.this, VideoPlayerActivity.class)
                            .putExtra("videoUrl", filePath));
                }
            });

            Bitmap bitmap = createThumbnailFromPath(videoUrl, MediaStore.Video.Thumbnails.MINI_KIND);
            ivVideoPreview.setImageBitmap(bitmap);

        } else if (requestCode == REQUEST_CAMERA_VIDEO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // Utility.getPath converts the capture URI to a file path, which is reparsed as a Uri
            // only to take its path part.
            Uri videoUri = Uri.parse(Utility.getPath(this, data.getData()));
            mediaType = VIDEO;
            String videoUrl = videoUri.getPath();
            // finish() does not return, so the rest of this branch still sets up the preview
            // before the activity closes.
            if (getFileSize(videoUrl) > 100) {
                Toast.makeText(this, "Maximum file size is 100 MB.", Toast.LENGTH_LONG).show();
                finish();
            }
            DebugLog.i(TAG, "videoUrl =============================================>  " + getFileSize(videoUrl));
            filePath = videoUrl;
            Log.e("before compression", new File(videoUrl).getAbsolutePath() + "");
            rlVideoLayout.setVisibility(View.VISIBLE);
            rlVideoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(NewPostActivity.this, VideoPlayerActivity.class)
                            .putExtra("videoUrl", filePath));
                }
            });
            Bitmap bitmap = createThumbnailFromPath(videoUrl, MediaStore.Video.Thumbnails.MINI_KIND);
            ivVideoPreview.setImageBitmap(bitmap);
        } else if (requestCode == REQUESTCODE_RECORDING) {
            if (resultCode == RESULT_OK) {
                mediaType = AUDIO;
                try {
                    mAudioUrl = data.getStringExtra("MEDIA_URL");
                    String fileName = data.getStringExtra("FILE_NAME");
                    String durationString = data.getStringExtra("DURATION");
                    File audioFile = new File(mAudioUrl);
                    // When DURATION is missing or empty, the audio file's own name replaces
                    // FILE_NAME.
                    if (durationString == null || durationString.length() == 0) {
                        fileName = audioFile.getName();
                    }
                    rlShoutOutLayout.setVisibility(View.VISIBLE);
                    audioTitle.setText(fileName);
                    duration.setText(durationString);
                    // The file name also becomes the post text, with the cursor placed after it.
                    etPostText.setText(fileName);
                    etPostText.setSelection(fileName.length());


                    mMediaList = new ArrayList<>();
                    mMediaList.add(mAudioUrl);
                    ivAudioPlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AudioPlayerDialog audioPlayerDialog = new AudioPlayerDialog();
                            audioPlayerDialog.showDialog(NewPostActivity.this, mAudioUrl, mLocalSession.getUserName());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == REQ_CODE_PICK_SOUNDFILE) {
            if (resultCode == RESULT_OK) {
                mediaType = AUDIO;
                try {
                    // FileUtils.getPath resolves the picked audio to a file path. mediaType is
                    // already AUDIO here, so a non-.mp3 file shows a toast while leaving
                    // mMediaList as it was.
                    mAudioUrl = FileUtils.getPath(this, data.getData());
                    String fileName;
                    File audioFile = new File(mAudioUrl);
                    if (audioFile.getName().endsWith(".mp3")) {
                        Uri trackUri = Uri.parse(mAudioUrl);
                        MediaMetadataRetriever retr = new MediaMetadataRetriever();
                        retr.setDataSource(this, trackUri);
                        // Duration metadata is in milliseconds and is shown through
                        // formateMilliSeccond; a missing duration key makes parseInt throw, which
                        // the catch only logs.
                        int durationMs = Integer.parseInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));

                        fileName = audioFile.getName();
                        String durationString = formateMilliSeccond(durationMs);
                        if (durationString == null || durationString.length() == 0) {
                            fileName = audioFile.getName();
                        }
                        rlShoutOutLayout.setVisibility(View.VISIBLE);
                        audioTitle.setText(fileName);
                        duration.setText(durationString);
                        etPostText.setText(fileName);
                        etPostText.setSelection(fileName.length());
                        mMediaList = new ArrayList<>();
                        mMediaList.add(mAudioUrl);
                        ivAudioPlay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AudioPlayerDialog audioPlayerDialog = new AudioPlayerDialog();
                                audioPlayerDialog.showDialog(NewPostActivity.this, mAudioUrl, mLocalSession.getUserName());
                            }
                        });
                    } else {
                        Toast.makeText(this, "Invalid file type!", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            mediaType = TEXT;
        }
    }


    /**
     * Thin wrapper over ThumbnailUtils, which can return null when no frame can be read; the
     * preview then stays blank.
     */
    public Bitmap createThumbnailFromPath(String filePath, int type) {

        return ThumbnailUtils.createVideoThumbnail(filePath,
                type);
    }


    /**
     * Adapter callback after a removal: the adapter's list becomes the media list that will be
     * published.
     */
    @Override
    public void onImageRemoved(ArrayList<String> images) {
        Log.i(TAG, "onImageRemoved images ========> " + images.size());
        setMediaList(images);
    }


    /**
     * Starts one background compression per picked image and returns a fresh mMediaList that
     * starts out empty. Each callback appends the compressed path (or the original for paths
     * containing "gif") and notifies imageAdapter. An empty selection sets TEXT and returns null.
     */
    private ArrayList<String> setImages(ArrayList<Image> images) {

        if (images.size() != 0) {
            Log.i(TAG, "Image List Size ========> " + images.size());
            mMediaList = new ArrayList<>();
            for (final Image image : images) {

                final File imageFile = new File(image.path);

                Log.i(TAG, "Before Image Size ========> " + getReadableFileSize(imageFile.length()));

                Log.i(TAG, "Img_path ========> " + image.path);


                new Compressor(this)
                        .compressToFileAsFlowable(imageFile)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<File>() {
                            @Override
                            public void accept(File file) {
                                Log.i(TAG, "After Image Size ========> " + getReadableFileSize(file.length()));
                                Log.i(TAG, "Image Path ========> " + file.getPath());

                                if (!image.path.contains("gif")) {
                                    mMediaList.add(file.getPath());
                                } else {
                                    mMediaList.add(imageFile.getPath());
                                }

                                // The caller assigns imageAdapter right after this method returns,
                                // and callbacks arrive later on the main thread, so it is set by
                                // the time this runs.
                                imageAdapter.notifyDataSetChanged();

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                showError(throwable.getMessage());
                            }
                        });
            }
            // Stores the same list it returns, so the adapter and the published media list share
            // one list.
            setMediaList(mMediaList);
            mediaType = IMAGE;
            return mMediaList;
        } else {
            mediaType = TEXT;
        }

        return null;
    }

    public void showError(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    public ArrayList<String> getMediaList() {
        return mMediaList;
    }

    public void setMediaList(ArrayList<String> mediaList) {
        mMediaList = mediaList;
    }

    /**
     * Writes a MINI_KIND video thumbnail as a quality-90 JPEG named Linkora_<millis>.jpg under
     * <external storage>/Linkora/Thumbnail. It returns the path only if that file exists
     * afterwards; any exception inside is only logged.
     */
    private String getThumbnail(String filePath) {

        String rootPath = Environment.getExternalStorageDirectory().toString() + "/Linkora/Thumbnail";
        String DateAndTime = "Linkora_" + System.currentTimeMillis() + ".jpg";
        String path = rootPath + "/" + DateAndTime;
        try {
            Bitmap bitmap = createThumbnailFromPath(filePath, MediaStore.Video.Thumbnails.MINI_KIND);
            File dir = new File(rootPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, DateAndTime);
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        File mPath = new File(path);
        if (mPath.exists()) {
            return path;
        } else {
            return null;
        }
    }

    /**
     * Chooses the unit from the base-1024 logarithm: 1,536,000 bytes gives a ratio of about 2.06,
     * so group 2 (MB), and 1,536,000 / 1,048,576 ≈ 1.46 is shown as "1.5 MB". Zero or a negative
     * size gives "0".
     */
    public String getReadableFileSize(long size) {
        String finalFileSize;
        if (size <= 0) {
            finalFileSize = "0";
        } else {
            final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
            int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
            finalFileSize = new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
        }
        return finalFileSize;
    }

    /**
     * Size in megabytes (bytes / 1024 / 1024); a missing file gives 0.0, which passes every 100 MB
     * check.
     */
    public double getFileSize(String filePath) {

        File file = new File(filePath);
        double fileSizeInMB = 0.0;
        if (file.exists()) {
            fileSizeInMB = ((double) file.length() / 1024) / 1024;
            DebugLog.d(TAG, "getFileSize() " + fileSizeInMB);
        }
        return fileSizeInMB;
    }

    /**
     * Get a file path from a Uri. This will get the the path for Storage Access
     * Framework Documents, as well as the _data field for the MediaStore and
     * other file-based ContentProviders.
     *
     * @param context The context.
     * @param uri     The Uri to query.
     */
    @SuppressLint("NewApi")
    public static String getFilePath(Context context, Uri uri) throws URISyntaxException {

        // The query filter is set only for media documents; otherwise it stays null and the whole
        // URI is queried.
        String selection = null;
        String[] selectionArgs = null;
        // From KITKAT (Android 4.4) on, document URIs need separate handling
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context.getApplicationContext(), uri)) {
            // External-storage ids look like "primary:DCIM/a.jpg"; the part after the colon is
            // appended to the external storage root, whatever volume name comes before it.
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            } else if (isDownloadsDocument(uri)) {

                final String id = DocumentsContract.getDocumentId(uri);
                // Newer Downloads providers give ids such as "raw:/storage/.../a.mp4", which hold
                // the path itself, or "msf:12", which has no path here.
                if (!TextUtils.isDigitsOnly(id)) {
                    return id.startsWith("raw:") ? id.substring(4) : null;
                }
                // A numeric id is looked up as a row of the public downloads table and then falls
                // through to the DATA query below.
                uri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
            } else if (isMediaDocument(uri)) {
                // Media ids look like "image:42": the type selects the image, video or audio
                // table, and the number becomes the _id filter. Any other type keeps the document
                // URI, still with that filter.
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                final String type = split[0];

                if ("image".equals(type)) {
                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                selection = "_id=?";
                selectionArgs = new String[]{
                        split[1]
                };
            }
        }
        // Content URIs are queried for the DATA column, and any exception, including from a null
        // cursor, yields null. File URIs return their path, and any other scheme gives null.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {
                    MediaStore.Images.Media.DATA
            };

            try {
                Cursor cursor = context.getContentResolver()
                        .query(uri, projection, selection, selectionArgs, null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }




    /*
     * Whether the Uri authority is ExternalStorageProvider.
     *
     * @param uri The Uri to check.
     *
     * @return Whether the Uri authority is ExternalStorageProvider.
     */

    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    /*
     * Whether the Uri authority is DownloadsProvider.
     *
     * @param uri The Uri to check.
     *
     * @return Whether the Uri authority is DownloadsProvider.
     */

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    /*
     * Whether the Uri authority is MediaProvider.
     *
     * @param uri The Uri to check.
     *
     * @return Whether the Uri authority is MediaProvider.
     */

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * Copies a URI that has an authority into a file in the external cache dir and returns that
     * file's path; a URI without an authority, a missing source or a copy error gives null.
     */
    public String getImagePathFromInputStreamUri(Uri uri) {
        String imagePath = null;

        if (uri.getAuthority() != null) {
            InputStream is = null;
            try {
                is = getContentResolver().openInputStream(uri);
                imagePath = createTemporalFileFrom(is).getPath();
            } catch (FileNotFoundException e) {
                // no path for a missing file
            } catch (IOException e) {
                // no path when copying fails
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        return imagePath;
    }

    /**
     * Copies the stream into a new cache file in 8 KB chunks; a null stream returns null without
     * creating any file.
     */
    private File createTemporalFileFrom(InputStream inputStream) throws IOException {
        File targetFile = null;

        if (inputStream != null) {
            int read;
            byte[] buffer = new byte[8 * 1024];

            targetFile = createTemporalFile();
            OutputStream outputStream = new FileOutputStream(targetFile);

            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();

            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return targetFile;
    }

    /**
     * The name is a random number from 5 to 10 inclusive (nextInt(6) + 5) plus .jpg, so at most
     * six names exist and a later copy can reuse an earlier file.
     */
    private File createTemporalFile() {
        Random r = new Random();
        int max = 10;
        int min = 5;
        int rn = r.nextInt(max - min + 1) + min;

        return new File(getExternalCacheDir(), rn + ".jpg");
    }



    /**
     * Non-cancelable alert whose OK button finishes the activity.
     */
    private void showUnsupportedExceptionDialog() {
        new android.app.AlertDialog.Builder(NewPostActivity.this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        NewPostActivity.this.finish();
                    }
                })
                .create()
                .show();
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Forwards the adapter's drag start to the helper created with the multi-image adapters.
        itemTouchHelper.startDrag(viewHolder);
    }

    /**
     * Checks fine and coarse location, storage write and read, and contacts. If any is missing it
     * requests just those and returns false, so callers go on only when all five were already
     * granted; the request's outcome is not awaited.
     */
    private boolean checkAndRequestPermissions() {
        int locationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        int location1Permission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int contactPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);


        List<String> listPermissionsNeeded = new ArrayList<>();
        if (location1Permission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (locationPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (readPermission != PackageManager.PERMISSION_GRANTED) {

            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (contactPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_CONTACTS);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

}
