/*
 * Shows a dialog-style screen for the VersionInfo passed in the Intent and lets the user start the
 * download or postpone it. It reports to the rest of the app through local broadcasts: a show
 * event on creation, then later or now on a button press, plus a separate force-update broadcast
 * when the version is forced. The back key is consumed and outside touches do not close the
 * screen, so it finishes itself only through one of its buttons.
 */
package com.tortemex.video.upgrade.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tortemex.video.core.utils.BuildUtils;
import com.tortemex.video.core.utils.ToastUtils;
import com.tortemex.video.upgrade.IntentConfig;
import com.tortemex.video.upgrade.R;
import com.tortemex.video.upgrade.VersionUtils;
import com.tortemex.video.upgrade.model.VersionInfo;

/**
 * 更新activity
 */
public class UpgradeActivity extends Activity implements View.OnClickListener{

	private VersionInfo upgradeInfo;
	private String [] strings = {"修復已知問題，優化用戶體驗","修復已知問題，優化用戶體驗","修復已知問題，優化用戶體驗","4.44444444444","5.555555555555555555555555555555"};

	@Override
	protected void onStart() {
		super.onStart();
		// Applies the custom enter and exit animations each time the screen starts.
		overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setFinishOnTouchOutside exists only from Honeycomb on, so the call is guarded by a
		// version check.
		if (BuildUtils.hasHoneycomb()) {
			setFinishOnTouchOutside(false);
		}
		upgradeInfo = getIntent().getParcelableExtra("upgrade_info");
		// Without the extra there is nothing to show, so the screen fails fast with a
		// RuntimeException instead of rendering blank fields.
		if (upgradeInfo == null) {
			throw new RuntimeException("pass upgradeInfo,but it is null");
		}
		setContentView(R.layout.activity_upgrade);
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		TextView tv_version = (TextView) findViewById(R.id.tv_version);
		TextView tv_content = (TextView) findViewById(R.id.tv_content);
		TextView tv_tips = (TextView) findViewById(R.id.tv_tips);
		Button btn_updateNow = (Button) findViewById(R.id.update_now);
		Button btn_upgradeLater = (Button) findViewById(R.id.upgrade_later);
		View space = findViewById(R.id.space);

		tv_title.setText(getString(R.string.upgrade_find_new_version));
		tv_version.setText(String.format(getString(R.string.upgrade_find_new_version_name), upgradeInfo.title));
		tv_content.setText(upgradeInfo.content);
		// A null or empty tips value hides the tips line entirely instead of leaving an empty gap.
		if (TextUtils.isEmpty(upgradeInfo.tips)) {
			tv_tips.setVisibility(View.GONE);
		} else {
			tv_tips.setText(upgradeInfo.tips);
			tv_tips.setVisibility(View.VISIBLE);
		}
		// Only forced == 1 removes the later button and shows the spacer in its place; any other
		// value, including 0, keeps the button and hides the spacer.
		if (upgradeInfo.forced == 1) {
			btn_upgradeLater.setVisibility(View.GONE);
			space.setVisibility(View.VISIBLE);
		} else {
			space.setVisibility(View.GONE);
			btn_upgradeLater.setOnClickListener(this);
		}
		btn_updateNow.setOnClickListener(this);
		LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(new Intent("ifeng.video.upgrade.show"));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is swallowed for both forced and optional upgrades; other keys keep their default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.upgrade_later) {
			LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(new Intent("ifeng.video.upgrade.later"));
			// Passes the int version, not the title string, to VersionUtils before the screen
			// closes.
			VersionUtils.ignoreVersion(this, upgradeInfo.version);
			finish();
		} else if (id == R.id.update_now) {
			ToastUtils.getInstance().showShortToast("已在後台下載，請查看更新");
			LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(new Intent("ifeng.video.upgrade.now"));
			// For forced upgrades, forceupdate.action is sent right after the now broadcast, so
			// receivers get both in that order.
			if(upgradeInfo.forced == 1){
				LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(new Intent("forceupdate.action"));
			}
			// The download runs in a service built from url and title, so it is not tied to this
			// activity and keeps going after finish.
			startService(IntentConfig.upServiceIntent4dload(this,upgradeInfo.url, upgradeInfo.title));
			finish();
		}
	}

}
