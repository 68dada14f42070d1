/*
 * Shows the voice comments on a shoutout in a RecyclerView and handles the actions on each row.
 * The host hands over the whole list through addShoutoutItems. onBindViewHolder fills a row,
 * decides whether its delete button shows, and wires taps to open a profile, play the audio while
 * starting a background report, or confirm a delete. A confirmed delete calls
 * shoutoutDeleteComment, a Retrofit request whose callback removes the comment from the shared
 * list, refreshes the rows and updates the empty message on the Voice_Comments screen. Binding the
 * last row passes that row's item to the optional OnScrollEndListener.
 */
package tordetec.com.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.UiThread;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import tordetec.com.AppConfig;
import tordetec.com.NetworkOperationService;
import tordetec.com.NonFriendProfileActivity;
import tordetec.com.R;
import tordetec.com.UserProfileActivity;
import tordetec.com.Voice_Comments;
import tordetec.com.WelcomeActivity;
import tordetec.com.audioplayer.AudioPlayerDialog;
import tordetec.com.customviews.CustomTextView;
import tordetec.com.interfaces.NetworkOperation;
import tordetec.com.model.ShoutoutItem;
import tordetec.com.network.CustomSocketFactory;
import tordetec.com.network.StreamingRequestInterceptor;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.MD5Authentication;
import tordetec.com.utils.Operation;
import tordetec.com.utils.UIUtils;

public class AllShoutoutCommentsAdapter extends RecyclerView.Adapter<AllShoutoutCommentsAdapter.MyViewHolder> {
    private static final String TAG = "AllShoutoutAdapter";
    /**
     * Backing list for every row. addShoutoutItems replaces it without copying, and a successful
     * delete shrinks it in place.
     */
    private ArrayList<ShoutoutItem> mShoutoutItemList;
    private Context mContext;
    /**
     * Supplies the signed-in user's id, which is compared with each item's ids to choose the
     * delete button's visibility and which profile screen opens.
     */
    private LocalSession mLocalSession;
    /* Audio player dialog */
    private AudioPlayerDialog mAudioPlayerDialog;
    /**
     * Retrofit API, built once in the constructor and used for each delete request.
     */
    private NetworkOperation mNetworkOperation;
    private int mEditorDelete;
    /**
     * Optional; while it is null, reaching the last row does nothing.
     */
    private OnScrollEndListener mOnScrollEndListener;

    public AllShoutoutCommentsAdapter(Context context) {
        mContext = context;
        mLocalSession = new LocalSession(mContext);
        mAudioPlayerDialog = new AudioPlayerDialog();
        mShoutoutItemList = new ArrayList<>();

        // Points the API at the app's base URL with a JSON converter; the client from getClient
        // applies its timeouts, interceptor and socket factory to every request.
        mNetworkOperation = new Retrofit.Builder()
                .client(getClient())
                .baseUrl(AppConfig.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(NetworkOperation.class);
    }

    /**
     * Uses two-minute connect and read timeouts. The streaming interceptor runs as a network
     * interceptor, so it sees each request actually sent over the wire, and sockets come from
     * CustomSocketFactory wrapping the default factory.
     */
    private OkHttpClient getClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(120L, TimeUnit.SECONDS)
                .readTimeout(120L, TimeUnit.SECONDS)
                .addNetworkInterceptor(StreamingRequestInterceptor.getInterceptor())
                .socketFactory(new CustomSocketFactory(new OkHttpClient().socketFactory()))
                .build();
    }

