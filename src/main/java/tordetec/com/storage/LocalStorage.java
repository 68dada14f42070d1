package tordetec.com.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;

import tordetec.com.AppConfig;
import tordetec.com.model.CityOfferItem;
import tordetec.com.model.CommentItem;
import tordetec.com.model.FriendItem;
import tordetec.com.model.InboxItem;
import tordetec.com.model.LikeItem;
import tordetec.com.model.MediaItem;
import tordetec.com.model.MessageItem;
import tordetec.com.model.NotificationItem;
import tordetec.com.model.PostItem;
import tordetec.com.model.UserAccount;
import tordetec.com.utils.DebugLog;
import tordetec.com.utils.Operation;
import tordetec.com.utils.UIUtils;

/**
 * Extends SQLiteOpenHelper, so the framework calls onCreate for a new database file and onUpgrade
 * when DATABASE_VERSION is higher than the file's; the constructor is private, so instances come
 * only from the static field and getInstance.
 */
public class LocalStorage extends SQLiteOpenHelper
{

	/**
	 * Built eagerly when the class loads, with the application object from AppConfig as context;
	 * getInstance builds a replacement only after dbLogout has set this field to null.
	 */
	private static LocalStorage localStorage = new LocalStorage(AppConfig.getInstance());
	/**
	 * Supplies the signed-in user's id, name and email for queries and new rows, and receives the
	 * profile image, profile video and server token that this class caches.
	 */
	private LocalSession mLocalSession ;
	/**
	 * Used only to show the Toast in insertNewPostItem.
	 */
	private Context mContext;

	private static final String TAG = "LocalStorage";

	/**
	 * Raising this makes the helper call onUpgrade on an existing file, and onUpgrade here creates
	 * and alters no table.
	 */
	private static final int DATABASE_VERSION = 5;
	private static final String DATABASE_NAME = "SyncYuDB";

	private static final String TABLE_POST = "PostItem";
	private static final String TABLE_LIKES = "LikeItem";
	private static final String TABLE_COMMENTS = "CommentItem";
	private static final String TABLE_MEDIA = "MediaItem";
	private static final String TABLE_USER_ACCOUNTS = "UserAccounts";
	private static final String TABLE_FRIENDS = "FriendsTable";
	private static final String TABLE_ALLFRIENDS = "AllFriendsTable";
	private static final String TABLE_INBOX = "Inbox";
	private static final String TABLE_MESSAGES = "Messages";
	private static final String TABLE_NOTIFICATIONS = "NotificationItem";
	private static final String TABLE_CITY_OFFERS = "CityOffers";
	private static final String TABLE_POST_FAILED = "PostFailedItem";
	private static final String TABLE_FAILED_MEDIA = "MediaFailedItem";
	private static final String TABLE_TROLL = "TrollTable";
	private static final String TABLE_NOD = "NodTable";

	/**
	 * Public flags for other classes; nothing in this class reads TYPE_GREATER, TYPE_SMALLER,
	 * FRAGMENT_TYPE, LIKED or UN_LIKED.
	 */
	public static final int TYPE_GREATER = 1;
	public static final int TYPE_SMALLER = 2;
	public static final String FRAGMENT_TYPE = "FragmentType";

	public static final int LIKED = 1;
	public static final int UN_LIKED = 2;

	/**
	 * Holds the fallback notification timestamp that getNotificationsRecentUpdatedDate reads and
	 * writes back.
	 */
	private LocalPreference mLocalPreference;
	/**
	 * Shared handle used by most writers. Other methods close it, directly or through a reader's
	 * close, so nearly every user checks isOpen and reopens it with getWritableDatabase first.
	 */
	private SQLiteDatabase mSqLiteDatabase;

