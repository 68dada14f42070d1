/*
 * Holds static constants only: string keys, integer operation codes in the outer class, and in the
 * nested Action class action strings plus integer action codes. Operation codes and action codes
 * are separate numbering spaces, so the same number means different things in each. For example, 5
 * is NOTIFICATION here and SEARCH in Action. Nothing here holds state or runs logic beyond
 * building the action strings at class load.
 */
package tordetec.com.utils;

public class Operation
{
    /**
     * Plain string constants. Changing a literal reaches every class that refers to the constant,
     * but any copy of the same text written elsewhere would stop matching.
     */
    public static final String TYPE = "OperationType";
    public static final String API = "API_URL";
    public static final String DATA = "ResultData";
    public static final String SUCCESS = "success";
    public static final String API_RESPONSE = "API_RESPONSE";
    public static final String MEDIA_DATA = "mediadata";
    public static final String MESSAGES = "message";
    public static final String POST_DATA = "postdata";


    /**
     * Operation codes are not contiguous: 18, 19, 24 and 25 are unused and 21 appears twice. They
     * cannot serve as array indices or be checked with a simple 0-to-N range.
     */
    public static final int POST = 0;
    public static final int USER_ACCOUNT = 1;
    public static final int LIKE = 2;
    public static final int COMMENT = 3;
    public static final int MEDIA = 4;
    public static final int NOTIFICATION = 5;
    public static final int FRIENDS_REQUEST = 6;
    public static final int CITY_OFFER = 7;
    public static final int CHAT = 8;
    public static final int SHOUTOUT = 9;
    public static final int COMMUNITIES = 10;
    public static final int CATEGORIES = 11;
    public static final int TROLL = 12;
    public static final int MERCHANTOFFER = 13;
    public static final int MERCHANTOFFERDETAILS = 14;
    public static final int ACTIVE_AGAIN = 15;
    public static final int ACCOUNTSETTINGS = 16;
    public static final int SAVESETTINGS = 17;
    public static final int NOTIFICATION_PREMIUM_CITY_OFFERS = 20;
    /**
     * WORDSMASH and FRIEND_REQ_DELETE share the value 21, so one switch cannot list both as case
     * labels, and a receiver cannot tell them apart from the number alone.
     */
    public static final int WORDSMASH = 21;
    public static final int FRIEND_REQ_DELETE = 21;
    public static final int FOLLOW = 22;
    public static final int USERNOTIFICATION = 23;
    public static final int WORDSMASHACCEPTED = 26;
    /**
     * DIRECT_FOLLOW (28) is declared before INSTALL (27), and the accepted and rejected follow
     * codes (37, 38) come before PENDING_REQUEST (29). Declaration order carries no meaning; only
     * the values do.
     */
    public static final int DIRECT_FOLLOW = 28;
    public static final int INSTALL = 27;
    public static final int ACCEPTED_FOLLOW_REQUEST = 37;
    public static final int REJECTED_FOLLOW_REQUEST = 38;

    /**
     * Operation.PENDING_REQUEST is 29, while Action.PENDING_REQUEST is 114 and
     * Constants.ACTION_PENDING_REQUEST is 4, so the qualifier decides which number is used.
     */
    public static final int PENDING_REQUEST = 29;
    public static final int USER_CONTACTS = 30;

    public static final int ADVERTS_VENDOR = 31;
    public static final int ADVERTS_USER = 32;
    public static final int CONTEST_PROGRAM = 33;
    public static final int SYNCYU_PAGES = 34;
    public static final int VENDOR_QUIZ = 35;
    public static final int PAYTM = 36;
    public static final int NOD_COUNT_NOTIFICATION = 39;

