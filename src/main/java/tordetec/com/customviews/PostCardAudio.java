/*
 * Shows one audio post from a feed list as a card and turns taps on it into navigation, playback
 * and requests to a background service. A constructor inflates the audio_post_card layout into the
 * card and binds its views and click methods. setPostItem must then be called with the post and
 * the list that holds it before any tap is handled, because every handler reads that post. Like
 * and troll taps change the counters on screen first, then write the new state into the PostItem
 * and pass it to PostManager. The overflow menu hides, reports, edits or deletes the post through
 * NetworkOperationService; hide, report and delete also remove the post from the caller's list and
 * tell the parent RecyclerView's adapter.
 */
package tordetec.com.customviews;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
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
import tordetec.com.audioplayer.AudioPlayerDialog;
import tordetec.com.exoplayer.Jzvd;
import tordetec.com.likebutton.SmallBangView;
import tordetec.com.model.MediaItem;
import tordetec.com.model.PostItem;
import tordetec.com.post.PostManager;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.CommunityUtils;
import tordetec.com.utils.Operation;
import tordetec.com.utils.UIUtils;

/**
 * Extends CardView so the inflated layout becomes the card's own content and the card can sit
 * directly in a RecyclerView row.
 */
public class PostCardAudio extends CardView {


    /**
     * Gives the signed-in user's id and image; the id picks the menu variant and decides where the
     * profile picture is loaded from.
     */
    private LocalSession mLocalSession;
    /**
     * inflate with attachToRoot true returns the card itself, so ButterKnife looks up the bound
     * views among this card's children.
     */
    private View mRoot;
    private Context mContext;
    /**
     * Null until setPostItem runs; the click methods bound by ButterKnife dereference it, so a tap
     * before binding would throw.
     */
    private PostItem mPostItem;
    private static final String TAG = PostCardAudio.class.getSimpleName();
    /**
     * The annotated fields are filled by ButterKnife.bind in initialize and stay null until then.
     */
    @BindView(R.id.iv_profile_image)

    CircleImageView mCircleProfileImage;
    @BindView(R.id.tvDate)
    TextView tvTimeStamp;
    @BindView(R.id.likesCount)
    TextView tvLikesCount;
    @BindView(R.id.commentsCount)
    TextView tvCommentsCount;
    /**
     * Shows the view count of the post's first media item.
     */
    @BindView(R.id.btnviews)
    TextView mViews;

    @BindView(R.id.btnComment)
    ImageView mCommentBtn;
    @BindView(R.id.btnShare)
    ImageView mShareBtn;

    @BindView(R.id.trollCount)
    TextView trollCount;

    @BindView(R.id.btnTroll)
    ImageView btnTroll;


    @BindView(R.id.iv_action_icon)
    CircleImageView mUserStar;


    @BindView(R.id.tvTitle)
    CustomTextView mPostTitle;

    @BindView(R.id.like_heart)
    SmallBangView shineButton;


    @BindView(R.id.ivAudioPlay)
    ImageView ivAudioPlay;
    @BindView(R.id.tvAudioTitle)
    TextView tvPostText;

    /**
     * Besides the duration text, a tap here opens the same screen as the troll count.
     */
    @BindView(R.id.tvDuration)
    TextView tvDuration;


    /**
     * Opens the overflow menu built in setPostItem; setOptionsVisibility can show or remove it.
     */
    @BindView(R.id.iv_more)
    TextView mMoreOption;

    /**
     * Holds the chosen report reason for this card. It starts at 1 to match radioButton1 and is
     * set back to 1 each time the report dialog opens.
     */
    int spamReasonId=1;
    /**
     * The report dialog that is currently open; its report button dismisses it through this field.
     */
    private AlertDialog alert;


    /**
     * Receives the comment, share, profile, like and troll actions for the bound post.
     */
    private PostManager mPostManager;
    private int trollcount =0,likescount=0;;

    public PostCardAudio(Context context) {
        super(context);
        initialize(context, null, 0);
    }

