package tordetec.com;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonObject;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import tordetec.com.firebase.FirebaseIDService;
import tordetec.com.interfaces.NetworkOperation;
import tordetec.com.model.InstallDetails;
import tordetec.com.model.LikeItem;
import tordetec.com.model.PostItem;
import tordetec.com.model.QuizSlotList;
import tordetec.com.storage.LocalSession;
import tordetec.com.storage.LocalStorage;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.MD5Authentication;
import tordetec.com.utils.Operation;
import tordetec.com.videoQuiz.VideoQuizSlotActivity;
import tordetec.com.videoQuiz.VideoQuizTimerActivity;

public class NetworkOperationService extends IntentService {
    private LocalSession mLocalSession;
    private LocalStorage mLocalStorage;
    private NetworkOperation mNetworkOperation;

    private class TaskManager extends Thread {
        String mediaUrlKey = "MediaUrl";
        Intent intent;

        private void updateFcm() {
            DebugLog.i(NetworkOperationService.getTag(), "updateFcm(): ");
            final int userId = mLocalSession.getUserId();
            String fcm_token = FirebaseIDService.getToken();
            String userAuth = MD5Authentication.getAppToken(userId + "");
            Call<JsonObject> call = mNetworkOperation.updateFCM(userId, fcm_token, userAuth);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.body() != null) {
                        DebugLog.d(NetworkOperationService.getTag(), "onResponse updateFcm success   " + String.valueOf(response.body()));
                        Date c = Calendar.getInstance().getTime();
                        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
                        String formattedDate = df.format(c);
                        mLocalSession.saveFcm_token_date(formattedDate);
                        mLocalSession.saveFcm_token(FirebaseIDService.getToken());
                    } else {
                        DebugLog.e(NetworkOperationService.getTag(), "onResponse   Body is null");
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    DebugLog.e(NetworkOperationService.getTag(), "Upload error:");
                    t.printStackTrace();
                }
            });
        }

        private void installDetails() {
            DebugLog.i(NetworkOperationService.getTag(), "installDetails() : ");
            int userId = mLocalSession.getUserId();
            String ip = intent.getStringExtra("ip_address");
            String deviceId = intent.getStringExtra("device_id");
            int deviceType = intent.getIntExtra("device_type", 0);
            int version = intent.getIntExtra("version_code", 0);
            String md5 = intent.getStringExtra("os_code");
            String userAuth = MD5Authentication.getAppToken(userId + "");

            Call<InstallDetails> call = mNetworkOperation.installDetails(userId, deviceId, ip, deviceType, version, md5, userAuth);
            call.enqueue(new Callback<InstallDetails>() {
                @Override
                public void onResponse(Call<InstallDetails> call, Response<InstallDetails> response) {
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        InstallDetails installDetailsResponse = response.body();
                        if (installDetailsResponse != null) {
                            if (installDetailsResponse.isSuccess() == 1) {
                                if (response.body() != null) {
                                    InstallDetails installDetails = response.body();
                                    Intent intentInstallDetails = new Intent();
                                    intentInstallDetails.setAction(Operation.Action.UPDATE_COMPLETED);
                                    intentInstallDetails.putExtra("OperationType", intent.getIntExtra("OperationType", -1));
                                    intentInstallDetails.putExtra("ResultData", installDetails);
                                    NetworkOperationService.this.sendBroadcast(intentInstallDetails);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<InstallDetails> call, Throwable t) {
                    DebugLog.d(NetworkOperationService.getTag(), "installDetails() onFailure()");
                }
            });
        }

        private void trollStatus()
        {
            ArrayList<PostItem> postItems = mLocalStorage.getTrolledValue();
            System.out.println("postItems Troll"+postItems.size());
            if(postItems.size() > 0)
            {
                for (int i = 0; i <postItems.size(); i++)
                {final int index=i;
                    final int postId = postItems.get(i).getPostId();
                    final ArrayList<PostItem> mPostItems = mLocalStorage.getTrolledValueByPostId(postId);
                    postItems.clear();
                    if(mPostItems.size() > 0)
                    {
                        String userAuth = MD5Authentication.getAppToken(mPostItems.get(i).getUserId()+"");
                        Call<LikeItem> trollPost = mNetworkOperation.trollPost(mLocalSession.getUserId(),mPostItems.get(i).getPostId(),mPostItems.get(i).getNoOfTrolls(),mPostItems.get(i).getUserId(), userAuth);
                        trollPost.enqueue(new Callback<LikeItem>() {
                            @Override
                            public void onResponse(Call<LikeItem> call, Response<LikeItem> response) {
                                if (response.body() != null && response.body().isSuccess() == 5) {
                                    authenticationFailed();
                                } else {
                                    if (response.body() != null && response.body() != null) {
                                        Log.i(getTag(), "trollPost()- onResponse " + response.body().getMessage() + " Sucess: " + response.body().isSuccess());
                                        mLocalStorage.openDB();
                                        mLocalStorage.updateActionCount(12, mPostItems.get(index).getPostId(), mPostItems.get(index).getNoOfTrolls(), response.body().getTotalCount());
                                        LikeItem card = response.body();
                                        card.setIsTrolled(mPostItems.get(index).getNoOfTrolls());
                                        card.setUserId(mLocalSession.getUserId());
                                        card.setUserName(mLocalSession.getUserName());
                                        mLocalStorage.saveAction(card,mPostItems.get(index).getPostId(),12);
                                        Log.i(getTag(), "getPostId: " + mPostItems.get(index).getPostId());
                                        Log.i(getTag(), "getUserId: " + mPostItems.get(index).getUserId());
                                        Log.i(getTag(), "getNoOfTrolls : " + mPostItems.get(index).getNoOfTrolls());
                                        mLocalStorage.DeleteTroll(mPostItems.get(index).getPostId());
                                        mPostItems.clear();
                                        mLocalStorage.closeDB();
                                        updateUI();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<LikeItem> call, Throwable t) {
                                Log.i(getTag(), "trollPost()-onFailure : " + t.getMessage());
                                updateUI();
                            }
                        });
                    }
                }
            }
        }

        private void likeStatus()
        {
            ArrayList<PostItem> postItems = mLocalStorage.getNodValue();
            System.out.println("postItems node "+postItems.size());
            if(postItems.size() > 0)
            {
                for (int i = 0; i <postItems.size(); i++) {
                    final int index=i;
                    final int postId = postItems.get(index).getPostId();
                    final ArrayList<PostItem> mPostItems = mLocalStorage.getNodValueByPostId(postId);
                    postItems.clear();
                    if(mPostItems.size() > 0)
                    {
                        String userAuth = MD5Authentication.getAppToken(mPostItems.get(i).getUserId()+"");
                        Call<LikeItem> likePostCall = mNetworkOperation.likePost(mLocalSession.getUserId(), mPostItems.get(i).getPostId(), mPostItems.get(i).getNoOfLikes(), mPostItems.get(i).getUserId(), userAuth);
                        likePostCall.enqueue(new Callback<LikeItem>() {
                            @Override
                            public void onResponse(Call<LikeItem> call, Response<LikeItem> response) {
                                if (response.body() != null && response.body().isSuccess() == 5) {
                                    authenticationFailed();
                                } else {
                                    if (response.body() != null && response.body() != null) {
                                        Log.i(getTag(), "likePost()-onResponse " + response.body().getMessage());
                                        mLocalStorage.openDB();
                                        mLocalStorage.updateActionCount(2, mPostItems.get(index).getPostId(), mPostItems.get(index).getNoOfLikes(), response.body().getTotalCount());
                                        LikeItem card = response.body();
                                        card.setIsLiked(mPostItems.get(index).getNoOfLikes());
                                        card.setUserId(mLocalSession.getUserId());
                                        card.setUserName(mLocalSession.getUserName());
                                        mLocalStorage.saveAction(card,mPostItems.get(index).getPostId(),2);
                                        mLocalStorage.DeleteNod(mPostItems.get(index).getPostId());
                                        mPostItems.clear();
                                        mLocalStorage.closeDB();
                                        updateUI();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<LikeItem> call, Throwable t) {
                                Log.i(getTag(), "likePost()-onFailure : " + t.getMessage());
                                updateUI();
                            }
                        });
                    }
                }
            }

        }


        public void getQuizSlotList()
        {
            DebugLog.i(NetworkOperationService.getTag(), "getQuizSlotList() : ");
            int userId = mLocalSession.getUserId();

            String userAuth = MD5Authentication.getAppToken(userId + "");

            Call<QuizSlotList> call = mNetworkOperation.getVideoQuizList(userId, userAuth);
            call.enqueue(new Callback<QuizSlotList>() {
                @Override
                public void onResponse(Call<QuizSlotList> call, Response<QuizSlotList> response) {
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        QuizSlotList quizSlotListItem= response.body();
                        if(quizSlotListItem != null) {
                            if (response.body() != null) {
                                QuizSlotList quizList = response.body();
                                Intent intentInstallDetails = new Intent();
                                intentInstallDetails.setAction(Operation.Action.UPDATE_COMPLETED);
                                intentInstallDetails.putExtra("OperationType", intent.getIntExtra("OperationType", -1));
                                intentInstallDetails.putExtra("API_RESPONSE", quizList);
                                intentInstallDetails.putExtra("success",quizSlotListItem.isSuccess());
                                NetworkOperationService.this.sendBroadcast(intentInstallDetails);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<QuizSlotList> call, Throwable t) {
                    DebugLog.d(NetworkOperationService.getTag(), "getQuizSlotList() onFailure()");
                    updateUI();
                }
            });
        }

        public void saveWiningUser() {
            DebugLog.i(NetworkOperationService.getTag(), "saveWiningUser() : ");
            final int userId = mLocalSession.getUserId();

            String userAuth = MD5Authentication.getAppToken(userId + "");
            final int slotId = intent.getIntExtra("slot_id", 0);
            int isWinner = intent.getIntExtra("is_winner", 0);
            int correctAnswers = intent.getIntExtra("correct_answers",0);
            final int totalQuestions = intent.getIntExtra("total_questions",0);

            Call<QuizSlotList> call = mNetworkOperation.getQuizWinner(userId, slotId, isWinner, correctAnswers, totalQuestions, userAuth);
            call.enqueue(new Callback<QuizSlotList>() {
                @Override
                public void onResponse(Call<QuizSlotList> call, Response<QuizSlotList> response) {
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        QuizSlotList responseStatus = response.body();
                        if (responseStatus != null && responseStatus.isSuccess() == 1) {
                            DebugLog.d(NetworkOperationService.getTag(), "saveWiningUser() Response()" + response.body().getMessage());
                            if (response.body() != null) {
                                Intent intentInstallDetails = new Intent(NetworkOperationService.this, VideoQuizSlotActivity.class);
                                intentInstallDetails.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                NetworkOperationService.this.startActivity(intentInstallDetails);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<QuizSlotList> call, Throwable t) {
                    DebugLog.d(NetworkOperationService.getTag(), "saveWiningUser() onFailure()");
                    updateUI();
                }
            });
        }

        public void getQuizTimer() {
            DebugLog.i(NetworkOperationService.getTag(), "getQuizTimer() : ");
            final int userId = mLocalSession.getUserId();

            String userAuth = MD5Authentication.getAppToken(userId + "");
            final int slotId = intent.getIntExtra("slot_id", 0);
            final int quizId = intent.getIntExtra("quiz_id", 0);
            final String videoUrl = intent.getStringExtra("VideoUrl");
            Call<QuizSlotList> call = mNetworkOperation.getQuizRemainingTime(userId, slotId, quizId, userAuth);
            call.enqueue(new Callback<QuizSlotList>() {
                @Override
                public void onResponse(Call<QuizSlotList> call, Response<QuizSlotList> response) {
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        QuizSlotList quizSlotReminderList = response.body();
                        if (quizSlotReminderList != null && quizSlotReminderList.isSuccess() == 1) {
                            if(response.body() != null) {
                            /*Check whether the server time is past the quiz slot time*/
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                Date server_time = null, start_time = null;
                                try {
                                    server_time = format.parse(response.body().getServer_time());
                                    start_time = format.parse(response.body().getSlot_time());
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                if (server_time.after(start_time)) {
                                    Toast.makeText(NetworkOperationService.this, "You have joined the quiz late, please join one minute before from next time", Toast.LENGTH_SHORT).show();
                                    Intent intentVideoQuizTimer = new Intent(NetworkOperationService.this, VideoQuizSlotActivity.class);
                                    intentVideoQuizTimer.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    NetworkOperationService.this.startActivity(intentVideoQuizTimer);
                                } else {
                                    Intent intentVideoQuizTimer = new Intent(NetworkOperationService.this, VideoQuizTimerActivity.class);
                                    intentVideoQuizTimer.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intentVideoQuizTimer.putExtra("quiz_start_time", response.body().getSlot_time());
                                    intentVideoQuizTimer.putExtra("quiz_server_time", response.body().getServer_time());
                                    intentVideoQuizTimer.putExtra("quiz_id", quizId);
                                    intentVideoQuizTimer.putExtra("syncyu_introduction_video_url", response.body().getSyncyu_url());
                                    intentVideoQuizTimer.putExtra("VideoUrl", videoUrl);
                                    NetworkOperationService.this.startActivity(intentVideoQuizTimer);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<QuizSlotList> call, Throwable t) {
                    DebugLog.d(NetworkOperationService.getTag(), "getQuizTimer() onFailure()");
                    updateUI();
                }
            });
        }

        public void getQuizReminder()
        {
            DebugLog.i(NetworkOperationService.getTag(), "getQuizReminder() : ");
            int userId = mLocalSession.getUserId();

            String userAuth = MD5Authentication.getAppToken(userId + "");
            int slotId = intent.getIntExtra("remaind_for", 0);
            int remind = intent.getIntExtra("remaind_through",0);

            Call<QuizSlotList> call = mNetworkOperation.saveRemainderForUser(userId, slotId,remind, userAuth);
            call.enqueue(new Callback<QuizSlotList>() {
                @Override
                public void onResponse(Call<QuizSlotList> call, Response<QuizSlotList> response) {
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        QuizSlotList quizSlotReminderList= response.body();
                        if(quizSlotReminderList != null && quizSlotReminderList.isSuccess() == 1) {
                            if (response.body() != null) {
                                Toast.makeText(NetworkOperationService.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<QuizSlotList> call, Throwable t) {
                    DebugLog.d(NetworkOperationService.getTag(), "getQuizTimer() onFailure()");
                    updateUI();
                }
            });
        }
        public void deleteRecursive(File fileOrDirectory) {
            if (fileOrDirectory.isDirectory())
                for (File child : fileOrDirectory.listFiles())
                    deleteRecursive(child);

            fileOrDirectory.delete();
        }

        public void getQuizReminderWithNumber()
        {
            DebugLog.i(NetworkOperationService.getTag(), "getQuizReminder() : ");
            int userId = mLocalSession.getUserId();

            String userAuth = MD5Authentication.getAppToken(userId + "");
            int slotId = intent.getIntExtra("remaind_for", 0);
            int remind = intent.getIntExtra("remaind_through",0);
            String mobile_number = intent.getStringExtra("mobile_number");

            Call<QuizSlotList> call = mNetworkOperation.saveRemainderForUserNumber(userId, slotId,remind, mobile_number, userAuth);
            call.enqueue(new Callback<QuizSlotList>() {
                @Override
                public void onResponse(Call<QuizSlotList> call, Response<QuizSlotList> response) {
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        QuizSlotList quizSlotReminderList= response.body();
                        if(quizSlotReminderList != null && quizSlotReminderList.isSuccess() == 1) {
                            if (response.body() != null) {
                                Toast.makeText(NetworkOperationService.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<QuizSlotList> call, Throwable t) {
                    DebugLog.d(NetworkOperationService.getTag(), "getQuizTimer() onFailure()");
                    updateUI();
                }
            });
        }

        private void savePayTm_Number() {

            int user_id = mLocalSession.getUserId();
            String number = intent.getStringExtra("paytm_number");
            String mobile_prefix = intent.getStringExtra("mobile_prefix");


            String user_auth = MD5Authentication.getAppToken(user_id + "");
            DebugLog.i(getTag(), "savePayTm_Number(): " + number);

            DebugLog.d(getTag(), "savePayTm_Number : \n paytm_number : " + number + "\n mobile_prefix : " + mobile_prefix  + "\n userId : " + user_id);

            Call<JsonObject> call = mNetworkOperation.savePaytmDetails(user_id, number, mobile_prefix, user_auth);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.body() != null) {
                        DebugLog.d(getTag(), "Pay Tm onResponse success   " + String.valueOf(response.body()));
                        JsonObject responseData = response.body();
                        Toast.makeText(NetworkOperationService.this, responseData.get("message").getAsString(), Toast.LENGTH_SHORT).show();

                        Intent intentPlayer = new Intent(NetworkOperationService.this, VideoQuizSlotActivity.class);
                        intentPlayer.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        NetworkOperationService.this.startActivity(intentPlayer);

                    } else {
                        DebugLog.e(getTag(), "Pay Tm  onResponse   Body is null");
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    DebugLog.e(getTag(), "Pay Tm  Upload error:");
                    t.printStackTrace();
                }
            });
        }

        private void getPaytmDetails() {

            DebugLog.i(getTag(), "getPaytmDetails(): ");
            int user_id = mLocalSession.getUserId();

            String user_auth = MD5Authentication.getAppToken(user_id + "");
            Call<JsonObject> call = mNetworkOperation.getPaytmDetails(user_id, user_auth);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.body() != null) {
                        DebugLog.d(getTag(), " Pay Tm onResponse success   " + String.valueOf(response.body()));
                        JsonObject responseData = response.body();

                        mLocalSession.savePayTmNumber(responseData.get("paytm_number").getAsString());

                    } else {
                        DebugLog.e(getTag(), "Pay Tm  onResponse   Body is null");
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    DebugLog.e(getTag(), "Pay Tm  Upload error:");
                    t.printStackTrace();
                }
            });
        }

    }

}