	private LocalStorage(Context context)
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		mLocalPreference = new LocalPreference();
		mLocalSession = new LocalSession(context);
		mContext = context;
		// Opening for writing makes the helper run onCreate for a new file or onUpgrade for an
		// older one before this line returns.
		mSqLiteDatabase=getWritableDatabase();
		// Running onCreate on every construction is harmless because every statement uses IF NOT
		// EXISTS, and it creates any table missing from an existing file, since onUpgrade itself
		// creates nothing.
		onCreate(mSqLiteDatabase);
	}

	/**
	 * Column name shared by the post schema, hidePost and both getPostItemsList readers, so all of
	 * them follow a change made here.
	 */
	private String KEY_IS_POST_HIDE = "isPostHide";

	/**
	 * pid is the primary key, so a second insert with the same pid fails and returns -1, which
	 * insertPostItem relies on. isMainPost holds 1 or 2, and isPostHide stays NULL until hidePost
	 * sets it to 1.
	 */
	private String CREATE_POST_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_POST + " ("
			+ "pid INTEGER PRIMARY KEY,uid INTEGER,un TEXT,p_pic TEXT,bpid INTEGER,rpid INTEGER,ruid INTEGER,"
			+ "runame TEXT,vbt INTEGER,cmtyid INTEGER,mt INTEGER,txt VARCHAR,page_id INTEGER,sts INTEGER,"
			+ "page_name VARCHAR,p_type INTEGER,nlikes INTEGER,ncmts INTEGER,isliked INTEGER,isMainPost INTEGER,"
			+ "ntrolls INTEGER,istrolled INTEGER,c_at DATE,duration TEXT,"
			+  KEY_IS_POST_HIDE + " INTEGER,"
			+ "u_at DATE" + " )";

	/**
	 * No key on this table: saveAction keeps one row per pid and uid pair by checking first, and
	 * that single row carries both the isliked and istrolled flags, each with its own creation
	 * time column (c_at and troll_c_at).
	 */
	private String CREATE_LIKE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_LIKES + " ("
			+ "lkid INTEGER,pid INTEGER,uid INTEGER,isliked INTEGER,istrolled INTEGER,un TEXT,p_pic TEXT,"
			+ "troll_c_at DATE,c_at DATE,u_at DATE" + ")";

	/**
	 * cmtid is the primary key. Rows with sts 1 are listed by getCommentItemsList, and
	 * deleteComments sets sts to 2 instead of removing the row.
	 */
	private String CREATE_COMMENTS_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_COMMENTS + " ("
			+ "cmtid INTEGER PRIMARY KEY,pid INTEGER,cmtmsg TEXT,cmtimg TEXT,p_pic TEXT,uid INTEGER,"
			+ "sts INTEGER,un TEXT,c_at DATE,u_at DATE" + " )";

	/**
	 * No key: saveMediaUrl keeps one row per pid and mid pair. The mt column holds the value of
	 * getnViews and is read back with setnViews.
	 */
	public String CREATE_MEDIA_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_MEDIA + " ("
			+ "mid INTEGER,murl TEXT,fnc_type INTEGER,mt INTEGER,pid INTEGER,uid INTEGER" + " )";


	/**
	 * uid is the primary key; getVideoUrl, getImageUrl, getSToken and the email overload of
	 * isAccountExist look rows up by umail instead.
	 */
	public String CREATE_USER_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_USER_ACCOUNTS + " ("
			+ "uid INTEGER PRIMARY KEY, display_name TEXT, un TEXT, stoken TEXT, umail TEXT, p_pic TEXT, "
			+ "p_vid TEXT, atype INTEGER, cmtyid INTEGER, cmtname TEXT,categoryname TEXT,is_act INTEGER, "
			+ "city_id INTEGER, location TEXT, gender INTEGER, friendscount INTEGER,marital_status INTEGER, "
			+ "followers_count INTEGER, following_count INTEGER, follow_status INTEGER, blocked_status TEXT, "
			+ "studied_at TEXT, employed_at TEXT, dob TEXT, mob_num TEXT,friend_status INTEGER, "
			+ "u_at DATE, c_at DATE )";

	/**
	 * fid is the primary key. A row links frm_uid to to_uid, and the existence check in saveFriend
	 * treats the pair as the same in either direction.
	 */
	public String CREATE_FRIEND_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_FRIENDS + " ("
			+ "fid INTEGER PRIMARY KEY, frm_uid INTEGER, to_uid INTEGER, sts INTEGER, un TEXT, "
			+ "p_pic TEXT, p_vid TEXT, u_at DATE, c_at DATE )";

	/**
	 * No key: saveAllFriends keeps one row per to_uid by checking first, and deleteAllFriends
	 * recreates the whole table.
	 */
	public String CREATE_ALLFRIEND_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_ALLFRIENDS + " ("
			+ "to_uid INTEGER, sts INTEGER, un TEXT, friendscount INTEGER,p_pic TEXT, c_at DATE )";

	/**
	 * No key: saveNotificationItem keeps one row per nid and ntype pair, so one nid can appear
	 * once for each ntype.
	 */
	private String CREATE_NOTIFICATIONS_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NOTIFICATIONS + " ("
			+ "nid INTEGER,pid INTEGER,uid INTEGER,ncount INTEGER,ntype INTEGER,p_pic TEXT, un TEXT,"
			+ "c_at DATE,u_at DATE" + ")";

	/**
	 * ctofrid is the primary key. The pincode column holds the offer's keywords, and lat and lng
	 * are REAL so fractional coordinates survive.
	 */
	private String CREATE_CITY_OFFERS_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_CITY_OFFERS + " ("
			+ "ctofrid INTEGER PRIMARY KEY,cityid INTEGER,uid INTEGER,un TEXT,ofrtle TEXT,mobile_number TEXT,"
			+ "ofrmsg TEXT,p_pic TEXT, imgurl TEXT, sts INTEGER,pincode TEXT, rating INTEGER, viewcount INTEGER, "
			+ "lat REAL, lng REAL, address_details TEXT, c_at DATE,u_at DATE" + ")";

	/**
	 * No key: saveChatMessage keeps one row per message_id by checking first.
	 */
	private String CREATE_MESSAGE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_MESSAGES + " ("
			+ "message_id INTEGER,from_id INTEGER,to_id INTEGER,delivery_status INTEGER,is_edited INTEGER,"
			+ "text TEXT, murl TEXT,thumb_nail TEXT,file_original_name TEXT,msg_type INTEGER,"
			+ "c_at DATE,u_at DATE" + ")";

	/**
	 * No key: updateInbox keeps one row per peer in userId, holding that conversation's latest
	 * message and unread count.
	 */
	private String CREATE_INBOX_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_INBOX + " ("
			+ "userId INTEGER,unreadCount INTEGER,userName TEXT,LastMessage TEXT,LastMessageType INTEGER,"
			+ "profilePic TEXT,updateAt DATE" + ")";


	/**
	 * post_autoincrement is declared INTEGER PRIMARY KEY, which SQLite treats as the rowid, so the
	 * database assigns it on insert and getfailedPostId reads the largest one.
	 */
	private String CREATE_FAILED_POST_TABLE = "CREATE TABLE IF NOT EXISTS " +TABLE_POST_FAILED+" (" +
			"post_autoincrement INTEGER PRIMARY KEY,pid INTEGER,uid INTEGER,vbt INTEGER,mt INTEGER," +
			"bpid INTEGER,rpid INTEGER,ruid INTEGER,un TEXT,p_type INTEGER,txt TEXT,duration TEXT," +
			"youtube_id TEXT,server_postid INTEGER,cmtyid INTEGER,synk_status INTEGER" +
			" )";

	/**
	 * Same rowid key as the failed post table. insertFailedMediaUrl writes pid as 0 and
	 * updateFailedMediaStatus later fills it in.
	 */
	public String CREATE_FAILED_MEDIA_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_FAILED_MEDIA + " ("
			+ "media_autoincrement INTEGER PRIMARY KEY,pid INTEGER,server_postid INTEGER,murl TEXT,"
			+ "synk_status INTEGER" + " )";
	/**
	 * Append-only log: saveTrollValue inserts a new row on every call with the current time, and
	 * DeleteTroll removes all rows for a post.
	 */
	private String CREATE_TROLL_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_TROLL + " ("
			+ "troll_autoincrement INTEGER PRIMARY KEY,istrolled INTEGER,pid INTEGER,uid INTEGER,"
			+ "trollcreated DATE" + ")";
	/**
	 * Append-only log of nods, written by saveNodValue and cleared per post by DeleteNod; its key
	 * column shares the name troll_autoincrement with the troll table.
	 */
	private String CREATE_NOD_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NOD + " ("
			+ "troll_autoincrement INTEGER PRIMARY KEY,isliked INTEGER,pid INTEGER,uid INTEGER,"
			+ "nodcreated DATE" + ")";


	/**
	 * Returns the shared instance; a replacement is built only after dbLogout has set the field to
	 * null, and that new helper opens its own handle in the constructor.
	 */
	public static LocalStorage getInstance()
	{
		if(localStorage == null)
		{
			localStorage = new LocalStorage(AppConfig.getInstance());
		}
		return localStorage;
	}

	/**
	 * Reopens the shared handle when it is missing or closed and leaves an open one alone.
	 */
	public void openDB () {
		if (mSqLiteDatabase == null || !mSqLiteDatabase.isOpen()) {
			mSqLiteDatabase = getWritableDatabase();
		}
	}

	/**
	 * Drops only the static reference; the old instance and its handle are not closed, and the
	 * next getInstance builds a new helper over the same database file.
	 */
	public void dbLogout() {
		if(localStorage != null){
			localStorage = null;
		}
	}

	/**
	 * Closes the shared handle if open; later writers reopen it through their own isOpen checks.
	 */
	public void closeDB(){
		if(mSqLiteDatabase!=null && mSqLiteDatabase.isOpen()) {
			mSqLiteDatabase.close();
		}
	}

	/**
	 * Upserts one city offer keyed on ctofrid: isCityOfferItemExist decides between update and
	 * insert, and any failure is logged and dropped.
	 */
	public void saveCityOfferItem(CityOfferItem cityOfferItem)
	{
		Log.i(TAG, "saveCityOfferItem()");
		try
		{
			ContentValues cityOfferItemValues = new ContentValues();
			cityOfferItemValues.put("ctofrid", cityOfferItem.getCityOfferId());
			cityOfferItemValues.put("cityid", cityOfferItem.getCityId());
			cityOfferItemValues.put("uid", cityOfferItem.getUserId());
			cityOfferItemValues.put("un", cityOfferItem.getUserName());
			cityOfferItemValues.put("ofrtle", cityOfferItem.getTitle());
			cityOfferItemValues.put("mobile_number", cityOfferItem.getMobileNUmber());
			cityOfferItemValues.put("ofrmsg", cityOfferItem.getOfferDescription());
			// getKeywords is stored in the pincode column; getCityOfferList reads it back through
			// setPincode, and both searches match against it.
			cityOfferItemValues.put("pincode", cityOfferItem.getKeywords());
			cityOfferItemValues.put("rating", cityOfferItem.getRating());
			cityOfferItemValues.put("viewcount", cityOfferItem.getViewCount());
			cityOfferItemValues.put("p_pic", cityOfferItem.getProfilePic());
			cityOfferItemValues.put("imgurl", cityOfferItem.getImgUrl());
			cityOfferItemValues.put("sts", cityOfferItem.getStatus());
			cityOfferItemValues.put("u_at", cityOfferItem.getUpdatedAt());
			cityOfferItemValues.put("c_at", cityOfferItem.getCreatedAt());
			cityOfferItemValues.put("lat", cityOfferItem.getLatitude());
			cityOfferItemValues.put("lng", cityOfferItem.getLongitude());
			cityOfferItemValues.put("address_details", cityOfferItem.getAddress());
			// Update when a row with this ctofrid exists, otherwise insert; if the existence check
			// fails it reports false, and the insert then hits the primary key if the row does
			// exist.
			if(isCityOfferItemExist(cityOfferItem.getCityOfferId()))
			{
				int i = mSqLiteDatabase.update(TABLE_CITY_OFFERS, cityOfferItemValues, "ctofrid = ?", new String[] {String.valueOf(cityOfferItem.getCityOfferId())});
				DebugLog.i(TAG, "saveCityOfferItem updated  " + i);
			}
			else
			{
				long insert = mSqLiteDatabase.insert(TABLE_CITY_OFFERS, null, cityOfferItemValues);
				DebugLog.i(TAG, "saveCityOfferItem inserted" + insert);
			}
		}
		catch (Exception e)
		{
			DebugLog.e(TAG, "saveCityOfferItem() Something wrong !!.");
			e.printStackTrace();
		}
	}

	/**
	 * Reports whether any row has this ctofrid. It queries the shared handle without reopening it
	 * and returns false on any exception.
	 */
	private boolean isCityOfferItemExist(int cityOfferId)
	{
		boolean returnValue = false;
		try
		{
			String isCityOfferExistQuery = "SELECT  ctofrid FROM "
					+TABLE_CITY_OFFERS+" WHERE ctofrid = "+cityOfferId ;
			Cursor mCursor = mSqLiteDatabase.rawQuery(isCityOfferExistQuery, null);
			int count = mCursor.getCount();
			mCursor.close();
			if(count > 0)
			{
				returnValue = true;
			}
		}
		catch (Exception e)
		{
			DebugLog.e(TAG, "isNotificationItemExist() Something wrong !!.");
			e.printStackTrace();
		}
		return returnValue;
	}


	/**
	 * Returns the newest u_at among offers for cityID, or the fixed fallback timestamp when the
	 * city has no offers or the query fails. Only the first row is read, so the LIMIT 100 does not
	 * change the result.
	 */
	public String getLatestDateOfCityOffer(int cityID)
	{
		String latestUpdate = "2016-08-01 21:51:18";
		try
		{
			String latestUpdateDateQuery = "SELECT  u_at FROM "
					+TABLE_CITY_OFFERS+" WHERE cityid = "
					+cityID+" ORDER BY u_at DESC LIMIT 100";

			// Reopens the shared handle because readers elsewhere may have closed it.
			if(!mSqLiteDatabase.isOpen()){
				mSqLiteDatabase=getWritableDatabase();
			}
			Cursor mCursor = mSqLiteDatabase.rawQuery(latestUpdateDateQuery, null);
			mCursor.getCount();
			if(mCursor.moveToFirst())
			{
				latestUpdate = mCursor.getString(mCursor.getColumnIndex("u_at"));
			}
			else
			{
				latestUpdate = "2016-08-01 21:51:18" ;
			}
			mCursor.close();
		}
		catch (Exception e)
		{
			DebugLog.e(TAG, "isNotificationItemExist() Something wrong !!.");
			e.printStackTrace();
		}
		return latestUpdate;
	}

	/**
	 * Returns the newest u_at among offers with sts 1 whose title, mobile number, keywords or
	 * message contains the search text, or the fixed fallback timestamp. For "bike" the pattern is
	 * "%bike%" bound four times; LIKE in SQLite ignores ASCII case, and any % or _ typed by the
	 * user still acts as a wildcard.
	 */
	public String getLatestDateOfCityOffer(String offerSearchString)
	{
		String latestUpdate = "2016-08-01 21:51:18";
		try
		{
			// the search text is bound as an argument, never spliced into the SQL
			String likePattern = "%" + offerSearchString + "%";
			String latestUpdateDateQuery = "SELECT u_at FROM "
					+TABLE_CITY_OFFERS+" WHERE sts = 1 AND ("
					+"ofrtle LIKE ? OR "+
					"mobile_number LIKE ? OR "+
					"pincode LIKE ? OR "+
					"ofrmsg LIKE ?) ORDER BY "
					+"u_at DESC LIMIT 100";

			if(!mSqLiteDatabase.isOpen()){
				mSqLiteDatabase=getWritableDatabase();
			}
			// The four arguments fill the four placeholders in order, one per searched column.
			Cursor mCursor = mSqLiteDatabase.rawQuery(latestUpdateDateQuery,
					new String[] {likePattern, likePattern, likePattern, likePattern});
			mCursor.getCount();
			if(mCursor.moveToFirst())
			{
				latestUpdate = mCursor.getString(mCursor.getColumnIndex("u_at"));
			}
			else
			{
				latestUpdate = "2016-08-01 21:51:18" ;
			}
			mCursor.close();
		}
		catch (Exception e)
		{
			DebugLog.e(TAG, "isNotificationItemExist() Something wrong !!.");
			e.printStackTrace();
		}
		return latestUpdate;
	}
	/**
	 * Empties the offer cache by dropping the table and creating it again from
	 * CREATE_CITY_OFFERS_TABLE.
	 */
	public void resetCityOfferList()
	{
		Log.i(TAG, "resetCityOfferList()");
		if(mSqLiteDatabase==null || !mSqLiteDatabase.isOpen()) {
			mSqLiteDatabase=getWritableDatabase();
		}
		mSqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_CITY_OFFERS);
		mSqLiteDatabase.execSQL(CREATE_CITY_OFFERS_TABLE);
	}

	/**
	 * Lists cached offers, all of them when offerSearchString is null or empty, otherwise those
	 * whose title, mobile number, keywords or message contains it. Unlike the search overload of
	 * getLatestDateOfCityOffer there is no sts filter, and on failure the rows mapped so far are
	 * returned.
	 */
	public ArrayList<CityOfferItem> getCityOfferList(String offerSearchString)
	{
		DebugLog.i(TAG,"getCityOfferList() str "+offerSearchString);
		ArrayList<CityOfferItem> cityOfferItemList = new ArrayList<>();
		try
		{
			String cityOfferListQuery = "SELECT  * FROM " + TABLE_CITY_OFFERS;
			String[] queryArgs = null;
			if(offerSearchString!=null&&offerSearchString.length()>0)
			{
				// the search text is bound as an argument, never spliced into the SQL
				String likePattern = "%" + offerSearchString + "%";
				// Only when a search is given does the WHERE clause with four placeholders get
				// appended; the ORDER BY is added after either branch.
				cityOfferListQuery+=" WHERE ofrtle LIKE ? OR "
					+"mobile_number LIKE ? OR "
					+"pincode LIKE ? OR "
					+"ofrmsg LIKE ? ";
				queryArgs = new String[] {likePattern, likePattern, likePattern, likePattern};
			}
			// ORDER BY with no direction sorts ascending, so the lowest rating comes first.
			cityOfferListQuery += " ORDER BY rating";
			SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
			// queryArgs stays null when no search was given, matching a query that has no
			// placeholders.
			Cursor mCursor = sqLiteDatabase.rawQuery(cityOfferListQuery, queryArgs);
			DebugLog.d(TAG, "getCityOfferList   cursor :" + mCursor.getCount());
			if (mCursor.moveToFirst())
			{
				do {
					CityOfferItem cityOfferItem = new CityOfferItem();
					cityOfferItem.setCityOfferId(mCursor.getInt(mCursor.getColumnIndex("ctofrid")));
					cityOfferItem.setCityId(mCursor.getInt(mCursor.getColumnIndex("cityid")));
					cityOfferItem.setUserId(mCursor.getInt(mCursor.getColumnIndex("uid")));
					cityOfferItem.setUserName(mCursor.getString(mCursor.getColumnIndex("un")));
					cityOfferItem.setTitle(mCursor.getString(mCursor.getColumnIndex("ofrtle")));
					cityOfferItem.setMobileNUmber(mCursor.getString(mCursor.getColumnIndex("mobile_number")));
					cityOfferItem.setOfferDescription(mCursor.getString(mCursor.getColumnIndex("ofrmsg")));
					cityOfferItem.setPincode(mCursor.getString(mCursor.getColumnIndex("pincode")));
					cityOfferItem.setImgUrl(mCursor.getString(mCursor.getColumnIndex("imgurl")));
					cityOfferItem.setStatus(mCursor.getInt(mCursor.getColumnIndex("sts")));
					cityOfferItem.setRating(mCursor.getInt(mCursor.getColumnIndex("rating")));
					cityOfferItem.setViewCount(mCursor.getInt(mCursor.getColumnIndex("viewcount")));
					cityOfferItem.setProfilePic(mCursor.getString(mCursor.getColumnIndex("p_pic")));
					cityOfferItem.setCreatedAt(mCursor.getString(mCursor.getColumnIndex("c_at")));
					cityOfferItem.setUpdatedAt(mCursor.getString(mCursor.getColumnIndex("u_at")));
					cityOfferItem.setLatitude(mCursor.getDouble(mCursor.getColumnIndex("lat")));
					cityOfferItem.setLongitute(mCursor.getDouble(mCursor.getColumnIndex("lng")));
					cityOfferItem.setAddress(mCursor.getString(mCursor.getColumnIndex("address_details")));
					cityOfferItemList.add(cityOfferItem);
				}while (mCursor.moveToNext());
			}
			// This helper's readable handle is normally the shared one, so closing it here also
			// closes mSqLiteDatabase for later writers.
			sqLiteDatabase.close();
			mCursor.close();
			DebugLog.i(TAG, "getCityOfferList()  cityOfferItemList : " +cityOfferItemList.size());
		}
		catch (Exception e)
		{
			DebugLog.e(TAG, "getCityOfferList() Something wrong !!.");
			e.printStackTrace();
		}
		return cityOfferItemList;
	}


	/**
	 * Upserts a notification keyed on nid and ntype. Returns the new row id after an insert, and 0
	 * after an update or when anything throws.
	 */
	public long saveNotificationItem(NotificationItem notificationItem)
	{
		Log.i(TAG, "saveNotificationItem()");
		try
		{
			if(!mSqLiteDatabase.isOpen())
			{
				mSqLiteDatabase=getWritableDatabase();
			}
			ContentValues notificationValues = new ContentValues();
			notificationValues.put("nid", notificationItem.getNotificationId());
			notificationValues.put("pid", notificationItem.getPostId());
			notificationValues.put("uid", notificationItem.getUserId());
			notificationValues.put("ncount", notificationItem.getTotalCount());
			notificationValues.put("ntype", notificationItem.getNotificationType());
			notificationValues.put("p_pic", notificationItem.getProfilePic());
			notificationValues.put("un", notificationItem.getUserName() );
			notificationValues.put("u_at", notificationItem.getUpdatedAt());
			notificationValues.put("c_at", notificationItem.getCreatedAt());
			// The existence check uses both nid and ntype, so a notification with a known nid but
			// a new ntype is inserted as a separate row.
			if(!isNotificationItemExist(notificationItem.getNotificationId(), notificationItem.getNotificationType()))
			{
				DebugLog.i(TAG, "saveNotificationItem inserted");
				return mSqLiteDatabase.insert(TABLE_NOTIFICATIONS, null, notificationValues);
			}
			else
			{
				int update = mSqLiteDatabase.update(TABLE_NOTIFICATIONS, notificationValues,
						"nid = ? AND ntype = ?",
						new String[] {String.valueOf(notificationItem.getNotificationId()),
								String.valueOf(notificationItem.getNotificationType())});
				DebugLog.i(TAG, "saveNotificationItem updated  " + update);
			}
		}
		catch (Exception e)
		{
			DebugLog.e(TAG, "isNotificationItemExist() Something wrong !!.");
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Reports whether a row with both this nid and this ntype exists; false on any exception.
	 */
	private boolean isNotificationItemExist(int notificationId, int notificationType)
	{
		boolean returnValue = false;
		try
		{
			String isNotificationExistQuery = "SELECT  nid FROM "
					+TABLE_NOTIFICATIONS+" WHERE nid = "+notificationId+
					" AND ntype = "+notificationType;
			SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
			Cursor mCursor = sqLiteDatabase.rawQuery(isNotificationExistQuery, null);
			int count = mCursor.getCount();
			mCursor.close();
			if(count > 0)
			{
				returnValue = true;
			}
		}
		catch (Exception e)
		{
			DebugLog.e(TAG, "isNotificationItemExist() Something wrong !!.");
			e.printStackTrace();
		}
		return returnValue;
	}
	/**
	 * Removes every cached notification whose uid matches; errors are logged with the id and
	 * otherwise ignored.
	 */
	public void deleteNotificationlist(int userId) {

		try {
			Log.i(TAG, "deleteNotificationlist userId : " + userId);
			if(!mSqLiteDatabase.isOpen())
			{
				mSqLiteDatabase=getWritableDatabase();
			}
			mSqLiteDatabase.execSQL("DELETE FROM "+ TABLE_NOTIFICATIONS + " WHERE uid=" + userId);
			DebugLog.e(TAG, "deleteNotificationlist() Removed Friend ID" + userId);
		} catch (Exception e) {
			DebugLog.e(TAG, "deleteNotificationlist() Something wrong !!."+userId);
		}
	}
	/**
	 * Lists at most the 100 newest notifications by u_at. It closes the database handle
	 * afterwards, so later writers reopen it.
	 */
	public ArrayList<NotificationItem> getNotificationItemList()
	{
		DebugLog.i(TAG,"getNotificationItemList()");
		ArrayList<NotificationItem> notificationItemList = new ArrayList<>();
		try
		{
			String notificationItemListQuery = "SELECT  * FROM " + TABLE_NOTIFICATIONS +
					" ORDER BY u_at DESC LIMIT 100";
			SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
			Cursor mCursor = sqLiteDatabase.rawQuery(notificationItemListQuery, null);
			DebugLog.d(TAG, "getNotificationItemList   cursor :" + mCursor.getCount());
			if (mCursor.moveToFirst())
			{
				do
				{
					NotificationItem notificationItem = new NotificationItem();
					notificationItem.setNotificationId(mCursor.getInt(mCursor.getColumnIndex("nid")));
					notificationItem.setUserId(mCursor.getInt(mCursor.getColumnIndex("uid")));
					notificationItem.setPostId(mCursor.getInt(mCursor.getColumnIndex("pid")));
					notificationItem.setTotalCount(mCursor.getInt(mCursor.getColumnIndex("ncount")));
					notificationItem.setNotificationType(mCursor.getInt(mCursor.getColumnIndex("ntype")));
					notificationItem.setProfilePic(mCursor.getString(mCursor.getColumnIndex("p_pic")));
					notificationItem.setUserName(mCursor.getString(mCursor.getColumnIndex("un")));
					notificationItem.setCreatedAt(mCursor.getString(mCursor.getColumnIndex("c_at")));
					notificationItem.setUpdatedAt(mCursor.getString(mCursor.getColumnIndex("u_at")));
					notificationItemList.add(notificationItem);
				}while (mCursor.moveToNext());
			}
			sqLiteDatabase.close();
			mCursor.close();
			DebugLog.i(TAG, "getNotificationItemList   : " + notificationItemList.size());
		}
		catch (Exception e)
		{
			DebugLog.e(TAG, "getNotificationItemList() Something wrong !!.");
			e.printStackTrace();
		}
		return notificationItemList;
	}


	/**
	 * Returns the newest notification u_at, or the preference value when the table is empty or the
	 * query fails.
	 */
	public String getNotificationsRecentUpdatedDate() {
		String updatedDate = mLocalPreference.getNotificationsUpdatedAt();
		try {
			if(!mSqLiteDatabase.isOpen()){
				mSqLiteDatabase=getWritableDatabase();
				DebugLog.d(TAG, "getNotificationsRecentUpdatedDate WritableDatabase : opened");
			}
			else {
				mSqLiteDatabase.close();
				mSqLiteDatabase=getWritableDatabase();
				DebugLog.d(TAG, "getNotificationsRecentUpdatedDate WritableDatabase : reopened");
			}
			String notificationsRecentUpdatedDate = "SELECT u_at FROM " + TABLE_NOTIFICATIONS +
					" ORDER BY u_at DESC LIMIT 1";
			Cursor mCursor = mSqLiteDatabase.rawQuery(notificationsRecentUpdatedDate, null);
			if (mCursor.moveToFirst()) {
				updatedDate = mCursor.getString(mCursor.getColumnIndex("u_at"));
			}
			mCursor.close();
			DebugLog.d(TAG, "getNotificationsRecentUpdatedDate updatedDate : " + updatedDate);
		} catch (Exception e) {
			DebugLog.e(TAG, "getNotificationsRecentUpdatedDate() Something wrong !!.");
			e.printStackTrace();
		}
		// Whatever is returned, found or fallback, is written back to the preference through
		// setLatestUpdatedAt before returning.
		mLocalPreference.setLatestUpdatedAt(updatedDate);
		return updatedDate;
	}

	/**
	 * Saves a friendship row built from the FriendItem, updating or inserting depending on whether
	 * the two users already share a row.
	 */
	public void saveFriend(FriendItem friendItem) {
		try {
			if(!mSqLiteDatabase.isOpen()){
				mSqLiteDatabase=getWritableDatabase();
			}
			ContentValues mContentValues = new ContentValues();
			mContentValues.put("fid", friendItem.getRequestId());
			mContentValues.put("frm_uid", friendItem.getFromUid());
			mContentValues.put("to_uid", friendItem.getToUid());
			mContentValues.put("sts", friendItem.getStatus());
			mContentValues.put("un", friendItem.getUserName());
			mContentValues.put("p_pic", friendItem.getProfilePicture());
			mContentValues.put("p_vid", friendItem.getProfileVideo());
			mContentValues.put("u_at", friendItem.getUpdatedAt());
			mContentValues.put("c_at", friendItem.getCreatedAt());
			// Existence is tested on the user pair in either direction, while the update is
			// matched on fid, the item's request id.
			if (isFriendExist(friendItem.getFromUid(), friendItem.getToUid())) {
				int i = mSqLiteDatabase.update(TABLE_FRIENDS, mContentValues,
						"fid = ?",
						new String[]{String.valueOf(friendItem.getRequestId())});
				DebugLog.i(TAG, "saveFriend updated  " + i);
			} else {
				long insert = mSqLiteDatabase.insert(TABLE_FRIENDS, null, mContentValues);
				DebugLog.i(TAG, "saveMediaUrl inserted" + insert);
			}
		} catch (Exception e) {
			DebugLog.e(TAG, "saveFriend() Something wrong !!.");
			e.printStackTrace();
		}
	}

	/**
	 * Clears the all-friends table by dropping and recreating it; the friends table is untouched.
	 */
	public void deleteAllFriends() {
		if(!mSqLiteDatabase.isOpen())
		{
			mSqLiteDatabase=getWritableDatabase();
		}
		mSqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_ALLFRIENDS);
		mSqLiteDatabase.execSQL(CREATE_ALLFRIEND_TABLE);
	}




	/**
	 * Upserts a row in the all-friends table keyed on getUid, and also stores a minimal
	 * UserAccount for the other party.
	 */
	public void saveAllFriends(FriendItem friendItem) {
		try {
			ContentValues mContentValues = new ContentValues();
			mContentValues.put("to_uid", friendItem.getUid());
			mContentValues.put("friendscount", friendItem.getTotalfriendcount());
			mContentValues.put("sts", friendItem.getStatus());
			mContentValues.put("un", friendItem.getUserName());
			mContentValues.put("p_pic", friendItem.getProfilePicture());
			mContentValues.put("c_at", friendItem.getCreatedAt());
			UserAccount mUserAccount = new UserAccount();
			mUserAccount.setUserName(friendItem.getUserName());
			mUserAccount.setProfileVid(friendItem.getProfileVideo());
			mUserAccount.setProfilePic(friendItem.getProfilePicture());
			// The account id is whichever of toUid and fromUid is not the session user, toUid
			// first; if both equal the session user no id is set here.
			if(friendItem.getToUid() != mLocalSession.getUserId()){
				mUserAccount.setUserId(friendItem.getToUid());
			}
			else if(friendItem.getFromUid() != mLocalSession.getUserId()){
				mUserAccount.setUserId(friendItem.getFromUid());
			}
			// Runs before the all-friends write; saveUserAccount writes nothing for an id of 0.
			saveUserAccount(mUserAccount);
			if (isAllFriendExist(friendItem.getUid())) {
				int i = mSqLiteDatabase.update(TABLE_ALLFRIENDS, mContentValues,
						"to_uid = ?",
						new String[]{String.valueOf(friendItem.getUid())});
				DebugLog.i(TAG, "saveFriend updated  " + i);
			} else {
				long insert = mSqLiteDatabase.insert(TABLE_ALLFRIENDS, null, mContentValues);
				DebugLog.i(TAG, "saveMediaUrl inserted" + insert);
			}
		} catch (Exception e) {
			DebugLog.e(TAG, "saveFriend() Something wrong !!.");
			e.printStackTrace();
		}
	}







	/**
	 * Deletes the all-friends row whose to_uid is the item's toUid; errors are logged with the id
	 * and otherwise ignored.
	 */
	public void deleteFriendinFindlist(FriendItem friendItem)
	{
		int uid=friendItem.getToUid();

		try {
			Log.i(TAG, "Msg_ids : " + uid);
			if(!mSqLiteDatabase.isOpen())
			{
				mSqLiteDatabase=getWritableDatabase();
			}
			mSqLiteDatabase.execSQL("DELETE FROM "+ TABLE_ALLFRIENDS + " WHERE to_uid=" + uid);
			DebugLog.e(TAG, "deleteFriendinFindlist() Removed Friend ID" + uid);
		} catch (Exception e) {
			DebugLog.e(TAG, "deleteFriendinFindlist() Something wrong !!."+uid);
		}
	}

	/**
	 * Same delete on the all-friends table as deleteFriendinFindlist, taking the user id directly.
	 */
	public void deleteFriendinFindlistFollow(int uid)
	{

		try {
			Log.i(TAG, "Msg_ids : " + uid);
			if(!mSqLiteDatabase.isOpen())
			{
				mSqLiteDatabase=getWritableDatabase();
			}
			mSqLiteDatabase.execSQL("DELETE FROM "+ TABLE_ALLFRIENDS + " WHERE to_uid=" + uid);
			DebugLog.e(TAG, "deleteFriendinFindlist() Removed Friend ID" + uid);
		} catch (Exception e) {
			DebugLog.e(TAG, "deleteFriendinFindlist() Something wrong !!."+uid);
		}
	}

	/**
	 * Same delete on the all-friends table by to_uid, with its own log tag text.
	 */
	public void deleteFriendinFindlist_block(int uid) {

		try {
			Log.i(TAG, "Msg_ids : " + uid);
			if(!mSqLiteDatabase.isOpen())
			{
				mSqLiteDatabase=getWritableDatabase();
			}
			mSqLiteDatabase.execSQL("DELETE FROM "+ TABLE_ALLFRIENDS + " WHERE to_uid=" + uid);
			DebugLog.e(TAG, "deleteFriendinFindlist_block() Removed Friend ID" + uid);
		} catch (Exception e) {
			DebugLog.e(TAG, "deleteFriendinFindlist_block() Something wrong !!."+uid);
		}
	}


	/**
	 * Removes the friendship between the session user and friendUId in both directions, then every
	 * cached post whose uid is friendUId.
	 */
	public void unFriend(int friendUId)
	{
		DebugLog.i(TAG, "unFriend");
		try {
			int userId = mLocalSession.getUserId();
			String friendDeleteQuery = "DELETE FROM " + TABLE_FRIENDS + " WHERE " +
					"(frm_uid = " + friendUId +
					" AND to_uid = " + userId + ")"
					+ " OR " + "(frm_uid = " + userId +
					" AND to_uid = " + friendUId + ")";
			// rawQuery only compiles the DELETE; calling getCount fills the cursor, which is what
			// makes the statement run, and the count itself is 0 since a DELETE returns no rows.
			Cursor friendCursor = mSqLiteDatabase.rawQuery(friendDeleteQuery,null);
			DebugLog.i(TAG," unFriend friendDeleteQuery : "+friendCursor.getCount());
			friendCursor.close();
			String postDeleteQuery = "DELETE FROM " + TABLE_POST + " WHERE uid = " + friendUId;
			Cursor mCursor = mSqLiteDatabase.rawQuery(postDeleteQuery, null);
			DebugLog.i(TAG," unFriend postDeleteQuery : "+mCursor.getCount());
			mCursor.close();
			// Closes the shared handle, so the next writer reopens it through its isOpen check.
			mSqLiteDatabase.close();
		}catch (Exception e){
			e.printStackTrace();
		}
	}


	/**
	 * Deletes every cached post whose uid is friendUId and closes the shared handle. As in
	 * unFriend, the getCount call is what runs the DELETE.
	 */
	public void deleteposts(int friendUId)
	{

		DebugLog.i(TAG, "deleteposts");
		try {
			String postDeleteQuery = "DELETE FROM " + TABLE_POST + " WHERE uid = " + friendUId;
			Cursor mCursor = mSqLiteDatabase.rawQuery(postDeleteQuery, null);
			DebugLog.i(TAG," deleteposts postDeleteQuery : "+mCursor.getCount());
			mCursor.close();
			mSqLiteDatabase.close();
		}catch (Exception e){
			e.printStackTrace();
		}
	}


	/**
	 * Reports whether a friendship row links the two ids in either direction; false on any
	 * exception.
	 */
	private boolean isFriendExist(int fromUid, int toUid) {
		boolean returnValue = false;
		try {
			String isFriendExist = "SELECT * FROM " + TABLE_FRIENDS + " WHERE " +
					"(frm_uid = " + fromUid +
					" AND to_uid = " + toUid + ")"
					+ " OR " + "(frm_uid = " + toUid +
					" AND to_uid = " + fromUid + ")";

			SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
			Cursor mCursor = sqLiteDatabase.rawQuery(isFriendExist, null);
			int count = mCursor.getCount();
			mCursor.close();
			if (count > 0) {
				returnValue = true;
			}
		} catch (Exception e) {
			DebugLog.e(TAG, "isFriendExist() Something wrong !!.");
			e.printStackTrace();
		}
		return returnValue;
	}
	/**
	 * Reports whether the all-friends table holds a row for this to_uid; false on any exception.
	 */
	private boolean isAllFriendExist(int toUid) {
		boolean returnValue = false;
		try {
			String isFriendExist = "SELECT * FROM " + TABLE_ALLFRIENDS + " WHERE " +
					"(to_uid = " + toUid + ")";

			SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
			Cursor mCursor = sqLiteDatabase.rawQuery(isFriendExist, null);
			int count = mCursor.getCount();
			mCursor.close();
			if (count > 0) {
				returnValue = true;
			}
		} catch (Exception e) {
			DebugLog.e(TAG, "isFriendExist() Something wrong !!.");
			e.printStackTrace();
		}
		return returnValue;
	}

	/**
	 * Lists friendship rows with sts 2, in any direction. The sort runs after the try block, so
	 * even a partial list from a failed read is ordered by FriendItem's natural order.
	 */
	public ArrayList<FriendItem> getFriendList() {
		ArrayList<FriendItem>  friendItemArrayList = new ArrayList<>();
		try {
			String friendsListQuery = "SELECT  * FROM " + TABLE_FRIENDS+" WHERE sts = 2";
			SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
			Cursor mCursor = sqLiteDatabase.rawQuery(friendsListQuery, null);
			DebugLog.i(TAG, "getFriendList cursor :" + mCursor.getCount());
			if (mCursor.moveToFirst()) {
				do {
					FriendItem friendItem = new FriendItem();
					friendItem.setId(mCursor.getInt(mCursor.getColumnIndex("fid")));
					friendItem.setFromUid(mCursor.getInt(mCursor.getColumnIndex("frm_uid")));
					friendItem.setToUid(mCursor.getInt(mCursor.getColumnIndex("to_uid")));
					friendItem.setUserName(mCursor.getString(mCursor.getColumnIndex("un")));
					friendItem.setStatus(mCursor.getInt(mCursor.getColumnIndex("sts")));
					friendItem.setProfilePicture(mCursor.getString(mCursor.getColumnIndex("p_pic")));
					friendItem.setProfileVideo(mCursor.getString(mCursor.getColumnIndex("p_vid")));
					friendItem.setCreatedAt(mCursor.getString(mCursor.getColumnIndex("c_at")));
					friendItem.setUpdatedAt(mCursor.getString(mCursor.getColumnIndex("u_at")));
					friendItemArrayList.add(friendItem);
				} while (mCursor.moveToNext());
			}
			sqLiteDatabase.close();
			mCursor.close();
			DebugLog.i(TAG, "getFriendList Size  : " + friendItemArrayList.size());
		} catch (Exception e) {
			DebugLog.e(TAG, "getFriendRequestList() Something wrong !!.");
			e.printStackTrace();
		}
		Collections.sort(friendItemArrayList);
		return friendItemArrayList;
	}

	/**
	 * Lists every friendship row whatever its sts, in table order and unsorted; the session id is
	 * only logged.
	 */
	public ArrayList<FriendItem> getFriendListsize() {
		DebugLog.i(TAG, "getFriendList   uerId : " + mLocalSession.getUserId());
		ArrayList<FriendItem>  friendItemArrayList = new ArrayList<>();
		try {
			String friendsListQuery = "SELECT  * FROM " + TABLE_FRIENDS;
			SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
			Cursor mCursor = sqLiteDatabase.rawQuery(friendsListQuery, null);
			DebugLog.i(TAG, "getFriendList cursor :" + mCursor.getCount());
			if (mCursor.moveToFirst()) {
				do {
					FriendItem friendItem = new FriendItem();
					friendItem.setId(mCursor.getInt(mCursor.getColumnIndex("fid")));
					friendItem.setFromUid(mCursor.getInt(mCursor.getColumnIndex("frm_uid")));
					friendItem.setToUid(mCursor.getInt(mCursor.getColumnIndex("to_uid")));
					friendItem.setUserName(mCursor.getString(mCursor.getColumnIndex("un")));
					friendItem.setStatus(mCursor.getInt(mCursor.getColumnIndex("sts")));
					friendItem.setProfilePicture(mCursor.getString(mCursor.getColumnIndex("p_pic")));
					friendItem.setProfileVideo(mCursor.getString(mCursor.getColumnIndex("p_vid")));
					friendItem.setCreatedAt(mCursor.getString(mCursor.getColumnIndex("c_at")));
					friendItem.setUpdatedAt(mCursor.getString(mCursor.getColumnIndex("u_at")));
					friendItemArrayList.add(friendItem);
				} while (mCursor.moveToNext());
			}
			sqLiteDatabase.close();
			mCursor.close();
			DebugLog.i(TAG, "getFriendList   : " + friendItemArrayList.size());
		} catch (Exception e) {
			DebugLog.e(TAG, "getFriendRequestList() Something wrong !!.");
			e.printStackTrace();
		}
		return friendItemArrayList;
	}

	/**
	 * Returns the first friendship row in which userId appears on either side, or null when there
	 * is none or the query fails.
	 */
	public FriendItem getFriend(int userId) {
		DebugLog.i(TAG, "getFriendList   uerId : " + mLocalSession.getUserId());
		try {
			String isFriendExist = "SELECT * FROM " + TABLE_FRIENDS + " WHERE " +
					"frm_uid = " + userId +  " OR "
					+ "to_uid = " + userId;

			SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
			Cursor mCursor = sqLiteDatabase.rawQuery(isFriendExist, null);
			DebugLog.i(TAG, "getFriendList cursor :" + mCursor.getCount());
			if (mCursor.moveToFirst()) {
					FriendItem friendItem = new FriendItem();
					friendItem.setId(mCursor.getInt(mCursor.getColumnIndex("fid")));
					friendItem.setFromUid(mCursor.getInt(mCursor.getColumnIndex("frm_uid")));
					friendItem.setToUid(mCursor.getInt(mCursor.getColumnIndex("to_uid")));
					friendItem.setUserName(mCursor.getString(mCursor.getColumnIndex("un")));
					friendItem.setStatus(mCursor.getInt(mCursor.getColumnIndex("sts")));
					friendItem.setProfilePicture(mCursor.getString(mCursor.getColumnIndex("p_pic")));
					friendItem.setProfileVideo(mCursor.getString(mCursor.getColumnIndex("p_vid")));
					friendItem.setCreatedAt(mCursor.getString(mCursor.getColumnIndex("c_at")));
					friendItem.setUpdatedAt(mCursor.getString(mCursor.getColumnIndex("u_at")));
					mCursor.close();
					return friendItem;

			}
			mCursor.close();

		} catch (Exception e) {
			DebugLog.e(TAG, "getFriendRequestList() Something wrong !!.");
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Lists up to 500 all-friends rows. The SQL has no ORDER BY, so the order of the result comes
	 * only from Collections.sort.
	 */
	public ArrayList<FriendItem> getAllFriendList() {
		DebugLog.i(TAG, "getFriendList   uerId : " + mLocalSession.getUserId());
		ArrayList<FriendItem>  friendItemArrayList = new ArrayList<>();
		try {
			String friendsListQuery = "SELECT  * FROM " + TABLE_ALLFRIENDS+ " ASC LIMIT 500";
			SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
			Cursor mCursor = sqLiteDatabase.rawQuery(friendsListQuery, null);
			DebugLog.i(TAG, "getFriendList cursor :" + mCursor.getCount());
			if (mCursor.moveToFirst()) {
				do {
					FriendItem friendItem = new FriendItem();
					friendItem.setToUid(mCursor.getInt(mCursor.getColumnIndex("to_uid")));
					friendItem.setUserName(mCursor.getString(mCursor.getColumnIndex("un")));
					friendItem.setStatus(mCursor.getInt(mCursor.getColumnIndex("sts")));
					friendItem.setTotalfriendcount(mCursor.getInt(mCursor.getColumnIndex("friendscount")));
					friendItem.setProfilePicture(mCursor.getString(mCursor.getColumnIndex("p_pic")));
					friendItem.setCreatedAt(mCursor.getString(mCursor.getColumnIndex("c_at")));
					friendItemArrayList.add(friendItem);
				} while (mCursor.moveToNext());
			}
			mCursor.close();
			DebugLog.i(TAG, "getFriendList   : " + friendItemArrayList.size());
		} catch (Exception e) {
			DebugLog.e(TAG, "getFriendRequestList() Something wrong !!.");
			e.printStackTrace();
		}
		Collections.sort(friendItemArrayList);
		return friendItemArrayList;
	}














	/**
	 * Removes the friendship row with this fid; errors are logged with the id and otherwise
	 * ignored.
	 */
	public void deleteFriendinlist(int fid) {

		try {
			Log.i(TAG, "unFriendId : " + fid);
			if(!mSqLiteDatabase.isOpen())
			{
				mSqLiteDatabase=getWritableDatabase();
			}
			mSqLiteDatabase.execSQL("DELETE FROM "+ TABLE_FRIENDS + " WHERE fid=" + fid);
			DebugLog.e(TAG, "deleteFriendinlist() Removed Friend ID" + fid);
		} catch (Exception e) {
			DebugLog.e(TAG, "deleteFriendinlist() Something wrong !!."+fid);
		}
	}

	/**
	 * Same delete by fid on the friends table as deleteFriendinlist, with its own log text.
	 */
	public void deleteFriendrequestinlist(int fid) {

		try {
			Log.i(TAG, "unFriendId : " + fid);
			if(!mSqLiteDatabase.isOpen())
			{
				mSqLiteDatabase=getWritableDatabase();
			}
			mSqLiteDatabase.execSQL("DELETE FROM "+ TABLE_FRIENDS + " WHERE fid=" + fid);
			DebugLog.e(TAG, "deleteFriendrequestinlist() Removed Friend ID" + fid);
		} catch (Exception e) {
			DebugLog.e(TAG, "deleteFriendrequestinlist() Something wrong !!."+fid);
		}
	}






	/**
	 * Lists the 100 newest rows by u_at with sts 1 whose to_uid is the session user.
	 */
	public ArrayList<FriendItem> getFriendRequestList() {
		DebugLog.i(TAG, "getFriendRequestList   uerId : " + mLocalSession.getUserId());
		ArrayList<FriendItem>  friendItemArrayList = new ArrayList<>();
		SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
		try {
			String friendsListQuery = "SELECT  * FROM " + TABLE_FRIENDS +
					" WHERE to_uid = " + mLocalSession.getUserId() +
					" AND sts = 1 ORDER BY u_at DESC LIMIT 100";
			Cursor mCursor = sqLiteDatabase.rawQuery(friendsListQuery, null);
			DebugLog.i(TAG, "getFriendRequestList cursor :" + mCursor.getCount());
			if (mCursor.moveToFirst()) {
				do {
					FriendItem friendItem = new FriendItem();
					friendItem.setId(mCursor.getInt(mCursor.getColumnIndex("fid")));
					friendItem.setFromUid(mCursor.getInt(mCursor.getColumnIndex("frm_uid")));
					friendItem.setToUid(mCursor.getInt(mCursor.getColumnIndex("to_uid")));
					friendItem.setUserName(mCursor.getString(mCursor.getColumnIndex("un")));
					friendItem.setStatus(mCursor.getInt(mCursor.getColumnIndex("sts")));
					friendItem.setProfilePicture(mCursor.getString(mCursor.getColumnIndex("p_pic")));
					friendItem.setProfileVideo(mCursor.getString(mCursor.getColumnIndex("p_vid")));
					friendItem.setCreatedAt(mCursor.getString(mCursor.getColumnIndex("c_at")));
					friendItem.setUpdatedAt(mCursor.getString(mCursor.getColumnIndex("u_at")));
					friendItemArrayList.add(friendItem);
					DebugLog.i(TAG, "getFriendRequestList   : KEY_FND_REQ_ID :"
							+ mCursor.getInt(mCursor.getColumnIndex("fid"))
							+ "  KEY_STATUS: "+mCursor.getInt(mCursor.getColumnIndex("sts")) );
				} while (mCursor.moveToNext());
			}
			mCursor.close();
			DebugLog.i(TAG, "getFriendRequestList   : " + friendItemArrayList.size());
		} catch (SQLiteException e) {
			// Only SQLiteException is caught; this reruns the IF NOT EXISTS table creation on the
			// handle, creating any missing table, and the rows collected before the failure are
			// still returned.
			onCreate(sqLiteDatabase);
			DebugLog.e(TAG, "getFriendRequestList() Something wrong !!.");
			e.printStackTrace();
		}
		return friendItemArrayList;
	}

	/**
	 * Picks the friendship row with the newest c_at and returns its u_at, falling back to the
	 * fixed timestamp when the table is empty, the value is NULL or the query fails.
	 */
	public String getFriendsUpdatedDate() {
		String updatedDate = "2016-08-01 21:51:18";
		try {
			String friendsRecentUpdatedDate = "SELECT  * FROM " + TABLE_FRIENDS +
					" ORDER BY c_at DESC LIMIT 1";
			SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
			Cursor mCursor = sqLiteDatabase.rawQuery(friendsRecentUpdatedDate, null);
			if (mCursor.moveToFirst()) {
				updatedDate = mCursor.getString(mCursor.getColumnIndex("u_at"));
			}
			if(updatedDate==null){
				updatedDate = "2016-08-01 21:51:18";
			}
			mCursor.close();
			DebugLog.d(TAG, "getFriendsUpdatedDate updatedDate : " + updatedDate);
		} catch (Exception e) {
			DebugLog.e(TAG, "getFriendsUpdatedDate() Something wrong !!.");
			e.printStackTrace();
		}
		return updatedDate;
	}


	/**
	 * Upserts a user account keyed on uid, writing every column from the given object. An account
	 * whose id is 0 is skipped without error.
	 */
	public void saveUserAccount(UserAccount userAccount) {
		try {
			if(!mSqLiteDatabase.isOpen()){
				mSqLiteDatabase=getWritableDatabase();
			}
			// An id of 0 is treated as no account, so callers that never set an id store nothing.
			if(userAccount.getUserId()!=0){
				ContentValues mContentValues = new ContentValues();
				mContentValues.put("uid", userAccount.getUserId());
				mContentValues.put("cmtname", userAccount.getCommunityName());
				mContentValues.put("categoryname",userAccount.getCategoryName());
				mContentValues.put("stoken", userAccount.getServerToken());
				mContentValues.put("un", userAccount.getUserName());
				mContentValues.put("umail", userAccount.getEmail());
				mContentValues.put("display_name", userAccount.getProfilename());
				mContentValues.put("p_pic", userAccount.getProfilePic());
				mContentValues.put("p_vid", userAccount.getProfileVid());
				mContentValues.put("atype", userAccount.getCategoryType());
				mContentValues.put("cmtyid", userAccount.getCommunityId());
				mContentValues.put("is_act", userAccount.getIsActive());
				mContentValues.put("friendscount",userAccount.getFriendcount());
				mContentValues.put("city_id", userAccount.getCityId());
				mContentValues.put("location", userAccount.getLocation());
				mContentValues.put("gender", userAccount.getGenderId());
				mContentValues.put("dob", userAccount.getDob());
				mContentValues.put("mob_num", userAccount.getMobile());
				mContentValues.put("marital_status", userAccount.getMaritalStatus());
				mContentValues.put("studied_at", userAccount.getStudentAt());
				mContentValues.put("employed_at", userAccount.getEmployeeAt());
				mContentValues.put("u_at", userAccount.getUpdatedAt());
				mContentValues.put("followers_count", userAccount.getFollowcount());
				mContentValues.put("following_count", userAccount.getFollowingcount());
				mContentValues.put("follow_status", userAccount.getFollowstatus());
				mContentValues.put("blocked_status", userAccount.getBlockStatus());
				mContentValues.put("friend_status",userAccount.getFriendStatus());
				mContentValues.put("c_at", userAccount.getCreatedAt());
				if(isAccountExist(userAccount.getUserId())){
					Log.i(TAG, "saveUserAccount updated");
					mSqLiteDatabase.update(TABLE_USER_ACCOUNTS, mContentValues,
							"uid = ?",
							new String[] {String.valueOf(userAccount.getUserId())});
				}
				else {
					Log.i(TAG, "saveUserAccount inserted");
					mSqLiteDatabase.insert(TABLE_USER_ACCOUNTS, null, mContentValues);
				}
			}
		}
		catch (Exception e)
		{
			DebugLog.e(TAG, "searchString() Something wrong !!.");
			e.printStackTrace();
		}
	}

	/**
	 * Writes a new profile picture (mediaType 1) or profile video (mediaType 2) to the account row
	 * and to the session. Any other type leaves only uid in the values, so the update rewrites uid
	 * with its own value.
	 */
	public void updateProfileMedia(int userId, int mediaType, String mediaUrl) {
		try {

			DebugLog.d(TAG, "updateProfileMedia userId : " + userId
					+ " \n profileType : " + mediaType
					+ " \n mediaUrl : " + mediaUrl);
			ContentValues mediaValues = new ContentValues();
			mediaValues.put("uid", userId);
			if(mediaType==1){
				mediaValues.put("p_pic", mediaUrl);
				// The session is updated before the database, so it keeps the new URL even if the
				// row update fails.
				mLocalSession.saveUserImage(mediaUrl);
			}
			else if(mediaType==2){
				mediaValues.put("p_vid", mediaUrl);
				mLocalSession.saveUserVideo(mediaUrl);
			}
			if(!mSqLiteDatabase.isOpen()){
				mSqLiteDatabase=getWritableDatabase();
			}
			Log.i(TAG, "updateProfileMedia updated");
			mSqLiteDatabase.update(TABLE_USER_ACCOUNTS, mediaValues,
					"uid = ?",
					new String[]{String.valueOf(userId)});
		}
		catch (Exception e) {
			DebugLog.e(TAG, "searchString() Something wrong !!.");
			e.printStackTrace();
		}
	}

	/**
	 * Loads the account row for userId into a UserAccount, or returns null when there is no row or
	 * the query fails.
	 */
	public UserAccount getUserAccount(int userId) {
		DebugLog.i(TAG, "getUserAccount() userId : "+userId);
		try {
			String getUserAccountQuery = "SELECT  * FROM " + TABLE_USER_ACCOUNTS +
					" WHERE uid = " + userId;
			SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
			Cursor mCursor = sqLiteDatabase.rawQuery(getUserAccountQuery, null);
			DebugLog.i(TAG, "getUserAccount   cursor :" + mCursor.getCount());
			if (mCursor.moveToFirst()) {
					UserAccount userAccount = new UserAccount();
					userAccount.setUserId(mCursor.getInt(mCursor.getColumnIndex("uid")));
					userAccount.setUserName(mCursor.getString(mCursor.getColumnIndex("un")));
					userAccount.setEmail(mCursor.getString(mCursor.getColumnIndex("umail")));
					userAccount.setCommunityName(mCursor.getString(mCursor.getColumnIndex("cmtname")));
					userAccount.setCategoryName(mCursor.getString(mCursor.getColumnIndex("categoryname")));
					userAccount.setProfilePic(mCursor.getString(mCursor.getColumnIndex("p_pic")));
					userAccount.setProfileVid(mCursor.getString(mCursor.getColumnIndex("p_vid")));
					userAccount.setCategoryType(mCursor.getInt(mCursor.getColumnIndex("atype")));
					userAccount.setCommunityId(mCursor.getInt(mCursor.getColumnIndex("cmtyid")));
					userAccount.setIsActive(mCursor.getInt(mCursor.getColumnIndex("is_act")));
					userAccount.setFriendcount(mCursor.getInt(mCursor.getColumnIndex("friendscount")));
					userAccount.setCityId(mCursor.getInt(mCursor.getColumnIndex("city_id")));
					userAccount.setLocation(mCursor.getString(mCursor.getColumnIndex("location")));
					userAccount.setGenderId(mCursor.getInt(mCursor.getColumnIndex("gender")));
					userAccount.setMaritalStatus(mCursor.getInt(mCursor.getColumnIndex("marital_status")));
					userAccount.setStudentAt(mCursor.getString(mCursor.getColumnIndex("studied_at")));
					userAccount.setEmployeeAt(mCursor.getString(mCursor.getColumnIndex("employed_at")));
					userAccount.setCreatedAt(mCursor.getString(mCursor.getColumnIndex("c_at")));
					userAccount.setUpdatedAt(mCursor.getString(mCursor.getColumnIndex("u_at")));
					userAccount.setDob(mCursor.getString(mCursor.getColumnIndex("dob")));
					userAccount.setFollowcount(mCursor.getInt(mCursor.getColumnIndex("followers_count")));
					userAccount.setFollowingcount(mCursor.getInt(mCursor.getColumnIndex("following_count")));
					userAccount.setBlockStatus(mCursor.getString(mCursor.getColumnIndex("blocked_status")));
					userAccount.setMobile(mCursor.getString(mCursor.getColumnIndex("mob_num")));
					// friend_status is stored as an integer and handed over as its decimal string,
					// so a NULL column becomes "0".
					userAccount.setFriendStatus(String.valueOf(mCursor.getInt(mCursor.getColumnIndex("friend_status"))));
					userAccount.setProfilename(mCursor.getString(mCursor.getColumnIndex("display_name")));
					mCursor.close();
					return userAccount;
				}
			else{
				mCursor.close();
				DebugLog.i(TAG, "getUserAccount is empty");
			}
		} catch (Exception e) {
			DebugLog.e(TAG, "getUserAccount() Something wrong !!.");
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * Reports whether an account row exists for this uid; false on any exception.
	 */
	public boolean isAccountExist(int userId) {
		DebugLog.e(TAG,"isAccountExist() userId : ================> "+userId);
		boolean returnValue = false;
		try {
			String getUserAccountQuery = "SELECT  * FROM " + TABLE_USER_ACCOUNTS +
					" WHERE uid = " + userId;
			if(!mSqLiteDatabase.isOpen()){
				mSqLiteDatabase= this.getWritableDatabase();
			}
			Cursor mCursor = mSqLiteDatabase.rawQuery(getUserAccountQuery, null);
			DebugLog.e(TAG,"isAccountExist() cursor count : ================> "+mCursor.getCount());
			int count = mCursor.getCount();
			mCursor.close();
			if(count>0){
				return true;
			}
		} catch (Exception e) {
			DebugLog.e(TAG, "isAccountExist() Something wrong !!.");
			e.printStackTrace();
		}
		return returnValue;
	}
	/**
	 * Looks an account up by email, bound as an argument, and returns its uid, or 0 when none
	 * matches or the query fails.
	 */
	public int isAccountExist(String email){
		DebugLog.e(TAG,"isAccountExist() email : ================> "+email);
		try{
			String mQuery = "SELECT  * FROM " + TABLE_USER_ACCOUNTS + " WHERE umail = ?";
			if(!mSqLiteDatabase.isOpen()){
				mSqLiteDatabase=getWritableDatabase();
			}
			Cursor mCursor = mSqLiteDatabase.rawQuery(mQuery, new String[] {String.valueOf(email)});
			DebugLog.e(TAG,"isAccountExist() cursor count : ================> "+mCursor.getCount());
			if(mCursor.getCount()>0){
				mCursor.moveToFirst();
				int userId = mCursor.getInt(mCursor.getColumnIndex("uid"));
				mCursor.close();
				return userId;
			}
			mCursor.close();
		}
		catch (Exception e){
			DebugLog.e(TAG,"isAccountExist() Something wrong !!.");
			e.printStackTrace();
		}
		return 0;
	}
	/**
	 * Returns the stored profile video URL for this email, an empty string when no account matches
	 * or the query fails, and null when the column is NULL.
	 */
	public String getVideoUrl(String email){
		try{
			String mQuery = "SELECT  * FROM " + TABLE_USER_ACCOUNTS + " WHERE umail = ?";
			SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
			Cursor mCursor = sqLiteDatabase.rawQuery(mQuery, new String[] {String.valueOf(email)});
			if(mCursor.getCount()>0){
				mCursor.moveToFirst();
				String videoUrl = mCursor.getString(mCursor.getColumnIndex("p_vid"));
				mCursor.close();
				return videoUrl;
			}
			mCursor.close();
		}
		catch (Exception e){
			DebugLog.e(TAG,"getVideoUrl() Something wrong getting video url..");
			e.printStackTrace();
		}
		return "";
	}
	/**
	 * Returns the stored profile picture URL for this email, with the same empty-string and null
	 * cases as getVideoUrl.
	 */
	public String getImageUrl(String email){
		try{
			String mQuery = "SELECT  * FROM " + TABLE_USER_ACCOUNTS + " WHERE umail = ?";
			SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
			Cursor mCursor = sqLiteDatabase.rawQuery(mQuery, new String[] {String.valueOf(email)});
			if(mCursor.getCount()>0){
				mCursor.moveToFirst();
				String imageUrl = mCursor.getString(mCursor.getColumnIndex("p_pic"));
				mCursor.close();
				return imageUrl;
			}
			mCursor.close();
		}
		catch (Exception e){
			DebugLog.e(TAG,"getImageUrl() Something wrong getting image..");
			e.printStackTrace();
		}
		return "";
	}
	/**
	 * Upserts one media row keyed on the post id and media id pair, storing the URL and the item's
	 * view value in the mt column.
	 */
	public void saveMediaUrl(MediaItem mMediaItem){
		int mId = mMediaItem.getMid();
		int mPostId = mMediaItem.getPostId();
		String mUrl = mMediaItem.getMediaUrl();
		try{
			if(!mSqLiteDatabase.isOpen()){
				mSqLiteDatabase=getWritableDatabase();
			}
			ContentValues mContentValues = new ContentValues();
			mContentValues.put("mid",mId);
			mContentValues.put("pid",mPostId);
			mContentValues.put("murl",mUrl);
			mContentValues.put("mt",mMediaItem.getnViews());
			// isMediaFileExist has no catch of its own, so a failing lookup throws into the catch
			// below and nothing is written.
			if(isMediaFileExist(mPostId,mId)){
				mSqLiteDatabase.update(TABLE_MEDIA, mContentValues,
						"pid = ? AND mid = ?",
						new String[]{String.valueOf(mPostId),String.valueOf(mId)});
				DebugLog.d(TAG,"saveMediaUrl() Updated mid : "+mId + " postId : "+mPostId + " mUrl : "+mUrl);
			}
			else {
				mSqLiteDatabase.insert(TABLE_MEDIA, null, mContentValues);
				DebugLog.d(TAG,"saveMediaUrl() Inserted  mid : "+mId + " postId : "+mPostId + " mUrl : "+mUrl);
			}
		}
		catch (Exception e){
			DebugLog.e(TAG,"saveMediaUrl() Something wrong while inserting ..");
			e.printStackTrace();
		}
	}
	/**
	 * Reports whether a media row exists for this post and media id. Exceptions propagate to the
	 * caller.
	 */
	private boolean isMediaFileExist(int mPostId, int mId) {
		String mQuery = "SELECT  * FROM " + TABLE_MEDIA + " WHERE " +
				"pid = " + mPostId +
				" AND mid = " + mId ;
		SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
		Cursor mCursor = sqLiteDatabase.rawQuery(mQuery, null);
		int count = mCursor.getCount();
		mCursor.close();
		return count>0;
	}

	/**
	 * Lists every media row for postId, mapping mt back into nViews. It closes the database handle
	 * afterwards.
	 */
	public ArrayList<MediaItem> getMediaList(int postId) {
		ArrayList<MediaItem> mMediaItems = new ArrayList<>();
		try {
			String mQuery = "SELECT  * FROM " + TABLE_MEDIA + " WHERE " +
					"pid = " + postId ;
			SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
			Cursor mCursor = sqLiteDatabase.rawQuery(mQuery, null);
			DebugLog.i(TAG, "getMediaList cursor :" + mCursor.getCount()+" postId : "+postId);
			if (mCursor.moveToFirst())
			{
				do {
					MediaItem mediaItem = new MediaItem();
					mediaItem.setMid(mCursor.getInt(mCursor.getColumnIndex("mid")));
					mediaItem.setPostId(mCursor.getInt(mCursor.getColumnIndex("pid")));
					mediaItem.setMediaUrl(mCursor.getString(mCursor.getColumnIndex("murl")));
					mediaItem.setnViews(mCursor.getInt(mCursor.getColumnIndex("mt")));
					mMediaItems.add(mediaItem);
				}while (mCursor.moveToNext());
			}
			sqLiteDatabase.close();
			mCursor.close();
		} catch (Exception e) {
			DebugLog.e(TAG, "getMediaList() Something wrong !!.");
			e.printStackTrace();
		}
		return mMediaItems;
	}

	/**
	 * Upserts a comment keyed on cmtid. The pid written is the postId argument, not any post id
	 * the CommentItem may carry.
	 */
	public void saveComments(CommentItem commentItem,int postId) {
		try{
			ContentValues mContentValues = new ContentValues();
			mContentValues.put("pid", postId);
			mContentValues.put("cmtid", commentItem.getCommentId());
			mContentValues.put("cmtmsg", commentItem.getCommentMsg());
			mContentValues.put("cmtimg", commentItem.getCommentImage());
			mContentValues.put("p_pic", commentItem.getProfilePic());
			mContentValues.put("uid", commentItem.getUserId());
			mContentValues.put("un", commentItem.getUserName());
			mContentValues.put("sts", commentItem.getStatus());
			mContentValues.put("c_at", commentItem.getCreatedAt());
			mContentValues.put("u_at", commentItem.getUpdatedAt());
			// isCommentExist reopens the shared handle if needed, and it runs before the update or
			// insert, so those calls get an open handle.
			if(isCommentExist(commentItem.getCommentId())){
				mSqLiteDatabase.update(TABLE_COMMENTS, mContentValues,
						"cmtid = ?", new String[] { String.valueOf(commentItem.getCommentId()) });
			}
			else {
				mSqLiteDatabase.insert(TABLE_COMMENTS,null,mContentValues);
			}
		}
		catch (Exception e){
			DebugLog.e(TAG,"getMediaList() Something wrong !!.");
			e.printStackTrace();
		}
	}

	/**
	 * Rewrites only the text and both timestamps of the comment with this cmtid; other columns
	 * keep their values.
	 */
	public void updateComments(CommentItem commentItem) {
		try{
			DebugLog.i(TAG,"updateComments() ");
			ContentValues mContentValues = new ContentValues();
			mContentValues.put("cmtmsg", commentItem.getCommentMsg());
			mContentValues.put("c_at", commentItem.getCreatedAt());
			mContentValues.put("u_at", commentItem.getUpdatedAt());
			mSqLiteDatabase.update(TABLE_COMMENTS, mContentValues,
					"cmtid = ?", new String[] { String.valueOf(commentItem.getCommentId()) });

		}
		catch (Exception e){
			DebugLog.e(TAG,"updateComments() Something wrong !!.");
			e.printStackTrace();
		}
	}


	/**
	 * Marks the comment as removed by setting sts to 2; getCommentItemsList lists only sts 1, so
	 * the row stops appearing while still existing.
	 */
	public void deleteComments(CommentItem commentItem) {
		try{
			DebugLog.i(TAG,"deleteComments() ");
			ContentValues mContentValues = new ContentValues();
			mContentValues.put("sts", 2);
			mSqLiteDatabase.update(TABLE_COMMENTS, mContentValues,
					"cmtid = ?", new String[] { String.valueOf(commentItem.getCommentId()) });

		}
		catch (Exception e){
			DebugLog.e(TAG,"deleteComments() Something wrong !!.");
			e.printStackTrace();
		}
	}

	/**
	 * count stays 0 unless moveToFirst finds a row, so an empty result and a failed query both
	 * return false.
	 */
	private boolean isCommentExist(int commentId) {
		boolean returnValue = false;
		int count = 0;
		try {
			String isExistQuery = "SELECT  * FROM " + TABLE_COMMENTS
					+ " WHERE cmtid = " + commentId;
			if(!mSqLiteDatabase.isOpen()){
				mSqLiteDatabase=getWritableDatabase();
			}
			Cursor mCursor = mSqLiteDatabase.rawQuery(isExistQuery, null);
			if (mCursor.moveToFirst()) {
				count = mCursor.getCount();
			}
			mCursor.close();
			if (count > 0) {
				returnValue = true;
			}
		} catch (Exception e) {
			DebugLog.e(TAG, "getMediaList() Something wrong !!.");
			e.printStackTrace();
		}
		return returnValue;
	}

	/**
	 * Lists up to 500 comments on postId with sts 1, newest by c_at first.
	 */
	public ArrayList<CommentItem> getCommentItemsList(int postId) {
		ArrayList<CommentItem> commentItemArrayList = new ArrayList<>();
		try {
			String commentListQuery = "SELECT  * FROM " + TABLE_COMMENTS
					+ " WHERE pid = " + postId +" AND sts = 1 "
					+ " ORDER BY c_at DESC LIMIT 500";
			SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
			Cursor mCursor = sqLiteDatabase.rawQuery(commentListQuery, null);
			if(mCursor.moveToFirst())
			{
				do {
					CommentItem commentItem = new CommentItem();
					commentItem.setCommentId(mCursor.getInt(mCursor.getColumnIndex("cmtid")));
					commentItem.setCommentMsg(mCursor.getString(mCursor.getColumnIndex("cmtmsg")));
					commentItem.setCommentImage(mCursor.getString(mCursor.getColumnIndex("cmtimg")));
					commentItem.setProfilePic(mCursor.getString(mCursor.getColumnIndex("p_pic")));
					commentItem.setUserId(mCursor.getInt(mCursor.getColumnIndex("uid")));
					commentItem.setPostId(mCursor.getInt(mCursor.getColumnIndex("pid")));
					commentItem.setStatus(mCursor.getInt(mCursor.getColumnIndex("sts")));
					commentItem.setUserName(mCursor.getString(mCursor.getColumnIndex("un")));
					commentItem.setCreatedAt(mCursor.getString(mCursor.getColumnIndex("c_at")));
					commentItem.setUpdatedAt(mCursor.getString(mCursor.getColumnIndex("u_at")));
					commentItemArrayList.add(commentItem);
				}while (mCursor.moveToNext());
			}
			mCursor.close();
			DebugLog.i(TAG, "getCommentItemsList   : " + commentItemArrayList.size());
		}
		catch (Exception e)
		{
			DebugLog.e(TAG, "getCommentItemsList() Something wrong !!");
			e.printStackTrace();
		}
		return commentItemArrayList;
	}
/**
 * Lists up to 500 users whose row for postId has isliked 1, newest by u_at first. It closes the
 * database handle afterwards.
 */
public   ArrayList<LikeItem> getLikesList(int postId) {
	DebugLog.i(TAG, "getLikesList   postId : " + postId );
	ArrayList<LikeItem> likeItemArrayList = new ArrayList<>();
	try {
		String likeListQuery = "SELECT  * FROM " + TABLE_LIKES
				+ " WHERE pid = " + postId
				+" AND isliked = 1"
				+ " ORDER BY u_at DESC LIMIT 500";
		SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
		Cursor mCursor = sqLiteDatabase.rawQuery(likeListQuery, null);
		if(mCursor.moveToFirst())
		{
			do {
				LikeItem likeItem = new LikeItem();
				likeItem.setLikeId(mCursor.getInt(mCursor.getColumnIndex("lkid")));
				likeItem.setUserId(mCursor.getInt(mCursor.getColumnIndex("uid")));
				likeItem.setPostId(mCursor.getInt(mCursor.getColumnIndex("pid")));
				likeItem.setIsLiked(mCursor.getInt(mCursor.getColumnIndex("isliked")));
				likeItem.setUserName(mCursor.getString(mCursor.getColumnIndex("un")));
				likeItem.setProfilePic(mCursor.getString(mCursor.getColumnIndex("p_pic")));
				likeItem.setCreatedAt(mCursor.getString(mCursor.getColumnIndex("c_at")));
				likeItem.setUpdatedAt(mCursor.getString(mCursor.getColumnIndex("u_at")));
				likeItemArrayList.add(likeItem);
			}while (mCursor.moveToNext());
		}
		sqLiteDatabase.close();
		mCursor.close();
		DebugLog.i(TAG, "getLikesList   : " + likeItemArrayList.size());
	}
	catch (Exception e)
	{
		DebugLog.e(TAG, "getLikesList() Something wrong !!.");
		e.printStackTrace();
	}
	return likeItemArrayList;
}

/**
 * Lists up to 500 users whose row for postId has istrolled 1, ordered by troll_c_at, the time
 * written when the troll was saved.
 */
public   ArrayList<LikeItem> getTrollsList(int postId) {
	DebugLog.i(TAG, "getLikesList   postId : " + postId );
	ArrayList<LikeItem> likeItemArrayList = new ArrayList<>();
	try {
		String likeListQuery = "SELECT  * FROM " + TABLE_LIKES
				+ " WHERE pid = " + postId
				+" AND istrolled = 1"
				+ " ORDER BY troll_c_at DESC LIMIT 500";
		SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
		Cursor mCursor = sqLiteDatabase.rawQuery(likeListQuery, null);
		DebugLog.i(TAG, "getLikesList   cursor :" + mCursor.getCount());
		if(mCursor.moveToFirst())
		{
			do {
				LikeItem likeItem = new LikeItem();
				likeItem.setLikeId(mCursor.getInt(mCursor.getColumnIndex("lkid")));
				likeItem.setUserId(mCursor.getInt(mCursor.getColumnIndex("uid")));
				likeItem.setPostId(mCursor.getInt(mCursor.getColumnIndex("pid")));
				likeItem.setIsLiked(mCursor.getInt(mCursor.getColumnIndex("isliked")));
				likeItem.setUserName(mCursor.getString(mCursor.getColumnIndex("un")));
				likeItem.setProfilePic(mCursor.getString(mCursor.getColumnIndex("p_pic")));
				likeItem.setCreatedAt(mCursor.getString(mCursor.getColumnIndex("c_at")));
				likeItem.setUpdatedAt(mCursor.getString(mCursor.getColumnIndex("u_at")));
				DebugLog.d(TAG, "getLikesList   KEY_USER_NAME : " + mCursor.getString(mCursor.getColumnIndex("un")));
				DebugLog.d(TAG, "getLikesList   KEY_UPDATED_AT : " + mCursor.getString(mCursor.getColumnIndex("u_at")));
				likeItemArrayList.add(likeItem);
			}while (mCursor.moveToNext());
		}
		sqLiteDatabase.close();
		mCursor.close();
		DebugLog.i(TAG, "getLikesList   : " + likeItemArrayList.size());
	}
	catch (Exception e)
	{
		DebugLog.e(TAG, "getLikesList() Something wrong !!.");
		e.printStackTrace();
	}
	return likeItemArrayList;
}
	/**
	 * Returns u_at of the like row for postId with the newest c_at, or the fixed fallback
	 * timestamp. Rows created only by a troll have NULL c_at, which SQLite sorts lowest, so they
	 * come last in this DESC order.
	 */
	public String getLikeRecentUpdatedDate(int postId) {
		String updatedDate = "2016-08-01 21:51:18";
		try {
			String likesRecentUpdatedDate = "SELECT  * FROM " + TABLE_LIKES +
					" WHERE pid = " +postId +
			" ORDER BY c_at DESC LIMIT 1";

			SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
			Cursor mCursor = sqLiteDatabase.rawQuery(likesRecentUpdatedDate, null);

			if (mCursor.moveToFirst()) {
				updatedDate = mCursor.getString(mCursor.getColumnIndex("u_at"));
			} else {
				updatedDate = "2016-08-01 21:51:18";
			}
			sqLiteDatabase.close();
			mCursor.close();
			DebugLog.d(TAG, "getLikeRecentUpdatedDate updatedDate : " + updatedDate +
					" postId : "+postId);

		} catch (Exception e) {
			DebugLog.e(TAG, "getLikeRecentUpdatedDate() Something wrong !!.");
			e.printStackTrace();
		}
		return updatedDate;
	}

	/**
	 * Upserts the session of one user on one post, keyed on the pid and uid pair. A postId of 0
	 * writes nothing.
	 */
	public void saveAction(LikeItem likeItem,int postId, int actionType) {
		if(postId!=0){
			try{
				if(!mSqLiteDatabase.isOpen()){
					mSqLiteDatabase=getWritableDatabase();
				}
				ContentValues mContentValues = new ContentValues();
				// A like writes isliked and c_at, a troll writes istrolled and troll_c_at; the
				// shared row keeps the other action's columns on update. Any other actionType
				// writes neither flag.
				if(actionType == Operation.LIKE) {
					mContentValues.put("isliked", likeItem.getLikedStatus());
					mContentValues.put("c_at", likeItem.getCreatedAt());
				}
				else if(actionType ==Operation.TROLL){
					mContentValues.put("istrolled", likeItem.getTrollStatus());
					mContentValues.put("troll_c_at", likeItem.getCreatedAt());
				}
				mContentValues.put("pid", postId);
				mContentValues.put("lkid", likeItem.getLikeId());
				mContentValues.put("uid", likeItem.getUserId());
				mContentValues.put("un", likeItem.getUserName());
				mContentValues.put("p_pic", likeItem.getProfilePic());
				mContentValues.put("u_at", likeItem.getUpdatedAt());

				if(isLikeExist(postId,likeItem.getUserId())){
					DebugLog.i(TAG, "saveAction   postId : " + postId);
					int update = mSqLiteDatabase.update(TABLE_LIKES, mContentValues,
							"pid = ? AND uid = ?",
							new String[]{String.valueOf(postId), String.valueOf(likeItem.getUserId())});
					DebugLog.i(TAG, "saveAction   updated : " + update);
				}
				else {
					DebugLog.i(TAG, "saveAction   postId : " + postId);
					mSqLiteDatabase.insert(TABLE_LIKES, null, mContentValues);
				}

			}
			catch (Exception e){
				DebugLog.e(TAG, "saveAction() Something wrong !!.");
				e.printStackTrace();
			}
		}
	}


	/**
	 * Sets the post's like count. The count is quoted as text, but nlikes has INTEGER affinity, so
	 * SQLite stores 5 given as '5' as the integer 5.
	 */
	public void updateLikeInPostTable(int Postid,int Count) {
		try{

			String selectQuery = "UPDATE "+TABLE_POST+" SET nlikes"+
					" = '"+Count+"' WHERE pid = "+Postid;
			mSqLiteDatabase.execSQL(selectQuery);


		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Sets the post's comment count; the quoted number is stored as an integer because of the
	 * column's INTEGER affinity.
	 */
	public void updateCommentInPostTable(int Postid,int Count) {
		try{

			String selectQuery = "UPDATE "+TABLE_POST+" SET ncmts = '"+Count+"' WHERE pid = "+Postid;
			mSqLiteDatabase.execSQL(selectQuery);


		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * Sets the post's troll count; the quoted number is stored as an integer because of the
	 * column's INTEGER affinity.
	 */
	public void updateTrollInPostTable(int Postid,int Count) {
		try{

			String selectQuery = "UPDATE "+TABLE_POST+" SET ntrolls = '"+Count+"' WHERE pid = "+Postid;
			mSqLiteDatabase.execSQL(selectQuery);


		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * Sets the count and the session user's flag for a like or troll, or only the count for a
	 * comment. With any other actionType the values stay empty, SQLiteDatabase.update throws for
	 * empty values, and the catch logs it.
	 */
	public void updateActionCount(int actionType,int postId,int likeStatus,int count) {
		Log.i(TAG, "updateActionCount() "+"actionType :"+actionType+" postId: "+postId+" action: "+likeStatus+
			"totalCount :"+count);
		try{
			ContentValues mContentValues = new ContentValues();
			if(actionType== Operation.LIKE) {
				mContentValues.put("nlikes", count);
				mContentValues.put("isliked", likeStatus);
			}
			else if(actionType== Operation.TROLL) {
				mContentValues.put("ntrolls", count);
				mContentValues.put("istrolled", likeStatus);
			}
			else if(actionType==Operation.COMMENT) {
				mContentValues.put("ncmts",count);
			}
			int update = mSqLiteDatabase.update(TABLE_POST, mContentValues,
					"pid = ? ", new String[]{String.valueOf(postId)});
			Log.i(TAG, "updateActionCount() updated : "+update);

		}
		catch (Exception e){
			Log.e(TAG, "updateActionCount() Something wrong !!.");
			e.printStackTrace();
		}
	}

	/**
	 * Like updateActionCount but writes only the count column chosen by actionType; an unknown
	 * type again leaves the values empty and ends in the catch.
	 */
	public void updateActionCounts(int actionType,int postId,int count) {
		Log.i(TAG, "updateActionCounts() "+"actionType :"+actionType+" postId: "+postId+
				"totalCount :"+count);
		try{
			ContentValues mContentValues = new ContentValues();
			if(actionType== Operation.LIKE)
				mContentValues.put("nlikes", count);
			else if(actionType== Operation.TROLL)
				mContentValues.put("ntrolls", count);
			else if(actionType==Operation.COMMENT)
				mContentValues.put("ncmts",count);
			int update = mSqLiteDatabase.update(TABLE_POST, mContentValues,
					"pid = ? ", new String[]{String.valueOf(postId)});
			Log.i(TAG, "updateActionCounts() updated : "+update);

		}
		catch (Exception e){
			Log.e(TAG, "updateActionCounts() Something wrong !!.");
			e.printStackTrace();
		}
	}


	/**
	 * Updates text only when it is non-empty and status only when it is non-zero. When neither
	 * applies the values are empty, update throws, and the catch logs it.
	 */
	public void updatePost(PostItem post) {
		try{
			ContentValues mContentValues = new ContentValues();
			if(post.getText() != null && post.getText().length() != 0){
				mContentValues.put("txt", post.getText());
			}
			if(post.getStatus() != 0){
				mContentValues.put("sts", post.getStatus());
			}
			mSqLiteDatabase.update(TABLE_POST, mContentValues,
					"pid = ? ", new String[] { String.valueOf(post.getPostId()) });
			DebugLog.e(TAG,"updatePost() updated !.");
		}
		catch (Exception e){
			DebugLog.e(TAG,"updatePost() Something wrong !!.");
			e.printStackTrace();
		}
	}

	/**
	 * Sets ncmts on the post with this pid; errors are logged and ignored.
	 */
	public void updateCommentCount(int postId, int count) {
		try{
			ContentValues mContentValues = new ContentValues();
			mContentValues.put("ncmts", count);
			mSqLiteDatabase.update(TABLE_POST, mContentValues,
					"pid = ? ", new String[] { String.valueOf(postId) });
		}
		catch (Exception e){
			DebugLog.e(TAG, "saveAction() Something wrong !!.");
			e.printStackTrace();
		}
	}


	/**
	 * Reports whether the likes table already has a row for this post and user pair; false on any
	 * exception.
	 */
	private boolean isLikeExist(int postId, int userId) {
		boolean returnValue = false;
		try{
			String isExistQuery = "SELECT  * FROM " + TABLE_LIKES
					+ " WHERE pid = " + postId
					+ " AND uid = " + userId;
			if(!mSqLiteDatabase.isOpen()){
				mSqLiteDatabase=getWritableDatabase();
			}
			Cursor mCursor = mSqLiteDatabase.rawQuery(isExistQuery, null);
			int count = mCursor.getCount();
			mCursor.close();
			if(count>0){
				returnValue = true;
			}
		}
		catch (Exception e){
			DebugLog.e(TAG, "saveAction() Something wrong !!.");
			e.printStackTrace();
		}
		return returnValue;
	}

	/**
	 * Reads the liked flag from the post row, not from the likes table; it returns false when the
	 * post is missing, not liked, or the query fails.
	 */
	public boolean isLiked(int postId) {
		boolean returnValue = true;
		try {
			String isLikedQuery = "SELECT  * FROM " + TABLE_POST +
					" WHERE pid = " + postId +
					" AND isliked = 1";
			Cursor mCursor = mSqLiteDatabase.rawQuery(isLikedQuery, null);
			int count = mCursor.getCount();
			mCursor.close();
			if(count>0) {
				returnValue = true;
			}
			else
			{
				returnValue = false;
			}
		}
		catch (Exception e){
			DebugLog.e(TAG, "saveAction() Something wrong !!.");
			e.printStackTrace();
			returnValue = false;
		}
		return returnValue;
	}

	/**
	 * moveToFirst's result is ignored, so when no post matches, getInt on the unpositioned cursor
	 * throws and the catch yields 0.
	 */
	public int getLikesCount(int postId) {
		int likesCount = 0;
		try {
			String likesCountQuery = "SELECT  nlikes FROM " + TABLE_POST +
					" WHERE pid = " + postId ;
			Cursor mCursor = mSqLiteDatabase.rawQuery(likesCountQuery, null);
			mCursor.moveToFirst();
			likesCount = mCursor.getInt(mCursor.getColumnIndex("nlikes"));
			mCursor.close();
		}
		catch (Exception e){
			DebugLog.e(TAG, "getLikesCount() Something wrong !!.");
			e.printStackTrace();
			likesCount = 0;
		}
		return likesCount;
	}

	/**
	 * Same shape as getLikesCount: a missing post makes getInt throw and the catch returns 0.
	 */
	public int getCommentCount(int postId) {
		int commentsCount = 0;
		try {
			if(!mSqLiteDatabase.isOpen()){
				mSqLiteDatabase= this.getWritableDatabase();
			}
			String commentCountQuery = "SELECT  ncmts FROM " + TABLE_POST +
					" WHERE pid = " + postId ;
			Cursor mCursor = mSqLiteDatabase.rawQuery(commentCountQuery, null);
			mCursor.moveToFirst();
			commentsCount = mCursor.getInt(mCursor.getColumnIndex("ncmts"));
			mCursor.close();
		}
		catch (Exception e){
			DebugLog.e(TAG, "getCommentCount() Something wrong !!.");
			e.printStackTrace();
			commentsCount = 0;
		}
		return commentsCount;
	}

	/**
	 * Returns the fixed timestamp on the last line in every case; the query only opens and closes
	 * a cursor.
	 */
	public String getRecentCommentUpdatedDate(int postId) {
		try {
			if(!mSqLiteDatabase.isOpen()){
				mSqLiteDatabase= this.getWritableDatabase();
			}
			String commentsRecentUpdatedDate = "SELECT * FROM " + TABLE_COMMENTS +
					" WHERE pid = " + postId  +
					" ORDER BY u_at DESC LIMIT 1";

			Cursor mCursor = mSqLiteDatabase.rawQuery(commentsRecentUpdatedDate, null);
			if(mCursor.moveToFirst()){
			}
			mCursor.close();
		}
		catch (Exception e){
			DebugLog.e(TAG, "getRecentCommentUpdatedDate() Something wrong !!.");
			e.printStackTrace();
		}
		return "2016-08-29 21:51:18";
	}



	/**
	 * Saves a post and returns true only when a new row was written. A non-main post is inserted
	 * as is; because pid is the primary key, the insert fails and returns false when the pid
	 * exists, so an existing main post is never demoted. A main post is inserted when absent,
	 * otherwise its row is updated and forced to isMainPost 1, and false is returned.
	 */
	public boolean insertPostItem(PostItem currentPostItem, boolean isMainPost) {
		boolean returnValue = true;
		DebugLog.i(TAG, "insertPostItem ");
		try {
			if(!mSqLiteDatabase.isOpen()){
				mSqLiteDatabase=getWritableDatabase();
			}
			ContentValues postItemValues = new ContentValues();
			postItemValues.put("uid", currentPostItem.getUserId());
			postItemValues.put("un", currentPostItem.getUserName());
			postItemValues.put("p_pic", currentPostItem.getProfilePic());
			postItemValues.put("bpid", currentPostItem.getBasePostId());
			postItemValues.put("rpid", currentPostItem.getRecentPostId());
			postItemValues.put("ruid", currentPostItem.getRecentUserId());
			postItemValues.put("runame", currentPostItem.getRecentUserName());
			postItemValues.put("vbt", currentPostItem.getVisibility());
			postItemValues.put("cmtyid", currentPostItem.getCommunityId());
			postItemValues.put("mt", currentPostItem.getMediaType());
			postItemValues.put("txt", currentPostItem.getText());
			postItemValues.put("page_id", currentPostItem.getPageId());
			postItemValues.put("page_name", currentPostItem.getPageName());
			postItemValues.put("duration", currentPostItem.getDuration());
			postItemValues.put("sts", currentPostItem.getStatus());
			postItemValues.put("p_type", currentPostItem.getPostType());
			postItemValues.put("nlikes", currentPostItem.getNoOfLikes());
			postItemValues.put("ncmts", currentPostItem.getNoOfComments());
			postItemValues.put("isliked", currentPostItem.isLiked());
			postItemValues.put("istrolled", currentPostItem.isTrolled());
			// The flag is stored as 1 for main posts and 2 otherwise; getPostItemsList without a
			// user id selects only 1.
			postItemValues.put("isMainPost", isMainPost ? 1 : 2);
			postItemValues.put("ntrolls", currentPostItem.getNoOfTrolls());
			postItemValues.put("c_at", currentPostItem.getCreatedAt());
			postItemValues.put("u_at", currentPostItem.getUpdatedAt());

			if(!isMainPost)
			{
				postItemValues.put("pid", currentPostItem.getPostId());
				returnValue = mSqLiteDatabase.insert(TABLE_POST, null, postItemValues) != -1;
			}
			else if(!isExist(currentPostItem.getPostId()))
			{
				postItemValues.put("pid", currentPostItem.getPostId());
				mSqLiteDatabase.insert(TABLE_POST, null, postItemValues);
				returnValue = true;
			}
			else
			{
				postItemValues.put("isMainPost", 1);
				mSqLiteDatabase.update(TABLE_POST, postItemValues, "pid = ?", new String[] {String.valueOf(currentPostItem.getPostId()) });
				returnValue = false;
			}
		}
		catch (Exception e){
			DebugLog.e(TAG,"getRecentCommentUpdatedDate() Something wrong !!.");
			e.printStackTrace();
			returnValue = false;
		}

		return returnValue;
	}

	/**
	 * Inserts a post written by the session user, with uid and name from the session and zeroed
	 * like, comment and liked counters. isMainPost is not set, so getPostItemsList without
	 * arguments skips the row, while the per-user list includes it when sts is 1.
	 */
	public void insertNewPostItem(PostItem currentPostItem) {
		try {
			// A status of 100 also shows a Toast, so this must run where a Toast can be shown.
			if(currentPostItem.getStatus() == 100 ){
				Toast.makeText(mContext,"Saved offline",Toast.LENGTH_LONG).show();
			}
			ContentValues postItemValues = new ContentValues();
			postItemValues.put("pid", currentPostItem.getPostId());
			DebugLog.i(TAG, "insertNewPostItem "+
					" postId : "+ currentPostItem.getPostId()+
					" recent UName : "+ currentPostItem.getRecentUserName() +
					" Status : " + currentPostItem.getStatus() +
					" PostType : " + currentPostItem.getPostType());
			if(!mSqLiteDatabase.isOpen()){
				mSqLiteDatabase=getWritableDatabase();
			}

			postItemValues.put("uid",mLocalSession.getUserId());
			postItemValues.put("un", mLocalSession.getUserName());
			postItemValues.put("bpid", currentPostItem.getBasePostId());
			postItemValues.put("rpid", currentPostItem.getRecentPostId());
			postItemValues.put("p_pic", currentPostItem.getProfilePic());
			postItemValues.put("ruid", currentPostItem.getRecentUserId());
			postItemValues.put("runame", currentPostItem.getRecentUserName());
			postItemValues.put("vbt", currentPostItem.getVisibility());
			postItemValues.put("cmtyid", currentPostItem.getCommunityId());
			postItemValues.put("mt", currentPostItem.getMediaType());
			postItemValues.put("txt", currentPostItem.getText());
			postItemValues.put("duration", currentPostItem.getDuration());
			postItemValues.put("sts", currentPostItem.getStatus());
			postItemValues.put("p_type", currentPostItem.getPostType());
			postItemValues.put("nlikes", 0);
			postItemValues.put("ncmts", 0);
			postItemValues.put("isliked", 0);
			postItemValues.put("c_at", currentPostItem.getCreatedAt());
			postItemValues.put("u_at", currentPostItem.getUpdatedAt());

			mSqLiteDatabase.insert(TABLE_POST, null, postItemValues);
		}
		catch (Exception e){
			DebugLog.e(TAG,"getRecentCommentUpdatedDate() Something wrong !!.");
			e.printStackTrace();
		}
	}

	/**
	 * Sets the hide flag on the post with this pid and closes the shared handle. Readers filter
	 * hidden rows in Java rather than in SQL.
	 */
	public void hidePost(int postId) {
		try {
			if(!mSqLiteDatabase.isOpen()){
				mSqLiteDatabase=getWritableDatabase();
			}

			ContentValues postItemValues = new ContentValues();
			postItemValues.put(KEY_IS_POST_HIDE, 1);

			mSqLiteDatabase.update(TABLE_POST,postItemValues,"pid = ?",new String[] {String.valueOf(postId)});
			mSqLiteDatabase.close();
		}
		catch (Exception e){
			DebugLog.e(TAG,"getRecentCommentUpdatedDate() Something wrong !!.");
			e.printStackTrace();
		}
	}

	/**
	 * Main posts with sts = 1 that hidePost has not flagged, newest first by c_at, with no row limit.
	 */
	public ArrayList<PostItem> getPostItemsList() {
		DebugLog.i(TAG, "getPostItemsList   getPostItemsList :");
		ArrayList<PostItem> postItemArrayList = new ArrayList<>();
		try {
			String selectQuery = "SELECT  * FROM " + TABLE_POST + " WHERE sts = 1 "
					 + " AND isMainPost = 1 "+" ORDER BY c_at DESC";
			SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
			// Declared outside the loop so the log after it can print the last row read, whether
			// or not that row was hidden.
			PostItem postItem = null;
			Cursor mCursor = sqLiteDatabase.rawQuery(selectQuery, null);
			if (mCursor.moveToFirst()) {
				do {
					postItem = new PostItem();
					postItem.setPostId(mCursor.getInt(mCursor.getColumnIndex("pid")));
					postItem.setUserId(mCursor.getInt(mCursor.getColumnIndex("uid")));
					postItem.setUserName(mCursor.getString(mCursor.getColumnIndex("un")));
					postItem.setProfilePic(mCursor.getString(mCursor.getColumnIndex("p_pic")));
					postItem.setBasePostId(mCursor.getInt(mCursor.getColumnIndex("bpid")));
					postItem.setRecentPostId(mCursor.getInt(mCursor.getColumnIndex("rpid")));
					postItem.setRecentUserId(mCursor.getInt(mCursor.getColumnIndex("ruid")));
					postItem.setRecentUserName(mCursor.getString(mCursor.getColumnIndex("runame")));
					postItem.setVisibility(mCursor.getInt(mCursor.getColumnIndex("vbt")));
					postItem.setCommunityId(mCursor.getInt(mCursor.getColumnIndex("cmtyid")));
					postItem.setMediaType(mCursor.getInt(mCursor.getColumnIndex("mt")));
					postItem.setText(mCursor.getString(mCursor.getColumnIndex("txt")));
					postItem.setDuration(mCursor.getString(mCursor.getColumnIndex("duration")));
					postItem.setStatus(mCursor.getInt(mCursor.getColumnIndex("sts")));
					postItem.setPageId(mCursor.getInt(mCursor.getColumnIndex("page_id")));
					postItem.setPageName(mCursor.getString(mCursor.getColumnIndex("page_name")));
					postItem.setNoOfLikes(mCursor.getInt(mCursor.getColumnIndex("nlikes")));
					postItem.setNoOfComments(mCursor.getInt(mCursor.getColumnIndex("ncmts")));
					postItem.setNoOfTrolls(mCursor.getInt(mCursor.getColumnIndex("ntrolls")));
					postItem.setIsTrolled(mCursor.getInt(mCursor.getColumnIndex("istrolled")));
					postItem.setIsLiked(mCursor.getInt(mCursor.getColumnIndex("isliked")));
					postItem.setPostType(mCursor.getInt(mCursor.getColumnIndex("p_type")));
					postItem.setCreatedAt(mCursor.getString(mCursor.getColumnIndex("c_at")));
					postItem.setUpdatedAt(mCursor.getString(mCursor.getColumnIndex("u_at")));
					// A post that hidePost flagged is left out.
					if (mCursor.getInt(mCursor.getColumnIndex(KEY_IS_POST_HIDE)) != 1)
						postItemArrayList.add(postItem);
				} while (mCursor.moveToNext());
				DebugLog.i(TAG, "getPostItemsList  Last --------------------- : " + postItem.getPostId());
			}
			sqLiteDatabase.close();
			mCursor.close();
		}
		catch (Exception e)
		{
			DebugLog.e(TAG,"getRecentCommentUpdatedDate() Something wrong !!.");
			e.printStackTrace();
		}
		return postItemArrayList;
	}
	/**
	 * Removes every cached post whose uid matches; errors are logged with the id and otherwise
	 * ignored.
	 */
	public void deletePostUnFriend(int userId) {
		DebugLog.i(TAG, "deletePostUnFriend   userId :" +userId);
		try {
			Log.i(TAG, "userId : " + userId);
			if(!mSqLiteDatabase.isOpen())
			{
				mSqLiteDatabase=getWritableDatabase();
			}
			mSqLiteDatabase.execSQL("DELETE FROM "+ TABLE_POST + " WHERE uid=" + userId);
			DebugLog.e(TAG, "deletePostUnFriend() Removed Friend ID" + userId);
		} catch (Exception e) {
			DebugLog.e(TAG, "deletePostUnFriend() Something wrong !!."+userId);
		}
	}
	/**
	 * Deletes the post whose pid equals the given string, bound as an argument; errors are
	 * ignored.
	 */
	public void deletePost(String id) {
		try {
			Log.i(TAG, "postid : " + id);
			if(!mSqLiteDatabase.isOpen())
			{
				mSqLiteDatabase=getWritableDatabase();
			}
			mSqLiteDatabase.delete(TABLE_POST, "pid = ?", new String[] {id});
		} catch (Exception e) {
		}
	}
	/**
	 * All of the user's posts with sts = 1, main or not, newest first; hidden ones are left out.
	 */
	public ArrayList<PostItem> getPostItemsList(int userId) {
		ArrayList<PostItem> postItemArrayList = new ArrayList<>();

		try {
			// Unlike the no-argument version, there is no isMainPost filter, so both main and
			// non-main posts of this user are returned.
			String selectQuery = "SELECT  * FROM " + TABLE_POST + " WHERE uid = " + userId +
					" AND sts = 1  ORDER BY c_at DESC";

			SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
			Cursor c = sqLiteDatabase.rawQuery(selectQuery, null);
			if (c.moveToFirst()) {
				do {
					PostItem postItem = new PostItem();
					postItem.setPostId(c.getInt(c.getColumnIndex("pid")));
					postItem.setUserId(c.getInt(c.getColumnIndex("uid")));
					postItem.setUserName(c.getString(c.getColumnIndex("un")));
					postItem.setProfilePic(c.getString(c.getColumnIndex("p_pic")));
					postItem.setBasePostId(c.getInt(c.getColumnIndex("bpid")));
					postItem.setRecentPostId(c.getInt(c.getColumnIndex("rpid")));
					postItem.setRecentUserId(c.getInt(c.getColumnIndex("ruid")));
					postItem.setRecentUserName(c.getString(c.getColumnIndex("runame")));
					postItem.setVisibility(c.getInt(c.getColumnIndex("vbt")));
					postItem.setCommunityId(c.getInt(c.getColumnIndex("cmtyid")));
					postItem.setMediaType(c.getInt(c.getColumnIndex("mt")));
					postItem.setText(c.getString(c.getColumnIndex("txt")));
					postItem.setDuration(c.getString(c.getColumnIndex("duration")));

					postItem.setStatus(c.getInt(c.getColumnIndex("sts")));
					postItem.setNoOfLikes(c.getInt(c.getColumnIndex("nlikes")));
					postItem.setNoOfComments(c.getInt(c.getColumnIndex("ncmts")));
					postItem.setNoOfTrolls(c.getInt(c.getColumnIndex("ntrolls")));
					postItem.setIsTrolled(c.getInt(c.getColumnIndex("istrolled")));
					postItem.setIsLiked(c.getInt(c.getColumnIndex("isliked")));
					postItem.setPostType(c.getInt(c.getColumnIndex("p_type")));
					postItem.setCreatedAt(c.getString(c.getColumnIndex("c_at")));
					postItem.setUpdatedAt(c.getString(c.getColumnIndex("u_at")));
					if (c.getInt(c.getColumnIndex(KEY_IS_POST_HIDE)) != 1)
						postItemArrayList.add(postItem);
				} while (c.moveToNext());
			}
			sqLiteDatabase.close();
			c.close();


		}catch (Exception e){
			DebugLog.e(TAG, "getPostItemsListUser Something wrong !!.");
			e.printStackTrace();
		}
		return postItemArrayList;
	}


	/**
	 * Returns the post with this pid and sts 1, or null when there is none or the query fails.
	 * Troll counts and flags are not read into the result.
	 */
	public PostItem getPostItem(int basePostId) {
		DebugLog.i(TAG,"getPostItem   postId :" +basePostId);
		PostItem postItem = new PostItem();
		try {
			String postItemQuery = "SELECT  * FROM " + TABLE_POST +
					" WHERE pid = " + basePostId+
					" AND sts = 1" +
					" ORDER BY u_at DESC LIMIT 1";
			SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
			Cursor mCursor = sqLiteDatabase.rawQuery(postItemQuery, null);
			DebugLog.i(TAG, "getPostItem   cursor :" + mCursor.getCount());
			if (mCursor.moveToFirst()) {
					postItem.setPostId(mCursor.getInt(mCursor.getColumnIndex("pid")));
					postItem.setUserId(mCursor.getInt(mCursor.getColumnIndex("uid")));
					postItem.setUserName(mCursor.getString(mCursor.getColumnIndex("un")));
					postItem.setProfilePic(mCursor.getString(mCursor.getColumnIndex("p_pic")));
					postItem.setBasePostId(mCursor.getInt(mCursor.getColumnIndex("bpid")));
					postItem.setRecentPostId(mCursor.getInt(mCursor.getColumnIndex("rpid")));
					postItem.setRecentUserId(mCursor.getInt(mCursor.getColumnIndex("ruid")));
					postItem.setRecentUserName(mCursor.getString(mCursor.getColumnIndex("runame")));
					postItem.setVisibility(mCursor.getInt(mCursor.getColumnIndex("vbt")));
					postItem.setCommunityId(mCursor.getInt(mCursor.getColumnIndex("cmtyid")));
					postItem.setMediaType(mCursor.getInt(mCursor.getColumnIndex("mt")));
					postItem.setText(mCursor.getString(mCursor.getColumnIndex("txt")));
					postItem.setDuration(mCursor.getString(mCursor.getColumnIndex("duration")));
					postItem.setStatus(mCursor.getInt(mCursor.getColumnIndex("sts")));
					postItem.setNoOfLikes(mCursor.getInt(mCursor.getColumnIndex("nlikes")));
					postItem.setNoOfComments(mCursor.getInt(mCursor.getColumnIndex("ncmts")));
					postItem.setIsLiked(mCursor.getInt(mCursor.getColumnIndex("isliked")));
					postItem.setPostType(mCursor.getInt(mCursor.getColumnIndex("p_type")));
					postItem.setCreatedAt(mCursor.getString(mCursor.getColumnIndex("c_at")));
					postItem.setUpdatedAt(mCursor.getString(mCursor.getColumnIndex("u_at")));
				sqLiteDatabase.close();
				mCursor.close();
				return postItem;
			}
			sqLiteDatabase.close();
			mCursor.close();
			DebugLog.i(TAG, "getPostItem ");
		}
		catch (Exception e)
		{
			DebugLog.e(TAG, "getPostItem Something wrong !!");
			e.printStackTrace();
		}
		DebugLog.e(TAG, "getPostItem return null !!");
		return null;
	}

	/**
	 * Reports whether any post row has this pid. It queries the shared handle directly, which
	 * insertPostItem has already reopened, and returns false on any exception.
	 */
	private boolean isExist(int postId) {
		boolean returnValue = false;
		try {
			String postItemQuery = "SELECT  * FROM " + TABLE_POST +
					" WHERE pid = "+postId;
			Cursor mCursor = mSqLiteDatabase.rawQuery(postItemQuery, null);
			int count = mCursor.getCount();
			mCursor.close();
			if(count > 0) {
				returnValue = true;
			}
		}
		catch (Exception e){
			DebugLog.e(TAG,"getRecentCommentUpdatedDate() Something wrong !!.");
			e.printStackTrace();
		}

		return returnValue;
	}

	private boolean isFlashData() {
		boolean returnValue = false;
		try {
			String postItemQuery = "DELETE  * FROM " + TABLE_POST +
					" WHERE pid = ";
			Cursor mCursor = mSqLiteDatabase.rawQuery(postItemQuery, null);
			int count = mCursor.getCount();
			mCursor.close();
			if(count > 0) {
				returnValue = true;
			}
		}
		catch (Exception e){
			DebugLog.e(TAG,"getRecentCommentUpdatedDate() Something wrong !!.");
			e.printStackTrace();
		}

		return returnValue;
	}
	/**
	 * Both arguments are ignored; the result is always the current time from UIUtils.
	 */
	public String getPostUpdatedDate(int communityId,boolean isCommunityPost){
		return UIUtils.getcurrentTime();
	}

	/**
	 * Returns the current time from UIUtils and reads no table.
	 */
	public String getNotificationUpdatedDate(){
		return UIUtils.getcurrentTime();
	}


	/**
	 * Creates every table that does not exist yet; the IF NOT EXISTS clauses make it safe to call
	 * again on a populated database, as the constructor, getFriendRequestList and deleteAllData
	 * do.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_POST_TABLE);
		db.execSQL(CREATE_LIKE_TABLE);
		db.execSQL(CREATE_COMMENTS_TABLE);
		db.execSQL(CREATE_MEDIA_TABLE);
		db.execSQL(CREATE_USER_TABLE);
		db.execSQL(CREATE_FRIEND_TABLE);
		db.execSQL(CREATE_ALLFRIEND_TABLE);
		db.execSQL(CREATE_NOTIFICATIONS_TABLE);
		db.execSQL(CREATE_CITY_OFFERS_TABLE);
		db.execSQL(CREATE_MESSAGE_TABLE);
		db.execSQL(CREATE_INBOX_TABLE);
		db.execSQL(CREATE_FAILED_POST_TABLE);
		db.execSQL(CREATE_FAILED_MEDIA_TABLE);
		db.execSQL(CREATE_TROLL_TABLE);
		db.execSQL(CREATE_NOD_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// only a jump of more than one version forces a logout
		if(newVersion != oldVersion + 1) {
			mLocalSession.logout();
		}
	}
	/**
	 * Drops the cached tables and recreates them empty through onCreate. The media, city offer and
	 * nod tables are not in the drop list, so their rows remain.
	 */
	public void deleteAllData() {
		if(!mSqLiteDatabase.isOpen())
		{
			mSqLiteDatabase=getWritableDatabase();
		}
		mSqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_POST);
		mSqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_LIKES);
		mSqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_COMMENTS);
		mSqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_USER_ACCOUNTS);
		mSqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_FRIENDS);
		mSqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_ALLFRIENDS);
		mSqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTIFICATIONS);

		mSqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_MESSAGES);
		mSqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_INBOX);
		mSqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_ALLFRIENDS);
		mSqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_POST_FAILED);
		mSqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_FAILED_MEDIA);
		mSqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_TROLL);
		onCreate(mSqLiteDatabase);
	}


	/**
	 * Looks up the server token of the account whose email matches the session email, caches it in
	 * the session when found, and returns it, or an empty string. The finally block closes the
	 * cursor on every path.
	 */
	public String getSToken() {
		String serverToken="";

		Cursor mCursor = null;
		try{
			if(!mSqLiteDatabase.isOpen()){
				mSqLiteDatabase=getWritableDatabase();
			}
			String mQuery = "SELECT  stoken"
					+ " FROM " + TABLE_USER_ACCOUNTS + " WHERE umail = ?";
			mCursor = mSqLiteDatabase.rawQuery(mQuery, new String[] {String.valueOf(mLocalSession.getUserEmail())});
			if(mCursor.getCount()>0){
				mCursor.moveToFirst();
				serverToken = mCursor.getString(mCursor.getColumnIndex("stoken"));
				mLocalSession.saveServerToken(serverToken);
			}
		}
		catch (Exception e){
			Log.i(TAG,"=========================================================");
			e.printStackTrace();
			Log.i(TAG,"=========================================================");
		}
		finally {
			if(mCursor != null){
				mCursor.close();
			}
		}
		return serverToken;
	}

	/**
	 * Upserts a chat message keyed on message_id, then refreshes the conversation's inbox row from
	 * the same message.
	 */
	public void saveChatMessage(MessageItem messageItem) {
		try{
			ContentValues mContentValues = new ContentValues();
			mContentValues.put("message_id", messageItem.getMessageId());
			mContentValues.put("from_id", messageItem.getFromId());
			mContentValues.put("to_id", messageItem.getToId());
			mContentValues.put("delivery_status", messageItem.getDeliveryStatus());
			mContentValues.put("text", messageItem.getText());
			mContentValues.put("is_edited", messageItem.getIsEdited());
			mContentValues.put("msg_type", messageItem.getType());
			mContentValues.put("thumb_nail", messageItem.getThumbImg());
			mContentValues.put("murl", messageItem.getMediaUrl());
			mContentValues.put("file_original_name", messageItem.getFileName());
			mContentValues.put("c_at", messageItem.getCreatedAt());
			mContentValues.put("u_at", messageItem.getUpdatedAt());
			if (isMessageExist(messageItem.getMessageId())) {
				int i = mSqLiteDatabase.update(TABLE_MESSAGES, mContentValues,
						"message_id = ?",
						new String[]{String.valueOf(messageItem.getMessageId())});
				DebugLog.i(TAG, "saveChatMessage updated  " + i);
			} else {
				long insert = mSqLiteDatabase.insert(TABLE_MESSAGES, null, mContentValues);
				DebugLog.i(TAG, "saveChatMessage inserted" + insert);
			}
			// Runs after both update and insert, so the inbox row always reflects the last message
			// saved, including edits of older ones.
			updateInbox(messageItem);
		}
		catch (Exception e){
			DebugLog.e(TAG,"saveChatMessage() Something wrong !!."+e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * Keeps one inbox row per conversation partner. The unread count is replaced with the
	 * message's count, not added to.
	 */
	public void updateInbox(MessageItem messageItem) {
		int toId;
		int fromId = messageItem.getFromId();
		// The peer is the recipient when the session user sent the message and the sender
		// otherwise; with user 7 sending to 9 the row is keyed 9, and with 9 sending to 7 it is
		// also keyed 9.
		if(mLocalSession.getUserId()==fromId){
			toId = messageItem.getToId();
		}
		else {
			toId = fromId;
		}
		try {
			ContentValues mContentValues = new ContentValues();
			mContentValues.put("LastMessage", messageItem.getText());
			mContentValues.put("LastMessageType", messageItem.getType());
			mContentValues.put("userName", messageItem.getUserName());
			mContentValues.put("profilePic", messageItem.getPic());
			mContentValues.put("userId", toId);
			mContentValues.put("updateAt", messageItem.getUpdatedAt());
			mContentValues.put("unreadCount", messageItem.getMsgcount());
			if (isInboxExist(toId)) {
				int i = mSqLiteDatabase.update(TABLE_INBOX, mContentValues,
						"userId = ?",
						new String[]{String.valueOf(toId)});
				DebugLog.i(TAG, "saveChatMessage updated  " + i);
			} else {
				long insert = mSqLiteDatabase.insert(TABLE_INBOX, null, mContentValues);
				DebugLog.i(TAG, "saveChatMessage inserted" + insert);
			}
		} catch (Exception e) {
			DebugLog.e(TAG, "saveChatMessage() Something wrong !!.");
			e.printStackTrace();
		}
	}

	/**
	 * Deletes the messages whose ids are listed in a comma-separated string. For "3, 5" the ids
	 * become "3" and "5", the clause becomes message_id IN (?,?), and both are bound. A null
	 * argument throws, as there is no catch here.
	 */
	public void deleteChatMessage(String msgid) {
		Log.i(TAG, "Msg_ids : " + msgid);

		if(!mSqLiteDatabase.isOpen())
		{
			mSqLiteDatabase=getWritableDatabase();
		}
		String[] ids = splitIdList(msgid);
		mSqLiteDatabase.delete(TABLE_MESSAGES, "message_id IN (" + placeholders(ids.length) + ")", ids);
	}

	/**
	 * Splits on commas and trims each part, so "3, 5" gives "3" and "5". An empty string still
	 * yields one empty element, which then matches no row.
	 */
	private static String[] splitIdList(String ids) {
		String[] parts = ids.split(",");
		for (int i = 0; i < parts.length; i++) {
			parts[i] = parts[i].trim();
		}
		return parts;
	}

	/**
	 * Builds one placeholder per id joined by commas, for example "?,?,?" for 3; for 0 it returns
	 * an empty string.
	 */
	private static String placeholders(int count) {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < count; i++) {
			builder.append(i == 0 ? "?" : ",?");
		}
		return builder.toString();
	}
	/**
	 * Deletes the inbox rows whose userId is in the comma-separated list, binding each id through
	 * the same helpers as deleteChatMessage.
	 */
	public void deleteChatMessagebyfriendid(String friendid) {
		Log.i(TAG, "friendsids : " + friendid);

		if(!mSqLiteDatabase.isOpen())
		{
			mSqLiteDatabase=getWritableDatabase();
		}
		String[] ids = splitIdList(friendid);
		mSqLiteDatabase.delete(TABLE_INBOX, "userId IN (" + placeholders(ids.length) + ")", ids);
	}


	/**
	 * Lists every message sent from or to the given id, newest by c_at first, and closes the
	 * database handle afterwards.
	 */
	public ArrayList<MessageItem> getChatList(int fromId) {
		DebugLog.i(TAG, "getChatList   uerId : " + fromId);
		mLocalSession.getUserId();
		ArrayList<MessageItem>  messageItemArrayList = new ArrayList<>();
		try {
			String chatListQuery = "SELECT  * FROM " + TABLE_MESSAGES + " WHERE " +
					"from_id = " + fromId +
					" OR to_id = " + fromId +
					" ORDER BY c_at DESC";

			SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
			Cursor mCursor = sqLiteDatabase.rawQuery(chatListQuery, null);
			if (mCursor.moveToFirst()) {
				do {
					MessageItem messageItem = new MessageItem();
					messageItem.setMessageId(mCursor.getInt(mCursor.getColumnIndex("message_id")));
					messageItem.setFromId(mCursor.getInt(mCursor.getColumnIndex("from_id")));
					messageItem.setToId(mCursor.getInt(mCursor.getColumnIndex("to_id")));
					messageItem.setText(mCursor.getString(mCursor.getColumnIndex("text")));
					messageItem.setMediaUrl(mCursor.getString(mCursor.getColumnIndex("murl")));
					messageItem.setDeliveryStatus(mCursor.getInt(mCursor.getColumnIndex("delivery_status")));
					messageItem.setType(mCursor.getInt(mCursor.getColumnIndex("msg_type")));
					messageItem.setThumbImg(mCursor.getString(mCursor.getColumnIndex("thumb_nail")));
					messageItem.setFileName(mCursor.getString(mCursor.getColumnIndex("file_original_name")));
					messageItem.setCreatedAt(mCursor.getString(mCursor.getColumnIndex("c_at")));
					messageItem.setUpdatedAt(mCursor.getString(mCursor.getColumnIndex("u_at")));
					messageItemArrayList.add(messageItem);
				} while (mCursor.moveToNext());
			}
			sqLiteDatabase.close();
			mCursor.close();
			DebugLog.i(TAG, "getChatList  size : " + messageItemArrayList.size());
		} catch (Exception e) {
			DebugLog.e(TAG, "getChatList() Something wrong !!.");
			e.printStackTrace();
		}
		return messageItemArrayList;
	}
	/**
	 * Deletes every message sent from or to any id in the comma-separated list. Each id is bound
	 * twice: for ids a and b the arguments are a, b, a, b, the first half for from_id and the
	 * second for to_id.
	 */
	public ArrayList<MessageItem> getDeleteChatList(String id){
		DebugLog.i(TAG, "getChatList   uerId : " + id);
		mLocalSession.getUserId();
		ArrayList<MessageItem>  messageItemArrayList = new ArrayList<>();
		try {
			String[] ids = splitIdList(id);
			String idPlaceholders = placeholders(ids.length);
			String deleteChatQuery = "DELETE FROM " + TABLE_MESSAGES + " WHERE " +
					"from_id IN (" + idPlaceholders +
					") OR to_id IN (" + idPlaceholders +")";
			String[] queryArgs = new String[ids.length * 2];
			System.arraycopy(ids, 0, queryArgs, 0, ids.length);
			System.arraycopy(ids, 0, queryArgs, ids.length, ids.length);

			SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
			Cursor mCursor = sqLiteDatabase.rawQuery(deleteChatQuery, queryArgs);
			// moveToFirst is what runs the DELETE; a DELETE returns no rows, so the loop body does
			// not run and the list comes back empty.
			if (mCursor.moveToFirst()) {
				do {
					MessageItem messageItem = new MessageItem();
					messageItem.setMessageId(mCursor.getInt(mCursor.getColumnIndex("message_id")));
					messageItem.setFromId(mCursor.getInt(mCursor.getColumnIndex("from_id")));
					messageItem.setToId(mCursor.getInt(mCursor.getColumnIndex("to_id")));
					messageItem.setText(mCursor.getString(mCursor.getColumnIndex("text")));
					messageItem.setDeliveryStatus(mCursor.getInt(mCursor.getColumnIndex("delivery_status")));
					messageItem.setType(mCursor.getInt(mCursor.getColumnIndex("msg_type")));
					messageItem.setCreatedAt(mCursor.getString(mCursor.getColumnIndex("c_at")));
					messageItem.setUpdatedAt(mCursor.getString(mCursor.getColumnIndex("u_at")));
					messageItemArrayList.add(messageItem);
				} while (mCursor.moveToNext());
			}
			sqLiteDatabase.close();
			mCursor.close();
			DebugLog.i(TAG, "getChatList  size : " + messageItemArrayList.size());
		} catch (Exception e) {
			DebugLog.e(TAG, "getChatList() Something wrong !!.");
			e.printStackTrace();
		}
		return messageItemArrayList;
	}


	/**
	 * Comma-joined ids of messages to the session user with delivery_status 1.
	 */
	public String getDeliveredMessageIds() {
		return getStatusMessagesId(1);
	}

	/**
	 * Comma-joined ids of messages to the session user with delivery_status 2.
	 */
	public String getReadMessageIds() {
		return getStatusMessagesId(2);
	}

	/**
	 * Joins matching message ids with commas. With ids 4 and 7 the loop builds ",4,7" and
	 * substring(1) removes the leading comma to give "4,7"; with no rows the result is "". The
	 * session user comes from a new LocalSession built with no arguments.
	 */
	public String getStatusMessagesId(int deliveryStatus) {
		String returnValue = "";
		String statusMessagesQuery = "SELECT * FROM " + TABLE_MESSAGES+" WHERE to_id = "
				+new LocalSession().getUserId()
				+ " AND delivery_status = " + deliveryStatus;
		SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
		Cursor mCursor = sqLiteDatabase.rawQuery(statusMessagesQuery, null);
		if(mCursor.moveToFirst()) {
			do {
				returnValue += "," + mCursor.getInt(mCursor.getColumnIndex("message_id"));
			}while (mCursor.moveToNext());
		}
		mCursor.close();
		return returnValue.length()>1?returnValue.substring(1):"";
	}

	/**
	 * Returns the current time from UIUtils and reads no table.
	 */
	public String getRecentChatUpdatedDate() {
		return UIUtils.getcurrentTime();
	}

	/**
	 * Reports whether a message with this id is stored; false on any exception.
	 */
	private boolean isMessageExist(int messageId) {
		boolean returnValue = false;
		try
		{
			String messageIds = "SELECT * FROM " + TABLE_MESSAGES+" WHERE "
					+ "(message_id = "+messageId+")";
			SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
			Cursor mCursor = sqLiteDatabase.rawQuery(messageIds, null);
			int count = mCursor.getCount();
			mCursor.close();
			if(count>0) {
				returnValue = true;
			}
		}
		catch (Exception e){
			DebugLog.e(TAG, "isMessageExist() Something wrong !!.");
			e.printStackTrace();
		}
		return returnValue;
	}

	private void updateStatus(String messageId,String time, int status) {
		try {
			String statusQuery = "UPDATE " + TABLE_MESSAGES + " SET delivery_status = " + status + " AND " +
					"u_at = " + time + " WHERE message_id = "+messageId;
			mSqLiteDatabase.rawQuery(statusQuery,null);
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Reports whether the inbox holds a row for this peer id; false on any exception.
	 */
	private boolean isInboxExist(int userId) {
		boolean returnValue = false;
		try
		{
			String inboxQuery = "SELECT * FROM " + TABLE_INBOX+" WHERE "
					+ "(userId = "+userId+")";
			SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
			Cursor mCursor = sqLiteDatabase.rawQuery(inboxQuery, null);
			int count = mCursor.getCount();
			mCursor.close();
			if(count>0) {
				returnValue = true;
			}
		}
		catch (Exception e){
			DebugLog.e(TAG, "isMessageExist() Something wrong !!.");
			e.printStackTrace();
		}
		return returnValue;
	}

	/**
	 * Lists every inbox row except one keyed on the session user's own id, newest updateAt first,
	 * and closes the database handle afterwards.
	 */
	public ArrayList<InboxItem> getInboxList() {
		DebugLog.i(TAG, "getInboxList   uerId : " + mLocalSession.getUserId());
		ArrayList<InboxItem>  inboxitemsArrayList = new ArrayList<>();
		try {
			String inboxListQuery = "SELECT  * FROM " + TABLE_INBOX+ " WHERE " +
					"userId != " + mLocalSession.getUserId() +
					" ORDER BY updateAt DESC";
			SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
			Cursor mCursor = sqLiteDatabase.rawQuery(inboxListQuery, null);
			DebugLog.i(TAG, "getInboxList cursor :" + mCursor.getCount());
			if (mCursor.moveToFirst()) {
				do {
					InboxItem inboxItem = new InboxItem();
					inboxItem.setLastMessage(mCursor.getString(mCursor.getColumnIndex("LastMessage")));
					inboxItem.setLastMessageType(mCursor.getInt(mCursor.getColumnIndex("LastMessageType")));
					inboxItem.setUserId(mCursor.getInt(mCursor.getColumnIndex("userId")));
					inboxItem.setName(mCursor.getString(mCursor.getColumnIndex("userName")));
					inboxItem.setUpdatedAt(mCursor.getString(mCursor.getColumnIndex("updateAt")));
					inboxItem.setMsgcount(mCursor.getInt(mCursor.getColumnIndex("unreadCount")));
					inboxItem.setProfilePic(mCursor.getString(mCursor.getColumnIndex("profilePic")));
					inboxitemsArrayList.add(inboxItem);
					DebugLog.i(TAG, "getInboxList Msg Count: " + mCursor.getString(mCursor.getColumnIndex("unreadCount")));

				} while (mCursor.moveToNext());
			}
			sqLiteDatabase.close();
			mCursor.close();
			DebugLog.i(TAG, "getInboxList   : " + inboxitemsArrayList.size());
		} catch (Exception e) {
			DebugLog.e(TAG, "getInboxList() Something wrong !!.");
			e.printStackTrace();
		}
		return inboxitemsArrayList;
	}


	/**
	 * Removes the inbox row for this peer if one exists; both log lines run isInboxExist again,
	 * once before and once after the delete.
	 */
	public  void deleteUserFromInbox(int friendId) {
		try
		{
			Log.e(TAG, "deleteUserFromInbox() 1 isInboxExist - "+isInboxExist(friendId));
			if(isInboxExist(friendId))
			{
				String deleteQuery = "DELETE FROM " + TABLE_INBOX + " WHERE "
						+ "(userId = " + friendId + ")";
				if (!mSqLiteDatabase.isOpen()) {
					mSqLiteDatabase = getWritableDatabase();
				}
				mSqLiteDatabase.execSQL(deleteQuery);
				Log.e(TAG, "deleteUserFromInbox() 2 isInboxExist - "+isInboxExist(friendId));
			}
		}
		catch (Exception e)
		{
			DebugLog.e(TAG, "deleteUserFromInbox() Something wrong !!.");
			e.printStackTrace();
		}
	}

	/**
	 * Queues a post for upload in the failed post table. Null text, duration and video id are
	 * stored as empty strings, and the user id and name come from the session.
	 */
	public void insertFailedPost(PostItem currentPostItem) {
		try {
			DebugLog.i(TAG, "insertNewPostItem "+
					" postId : "+ currentPostItem.getPostId()+
					" recent UName : "+ currentPostItem.getRecentUserName() +
					" Status : " + currentPostItem.getStatus() +
					" PostType : " + currentPostItem.getPostType());
			if(!mSqLiteDatabase.isOpen()){
				mSqLiteDatabase=getWritableDatabase();
			}
			ContentValues mContentValues = new ContentValues();
			mContentValues.put("pid", currentPostItem.getPostId());
			mContentValues.put("uid",mLocalSession.getUserId());
			mContentValues.put("vbt", currentPostItem.getVisibility());
			mContentValues.put("mt", currentPostItem.getMediaType());
			mContentValues.put("bpid", currentPostItem.getBasePostId());
			mContentValues.put("rpid", currentPostItem.getRecentPostId());
			mContentValues.put("ruid", currentPostItem.getRecentUserId());
			mContentValues.put("un", mLocalSession.getUserName());
			mContentValues.put("p_type", currentPostItem.getPostType());
			if(currentPostItem.getText()==null){
				mContentValues.put("txt", "");
			}
			else {
				mContentValues.put("txt", currentPostItem.getText());
			}
			if(currentPostItem.getDuration()==null){
				mContentValues.put("duration", "");
			}
			else {
				mContentValues.put("duration", currentPostItem.getDuration());
			}
			if(currentPostItem.getYoutubevideo()==null){
				mContentValues.put("youtube_id", "");
			}
			else {
				mContentValues.put("youtube_id", currentPostItem.getYoutubevideo());
			}
			mContentValues.put("server_postid", currentPostItem.getServerpostid());
			mContentValues.put("cmtyid", currentPostItem.getCommunityId());
			mContentValues.put("synk_status", currentPostItem.getSynkstatus());
			mSqLiteDatabase.insert(TABLE_POST_FAILED, null, mContentValues);



		} catch (Exception e) {
			DebugLog.e(TAG, "getRecentCommentUpdatedDate() Something wrong !!.");
			e.printStackTrace();
		}
	}

	/**
	 * Queues a media URL with pid 0 and the given post id stored in server_postid, then closes the
	 * shared handle.
	 */
	public void insertFailedMediaUrl(int mPostId, String url,int synkstatus) {
		try {
			if(!mSqLiteDatabase.isOpen()){
				mSqLiteDatabase=getWritableDatabase();
			}
			ContentValues mContentValues = new ContentValues();
			mContentValues.put("pid", 0);
			mContentValues.put("server_postid",mPostId);
			mContentValues.put("murl",url);
			mContentValues.put("synk_status",synkstatus);
			mSqLiteDatabase.insert(TABLE_FAILED_MEDIA,null,mContentValues);
			mSqLiteDatabase.close();
		}catch (Exception e){
			DebugLog.e(TAG, "saveMediaUrl() Something wrong while inserting ..");
			e.printStackTrace();
		}

	}


	/**
	 * Returns the largest post_autoincrement in the failed post queue, which as the rowid is
	 * normally the most recently inserted row, or 0 when the queue is empty or the query fails.
	 */
	public int getfailedPostId() {
		try {
			int returnvalue=0;
			new LocalSession().getUserId();

			SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
			String failedPostQuery = "SELECT * FROM " + TABLE_POST_FAILED + " ORDER BY post_autoincrement DESC LIMIT 1 ";
			Cursor c = sqLiteDatabase.rawQuery(failedPostQuery, null);

			if (c.moveToFirst()) {
				returnvalue = c.getInt(c.getColumnIndex("post_autoincrement"));
				c.close();
				return returnvalue;
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Stores sservercode as server_postid on the queued post whose post_autoincrement is postid.
	 * getCount is what runs the UPDATE issued through rawQuery.
	 */
	public void updateFailedPostStatus(int postid,int sservercode) {
		try {
			String selectQuery = "UPDATE " + TABLE_POST_FAILED + " SET server_postid = '" + sservercode + "' WHERE post_autoincrement = " + postid;
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor mCursor = db.rawQuery(selectQuery, null);
			System.out.print("Count" + mCursor.getCount());
			mCursor.close();
		}catch (Exception e){
			e.printStackTrace();
		}
	}



	/**
	 * Copies postid into pid on every queued media row whose server_postid matches, replacing the
	 * 0 written by insertFailedMediaUrl; getCount runs the UPDATE.
	 */
	public void updateFailedMediaStatus(int serverpostid,int postid) {
		try {
			String selectQuery = "UPDATE " + TABLE_FAILED_MEDIA + " SET pid = '" + postid + "' WHERE server_postid = " + serverpostid;
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor mCursor = db.rawQuery(selectQuery, null);
			System.out.print("Count" + mCursor.getCount());
			mCursor.close();
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Sets synk_status on queued posts matched by server_postid, not by post_autoincrement;
	 * getCount runs the UPDATE.
	 */
	public void updatesynkstatus(int postid,int synkstatus) {
		try {
			String selectQuery = "UPDATE " + TABLE_POST_FAILED + " SET synk_status = '" + synkstatus + "' WHERE server_postid = " + postid;
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor mCursor = db.rawQuery(selectQuery, null);
			System.out.print("Count" + mCursor.getCount());
			mCursor.close();
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Deletes the queued media row matching both pid and URL. Rows still holding the 0 from
	 * insertFailedMediaUrl match only when postidMedia is 0, so updateFailedMediaStatus normally
	 * runs first.
	 */
	public void updateMeadiasynkstatus(int postidMedia, String medialurl) {
		try {
			if(!mSqLiteDatabase.isOpen()){
				mSqLiteDatabase=getWritableDatabase();
			}

			mSqLiteDatabase.delete(TABLE_FAILED_MEDIA, "pid = ? AND murl = ?",
					new String[] {String.valueOf(postidMedia), String.valueOf(medialurl)});
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Lists every queued media row with URL, sync status and server_postid, but not pid.
	 */
	public ArrayList<MediaItem> getallfailedMediaId() {
		ArrayList<MediaItem> mMediaItems = new ArrayList<>();
		try {

			SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
			String failedMediaQuery = "SELECT  * FROM " + TABLE_FAILED_MEDIA ;
			Cursor mCursor = sqLiteDatabase.rawQuery(failedMediaQuery, null);
			DebugLog.i(TAG, "failed cursor :" + mCursor.getCount()+" postId : asfd");
			if (mCursor.moveToFirst())
			{
				do {
					MediaItem mediaItem = new MediaItem();
					mediaItem.setMediaUrl(mCursor.getString(mCursor.getColumnIndex("murl")));
					mediaItem.setSynkstatus(mCursor.getInt(mCursor.getColumnIndex("synk_status")));
					mediaItem.setServerpostid(mCursor.getInt(mCursor.getColumnIndex("server_postid")));
					mMediaItems.add(mediaItem);
					System.out.println("Media List"+mediaItem);
				}while (mCursor.moveToNext());
			}
			sqLiteDatabase.close();
			mCursor.close();
		} catch (Exception e) {
			DebugLog.e(TAG, "getMediaList() Something wrong !!.");
			e.printStackTrace();
		}
		return mMediaItems;

	}
	/**
	 * Lists the queued media rows whose server_postid equals postid.
	 */
	public ArrayList<MediaItem> getfailedMediaId(int postid) {
		ArrayList<MediaItem> mMediaItems = new ArrayList<>();
		try {
			String mQuery = "SELECT  * FROM " + TABLE_FAILED_MEDIA + " WHERE " +
					"server_postid = " + postid ;
			SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
			Cursor mCursor = sqLiteDatabase.rawQuery(mQuery, null);
			DebugLog.i(TAG, "failed cursor :" + mCursor.getCount()+" postId : "+postid);
			if (mCursor.moveToFirst())
			{
				do {
					MediaItem mediaItem = new MediaItem();
					mediaItem.setMediaUrl(mCursor.getString(mCursor.getColumnIndex("murl")));
					mediaItem.setSynkstatus(mCursor.getInt(mCursor.getColumnIndex("synk_status")));
					mediaItem.setServerpostid(mCursor.getInt(mCursor.getColumnIndex("server_postid")));
					mMediaItems.add(mediaItem);
					System.out.println("Media List"+mediaItem);
				}while (mCursor.moveToNext());
			}
			sqLiteDatabase.close();
			mCursor.close();
		} catch (Exception e) {
			DebugLog.e(TAG, "getMediaList() Something wrong !!.");
			e.printStackTrace();
		}
		return mMediaItems;
	}
	/**
	 * Lists every queued media row, including pid, so callers can tell which rows
	 * updateFailedMediaStatus has linked.
	 */
	public ArrayList<MediaItem> getallMediaId() {
		ArrayList<MediaItem> mMediaItems = new ArrayList<>();
		try {
			SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
			String failedMediaQuery = "SELECT  * FROM " + TABLE_FAILED_MEDIA ;
			Cursor mCursor = sqLiteDatabase.rawQuery(failedMediaQuery, null);
			DebugLog.i(TAG, "failed cursor :" + mCursor.getCount()+" postId : ");
			if (mCursor.moveToFirst())
			{
				do {
					MediaItem mediaItem = new MediaItem();
					mediaItem.setPostId(mCursor.getInt(mCursor.getColumnIndex("pid")));
					mediaItem.setServerpostid(mCursor.getInt(mCursor.getColumnIndex("server_postid")));
					mediaItem.setMediaUrl(mCursor.getString(mCursor.getColumnIndex("murl")));
					mediaItem.setSynkstatus(mCursor.getInt(mCursor.getColumnIndex("synk_status")));
					mMediaItems.add(mediaItem);
					System.out.println("Media List"+mediaItem);
				}while (mCursor.moveToNext());
			}
			sqLiteDatabase.close();
			mCursor.close();
		} catch (Exception e) {
			DebugLog.e(TAG, "getMediaList() Something wrong !!.");
			e.printStackTrace();
		}
		return mMediaItems;
	}



	/**
	 * Lists every queued post, including its post_autoincrement key, for a retry pass.
	 */
	public ArrayList<PostItem> getPostFailedPostItemsList() {
		DebugLog.i(TAG,"getPostItemsListUser   userId :" );
		ArrayList<PostItem> postItemArrayList = new ArrayList<>();

		try {
			SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
			String postItemQuery = "SELECT  * FROM " + TABLE_POST_FAILED;
			Cursor mCursor = sqLiteDatabase.rawQuery(postItemQuery, null);
			if (mCursor.moveToFirst())
			{
				do
				{
					PostItem postItem = new PostItem();
					postItem.setPostId(mCursor.getInt(mCursor.getColumnIndex("pid")));
					postItem.setUserId(mCursor.getInt(mCursor.getColumnIndex("uid")));
					postItem.setVisibility(mCursor.getInt(mCursor.getColumnIndex("vbt")));
					postItem.setMediaType(mCursor.getInt(mCursor.getColumnIndex("mt")));
					postItem.setBasePostId(mCursor.getInt(mCursor.getColumnIndex("bpid")));
					postItem.setRecentPostId(mCursor.getInt(mCursor.getColumnIndex("rpid")));
					postItem.setRecentUserId(mCursor.getInt(mCursor.getColumnIndex("ruid")));
					postItem.setUserName(mCursor.getString(mCursor.getColumnIndex("un")));
					postItem.setPostType(mCursor.getInt(mCursor.getColumnIndex("p_type")));
					postItem.setText(mCursor.getString(mCursor.getColumnIndex("txt")));
					postItem.setDuration(mCursor.getString(mCursor.getColumnIndex("duration")));
					postItem.setYoutubevideo(mCursor.getString(mCursor.getColumnIndex("youtube_id")));
					postItem.setServerpostid(mCursor.getInt(mCursor.getColumnIndex("server_postid")));
					postItem.setSynkstatus(mCursor.getInt(mCursor.getColumnIndex("synk_status")));
					postItem.setCommunityId(mCursor.getInt(mCursor.getColumnIndex("cmtyid")));
					postItem.setPostautoincrement( mCursor.getInt(mCursor.getColumnIndex("post_autoincrement")));
					postItemArrayList.add(postItem);
				} while (mCursor.moveToNext());

			}
			sqLiteDatabase.close();
			mCursor.close();

		}
		catch (Exception e) {
			DebugLog.e(TAG, "getPostItemsListUser Something wrong !!.");
			e.printStackTrace();
		}
		return postItemArrayList;
	}
	/**
	 * Returns server_postid, as a string, of the queued post with this post_autoincrement, or "0"
	 * when none matches or the query fails. The key is unique, so the loop reads at most one row.
	 */
	public  String failedMediaId(int mediaid){
		String serverid="0";
		try {
			String postItemQuery = "SELECT  * FROM " + TABLE_POST_FAILED + " WHERE post_autoincrement = " + mediaid;
			SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
			Cursor mCursor = sqLiteDatabase.rawQuery(postItemQuery, null);
			if (mCursor.moveToFirst()) {
				do {
					serverid = (mCursor.getString(mCursor.getColumnIndex("server_postid")));
				} while (mCursor.moveToNext());
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return serverid;
	}
	/**
	 * Empties the failed post queue.
	 */
	public void DeleteFailedPostid() {
		try {
			if(!mSqLiteDatabase.isOpen()){
				mSqLiteDatabase=getWritableDatabase();
			}
			String tablepost="delete from "+ TABLE_POST_FAILED;
			mSqLiteDatabase.execSQL(tablepost);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Empties the failed media queue.
	 */
	public void DeleteFailedMediaid() {
		try {
			if(!mSqLiteDatabase.isOpen()){
				mSqLiteDatabase=getWritableDatabase();
			}
			String tablemedia="delete from "+ TABLE_FAILED_MEDIA;
			mSqLiteDatabase.execSQL(tablemedia);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Appends a troll event for this post and user, stamped with the current time, then closes the
	 * shared handle.
	 */
	public void saveTrollValue(int mTrollValue, int mPostId,int mUserId) {
		String mTrollCreatedTime;
		mTrollCreatedTime = UIUtils.getcurrentTime();
		try{
			if(!mSqLiteDatabase.isOpen()){
				mSqLiteDatabase=getWritableDatabase();
			}
			ContentValues mContentValues = new ContentValues();
			mContentValues.put("istrolled",mTrollValue);
			mContentValues.put("pid",mPostId);
			mContentValues.put("uid",mUserId);
			mContentValues.put("trollcreated",mTrollCreatedTime);
			System.out.println("KEY_TROLL_CREATED  : " +mPostId+
					"  :  "+ mTrollCreatedTime);
			mSqLiteDatabase.insert(TABLE_TROLL, null, mContentValues);
			mSqLiteDatabase.close();
		}
		catch (Exception e){
			DebugLog.e(TAG,"saveTrollValue() Something wrong while inserting ..");
			e.printStackTrace();
		}
	}

	/**
	 * Returns one entry per post from the troll log. With GROUP BY and no aggregate, SQLite picks
	 * which row's istrolled and uid are returned for each post. The istrolled value is placed in
	 * noOfTrolls.
	 */
	public ArrayList<PostItem> getTrolledValue() {
		ArrayList<PostItem> trollList = new ArrayList<>();
		try {
			SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
			String sql = "SELECT  * FROM " + TABLE_TROLL+" GROUP BY pid";
			Cursor mCursor = sqLiteDatabase.rawQuery(sql, null);
			DebugLog.i(TAG, "failed cursor :" + mCursor.getCount()+" postId : ");
			if (mCursor.moveToFirst())
			{
				do {
					PostItem postItem = new PostItem();
					postItem.setNoOfTrolls(mCursor.getInt(mCursor.getColumnIndex("istrolled")));
					postItem.setPostId(mCursor.getInt(mCursor.getColumnIndex("pid")));
					postItem.setUserId(mCursor.getInt(mCursor.getColumnIndex("uid")));
					trollList.add(postItem);
					System.out.println("Media List"+postItem);
				}while (mCursor.moveToNext());
			}
			mCursor.close();
		} catch (Exception e) {
			DebugLog.e(TAG, "getTrolledValue() Something wrong !!.");
			e.printStackTrace();
		}
		return trollList;
	}
	/**
	 * Returns at most the latest troll event for postId by trollcreated, with istrolled placed in
	 * noOfTrolls.
	 */
	public ArrayList<PostItem> getTrolledValueByPostId(int postId) {
		ArrayList<PostItem> trollList = new ArrayList<>();
		try {
			String sql = "SELECT  * FROM " + TABLE_TROLL + " WHERE pid = "+postId + " ORDER BY trollcreated DESC LIMIT 1";
			SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
			Cursor mCursor = sqLiteDatabase.rawQuery(sql, null);
			DebugLog.i(TAG, "failed cursor :" + mCursor.getCount()+" postId : ");
			if (mCursor.moveToFirst()) {
				do
				{
					PostItem postItem = new PostItem();
					postItem.setNoOfTrolls(mCursor.getInt(mCursor.getColumnIndex("istrolled")));
					postItem.setPostId(mCursor.getInt(mCursor.getColumnIndex("pid")));
					postItem.setUserId(mCursor.getInt(mCursor.getColumnIndex("uid")));
					trollList.add(postItem);
					System.out.println("KEY_POST_ID"+mCursor.getInt(mCursor.getColumnIndex("pid")));
					System.out.println("KEY_IS_TROLLED"+mCursor.getInt(mCursor.getColumnIndex("istrolled")));
					System.out.println("KEY_USER_ID"+mCursor.getInt(mCursor.getColumnIndex("uid")));
				} while (mCursor.moveToNext());
			}
			mCursor.close();
		} catch (Exception e) {
			DebugLog.e(TAG, "getTrolledValueByPostId() TABLE_TROLL wrong !!.");
			e.printStackTrace();
		}
		return trollList;
	}
	/**
	 * Removes every troll event for this post; errors are ignored.
	 */
	public void DeleteTroll(int id) {
		try {
			Log.i(TAG, "DELETE postid : " + id);
			if(!mSqLiteDatabase.isOpen())
			{
				mSqLiteDatabase=getWritableDatabase();
			}
			mSqLiteDatabase.execSQL("DELETE FROM "+ TABLE_TROLL + " WHERE pid=" + id);
		} catch (Exception e) {
		}
	}
	/**
	 * Appends a nod event for this post and user, stamped with the current time, then closes the
	 * shared handle.
	 */
	public void saveNodValue(int mNodValue, int mPostId,int mUserId) {
		String mNodCreatedTime;
		mNodCreatedTime = UIUtils.getcurrentTime();
		try{
			if(!mSqLiteDatabase.isOpen()){
				mSqLiteDatabase=getWritableDatabase();
			}
			ContentValues mContentValues = new ContentValues();
			mContentValues.put("isliked",mNodValue);
			mContentValues.put("pid",mPostId);
			mContentValues.put("uid",mUserId);
			mContentValues.put("nodcreated",mNodCreatedTime);
			System.out.println("KEY_NOD_CREATED  : " +mPostId+
					"  :  "+ mNodCreatedTime);
			mSqLiteDatabase.insert(TABLE_NOD, null, mContentValues);
			mSqLiteDatabase.close();
		}
		catch (Exception e){
			DebugLog.e(TAG,"saveNodValue() Something wrong while inserting ..");
			e.printStackTrace();
		}
	}

	/**
	 * Returns one entry per post from the nod log, with SQLite choosing which row each group
	 * reports; here the isliked value goes into isLiked.
	 */
	public ArrayList<PostItem> getNodValue() {
		ArrayList<PostItem> nodList = new ArrayList<>();
		try {
			SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
			String sql = "SELECT  * FROM " + TABLE_NOD+" GROUP BY pid";
			Cursor mCursor = sqLiteDatabase.rawQuery(sql, null);
			DebugLog.i(TAG, "failed cursor :" + mCursor.getCount()+" postId : ");
			if (mCursor.moveToFirst())
			{
				do {
					PostItem postItem = new PostItem();
					postItem.setIsLiked(mCursor.getInt(mCursor.getColumnIndex("isliked")));
					postItem.setPostId(mCursor.getInt(mCursor.getColumnIndex("pid")));
					postItem.setUserId(mCursor.getInt(mCursor.getColumnIndex("uid")));
					nodList.add(postItem);
					System.out.println("Media List"+postItem);
				}while (mCursor.moveToNext());
			}
			mCursor.close();
		} catch (Exception e) {
			DebugLog.e(TAG, "getNodValue() Something wrong !!.");
			e.printStackTrace();
		}
		return nodList;
	}
	/**
	 * Returns at most the latest nod event for postId. Unlike getNodValue, isliked is placed in
	 * noOfLikes, so callers read it there.
	 */
	public ArrayList<PostItem> getNodValueByPostId(int postId) {
		ArrayList<PostItem> nodList = new ArrayList<>();
		try {
			String sql = "SELECT  * FROM " + TABLE_NOD + " WHERE pid = "+postId + " ORDER BY nodcreated DESC LIMIT 1";
			SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
			Cursor mCursor = sqLiteDatabase.rawQuery(sql, null);
			DebugLog.i(TAG, "failed cursor :" + mCursor.getCount()+" postId : ");
			if (mCursor.moveToFirst()) {
				do
				{
					PostItem postItem = new PostItem();
					postItem.setNoOfLikes(mCursor.getInt(mCursor.getColumnIndex("isliked")));
					postItem.setPostId(mCursor.getInt(mCursor.getColumnIndex("pid")));
					postItem.setUserId(mCursor.getInt(mCursor.getColumnIndex("uid")));
					nodList.add(postItem);
					System.out.println("KEY_POST_ID"+mCursor.getInt(mCursor.getColumnIndex("pid")));
					System.out.println("KEY_IS_LIKED"+mCursor.getInt(mCursor.getColumnIndex("isliked")));
					System.out.println("KEY_USER_ID"+mCursor.getInt(mCursor.getColumnIndex("uid")));
				} while (mCursor.moveToNext());
			}
			mCursor.close();
			sqLiteDatabase.close();
		} catch (Exception e) {
			DebugLog.e(TAG, "getNodValueByPostId() TABLE_TROLL wrong !!.");
			e.printStackTrace();
		}
		return nodList;
	}
	/**
	 * Removes every nod event for this post; errors are ignored.
	 */
	public void DeleteNod(int id) {
		try {
			Log.i(TAG, "DELETE postid : " + id);
			if(!mSqLiteDatabase.isOpen())
			{
				mSqLiteDatabase=getWritableDatabase();
			}
			mSqLiteDatabase.execSQL("DELETE FROM "+ TABLE_NOD + " WHERE pid=" + id);
		} catch (Exception e) {
		}
	}
	/**
	 * Empties the failed media queue, the same statement as DeleteFailedMediaid.
	 */
	public void DeleteFailedMediaTable() {
		try {
			if(!mSqLiteDatabase.isOpen()){
				mSqLiteDatabase=getWritableDatabase();
			}
			String tablemedia="delete from "+ TABLE_FAILED_MEDIA;
			mSqLiteDatabase.execSQL(tablemedia);

		} catch (Exception e) {
		}
	}

}
