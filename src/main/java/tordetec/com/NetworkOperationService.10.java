package tordetec.com;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import tordetec.com.firebase.FirebaseIDService;
import tordetec.com.interfaces.NetworkOperation;
import tordetec.com.model.PostItem;
import tordetec.com.model.UserAccount;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.MD5Authentication;
import tordetec.com.utils.Operation;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class NetworkOperationService extends IntentService {
    private NetworkOperation mNetworkOperation;

    private LocalSession mLocalSession;


    /**
     * These defaults, empty text and version 0, are what the requests send until the fields are
     * assigned.
     */
    private String deviceId = "";
    private String IpAddress = "";

    /**
     * Sent as text in the requests that take device_type.
     */
    private String device_type = "2";

    private int version_code = 0;


    /**
     * Runs one request per call, reading its arguments from the intent field, so intent must be
     * assigned before any method here is called. Every request is enqueued asynchronously, so each
     * method returns before its response arrives.
     */
    private class TaskManager extends Thread {

        Intent intent;

        private void hidePost() {
            try {

                // The token input is the post id as decimal text. For example, pid 42 gives "42",
                // and a missing pid gives "0".
                String appToken = MD5Authentication.getAppToken("" + intent.getIntExtra("pid", 0));

                Call<PostItem> call = mNetworkOperation.hideapost(mLocalSession.getUserId(), intent.getIntExtra("pid", 0), intent.getIntExtra("hide_origin", 0),
                        2, appToken);
                DebugLog.d(getTag(), " > hidePost() UserId : " + mLocalSession.getUserId()
                        + ", Post ID: " + intent.getIntExtra("pid", 0) + ", appToken : " + appToken);

                call.enqueue(new Callback<PostItem>() {
                    @Override
                    public void onResponse(Call<PostItem> call, Response<PostItem> response) {
                        DebugLog.i(getTag(), " > hidePost onResponse()");
                        // A status of 5 logs the user out through authenticationFailed. Any other
                        // body, or a null body, is only logged. onFailure only prints the trace,
                        // so callers get no broadcast from this request either way.
                        if (response.body() != null && response.body().isSuccess() == 5) {
                            authenticationFailed();
                        } else if (response.body() != null && response.body() != null) {
                            DebugLog.i(getTag(), " > hidePost onResponse() : " + response.body().getMessage());

                        }
                    }

                    @Override
                    public void onFailure(Call<PostItem> call, Throwable t) {
                        DebugLog.i(getTag(), " > hidePost onFailure()");
                        t.printStackTrace();
                    }
                });
            } catch (Exception e) {
                Log.e(getTag(), " ===============================================)");
                e.printStackTrace();
                Log.e(getTag(), " ===============================================)");
            }
        }

        private void SpamPost() {
            try {

                String appToken = MD5Authentication.getAppToken("" + intent.getIntExtra("pid", 0));

                Call<PostItem> call = mNetworkOperation.spamapost(mLocalSession.getUserId(), intent.getIntExtra("pid", 0), intent.getIntExtra("SpamID", 0), intent.getIntExtra("spam_origin", 0),
                        2, appToken);
                DebugLog.d(getTag(), " > SpamPost() UserId : " + mLocalSession.getUserId()
                        + ", SpamID: " + intent.getIntExtra("SpamID", 0) + ", Post ID: " + intent.getIntExtra("pid", 0) + ", appToken : " + appToken);

                call.enqueue(new Callback<PostItem>() {
                    @Override
                    public void onResponse(Call<PostItem> call, Response<PostItem> response) {
                        DebugLog.i(getTag(), " > SpamPost onResponse()");
                        if (response.body() != null && response.body().isSuccess() == 5) {
                            authenticationFailed();
                        } else if (response.body() != null && response.body() != null) {
                            DebugLog.i(getTag(), " > SpamPost onResponse() : " + response.body().getMessage());

                        }
                    }

                    @Override
                    public void onFailure(Call<PostItem> call, Throwable t) {
                        DebugLog.i(getTag(), " > SpamPost onFailure()");
                        t.printStackTrace();
                    }
                });
            } catch (Exception e) {
                Log.e(getTag(), " ===============================================)");
                e.printStackTrace();
                Log.e(getTag(), " ===============================================)");
            }
        }

        private void newsViewCount() {
            try {

                // If "category" is absent, getStringExtra returns null and the concatenation
                // yields the text "null", which is what gets tokenised.
                String appToken = MD5Authentication.getAppToken("" + intent.getStringExtra("category"));

                Call<PostItem> call = mNetworkOperation.userNewsCategoryHistory(mLocalSession.getUserId(), intent.getStringExtra("category"), deviceId,
                        IpAddress, device_type, version_code, appToken);
                DebugLog.d(getTag(), " > newsViewCount() UserId : " + mLocalSession.getUserId()
                        + ", videoId: " + intent.getStringExtra("category") + ", appToken : " + appToken);

                call.enqueue(new Callback<PostItem>() {
                    @Override
                    public void onResponse(Call<PostItem> call, Response<PostItem> response) {
                        DebugLog.i(getTag(), " > newsViewCount onResponse()");
                        if (response.body() != null && response.body().isSuccess() == 5) {
                            authenticationFailed();
                        } else if (response.body() != null && response.body() != null) {
                            DebugLog.i(getTag(), " > newsViewCount onResponse() : " + response.body().getMessage());

                        }
                    }

                    @Override
                    public void onFailure(Call<PostItem> call, Throwable t) {
                        DebugLog.i(getTag(), " > newsViewCount onFailure()");
                        t.printStackTrace();
                    }
                });
            } catch (Exception e) {
                Log.e(getTag(), " ===============================================)");
                e.printStackTrace();
                Log.e(getTag(), " ===============================================)");
            }
        }

        private void videoViewCount() {
            try {

                String appToken = MD5Authentication.getAppToken("" + intent.getIntExtra("videoId", 0));

                Call<PostItem> call = mNetworkOperation.getvideoViews(mLocalSession.getUserId(), intent.getStringExtra("video_url"), appToken);
                DebugLog.d(getTag(), " > videoViewCount() UserId : " + mLocalSession.getUserId()
                        + ", videoId: " + intent.getStringExtra("video_url") + ", appToken : " + appToken);

                call.enqueue(new Callback<PostItem>() {
                    @Override
                    public void onResponse(Call<PostItem> call, Response<PostItem> response) {
                        DebugLog.i(getTag(), " > videoViewCount onResponse()");
                        if (response.body() != null && response.body().isSuccess() == 5) {
                            authenticationFailed();
                        } else if (response.body() != null && response.body() != null) {
                            DebugLog.i(getTag(), " > videoViewCount onResponse() : " + response.body().getMessage());

                        }
                    }

                    @Override
                    public void onFailure(Call<PostItem> call, Throwable t) {
                        DebugLog.i(getTag(), " > videoViewCount onFailure()");
                        t.printStackTrace();
                    }
                });
            } catch (Exception e) {
                Log.e(getTag(), " ===============================================)");
                e.printStackTrace();
                Log.e(getTag(), " ===============================================)");
            }
        }

        private void fetchPostList() {
            try {

                // The token input is the session user id as decimal text.
                String appToken = MD5Authentication.getAppToken("" + mLocalSession.getUserId());

                int mediauniversetype = mLocalSession.getMediauniversetype();

                // Defaults used when the caller omits them: last post id 0 and pagination type 1.
                int lastPostId = intent.getIntExtra("PostID", 0);
                int paginationType = intent.getIntExtra("PaginationType", 1);

                Call<PostItem> call = mNetworkOperation.getPostItems(mLocalSession.getUserId(), intent.getDoubleExtra("lat", 0.0),
                        intent.getDoubleExtra("lng", 0.0), paginationType, lastPostId, deviceId,
                        IpAddress, device_type, version_code, mediauniversetype, appToken);

                DebugLog.d(getTag(), " > fetchPostList() UserId : " + mLocalSession.getUserId() + ", Mediauniversetype : "
                        + mediauniversetype + ", LastPostId: " + lastPostId + ", lat: " + intent.getDoubleExtra("lat", 0.0)
                        + ", lng: " + intent.getDoubleExtra("lng", 0.0) + ", appToken : " + appToken);
                call.enqueue(new Callback<PostItem>() {
                    @Override
                    public void onResponse(Call<PostItem> call, Response<PostItem> response) {
                        DebugLog.i(getTag(), " > onResponse()");
                        // Only status 1 carries posts to receivers. A null body or any other
                        // status except 5 goes to updateUI1 instead. A transport failure sends
                        // nothing.
                        if (response.body() != null && response.body().isSuccess() == 5) {
                            authenticationFailed();
                        } else if (response.body() != null && response.body().isSuccess() == 1) {
                            DebugLog.i(getTag(), " > Main Posts onResponse() : " + response.body().getPostItemsArray().size());

                            PostItem postItem = response.body();
                            Intent mIntent = new Intent();
                            // This path uses UPDATED_COMPLETED, while fetchUserPostList and
                            // updateUI use UPDATE_COMPLETED. A receiver must register the matching
                            // action to get each result.
                            mIntent.setAction(Operation.Action.UPDATED_COMPLETED);
                            // OperationType and ActionType are echoed back, -1 when absent, so
                            // receivers can tell which request this result answers.
                            mIntent.putExtra("OperationType", intent.getIntExtra("OperationType", -1));
                            mIntent.putExtra("ActionType", intent.getIntExtra("ActionType", -1));
                            mIntent.putExtra("postdata", postItem);
                            sendBroadcast(mIntent);

                        } else {
                            updateUI1();
                        }
                    }

                    @Override
                    public void onFailure(Call<PostItem> call, Throwable t) {
                        DebugLog.i(getTag(), " > onFailure()");
                        t.printStackTrace();
                    }
                });
            } catch (Exception e) {
                Log.e(getTag(), " ===============================================)");
                e.printStackTrace();
                Log.e(getTag(), " ===============================================)");
            }
        }

        private void fetchUserPostList() {
            try {

                // The leading "" turns both ints into text that is joined, not summed. For
                // example, uid 12 and limitval 20 give the token input "1220", not "32".
                String appToken = MD5Authentication.getAppToken("" + intent.getIntExtra("uid", 0) + intent.getIntExtra("limitval", 0));

                Call<PostItem> call = mNetworkOperation.getUserPostItems(mLocalSession.getUserId(), intent.getIntExtra("uid", 0),
                        intent.getIntExtra("limitval", 0), appToken);
                DebugLog.d(getTag(), " > fetchUserPostList() UserId : " + mLocalSession.getUserId() + ", limitval: "
                        + intent.getIntExtra("limitval", 0) + ", Friend Id : " + intent.getIntExtra("uid", 0) + ", appToken : " + appToken);

                call.enqueue(new Callback<PostItem>() {
                    @Override
                    public void onResponse(Call<PostItem> call, Response<PostItem> response) {
                        DebugLog.i(getTag(), " > fetchUserPostList onResponse()");
                        if (response.body() != null && response.body().isSuccess() == 5) {
                            authenticationFailed();
                        } else if (response.body() != null && response.body().isSuccess() == 1) {
                            DebugLog.i(getTag(), " > fetchUserPostList onResponse() : " + response.body().getPostItemsArray().size());

                            PostItem postItem = response.body();
                            Intent mIntent = new Intent();
                            mIntent.setAction(Operation.Action.UPDATE_COMPLETED);
                            mIntent.putExtra("OperationType", intent.getIntExtra("OperationType", -1));
                            mIntent.putExtra("ActionType", intent.getIntExtra("ActionType", -1));
                            mIntent.putExtra("postdata", postItem);
                            sendBroadcast(mIntent);

                        } else {
                            updateUI();
                        }
                    }

                    @Override
                    public void onFailure(Call<PostItem> call, Throwable t) {
                        DebugLog.i(getTag(), " > fetchUserPostList onFailure()");
                        t.printStackTrace();
                    }
                });
            } catch (Exception e) {
                Log.e(getTag(), " ===============================================)");
                e.printStackTrace();
                Log.e(getTag(), " ===============================================)");
            }
        }

        /**
         * Signals completion without "postdata". Receivers get only the echoed OperationType and
         * ActionType, so they must handle a missing payload.
         */
        private void updateUI() {
            Intent mIntent = new Intent();
            mIntent.setAction(Operation.Action.UPDATE_COMPLETED);
            mIntent.putExtra("OperationType", intent.getIntExtra("OperationType", -1));
            mIntent.putExtra("ActionType", intent.getIntExtra("ActionType", -1));
            sendBroadcast(mIntent);
        }

        private void deleteAccount() {
            DebugLog.i(getTag(), "deleteAccount()");

            String appToken = MD5Authentication.getAppToken("" + mLocalSession.getUserId());
            // This request is not wrapped in try/catch like the post requests, so an exception
            // here propagates to the caller.
            Call<UserAccount> call = mNetworkOperation.deleteUserAccount(mLocalSession.getUserId(), deviceId, IpAddress, device_type, version_code, appToken);

            call.enqueue(new Callback<UserAccount>() {
                @Override
                public void onResponse(Call<UserAccount> call, Response<UserAccount> response) {
                    // Any non-null body that is not status 5 counts as done here and triggers
                    // updateUI, whatever its status. A transport failure is only logged.
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else if (response.body() != null && response.body() != null) {

                        DebugLog.i(getTag(), "deleteAccount()-onResponse " + response.body().getResponseMessage());

                        updateUI();
                    }
                }

                @Override
                public void onFailure(Call<UserAccount> call, Throwable t) {
                    DebugLog.i(getTag(), "deleteAccount()-onFailure : " + t.getMessage());
                }
            });
        }

        private void updateAccount() {
            DebugLog.i(getTag(), "updateAccount()");

            // updateAccount, updateGender and postUpdate build their token from null, unlike the
            // id-based tokens above.
            String appToken = MD5Authentication.getAppToken(null);

            DebugLog.d(getTag(), "\n updateAccount() uid " + mLocalSession.getUserId() + "\n un "
                    + intent.getStringExtra("un") + "\n lt " + intent.getIntExtra("ltype", 0)
                    + "\n at " + intent.getIntExtra("atype", 0) + "\n cmmtyid " + intent.getIntExtra("cmtyid", 0)
                    + "\n categoryId " + intent.getIntExtra("atype", 0) + "\n city " + intent.getIntExtra("city_id", 0)
                    + "\n gender " + intent.getIntExtra("gender", 0) + "\n Phone " + intent.getStringExtra("mob_num")
                    + "\n location " + mLocalSession.getLocation() + "\n marital " + intent.getIntExtra("marital_status", 0)
                    + "\n profilename " + intent.getStringExtra("display_name") + "\n studentAt " + intent.getStringExtra("studied_at")
                    + "\n About Me " + intent.getStringExtra("about_me") + "\n emp at " + intent.getStringExtra("employed_at")
                    + "\n profilename " + intent.getStringExtra("display_name") + "\n appToken : " + appToken);

            // The user id sent here is the "uid" extra, not the session's user id used by the
            // other requests.
            Call<UserAccount> call = mNetworkOperation.updateUserAccount(intent.getIntExtra("uid", 0), intent.getStringExtra("un"),
                    intent.getIntExtra("ltype", 0), intent.getIntExtra("atype", 0), intent.getIntExtra("cmtyid", 0),
                    intent.getIntExtra("city_id", 0), mLocalSession.getLocation(), intent.getIntExtra("gender", 0),
                    intent.getIntExtra("marital_status", 0), intent.getStringExtra("studied_at"), intent.getStringExtra("about_me"),
                    intent.getStringExtra("employed_at"), intent.getStringExtra("display_name"), FirebaseIDService.getToken(),
                    intent.getStringExtra("dob"), intent.getStringExtra("mob_num"), deviceId,
                    IpAddress, device_type, version_code, appToken);
            call.enqueue(new Callback<UserAccount>() {
                @Override
                public void onResponse(Call<UserAccount> call, Response<UserAccount> response) {
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else if (response.body() != null && response.body() != null && response.body().isSuccess() == 1) {
                        // On status 1 the current FCM token is stored together with today's date.
                        // The date format is day, abbreviated month and four-digit year, and month
                        // names follow the default locale.
                        Date date = Calendar.getInstance().getTime();
                        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MMM-yyyy");

                        mLocalSession.saveFcm_token_date(outputFormat.format(date));
                        mLocalSession.saveFcm_token(FirebaseIDService.getToken());

                        // This stores yesterday's date, one day before the date saved above, as
                        // the session's current date.
                        Calendar cal = Calendar.getInstance();
                        cal.add(Calendar.DATE, -1);
                        mLocalSession.saveCurrentDate(outputFormat.format(cal.getTime()));

                        final UserAccount userAccount = response.body();
                        // Community and category ids are taken from the request extras, not from
                        // the response. The log above likewise prints atype as the category.
                        mLocalSession.saveCommunityId(intent.getIntExtra("cmtyid", 0));
                        mLocalSession.saveCategoryId(intent.getIntExtra("atype", 0));
                        mLocalSession.saveServerTime(userAccount.getServertime());
                        mLocalSession.saveAboutme(userAccount.getAboutMe());
                        // A nonzero community id in the response queues a follow-up request
                        // through this same service, with OperationType 0 and ActionType 3.
                        if (userAccount.getCommunityId() != 0) {
                            Intent mIntent = new Intent(NetworkOperationService.this, NetworkOperationService.class);
                            mIntent.putExtra("OperationType", 0);
                            mIntent.putExtra("ActionType", 3);
                            startService(mIntent);
                        }
                        DebugLog.i(getTag(), "updateAccount()-onResponse " + response.body().getResponseMessage());
                        // Called only after the session fields above have been saved.
                        checkAppVersion(userAccount);
                    }
                }

                @Override
                public void onFailure(Call<UserAccount> call, Throwable t) {
                    DebugLog.i(getTag(), "updateAccount()-onFailure : " + t.getMessage());
                }
            });
        }

        private void updateGender() {
            DebugLog.i(getTag(), "updateGender()");

            String appToken = MD5Authentication.getAppToken(null);

            DebugLog.d(getTag(), "\n updateGender() uid " + mLocalSession.getUserId() + "\n gender " + intent.getIntExtra("gender", 0)
                    + "\n appToken : " + appToken);

            // The user id sent here is the "uid" extra, as in updateAccount. Only a status 1
            // response is logged.
            Call<UserAccount> call = mNetworkOperation.updateUserGender(intent.getIntExtra("uid", 0), intent.getIntExtra("gender", 0),
                    appToken);
            call.enqueue(new Callback<UserAccount>() {
                @Override
                public void onResponse(Call<UserAccount> call, Response<UserAccount> response) {
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else if (response.body() != null && response.body() != null && response.body().isSuccess() == 1) {
                        DebugLog.i(getTag(), "updateGender()-onResponse " + response.body().getResponseMessage());
                    }
                }

                @Override
                public void onFailure(Call<UserAccount> call, Throwable t) {
                    DebugLog.i(getTag(), "updateGender()-onFailure : " + t.getMessage());
                }
            });
        }

        /**
         * Clears the session before opening WelcomeActivity with the "AuthenticationFailed" flag
         * set. FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a Service
         * context rather than an Activity.
         */
        private void authenticationFailed() {
            DebugLog.v(getTag(), "authenticationFailed() ");

            Toast.makeText(NetworkOperationService.this, "Authentication failed !", Toast.LENGTH_LONG).show();

            mLocalSession.logout();

            startActivity(new Intent(NetworkOperationService.this, WelcomeActivity.class).putExtra("AuthenticationFailed", true)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }

        private void postUpdate() {
            int uid = mLocalSession.getUserId();
            // A missing "pid" extra is sent as post id 0.
            int pid = intent.getIntExtra("pid", 0);

            Call<PostItem> call = mNetworkOperation.NewPostUpdate(uid, pid, 1, MD5Authentication.getAppToken(null));
            call.enqueue(new Callback<PostItem>() {
                @Override
                public void onResponse(Call<PostItem> call, Response<PostItem> response) {
                    PostItem postItem = response.body();
                    // Unlike the other requests, status 5 here is only logged; the user is not
                    // logged out.
                    if (postItem != null && postItem.isSuccess() == 5) {
                        Log.i(getTag(), "NewPostUpdate():: onResponse() Authentication failed !");
                    }

                    if (postItem != null && postItem.isSuccess() == 1) {
                        Log.i(getTag(), "NewPostUpdate():: onResponse() success : " + postItem.getMessage());
                        Log.i(getTag(), "NewPostUpdate():: onResponse() status : 1");

                        Intent mIntent = new Intent();
                        mIntent.setAction(Operation.Action.UPDATED_COMPLETED);
                        mIntent.putExtra("OperationType", intent.getIntExtra("OperationType", -1));
                        // ActionType is fixed at 113 here, not echoed from the request.
                        mIntent.putExtra("ActionType", 113);
                        mIntent.putExtra("postdata", postItem);
                        sendBroadcast(mIntent);

                        // Delete files from the folder after posting
                        File dir = new File("/sdcard/CompressVideo/");
                        // File.delete removes a directory only when it is empty, so the files are
                        // deleted first. Only direct children are removed, and a subdirectory left
                        // inside keeps the folder from being deleted.
                        if (dir.isDirectory()) {
                            String[] children = dir.list();
                            for (int i = 0; i < children.length; i++) {
                                new File(dir, children[i]).delete();
                            }
                            dir.delete();
                        }
                        // The thumbnail folder is handed to deleteRecursive. It is cleared only
                        // after a status 1 response.
                        File direct = new File(Environment.getExternalStorageDirectory().toString() + "/SyncYu/Thumbnail");
                        deleteRecursive(direct);
                    } else if (postItem != null && postItem.isSuccess() == 2) {
                        Log.i(getTag(), "NewPostUpdate():: onResponse() Error response : " + postItem.getMessage());
                        updateUI();
                    }
                }

                // A transport failure also broadcasts updateUI, so for this request receivers hear
                // back even when the call never reached the server.
                @Override
                public void onFailure(Call<PostItem> call, Throwable t) {
                    Log.i(getTag(), "deletePost():: onFailure() Error response");
                    updateUI();
                }
            });
        }
    }
}
