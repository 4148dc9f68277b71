/*
 * Activity that hosts one share session: on creation it gives itself to the singleton as the share
 * context and shows the dialog, then routes QQ activity results and Weibo response intents back to
 * the singleton.
 */
package com.lanvavo.Rewarded6677SDK.Share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;

public class ShareAssistActivity extends Activity implements IWeiboHandler.Response{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ShareAndLikeServer.getInstance().shareInit(this);
		ShareAndLikeServer.getInstance().startShare();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The Weibo reply arrives as a new intent, and handleWeiboResponse passes it to
		// onResponse.
		ShareAndLikeServer.getInstance().mWeiboShareAPI.handleWeiboResponse(intent, this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ShareAndLikeServer.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onResponse(BaseResponse baseResp) {
		if (baseResp!= null) { 
	    	 // Only errCode 0 counts as success; any other code, or a null response, is reported
	    	 // as failure.
	    	 switch (baseResp.errCode) { 
	    	 case 0: // ok
	    		 ShareAndLikeServer.getInstance().receive(true);
	    		 break;
	         case 1: // cancelled
	        	 ShareAndLikeServer.getInstance().receive(false);
	             break; 
	         case 2: // failed
	        	 ShareAndLikeServer.getInstance().receive(false);
	             break;
	         default:
	        	 ShareAndLikeServer.getInstance().receive(false);
	         } 
	    }else{
	    	ShareAndLikeServer.getInstance().receive(false);
	     }
	}
}
