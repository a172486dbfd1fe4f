/*
 * Shows a tappable layout that offers an in-app version upgrade. In onCreate the fragment
 * registers a local broadcast receiver and immediately starts an upgrade check, and the receiver
 * stores any upgrade info that arrives in theUpgradeInfo. A tap on the layout then opens the
 * upgrade popup with the stored info, or starts another check if none has arrived yet. The
 * receiver is unregistered in onDestroy, so its registration spans the fragment's whole life
 * rather than the life of its view.
 */
package com.tortemex.newvideo.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.ui.basic.BaseNormalFragment;
import com.tortemex.newvideo.utils.LogUtil;
import com.tortemex.newvideo.utils.PhoneConfig;
import com.tortemex.video.core.utils.NetUtils;
import com.tortemex.video.core.utils.ToastUtils;
import com.tortemex.video.upgrade.IntentConfig;
import com.tortemex.video.upgrade.model.VersionInfo;
import com.tortemex.video.upgrade.ui.UpgradePopupWindow;

public class AbNormalFragment extends BaseNormalFragment {
    /**
     * 升级的父view
     */
    private ConstraintLayout mConstraintLayout;
    /**
     * 版本升级信息对象
     */
    private VersionInfo theUpgradeInfo;
    /**
     * 广播接收器
     */
    private BroadcastReceiver upgradeBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if ("ifeng.video.upgrade".equals(action)) {
                VersionInfo theInfo = intent.getParcelableExtra("upgrade_info");
                if (theInfo != null) {
                    theUpgradeInfo = theInfo;
                }
            } else if ("ifeng.video.upgrade.last".equals(action)) {
            }
        }
    };

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_abnormal;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册广播
        registerUpgradeBroadcast();
    }

    @Override
    protected void initViews(View rootView) {
        mConstraintLayout = rootView.findViewById(R.id.constraintlayout);
        mConstraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleVersionUpgrade();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Done here rather than in onDestroyView to match the registration in onCreate.
        unregisterUpgradeBroadcast();
        super.onDestroy();
    }

    /**
     * 注册升级广播
     */
    private void registerUpgradeBroadcast() {
        IntentFilter iFilter = new IntentFilter("ifeng.video.upgrade");
        iFilter.addAction("ifeng.video.upgrade.last");
        // LocalBroadcastManager only delivers broadcasts sent within this app's process.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(upgradeBroadcastReceiver, iFilter);
        // 立即检查升级信息
        IntentConfig.startCheckUpgrade(getActivity());
    }

    private void unregisterUpgradeBroadcast() {
        if (upgradeBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(upgradeBroadcastReceiver);
            // Nulling the field makes any repeated call skip the unregister.
            upgradeBroadcastReceiver = null;
        }
    }

    /**
     * 处理版本升级点击
     */
    private void handleVersionUpgrade() {
        // Checked first, so on this channel a tap shows no network toast and starts no check.
        if (PhoneConfig.isGooglePlay()) {//google play渠道不在app内升级
            return;
        }
        if (!NetUtils.isNetAvailable(getActivity())) {
            ToastUtils.getInstance().showShortToast(R.string.common_net_useless);
            return;
        }
        // The popup needs received info. Without it the tap only starts a check, and the result is
        // used on the next tap.
        if ((theUpgradeInfo != null)) {
            UpgradePopupWindow upgradePopupWindow = new UpgradePopupWindow(getContext());
            // Both callbacks only write a log line here.
            upgradePopupWindow.setOnUpgradeNowListener(new UpgradePopupWindow.OnUpgradeListener() {
                @Override
                public void upgradeNow() {
                    LogUtil.Le("AbNormalFragment", " PopWindow  UpgradeNow");
                }

                @Override
                public void upgradeLater() {
                    LogUtil.Le("AbNormalFragment", " PopWindow  UpgradeLater");
                }
            });
            upgradePopupWindow
                    .init(theUpgradeInfo)
                    .showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        } else {
            IntentConfig.startCheckUpgrade(getActivity());
        }
    }
}
