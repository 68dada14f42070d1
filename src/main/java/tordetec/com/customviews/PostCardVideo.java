/*
 * A feed card that shows one video post and turns taps on it into actions. Inflating the layout
 * binds the views; setPostItem then fills them from a PostItem, wires the like, troll, expand-text
 * and options-menu handlers, and passes the first video to setPostVideo. Like and troll counts are
 * stepped on screen from the displayed text and written back to the PostItem, and PostManager is
 * called with the result. Hide, report, edit, delete and video-view events go to
 * NetworkOperationService as Intents. Hide, report and delete also take the post out of the shared
 * list and notify the parent RecyclerView's adapter, so setPostItem must run before any tap is
 * handled.
 */
package tordetec.com.customviews;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.IdRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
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

import tordetec.com.ActionsActivity;
import tordetec.com.NetworkOperationService;
import tordetec.com.R;
import tordetec.com.VideoPlayerActivity;
import tordetec.com.exoplayer.JZDataSource;
import tordetec.com.exoplayer.JZExoPlayer;
import tordetec.com.exoplayer.JZUserAction;
import tordetec.com.exoplayer.JZUserActionStd;
import tordetec.com.exoplayer.Jzvd;
import tordetec.com.exoplayer.JzvdStd;
import tordetec.com.likebutton.SmallBangView;
import tordetec.com.model.MediaItem;
import tordetec.com.model.PostItem;
import tordetec.com.post.PostManager;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.CommunityUtils;
import tordetec.com.utils.Operation;
import tordetec.com.utils.UIUtils;

public class PostCardVideo extends CardView {

    private static final String TAG = PostCardVideo.class.getSimpleName();

    private Context mContext;
    private View mRoot;

    private PostItem mPostItem;

    private PostManager mPostManager;

    /**
     * Whether the post text is currently expanded to 200 lines; each setPostItem resets it to
     * false.
     */
    private boolean isMoreTextShown = false;
    private int trollcount = 0;
    private int likescount = 0;
    /**
     * The troll handler reads trolled to decide between adding and removing a troll. The like
     * handler instead reads shineButton.isSelected(), which setPostItem sets together with liked.
     */
    boolean trolled = false;
    boolean liked = false;
    /**
     * Mid of the first video, set by setPostVideo when the post has one.
     */
    private int VideoId;
    private LocalSession mLocalSession;
    /**
     * Reason code sent with a spam report, 1 to 6. It is a field, so every report dialog opened
     * from this card shares it.
     */
    int spamReason=1;
    /**
     * The report dialog that was shown last; the dialog's report button dismisses it through this
     * field.
     */
    private AlertDialog alert;

    @BindView(R.id.iv_profile_image)
    CircleImageView mCircleProfileImage;

    @BindView(R.id.tvTitle)
    CustomTextView mPostTitle;

    @BindView(R.id.tvPostText)
    TextView tvPostText;

    @BindView(R.id.tvMoreText)
    TextView tvMoreText;

    @BindView(R.id.tvDate)
    TextView tvTimeStamp;

    @BindView(R.id.trollCount)
    TextView trollCount;

    @BindView(R.id.likesCount)
    TextView tvLikesCount;

    @BindView(R.id.commentsCount)
    TextView tvCommentsCount;

    @BindView(R.id.iv_action_icon)
    CircleImageView mUserStar;

    @BindView(R.id.iv_more)
    TextView mMoreOption;

    /**
     * Static accessor for TAG, used by the Runnable that setPostItem posts to re-check the line
     * count.
     */
    static String logTag() {
        return TAG;
    }

    @BindView(R.id.ivVideoPlayer)
    JzvdStd ivVideoPlayer;




    @BindView(R.id.btnComment)
    ImageView mCommentBtn;

    @BindView(R.id.btnShare)
    ImageView mShareBtn;

    @BindView(R.id.btnSharing)
    FontawesomeTextView mSharing;

    @BindView(R.id.btnviews)
    TextView mViews;

    @BindView(R.id.btnTroll)
    ImageView btnTroll;

    @BindView(R.id.like_heart)
    SmallBangView shineButton;


