/*
 * Like prompt that shows like_layout and wires only its cancel button. That button logs the shared
 * rewarded_review_cancel event, reports a failed Like result to the server and dismisses the
 * dialog.
 */
package com.lanvavo.Rewarded6677SDK.Share;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;

import com.lanvavo.Rewarded6677SDK.Analytics.AnalyticsServer;
import com.lanvavo.Rewarded6677SDK.Dialog.NormalDialog;
import com.lanvavo.Rewarded6677SDK.R;
import com.lanvavo.Rewarded6677SDK.Rewarded6677Server;

public class LikeDialog extends NormalDialog {
    protected int layoutRes;
    protected LikeDialog self = this;
    protected Button cancelBtn;
    protected RatingBar ratingBar;

    public LikeDialog(Context context, Rewarded6677Server server) {
        super(context);
        this.context = context;
        this.m_server = server;
        this.layoutRes = R.layout.like_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutRes);

        //Initialization
        cancelBtn = (Button) findViewById(R.id.likecancelBtn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsServer.getInstance().logEvent("rewarded_review_cancel");
                m_server.receiveRewarded6677SuccessOrFailAndType(false, Rewarded6677Server.Rewarded6677Type.Rewarded6677Like);
                self.dismiss();
            }
        });

        // Unlike the rating dialog, outside taps close this one; no cancel listener is set here,
        // so that close sends no result to the server.
        this.setCanceledOnTouchOutside(true);
    }
}
