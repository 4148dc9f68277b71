/*
 * Static helpers that each build one SDK dialog bound to the given context and server; the share
 * dialog also takes a list of app entries. The dialogs are only constructed here, so callers must
 * call show(). The rating and like dialogs build their views in onCreate.
 */
package com.lanvavo.Rewarded6677SDK.Dialog;

import android.content.Context;

import com.lanvavo.Rewarded6677SDK.Ratting.RattingDialog;
import com.lanvavo.Rewarded6677SDK.Rewarded6677Server;
import com.lanvavo.Rewarded6677SDK.Share.AppInfo;
import com.lanvavo.Rewarded6677SDK.Share.LikeDialog;
import com.lanvavo.Rewarded6677SDK.Share.ShareDialog;
import com.lanvavo.Rewarded6677SDK.Weixin.WeixinDialog;

import java.util.ArrayList;

public class DialogFactory {
    public static RattingDialog getRattingDialog(Context context, Rewarded6677Server server){
        RattingDialog d = new RattingDialog(context,server);
        return d;
    }

    public static WeixinDialog getWeixinDialog(Context context, Rewarded6677Server server){
        WeixinDialog d = new WeixinDialog(context,server);
        return d;
    }

    public static LikeDialog getLikeDialog(Context context,Rewarded6677Server server){
        LikeDialog d = new LikeDialog(context,server);
        return d;
    }

    public static ShareDialog getShareDialog(Context context, Rewarded6677Server server, ArrayList<AppInfo> info){
        ShareDialog d = new ShareDialog(context,server,info);
        return d;
    }
}
