/*
 * Shows one post whose media is a YouTube-style video as a card, with a thumbnail, play and share
 * actions, text that expands, counts, the author's image and an options menu. The constructors
 * inflate the card layout into this CardView and bind its views with ButterKnife. setPostItem then
 * fills the views from a PostItem and installs click handlers that capture that post and the
 * caller's list. Actions either go through PostManager or start NetworkOperationService with an
 * operation type, an action and the post id. Most handlers read mPostItem, so setPostItem must run
 * before the card is clicked, and hide, report and delete expect the card to be a direct child of
 * a RecyclerView.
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
import android.text.Spanned;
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
import tordetec.com.YoutubePlayerActivity;
import tordetec.com.likebutton.SmallBangView;
import tordetec.com.model.MediaItem;
import tordetec.com.model.PostItem;
import tordetec.com.post.PostManager;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.CommunityUtils;
import tordetec.com.utils.Operation;
import tordetec.com.utils.UIUtils;

public class PostCardYoutubeVideo extends CardView {

    private static final String TAG = PostCardYoutubeVideo.class.getSimpleName();

    /**
     * Package-visible accessor for TAG; the Runnable posted in setPostItem logs the measured line
     * count under it.
     */
    static String getLogTag() {
        return TAG;
    }

    private View mRoot;

    private PostManager mPostManager;

    private Context mContext;

    @BindView(R.id.iv_action_icon)
    CircleImageView mUserStar;

    @BindView(R.id.btnSharing)
    FontawesomeTextView mSharing;

    @BindView(R.id.commentsCount)
    TextView tvCommentsCount;

    @BindView(R.id.iv_more)
    TextView mMoreOption;

    @BindView(R.id.likesCount)
    TextView tvLikesCount;

    @BindView(R.id.tvTitle)
    CustomTextView mPostTitle;

    @BindView(R.id.tvPostText)
    TextView tvPostText;

    @BindView(R.id.tvDate)
    TextView tvTimeStamp;

    @BindView(R.id.tvMoreText)
    TextView tvMoreText;

    @BindView(R.id.ivVideoPlayer)
    ImageView ivVideoPlayer;

    @BindView(R.id.btnTroll)
    ImageView btnTroll;

    @BindView(R.id.btnShare)
    ImageView mShareBtn;

    @BindView(R.id.btnComment)
    ImageView mCommentBtn;


    @BindView(R.id.like_heart)
    SmallBangView shineButton;

    @BindView(R.id.llvideo)
    RelativeLayout videoview;

    /**
     * Holds the mid of the last media item seen by setPostVideo, whether that item is a video or
     * an image.
     */
    private int VideoId;

    @BindView(R.id.ivVideoPlay)
    ImageView ivVideoPlay;

    @BindView(R.id.trollCount)
    TextView trollCount;

    @BindView(R.id.iv_profile_image)
    CircleImageView mCircleProfileImage;

    private LocalSession mLocalSession;

    private PostItem mPostItem;

    /**
     * True while the post text is expanded to 200 lines; setPostItem resets it to false on each
     * bind and the tvMoreText click listener flips it.
     */
    private boolean isMoreTextShown = false;

    /**
     * Counts captured in setPostItem and kept current by the like and troll handlers, which work
     * out the new stored count from these, not from the number currently shown.
     */
    private int trollcount=0,likescount=0;

    /**
     * Both are set from the post on each bind. The troll handler decides by trolled, while the
     * like handler decides by the heart's selected state, so liked is only written here and when a
     * like is made.
     */
    boolean trolled=false,liked=false;

    /**
     * The most recent report dialog; that dialog's submit button closes it through this field.
     */
    private AlertDialog alert;
    /**
     * Starts at 1, so a report submitted without touching the radio group sends 1. It is set back
     * to 1 each time a report dialog is built.
     */
    int spamId = 1;


    public PostCardYoutubeVideo(Context context) {
        super(context);

        // All three constructors end in initialize, so the layout is inflated and the views bound
        // whether the card is created from code or from XML.
        initialize(context, null, 0);
    }

    public PostCardYoutubeVideo(Context context, AttributeSet attrs) {
        super(context, attrs);

        initialize(context, attrs, 0);
    }

    public PostCardYoutubeVideo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initialize(context, attrs, defStyle);
    }

    private void initialize(Context context, AttributeSet attrs, int defStyle) {

        mPostManager = new PostManager(context);

        mContext = context;

        mLocalSession = new LocalSession(mContext);

        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mRoot = inflater.inflate(R.layout.youtube_video_post_card, this, true);

        ButterKnife.bind(this, mRoot);

        new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,
                false);

    }

    /**
     * Opens ActionsActivity with selector 0, the post id and the author id; the comments and troll
     * handlers below differ only in the selector, 1 and 2. All three read mPostItem, so they fail
     * if clicked before setPostItem.
     */
    @OnClick({R.id.tvLikes, R.id.likesCount})
    public void likesCount() {
        mContext.startActivity(new Intent(mContext, ActionsActivity.class)
                .putExtra("ActionsActivity", 0).putExtra("pid", mPostItem.getPostId()).putExtra("uid", mPostItem.getUserId()));
    }

    @OnClick({R.id.tvComments, R.id.commentsCount})
    public void commentsCount() {
        mContext.startActivity(new Intent(mContext, ActionsActivity.class)
                .putExtra("ActionsActivity", 1).putExtra("pid", mPostItem.getPostId()).putExtra("uid", mPostItem.getUserId()));
    }

    @OnClick({R.id.trollText, R.id.trollCount})
    public void trollCount() {
        mContext.startActivity(new Intent(mContext, ActionsActivity.class)
                .putExtra("ActionsActivity", 2).putExtra("pid", mPostItem.getPostId()).putExtra("uid", mPostItem.getUserId()));
    }

    /**
     * Comment and share are handed to PostManager with the bound post.
     */
    @OnClick(R.id.btnComment)
    public void comment() {
        mPostManager.commentPost(mPostItem);

    }

    @OnClick(R.id.btnShare)
    public void share() {
        mPostManager.sharePost(mPostItem);

    }


    @OnClick({R.id.iv_profile_image, R.id.postUserName})
    public void viewProfile() {
        mPostManager.viewProfile(mPostItem);
    }

    /**
     * Binds one post and rebuilds the card's listeners on each call, so a recycled card keeps no
     * handler that points at an earlier post. The listeners capture postItem and postlist, and the
     * counters likescount and trollcount are reseeded here from the post.
     */
    public void setPostItem(final PostItem postItem, final ArrayList<PostItem> postlist) {

        mPostItem = postItem;

        tvCommentsCount.setText(String.valueOf(postItem.getNoOfComments()));

        tvTimeStamp.setText(UIUtils.getTimeAgo1(postItem.getCreatedAt(),mContext));

        tvLikesCount.setText(String.valueOf(postItem.getNoOfLikes()));
        // Reseeding from the model on each bind keeps taps made on an earlier post from carrying
        // over to this one on a recycled card.
        likescount=postItem.getNoOfLikes();

        trollCount.setText(""+postItem.getNoOfTrolls());
        trollcount=postItem.getNoOfTrolls();

        // The time text is filled but the view is made invisible, so it still takes its space in
        // the layout.
        tvTimeStamp.setVisibility(View.INVISIBLE);

        // The heart's selected state is what the like handler tests, so it must match the post's
        // liked flag here.
        if (postItem.isLiked()) {
            liked = true;
            shineButton.setSelected(true);
        } else {
            liked = false;
            shineButton.setSelected(false);
        }

        // The icon is ic_troll when trolled and ic_before_troll otherwise; the troll handler swaps
        // the same two drawables.
        if (postItem.isTrolled()) {
            trolled = true;
            btnTroll.setImageResource(R.drawable.ic_troll);
        } else {
            trolled = false;
            btnTroll.setImageResource(R.drawable.ic_before_troll);
        }

        mPostTitle.setPostText(mPostItem);

        ArrayList<MediaItem> list = postItem.getYoutubeArrayList();

        String userProfileImage = postItem.getProfilePic();

        mPostTitle.setPostText(mPostItem);

        // setPostVideo also sets or clears the share listener, so it must run on each bind.
        setPostVideo(list);

        // Each bind starts collapsed. A null text clears and hides tvPostText and tvMoreText.
        isMoreTextShown = false;
        // The collapsed view shows at most 10 lines and expanding raises the limit to 200, so text
        // longer than 200 lines stays cut even when expanded.
        tvPostText.setMaxLines(10);
        tvMoreText.setText("more..");
        if (postItem.getText() != null) {

            // Empty text hides the text view but still installs the listeners; only a null text
            // takes the else branch.
            tvPostText.setVisibility(postItem.getText().length() != 0 ? View.VISIBLE : View.GONE);

            tvPostText.setText(postItem.getText());
            // Linkify.ALL turns web addresses, email addresses, phone numbers and map addresses in
            // the text into links, and LinkMovementMethod makes those links respond to taps.
            tvPostText.setAutoLinkMask(Linkify.ALL);
            tvPostText.setMovementMethod(LinkMovementMethod.getInstance());

            // On a fresh card this reads the count from an earlier layout, or 0 when there is
            // none, so the result is provisional and the posted Runnable sets the real state.
            tvMoreText.setVisibility(tvPostText.getLineCount() > 10 ? View.VISIBLE : View.GONE);

            // Line count is only known after layout
            tvPostText.post(new Runnable() {
                @Override
                public void run() {

                    Log.i(getLogTag(), "Line count: " + tvPostText.getLineCount());

                    tvMoreText.setVisibility(tvPostText.getLineCount() > 10 ?
                            View.VISIBLE : View.GONE);
                }
            });

            tvMoreText.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Each click toggles between 10 and 200 max lines and swaps the label; for
                    // example a 40-line text first shows 10 lines with more.., then all 40 lines
                    // with less.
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

        // The author id is passed so that the session user's own posts can show the session's
        // image.
        setProfileImage(userProfileImage, postItem.getUserId());

        // Set user star
        if (postItem.getUserStar() == 0) {
            // A star level of 0 hides the badge but keeps its space; any other value is mapped to
            // a drawable by CommunityUtils.getUserStar.
            mUserStar.setVisibility(View.INVISIBLE);

        } else {
            mUserStar.setVisibility(View.VISIBLE);
            mUserStar.setImageResource(CommunityUtils.getUserStar(postItem.getUserStar()));
        }

        // The popup is built on each tap. Items are recognised by their title text, so the Hide,
        // Report, Edit and Delete titles in the menu resources must match these strings exactly;
        // an item with any other title does nothing but is still reported as handled.
        mMoreOption.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(final View v) {

                                               PopupMenu popup = new PopupMenu(mContext, v);
                                               MenuInflater inflater = popup.getMenuInflater();
                                               // The session user's own posts use popup_menu; all
                                               // other posts use popup_menu2.
                                               if (postItem.getUserId() ==  mLocalSession.getUserId()) {
                                                   inflater.inflate(R.menu.popup_menu, popup.getMenu());
                                               } else {
                                                   inflater.inflate(R.menu.popup_menu2, popup.getMenu());
                                               }

                                               // Showing before setting the listener works because
                                               // no item can be picked until the menu is on screen,
                                               // and the listener is in place by then.
                                               popup.show();
                                               popup.setOnMenuItemClickListener(new PopupMenu
                                                       .OnMenuItemClickListener() {
                                                   @Override
                                                   public boolean onMenuItemClick(MenuItem item) {

                                                       if (item.getTitle().equals("Hide")) {

                                                           // Hide empties the card, removes the post from
                                                           // postlist, then reports the removal at the holder's
                                                           // adapter position. The list must shrink before
                                                           // notifyItemRemoved so the adapter's count and the
                                                           // list agree. getParent is cast to RecyclerView, so
                                                           // the card must be a direct child of one.
                                                           removeAllViews();
                                                           postlist.remove(postItem);
                                                           // The list is told, and the emptied card is never bound to another post.
                                                           RecyclerView.ViewHolder holder = ((RecyclerView) getParent()).getChildViewHolder(PostCardYoutubeVideo.this);
                                                           holder.setIsRecyclable(false);
                                                           ((RecyclerView) getParent()).getAdapter().notifyItemRemoved(holder.getAdapterPosition());

                                                           // The hide request goes to NetworkOperationService
                                                           // as a POST operation with HIDEPOST, the post id and
                                                           // hide_origin 1. The card is removed locally before
                                                           // the service runs, so the screen does not wait on
                                                           // the request.
                                                           Intent iHide = new Intent(mContext, NetworkOperationService.class);
                                                           iHide.putExtra("OperationType", Operation.POST);
                                                           iHide.putExtra("ActionType", Operation.Action.HIDEPOST);
                                                           iHide.putExtra("hide_origin", 1);
                                                           iHide.putExtra("pid", mPostItem.getPostId());

                                                           mContext.startService(iHide);
                                                       } else if (item.getTitle().equals("Report")) {


                                                           LayoutInflater factory = LayoutInflater.from(mContext);

                                                           // The report layout is inflated with a null parent
                                                           // because the dialog supplies its own container.
                                                           final View reportDialogView = factory.inflate(R.layout.report_spam, null);

                                                           AlertDialog.Builder alertBuilder = new AlertDialog
                                                                   .Builder(mContext);
                                                           alertBuilder.setView(reportDialogView);
                                                           alert = alertBuilder.create();

                                                           RadioGroup rgSpam= (RadioGroup) reportDialogView.findViewById(R.id.radiogroup);
                                                           final EditText spamText = (EditText) reportDialogView.findViewById(R.id.etSpamtxt);
                                                           TextView reportSubmit= (TextView) reportDialogView.findViewById(R.id.btn_report);

                                                           // Reset so that each new dialog starts at reason 1,
                                                           // even if an earlier dialog left another value in
                                                           // the shared field.
                                                           spamId = 1;
                                                           rgSpam.setOnCheckedChangeListener(new RadioGroup. OnCheckedChangeListener() {

                                                               @Override
                                                               public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                                                                   // Radio ids map to spam reasons 1 to 6. Reason 6
                                                                   // also shows the free-text field and every other
                                                                   // reason hides it; an unknown id leaves spamId
                                                                   // unchanged.
                                                                   switch (checkedId)
                                                                   {
                                                                       case R.id.radioButton1:
                                                                           spamText.setVisibility(View.GONE);
                                                                           spamId = 1;
                                                                           break;

                                                                       case R.id.radioButton2:
                                                                           spamText.setVisibility(View.GONE);
                                                                           spamId = 2;
                                                                           break;

                                                                       case R.id.radioButton3:
                                                                           spamText.setVisibility(View.GONE);
                                                                           spamId = 3;
                                                                           break;

                                                                       case R.id.radioButton4:
                                                                           spamText.setVisibility(View.GONE);
                                                                           spamId = 4;
                                                                           break;

                                                                       case R.id.radioButton5:
                                                                           spamText.setVisibility(View.GONE);
                                                                           spamId = 5;
                                                                           break;

                                                                       case R.id.radioButton6:
                                                                           spamId = 6;
                                                                           spamText.setVisibility(View.VISIBLE);
                                                                           break;
                                                                       default:
                                                                           break;
                                                                   }
                                                               }
                                                           });

                                                           // Submitting removes the card in the same way as
                                                           // Hide, then sends SPAMPOST with the post id,
                                                           // spam_origin 1 and the chosen spamId. For example,
                                                           // picking the third button and submitting sends
                                                           // SpamID 3, while submitting without a pick sends 1.
                                                           reportSubmit.setOnClickListener(new OnClickListener() {
                                                               @Override
                                                               public void onClick(View v) {
                                                                   //SPAM POST
                                                                   removeAllViews();
                                                                   postlist.remove(postItem);
                                                                   RecyclerView.ViewHolder holder = ((RecyclerView) getParent()).getChildViewHolder(PostCardYoutubeVideo.this);
                                                                   holder.setIsRecyclable(false);
                                                                   ((RecyclerView) getParent()).getAdapter().notifyItemRemoved(holder.getAdapterPosition());

                                                                   Intent spamintent = new Intent(mContext,
                                                                           NetworkOperationService.class);
                                                                   spamintent
                                                                           .putExtra("OperationType", Operation.POST);
                                                                   spamintent.putExtra("ActionType", Operation.Action.SPAMPOST);
                                                                   spamintent.putExtra("pid", mPostItem.getPostId());
                                                                   spamintent.putExtra("spam_origin", 1);
                                                                   spamintent.putExtra("SpamID", spamId);

                                                                   mContext.startService(spamintent);
                                                                   System.out.println("SPAM ID: "+spamId);
                                                                   // alert is the field set when this dialog was built,
                                                                   // so this call closes this same dialog.
                                                                   alert.dismiss();
                                                               }
                                                           });

                                                           alert.show();
                                                       } else if (item.getTitle().equals("Edit")) {


                                                           final EditDialog dialog = new EditDialog(mContext);
                                                           // currentText is also the source of the selection
                                                           // index below, so it must be the same string that is
                                                           // passed to setEditText.
                                                           final String currentText = mPostItem.getText() != null ? mPostItem.getText() : "";
                                                           dialog.setEditText(currentText);
                                                           // Puts the cursor at the end of the existing text.
                                                           // A null text is treated as empty.
                                                           dialog.editText.setSelection(currentText.length());

                                                           dialog.setDialogListener(new EditDialog.DialogListener() {
                                                               @Override
                                                               public void onUpdateClicked(String newText) {
                                                                   // Only non-empty new text is sent, as an UPDATE
                                                                   // carrying the post id, the session user id and the
                                                                   // new text; null or empty text shows a short toast
                                                                   // and sends nothing.
                                                                   if (newText != null && newText.length() > 0) {


                                                                       Toast.makeText(mContext,"Updating..", Toast.LENGTH_LONG).show();
                                                                       // Intent for updating post
                                                                       Intent iUpdate = new Intent(mContext,
                                                                               NetworkOperationService.class);
                                                                       iUpdate.putExtra("OperationType", Operation.POST);
                                                                       iUpdate.putExtra("ActionType", Operation.Action.UPDATE);
                                                                       iUpdate.putExtra("pid", mPostItem.getPostId());
                                                                       iUpdate.putExtra("uid", mLocalSession.getUserId());
                                                                       iUpdate.putExtra("txt", newText);
                                                                       mContext.startService(iUpdate);

                                                                   } else {
                                                                       Toast.makeText(mContext, "Empty post should not " +
                                                                               "updated", Toast
                                                                               .LENGTH_SHORT).show();
                                                                   }
                                                               }

                                                               // Cancel needs no action from the card.
                                                               @Override
                                                               public void onCancelClicked() {

                                                               }
                                                           });
                                                           dialog.show();
                                                       } else if (item.getTitle().equals("Delete")) {


                                                           // Delete post
                                                           removeAllViews();
                                                           // Delete uses the same removal sequence as Hide,
                                                           // then sends DELETE with the post id and the session
                                                           // user id, and shows a toast.
                                                           postlist.remove(postItem);
                                                           RecyclerView.ViewHolder holder = ((RecyclerView) getParent()).getChildViewHolder(PostCardYoutubeVideo.this);
                                                           holder.setIsRecyclable(false);
                                                           ((RecyclerView) getParent()).getAdapter().notifyItemRemoved(holder.getAdapterPosition());
                                                           Intent iDelete = new Intent(mContext,
                                                                   NetworkOperationService.class);
                                                           iDelete.putExtra("OperationType", Operation.POST);
                                                           iDelete.putExtra("ActionType", Operation.Action.DELETE);
                                                           iDelete.putExtra("pid", mPostItem.getPostId());
                                                           iDelete.putExtra("uid",
                                                                   mLocalSession.getUserId());
                                                           mContext.startService(iDelete);
                                                           Toast.makeText(mContext,"Deleting..", Toast
                                                                   .LENGTH_LONG).show();


                                                       }
                                                       return true;
                                                   }
                                               });
                                           }
                                       }
        );


        // The like handler updates the shown count and likescount at once and sends the change
        // through PostManager.likePost, with likeType 1 for a like and 2 for an unlike. likeType
        // is a field of this listener, so it keeps its value between clicks, but each branch sets
        // it before use.
        shineButton.setOnClickListener(new View.OnClickListener() {
            int likeType;
            @Override
            public void onClick(View v) {
                int noOfLikes = 0;

                // Unlike example: with likescount 5 and 5 shown, the text becomes 4 and both the
                // post and likescount store 4. When the text reads exactly 1 it becomes 0, and the
                // stored count is 0 because noOfLikes keeps its starting value.
                if (shineButton.isSelected()) {
                    shineButton.setSelected(false);
                    if (tvLikesCount.getText().toString().equalsIgnoreCase("1")) {
                        tvLikesCount.setText("0");
                        shineButton.setSelected(false);

                        likeType=2;


                    } else {
                        // Integer.valueOf parses the shown text, so that text must stay a plain
                        // integer; every setText on these count views in this class keeps it one.
                        tvLikesCount.setText(String.valueOf (Integer.valueOf(tvLikesCount.getText().toString()) - 1));
                        noOfLikes=likescount-1;
                        shineButton.setSelected(false);

                        likeType=2;
                    }
                    postItem.setIsLiked(2);
                    postItem.setNoOfLikes(noOfLikes);
                    likescount = noOfLikes;
                }
                else{
                    // Like example: with likescount 5 the text rises by one and likescount becomes
                    // 6 at once. The post's liked flag and count are written only when the
                    // animation ends, and only if the heart is still selected, so a quick second
                    // tap that unlikes is not overwritten.
                    shineButton.setSelected(true);
                    liked=true;
                    tvLikesCount.setText(String.valueOf(Integer.valueOf(tvLikesCount.getText().toString()) + 1));
                    shineButton.setSelected(true);
                    final int likeCount=likescount+1;
                    likescount = likeCount;
                    shineButton.likeAnimation(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if (shineButton.isSelected()) {
                                postItem.setIsLiked(1);
                                postItem.setNoOfLikes(likeCount);
                            }
                        }
                    });
                    likeType = 1;
                }
                // At this call a like has not yet been written to postItem, since that waits for
                // the animation, whereas an unlike has already been written.
                mPostManager.likePost(postItem, likeType);




            }
        });

        // Trolling mirrors liking without the animation: the icon, the shown count, postItem and
        // trollcount are all updated before trollPost is called, with trollType 1 to troll and 2
        // to undo.
        btnTroll.setOnClickListener(new View.OnClickListener() {
            int trollType = 0;
            @Override
            public void onClick(View v) {
                int noOfTrolls = 0;

                if (trolled) {
                    trolled = false;
                    // Undo example: trollcount 3 with 3 shown becomes 2 in the text, the post and
                    // trollcount. A shown 1 becomes 0, and the stored count is 0 because
                    // noOfTrolls keeps its starting value.
                    if (trollCount.getText().toString().equalsIgnoreCase("1")) {

                        trollCount.setText("0");
                        btnTroll.setImageResource(R.drawable.ic_before_troll);

                    } else {
                        trollCount.setText(String.valueOf (Integer.valueOf(trollCount.getText().toString()) - 1));
                        noOfTrolls = trollcount-1;
                        btnTroll.setImageResource(R.drawable.ic_before_troll);

                    }
                    trollType = 2;
                }
                else{
                    trolled = true;
                    // Troll example: with trollcount 3, the text, the post and trollcount all
                    // become 4.
                    trollCount.setText(String.valueOf(Integer.valueOf(trollCount.getText().toString()) + 1));
                    noOfTrolls = trollcount+1;
                    btnTroll.setImageResource(R.drawable.ic_troll);
                    trollType = 1;

                }
                postItem.setIsTrolled(trollType);
                postItem.setNoOfTrolls(noOfTrolls);
                trollcount = noOfTrolls;
                mPostManager.trollPost(postItem, trollType);
            }
        });
    }

    /**
     * Picks the card's video from the media list, sets the play and share listeners, and loads the
     * thumbnail with Glide. Items whose URL ends in .jpg or .png, ignoring case, count as images,
     * and any other item counts as a video. The loop keeps overwriting, so the last video wins for
     * the listeners and videoUrl, and the last item of either kind wins for videoImage and
     * VideoId.
     */
    private void setPostVideo(final ArrayList<MediaItem> mediaItems) {

        String videoUrl = null;
        String videoImage = null;

        if (mediaItems != null && mediaItems.size() > 0) {

            for (final MediaItem mediaItem : mediaItems) {

                VideoId = mediaItem.getMid();

                // Example: for a video item followed by an image item ending in .png, videoUrl
                // comes from the video, but videoImage is built from the image item's URL because
                // that item comes last.
                if (!(mediaItem.getMediaUrl().toLowerCase().endsWith(".jpg") || mediaItem.getMediaUrl().toLowerCase().endsWith(".png"))) {

                    videoUrl = mediaItem.getMediaUrl();
                    videoImage = "http://img.youtube.com/vi/" + mediaItem.getMediaUrl() + "/hqdefault" +
                            ".jpg";

                    // These listeners capture this mediaItem; a later video in the list replaces
                    // them with its own.
                    ivVideoPlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The view count is sent before the player opens. It carries this
                            // item's mid, and videoViewCount adds the bound post's youtube video
                            // value.
                            videoViewCount(mediaItem.getMid());
                            mContext.startActivity
                                            (new Intent(mContext, YoutubePlayerActivity.class)
                                                    .putExtra("videoUrl", mediaItem.getMediaUrl()).putExtra("videoId", mediaItem.getMid()));


                        }
                    });

                    mSharing.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            String appLink = "";

                            // A URL containing com/ is split there. The segment after the first
                            // com/ becomes the name in the app link, with type 2 when the part
                            // before it holds a fixed testing host prefix and 1 otherwise. A URL
                            // without com/ is treated as a bare YouTube id and turned into a watch
                            // link.
                            if (mediaItem.getMediaUrl().contains("com/")) {
                                String[] parts = mediaItem.getMediaUrl().split("com/");
                                String pbaseUrl = parts[0];
                                String pvideoUrl = parts[1];
                                int type;

                                if (pbaseUrl.contains("https://videosharetesting")) {
                                    type = 2;
                                } else {
                                    type = 1;
                                }

                                appLink = "https://videoshare.example/videos/?name=" + pvideoUrl + "&type=" + type;
                            } else {

                                appLink = "https://www.youtube.com/watch?v=" + mediaItem.getMediaUrl();

                            }


                            Uri siteUri = Uri.parse("www.videoshare.example");
                            Uri play_store = Uri.parse("https://play.google.com/store/apps/details?id=com.example.videoshare");
                            Spanned contentSubject = Html.fromHtml("<b> " + mLocalSession.getUserName() + "</b>");
                            String message = contentSubject + " shared on VideoShare \nFind more at " + siteUri
                                    + "\n" + appLink + "\nDownload the app from playstore: \n"
                                    + play_store;

                            // ACTION_SEND with text/plain, wrapped in a chooser, lets the user
                            // pick any app that accepts shared text.
                            // FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET keeps the chosen activity from
                            // staying in this task after a task reset.
                            Intent share = new Intent(android.content.Intent.ACTION_SEND);
                            share.setType("text/plain");
                            share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                            share.putExtra(Intent.EXTRA_SUBJECT, "VideoShare");
                            share.putExtra(android.content.Intent.EXTRA_TEXT,
                                    message);
                            Intent chooserIntent = Intent.createChooser(share, "Share link!");
                            mContext.startActivity(chooserIntent);

                        }
                    });


                } else {
                    videoImage = "http://img.youtube.com/vi/" + mediaItem.getMediaUrl() + "/hqdefault.jpg";
                }

            }

        }

        // With no video item the play button is disabled, the share listener from an earlier bind
        // is removed and a black image replaces the thumbnail, so a recycled card shows nothing
        // from its previous post.
        if (videoUrl != null ) {
            ivVideoPlay.setEnabled(true);
            videoview.setClickable(true);

            ivVideoPlay.setImageResource(R.drawable.ic_youtube);

            Glide.with(mContext)
                    .load(videoImage)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivVideoPlayer);
        } else {
            ivVideoPlay.setEnabled(false);
            videoview.setClickable(false);

            ivVideoPlay.setImageResource(R.drawable.ic_play_error);
            mSharing.setOnClickListener(null);

            Glide.with(mContext)
                    .load(R.drawable.black)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivVideoPlayer);
        }
    }

    /**
     * A null or empty URL shows img_user. Otherwise the session user's own posts load the
     * session's stored image instead of the post URL, and other posts load the post URL, with
     * img_user as the placeholder while loading.
     */
    private void setProfileImage(String imageUrl, int userId) {

        if (imageUrl == null || imageUrl.length() == 0) {


            Glide.with(mContext)
                    .load(R.drawable.img_user)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.img_user)
                    .into(mCircleProfileImage);
        } else {

            if (mLocalSession.getUserId() == userId) {
                Glide.with(mContext)
                        .load(mLocalSession.getUserImage())
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.img_user)
                        .into(mCircleProfileImage);

            } else {

                Glide.with(mContext)
                        .load(imageUrl)
                        .dontAnimate()
                        .placeholder(R.drawable.img_user)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(mCircleProfileImage);
            }
        }
    }

    /**
     * Hiding uses GONE, so the options button also gives up its space in the layout.
     */
    public void setOptionsVisibility(boolean visibility) {
        if (null != mMoreOption) {
            mMoreOption.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * Sends a VIDEOVIEW request for the given media id together with the bound post's youtube
     * video value, so mPostItem must already be set.
     */
    private void videoViewCount(int videoId){
        Intent i = new Intent(mContext, NetworkOperationService.class);
        i.putExtra("OperationType", Operation.POST);
        i.putExtra("ActionType", Operation.Action.VIDEOVIEW);
        i.putExtra("videoId", videoId);
        i.putExtra("video_url", mPostItem.getYoutubevideo());
        mContext.startService(i);

    }

}
