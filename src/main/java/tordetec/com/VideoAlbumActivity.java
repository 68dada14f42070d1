/*
 * Lists the gallery's video or image albums from the media store, lets the user open one in a
 * grid, and returns a chosen video's path to the caller. Once read permission is granted, onClick
 * on the video button clears arrayListAlbums, fills it with one GalleryPhotoAlbum per bucket and
 * shows it through setData in the list on the flipper's first child. Tapping an album row queries
 * that album's files; loadMediaTask builds the grid adapter on a worker thread and hands it to the
 * UI thread while the flipper moves on to the grid. A chosen file is reported through
 * onVideoFileSelected, which checks size and extension before setResult and finish.
 */
package tordetec.com;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tordetec.com.adapters.GalleryAlbumAdapter;
import tordetec.com.adapters.ImageAdapter;
import tordetec.com.customviews.BoldTextView;
import tordetec.com.model.GalleryPhotoAlbum;
import tordetec.com.model.MediaObject;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.MediaType;
import tordetec.com.utils.PermissionUtil;
import tordetec.com.utils.Utils;

/**
 * Shows the image and video albums of the device's gallery and lets the user pick a video.
 */
public class VideoAlbumActivity extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener,
        ImageAdapter.OnMediaSelectListener {
    private static final String TAG = "VideoAlbumActivity";

    /**
     * Request code for the storage permission dialog; onRequestPermissionsResult acts only on
     * results carrying this value.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 100;

    private Button btnGalleryImage, btnGalleryVideo;
    private ViewFlipper viewFlipperGallery;
    private ListView lvPhotoAlbum;
    /**
     * Albums shown in the list; onItemClick looks rows up by position, so this must stay in the
     * order the adapter shows them. onClick clears it before each reload.
     */
    private ArrayList<GalleryPhotoAlbum> arrayListAlbums;
    private GalleryAlbumAdapter galleryAlbumAdapter;

    /**
     * Set by the last gallery button pressed; decides whether an album tap queries the image store
     * or the video store.
     */
    private boolean isImage = true;
    /**
     * Media of the opened album, written on the UI thread and read by loadMediaTask on its worker
     * thread and again in the runnable it posts back.
     */
    private List<MediaObject> cursorData;
    private ImageAdapter mAdapter;
    /**
     * Taken from the starting intent (0 if absent) and echoed back in the result so the caller can
     * match it.
     */
    private int requestCode;
    private Cursor mPhotoCursor = null;
    private Cursor mVideoCursor = null;
    private GridView mGridView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        //toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        BoldTextView textView = (BoldTextView) toolbar.findViewById(R.id.tv_title);
        textView.setText("Video Album");
        setSupportActionBar(toolbar);
        //toolbar icon

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");

        btnGalleryImage = (Button) findViewById(R.id.fragment_create_gallery_btn_image);
        mGridView = (GridView) findViewById(R.id.gridview);
        btnGalleryVideo = (Button) findViewById(R.id.fragment_create_gallery_btn_video);
        viewFlipperGallery = (ViewFlipper) findViewById(R.id.fragment_create_gallery_flipper);
        lvPhotoAlbum = (ListView) findViewById(R.id.fragment_create_gallery_listview);
        lvPhotoAlbum.setOnItemClickListener(this);

        btnGalleryVideo.setOnClickListener(this);
        btnGalleryImage.setOnClickListener(this);
        mGridView.setOnItemClickListener(null);
        arrayListAlbums = new ArrayList<>();
        requestCode = getIntent().getIntExtra("requestCode", 0);

        //check runtime permission
        PermissionUtil.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, new PermissionUtil.PermissionAskListener() {
            @Override
            public void onPermissionAsk() {
                // The answer arrives in onRequestPermissionsResult, which loads the video albums
                // on success.
                ActivityCompat.requestPermissions(VideoAlbumActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_EXTERNAL_STORAGE);
            }

            @Override
            public void onPermissionPreviouslyDenied() {

            }

            @Override
            public void onPermissionDisabled() {
                Toast.makeText(VideoAlbumActivity.this, "Permission Disabled.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPermissionGranted() {
                // Permission is already held, so the video albums load at once, just as if the
                // video button were pressed.
                onClick(btnGalleryVideo);
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(code, permissions, grantResults);
        // Only one permission is requested, so only the first grant result is checked; an empty
        // array means the request was interrupted.
        if (code == REQUEST_EXTERNAL_STORAGE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onClick(btnGalleryVideo);
        }
    }

    /**
     * Fetches the image albums from the system media store.
     */
    private void getPhotoList() {
        // which columns are requested
        String[] projection = {MediaStore.Images.ImageColumns.BUCKET_ID, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.DATE_TAKEN, MediaStore.Images.ImageColumns.DATA};
        // content: style URI for the external image store
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // make the query.
        Cursor cur = getContentResolver().query(images, projection, "1) GROUP BY 1,(2",// groups the rows by album
                null, // Selection arguments (none)
                "MAX(datetaken) DESC"// Ordering
        );

        // An empty store leaves the list empty; setData below still runs so an existing adapter is
        // given the empty list.
        if (cur.moveToFirst()) {
            String bucket;
            String date;
            String data;
            int bucketNameColumn = cur.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
            int dateColumn = cur.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN);
            int dataColumn = cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            int bucketIdColumn = cur.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID);
            do {
                // Get the field values
                bucket = cur.getString(bucketNameColumn);
                date = cur.getString(dateColumn);
                data = cur.getString(dataColumn);
                long buckelId = cur.getInt(bucketIdColumn);

                // Rows without an album name are dropped, so the list can hold fewer albums than
                // the cursor has rows.
                if (bucket != null && bucket.length() > 0) {
                    GalleryPhotoAlbum photoAlbum = new GalleryPhotoAlbum();
                    photoAlbum.setBucketId(buckelId);
                    photoAlbum.setBucketName(bucket);
                    photoAlbum.setDateTaken(date);
                    photoAlbum.setData(data);
                    // One extra query per album; it matches by display name rather than by bucket
                    // id.
                    photoAlbum.setTotalCount(photoCountByAlbum(bucket));
                    arrayListAlbums.add(photoAlbum);
                }
            } while (cur.moveToNext());
        }
        cur.close();
        // Runs after the cursor is closed; the list now holds only values copied out of it.
        setData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_actions, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        switch (item.getItemId()) {
            case android.R.id.home:
                // app icon in action bar clicked; go home
                supportFinishAfterTransition();
                break;
        }
        // The home case also falls through to the superclass, whose result is returned for every
        // item.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns the number of images in the given album.
     */
    private int photoCountByAlbum(String albumName) {
        // Any exception, including one from the query itself, is logged and reported as a count of
        // 0.
        try {
            String selection = MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME + " = ?";
            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, selection, new String[]{albumName}, "datetaken DESC");

            int count = cursor.getCount();
            cursor.close();
            return count;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the number of videos in the given album.
     */
    private int videoCountByAlbum(String albumName) {
        // Same as photoCountByAlbum but against the video store; failures also give 0.
        try {
            String selection = MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME + " = ?";
            Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, selection, new String[]{albumName}, "datetaken DESC");
            int count = cursor.getCount();
            cursor.close();
            return count;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Fetches the video albums from the system media store.
     */
    private void getVideoList() {
        // which columns are requested
        String[] projection = {MediaStore.Video.VideoColumns.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATE_TAKEN, MediaStore.Video.Media.DATA};
        // content: style URI for the external video store
        Uri videos = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // make the query.
        Cursor cur = getContentResolver().query(videos, projection, "1) GROUP BY 1,(2",// groups the rows by album
                null,       // Selection arguments (none)
                "MAX(datetaken) DESC"// Ordering
        );

        if (cur.moveToFirst()) {
            String bucket;
            String date;
            String data;
            int bucketNameColumn = cur.getColumnIndex(MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME);
            int dateColumn = cur.getColumnIndex(MediaStore.Video.VideoColumns.DATE_TAKEN);
            int dataColumn = cur.getColumnIndex(MediaStore.Video.VideoColumns.DATA);
            int bucketIdColumn = cur.getColumnIndex(MediaStore.Video.VideoColumns.BUCKET_ID);

            do {
                // Get the field values
                bucket = cur.getString(bucketNameColumn);
                date = cur.getString(dateColumn);
                data = cur.getString(dataColumn);
                long buckelId = cur.getInt(bucketIdColumn);

                if (bucket != null && bucket.length() > 0) {
                    GalleryPhotoAlbum photoAlbum = new GalleryPhotoAlbum();
                    photoAlbum.setBucketId(buckelId);
                    photoAlbum.setBucketName(bucket);
                    photoAlbum.setDateTaken(date);
                    photoAlbum.setData(data);
                    // The count comes from the video store, so each album row shows how many
                    // videos it holds.
                    photoAlbum.setTotalCount(videoCountByAlbum(bucket));
                    arrayListAlbums.add(photoAlbum);
                }

            } while (cur.moveToNext());
        }

        cur.close();
        setData();
    }

    private void setData() {
        // When no album was found an existing adapter is handed the empty list so no stale rows stay.
        if (arrayListAlbums.size() > 0) {
            // The adapter is created once and reused; on later loads it is told the data changed
            // before setData hands it the new list.
            if (galleryAlbumAdapter == null) {
                galleryAlbumAdapter = new GalleryAlbumAdapter(this);
            } else {
                galleryAlbumAdapter.notifyDataSetChanged();
            }

            galleryAlbumAdapter.setData(arrayListAlbums);
            // Reattached on every load, which makes the list rebuild its rows from the new data.
            lvPhotoAlbum.setAdapter(galleryAlbumAdapter);
        } else if (galleryAlbumAdapter != null) {
            galleryAlbumAdapter.setData(arrayListAlbums);
        }
    }


    @Override
    public void onClick(View v) {
        // Cleared first so that pressing either button replaces the shown albums rather than
        // appending to them.
        arrayListAlbums.clear();
        switch (v.getId()) {
            case R.id.fragment_create_gallery_btn_image:
                getPhotoList();

                // Returns to the album list in case the grid was showing.
                viewFlipperGallery.setDisplayedChild(0);
                // Set after the load; getPhotoList and getVideoList do not read it.
                isImage = true;

                break;
            case R.id.fragment_create_gallery_btn_video:
                getVideoList();
                viewFlipperGallery.setDisplayedChild(0);
                isImage = false;
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        // Child 0 is the album list. Example: after the video button isImage is false, so a tap on
        // row 2 opens arrayListAlbums.get(2) from the video store.
        if (viewFlipperGallery.getDisplayedChild() == 0 && isImage) {
            initPhotoImages(arrayListAlbums.get(i).getBucketName());
        } else {
            initVideoImages(arrayListAlbums.get(i).getBucketName());
        }
        // Moves to the grid even when the album query found nothing; the grid then keeps whatever
        // adapter it already had.
        viewFlipperGallery.showNext();
    }

    /**
     * Loads the images of the given album into the grid.
     */
    private void initPhotoImages(String albumName) {
        try {
            String selection = MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME + " = ?";
            mPhotoCursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, selection, new String[]{albumName}, "datetaken DESC");
            // Only a non-empty result replaces cursorData and starts the loader; the cursor is
            // closed just after its rows are copied into cursorData.
            if (mPhotoCursor.getCount() > 0) {
                cursorData = new ArrayList<>();
                cursorData.addAll(Utils.extractMediaList(mPhotoCursor, MediaType.PHOTO));
                // The loader runs on its own thread and reads cursorData, which the next album tap
                // replaces.
                new Thread(loadMediaTask).start();
            }
            mPhotoCursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the videos of the given album into the grid.
     */
    private void initVideoImages(String albumName) {
        try {
            String selection = MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME + " = ?";
            mVideoCursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, selection, new String[]{albumName}, "datetaken DESC");
            // Same flow as initPhotoImages, with media typed as VIDEO.
            if (mVideoCursor.getCount() > 0) {
                cursorData = new ArrayList<>();
                cursorData.addAll(Utils.extractMediaList(mVideoCursor, MediaType.VIDEO));
                new Thread(loadMediaTask).start();
            }
            mVideoCursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Child 1 is the album's grid; back from it returns to the album list instead of leaving.
        if (viewFlipperGallery.getDisplayedChild() == 1) {
            viewFlipperGallery.setDisplayedChild(0);
        } else {
            finish();
        }
    }

    @Override
    public void onVideoFileSelected(String path) {
        // getFileSize gives megabytes, and 0 for a missing file, so a missing path passes this
        // check. Example: 157286400 bytes is 150.0 MB and is refused; 52428800 bytes is 50.0 MB
        // and goes on.
        if (getFileSize(path) < 100) {
            String[] arr;
            String name = new File(path).getName();
            // The text after the last dot is taken as the extension. Example: clip.3G2 gives 3G2,
            // which matches ignoring case and is refused; a name with no dot yields the whole
            // name.
            arr = name.split("\\.");
            String ext = arr[arr.length - 1];
            DebugLog.i(TAG, "Video Name  " + name);

            if (ext.equalsIgnoreCase("3g2") || ext.equalsIgnoreCase("mpg")) {
                Toast.makeText(this, "file formate is not compatable", Toast.LENGTH_LONG).show();
            } else {
                // The caller gets its own requestCode back and the file path under the key data.
                setResult(RESULT_OK, new Intent().putExtra("requestCode", requestCode).putExtra("data", path));
                finish();
            }
        } else {
            Toast.makeText(this, "Maximum file size is 100 MB.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Run on a worker thread from initPhotoImages or initVideoImages; all view work is posted back
     * with runOnUiThread.
     */
    Runnable loadMediaTask = new Runnable() {
        @Override
        public void run() {
            if (!cursorData.isEmpty()) {

                // A fresh adapter is built for each opened album, so the grid never mixes items
                // from two albums.
                mAdapter = new ImageAdapter(VideoAlbumActivity.this);

                VideoAlbumActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.setData(cursorData);
                        mGridView.setOnScrollListener(new AbsListView.OnScrollListener() {
                            @Override
                            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                            }

                            @Override
                            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                                // Thumbnails load only once scrolling stops, and only for the
                                // children currently laid out.
                                if (scrollState == SCROLL_STATE_IDLE) {
                                    for (int i = 0; i < absListView.getChildCount(); i++) {
                                        ImageAdapter.ViewHolder viewHolder = (ImageAdapter.ViewHolder) absListView.getChildAt(i).getTag();

                                        // This exits the whole loop, not just this child, so later
                                        // children get no thumbnail on this pass.
                                        if (viewHolder == null) {
                                            return;
                                        }

                                        Uri path = Uri.fromFile(new File(viewHolder.object.getPath()));
                                        // load the thumbnails of the visible items once scrolling stops
                                        Glide.with(VideoAlbumActivity.this)
                                                .load(path)
                                                .placeholder(R.drawable.ic_profile_video)
                                                .dontAnimate()
                                                .into(viewHolder.imgThumb);
                                    }
                                }
                            }
                        });
                        //Set the Adapter
                        mGridView.setAdapter(mAdapter);
                        // Set the listener
                        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            // Clicks on grid cells are ignored here.
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            }
                        });
                    }
                });
            }
        }
    };

    /**
     * Returns the size in megabytes, the byte length divided by 1024 twice, or 0.0 when no file
     * exists at the path.
     */
    private double getFileSize(String outputStr) {
        File file = new File(outputStr);
        double fileSize = 0.0;
        if (file.exists()) {
            //calculate file size in MB
            fileSize = (double) file.length() / 1024 / 1024;
            DebugLog.d(TAG, "getFileSize() " + fileSize);
        }
        return fileSize;
    }

}