    @BindView(R.id.ivVideoPlay)
    ImageView ivVideoPlay;

    @BindView(R.id.llvideo)
    RelativeLayout videoview;

    public PostCardVideo(Context context) {
        super(context);
        initialize(context, null, 0);
    }

    public PostCardVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs, 0);
    }

    public PostCardVideo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs, defStyle);
    }

    /**
     * Builds the PostManager and LocalSession that the handlers use, inflates video_post_card into
     * this card, and binds the annotated views and click methods to it.
     */
    private void initialize(Context context, AttributeSet attrs, int defStyle) {
        mPostManager = new PostManager(context);
        mContext = context;
        mLocalSession = new LocalSession(mContext);
        // With attachToRoot true, inflate returns the root passed in, so mRoot is this card and
        // the layout's views become its children.
        mRoot = ((LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.video_post_card,
                this, true);
        ButterKnife.bind(this, mRoot);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false);


    }

    /**
     * The extra "ActionsActivity" chooses which list ActionsActivity shows: 0 here, 1 for comments
     * and 2 for trolls. pid and uid name the post and its author.
     */
    @OnClick({R.id.likesCount,R.id.btnLikes})
    public void likesCount() {
        mContext.startActivity(new Intent(mContext,ActionsActivity.class).putExtra("ActionsActivity",0).putExtra("pid",mPostItem.getPostId()).putExtra("uid",mPostItem.getUserId()));
    }

    @OnClick({R.id.commentsCount,R.id.btnComments})
    public void commentsCount() {
        mContext.startActivity(new Intent(mContext,ActionsActivity.class).putExtra("ActionsActivity",1).putExtra("pid",mPostItem.getPostId()).putExtra("uid",mPostItem.getUserId()));

    }

    @OnClick({R.id.trollCount,R.id.btnTrolls})
    public void trollCount() {
        mContext.startActivity(new Intent(mContext,ActionsActivity.class).putExtra("ActionsActivity",2).putExtra("pid",mPostItem.getPostId()).putExtra("uid",mPostItem.getUserId()));

    }

    /**
     * Comment, share and profile taps hand the bound post to PostManager, which carries out the
     * action.
     */
    @OnClick(R.id.btnComment)
    public void comment() {
        mPostManager.commentPost(mPostItem);
    }

    @OnClick(R.id.btnShare)
    public void share() {
        mPostManager.sharePost(mPostItem);
    }

    @OnClick(R.id.iv_profile_image)
    public void viewProfile() {
        mPostManager.viewProfile(mPostItem);
    }

    /**
     * Fills every view from postItem and installs the handlers for this post. Each handler
     * captures postItem and postlist, so it acts on the post and list given here even if mPostItem
     * changes later. postlist must be the list the adapter shows, because hide, report and delete
     * remove the post from it before notifying the adapter.
     */
    public void setPostItem(final PostItem postItem, final ArrayList<PostItem> postlist) {
        this.mPostItem = postItem;
        tvCommentsCount.setText(String.valueOf(postItem.getNoOfComments()));
        tvTimeStamp.setText(UIUtils.getTimeAgo1(postItem.getCreatedAt(),mContext));
        tvLikesCount.setText(String.valueOf(postItem.getNoOfLikes()));
        // likescount and trollcount keep the counts from bind time. The click handlers step the
        // displayed text from whatever it currently shows and store the new displayed count.
        likescount = postItem.getNoOfLikes();
        trollCount.setText("" + postItem.getNoOfTrolls());
        trollcount = postItem.getNoOfTrolls();
        // The time text is set but the view is INVISIBLE, so it keeps its space in the layout
        // without being drawn.
        tvTimeStamp.setVisibility(View.INVISIBLE);
        if(postItem.isLiked()) {
            liked=true;
            shineButton.setSelected(true);
        } else {
            liked=false;
            shineButton.setSelected(false);
        }
        if(postItem.isTrolled()){
            trolled=true;
            btnTroll.setImageResource(R.drawable.ic_troll);
        } else {
            trolled=false;
            btnTroll.setImageResource(R.drawable.ic_before_troll);
        }
        mPostTitle.setPostText(mPostItem);

        final String profileImageUrl = postItem.getProfilePic();

       // setPostVideo uses only the first entry of each list.
       final ArrayList<MediaItem> mediaItemList = postItem.getVideoArrayList();
        final ArrayList<MediaItem> imagelist = postItem.getImageArrayList();

        mPostTitle.setPostText(mPostItem);
        setPostVideo(mediaItemList,imagelist);

        // The card can be bound again to another post, so the expand state is reset to collapsed
        // (10 lines) on every bind.
        isMoreTextShown = false;
        tvPostText.setMaxLines(10);
        tvMoreText.setText("more..");
        if (postItem.getText() != null) {
            // A null text takes the else branch below; an empty string hides the text view but
            // keeps the more link set up.
            tvPostText.setVisibility(postItem.getText().length() == 0 ? View.GONE : View.VISIBLE);
            tvPostText.setText(postItem.getText());
            Log.i(TAG, "postItem length = " + tvPostText.getLineCount());

            tvPostText.setAutoLinkMask(Linkify.ALL);
            tvPostText.setMovementMethod(LinkMovementMethod.getInstance());

            // Before layout, TextView.getLineCount returns 0, so this first check usually hides
            // the link. The Runnable posted below checks again after layout, when the real count
            // is known.
            tvMoreText.setVisibility(tvPostText.getLineCount() > 10 ? View.VISIBLE : View.GONE);

            tvPostText.post(new Runnable() {
                @Override
                public void run() {
                    Log.i(logTag(), "Line count: " + tvPostText.getLineCount());
                    tvMoreText.setVisibility(tvPostText.getLineCount() > 10 ? View.VISIBLE : View.GONE);
                }
            });

            // Toggles between 10 lines and 200 lines. isMoreTextShown is a field that setPostItem
            // resets to the collapsed state.
            tvMoreText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isMoreTextShown) {
                        tvPostText.setMaxLines(10);
                        tvMoreText.setText("more..");
                    } else {
                        tvPostText.setMaxLines(200);
                        tvMoreText.setText("less");
                    }
                    isMoreTextShown = !isMoreTextShown;
                }
            });
        } else {
            tvPostText.setText("");
            tvPostText.setVisibility(View.GONE);
            tvMoreText.setVisibility(View.GONE);
        }

        // setProfileImage is given the post author's id so that it can tell the session user's own
        // posts apart.
        setProfileImage(profileImageUrl, postItem.getUserId());

        // A star value of 0 hides the badge but keeps its space; any other value is mapped to a
        // drawable by CommunityUtils.
        if (postItem.getUserStar() == 0) {
            mUserStar.setVisibility(View.INVISIBLE);
        } else {
            mUserStar.setVisibility(View.VISIBLE);
            mUserStar.setImageResource(CommunityUtils.getUserStar(postItem.getUserStar()));
        }

        // The options menu is built fresh on every tap, so it always reflects the post captured at
        // bind time.
        mMoreOption.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                PopupMenu popup = new PopupMenu(mContext,v);
                MenuInflater inflater = popup.getMenuInflater();
                // The post's author sees popup_menu and everyone else sees popup_menu2.
                if (postItem.getUserId() == mLocalSession.getUserId()) {
                    inflater.inflate(R.menu.popup_menu, popup.getMenu());
                } else {
                    inflater.inflate(R.menu.popup_menu2, popup.getMenu());
                }
                popup.show();
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Actions are chosen by matching the item's title text, so titles in the
                        // menu resources must read exactly Hide, Report, Edit or Delete. A title
                        // that matches none of them does nothing.
                        if (item.getTitle().equals("Hide")) {
                            // The card is emptied and the post is removed from postlist before the
                            // adapter is told. getAdapterPosition still returns this card's old
                            // slot because no change has been notified yet. getParent is cast to
                            // RecyclerView, so the card must be a direct child of one.
                            removeAllViews();
                            postlist.remove(postItem);
                            // The list is told, and the emptied card is never bound to another post.
                            RecyclerView.ViewHolder holder = ((RecyclerView) getParent()).getChildViewHolder(PostCardVideo.this);
                            holder.setIsRecyclable(false);
                            ((RecyclerView) getParent()).getAdapter().notifyItemRemoved(holder.getAdapterPosition());
                            // The hide request goes to NetworkOperationService with the post id,
                            // so the request is handled by that service rather than by this view.
                            Intent intent = new Intent(mContext, NetworkOperationService.class);
                            intent.putExtra("OperationType", Operation.POST);
                            intent.putExtra("ActionType", Operation.Action.HIDEPOST);
                            intent.putExtra("hide_origin", 1);
                            intent.putExtra("pid", mPostItem.getPostId());
                            mContext.startService(intent);
                        } else if (item.getTitle().equals("Report")) {
                            LayoutInflater li = LayoutInflater.from(mContext);
                            View promptsView = li.inflate(R.layout.report_spam, null);
                            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);

                            // use the report layout as the dialog's view
                            alertDialogBuilder.setView(promptsView);
                            // Views come from the inflated report_spam layout: a group of six
                            // reason buttons, a free-text field and a report button.
                            final RadioGroup radioGroup = (RadioGroup) promptsView.findViewById(R.id.radiogroup);
                            final EditText spamText =(EditText) promptsView.findViewById(R.id.etSpamtxt);
                            TextView Reportbtn = (TextView) promptsView.findViewById(R.id.btn_report);
                            // spamReason is a field reset to 1, matching radioButton1, each time
                            // this dialog opens. Only the sixth option shows the free-text field.
                            spamReason = 1;
                            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                                    // Checked ids that are not listed here leave spamReason
                                    // unchanged.
                                    switch (i) {

                                        case R.id.radioButton1:
                                            spamText.setVisibility(View.GONE);

                                            spamReason=1;

                                            break;
                                        case R.id.radioButton2:
                                            spamText.setVisibility(View.GONE);

                                            spamReason=2;

                                            break;
                                        case R.id.radioButton3:
                                            spamText.setVisibility(View.GONE);


                                            spamReason=3;

                                            break;
                                        case R.id.radioButton4:
                                            spamText.setVisibility(View.GONE);

                                            spamReason=4;
                                            break;
                                        case R.id.radioButton5:
                                            spamText.setVisibility(View.GONE);
                                            spamReason=5;

                                            break;
                                        case R.id.radioButton6:
                                            spamReason=6;
                                            spamText.setVisibility(View.VISIBLE);

                                            break;
                                    }
                                }
                            });

                            // Report removes the card in the same way as Hide, then sends SPAMPOST
                            // with the reason that is selected when the button is tapped.
                            Reportbtn.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    removeAllViews();
                                    postlist.remove(postItem);
                                    RecyclerView.ViewHolder holder = ((RecyclerView) getParent()).getChildViewHolder(PostCardVideo.this);
                                    holder.setIsRecyclable(false);
                                    ((RecyclerView) getParent()).getAdapter().notifyItemRemoved(holder.getAdapterPosition());
                                    Intent intent = new Intent(mContext, NetworkOperationService.class);
                                    intent.putExtra("OperationType", Operation.POST);
                                    intent.putExtra("ActionType", Operation.Action.SPAMPOST);
                                    intent.putExtra("pid", mPostItem.getPostId());
                                    intent.putExtra("spam_origin", 1);
                                    intent.putExtra("SpamID", spamReason);
                                    mContext.startService(intent);
                                    System.out.println("SPAM ID: " + spamReason);
                                    // alert is assigned by create before show, so it already
                                    // refers to this dialog by the time the button can be tapped.
                                    // Opening a second report dialog replaces it.
                                    alert.dismiss();
                                }
                            });


                            alert = alertDialogBuilder.create();
                            alert.show();
                        } else if (item.getTitle().equals("Edit")) {
                            // The edit dialog starts with the current text and, when there is
                            // text, puts the cursor after its last character.
                            EditDialog editDialog = new EditDialog(mContext);
                            editDialog.setEditText(mPostItem.getText());
                            if (mPostItem.getText() != null) {
                                editDialog.editText.setSelection(mPostItem.getText().length());
                            }
                            editDialog.setDialogListener(new EditDialog.DialogListener() {

                                @Override
                                public void onUpdateClicked(String text) {

                                    // Only a non-empty edit is sent, as UPDATE with the post id,
                                    // the session user's id and the new text. A null or empty edit
                                    // shows a toast and sends nothing.
                                    if (text != null && text.length() > 0) {
                                        Toast.makeText(mContext, "Updating..", Toast.LENGTH_LONG).show();
                                        Intent intent = new Intent(mContext, NetworkOperationService.class);
                                        intent.putExtra("OperationType", Operation.POST);
                                        intent.putExtra("ActionType", Operation.Action.UPDATE);
                                        intent.putExtra("pid", mPostItem.getPostId());
                                        intent.putExtra("uid", mLocalSession.getUserId());
                                        intent.putExtra("txt", text);
                                        mContext.startService(intent);
                                    } else {
                                        Toast.makeText(mContext, "Empty post should not updated", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onCancelClicked() {
                                }
                            });
                            editDialog.show();
                        } else if (item.getTitle().equals("Delete")) {
                            // Delete removes the card in the same way as Hide and sends DELETE
                            // with the post id and the session user's id.
                            removeAllViews();
                            postlist.remove(postItem);
                            RecyclerView.ViewHolder holder = ((RecyclerView) getParent()).getChildViewHolder(PostCardVideo.this);
                            holder.setIsRecyclable(false);
                            ((RecyclerView) getParent()).getAdapter().notifyItemRemoved(holder.getAdapterPosition());
                            Intent intent = new Intent(mContext, NetworkOperationService.class);
                            intent.putExtra("OperationType", Operation.POST);
                            intent.putExtra("ActionType", Operation.Action.DELETE);
                            intent.putExtra("pid", mPostItem.getPostId());
                            intent.putExtra("uid", mLocalSession.getUserId());
                            mContext.startService(intent);
                            Toast.makeText(mContext, "Deleting..", Toast.LENGTH_LONG).show();
                        }
                        // Returning true marks the tap as handled for every item, including titles
                        // that matched nothing.
                        return true;
                    }
                });
            }

        });

        // The like toggle works from the button's selected state and the displayed count. action 1
        // means like and 2 means unlike, and the same codes are stored with setIsLiked.
        shineButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int action, newLikes = 0;
                // Integer.valueOf parses the shown count, so the likes text must always be a plain
                // integer. Every path here writes it with String.valueOf or "0".
                if (shineButton.isSelected()) {
                    shineButton.setSelected(false);
                    // When the display reads "1", it goes to "0" and newLikes stays 0. Otherwise
                    // newLikes is the new displayed count. For example, if the post was bound liked
                    // with 5 likes, unliking shows 4 and stores 4.
                    if (!tvLikesCount.getText().toString().equalsIgnoreCase("1")) {
                        tvLikesCount.setText(String.valueOf(Integer.valueOf(tvLikesCount.getText().toString()) - 1));
                        newLikes = Integer.valueOf(tvLikesCount.getText().toString());
                        shineButton.setSelected(false);
                    } else {
                        tvLikesCount.setText("0");
                        shineButton.setSelected(false);
                    }
                    postItem.setIsLiked(2);
                    postItem.setNoOfLikes(newLikes);
                    action = 2;
                } else {
                    {
                        shineButton.setSelected(true);
                        liked=true;
                        tvLikesCount.setText(String.valueOf(Integer.valueOf(tvLikesCount.getText().toString()) + 1));
                        shineButton.setSelected(true);
                        // likedCount is the new displayed count, e.g. liking at 5 shows 6 and
                        // likedCount is 6.
                        final int likedCount = Integer.valueOf(tvLikesCount.getText().toString());
                        // The liked state and count are written to postItem only when the
                        // animation ends, and only if the button is still selected then. A quick
                        // unlike during the animation therefore leaves the values that the unlike
                        // path set.
                        shineButton.likeAnimation(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                if (shineButton.isSelected()) {
                                    postItem.setIsLiked(1);
                                    postItem.setNoOfLikes(likedCount);
                                }

                            }
                        });
                        action = 1;
                    }
                }

                mPostManager.likePost(postItem, action);
            }
        });

        // The troll toggle follows the same pattern as likes, but it reads and flips the trolled
        // field instead of a selected state.
        btnTroll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int action, newTrolls = 0;
                if (trolled) {
                    trolled = false;
                    // When the display reads "1", it goes to "0" and newTrolls stays 0. Otherwise
                    // newTrolls is the new displayed count.
                    if (!trollCount.getText().toString().equalsIgnoreCase("1")) {
                        trollCount.setText(String.valueOf(Integer.valueOf(trollCount.getText().toString()) - 1));
                        newTrolls = Integer.valueOf(trollCount.getText().toString());
                        btnTroll.setImageResource(R.drawable.ic_before_troll);

                    }
                    else {
                        trollCount.setText("0");
                        btnTroll.setImageResource(R.drawable.ic_before_troll);

                    }
                    action = 2;
                } else {
                    // Example: a post bound with 3 trolls and not trolled shows 4 after a tap,
                    // with newTrolls 4 and action 1. A second tap shows 3 again, with newTrolls 3
                    // and action 2.
                    trolled = true;
                    trollCount.setText(String.valueOf(Integer.valueOf(trollCount.getText().toString()) + 1));

                    newTrolls = Integer.valueOf(trollCount.getText().toString());
                    btnTroll.setImageResource(R.drawable.ic_troll);

                    action = 1;
                }

                // The action code (1 trolled, 2 not) doubles as the stored troll flag, and both
                // are written to postItem before PostManager is told.
                postItem.setIsTrolled(action);
                postItem.setNoOfTrolls(newTrolls);


                mPostManager.trollPost(postItem, action);
            }
        });

    }

    /**
     * Sets up the video area from the first video and the first image. The first image is used as
     * the thumbnail. With no video, play and share are turned off and a black thumbnail is shown.
     */
    private void setPostVideo(final ArrayList<MediaItem> mediaItemList, ArrayList<MediaItem> imagelist) {
        String imageUrl = null;
        String videourl = null;
        if (mediaItemList != null && mediaItemList.size() > 0) {

            // An empty image list makes get(0) throw; the exception is caught and printed, and
            // imageUrl stays null.
            if (imagelist != null) {
                try {
                    imageUrl = imagelist.get(0).getMediaUrl();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            VideoId = mediaItemList.get(0).getMid();

            videourl = mediaItemList.get(0).getMediaUrl();
            mPostItem.getBasePostId();



            // Shows the first video's view count, as stored in its MediaItem.
            mViews.setText(String.valueOf(mediaItemList.get(0).getnViews()));
            // Tapping the video area opens VideoPlayerActivity with the first video's URL and mid.
            videoview.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext,VideoPlayerActivity.class).
                            putExtra("videoUrl",mediaItemList.get(0).getMediaUrl()).
                            putExtra("videoId",mediaItemList.get(0).getMid()));
                }

            });


            // The inline player is also given the first video's URL, in the normal
            // (non-fullscreen) window mode.
            JZDataSource jzDataSource = new JZDataSource(mediaItemList.get(0).getMediaUrl());
            ivVideoPlayer.setUp(jzDataSource,Jzvd.SCREEN_WINDOW_NORMAL);
            ivVideoPlayer.jzUserAction = new JZUserAction() {
                @Override
                public void onEvent(int type, String url) {
                    // Only a start counts as a view, not a pause, resume, seek or fullscreen change.
                    if (type == JZUserAction.ON_CLICK_START_ICON || type == JZUserActionStd.ON_CLICK_START_THUMB) {
                        videoViewCount(url);
                    }
                }
            };
            // The share text is built from the video's URL at tap time, so it uses the list
            // captured by this bind.
            mSharing.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // the part after the host names the video; media on the testing host is type 2
                    String[] arr = mediaItemList.get(0).getMediaUrl().split("com/");
                    String base_url = arr[0];
                    String VideoName = arr[arr.length - 1];
                    String type;
                    // The type parameter in the shared link is "2" when the base contains the
                    // testing host prefix and "1" otherwise.
                    if(base_url.contains("https://vidlooptesting")){
                        type = "2";
                    }else {
                        type = "1";
                    }

                    Uri web = Uri.parse("www.vidloop.example");
                    Uri url1 = Uri.parse("https://play.google.com/store/apps/details?id=YOUR_APP_PACKAGE");

                    String textToDisplay = "shared on vidloop";
                    // String concatenation calls toString on the Spanned returned by fromHtml, so
                    // the shared text is plain text that starts with the session user's name.
                    String tv =  Html.fromHtml("<b> "+mLocalSession.getUserName()+"</b>") + " "+textToDisplay +" \nFind more at "+web +"\n"+"https://vidloop.example/videos/?name="+ VideoName +  "&type="+type+  "\n"+"Download the app from playstore: \n"+url1;

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    // FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET marks the share activity to be cleared
                    // when the task is reset from the launcher.
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Vidloop");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, tv);
                    mContext.startActivity(Intent.createChooser(shareIntent, "Share link!"));

                }
            });

        }

        // setMediaInterface is a static call on Jzvd, so every Jzvd player uses the
        // ExoPlayer-based interface, not only this card's.
        Jzvd.setMediaInterface(new JZExoPlayer());
        // videourl is non-null only when the post has a video whose URL is non-null, so this test
        // decides between the playable state and the error state.
        if (videourl != null) {
            ivVideoPlay.setEnabled(true);
            videoview.setClickable(true);
            ivVideoPlay.setImageResource(R.drawable.ic_play_video_white);

            Glide.with(mContext).
                    load(imageUrl).dontAnimate().
                    diskCacheStrategy(DiskCacheStrategy.ALL).
                    into(ivVideoPlayer.thumbImageView);

        } else {
            // Removing the share listener and disabling the play icon stops a card that was
            // previously bound to a video from sharing or playing it now.
            ivVideoPlay.setEnabled(false);
            videoview.setClickable(false);
            ivVideoPlay.setImageResource(R.drawable.ic_play_error);
            mSharing.setOnClickListener(null);
            Glide.with(mContext).
                    load(R.drawable.black).dontAnimate().
                    diskCacheStrategy(DiskCacheStrategy.ALL).
                    into(ivVideoPlayer.thumbImageView);
        }
    }


    /**
     * Loads the round avatar. For the session user's own posts, it uses the image stored in
     * LocalSession rather than the post's URL. A null or empty URL falls back to the default user
     * drawable.
     */
    private void setProfileImage(final String imageUrl, final int userId) {
        if (imageUrl != null && imageUrl.length() != 0) {
            if (mLocalSession.getUserId() == userId) {
                Glide.with(mContext).
                        load(mLocalSession.getUserImage()).
                        dontAnimate().
                        diskCacheStrategy(DiskCacheStrategy.ALL).
                        placeholder(R.drawable.img_user).
                        into(mCircleProfileImage);
            } else {
                Glide.with(mContext).
                        load(imageUrl).
                        placeholder(R.drawable.img_user).
                        dontAnimate().
                        diskCacheStrategy(DiskCacheStrategy.ALL).
                        into(mCircleProfileImage);
            }
        } else {
            Glide.with(mContext).
                    load(R.drawable.img_user).
                    dontAnimate().
                    diskCacheStrategy(DiskCacheStrategy.ALL).
                    placeholder(R.drawable.img_user).
                    into(mCircleProfileImage);
        }
    }

    /**
     * GONE also removes the options view's space from the layout; the null check covers a call
     * before the views are bound.
     */
    public void setOptionsVisibility(boolean visibility) {
        if (mMoreOption != null)
            mMoreOption.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * Reports one view of the video, identified by the URL that the player passes with the start
     * event, to NetworkOperationService.
     */
    private void videoViewCount(String video_url) {
        Intent intent = new Intent(mContext, NetworkOperationService.class);
        intent.putExtra("OperationType", Operation.POST);
        intent.putExtra("ActionType", Operation.Action.VIDEOVIEW);
        intent.putExtra("video_url", video_url);
        mContext.startService(intent);
    }


}
