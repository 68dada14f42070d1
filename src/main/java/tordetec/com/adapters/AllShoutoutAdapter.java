/*
 * Shows a scrolling list of shoutout audio posts, one card per item, and wires each card's
 * controls to profile screens, sharing, voice comments, playback and download. Items arrive
 * through addShoutoutItems, which merges them by shoutout id into a static map shared with
 * AudioPlayerDialog, rebuilds a sorted list from it and redraws the list, and onBindViewHolder
 * reads rows from that list. Binding the last row passes that item to the scroll-end listener.
 * Sharing and playback send the item to NetworkOperationService. Download runs DownloadFileAsync
 * on a background thread, writes the file to external storage and posts a notification that opens
 * MediaplayerActivity.
 */
package tordetec.com.adapters;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.annotation.UiThread;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import tordetec.com.MediaplayerActivity;
import tordetec.com.NetworkOperationService;
import tordetec.com.NonFriendProfileActivity;
import tordetec.com.R;
import tordetec.com.UserProfileActivity;
import tordetec.com.Voice_Comments;
import tordetec.com.audioplayer.AudioPlayerDialog;
import tordetec.com.customviews.CustomTextView;
import tordetec.com.customviews.FontawesomeTextView;
import tordetec.com.model.ShoutoutItem;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.Operation;
import tordetec.com.utils.UIUtils;

public class AllShoutoutAdapter extends RecyclerView.Adapter<AllShoutoutAdapter.MyViewHolder> {
    private static final String TAG = "AllShoutoutAdapter";
    private Context mContext;
    private AudioPlayerDialog mAudioPlayerDialog;
    /**
     * Static, so every adapter instance shares one map, and each constructor replaces it with the
     * map AudioPlayerDialog currently holds. Keys are shoutout ids, so an incoming item whose id
     * is already present replaces the earlier object.
     */
    static HashMap<Integer, ShoutoutItem> shoutoutItemMap;
    /**
     * A sorted snapshot of the map's values. It is rebuilt on every add, and row positions index
     * into it.
     */
    private ArrayList<ShoutoutItem> mShoutoutItemList;
    private LocalSession mLocalSession;
    private OnScrollEndListener mOnScrollEndListener;
    /**
     * URL of the most recently started download. The download click writes it, and
     * onDownloadComplete and Notification read it later.
     */
    String mediaUrl;

    public AllShoutoutAdapter(Context context) {
        mContext = context;
        mLocalSession = new LocalSession(mContext);
        mAudioPlayerDialog = new AudioPlayerDialog();
        mShoutoutItemList = new ArrayList<>();
        // Starts from the map AudioPlayerDialog holds rather than an empty one, but
        // mShoutoutItemList stays empty until the first add, so no rows show before then.
        shoutoutItemMap = AudioPlayerDialog.getShoutoutItemMap();
    }

    @UiThread
    public void addShoutoutItems(ArrayList<ShoutoutItem> shoutoutItems) {
        // Merging by id makes reloading the same items harmless. For example, adding ids 5 and 7
        // when 5 is already stored leaves two entries, and 5 now holds the new object.
        for (ShoutoutItem shoutoutItem : shoutoutItems) {
            shoutoutItemMap.put(shoutoutItem.getShoutoutId(), shoutoutItem);
        }
        // The list is rebuilt from all the map's values rather than appended to, so earlier items
        // remain and the order follows ShoutoutItem's compareTo.
        mShoutoutItemList = new ArrayList<>(shoutoutItemMap.values());
        Collections.sort(mShoutoutItemList);
        // Gives the merged map back so AudioPlayerDialog works from the same set of items.
        AudioPlayerDialog.setShoutoutItemMap(shoutoutItemMap);
        // Redraws everything, because a merged item can land anywhere in the sorted order.
        notifyDataSetChanged();
        Log.i(TAG, "addShoutoutItems() 1 ----------> " + mShoutoutItemList.size());
    }

