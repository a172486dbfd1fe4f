/*
 * Shows a popup that lists cast devices found by the app-wide LelinkHelper and connects to the one
 * the user taps. A static showLelinkPopuWin call builds the window and runs init, which attaches
 * this window's listener and the play URL to the helper, inflates the view, shows the network
 * state and starts browsing; the call then displays the window. Browse updates arrive through
 * mUIUpdateListener, are collapsed by UIHandler into one list refresh a second later, and land in
 * BrowseAdapter. Tapping a device connects to it, stores it on the application, reports it to the
 * caller's listener and dismisses, which detaches the listener and stops browsing.
 */
package com.tortemex.newvideo.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.elnonor.commonui.ToastUtils;
import com.elnonor.core.bean.MaterialInfo;
import com.elnonor.language.LanguageUtils;
import com.elnonor.utils.DisplayUtils;
import com.elnonor.utils.NetUtils;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.lelink.BrowseAdapter;
import com.tortemex.newvideo.cast.IUIUpdateListener;
import com.tortemex.newvideo.lelink.LelinkHelper;
import com.tortemex.newvideo.utils.FullScreenUtil;
import com.tortemex.newvideo.widget.decoration.SimpleDividerDecoration;

import java.lang.ref.WeakReference;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CustomLelinkPopupWindow extends PopupWindow {

    Logger logger = LoggerFactory.getLogger(CustomLelinkPopupWindow.class);

    /**
     * 视频的宽高比例 16:9
     */
    private final int width = 16;
    private final int higth = 9;

    private MaterialInfo mCurrentVideoItem;
    private LelinkHelper mLelinkHelper;

    //设备列表
    private RecyclerView mRecyclerViewDevice;
    private BrowseAdapter mBrowseAdapter;
    /**
     * Posts the delayed list refresh; dismiss sets it to null so later browse updates stop
     * scheduling refreshes.
     */
    private UIHandler mDelayHandler;

    private Context mContext;
    //wifi
    private TextView mWiFiName;

    /**
     * 是否首次搜索
     */
    private boolean isFirstBrowse = true;

    private OnItemClickListener mOnItemClickListener;

    /**
     * 视频播放框的高度
     */
    private int mVideoPlayerHigth;
    private RelativeLayout mBrowseProgress;

    public CustomLelinkPopupWindow(Context context) {
        super(context);
        mContext = context;

        // Bound to the looper of the constructing thread, and it holds this window only weakly.
        mDelayHandler = new UIHandler(this);
// 按16:9的视频布局方式设置乐播的高度
        mVideoPlayerHigth = DisplayUtils.getWindowWidth() * higth / width;
        // mVideoPlayerHigth above is window width * 9 / 16 with integer truncation, e.g. a 1080 px
        // width gives 9720 / 16 = 607 px; the popup spans the full width and takes the height left
        // below that area.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The cast requires an Activity context; any other Context throws ClassCastException here.
        // With a notch the status bar height is not subtracted, so the popup is taller by that
        // amount.
        if (FullScreenUtil.hasNotchInScreen((Activity) mContext)) {
            setHeight(DisplayUtils.getWindowHeight() - mVideoPlayerHigth);
        } else {
            setHeight(DisplayUtils.getWindowHeight() - mVideoPlayerHigth - DisplayUtils.getStatusBarHeight(mContext));
        }
        setBackgroundDrawable(new ColorDrawable(Color.argb(122, 0, 0, 0)));// 一定要给个背景才有作用
        setOutsideTouchable(false);
        setFocusable(true);
        setAnimationStyle(R.style.PopupWindow);
    }

    /**
     * 初始化乐播弹窗
     */
    private CustomLelinkPopupWindow init(String url) {
        // Must run first: browse() below and the item click handler both use mLelinkHelper, which
        // this takes from the application-wide instance.
        initLelinkHelper(url);

        final View view = LayoutInflater.from(mContext).inflate(R.layout.popup_window_lelink, null);
        setContentView(view);

        ImageView columnDown = view.findViewById(com.elnonor.video.R.id.iv_column_down);
        mBrowseProgress = view.findViewById(R.id.browse_progress);

        columnDown.setOnClickListener(v -> {
            dismiss();
            stopBrowse();
            mOnItemClickListener = null;
        });

        // Every dismissal, including the one after a device is picked, stops the helper's device
        // search.
        setOnDismissListener(() -> {
            stopBrowse();
        });

        ImageView reSearch = view.findViewById(R.id.research_device);
        reSearch.setOnClickListener(v -> {


        });

        mWiFiName = view.findViewById(R.id.tv_wifi);
        // The label shows one of three states: no network, the Wi-Fi SSID after its title, or a
        // mobile-data notice.
        if (!NetUtils.isNetAvailable(mContext)) {
            mWiFiName.setText(LanguageUtils.getInstance().getString(R.string.player_airplay_notNetwork1));//"无网络连接";
        } else {
            if (NetUtils.isWifi(mContext)) {
                mWiFiName.setText(LanguageUtils.getInstance().getString(R.string.player_airplay_wifiTitle) + "：" + NetUtils.getWIFISSID(mContext));
            } else {
                mWiFiName.setText(LanguageUtils.getInstance().getString(R.string.player_airplay_WWANTips));//"当前为流量连接";
            }
        }

        //设备列表
        mRecyclerViewDevice = (RecyclerView) view.findViewById(R.id.rv_lelink);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewDevice.setLayoutManager(linearLayoutManager);
        mRecyclerViewDevice.setNestedScrollingEnabled(false);
        SimpleDividerDecoration divider = new SimpleDividerDecoration(mContext, LinearLayoutManager.VERTICAL);
        divider.setDividerColor(Color.parseColor("#E8EBED"));
        divider.setDividerHeight(1);
        mRecyclerViewDevice.addItemDecoration(divider);

//        搜索设备
        browse();

        initAdapterAndListener();
        // Without an available Wi-Fi connection the spinner is hidden and the list shows the
        // adapter's network-error state instead of waiting; the search started above keeps
        // running.
        if (!(NetUtils.isNetAvailable(mContext) && NetUtils.isWifi(mContext))) {
            mBrowseProgress.setVisibility(View.GONE);
            mRecyclerViewDevice.setVisibility(View.VISIBLE);
            mBrowseAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.NETWORK_ERROR);
        }
        return this;
    }

    private void initAdapterAndListener() {
        mBrowseAdapter = new BrowseAdapter(mContext);
        mRecyclerViewDevice.setAdapter(mBrowseAdapter);
        // The position indexes the adapter's current items, so the tapped row maps straight to the
        // LelinkServiceInfo shown there.
        mBrowseAdapter.setOnItemViewClick((view, position) -> {
            LelinkServiceInfo info = mBrowseAdapter.getItems().get(position);
            connectDevice(info);
            // Kept on the application so the chosen device stays reachable after this popup is
            // gone.
            IfengApplication.getInstance().setLelinkServiceInfo(info);
            if (info == null) {
                return;
            }
            // The caller receives the shared helper that just started the connection, along with
            // the device.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(info, mLelinkHelper);
            }
            dismiss();
        });
    }

    /**
     * Hands the connection to the helper; a toast is shown instead when no helper has been set.
     */
    private void connectDevice(final LelinkServiceInfo info) {
        logger.debug("connect click:" + info.getName());
        if (mLelinkHelper != null) {
            logger.debug("start connect:" + info.getName());
            mLelinkHelper.connect(info);
        } else {
            ToastUtils.getInstance().showShortToast("未初始化或未选择设备");
        }
    }

    public static void showLelinkPopuWin(Context context, String url, View parent, int gravity, int x, int y, OnItemClickListener listener) {
        // Chains construction, init, listener and display; init must come before showAtLocation
        // because it installs the content view.
        new CustomLelinkPopupWindow(context).init(url).setOnItemClickListener(listener).showAtLocation(parent, gravity, x, y);
    }

    public static void showLelinkPopuWin(Context context, String url, View parent, OnItemClickListener listener) {
        // Same chain, anchored to the bottom of parent with no offset.
        new CustomLelinkPopupWindow(context).init(url).setOnItemClickListener(listener).showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public interface OnItemClickListener {
        void onItemClick(LelinkServiceInfo info, LelinkHelper helper);
    }

    /**
     * 搜索设备
     */
    private void browse() {
        if (mLelinkHelper != null) {
            logger.debug("開始搜索");
            mLelinkHelper.browse(0);
        } else {
            ToastUtils.getInstance().showShortToast("請重試");
        }
    }

    /**
     * 停止搜索
     */
    private void stopBrowse() {
        logger.debug("停止搜索");
        if (mLelinkHelper != null) {
            mLelinkHelper.stopBrowse();
        } else {
            ToastUtils.getInstance().showShortToast("未初始化");
        }
    }

    private void initLelinkHelper(String url) {
        logger.debug("初始化樂播SDK");
        mLelinkHelper = IfengApplication.getInstance().getLelinkHelper();
        mLelinkHelper.setUIUpdateListener(mUIUpdateListener);
        mLelinkHelper.setPlayUrl(url);
    }

    /**
     * Installed on the shared helper in initLelinkHelper and removed in dismiss; only state code 1
     * is handled, and every other code is ignored.
     */
    private final IUIUpdateListener mUIUpdateListener = new IUIUpdateListener() {
        @Override
        public void onUpdateText(String message) {

        }

        @Override
        public void onUpdateState(int what, Object msg) {
            if (what == 1) {
                if (isFirstBrowse) {
                    isFirstBrowse = false;
                    logger.debug("搜索成功");
                }
                // Clearing pending messages before posting turns a burst of updates into one
                // refresh a second after the last, e.g. updates at 0 ms and 400 ms refresh once at
                // 1400 ms. The null check covers updates that arrive after dismiss.
                if (mDelayHandler != null) {
                    mDelayHandler.removeCallbacksAndMessages(null);
                    mDelayHandler.sendEmptyMessageDelayed(1, DateUtils.SECOND_IN_MILLIS);
                }
            }
        }
    };

    /**
     * Reads the helper's device list at refresh time; the message payload from the update is not
     * used.
     */
    public void updateBrowseAdapter() {
        if (mLelinkHelper == null) {
            return;
        }
        List<LelinkServiceInfo> infos = mLelinkHelper.getInfos();
        mBrowseAdapter.addAll(infos, 0, true);
        mRecyclerViewDevice.setVisibility(View.VISIBLE);
    }

    /**
     * Holds only a weak reference so queued messages do not keep a closed window in memory; once
     * the window is collected, messages do nothing.
     */
    private static class UIHandler extends Handler {

        private final WeakReference<CustomLelinkPopupWindow> mReference;

        UIHandler(CustomLelinkPopupWindow window) {
            mReference = new WeakReference<>(window);
        }

        @Override
        public void handleMessage(Message msg) {
            CustomLelinkPopupWindow reference = mReference.get();
            if (reference == null) {
                return;
            }
            // Message 1 is the delayed refresh posted by mUIUpdateListener.
            if (msg.what == 1) {
                reference.updateBrowseAdapter();
            }
            super.handleMessage(msg);
        }
    }


    /**
     * Returns this so the static show methods can chain it between init and showAtLocation.
     */
    public CustomLelinkPopupWindow setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The helper is app-wide, so dropping the listener stops it calling back into this closed
        // window.
        if (mLelinkHelper != null) {
            mLelinkHelper.setUIUpdateListener(null);
        }
        mDelayHandler = null;
    }

}
