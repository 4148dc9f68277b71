/*
 * Shows a splash ad on the given activity and then moves on to MaternityDoctor. StartDGSplashAd
 * takes the app and placement ids from the KAIPIN preferences, or from online config when either
 * stored value is empty. getID copies the online values into those preferences. After a one-second
 * delay it either builds a SplashAD inside splash_layout or skips straight ahead. The canJump flag
 * is shared by next, onPause and onResume, so leaving the activity during the ad does not launch
 * the next screen in the background.
 */
package com.dralerix.diguo.template;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.renvirio.android.activity.MaternityDoctor;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.tp.android.nurselovestory.R;
import com.umeng.onlineconfig.OnlineConfigAgent;

public class DGSplashAd implements SplashADListener {

    /**
     * One shared instance, so every field holds the state of the latest StartDGSplashAd call.
     */
    private static DGSplashAd dgSplashAd;
    private Activity mContext;
    private SplashAD splashAD;
    private ViewGroup container;
    /**
     * Gate for next(): it must already be true when next() runs for the jump to happen.
     */
    private boolean canJump = false;
    private boolean isShowAd = false;
    private String Appid,Placeid;

    public static synchronized DGSplashAd getInstance() {
        if (dgSplashAd== null) {
            dgSplashAd = new DGSplashAd();
        }
        return dgSplashAd;
    }

    /**
     * canJump is reset here so an armed gate from an earlier run cannot cause an immediate jump.
     */
    public void StartDGSplashAd(final Activity context){
        this.mContext=context;
        canJump=false;
        SharedPreferences sp=mContext.getSharedPreferences("KAIPIN", Context.MODE_PRIVATE);
        Appid=sp.getString("kaipinAppid", "");
        Placeid=sp.getString("kaipinPlaceid", "");
        if("".equals(Appid)||"".equals(Placeid)){
            OnlineConfigAgent.getInstance().updateOnlineConfig(context);
            Appid=OnlineConfigAgent.getInstance().getConfigParams(context, "gdt_appid");
            Placeid=OnlineConfigAgent.getInstance().getConfigParams(context, "gdt_splash_ad");
            // Online config that is still empty means no ad is shown.
            if("".equals(Appid)||"".equals(Placeid)){
                isShowAd=false;
            }else {
                isShowAd=true;
            }
        }else{
            isShowAd=true;
        }
        Handler mHandler=new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A splash that was finished or replaced in the meantime is left alone.
                if (context != mContext || context.isFinishing()) {
                    return;
                }
                if(isShowAd){
                    change();
                }else {
                    // Set first so that this single next() call jumps at once instead of only
                    // arming the gate.
                    canJump = true;
                    next();
                }
            }
        },1000);

    }

    public void getID(final Context context){
        OnlineConfigAgent.getInstance().updateOnlineConfig(context);
        String AppIDvalue=OnlineConfigAgent.getInstance().getConfigParams(context, "gdt_appid");
        String PlaceIDvalue=OnlineConfigAgent.getInstance().getConfigParams(context, "gdt_splash_ad");
        OnlineConfigAgent.getInstance().setDebugMode(true);
        // Writes only when both ids are non-empty, so a partial config never replaces the stored
        // pair.
        if(!"".equals(AppIDvalue)&&!"".equals(PlaceIDvalue)){
            SharedPreferences sp=context.getSharedPreferences("KAIPIN", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor=sp.edit();
            editor.putString("kaipinAppid", AppIDvalue);
            editor.putString("kaipinPlaceid", PlaceIDvalue);
            editor.commit();
        }
    }

    private void change(){
        // The layout replaces the activity's content, and the ad renders into its splash_container
        // with this object as listener.
        mContext.setContentView(R.layout.splash_layout);
        container = (ViewGroup) mContext.findViewById(R.id.splash_container);
        splashAD = new SplashAD(mContext, container, Appid, Placeid, this);
    }

    @Override
    public void onADPresent() {
        Log.i("AD_DEMO", "SplashADPresent");
    }

    @Override
    public void onADClicked() {

        Log.i("AD_DEMO", "SplashADClicked");

    }

    @Override
    public void onADDismissed() {
        Log.i("AD_DEMO", "SplashADDismissed");
        // If the app was paused, for example by an ad click, this only arms the gate and onResume
        // finishes the jump.
        next();
    }

    @Override
    public void onNoAD(int errorCode) {
        Log.i("AD_DEMO", "LoadSplashADFail, eCode=" + errorCode);
        /** 如果加载广告失败，则直接跳转 */
        mContext.startActivity(new Intent(mContext, MaternityDoctor.class));
        mContext.finish();
    }

    /**
     * Example: with canJump false, the first call sets it true and the second call starts
     * MaternityDoctor and finishes the activity.
     */
    private void next() {
        if (canJump) {
            mContext.startActivity(new Intent(mContext, MaternityDoctor.class));
            mContext.finish();
        } else {
            canJump = true;
        }
    }

    protected void onPause() {
        canJump = false;
    }


    protected void onResume() {
        // Coming back with the gate already armed jumps at once; otherwise it is armed for the
        // next call.
        if (canJump) {
            next();
        }
        canJump = true;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are consumed while the splash is shown; other keys go to the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return mContext.onKeyDown(keyCode, event);
    }
}
