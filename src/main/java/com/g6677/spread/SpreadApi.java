/*
 * Runs a single shared object that sends promotion and reward requests to a server and reacts to
 * the replies. startSpread stores the Context and sends a start request and a reward-status check.
 * Every reply comes back through didReceiveResponse, which tells the requests apart by comparing
 * the reporting NetService with the field that holds each request's service. The start reply picks
 * one promoted app by weighted random draw, or falls back to a backfill request when no entry
 * qualifies, and then notifies observers through PubShareService. The reward flow goes from an
 * app-list request to the chosen app, then to the opened store page, an install check and an
 * upload, and it calls back into the Context, which must implement SpreadRewardUnlockInterface.
 */
package com.g6677.spread;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.g6677.spread.constance.Constance;
import com.g6677.spread.data.BackfillAlertDO;
import com.g6677.spread.data.GSpreadRewardDownloadDO;
import com.g6677.spread.data.LocalDisplayAppDO;
import com.g6677.spread.data.NormalAlertDO;
import com.g6677.spread.data.RewardSelectedAppInfoDO;
import com.g6677.spread.data.UpdateDO;
import com.g6677.spread.observer.BackfillAlertObserver;
import com.g6677.spread.observer.NormalAlertObserver;
import com.g6677.spread.observer.UpdateAlertObserver;
import com.g6677.spread.service.NetService;
import com.g6677.spread.service.NetServiceDelegate;
import com.g6677.spread.service.PubShareService;
import com.g6677.spread.util.AnalyticsSupport;
import com.g6677.spread.util.SpreadUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds all request and selection state in one instance from getInstance, so the static show
 * methods and the network callbacks all read the same fields.
 */
public class SpreadApi implements NetServiceDelegate {
	private static SpreadApi INSTANCE = null;
	/**
	 * Each NetService field holds the latest request of one kind; didReceiveResponse matches a
	 * reply to its kind by reference, so a field replaced before the reply arrives stops that
	 * reply from being handled.
	 */
	private NetService commonService;
	private NetService dlSuccessService;
	private NetService localInfoService;
	private NetService rewardListService;
	private NetService rewardUploadService;
	private NetService rewardCheckService;
	private NetService backfillRequestService;
	
	private NormalAlertObserver no;
	private UpdateAlertObserver uo;
	private BackfillAlertObserver bo;
	
	private UpdateDO updateDO;
    private NormalAlertDO normalAlertDO;
	private BackfillAlertDO backfillAlertDO;
	/**
	 * Set by startSpread or changeContext and used for every request and callback; the reward
	 * callbacks cast it to SpreadRewardUnlockInterface.
	 */
	private Context globalCtx;
	private GSpreadRewardDownloadDO selectedRewardDO;
	
	
	/**
	 * Both tracker IDs are stored by the two-argument showNormalAlert and reused for backfill
	 * alerts and the analytics event.
	 */
	private String commonTrackerID = null;
	private String uniqueTrackID=null;
	
	/**
	 * Becomes true once a start or backfill reply yields at least one app with a positive total
	 * weight.
	 */
	private boolean preparedToShowAlert;
	/**
	 * These two flags keep the first-start and local-view reports from being sent again when a
	 * later start reply arrives.
	 */
	private boolean didReceiveDlResponse;
	private boolean didReceiveLocalInfoResponse;
	private boolean preparedForRewardDownload = false;
	private boolean shouldShowRewardInfo = false;
	/**
	 * Keeps the last type-1 app list so showNormalAlertAgain can draw again without a new request.
	 */
	private JSONArray normalDicList = null;
	
	/**
	 * The app IDs sent in the latest upload; the upload reply uses them to delete the matching
	 * stored entries, then sets the list to null.
	 */
	private List<String> rewardUploadAppIDList;
	/**
	 * Set when a backfill request is sent, which routes later normal-alert calls to the backfill
	 * alert; nothing in this class sets it back to false.
	 */
	private boolean hasBeginBackfill=false;


	private SpreadApi() {
        this.bo=null;
	}

	public boolean isPreparedForRewardDownload() {
		return preparedForRewardDownload;
	}

	public void setPreparedForRewardDownload(boolean preparedForRewardDownload) {
		this.preparedForRewardDownload = preparedForRewardDownload;
	}

	public boolean isShouldShowRewardInfo() {
		return shouldShowRewardInfo;
	}

	public void setShouldShowRewardInfo(boolean shouldShowRewardInfo) {
		this.shouldShowRewardInfo = shouldShowRewardInfo;
	}

	public Context getGlobalCtx() {
		return globalCtx;
	}

	public void setGlobalCtx(Context globalCtx) {
		this.globalCtx = globalCtx;
	}

	public BackfillAlertDO getBackfillAlertDO() {
		return backfillAlertDO;
	}

	public NormalAlertDO getNormalAlertDO() {
		return normalAlertDO;
	}