    @UiThread
    public void addShoutoutItems(ShoutoutItem shoutoutItems) {
        shoutoutItemMap.put(shoutoutItems.getShoutoutId(), shoutoutItems);
        mShoutoutItemList = new ArrayList<>(shoutoutItemMap.values());
        Collections.sort(mShoutoutItemList);
        AudioPlayerDialog.setShoutoutItemMap(shoutoutItemMap);
        notifyDataSetChanged();
        Log.i(TAG, "addShoutoutItems() 2 ----------> " + mShoutoutItemList.size());
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_profile_image)
        CircleImageView profilePic;

        @BindView(R.id.tvTitle)
        CustomTextView userName;

        @BindView(R.id.tvDate)
        TextView time;

        @BindView(R.id.tvDuration)
        TextView duration;

        @BindView(R.id.tvAudioTitle)
        TextView audioTitle;

        @BindView(R.id.ivAudioPlay)
        ImageView ivAudioPlay;

        @BindView(R.id.tvNoOfView)
        TextView noOfViews;

        @BindView(R.id.btnDownload)
        FontawesomeTextView btnDownload;

        @BindView(R.id.btnShare)
        FontawesomeTextView btnShare;

        @BindView(R.id.btnVoice)
        FontawesomeTextView btnVoice;

        @BindView(R.id.ll_shoutout)
        LinearLayout ll_shoutout;

        @BindView(R.id.btn_show)
        ImageView btnShow;

        @BindView(R.id.tvNoOfshare)
        TextView noofShares;


        View view;

        public MyViewHolder(View view) {
            super(view);
            // Must run first, because it fills the @BindView fields through the generated binding,
            // and the visibility calls below would otherwise hit null fields.
            ButterKnife.bind(this,view);
            this.view = view;
            // The share count is shown inside btnShare's text instead, so this separate count view
            // stays hidden.
            noofShares.setVisibility(View.GONE);
            btnDownload.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shout_out_card, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final ShoutoutItem item = mShoutoutItemList.get(position);
        // Connectivity is checked once per bind. The profile click handlers use this captured
        // value, so a row bound while offline keeps showing the toast until it is bound again.
        final boolean isOnline = UIUtils.isInternetOn(mContext);
        // The name is HTML-escaped before it is wrapped in bold, so markup characters in a name
        // show literally. String.valueOf turns a null name into the text null.
        holder.userName.setText(Html.fromHtml("<b>" + TextUtils.htmlEncode(String.valueOf(item.getUserName())) + "</b>" ));
        holder.audioTitle.setText(item.getShoutoutTitle());
        holder.duration.setText(item.getDuration());
        holder.time.setText(UIUtils.getTimeAgo1(item.getCreatedAt(), mContext));
        holder.noOfViews.setText(item.getNviews() + " Plays");
        holder.noofShares.setText(item.getNshares() + " Shares");
        holder.btnVoice.setText(item.getNcmts()+" "+mContext.getResources().getString(R.string.font_voice));
        holder.btnShare.setText(item.getNshares() + " " + mContext.getResources().getString(R.string.shoutout_font_share));
        // Caches the image on disk, shows img_user while loading, and with dontAnimate sets the
        // image without a fade.
        Glide.with(mContext).load(item.getProfilePic())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.img_user)
                .dontAnimate()
                .into(holder.profilePic);

