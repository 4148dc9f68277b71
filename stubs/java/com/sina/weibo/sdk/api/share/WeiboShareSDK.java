/* Stand-in for the Sina Weibo SDK's WeiboShareSDK: creates a share client that checks for the
   installed Weibo app ("com.sina.weibo"), records the requests it is sent, and reads the app's
   answer from the intent given to handleWeiboResponse (WBConstants.EXTRA_ERR_CODE, absent = OK).
   Not the real SDK. */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.constant.WBConstants;

import java.util.ArrayList;
import java.util.List;

public final class WeiboShareSDK {
    private static final String TAG = "WeiboShareSDK";

    /** The API level reported by getWeiboAppSupportAPI when the Weibo app is installed. */
    public static final int INSTALLED_APP_SUPPORT_API = 10351;

    private static final List<BaseRequest> sentRequests = new ArrayList<>();

    private WeiboShareSDK() {
    }

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new ShareApi(context, appKey);
    }

    /** A copy of every request sent through any share client so far, oldest first. */
    public static List<BaseRequest> getSentRequests() {
        synchronized (sentRequests) {
            return new ArrayList<>(sentRequests);
        }
    }

    private static final class ShareApi implements IWeiboShareAPI {
        private final Context context;
        private final String appKey;

        ShareApi(Context context, String appKey) {
            this.context = context;
            this.appKey = appKey;
        }

        @Override
        public boolean isWeiboAppInstalled() {
            try {
                context.getPackageManager().getPackageInfo(WBConstants.WEIBO_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean isWeiboAppSupportAPI() {
            // This is just the install check here, while the Weibo SDK also checks the app's API
            // level.
            return isWeiboAppInstalled();
        }

        @Override
        public int getWeiboAppSupportAPI() {
            return isWeiboAppInstalled() ? INSTALLED_APP_SUPPORT_API : -1;
        }

        @Override
        public boolean registerApp() {
            Log.d(TAG, "registerApp " + appKey);
            return true;
        }

        @Override
        public boolean sendRequest(Activity activity, BaseRequest request) {
            Log.d(TAG, "sendRequest transaction=" + request.transaction);
            synchronized (sentRequests) {
                sentRequests.add(request);
            }
            return true;
        }

        @Override
        public boolean sendRequest(Activity activity, BaseRequest request, AuthInfo authInfo,
                String token, WeiboAuthListener authListener) {
            // authInfo, token and authListener are ignored here, while the Weibo SDK uses them for
            // a web share when the app is absent.
            return sendRequest(activity, request);
        }

        @Override
        public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response response) {
            if (intent == null || response == null) {
                return false;
            }
            BaseResponse resp = new BaseResponse();
            resp.errCode = intent.getIntExtra(WBConstants.EXTRA_ERR_CODE, WBConstants.ERR_OK);
            resp.errMsg = intent.getStringExtra(WBConstants.EXTRA_ERR_MSG);
            Log.d(TAG, "handleWeiboResponse errCode=" + resp.errCode);
            response.onResponse(resp);
            return true;
        }
    }
}
