package tordetec.com;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import tordetec.com.interfaces.NetworkOperation;
import tordetec.com.model.BlockUser;
import tordetec.com.model.Follow;
import tordetec.com.model.FriendItem;
import tordetec.com.model.Queen;
import tordetec.com.storage.LocalSession;
import tordetec.com.storage.LocalStorage;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.MD5Authentication;
import tordetec.com.utils.Operation;
import tordetec.com.utils.UIUtils;

public class NetworkOperationService extends IntentService {
	/* ***********************************************************************
	 * VARIABLES
	 * *********************************************************************
	 */
	private LocalSession mLocalSession;
	private LocalStorage mLocalStorage;

	private NetworkOperation mNetworkOperation;
	/**
	 * These start empty and at zero. getAllFriendList, unfriend, trackNotification and the contest
	 * calls send them as they are.
	 */
	private String deviceId = "", IpAddress="";
	private String device_type = "2";
	private int version_code = 0;

	/**
	 * Runs the network calls for friends, blocking, notifications and contests
	 * and reports the results through broadcasts.
	 */
	private class TaskManager extends Thread {
		/**
		 * This is the request intent. Every operation reads its extras from it, and the callbacks
		 * echo OperationType and ActionType from it.
		 */
		Intent intent;

		private void getFriendListV2More( final int limitval) {
			final int userId = mLocalSession.getUserId();
			String updatedAt = mLocalStorage.getFriendsUpdatedDate();

			// Parts are joined with no separator. For example, userId 12, limitval 200 and
			// updatedAt "abc" give "12200abc".
			String token = String.valueOf(userId) + limitval + updatedAt;   // token = user_id+limitval+updated_at
			String appToken = MD5Authentication.getAppToken(token);

			DebugLog.d(NetworkOperationService.getTag(), "getFriendListV2More() onResponse() :  userId " + userId
					+ " limitval " + limitval
					+ " updatedAt " + updatedAt);

			// enqueue returns at once, so the method ends before any page is saved.
			mNetworkOperation.getFriendListV2(userId, limitval, appToken).enqueue(new Callback<FriendItem>() {
				@Override
				public void onResponse(Call<FriendItem> call, Response<FriendItem> response) {
					// Status 5 goes to authenticationFailed() and ends the callback, so no other
					// branch sees that body. Every callback in this class checks it first.
					if(response.body() != null && response.body().isSuccess() == 5){
						authenticationFailed();
						return;
					}
					if (response.body() != null && response.body()!= null){
						DebugLog.i(NetworkOperationService.getTag(), "getFriendListV2More onResponse() : " + response.body().getMessage());
						DebugLog.d(NetworkOperationService.getTag(), "getFriendListV2More onResponse() : " + response.body().getFriendItemList().size());
						if(response.body().isSuccess() == 1){
							mLocalStorage.openDB();

							List<FriendItem> friendItemList = response.body().getFriendItemList();
							for (FriendItem friendItem : friendItemList) {
								mLocalStorage.saveFriend(friendItem);
							}

							// fetch the next page of friends
							new Handler().postDelayed(new Runnable() {
								public void run() {
									// Pages advance by 200, so offsets run 0, 200, 400 and so on.
									// Paging keeps going while the server answers status 1 and
									// stops on any other status, a null body or a failure.
									int val = limitval+200;
									getFriendListV2More(val );
								}
							}, 50);

						} else if(response.body().isSuccess() == 2){
							DebugLog.i(NetworkOperationService.getTag(), "getFriendListV2More onResponse() : " + response.body().getMessage());
						}
					}
				}

				@Override
				public void onFailure(Call<FriendItem> call, Throwable t) {
					DebugLog.d(NetworkOperationService.getTag(), "getFriendListV2More onFailure() : ");
				}
			});
		}

