package tordetec.com;

import android.app.IntentService;
import android.content.Intent;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tordetec.com.adverts.usermodule.UserMobileVerfication;
import tordetec.com.interfaces.NetworkOperation;
import tordetec.com.model.Class1ad;
import tordetec.com.model.Follow;
import tordetec.com.model.Money;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.MD5Authentication;
import tordetec.com.utils.Operation;
import tordetec.com.utils.UIUtils;

/**
 * This service is used to execute the background network operations.
 */

public class NetworkOperationService extends IntentService {

    private NetworkOperation mNetworkOperation;
    private LocalSession mLocalSession;
    /**
     * version_code and IpAddress are sent as app_version and ip_address in several payloads. They
     * start as 0 and an empty string and go out with whatever value they hold when the payload is
     * built.
     */
    private int version_code = 0;
    private String IpAddress = "";

    /**
     * Worker thread holding one request intent. Every request method reads its extras from the
     * intent field, so it must be set before any of them runs. The calls are only enqueued, so
     * each method returns before the server answers, and results arrive in the callbacks.
     */
    private class TaskManager extends Thread {

        /**
         * The caller's "OperationType" and "ActionType" extras are echoed back in result
         * broadcasts so receivers can match a reply to its request; a missing extra comes back as
         * -1.
         */
        Intent intent;

        /**
         * Fetches pending requests, paged by limitval (0 when the extra is missing). Code 1
         * broadcasts the Follow body as UPDATE_COMPLETED. Code 2 and a transport failure both call
         * updateUI(); any other code does nothing.
         */
        private void getPendingRequests() {

            DebugLog.i(getTag(), "getPendingRequests(): ");

            int userId = mLocalSession.getUserId();
            int limitval = intent.getIntExtra("limitval", 0);
            // The token is derived from the user id as decimal text, e.g. user 42 gives
            // getAppToken("42"). Every request here builds it the same way from the same session
            // id.
            String appToken = MD5Authentication.getAppToken(userId + "");

            mNetworkOperation.getPendingRequestsList(userId, limitval, appToken).enqueue(new Callback<Follow>() {
                @Override
                public void onResponse(Call<Follow> call, Response<Follow> response) {

                    // Code 5 is checked before anything else in every callback in this class and
                    // goes to authenticationFailed() instead of the normal result handling.
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        Follow follow = response.body();
                        if (follow != null && follow.isSuccess() == 1) {
                            if (response.body() != null) {
                                Follow follows = response.body();

                                Intent adverstisementIntent = new Intent();
                                adverstisementIntent.setAction(Operation.Action.UPDATE_COMPLETED);
                                // Setting the package limits delivery to receivers inside this
                                // app.
                                adverstisementIntent.setPackage(NetworkOperationService.this.getPackageName());
                                // Echo the caller's operation type so the receiver knows which
                                // request this result answers.
                                adverstisementIntent.putExtra("OperationType", intent.getIntExtra("OperationType", -1));
                                adverstisementIntent.putExtra("ResultData", follows);
                                NetworkOperationService.this.sendBroadcast(adverstisementIntent);
                            }
                        } else if (follow != null && follow.isSuccess() == 2) {
                            updateUI();
                        }
                    }
                }

                @Override
                public void onFailure(Call<Follow> call, Throwable t) {
                    DebugLog.d(getTag(), "getFollowList() onFailure()");
                    updateUI();
                }
            });
        }

