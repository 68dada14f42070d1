/*
 * Displays the comments of one post in a RecyclerView and lets the signed-in user edit or delete
 * them through a background service. Each row shows the author, the text with clickable links, a
 * relative time and an avatar. Tapping the name or avatar opens either the user's own profile or
 * another user's profile. Edit and delete first register an UpdateListener and record the pending
 * position, comment id and action code in shared fields, then start NetworkOperationService with
 * the comment, post and user ids. The receiver applies the server's result to commentItemsList and
 * unregisters itself. Binding the last row notifies the scroll-end listener so more comments can
 * be loaded.
 */
package tordetec.com.adapters;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.support.annotation.UiThread;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

import java.util.ArrayList;

import tordetec.com.NetworkOperationService;
import tordetec.com.NonFriendProfileActivity;
import tordetec.com.R;
import tordetec.com.UserProfileActivity;
import tordetec.com.customviews.CustomTextView;
import tordetec.com.customviews.EditDialog;
import tordetec.com.interfaces.OnScrollEndListener;
import tordetec.com.model.CommentItem;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.Operation;
import tordetec.com.utils.UIUtils;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.MyViewHolder> {

    /**
     * Registers and unregisters UpdateListener, so every register and unregister goes through this
     * same object.
     */
    private Context mContext;
    /**
     * Assigned by reference, not copied, so the caller's list is the one UpdateListener edits and
     * shrinks.
     */
    private ArrayList<CommentItem> commentItemsList;
    private OnScrollEndListener onScrollEndListener;
    private LocalSession mLocalSession;
    /**
     * Post id sent with every edit and delete request.
     */
    private int pid;
    /**
     * Author of the post. When it equals the session user, that user gets the delete button on
     * other users' comments.
     */
    private int post_uid;
    Typeface iconTypeface;
    private int mEditorDelete; //0 edit, 1 delete from menu, 3 delete from delete button
    /**
     * mPosition, mCommentId and mEditorDelete describe the one pending action. A second action
     * started before the broadcast arrives replaces them and the earlier receiver.
     */
    private int mPosition;
    private int mCommentId;
    /**
     * Null when no receiver is registered. The three action paths and the receiver itself all test
     * it before unregistering.
     */
    private UpdateListener mActionLister;

    public class MyViewHolder extends RecyclerView.ViewHolder
    {


        @BindView(R.id.tvTitle)
        CustomTextView customTextView;

        @BindView(R.id.tvComment)
        EmojiconTextView tvComment;

        @BindView(R.id.tvDate)
        TextView tvDate;

        @BindView(R.id.iv_profile_image)
        CircleImageView imgProfileImage;

        @BindView(R.id.iv_action_icon)
        CircleImageView ivActionIcon;

        @BindView((R.id.iv_more))
        ImageButton btnIvmore;
        @BindView((R.id.btn_delete))
        ImageButton delete;


        public MyViewHolder(View view) {
            super(view);

            ButterKnife.bind(this,view);

            ivActionIcon.setVisibility(View.GONE);
            tvComment.setVisibility(View.VISIBLE);
        }
    }

    public interface ActionLister {
        void onActionClick(int position, CommentItem commentItem);
    }

    public void setScrollEndListener(OnScrollEndListener onScrollEndListener) {
        this.onScrollEndListener = onScrollEndListener;
    }


    /**
     * Opens a LocalSession, which every bind uses to compare the signed-in user with the post and
     * comment authors.
     */
    public CommentAdapter(Context mContext, int pid, int postedUserId, ArrayList<CommentItem> commentItemsList) {
        this.mContext = mContext;
        this.commentItemsList = commentItemsList;
        this.pid = pid;
        this.post_uid = postedUserId;
        this.mLocalSession = new LocalSession(mContext);

        iconTypeface = Typeface.createFromAsset(mContext.getAssets(), "font/fontawesome-webfont.ttf");
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.comments_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        setActionIcon(holder, commentItemsList.get(position));


        // Under these visibility rules, the post author sees the Edit/Delete menu on their own
        // comments and a delete button on others' comments. Any other user sees the menu only on
        // their own comments. Example: on a post by user 7, user 7 sees the delete button on user
        // 9's comment, while user 9 sees the menu on their own comment and no menu on user 7's.
        if (mLocalSession.getUserId()==post_uid)
        {
            if (mLocalSession.getUserId()==commentItemsList.get(position).getUserId())
            {
                holder.btnIvmore.setVisibility(View.VISIBLE);
                holder.delete.setVisibility(View.GONE);
            }
            else {
                holder.delete.setVisibility(View.VISIBLE);
                holder.btnIvmore.setVisibility(View.GONE);
            }
        }
        else
        {
            if (mLocalSession.getUserId()==commentItemsList.get(position).getUserId()) {

                holder.btnIvmore.setVisibility(View.VISIBLE);

                holder.delete.setVisibility(View.GONE);
            }
            else {

                holder.tvComment.setOnClickListener(null);
                holder.btnIvmore.setOnClickListener(null);

                holder.btnIvmore.setVisibility(View.GONE);
            }
        }



        holder.customTextView.setText(Html.fromHtml("<b> "+ commentItemsList.get(position).getUserName()+"</b>" ));

        // Linkify.ALL turns web addresses, email addresses, phone numbers and map addresses into
        // links, and LinkMovementMethod makes those links respond to taps.
        holder.tvComment.setAutoLinkMask(Linkify.ALL);
        holder.tvComment.setText(commentItemsList.get(position).getCommentMsg());
        holder.tvComment.setMovementMethod(LinkMovementMethod.getInstance());
        holder.tvDate.setText(UIUtils.getTimeAgo1(commentItemsList.get(position).getCreatedAt(), mContext));

        // Glide shows img_user until the picture loads, caches both the source and the resized
        // image on disk, and dontAnimate skips the crossfade.
        Glide.with(mContext).load(commentItemsList.get(position).getProfilePic())
                .placeholder(R.drawable.img_user)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.imgProfileImage);

        // Opens the user's own profile screen for their own comments and the non-friend profile
        // otherwise, passing uid, picture and name. position is the value captured when the row
        // was bound.
        holder.customTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (commentItemsList.get(position).getUserId() == mLocalSession.getUserId()){
                    mContext.startActivity(new Intent(mContext, UserProfileActivity.class)
                            .putExtra("uid", commentItemsList.get(position).getUserId())
                            .putExtra("p_pic", commentItemsList.get(position).getProfilePic())
                            .putExtra("un", commentItemsList.get(position).getUserName()));
                }else {
                    mContext.startActivity(new Intent(mContext, NonFriendProfileActivity.class)
                            .putExtra("uid", commentItemsList.get(position).getUserId())
                            .putExtra("p_pic", commentItemsList.get(position).getProfilePic())
                            .putExtra("un", commentItemsList.get(position).getUserName()));
                }

            }
        });
        // Same navigation as tapping the name, so both parts of the header behave alike.
        holder.imgProfileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentItemsList.get(position).getUserId() == mLocalSession.getUserId()){
                    mContext.startActivity(new Intent(mContext, UserProfileActivity.class)
                            .putExtra("uid", commentItemsList.get(position).getUserId())
                            .putExtra("p_pic", commentItemsList.get(position).getProfilePic())
                            .putExtra("un", commentItemsList.get(position).getUserName()));
                }else {
                    mContext.startActivity(new Intent(mContext, NonFriendProfileActivity.class)
                            .putExtra("uid", commentItemsList.get(position).getUserId())
                            .putExtra("p_pic", commentItemsList.get(position).getProfilePic())
                            .putExtra("un", commentItemsList.get(position).getUserName()));
                }
            }
        });


        // Made visible in the post-author branch above, for comments written by other users.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("Confirmation");
                builder.setMessage("Are you sure want to delete ?");

                builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Do nothing
                    }
                });

                // On a confirmed delete, the service is started with OperationType 3 and
                // ActionType 2. mEditorDelete 3 marks this path. The toast appears when the
                // server result arrives.
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Unregistering a pending receiver here means its result is dropped,
                        // because only the newest request's receiver stays registered.
                        if (mActionLister != null) {
                            mContext.unregisterReceiver(mActionLister);
                        }
                        mActionLister = new UpdateListener();
                        IntentFilter filter = new IntentFilter();
                        filter.addAction(Operation.Action.UPDATE_COMPLETED);
                        mContext.registerReceiver(mActionLister, filter);
                        Intent intent = new Intent(mContext, NetworkOperationService.class);
                        intent.putExtra("OperationType", Operation.COMMENT);
                        intent.putExtra("ActionType", Operation.Action.DELETE);
                        intent.putExtra("uid",mLocalSession.getUserId());
                        intent.putExtra("cmtid",commentItemsList.get(position).getCommentId());
                        intent.putExtra("pid",pid);
                        // Recorded before startService, so the fields are already set when the
                        // result broadcast arrives.
                        mPosition = position;
                        mCommentId = commentItemsList.get(position).getCommentId();
                        mEditorDelete = 3;
                        mContext.startService(intent);
                    }
                });

                AlertDialog alert = builder.create();
                alert.show();
            }
        });

        holder.btnIvmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Menu index 0 is Edit and index 1 is Delete.
                new AlertDialog.Builder(mContext)
                        .setItems(new String[]{"Edit", "Delete"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int pos) {

                                if(pos==0) {


                                    // Prefills the dialog with the text as currently displayed,
                                    // which includes any edit UpdateListener has already applied.
                                    final EditDialog editDialog = new EditDialog(mContext);
                                    editDialog.setEditText(holder.tvComment.getText().toString());

                                    editDialog.setDialogListener(new EditDialog.DialogListener() {
                                        @Override
                                        public void onUpdateClicked(String text) {

                                            editDialog.dismiss();
                                            // The intent is built before the empty check and is
                                            // simply discarded when the text is empty.
                                            Intent intent = new Intent(mContext, NetworkOperationService.class);
                                            intent.putExtra("OperationType", Operation.COMMENT);
                                            intent.putExtra("ActionType", Operation.Action.UPDATE);
                                            intent.putExtra("uid", mLocalSession.getUserId());
                                            intent.putExtra("cmtid", commentItemsList.get(position).getCommentId());
                                            intent.putExtra("pid", pid);
                                            intent.putExtra("cmtmsg", text);
                                            // Empty text starts no request and registers no
                                            // receiver. The dialog is already dismissed.
                                            if (text.length() > 0) {
                                                if (mActionLister != null) {
                                                    mContext.unregisterReceiver(mActionLister);
                                                }
                                                mActionLister = new UpdateListener();
                                                IntentFilter filter = new IntentFilter();
                                                filter.addAction(Operation.Action.UPDATE_COMPLETED);
                                                mContext.registerReceiver(mActionLister, filter);
                                                mPosition = position;
                                                mCommentId = commentItemsList.get(position).getCommentId();
                                                mEditorDelete = 0;
                                                mContext.startService(intent);
                                            }
                                        }

                                        @Override
                                        public void onCancelClicked() {

                                            editDialog.dismiss();
                                        }
                                    });

                                    editDialog.show();
                                }
                                else {
                                    // Sends the same request as the delete button, but with no
                                    // confirmation dialog, and marks the action with code 1.
                                    if (mActionLister != null) {
                                        mContext.unregisterReceiver(mActionLister);
                                    }
                                    mActionLister = new UpdateListener();
                                    IntentFilter filter = new IntentFilter();
                                    filter.addAction(Operation.Action.UPDATE_COMPLETED);
                                    mContext.registerReceiver(mActionLister, filter);
                                    Intent intent = new Intent(mContext, NetworkOperationService.class);
                                    intent.putExtra("OperationType", Operation.COMMENT);
                                    intent.putExtra("ActionType", Operation.Action.DELETE);
                                    intent.putExtra("uid", mLocalSession.getUserId());
                                    intent.putExtra("cmtid", commentItemsList.get(position).getCommentId());
                                    intent.putExtra("pid", pid);
                                    mPosition = position;
                                    mCommentId = commentItemsList.get(position).getCommentId();
                                    mEditorDelete = 1;

                                    mContext.startService(intent);
                                }



                            }
                        }).create().show();


            }
        });


        // Fires each time the last row is bound, including rebinds after notifyDataSetChanged. The
        // listener receives that position and its item.
        if (onScrollEndListener != null) {
            if (position == getItemCount() - 1) {
                onScrollEndListener.onScrollEnd(position, commentItemsList.get(position));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return commentItemsList.size();
    }

    @UiThread
    public void refreshList() {
    }

    private void setActionIcon(MyViewHolder holder, CommentItem commentItem) {
    }

    /**
     * Handles only OperationType 3 results for the pending comment, mCommentId; any other result
     * leaves the list unchanged. An edit copies the message and update time into the item at
     * mPosition, and both delete codes remove that item. mPosition is the index at the moment the
     * action started, so the list must not shift in between.
     */
    class UpdateListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Defaults to 0 when the extra is absent, which does not equal the comment operation
            // code, so such broadcasts are ignored.
            int operationType = intent.getIntExtra("OperationType",0);

            if (operationType == Operation.COMMENT){
                CommentItem commentItem =  (CommentItem) intent.getSerializableExtra("ResultData");

                // Example: if the pending id is 42, a broadcast carrying comment 41 leaves both
                // the list and the registered receiver unchanged.
                if (commentItem != null && commentItem.getCommentId() == mCommentId){

                    if (mEditorDelete == 0){
                        // Copies only the message and update time, leaving the listed item's
                        // author, picture and created time as they were.
                        commentItemsList.get(mPosition).setCommentMsg(commentItem.getCommentMsg());
                        commentItemsList.get(mPosition).setUpdatedAt(commentItem.getUpdatedAt());
                        notifyDataSetChanged();
                    }else if (mEditorDelete == 1) {
                        // Later rows move up one index. notifyDataSetChanged rebinds them, so
                        // their click handlers capture the new positions.
                        commentItemsList.remove(mPosition);
                        notifyDataSetChanged();
                        Toast.makeText(mContext, "Deleted!", Toast.LENGTH_SHORT).show();
                    }else if (mEditorDelete == 3) {
                        commentItemsList.remove(mPosition);
                        notifyDataSetChanged();
                        Toast.makeText(mContext, "Deleted!", Toast.LENGTH_SHORT).show();
                    }
                    // Each action registers its own receiver, and it is unregistered after its
                    // result. Clearing the field avoids a second unregister, which would throw
                    // IllegalArgumentException.
                    if (mActionLister!=null)
                    {
                        mContext.unregisterReceiver(mActionLister);
                        mActionLister = null;
                    }
                }
            }



        }
    }

}
