/*
 * A list card that shows one video post: the poster's name and picture, a star badge, the post
 * text with a read-more toggle, the video player and thumbnail, a view count and a share button.
 * Each constructor inflates the card layout into the card and binds the views through ButterKnife,
 * so setPostItem can only be used after construction. setPostItem stores the post, fills the
 * header and text views, and calls setPostVideo and setProfileImage. Its overflow menu hides,
 * reports or deletes the post by starting NetworkOperationService with intent extras, then empties
 * the card, drops the post from the caller's list and notifies the parent RecyclerView's adapter.
 * A started playback sends a view-count request through the same service.
 */
package tordetec.com.customviews;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.IdRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import tordetec.com.NetworkOperationService;
import tordetec.com.R;
import tordetec.com.VideoPlayerActivity;
import tordetec.com.exoplayer.JZDataSource;
import tordetec.com.exoplayer.JZExoPlayer;
import tordetec.com.exoplayer.JZUserAction;
import tordetec.com.exoplayer.JZUserActionStd;
import tordetec.com.exoplayer.Jzvd;
import tordetec.com.exoplayer.JzvdStd;
import tordetec.com.model.PostItem;
import tordetec.com.post.MediaUniversePostManager;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.CommunityUtils;
import tordetec.com.utils.Operation;
import tordetec.com.utils.UIUtils;

public class MediaPostCardVideo extends CardView {
    private static final String TAG = MediaPostCardVideo.class.getSimpleName();
    /**
     * Context from the constructor, used for services, broadcasts, dialogs, Glide loads and
     * activity starts.
     */
    private Context mContext;

    @BindView(R.id.iv_profile_image)
    CircleImageView mCircleProfileImage;

    @BindView(R.id.iv_action_icon)
    CircleImageView mUserStar;

    @BindView(R.id.iv_more)
    TextView mMoreOption;

    @BindView(R.id.tvTitle)
    CustomTextView mPostTitle;

    @BindView(R.id.tvDate)
    TextView tvTimeStamp;

    @BindView(R.id.ivVideoPlayer)
    JzvdStd ivVideoPlayer;
    @BindView(R.id.tvMoreText)
    TextView  tvMoreText;
    @BindView(R.id.ivVideoPlay)
    ImageView ivVideoPlay;

    private View mRoot;

    @BindView(R.id.llvideo)
    RelativeLayout videoview;
    @BindView(R.id.viewCount)
    TextView viewCount;

    @BindView(R.id.tvPostText)
    TextView tvPostText;
    @BindView(R.id.btnSharing)
    FontawesomeTextView mSharing;
    /**
     * Built once per card in initialize and used here only to open the poster's profile.
     */
    private MediaUniversePostManager mPostManager;
    /**
     * Post from the last setPostItem call; the menu actions read its id, and viewProfile passes it
     * as is, so before the first bind it is null.
     */
    private PostItem mPostItem;
    /**
     * Signed-in user: its id picks the owner or non-owner menu and goes with a delete request, and
     * its name is used in the share text.
     */
    private LocalSession mLocalSession;
    /**
     * Report dialog last shown; the report button dismisses the dialog through this field.
     */
    private AlertDialog alert;
    /**
     * True while tvPostText is expanded to 200 lines; set back to false on every bind, so a
     * recycled card starts collapsed.
     */
    private boolean isMoreTextShown = false;
    // Reason id sent with a spam report
    int spamReason = 1;

    @BindView(R.id.mediaItem)
    CardView mediaItem;
    public MediaPostCardVideo(Context context) {
        super(context);
        initialize(context, null, 0);
    }

