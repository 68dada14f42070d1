package tordetec.com;

import android.app.IntentService;
import android.content.Intent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import tordetec.com.interfaces.NetworkOperation;
import tordetec.com.model.CityOfferItem;
import tordetec.com.model.MerchantDetails;
import tordetec.com.model.MessageItem;
import tordetec.com.storage.LocalSession;
import tordetec.com.storage.LocalStorage;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.MD5Authentication;
import tordetec.com.utils.Operation;

public class NetworkOperationService extends IntentService {

    private NetworkOperation mNetworkOperation;
    private LocalStorage mLocalStorage;

    private LocalSession mLocalSession;


    private String deviceId = "";
    private String IpAddress = "";
    private String device_type = "2";
    private int version_code = 0;

    private class TaskManager extends Thread {
        Intent intent;

        private void getMerchantCityOfferDetails() {
            DebugLog.i(NetworkOperationService.getTag(), "getMerchantCityOfferDetails(): ");

            int uid = mLocalSession.getUserId();
            int offerid = intent.getIntExtra("ctofrid", 0);

            String appToken = MD5Authentication.getAppToken(uid + "" + offerid);

            Call<MerchantDetails> call = mNetworkOperation.getMerchantCityOfferDetails(uid, offerid, appToken);

            call.enqueue(new Callback<MerchantDetails>() {
                @Override
                public void onResponse(Call<MerchantDetails> call, retrofit2.Response<MerchantDetails> response) {


                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        MerchantDetails sessionReceiver = response.body();
                        if (sessionReceiver != null && sessionReceiver.isSuccess() == 1 && response.body() != null) {
                            MerchantDetails userDetailItem = response.body();
                            Intent intent = new Intent();
                            intent.setAction(Operation.Action.UPDATE_COMPLETED);
                            intent.setPackage(NetworkOperationService.this.getPackageName());
                            intent.putExtra("OperationType", TaskManager.this.intent.getIntExtra("OperationType", -1));
                            intent.putExtra("ResultData", userDetailItem);
                            NetworkOperationService.this.sendBroadcast(intent);
                        }
                    }
                }

                @Override
                public void onFailure(Call<MerchantDetails> call, Throwable t) {
                    // handle failure of retrofit call...
                    DebugLog.d(NetworkOperationService.getTag(), "getMerchantCityOfferDetails() onFailure()");
                    updateUI();
                }
            });
        }