	public boolean isPreparedToShowAlert() {
		return preparedToShowAlert;
	}

	public UpdateDO getUpdateDO() {
		return updateDO;
	}

	public void setUpdateDO(UpdateDO updateDO) {
		this.updateDO = updateDO;
	}

	/**
	 * Only swaps the stored Context and sends nothing; later alerts and reward callbacks use the
	 * new one.
	 */
	public static void changeContext(Context ctx){
		SpreadApi gsManager = SpreadApi.getInstance();
		gsManager.globalCtx = ctx;
	}
	public static void startSpread(Context ctx){
		SpreadApi gsManager=SpreadApi.getInstance();
		gsManager.globalCtx=ctx;
		gsManager.startRequest();
	}
	
	public static void  showNormalAlert(){
		SpreadApi gsManager = SpreadApi.getInstance();
		gsManager.no = new NormalAlertObserver();
		gsManager.no.showAlert(gsManager.globalCtx);
	}
	
	/**
	 * Once backfill has begun, the normal alert is skipped and the backfill alert is shown with
	 * the same tracker IDs.
	 */
	public static void  showNormalAlert(String commonTrackerID,String uniqueTrackID){
		SpreadApi gsManager = SpreadApi.getInstance();
		gsManager.commonTrackerID = commonTrackerID;
		gsManager.uniqueTrackID = uniqueTrackID;
		if(!gsManager.hasBeginBackfill){
			gsManager.no = new NormalAlertObserver();
			gsManager.no.setCommonTrackerID(commonTrackerID);
			gsManager.no.setUniqueTrackID(uniqueTrackID);
			gsManager.no.showAlert(gsManager.globalCtx);
		}
		else{
			SpreadApi.showNewBackfillAlert(commonTrackerID, uniqueTrackID);
		}
	}
	
