/*
 * Shows a non-cancelable dialog that can launch the launcher activity of package com.tencent.mm.
 * While shown, it listens for the broadcast android.intent.action.RewardServiceOnResume. On each
 * such broadcast it reads the first item of the primary clipboard clip. If that text contains a
 * fixed marker string, it reports a successful Weixin-type reward to Rewarded6677Server and
 * dismisses. The close icon reports failure of the same type and dismisses, and the receiver
 * registered in onCreate is unregistered in dismiss.
 */
package com.lanvavo.Rewarded6677SDK.Weixin;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lanvavo.Rewarded6677SDK.Dialog.NormalDialog;
import com.lanvavo.Rewarded6677SDK.R;
import com.lanvavo.Rewarded6677SDK.Rewarded6677Server;

public class WeixinDialog
    extends NormalDialog
{
  private BroadcastReceiver onResumeReceiver = new BroadcastReceiver()
                                             {
                                               @TargetApi(11)
                                               public void onReceive(Context context, Intent intent)
                                               {
                                                 // The filter already admits only this action; the
                                                 // check repeats it.
                                                 if (intent.getAction().equals("android.intent.action.RewardServiceOnResume"))
                                                 {
                                                   ClipboardManager myClipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                                                   if (myClipboard.hasPrimaryClip()) {
                                                     ClipData.Item item = myClipboard.getPrimaryClip().getItemAt(0);
                                                     CharSequence clipText = item.getText();
                                                     // A clip item without text yields an empty string,
                                                     // which cannot contain the marker.
                                                     String redirectUrl = clipText == null ? "" : clipText.toString();
                                                     // The marker may appear anywhere in the clip text;
                                                     // the clip need not equal it.
                                                     if (redirectUrl.contains("NjY3N2cyMDE2MDkyNw==")) {
                                                       WeixinDialog.this.m_server.receiveRewarded6677SuccessOrFailAndType(true, Rewarded6677Server.Rewarded6677Type.Rewarded6677Weixin);
                                                       WeixinDialog.this.self.dismiss();
                                                     }
                                                   }
                                                 }
                                               }
                                             };
  /**
   * Gives the anonymous listeners and the receiver a handle for dismissing this dialog.
   */
  protected WeixinDialog self = this;
  protected int layoutRes;
  
  public WeixinDialog(Context context, Rewarded6677Server server)
  {
    super(context);
    this.context = context;
    this.m_server = server;
    this.layoutRes = R.layout.weixin_layout;
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(this.layoutRes);
    
    ImageView imageClose = (ImageView)findViewById(R.id.weixin_close);
    imageClose.setOnClickListener(new View.OnClickListener()
                                  {
                                    public void onClick(View view)
                                    {
                                      // The close icon reports failure, so the server learns the
                                      // outcome even when no marker was found.
                                      WeixinDialog.this.m_server.receiveRewarded6677SuccessOrFailAndType(false, Rewarded6677Server.Rewarded6677Type.Rewarded6677Weixin);
                                      WeixinDialog.this.self.dismiss();
                                    }
                                  });    
    ImageView imageView = (ImageView)findViewById(R.id.weixin);
    imageView.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        Intent intent = new Intent();
        // Explicit component target; if that activity is absent, startActivity throws
        // ActivityNotFoundException and nothing here catches it.
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // NEW_TASK is required whenever context is not an Activity, because startActivity from any
        // other context needs it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        WeixinDialog.this.context.startActivity(intent);
      }
    });
    // Back presses and outside taps cannot close the dialog, so only the close icon or a matched
    // marker ends it.
    setCancelable(false);
    IntentFilter onResumeFilter = new IntentFilter("android.intent.action.RewardServiceOnResume");
    // From API 33 a runtime receiver must declare whether it is exported; RECEIVER_NOT_EXPORTED
    // keeps other apps from delivering this action to it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      this.context.registerReceiver(this.onResumeReceiver, onResumeFilter, Context.RECEIVER_NOT_EXPORTED);
    } else {
      this.context.registerReceiver(this.onResumeReceiver, onResumeFilter);
    }
  }
  
  public void dismiss()
  {
    super.dismiss();
    // Must match the registration in onCreate exactly once, because unregistering a receiver that
    // is not registered throws IllegalArgumentException.
    this.context.unregisterReceiver(this.onResumeReceiver);
  }

}