    /**
     * Nested static class, so its members are read as Operation.Action.X. Its integer codes form a
     * second numbering, independent of the outer operation codes.
     */
    public static class Action
    {
        /**
         * Each name is prefixed with the fully qualified class name, giving
         * "tordetec.com.utils.Operation.LOAD_COMPLETED". Moving or renaming Operation changes every
         * string at once. Because getName() is called at class load, these are not compile-time
         * constants and cannot be case labels.
         */
        public static final String LOAD_COMPLETED = Operation.class.getName( ) + ".LOAD_COMPLETED";
        public static final String LOGIN_COMPLETED = Operation.class.getName( ) + ".LOGIN_COMPLETED";
        public static final String UPDATE_COMPLETED = Operation.class.getName( ) + ".UPDATE_COMPLETED";
        public static final String UPDATED_COMPLETED = Operation.class.getName( ) + ".UPDATED_COMPLETED";
        public static final String NOTIFICATION_UPDATED = Operation.class.getName( ) + ".NOTIFICATION_UPDATED";
        public static final String UPDATED_TOKEN_COMPLETED = Operation.class.getName( ) + ".UPDATED_TOKEN_COMPLETED";
        public static final String NEWPOST_UPDATED = Operation.class.getName( ) + ".NEWPOST_UPDATED";
        public static final String POSTS_UPDATED = Operation.class.getName( ) + ".POSTS_UPDATED";
        public static final String RESULT = Operation.class.getName() + ".RESULT";

        /** type of Action, Classes  */
        public static final String TYPE = "ActionType";

        // Basic CRUD Operations
        public static final int CREATE = 0;
        public static final int UPDATE = 1;
        public static final int DELETE = 2;
        public static final int FETCH = 3;
        public static final int UPLOAD = 4;
        public static final int SEARCH = 5;
        /**
         * PROFILE_PIC equals SEARCH (5), PROFILE_VIDEO equals ACCEPT (6) and UPDATE_FB_KEY equals
         * REJECT (7), so only one of each pair can be a case label in a given switch.
         */
        public static final int PROFILE_PIC = 5;
        public static final int PROFILE_VIDEO = 6;
        public static final int REJECT = 7;
        public static final int UPDATE_FB_KEY = 7;
        /**
         * BLOCK is 28 although it sits among the single-digit codes. The list order does not
         * follow the numbers, so finding a free value means scanning the whole class.
         */
        public static final int BLOCK = 28;
        public static final int GOT_FRIENDS_REQUEST = 8;
        public static final int ACCEPT = 6;
        public static final int SHARE = 9;
        public static final int ALLDELETE = 10;

        public static final int FETCHALL = 11;

        public static final int SEARCHALL = 12;

        public static final int VIEWHISTORY = 13;
        public static final int MOREFETCH = 17;
        public static final int POSTFETCH = 16;
        public static final int FETCHREQUEST = 18;
        public static final int VIDEOVIEW = 19;
        public static final int NEWSVIEW = 20;

        public static final int LOGIN = 14;
        public static final int SIGNUP = 15;
        public static final int HIDEPOST = 21;
        public static final int SPAMPOST = 22;


