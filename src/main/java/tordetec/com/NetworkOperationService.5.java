package tordetec.com;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;

import com.google.gson.JsonObject;

import java.io.File;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import tordetec.com.interfaces.NetworkOperation;
import tordetec.com.model.Class1ad;
import tordetec.com.model.Money;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.MD5Authentication;
import tordetec.com.utils.Operation;
import tordetec.com.utils.ProgressRequestBody;
import tordetec.com.utils.UIUtils;

/**
 * IntentService that runs server requests through TaskManager. Results are reported only by
 * broadcasts tagged with the request's OperationType.
 */
public class NetworkOperationService extends IntentService {
    private NetworkOperation mNetworkOperation;
    private LocalSession mLocalSession;

    /**
     * Holds the request intent whose extras each task reads. Every call is enqueued, so each
     * method returns before its reply. Results reach the rest of the app only through broadcasts
     * sent from the callbacks.
     */
    private class TaskManager extends Thread {

        Intent intent;

        /**
         * Uploads the file named by the thumimg extra as fun type 7. On a non-null reply it
         * continues with postProfileVideo.
         */
        private void updateProfileVideoThumbMedia() {
            try {
                String smallUrl = intent.getStringExtra("thumimg");
                // Fun type 7 here and 6 in updateProfileSmallMedia. The value feeds both the token
                // input and the funType part.
                String strFunType = String.valueOf(7);
                String strUid = String.valueOf(mLocalSession.getUserId());
                DebugLog.d(getTag(), "updateProfileMedia \n" + "fileUrl : \n strFunType : " + strFunType
                        + "\n strFunType : " + strUid + "\n fileBigUrl : "
                        + smallUrl + "\n fileBigUrl : " + smallUrl);

                // A missing thumimg extra makes this throw. The catch below handles it with only a
                // log line and no upload.
                final File smallFile = new File(smallUrl);
                // The token input is the fun type followed by the uid with no separator; fun type
                // 7 and uid 42 give "742". It must be built from the same strings sent in the
                // funType and fuid parts below.
                String appToken = MD5Authentication.getAppToken(strFunType + strUid);
                ProgressRequestBody uploadsmallImgProgressRequestBody = new ProgressRequestBody(smallFile, new ProgressRequestBody.UploadCallbacks() {
                    @Override
                    public void onProgressUpdate(int percentage) {
                        DebugLog.d(getTag(), "updateProfileMedia \n" + "percentage : " + percentage);
                    }

                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onFinish() {
                    }
                });

                // The file goes out under the form field mfile with its own name. The progress
                // wrapper only feeds the log; its error and finish hooks do nothing.
                MultipartBody.Part body1 = MultipartBody.Part.createFormData("mfile", smallFile.getName(), uploadsmallImgProgressRequestBody);
                // funType, uid and token travel as separate text/plain multipart fields beside the
                // file.
                RequestBody funType = RequestBody.create(MediaType.parse("text/plain"), strFunType);
                RequestBody fuid = RequestBody.create(MediaType.parse("text/plain"), strUid);
                RequestBody fapptoken = RequestBody.create(MediaType.parse("text/plain"), appToken);
                Call<JsonObject> uploadUserMedia = mNetworkOperation.uploadProfileMedia(body1, funType, fuid, fapptoken);
                uploadUserMedia.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.body() != null) {
                            // A reply without murl throws here. The surrounding try does not cover
                            // this, because callbacks run after enqueue has returned.
                            String bigUrl = response.body().get("murl").getAsString();
                            DebugLog.d(getTag(), "onResponse KEY_MEDIA_THUM_IMG  " + " " + bigUrl);
                            // postProfileVideo only follows a non-null upload reply.
                            postProfileVideo();
                        } else {
                            DebugLog.e(getTag(), "onResponse " + "  Body is null");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        DebugLog.e(getTag(), "Upload error:");
                        t.printStackTrace();
                    }
                });
            } catch (Exception ex) {
                // Only covers building and enqueueing the request. Network errors arrive in
                // onFailure instead.
                DebugLog.e(getTag(), "Upload error:");
            }
        }

        /**
         * Uploads the file named by the smallmurl extra as fun type 6. On a non-null reply it
         * calls postProfilePic and then deletes saved_images under external storage.
         */
        private void updateProfileSmallMedia() {
            try {
                String smallUrl = intent.getStringExtra("smallmurl");
                // Fun type 6; see updateProfileVideoThumbMedia for how it joins the token input.
                String strFunType = String.valueOf(6);
                String strUid = String.valueOf(mLocalSession.getUserId());
                DebugLog.d(getTag(), "updateProfileMedia \n" + "fileUrl : \n strFunType : " + strFunType
                        + "\n strFunType : " + strUid + "\n fileBigUrl : "
                        + smallUrl + "\n fileBigUrl : " + smallUrl);

                // A missing smallmurl extra makes this throw and ends in the catch below.
                final File smallFile = new File(smallUrl);
                String appToken = MD5Authentication.getAppToken(strFunType + strUid);
                ProgressRequestBody uploadsmallImgProgressRequestBody = new ProgressRequestBody(smallFile, new ProgressRequestBody.UploadCallbacks() {
                    @Override
                    public void onProgressUpdate(int percentage) {
                        DebugLog.d(getTag(), "updateProfileMedia \n" + "percentage : " + percentage);
                    }

                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onFinish() {
                    }
                });

                MultipartBody.Part body1 = MultipartBody.Part.createFormData("mfile", smallFile.getName(), uploadsmallImgProgressRequestBody);
                RequestBody funType = RequestBody.create(MediaType.parse("text/plain"), strFunType);
                RequestBody fuid = RequestBody.create(MediaType.parse("text/plain"), strUid);
                RequestBody fapptoken = RequestBody.create(MediaType.parse("text/plain"), appToken);
                Call<JsonObject> uploadUserMedia = mNetworkOperation.uploadProfileMedia(body1, funType, fuid, fapptoken);
                uploadUserMedia.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.body() != null) {
                            String smallUrl = response.body().get("murl").getAsString();
                            DebugLog.d(getTag(), "onResponse " + "40*40 success" + "   " + smallUrl);
                            // postProfilePic only follows a non-null upload reply, and it runs
                            // before the temporary images are cleared.
                            postProfilePic();
                            // Cleanup only follows a non-null reply, so a failed upload leaves
                            // saved_images in place.
                            String extStorageDirectoryy = Environment.getExternalStorageDirectory().toString();

                            // Clear the temporary images once the upload is done
                            File file1 = new File(extStorageDirectoryy + "/" + "saved_images");
                            if (file1.isDirectory()) {
                                String[] children = file1.list();
                                // Children are removed first because File.delete() only removes an
                                // empty directory.
                                for (int i = 0; i < children.length; i++) {
                                    new File(file1, children[i]).delete();
                                }
                                file1.delete();
                            }
                        } else {
                            DebugLog.e(getTag(), "onResponse " + "  Body is null");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        DebugLog.e(getTag(), "Upload error:");
                        t.printStackTrace();
                    }
                });
            } catch (Exception ex) {
                DebugLog.e(getTag(), "Upload error:");
            }
        }

        /**
         * Requests the points history for the session uid. Status 1 broadcasts the Money model
         * under UPDATE_COMPLETED.
         */
        private void getPointsTransaction() {
            DebugLog.i(getTag(), "getPointsTransaction(): ");
            // The token input here is the uid alone; uid 42 gives the string "42".
            String apptoken = MD5Authentication.getAppToken(mLocalSession.getUserId() + "");
            JSONObject value = new JSONObject();
            try {
                value.put("uid", mLocalSession.getUserId());
                value.put("apptoken", apptoken);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            DebugLog.d(getTag(), "getPointsTransaction value is" + value);
            // The payload goes out only in this encoded string form, as the single call argument.
            String mEncode = UIUtils.mEncodeToString(value);
            DebugLog.d(getTag(), "getPointsTransaction mEncode is" + mEncode);

            Call<Money> userPointsTransactionHistory = mNetworkOperation.userPointsTransactionHistory(mEncode);
            userPointsTransactionHistory.enqueue(new Callback<Money>() {
                @Override
                public void onResponse(Call<Money> call, Response<Money> response) {
                    // Status codes read by every task: 5 calls authenticationFailed, 2 sends the
                    // empty completion signal, 1 broadcasts the model. Code 5 is only checked on a
                    // non-null body.
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        // Retrofit gives a null body for non-2xx replies. That matches no branch
                        // below, so nothing is broadcast for it. Any other status code is likewise
                        // dropped.
                        Money moneyData = response.body();
                        if (moneyData != null && moneyData.isSuccess() == 2) {
                            updateUI();
                        }

                        if (moneyData != null && moneyData.isSuccess() == 1) {
                            DebugLog.d(getTag(), "getPointsTransaction()" + response.body().getMoney_transaction().size());
                            if (response.body() != null) {
                                Money money = response.body();
                                Intent intent = new Intent();
                                intent.setAction(Operation.Action.UPDATE_COMPLETED);
                                // TaskManager.this is required here because the local Intent named
                                // intent shadows the field. OperationType must be copied from the
                                // request, not from this empty reply, and it is echoed as -1 when
                                // the request lacks it.
                                intent.putExtra("OperationType", TaskManager.this.intent.getIntExtra("OperationType", -1));
                                // This putExtra compiles only while Money is Serializable or
                                // Parcelable. Receivers read the model back under ResultData.
                                intent.putExtra("ResultData", money);
                                NetworkOperationService.this.sendBroadcast(intent);
                            }
                        }

                    }
                }

                @Override
                public void onFailure(Call<Money> call, Throwable t) {
                    DebugLog.d(getTag(), "getPointsTransaction() onFailure()");
                    // A transport failure gets no result broadcast, only updateUI.
                    updateUI();
                }
            });
        }

        /**
         * Same flow as getPointsTransaction, sent to the money history call.
         */
        private void getMoneyTransaction() {
            DebugLog.i(getTag(), "getMoneyTransaction(): ");
            String apptoken = MD5Authentication.getAppToken(mLocalSession.getUserId() + "");
            JSONObject value = new JSONObject();
            try {
                value.put("uid", mLocalSession.getUserId());
                value.put("apptoken", apptoken);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            DebugLog.d(getTag(), "getMoneyTransaction value is" + value);
            String mEncode = UIUtils.mEncodeToString(value);
            DebugLog.d(getTag(), "getMoneyTransaction mEncode is" + mEncode);

            Call<Money> userPointsTransactionHistory = mNetworkOperation.userMoneyTransactionHistory(mEncode);
            userPointsTransactionHistory.enqueue(new Callback<Money>() {
                @Override
                public void onResponse(Call<Money> call, Response<Money> response) {
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        Money moneyData = response.body();
                        if (moneyData != null && moneyData.isSuccess() == 2) {
                            updateUI();
                        }

                        if (moneyData != null && moneyData.isSuccess() == 1) {
                            DebugLog.d(getTag(), "getMoneyTransaction()" + response.body().getMoney_transaction().size());
                            if (response.body() != null) {
                                Money money = response.body();
                                Intent intent = new Intent();
                                intent.setAction(Operation.Action.UPDATE_COMPLETED);
                                intent.putExtra("OperationType", TaskManager.this.intent.getIntExtra("OperationType", -1));
                                intent.putExtra("ResultData", money);
                                NetworkOperationService.this.sendBroadcast(intent);
                            }
                        }

                    }
                }

                @Override
                public void onFailure(Call<Money> call, Throwable t) {
                    DebugLog.d(getTag(), "getMoneyTransaction() onFailure()");
                    updateUI();
                }
            });
        }

        /**
         * Requests the Class1 history page chosen by limitval. Status 1 broadcasts the Class1ad
         * model under UPDATE_COMPLETED.
         */
        private void getClass1History() {
            DebugLog.i(getTag(), "getClass1History(): ");
            int uid = mLocalSession.getUserId();
            // limitval is 0 when the extra is absent and is sent unchanged.
            int limitval = intent.getIntExtra("limitval", 0);
            String apptoken = MD5Authentication.getAppToken(uid + "");
            JSONObject value = new JSONObject();
            try {
                value.put("uid", mLocalSession.getUserId());
                value.put("limitval", limitval);
                value.put("apptoken", apptoken);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            DebugLog.d(getTag(), "getClass1History value is" + value);
            String mEncode = UIUtils.mEncodeToString(value);
            DebugLog.d(getTag(), "getClass1History value is" + mEncode);

            Call<Class1ad> userPointsTransactionHistory = mNetworkOperation.userClass1ViewHistory(mEncode);
            userPointsTransactionHistory.enqueue(new Callback<Class1ad>() {
                @Override
                public void onResponse(Call<Class1ad> call, Response<Class1ad> response) {
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        Class1ad class1adData = response.body();
                        if (class1adData != null && class1adData.isSuccess() == 2) {
                            updateUI();
                        }

                        if (class1adData != null && class1adData.isSuccess() == 1) {
                            DebugLog.d(getTag(), "getClass1History()" + response.body().getClass1_history().size());
                            if (response.body() != null) {
                                Class1ad class1ad = response.body();
                                Intent intent = new Intent();
                                intent.setAction(Operation.Action.UPDATE_COMPLETED);
                                intent.putExtra("OperationType", TaskManager.this.intent.getIntExtra("OperationType", -1));
                                intent.putExtra("ResultData", class1ad);
                                NetworkOperationService.this.sendBroadcast(intent);
                            }
                        }

                    }
                }

                @Override
                public void onFailure(Call<Class1ad> call, Throwable t) {
                    DebugLog.d(getTag(), "getClass1History() onFailure()");
                    updateUI();
                }
            });
        }

        /**
         * Same flow as getClass1History, sent to getClass1Adverts.
         */
        private void getClass1Ads() {
            DebugLog.i(getTag(), "getClass1Ads(): ");
            int uid = mLocalSession.getUserId();
            int limitval = intent.getIntExtra("limitval", 0);
            String apptoken = MD5Authentication.getAppToken(uid + "");
            JSONObject value = new JSONObject();
            try {
                value.put("uid", mLocalSession.getUserId());
                value.put("limitval", limitval);
                value.put("apptoken", apptoken);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            DebugLog.d(getTag(), "getClass1Ads value is" + value);
            String mEncode = UIUtils.mEncodeToString(value);
            DebugLog.d(getTag(), "getClass1Ads mEncode is" + mEncode);

            Call<Class1ad> userPointsTransactionHistory = mNetworkOperation.getClass1Adverts(mEncode);
            userPointsTransactionHistory.enqueue(new Callback<Class1ad>() {
                @Override
                public void onResponse(Call<Class1ad> call, Response<Class1ad> response) {
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        Class1ad class1adData = response.body();
                        if (class1adData != null && class1adData.isSuccess() == 2) {
                            updateUI();
                        }

                        if (class1adData != null && class1adData.isSuccess() == 1) {
                            DebugLog.d(getTag(), "getClass1Ads()" + response.body().getClass1adList().size());
                            if (response.body() != null) {
                                Class1ad class1ad = response.body();
                                Intent intent = new Intent();
                                intent.setAction(Operation.Action.UPDATE_COMPLETED);
                                intent.putExtra("OperationType", TaskManager.this.intent.getIntExtra("OperationType", -1));
                                intent.putExtra("ResultData", class1ad);
                                NetworkOperationService.this.sendBroadcast(intent);
                            }
                        }

                    }
                }

                @Override
                public void onFailure(Call<Class1ad> call, Throwable t) {
                    DebugLog.d(getTag(), "getClass1Ads() onFailure()");
                    updateUI();
                }
            });
        }

        /**
         * Requests the Class2 history page chosen by limitval. Replies are reported under
         * UPDATED_COMPLETED, through updateUI1.
         */
        private void getClass2History() {
            DebugLog.i(getTag(), "getClass2History(): ");
            int uid = mLocalSession.getUserId();
            int limitval = intent.getIntExtra("limitval", 0);
            String apptoken = MD5Authentication.getAppToken(uid + "");
            JSONObject value = new JSONObject();
            try {
                value.put("uid", mLocalSession.getUserId());
                value.put("limitval", limitval);
                value.put("apptoken", apptoken);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            DebugLog.d(getTag(), "getClass2History value is" + value);
            String mEncode = UIUtils.mEncodeToString(value);
            DebugLog.d(getTag(), "getClass2History value is" + mEncode);

            Call<Class1ad> userPointsTransactionHistory = mNetworkOperation.userClass2ViewHistory(mEncode);
            userPointsTransactionHistory.enqueue(new Callback<Class1ad>() {
                @Override
                public void onResponse(Call<Class1ad> call, Response<Class1ad> response) {
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        Class1ad class1adData = response.body();
                        if (class1adData != null && class1adData.isSuccess() == 2) {
                            updateUI1();
                        }

                        if (class1adData != null && class1adData.isSuccess() == 1) {
                            DebugLog.d(getTag(), "getClass2History()" + response.body().getClass2_history().size());
                            if (response.body() != null) {
                                Class1ad class1ad = response.body();
                                Intent intent = new Intent();
                                // Class2 results use UPDATED_COMPLETED, while the Money and Class1
                                // tasks use UPDATE_COMPLETED. Receivers must filter on the
                                // matching action.
                                intent.setAction(Operation.Action.UPDATED_COMPLETED);
                                intent.putExtra("OperationType", TaskManager.this.intent.getIntExtra("OperationType", -1));
                                intent.putExtra("ResultData", class1ad);
                                NetworkOperationService.this.sendBroadcast(intent);
                            }
                        }
                        // Runs for every reply not flagged 5, including a null body. It also runs
                        // after a result broadcast, so UPDATED_COMPLETED listeners always receive
                        // an ActionType signal last. With code 2 they receive this signal twice.
                        updateUI1();
                    }
                }

                @Override
                public void onFailure(Call<Class1ad> call, Throwable t) {
                    DebugLog.d(getTag(), "getClass2History() onFailure()");
                    // Transport failures go through updateUI, not updateUI1, unlike the status-2
                    // path of this task.
                    updateUI();
                }
            });
        }

        /**
         * Same flow as getClass2History, sent to getClass2Adverts.
         */
        private void getClass2Ads() {
            DebugLog.i(getTag(), "getClass2Ads(): ");
            int uid = mLocalSession.getUserId();
            int limitval = intent.getIntExtra("limitval", 0);
            String apptoken = MD5Authentication.getAppToken(uid + "");
            JSONObject value = new JSONObject();
            try {
                value.put("uid", mLocalSession.getUserId());
                value.put("limitval", limitval);
                value.put("apptoken", apptoken);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            DebugLog.d(getTag(), "getClass2Ads value is" + value);
            String mEncode = UIUtils.mEncodeToString(value);
            DebugLog.d(getTag(), "getClass2Ads mEncode is" + mEncode);

            Call<Class1ad> userPointsTransactionHistory = mNetworkOperation.getClass2Adverts(mEncode);
            userPointsTransactionHistory.enqueue(new Callback<Class1ad>() {
                @Override
                public void onResponse(Call<Class1ad> call, Response<Class1ad> response) {
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        Class1ad class1adData = response.body();
                        if (class1adData != null && class1adData.isSuccess() == 2) {
                            updateUI1();
                        }

                        if (class1adData != null && class1adData.isSuccess() == 1) {
                            DebugLog.d(getTag(), "getClass2Ads()" + response.body().getClass2adList().size());
                            if (response.body() != null) {
                                Class1ad class1ad = response.body();
                                Intent intent = new Intent();
                                intent.setAction(Operation.Action.UPDATED_COMPLETED);
                                intent.putExtra("OperationType", TaskManager.this.intent.getIntExtra("OperationType", -1));
                                intent.putExtra("ResultData", class1ad);
                                NetworkOperationService.this.sendBroadcast(intent);
                            }
                        }
                        // Same rule as in getClass2History: this follows every reply not flagged
                        // 5, after any result broadcast.
                        updateUI1();
                    }
                }

                @Override
                public void onFailure(Call<Class1ad> call, Throwable t) {
                    DebugLog.d(getTag(), "getClass2Ads() onFailure()");
                    updateUI();
                }
            });
        }

        /**
         * Sends UPDATED_COMPLETED with the request's OperationType and ActionType and no result
         * data.
         */
        private void updateUI1() {
            Intent intent = new Intent();
            intent.setAction(Operation.Action.UPDATED_COMPLETED);
            // Inside this method the local intent shadows the field, so this.intent is the
            // request. Without the qualifier both extras would be read from the new reply intent
            // and always come out as -1.
            intent.putExtra("OperationType", this.intent.getIntExtra("OperationType", -1));
            intent.putExtra("ActionType", this.intent.getIntExtra("ActionType", -1));
            NetworkOperationService.this.sendBroadcast(intent);
        }

        /**
         * Sends LOAD_COMPLETED with the request's OperationType and ActionType and no result data.
         */
        private void updateUI2() {
            Intent intent = new Intent();
            intent.setAction(Operation.Action.LOAD_COMPLETED);
            intent.putExtra("OperationType", this.intent.getIntExtra("OperationType", -1));
            intent.putExtra("ActionType", this.intent.getIntExtra("ActionType", -1));
            NetworkOperationService.this.sendBroadcast(intent);
        }

        /**
         * Requests the Class3 history page chosen by limitval. Status 2 and status 1 are both
         * reported under LOAD_COMPLETED.
         */
        private void getClass3History() {
            DebugLog.i(getTag(), "getClass3History(): ");
            int uid = mLocalSession.getUserId();
            int limitval = intent.getIntExtra("limitval", 0);
            String apptoken = MD5Authentication.getAppToken(uid + "");
            JSONObject value = new JSONObject();
            try {
                value.put("uid", mLocalSession.getUserId());
                value.put("limitval", limitval);
                value.put("apptoken", apptoken);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            DebugLog.d(getTag(), "getClass3History value is" + value);
            String mEncode = UIUtils.mEncodeToString(value);
            DebugLog.d(getTag(), "getClass3History value is" + mEncode);

            Call<Class1ad> userPointsTransactionHistory = mNetworkOperation.userClass3ViewHistory(mEncode);
            userPointsTransactionHistory.enqueue(new Callback<Class1ad>() {
                @Override
                public void onResponse(Call<Class1ad> call, Response<Class1ad> response) {
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        Class1ad class1adData = response.body();
                        if (class1adData != null && class1adData.isSuccess() == 2) {
                            updateUI2();
                        }

                        if (class1adData != null && class1adData.isSuccess() == 1) {
                            DebugLog.d(getTag(), "getClass3History()" + response.body().getClass3_history().size());
                            if (response.body() != null) {
                                Class1ad class1ad = response.body();
                                Intent intent = new Intent();
                                // Class3 results go out as LOAD_COMPLETED, the same action
                                // updateUI2 uses for code 2.
                                intent.setAction(Operation.Action.LOAD_COMPLETED);
                                intent.putExtra("OperationType", TaskManager.this.intent.getIntExtra("OperationType", -1));
                                intent.putExtra("ResultData", class1ad);
                                NetworkOperationService.this.sendBroadcast(intent);
                            }
                        }

                    }
                }

                @Override
                public void onFailure(Call<Class1ad> call, Throwable t) {
                    DebugLog.d(getTag(), "getClass3History() onFailure()");
                    updateUI();
                }
            });
        }
    }
}
