/*
 * Collects app-wide static settings: identifiers and keys for third-party services, the selected
 * store, and notification ids and extra names. Most fields are final compile-time constants, while
 * the three store fields are mutable statics.
 */
package rs;

public class Constants {
    public static final String NAME_PACKAGE = "com.tp.android.nurselovestory";
    public static final String NAME_MAIN_ACTIVITY = "MaternityDoctor";
    public static final String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";
    public static final String MOPUB_ID = "YOUR_MOPUB_ID";
    
    public static final String CB_APPID = "YOUR_CHARTBOOST_APP_ID";
    public static final String CB_SIGNATURE = "YOUR_CHARTBOOST_SIGNATURE";
    public static final String TAPJOY_APPID = "YOUR_TAPJOY_APP_ID";
    public static final String TAPJOY_SECRETKEY = "YOUR_TAPJOY_SECRET_KEY";
    public static final String UNITY_ADS_ID = "YOUR_UNITY_ADS_ID";
    public static final String WEIXIN_APPKEY = "YOUR_WEIXIN_APP_KEY";
    public static final String WEIXIN_APPID = "YOUR_WEIXIN_APP_ID";
    public static final String FLURRY_ID = "YOUR_FLURRY_ID";
    public static final String App_Tracker_ID_META_DATA_KEY = "YOUR_TRACKER_ID";
    public static final String Lanvavo_Common_Tracker_ID_META_DATA_KEY = "YOUR_TRACKER_ID";
    
    public static final String BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";
    /**
     * STORE_GOOGLE and STORE_AMAZON are not final, so they can be reassigned at run time and are
     * not inlined into callers.
     */
    public static int STORE_GOOGLE = 0;
    public static int STORE_AMAZON = 1;
    /**
     * Copied from STORE_GOOGLE once when the class initializes, so STORE_CODE starts at 0 and
     * later writes to STORE_GOOGLE leave it unchanged.
     */
    public static int STORE_CODE = Constants.STORE_GOOGLE;
    
    public static final String ADMOB_PUBLISHER = "YOUR_ADMOB_PUBLISHER_ID";
    public static final String ADMOB_BANNER = "YOUR_ADMOB_BANNER_ID";
    public static final String Adword_ID = "YOUR_ADWORDS_ID";
    public static final String Adword_Label = "YOUR_ADWORDS_LABEL";

    /**
     * The two int ids here and idNotificationPush hold distinct values: 2, 1 and 1000.
     */
    public static final int idNotificationOpenApp = 2;
    public static final int idNotificationBonus = 1;
    public static final String idNotification = "idNotification";
    public static final String titleNotification = "titleNotification";
    public static final String contentNotification = "contentNotification";
    public static final int idNotificationPush = 1000;
}
