/*
 * A CardView that shows one text post in a RecyclerView feed and reacts to the taps on it. Each
 * constructor inflates the card layout into itself and binds the child views. setPostItem then
 * fills those views from a PostItem and installs listeners for the more/less toggle, the options
 * popup, like and troll. Tapping a counter opens ActionsActivity, while comment, share, profile,
 * like and troll taps go to PostManager. Hide, Report and Delete remove the post from the list
 * given to setPostItem, notify the parent adapter and start NetworkOperationService. The annotated
 * click handlers read mPostItem, so setPostItem must run before any of them fire.
 */
package tordetec.com.customviews;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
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
import tordetec.com.likebutton.SmallBangView;
import tordetec.com.model.PostItem;
import tordetec.com.post.PostManager;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.CommunityUtils;
import tordetec.com.utils.Operation;
import tordetec.com.utils.UIUtils;

/**
 * One card instance may be rebound to different posts, so setPostItem resets the per-post fields
 * and reinstalls its listeners on every call rather than doing so once in initialize.
 */
public class PostCardText extends CardView {
    private static final String TAG = PostCardText.class.getSimpleName();
    private PostManager mPostManager;
    private Context mContext;
    private PostItem mPostItem;
    private LocalSession mLocalSession;
    private View mRoot;
    private AlertDialog alert;
    @BindView(R.id.iv_profile_image)
    CircleImageView mCircleProfileImage;
    @BindView(R.id.iv_action_icon)
    CircleImageView mUserStar;
    @BindView(R.id.tvDate)
    TextView tvTimeStamp;
    @BindView(R.id.tvTitle)
    CustomTextView mPostTitle;
    @BindView(R.id.tvPostText)
    TextView tvPostText;
    @BindView(R.id.tvMoreText)
    TextView tvMoreText;
    @BindView(R.id.like_heart)
    SmallBangView shineButton;
    @BindView(R.id.btnComment)
    ImageView mCommentBtn;
    @BindView(R.id.btnShare)
    ImageView mShareBtn;
    @BindView(R.id.likesCount)
    TextView tvLikesCount;
    @BindView(R.id.commentsCount)
    TextView tvCommentsCount;
    @BindView(R.id.btnTroll)
    ImageView btnTroll;
    @BindView(R.id.trollCount)
    TextView trollCount;
    @BindView(R.id.iv_more)
    TextView mMoreOption;
    /**
     * Report reason sent as the SpamID extra. It holds 1 to 6 according to the checked radio
     * button in the report dialog.
     */
    int spamType = 1;
    /**
     * True while the body shows up to 200 lines, false while it is capped at 10.
     */
    private boolean isMoreTextShown = false;
    /**
     * Last stored troll count, taken from the PostItem on bind. Each troll tap steps this value
     * rather than the label text, then stores the result back here.
     */
    private int trollcount = 0;
    /**
     * Last stored like count. Like and unlike taps step this value and write it back, and
     * setPostItem reloads it on every bind.
     */
    private int likescount = 0;
    /**
     * Drives the troll toggle: the troll click reads this field, not the button image, to choose
     * between trolling and untrolling.
     */
    boolean trolled = false;
    /**
     * Set from the post on bind and on a like tap. The like click itself decides by
     * shineButton.isSelected(), not by this field.
     */
    boolean liked = false;

    public PostCardText(Context context) {
        super(context);
        initialize(context, null, 0);
    }

