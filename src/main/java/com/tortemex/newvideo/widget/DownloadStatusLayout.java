/*
 * Stacks a 24dp DownloadStatusView icon over a bold 12sp label and keeps both in step with a
 * downloader status byte. setStatus picks the label text and passes the status, or a substitute
 * for it, to the icon. updateProgress forwards byte counts to the icon so it can draw its progress
 * ring.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tortemex.newvideo.R;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

public class DownloadStatusLayout extends LinearLayout {

    private byte status;
    private DownloadStatusView statusView;
    private TextView textView;

    public DownloadStatusLayout(Context context) {
        super(context);
        init(null);
    }

    public DownloadStatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public DownloadStatusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
        // One dp in pixels for this display, used for the icon size and its margin.
        float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, getResources().getDisplayMetrics());
        statusView = new DownloadStatusView(getContext());
        int size = (int) (24 * dp);
        LayoutParams lp = new LayoutParams(size, size);
        lp.bottomMargin = (int) (8 * dp);
        addView(statusView, lp);

        textView = new FengTextView(getContext());
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(12);
        // This color replaces the white set just above, so the label uses the dark primary text
        // color.
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_primary_dark));
        textView.setGravity(Gravity.CENTER);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The label starts with the paused text, which matches the icon's initial paused status.
        textView.setText(R.string.download_pause);
        addView(textView);
    }

    public byte getStatus() {
        return status;
    }

    public void setStatus(byte status) {
        // With no animation requested, an active status shows the progress ring.
        setStatus(status, false);
    }

    public void setStatus(byte status, boolean animate) {
        this.status = status;
        // Paused gets its own label; connected, started and progress show the downloading text,
        // and every other status shows the waiting text.
        switch (status) {
            case FileDownloadStatus.paused:
                textView.setText(R.string.download_pause);
                break;
            case FileDownloadStatus.connected:
            case FileDownloadStatus.started:
            case FileDownloadStatus.progress:
                textView.setText(R.string.download_downloading);
                break;
            default:
                textView.setText(R.string.download_waiting);
                break;
        }
        // 处理下特殊情况
        if (animate && (status == FileDownloadStatus.connected || status == FileDownloadStatus.started
                || status == FileDownloadStatus.progress)) {
            // When animate is set, an active status shows the indeterminate downloading drawable
            // instead of the ring, while this layout still stores the real status.
            statusView.setStatus(FileDownloadStatus.INVALID_STATUS);
        } else {
            statusView.setStatus(status);
        }
    }

    public void updateProgress(long progress, long total) {
        if (statusView != null) {
            statusView.updateProgress(progress, total);
        }
    }
}