    public MediaPostCardVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs, 0);
    }

    public MediaPostCardVideo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs, defStyle);
    }

    /**
     * Shared by all three constructors. Inflating with attach set to true makes the layout's views
     * children of this card.
     */
    private void initialize(Context context, AttributeSet attrs, int defStyle) {
        mPostManager = new MediaUniversePostManager(context);

        mContext = context;
        mLocalSession = new LocalSession(mContext);
        mRoot = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.media_video_post_card, this, true);
        // Binding must come after inflation, because it looks up each id in the inflated tree and
        // throws if a required view is missing.
        ButterKnife.bind(this, mRoot);

        new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
    }

    /**
     * Both the profile picture and the title call this, through the binding's debounced click
     * listeners.
     */
    @OnClick({R.id.iv_profile_image, R.id.tvTitle})
    public void viewProfile() {
        mPostManager.viewProfile(mPostItem);
    }

    /**
     * Called on every bind. postlist must be the list the adapter shows, because the hide, report
     * and delete actions remove the post from it, and every listener here captures both arguments.
     */
    public void setPostItem(final PostItem postItem, final ArrayList<PostItem> postlist) {
        mPostItem = postItem;
        tvTimeStamp.setText(UIUtils.getTimeAgo1(postItem.getCreatedAt(), mContext));
        // INVISIBLE keeps the timestamp's space in the layout even though the text set above is
        // not shown.
        tvTimeStamp.setVisibility(View.INVISIBLE);
        mPostTitle.setText(Html.fromHtml("<b>" +postItem.getUserName() + "</b>"));
        String profilePic = postItem.getProfilePic();
        setPostVideo(postItem);
        // The collapsed state and label are reset before the new text is set, so a card reused for
        // another post does not keep the previous post's expansion.
        isMoreTextShown = false;
        tvPostText.setMaxLines(10);
        tvMoreText.setText("Read more..");
        if(postItem.getText()!=null) {
            // Text that is present but empty hides the view; null text goes to the else branch.
            tvPostText.setVisibility(postItem.getText().length() != 0 ? View.VISIBLE : View.GONE);
            tvPostText.setText(postItem.getText());
            // The toggle is offered only for text over 10 lines. Ten matches the collapsed limit
            // that the listener restores. Before layout the line count is 0, so the posted
            // runnable repeats the check once the new text has been laid out.
            tvMoreText.setVisibility((tvPostText.getLineCount()>10)?View.VISIBLE:View.GONE);
            tvPostText.post(new Runnable() {
                @Override
                public void run() {
                    tvMoreText.setVisibility((tvPostText.getLineCount()>10)?View.VISIBLE:View.GONE);
                }
            });
            // Switches between 10 and 200 lines. A post of 30 lines shows 10 lines with "Read
            // more.."; one tap shows all 30 with "less", and a second tap returns to 10.
            tvMoreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(isMoreTextShown){
                        tvPostText.setMaxLines(10);
                        tvMoreText.setText("Read more..");
                    }
                    else{
                        tvPostText.setMaxLines(200);
                        tvMoreText.setText("less");
                    }
                    isMoreTextShown = !isMoreTextShown;
                }
            });
        } else {
            // Clearing the text keeps a reused card from showing the previous post's text.
            tvPostText.setText("");
            tvPostText.setVisibility(View.GONE);
            tvMoreText.setVisibility(View.GONE);
        }
        setProfileImage(profilePic);
        // A star value of 0 hides the badge but keeps its space; any other value is mapped to a
        // drawable by CommunityUtils.getUserStar.
        if (postItem.getUserStar() == 0) {
            mUserStar.setVisibility(View.INVISIBLE);
        } else {
            mUserStar.setVisibility(View.VISIBLE);
            mUserStar.setImageResource(CommunityUtils.getUserStar(postItem.getUserStar()));
        }
        // A tap on the text itself expands it without changing isMoreTextShown or the toggle's
        // label.
        tvPostText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tvPostText.setMaxLines(200);
            }
        });


        // A new popup menu is built on every tap, so the owner check runs against the current
        // session each time.
        mMoreOption.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final PopupMenu menu = new PopupMenu(mContext, v);
                final MenuInflater menuInflater = menu.getMenuInflater();

                /* The post's owner gets the owner menu, without the edit item */
                if (postItem.getUserId() == mLocalSession.getUserId()) {
                    menuInflater.inflate(R.menu.popup_menu, menu.getMenu());
                    menu.getMenu().findItem(R.id.edit_item).setVisible(false);
                } else {
                    menuInflater.inflate(R.menu.popup_menu2, menu.getMenu());
                }

                menu.show();
                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Items are matched by their title text, so the menu resources must use
                        // exactly "Hide", "Report" and "Delete"; any other item does nothing but
                        // is still reported as handled.
                        if (item.getTitle().equals("Hide")) {

                            // The hide request carries origin 2 and the post id. The card is
                            // removed at once, without waiting for the service's result.
                            Intent intent = new Intent(mContext, NetworkOperationService.class);
                            intent.putExtra("OperationType", Operation.POST);
                            intent.putExtra("ActionType", Operation.Action.HIDEPOST);
                            intent.putExtra("hide_origin", 2);
                            intent.putExtra("pid", mPostItem.getPostId());
                            mContext.startService(intent);

                            Intent i = new Intent();
                            i.setAction(Operation.Action.UPDATE_COMPLETED);
                            mContext.sendBroadcast(i);

                            removeAllViews();
                            // The post leaves the backing list before notifyItemRemoved, so the
                            // adapter's item count already matches when it is notified.
                            postlist.remove(mPostItem);
                            // The list is told, and the emptied card is never bound to another post.
                            RecyclerView.ViewHolder holder = ((RecyclerView) getParent()).getChildViewHolder(MediaPostCardVideo.this);
                            holder.setIsRecyclable(false);
                            ((RecyclerView) getParent()).getAdapter().notifyItemRemoved(holder.getAdapterPosition());
                        } else if (item.getTitle().equals("Report")) {
                            // Report opens a dialog built from the report_spam layout; nothing is
                            // sent until its report button is tapped.
                            LayoutInflater inflater = LayoutInflater.from(mContext);
                            View view = inflater.inflate(R.layout.report_spam, null);
                            final AlertDialog.Builder alert1 = new AlertDialog.Builder(mContext);
                            alert1.setView(view);


                            // create radiobutton
                            final RadioGroup group_radioButton = (RadioGroup) view.findViewById(R.id.radiogroup);
                            final EditText spamEditText=(EditText)view.findViewById(R.id.etSpamtxt);
                            final TextView reportBtn = (TextView) view.findViewById(R.id.btn_report);
                            spamReason = 1;
                            // Maps the six radio buttons to reasons 1 to 6. Only reason 6 shows
                            // the free-text field; every other choice hides it again.
                            group_radioButton.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                                    switch (checkedId) {
                                        case R.id.radioButton1:
                                            spamEditText.setVisibility(View.GONE);
                                            spamReason = 1;
                                            break;
                                        case R.id.radioButton2:
                                            spamEditText.setVisibility(View.GONE);
                                            spamReason = 2;
                                            break;
                                        case R.id.radioButton3:
                                            spamEditText.setVisibility(View.GONE);
                                            spamReason = 3;
                                            break;
                                        case R.id.radioButton4:
                                            spamEditText.setVisibility(View.GONE);
                                            spamReason = 4;
                                            break;
                                        case R.id.radioButton5:
                                            spamEditText.setVisibility(View.GONE);
                                            spamReason = 5;
                                            break;
                                        case R.id.radioButton6:
                                            spamReason = 6;
                                            spamEditText.setVisibility(View.VISIBLE);
                                            break;
                                    }
                                }
                            });
                            // Sends the report with origin 2, broadcasts UPDATE_COMPLETED, removes
                            // the card as Hide does, then closes the dialog.
                            reportBtn.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(mContext, NetworkOperationService.class);
                                    intent.putExtra("OperationType", Operation.POST);
                                    intent.putExtra("ActionType", Operation.Action.SPAMPOST);
                                    intent.putExtra("pid", mPostItem.getPostId());
                                    intent.putExtra("spam_origin", 2);
                                    // This sends the reason of the radio choice, reset to 1
                                    // each time the dialog opens.
                                    intent.putExtra("SpamID", spamReason);
                                    mContext.startService(intent);

                                    Intent i = new Intent();
                                    i.setAction(Operation.Action.UPDATE_COMPLETED);
                                    mContext.sendBroadcast(i);
                                    System.out.println("SPAM ID: " + spamReason);
                                    removeAllViews();
                                    postlist.remove(mPostItem);
                                    RecyclerView.ViewHolder holder = ((RecyclerView) getParent()).getChildViewHolder(MediaPostCardVideo.this);
                                    holder.setIsRecyclable(false);
                                    ((RecyclerView) getParent()).getAdapter().notifyItemRemoved(holder.getAdapterPosition());
                                    alert.dismiss();
                                }
                            });

                            // The field is assigned before the dialog is shown, so it is already
                            // set by the time the report button can be tapped.
                            alert = alert1.create();
                            alert.show();

                        } else if (item.getTitle().equals("Delete")) {
                            // Delete sends the post id and the signed-in user's id. Unlike hide
                            // and report, it sends no UPDATE_COMPLETED broadcast.
                            Intent intent = new Intent(mContext, NetworkOperationService.class);
                            intent.putExtra("OperationType", Operation.POST);
                            intent.putExtra("ActionType", Operation.Action.DELETE);
                            intent.putExtra("pid", mPostItem.getPostId());
                            intent.putExtra("uid", mLocalSession.getUserId());
                            mContext.startService(intent);
                            removeAllViews();
                            postlist.remove(mPostItem);
                            RecyclerView.ViewHolder holder = ((RecyclerView) getParent()).getChildViewHolder(MediaPostCardVideo.this);
                            holder.setIsRecyclable(false);
                            ((RecyclerView) getParent()).getAdapter().notifyItemRemoved(holder.getAdapterPosition());

                            Toast.makeText(mContext, "Deleting..", Toast.LENGTH_LONG).show();

                        }
                        return true;
                    }
                });
            }
        });
    }
    //video view
    private void setPostVideo(final PostItem postItem) {
        // Both paths stay null unless the post has both a video URL and a thumbnail; the block at
        // the end of the method picks the playable or error state from them.
        String mediaUrlOrgPath = null, mediaThumbPath = null;
        if (postItem != null) {

            // With a URL but no thumbnail, only the log line runs, and the card's media area is
            // hidden below.
            if (postItem.getVideoUrl() != null && postItem.getThumbnail() != null) {
                mediaItem.setVisibility(View.VISIBLE);
                mediaThumbPath = postItem.getThumbnail();
                viewCount.setText(String.valueOf(postItem.getnViews()));

                mediaUrlOrgPath = postItem.getVideoUrl();
                // A tap on the video area opens VideoPlayerActivity with the URL under the extra
                // "videoUrl".
                videoview.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, VideoPlayerActivity.class).putExtra("videoUrl", postItem.getVideoUrl()));
                    }
                });
                JZDataSource jzDataSource = new JZDataSource(postItem.getVideoUrl());
                // normal (non-fullscreen) screen mode
                ivVideoPlayer.setUp(jzDataSource, Jzvd.SCREEN_WINDOW_NORMAL);
                ivVideoPlayer.jzUserAction = new JZUserAction() {
                    @Override
                    public void onEvent(int type, String url) {
                        // Only a start counts as a view, not a pause, resume, seek or fullscreen change.
                        if (type == JZUserAction.ON_CLICK_START_ICON || type == JZUserActionStd.ON_CLICK_START_THUMB) {
                            videoViewCount(url);
                        }
                    }
                };

            } else {
                Log.i(TAG, "Empty url id " + postItem.getPostId());
            }
            // The view count is set whether or not the post has media.
            viewCount.setText(String.valueOf(postItem.getnViews()));
            mSharing.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The video URL must be non-null, or this line throws. The parts are cut at
                    // every "com/", so "h.com/v/a.mp4" gives a = "h." and b = "v/a.mp4"; b is the
                    // last part.
                    String[] path = postItem.getVideoUrl().split("com/");
                    String a = path[0];
                    String b = path[path.length - 1];
                    // type is "2" when the part before the first "com/" contains the given prefix,
                    // and "1" otherwise.
                    String type = (a.contains("https://vidlotesting"))?"2":"1";
                    Uri uri = Uri.parse(("www.vidlo.example"));
                    Uri uri1 = Uri.parse(("https://play.google.com/store/apps/details?id=com.example.vidlo"));
                    Spanned text = Html.fromHtml("<b> " + mLocalSession.getUserName() + "</b>");
                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Vidlo");

                    // The shared text joins the user's name, a site link, a video page link built
                    // from b and type, and the store link, and is offered through a chooser.
                    intent.putExtra(Intent.EXTRA_TEXT, text + " shared on vidlo \nFind more at " + uri +
                            "\nhttps://vidlo.example/videos/?name=" + b +"&type="+type+ "\nDownload the app from playstore: \n" + uri1);
                    mContext.startActivity(Intent.createChooser(intent, "Share link!"));

                }
            });


        }
        // Called through the class, not an instance, on every bind, with or without a video.
        Jzvd.setMediaInterface(new JZExoPlayer());

        // With media, the play icon is enabled and the thumbnail URL is loaded into the player's
        // thumbnail view with full disk caching.
        if (mediaUrlOrgPath != null && mediaThumbPath != null) {
            mediaItem.setVisibility(View.VISIBLE);
            ivVideoPlay.setEnabled(true);
            videoview.setClickable(true);
            ivVideoPlay.setImageResource(R.drawable.ic_play_video_white);
            Glide.with(mContext).load(mediaThumbPath).dontAnimate().fitCenter().diskCacheStrategy
                    (DiskCacheStrategy.ALL).into(ivVideoPlayer.thumbImageView);
        } else {
            // Without media, the area is hidden and disabled, and a plain drawable replaces the
            // thumbnail, so a reused card does not show the previous post's image.
            mediaItem.setVisibility(View.GONE);
            ivVideoPlay.setEnabled(false);
            videoview.setClickable(false);
            ivVideoPlay.setImageResource(R.drawable.ic_play_error);

            Glide.with(mContext).load(R.drawable.black).dontAnimate().fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL).into(ivVideoPlayer.thumbImageView);
        }
    }
    /**
     * A null or empty path loads the default user image; any other path loads from that path, with
     * the default image as placeholder while it loads.
     */
    private void setProfileImage(String profilePath) {
        if (profilePath == null || profilePath.length() == 0) {
            Glide.with(mContext).load(R.drawable.img_user).centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.img_user).into(mCircleProfileImage);
        } else {
            Glide.with(mContext).load(profilePath).centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.img_user).into(mCircleProfileImage);
        }
    }

    /**
     * Does nothing while mMoreOption is null, as it is after the binding's unbind.
     */
    public void setOptionsVisibility(boolean visibilty) {
        if (mMoreOption != null) {
            mMoreOption.setVisibility(visibilty ? VISIBLE : GONE);
        }
    }

    /**
     * Reports a view by the URL given by the player event, not by the post id.
     */
    private void videoViewCount(String videoUrl) {
        Intent intent = new Intent(mContext, NetworkOperationService.class);
        intent.putExtra("OperationType", Operation.POST);
        intent.putExtra("ActionType", Operation.Action.VIDEOVIEW);
        intent.putExtra("video_url", videoUrl);
        mContext.startService(intent);
    }
}
