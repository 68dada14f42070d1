/*
 * Renders one image post inside a feed card and turns taps on it into post actions. Construction
 * inflates the card layout, binds its views and sets up a horizontal image strip. setPostItem must
 * run before any tap handler, since every handler reads the bound post. It fills counts, like and
 * troll state, the author image, the image strip and collapsible text, and installs the listeners.
 * Likes, trolls, comments, shares and edits go to PostManager or NetworkOperationService. Hide,
 * report and delete also take the card out of the caller's list and the parent RecyclerView's
 * adapter.
 */
package tordetec.com.customviews;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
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
import tordetec.com.adapters.PostImageAdapter;
import tordetec.com.likebutton.SmallBangView;
import tordetec.com.model.PostItem;
import tordetec.com.post.PostManager;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.CommunityUtils;
import tordetec.com.utils.Operation;
import tordetec.com.utils.UIUtils;

/**
 * Card view for a post with images, meant to be reused across posts as a RecyclerView row. State
 * kept in its fields (counts, like and troll flags, expanded text) belongs to whichever post was
 * bound last, so setPostItem resets or reseeds each of them.
 */
public class PostCardImage extends CardView {
    private static final String TAG = PostCardImage.class.getSimpleName();
    @BindView(R.id.iv_profile_image)
    CircleImageView mCircleProfileImage;

    @BindView(R.id.tvTitle)
    CustomTextView mPostTitle;

    @BindView(R.id.tvImageCount)
    TextView tvImageCount;

    @BindView(R.id.iv_more)
    TextView mMoreOption;

    @BindView(R.id.btnComment)
    ImageView mCommentBtn;

    @BindView(R.id.btnShare)
    ImageView mShareBtn;

    @BindView(R.id.btnTroll)
    ImageView btnTroll;

    @BindView(R.id.commentsCount)
    TextView tvCommentsCount;

    @BindView(R.id.likesCount)
    TextView tvLikesCount;

    @BindView(R.id.tvMoreText)
    TextView tvMoreText;

    @BindView(R.id.tvPostText)
    TextView tvPostText;

    @BindView(R.id.iv_action_icon)
    CircleImageView mUserStar;

    @BindView(R.id.tvDate)
    TextView tvTimeStamp;

    @BindView(R.id.postList)
    RecyclerView mHorizontalMediaList;

    /**
     * Holds the report dialog so the dialog's own Report button can dismiss it; it is reassigned
     * each time the report dialog is opened.
     */
    private AlertDialog alert;

    @BindView(R.id.like_heart)
    SmallBangView shineButton;
    @BindView(R.id.trollCount)
    TextView trollCount;

    /**
     * The post bound by the most recent setPostItem call; null until then, so the click handlers
     * must not fire before binding.
     */
    private PostItem mPostItem;
    private LocalSession mLocalSession;
    private PostManager mPostManager;
    private Context mContext;
    private View mRoot;
    /**
     * True while the post text is expanded past ten lines; setPostItem collapses it again so a
     * recycled card does not carry over another post's expanded state.
     */
    private boolean isMoreTextShown = false;
    /**
     * Local like and troll state for the bound post. The troll handler reads trolled to decide
     * whether a tap adds or removes a troll, while the like handler uses the heart's selected
     * state instead.
     */
    boolean trolled = false, liked = false;
    /**
     * Running counts seeded from the post in setPostItem and moved by one on each tap; they are
     * the values written back into the post item.
     */
    private int trollcount = 0;
    private int likescount = 0;
    /**
     * Report category sent as SpamID; each report dialog sets it to 1 and radio button changes
     * overwrite it.
     */
    int spamType = 1;

    public PostCardImage(Context context) {
        super(context);
        initialize(context, null, 0);
    }

