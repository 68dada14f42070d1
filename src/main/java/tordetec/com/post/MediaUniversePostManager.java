/*
 * Turns user actions on a post in the media feed into work: network changes are queued as intents
 * to NetworkOperationService, while comments and profiles open activities. likePost and trollPost
 * return the adjusted count at once, before the service has run, so the caller can update its
 * view. The option menu removes hidden, deleted or reported posts from the static list in
 * MediaUniverse_videos and refreshes its adapter. For hide and report it also broadcasts
 * UPDATE_COMPLETED. Report opens a second dialog whose radio buttons set the shared spamId field,
 * which the Report button then sends.
 */
package tordetec.com.post;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import tordetec.com.ActionsActivity;
import tordetec.com.MediaUniverse_videos;
import tordetec.com.NetworkOperationService;
import tordetec.com.NonFriendProfileActivity;
import tordetec.com.R;
import tordetec.com.UserProfileActivity;
import tordetec.com.model.PostItem;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.Operation;

/**
 * One instance works against one context. The report flow keeps its state in the alert and spamId
 * fields, so two report dialogs open at once from the same instance would share them.
 */
public class MediaUniversePostManager {

    private static final String TAG = "MediaPostManager";

    /**
     * Used to build intents, start services and activities, and create dialogs;
     * AlertDialog.Builder in showOption needs a themed Activity context.
     */
    private Context mContext;
    /**
     * Supplies the signed-in user's ID, which is compared with a post's owner to choose between
     * own-post and other-post behaviour.
     */
    private LocalSession mLocalSession;
    /**
     * Holds the report dialog so its Report handler can dismiss it. It is reassigned each time a
     * report dialog is built.
     */
    private AlertDialog alert;
    /**
     * Spam category from the report dialog, 1 to 6, matching radioButton1 to radioButton6. It
     * is set back to 1 each time the report dialog opens.
     */
    int spamId = 1;

    public MediaUniversePostManager(Context context) {

        Log.d(TAG, "MediaPostManager()");
        mContext = context;
        mLocalSession = new LocalSession();

    }