        /**
         * Fetches a follow list chosen by list_type and paged by limitval, then broadcasts it as
         * UPDATE_COMPLETED on code 1.
         */
        private void getFollowList() {

            DebugLog.i(getTag(), "getFollowList(): ");

            int userId = mLocalSession.getUserId();
            int listType = intent.getIntExtra("list_type", 0);
            int limitval = intent.getIntExtra("limitval", 0);
            String appToken = MD5Authentication.getAppToken(userId + "");


            // The session user id fills two argument positions of this call.
            mNetworkOperation.getFollowList(userId, listType, limitval, userId, appToken).enqueue(new Callback<Follow>() {
                @Override
                public void onResponse(Call<Follow> call, Response<Follow> response) {

                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        Follow follow = response.body();
                        if (follow != null && follow.isSuccess() == 1) {
                            // list_type 1 and 2 only choose which list size is logged; for any
                            // other value the body is still broadcast.
                            if (listType == 1) {
                                DebugLog.d(getTag(), "The following list size  is :" + response.body().getFollowing_list().size());
                            } else if (listType == 2) {
                                DebugLog.d(getTag(), "The followers list size is : " + response.body().getFollower_list().size());
                            }
                            if (response.body() != null) {
                                Follow follows = response.body();

                                Intent adverstisementIntent = new Intent();
                                adverstisementIntent.setAction(Operation.Action.UPDATE_COMPLETED);
                                adverstisementIntent.setPackage(NetworkOperationService.this.getPackageName());
                                adverstisementIntent.putExtra("OperationType", intent.getIntExtra("OperationType", -1));
                                adverstisementIntent.putExtra("ResultData", follows);
                                NetworkOperationService.this.sendBroadcast(adverstisementIntent);
                            }
                        } else if (follow != null && follow.isSuccess() == 2) {
                            // Code 2 calls updateUI1() here, while a transport failure still calls
                            // updateUI().
                            updateUI1();
                        }
                    }
                }

                @Override
                public void onFailure(Call<Follow> call, Throwable t) {
                    DebugLog.d(getTag(), "getFollowList() onFailure()");
                    updateUI();
                }
            });
        }

        /**
         * Loads a page of ads and broadcasts it as LOAD_COMPLETED, not UPDATE_COMPLETED like the
         * follow lists.
         */
        private void getClass3Ads() {

            DebugLog.i(getTag(), "getClass3Ads(): ");

            int userId = mLocalSession.getUserId();
            int limitval = intent.getIntExtra("limitval", 0);
            String appToken = MD5Authentication.getAppToken(userId + "");

            // From here on, requests send one JSON payload encoded by UIUtils.mEncodeToString as a
            // single string argument, instead of separate call parameters.
            JSONObject value = new JSONObject();

            try {
                value.put("uid", mLocalSession.getUserId());
                value.put("limitval", limitval);
                value.put("apptoken", appToken);


            } catch (JSONException e) {
                // A failed put is only printed; the request is still sent with the keys added
                // before the failure.
                e.printStackTrace();
            }

            DebugLog.d(getTag(), "getClass3Ads value is" + value);

            String mEncode = UIUtils.mEncodeToString(value);
            DebugLog.d(getTag(), "getClass3Ads mEncode is" + mEncode);

            mNetworkOperation.getClass3Adverts(mEncode).enqueue(new Callback<Class1ad>() {
                @Override
                public void onResponse(Call<Class1ad> call, Response<Class1ad> response) {

                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        Class1ad class1ad = response.body();

                        // Codes 2 and 1 are tested in separate ifs, but a body carries a single
                        // code, so at most one branch runs.
                        if (class1ad != null && (class1ad.isSuccess() == 2)) {
                            updateUI2();
                        }
                        if (class1ad != null && (class1ad.isSuccess() == 1)) {
                            DebugLog.d(getTag(), "getClass3Ads()" + response.body().getClass3adsList().size());
                            if (response.body() != null) {
                                Class1ad class1ad1 = response.body();

                                Intent adverstisementIntent = new Intent();
                                adverstisementIntent.setAction(Operation.Action.LOAD_COMPLETED);
                                adverstisementIntent.setPackage(NetworkOperationService.this.getPackageName());
                                adverstisementIntent.putExtra("OperationType", intent.getIntExtra("OperationType", -1));
                                adverstisementIntent.putExtra("ResultData", class1ad1);
                                NetworkOperationService.this.sendBroadcast(adverstisementIntent);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<Class1ad> call, Throwable t) {
                    DebugLog.d(getTag(), "getClass3Ads() onFailure()");
                    updateUI();
                }
            });
        }

        /**
         * Reports a revisit of the advert given by adverd_id (0 when missing).
         */
        private void getUserRevisit() {

            DebugLog.i(getTag(), "getUserRevisit(): ");

            int userId = mLocalSession.getUserId();
            // The device source is fixed at 2 here and in the other payloads; it never comes from
            // the intent.
            int source_created = 2;
            int adverd_id = intent.getIntExtra("adverd_id", 0);
            String appToken = MD5Authentication.getAppToken(userId + "");

            DebugLog.d(getTag(), "getUserRevisit" + "\n userId : " + userId + "\n source_created : " + source_created + "\n adverd_id : " + adverd_id + "\n appToken : " + appToken);

            JSONObject value = new JSONObject();

            try {
                value.put("uid", mLocalSession.getUserId());
                value.put("advert_id", adverd_id);
                value.put("created_device", source_created);
                value.put("apptoken", appToken);


            } catch (JSONException e) {
                e.printStackTrace();
            }

            DebugLog.d(getTag(), "getUserRevisit value is : " + value);

            String mEncode = UIUtils.mEncodeToString(value);
            DebugLog.d(getTag(), "getUserRevisit mEncode is : " + mEncode);

            mNetworkOperation.userRevisits(mEncode).enqueue(new Callback<Class1ad>() {
                @Override
                public void onResponse(Call<Class1ad> call, Response<Class1ad> response) {

                    // Any non-5 reply is only logged; nothing is broadcast for a revisit.
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        DebugLog.d(getTag(), "getUserRevisit Response()" + response.body().getMessage());
                    }
                }

                @Override
                public void onFailure(Call<Class1ad> call, Throwable t) {
                    DebugLog.d(getTag(), "getUserRevisit() onFailure()");
                    updateUI();
                }
            });
        }

        /**
         * Submits a withdrawal request for the "Amount" extra, sent unchanged as withdraw_amount
         * (0 when missing).
         */
        private void getMoneyReqest() {

            DebugLog.i(getTag(), "getMoneyReqest(): ");

            int userId = mLocalSession.getUserId();
            int created_device = 2;
            int Amount = intent.getIntExtra("Amount", 0);
            String appToken = MD5Authentication.getAppToken(userId + "");

            DebugLog.d(getTag(), "getMoneyReqest" + "\n userId : " + userId + "\n created_device : " + created_device + "\n appToken : " + appToken);

            JSONObject value = new JSONObject();

            try {
                value.put("uid", mLocalSession.getUserId());
                value.put("withdraw_amount", Amount);
                value.put("ip_address", IpAddress);
                value.put("created_device", created_device);
                value.put("app_version", version_code);
                value.put("apptoken", appToken);


            } catch (JSONException e) {
                e.printStackTrace();
            }

            DebugLog.d(getTag(), "getMoneyReqest value is : " + value);

            String mEncode = UIUtils.mEncodeToString(value);
            DebugLog.d(getTag(), "getMoneyReqest mEncode is : " + mEncode);

            mNetworkOperation.userMoneyWithdrawRequest(mEncode).enqueue(new Callback<Class1ad>() {
                @Override
                public void onResponse(Call<Class1ad> call, Response<Class1ad> response) {

                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        DebugLog.d(getTag(), "getMoneyReqest Response()" + response.body().getMessage());

                        // Retrofit on Android delivers callbacks on the main thread, which lets
                        // these callbacks show Toasts and start activities.
                        Toast.makeText(NetworkOperationService.this, "Your withdrawal request submitted successfully", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<Class1ad> call, Throwable t) {
                    DebugLog.d(getTag(), "getMoneyReqest() onFailure()");
                    updateUI();
                }
            });
        }

        /**
         * Records that the user viewed an advert, with earned_type and adverd_completed taken from
         * the intent (0 when missing).
         */
        private void getSaveUserViewedAd() {

            DebugLog.i(getTag(), "getSaveUserViewedAd(): ");

            int userId = mLocalSession.getUserId();
            int source_created = 2;
            int earned_type = intent.getIntExtra("earned_type", 0);
            int adverd_id = intent.getIntExtra("adverd_id", 0);
            int adverd_completed = intent.getIntExtra("adverd_completed", 0);
            String appToken = MD5Authentication.getAppToken(userId + "");

            DebugLog.d(getTag(), "getSaveUserViewedAd" + "\n userId : " + userId + "\n source_created : " + source_created + "\n earned_type : " + earned_type + "\n adverd_id : " + adverd_id + "\n adverd_completed : " + adverd_completed + "\n appToken : " + appToken);

            JSONObject value = new JSONObject();

            try {
                value.put("uid", mLocalSession.getUserId());
                value.put("earned_type", earned_type);
                value.put("advert_id", adverd_id);
                value.put("adverd_completed", adverd_completed);
                value.put("ip_address", IpAddress);
                value.put("created_device", source_created);
                value.put("app_version", version_code);
                value.put("apptoken", appToken);


            } catch (JSONException e) {
                e.printStackTrace();
            }

            DebugLog.d(getTag(), "getSaveUserViewedAd value is" + value);

            String mEncode = UIUtils.mEncodeToString(value);
            DebugLog.d(getTag(), "getSaveUserViewedAd mEncode is" + mEncode);

            mNetworkOperation.saveUserViewedAd(mEncode).enqueue(new Callback<Class1ad>() {
                @Override
                public void onResponse(Call<Class1ad> call, Response<Class1ad> response) {

                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        DebugLog.d(getTag(), "getSaveUserViewedAd Response()" + response.body().getMessage());

                        // The broadcast goes out for every non-5 reply, success or not. Receivers
                        // read "ResponseCode" to tell the outcomes apart and "ActionType" to know
                        // what prompted the call.
                        Intent adverstisementIntent = new Intent();
                        adverstisementIntent.setAction(Operation.Action.UPDATE_COMPLETED);
                        adverstisementIntent.setPackage(NetworkOperationService.this.getPackageName());
                        adverstisementIntent.putExtra("OperationType", intent.getIntExtra("OperationType", -1));
                        adverstisementIntent.putExtra("Message", response.body().getMessage());
                        adverstisementIntent.putExtra("ResponseCode", response.body().getSuccess());
                        adverstisementIntent.putExtra("ActionType", intent.getIntExtra("ActionType", -1));
                        NetworkOperationService.this.sendBroadcast(adverstisementIntent);
                    }
                }

                @Override
                public void onFailure(Call<Class1ad> call, Throwable t) {
                    DebugLog.d(getTag(), "getSaveUserViewedAd() onFailure()");
                    updateUI();
                }
            });
        }

        /**
         * Registers the user's interest in an advert and marks interest in the local session once
         * the server accepts it.
         */
        private void getadvertInterests() {

            DebugLog.i(getTag(), "getadvertInterests(): ");

            int userId = mLocalSession.getUserId();
            int adverd_id = intent.getIntExtra("adverd_id", 0);
            String appToken = MD5Authentication.getAppToken(userId + "");

            JSONObject value = new JSONObject();

            try {
                value.put("uid", mLocalSession.getUserId());
                value.put("advert_id", adverd_id);
                value.put("source_created", 2);
                value.put("apptoken", appToken);


            } catch (JSONException e) {
                e.printStackTrace();
            }

            DebugLog.d(getTag(), "getadvertInterests value is" + value);

            String mEncode = UIUtils.mEncodeToString(value);
            DebugLog.d(getTag(), "getadvertInterests mEncode is" + mEncode);

            mNetworkOperation.advertInterests(mEncode).enqueue(new Callback<Class1ad>() {
                @Override
                public void onResponse(Call<Class1ad> call, Response<Class1ad> response) {

                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        DebugLog.d(getTag(), "getadvertInterests Response()" + response.body().getMessage());
                        // The local interest flag is set only on code 1; other codes leave it as
                        // it was.
                        if (response.body().isSuccess() == 1) {
                            mLocalSession.setInterest(true);
                        }
                    }
                }

                @Override
                public void onFailure(Call<Class1ad> call, Throwable t) {
                    DebugLog.d(getTag(), "getadvertInterests() onFailure()");
                    updateUI();
                }
            });
        }


        /**
         * Checks mobile verification and routes the user to the wallet or to the verification
         * screen.
         */
        private void getUserMobileVerificationStatus() {

            DebugLog.i(getTag(), "getUserMobileVerificationStatus(): ");

            String appToken = MD5Authentication.getAppToken(mLocalSession.getUserId() + "");

            JSONObject value = new JSONObject();

            try {
                value.put("uid", mLocalSession.getUserId());
                value.put("apptoken", appToken);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            DebugLog.d(getTag(), "getUserMobileVerificationStatus value is" + value);

            String mEncode = UIUtils.mEncodeToString(value);
            DebugLog.d(getTag(), "getUserMobileVerificationStatus mEncode is" + mEncode);

            mNetworkOperation.userMobileVerificationStatus(mEncode).enqueue(new Callback<Money>() {
                @Override
                public void onResponse(Call<Money> call, Response<Money> response) {

                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        // The progress dialog is hidden before branching, so it closes for every
                        // non-5 reply whatever the code.
                        UIUtils.hideWordsmashProgressDialog();
                        DebugLog.d(getTag(), "getUserMobileVerificationStatus Response()" + response.body().getMessage());
                        // Code 1 opens the wallet. Code 2 shows the server message and opens
                        // mobile verification. Any other code only closes the dialog.
                        if (response.body().isSuccess() == 1) {
                            // This local intent shadows the TaskManager field inside this block;
                            // any extras read here come from the new activity intent, not the
                            // request.
                            Intent intent = new Intent(NetworkOperationService.this, UserWalletActivity.class);
                            // A service context has no task of its own, so FLAG_ACTIVITY_NEW_TASK
                            // is needed to start an activity from it.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            NetworkOperationService.this.startActivity(intent);

                        } else if (response.body().isSuccess() == 2) {
                            Toast.makeText(NetworkOperationService.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(NetworkOperationService.this, UserMobileVerfication.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            NetworkOperationService.this.startActivity(intent);
                        }
                    }
                }

                @Override
                public void onFailure(Call<Money> call, Throwable t) {
                    DebugLog.d(getTag(), "getUserMobileVerificationStatus() onFailure()");
                    updateUI();
                }
            });
        }

        /**
         * Asks the server to reactivate the advert given by adverd_id. The server message is shown
         * for every non-5 reply.
         */
        private void getAdReactivation() {

            DebugLog.i(getTag(), "getAdReactivation(): ");

            int userId = mLocalSession.getUserId();
            int adverd_id = intent.getIntExtra("adverd_id", 0);
            String appToken = MD5Authentication.getAppToken(userId + "");

            JSONObject value = new JSONObject();

            try {
                value.put("uid", mLocalSession.getUserId());
                value.put("advert_id", adverd_id);
                value.put("source_created", 2);
                value.put("apptoken", appToken);


            } catch (JSONException e) {
                e.printStackTrace();
            }

            DebugLog.d(getTag(), "getAdReactivation value is" + value);

            String mEncode = UIUtils.mEncodeToString(value);
            DebugLog.d(getTag(), "getAdReactivation mEncode is" + mEncode);

            mNetworkOperation.reactivationRequest(mEncode).enqueue(new Callback<Class1ad>() {
                @Override
                public void onResponse(Call<Class1ad> call, Response<Class1ad> response) {

                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        DebugLog.d(getTag(), "getAdReactivation Response()" + response.body().getMessage());
                        Toast.makeText(NetworkOperationService.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<Class1ad> call, Throwable t) {
                    DebugLog.d(getTag(), "getAdReactivation() onFailure()");
                    updateUI();
                }
            });
        }

        /**
         * Records the user's acceptance of the terms. Non-5 replies are only logged.
         */
        private void getLicenseAccept() {

            DebugLog.i(getTag(), "getLicenseAccept(): ");

            String appToken = MD5Authentication.getAppToken(mLocalSession.getUserId() + "");

            JSONObject value = new JSONObject();

            try {
                value.put("uid", mLocalSession.getUserId());
                value.put("created_device", 2);
                value.put("apptoken", appToken);


            } catch (JSONException e) {
                e.printStackTrace();
            }

            DebugLog.d(getTag(), "getLicenseAccept value is : " + value);

            String mEncode = UIUtils.mEncodeToString(value);
            DebugLog.d(getTag(), "getLicenseAccept mEncode is : " + mEncode);

            mNetworkOperation.acceptingTermsAndConditionsByUser(mEncode).enqueue(new Callback<Class1ad>() {
                @Override
                public void onResponse(Call<Class1ad> call, Response<Class1ad> response) {

                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        DebugLog.d(getTag(), "getLicenseAccept Response()" + response.body().getMessage());
                    }
                }

                @Override
                public void onFailure(Call<Class1ad> call, Throwable t) {
                    DebugLog.d(getTag(), "getLicenseAccept() onFailure()");
                    // On failure this request shows a toast and, unlike the others, does not call
                    // updateUI().
                    Toast.makeText(NetworkOperationService.this, "Something went wrong,try again later", Toast.LENGTH_LONG).show();
                }
            });
        }

        /**
         * Dashboard entry request. It closes the progress dialog and broadcasts the server's
         * success code to whoever is waiting.
         */
        private void getAdvertEntry() {

            DebugLog.i(getTag(), "getAdvertEntry(): ");

            String appToken = MD5Authentication.getAppToken(mLocalSession.getUserId() + "");

            JSONObject value = new JSONObject();

            try {
                value.put("uid", mLocalSession.getUserId());
                value.put("ip_address", IpAddress);
                value.put("source_created", 2);
                value.put("app_version", version_code);
                value.put("apptoken", appToken);


            } catch (JSONException e) {
                e.printStackTrace();
            }

            DebugLog.d(getTag(), "getAdvertEntry value is: " + value);

            String mEncode = UIUtils.mEncodeToString(value);
            DebugLog.d(getTag(), "getAdvertEntry mEncode is: " + mEncode);

            mNetworkOperation.advertDashboardEntry(mEncode).enqueue(new Callback<Class1ad>() {
                @Override
                public void onResponse(Call<Class1ad> call, Response<Class1ad> response) {

                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        // The dialog is hidden on both the reply and failure paths, but not when
                        // code 5 routes to authenticationFailed().
                        UIUtils.hideWordsmashProgressDialog();
                        DebugLog.d(getTag(), "getAdvertEntry Response()" + response.body().getMessage());

                        Intent adverstisementIntent = new Intent();
                        // The result goes out as UPDATED_TOKEN_COMPLETED, with the server's
                        // success code under "Accept" rather than "ResponseCode".
                        adverstisementIntent.setAction(Operation.Action.UPDATED_TOKEN_COMPLETED);
                        adverstisementIntent.setPackage(NetworkOperationService.this.getPackageName());
                        adverstisementIntent.putExtra("OperationType", intent.getIntExtra("OperationType", -1));
                        adverstisementIntent.putExtra("Accept", response.body().getSuccess());
                        adverstisementIntent.putExtra("ActionType", intent.getIntExtra("ActionType", -1));
                        NetworkOperationService.this.sendBroadcast(adverstisementIntent);
                    }
                }

                @Override
                public void onFailure(Call<Class1ad> call, Throwable t) {
                    DebugLog.d(getTag(), "getAdvertEntry() onFailure()");
                    // Failure closes the dialog, shows a toast and also calls updateUI().
                    UIUtils.hideWordsmashProgressDialog();
                    Toast.makeText(NetworkOperationService.this, "Something went wrong,try again later", Toast.LENGTH_LONG).show();
                    updateUI();
                }
            });
        }
    }
}
