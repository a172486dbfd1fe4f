/*
 * Draws a 24dp download-status indicator from a status byte. Status -2 shows the pause icon, 0
 * shows the downloading icon without progress, and 2, 3 and 6 draw a ring filled by a pie slice.
 * Any other value shows the waiting icon. setStatus and updateProgress store their values and
 * invalidate, so onDraw picks the new state.
 */
package com.tortemex.newvideo.downloader.widget;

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

public class DownloadStatusView extends View {

    private Drawable pause; // 暂停
    private Drawable downloadingWithoutProgress; // 准备下载
    private Drawable waiting; // 等待下载
    /**
     * Starts at -2, so a new view shows the pause icon until a status is set.
     */
    private byte status = -2;
    private long progress;
    private long total;
    private float dp1;

    private int size;

    private Paint paint;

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
        // Pixels per dp, used to scale the icon size, stroke and insets.
        dp1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        pause = ContextCompat.getDrawable(getContext(), R.drawable.icon_download_pause);
        waiting = ContextCompat.getDrawable(getContext(), R.drawable.icon_download_waiting);
        downloadingWithoutProgress = ContextCompat.getDrawable(getContext(), R.drawable.video_downloading);

        // All three icons are bounded to this square at the view's top-left corner.
        size = (int) (24 * dp1); // 图片原先尺寸大小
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
        // 状态值对应 FileDownloader 的下载状态
        switch (status) {
            case -2:
                pause.draw(canvas);
                break;
            case 0:
                downloadingWithoutProgress.draw(canvas);
                break;
            case 6:
            case 2:
            case 3:
                drawOvalProgress(canvas);
                break;
            default:
                waiting.draw(canvas);
        }
    }

    private void drawOvalProgress(Canvas canvas) {
        paint.setStrokeWidth(3*dp1);
        // Fraction of total times 360; for example, 50 of 200 bytes gives 90 degrees.
        int ovalAngle = (int) (progress * 1.0f / total * 360);
        paint.setStyle(Paint.Style.STROKE);
        // Shrinking the radius by half the 3dp stroke keeps the ring inside the square.
        canvas.drawCircle(size/2, size/2, size/2 - 1.5f * dp1, paint); // 直径为24dp的圆圈

        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
        // The slice starts at 270 degrees, the top of the circle, and sweeps clockwise, inset 1dp
        // from each edge.
        canvas.drawArc(dp1, dp1, size - dp1, size - dp1, 270, ovalAngle, true, paint); // 扇形进度
    }

    public byte getStatus() {
        return status;
    }

    public void setStatus(byte status) {
        this.status = status;
        invalidate();
    }

    /**
     * The new values are drawn only while the status is 2, 3 or 6.
     */
    public void updateProgress(long progress, long total) {
        this.progress = progress;
        this.total = total;
        invalidate();
    }
}
