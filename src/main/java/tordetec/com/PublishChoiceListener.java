/*
 * Dialog click listener that publishes through its activity: choice 0 uses visibility 1 and any
 * other choice uses 3, both with the activity's current interestId.
 */
package tordetec.com;

import android.content.DialogInterface;

class PublishChoiceListener implements DialogInterface.OnClickListener {
    NewPostActivity activity;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (i == 0) {
            activity.publishPost(1, activity.interestId);
        } else {
            activity.publishPost(3, activity.interestId);
        }
    }
}