		private void getFriendRequest() {
			final int userId = mLocalSession.getUserId();
			String currentTime = UIUtils.getcurrentTime();
			// The page value defaults to 1 when the request carries no limitval.
			int limitVal = intent.getIntExtra("limitval", 1);

			// The token mixes the user id, the page value and the current time.
			String token = String.valueOf(userId) + limitVal + currentTime;   // token = user_id+limitval+updatedat
			String appToken = MD5Authentication.getAppToken(token);

			DebugLog.d(NetworkOperationService.getTag(), "getFriendRequestList() onResponse() :  userId " + userId
					+ " limitval " + limitVal
					+ " updatedAt " + currentTime);

			mNetworkOperation.getFriendRequestList(userId, limitVal, appToken).enqueue(new Callback<FriendItem>() {
				@Override
				public void onResponse(Call<FriendItem> call, Response<FriendItem> response) {
					if(response.body() != null && response.body().isSuccess() == 5){
						authenticationFailed();
						return;
					}
					if (response.body() != null && response.body()!= null){
						DebugLog.i(NetworkOperationService.getTag(), "getFriendRequestList onResponse() : " + response.body().getMessage());
						DebugLog.d(NetworkOperationService.getTag(), "getFriendRequestList onResponse() : " + response.body().getFriendItemList().size());
						DebugLog.d(NetworkOperationService.getTag(), "getFriendRequestList getFriendcount() : " + response.body().getFriendcount());
						DebugLog.d(NetworkOperationService.getTag(), "getFriendRequestList getRequestcount() : " + response.body().getRequestcount());
						if(response.body().isSuccess() == 1){

							// A missing count is stored as "0", so after status 1 the session
							// always holds both counts.
							if(response.body().getFriendcount()!=null){
								mLocalSession.saveFriendcount(response.body().getFriendcount());
							}else {
								mLocalSession.saveFriendcount("0");
							}
							if(response.body().getRequestcount()!=null){
								mLocalSession.saveRequestcount(response.body().getRequestcount());
							}else {
								mLocalSession.saveRequestcount("0");
							}


						}
						// This save runs for any non-null body other than status 5, not only for
						// status 1.
						mLocalStorage.openDB();

						List<FriendItem> friendItemList = response.body().getFriendItemList();
						for (FriendItem friendItem : friendItemList) {
							mLocalStorage.saveFriend(friendItem);
						}
					}
					// updateUI() runs after every response except status 5, including a null body.
					updateUI();
				}

				@Override
				public void onFailure(Call<FriendItem> call, Throwable t) {
					DebugLog.d(NetworkOperationService.getTag(), "getFriendRequestList onFailure() : ");
					updateUI();
				}
			});
		}

		private void getAllFriendsList() {
			final int userId = mLocalSession.getUserId();
			// The type extra defaults to 1 and enters only the token and the log. The call itself
			// does not take it.
			int type = intent.getIntExtra("ty", 1);

			String token = String.valueOf(userId) + type;
			String appToken = MD5Authentication.getAppToken(token);

			DebugLog.d(NetworkOperationService.getTag(), "getFriendList() onResponse() :  userId " + userId
					+ " type " + type);

		mNetworkOperation.getAllFriendList(userId, deviceId, IpAddress, device_type, version_code, appToken).enqueue(new Callback<FriendItem>() {
				@Override
				public void onResponse(Call<FriendItem> call, Response<FriendItem> response) {
					if(response.body() != null && response.body().isSuccess() == 5){
						authenticationFailed();
						DebugLog.i(NetworkOperationService.getTag(), "geAlltFriendList Failed() : " + response.body().getMessage());
						return;
					}

					// Only status 1 broadcasts the body. Any other status or a null body falls
					// through to updateUI().
					if(response.body() != null && response.body().isSuccess() == 1){

						DebugLog.i(NetworkOperationService.getTag(), "geAlltFriendList onResponse() : " + response.body().getMessage());
						DebugLog.d(NetworkOperationService.getTag(), "getAllFriendList onResponse() : " + response.body().getFriendItemList().size());
						FriendItem friendItem1 = response.body();

						Intent intent = new Intent();
						intent.setAction(Operation.Action.UPDATE_COMPLETED);
						// The local intent shadows the field, so TaskManager.this.intent is the
						// request. Its OperationType is echoed back so receivers can tell which
						// call finished; it is -1 when the extra is absent.
						intent.putExtra("OperationType", TaskManager.this.intent.getIntExtra("OperationType", -1));
						intent.putExtra("ResultData", friendItem1);
						// Restricting the broadcast to this package keeps other apps from
						// receiving the result.
						intent.setPackage(NetworkOperationService.this.getPackageName());
						NetworkOperationService.this.sendBroadcast(intent);
					} else {
						updateUI();
					}
				}

				@Override
				public void onFailure(Call<FriendItem> call, Throwable t) {
					DebugLog.d(NetworkOperationService.getTag(), "getFriendList onFailure() : ");
					updateUI();
				}
			});
		}