    public PostCardText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs, 0);
    }

    public PostCardText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs, defStyle);
    }

    private void initialize(Context context, AttributeSet attrs, int defStyle) {
        mPostManager = new PostManager(context);
        mContext = context;
        mLocalSession = new LocalSession(mContext);

        LayoutInflater layoutInflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mRoot = layoutInflater.inflate(R.layout.text_post_card, this, true);

        ButterKnife.bind(this, mRoot);
    }

    /**
     * The "ActionsActivity" extra picks the list to show: 0 here for likes, 1 for comments, 2 for
     * trolls. Each sends the post id and the author's user id.
     */
    @OnClick({R.id.likesCount, R.id.likesText})
    public void likesCount() {
        mContext.startActivity(new Intent(mContext, ActionsActivity.class).putExtra("ActionsActivity", 0).putExtra("pid", mPostItem.getPostId()).putExtra("uid", mPostItem.getUserId()));
    }

    @OnClick({R.id.commentsCount, R.id.commentTxt})
    public void commentsCount() {
        mContext.startActivity(new Intent(mContext, ActionsActivity.class).putExtra("ActionsActivity", 1).putExtra("pid", mPostItem.getPostId()).putExtra("uid", mPostItem.getUserId()));
    }

    @OnClick({R.id.trollCount, R.id.trollTxt})
    public void trollCount() {
        mContext.startActivity(new Intent(mContext, ActionsActivity.class).putExtra("ActionsActivity", 2).putExtra("pid", mPostItem.getPostId()).putExtra("uid", mPostItem.getUserId()));
    }

    /**
     * Comment, share and profile taps pass the currently bound post to PostManager, which handles
     * the rest.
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
     * postlist is the list the adapter draws from. The Hide, Report and Delete handlers remove
     * postItem from it, so it must be the same list instance the adapter uses and must contain
     * postItem.
     */
    public void setPostItem(final PostItem postItem, final ArrayList<PostItem> postlist) {
        mPostItem = postItem;
        String profilePic = postItem.getProfilePic();
        tvCommentsCount.setText(String.valueOf(postItem.getNoOfComments()));
        tvTimeStamp.setText(UIUtils.getTimeAgo1(postItem.getCreatedAt(), mContext));
        tvLikesCount.setText(String.valueOf(postItem.getNoOfLikes()));
        likescount = postItem.getNoOfLikes();
        trollCount.setText(postItem.getNoOfTrolls() + "");
        trollcount = postItem.getNoOfTrolls();
        tvTimeStamp.setVisibility(View.INVISIBLE);
        // The selected state of shineButton is what the like click reads as "currently liked", so
        // it has to be set here from the post on every bind.
        if (postItem.isLiked()) {
            liked = true;
            shineButton.setSelected(true);
        } else {
            liked = false;
            shineButton.setSelected(false);
        }

        // The image only mirrors the trolled field. The field, not the image, decides the next
        // troll tap.
        if (postItem.isTrolled()) {
            trolled = true;
            btnTroll.setImageResource(R.drawable.ic_troll);
        } else {
            trolled = false;
            btnTroll.setImageResource(R.drawable.ic_before_troll);
        }
        mPostTitle.setPostText(mPostItem);

        setProfileImage(profilePic, postItem.getUserId());
        Log.i(TAG, "========> getUserStar : " + postItem.getUserStar());
        // A star value of 0 hides the badge with INVISIBLE, which keeps its layout space. Any
        // other value is mapped to a drawable by CommunityUtils.getUserStar.
        if (postItem.getUserStar() == 0) {
            mUserStar.setVisibility(View.INVISIBLE);
        } else {
            mUserStar.setVisibility(View.VISIBLE);
            mUserStar.setImageResource(CommunityUtils.getUserStar(postItem.getUserStar()));
        }

        mPostTitle.setPostText(mPostItem);
        // A reused card may have been left expanded, so each bind starts collapsed at 10 lines
        // with the "more.." label.
        isMoreTextShown = false;
        tvPostText.setMaxLines(10);
        tvMoreText.setText("more..");
        if (postItem.getText() != null) {
            // Empty text hides the body with GONE. Null text clears and hides the body and the
            // toggle.
            tvPostText.setVisibility(postItem.getText().length() == 0 ? GONE : VISIBLE);
            tvPostText.setText(postItem.getText());
            // The auto-link mask together with LinkMovementMethod makes links in the body
            // tappable.
            tvPostText.setAutoLinkMask(Linkify.ALL);
            tvPostText.setMovementMethod(LinkMovementMethod.getInstance());
            // Before the TextView has been laid out, getLineCount can return 0, so this first
            // check may hide the toggle. The posted Runnable repeats the check after layout, when
            // the real line count is known.
            tvMoreText.setVisibility(tvPostText.getLineCount() > 10 ? VISIBLE : GONE);
            tvPostText.post(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "Line count: " + tvPostText.getLineCount());
                    tvMoreText.setVisibility(tvPostText.getLineCount() > 10 ? VISIBLE : GONE);
                }
            });
            tvMoreText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switches between a 10-line and a 200-line cap. isMoreTextShown is a field
                    // and is reset to the collapsed state on each rebind.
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
            tvPostText.setVisibility(GONE);
            tvMoreText.setVisibility(GONE);
        }

        // The popup menu depends on ownership: popup_menu when the post's author id equals the
        // session user id, popup_menu2 otherwise. Items are matched by their title text, so the
        // titles in those menu resources must read exactly "Hide", "Report", "Edit" or "Delete"
        // for an action to run.
        mMoreOption.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(mContext, v);
                //inflating menu from xml resource
                MenuInflater menuInflater = popup.getMenuInflater();
                if (postItem.getUserId() == mLocalSession.getUserId()) {
                    menuInflater.inflate(R.menu.popup_menu, popup.getMenu());
                } else {
                    menuInflater.inflate(R.menu.popup_menu2, popup.getMenu());
                }
                popup.show();
                //adding click listener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        //handle menu item click
                        if (item.getTitle().equals("Hide")) {
                            // indexOf returns -1 when postItem is not in postlist, and remove(-1)
                            // then throws an IndexOutOfBoundsException.
                            postlist.remove(postlist.indexOf(postItem));
                            // The card's children are removed, the list is told, and the emptied
                            // card is never bound to another post.
                            removeAllViews();
                            // getParent is cast to RecyclerView, so this card must be a direct
                            // child of a RecyclerView. The holder is marked non-recyclable because
                            // its views have just been removed. Its adapter position is then
                            // passed to notifyItemRemoved.
                            RecyclerView.ViewHolder holder = ((RecyclerView) getParent()).getChildViewHolder(PostCardText.this);
                            holder.setIsRecyclable(false);
                            ((RecyclerView) getParent()).getAdapter().notifyItemRemoved(holder.getAdapterPosition());
                            // The service request carries the operation type POST, the action
                            // HIDEPOST, a hide_origin of 1 and the post id.
                            Intent operation = new Intent(mContext, NetworkOperationService.class);
                            operation.putExtra("OperationType", Operation.POST);
                            operation.putExtra("ActionType", Operation.Action.HIDEPOST);
                            operation.putExtra("hide_origin", 1);
                            operation.putExtra("pid", mPostItem.getPostId());
                            mContext.startService(operation);

                        } else if (item.getTitle().equals("Report")) {
                            LayoutInflater inflater = LayoutInflater.from(mContext);
                            // The report_spam layout supplies the radio group, the free-text field
                            // and the report button used below.
                            View alertDialogView = inflater.inflate(R.layout.report_spam, null);
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                            alertDialog.setView(alertDialogView);
                            RadioGroup rg = (RadioGroup) alertDialogView.findViewById(R.id.radiogroup);
                            final EditText spamEditText = (EditText) alertDialogView.findViewById(R.id.etSpamtxt);
                            TextView spamreport = (TextView) alertDialogView.findViewById(R.id.btn_report);
                            spamType = 1;
                            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                                @Override
                                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                                    // spamType is a field reset to 1, matching radioButton1, each
                                    // time this dialog opens. Only option 6 shows the free-text
                                    // field.
                                    switch (checkedId) {
                                        case R.id.radioButton1:
                                            spamEditText.setVisibility(View.GONE);
                                            spamType = 1;
                                            break;

                                        case R.id.radioButton2:
                                            spamEditText.setVisibility(View.GONE);
                                            spamType = 2;
                                            break;

                                        case R.id.radioButton3:
                                            spamEditText.setVisibility(View.GONE);
                                            spamType = 3;
                                            break;

                                        case R.id.radioButton4:
                                            spamEditText.setVisibility(View.GONE);
                                            spamType = 4;
                                            break;

                                        case R.id.radioButton5:
                                            spamEditText.setVisibility(View.GONE);
                                            spamType = 5;
                                            break;

                                        case R.id.radioButton6:
                                            spamType = 6;
                                            spamEditText.setVisibility(View.VISIBLE);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });
                            // The report button repeats the Hide removal steps, then sends a
                            // SPAMPOST request with the chosen SpamID and closes the dialog. It
                            // reads the alert field, which is assigned further down before the
                            // dialog is shown, so it is set by the time this runs.
                            spamreport.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    postlist.remove(postlist.indexOf(postItem));

                                    removeAllViews();
                                    RecyclerView.ViewHolder holder = ((RecyclerView) getParent()).getChildViewHolder(PostCardText.this);
                                    holder.setIsRecyclable(false);
                                    ((RecyclerView) getParent()).getAdapter().notifyItemRemoved(holder.getAdapterPosition());
                                    Intent operation = new Intent(mContext, NetworkOperationService.class);
                                    operation.putExtra("OperationType", Operation.POST);
                                    operation.putExtra("ActionType", Operation.Action.SPAMPOST);
                                    operation.putExtra("pid", mPostItem.getPostId());
                                    operation.putExtra("spam_origin", 1);
                                    operation.putExtra("SpamID", spamType);
                                    mContext.startService(operation);
                                    System.out.println("SPAM ID: " + spamType);
                                    alert.dismiss();
                                }
                            });
                            // The dialog is stored in the alert field so the report button's
                            // handler can dismiss it.
                            alert = alertDialog.create();
                            alert.show();


                        } else if (item.getTitle().equals("Edit")) {
                            final EditDialog editDialog = new EditDialog(mContext);
                            // A post with null text opens the editor empty.
                            editDialog.setEditText(mPostItem.getText() != null ? mPostItem.getText() : "");
                            // Puts the cursor after the existing text.
                            editDialog.editText.setSelection(editDialog.editText.length());
                            editDialog.setDialogListener(new EditDialog.DialogListener() {
                                @Override
                                public void onUpdateClicked(String updatedText) {
                                    // Only non-empty text is sent. The UPDATE request carries the
                                    // post id, the session user id and the new text, and the
                                    // PostItem is given the new text afterwards. Null or empty
                                    // input only shows a toast.
                                    if (updatedText != null && updatedText.length() > 0) {
                                        Toast.makeText(mContext, "Updating..", Toast.LENGTH_LONG).show();

                                        Intent edit_operation = new Intent(mContext, NetworkOperationService.class);
                                        edit_operation.putExtra("OperationType", Operation.POST);
                                        edit_operation.putExtra("ActionType", Operation.Action.UPDATE);
                                        edit_operation.putExtra("pid", mPostItem.getPostId());
                                        edit_operation.putExtra("uid", mLocalSession.getUserId());
                                        edit_operation.putExtra("txt", updatedText);
                                        mContext.startService(edit_operation);
                                        postItem.setText(updatedText);
                                    } else {
                                        Toast.makeText(mContext, "Empty post should not updated", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onCancelClicked() {
                                    //no operation
                                }
                            });
                            editDialog.show();
                        } else if (item.getTitle().equals("Delete")) {
                            // Delete uses the same removal steps as Hide. It then sends a DELETE
                            // request with the post id and the session user id.
                            postlist.remove(postlist.indexOf(postItem));
                            removeAllViews();
                            RecyclerView.ViewHolder holder = ((RecyclerView) getParent()).getChildViewHolder(PostCardText.this);
                            holder.setIsRecyclable(false);
                            ((RecyclerView) getParent()).getAdapter().notifyItemRemoved(holder.getAdapterPosition());
                            Intent delete_operation = new Intent(mContext, NetworkOperationService.class);
                            delete_operation.putExtra("OperationType", Operation.POST);
                            delete_operation.putExtra("ActionType", Operation.Action.DELETE);
                            delete_operation.putExtra("pid", mPostItem.getPostId());
                            delete_operation.putExtra("uid", mLocalSession.getUserId());
                            mContext.startService(delete_operation);
                            Toast.makeText(mContext, "Deleting..", Toast.LENGTH_LONG).show();
                        }
                        // Returning true marks every menu click as handled, even when no title
                        // matched.
                        return true;
                    }
                });


            }
        });

        shineButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View evnet) {
                // val becomes the stored like count on the unlike path. It stays 0 when the label
                // reads "1". postLike is 1 for a like and 2 for an unlike.
                int val = 0;
                int postLike = 0;
                if (shineButton.isSelected()) {
                    shineButton.setSelected(false);
                    // When the label reads "1", it is set to "0" directly, and val keeps its
                    // initial 0, so 0 is stored.
                    if (tvLikesCount.getText().toString().equalsIgnoreCase("1")) {
                        tvLikesCount.setText("0");
                        shineButton.setSelected(false);
                    } else {
                        // Both the label and the stored count move by one from their own bases.
                        // The label steps from its current text, while the stored count steps from
                        // likescount, the last stored count. For example, bound at 5, the unlike
                        // path shows 4 and stores 4.
                        tvLikesCount.setText(String.valueOf(Integer.valueOf(tvLikesCount.getText().toString()) - 1));
                        val = likescount - 1;
                        shineButton.setSelected(false);
                    }
                    // On unlike, the PostItem gets isLiked 2 and the new count right away, so
                    // likePost below receives the updated item.
                    postItem.setIsLiked(2);
                    postItem.setNoOfLikes(val);
                    likescount = val;
                    postLike = 2;
                } else {
                    shineButton.setSelected(true);
                    liked = true;
                    tvLikesCount.setText(String.valueOf(Integer.valueOf(tvLikesCount.getText().toString()) + 1));
                    postLike = 1;
                    shineButton.setSelected(true);
                    // This is final so the animation callback can use it. postItem gets the new
                    // state only when the animation ends, if the button is still selected then.
                    // likePost below runs before that, so it receives postItem with its previous
                    // like values.
                    final int newLikeCount = likescount + 1;
                    likescount = newLikeCount;
                    shineButton.likeAnimation(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if (shineButton.isSelected()) {
                                postItem.setIsLiked(1);
                                postItem.setNoOfLikes(newLikeCount);
                            }
                        }
                    });
                }
                // Runs on both paths with postLike set to 1 or 2.
                mPostManager.likePost(postItem, postLike);
            }
        });

        // Like the like handler, this updates the label at once, then records the new state on the
        // PostItem before passing it to PostManager.
        btnTroll.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View evnet) {
                int postTrolls = 0;
                int trollPost = 0;
                // The troll toggle follows the trolled field, not any view state. trollPost is 1
                // for troll and 2 for untroll. postTrolls is trollcount, the last stored count,
                // plus or minus one: bound at 3, trolling shows and stores 4. When the label reads "1",
                // untrolling leaves postTrolls at 0.
                if (trolled) {

                    trolled = false;
                    // When the label reads "1", it is set to "0" and postTrolls keeps its initial
                    // 0, so 0 is stored.
                    if (trollCount.getText().toString().equalsIgnoreCase("1")) {
                        trollCount.setText("0");
                        btnTroll.setImageResource(R.drawable.ic_before_troll);
                    } else {
                        trollCount.setText(String.valueOf(Integer.valueOf(trollCount.getText().toString()) - 1));
                        postTrolls = trollcount - 1;
                        btnTroll.setImageResource(R.drawable.ic_before_troll);
                    }
                    trollPost = 2;

                } else {
                    trolled = true;

                    trollCount.setText(String.valueOf(Integer.valueOf(trollCount.getText().toString()) + 1));
                    postTrolls = trollcount + 1;
                    btnTroll.setImageResource(R.drawable.ic_troll);
                    trollPost = 1;
                }
                // trollcount and the PostItem are updated before trollPost is called, so
                // PostManager receives the new troll state and count.
                trollcount = postTrolls;
                postItem.setIsTrolled(trollPost);
                postItem.setNoOfTrolls(postTrolls);
                mPostManager.trollPost(postItem, trollPost);
            }
        });

    }

    /**
     * Chooses one of three image sources, each loaded with the img_user placeholder, no animation
     * and DiskCacheStrategy.ALL. A null or empty picPath loads the img_user drawable itself. A
     * non-empty path on the session user's own post loads the session's stored image instead of
     * picPath. Any other post loads picPath.
     */
    private void setProfileImage(String picPath, int userid) {
        if (picPath != null && picPath.length() != 0) {
            if (mLocalSession.getUserId() == userid) {
                Glide.with(mContext)
                        .load(mLocalSession.getUserImage())
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.img_user)
                        .into(mCircleProfileImage);
            } else {
                Glide.with(mContext)
                        .load(picPath)
                        .placeholder(R.drawable.img_user)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(mCircleProfileImage);
            }
        } else {
            Glide.with(mContext)
                    .load(R.drawable.img_user)
                    .placeholder(R.drawable.img_user)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mCircleProfileImage);
        }
    }

    /**
     * false hides the options button with GONE, so it takes no space, and true shows it. The null
     * check skips the call when the view is not bound.
     */
    public void setOptionsVisibility(boolean isVisible) {
        if (mMoreOption != null) {
            mMoreOption.setVisibility(!isVisible ? GONE : View.VISIBLE);
        }
    }
}
