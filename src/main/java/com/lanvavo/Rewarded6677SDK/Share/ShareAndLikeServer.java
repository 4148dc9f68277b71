/*
 * Singleton that runs the reward-for-sharing flow through the QQ, Qzone and Weibo SDKs. init()
 * stores the host context and server, writes the app icon to a PNG on external storage, and sets
 * the share title, text and link. setqqid and setweiboid must come after init: they store the ids
 * and add the activity names to sharelist, which getIsShareOk matches against installed
 * ACTION_SEND handlers. share() opens ShareAssistActivity, which calls shareInit and startShare to
 * build the SDK clients and show the dialog. qqshare and weiboshare set platformID before sending,
 * and receive() logs by that id, finishes the helper activity and reports the result to the
 * server.
 */
package com.lanvavo.Rewarded6677SDK.Share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.lanvavo.Rewarded6677SDK.Analytics.AnalyticsServer;
import com.lanvavo.Rewarded6677SDK.Dialog.DialogFactory;
import com.lanvavo.Rewarded6677SDK.Rewarded6677Server;
import com.lanvavo.Rewarded6677SDK.Uitls.Utils;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ShareAndLikeServer {
	//weibo
	public static final int SHARE_CLIENT = 1;
	/**
	 * Values for mShareType: the constructor starts at SHARE_CLIENT, and weiboInit can replace it
	 * from the launching intent.
	 */
	public static final int SHARE_ALL_IN_ONE = 2;
    /**
     * Intent extra that weiboInit reads to choose the Weibo share mode.
     */
    public static final String KEY_SHARE_TYPE = "key_share_type";
    public String weiboid;
    /**
     * Only the SHARE_ALL_IN_ONE branch of sendMultiMessage uses this, through AuthInfo.
     */
    public static final String SCOPE =
            "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog," + "invitation_write";
    /**
     * Only the SHARE_ALL_IN_ONE branch of sendMultiMessage uses this, through AuthInfo.
     */
    public static final String REDIRECT_URL = "http://www.sina.com";
    /**客户端分享*/
    public IWeiboShareAPI  mWeiboShareAPI = null;
    
	//qq
    public static Tencent mTencent;
	
	protected Rewarded6677Server m_server;
	protected Context context;
	private Context sharecontext;
	private static ShareAndLikeServer m_ShareAndLikeServer;
	/**
	 * Last value computed by getIsShareOk.
	 */
	private static Boolean isShareOK=null;
	/**
	 * Matched share targets; filled by getIsShareOk and handed to the dialog in startShare, so
	 * getIsShareOk must run before startShare.
	 */
	ArrayList<AppInfo> list;
	private String qqid;
	/**
	 * Activity class names of the allowed share targets; created in init, so the id setters throw
	 * if they run before init.
	 */
	ArrayList<String> sharelist;
	private String title;
	private String message;
	private String url;
	/**
	 * Result of copyShareFile in init; getIsShareOk needs it to be true.
	 */
	private Boolean isFileOk;
	/**
	 * Platform of the share in progress: qqshare sets 1 (Qzone) or 2 (QQ), weiboshare sets 4, and
	 * receive resets it to 0.
	 */
	private int platformID;
	private int mShareType=0;
	
	public static ShareAndLikeServer getInstance() {
		if (m_ShareAndLikeServer == null)
			m_ShareAndLikeServer = new ShareAndLikeServer();
		return m_ShareAndLikeServer;
	}
	
	private ShareAndLikeServer() {
		mShareType=SHARE_CLIENT;
	}
	
	/**
	 * A second call replaces sharelist with an empty list, which drops any targets the id setters
	 * added earlier.
	 */
	public void init(Context context, Rewarded6677Server server) {
		this.context = context;
		m_server = server;
		sharelist =new ArrayList<String>();
		isFileOk = copyShareFile(context);
		title = getApplicationName(context);
		message = "我正在玩一个好玩的新游戏，快来一起玩！";
		url = "http://a.app.qq.com/o/simple.jsp?pkgname="+context.getPackageName();
		
	}
	
	/**
	 * Queries the installed apps again on each call. It returns true only when at least one
	 * installed handler is in sharelist and the icon file was written. Example: only a Weibo id
	 * set, the Weibo client installed and the copy OK gives a list of size 1 and true.
	 */
	public Boolean getIsShareOk(){
		list = getShareAppList();
		isShareOK = !list.isEmpty() && isFileOk;
		return isShareOK;
	}
	
	/**
	 * Looks up the host package's drawable named "icon" and clears the image directory. It then
	 * writes the icon as a PNG to <dir>/<package>icon.png, the same path the QQ and Weibo senders
	 * read. Any IOException, including one from close, returns false.
	 */
	public boolean copyShareFile(Context context) {
		int Picture_Id = context.getResources().getIdentifier("icon", "drawable", context.getPackageName());
		FileOutputStream out = null;
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),Picture_Id);
		File imagesfile = new File("/sdcard/.6677g/Rewarded/Images");
		// Removes everything under the directory first, so afterwards it holds only this package's
		// icon.
		DeleteFile(imagesfile);
		if(!Utils.isHadFile("/sdcard/.6677g/Rewarded/Images")){
			Utils.makeDirectory("/sdcard/.6677g/Rewarded/Images");
		}
		try {
			String imagesDir = "/sdcard/.6677g/Rewarded/Images"
					+ "/"+context.getPackageName()+"icon.png";
			File imagef = new File(imagesDir);
			if(imagef.exists()){
				imagef.delete();
			}
			imagef.createNewFile();
			out = new FileOutputStream(imagef);
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}finally{
			if(out!=null){
				try {
					out.flush();
					out.close();
				} catch (IOException e) {
					// a failed close counts as a failed copy
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * Deletes depth-first: children go before their parent, because a directory can only be
	 * deleted once it is empty. A null listing still tries to delete the directory, and a missing
	 * path does nothing.
	 */
	public void DeleteFile(File file) {
		if (file.exists()) { 
			if (file.isFile()) { 
				file.delete(); 
			} else if (file.isDirectory()) {
				File files[] = file.listFiles(); 
				if(files != null){
					if(files.length == 0){
						file.delete();
					}else{
						for (File f : files) {
							DeleteFile(f); 
						}
						file.delete();
					}
				}else{
					file.delete();
				}
			}
		} 
	}
	
	public String getApplicationName(Context context)
	{
		PackageManager packageManager = null;
		ApplicationInfo applicationInfo = null;
		try
		{
			packageManager = context.getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(
					context.getPackageName(), 0);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			applicationInfo = null;
		}
		String applicationName = (String) packageManager
				.getApplicationLabel(applicationInfo);
		return applicationName;
	}
	
	/**
	 * Keeps only the resolved activities whose class name is in sharelist, in query order. For
	 * each one it records the package, activity class, label and icon.
	 */
	private ArrayList<AppInfo> getShareAppList(){
		ArrayList<AppInfo> list = new ArrayList<AppInfo>();
		PackageManager pckManager=context.getPackageManager();
		List<ResolveInfo> rList=getShareApps(context);
		if(rList==null){
			list=null;
		}else{
			for(ResolveInfo ri:rList){
				if(sharelist.contains(ri.activityInfo.name)){
					AppInfo app=new AppInfo();
					app.setPkgName(ri.activityInfo.packageName);
					app.setLaunchClassName(ri.activityInfo.name);// 获得该应用程序的启动Activity的name
					app.setAppName(ri.loadLabel(pckManager).toString());
			        app.setAppIcon(ri.loadIcon(pckManager));
			        list.add(app);
				}
			}
		}
		
		return list;
	}
	
	/**
	 * Finds activities in the default category that accept ACTION_SEND with plain text.
	 */
	public List<ResolveInfo> getShareApps(Context context) {  
        List<ResolveInfo> mApps;  
        Intent intent = new Intent(Intent.ACTION_SEND, null);  
        intent.addCategory(Intent.CATEGORY_DEFAULT);  
        intent.setType("text/plain"); // 纯文本  
  
        PackageManager pManager = context.getPackageManager();  
          
        mApps = pManager.queryIntentActivities(intent,0);  
        return mApps;  
    }
	
	/**
	 * Passes every result through; onqqActivityResult filters by request code.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		onqqActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Uses the context from init; the started activity does the rest of the session.
	 */
	public void share(){
		Intent intent = new Intent(context,ShareAssistActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * The context must be an Activity, because receive, qqshare and weiboInit cast it. The ids
	 * come from the setters, so those must run before share().
	 */
	public void shareInit(Context context){
		sharecontext=context;
		qqInit(context, qqid);
		weiboInit(context, weiboid);
	}
	
	public void startShare(){
		ShareDialog sd=DialogFactory.getShareDialog(sharecontext, m_server, list);
		sd.show();
	}
	
	/**
	 * On success it logs an event named after platformID. For Qzone (1) and Weibo (4) it also
	 * saves the current time in the server. Example: a Weibo success has platformID 4, logs
	 * "Weibo" and stores the time under "weiboshare". Whatever the outcome, it then finishes the
	 * helper activity and forwards the result.
	 */
	public void receive(boolean isSuccess){
		if(isSuccess){
			if(platformID==1){
				AnalyticsServer.getInstance().logEvent("rewarded_share_success","Qzone");
				m_server.setTimeSave("qqQshare", System.currentTimeMillis());
			}else if(platformID==2){
				AnalyticsServer.getInstance().logEvent("rewarded_share_success","QQ");
			}else if(platformID==3){
				AnalyticsServer.getInstance().logEvent("rewarded_share_success","Weixin");
			}else if(platformID==4){
				AnalyticsServer.getInstance().logEvent("rewarded_share_success","Weibo");
				m_server.setTimeSave("weiboshare", System.currentTimeMillis());
			}
		}
		// Cleared so that a later callback without a new share is not logged against this
		// platform.
		platformID=0;
		((Activity)sharecontext).finish();
		m_server.receiveRewarded6677SuccessOrFailAndType(isSuccess,Rewarded6677Server.Rewarded6677Type.Rewarded6677Share);
	}
	
	/**
	 * Ignores its argument and only returns this for chaining.
	 */
	public ShareAndLikeServer setfbid(String fbid){
		return ShareAndLikeServer.this;
	}
	
    //qq
    
    public ShareAndLikeServer setqqid(String qqid){
    	// An empty id leaves QQ unset and adds no target names, so QQ apps never appear in
    	// getShareAppList.
    	if(!qqid.equals("")){
    		this.qqid=qqid;
    		// These two activity names make QQ and Qzone count as share targets when they are
    		// installed.
    		sharelist.add("com.tencent.mobileqq.activity.JumpActivity");
    		sharelist.add("com.qzonex.module.operation.ui.QZonePublishMoodActivity");
    	}
    	
    	return ShareAndLikeServer.this;
    }
    
    public void qqInit(Context context, String qqid){
    	mTencent=Tencent.createInstance(qqid, context);
    }
    
    /**
     * true selects Qzone: platformID 1, req_type 0, and the image as a list of paths. false
     * selects QQ: platformID 2, req_type 1, a single local image path and the app label. Both use
     * qZoneShareListener.
     */
    public void qqshare(final boolean isQzoneOrQQ){
    	final Bundle params = new Bundle();
    	if(isQzoneOrQQ){
    		platformID=1;
    		params.putInt("req_type", 0);
    		params.putString("title", title);
    		params.putString("summary", message);
    		params.putString("targetUrl", url);
    		ArrayList<String> imageUrls = new ArrayList<String>();
    		imageUrls.add("/sdcard/.6677g/Rewarded/Images"+ "/"+context.getPackageName()+"icon.png");
    		params.putStringArrayList("imageUrl", imageUrls);
    	}else{
    		platformID=2;
    		params.putInt("req_type", 1);
    		params.putString("title", title);
    		params.putString("summary", message);
    		params.putString("targetUrl", url);
    		params.putString("imageLocalUrl", "/sdcard/.6677g/Rewarded/Images"+ "/"+context.getPackageName()+"icon.png");
    		params.putString("appName", context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
    	}
    	
    	// Posted to the server's main handler so that the SDK call runs on that handler's thread;
    	// if mTencent is null, nothing is sent.
    	m_server.mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				if(null != mTencent){
					if(isQzoneOrQQ){
						mTencent.shareToQzone((Activity)sharecontext, params, qZoneShareListener);
					}else{
						mTencent.shareToQQ((Activity)sharecontext, params, qZoneShareListener);
					}
				}
			}
		});
    }
    
    public void onqqActivityResult(int requestCode, int resultCode, Intent data) {
        // request codes of the Qzone and QQ share activities
        if (requestCode == 10104 || requestCode == 10103) {
            Tencent.onActivityResultData(requestCode,resultCode,data,qZoneShareListener);
        }
    }
	//qq

			IUiListener qZoneShareListener = new IUiListener(){
				public void onCancel() {
					receive(false);
		    	}
				public void onError(UiError e) {
					receive(false);
		    	}
				public void onComplete(Object response) {
					receive(true);
		    	}
		    };
		    //weibo
		    
		    public ShareAndLikeServer setweixinid(String weixinid){
		    	// Ignores its argument and only returns this for chaining.
		    	return ShareAndLikeServer.this;
		    }
		    
		    public ShareAndLikeServer setweiboid(String weiboid){
		    	// An empty id adds no Weibo target and leaves weiboid unchanged.
		    	if(!weiboid.equals("")){
		    		this.weiboid=weiboid;
		    		sharelist.add("com.sina.weibo.composerinde.ComposerDispatchActivity");
		    	}
		    	return ShareAndLikeServer.this;
		    }
		    
		    private void weiboInit(Context context, String weiboid){
		    	this.weiboid=weiboid;
		    	// If the launching intent has no KEY_SHARE_TYPE extra, the mode falls back to
		    	// SHARE_CLIENT.
		    	mShareType=((Activity)context).getIntent().getIntExtra(KEY_SHARE_TYPE, SHARE_CLIENT);
		    	mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(context, weiboid);
		    	mWeiboShareAPI.registerApp();
		    }
		    
		    private void weiboResponse(){
		    	
		    }
		    
		    /**
		     * In client mode it sends only when the installed client supports the API. A
		     * supportApi of 10351 or more sends text and image; a lower value sends text only.
		     * Example: 10350 calls sendSingleMessage(url, false). Unsupported clients get no
		     * request.
		     */
		    public void weiboshare(){
		    	platformID=4;
		    	if (mShareType == SHARE_CLIENT) {  
                    if (mWeiboShareAPI.isWeiboAppSupportAPI()) {  
                        int supportApi = mWeiboShareAPI.getWeiboAppSupportAPI();  
                        if (supportApi >= 10351) {  
                        	sendMultiMessage(url);
                        } else {  
                            sendSingleMessage(url,false);  
                        }  
                    }
                } else if (mShareType == SHARE_ALL_IN_ONE) {  
                    sendMultiMessage(url);  
                }
		    }
		    
		    private void sendMultiMessage(String url) {  
		          
		        // 1. 初始化微博的分享消息  
                WeiboMultiMessage weiboMessage = new WeiboMultiMessage();  
                  
                TextObject textObject = new TextObject();  
                // Puts the title, a hashtag, the message and the link into one text body.
                textObject.text = title + "\t\t\t#6677g小游戏#\n" + message+"\n"+url;
                weiboMessage.textObject = textObject;
                  
                ImageObject imageObject = new ImageObject();
                // Reads the icon written by copyShareFile.
                Bitmap bitmap = BitmapFactory.decodeFile("/sdcard/.6677g/Rewarded/Images"+ "/"+context.getPackageName()+"icon.png");
                imageObject.setImageObject(bitmap);
                weiboMessage.imageObject = imageObject;
                 
                // 2. 初始化从第三方到微博的消息请求  
                SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();  
                // 用transaction唯一标识一个请求  
                request.transaction = String.valueOf(System.currentTimeMillis());  
                request.multiMessage = weiboMessage;  
                  
                // Client mode sends directly; all-in-one mode sends with auth info and the stored
                // token.
                if(mShareType == SHARE_CLIENT) {  
                	mWeiboShareAPI.sendRequest((Activity)context, request);
                } else if(mShareType == SHARE_ALL_IN_ONE) {  
                    AuthInfo authInfo = new AuthInfo(context, weiboid, REDIRECT_URL, SCOPE);  
                      
                    // The token stays empty when none is stored.
                    Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(context.getApplicationContext());  
                    String token = "";  
                    if (accessToken != null) {  
                        token = accessToken.getToken();  
                    }
                    // A completed authorization stores the new token; exceptions and cancel do
                    // nothing here.
                    mWeiboShareAPI.sendRequest((Activity)context, request, authInfo, token, new WeiboAuthListener() {  
                          
                        @Override  
                        public void onWeiboException( WeiboException arg0 ) {  
                        }  
                          
                        @Override  
                        public void onComplete( Bundle bundle ) {  
                            Oauth2AccessToken newToken = Oauth2AccessToken.parseAccessToken(bundle);  
                            AccessTokenKeeper.writeAccessToken(context.getApplicationContext(), newToken);  
                        }  
                          
                        @Override  
                        public void onCancel() {  
                        }  
                    });  
                }  
		    }  
		      
		    /**
		     * weiboshare always passes hasImage false, so this sends the text form.
		     */
		    private void sendSingleMessage(String url,boolean hasImage) {  
		          
		        // 1. 初始化微博的分享消息  
		        WeiboMessage weiboMessage = new WeiboMessage();  
		        TextObject textObject = new TextObject();  
                textObject.text = title + "\n\n" + message+"\n"+url+"\n#6677g小游戏#";
		        weiboMessage.mediaObject = textObject;
		          
		        if (hasImage) {  
		            ImageObject imageObject = new ImageObject();  
		            Bitmap bitmap = BitmapFactory.decodeFile("/sdcard/.6677g/Rewarded/Images"+ "/"+context.getPackageName()+"icon.png"); 
		            imageObject.setImageObject(bitmap);  
		            // mediaObject holds one object, so the image replaces the text.
		            weiboMessage.mediaObject = imageObject;  
		        }  
		  
		        // 2. 初始化从第三方到微博的消息请求  
		        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();  
		        // 用transaction唯一标识一个请求  
		        request.transaction = String.valueOf(System.currentTimeMillis());  
		        request.message = weiboMessage;  
		          
		        // 3. 发送请求消息到微博，唤起微博分享界面  
		        mWeiboShareAPI.sendRequest((Activity)context, request);  
		    } 
		    
}