		private void unfriend() {

			final int friend_id = intent.getIntExtra("uid", 0);
			// The id read from "unf_id" is the one used for every local delete below. The "uid"
			// value is only sent to the server.
			final int friend_name = intent.getIntExtra("unf_id", 0);
			String sUnfriendList = "";

			String appToken = MD5Authentication.getAppToken(sUnfriendList);

			mNetworkOperation.unfriend(friend_id, friend_name, deviceId, IpAddress, device_type, version_code, appToken).enqueue(new Callback<FriendItem>() {
				@Override
				public void onResponse(Call<FriendItem> call, Response<FriendItem> response) {

					if(response.body() != null && response.body().isSuccess() == 5){
						authenticationFailed();
						return;
					}

					if (response.body() != null && response.body()!= null){
						DebugLog.d(NetworkOperationService.getTag(), "onResponse() : " + response.body().getMessage());

						FriendItem unfriendData = response.body();

						// The database is opened before any storage call. The friend, that
						// friend's chat messages, the list row for the returned request id and
						// that friend's posts are then removed in this order.
						mLocalStorage.openDB();
						mLocalStorage.unFriend(friend_name);

						mLocalStorage.deleteChatMessagebyfriendid(String.valueOf(friend_name));
						DebugLog.d(NetworkOperationService.getTag(), "unFriendId : " + friend_name);
						mLocalStorage.deleteFriendinlist(unfriendData.getRequestId());
						mLocalStorage.deletePostUnFriend(friend_name);

						// Failure sends the same bare broadcast, so listeners refresh whether or
						// not the unfriend succeeded.
						Intent intent = new Intent();
						intent.setAction(Operation.Action.UPDATE_COMPLETED);
						NetworkOperationService.this.sendBroadcast(intent);
					}
				}

				@Override
				public void onFailure(Call<FriendItem> call, Throwable t) {
					DebugLog.d(NetworkOperationService.getTag(), "onResponse() : ");
					Intent intent = new Intent();
					intent.setAction(Operation.Action.UPDATE_COMPLETED);
					NetworkOperationService.this.sendBroadcast(intent);
				}
			});
		}

		private void blockuser() {

			// Friend_id holds the current user's own id, sent as the blocking side.
			final int Friend_id = mLocalSession.getUserId();
			final int blocked_uid = intent.getIntExtra("blocked_uid", 0);
			int status = intent.getIntExtra("friend_status", 0);
			final String UserName = intent.getStringExtra("UserName");
			String sUnBlockUser = "";

			String appToken = MD5Authentication.getAppToken(sUnBlockUser);

			DebugLog.d(NetworkOperationService.getTag(), "blockuser() : userId = " + Friend_id + " toUid = " + blocked_uid);

			mNetworkOperation.blockuser(Friend_id, blocked_uid, 2, appToken).enqueue(new Callback<Follow>() {
				@Override
				public void onResponse(Call<Follow> call, Response<Follow> response) {

					if(response.body() != null && response.body().isSuccess() == 5){
						authenticationFailed();
						return;
					}

					if (response.body() != null && response.body()!= null){
						DebugLog.d(NetworkOperationService.getTag(), "blockuser onResponse() : " + response.body().getMessage() + " Fid: " + response.body().getReq_id());
						// Retrofit delivers this callback on the main thread, which allows the
						// Toast. It shows for any non-null body other than status 5, whatever its
						// status.
						Toast.makeText(NetworkOperationService.this, "You Blocked " + UserName, Toast.LENGTH_SHORT).show();
						Follow follow = response.body();
						Intent intent = new Intent();
						intent.setAction(Operation.Action.UPDATE_COMPLETED);
						NetworkOperationService.this.sendBroadcast(intent);
					}
				}

				@Override
				public void onFailure(Call<Follow> call, Throwable t) {
					DebugLog.d(NetworkOperationService.getTag(), "blockuser() onResponse() : ");
					Intent intent = new Intent();
					intent.setAction(Operation.Action.UPDATE_COMPLETED);
					NetworkOperationService.this.sendBroadcast(intent);
				}
			});
		}