        // Fires the listener with the last item whenever that row is bound. For example, with 20
        // items, binding position 19 calls onScrollEnd, and rebinding that row calls it again.
        if (position == getItemCount() - 1) {
            if (mOnScrollEndListener != null) {
                mOnScrollEndListener.onScrollEnd(item);
            }
        }
        holder.profilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOnline) {
                    // Your own uid opens UserProfileActivity, and any other uid opens
                    // NonFriendProfileActivity. Both receive the same uid, picture and name
                    // extras.
                    if (item.getUid() == mLocalSession.getUserId()) {
                        mContext.startActivity(new Intent(mContext, UserProfileActivity.class)
                                .putExtra("uid", item.getUid())
                                .putExtra("p_pic", item.getProfilePic())
                                .putExtra("un", item.getUserName()));
                    } else {
                        mContext.startActivity(new Intent(mContext, NonFriendProfileActivity.class)
                                .putExtra("uid", item.getUid())
                                .putExtra("p_pic", item.getProfilePic())
                                .putExtra("un", item.getUserName()));
                    }

                } else {
                    Toast.makeText(mContext, "No internet connection!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Same routing and offline check as the profile picture.
        holder.userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOnline) {
                    if (item.getUid() == mLocalSession.getUserId()) {
                        mContext.startActivity(new Intent(mContext, UserProfileActivity.class)
                                .putExtra("uid", item.getUid())
                                .putExtra("p_pic", item.getProfilePic())
                                .putExtra("un", item.getUserName()));
                    } else {
                        mContext.startActivity(new Intent(mContext, NonFriendProfileActivity.class)
                                .putExtra("uid", item.getUid())
                                .putExtra("p_pic", item.getProfilePic())
                                .putExtra("un", item.getUserName()));
                    }
                } else {
                    Toast.makeText(mContext, "No internet connection!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        holder.btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is a single option, so index 0 is the only value the dialog can pass as
                // which.
                String[] option = {"Followers"};
                new AlertDialog.Builder(mContext)
                        .setTitle("Share with")
                        .setItems(option, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 0) {
                                    post(4);
                                    Log.i(TAG, "Followers");
                                }

                            }
                        })
                        .create().show();
            }

            // The service performs the share. The whole ShoutoutItem travels in the intent as a
            // Serializable extra, together with the visibility value it was given.
            private void post(int vblty) {
                Toast.makeText(mContext, "Sharing..", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(mContext, NetworkOperationService.class);
                intent.putExtra("OperationType", Operation.SHOUTOUT);
                intent.putExtra("ActionType", Operation.Action.SHARE);
                intent.putExtra("ShoutoutItem", item);
                intent.putExtra("Visibility", vblty);
                mContext.startService(intent);
            }
        });
        holder.btnVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, Voice_Comments.class)
                        .putExtra("shoutout_id", item.getShoutoutId()));
            }
        });
        holder.ivAudioPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the player dialog on the item's media URL and, in the same click, sends
                // the item to the service with the UPDATE action.
                String mUrl = item.getMediaUrl();
                mAudioPlayerDialog.showDialog(mContext, mUrl, item.getUserName());
                Intent intent = new Intent(mContext, NetworkOperationService.class);
                intent.putExtra("OperationType", Operation.SHOUTOUT);
                intent.putExtra("ActionType", Operation.Action.UPDATE);
                intent.putExtra("ShoutoutItem", item);
                mContext.startService(intent);
            }
        });
        holder.btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the item at the bound position from the current list at click time, rather
                // than the item captured at bind, and stores its URL in the shared mediaUrl field
                // for the completion step.
                mediaUrl = mShoutoutItemList.get(position).getMediaUrl();
                Log.i(TAG, "MP3 URL ----------> " + mediaUrl);
                // Each click starts a separate task with its own progress dialog.
                new DownloadFileAsync(mContext).execute(new String[]{mediaUrl});
            }
        });
    }

    @Override
    public int getItemCount() {
        return mShoutoutItemList.size();
    }

    public String getLastItemDate() {
        // Returns an empty string when there are no items, otherwise the creation time of the last
        // item in sorted order.
        return mShoutoutItemList != null && mShoutoutItemList.size() > 0 ?
                mShoutoutItemList.get(mShoutoutItemList.size() - 1).getCreatedAt() : "";
    }

    public void setScrollEndListener(OnScrollEndListener onScrollEndListener) {
        this.mOnScrollEndListener = onScrollEndListener;
    }

    public interface OnScrollEndListener {
        /**
         * Receives the ShoutoutItem of the last row bound.
         */
        void onScrollEnd(Serializable obj);
    }


    /**
     * Raw AsyncTask, so parameters, progress values and the result are plain Objects, cast to
     * String[] and String in the overrides below. onPreExecute and onPostExecute run on the UI
     * thread, and doInBackground runs off it.
     */
    class DownloadFileAsync extends AsyncTask {

        private ProgressDialog progressDialog;

        public DownloadFileAsync(Context context) {
            // The dialog is built here with the caller's context and shown in onPreExecute before
            // the download starts.
            progressDialog = new ProgressDialog(context);
        }

        @Override
        protected void onPreExecute() {

            progressDialog.setMessage("Downloading,...");
            progressDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // execute is given one String[] holding the URL, so this cast matches and params[0] is
            // that URL.
            return downloadFile((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            // result is the saved path, or null on any failure.
            onDownloadComplete((String) result);
        }

        @Override
        protected void onProgressUpdate(Object[] values) {
            logProgress((String[]) values);
        }

        /**
         * Downloads the file at the given URL into the music folder on external storage.
         */
        protected String downloadFile(String... params) {
            InputStream input = null;
            OutputStream output = null;
            try {

                URL url = new URL(params[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                // Reads through an 8 KB buffer and is copied out in 1 KB chunks below.
                input = new BufferedInputStream(url.openStream(), 8192);

                File file = new File(Environment.getExternalStorageDirectory().toString()
                        + "/SyncYu/SyncYu Music/");
                // mkdirs also creates the missing parent folder.
                if (!file.exists()) // check folder is existence
                {
                    file.mkdirs(); // create folder
                }

                String[] strArr = url.toString().split("/");
                String path = Environment.getExternalStorageDirectory().toString() + "/SyncYu/SyncYu Music/" + strArr[3];

                // A file with the same name is overwritten.
                output = new FileOutputStream(path);
                byte[] data = new byte[1024];
                long total = 0;
                int count;
                // read returns -1 at end of stream, and only count bytes are written because the
                // last read can fill the buffer partly.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    output.write(data, 0, count);
                }

                output.flush();
                output.close();
                input.close();
                // The finally block still runs after this return and closes both streams again
                // through closeQuietly.
                return path;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeQuietly(output);
                closeQuietly(input);
            }
            // Null means the download failed; onDownloadComplete builds the file name from mediaUrl.
            return null;

        }

        protected void logProgress(String... values) {
            Log.d("ANDRO_ASYNC", values[0]);
        }

        protected void onDownloadComplete(String downloadedFilePath) {
            // Acts only while the dialog is still showing. If it is already gone, neither the
            // failure toast nor the notification appears.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                if (downloadedFilePath == null) {
                    Toast.makeText(mContext, "Download failed", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Built from mediaUrl as it stands now, taking index 3 of its slash split as
                // downloadFile does. It is used for the log and passed to Notification.
                String file_name = "/sdcard/Syncyu Music/"
                        + mediaUrl.toString().split("/")[3];
                Log.d("ANDRO_ASYNC Sucess", "Sucess  : " + file_name);
                Notification(file_name);

            }
        }
    }

    /**
     * Null is skipped so this can run on streams that were never opened. An IOException from close
     * is printed, not thrown, so cleanup in a finally block cannot replace the method's result.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void Notification(String file_name) {
        NotificationManager mNotifyManager = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext);
        Intent i = new Intent(mContext, MediaplayerActivity.class);
        // The extra named File_name carries the remote mediaUrl.
        i.putExtra("File_name", mediaUrl);
        // If MediaplayerActivity is already in the task, activities above it are cleared, and a
        // copy already on top is reused instead of a new one being stacked.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // With request code 0 and FLAG_UPDATE_CURRENT, the same PendingIntent is reused and its
        // extras are replaced with the latest mediaUrl.
        PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, i,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // setAutoCancel removes the notification once it is tapped.
        mBuilder.setContentTitle("Shoutout")
                .setContentText(" Downloaded sucessfully.").setAutoCancel(true)
                .setContentIntent(contentIntent)
                .setSmallIcon(R.drawable.ic_notification_icon);
        // The fixed id 1 means a later download's notification replaces the earlier one instead of
        // adding another.
        mNotifyManager.notify(1, mBuilder.build());
    }


}