    @UiThread
    public void addShoutoutItems(ArrayList<ShoutoutItem> shoutoutItem) {
        // The caller's list object itself is kept, so later changes the caller makes to it appear
        // after the next refresh; a null list throws at the size call in the log line.
        mShoutoutItemList = shoutoutItem;
        notifyDataSetChanged();

        Log.i(TAG, "addShoutoutItems() 1 ----------> " + mShoutoutItemList.size());
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.comments_shout_out_card, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // get the particular item
        final ShoutoutItem item = mShoutoutItemList.get(position);

        // Delete shows when the signed-in user wrote the comment (user_id) or otherwise matches
        // commented_uid; for example, user 7 sees it on rows with user_id 7 or with commented_uid
        // 7. A click listener is set again further down for every row.
        if (mLocalSession.getUserId() == mShoutoutItemList.get(position).getUser_id()) {
            if (mLocalSession.getUserId() == item.getUser_id()) {
                holder.btn_delete.setVisibility(View.VISIBLE);
            } else {
                holder.btn_delete.setVisibility(View.GONE);
            }
        } else {
            if (mLocalSession.getUserId() == item.getCommented_uid()) {
                holder.btn_delete.setVisibility(View.VISIBLE);

            } else {
                holder.btn_delete.setOnClickListener(null);
                holder.btn_delete.setVisibility(View.GONE);
            }
        }
        // The name is wrapped in bold markup and parsed as HTML, so markup characters inside a
        // user name are interpreted rather than shown as text.
        holder.userName.setText(Html.fromHtml("<b>" + item.getUserName() + "</b>"));
        holder.audioTitle.setText(item.getComment_title());
        holder.duration.setText(item.getDuration());
        holder.time.setText(UIUtils.getTimeAgo1(item.getC_at(), mContext));
        // Glide caches images on disk, shows img_user while loading, and skips the fade-in
        // animation.
        Glide.with(mContext).load(item.getP_pic()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.img_user).dontAnimate().into(holder.profilePic);

        // Fires on every bind of the last position, including rebinds after notifyDataSetChanged,
        // so the listener can receive the same item more than once.
        if (position == getItemCount() - 1) {
            if (mOnScrollEndListener != null) {
                mOnScrollEndListener.onScrollEnd(item);
            }
        }


        // The user's own comments open UserProfileActivity and all others open
        // NonFriendProfileActivity. Both get uid, picture and name extras, read from the list at
        // tap time through the bound position.
        holder.profilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShoutoutItemList.get(position).getUser_id() == mLocalSession.getUserId()) {
                    mContext.startActivity(new Intent(mContext, UserProfileActivity.class)
                            .putExtra("uid", mShoutoutItemList.get(position).getUser_id())
                            .putExtra("p_pic", mShoutoutItemList.get(position).getP_pic())
                            .putExtra("un", mShoutoutItemList.get(position).getUserName()));
                } else {
                    mContext.startActivity(new Intent(mContext, NonFriendProfileActivity.class)
                            .putExtra("uid", mShoutoutItemList.get(position).getUser_id())
                            .putExtra("p_pic", mShoutoutItemList.get(position).getP_pic())
                            .putExtra("un", mShoutoutItemList.get(position).getUserName()));
                }

            }
        });
        // Routes to the same profile screens as a tap on the picture.
        holder.userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShoutoutItemList.get(position).getUser_id() == mLocalSession.getUserId()) {
                    mContext.startActivity(new Intent(mContext, UserProfileActivity.class)
                            .putExtra("uid", mShoutoutItemList.get(position).getUser_id())
                            .putExtra("p_pic", mShoutoutItemList.get(position).getP_pic())
                            .putExtra("un", mShoutoutItemList.get(position).getUserName()));
                } else {
                    mContext.startActivity(new Intent(mContext, NonFriendProfileActivity.class)
                            .putExtra("uid", mShoutoutItemList.get(position).getUser_id())
                            .putExtra("p_pic", mShoutoutItemList.get(position).getP_pic())
                            .putExtra("un", mShoutoutItemList.get(position).getUserName()));
                }
            }
        });



        holder.ivAudioPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // get the media url
                String mediaUrl = item.getMediaUrl();
                // show the audio player dialog
                mAudioPlayerDialog.showDialog(mContext, mediaUrl, item.getUserName());
                // Starts the report on every tap, right after the dialog is shown, whether or not
                // playback later succeeds.
                duration();
            }

            /**
             * Starts the background service that reports the played shoutout item
             */
            private void duration() {
                Intent giveDuration = new Intent(mContext, NetworkOperationService.class);
                // The service receives the operation type, the fixed action code 63 and the whole
                // item as extras. ShoutoutItem is Serializable, as its use with onScrollEnd shows,
                // so it can travel as an extra.
                giveDuration.putExtra("OperationType", Operation.SHOUTOUT);
                giveDuration.putExtra("ActionType", 63);
                giveDuration.putExtra("ShoutoutItem", item);
                mContext.startService(giveDuration);
            }
        });

        holder.btn_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("Confirmation");
                builder.setMessage("Are you sure want to delete ?");

                // Cancel only closes the dialog.
                builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {

                    }
                });

                // The ids are read at click time from the captured position. The toast appears
                // once the server has answered.
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        int userID = mShoutoutItemList.get(position).getUser_id();
                        int shoutout_comment_id = mShoutoutItemList.get(position).getShoutout_comment_id();
                        int shoutout_id = mShoutoutItemList.get(position).getShoutoutId();

                        shoutoutDeleteComment(userID, shoutout_comment_id, shoutout_id);

                    }
                });
                builder.create().show();
            }
        });

    }

    @Override
    public int getItemCount() {
        return mShoutoutItemList.size();
    }

    /**
     * Returns the last item's created-at value, or an empty string when the list is null or empty.
     */
    public String getLastItemDate() {

        return (mShoutoutItemList != null && mShoutoutItemList.size() > 0) ? mShoutoutItemList.get(mShoutoutItemList.size() - 1).getCreatedAt() : "";
    }

    public void setScrollEndListener(OnScrollEndListener scrollEndListener) {
        this.mOnScrollEndListener = scrollEndListener;
    }

    /**
     * Receives the last bound item typed as Serializable, so code that needs ShoutoutItem methods
     * must cast it.
     */
    public interface OnScrollEndListener {
        void onScrollEnd(Serializable serializableObject);
    }


    /**
     * Logs out the local session and opens WelcomeActivity with a flag marking the failure.
     * NEW_TASK is needed because mContext may not be an Activity, and CLEAR_TOP drops any
     * activities above an existing WelcomeActivity.
     */
    private void authenticationFailed() {
        DebugLog.v(TAG, "authenticationFailed() ");
        Toast.makeText(mContext, "Authentication failed !", Toast.LENGTH_LONG).show();
        mLocalSession.logout();
        mContext.startActivity(new Intent(mContext, WelcomeActivity.class)
                .putExtra("AuthenticationFailed", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    public void shoutoutDeleteComment(int userID, final int shoutout_comment_id , int shoutout_id) {



        String token = MD5Authentication.getAppToken("");

        // The request runs asynchronously, and on Android Retrofit delivers both callbacks on the
        // main thread, which lets them touch views and the adapter directly.
        mNetworkOperation.deleteShoutoutComment(userID,shoutout_comment_id,shoutout_id, token).enqueue(new Callback<ShoutoutItem>() {
            @Override
            public void onResponse(Call<ShoutoutItem> call, Response<ShoutoutItem> response) {
                // A success value of 5 means the session was rejected and ends in a logout. Only a
                // value of 1 removes the row; any other value, or a missing body such as on an
                // error status, does nothing visible.
                if(response.body()!=null && response.body().getSuccess()==5){
                    authenticationFailed();
                }
                else if (response.body() != null && response.body() != null && response.body().getSuccess() == 1) {

                    Log.i(TAG, "deleteComment()-onResponse " + response.body().getMessage());
                    ShoutoutItem item = response.body();
                    if (item != null) {
                        if (item.getSuccess() == 1) {
                            // Removes by comment id, then refreshes every row.
                            for (int i = 0; i < mShoutoutItemList.size(); i++) {
                                // Matching by id rather than by the tapped position still finds
                                // the right row if the list shifted while the request was in
                                // flight; only the first match is removed.
                                if (mShoutoutItemList.get(i).getShoutout_comment_id() == shoutout_comment_id) {
                                    mShoutoutItemList.remove(i);
                                    break;
                                }
                            }
                            notifyDataSetChanged();
                            Toast.makeText(mContext, "Deleted!", Toast.LENGTH_SHORT).show();

                            // Voice_Comments.no_list is a static view: it shows the empty message
                            // when the last comment is gone and is hidden otherwise. It is null
                            // once that screen is destroyed.
                            if(Voice_Comments.no_list != null) {
                                if (mShoutoutItemList.size() == 0) {
                                    Voice_Comments.no_list.setVisibility(View.VISIBLE);
                                    Voice_Comments.no_list.setText("No more shoutout comments available,please try again later");
                                } else {
                                    Voice_Comments.no_list.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<ShoutoutItem> call, Throwable t) {
                // Only transport failures reach this branch; server error statuses go to
                // onResponse.
                Toast.makeText(mContext, "Could not delete, please try again", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * ButterKnife.bind in the constructor fills the annotated fields, so they are null until it
     * has run.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        View rootView;

        @BindView(R.id.iv_profile_image)
        CircleImageView profilePic;

        @BindView(R.id.tvDuration)
        TextView duration;

        @BindView(R.id.tvAudioTitle)
        TextView audioTitle;

         @BindView(R.id.ivAudioPlay)
        ImageView ivAudioPlay;

        @BindView(R.id.btn_delete)
        ImageButton btn_delete;

        @BindView(R.id.tvTitle)
        CustomTextView userName;

        @BindView(R.id.tvDate)
        TextView time;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Throws at row creation if the layout lacks one of the bound ids.
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }
    }
}