		private void trackNotification() {

			final int user_id = mLocalSession.getUserId();
			// blocked_uid holds the notificationId extra here, defaulting to 0.
			final int blocked_uid = intent.getIntExtra("notificationId", 0);
			String sUnBlockUser = "";

			String appToken = MD5Authentication.getAppToken(sUnBlockUser);

			DebugLog.d(NetworkOperationService.getTag(), "trackNotification() : userId = " + user_id + " deviceId = " + deviceId + " blocked_id = " + blocked_uid);

			mNetworkOperation.tracknotification(user_id, deviceId, blocked_uid, appToken).enqueue(new Callback<Follow>() {
				@Override
				public void onResponse(Call<Follow> call, Response<Follow> response) {

					if(response.body() != null && response.body().isSuccess() == 5){
						authenticationFailed();
						return;
					}

					if (response.body() != null && response.body()!= null){
						DebugLog.d(NetworkOperationService.getTag(), "trackNotification onResponse() : " + response.body().getMessage());
					}
				}

				// Only failure broadcasts here. A successful response is just logged.
				@Override
				public void onFailure(Call<Follow> call, Throwable t) {
					DebugLog.d(NetworkOperationService.getTag(), "trackNotification() onResponse() : ");
					Intent intent = new Intent();
					intent.setAction(Operation.Action.UPDATE_COMPLETED);
					NetworkOperationService.this.sendBroadcast(intent);
				}
			});
		}

		private void VoteContest() {

			final int user_id = mLocalSession.getUserId();
			// A missing context_id extra is sent as 0.
			final int context_id = intent.getIntExtra("context_id", 0);
			String sUnBlockUser = "";

			String appToken = MD5Authentication.getAppToken(sUnBlockUser);

			DebugLog.d(NetworkOperationService.getTag(), "VoteContest() : userId = " + user_id + " context_id = " + context_id);

			mNetworkOperation.contestVote(user_id, context_id, deviceId, appToken).enqueue(new Callback<Queen>() {
				@Override
				public void onResponse(Call<Queen> call, Response<Queen> response) {

					if(response.body() != null && response.body().isSuccess() == 5){
						authenticationFailed();
						return;
					}

					if (response.body() != null && response.body()!= null){
						DebugLog.d(NetworkOperationService.getTag(), "VoteContest() onResponse() : " + response.body().getMessage());

						Intent intent = new Intent();
						intent.setAction(Operation.Action.UPDATE_COMPLETED);
						intent.putExtra("OperationType", TaskManager.this.intent.getIntExtra("OperationType", -1));
						intent.putExtra("ActionType", TaskManager.this.intent.getIntExtra("ActionType", -1));
						// ResultData here is the message string, not the Queen body that the other
						// contest calls send.
						intent.putExtra("ResultData", response.body().getMessage());
						intent.setPackage(NetworkOperationService.this.getPackageName());
						NetworkOperationService.this.sendBroadcast(intent);
					}
				}

				@Override
				public void onFailure(Call<Queen> call, Throwable t) {
					DebugLog.d(NetworkOperationService.getTag(), "VoteContest onFailure() : ");
				}
			});
		}