    public PostCardImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs,0);
    }

    public PostCardImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs,defStyleAttr);
    }

    /**
     * Shared by all three constructors. It must run before any binding, because setPostItem and
     * the click handlers use the manager, session and bound views created here.
     */
    private void initialize(Context context, AttributeSet attrs, int defStyle) {
        mPostManager = new PostManager(context);
        mContext = context;
        mLocalSession = new LocalSession(mContext);
        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the layout's views become children of this card, so ButterKnife
        // can bind the annotated fields against it.
        mRoot = mInflater.inflate(R.layout.image_post_card, this, true);
        ButterKnife.bind(this,mRoot);
        // Images of one post scroll sideways in a single row rather than stacking vertically.
        LinearLayoutManager horizontalLayoutManager
                = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mHorizontalMediaList.setLayoutManager(horizontalLayoutManager);
        mHorizontalMediaList.setItemAnimator(new DefaultItemAnimator());

    }

    /**
     * Opens ActionsActivity for the bound post, with 0 under the "ActionsActivity" key from the
     * likes label or icon; the comments and trolls entry points below send 1 and 2.
     */
    @OnClick({R.id.tvLikes, R.id.ivLikes})
    public void likesCount() {
        mContext.startActivity(new Intent(mContext, ActionsActivity.class).
                putExtra("ActionsActivity", 0).
                putExtra("pid", mPostItem.getPostId()).
                putExtra("uid", mPostItem.getUserId()));
    }

    @OnClick({R.id.tvComments, R.id.ivComments})
    public void commentsCount() {
        mContext.startActivity(new Intent(mContext, ActionsActivity.class).
                putExtra("ActionsActivity", 1).
                putExtra("pid", mPostItem.getPostId()).
                putExtra("uid", mPostItem.getUserId()));
    }

    @OnClick({R.id.tvTroll, R.id.ivTroll})
    public void trollCount() {
        mContext.startActivity(new Intent(mContext, ActionsActivity.class).
                putExtra("ActionsActivity", 2).
                putExtra("pid", mPostItem.getPostId()).
                putExtra("uid", mPostItem.getUserId()));
    }

    /**
     * Commenting, sharing and opening the author profile are handed to PostManager with the whole
     * post item.
     */
    @OnClick(R.id.btnComment)
    public void comment() {
        mPostManager.commentPost(mPostItem);
    }

    @OnClick(R.id.btnShare)
    public void share() {
        mPostManager.sharePost(mPostItem);
    }

    @OnClick(R.id.iv_more)
    void menu() {
        PopupMenu popup = new PopupMenu(mContext,mMoreOption);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.popup_menu2,popup.getMenu());
    }
    @OnClick(R.id.iv_profile_image)
    public void viewProfile() {
        mPostManager.viewProfile(mPostItem);
    }

    /**
     * Binds a post to this card and is called again whenever the card is reused for another post.
     * postlist is the caller's backing list; Hide, Report and Delete remove postItem from it
     * before notifying the parent adapter, so it must be the same list that adapter displays.
     */
    public void setPostItem(final PostItem postItem, final ArrayList<PostItem> postlist) {
        mPostItem = postItem;
        String profilePic = postItem.getProfilePic();
        tvCommentsCount.setText(String.valueOf(postItem.getNoOfComments()));
        tvTimeStamp.setText(UIUtils.getTimeAgo1(postItem.getCreatedAt(), mContext));
        tvLikesCount.setText(String.valueOf(postItem.getNoOfLikes()));
        // The local counters start from the post's values, so taps build on the server count
        // rather than on anything left from a previously bound post.
        likescount = postItem.getNoOfLikes();
        trollCount.setText("" + postItem.getNoOfTrolls());
        trollcount = postItem.getNoOfTrolls();
        tvTimeStamp.setVisibility(View.INVISIBLE);

        // The heart's selected state is what the like handler checks later, so it must mirror the
        // post here.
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
        setProfileImage(profilePic, postItem.getUserId());
        // A user star of 0 hides the badge; any other value is mapped to a drawable by
        // CommunityUtils.
        if (postItem.getUserStar() == 0) {
            mUserStar.setVisibility(View.INVISIBLE);
        } else {
            mUserStar.setVisibility(View.VISIBLE);
            mUserStar.setImageResource(CommunityUtils.getUserStar(postItem.getUserStar()));
        }

        ArrayList imageArrayList = postItem.getImageArrayList();
        // Media type 5 hides the image count. Otherwise the label is singular only for one image:
        // one gives "1 Image" and three give "3 Images".
        if(postItem.getMediaType() == 5)
            tvImageCount.setVisibility(GONE);
        else {
            tvImageCount.setVisibility(VISIBLE);
            tvImageCount.setText(imageArrayList.size() == 1 ? "1 Image" :
                        imageArrayList.size() + " Images");
        }

        // Only rebuild the media adapter when this view shows a different post
        PostItem oldPostItem = (PostItem) getTag();
        // The view's tag holds the previously bound post. Rebinding the same post id leaves the
        // existing image adapter in place instead of creating a new one.
        if(oldPostItem == null || oldPostItem.getPostId() != postItem.getPostId())
            mHorizontalMediaList.setAdapter(new PostImageAdapter(mContext, imageArrayList));

        // The tag is updated only after the comparison above, otherwise the check would compare
        // the post with itself.
        setTag(postItem);

        // Collapses text that a previous bind left expanded back to ten lines with the "more.."
        // label.
        if (isMoreTextShown) {
            tvPostText.setMaxLines(10);
            tvMoreText.setText("more..");
            isMoreTextShown = false;
        }

        if (postItem.getText() != null) {
            // Empty text hides the view but still goes through the setup below, so the more label
            // and click listener are still set.
            tvPostText.setVisibility(postItem.getText().length() != 0 ? View.VISIBLE : View.GONE);
            tvPostText.setText(postItem.getText());
            tvPostText.setAutoLinkMask(Linkify.ALL);
            tvPostText.setMovementMethod(LinkMovementMethod.getInstance());
            // Before layout, getLineCount returns 0, so this first check usually hides the label.
            // The posted runnable repeats the check after layout, when the real line count is
            // known.
            tvMoreText.setVisibility(tvPostText.getLineCount() > 10 ? VISIBLE : GONE);
            tvPostText.post(new Runnable() {
                @Override
                public void run() {
                    Log.i(getLogTag(), "Line count: " + tvPostText.getLineCount());
                    tvMoreText.setVisibility(tvPostText.getLineCount() > 10 ? VISIBLE : GONE);
                }
            });

            // Toggles between 10 lines ("more..") and up to 200 lines ("less"). The flag is
            // flipped after the change so it describes the state now shown.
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
            // Without text, the post text and its more label are both removed from the layout.
            tvPostText.setText(null);
            tvPostText.setVisibility(View.GONE);
            tvMoreText.setVisibility(GONE);
        }

        // Like toggle. The displayed count is parsed from the label, so the label must hold a
        // plain integer or Integer.valueOf throws. Unlike from "5" with likescount 5 shows "4" and
        // stores 4. Unlike from "1" shows "0" and stores the initial 0. Like from "5" shows "6"
        // and makes likescount 6. likeState is 1 for like and 2 for unlike.
        shineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int likeState;
                int newLikes = 0;
                if (shineButton.isSelected()) {
                    shineButton.setSelected(false);
                    if (tvLikesCount.getText().toString().equalsIgnoreCase("1")) {
                        tvLikesCount.setText("0");
                        shineButton.setSelected(false);
                    } else {
                        tvLikesCount.setText(String.valueOf(Integer.valueOf(tvLikesCount.getText().toString()) - 1));
                        newLikes = likescount - 1;
                        shineButton.setSelected(false);
                    }
                    postItem.setIsLiked(2);
                    postItem.setNoOfLikes(newLikes);
                    likescount = newLikes;
                    // Unlike updates the post item at once, before the request is sent.
                    likeState = 2;
                } else {
                    shineButton.setSelected(true);
                    liked = true;
                    tvLikesCount.setText(String.valueOf(Integer.valueOf(tvLikesCount.getText().toString()) + 1));
                    shineButton.setSelected(true);
                    final int likedCount = likescount + 1;
                    likescount = likedCount;
                    // The post item's liked flag and like count are updated only when the
                    // animation ends, if still liked. likePost below runs straight away, before that update.
                    shineButton.likeAnimation(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Rechecks the selected state because the user may have unliked again
                            // during the animation; in that case the like values are not written
                            // back.
                            if (shineButton.isSelected()) {
                                postItem.setIsLiked(1);
                                postItem.setNoOfLikes(likedCount);
                            }
                        }
                    });
                    likeState = 1;
                }
                mPostManager.likePost(postItem, likeState);
            }
        });

        // Troll toggle, driven by the trolled field. Untroll from "3" with trollcount 3 shows "2"
        // and stores 2. Untroll from "1" shows "0" and stores 0. Troll from "3" shows "4" and
        // stores 4. The same label parsing rule as for likes applies.
        btnTroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int trollState;
                int newTrolls = 0;
                if (trolled) {
                    trolled = false;
                    if (trollCount.getText().toString().equalsIgnoreCase("1")) {
                        trollCount.setText("0");
                        btnTroll.setImageResource(R.drawable.ic_before_troll);
                    } else {
                        trollCount.setText(String.valueOf(Integer.valueOf(trollCount.getText().toString()) - 1));
                        newTrolls = trollcount -1;
                        btnTroll.setImageResource(R.drawable.ic_before_troll);
                    }
                    trollState = 2;
                } else {
                    trolled = true;
                    trollCount.setText(String.valueOf(Integer.valueOf(trollCount.getText().toString()) + 1));
                    newTrolls = trollcount + 1;
                    btnTroll.setImageResource(R.drawable.ic_troll);
                    trollState = 1;
                }
                // Unlike likes, the post item's troll flag and count are updated immediately,
                // before trollPost is called with state 1 or 2.
                postItem.setIsTrolled(trollState);
                postItem.setNoOfTrolls(newTrolls);
                trollcount = newTrolls;
                mPostManager.trollPost(postItem, trollState);
            }
        });

        // A view keeps one click listener, so this replaces the handler ButterKnife attached for
        // menu() when the card was bound.
        mMoreOption.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popup = new PopupMenu(mContext, view);
                MenuInflater inflater = popup.getMenuInflater();
                // The post's author gets popup_menu and everyone else gets popup_menu2, compared
                // by user id with the logged-in session.
                if (postItem.getUserId() == mLocalSession.getUserId()) {
                    inflater.inflate(R.menu.popup_menu, popup.getMenu());
                } else {
                    inflater.inflate(R.menu.popup_menu2, popup.getMenu());
                }
                popup.show();
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Actions are chosen by the item's title text, so titles in the menu
                        // resources must match "Hide", "Report", "Edit" and "Delete" exactly; any
                        // other title does nothing but is still reported as handled.
                        if (item.getTitle().equals("Hide")) {
                            // The card is emptied and the post is removed from the backing list
                            // before the adapter is notified, so the list size matches the
                            // removal. The casts require this card to be a direct child of a
                            // RecyclerView.
                            removeAllViews();
                            postlist.remove(postItem);
                            // The list is told, and the emptied card is never bound to another post.
                            RecyclerView.ViewHolder holder = ((RecyclerView) getParent()).getChildViewHolder(PostCardImage.this);
                            holder.setIsRecyclable(false);
                            ((RecyclerView) getParent()).getAdapter().notifyItemRemoved(holder.getAdapterPosition());
                            // The hide itself runs in NetworkOperationService, with the post id
                            // and a hide_origin of 1.
                            Intent intent = new Intent(mContext, NetworkOperationService.class);
                            intent.putExtra("OperationType", Operation.POST);
                            intent.putExtra("ActionType", Operation.Action.HIDEPOST);
                            intent.putExtra("hide_origin", 1);
                            intent.putExtra("pid", mPostItem.getPostId());
                            mContext.startService(intent);

                        } else if (item.getTitle().equals("Report")) {
                            LayoutInflater li = LayoutInflater.from(mContext);
                            // Inflated with no parent because the dialog builder attaches the view
                            // itself.
                            final View dialogView = li.inflate(R.layout.report_spam, null);
                            final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setView(dialogView);
                            RadioGroup group = (RadioGroup) dialogView.findViewById(R.id.radiogroup);

                            final EditText editSpamText = (EditText) dialogView.findViewById(R.id.etSpamtxt);
                            TextView report = (TextView) dialogView.findViewById(R.id.btn_report);

                            // spamType is a field that is reset to 1, which matches radioButton1,
                            // each time this dialog opens. If the user reports without changing the
                            // selection, 1 is sent.
                            spamType = 1;
                            group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                                    switch (checkedId) {
                                        case R.id.radioButton1:
                                            editSpamText.setVisibility(GONE);
                                            spamType = 1;
                                            break;
                                        case R.id.radioButton2:
                                            editSpamText.setVisibility(GONE);
                                            spamType = 2;
                                            break;
                                        case R.id.radioButton3:
                                            editSpamText.setVisibility(GONE);
                                            spamType = 3;
                                            break;
                                        case R.id.radioButton4:
                                            editSpamText.setVisibility(GONE);
                                            spamType = 4;
                                            break;
                                        case R.id.radioButton5:
                                            editSpamText.setVisibility(GONE);
                                            spamType = 5;
                                            break;
                                        case R.id.radioButton6:
                                            spamType = 6;
                                            editSpamText.setVisibility(VISIBLE);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });

                            // Reporting removes the card exactly as Hide does, then sends the
                            // current spamType as SpamID and closes the dialog held in alert.
                            report.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    removeAllViews();
                                    postlist.remove(postItem);
                                    RecyclerView.ViewHolder holder = ((RecyclerView) getParent()).getChildViewHolder(PostCardImage.this);
                                    holder.setIsRecyclable(false);
                                    ((RecyclerView) getParent()).getAdapter().notifyItemRemoved(holder.getAdapterPosition());
                                    Intent intent = new Intent(mContext, NetworkOperationService.class);
                                    intent.putExtra("OperationType", Operation.POST);
                                    intent.putExtra("ActionType", Operation.Action.SPAMPOST);
                                    intent.putExtra("pid", mPostItem.getPostId());
                                    intent.putExtra("spam_origin", 1);

                                    intent.putExtra("SpamID", spamType);
                                    mContext.startService(intent);
                                    System.out.println("SPAM ID: " + spamType);
                                    alert.dismiss();
                                }
                            });
                            // alert is assigned here, before show, so it is already set when the
                            // Report button can be tapped.
                            alert = builder.create();
                            alert.show();
                        }

                        else if (item.getTitle().equals("Edit")) {
                            // Opens the edit dialog filled with the current text.
                            EditDialog editDialog = new EditDialog(mContext);
                            final String currentText = mPostItem.getText() != null ? mPostItem.getText() : "";
                            editDialog.setEditText(currentText);
                            // The cursor is placed at the end of the current text. A null text is
                            // treated as empty.
                            editDialog.editText.setSelection(currentText.length());
                            editDialog.setDialogListener(new EditDialog.DialogListener() {
                                @Override
                                public void onUpdateClicked(String updatedText) {
                                    // Empty or null input is ignored. Otherwise only the service
                                    // is asked to update the post, with the session user id; the
                                    // card's text is not changed here.
                                    if (updatedText != null && updatedText.length() > 0) {
                                        Toast.makeText(mContext, "Updating..", Toast.LENGTH_LONG).show();
                                        Intent intent = new Intent(mContext, NetworkOperationService.class);
                                        intent.putExtra("OperationType", Operation.POST);
                                        intent.putExtra("ActionType", Operation.Action.UPDATE);
                                        intent.putExtra("pid", mPostItem.getPostId());
                                        intent.putExtra("uid", mLocalSession.getUserId());
                                        intent.putExtra("txt", updatedText);
                                        mContext.startService(intent);
                                    }
                                }

                                @Override
                                public void onCancelClicked() {

                                }
                            });
                            editDialog.show();
                        } else if (item.getTitle().equals("Delete")) {
                            // Delete removes the card like Hide, then sends the post id and
                            // session user id to the service and shows a "Deleting.." toast.
                            removeAllViews();
                            postlist.remove(postItem);
                            RecyclerView.ViewHolder holder = ((RecyclerView) getParent()).getChildViewHolder(PostCardImage.this);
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
                        return true;
                    }
                });
            }
        });
    }

    /**
     * For the user's own posts, the session's stored image is loaded instead of the post's path,
     * but only when the post path is non-empty. A null or empty path loads the placeholder
     * drawable itself, so the card never keeps a previous post's picture.
     */
    private void setProfileImage(String profileImagePath, int userId) {
        if (profileImagePath != null && profileImagePath.length() != 0) {

            if (mLocalSession.getUserId() == userId) {
                Glide.with(mContext).load(mLocalSession.getUserImage())
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.img_user)
                        .into(mCircleProfileImage);
            } else {
                Glide.with(mContext).load(profileImagePath).placeholder(R.drawable.img_user)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(mCircleProfileImage);
            }

        } else {
            Glide.with(mContext).load(R.drawable.img_user)
                    .placeholder(R.drawable.img_user)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mCircleProfileImage);
        }
    }

    /**
     * Lets the posted runnable log under the class tag.
     */
    static String getLogTag() {
        return TAG;
    }




    /**
     * Shows or hides the more-options control. GONE also removes its space from the layout, not
     * just its image.
     */
    public void setOptionsVisibility(boolean visible) {
        if (mMoreOption != null) {
            mMoreOption.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
