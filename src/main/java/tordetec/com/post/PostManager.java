/*
 * Turns a user's actions on a post into Android work: either a request Intent for
 * NetworkOperationService or the launch of another activity. Sharing and the post options first
 * show an AlertDialog, and the request is built only inside its click handler. Each service
 * request carries an OperationType and ActionType plus short-keyed extras such as pid and uid.
 * startService returns at once, so no method here waits for or sees the network result. Hiding and
 * reporting also set the post's status to 2 in LocalStorage and broadcast UPDATE_COMPLETED, so
 * listeners refresh from the changed local record.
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
import tordetec.com.NetworkOperationService;
import tordetec.com.NonFriendProfileActivity;
import tordetec.com.R;
import tordetec.com.UserProfileActivity;
import tordetec.com.customviews.EditDialog;
import tordetec.com.model.PostItem;
import tordetec.com.storage.LocalSession;
import tordetec.com.storage.LocalStorage;
import tordetec.com.utils.Operation;

public class PostManager {

    /**
     * Used both to start the service and activities and as the owner of every AlertDialog built
     * here, so it has to be a context that can show dialogs.
     */
    private Context mContext;
    /**
     * Shared LocalStorage instance; only the hide and report paths write to it, by saving the post
     * with its changed status.
     */
    private LocalStorage mLocalStorage;
    /**
     * Current session, used to decide whether a post is the user's own and to supply the user id
     * for edit and delete requests.
     */
    private LocalSession mLocalSession;
    private static final String TAG = "PostManager";
    /**
     * Holds the report dialog so its Report button handler can dismiss it; it is replaced each
     * time the report dialog is built.
     */
    private AlertDialog alert;
    /**
     * Reason code sent with a spam report. It is set back to 1 each time the report dialog opens,
     * so a report with nothing checked sends 1.
     */
    int spamId = 1;
    /**
     * Opens the database up front; the hide and report paths still call openDB again before each
     * write.
     */
    public PostManager(Context context) {
        mContext = context;
        mLocalStorage = LocalStorage.getInstance();
        mLocalSession = new LocalSession();
        mLocalStorage.openDB();
    }

    /**
     * Shows a "Share with" list and, on a pick, sends a CREATE POST request that reposts the item.
     * The repost carries fnc_type 3, p_type 2 and the base post id, plus the original author's id,
     * post id and name as ruid, rpid and runame. Index 0 ("Followers") sends visibility 4 and
     * index 1 ("Public") sends visibility 3.
     */
    public void sharePost(final PostItem mPostItem) {

        Log.d(TAG, "sharePost()");
        Log.d(TAG, "Media Type()" + mPostItem.getMediaType());
        Log.d(TAG, "Visibility Type()" + mPostItem.getVisibility());

        // The log lines above already read the post, so a null post fails there before this check
        // is reached.
        if (mPostItem != null) {
            //media types 3, 7 and 8 also offer public sharing unless the post's visibility is 3
            String[] itemsforPost = {"Followers"};
            String[] itemsforAll = {"Followers", "Public"};

            // Trace: media type 7 with visibility 1 gets both entries, and picking "Public" calls
            // share(3). Media type 7 with visibility 3 gets only "Followers", so the only request
            // possible has vbt 4.
            if(mPostItem.getMediaType() == 3
                    || mPostItem.getMediaType() == 7 || mPostItem.getMediaType() == 8) {

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("Share with")
                        .setItems(mPostItem.getVisibility() == 3 ? itemsforPost : itemsforAll,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int position) {
                                        // The 'position' argument contains the index position of the selected item
                                        switch (position) {
                                            case 0: {
                                                share(4);
                                                break;
                                            }
                                            case 1: {
                                                share(3);
                                                break;
                                            }

                                            default:


                                        }
                                    }

                                    // uid and cmtyid come from a new LocalSession, so they
                                    // identify the sharer, while ruid, rpid, runame, txt, mt and
                                    // duration are copied from the post being shared.
                                    private void share(int visibility) {
                                        Intent intent = new Intent(mContext, NetworkOperationService.class);
                                        intent.putExtra("OperationType", Operation.POST);
                                        intent.putExtra("ActionType", Operation.Action.CREATE);
                                        intent.putExtra("uid", new LocalSession().getUserId());
                                        intent.putExtra("vbt", visibility);
                                        intent.putExtra("bpid", mPostItem.getBasePostId());
                                        intent.putExtra("cmtyid", new LocalSession().getCommunityId());
                                        intent.putExtra("mt", mPostItem.getMediaType());
                                        intent.putExtra("fnc_type", 3);
                                        intent.putExtra("p_type", 2);
                                        intent.putExtra("ruid", mPostItem.getUserId());
                                        intent.putExtra("rpid", mPostItem.getPostId());
                                        intent.putExtra("runame", mPostItem.getUserName());
                                        intent.putExtra("txt", mPostItem.getText());
                                        intent.putExtra("sts", 1);
                                        intent.putExtra("duration", mPostItem.getDuration());

                                        // The toast appears as soon as the request is queued,
                                        // whether or not the service later succeeds.
                                        mContext.startService(intent);

                                        Toast.makeText(mContext, "Sharing..", Toast.LENGTH_SHORT).show();
                                    }
                                });

                AlertDialog dialog = builder.create();
                dialog.show();
            } else {

                // Every other media type offers "Followers" only, so the only request possible has
                // visibility 4.
                AlertDialog.Builder builder1 = new AlertDialog.Builder(mContext);
                builder1.setTitle("Share with")
                        .setItems(itemsforPost,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int position) {
                                        // The 'position' argument contains the index position of the selected item
                                        switch (position) {
                                            case 0: {
                                                share(4);
                                                break;
                                            }

                                            default:


                                        }
                                    }

                                    // Builds the same extras as the helper in the first branch;
                                    // any change to the share request has to be made in both
                                    // places.
                                    private void share(int visibility) {
                                        Intent intent = new Intent(mContext, NetworkOperationService.class);
                                        intent.putExtra("OperationType", Operation.POST);
                                        intent.putExtra("ActionType", Operation.Action.CREATE);
                                        intent.putExtra("uid", new LocalSession().getUserId());
                                        intent.putExtra("vbt", visibility);
                                        intent.putExtra("bpid", mPostItem.getBasePostId());
                                        intent.putExtra("cmtyid", new LocalSession().getCommunityId());
                                        intent.putExtra("mt", mPostItem.getMediaType());
                                        intent.putExtra("fnc_type", 3);
                                        intent.putExtra("p_type", 2);
                                        intent.putExtra("ruid", mPostItem.getUserId());
                                        intent.putExtra("rpid", mPostItem.getPostId());
                                        intent.putExtra("runame", mPostItem.getUserName());
                                        intent.putExtra("txt", mPostItem.getText());
                                        intent.putExtra("sts", 1);
                                        intent.putExtra("duration", mPostItem.getDuration());

                                        mContext.startService(intent);

                                        Toast.makeText(mContext, "Sharing..", Toast.LENGTH_SHORT).show();

                                    }
                                });

                AlertDialog dialog1 = builder1.create();
                dialog1.show();

            }
        }
    }

    /**
     * Passes isLiked to the service unchanged and returns it, so the caller decides the new like
     * state. The uid extra is the post author's id, not the session user's.
     */
    public int likePost(PostItem mPostItem, int isLiked) {

        Log.d(TAG, "likePost()" + isLiked);

        Intent intent = new Intent(mContext, NetworkOperationService.class);
        intent.putExtra("isliked", isLiked);
        intent.putExtra("OperationType", Operation.LIKE);
        intent.putExtra("uid", mPostItem.getUserId());
        intent.putExtra("ActionType", Operation.Action.CREATE);
        intent.putExtra("pid", mPostItem.getPostId());

        mContext.startService(intent);
        return isLiked;
    }

    /**
     * Same pattern as likePost: sends isTrolled as given, with the post id and the post author's
     * id, and returns it unchanged.
     */
    public int trollPost(PostItem mPostItem, int isTrolled){

        Log.d(TAG, "trollPost()" + isTrolled);

        Intent intent = new Intent(mContext, NetworkOperationService.class);
        intent.putExtra("OperationType", Operation.TROLL);
        intent.putExtra("ActionType", Operation.Action.CREATE);
        intent.putExtra("istrolled", isTrolled);
        intent.putExtra("pid", mPostItem.getPostId());
        intent.putExtra("uid", mPostItem.getUserId());
        mContext.startService(intent);
        return isTrolled;

    }

    /**
     * Opens ActionsActivity in mode 1 for this post, passing the post id and author id. No service
     * request is made here.
     */
    public void commentPost(PostItem mPostItem) {
        Log.d(TAG, "commentPost()");
        mContext.startActivity(new Intent(mContext, ActionsActivity.class)
                .putExtra("ActionsActivity", 1)
                .putExtra("pid", mPostItem.getPostId())
                .putExtra("uid", mPostItem.getUserId()));
    }

    /**
     * Sends the same extras (uid, p_pic, un, cmtyid) to one of two screens. If the author id
     * equals the session user id, UserProfileActivity opens; otherwise NonFriendProfileActivity
     * opens.
     */
    public void viewProfile(PostItem mPostItem) {

        Log.d(TAG, "Calling UserProfileActivity with UserId : " + mPostItem.getUserId());

        if(mPostItem.getUserId() == mLocalSession.getUserId()) {
            mContext.startActivity(new Intent(mContext,
                    UserProfileActivity.class)
                    .putExtra("uid",
                            mPostItem.getUserId())
                    .putExtra("p_pic", mPostItem.getProfilePic())
                    .putExtra("un",
                            mPostItem.getUserName())
                    .putExtra("cmtyid", mPostItem.getCommunityId()));

        } else {
            mContext.startActivity(new Intent(mContext,
                    NonFriendProfileActivity.class)
                    .putExtra("uid",
                            mPostItem.getUserId())
                    .putExtra("p_pic", mPostItem.getProfilePic())
                    .putExtra("un", mPostItem.getUserName())
                    .putExtra("cmtyid", mPostItem.getCommunityId()));

        }
    }

    /**
     * Shows a menu whose entries depend on ownership. The author gets "Edit" and "Delete"; anyone
     * else gets "Hide from your wall" and "Report as spam". The which index is read against the
     * list chosen here.
     */
    public void showOption(PostItem mPostItem) {

        // Ownership is fixed when the menu is built, and the click handler reuses it to pick which
        // switch runs.
        boolean isOwnPost = mPostItem.getUserId() == mLocalSession.getUserId() ? true : false;
        String[] itemsForSpam = { "Hide from your wall", "Report as spam" };
        String[] itemsForOwn = { "Edit", "Delete" };
        new AlertDialog.Builder(mContext)
                .setItems(isOwnPost ? itemsForOwn : itemsForSpam, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(isOwnPost) {
                            switch (which) {
                                case 0:
                                    // The edit dialog starts with the post's current text, and the
                                    // update is sent only from its Update callback.
                                    EditDialog mDialog = new EditDialog(mContext);
                                    mDialog.setEditText(mPostItem.getText());
                                    mDialog.setDialogListener(new EditDialog.DialogListener() {
                                        @Override
                                        public void onUpdateClicked(String value) {
                                            // Null or empty input sends nothing and only shows a
                                            // toast. For example, clearing the text and pressing
                                            // Update gives length 0, so the request is skipped.
                                            if(value != null && value.length() > 0) {
                                                Toast.makeText(mContext, "Updating..", Toast.LENGTH_LONG).show();
                                                Intent intent = new Intent(mContext, NetworkOperationService.class);
                                                intent.putExtra("OperationType", Operation.POST);
                                                // The UPDATE request carries only pid, uid and the
                                                // new text. The local database copy of the post is
                                                // not changed here.
                                                intent.putExtra("ActionType", Operation.Action.UPDATE);
                                                intent.putExtra("pid", mPostItem.getPostId());
                                                intent.putExtra("uid", mLocalSession.getUserId());
                                                intent.putExtra("txt", value);
                                                mContext.startService(intent);
                                            } else {
                                                Toast.makeText(mContext, "Empty post should not updated", Toast.LENGTH_SHORT).show();
                                            }
                                        }

                                        @Override
                                        public void onCancelClicked() {

                                        }
                                    });
                                    mDialog.show();

                                    break;
                                case 1:
                                    //request deleting the post
                                    Intent intent = new Intent(mContext, NetworkOperationService.class);
                                    intent.putExtra("OperationType", Operation.POST);
                                    intent.putExtra("ActionType", Operation.Action.DELETE);
                                    intent.putExtra("pid", mPostItem.getPostId());
                                    intent.putExtra("uid", mLocalSession.getUserId());
                                    mContext.startService(intent);

                                    // Execution continues into the default case, which only
                                    // breaks.
                                    Toast.makeText(mContext, "Deleting..", Toast.LENGTH_LONG).show();

                                default:
                                    break;
                            }
                        } else {
                            switch (which) {
                                case 0:
                                    //Make post status hide from timeline
                                    mPostItem.setStatus(2);

                                    //Getting our local storage (Database) and update the DB record
                                    mLocalStorage.openDB();
                                    mLocalStorage.updatePost(mPostItem);

                                    //start network service with the hide request
                                    Intent intent = new Intent(mContext, NetworkOperationService.class);
                                    intent.putExtra("OperationType", Operation.POST);
                                    intent.putExtra("ActionType", Operation.Action.HIDEPOST);
                                    // The hide request marks its origin as 1 and sends the post id
                                    // but no user id.
                                    intent.putExtra("hide_origin", 1);
                                    intent.putExtra("pid", mPostItem.getPostId());

                                    mContext.startService(intent);

                                    // The broadcast goes out right after the service is started,
                                    // so it reflects the local status change, not a finished
                                    // server request.
                                    Intent i = new Intent();
                                    i.setAction(Operation.Action.UPDATE_COMPLETED);

                                    //notify listeners that the update completed
                                    mContext.sendBroadcast(i);


                                    break;
                                case 1:
                                    //ask for the spam reason and report the post
                                    spamId = 1;
                                    // The report dialog is built from the report_spam layout; the
                                    // radio group and the free-text field are looked up inside
                                    // that inflated view.
                                    LayoutInflater adbInflater = LayoutInflater.from(mContext);
                                    View eulaLayout = adbInflater.inflate(R.layout.report_spam, null);
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    builder.setView(eulaLayout);
                                    RadioGroup rg = (RadioGroup)eulaLayout.findViewById(R.id.radiogroup);
                                    final EditText spamText = (EditText)eulaLayout.findViewById(R.id.etSpamtxt);
                                    // Maps each radio button to reason codes 1 to 6. Only button 6
                                    // makes the text field visible, and the other five hide it
                                    // again. For example, checking 6 and then 2 leaves spamId at 2
                                    // and the field hidden.
                                    rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                        @Override
                                        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                                            switch (checkedId) {
                                                case R.id.radioButton1:  spamText.setVisibility(View.GONE);
                                                    spamId = 1;
                                                    break;
                                                case R.id.radioButton2:  spamText.setVisibility(View.GONE);
                                                    spamId = 2;
                                                    break;
                                                case R.id.radioButton3:  spamText.setVisibility(View.GONE);
                                                    spamId = 3;
                                                    break;
                                                case R.id.radioButton4:  spamText.setVisibility(View.GONE);
                                                    spamId = 4;
                                                    break;
                                                case R.id.radioButton5:  spamText.setVisibility(View.GONE);
                                                    spamId = 5;
                                                    break;
                                                case R.id.radioButton6:  spamId = 6;
                                                                              spamText.setVisibility(View.VISIBLE);
                                                    break;
                                            }
                                        }
                                    });
                                    builder.setTitle("What's happening?");
                                    // On Report, the post gets the same local status 2 update as
                                    // hiding, then a SPAMPOST request with spam_origin 1 and the
                                    // chosen SpamID. spamId is read when the button is pressed, so
                                    // the last checked button decides the code.
                                    builder.setPositiveButton("Report", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            //Make post status report from timeline
                                            mPostItem.setStatus(2);

                                            //Getting our local storage (Database) and update the DB record
                                            mLocalStorage.openDB();
                                            mLocalStorage.updatePost(mPostItem);

                                            //start network service with the report request
                                            Intent intent = new Intent(mContext, NetworkOperationService.class);
                                            intent.putExtra("OperationType", Operation.POST);
                                            intent.putExtra("ActionType", Operation.Action.SPAMPOST);
                                            intent.putExtra("spam_origin", 1);
                                            intent.putExtra("pid", mPostItem.getPostId());
                                            intent.putExtra("SpamID", spamId);

                                            mContext.startService(intent);

                                            Intent i = new Intent();
                                            i.setAction(Operation.Action.UPDATE_COMPLETED);

                                            //notify listeners that the update completed
                                            mContext.sendBroadcast(i);

                                            System.out.println("SPAM ID: " + spamId);
                                            // Relies on alert holding this dialog, which is set
                                            // just below before the dialog is shown.
                                            alert.dismiss();
                                        }
                                    });
                                    // Stored in the field so the Report handler above can reach
                                    // and dismiss it.
                                    alert = builder.create();
                                    alert.show();

                                    break;
                            }
                        }
                    }
                })
                .create().show();
    }
}
