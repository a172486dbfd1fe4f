/*
 * Builds a centered vertical compound view: a 24dp DownloadStatusView icon above a bold 12sp
 * label. setStatus records the status byte, chooses the label text, and passes a status on to the
 * icon. updateProgress hands byte counts straight to the icon. The label shows the paused text
 * until the first setStatus call.
 */
package com.tortemex.newvideo.downloader.widget;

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
import com.tortemex.newvideo.widget.FengTextView;

public class DownloadStatusLayout extends LinearLayout {

    private DownloadStatusView statusView;
    private TextView textView;
    /**
     * Starts at 0 before any setStatus call, even though the label starts on the paused text,
     * which setStatus ties to -2 rather than 0.
     */
    private byte status;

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

        // One dp in pixels, used to scale the icon size and margin. At density 2.0 the icon is
        // 48x48 px with a 16 px gap below it, and the int casts truncate fractions.
        float dp1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        statusView = new DownloadStatusView(getContext());

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (24 * dp1), (int) (24 * dp1));
        layoutParams.bottomMargin = (int) (8 * dp1);
        addView(statusView, layoutParams);


        textView = new FengTextView(getContext());
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(12);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_primary_dark));
        textView.setGravity(Gravity.CENTER);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView.setText(R.string.mine_cache_paused);
        addView(textView);
    }

    public byte getStatus() {
        return status;
    }

    public void setStatus(byte status) {
        // This overload always forwards the raw status to the icon.
        setStatus(status, false);
    }

    /**
     * The label has four cases: -2 shows paused, 2 shows the cache-folder text, 3 and 6 (progress
     * and started) show downloading, and every other value shows waiting.
     */
    public void setStatus(byte status, boolean withoutProgress) {
        this.status = status;
        switch (status) {
            case -2:
                textView.setText(R.string.mine_cache_paused);
                break;
            case 2:
                textView.setText(R.string.mine_cache_cacheFolder);
                break;
            case 3:
            case 6:
                textView.setText(R.string.mine_cache_defaultCaching);
                break;
            default:
                textView.setText(R.string.mine_cache_waiting);
                break;
        }
        // With withoutProgress, statuses 2, 3 and 6 keep their label but send 0 to the icon. For
        // example, setStatus(3, true) shows the downloading text and gives the icon status 0.
        if (withoutProgress && (status == 2 || status == 6 || status == 3)) {
            statusView.setStatus((byte) 0);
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