        private void activeCityofferAgain() {
            DebugLog.i(NetworkOperationService.getTag(), "getMerchantCityOfferDetails(): ");

            int uid = mLocalSession.getUserId();
            int offerid = intent.getIntExtra("ctofrid", 0);

            String appToken = MD5Authentication.getAppToken(uid + "" + offerid);

            Call<MerchantDetails> call = mNetworkOperation.getActiveCityofferAgain(uid, offerid, deviceId, IpAddress, device_type, version_code, appToken);

            call.enqueue(new Callback<MerchantDetails>() {
                @Override
                public void onResponse(Call<MerchantDetails> call, retrofit2.Response<MerchantDetails> response) {

                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        if (response.body() != null) {
                            Intent intent = new Intent();
                            intent.setAction(Operation.Action.UPDATE_COMPLETED);
                            intent.setPackage(NetworkOperationService.this.getPackageName());

                            intent.putExtra("message", "ACTIVATE");
                            NetworkOperationService.this.sendBroadcast(intent);
                        }
                    }
                }

                @Override
                public void onFailure(Call<MerchantDetails> call, Throwable t) {
                    DebugLog.d(NetworkOperationService.getTag(), "getMerchantCityOfferDetails() onFailure()");
                    updateUI();
                }
            });
        }


        private void inActiveCityofferAgain() {
            DebugLog.i(NetworkOperationService.getTag(), "getMerchantCityOfferDetails(): ");

            int uid = mLocalSession.getUserId();
            int offerid = intent.getIntExtra("ctofrid", 0);

            String appToken = MD5Authentication.getAppToken(uid + "" + offerid);

            Call<MerchantDetails> call = mNetworkOperation.inActiveCityofferAgain(uid, offerid, deviceId, IpAddress, device_type, version_code, appToken);

            call.enqueue(new Callback<MerchantDetails>() {
                @Override
                public void onResponse(Call<MerchantDetails> call, retrofit2.Response<MerchantDetails> response) {

                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        if (response.body() != null) {
                            Intent intent = new Intent();
                            intent.setAction(Operation.Action.UPDATE_COMPLETED);
                            intent.setPackage(NetworkOperationService.this.getPackageName());

                            intent.putExtra("message", "INACTIVATE");
                            NetworkOperationService.this.sendBroadcast(intent);
                        }
                    }
                }

                @Override
                public void onFailure(Call<MerchantDetails> call, Throwable t) {
                    DebugLog.d(NetworkOperationService.getTag(), "getMerchantCityOfferDetails() onFailure()");
                    updateUI();
                }
            });
        }


        private void udateCityOfferDetails() {
            DebugLog.i(NetworkOperationService.getTag(), "getMerchantCityOfferDetails(): ");

            int uid = mLocalSession.getUserId();
            int offerid = intent.getIntExtra("ctofrid", 0);

            String title = intent.getStringExtra("ofrtle");
            String mobile = intent.getStringExtra("mobile_number");
            String pincode = intent.getStringExtra("pincode");
            String address = intent.getStringExtra("address_details");
            String search_keywords = intent.getStringExtra("search_keywords");
            String description = intent.getStringExtra("ofrmsg");
            double lat = intent.getDoubleExtra("lat", 0);
            double lng = intent.getDoubleExtra("lng", 0);

            String appToken = MD5Authentication.getAppToken(uid + "" + offerid);

            Call<MerchantDetails> call = mNetworkOperation.UpdateCityOfferDetails(
                    uid,
                    offerid,
                    title,
                    mobile,
                    pincode,
                    address,
                    search_keywords,
                    description,
                    lat,
                    lng,
                    deviceId, IpAddress, device_type, version_code, appToken
            );

            call.enqueue(new Callback<MerchantDetails>() {
                @Override
                public void onResponse(Call<MerchantDetails> call, retrofit2.Response<MerchantDetails> response) {


                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        MerchantDetails sessionReceiver = response.body();
                        if (sessionReceiver != null && sessionReceiver.isSuccess() == 1 && response.body() != null) {
                            Intent intent = new Intent();
                            intent.setAction(Operation.Action.UPDATE_COMPLETED);
                            intent.setPackage(NetworkOperationService.this.getPackageName());
                            intent.putExtra("message", response.body().getMessage());
                            intent.putExtra("OperationType", TaskManager.this.intent.getIntExtra("OperationType", -1));
                            NetworkOperationService.this.sendBroadcast(intent);
                        }
                    }
                }

                @Override
                public void onFailure(Call<MerchantDetails> call, Throwable t) {
                    // handle failure of retrofit call...
                    DebugLog.d(NetworkOperationService.getTag(), "getMerchantCityOfferDetails() onFailure()");
                    updateUI();
                }
            });
        }


        public void getCityOfferList() {
            DebugLog.i(NetworkOperationService.getTag(), "getCityOfferList() : ");

            int uid = intent.getIntExtra("uid", 0);
            int cityId = intent.getIntExtra("cityid", 1);
            int categoryType = intent.getIntExtra("cityoffer_cat_id", 0);
            double latitude = intent.getDoubleExtra("lat", 0);
            double longitude = intent.getDoubleExtra("lng", 0);
            int limit_value = intent.getIntExtra("limit_val",0);
            String latestDate = mLocalStorage.getLatestDateOfCityOffer(cityId);
            String appToken = MD5Authentication.getAppToken(uid + "" + cityId + categoryType + latestDate);
            DebugLog.i(NetworkOperationService.getTag(), "getCityOfferList()  === > getUserId : " + uid + " cityId " + cityId + " categoryType " + categoryType + " latestDate " + latestDate + " latitude " + latitude + " longitude " + longitude + "  appToken : " + appToken);
            Call<CityOfferItem> call = mNetworkOperation.getCityOffersList(uid, cityId, categoryType,limit_value, latitude, longitude, deviceId, IpAddress, device_type, version_code, appToken);

            call.enqueue(new Callback<CityOfferItem>() {
                @Override
                public void onResponse(Call<CityOfferItem> call, retrofit2.Response<CityOfferItem> response) {
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        CityOfferItem cityOfferItem = response.body();
                        if (cityOfferItem != null && cityOfferItem.isSuccess() == 1) {
                            DebugLog.d(NetworkOperationService.getTag(), "getCityOfferList() onResponse() Size : " + cityOfferItem.getCityOfferItemsList().size());
                            mLocalStorage.openDB();
                            for (CityOfferItem item : cityOfferItem.getCityOfferItemsList()) {
                                mLocalStorage.saveCityOfferItem(item);
                            }
                            updateUI();
                        } else {
                            updateUI();
                        }
                    }
                }

                @Override
                public void onFailure(Call<CityOfferItem> call, Throwable t) {
                    // handle failure of retrofit call...
                    DebugLog.d(NetworkOperationService.getTag(), "getCityOfferList() onFailure()");
                    updateUI();
                }
            });
        }

        public void searchCityOfferList() {
            int uid = intent.getIntExtra("uid", 0);
            int ctyid = intent.getIntExtra("ty", 0);
            String searchStr = intent.getStringExtra("sstr");
            String latestDate = mLocalStorage.getLatestDateOfCityOffer(searchStr);
            String appToken = MD5Authentication.getAppToken(uid + "" + searchStr + ctyid + latestDate);
            DebugLog.i(NetworkOperationService.getTag(), "searchCityOfferList()  === > getUserId : " + uid + " type " + ctyid + " latestDate " + latestDate + " searchStr " + searchStr + "  appToken : " + appToken);
            Call<CityOfferItem> call = mNetworkOperation.searchCityOffersList(uid, ctyid, latestDate, searchStr, deviceId, IpAddress, device_type, version_code, appToken);

            call.enqueue(new Callback<CityOfferItem>() {
                @Override
                public void onResponse(Call<CityOfferItem> call, retrofit2.Response<CityOfferItem> response) {
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {


                        CityOfferItem cityOfferItem = response.body();
                        DebugLog.d(NetworkOperationService.getTag(), "getCityOfferList() onResponse()" + response.body());
                        if (cityOfferItem != null) {
                            if (cityOfferItem != null && cityOfferItem.isSuccess() == 1) {
                                mLocalStorage.openDB();
                                for (CityOfferItem item : cityOfferItem.getCityOfferItemsList()) {
                                    mLocalStorage.saveCityOfferItem(item);
                                }
                            } else {
                                DebugLog.d(NetworkOperationService.getTag(), "getCityOfferList() onResponse() getMessage " + cityOfferItem.getMessage());
                            }
                        }
                        updateUI();
                        DebugLog.d(NetworkOperationService.getTag(), "getCityOfferList() onResponse() sendBroadcast" + response.body());
                    }
                }

                @Override
                public void onFailure(Call<CityOfferItem> call, Throwable t) {
                    // handle failure of retrofit call...
                    DebugLog.d(NetworkOperationService.getTag(), "getCityOfferList() onFailure()");
                    updateUI();
                }
            });
        }


        public void viewhistoryCityofferList() {
            int uid = intent.getIntExtra("uid", 0);
            int offerid = intent.getIntExtra("ctofrid", 0);
            String appToken = MD5Authentication.getAppToken(uid + "");
            DebugLog.d(NetworkOperationService.getTag(), "\n updateAccount() uid " + mLocalSession.getUserId() + "\n uid " + mLocalSession.getUserId() + "\n offerid " + intent.getIntExtra("ctofrid", 0) + "\n appToken : " + appToken);

            Call<CityOfferItem> call = mNetworkOperation.viewhistoryCityOffersList(uid, offerid, deviceId, IpAddress, device_type, version_code, appToken);

            call.enqueue(new Callback<CityOfferItem>() {
                @Override
                public void onResponse(Call<CityOfferItem> call, retrofit2.Response<CityOfferItem> response) {
                    if (response.body() != null && response.body().isSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        CityOfferItem cityOfferItem = response.body();
                        DebugLog.d(NetworkOperationService.getTag(), "cityofferviewshistory() onResponse()" + response.body());

                        updateUI();
                        DebugLog.d(NetworkOperationService.getTag(), "cityofferviewshistory() onResponse() sendBroadcast" + response.body());
                    }
                }

                @Override
                public void onFailure(Call<CityOfferItem> call, Throwable t) {
                    // handle failure of retrofit call...
                    DebugLog.d(NetworkOperationService.getTag(), "getCityOfferList() onFailure()");
                    updateUI();
                }
            });
        }

        public void sendChatMessage() {
            MessageItem messageItem = (MessageItem) intent.getSerializableExtra("MessageItem");
            String appToken = MD5Authentication.getAppToken("");
            Call<MessageItem> call = mNetworkOperation.sendMessage(messageItem.getFromId(), messageItem.getToId(), messageItem.getFromId(),
                    messageItem.getText(), messageItem.getType(),
                    deviceId, IpAddress, device_type, version_code, appToken);

            call.enqueue(new Callback<MessageItem>() {
                @Override
                public void onResponse(Call<MessageItem> call, retrofit2.Response<MessageItem> response) {
                    if (response.body() != null && response.body().getSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        DebugLog.d(NetworkOperationService.getTag(), "saveChatMessage() onResponse()" + response.body());
                        MessageItem item = response.body();

                        item.setFromId(messageItem.getFromId());
                        item.setToId(messageItem.getToId());
                        item.setText(messageItem.getText());
                        item.setType(messageItem.getType());
                        mLocalStorage.openDB();
                        mLocalStorage.saveChatMessage(item);
                        updateUI();

                        DebugLog.d(NetworkOperationService.getTag(), "saveChatMessage() onResponse() sendBroadcast" + response.body());
                    }
                }

                @Override
                public void onFailure(Call<MessageItem> call, Throwable t) {
                    // handle failure of retrofit call...
                    DebugLog.d(NetworkOperationService.getTag(), "saveChatMessage() onFailure()");
                    updateUI();
                }
            });
        }

        public void deleteMessages() {
            MessageItem messageItem = (MessageItem) intent.getSerializableExtra("MessageItem");
            String message_id = intent.getStringExtra("Message_ID");
            int uid = new LocalSession().getUserId();

            String appToken = MD5Authentication.getAppToken("");
            Call<MessageItem> call = mNetworkOperation.deleteMessage(uid, message_id, deviceId, IpAddress, device_type, version_code, appToken);

            call.enqueue(new Callback<MessageItem>() {
                @Override
                public void onResponse(Call<MessageItem> call, retrofit2.Response<MessageItem> response) {
                    if (response.body() != null && response.body().getSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        MessageItem item=response.body();
                        DebugLog.d(NetworkOperationService.getTag(), "DeleteMessage() onResponse()" + item.getMessage());
                        DebugLog.d(NetworkOperationService.getTag(), "DeleteChatMessage() onResponse() sendBroadcast" + response.body());
                    }
                }

                @Override
                public void onFailure(Call<MessageItem> call, Throwable t) {
                    // handle failure of retrofit call...
                    DebugLog.d(NetworkOperationService.getTag(), "DeleteChatMessage() onFailure()");
                }
            });
        }

        public void deleteMessagesbyfriendid() {

            String friend_id = intent.getStringExtra("Friend_IDs");
            int uid = new LocalSession().getUserId();

            String appToken = MD5Authentication.getAppToken("");
            Call<MessageItem> call = mNetworkOperation.deleteMessagebyfriendid(uid, friend_id, deviceId, IpAddress, device_type, version_code, appToken);

            call.enqueue(new Callback<MessageItem>() {
                @Override
                public void onResponse(Call<MessageItem> call, retrofit2.Response<MessageItem> response) {
                    if (response.body() != null && response.body().getSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        MessageItem item=response.body();
                        DebugLog.d(NetworkOperationService.getTag(), "DeleteMessagebyfriendid() onResponse()" + item.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<MessageItem> call, Throwable t) {
                    // handle failure of retrofit call...
                    DebugLog.d(NetworkOperationService.getTag(), "DeleteMessagebyfriendid() onFailure()");
                }
            });
        }

        public void changeMessageStatus() {
            int currentStatus = intent.getIntExtra("delivery_status", 0);
            int messageId = intent.getIntExtra("message_id", 0);
            int fromId = intent.getIntExtra("from_id", 0);
            int uid = new LocalSession().getUserId();
            String appToken = MD5Authentication.getAppToken("");
            DebugLog.d(NetworkOperationService.getTag(), "\n changeMessageStatus() uid " + uid + "\n currentStatus " + currentStatus + "\n messageId " + messageId + "\n fromid " + fromId + "\n appToken : " + appToken);

            Call<MessageItem> call = mNetworkOperation.deliverChatStatus(uid, fromId, String.valueOf(messageId),
                    currentStatus, appToken);

            call.enqueue(new Callback<MessageItem>() {
                @Override
                public void onResponse(Call<MessageItem> call, retrofit2.Response<MessageItem> response) {
                    if (response.body() != null && response.body().getSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        mLocalStorage.openDB();

                        DebugLog.d(NetworkOperationService.getTag(), "changeMessageStatus() onResponse()" + response.body().getMessage());
                        updateUI();
                    }
                }

                @Override
                public void onFailure(Call<MessageItem> call, Throwable t) {
                    // handle failure of retrofit call...
                    DebugLog.d(NetworkOperationService.getTag(), "changeMessageStatus() onFailure()");
                    updateUI();
                }
            });
        }

        public void getChatMessages() {
            int uid = new LocalSession().getUserId();
            int paginationType = intent.getIntExtra("type", 1);
            String updatedAt = mLocalStorage.getRecentChatUpdatedDate();
            String appToken = MD5Authentication.getAppToken("");
            DebugLog.d(NetworkOperationService.getTag(), "\n getChatMessages() uid " + uid + "\n updatedAt " + updatedAt + "\n paginationType " + paginationType + "\n deviceId " + deviceId + "\n IpAddress " + IpAddress + "\n device_type " + device_type + "\n version_code " + version_code + "\n appToken : " + appToken);
            Call<MessageItem> call = mNetworkOperation.getChatMessages(uid, updatedAt,
                    paginationType, appToken);
            call.enqueue(new Callback<MessageItem>() {
                @Override
                public void onResponse(Call<MessageItem> call, retrofit2.Response<MessageItem> response) {
                    if (response.body() != null && response.body().getSuccess() == 5) {
                        authenticationFailed();
                    } else {
                        if (response.body() != null && response.body().isSuccess() == 1) {
                            {

                                DebugLog.d(NetworkOperationService.getTag(), "getChatMessages() onResponse()" + response.body().getMessage());
                                MessageItem item = response.body();

                                Intent intent = new Intent();
                                intent.setAction(Operation.Action.UPDATED_COMPLETED);
                                intent.setPackage(NetworkOperationService.this.getPackageName());
                                intent.putExtra("OperationType", TaskManager.this.intent.getIntExtra("OperationType", -1));
                                intent.putExtra("ActionType", TaskManager.this.intent.getIntExtra("ActionType", -1));
                                intent.putExtra("ResultData", item);
                                NetworkOperationService.this.sendBroadcast(intent);
                            }
                        } else {
                            updateUI1();
                        }
                    }
                }

                @Override
                public void onFailure(Call<MessageItem> call, Throwable t) {
                    // handle failure of retrofit call...
                    DebugLog.d(NetworkOperationService.getTag(), "saveChatMessage() onFailure()");
                    updateUI();
                }
            });
        }
    }
}
