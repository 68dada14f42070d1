/*
 * Static payment settings for a checksum request. FILE_NAME is the only field that is not final,
 * so any code can reassign it.
 */
package tordetec.com.paytm;

public class Constants {
    //  Constants and Credentials

    public static final String M_ID = "YOUR_MERCHANT_ID";
    public static final String CHANNEL_ID = "WEB";
    public static final String CALLBACK_URL = "https://pguat.paytm.com/paytmchecksum/paytmCallback.jsp";
    public static final String WEBSITE = "APP_STAGING";

    public static final String INDUSTRY_TYPE_ID = "Retail";

    public static String FILE_NAME = "SyncYu";

}