	/**
	 * Rebuilding from the cached list makes a fresh weighted draw; if no app qualifies any more,
	 * for example because it was installed meanwhile, generateNormalAppAlert starts backfill
	 * itself.
	 */
	public static void showNormalAlertAgain(Context ctx){
		SpreadApi gsManager=SpreadApi.getInstance();
		if(!gsManager.hasBeginBackfill){
			if(gsManager.normalDicList !=null){
				try {
					// A list that cannot be read is only logged; the alert below is still shown.
					gsManager.generateNormalAppAlert(gsManager.normalDicList);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				gsManager.no = new NormalAlertObserver();
				gsManager.no.showAlert(ctx);
			}
		}
		else{
			SpreadApi.showNewBackfillAlert(gsManager.commonTrackerID, gsManager.uniqueTrackID);
		}
	}
	
	public static void showNewBackfillAlert(String commonTrackerID,String uniqueTrackID){
		Log.i("alert", "showNewBackfillAlert");
		SpreadApi gsManager = SpreadApi.getInstance();
		// Created on the first call and reused afterward, so each call overwrites the tracker IDs
		// and marks the alert as new before showing it.
		if(gsManager.bo==null){
			gsManager.bo = new BackfillAlertObserver();
		}
		gsManager.bo.setCommonTrackerID(commonTrackerID);
		gsManager.bo.setUniqueTrackID(uniqueTrackID);
		gsManager.bo.setIsNewAlert(true);
		gsManager.bo.showAlert(gsManager.globalCtx);
	}
	
	
	public static void showUpdateAlert(){
		SpreadApi gsManager = SpreadApi.getInstance();
		gsManager.uo = new UpdateAlertObserver();
		gsManager.uo.showAlert(gsManager.globalCtx);
	}
	
	/**
	 * The start count is only increased when the main URL is in use, so the retry that
	 * didFailToReceiveResponse makes on the backup URL does not count the same launch twice.
	 */
	public void startRequest() {
		if(!PubShareService.getInstance().isShouldUseBackupUrl()){
			SpreadUtil.countAndSaveStartTimes(globalCtx);
		}
		this.sendEveryTimeStartRequest(); // Start用サービス発信
		// 報酬機能利用可、不可チェック用サービス発信
		this.sendRewardDownloadCheckStatusRequest();
	}

	// 初回起動をチェックし、適用チェックをして、サービス発信

	private void startAdditionalRequest() {
		// The first-start report goes out only while the saved first-start flag holds; its reply
		// clears that flag.
		if (SpreadUtil.isAppFirstStarted(globalCtx)) {
			if (!didReceiveDlResponse) {
				this.sendDownloadSuccessRequest(); //ダウンロード完了用サービス発信
			}
		}
		List<LocalDisplayAppDO> localInfoList = SpreadUtil.getLocalAppInfoList(globalCtx);
		// An empty or null saved list sends no view report.
		if (localInfoList != null && localInfoList.size() > 0) {
			if(!this.didReceiveLocalInfoResponse){
				this.sendLocalDisplayInfoRequest(localInfoList);
			}
		}
	}

	// 毎回サービス（Start）を発信
	private void sendEveryTimeStartRequest() {
		commonService = new NetService();
		commonService.setDelegate(this);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("action", "start"); // アクションの種類
		params.put("startTimes", SpreadUtil.getStartTimes(globalCtx)); // 起動回数
		String requestUrl = NetService.appendUrlWithParams(
				NetService.getCommonRequestStringComponent(globalCtx), params);
		commonService.sendHttpRequest(requestUrl,
				Constance.HTTP_REQUEST_TIME_OUT_INTERVAL);
	}
	
	/**
	 * The flag is set before sending, so any normal-alert call made while the reply is pending
	 * already goes to the backfill alert.
	 */
	private void sendBackfillStartRequest(){
		this.hasBeginBackfill=true;
		backfillRequestService=new NetService();
		backfillRequestService.setDelegate(this);
		String requestUrl=NetService.getMoreRequestUrl(globalCtx);
		backfillRequestService.sendHttpRequest(requestUrl, Constance.HTTP_REQUEST_TIME_OUT_INTERVAL);
		AnalyticsSupport.getInstance(this.globalCtx,this.commonTrackerID,this.uniqueTrackID)
		.sentEvent2CommonTracker("alert-backfill-request", SpreadUtil.getAppID(this.globalCtx), null);
	}

	// ダウンロード完了用サービスを発信
	private void sendDownloadSuccessRequest() {
		dlSuccessService = new NetService();
		dlSuccessService.setDelegate(this);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("action", "startApp"); // アクションの種類
		String requestUrl = NetService.appendUrlWithParams(
				NetService.getCommonRequestStringComponent(globalCtx), params);
		dlSuccessService.sendHttpRequest(requestUrl,
				Constance.HTTP_REQUEST_TIME_OUT_INTERVAL);
	}

	// ローカル App 情報送信
	private void sendLocalDisplayInfoRequest(List<LocalDisplayAppDO> infoList) {
		localInfoService = new NetService();
		localInfoService.setDelegate(this);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("action", "adsView"); // アクションの種類

		StringBuffer appIds = new StringBuffer("");
		StringBuffer beginTimes = new StringBuffer("");
		StringBuffer showTimes = new StringBuffer("");
		StringBuffer showType= new StringBuffer("");
		// Builds four comma-separated lists aligned by index; for example entries with IDs a and b
		// give viewAppId "a,b", and the times and types follow in the same order.
		for (int i = 0; i < infoList.size(); i++) {
			LocalDisplayAppDO appDO = infoList.get(i);
			if (i == 0) {
				appIds.append(appDO.getAppID());
				beginTimes.append(appDO.getBeginTime());
				showTimes.append(appDO.getShowTimes());
				showType.append(appDO.getShowType());
			} else {
				appIds.append(",");
				appIds.append(appDO.getAppID());

				beginTimes.append(",");
				beginTimes.append(appDO.getBeginTime());

				showTimes.append(",");
				showTimes.append(appDO.getShowTimes());
				
				showType.append(",");
				showType.append(appDO.getShowType());
			}
		}

		params.put("viewAppId", appIds.toString());
		params.put("viewBeginTime", beginTimes.toString());
		params.put("viewShowTimes", showTimes.toString());
		params.put("viewShowTypes", showType.toString());

		String requestUrl = NetService.appendUrlWithParams(
				NetService.getCommonRequestStringComponent(globalCtx), params);
		localInfoService.sendHttpRequest(requestUrl,
				Constance.HTTP_REQUEST_TIME_OUT_INTERVAL);
	}

	// 報酬機能Appリスト取得用サービスを発行
	public void sendRewardDownloadGetAppListRequest(String dollar) {
		// Clearing the selection and the ready flag first lets callers poll
		// isPreparedForRewardDownload until this request gets an answer, whether an app or none.
		selectedRewardDO=null;
		preparedForRewardDownload = false;
		rewardListService = new NetService();
		rewardListService.setDelegate(this);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("action", "unlockDollar"); // アクションの種類
		params.put("dollar", dollar);
		String requestUrl = NetService.appendUrlWithParams(
				NetService.getRewardCommonRequestStringComponent(globalCtx),
				params);
		rewardListService.sendHttpRequest(requestUrl,
				Constance.HTTP_REQUEST_TIME_OUT_INTERVAL);
	}
	
	//キャンセル GetAppList サービス
	public void cancleRewardDownloadGetAppListRequest(){
		// Does nothing before the first list request; otherwise it cancels and clears the
		// selection so a late reply is not offered.
		if(rewardListService!=null){
			rewardListService.cancel();
			selectedRewardDO=null;
			this.preparedForRewardDownload=false;
		}
	}

	// 報酬機能サービス（ダウンロード完了）を発行
	public void sendRewardDownloadSuccessRequest() {
		// Reads the entries saved by saveRewardInfo; only those whose app is now installed on the
		// device are reported and uploaded.
		HashMap<String, RewardSelectedAppInfoDO> infoMap = SpreadUtil
				.getSelectedRewardAppInfoDic(globalCtx);
		rewardUploadAppIDList = new ArrayList<String>();
		for (String infoKey : infoMap.keySet()) {
			RewardSelectedAppInfoDO infoDO = infoMap.get(infoKey);
			String key = infoKey;
			if (infoDO.getAppID()!=null && SpreadUtil.checkApkExist(globalCtx,infoDO.getAppID())){
				rewardUploadAppIDList.add(infoDO.getAppID());
				
				((SpreadRewardUnlockInterface)globalCtx).rewardUnlockSuccess(key,infoDO.getUnlockType());
			}
		}
		// Builds a quoted list such as ['x','y'] for two IDs; when nothing is installed, no upload
		// request is sent.
		if(rewardUploadAppIDList.size()>0){
			StringBuffer appIDs = new StringBuffer("[");
			int i=0;
			for (String appID : rewardUploadAppIDList) {
				appIDs.append("'");
				appIDs.append(appID);
				appIDs.append("'");
				i++;
				if (i != rewardUploadAppIDList.size()) {
					appIDs.append(",");
				}
			}
			appIDs.append("]");
			rewardUploadService = new NetService();
			rewardUploadService.setDelegate(this);
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("action", "saveUserAppIn"); // アクションの種類
			params.put("installDeviceType", SpreadUtil.getDeviceType());
			params.put("installAppId", appIDs.toString());
			String requestUrl = NetService
					.appendUrlWithParams(NetService
							.getRewardUploadCommonRequestStringComponent(globalCtx),
							params);
			rewardUploadService.sendHttpRequest(requestUrl,
					Constance.HTTP_REQUEST_TIME_OUT_INTERVAL);
		}
		
	}

	// 報酬機能利用可、不可のチェックサービス発行
	public void sendRewardDownloadCheckStatusRequest() {
		rewardCheckService = new NetService();
		rewardCheckService.setDelegate(this);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("action", "isOpen"); // アクションの種類
		String requestUrl = NetService.appendUrlWithParams(
				NetService.getRewardCheckRequestStringComponent(globalCtx),
				params);
		rewardCheckService.sendHttpRequest(requestUrl,
				Constance.HTTP_REQUEST_TIME_OUT_INTERVAL);
	}
    /**
     * Stores the chosen app under the caller's key, so saving again with the same key replaces the
     * earlier entry.
     */
    public void saveRewardInfo(String appID,String localUrl,String key,String unlockType){
    	
    	HashMap<String, RewardSelectedAppInfoDO> infoMap=SpreadUtil.getSelectedRewardAppInfoDic(globalCtx);
		RewardSelectedAppInfoDO infoDO=new RewardSelectedAppInfoDO();
		infoDO.setAppID(appID);
		infoDO.setLocalUrl(localUrl);
		infoDO.setUnlockType(unlockType);
		infoMap.put(key,infoDO);
		SpreadUtil.saveSelectedRewardAppInfoDic(infoMap,globalCtx);
    }
	// アラート表示準備完了を通知
	private void prepareToShowAlerts() {
		// The flag is set before observers are notified, so an observer reacting to "Display"
		// already reads isPreparedToShowAlert as true.
		this.preparedToShowAlert = true;
		PubShareService.getInstance().getObservable().setHasChanged();

		PubShareService.getInstance().getObservable()
				.notifyObservers("Display");
	}
	/**
	 * Picks an entry whose range (min, max] holds a random number from 1 to totalWeight; for
	 * example weights 3 and 5 give ranges (0,3] and (3,8], so 1 to 3 pick the first and 4 to 8
	 * pick the second. It returns null when totalWeight is not positive or no range matches.
	 */
	private NormalAlertDO getNormalAppAlertByPercentFromList(
			ArrayList<NormalAlertDO> list, int totalWeight) {
		if (totalWeight > 0) {
			Random random = new Random();
			// The remainder lies between -(totalWeight-1) and totalWeight-1, so its absolute value
			// plus one falls in 1..totalWeight.
			int randomNumber = Math.abs(random.nextInt() % totalWeight) + 1;

			for (NormalAlertDO nado : list) {
				int minNumber = nado.getMinNumber();
				int maxNumber = nado.getMaxNumber();
				if (randomNumber > minNumber && randomNumber < maxNumber + 1) {
					return nado;
				}
			}
			return null;
		} else
			return null;
	}
	
	/**
	 * Uses the same range draw as the normal list, applied to backfill entries.
	 */
	private BackfillAlertDO getBackfillAppAlertByPercentFromList(
			ArrayList<BackfillAlertDO> list, int totalWeight) {
		if (totalWeight > 0) {
			Random random = new Random();
			int randomNumber = Math.abs(random.nextInt() % totalWeight) + 1;

			for (BackfillAlertDO nado : list) {
				int minNumber = nado.getMinNumber();
				int maxNumber = nado.getMaxNumber();
				if (randomNumber > minNumber && randomNumber < maxNumber + 1) {
					return nado;
				}
			}
			return null;
		} else
			return null;
	}
	
	/**
	 * Returns the summed weight of the kept entries; the caller shows alerts only when it is
	 * positive.
	 */
	private int generateNormalAppAlert(JSONArray list) throws JSONException {
		int totalWeight = 0;
		this.normalDicList = list;
		ArrayList<NormalAlertDO> normalList = new ArrayList<NormalAlertDO>();
		for (int i = 0; i < list.length(); i++) {
			JSONObject jsDO = list.getJSONObject(i);
			NormalAlertDO alertDO = new NormalAlertDO();
			if (!jsDO.isNull("appID")) {
				alertDO.setAppID(jsDO.getString("appID"));
				// Apps already installed on the device, and this app itself, are dropped before
				// they take any weight.
				if (SpreadUtil.checkApkExist(this.globalCtx, alertDO.getAppID()) || alertDO.getAppID().equals(SpreadUtil.getAppID(this.globalCtx)))
				{
					//如果app已安装或app id等于本app，放弃应用
					continue;
				}
				}
			if (!jsDO.isNull("appLocalUrl")) {
				alertDO.setAppLocalUrl(jsDO.getString("appLocalUrl")); // appのローカルアドレス
			}
			if (!jsDO.isNull("appName")) {
				alertDO.setAppName(jsDO.getString("appName")); // app名前
			}
			if (!jsDO.isNull("appAddress")) {
				alertDO.setAppAddress(jsDO.getString("appAddress")); // app打開アドレス
			}
			if (!jsDO.isNull("appDesc")) {
				alertDO.setAppDesc(jsDO.getString("appDesc")); // app説明
			}
			if (!jsDO.isNull("appVersion")) {
				alertDO.setAppVersion(jsDO.getString("appVersion")); // appバージョン
			}
			if (!jsDO.isNull("appWeight")) {
				alertDO.setAppWeight(jsDO.getString("appWeight")); // app重み

			}
			// Each kept entry covers the weight range from the running total before it to the
			// running total after it, which is what the draw compares against.
			alertDO.setMinNumber(totalWeight);
			totalWeight += Integer.parseInt(alertDO.getAppWeight()); 
			alertDO.setMaxNumber(totalWeight);
			normalList.add(alertDO);
        }
		// With no weight left, the normal alert is cleared and backfill is requested and shown;
		// the returned 0 keeps the caller from announcing alerts.
		if(totalWeight>0){
		this.normalAlertDO = getNormalAppAlertByPercentFromList(normalList,
				totalWeight);
		}
		else{
			//表示するアプリが無ければ、次のリクエストに入る。
			this.normalAlertDO = null;
			this.sendBackfillStartRequest();
			SpreadApi.showNewBackfillAlert(commonTrackerID, uniqueTrackID);
			
		}
		return totalWeight;
	}
    
	/**
	 * Only entries with an appID are considered here; installed apps and this app are skipped, and
	 * the drawn entry, or null, is stored as backfillAlertDO.
	 */
	private int generateBackfillAppAlert(JSONArray list) throws JSONException{
		int totalWeight = 0;
		ArrayList<BackfillAlertDO>backfillList= new ArrayList<BackfillAlertDO>();
		for (int i = 0; i < list.length(); i++) {
			JSONObject jsDO = list.getJSONObject(i);
			if (!jsDO.isNull("appID")) {
				BackfillAlertDO alertDO = new BackfillAlertDO();
				if (!jsDO.isNull("appID")) {
					alertDO.setAppID(jsDO.getString("appID"));
					if (SpreadUtil.checkApkExist(this.globalCtx, alertDO.getAppID()) || alertDO.getAppID().equals(SpreadUtil.getAppID(this.globalCtx)))
					{
						//如果app已安装或app id等于本app，放弃应用
						continue;
					}
					}
				if (!jsDO.isNull("appLocalUrl")) {
					alertDO.setAppLocalUrl(jsDO.getString("appLocalUrl")); // appのローカルアドレス
				}
				if (!jsDO.isNull("appName")) {
					alertDO.setAppName(jsDO.getString("appName")); // app名前
				}
				if (!jsDO.isNull("appAddress")) {
					alertDO.setAppAddress(jsDO.getString("appAddress")); // app打開アドレス
				}
				if (!jsDO.isNull("appDesc")) {
					alertDO.setAppDesc(jsDO.getString("appDesc")); // app説明
				}
				if (!jsDO.isNull("appVersion")) {
					alertDO.setAppVersion(jsDO.getString("appVersion")); // appバージョン
				}
				if (!jsDO.isNull("appWeight")) {
					alertDO.setAppWeight(jsDO.getString("appWeight")); // app重み

				}
				alertDO.setMinNumber(totalWeight);
				totalWeight += Integer.parseInt(alertDO.getAppWeight()); 
				alertDO.setMaxNumber(totalWeight);
				backfillList.add(alertDO);
            }
		}
		// Unlike the normal list, an empty result does not start any further request.
		this.backfillAlertDO = getBackfillAppAlertByPercentFromList(backfillList,totalWeight);
		return totalWeight;
	}

	private void handleCommonServiceWithResponse(
			NetService netService, String responseContent) throws JSONException,
			ParseException {
		JSONObject rootObj = new JSONObject(responseContent);
		boolean needUpdate = false;
		String versionStatus = rootObj.getString("updateStatus"); // アップデート関係
		// Only a status of 1 stores new update data; any other value leaves an earlier UpdateDO in
		// place.
		if (versionStatus != null) {
			if (Integer.parseInt(versionStatus) == 1) {
				needUpdate = true;
			} else {
				needUpdate = false;
			}
		}
		if (needUpdate) {
			UpdateDO upDO = new UpdateDO();
			upDO.setUpdateVersion(rootObj.getString("updateVersion")); // アップデートバージョン
			upDO.setUpdateDesc(rootObj.getString("updateVerDesc")); // アップデートの説明
			upDO.setUpdateAddress(rootObj.getString("updateAppUrl")); // アップデート先
			this.setUpdateDO(upDO);
		}
		String timeStr = rootObj.getString("serverTime");// 現在のサーバ時間
		// 保存Server時間
		SpreadUtil.saveServerTime(timeStr);
		// プルアラートリスト
		int normalResult = 0;
		
		JSONArray alertArray = rootObj.getJSONArray("alertList");
		// Only alert type 1 is used; if several type-1 entries come back, the last one decides
		// both the chosen app and the result.
		for (int i = 0; i < alertArray.length(); i++) {
			JSONObject alertJSDO = alertArray.getJSONObject(i);
			String alertTypeStr = alertJSDO.getString("alertType");
			int alertType = -1;
			if (alertTypeStr != null) {
				alertType = Integer.parseInt(alertTypeStr);
			}

			JSONArray alertList = alertJSDO.getJSONArray("appList");
			if (alertType == 1) {
				normalResult = this.generateNormalAppAlert(alertList);
			}
			
		}
		// Alerts are announced only when the type-1 list kept some weight.
		if (normalResult > 0) {
			this.prepareToShowAlerts();
		}
	}

	private void handleBackfillServiceWithResponse(NetService netService,
			String responseContent) throws JSONException, ParseException {
		JSONObject rootObj = new JSONObject(responseContent);
		String timeStr = rootObj.getString("serverTime");
		SpreadUtil.saveServerTime(timeStr);
	
		// The backfill reply carries its app list at the top level instead of inside alertList.
		JSONArray alertList = rootObj.getJSONArray("appList");
		int backfillResult=this.generateBackfillAppAlert(alertList);
		if (backfillResult > 0) {
			this.prepareToShowAlerts();
		}
	}

	private void handleDlServiceWithResponse(NetService netService,
			String responseContent) {
		// Clearing the saved first-start flag keeps later launches from sending the first-start
		// report.
		this.didReceiveDlResponse = true;
		SpreadUtil.setIsAppFirstStart(false, globalCtx);
	}

	/**
	 * Keeps only the saved view records whose start count equals the current one, dropping records
	 * from earlier launches once the server has received the report.
	 */
	private void removePreviousAppInfo() {
		List<LocalDisplayAppDO> infoList = SpreadUtil
				.getLocalAppInfoList(globalCtx);
		List<LocalDisplayAppDO> removeList = new ArrayList<LocalDisplayAppDO>();
		for (LocalDisplayAppDO infoDO : infoList) {
			if (!infoDO.getAppStartTimes().equals(SpreadUtil.getStartTimes(globalCtx))) {
				removeList.add(infoDO);
			}
		}
		// Removal is done after the scan so the list is not changed while it is being iterated.
		for (LocalDisplayAppDO infoDO : removeList) {
			if (infoList.contains(infoDO)) {
				infoList.remove(infoDO);
			}
		}
		SpreadUtil.saveLocalAppInfoList(infoList, globalCtx);
	}

	private void handleLocalInfoServiceWithResponse(
			NetService netService, String responseContent) {
		this.didReceiveLocalInfoResponse = true;
		this.removePreviousAppInfo();
	}

	/**
	 * Draws by the same (min, max] ranges, read from each entry's NormalAlertDO; entries without a
	 * weight keep a zero range and cannot match.
	 */
	private GSpreadRewardDownloadDO getRewardDownloadByPercentFromListWithTotalWeight(
			List<GSpreadRewardDownloadDO> appList, int totalWeight) {
		if (totalWeight > 0) {
			Random random = new Random();
			int randomNumber = Math.abs(random.nextInt() % totalWeight) + 1;

			for (GSpreadRewardDownloadDO gsrddo : appList) {
				int minNumber = gsrddo.getNormalDO().getMinNumber();
				int maxNumber = gsrddo.getNormalDO().getMaxNumber();
				if (randomNumber > minNumber && randomNumber < maxNumber + 1) {
					return gsrddo;
				}
			}
			return null;
		} else
			return null;
	}

	/**
	 * Offers one reward app picked from the server list after removing apps that cannot be
	 * offered, then always reports the pick, which may be null, to the Context.
	 */
	private void generateRewardDownloadAppAlert(JSONArray appDicList,
			JSONArray installedAppDicList) throws JSONException {
		List<GSpreadRewardDownloadDO> appList = new ArrayList<GSpreadRewardDownloadDO>();
		List<String> installedList = new ArrayList<String>();
		HashMap<String, RewardSelectedAppInfoDO> downloadingAppDic = SpreadUtil
				.getSelectedRewardAppInfoDic(globalCtx);

		// IDs the server reports as already installed are collected first and excluded below.
		for (int i = 0; i < installedAppDicList.length(); i++) {
			JSONObject jsDO = installedAppDicList.getJSONObject(i);
			if (!jsDO.isNull("appID")) {
				installedList.add(jsDO.getString("appID"));
			}
		}

		int totalWeight = 0;
		for (int i = 0; i < appDicList.length(); i++) {
			JSONObject jsDO = appDicList.getJSONObject(i);
			GSpreadRewardDownloadDO rewardAppDO = new GSpreadRewardDownloadDO();
			NormalAlertDO appDO = new NormalAlertDO();

			if (!jsDO.isNull("appLocalUrl")) {
				appDO.setAppLocalUrl(jsDO.getString("appLocalUrl")); // appのローカルアドレス
			}
			if (!jsDO.isNull("appID")) {
				appDO.setAppID(jsDO.getString("appID"));
			}

			// An entry without appID cannot be offered and is skipped.
			if (appDO.getAppID() == null || SpreadUtil.checkApkExist(globalCtx, appDO.getAppID()) || appDO.getAppID().equals(SpreadUtil.getAppID(globalCtx)))
			{
				continue;
			}
			boolean hasInstalled = false;
			for (String installedID : installedList) {
				if (appDO.getAppID().equals(installedID)) {
					hasInstalled = true;
					break;
				}
			}
			// 報酬ダウンロード中のAppも除外
			if(downloadingAppDic!=null){
				for (String infoKey : downloadingAppDic.keySet()) {
					RewardSelectedAppInfoDO infoDO = downloadingAppDic.get(infoKey);
					if (infoDO.getAppID().equals(appDO.getAppID())) {
						hasInstalled=true;
						break;
					}
				}
			}
			if (!hasInstalled) {

				if (!jsDO.isNull("appName")) {
					appDO.setAppName(jsDO.getString("appName")); // app名前
				}
				if (!jsDO.isNull("appDesc")) {
					appDO.setAppDesc(jsDO.getString("appDesc")); // app説明
				}
				if (!jsDO.isNull("appAddress")) {
					appDO.setAppAddress(jsDO.getString("appAddress")); // app打開アドレス
				}
				// Only entries with a weight get a range; one without keeps min and max 0 and is
				// never drawn.
				rewardAppDO.setNormalDO(appDO);
				if (!jsDO.isNull("appWeight")) {
					appDO.setAppWeight(jsDO.getString("appWeight")); // app重み
					appDO.setMinNumber(totalWeight);
					totalWeight += Integer.parseInt(appDO.getAppWeight());
					appDO.setMaxNumber(totalWeight);
				}
				if (!jsDO.isNull("smallIconUrl")) {
					rewardAppDO.setSmallIconUrl(jsDO.getString("smallIconUrl"));
				}
				appList.add(rewardAppDO);
			}

		}
		this.selectedRewardDO = getRewardDownloadByPercentFromListWithTotalWeight(
				appList, totalWeight);
		// The ready flag is set even when nothing was picked, so a caller polling it always gets
		// an answer.
		this.preparedForRewardDownload = true;
		((SpreadRewardUnlockInterface)this.globalCtx).didReceiveRewardResponse(this.selectedRewardDO);
	}
	public void openRewardUrl(String url,String appID,String appLocalUrl,String key,String unlockType) throws ActivityNotFoundException{
		this.saveRewardInfo(appID,appLocalUrl,key,unlockType);
		String s=url;
		if(!url.startsWith("market://details?id=")){
			s="market://details?id=" + appID;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
		globalCtx.startActivity(intent);
	}

	
	
	private void handleRewardDownloadAppListServiceWithResponse(
			NetService netService, String responseContent)
			throws JSONException {
		JSONObject rootObj = new JSONObject(responseContent);
		JSONArray appDicList = rootObj.getJSONArray("appList");
		JSONArray installedAppDicList = rootObj.getJSONArray("installAppList");

		this.generateRewardDownloadAppAlert(appDicList, installedAppDicList);
	}

	
	


	/**
	 * Runs after a successful upload and deletes each stored entry whose app ID was in the
	 * uploaded list, so the same install is not reported again.
	 */
	private void handleRewardUploadServiceWithResponse(
			NetService netService, String responseContent) {

		// アップロード済みAppの保存情報を削除
		HashMap<String, RewardSelectedAppInfoDO> infoMap = SpreadUtil
				.getSelectedRewardAppInfoDic(globalCtx);
		List<String> tempList = new ArrayList<String>();
		for (String infoKey : infoMap.keySet()) {
			RewardSelectedAppInfoDO infoDO = infoMap.get(infoKey);
			if (infoDO.getAppID() != null) {
				for (String rewardAppID : this.rewardUploadAppIDList) {
					if (rewardAppID.equals(infoDO.getAppID())) {
						tempList.add(infoKey);
						break;
					}
				}
			}
		}
		for (String key : tempList) {
			infoMap.remove(key);
		}
		SpreadUtil.saveSelectedRewardAppInfoDic(infoMap, globalCtx);
		this.rewardUploadAppIDList = null;
	}

	/**
	 * The reward feature is marked as shown only when rewardOn is 1; any other number turns it
	 * off.
	 */
	private void handleRewardCheckServiceWithResponse(NetService netService,String responseContent) throws JSONException
	{
		JSONObject rootObj=new JSONObject(responseContent);
		String isOpenStr=rootObj.getString("rewardOn");
		if(isOpenStr!=null){
			shouldShowRewardInfo=Integer.parseInt(isOpenStr)==1;
		}
	}

	// Tells the reward caller that the list request ended with no app.
	private void answerNoRewardApp() {
		this.selectedRewardDO = null;
		this.preparedForRewardDownload = true;
		((SpreadRewardUnlockInterface)this.globalCtx).didReceiveRewardResponse(this.selectedRewardDO);
	}

	@Override
	@SuppressWarnings("static-access")
	public void didReceiveResponse(String responseContent,
			NetService netService) {
		
		try {
			JSONObject jsonObj = new JSONObject(responseContent);
			boolean status = false;
			// A reply whose status is not 1 is treated as a server-side failure; only the reward
			// list request gets an answer for that case.
			String statusStr = jsonObj.getString("status");
			if (statusStr != null) {
				if (Integer.parseInt(statusStr) == 1) {
					status = true;
				} else {
					status = false;
				}
			}
			if (status == false) {
				// サーバーと正常のやり取りは出来ませんでした。
				if(netService==this.rewardListService){
					this.answerNoRewardApp();
				}
			} else {
				if (netService == this.commonService) {
					// The follow-up reports go out before the reply is parsed, so they are sent
					// even if parsing later throws.
					this.startAdditionalRequest();
					this.handleCommonServiceWithResponse(netService, responseContent);
				} else if (netService == this.dlSuccessService) {
					this.handleDlServiceWithResponse(netService, responseContent);
				} else if (netService == this.localInfoService) {
					this.handleLocalInfoServiceWithResponse(netService, responseContent);
				} else if (netService == this.rewardListService) {
					this.handleRewardDownloadAppListServiceWithResponse(netService,
							responseContent);
				} else if (netService == this.rewardUploadService) {
					this.handleRewardUploadServiceWithResponse(netService,
							responseContent);
				} else if (netService == this.rewardCheckService) {
					this.handleRewardCheckServiceWithResponse(netService, responseContent);
				}
				else if(netService==this.backfillRequestService){
					this.handleBackfillServiceWithResponse(netService, responseContent);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A reward list reply that cannot be read is answered like a failed one.
			if(netService==this.rewardListService){
				this.answerNoRewardApp();
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only the start request is retried, and only once: the first failure switches to the backup
	 * URL and starts again, and a failure on the backup URL stops there.
	 */
	@Override
	public void didFailToReceiveResponse(String errorMessage,
			NetService netService) {
		if(netService==this.commonService)
		{
			if (!PubShareService.getInstance().isShouldUseBackupUrl()){
				PubShareService.getInstance().setShouldUseBackupUrl(true);
				this.startRequest();
			}
			
		}
		else if(netService==this.rewardListService){
			this.answerNoRewardApp();
		}
		
		else if(netService==this.rewardUploadService){
			SpreadRewardUnlockInterface unlockInterface = (SpreadRewardUnlockInterface)this.globalCtx;
		}
		
	}

	/**
	 * Synchronized so that two threads calling it at the same time still share one instance.
	 */
	public static synchronized SpreadApi getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new SpreadApi();
		}
		return INSTANCE;
	}

	/**
	 * Cancellation needs nothing here; cancleRewardDownloadGetAppListRequest already clears the
	 * reward selection itself.
	 */
	@Override
	public void didCancelUrlConnection(NetService netService) {
	}

}