    public void sharePost(PostItem mPostItem) {

        Log.d(TAG, "sharePost()");

        // A null post does nothing: no intent is sent and no toast is shown.
        if (mPostItem != null) {

            Intent shareIntent = new Intent(mContext, NetworkOperationService.class);
            shareIntent.putExtra("OperationType", Operation.POST);
            shareIntent.putExtra("ActionType", Operation.Action.CREATE);
            // The sharer and community IDs come from fresh LocalSession instances, while ruid,
            // rpid and runame carry the shared post's owner, ID and name.
            shareIntent.putExtra("uid", new LocalSession().getUserId());
            shareIntent.putExtra("vbt", 1);
            shareIntent.putExtra("bpid", mPostItem.getBasePostId());
            shareIntent.putExtra("cmtyid", new LocalSession().getCommunityId());
            shareIntent.putExtra("mt", mPostItem.getMediaType());
            shareIntent.putExtra("fnc_type", 3);
            shareIntent.putExtra("p_type", 2);
            shareIntent.putExtra("ruid", mPostItem.getUserId());
            shareIntent.putExtra("rpid", mPostItem.getPostId());
            shareIntent.putExtra("runame", mPostItem.getUserName());
            shareIntent.putExtra("txt", mPostItem.getText());
            shareIntent.putExtra("sts", 1);
            shareIntent.putExtra("duration", mPostItem.getDuration());

            // The toast only says the request was queued; the outcome is handled inside the
            // service, not here.
            mContext.startService(shareIntent);
            Toast.makeText(mContext, "Sharing..", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * isLiked is the state before the tap. A liked post with 10 likes returns 9 and sends isliked
     * 2; an unliked one returns 11 and sends 1. The count is not clamped and the PostItem is not
     * changed, so the caller must store the returned value.
     */
    public int likePost(PostItem mPostItem, boolean isLiked) {

        Log.d(TAG, "likePost()" + isLiked);

        Intent likeIntent = new Intent(mContext, NetworkOperationService.class);

        int newLikeCount = mPostItem.getNoOfLikes();

        if (isLiked) {

            newLikeCount--;
            likeIntent.putExtra("isliked", 2);

        } else {

            newLikeCount++;
            likeIntent.putExtra("isliked", 1);

        }

        likeIntent.putExtra("OperationType", Operation.LIKE);
        likeIntent.putExtra("uid", mPostItem.getUserId());
        likeIntent.putExtra("ActionType", Operation.Action.CREATE);
        likeIntent.putExtra("pid", mPostItem.getPostId());
        mContext.startService(likeIntent);

        return newLikeCount;

    }

    /**
     * Follows the same pattern as likePost for trolls. With isTrolled true, a count of 3 becomes 2
     * and istrolled 2 is sent; otherwise the count becomes 4 and istrolled 1 is sent. The PostItem
     * itself is left unchanged.
     */
    public int trollPost(PostItem mPostItem, boolean isTrolled) {

        Log.d(TAG, "trollPost()" + isTrolled);

        int mTrollCount = mPostItem.getNoOfTrolls();

        if (isTrolled) {

            mTrollCount--;

        } else {

            mTrollCount++;

        }

        Intent trollIntent = new Intent(mContext, NetworkOperationService.class);
        trollIntent.putExtra("OperationType", Operation.TROLL);
        trollIntent.putExtra("ActionType", Operation.Action.CREATE);
        trollIntent.putExtra("istrolled", (isTrolled) ? 2 : 1);
        trollIntent.putExtra("pid", mPostItem.getPostId());
        trollIntent.putExtra("uid", mPostItem.getUserId());
        mContext.startService(trollIntent);

        return mTrollCount;

    }

    /**
     * Opens ActionsActivity with the ActionsActivity extra set to 1, passing the post and owner
     * IDs. Nothing is sent to the network here.
     */
    public void commentPost(PostItem mPostItem) {

        Log.d(TAG, "commentPost()");

        mContext.startActivity(
                new Intent(mContext, ActionsActivity.class)
                        .putExtra("ActionsActivity", 1)
                        .putExtra("pid", mPostItem.getPostId())
                        .putExtra("uid", mPostItem.getUserId())
        );

    }

    /**
     * Compares the post owner's ID with the session user's. Equal IDs open UserProfileActivity,
     * others open NonFriendProfileActivity, and both get the same four extras.
     */
    public void viewProfile(PostItem mPostItem) {

        if (mPostItem.getUserId() == mLocalSession.getUserId()) {

            mContext.startActivity(
                    new Intent(mContext, UserProfileActivity.class)
                            .putExtra("uid", mPostItem.getUserId())
                            .putExtra("p_pic", mPostItem.getProfilePic())
                            .putExtra("un", mPostItem.getUserName())
                            .putExtra("cmtyid", mPostItem.getCommunityId())
            );
        } else
            mContext.startActivity(
                    new Intent(mContext, NonFriendProfileActivity.class)
                            .putExtra("uid", mPostItem.getUserId())
                            .putExtra("p_pic", mPostItem.getProfilePic())
                            .putExtra("un", mPostItem.getUserName())
                            .putExtra("cmtyid", mPostItem.getCommunityId())
            );

    }

    /**
     * Shows a list dialog whose items depend on ownership: own posts get Delete only, others get
     * Hide and Report. The click index which is read against the same array, so reordering either
     * array changes which branch runs.
     */
    public void showOption(final PostItem mPostItem) {

        final String optionSelf[] = {"Delete"};
        final String optionOther[] = {"Hide from your wall", "Report as spam"};
        // Computed once, so the list shown and the branch taken in onClick always agree.
        final boolean isOwnPost = (mPostItem.getUserId() == mLocalSession.getUserId());

        new AlertDialog.Builder(mContext).setItems(
                (isOwnPost) ? optionSelf : optionOther,

                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if (isOwnPost) {

                            switch (which) {

                                case 0:

                                    Intent deleteIntent = new Intent(mContext, NetworkOperationService.class);
                                    deleteIntent.putExtra("OperationType", Operation.POST);
                                    deleteIntent.putExtra("ActionType", Operation.Action.DELETE);
                                    deleteIntent.putExtra("pid", mPostItem.getPostId());
                                    deleteIntent.putExtra("uid", mLocalSession.getUserId());
                                    mContext.startService(deleteIntent);


                                    // The removal is optimistic: it happens right after the
                                    // service is started, not after it finishes.
                                    MediaUniverse_videos.postList.remove(mPostItem);
                                    // The adapter is static on MediaUniverse_videos;
                                    // notifyDataSetChanged must follow the removal so the list
                                    // redraws without the post.
                                    MediaUniverse_videos.mMainPostAdapter.notifyDataSetChanged();
                                    Toast.makeText(mContext, "Deleting..", Toast.LENGTH_LONG).show();
                                    break;
                            }

                        } else {

                            switch (which) {

                                case 0:

                                    Intent hideIntent = new Intent(mContext, NetworkOperationService.class);
                                    hideIntent.putExtra("OperationType", Operation.POST);
                                    hideIntent.putExtra("ActionType", Operation.Action.HIDEPOST);
                                    hideIntent.putExtra("hide_origin", 2);
                                    hideIntent.putExtra("pid", mPostItem.getPostId());
                                    mContext.startService(hideIntent);

                                    // Broadcast that the post list was updated
                                    Intent updateIntent = new Intent();
                                    // startService only queues the hide request, so listeners for
                                    // UPDATE_COMPLETED can receive this before the request has
                                    // been processed.
                                    updateIntent.setAction(Operation.Action.UPDATE_COMPLETED);
                                    mContext.sendBroadcast(updateIntent);

                                    // The same local removal and refresh as for Delete, so the
                                    // hidden post disappears from the feed at once.
                                    MediaUniverse_videos.postList.remove(mPostItem);
                                    MediaUniverse_videos.mMainPostAdapter.notifyDataSetChanged();

                                    break;

                                case 1:

                                    //Report as Spam
                                    spamId = 1;
                                    // Inflated without a parent; setView then makes the dialog the
                                    // view's container.
                                    View mView = LayoutInflater.from(mContext).inflate(R.layout.report_spam, null);
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    builder.setView(mView);

                                    // Both views are final so the inner listeners can reach them;
                                    // spamText is the free-text field shown only for the sixth
                                    // choice.
                                    final RadioGroup radiogroup = (RadioGroup) mView.findViewById(R.id.radiogroup);

                                    final EditText spamText = (EditText) mView.findViewById(R.id.etSpamtxt);
                                    radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                                        @Override
                                        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                                            // Maps each radio button to spamId 1 to 6. Only
                                            // radioButton6 shows spamText; every other choice
                                            // hides it again, so switching away from six collapses
                                            // the field.
                                            switch (checkedId) {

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

                                            }
                                        }
                                    });

                                    builder.setTitle("What's happening?");

                                    // Sends the post ID, spam_origin 2 and the current spamId,
                                    // then broadcasts and removes the post locally, as hide does.
                                    builder.setPositiveButton("Report", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {


                                            Intent spamIntent = new Intent(mContext, NetworkOperationService.class);
                                            spamIntent.putExtra("OperationType", Operation.POST);
                                            spamIntent.putExtra("ActionType", Operation.Action.SPAMPOST);
                                            spamIntent.putExtra("pid", mPostItem.getPostId());
                                            spamIntent.putExtra("spam_origin", 2);
                                            // Sends whatever spamId holds when Report is pressed.
                                            // With no radio change that is 1, set when the dialog
                                            // opened.
                                            spamIntent.putExtra("SpamID", spamId);
                                            mContext.startService(spamIntent);

                                            // Broadcast that the post list was updated
                                            Intent updateIntent = new Intent();
                                            updateIntent.setAction(Operation.Action.UPDATE_COMPLETED);
                                            mContext.sendBroadcast(updateIntent);


                                            System.out.println("SPAM ID: " + spamId);
                                            MediaUniverse_videos.postList.remove(mPostItem);
                                            MediaUniverse_videos.mMainPostAdapter.notifyDataSetChanged();
                                            // alert was assigned just before show, so it refers to
                                            // this dialog when Report is pressed; an AlertDialog
                                            // also closes on its positive button by itself.
                                            alert.dismiss();
                                        }
                                    });

                                    // Saved to the field before showing so the Report handler
                                    // above can reach it.
                                    alert = builder.create();
                                    alert.show();
                                    break;

                            }

                        }

                    }

                }
        ).create().show();

    }

}
