/*
 * Draws a full grey ring and, over it, a coloured arc whose sweep is progress/max of a circle.
 * setProgress and setMax only store values and request a redraw through postInvalidate, so either
 * may be called from any thread.
 */
package com.lanvavo.Rewarded6677SDK.Share;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring over a share target's icon, filled to progress/max while its share waits.
 */
public class ShareRoundProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress = 0;

    public ShareRoundProgressBar(Context context) {
        this(context, null);
    }

    public ShareRoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public int getProgress() {
        return progress;
    }

    public synchronized void setProgress(int progress) {
        // Clamped to 0..max against the current max, e.g. 150 with max 100 stores 100; a later
        // setMax does not re-clamp it.
        this.progress = Math.max(0, Math.min(progress, max));
        postInvalidate();
    }

    public synchronized void setMax(int max) {
        this.max = max;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is a twelfth of the width but at least 4 px, e.g. a view 120 px wide gets a
        // 10 px stroke.
        float stroke = Math.max(4f, getWidth() / 12f);
        paint.setStrokeWidth(stroke);
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.rgb(0, 150, 136));
        // 360f keeps the division in floating point, e.g. progress 25 of 100 sweeps 90 degrees
        // clockwise from -90, which is the top of the ring.
        canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
    }
}
