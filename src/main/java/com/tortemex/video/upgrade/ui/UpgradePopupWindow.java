/*
 * Offers the same upgrade prompt as a full-screen PopupWindow over a translucent black background,
 * reusing the activity's layout. Callers construct it, call init with a VersionInfo to inflate and
 * fill the view, then show it; init returns this so these calls can be chained. Either button
 * broadcasts its choice locally, notifies the optional OnUpgradeListener and dismisses the window.
 * Unlike the activity, it does not read the forced flag, so it never hides the later button.
 */
package com.tortemex.video.upgrade.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tortemex.video.upgrade.IntentConfig;
import com.tortemex.video.upgrade.R;
import com.tortemex.video.upgrade.model.VersionInfo;

public class UpgradePopupWindow extends PopupWindow {
	private Context mContext;
	private OnUpgradeListener onUpgradeListener;
	private String[] strings = { "1.修復已知問題，優化用戶體驗", "2.修復已知問題，優化用戶體驗", "4.44444444444",
			"5.555555555555555555555555555555" };

	public UpgradePopupWindow(Context context) {
		super(context);
		this.mContext = context;
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// An alpha of 0x7a (122 of 255) on black dims the screen underneath the prompt.
		setBackgroundDrawable(new ColorDrawable(Color.argb(0x7a, 0, 0, 0)));
		setOutsideTouchable(false);
	}

	public UpgradePopupWindow init(final VersionInfo upgradeInfo) {
		// With a null parent, the layout's root params from XML are dropped and the window's own
		// full-screen size applies.
		View view = LayoutInflater.from(mContext).inflate(R.layout.activity_upgrade, null);
		setContentView(view);
		TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
		TextView tv_version = (TextView) view.findViewById(R.id.tv_version);
		TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
		TextView tv_tips = (TextView) view.findViewById(R.id.tv_tips);
		tv_title.setText(mContext.getString(R.string.upgrade_find_new_version));
		tv_version.setText(String.format(mContext.getString(R.string.upgrade_find_new_version_name), upgradeInfo.title));
		tv_content.setText(upgradeInfo.content);
		if (TextUtils.isEmpty(upgradeInfo.tips)) {
			tv_tips.setVisibility(View.GONE);
		} else {
			tv_tips.setText(upgradeInfo.tips);
			tv_tips.setVisibility(View.VISIBLE);
		}
		// The download service is started before the listener is notified, so the download is
		// already requested when upgradeNow runs.
		view.findViewById(R.id.update_now).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LocalBroadcastManager.getInstance(mContext.getApplicationContext()).sendBroadcast(
						new Intent("ifeng.video.upgrade.now"));
				mContext.startService(IntentConfig.upServiceIntent4dload(mContext, upgradeInfo.url, upgradeInfo.title));
				// The listener is optional; when none is set, the window just broadcasts and
				// closes.
				if (onUpgradeListener != null) {
					onUpgradeListener.upgradeNow();
				}
				dismiss();
			}
		});
		// Later only broadcasts and notifies; unlike UpgradeActivity, it records nothing about the
		// skipped version.
		view.findViewById(R.id.upgrade_later).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LocalBroadcastManager.getInstance(mContext.getApplicationContext()).sendBroadcast(
						new Intent("ifeng.video.upgrade.later"));
				if (onUpgradeListener != null) {
					onUpgradeListener.upgradeLater();
				}
				dismiss();
			}
		});
		return this;
	}

	/**
	 * Builds, fills and shows the window in one call, placed at the given gravity with offsets x and
	 * y. No listener is attached here.
	 */
	public static void showUpgradePopuWin(Context context, VersionInfo info, View parent, int gravity, int x, int y) {
		UpgradePopupWindow msg = new UpgradePopupWindow(context);
		msg.init(info);
		msg.showAtLocation(parent, gravity, x, y);
	}

	/**
	 * The click handlers read this field at click time, so it can be set before or after init; a
	 * second call replaces the first listener.
	 */
	public void setOnUpgradeNowListener(OnUpgradeListener listener) {
		this.onUpgradeListener = listener;
	}

	public interface OnUpgradeListener {

		void upgradeNow();

		void upgradeLater();

	}

}
