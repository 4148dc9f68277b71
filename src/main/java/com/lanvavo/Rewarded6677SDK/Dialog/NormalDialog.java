/*
 * Base dialog for the SDK that holds the context, server and layout fields its subclasses fill in;
 * the one-argument constructor applies the R.style.NormalDialog theme.
 */
package com.lanvavo.Rewarded6677SDK.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.StyleRes;

import com.lanvavo.Rewarded6677SDK.R;
import com.lanvavo.Rewarded6677SDK.Rewarded6677Server;

public class NormalDialog extends Dialog {
    protected Rewarded6677Server m_server;
    protected Context context;
    /**
     * RattingDialog and LikeDialog declare their own layoutRes, which hides this field, so it
     * stays 0 for them.
     */
    protected int layoutRes;

    public NormalDialog(Context context) {
        super(context, R.style.NormalDialog);
        this.context = context;
    }

    public NormalDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }
}