		private void QueenContestList() {

			final int user_id = mLocalSession.getUserId();
			String sUnBlockUser = "";

			String appToken = MD5Authentication.getAppToken(sUnBlockUser);

			DebugLog.d(NetworkOperationService.getTag(), "QueenContestList() : userId = " + user_id);

			mNetworkOperation.getContestuserList(user_id, deviceId, appToken).enqueue(new Callback<Queen>() {
				@Override
				public void onResponse(Call<Queen> call, Response<Queen> response) {

					if(response.body() != null && response.body().isSuccess() == 5){
						authenticationFailed();
						return;
					}

					if (response.body() != null && response.body()!= null){
						DebugLog.d(NetworkOperationService.getTag(), "QueenContestList() onResponse() : " + response.body().getMessage());
					}
					Queen queen = response.body();
					// Both status 1 and status 2 broadcast the body. Status 2 also adds Startdate.
					// Any other status sends nothing.
					if(queen != null && queen.isSuccess() == 1){

						if(response.body() != null) {
							Queen queen1 = response.body();
							Intent intent = new Intent();
							intent.setAction(Operation.Action.UPDATE_COMPLETED);
							intent.putExtra("OperationType", TaskManager.this.intent.getIntExtra("OperationType", -1));
							intent.putExtra("ActionType", TaskManager.this.intent.getIntExtra("ActionType", -1));
							intent.putExtra("ResultData", queen1);
							// Receivers must read the key with this exact spelling, "Sucess".
							intent.putExtra("Sucess", response.body().getSuccess());
							intent.putExtra("ResponseMsg", response.body().getMessage());
							intent.setPackage(NetworkOperationService.this.getPackageName());
							NetworkOperationService.this.sendBroadcast(intent);
						}
					} else if(queen != null && queen.isSuccess() == 2){

						Queen queen1 = response.body();
						Intent intent = new Intent();
						intent.setAction(Operation.Action.UPDATE_COMPLETED);
						intent.putExtra("OperationType", TaskManager.this.intent.getIntExtra("OperationType", -1));
						intent.putExtra("ActionType", TaskManager.this.intent.getIntExtra("ActionType", -1));
						intent.putExtra("ResultData", queen1);
						intent.setPackage(NetworkOperationService.this.getPackageName());
						intent.putExtra("Startdate", response.body().getStartDate());
						intent.putExtra("Sucess", response.body().getSuccess());
						intent.putExtra("ResponseMsg", response.body().getMessage());
						NetworkOperationService.this.sendBroadcast(intent);
					}
				}

				@Override
				public void onFailure(Call<Queen> call, Throwable t) {
					DebugLog.d(NetworkOperationService.getTag(), "QueenContestList onFailure() : ");
				}
			});
		}

		private void registerForContest() {

			final int user_id = mLocalSession.getUserId();
			String name = intent.getStringExtra("user_name");
			String place = intent.getStringExtra("city_name");
			String info = intent.getStringExtra("info_message");
			String mobile = intent.getStringExtra("mobile_number");
			// The token for registration is the user id alone.
			String token = String.valueOf(user_id);
			String appToken = MD5Authentication.getAppToken(token);

			mNetworkOperation.registerForcontest( user_id,name, place, info, mobile, appToken).enqueue(new Callback<Queen>() {
				@Override
				public void onResponse(Call<Queen> call, Response<Queen> response) {

					if (response.body() != null && response.body().isSuccess() == 5) {
						authenticationFailed();
						return;
					}
					if (response.body() != null && response.body() != null) {
						DebugLog.d(NetworkOperationService.getTag(), "RegisterContest() onResponse() : " + response.body().getMessage());
					}

					Queen queen = response.body();

					if (queen != null && queen.isSuccess() == 1) {
						Queen queen1 = response.body();
						Intent intent = new Intent();
						intent.setAction(Operation.Action.UPDATE_COMPLETED);
						intent.putExtra("OperationType", TaskManager.this.intent.getIntExtra("OperationType", -1));
						intent.putExtra("ActionType", TaskManager.this.intent.getIntExtra("ActionType", -1));
						intent.putExtra("ResultData", queen1);
						intent.setPackage(NetworkOperationService.this.getPackageName());
						NetworkOperationService.this.sendBroadcast(intent);
					}
				}

				@Override
				public void onFailure(Call<Queen> call, Throwable t) {
					DebugLog.d(NetworkOperationService.getTag(), "RegisterContest onFailure() : ");
				}
			});
		}


