/*
 * Rating prompt that reports a Rate result to the server. onCreate inflates ratting_layout and
 * keeps submit disabled until the star rating changes. Submit logs the rating; at 4 stars or more
 * it reports success and opens the market page, and below that it reports failure. Cancel logs a
 * cancel event and reports failure. Both buttons then dismiss the dialog.
 */
package com.lanvavo.Rewarded6677SDK.Ratting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;

import com.lanvavo.Rewarded6677SDK.Analytics.AnalyticsServer;
import com.lanvavo.Rewarded6677SDK.Dialog.NormalDialog;
import com.lanvavo.Rewarded6677SDK.R;
import com.lanvavo.Rewarded6677SDK.Rewarded6677Server;

public class RattingDialog extends NormalDialog {
    protected int layoutRes;
    protected RatingBar ratingBar;
    protected Button submitBtn;
    protected Button cancelBtn;
    protected RattingDialog self = this;

    public RattingDialog(Context context, Rewarded6677Server server){
        super(context);
        this.context = context;
        this.m_server = server;
        this.layoutRes = R.layout.ratting_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutRes);

        //Initialization
        ratingBar = (RatingBar)findViewById(R.id.ratingBar);
        // Whole-star steps keep the rating at values such as 3.0 or 4.0, so the 4.0 check below
        // passes for 4 or 5 stars.
        ratingBar.setStepSize(1.0f);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // submitBtn is assigned further down; this listener runs only on later rating
                // changes, after onCreate has set it.
                submitBtn.setEnabled(true);
            }
        });

        cancelBtn = (Button)findViewById(R.id.cancelBtn);
        submitBtn = (Button)findViewById(R.id.submitBtn);
        // Disabled at first so a submit always follows at least one rating change.
        submitBtn.setEnabled(false);

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsServer.getInstance().logEvent("rewarded_review_rate", String.valueOf(ratingBar.getRating()));
                AnalyticsServer.getInstance().logEvent("rewarded_review_confirm");

                Log.w("Star===",ratingBar.getRating()+"");
                // Example: 3 stars reports false and stays in the app; 4 stars reports true and
                // then opens the store page.
                if(ratingBar.getRating() >= 4.0){
                    m_server.receiveRewarded6677SuccessOrFailAndType(true, Rewarded6677Server.Rewarded6677Type.Rewarded6677Rate);
                    gotoRateApp();
                }else{
                    m_server.receiveRewarded6677SuccessOrFailAndType(false, Rewarded6677Server.Rewarded6677Type.Rewarded6677Rate);
                }
                // self is the dialog; a plain this here would be the click listener.
                self.dismiss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsServer.getInstance().logEvent("rewarded_review_cancel");
                m_server.receiveRewarded6677SuccessOrFailAndType(false, Rewarded6677Server.Rewarded6677Type.Rewarded6677Rate);
                self.dismiss();
            }
        });

        // Outside taps do not close this dialog.
        this.setCanceledOnTouchOutside(false);
    }

    // Opens this app's page in the market app
    public void gotoRateApp() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse("market://details?id=" + context.getPackageName());
        intent.setData(content_url);
        try {
            context.startActivity(intent);
        } catch (Exception ex) {
            Log.d(context.getPackageName(), ex.getMessage());
        }
    }
}
