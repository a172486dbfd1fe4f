package com.elnonor.upgrade;

import android.content.Context;
import android.content.Intent;

public class IntentConfig {

	public final static String UPGRADE_IS_LAST_ACTION = "elnonor.upgrade.last";
	public final static String UPGRADE_YES_ACTION = "elnonor.upgrade";
	public final static String UPGRAD_IS_SILENCE = "elnonor.upgarde_silence";
	public final static String CHECK_UPGRADE_ACTION = "com.tortemex.checkupgrade";
	public final static String UPGRADE_DOWNLOAD_ACTION = "com.tortemex.upgrade.download";
	public final static String INTENT_EXTRA_UPCHECK = "upcheckURL";
	public final static String INTENT_EXTRA_UPDOWNLOADURL = "updownloadURL";
	public final static String INTENT_EXTRA_UPGRADEVERSION = "upgradeversion";
	public static final String INTENT_EXTRA_UPGRADE_INFO = "upgrade_info";
	public final static String UPGRADE_POPWINDOW_SHOW_ACTION = "elnonor.upgrade.show";

	public final static String CLICK_UPGRADE_NOW = "elnonor.upgrade.now";
	public final static String CLICK_UPGRADE_LATER = "elnonor.upgrade.later";

	/**
	 * The upcheckURL argument is stored under INTENT_EXTRA_UPDOWNLOADURL, not
	 * INTENT_EXTRA_UPCHECK. HandleUpgradeService must read the download address from that key, and
	 * the version string from INTENT_EXTRA_UPGRADEVERSION.
	 */
	public static Intent upServiceIntent4dload(Context context, String upcheckURL, String upgradeversion) {
		Intent intent = new Intent(context, HandleUpgradeService.class);
		intent.setAction(UPGRADE_DOWNLOAD_ACTION);
		intent.putExtra(INTENT_EXTRA_UPDOWNLOADURL, upcheckURL);// url
		intent.putExtra(INTENT_EXTRA_UPGRADEVERSION, upgradeversion);// version

		return intent;
	}

}