        public static final int MEDIAVIDEO = 23;
        public static final int UPDATECITYOFFER = 24;
        public static final int INACTIVEOFFER = 25;
        public static final int FETCHCOUNT = 26;
        public static final int UNFOLLOW = 27;
        public static final int DEACTIVATE = 30;
        public static final int UNBLOCK = 29;
        public static final int BLOCKEDUSERLIST = 34;
        public static final int FAILEDPOST = 31;
        public static final int DELETEFAILEDPOST = 32;
        /**
         * 54 is out of step with its failed-post neighbours 31 and 32, and fills the slot between
         * 53 and 55.
         */
        public static final int DELETEORUPDATEFAILEDPOST = 54;
        public static final int REMOVEFOLLOW = 33;
        public static final int TRACKNOTIFICATION = 36;
        public static final int UPLOADVIDEO = 37;
        /**
         * CHATFETCH and UPLOADVIDEO are both 37, so a switch on the number sends both to the same
         * branch.
         */
        public static final int CHATFETCH = 37;
        public static final int WORDSMASHLANGUAGE = 38;
        public static final int WORDSFORWORDSMASH = 39;
        public static final int UPLOADWORDSMASH = 40;
        public static final int WORDSMASHLIST = 41;
        public static final int WORDSMASHVIEWCOUNT = 42;
        public static final int WORDSMASHVIEWPOSTSHARE = 43;
        public static final int WORDSMASHCHALLENGERFRIENDS = 44;
        public static final int WORDSMASHREJECTCHALLENGE = 45;
        public static final int WORDSMASHDELETE = 46;
        public static final int WORDSMASHSHAREINSYNCYU = 47;
        public static final int WORDSMASHCOMMENTAWORDSMASH = 48;
        public static final int WORDSMASHGETCOMMENTAWORDSMASH = 49;
        public static final int WORDSMASHGETCOMMENTADELET = 50;
        public static final int WORDSMASHEXTERNALSHARE = 51;
        public static final int WORDSMASHECODE = 52;
        public static final int WORDSMASHEDESCRIPTION = 53;
        public static final int GETADVERTSCATEGORIES = 55;
        public static final int GETADVERTSAVEADVERTS = 56;
        public static final int GETADVERTHISTORY = 57;
        public static final int SAVEVENDORDETAILS = 58;
        public static final int GETCLASS1ADS = 59;
        public static final int GETCLASS2ADS = 60;
        public static final int GETCLASS3ADS = 61;
        public static final int ADVERTENTRY = 62;
        public static final int SAVEVIEWEDAD = 63;
        public static final int REACTIVATION = 64;
        public static final int ADVERDINTEREST = 65;
        public static final int MONEYTRANSACTION = 66;
        public static final int POINTSTRANSACTION = 67;
        public static final int CLASS1HISTORY = 68;
        public static final int CLASS2HISTORY = 69;
        public static final int CLASS3HISTORY = 70;
        public static final int GETADVERTSRENEWREQUEST = 71;
        public static final int UPDATEFCM = 72;
        public static final int USERMOBILEVERFICATIONSTATUS = 73;
        public static final int GETADVERTSREBUSINESSSTATUS = 74;
        public static final int GETADVERTSPAYMENT = 75;
        public static final int GETADVERTSDETAILS = 76;
        public static final int USERREVIST = 77;
        public static final int MONEYREQEST = 78;
        public static final int LICENSE = 79;
        public static final int GETADVERTSUSERDETAILS = 80;
        public static final int SAVEVENDOREDITEDDETAILS = 81;
        public static final int QUEENCONTEST = 82;
        public static final int CONTESTVOTE = 83;
        public static final int CREATEPAGE = 84;
        public static final int POSTPAGE = 85;
        public static final int POSTPAGEUPLOAD = 86;
        public static final int POSTPAGEEDITDELETE = 87;
        public static final int POSTPAGETROLL = 88;
        public static final int POSTPAGELIKE = 89;
        public static final int PAGEUNFOLLOW = 90;
        /**
         * PAGEFOLLOW jumps to 100, leaving 91 to 99 unused.
         */
        public static final int PAGEFOLLOW = 100;
        public static final int PAGESHAREPOST = 101;
        public static final int PAGEDELETE = 102;
        public static final int POSTPAGEEDELETE = 103;
        public static final int GENDERUPDATE = 104;
        public static final int QUIZ_TIMER = 105;

        public static final int REGISTRATION = 106;
        public static final int QUIZ_SAVE = 107;
        public static final int QUIZ_REMINDER = 108;
        public static final int QUIZ_REMINDER_WITH_NUMBER = 109;
        public static final int SAVE_PAYTM_NUMBER = 110;

        public static final int GET_PAYTM_STATUS = 111;

        /**
         * SEARCH_FOLLOWER is 117, the highest action code. The codes 112 to 116 are declared below
         * it out of order, so the next free value is 118.
         */
        public static final int SEARCH_FOLLOWER = 117;


        /**
         * GETFOLLOWERLIST is 35, filling the gap between BLOCKEDUSERLIST (34) and
         * TRACKNOTIFICATION (36).
         */
        public static final int GETFOLLOWERLIST = 35;
        public static final int NODE_JS_VIDEO_COMPRESSOR = 112;
        public static final int SHOUTOUT_COMMENTS_DELETE = 116;
        public static final int POST_UPDATE = 113;
        public static final int NEW_FOLLOW_REQUEST = 115;
        /**
         * Inside Action, an unqualified PENDING_REQUEST resolves to this 114, because the nested
         * field hides the outer Operation.PENDING_REQUEST of 29.
         */
        public static final int PENDING_REQUEST = 114;
    }
}