    public PostCardAudio(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs, 0);
    }

    public PostCardAudio(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs, defStyle);
    }


    private void initialize(Context context, AttributeSet attrs, int defStyle) {
        mPostManager = new PostManager(context);
        mContext = context;
        mLocalSession = new LocalSession(mContext);
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRoot = inflater.inflate(R.layout.audio_post_card, this, true);
        ButterKnife.bind(this, mRoot);
    }

    /**
     * Opens ActionsActivity with selector 0 plus the post and author ids; commentsCount and
     * trollCount send the same extras with selectors 1 and 2.
     */
    @OnClick({R.id.iv_action_icon, R.id.likesCount})
    public void likesCount(){
        mContext.startActivity(new Intent(mContext, ActionsActivity.class).putExtra("ActionsActivity",0)
                .putExtra("pid", mPostItem.getPostId()).putExtra("uid",mPostItem.getUserId()));
    }
    @OnClick({R.id.commentsCount, R.id.tvDate})
    public void commentsCount(){
        mContext.startActivity(new Intent(mContext, ActionsActivity.class).putExtra("ActionsActivity",1)
                .putExtra("pid", mPostItem.getPostId()).putExtra("uid",mPostItem.getUserId()));

    }

    @OnClick({R.id.trollCount, R.id.tvDuration})
    public void trollCount(){
        mContext.startActivity(new Intent(mContext, ActionsActivity.class).putExtra("ActionsActivity",2)
                .putExtra("pid", mPostItem.getPostId()).putExtra("uid",mPostItem.getUserId()));

    }

    /**
     * Comment, share and profile taps go straight to PostManager with the bound post.
     */
    @OnClick(R.id.btnComment)
    public void comment() {
        mPostManager.commentPost(mPostItem);
    }

    @OnClick(R.id.btnShare)
    public void share() {
        mPostManager.sharePost(mPostItem);
    }

    /**
     * tvUserName has no field here, but ButterKnife still attaches this click to it.
     */
    @OnClick({R.id.iv_profile_image, R.id.tvUserName})
    public void viewProfile() {
        mPostManager.viewProfile(mPostItem);
    }

    /**
     * trolled decides which branch the troll handler takes; liked is set at bind time, while the
     * like handler reads shineButton.isSelected() instead.
     */
    boolean trolled = false;
    boolean liked = false;

    /**
     * Fills every view from postItem and attaches the play, like, troll and overflow listeners.
     * The listeners capture postItem and postlist, so each new call replaces them with ones for
     * the new post. postlist is the caller's list that hide, report and delete remove the post
     * from.
     */
    public void setPostItem(final PostItem postItem, final ArrayList<PostItem>postlist) {
        mPostItem = postItem;
        String profilePic  = postItem.getProfilePic();

        tvCommentsCount.setText(String.valueOf(postItem.getNoOfComments()));
        tvTimeStamp.setText(UIUtils.getTimeAgo1(postItem.getCreatedAt(), mContext));
        tvLikesCount.setText(String.valueOf(postItem.getNoOfLikes()));
        // Counts at bind time. The like and troll handlers store the count shown after each click.
        likescount = postItem.getNoOfLikes();
        trollCount.setText(""+postItem.getNoOfTrolls());
        tvDuration.setText(postItem.getDuration());

        trollcount = postItem.getNoOfTrolls();
        // INVISIBLE keeps the date's space in the layout even though its text was set above.
        tvTimeStamp.setVisibility(INVISIBLE);
        ArrayList<MediaItem> youtubeArrayList = postItem.getYoutubeArrayList();
        // Reads the view count from the first media item, so this line expects the post to carry
        // at least one.
        mViews.setText(String.valueOf(youtubeArrayList.get(0).getnViews()));
        // The button's selected state set here is what the like handler later checks to decide
        // between adding and removing a like.
        if (postItem.isLiked()) {
            liked = true;
            shineButton.setSelected(true);
        } else {
            liked = false;
            shineButton.setSelected(false);
        }
        if (postItem.isTrolled()) {
            trolled = true;
            btnTroll.setImageResource(R.drawable.ic_troll);
        } else {
            trolled = false;
            btnTroll.setImageResource(R.drawable.ic_before_troll);
        }
        mPostTitle.setPostText(mPostItem);
        setProfileImage(profilePic,postItem.getUserId());
        // A star level of 0 hides the icon; any other level is mapped to a drawable by
        // CommunityUtils.
        if(postItem.getUserStar()==0){
            mUserStar.setVisibility(INVISIBLE);
        }else{
            mUserStar.setVisibility(VISIBLE);
            mUserStar.setImageResource(CommunityUtils.getUserStar(postItem.getUserStar()));
        }
        // Releases any Jzvd video players first, then opens the audio dialog for the first media
        // URL and reports a VIDEOVIEW to the service with that same URL. With a null or empty
        // media list the tap does nothing.
        ivAudioPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Jzvd .releaseAllVideos();
                ArrayList<MediaItem> youtubeArrayList = postItem.getYoutubeArrayList();
                if(youtubeArrayList!=null && youtubeArrayList .size()>0) {
                    AudioPlayerDialog audioPlayerDialog=new AudioPlayerDialog();
                    Log.i(TAG,""+youtubeArrayList.get(0).getMediaUrl());
                  audioPlayerDialog.showDialog(mContext,youtubeArrayList.get(0).getMediaUrl(),postItem.getUserName());

                    Intent intent = new Intent(mContext, NetworkOperationService.class);
                    intent.putExtra("OperationType", Operation.POST);
                    intent.putExtra("ActionType", Operation.Action.VIDEOVIEW);
                    intent.putExtra("video_url", youtubeArrayList.get(0).getMediaUrl());
                    mContext.startService(intent);

                }
            }
        });
        // Null or empty text hides the text view with GONE so it takes no space.
        if(postItem.getText()!=null) {

            tvPostText.setVisibility(postItem.getText().length() != 0 ? View.VISIBLE : View.GONE);
            tvPostText.setText(postItem.getText());
        } else {
            tvPostText.setVisibility(View.GONE);
            tvPostText.setText("");
        }

            // Works only from the count text on screen. Selected at "5": the text becomes "4",
            // newLikes is 4, action is 2 and isLiked becomes 2. Not selected at "5": the text
            // becomes "6" and action is 1. likePost is called before the animation ends, so in the
            // like case the item still holds its earlier values when it is passed.
            shineButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int action, newLikes = 0;
                    if (shineButton.isSelected()) {
                        shineButton.setSelected(false);
                        if (tvLikesCount.getText().toString().equalsIgnoreCase("1")) {
                            tvLikesCount.setText("0");
                            shineButton.setSelected(false);

                        } else {
                            tvLikesCount.setText(String.valueOf(Integer.valueOf(tvLikesCount.getText().toString()) - 1));
                            // newLikes is taken from the displayed text after the decrement. If
                            // the text was "1", it shows "0" and newLikes stays 0.
                            newLikes = Integer.valueOf(tvLikesCount.getText().toString());

                            shineButton.setSelected(false);
                        }
                        // Action 2 goes with removing a like and 1 with adding one, both here and
                        // in the troll handler.
                        action = 2;
                        postItem.setIsLiked(2);
                        postItem.setNoOfLikes(newLikes);
                    } else {
                        shineButton.setSelected(true);
                        liked = true;

                        tvLikesCount.setText(String.valueOf(Integer.valueOf(tvLikesCount.getText().toString()) + 1));
                        action = 1;
                        shineButton.setSelected(true);
                        final int increasedLikes = Integer.valueOf(tvLikesCount.getText().toString());
                        // the post item is updated once the like animation has finished
                        shineButton.likeAnimation(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // If the user taps again while the animation runs, the button is
                                // no longer selected and the item is not marked as liked.
                                if (shineButton.isSelected()) {
                                    postItem.setIsLiked(1);
                                    postItem.setNoOfLikes(increasedLikes);
                                }
                            }
                        });
                    }

                    mPostManager.likePost(postItem, action);
                }
            });

            // Unlike the like handler, this writes the new state into the item at once, before
            // trollPost. Not trolled at "3": the text becomes "4", newTrolls is 4, action is 1 and
            // the filled icon shows. Trolled at "1": the text becomes "0" and newTrolls stays 0.
            btnTroll.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int action, newTrolls = 0;
                    if (trolled) {

                        trolled = false;
                        if (trollCount.getText().toString().equalsIgnoreCase("1")) {
                            trollCount.setText("0");
                            btnTroll.setImageResource(R.drawable.ic_before_troll);

                        } else {
                            trollCount.setText(String.valueOf(Integer.valueOf(trollCount.getText().toString()) - 1));
                            newTrolls = Integer.valueOf(trollCount.getText().toString());
                            btnTroll.setImageResource(R.drawable.ic_before_troll);
                        }
                        action = 2;
                    } else {
                        trolled = true;
                        trollCount.setText(String.valueOf(Integer.valueOf(trollCount.getText().toString()) + 1));
                        action = 1;
                        newTrolls = Integer.valueOf(trollCount.getText().toString());
                        btnTroll.setImageResource(R.drawable.ic_troll);
                    }
                    postItem.setIsTrolled(action);
                    postItem.setNoOfTrolls(newTrolls);
                    mPostManager.trollPost(postItem, action);
                }
            });
            // The post's owner gets popup_menu and everyone else gets popup_menu2. Menu entries
            // are matched below by their title text, so a title changed in those resources no
            // longer reaches its branch.
            mMoreOption.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    PopupMenu popup = new PopupMenu(mContext, v);
                    MenuInflater inflater = popup.getMenuInflater();
                    if (postItem.getUserId() == mLocalSession.getUserId()) {
                        inflater.inflate(R.menu.popup_menu, popup.getMenu());
                    } else {
                        inflater.inflate(R.menu.popup_menu2, popup.getMenu());
                    }

                    popup.show();

                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // Hide, report and delete all empty the card and remove the item the
                            // same way; only the action extras they send differ.
                            if (item.getTitle().equals("Hide")) {
                                // The card is emptied and the item is removed from the caller's
                                // list before the request is sent.
                                removeAllViews();
                                postlist.remove(postItem);
                                // The list is told, and the emptied card is never bound to another post.
                                RecyclerView.ViewHolder holder = ((RecyclerView) getParent()).getChildViewHolder(PostCardAudio.this);
                                holder.setIsRecyclable(false);
                                ((RecyclerView) getParent()).getAdapter().notifyItemRemoved(holder.getAdapterPosition());
                                final Intent intent = new Intent(mContext, NetworkOperationService.class);
                                intent.putExtra("OperationType", Operation.POST);
                                intent.putExtra("ActionType", Operation.Action.HIDEPOST);
                                intent.putExtra("hide_origin", 1);
                                intent.putExtra("pid", mPostItem.getPostId());
                                mContext.startService(intent);
                            } else if (item.getTitle().equals("Report")) {
                                // Inflated without a parent, because the dialog builder supplies
                                // the container.
                                final View view = LayoutInflater.from(mContext).inflate(R.layout.report_spam, null);

                                AlertDialog.Builder buider = new AlertDialog.Builder(mContext);
                                buider.setView(view);

                                RadioGroup radioGroup;
                                final EditText spamText;
                                TextView reportBtn;

                                radioGroup = (RadioGroup) view.findViewById(R.id.radiogroup);
                                spamText = (EditText) view.findViewById(R.id.etSpamtxt);
                                reportBtn = (TextView) view.findViewById(R.id.btn_report);

                                spamReasonId = 1;
                                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                                        // Each button stores its own reason number; only
                                        // radioButton6 shows the free-text field, and every other
                                        // choice hides it again.
                                        switch (checkedId) {
                                            case R.id.radioButton1:
                                                spamText.setVisibility(GONE);
                                                spamReasonId = 1;
                                                break;

                                            case R.id.radioButton3:
                                                spamText.setVisibility(GONE);
                                                spamReasonId = 3;
                                                break;

                                            case R.id.radioButton2:
                                                spamText.setVisibility(GONE);
                                                spamReasonId = 2;
                                                break;

                                            case R.id.radioButton4:
                                                spamText.setVisibility(GONE);
                                                spamReasonId = 4;
                                                break;

                                            case R.id.radioButton5:
                                                spamText.setVisibility(GONE);
                                                spamReasonId = 5;
                                                break;

                                            case R.id.radioButton6:
                                                spamReasonId = 6;
                                                spamText.setVisibility(VISIBLE);
                                                break;
                                        }
                                    }
                                });

                                // Runs the same removal as Hide, then sends SPAMPOST with the
                                // reason chosen in this dialog, and finally closes the dialog
                                // through the alert field.
                                reportBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        removeAllViews();
                                        postlist.remove(postItem);
                                        RecyclerView.ViewHolder holder = ((RecyclerView) getParent()).getChildViewHolder(PostCardAudio.this);
                                        holder.setIsRecyclable(false);
                                        ((RecyclerView) getParent()).getAdapter().notifyItemRemoved(holder.getAdapterPosition());
                                        final Intent intent = new Intent(mContext, NetworkOperationService.class);
                                        intent.putExtra("OperationType", Operation.POST);
                                        intent.putExtra("ActionType", Operation.Action.SPAMPOST);
                                        intent.putExtra("pid", mPostItem.getPostId());
                                        intent.putExtra("spam_origin", 1);
                                        intent.putExtra("SpamID", spamReasonId);
                                        mContext.startService(intent);
                                        System.out.println("SPAM ID: " + spamReasonId);
                                        alert.dismiss();
                                    }
                                });

                                // alert must be assigned before the dialog is shown, because the
                                // report button's handler reads this field when it is tapped.
                                alert = buider.create();
                                alert.show();

                            } else if (item.getTitle().equals("Edit")) {
                                // Only sends an update request; nothing in this card changes the
                                // post text shown on screen.
                                final EditDialog editDialog = new EditDialog(mContext);
                                editDialog.setEditText(mPostItem.getText());
                                // Places the cursor at the end of the existing text, or at the
                                // start when there is none.
                                editDialog.editText.setSelection(mPostItem.getText() == null ? 0 : mPostItem.getText().length());
                                editDialog.setMaxlength();
                                editDialog.setDialogListener(new EditDialog.DialogListener() {
                                    @Override
                                    public void onUpdateClicked(String edittext) {
                                        // Null or empty input shows a toast and starts no request.
                                        if (edittext != null && edittext.length() > 0) {
                                            Toast.makeText(mContext, "Updating..", Toast.LENGTH_LONG).show();
                                            final Intent intent = new Intent(mContext, NetworkOperationService.class);
                                            intent.putExtra("OperationType", Operation.POST);
                                            intent.putExtra("ActionType", Operation.Action.UPDATE);
                                            intent.putExtra("pid", mPostItem.getPostId());
                                            intent.putExtra("uid", mLocalSession.getUserId());
                                            intent.putExtra("txt", edittext);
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
                                // Unlike Hide, the delete request also sends the signed-in user's
                                // id, and a toast follows the request.
                                removeAllViews();
                                postlist.remove(postItem);
                                RecyclerView.ViewHolder holder = ((RecyclerView) getParent()).getChildViewHolder(PostCardAudio.this);
                                holder.setIsRecyclable(false);
                                ((RecyclerView) getParent()).getAdapter().notifyItemRemoved(holder.getAdapterPosition());
                                final Intent intent = new Intent(mContext, NetworkOperationService.class);
                                intent.putExtra("OperationType", Operation.POST);
                                intent.putExtra("ActionType", Operation.Action.DELETE);
                                intent.putExtra("pid", mPostItem.getPostId());
                                intent.putExtra("uid", mLocalSession.getUserId());
                                mContext.startService(intent);
                                Toast.makeText(mContext, "Deleting..", Toast.LENGTH_LONG).show();


                            }
                            // Returns true for every entry, including titles that match none of
                            // the branches, so the click is always consumed.
                            return true;
                        }
                    });
                }

            });



    }

    /**
     * A null or empty picUrl loads the default drawable. For the signed-in user's own posts the
     * image comes from the session, not from picUrl, so picUrl only needs to be non-empty there.
     * All three loads use img_user as a placeholder and cache on disk.
     */
    private void setProfileImage(String picUrl, int userId) {
        if (picUrl != null && picUrl.length() != 0) {
            if (mLocalSession.getUserId()== userId) {
                Glide.with(this.mContext).load(mLocalSession.getUserImage()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.img_user).into(mCircleProfileImage);

            } else {
                Glide.with(this.mContext).load(picUrl).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().placeholder(R.drawable.img_user).into(mCircleProfileImage);
            }
        } else {
            Glide.with(this.mContext).load(R.drawable.img_user).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().placeholder(R.drawable.img_user).into(mCircleProfileImage);
        }
    }

    /**
     * GONE removes the overflow button from the layout instead of just hiding it, so its space is
     * freed as well.
     */
    public void setOptionsVisibility(boolean visibility) {
        if (mMoreOption != null) {
            mMoreOption.setVisibility(visibility ? View.VISIBLE : View.GONE);

        }

    }
}
