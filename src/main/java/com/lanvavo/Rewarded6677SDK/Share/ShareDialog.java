/*
 * Shows a dialog with a grid of share targets built from a caller-supplied AppInfo list, and
 * routes a tap on a target to ShareAndLikeServer according to the target's launch class name. The
 * inner ShareAdapter inflates one cell per entry. For the two targets with a one-hour cooldown, it
 * washes the icon in translucent white and fills a round progress bar by the elapsed part of that
 * hour. Both the cells and the tap handler read the cooldown start times from m_server.getTimeSave
 * under the keys "weiboshare" and "qqQshare". Pressing back closes the dialog and calls
 * ShareAndLikeServer.receive(false).
 */
package com.lanvavo.Rewarded6677SDK.Share;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanvavo.Rewarded6677SDK.Analytics.AnalyticsServer;
import com.lanvavo.Rewarded6677SDK.Dialog.NormalDialog;
import com.lanvavo.Rewarded6677SDK.R;
import com.lanvavo.Rewarded6677SDK.Rewarded6677Server;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends NormalDialog
{
  /**
   * The adapter and the click listener share this one list, so an item id from the grid indexes it
   * directly.
   */
  private ArrayList<AppInfo> list;
  protected Button cancelBtn;
  protected RatingBar ratingBar;
  /**
   * Lets the anonymous click listener dismiss the dialog; it refers to the same object as
   * ShareDialog.this.
   */
  protected ShareDialog self = this;
  protected int layoutRes;
  
  public ShareDialog(Context context, Rewarded6677Server server, ArrayList<AppInfo> list)
  {
    // context and m_server are not declared here, so they are inherited from NormalDialog; they
    // are assigned so that the listener and the adapter can reach them.
    super(context, R.style.ActionSheetDialogStyle);
    this.context = context;
    this.m_server = server;
    this.list = list;
    // onCreate reads layoutRes later, so a subclass constructor can overwrite it to inflate a
    // different layout.
    this.layoutRes = R.layout.share_layout;
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(this.layoutRes);
    GridView gview = (GridView)findViewById(R.id.ShareGraid);
    gview.setAdapter(new ShareAdapter(this.context, this.list));
    gview.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      public void onItemClick(AdapterView<?> parent, View view, int position, long id)
      {
        // ShareAdapter.getItemId returns the position unchanged, so the id picks the tapped entry
        // from list.
        AppInfo appinfo = ShareDialog.this.list.get((int)id);
        long between;
        // Targets are matched by exact launch class name; an entry matching none of the five names
        // does nothing, and the dialog stays open.
        if (appinfo.getLaunchClassName().equals("com.tencent.mobileqq.activity.JumpActivity"))
        {
          AnalyticsServer.getInstance().logEvent("rewarded_share_select", "QQ");
          ShareAndLikeServer.getInstance().qqshare(false);
          ShareDialog.this.self.dismiss();
        }
        else if (appinfo.getLaunchClassName().equals("com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias"))
        {
          // This branch only logs the choice: no share starts and the dialog stays open.
          AnalyticsServer.getInstance().logEvent("rewarded_share_select", "Facebook");
        }
        else if (appinfo.getLaunchClassName().equals("com.qzonex.module.operation.ui.QZonePublishMoodActivity"))
        {
          long start = ShareDialog.this.m_server.getTimeSave("qqQshare");
          long now = System.currentTimeMillis();
          between = now - start;
          // A share proceeds only after more than 3600000 ms since the saved time; e.g. saved 1000
          // and now 3601001 gives 3600001 and proceeds, while any tap within the hour is ignored
          // with the dialog left open.
          if (between > 3600000L)
          {
            AnalyticsServer.getInstance().logEvent("rewarded_share_select", "Qzone");
            ShareAndLikeServer.getInstance().qqshare(true);
            ShareDialog.this.self.dismiss();
          }
        }
        else if (appinfo.getLaunchClassName().equals("com.tencent.mm.ui.tools.ShareImgUI"))
        {
          // Like the branch above, this only logs the selection and leaves the dialog open.
          AnalyticsServer.getInstance().logEvent("rewarded_share_select", "Weixin");
        }
        else if (appinfo.getLaunchClassName().equals("com.sina.weibo.composerinde.ComposerDispatchActivity"))
        {
          long start = ShareDialog.this.m_server.getTimeSave("weiboshare");
          long now = System.currentTimeMillis();
          between = now - start;
          if (between > 3600000L)
          {
            AnalyticsServer.getInstance().logEvent("rewarded_share_select", "Weibo");
            ShareAndLikeServer.getInstance().weiboshare();
            ShareDialog.this.self.dismiss();
          }
        }
      }
    });
    // Outside taps no longer close the dialog, but back still does through onBackPressed.
    setCanceledOnTouchOutside(false);
  }
  
  public void onBackPressed()
  {
    super.onBackPressed();
    // Runs after super.onBackPressed has closed the dialog.
    ShareAndLikeServer.getInstance().receive(false);
  }
  
  class ShareAdapter
        extends BaseAdapter
  {
    private AppInfo appInfo;
    private LayoutInflater layoutInflater;
    private List<AppInfo> share_data_list;

    public ShareAdapter(Context context, List<AppInfo> list)
    {
      this.share_data_list = list;
      this.layoutInflater = LayoutInflater.from(context);
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
      // Each call inflates a fresh cell and ignores convertView, so no cell is reused; if
      // layoutInflater were null the method would return null.
      View view = null;
      if (this.layoutInflater != null)
      {
        view = this.layoutInflater.inflate(R.layout.share_item, null);
        ImageView imageView = (ImageView)view.findViewById(R.id.shre_img_item);
        TextView textView = (TextView)view.findViewById(R.id.shre_text_item);
        // appInfo is scratch state overwritten on every getView call.
        this.appInfo = this.share_data_list.get(position);
        imageView.setImageDrawable(this.appInfo.getAppIcon());
        textView.setText(this.appInfo.getAppName());
        if (this.appInfo.getLaunchClassName().equals("com.sina.weibo.composerinde.ComposerDispatchActivity"))
        {
          long start = ShareDialog.this.m_server.getTimeSave("weiboshare");
          long now = System.currentTimeMillis();
          long between = now - start;
          // Inside the cooldown the cell is washed out and the bar shown; e.g. 1800000 ms elapsed
          // gives 1800000*100/3600000 = 50. Multiplying before dividing in long keeps the integer
          // result from truncating to zero.
          if (between < 3600000L)
          {
            imageView.setColorFilter(Color.argb(200, 255, 255, 255));
            ShareRoundProgressBar progressBar = (ShareRoundProgressBar)view.findViewById(R.id.shre_pro_item);
            progressBar.setVisibility(View.VISIBLE);
            // elapsed share of the one-hour cooldown, in percent
            progressBar.setProgress((int)(between * 100L / 3600000L));
            progressBar.setMax(100);
          }
        }
        else if (this.appInfo.getLaunchClassName().equals("com.qzonex.module.operation.ui.QZonePublishMoodActivity"))
        {
          long start = ShareDialog.this.m_server.getTimeSave("qqQshare");
          long now = System.currentTimeMillis();
          long between = now - start;
          if (between < 3600000L)
          {
            imageView.setColorFilter(Color.argb(200, 255, 255, 255));
            ShareRoundProgressBar progressBar = (ShareRoundProgressBar)view.findViewById(R.id.shre_pro_item);
            progressBar.setVisibility(View.VISIBLE);
            // elapsed share of the one-hour cooldown, in percent
            progressBar.setProgress((int)(between * 100L / 3600000L));
            progressBar.setMax(100);
          }
        }
      }
      return view;
    }
    
    public int getCount()
    {
      return this.share_data_list.size();
    }
    
    public Object getItem(int i)
    {
      return this.share_data_list.get(i);
    }
    
    /**
     * The position doubles as the id the click listener uses to index list.
     */
    public long getItemId(int i) {
             return i;
           }
  }
}