		private void getBlockedlist() {

			final int user_id = mLocalSession.getUserId();
			int limitVal = intent.getIntExtra("limitval", 0);

			String token = "";
			String appToken = MD5Authentication.getAppToken(token);

			DebugLog.d(NetworkOperationService.getTag(), "getBlockedlist() : userId = " + user_id +" limitVal = " + limitVal);
			// The call sends 0 as its second argument. limitVal only appears in the log.
			mNetworkOperation.getblockedlist(user_id,0, appToken).enqueue(new Callback<BlockUser>() {
				@Override
				public void onResponse(Call<BlockUser> call, Response<BlockUser> response) {

					if(response.body() != null && response.body().isSuccess() == 5){
						authenticationFailed();
						return;
					}

					if (response.body() != null && response.body()!= null){
						DebugLog.d(NetworkOperationService.getTag(), "getBlockedlist() onResponse() : " + response.body().getMessage());
						// updateUI() runs for any non-null body first. On status 1 the data
						// broadcast follows, so listeners can get both.
						updateUI();
					}
					BlockUser getlist = response.body();
					if(getlist != null && getlist.isSuccess() == 1){
						if(response.body() != null) {
                            BlockUser mvideoDetail = response.body();
                            Intent intent = new Intent();
                            intent.setAction(Operation.Action.UPDATE_COMPLETED);
                            intent.putExtra("OperationType", TaskManager.this.intent.getIntExtra("OperationType", -1));
                            intent.putExtra("ResultData", mvideoDetail);
                            intent.setPackage(NetworkOperationService.this.getPackageName());
                            NetworkOperationService.this.sendBroadcast(intent);
                        }
					}
				}

				@Override
				public void onFailure(Call<BlockUser> call, Throwable t) {
					updateUI();
				}
			});
		}

		private void getFollowerlist() {

			final int user_id = mLocalSession.getUserId();
			int limitVal = this.intent.getIntExtra("limitval", 0);
			int friend_id = this.intent.getIntExtra("friend_id", 0);
			final int listType =  intent.getIntExtra("list_type", 0);

			String token = "";
			String appToken = MD5Authentication.getAppToken(token);

			DebugLog.d(NetworkOperationService.getTag(), "getFollowerlist() : userId = " + user_id + " friend_id= " + friend_id+ " list_type= " + listType + " limitVal = " + limitVal);
			mNetworkOperation.getfollowerslist(user_id,friend_id, listType, limitVal, appToken).enqueue(new Callback<Follow>() {
				@Override
				public void onResponse(Call<Follow> call, Response<Follow> response) {

					if(response.body() != null && response.body().isSuccess() == 5){
						authenticationFailed();
						return;
					}

					Follow getlist = response.body();
					if(getlist != null && getlist.isSuccess() == 1){
						// listType 1 logs the following list and 2 logs the followers list. Other
						// values log nothing but still broadcast on status 1.
						if(listType == 1) {
							DebugLog.d(NetworkOperationService.getTag(), "The following list size  is :" + response.body().getFollowing_list().size());
						}else if(listType == 2){
							DebugLog.d(NetworkOperationService.getTag(), "The followers list size is : "+response.body().getFollower_list().size());
						}

						if(response.body() != null) {
							Follow mvideoDetail = response.body();
							Intent intent = new Intent();
							intent.setPackage(NetworkOperationService.this.getPackageName());
							intent.setAction(Operation.Action.UPDATE_COMPLETED);
							intent.putExtra("OperationType", TaskManager.this.intent.getIntExtra("OperationType", -1));
							intent.putExtra("ResultData", mvideoDetail);
							NetworkOperationService.this.sendBroadcast(intent);
						}
					} else if(getlist != null && getlist.isSuccess() == 2){
						updateUI();
					}
				}

				@Override
				public void onFailure(Call<Follow> call, Throwable t) {
					updateUI();
				}
			});
		}
	}
}
