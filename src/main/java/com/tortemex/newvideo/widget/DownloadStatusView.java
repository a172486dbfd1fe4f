/*
 * Draws a 24dp download status icon: a paused drawable, a waiting drawable, an indeterminate
 * downloading drawable, or a progress ring with a filled wedge. setStatus and updateProgress store
 * their values and invalidate the view. onDraw then chooses what to draw from the current status.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.tortemex.newvideo.R;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

public class DownloadStatusView extends View {

    /**
     * The view starts paused until a status is set.
     */
    private byte status = FileDownloadStatus.paused;
    private Drawable pause;
    private Drawable waiting;
    private Drawable downloadingWithoutProgress;
    private Paint paint;
    private long progress;
    private long total;
    private int size;
    private float dp1;

    public DownloadStatusView(Context context) {
        super(context);
        init(null);
    }

    public DownloadStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public DownloadStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        dp1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, getResources().getDisplayMetrics());
        pause =  ContextCompat.getDrawable(getContext(),R.mipmap.icon_download_pause);
        waiting =  ContextCompat.getDrawable(getContext(),R.drawable.icon_download_waiting);
        downloadingWithoutProgress =  ContextCompat.getDrawable(getContext(),R.drawable.video_downloading);
        // All three drawables share the same 24dp bounds at the top-left, matching the size the
        // parent layout gives this view.
        size = (int) (24 * dp1);
        pause.setBounds(0, 0, size, size);
        waiting.setBounds(0, 0, size, size);
        downloadingWithoutProgress.setBounds(0, 0, size, size);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        switch (status) {
            case FileDownloadStatus.paused:
                pause.draw(canvas);
                break;
            case FileDownloadStatus.progress:
            case FileDownloadStatus.started:
            case FileDownloadStatus.connected:
                drawOvalProgress(canvas);
                break;
            // INVALID_STATUS serves as the marker for downloading without a visible progress
            // amount.
            case FileDownloadStatus.INVALID_STATUS:
                downloadingWithoutProgress.draw(canvas);
                break;
            default:
                waiting.draw(canvas);
                break;
        }
    }

    private void drawOvalProgress(Canvas canvas) {
        paint.setStrokeWidth(dp1 * 3);
        // The sweep in degrees is the share of bytes done; for example, 25 of 100 gives 0.25 × 360
        // = 90.
        int angle = (int) (1.0f * progress / total * 360);
        paint.setStyle(Paint.Style.STROKE);
        // The radius is inset by half of the 3dp stroke so the ring stays inside the view; at 24dp
        // this gives a 10.5dp radius with its outer edge at 12dp.
        canvas.drawCircle(size / 2, size / 2, size / 2 - dp1 * 1.5f, paint);
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
        // A filled wedge starts at 270 degrees, the top, and runs clockwise by the computed angle
        // inside an oval inset by 1dp; 90 degrees fills the top-right quarter.
        canvas.drawArc(dp1, dp1, size - dp1, size - dp1, 270, angle, true, paint);
    }

    public byte getStatus() {
        return status;
    }

    public void setStatus(byte status) {
        this.status = status;
        invalidate();
    }

    public void updateProgress(long progress, long total) {
        // Progress and total are only stored here; the ring uses them on the next draw, and only
        // while the status is an active one.
        this.progress = progress;
        this.total = total;
        invalidate();
    }
}
