package tordetec.com;

import android.app.IntentService;
import android.content.Intent;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.File;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import tordetec.com.adverts.vendormodule.VendorBusinessDetails;
import tordetec.com.adverts.vendormodule.VendorClickDate;
import tordetec.com.adverts.vendormodule.VendorDashBordActivity;
import tordetec.com.adverts.vendormodule.VendorGetAdvertsCategories;
import tordetec.com.adverts.vendormodule.VendorHistory;
import tordetec.com.adverts.vendormodule.VendorRenewRequestAdvertData;
import tordetec.com.adverts.vendormodule.VendorSingleAdvertData;
import tordetec.com.interfaces.NetworkOperation;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.MD5Authentication;
import tordetec.com.utils.Operation;
import tordetec.com.utils.ProgressRequestBody;
import tordetec.com.utils.UIUtils;

public class NetworkOperationService extends IntentService {

    private LocalSession mLocalSession;
    private NetworkOperation mNetworkOperation;

    private class TaskManager extends Thread {

        Intent intent;

        private void vendor_getAdvertsCategories() {

            DebugLog.i(getTag(), "getAdvertsCategories(): ");
            String generateToken = MD5Authentication.getAppToken(mLocalSession.getUserId()+"");
            JSONObject jsonObjectEventParams = new JSONObject();
            try {
                jsonObjectEventParams.put("uid", mLocalSession.getUserId());
                jsonObjectEventParams.put("apptoken", generateToken);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            DebugLog.d(getTag(), "vendor_getAdvertsCategories value is" + jsonObjectEventParams);
            String mEncode = UIUtils.mEncodeToString(jsonObjectEventParams);
            DebugLog.d(getTag(), "vendor_getAdvertsCategories mEncode is" + mEncode);
            UIUtils.mdecodeString(mEncode);
            DebugLog.d(getTag(), "vendor_getAdvertsCategories decode is" + jsonObjectEventParams);

            mNetworkOperation.getAdvertsCategories(mEncode).enqueue(new Callback<VendorGetAdvertsCategories>() {
                @Override
                public void onResponse(Call<VendorGetAdvertsCategories> call, Response<VendorGetAdvertsCategories> response) {
                    // a success code of 5 means the app token was rejected
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        VendorGetAdvertsCategories mAuth = response.body();
                        if (mAuth != null && mAuth.isSuccess() == 1) {
                            if (response.body() != null) {
                                VendorGetAdvertsCategories responseData = response.body();
                                Intent in = new Intent();
                                in.setAction(Operation.Action.UPDATE_COMPLETED);
                                int operationType = intent.getIntExtra("OperationType", -1);
                                in.putExtra("OperationType", operationType);
                                in.putExtra("message", "getAdvertsCategories");
                                in.putExtra("ResultData", responseData);
                                sendBroadcast(in);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<VendorGetAdvertsCategories> call, Throwable t) {
                    DebugLog.d(getTag(), "getAdvertsCategories() onFailure()");
                    if (!UIUtils.isNetworkAvailable(getApplicationContext())) {
                        UIUtils.hideWordsmashProgressDialog();
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.networkconnection), Toast.LENGTH_LONG).show();
                    }
                    updateUI();
                }
            });
        }

        private void vendor_saveAdverts() {
            String json_string = intent.getStringExtra("adverts_value");
            String IMG_path = intent.getStringExtra("actual_img");
            if(intent.getIntExtra("is_img_change",0)==2){

                try {
                    mNetworkOperation.renewAdverts(json_string).enqueue(new Callback<VendorGetAdvertsCategories>() {
                        @Override
                        public void onResponse(Call<VendorGetAdvertsCategories> call, Response<VendorGetAdvertsCategories> response) {

                            DebugLog.d(getTag(), "onResponse Vendor   " + String.valueOf(response.body()));
                            if (response.body().isSuccess() == 1) {
                                VendorHistory vendorHistory = new VendorHistory();
                                vendorHistory.setAdverd_id(response.body().getAdverd_id());
                                vendorHistory.setAdverd_title(response.body().getAdverd_title());
                                vendorHistory.setCost_limit(response.body().getCost_limit());
                                vendorHistory.setCurrency("INR");
                                vendorHistory.setCreated_on(response.body().getCreated_on());
                                vendorHistory.setPhonenumber(response.body().getPhonenumber());
                                vendorHistory.setTotalCost(response.body().getTotalCost());
                                Intent in = new Intent();
                                in.setAction(Operation.Action.UPDATE_COMPLETED);
                                in.putExtra("message", "renew successfully");
                                int operationType = intent.getIntExtra("OperationType", -1);
                                in.putExtra("OperationType", operationType);
                                in.putExtra("ResultData", vendorHistory);
                                sendBroadcast(in);
                            } else {

                                new SweetAlertDialog(NetworkOperationService.this, 3)
                                        .setTitleText("Oops!")
                                        .setContentText(response.body().getMessage())
                                        .show();

                            }

                        }

                        @Override
                        public void onFailure(Call<VendorGetAdvertsCategories> call, Throwable t) {
                            DebugLog.e(getTag(), "Upload error:");
                            t.printStackTrace();

                        }
                    });

                } catch (Exception e) {
                    DebugLog.e(getTag(), "Upload error:");
                    e.printStackTrace();

                }
            }else{
                try {
                    DebugLog.d(getTag(), "Vendor " + "\nadverts_value : " + json_string + "\n actual_img : " + IMG_path);

                    File file = new File(IMG_path);
                    UIUtils.mdecodeString(json_string);
                    System.out.println("decode value is "+ json_string);
                    ProgressRequestBody fileBody = new ProgressRequestBody(file, new ProgressRequestBody.UploadCallbacks() {
                        @Override
                        public void onProgressUpdate(int percentage) {
                            DebugLog.d(getTag(), "vendor_saveAdverts " + "\npercentage : " + percentage);
                        }

                        @Override
                        public void onError() {

                        }

                        @Override
                        public void onFinish() {

                        }
                    });
                    MultipartBody.Part filePart = MultipartBody.Part.createFormData("actual_img", file.getName(), fileBody);

                    RequestBody uParameters = RequestBody.create(MediaType.parse("text/plain"), json_string);


                    mNetworkOperation.saveAdverts(filePart, uParameters).enqueue(new Callback<VendorGetAdvertsCategories>() {
                        @Override
                        public void onResponse(Call<VendorGetAdvertsCategories> call, Response<VendorGetAdvertsCategories> response) {
                            DebugLog.d(getTag(), "onResponse Vendor   " + String.valueOf(response.body()));
                            if (response.body().isSuccess() == 1) {
                                VendorHistory vendorHistory = new VendorHistory();
                                vendorHistory.setAdverd_id(response.body().getAdverd_id());
                                vendorHistory.setAdverd_title(response.body().getAdverd_title());
                                vendorHistory.setCost_limit(response.body().getCost_limit());
                                vendorHistory.setCurrency("INR");
                                vendorHistory.setCreated_on(response.body().getCreated_on());
                                vendorHistory.setPhonenumber(response.body().getPhonenumber());
                                vendorHistory.setTotalCost(response.body().getTotalCost());
                                Intent in = new Intent();
                                in.setAction(Operation.Action.UPDATE_COMPLETED);
                                in.putExtra("message", "registered successfully");
                                int operationType = intent.getIntExtra("OperationType", -1);
                                in.putExtra("OperationType", operationType);
                                in.putExtra("ResultData", vendorHistory);
                                sendBroadcast(in);
                            } else {

                                new SweetAlertDialog(NetworkOperationService.this, 3)
                                        .setTitleText("Oops!")
                                        .setContentText(response.body().getMessage())
                                        .show();

                            }


                        }

                        @Override
                        public void onFailure(Call<VendorGetAdvertsCategories> call, Throwable t) {
                            DebugLog.e(getTag(), "Upload error:");
                            t.printStackTrace();

                        }
                    });

                } catch (Exception e) {
                    DebugLog.e(getTag(), "Upload error:");
                    e.printStackTrace();

                }
            }

        }

        public void vendor_vendorAdvertsHistory() {

            int userId = mLocalSession.getUserId();
            int limit = intent.getIntExtra("limitval", 0);
            int status = intent.getIntExtra("status", 0);
            String generateToken = MD5Authentication.getAppToken(userId + "" + limit);
            JSONObject jsonObjectEventParams = new JSONObject();
            try {
                jsonObjectEventParams.put("uid", mLocalSession.getUserId());
                jsonObjectEventParams.put("limitval", limit);
                jsonObjectEventParams.put("status", status);
                jsonObjectEventParams.put("apptoken", generateToken);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            DebugLog.d(getTag(), "vendor_vendorAdvertsHistory value is" + jsonObjectEventParams);
            String mEncode = UIUtils.mEncodeToString(jsonObjectEventParams);
            DebugLog.d(getTag(), "vendor_vendorAdvertsHistory mEncode is" + mEncode);
            UIUtils.mdecodeString(mEncode);
            DebugLog.d(getTag(), "vendor_vendorAdvertsHistory decode is" + jsonObjectEventParams);

            mNetworkOperation.getvendorAdvertsHistory(mEncode).enqueue(new Callback<VendorHistory>() {
                @Override
                public void onResponse(Call<VendorHistory> call, Response<VendorHistory> response) {
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        VendorHistory mAuth = response.body();
                        if (mAuth != null && mAuth.isSuccess() == 1) {
                            if (response.body() != null) {
                                VendorHistory responseData = response.body();
                                Intent in = new Intent();
                                in.setAction(Operation.Action.UPDATE_COMPLETED);
                                in.putExtra("message", "GET_VENDORHISTORYLIST");
                                int operationType = intent.getIntExtra("OperationType", -1);
                                in.putExtra("OperationType", operationType);
                                in.putExtra("ResultData", responseData);
                                sendBroadcast(in);
                            }
                        } else {
                            if (response.body() != null && response.body().getMessage() != null) {
                                Intent i = new Intent();
                                i.setAction(Operation.Action.UPDATE_COMPLETED);
                                i.putExtra("message", "NO_VENDORHISTORYLIST");
                                i.putExtra("HISTORYEMPTY", response.body().getMessage());

                                sendBroadcast(i);
                            }

                        }
                    }
                }

                @Override
                public void onFailure(Call<VendorHistory> call, Throwable t) {
                    DebugLog.d(getTag(), "vendor_vendorAdvertsHistory() onFailure()");
                    UIUtils.hideWordsmashProgressDialog();
                    Toast.makeText(NetworkOperationService.this, "Error, please try later", Toast.LENGTH_LONG).show();
                    updateUI();
                }
            });

        }

        public void vendor_EditedBusinessDetails() {

            String json_string = intent.getStringExtra("adverts_value");
            DebugLog.i(getTag(), "vendor_EditedBusinessDetails(): ");
            mNetworkOperation.updateVendorBusinessDetails(json_string).enqueue(new Callback<VendorBusinessDetails>() {
                @Override
                public void onResponse(Call<VendorBusinessDetails> call, Response<VendorBusinessDetails> response) {
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {

                        if (response.body() != null) {
                            UIUtils.hideProgressDialog();
                            DebugLog.e(getTag(), "onResponse  Vendor Success");
                            if (response.body().isSuccess() == 1) {
                                VendorBusinessDetails vendorGetAdvertsCategories = response.body();
                                Intent in = new Intent();
                                in.setAction(Operation.Action.UPDATE_COMPLETED);
                                in.putExtra("message", "BUSINESSDETAILS");
                                int operationType = intent.getIntExtra("OperationType", -1);
                                in.putExtra("OperationType", operationType);

                                in.putExtra("success",response.body().isSuccess());

                                sendBroadcast(in);
                            }
                        }

                    }
                }
                @Override
                public void onFailure(Call<VendorBusinessDetails> call, Throwable t) {
                    DebugLog.d(getTag(), "vendor_EditedBusinessDetails() onFailure()");
                    UIUtils.hideProgressDialog();
                    Toast.makeText(NetworkOperationService.this, "Error, please try later", Toast.LENGTH_LONG).show();
                    updateUI();

                }
            });

        }

        public void vendor_saveBusinessDetails() {

            String json_string = intent.getStringExtra("adverts_value");
            DebugLog.i(getTag(), "vendor_saveBusinessDetails(): ");
            mNetworkOperation.getsaveBusinessDetails(json_string).enqueue(new Callback<VendorBusinessDetails>() {
                @Override
                public void onResponse(Call<VendorBusinessDetails> call, Response<VendorBusinessDetails> response) {
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {

                        if (response.body() != null) {
                            UIUtils.hideProgressDialog();
                            DebugLog.e(getTag(), "onResponse  Vendor Success");
                            if (response.body().isSuccess() == 1) {
                                VendorBusinessDetails vendorBusinessDetails = response.body();
                                Intent in = new Intent();
                                in.setAction(Operation.Action.UPDATE_COMPLETED);
                                in.putExtra("message", "BUSINESSDETAILS");
                                int operationType = intent.getIntExtra("OperationType", -1);
                                in.putExtra("OperationType", operationType);
                                in.putExtra("success", String.valueOf(response.body().isSuccess()));
                                sendBroadcast(in);
                            }
                        }

                    }
                }
                @Override
                public void onFailure(Call<VendorBusinessDetails> call, Throwable t) {
                    DebugLog.d(getTag(), "vendor_saveBusinessDetails() onFailure()");
                    UIUtils.hideProgressDialog();
                    Toast.makeText(NetworkOperationService.this, "Error, please try later", Toast.LENGTH_LONG).show();
                    updateUI();

                }
            });

        }

        public void renewRequestAdvertData() {

            int userId = mLocalSession.getUserId();
            int adverd_id = intent.getIntExtra("adverd_id", 0);
            String generateToken = MD5Authentication.getAppToken(userId + "");

            JSONObject jsonObjectEventParams = new JSONObject();

            try {
                jsonObjectEventParams.put("uid", mLocalSession.getUserId());
                jsonObjectEventParams.put("advert_id", adverd_id);
                jsonObjectEventParams.put("apptoken", generateToken);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            DebugLog.d(getTag(), "renewRequestAdvertData value is" + jsonObjectEventParams);
            String mEncode = UIUtils.mEncodeToString(jsonObjectEventParams);
            DebugLog.d(getTag(), "renewRequestAdvertData mEncode is" + mEncode);
            UIUtils.mdecodeString(mEncode);
            DebugLog.d(getTag(), "renewRequestAdvertData decode is" + jsonObjectEventParams);
            mNetworkOperation.renewRequestAdvertData(mEncode).enqueue(new Callback<VendorRenewRequestAdvertData>() {
                @Override
                public void onResponse(Call<VendorRenewRequestAdvertData> call, Response<VendorRenewRequestAdvertData> response) {

                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        VendorRenewRequestAdvertData vendorRenewRequestAdvert = response.body();
                        if (vendorRenewRequestAdvert != null && vendorRenewRequestAdvert.isSuccess() == 1) {
                            if (response.body() != null) {
                                VendorRenewRequestAdvertData responseData = response.body();
                                Intent in = new Intent();
                                in.setAction(Operation.Action.UPDATE_COMPLETED);
                                in.putExtra("message", "GET_RENEW_REQUEST");
                                int operationType = intent.getIntExtra("OperationType", -1);
                                in.putExtra("OperationType", operationType);
                                in.putExtra("ResultData", responseData);
                                sendBroadcast(in);
                            }
                        }
                    }

                }

                @Override
                public void onFailure(Call<VendorRenewRequestAdvertData> call, Throwable t) {
                    DebugLog.d(getTag(), "vendor_vendorAdvertsHistory() onFailure()");
                    UIUtils.hideWordsmashProgressDialog();
                    Toast.makeText(NetworkOperationService.this, "Error, please try later", Toast.LENGTH_LONG).show();
                    updateUI();

                }
            });

        }

        private void vendor_details() {

            DebugLog.i(getTag(), "vendor_details(): ");
            int userId = mLocalSession.getUserId();
            int adverd_id = intent.getIntExtra("advert_id", 0);
            String generateToken = MD5Authentication.getAppToken(userId + "");

            JSONObject jsonObjectEventParams = new JSONObject();

            try {
                jsonObjectEventParams.put("uid", mLocalSession.getUserId());
                jsonObjectEventParams.put("advert_id",adverd_id);
                jsonObjectEventParams.put("apptoken", generateToken);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            DebugLog.d(getTag(), "vendorSingleAdvertData value is" + jsonObjectEventParams);
            String mEncode = UIUtils.mEncodeToString(jsonObjectEventParams);
            DebugLog.d(getTag(), "vendorSingleAdvertData mEncode is" + mEncode);

            mNetworkOperation.vendorSingleAdvertData(mEncode).enqueue(new Callback<VendorSingleAdvertData>() {
                @Override
                public void onResponse(Call<VendorSingleAdvertData> call, Response<VendorSingleAdvertData> response) {
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        if (response.body() != null) {
                            UIUtils.hideProgressDialog();
                            DebugLog.e(getTag(), "onResponse Vendor Success");
                            UIUtils.hideWordsmashProgressDialog();

                            if (response.body().isSuccess() == 1) {
                                VendorSingleAdvertData vendorSingleAdvert = response.body();
                                if (vendorSingleAdvert != null && vendorSingleAdvert.isSuccess() == 1) {
                                    if (response.body() != null) {
                                        VendorSingleAdvertData responseData = response.body();
                                        Intent in = new Intent();
                                        in.setAction(Operation.Action.UPDATE_COMPLETED);
                                        in.putExtra("message", "ADVERTSHISTORY");
                                        int operationType = intent.getIntExtra("OperationType", -1);
                                        in.putExtra("OperationType", operationType);
                                        in.putExtra("ResultData", responseData);
                                        sendBroadcast(in);
                                    }
                                }

                            }

                        }

                    }
                }

                @Override
                public void onFailure(Call<VendorSingleAdvertData> call, Throwable t) {
                    DebugLog.d(getTag(), "vendorSingleAdvertData() onFailure()");
                    UIUtils.hideProgressDialog();
                    Toast.makeText(NetworkOperationService.this, "Error, please try later", Toast.LENGTH_LONG).show();
                    updateUI();

                }
            });

        }

        private void vendor_User_click_details() {
            DebugLog.i(getTag(), "vendor_details(): ");
            String json_string = intent.getStringExtra("adverts_value");
            mNetworkOperation.advertReportUsersList(json_string).enqueue(new Callback<VendorClickDate>() {
                @Override
                public void onResponse(Call<VendorClickDate> call, Response<VendorClickDate> response) {
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        if (response.body() != null) {
                            UIUtils.hideProgressDialog();
                            DebugLog.e(getTag(), "onResponse Vendor Success");
                            UIUtils.hideWordsmashProgressDialog();
                            VendorClickDate vendorClickDate = response.body();
                            if (response.body() != null) {
                                VendorClickDate responseData = response.body();
                                Intent in = new Intent();
                                in.setAction(Operation.Action.UPDATE_COMPLETED);
                                in.putExtra("message", "VENDORCLICK");
                                int operationType = intent.getIntExtra("OperationType", -1);
                                in.putExtra("OperationType", operationType);
                                in.putExtra("success",response.body().isSuccess() );
                                in.putExtra("ResultData", responseData);
                                sendBroadcast(in);
                            }
                        }

                    }
                }

                @Override
                public void onFailure(Call<VendorClickDate> call, Throwable t) {
                    DebugLog.d(getTag(), "vendorSingleAdvertData() onFailure()");
                    UIUtils.hideProgressDialog();
                    Toast.makeText(NetworkOperationService.this, "Error, please try later", Toast.LENGTH_LONG).show();
                    updateUI();

                }
            });
        }

        public void vendor_payment() {

            String json_string = intent.getStringExtra("adverts_value");
            DebugLog.i(getTag(), "vendor_payment(): ");
            mNetworkOperation.paymentAdvert(json_string).enqueue(new Callback<VendorHistory>() {
                @Override
                public void onResponse(Call<VendorHistory> call, Response<VendorHistory> response) {
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        if (response.body() != null) {
                            DebugLog.e(getTag(), "onResponse  Vendor Success");
                            if (response.body().isSuccess() == 1) {
                                UIUtils.hideWordsmashProgressDialog();
                                Toast.makeText(NetworkOperationService.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(NetworkOperationService.this, VendorDashBordActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);

                            } else if (response.body().isSuccess() == 2) {

                                Toast.makeText(NetworkOperationService.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(NetworkOperationService.this, VendorDashBordActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        }

                    }
                }

                @Override
                public void onFailure(Call<VendorHistory> call, Throwable t) {
                    DebugLog.d(getTag(), "vendor_payment() onFailure()");
                    UIUtils.hideProgressDialog();
                    Toast.makeText(NetworkOperationService.this, "Error, please try later", Toast.LENGTH_LONG).show();
                    updateUI();

                }
            });
        }

    }
}
